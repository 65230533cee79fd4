package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staff record whose int id is declared here rather than inherited, unlike Logradouro's String id.
 */
public class Funcionario extends ModelPadrao {

	@Expose
	@SerializedName("id")
	private int id;
	
	@Expose
	@SerializedName("id_microarea")
	private int idMicroarea;
	
	@Expose
	@SerializedName("id_equipe")
	private int idEquipe;
	
	@Expose
	@SerializedName("id_usuario")
	private int idUsuario;

	@Expose
	@SerializedName("id_cbo")
	private int idCbo;
	
	/**
	 * Kept as a String, so leading zeros in the number survive.
	 */
	@Expose
	@SerializedName("numero_cartao_sus")
	private String numeroCartaoSus;
	
	@Expose
	@SerializedName("nome")
	private String nome;
	

	/**
	 * Get id.
	 *
	 * @return id as int.
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * Set id.
	 *
	 * @param id the value to set.
	 */
	public void setId(int id)
	{
		this.id = id;
	}
	
	/**
	 * Get idMicroarea.
	 *
	 * @return idMicroarea as int.
	 */
	public int getIdMicroarea()
	{
		return idMicroarea;
	}
	
	/**
	 * Set idMicroarea.
	 *
	 * @param idMicroarea the value to set.
	 */
	public void setIdMicroarea(int idMicroarea)
	{
		this.idMicroarea = idMicroarea;
	}
	
	/**
	 * Get idEquipe.
	 *
	 * @return idEquipe as int.
	 */
	public int getIdEquipe()
	{
		return idEquipe;
	}
	
	/**
	 * Set idEquipe.
	 *
	 * @param idEquipe the value to set.
	 */
	public void setIdEquipe(int idEquipe)
	{
		this.idEquipe = idEquipe;
	}
	
	/**
	 * Get idUsuario.
	 *
	 * @return idUsuario as int.
	 */
	public int getIdUsuario()
	{
		return idUsuario;
	}
	
	/**
	 * Set idUsuario.
	 *
	 * @param idUsuario the value to set.
	 */
	public void setIdUsuario(int idUsuario)
	{
		this.idUsuario = idUsuario;
	}
	
	/**
	 * Get idCbo.
	 *
	 * @return idCbo as int.
	 */
	public int getIdCbo()
	{
		return idCbo;
	}
	
	/**
	 * Set idCbo.
	 *
	 * @param idCbo the value to set.
	 */
	public void setIdCbo(int idCbo)
	{
		this.idCbo = idCbo;
	}
	
	/**
	 * Get numeroCartaoSus.
	 *
	 * @return numeroCartaoSus as String.
	 */
	public String getNumeroCartaoSus()
	{
		return numeroCartaoSus;
	}
	
	/**
	 * Set numeroCartaoSus.
	 *
	 * @param numeroCartaoSus the value to set.
	 */
	public void setNumeroCartaoSus(String numeroCartaoSus)
	{
		this.numeroCartaoSus = numeroCartaoSus;
	}
	
	/**
	 * Get nome.
	 *
	 * @return nome as String.
	 */
	public String getNome()
	{
		return nome;
	}
	
	/**
	 * Set nome.
	 *
	 * @param nome the value to set.
	 */
	public void setNome(String nome)
	{
		this.nome = nome;
	}
	
	// ========================================
	// contrutores
	// ========================================

	public Funcionario(){}

	/**
	 * Contrutor.
	 *
	 * @param id
	 * @param idMicroarea
	 * @param idEquipe
	 * @param idUsuario
	 * @param idCbo
	 * @param numeroCartaoSus
	 * @param nome
	 * @param statusRegistro
	 */
	public Funcionario(int id, int idMicroarea, int idEquipe, int idUsuario, int idCbo, String numeroCartaoSus, String nome, int statusRegistro)
	{
		// All values are stored as given, with no range or null checks. statusRegistro is the
		// protected field inherited from ModelPadrao.
		this.id = id;
		this.idMicroarea = idMicroarea;
		this.idEquipe = idEquipe;
		this.idUsuario = idUsuario;
		this.idCbo = idCbo;
		this.numeroCartaoSus = numeroCartaoSus;
		this.nome = nome;
		this.statusRegistro = statusRegistro;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names instead of the Java field names, so log lines read like
		// the serialized keys.
		return "Funcionario{" +
				"id=" + id +
				", id_microarea=" + idMicroarea +
				", id_equipe=" + idEquipe +
				", id_usuario=" + idUsuario +
				", id_cbo=" + idCbo +
				", numero_cartao_sus=" + numeroCartaoSus +
				", nome='" + nome + '\'' +
				", status_registro=" + statusRegistro +
				'}';
	}

	@Override
	public String getUrlApi() {
		// The client id is read from Sessao on every call, so the URL follows whatever client the
		// session holds at that moment. Build it only after the session is set.
		return "https://api.cadastro.example/v1/funcionario/cliente/" + Sessao.getIdCliente();
	}
}

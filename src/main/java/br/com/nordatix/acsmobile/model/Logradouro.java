package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Street record; id and statusRegistro come from the parent classes, and id is a String.
 */
public class Logradouro extends ModelCadastro {

	/**
	 * This is the serialized client id. getUrlApi uses the session client instead, so the two can
	 * differ.
	 */
	@Expose
	@SerializedName("id_cliente")
	private int idCliente;
	
	@Expose
	@SerializedName("id_tipo_logradouro")
	private int idTipoLogradouro;
	
	/**
	 * Kept as text, so leading zeros and any formatting in the code are preserved.
	 */
	@Expose
	@SerializedName("cep")
	private String cep;
	
	@Expose
	@SerializedName("descricao")
	private String descricao;


	/**
	 * Get idCliente.
	 *
	 * @return idCliente as int.
	 */
	public int getIdCliente()
	{
		return idCliente;
	}

	/**
	 * Set idCliente.
	 *
	 * @param idCliente the value to set.
	 */
	public void setIdCliente(int idCliente)
	{
		this.idCliente = idCliente;
	}

	/**
	 * Get idTipoLogradouro.
	 *
	 * @return idTipoLogradouro as int.
	 */
	public int getIdTipoLogradouro()
	{
		return idTipoLogradouro;
	}

	/**
	 * Set idTipoLogradouro.
	 *
	 * @param idTipoLogradouro the value to set.
	 */
	public void setIdTipoLogradouro(int idTipoLogradouro)
	{
		this.idTipoLogradouro = idTipoLogradouro;
	}

	/**
	 * Get cep.
	 *
	 * @return cep as String.
	 */
	public String getCep()
	{
		return cep;
	}

	/**
	 * Set cep.
	 *
	 * @param cep the value to set.
	 */
	public void setCep(String cep)
	{
		this.cep = cep;
	}

	/**
	 * Get descricao.
	 *
	 * @return descricao as String.
	 */
	public String getDescricao()
	{
		return descricao;
	}

	/**
	 * Set descricao.
	 *
	 * @param descricao the value to set.
	 */
	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}

	// ========================================
	// contrutores
	// ========================================

	public Logradouro(){}

	/**
	 * Contrutor.
	 *
	 * @param id
	 * @param idCliente
	 * @param idTipoLogradouro
	 * @param cep
	 * @param descricao
	 * @param statusRegistro
	 */
	public Logradouro(String id, int idCliente, int idTipoLogradouro, String cep, String descricao, int statusRegistro) {
		// id is the inherited field; no value passed here is validated.
		this.id = id;
		this.idCliente = idCliente;
		this.idTipoLogradouro = idTipoLogradouro;
		this.cep = cep;
		this.descricao = descricao;
		this.statusRegistro = statusRegistro;
	}

	@Override
	public String toString() {
		return "Logradouro{" +
				"id=" + id +
				", idCliente=" + idCliente +
				", idTipoLogradouro=" + idTipoLogradouro +
				", cep='" + cep + '\'' +
				", descricao='" + descricao + '\'' +
				", statusRegistro=" + statusRegistro +
				'}';
	}


	@Override
	public String getUrlApi() {
		// The client id comes from Sessao at call time, not from idCliente.
		return "https://api.cadastro.example/v1/logradouro/cliente/" + Sessao.getIdCliente();
	}
}

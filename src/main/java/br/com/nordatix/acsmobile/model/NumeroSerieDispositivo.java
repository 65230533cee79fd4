package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NumeroSerieDispositivo extends ModelPadrao {

	public static final String FLD_ATUALIZADO = "atualizado";
	public static final String FLD_DATA_UPDATE = "data_update";
	public static final String FLD_ID = "id";
	public static final String FLD_ID_CLIENTE = "id_cliente";
	public static final String FLD_ID_SISTEMA = "id_sistema";
	public static final String FLD_NUMERO_SERIE = "numero_serie";
	public static final String FLD_STATUS_REGISTRO = "status_registro";
	public static final String TABELA = "saude_numero_serie_dispositivo";

	/**
	 * A String id, unlike the int ids of Funcionario and ModelAuxiliar.
	 */
	@Expose
	@SerializedName("id")
    protected String id;
	
	@Expose
	@SerializedName("id_cliente")
    private int idCliente;
	
	@Expose
	@SerializedName("id_sistema")
    private int idSistema;
	
	@Expose
	@SerializedName("numero_serie")
    private String numeroSerie;
	
	/**
	 * Stored as an int rather than a boolean, and any int value is accepted.
	 */
	@Expose
	@SerializedName("atualizado")
    private int atualizado;
	
	@Expose
	@SerializedName("data_update")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    protected Date dataUpdate;
	

	/**
     * Get id.
     *
     * @return id as String.
     */
    public String getId()
    {
    	return id;
    }
	
	/**
     * Set id.
     *
     * @param id the value to set.
     */
    public void setId(String id)
    {
    	this.id = id;
    }
	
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
     * Get idSistema.
     *
     * @return idSistema as int.
     */
    public int getIdSistema()
    {
    	return idSistema;
    }
	
	/**
     * Set idSistema.
     *
     * @param idSistema the value to set.
     */
    public void setIdSistema(int idSistema)
    {
    	this.idSistema = idSistema;
    }
	
	/**
     * Get numeroSerie.
     *
     * @return numeroSerie as String.
     */
    public String getNumeroSerie()
    {
    	return numeroSerie;
    }
	
	/**
     * Set numeroSerie.
     *
     * @param numeroSerie the value to set.
     */
    public void setNumeroSerie(String numeroSerie)
    {
    	this.numeroSerie = numeroSerie;
    }
	
	/**
     * Get atualizado.
     *
     * @return atualizado as int.
     */
    public int getAtualizado()
    {
    	return atualizado;
    }
	
	/**
     * Set atualizado.
     *
     * @param atualizado the value to set.
     */
    public void setAtualizado(int atualizado)
    {
    	this.atualizado = atualizado;
    }


	/**
     * Get dataUpdate.
     *
     * @return dataUpdate as Date.
     */
    public Date getDataUpdate()
    {
    	return dataUpdate;
    }
    
    /**
     * Set dataUpdate.
     *
     * @param dataUpdate the value to set.
     */
	public void setDataUpdate(Date dataUpdate)
    {
    	this.dataUpdate = dataUpdate;
    }


	public NumeroSerieDispositivo(){
		super();
	}
	
	/**
	 * Contrutor.
	 *
	 * @param id
	 * @param idCliente
	 * @param idSistema
	 * @param numeroSerie
	 * @param atualizado
	 * @param dataUpdate
	 * @param statusRegistro
	 */
	public NumeroSerieDispositivo(String id, int idCliente, int idSistema, String numeroSerie, int atualizado, Date dataUpdate, int statusRegistro)
	{
		// Values are stored as given. The Date is kept by reference, so later changes to that
		// object show here.
		super();
		this.id = id;
		this.idCliente = idCliente;
		this.idSistema = idSistema;
		this.numeroSerie = numeroSerie;
		this.atualizado = atualizado;
		this.dataUpdate = dataUpdate;
		this.statusRegistro = statusRegistro;
	}

	@Override
	public String getUrlApi() {
		// Scoped to the client from Sessao at call time, independent of idCliente.
		return "https://api.cadastro.example/v1/numero_serie_dispositivo/cliente/" + Sessao.getIdCliente();
	}
}

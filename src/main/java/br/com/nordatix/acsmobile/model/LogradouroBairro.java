package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links a street to a neighbourhood. Both keys are String ids, matching Logradouro's String id.
 */
public class LogradouroBairro extends ModelPadrao {

	@Expose
	@SerializedName("id_logradouro")
    private String idLogradouro;
	@Expose
	@SerializedName("id_bairro")
    private String idBairro;
	
	// ========================================
	// contrutores
	// ========================================

	public LogradouroBairro(String idLogradouro, String idBairro, int statusRegistro)
	{
		// Either key may be null; nothing here checks them.
		this.idLogradouro = idLogradouro;
		this.idBairro = idBairro;
		this.statusRegistro = statusRegistro;
	}
	
	public LogradouroBairro(){}

	/**
	 * Get idLogradouro.
	 *
	 * @return idLogradouro as String.
	 */
	public String getIdLogradouro()
	{
		return idLogradouro;
	}
	
	
	/**
	 * Set idLogradouro.
	 *
	 * @param idLogradouro the value to set.
	 */
	public void setIdLogradouro(String idLogradouro)
	{
		this.idLogradouro = idLogradouro;
	}
	
	
	/**
	 * Get idBairro.
	 *
	 * @return idBairro as String.
	 */
	public String getIdBairro()
	{
		return idBairro;
	}
	
	
	/**
	 * Set idBairro.
	 *
	 * @param idBairro the value to set.
	 */
	public void setIdBairro(String idBairro)
	{
		this.idBairro = idBairro;
	}

	@Override
	public String getUrlApi() {
		// Scoped to the client that Sessao holds when this is called.
		return "https://api.cadastro.example/v1/logradouro_bairro/cliente/" + Sessao.getIdCliente();
	}
}

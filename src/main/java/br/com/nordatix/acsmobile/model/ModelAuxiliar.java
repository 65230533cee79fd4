package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base for lookup lists: an int id, a description, and a type number that each subclass
 * constructor fixes.
 */
public class ModelAuxiliar extends ModelPadrao {

	@Expose
	@SerializedName("id")
	private int id;
	
	private int idAuxiliarTipo;
	
	@Expose
	@SerializedName("descricao")
	private String descricao;

	public boolean checkBox;

	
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
	 * Get idAuxiliarTipo.
	 *
	 * @return idAuxiliarTipo as int.
	 */
	public int getIdAuxiliarTipo()
	{
		return idAuxiliarTipo;
	}
	
	/**
	 * Set idAuxiliarTipo.
	 *
	 * @param idAuxiliarTipo the value to set.
	 */
	public void setIdAuxiliarTipo(int idAuxiliarTipo)
	{
		this.idAuxiliarTipo = idAuxiliarTipo;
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

	public boolean isCheckBox()
	{
		return checkBox;
	}

	public void setCheckBox(boolean checkBox)
	{
		this.checkBox = checkBox;
	}

	// ========================================
	// contrutores
	// ========================================

	public ModelAuxiliar(){}

	/**
	 * Contrutor.
	 *
	 * @param id
	 * @param idAuxiliaTipo
	 * @param descricao
	 * @param statusRegistro
	 */
	public ModelAuxiliar(int id, int idAuxiliaTipo, String descricao, int statusRegistro)
	{
		this.id = id;
		this.idAuxiliarTipo = idAuxiliaTipo;
		this.descricao = descricao;
		this.statusRegistro = statusRegistro;

	}

	/**
	 * Contrutor.
	 *
	 * @param id
	 * @param idAuxiliaTipo
	 * @param descricao
	 * @param statusRegistro
	 * @param checkBox
	 */
	public ModelAuxiliar(int id, int idAuxiliaTipo, String descricao, int statusRegistro, boolean checkBox)
	{
		this.id = id;
		this.idAuxiliarTipo = idAuxiliaTipo;
		this.descricao = descricao;
		this.statusRegistro = statusRegistro;
		this.checkBox = checkBox;

	}

	@Override
	public String toString() {
		return "ModelAuxiliar{" +
				", id=" + id +
				", id_auxiliar_tipo=" + idAuxiliarTipo +
				", descricao='" + descricao + '\'' +
				", status_registro=" + statusRegistro +
				'}';
	}

	/**
	 * Returns null, not the empty string of ModelPadrao, so callers must handle both.
	 */
	@Override
	public String getUrlApi()
	{
		return null;
	}
}

package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of every model. It holds statusRegistro and a default empty URL that subclasses override.
 */
public abstract class ModelPadrao {

	/**
	 * Protected so subclass constructors assign it directly.
	 */
	@Expose
	@SerializedName("status_registro")
    protected int statusRegistro;
	
	/**
     * Get statusRegistro.
     *
     * @return statusRegistro as int.
     */
	public int getStatusRegistro()
    {
    	return statusRegistro;
    }
	
	
	/**
     * Set statusRegistro.
     *
     * @param statusRegistro the value to set.
     */
	public void setStatusRegistro(int statusRegistro)
    {
    	this.statusRegistro = statusRegistro;
    }

	public String getUrlApi() {
		return "";
	}
}

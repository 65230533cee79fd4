/*
 * Lookup entry preset to auxiliary type 24, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class RendaFamiliar extends ModelAuxiliar{

	public RendaFamiliar()
	{
		this.setIdAuxiliarTipo(24);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/renda_familiar/";
	}
}

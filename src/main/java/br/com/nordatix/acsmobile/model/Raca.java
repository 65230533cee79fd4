/*
 * Lookup entry preset to auxiliary type 22, with a fixed API URL.
 */
package br.com.nordatix.acsmobile.model;

public class Raca extends ModelAuxiliar {

	public Raca()
	{
		this.setIdAuxiliarTipo(22);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/raca/";
	}
}

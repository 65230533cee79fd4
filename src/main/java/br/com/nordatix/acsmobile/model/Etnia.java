/*
 * Lookup entry preset to auxiliary type 13, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class Etnia extends ModelAuxiliar{

	public Etnia()
	{
		this.setIdAuxiliarTipo(13);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/etnia/";
	}
}

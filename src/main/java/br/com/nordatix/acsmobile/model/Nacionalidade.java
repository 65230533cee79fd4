/*
 * Lookup entry preset to auxiliary type 1, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class Nacionalidade extends ModelAuxiliar {

	public Nacionalidade()
	{
		this.setIdAuxiliarTipo(1);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/nacionalidade/";
	}
}

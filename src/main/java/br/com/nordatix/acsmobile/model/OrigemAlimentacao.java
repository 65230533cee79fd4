/*
 * Lookup entry preset to auxiliary type 20, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class OrigemAlimentacao extends ModelAuxiliar{

	public OrigemAlimentacao()
	{
		this.setIdAuxiliarTipo(20);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/origem_alimentacao/";
	}
}

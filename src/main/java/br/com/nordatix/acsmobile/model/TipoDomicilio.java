/*
 * Lookup entry preset to auxiliary type 32, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class TipoDomicilio extends ModelAuxiliar{

	public TipoDomicilio()
	{
		this.setIdAuxiliarTipo(32);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_domicilio/";
	}
}

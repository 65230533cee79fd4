/*
 * Lookup entry preset to auxiliary type 34, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class TipoLogradouro extends ModelAuxiliar {

	public TipoLogradouro()
	{
		this.setIdAuxiliarTipo(34);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_logradouro/";
	}

}

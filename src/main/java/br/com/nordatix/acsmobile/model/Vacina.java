/*
 * Lookup entry preset to auxiliary type 39, with a fixed API URL.
 */
package br.com.nordatix.acsmobile.model;

public class Vacina extends ModelAuxiliar {

	public Vacina()
	{
		this.setIdAuxiliarTipo(39);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/vacina/";
	}
}

/*
 * Lookup entry preset to auxiliary type 26, fixed client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class Sexo extends ModelAuxiliar{

	public Sexo()
	{
		this.setIdAuxiliarTipo(26);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/sexo/";
	}
}

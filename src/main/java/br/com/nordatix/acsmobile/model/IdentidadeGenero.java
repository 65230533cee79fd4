/*
 * Lookup entry preset to auxiliary type 15, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class IdentidadeGenero extends ModelAuxiliar{

	public IdentidadeGenero()
	{
		this.setIdAuxiliarTipo(15);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/identidade_genero/";
	}
}

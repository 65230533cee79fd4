/*
 * Lookup entry preset to auxiliary type 28, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class SituacaoMoradia extends ModelAuxiliar{

	public SituacaoMoradia()
	{
		this.setIdAuxiliarTipo(28);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/situacao_moradia/";
	}
}

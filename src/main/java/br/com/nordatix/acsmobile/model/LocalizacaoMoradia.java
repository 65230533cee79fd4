/*
 * Auxiliary lookup preset to type 16; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class LocalizacaoMoradia extends ModelAuxiliar{

	public LocalizacaoMoradia()
	{
		this.setIdAuxiliarTipo(16);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/localizacao_moradia/";
	}
}

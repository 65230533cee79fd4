/*
 * Auxiliary lookup preset to type 14; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class FormaEscoamento extends ModelAuxiliar{

	public FormaEscoamento()
	{
		this.setIdAuxiliarTipo(14);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/forma_escoamento/";
	}
}

/*
 * Auxiliary lookup preset to type 21; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class ProblemaRins extends ModelAuxiliar{

	public ProblemaRins()
	{
		this.setIdAuxiliarTipo(21);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/problema_rins/";
	}
}

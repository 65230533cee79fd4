/*
 * Auxiliary lookup preset to type 25; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class ResponsavelCrianca extends ModelAuxiliar{

	public ResponsavelCrianca()
	{
		this.setIdAuxiliarTipo(25);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/responsavel_crianca/";
	}
}

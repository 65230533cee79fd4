/*
 * Auxiliary lookup preset to type 27, whose API URL is fixed and lacks a client id.
 */
package br.com.nordatix.acsmobile.model;

public class SituacaoMercadoTrabalho extends ModelAuxiliar{

	public SituacaoMercadoTrabalho()
	{
		this.setIdAuxiliarTipo(27);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/situacao_mercado_trabalho/";
	}
}

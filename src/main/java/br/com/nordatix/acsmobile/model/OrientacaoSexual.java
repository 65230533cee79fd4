/*
 * Auxiliary lookup preset to type 19; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class OrientacaoSexual extends ModelAuxiliar{

	public OrientacaoSexual()
	{
		this.setIdAuxiliarTipo(19);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/orientacao_sexual/";
	}
}

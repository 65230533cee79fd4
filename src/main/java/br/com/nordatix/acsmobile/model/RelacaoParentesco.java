/*
 * Auxiliary lookup preset to type 23; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class RelacaoParentesco extends ModelAuxiliar {

	public RelacaoParentesco()
	{
		this.setIdAuxiliarTipo(23);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/relacao_parentesco/";
	}
}

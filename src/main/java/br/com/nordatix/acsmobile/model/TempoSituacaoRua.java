/*
 * Auxiliary lookup preset to type 29; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class TempoSituacaoRua extends ModelAuxiliar{

	public TempoSituacaoRua()
	{
		this.setIdAuxiliarTipo(29);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tempo_situacao_rua/";
	}
}

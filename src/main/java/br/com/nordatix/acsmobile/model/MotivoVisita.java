/*
 * Auxiliary lookup preset to type 18; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class MotivoVisita extends ModelAuxiliar{

	public MotivoVisita()
	{
		this.setIdAuxiliarTipo(18);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/motivo_visita/";
	}
}

/*
 * Auxiliary lookup preset to type 37; API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class Turno extends ModelAuxiliar{

	public Turno()
	{
		this.setIdAuxiliarTipo(37);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/turno/";
	}
}

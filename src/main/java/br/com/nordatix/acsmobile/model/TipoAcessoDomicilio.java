/*
 * Lookup entry preset to auxiliary type 30, whose API URL is fixed and client-independent.
 */
package br.com.nordatix.acsmobile.model;

public class TipoAcessoDomicilio extends ModelAuxiliar{

	public TipoAcessoDomicilio()
	{
		this.setIdAuxiliarTipo(30);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_acesso_domicilio/";
	}
}

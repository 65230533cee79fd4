/*
 * Auxiliary lookup preset to type 31; its API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class TipoDeficiencia extends ModelAuxiliar{

	public TipoDeficiencia()
	{
		this.setIdAuxiliarTipo(31);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_deficiencia/";
	}
}

/*
 * Auxiliary lookup preset to type 33; API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class TipoImovel extends ModelAuxiliar{

	public TipoImovel()
	{
		this.setIdAuxiliarTipo(33);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_imovel/";
	}
}

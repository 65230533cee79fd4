/*
 * Auxiliary lookup preset to type 35, whose API URL is fixed and lacks a client id.
 */
package br.com.nordatix.acsmobile.model;

public class TipoMaterialConstrucao extends ModelAuxiliar{

	public TipoMaterialConstrucao()
	{
		this.setIdAuxiliarTipo(35);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tipo_material_construcao/";
	}
}

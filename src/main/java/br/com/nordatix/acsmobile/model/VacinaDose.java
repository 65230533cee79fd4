/*
 * Auxiliary lookup preset to type 40; API URL carries no client id.
 */
package br.com.nordatix.acsmobile.model;

public class VacinaDose extends ModelAuxiliar {

	public VacinaDose()
	{
		this.setIdAuxiliarTipo(40);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/vacina_dose/";
	}
}

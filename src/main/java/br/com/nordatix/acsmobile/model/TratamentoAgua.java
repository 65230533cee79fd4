/*
 * Lookup entry preset to auxiliary type 36, with a fixed, client-independent API URL.
 */
package br.com.nordatix.acsmobile.model;

public class TratamentoAgua extends ModelAuxiliar{

	public TratamentoAgua()
	{
		this.setIdAuxiliarTipo(36);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/tratamento_agua/";
	}
}

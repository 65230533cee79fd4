/*
 * Lookup entry preset to auxiliary type 17, whose API URL is fixed and client-independent.
 */
package br.com.nordatix.acsmobile.model;

public class MotivoSaidaCadastro extends ModelAuxiliar{

	public MotivoSaidaCadastro()
	{
		this.setIdAuxiliarTipo(17);
	}

	@Override
	public String getUrlApi()
	{
		return "https://api.cadastro.example/v1/motivo_saida_cadastro/";
	}
}

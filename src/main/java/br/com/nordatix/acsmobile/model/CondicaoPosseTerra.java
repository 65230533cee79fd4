/*
 * Its constructor sets auxiliary type code 6, and getUrlApi returns the fixed
 * condicao_posse_uso_terra endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class CondicaoPosseTerra extends ModelAuxiliar
{
    public CondicaoPosseTerra()
    {
        this.setIdAuxiliarTipo(6);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/condicao_posse_uso_terra/";
    }
}

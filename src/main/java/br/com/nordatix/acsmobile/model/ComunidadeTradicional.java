/*
 * Its constructor sets auxiliary type code 5, and getUrlApi returns the fixed
 * comunidade_tradicional endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class ComunidadeTradicional extends ModelAuxiliar
{
    public ComunidadeTradicional()
    {
        this.setIdAuxiliarTipo(5);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/comunidade_tradicional/";
    }
}

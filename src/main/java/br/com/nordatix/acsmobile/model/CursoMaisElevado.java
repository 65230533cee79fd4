/*
 * Its constructor sets auxiliary type code 8, and getUrlApi returns the fixed curso_mais_elevado
 * endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class CursoMaisElevado extends ModelAuxiliar
{
    public CursoMaisElevado()
    {
        this.setIdAuxiliarTipo(8);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/curso_mais_elevado/";
    }
}

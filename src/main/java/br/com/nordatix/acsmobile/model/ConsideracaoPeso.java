/*
 * Its constructor sets auxiliary type code 7, and getUrlApi returns the fixed consideracao_peso
 * endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class ConsideracaoPeso extends ModelAuxiliar
{
    public ConsideracaoPeso()
    {
        this.setIdAuxiliarTipo(7);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/consideracao_peso/";
    }
}

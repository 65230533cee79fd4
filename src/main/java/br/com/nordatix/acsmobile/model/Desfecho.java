/*
 * Its constructor sets auxiliary type code 9, and getUrlApi returns the fixed desfecho endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class Desfecho extends ModelAuxiliar
{
    public Desfecho()
    {
        this.setIdAuxiliarTipo(9);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/desfecho/";
    }
}

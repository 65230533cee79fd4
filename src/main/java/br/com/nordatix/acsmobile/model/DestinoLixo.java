/*
 * Its constructor sets auxiliary type code 10, and getUrlApi returns the fixed destino_lixo
 * endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class DestinoLixo extends ModelAuxiliar
{
    public DestinoLixo()
    {
        this.setIdAuxiliarTipo(10);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/destino_lixo/";
    }
}

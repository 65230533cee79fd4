/*
 * Its constructor sets auxiliary type code 11, and getUrlApi returns the fixed doenca_cardiaca
 * endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class DoencaCardiaca extends ModelAuxiliar
{
    public DoencaCardiaca()
    {
        this.setIdAuxiliarTipo(11);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/doenca_cardiaca/";
    }
}

/*
 * Its constructor sets auxiliary type code 12, and getUrlApi returns the fixed doenca_respiratoria
 * endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class DoencaRespiratoria extends ModelAuxiliar
{
    public DoencaRespiratoria()
    {
        this.setIdAuxiliarTipo(12);
    }

    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/doenca_respiratoria/";
    }
}

/*
 * Hygiene-access auxiliary type: the constructor fixes the auxiliary type id at 3, and getUrlApi
 * returns this type's endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class AcessoHigiene extends ModelAuxiliar {

    public AcessoHigiene(){
        super();
        this.setIdAuxiliarTipo(3);

    }

    @Override
    public String getUrlApi() {
        return "https://api.healthapp.example/v1/acesso_higiene/";
    }

}

/*
 * Water-supply auxiliary type: the constructor fixes the auxiliary type id at 2, and getUrlApi
 * returns this type's endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class AbastecimentoAgua extends ModelAuxiliar {

    public AbastecimentoAgua(){
        super();
        this.setIdAuxiliarTipo(2);

    }

    @Override
    public String getUrlApi() {
        return "https://api.healthapp.example/v1/abastecimento_agua/";
    }

}

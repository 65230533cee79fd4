/*
 * Auxiliary model that sets its type to 4 on creation and reports a fixed API endpoint.
 */
package br.com.nordatix.acsmobile.model;

public class AnimalDomicilio extends ModelAuxiliar {

    public AnimalDomicilio(){
        setIdAuxiliarTipo(4);
    }

    @Override
    public String getUrlApi() {
        return "https://api.servidor.example/v1/animal_domicilio/";
    }
}

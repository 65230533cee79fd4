package br.com.nordatix.acsmobile.model;

public class VezesAlimentacao extends ModelAuxiliar {

    /**
     * Gson also uses this no-arg constructor, so parsed items carry type 38 as well.
     */
    public VezesAlimentacao() {
        super.setIdAuxiliarTipo(38);
    }

    @Override
    public String getUrlApi(){
        return "http://api.health-app.example/v1/vezes_alimentacao/";
    }
}

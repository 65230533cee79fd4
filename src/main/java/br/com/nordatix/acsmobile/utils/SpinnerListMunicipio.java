/*
 * Holds a search dialog together with the list of municipalities it was built for; both are fixed
 * by the constructor and only read back through getters.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Municipio;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListMunicipio {
    private SpinnerDialog spinner;
    private List<Municipio> lista;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public List<Municipio> getLista() {
        return lista;
    }

    public SpinnerListMunicipio(SpinnerDialog spinner, List<Municipio> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

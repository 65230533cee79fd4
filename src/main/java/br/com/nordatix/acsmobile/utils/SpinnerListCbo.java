/*
 * Holds a search dialog together with the list of occupations it was built for; both are fixed by
 * the constructor and only read back through getters.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Cbo;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListCbo {
    private SpinnerDialog spinner;
    private List<Cbo> lista;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public List<Cbo> getLista() {
        return lista;
    }

    public SpinnerListCbo(SpinnerDialog spinner, List<Cbo> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

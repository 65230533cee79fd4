/*
 * Holds a search dialog together with the list of Logradouro records it was built for; both are
 * fixed by the constructor and only read back through getters.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Logradouro;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListLogradouro {
    private SpinnerDialog spinner;
    private List<Logradouro> lista;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public List<Logradouro> getLista() {
        return lista;
    }

    public SpinnerListLogradouro(SpinnerDialog spinner, List<Logradouro> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

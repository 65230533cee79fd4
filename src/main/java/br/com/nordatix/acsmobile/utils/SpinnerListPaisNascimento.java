/*
 * Holds a search dialog together with the list of birth countries it was built for; both are fixed
 * by the constructor and are only read back through getters.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.PaisNascimento;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListPaisNascimento {
    private SpinnerDialog spinner;
    private List<PaisNascimento> lista;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public List<PaisNascimento> getLista() {
        return lista;
    }

    public SpinnerListPaisNascimento(SpinnerDialog spinner, List<PaisNascimento> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

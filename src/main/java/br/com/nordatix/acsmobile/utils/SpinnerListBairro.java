/*
 * Bundles a SpinnerDialog with a list of Bairro objects; the getters return the stored references
 * as is, and the no-argument constructor leaves both null.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Bairro;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListBairro {
    private SpinnerDialog spinner;
    private List<Bairro> lista;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public void setSpinner(SpinnerDialog spinner) {
        this.spinner = spinner;
    }

    public List<Bairro> getLista() {
        return lista;
    }

    public void setLista(List<Bairro> lista) {
        this.lista = lista;
    }

    public SpinnerListBairro() {
    }

    /**
     * Sets both fields in one step, keeping the caller's list reference.
     */
    public SpinnerListBairro(SpinnerDialog spinner, List<Bairro> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

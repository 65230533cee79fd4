/*
 * Bundles a SpinnerDialog with a list of ModelAuxiliar objects so both travel as one value;
 * neither field is copied or checked, and both stay null with the no-argument constructor.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.ModelAuxiliar;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerList {


    private SpinnerDialog spinner;
    private List<ModelAuxiliar> listaAuxiliar;

    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public void setSpinner(SpinnerDialog spinner) {
        this.spinner = spinner;
    }

    public List<ModelAuxiliar> getListaAuxiliar() {
        return listaAuxiliar;
    }

    public void setListaAuxiliar(List<ModelAuxiliar> listaAuxiliar) {
        this.listaAuxiliar = listaAuxiliar;
    }

    public SpinnerList() {
    }

    /**
     * Stores both references as given.
     */
    public SpinnerList(SpinnerDialog spinner, List<ModelAuxiliar> listaAuxiliar) {
        this.spinner = spinner;
        this.listaAuxiliar = listaAuxiliar;
    }
}

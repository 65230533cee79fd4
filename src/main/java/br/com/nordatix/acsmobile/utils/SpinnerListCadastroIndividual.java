/*
 * Keeps a SpinnerDialog and a list of CadastroIndividual records together in one holder; both
 * fields are plain references with getters and setters, null until assigned.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.CadastroIndividual;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.List;

public class SpinnerListCadastroIndividual {

    private SpinnerDialog spinner;
    private List<CadastroIndividual> lista;


    public SpinnerDialog getSpinner() {
        return spinner;
    }

    public void setSpinner(SpinnerDialog spinner) {
        this.spinner = spinner;
    }

    public List<CadastroIndividual> getLista() {
        return lista;
    }

    public void setLista(List<CadastroIndividual> lista) {
        this.lista = lista;
    }

    public SpinnerListCadastroIndividual() {
    }

    /**
     * Fills both fields at once, keeping the given list rather than a copy.
     */
    public SpinnerListCadastroIndividual(SpinnerDialog spinner, List<CadastroIndividual> lista) {
        this.spinner = spinner;
        this.lista = lista;
    }
}

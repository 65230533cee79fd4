/*
 * Forwards an Activity and a CadastroIndividual list to CadastroIndividualAdapter, which does the
 * row work; its constructor accepts any Activity rather than one specific screen class.
 */
package br.com.nordatix.acsmobile.adapter;

import android.app.Activity;

import br.com.nordatix.acsmobile.model.CadastroIndividual;

import java.util.List;

/**
 * Adaptador da Lista de Hipertensos
 * */
public class HipertensosAdapter extends CadastroIndividualAdapter {

    /** Metodo Construtor */
    public HipertensosAdapter(Activity activity, List<CadastroIndividual> cadastrosIndividuais) {
        super(activity, cadastrosIndividuais);
    }
}

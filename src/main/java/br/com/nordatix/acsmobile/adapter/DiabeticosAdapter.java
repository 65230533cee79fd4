/*
 * Passes a DiabeticosActivity and its CadastroIndividual list straight to
 * CadastroIndividualAdapter, which does all of the row handling; nothing is overridden here.
 */
package br.com.nordatix.acsmobile.adapter;

import br.com.nordatix.acsmobile.activity.DiabeticosActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;

import java.util.List;

/**
 * Adaptador da Lista de Diabeticos
 * */
public class DiabeticosAdapter extends CadastroIndividualAdapter {

    /** Metodo Construtor */
    public DiabeticosAdapter(DiabeticosActivity activity, List<CadastroIndividual> cadastrosIndividuais) {
        super(activity, cadastrosIndividuais);
    }
}

/*
 * Hands a GestanteActivity and its CadastroIndividual list to CadastroIndividualAdapter, which
 * handles every row; this subclass adds no behaviour of its own.
 */
package br.com.nordatix.acsmobile.adapter;

import br.com.nordatix.acsmobile.activity.GestanteActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;

import java.util.List;

/**
 * Adaptador da Lista de Gestantes
 * */
public class GestantesAdapter extends CadastroIndividualAdapter {

    /** Metodo Construtor */
    public GestantesAdapter(GestanteActivity activity, List<CadastroIndividual> cadastrosIndividuais) {
        super(activity, cadastrosIndividuais);
    }
}

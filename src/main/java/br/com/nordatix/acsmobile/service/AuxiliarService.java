/*
 * Builds a selection dialog listing the descriptions of the auxiliary entries of one type, and
 * returns it paired with those entries.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.utils.SpinnerList;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class AuxiliarService {

    /**
     * A lookup failure is only logged: the dialog opens empty and SpinnerList gets a null list.
     * Otherwise item i shows entry i's description, so a chosen index maps back to its
     * ModelAuxiliar.
     */
    public SpinnerList createSpinner(int id, String titulo, Activity activity) {

        List<ModelAuxiliar> listaResultado = null;
        List<String> items = new ArrayList<>();

        try {
            AuxiliarRepository Repository = AuxiliarRepository.getInstance(activity);
            listaResultado = Repository.getByIdTipoAuxiliar(id);
        } catch (Exception ex) {
            Log.e("Erro:", String.valueOf(ex.getMessage()), ex);
        }

        if (listaResultado != null) {
            for (ModelAuxiliar model : listaResultado) {
                items.add(model.getDescricao());
            }
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, items, titulo, R.style.DialogAnimations_SmileWindow);

        return new SpinnerList(spinnerDialog, listaResultado);
    }
}

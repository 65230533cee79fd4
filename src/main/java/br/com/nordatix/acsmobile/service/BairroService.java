/*
 * Builds a selection dialog listing every stored Bairro's description, and returns it paired with
 * the Bairro list.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.repository.BairroRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListBairro;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class BairroService {

    /**
     * If loading fails, the error is logged, the dialog has no items and SpinnerListBairro
     * receives a null list. Otherwise item i matches Bairro i, so a picked index maps back to its
     * record.
     */
    public SpinnerListBairro createSpinner(String titulo, Activity activity) {

        List<Bairro> listaResultado = null;

        List<String> items = new ArrayList<>();

        try {
            BairroRepository Repository = BairroRepository.getInstance(activity);
            listaResultado = Repository.getAll();
        } catch (Exception ex) {
            Log.e("Erro", String.valueOf(ex.getMessage()), ex);
        }

        if (listaResultado != null) {
            for (Bairro bairro : listaResultado) {
                items.add(bairro.getDescricao());
            }
        }

        SpinnerDialog spinnerListBairro = new SpinnerDialog(activity, items, titulo, R.style.DialogAnimations_SmileWindow);

        return new SpinnerListBairro(spinnerListBairro, listaResultado);
    }
}

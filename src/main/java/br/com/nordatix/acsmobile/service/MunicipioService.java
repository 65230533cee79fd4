/*
 * Builds a searchable spinner dialog of municipality names for an activity, loading them through
 * getAllWithUf. It returns the dialog with that same list, so a picked index resolves to its
 * Municipio.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.Municipio;
import br.com.nordatix.acsmobile.repository.MunicipioRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListMunicipio;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class MunicipioService {

    public SpinnerListMunicipio createSpinner(String title, Activity activity) {
        ArrayList<String> list = new ArrayList<>();
        // Pre-set to an empty list: if the query throws, the error is logged and the dialog is
        // built with no items.
        List<Municipio> listaMunicipio = new ArrayList<>();

        try {
            listaMunicipio = MunicipioRepository.getInstance(activity).getAllWithUf();
        } catch (Exception e) {
            Log.e("Erro:", String.valueOf(e.getMessage()), e);
        }

        // Names are added in list order, so position i in the dialog refers to element i of
        // listaMunicipio.
        for (Municipio municipio : listaMunicipio) {
            list.add(municipio.getNome());
        }

        SpinnerDialog municipioDialog = new SpinnerDialog(activity, list, title, R.style.DialogAnimations_SmileWindow);
        return new SpinnerListMunicipio(municipioDialog, listaMunicipio);
    }

}

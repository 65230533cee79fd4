/*
 * Builds a searchable spinner dialog of CBO descriptions for the given activity. It loads every
 * Cbo from the repository and returns the dialog together with that entity list, so a caller can
 * map a chosen position back to its Cbo.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.Cbo;
import br.com.nordatix.acsmobile.repository.CboRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListCbo;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class CboService {
    public SpinnerListCbo createSpinner(String title, Activity activity){
        ArrayList<String> list = new ArrayList<>();
        List<Cbo> listaCbo = null;

        try{
            listaCbo = CboRepository.getInstance(activity).getAll();
        }catch (Exception e){
            // A failed load falls back to an empty list, so the dialog still opens, just with no
            // entries.
            listaCbo = new ArrayList<>();
            Log.e("Erro:", String.valueOf(e.getMessage()), e);
        }

        for(Cbo cbo: listaCbo){
            list.add(cbo.getDescricao());
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, list, title, R.style.DialogAnimations_SmileWindow);
        return new SpinnerListCbo(spinnerDialog, listaCbo);
    }
}

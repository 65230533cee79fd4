/*
 * Builds a searchable spinner dialog of birth-country names for an activity. It returns the dialog
 * with the loaded PaisNascimento list, whose order matches the dialog's entries.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.PaisNascimento;
import br.com.nordatix.acsmobile.repository.PaisNascimentoRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListPaisNascimento;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class PaisNascimentoService {

    public SpinnerListPaisNascimento createSpinner(String title, Activity activity) {
        ArrayList<String> list = new ArrayList<>();
        // Stays empty when the repository call throws, so the loop adds nothing and an empty
        // dialog is still returned instead of failing.
        List<PaisNascimento> listaPais = new ArrayList<>();

        try {
            listaPais = PaisNascimentoRepository.getInstance(activity).getAll();
        } catch (Exception e) {
            Log.e("Erro:", String.valueOf(e.getMessage()), e);
        }

        for (PaisNascimento pais : listaPais) {
            list.add(pais.getNome());
        }

        SpinnerDialog paisDialog = new SpinnerDialog(activity, list, title, R.style.DialogAnimations_SmileWindow);
        return new SpinnerListPaisNascimento(paisDialog, listaPais);
    }

}

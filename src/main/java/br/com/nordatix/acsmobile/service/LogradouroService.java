/*
 * Builds a searchable spinner dialog listing logradouro descriptions for an activity. It returns
 * the dialog paired with the loaded Logradouro list, so a chosen position maps to the same entity.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.Logradouro;
import br.com.nordatix.acsmobile.repository.LogradouroRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListLogradouro;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class LogradouroService {

    public SpinnerListLogradouro createSpinner(String title, Activity activity) {
        ArrayList<String> list = new ArrayList<>();
        // Starts empty so that, if the repository throws, the loop has nothing to add and the
        // dialog opens with no items.
        List<Logradouro> listaLogradouro = new ArrayList<>();

        try {
            listaLogradouro = LogradouroRepository.getInstance(activity).getAll();
        } catch (Exception e) {
            Log.e("Erro", String.valueOf(e.getMessage()), e);
        }

        // Labels are appended in repository order, which keeps dialog index i aligned with element
        // i of the returned list.
        for (Logradouro logradouro : listaLogradouro) {
            list.add(logradouro.getDescricao());
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, list, title, R.style.DialogAnimations_SmileWindow);
        return new SpinnerListLogradouro(spinnerDialog, listaLogradouro);
    }
}

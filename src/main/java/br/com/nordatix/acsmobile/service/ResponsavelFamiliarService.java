/*
 * Builds a searchable spinner dialog of the full names of the registrations returned by
 * getAllResponsaveis. It returns the dialog paired with those registrations, so a selected
 * position maps to the matching CadastroIndividual.
 */
package br.com.nordatix.acsmobile.service;

import android.app.Activity;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.SpinnerListCadastroIndividual;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class ResponsavelFamiliarService {
    public SpinnerListCadastroIndividual createSpinner(String title, Activity activity){
        ArrayList<String> list = new ArrayList<>();
        // Empty by default, so a failing query only logs the error and yields a dialog with no
        // names.
        List<CadastroIndividual> responsaveis = new ArrayList<>();

        try{
            responsaveis = CadastroIndividualRepository.getInstance(activity).getAllResponsaveis();
        }catch (Exception e){
            Log.e("Erro:", String.valueOf(e.getMessage()), e);
        }

        // Names are added in the same order as the list, which is what keeps dialog positions
        // aligned with the entities.
        for(CadastroIndividual c: responsaveis){
            list.add(c.getNomeCompleto());
        }

        SpinnerDialog responsavelFamiliarDialog = new SpinnerDialog(activity, list, title, R.style.DialogAnimations_SmileWindow);


        return new SpinnerListCadastroIndividual(responsavelFamiliarDialog, responsaveis);
    }

}

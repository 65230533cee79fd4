/*
 * Lists the dependents of the citizen chosen on the family form. Its state is static so that the
 * form's citizen picker can call inicializeAdapters directly. Each reload copies the form into the
 * model, asks the repository for dependents by the id in idMapString and binds a new adapter.
 * Reloads happen on view creation, on every resume and on each citizen choice, always against the
 * view and activity from the last onCreateView.
 */
package br.com.nordatix.acsmobile.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarFamiliaCadastrarActivity;
import br.com.nordatix.acsmobile.adapter.CadastroIndividualAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.text.ParseException;
import java.util.List;

public class CadastroDomiciliarFamiliaDependentesFragment extends Fragment{

    public static CadastroIndividualAdapter cadastroIndividualAdapter;
    public static List<CadastroIndividual> cadastroIndividualList;
    public static ListView dependentesListView;
    /**
     * Set in onCreateView and used as the context for the repository and the adapter.
     */
    public static Activity activity;
    public static Context mContext;

    /**
     * Kept static so that the static reload can find the ListView inside the latest inflated
     * layout.
     */
    public static View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cadastro_domiciliar_familia_dependentes, container, false);

        activity = getActivity();

        initializeComponents(view);
        // Must come after view and activity are assigned, since the reload reads both.
        inicializeAdapters();
        if(CadastroDomiciliarFamiliaCadastrarActivity.tagForm == TagForm.V)
            dependentesListView.setEnabled(false);
        return view;
    }

    private void initializeComponents(View view) {
    }


    public static void inicializeAdapters() {
        // Copies the current form fields into the shared model before the list is rebuilt.
        CadastroDomiciliarFamiliaCadastrarFragment.setModels();
        CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(activity);
        try {
            // The lookup key is the id stored by the citizen selection. If a ParseException is
            // thrown, the list view is left without an adapter.
            cadastroIndividualList = cadastroIndividualRepository.getDependentesByIdCadastroIndividual(CadastroDomiciliarFamiliaFragment.idMapString.get("idCadastroIndividual"));
            cadastroIndividualAdapter = new CadastroIndividualAdapter(activity, cadastroIndividualList);
            // The ListView is looked up on every call because view may belong to a newer layout
            // than the previous call used.
            dependentesListView = (ListView) view.findViewById(R.id.lv_cadastro_domiciliar_familas_dependentes);
            dependentesListView.setAdapter(cadastroIndividualAdapter);
        } catch (ParseException e) {
            e.printStackTrace();
            dependentesListView = (ListView) view.findViewById(R.id.lv_cadastro_domiciliar_familas_dependentes);
            dependentesListView.setAdapter(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so the list matches the repository each time the fragment comes back to the
        // foreground.
        inicializeAdapters();
    }
}

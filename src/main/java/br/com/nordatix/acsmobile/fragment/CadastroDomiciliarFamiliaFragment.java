/*
 * Shows the families of the household record being edited in a list and sends each one to the
 * family form activity for adding, editing or viewing. The families come from the static
 * cadastroDomiciliar held by CadastroDomiciliarCadastrarActivity. atualizaListView rebuilds the
 * adapter from that list when the view is created and again on every onResume, so changes made in
 * the form show up on return. The form activity is told what to do through its static tagForm and
 * cadastroDomiciliarFamilia fields. When the household activity's tagForm is V, the list and the
 * add button are disabled.
 */
package br.com.nordatix.acsmobile.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarFamiliaCadastrarActivity;
import br.com.nordatix.acsmobile.adapter.CadastroDomiciliarFamiliasAdapter;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CadastroDomiciliarFamiliaFragment extends Fragment {
    View view;
    ListView listView;
    FloatingActionButton cadastrar;

    /**
     * Static maps shared by every instance of this fragment; each onCreateView puts
     * "idRendaFamiliar" back to 0 and "idCadastroIndividual" back to an empty string.
     */
    public static Map<String, Integer> idMap = new HashMap<>();
    public static Map<String, String> idMapString = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadastro_domiciliar_familia,
                container, false);

        //Define spinners, buttons, etc
        initializeComponents(view);

        initializeAdapters();

        initializeCheckboxChecked();

        initializeListView();

        //Cria o mapa de strings e id´s
        idMap.put("idRendaFamiliar", 0);
        idMapString.put("idCadastroIndividual", "");



        //Abre a aba inicial na primeira exibição
        if (!CadastroDomiciliarCadastrarActivity.abreAba) {
            CadastroDomiciliarCadastrarActivity.abreAbaInicial(0);
            CadastroDomiciliarCadastrarActivity.abreAba = true;
        }


        // initializeComponents assigns listView only when the family list is non-null, so this
        // lookup makes sure it is set before setEnabled below.
        listView = (ListView) view.findViewById(R.id.lvFamiliaCadastroDomiciliar);

        // In view mode V nothing can be opened, deleted or added; any other mode enables both
        // controls.
        if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.V) {
            listView.setEnabled(false);
            cadastrar.setEnabled(false);
        } else {
            listView.setEnabled(true);
            cadastrar.setEnabled(true);
        }

        return view;
    }

    private void initializeComponents(View v) {

        cadastrar = (FloatingActionButton) v.findViewById(R.id.cadastrar_familia);
        cadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(view.getContext(), CadastroDomiciliarFamiliaCadastrarActivity.class);

                CadastroDomiciliarFamiliaCadastrarActivity.tagForm = TagForm.I;
                startActivity(it);

            }
        });

        // The freshly inflated view is passed in because getView() still returns null until
        // onCreateView returns.
        atualizaListView(v);

    }

    /**
     * Builds a new adapter over the household's family list and attaches the click dialog to it; a
     * null list only shows a Toast, and any exception is logged and leaves the list as it was.
     */
    public void atualizaListView(final View v) {
        try {
            List<CadastroDomiciliarFamilia> cadastroDomiciliarFamiliaList = CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaFamilias();
            CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.setListaFamilias(cadastroDomiciliarFamiliaList);

            if (cadastroDomiciliarFamiliaList == null) {
                Toast.makeText(v.getContext(), "Não ha lista de familias", Toast.LENGTH_LONG).show();
            } else {
                final CadastroDomiciliarFamiliasAdapter cadastroDomiciliarFamiliasAdapter = new CadastroDomiciliarFamiliasAdapter(this, R.layout.list_cadastro_domiciliar_familias, cadastroDomiciliarFamiliaList);
                listView = (ListView) v.findViewById(R.id.lvFamiliaCadastroDomiciliar);
                listView.setAdapter(cadastroDomiciliarFamiliasAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> adapterView, View view, int position, final long id) {
                        // The tapped family is taken by position from the adapter and captured as
                        // final for the three dialog handlers.
                        final CadastroDomiciliarFamilia cadastroDomiciliarFamilia = (CadastroDomiciliarFamilia) adapterView.getItemAtPosition(position);
                        final android.app.AlertDialog.Builder alerta = new android.app.AlertDialog.Builder(getActivity());
                        // Alterar opens the form in edit mode A and hands it the chosen family
                        // through the form activity's static field.
                        alerta.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                CadastroDomiciliarFamiliaCadastrarActivity.tagForm = TagForm.A;

                                Intent it = new Intent(getActivity(), CadastroDomiciliarFamiliaCadastrarActivity.class);
                                startActivity(it);

                                CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia = cadastroDomiciliarFamilia;

                            }
                        });

                        // Visualizar works like Alterar but uses mode V, the read-only form.
                        alerta.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                CadastroDomiciliarFamiliaCadastrarActivity.tagForm = TagForm.V;

                                Intent it = new Intent(getActivity(), CadastroDomiciliarFamiliaCadastrarActivity.class);
                                startActivity(it);

                                CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia = cadastroDomiciliarFamilia;
                            }
                        });

                        // Excluir removes the family from the household list by equals match, then
                        // calls onResume, which rebuilds the adapter from the shortened list;
                        // failures are only logged.
                        alerta.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {

                                    CadastroDomiciliarCadastrarActivity.cadastroDomiciliar.getListaFamilias().remove(cadastroDomiciliarFamilia);

                                    onResume();

                                } catch (Exception e) {
                                    Log.e("Erro: ", String.valueOf(e.getMessage()), e);
                                }

                            }
                        });


                        alerta.create().show();

                    }

                });
            }

        } catch (Exception e) {

            // Exceptions here, such as those from a null cadastroDomiciliar, are logged at verbose
            // level only.
            Log.v("Adapter", "Erro ao carregar lista de familias", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, for example after the form activity closes, so
        // the list reflects families added, edited or removed there.
        atualizaListView(this.getView());
    }

    private void initializeAdapters() {

    }

    private void initializeCheckboxChecked() {

    }

    private void initializeListView() {
    }

}

/*
 * Shows the CadastroIndividual records linked to the CondicaoSaude rows returned by
 * getAllDiabeticos, filters them as the user types in the toolbar SearchView, and opens
 * DiabeticosListaActivity for a tapped record. Each CondicaoSaude row becomes a list entry through
 * a getById lookup on its getIdCadastroIndividual. The chosen record reaches
 * DiabeticosListaActivity through that activity's static field, set before startActivity. The list
 * is loaded once, in onCreate; there is no reload on resume.
 */
package br.com.nordatix.acsmobile.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.DiabeticosAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.util.ArrayList;
import java.util.List;

public class DiabeticosActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    //Toolbar
    Toolbar toolbar;

    //Componentes
    ListView diabeticosListView;
    /**
     * Stays null until initializeAdapters gets a non-null result; the search listener checks this.
     */
    DiabeticosAdapter diabeticosAdapter;
    /**
     * Rebuilt as a new ArrayList on each load, with one entry per CondicaoSaude row in the order
     * getAllDiabeticos returns them.
     */
    List<CadastroIndividual> cadastroIndividualList;

    private MenuItem searchMenuItem;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabeticos);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initializeComponents();
        // The list is read only here, so records changed elsewhere appear only when this activity
        // is created again.
        initializeAdapters();
    }

    private void initializeComponents() {
        diabeticosListView = (ListView) findViewById(R.id.lista_diabeticos);
    }

    private void initializeAdapters() {
        CadastroIndividualCondicaoSaudeRepository condicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(this);
        CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(this);
        try {
            List<CadastroIndividualCondicaoSaude> condicaoSaudes = condicaoSaudeRepository.getAllDiabeticos();
            cadastroIndividualList = new ArrayList<>();

            // One getById call per CondicaoSaude row: three rows give three lookups and three list
            // entries.
            if (condicaoSaudes != null) {
                for (CadastroIndividualCondicaoSaude cis:condicaoSaudes) {
                    CadastroIndividual cadastroIndividual = (CadastroIndividual) cadastroIndividualRepository.getById(cis.getIdCadastroIndividual());
                    cadastroIndividualList.add(cadastroIndividual);
                }
            }

            // A null result shows the empty-list message and sets no adapter; an empty non-null
            // list gets an empty adapter and no message.
            if (condicaoSaudes == null) {
                Toast.makeText(DiabeticosActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            } else {
                diabeticosAdapter = new DiabeticosAdapter(this, cadastroIndividualList);
                diabeticosListView.setAdapter(diabeticosAdapter);
                diabeticosListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final CadastroIndividual cadastroIndividual = (CadastroIndividual) parent.getItemAtPosition(position);
                        // The static field must be set before startActivity, because the Intent
                        // carries no extras.
                        DiabeticosListaActivity.cadastroIndividual = cadastroIndividual;

                        Intent intent = new Intent(getBaseContext(), DiabeticosListaActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }catch (Exception e){
            // On failure the list view keeps no adapter. The search listener then ignores
            // queries while diabeticosAdapter is unset.
            Log.v("Components", String.valueOf(e.getMessage()), e);
            Toast.makeText(DiabeticosActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_listar, menu);

        // Same search setup as the other list screens: white query text and hint, searchable info
        // for this component, and this activity as the query listener.
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();

        //Busca color texto
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);

        return true;
    }

    /**
     * Returns true for every item, so each selection is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (diabeticosAdapter == null) {
            return true;
        }
        diabeticosAdapter.getFilter().filter(newText);
        return true;
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happened in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}

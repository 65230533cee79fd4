/*
 * Lists pregnant women and opens one person's follow-up list on tap. initializeAdapters gets every
 * gestante entry from the health-condition repository and looks up each one's CadastroIndividual
 * by id. It then shows them through GestantesAdapter, and a tap stores that person in
 * GestanteListaActivity's static field before starting it. The options menu sets up a SearchView
 * whose text changes filter the adapter, once an adapter exists.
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
import br.com.nordatix.acsmobile.adapter.GestantesAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.util.ArrayList;
import java.util.List;

public class GestanteActivity extends AppCompatActivity  implements SearchView.OnQueryTextListener {

    ListView gestantesListView;
    Toolbar toolbar;
    GestantesAdapter gestantesAdapter;
    /**
     * Rebuilt on each load, and the adapter wraps this same list.
     */
    List<CadastroIndividual> cadastroIndividualList;
    private MenuItem searchMenuItem;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestante);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String usuario = " Usuario: " + Sessao.getNomeFuncionario();
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(usuario);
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
        initializeAdapters();
    }

    public void initializeComponents() {
        gestantesListView = (ListView) findViewById(R.id.lista_gestantes);
    }

    private void initializeAdapters() {
        CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(this);
        CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(this);

        try {
            List<CadastroIndividualCondicaoSaude> cadastroIndividualCondicaoSaudes = cadastroIndividualCondicaoSaudeRepository.getAllGestantes();

            cadastroIndividualList = new ArrayList<>();
            // An empty result returns before any adapter is created. gestantesAdapter then stays
            // null, so search filtering is skipped.
            if (cadastroIndividualCondicaoSaudes == null || cadastroIndividualCondicaoSaudes.isEmpty()) {
                Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
                return;
            }
            for (CadastroIndividualCondicaoSaude cs : cadastroIndividualCondicaoSaudes) {
                // Each condition entry is turned into its person record by id, giving one list row
                // per entry.
                cadastroIndividualList.add((CadastroIndividual) cadastroIndividualRepository.getById(cs.getIdCadastroIndividual()));

                // Runs on every pass of the loop, each time setting a new adapter over the list
                // built so far. The last pass leaves an adapter that shows every record. A null
                // or empty list from getAllGestantes is handled before the loop.
                if(cadastroIndividualCondicaoSaudes == null){
                    Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
                }else{
                    gestantesAdapter = new GestantesAdapter(this, cadastroIndividualList);
                    gestantesListView.setAdapter(gestantesAdapter);
                    // Stores the tapped person in GestanteListaActivity's static field before
                    // starting that screen.
                    gestantesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GestanteListaActivity.cadastroIndividual = (CadastroIndividual) parent.getItemAtPosition(position);
                            Intent intent = new Intent(getBaseContext(), GestanteListaActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        } catch(Exception Ex) {
            // Any failure, including one from a single lookup, ends the load. Rows added before it
            // stay in the adapter set on the previous pass.
            Log.e("Components", String.valueOf(Ex.getMessage()), Ex);
            Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listar, menu);

        // The SearchView is tied to this activity's searchable configuration, and this activity
        // receives its query callbacks.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();

        // The support SearchView's inner text field is fetched by its appcompat id so the typed
        // text and hint can be recoloured white.
        EditText searchPlate = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchPlate.setTextColor(this.getResources().getColor(R.color.white));
        searchPlate.setHintTextColor(this.getResources().getColor(R.color.white));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled: the method returns true without acting on the id.
        item.getItemId();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // the adapter is only created when at least one record was loaded
        if (gestantesAdapter != null) {
            // Each text change filters the adapter's rows by the query through GestantesAdapter's
            // Filter, and returning true marks the change as handled.
            gestantesAdapter.getFilter().filter(query);
        }

        return true;
    }
}

/*
 * Lists every individual registration from CadastroIndividualRepository and opens
 * VacinacaoListaActivity for the one tapped. The chosen record is passed through the static
 * VacinacaoListaActivity.cadastroIndividual field, set before startActivity. A search view in the
 * toolbar menu filters the adapter's rows on each text change through onQueryTextChange.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.VacinacaoAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.util.List;

public class VacinacaoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{
    ListView vacinacaoListView;
    Toolbar toolbar;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    VacinacaoAdapter vacinacaoAdapter;
    /**
     * Held as a field so the adapter and the click handler share the list loaded in
     * inicializeAdapters.
     */
    List<CadastroIndividual> cadastroIndividualList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacinacao);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        // Shows the up arrow; the navigation listener below treats a tap on it as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VacinacaoActivity.this.onBackPressed();
            }
        });

        initializeComponents();
        inicializeAdapters();
    }

    private void initializeComponents(){
        vacinacaoListView = (ListView)findViewById(R.id.lista_vacinacao);
    }

    private void inicializeAdapters(){

        final CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance( this );
        try {
            // Loads all registrations with no filter. A null result shows the empty-list toast and
            // leaves vacinacaoAdapter null.
            cadastroIndividualList = cadastroIndividualRepository.getAll();
            if ( cadastroIndividualList == null ) {
                Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            } else {
                vacinacaoAdapter = new VacinacaoAdapter(this, cadastroIndividualList);
                vacinacaoListView.setAdapter(vacinacaoAdapter);

                vacinacaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The static field is set before the intent starts so that it is already
                        // in place when VacinacaoListaActivity opens.
                        VacinacaoListaActivity.cadastroIndividual = (CadastroIndividual) parent.getItemAtPosition(position);
                        Intent intent = new Intent(getBaseContext(),VacinacaoListaActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // A load error gets the same empty-list toast as a null result and also leaves the
            // adapter null.
            Log.v("Components", "Erro ao carregar a lista", e);
            Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_listar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Takes the SearchView from the action_busca menu item.
        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();

        // Reaches the text field inside the SearchView through the support library's
        // search_src_text id, so its text and hint can be made white.
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setHintTextColor(getResources().getColor(R.color.white));
        // Links the view to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item selection is consumed by returning true, without acting on the id.
        item.getItemId();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // no adapter exists when the list could not be loaded
        if (vacinacaoAdapter != null) {
            // Filter.filter runs asynchronously, so the rows update after this returns. An empty
            // string is passed on like any other text.
            vacinacaoAdapter.getFilter().filter(newText);
        }
        return true;
    }
}

/*
 * Lists the individuals returned by CadastroIndividualCondicaoSaudeRepository.getAllHipertensos,
 * looking up each condition row's CadastroIndividual by id. A search box filters the list as text
 * is typed. initializeAdapters runs once, from onCreate, and the adapter it leaves behind is the
 * one that onQueryTextChange filters. Tapping a row stores the chosen individual in
 * HipertensaoListaActivity's static cadastroIndividual and opens that screen.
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
import br.com.nordatix.acsmobile.adapter.HipertensosAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.util.ArrayList;
import java.util.List;

public class HipertensaoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Set in onCreateOptionsMenu when the toolbar menu is built.
     */
    private MenuItem searchMenuItem;
    private SearchView searchView;
    HipertensosAdapter hipertensosAdapter;
    /**
     * Filled in initializeAdapters in the same order as the condition rows, and handed to the
     * adapter.
     */
    List<CadastroIndividual> cadastroIndividualList;
    ListView hipertensosListView;
    Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hipertensao);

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
        initializeAdapters();
    }

    private void initializeComponents() {
        hipertensosListView = (ListView) findViewById(R.id.lista_hipertensos);
    }

    private void initializeAdapters() {

        CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(HipertensaoActivity.this);
        CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(HipertensaoActivity.this);
        CadastroIndividual cadastroIndividual;

        try {

            List<CadastroIndividualCondicaoSaude> cadastroIndividualCondicaoSaudeList = cadastroIndividualCondicaoSaudeRepository.getAllHipertensos();
            // The list is created before the empty check, so it is non-null after this point even
            // when the method returns early.
            cadastroIndividualList = new ArrayList<>();
            if (cadastroIndividualCondicaoSaudeList == null || cadastroIndividualCondicaoSaudeList.isEmpty()) {
                Toast.makeText(HipertensaoActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
                return;
            }

            // One getById lookup is made per condition row, with no de-duplication. If two rows
            // carry the same individual id, that individual is added twice.
            for(CadastroIndividualCondicaoSaude condicaoSaude : cadastroIndividualCondicaoSaudeList) {

                // An exception from the repository or from this cast ends the loop and lands in
                // the catch below. Individuals added before the failure stay in the adapter of the
                // last completed pass.
                cadastroIndividual = (CadastroIndividual) cadastroIndividualRepository.getById(condicaoSaude.getIdCadastroIndividual());
                cadastroIndividualList.add(cadastroIndividual);

                if(cadastroIndividualCondicaoSaudeList == null) {
                    Toast.makeText(HipertensaoActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
                } else {

                    // The adapter is recreated on each pass over the growing list. After the last
                    // pass it holds every individual. A null or empty list is handled before the loop.
                    hipertensosAdapter =  new HipertensosAdapter(HipertensaoActivity.this, cadastroIndividualList);
                    hipertensosListView.setAdapter(hipertensosAdapter);

                    // The listener is set again on every pass, and the one from the last pass
                    // stays.
                    hipertensosListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Passed through a static field, set before the screen is started.
                            // HipertensaoCadastrarActivity later reads the same field when it
                            // saves a record.
                            HipertensaoListaActivity.cadastroIndividual = (CadastroIndividual) parent.getItemAtPosition(position);
                            Intent intent = new Intent(getBaseContext(), HipertensaoListaActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

        } catch (Exception e) {
            Log.v("Components", String.valueOf(e.getMessage()), e);
            // Errors reuse the empty-list message, and the exception itself goes only to the log
            // under the "Components" tag.
            Toast.makeText(HipertensaoActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // menu_listar supplies the action_busca item, whose action view is cast below to the
        // support SearchView.
        getMenuInflater().inflate(R.menu.menu_listar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();
        // search_src_text is the text field inside the appcompat SearchView. Its text and hint are
        // set to white so they show on the toolbar.
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setHintTextColor(getResources().getColor(R.color.white));

        // Binds the searchable configuration declared for this activity's own component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // This activity receives the query callbacks below.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item is reported as handled by returning true.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to the SearchView's default handling. Filtering has
        // already happened while typing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke. Which rows match is decided by the adapter's filter. The
        // adapter is only created when at least one record was loaded.
        if (hipertensosAdapter != null) {
            hipertensosAdapter.getFilter().filter(newText);
        }
        return true;
    }
}

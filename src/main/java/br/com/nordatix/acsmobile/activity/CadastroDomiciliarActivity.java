/*
 * Lists household registrations (CadastroDomiciliar) loaded from their repository, lets the user
 * narrow the list from a search view, and offers a floating button that opens the form for a new
 * record. Tapping a record loads its animals and families from their own repositories, then offers
 * Alterar, Visualizar and, when allowed, Excluir. The record and form mode reach
 * CadastroDomiciliarCadastrarActivity through its static fields abreAba, tagForm and
 * cadastroDomiciliar, which are set just before it is started. onResume repeats the button and
 * list setup, so the list reloads each time the screen comes back into view.
 */
package br.com.nordatix.acsmobile.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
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
import br.com.nordatix.acsmobile.adapter.CadastroDomiciliarAdapter;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarAnimalRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.text.ParseException;
import java.util.List;

/**
 * Implements OnQueryTextListener so the search view can send typed text to the adapter's filter.
 */
public class CadastroDomiciliarActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    Toolbar toolbar;
    /**
     * Holds the last list returned by getAll; it stays as it was when a reload returns null or
     * fails.
     */
    List<CadastroDomiciliar> cadastroDomiciliarList;
    /**
     * Stays null until a list has loaded once. onQueryTextChange checks for this before filtering.
     */
    public CadastroDomiciliarAdapter cadastroDomiciliarAdapter;
    ListView cadastroDomiciliarListView;
    FloatingActionButton cadastrar;
    CadastroDomiciliarRepository cadastroDomiciliarRepository;
    CadastroDomiciliarAnimalRepository cadastroDomiciliarAnimalRepository;
    CadastroDomiciliarFamiliaRepository cadastroDomiciliarFamiliaRepository;

    private SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_domiciliar);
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
            public void onClick(View view) {
                finish();
            }
        });

        // The item tap handler built in initializeComponents uses the animal and family
        // repositories. initializeRepositories sets them right after, so they are in place before
        // any tap can happen.
        initializeComponents();
        initializeAdapters();
        initializeRepositories();
    }

    /**
     * Despite its name, this only wires the floating button. The button opens the form in mode
     * TagForm.I with abreAba set to false, without touching the static cadastroDomiciliar field.
     */
    private void initializeAdapters() {
        cadastrar = (FloatingActionButton) findViewById(R.id.cadastrar_domicilio);
        cadastrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CadastroDomiciliarCadastrarActivity.abreAba = false;
                CadastroDomiciliarCadastrarActivity.tagForm = TagForm.I;
                Intent intent = new Intent(getBaseContext(), CadastroDomiciliarCadastrarActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads all records through the shared repository instance. A null result shows the empty-list
     * message and leaves any existing adapter in place.
     */
    private void initializeComponents() {
        cadastroDomiciliarRepository = CadastroDomiciliarRepository.getInstance(this);
        try {
            cadastroDomiciliarList = cadastroDomiciliarRepository.getAll();
            if (cadastroDomiciliarList == null) {
                Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            } else {
                initializeAdapter();
            }
        } catch (Exception e) {
            // Any load error is logged and shown, and the screen keeps whatever list it already had.
            Log.v("Adapter", "Erro ao carregar a lista", e);
            Toast.makeText(this, "Erro ao carregar a lista", Toast.LENGTH_LONG).show();
        }
    }

    private void initializeAdapter() {
        cadastroDomiciliarListView = (ListView) findViewById(R.id.lista_cadastro_domiciliar);
        // The adapter is built over the same list object that getAll returned.
        cadastroDomiciliarAdapter = new CadastroDomiciliarAdapter(this, cadastroDomiciliarList);
        cadastroDomiciliarListView.setAdapter(cadastroDomiciliarAdapter);
        cadastroDomiciliarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final CadastroDomiciliar cadastroDomiciliar = (CadastroDomiciliar) parent.getItemAtPosition(position);
                cadastroDomiciliar.getId();
                // Becomes true only when both child lookups finish without a ParseException.
                // Excluir is offered only in that case, so a record is never deleted while its
                // children are unknown.
                boolean filhosCarregados = false;
                try {
                    List<CadastroDomiciliarAnimal> animais = cadastroDomiciliarAnimalRepository.getByIdCadastroDomiciliar(cadastroDomiciliar.getId());
                    cadastroDomiciliar.setListaAnimais(animais);

                    List<CadastroDomiciliarFamilia> familias = cadastroDomiciliarFamiliaRepository.getByIdCadastroDomiciliar(cadastroDomiciliar.getId());
                    cadastroDomiciliar.setListaFamilias(familias);
                    filhosCarregados = true;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder alerta = new AlertDialog.Builder(CadastroDomiciliarActivity.this);
                alerta.setTitle("Titulo");
                alerta.setMessage("Escolha uma das opções");
                // Alterar opens the form in mode A and Visualizar opens it in mode V, both
                // carrying the record with whatever child lists were just loaded.
                alerta.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        abreTelaVisualizarAlterar(cadastroDomiciliar, TagForm.A);
                    }
                });

                alerta.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        abreTelaVisualizarAlterar(cadastroDomiciliar, TagForm.V);
                    }
                });
                // Delete is offered only when Sessao.getProducao() is not 1 and the children loaded.
                if (Sessao.getProducao() != 1 && filhosCarregados) {
                    alerta.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes children first: each animal and each family by its id, then
                            // the household record by its id. If any step throws, the remaining
                            // deletes are skipped and an error message is shown.
                            try {
                                if(cadastroDomiciliar.getListaAnimais() != null) {
                                    for (CadastroDomiciliarAnimal animal : cadastroDomiciliar.getListaAnimais()) {
                                        cadastroDomiciliarAnimalRepository.deleteByIdString(animal.getId());
                                    }
                                }
                                if(cadastroDomiciliar.getListaFamilias() != null){
                                    for (CadastroDomiciliarFamilia familia : cadastroDomiciliar.getListaFamilias()) {
                                        cadastroDomiciliarFamiliaRepository.deleteByIdString(familia.getId());
                                    }
                                }
                                cadastroDomiciliarRepository.deleteByIdCadastroDomiciliar(cadastroDomiciliar.getId());
                                // Calling onResume directly re-runs initializeAdapters and
                                // initializeComponents, which reloads the list without the deleted
                                // record.
                                onResume();
                            } catch (Exception e) {
                                Log.e("Erro: ", "Erro ao excluir o cadastro", e);
                                Toast.makeText(CadastroDomiciliarActivity.this, "Erro ao excluir o cadastro", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                AlertDialog alertDialog = alerta.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_listar, menu);
        // The search view gets white text and hint colors, the searchable configuration for this
        // activity, and this activity as its text listener.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();
        EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setTextColor(getResources().getColor(R.color.white));
        txtSearch.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    public void initializeRepositories() {
        cadastroDomiciliarAnimalRepository = CadastroDomiciliarAnimalRepository.getInstance(this);
        cadastroDomiciliarFamiliaRepository = CadastroDomiciliarFamiliaRepository.getInstance(this);
    }

    /**
     * Sets the three static fields before startActivity, because the record and mode are passed
     * only through them; the intent carries no extras.
     */
    public void abreTelaVisualizarAlterar(CadastroDomiciliar cadastroDomiciliar, TagForm tag) {
        CadastroDomiciliarCadastrarActivity.abreAba = false;
        CadastroDomiciliarCadastrarActivity.tagForm = tag;
        CadastroDomiciliarCadastrarActivity.cadastroDomiciliar = cadastroDomiciliar;
        Intent intent = new Intent(getBaseContext(), CadastroDomiciliarCadastrarActivity.class);
        startActivity(intent);
    }

    /**
     * Reports every menu selection as handled without acting on any of them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return true;
    }

    /**
     * onResume also runs right after onCreate, so on first start the button is wired twice and the
     * list is loaded twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initializeAdapters();
        initializeComponents();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView's default behavior. Filtering
        // happens on each text change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The adapter is only created when the list was loaded
        if (cadastroDomiciliarAdapter != null) {
            // The filter runs on every keystroke, not only on submit.
            cadastroDomiciliarAdapter.getFilter().filter(s);
        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

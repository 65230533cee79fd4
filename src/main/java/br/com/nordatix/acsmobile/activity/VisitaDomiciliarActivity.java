/*
 * Lists every home visit from VisitaDomiciliarRepository, filters it through the search box, and
 * on a tap offers to edit, view or, when Sessao.getProducao() is not 1, delete the visit. The list
 * is rebuilt in onResume, which runs after onCreate, on each return to the screen and after a
 * deletion. State is shared through static fields: motive ids in
 * VisitaDomiciliarMotivoVisitaFragment.idsMotivos are cleared or refilled here before another
 * screen opens, and abreTelaVisualizarAlterar hands the chosen visit, its motives and the mode to
 * VisitaDomiciliarCadastrarActivity through that class's static fields before starting it.
 */
package br.com.nordatix.acsmobile.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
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
import br.com.nordatix.acsmobile.adapter.VisitaDomiciliarAdapter;
import br.com.nordatix.acsmobile.fragment.VisitaDomiciliarMotivoVisitaFragment;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.model.VisitaDomiciliarMotivoVisita;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarMotivoVisitaRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class VisitaDomiciliarActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /*declaração de componentes locais*/
    Toolbar toolbar;
    ListView visitaDomiciliarListView;
    /**
     * Kept in a field so onQueryTextChange filters the same adapter the list shows; stays null if
     * loading failed or returned null.
     */
    VisitaDomiciliarAdapter visitaDomiciliarAdapter;
    List<VisitaDomiciliar> visitaDomiciliarList;
    FloatingActionButton cadastrar;

    private MenuItem searchMenuItem;
    private SearchView searchView;

    /*declaração de repositorios*/
    VisitaDomiciliarMotivoVisitaRepository visitaDomiciliarMotivoVisitaRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visita_domiciliar);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);
        toolbar.setSubtitleTextColor(android.graphics.Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /*Inicializações*/
        initializeComponents();
        initializeAdapters();
        // Runs after initializeAdapters without trouble, because the motive repository is only
        // used inside the click and delete handlers, which fire after onCreate has set it.
        initializeRepositories();
    }

    private void initializeComponents(){
        visitaDomiciliarListView = (ListView) this.findViewById(R.id.list_view_cadastro_individual);

        cadastrar = (FloatingActionButton) this.findViewById(R.id.btn_cadastrar_lista_visita_domiciliar);
        cadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears motive ids left from an earlier visit so the new-visit form starts with
                // none selected; this path sets none of VisitaDomiciliarCadastrarActivity's static
                // fields.
                VisitaDomiciliarMotivoVisitaFragment.idsMotivos.clear();
                Intent intent = new Intent(VisitaDomiciliarActivity.this.getBaseContext(),VisitaDomiciliarCadastrarActivity.class);
                VisitaDomiciliarActivity.this.startActivity(intent);
            }
        });
    }

    private void initializeAdapters(){

        VisitaDomiciliarRepository visitaDomiciliarRepository = VisitaDomiciliarRepository.getInstance(this);


        try{
            /*Limpa os ids dos motivos que estavam salvos*/
            VisitaDomiciliarMotivoVisitaFragment.idsMotivos.clear();

            // A null result shows the empty-list message and leaves the previous adapter in place.
            visitaDomiciliarList = visitaDomiciliarRepository.getAll();

            if(visitaDomiciliarList == null){
                Toast.makeText(this,getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            }else {
                visitaDomiciliarAdapter = new VisitaDomiciliarAdapter(this,visitaDomiciliarList);
                ListView v = (ListView) this.findViewById(R.id.list_view_visita_domiciliar);
                v.setAdapter(visitaDomiciliarAdapter);

                v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        VisitaDomiciliar visitaDomiciliar = (VisitaDomiciliar) parent.getItemAtPosition(position);

                        String idVisita = visitaDomiciliar.getId();

                        // Motives are read fresh on each tap and attached to the visit, so the
                        // edit, view and delete actions below all use this same list.
                        List<VisitaDomiciliarMotivoVisita> listaMotivosVisita = visitaDomiciliarMotivoVisitaRepository.getByIdVisitaDomiciliar(visitaDomiciliar.getId());
                        visitaDomiciliar.setListaMotivoVisitaEntity(listaMotivosVisita);

                        // Filled before the dialog opens, after clearing the ids of a visit whose
                        // dialog was dismissed.
                        VisitaDomiciliarMotivoVisitaFragment.idsMotivos.clear();
                        for (VisitaDomiciliarMotivoVisita v : listaMotivosVisita) {
                            VisitaDomiciliarMotivoVisitaFragment.idsMotivos.add(v.getIdMotivoVisita());
                        }

                        AlertDialog.Builder build = new AlertDialog.Builder(VisitaDomiciliarActivity.this);
                        build.setTitle("Titulo");
                        build.setMessage("Escolha uma das opções");
                        // Alterar and Visualizar both go through abreTelaVisualizarAlterar and
                        // differ only in the mode passed, A or V.
                        build.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(visitaDomiciliar,TagForm.A);
                            }
                        });

                        build.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(visitaDomiciliar,TagForm.V);
                            }
                        });

                        // Delete is offered only when Sessao.getProducao() is not 1; otherwise the
                        // dialog has just the other two buttons.
                        if(Sessao.getProducao()!=1) {
                            build.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {

                                        // Each motive row is deleted by its own id before the
                                        // visit; if one of them throws, the visit is kept, the
                                        // error toast appears and the list is not reloaded.
                                        if (visitaDomiciliar.getListaMotivoVisitaEntity() != null){

                                            for (VisitaDomiciliarMotivoVisita visitaDomiciliarMotivoVisitaEntity :visitaDomiciliar.getListaMotivoVisitaEntity()) {
                                                visitaDomiciliarMotivoVisitaRepository.deleteByIdString(visitaDomiciliarMotivoVisitaEntity.getId());
                                            }
                                        }

                                        visitaDomiciliarRepository.deleteByIdVisitaDomiciliar(visitaDomiciliar.getId());
                                        // Calling onResume directly reruns initializeAdapters, so
                                        // the deleted visit drops out of the list.
                                        onResume();//atualiza a tela

                                    } catch (Exception e) {
                                        Toast.makeText(VisitaDomiciliarActivity.this, "Erro ao excluir a visita", Toast.LENGTH_LONG).show();
                                        Log.e("Erro: ", "Erro ao excluir a visita", e);
                                    }
                                }
                            });
                        }

                        AlertDialog alerta = build.create();

                        alerta.show();
                    }
                });
            }

        }catch(Exception ex){
            // Any load failure only logs and shows a toast; the list keeps whatever adapter it
            // had.
            Log.v("Adapter", "Erro ao carregar a lista", ex);
            Toast.makeText(VisitaDomiciliarActivity.this, "Erro ao carregar a lista", Toast.LENGTH_LONG).show();
        }
    }

    public void initializeRepositories(){
        this.visitaDomiciliarMotivoVisitaRepository = VisitaDomiciliarMotivoVisitaRepository.getInstance(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        initializeAdapters();
    }

    public void abreTelaVisualizarAlterar(VisitaDomiciliar visitaDomiciliar, TagForm pTagform){
        // The visit, its motives and the mode travel through static fields, so all are set before
        // startActivity; abreAba is set to false on every view or edit opening.
        VisitaDomiciliarCadastrarActivity.abreAba = false;
        VisitaDomiciliarCadastrarActivity.tagForm = pTagform;
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar = visitaDomiciliar;
        VisitaDomiciliarCadastrarActivity.listaVisitaDomiciliarMotivoVisita = visitaDomiciliar.getListaMotivoVisitaEntity();
        startActivity(new Intent(this.getBaseContext(), VisitaDomiciliarCadastrarActivity.class));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_listar, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();
        // The search text view is reached by the appcompat id search_src_text so its text and hint
        // can be made white.
        EditText txtSearch = ((EditText)searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text));
        txtSearch.setTextColor(getResources().getColor(R.color.white));
        txtSearch.setHintTextColor(getResources().getColor(R.color.white));

        // Registers this activity as the query listener; filtering happens in onQueryTextChange.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_backup:
                Toast.makeText(this, "BACKUP", Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_sair:
                Toast.makeText(this, "SAIR", Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_sobre:
                Toast.makeText(this, "HOME", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since the list
        // already filters while typing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke; with no adapter, after a failed or null load, typing does
        // nothing.
        if (visitaDomiciliarAdapter != null) {
            visitaDomiciliarAdapter.getFilter().filter(newText);
        }
        return true;
    }
}

/*
 * Lists every CadastroIndividual from CadastroIndividualRepository in a ListView and narrows it
 * through the adapter's filter as the user types in the toolbar SearchView. Tapping a row loads
 * its CondicaoSaude, SocioDemografico and SituacaoRua sections into the record, then opens a
 * dialog to change, view or delete it. Change and view open CadastroIndividualCadastrarActivity,
 * and data reaches it only through that activity's static fields, which are set before
 * startActivity. The list is rebuilt on each onResume, so returning from the form or finishing a
 * delete shows current data. Deletion removes each section's child rows first, then the section,
 * then the record itself.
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
import br.com.nordatix.acsmobile.adapter.CadastroIndividualAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRenal;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRespiratoria;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRua;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaAcessoHigiene;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaOrigemAlimentacao;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemografico;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoResponsavelCrianca;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaRenalRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaAcessoHigieneRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoDeficienciaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoResponsavelCriancaRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.text.ParseException;
import java.util.List;

public class CadastroIndividualActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    //Toolbar
    Toolbar toolbar;
    //Componentes
    public CadastroIndividualAdapter cadastroIndividualAdapter;
    /**
     * Holds the result of the last getAll call; initializeAdapters replaces it on each reload and
     * builds a new adapter from it.
     */
    List<CadastroIndividual> cadastroIndividualList;
    /**
     * Looked up in initializeComponents and again in initializeAdapters before the adapter is set
     * on it.
     */
    ListView cadastroIndividualListView;
    FloatingActionButton cadastrar;

    /**
     * Both search fields are filled in onCreateOptionsMenu, where this activity is registered as
     * the query listener.
     */
    private MenuItem searchMenuItem;
    private SearchView searchView;

    //Repositories
    CadastroIndividualRepository cadastroIndividualRepository;
    /**
     * The repositories from here down are assigned in initializeRepositories and read only inside
     * the row-tap and delete listeners; the one declared just above is assigned in
     * initializeAdapters instead.
     */
    CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository;
    CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository;
    CadastroIndividualCondicaoSaudeDoencaRenalRepository cadastroIndividualCondicaoSaudeDoencaRenalRepository;
    CadastroIndividualCondicaoSaudeDoencaCardiacaRepository cadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
    CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository;
    CadastroIndividualSocioDemograficoDeficienciaRepository cadastroIndividualSocioDemograficoDeficienciaRepository;
    CadastroIndividualSocioDemograficoResponsavelCriancaRepository cadastroIndividualSocioDemograficoResponsavelCriancaRepository;
    CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository;
    CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository;
    CadastroIndividualSituacaoRuaAcessoHigieneRepository cadastroIndividualSituacaoRuaAcessoHigieneRepository;


    //OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_individual);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // The employee name is read from Sessao once, when the activity is created, and is not
        // refreshed on later resumes.
        toolbar.setSubtitle(" Usuario: "  + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        // The navigation icon acts as back: a click calls onBackPressed, which leaves this screen
        // as the system back key would.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initializeRepositories runs after the first list load; this order works because the
        // repository fields are used only inside click listeners, which run on the UI thread after
        // onCreate has returned. onResume follows onCreate and calls initializeAdapters again, so
        // the list is read twice on first start.
        initializeComponents();
        initializeAdapters();
        initializeRepositories();

    }

    private void initializeComponents(){

        cadastroIndividualListView = (ListView) findViewById(R.id.list_view_cadastro_individual);

        cadastrar = (FloatingActionButton) findViewById(R.id.cadastrar);
        // Starts a new record: abreAba is set to false and tagForm to TagForm.I on
        // CadastroIndividualCadastrarActivity before startActivity, because these static fields
        // are the only data passed and the Intent carries no extras.
        cadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CadastroIndividualCadastrarActivity.abreAba = false;
                CadastroIndividualCadastrarActivity.tagForm = TagForm.I;
                Intent intent = new Intent(getBaseContext(), CadastroIndividualCadastrarActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads the whole list from the repository and builds a new adapter each time. It is called
     * from onCreate, from onResume and after a delete. Any exception is logged and shown in a
     * toast, which leaves
     * the previous adapter, or none, in place.
     */
    private void initializeAdapters(){
        // The repository is fetched here rather than in initializeRepositories, so the first load,
        // which runs before that method, already has it.
        cadastroIndividualRepository = CadastroIndividualRepository.getInstance(this);
        try {
            cadastroIndividualList = cadastroIndividualRepository.getAll();

            // A null result shows the empty-list message and leaves the list view with whatever
            // adapter and listener it had before; an empty non-null list still gets a new, empty
            // adapter and no message.
            if(cadastroIndividualList == null){
                Toast.makeText(CadastroIndividualActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            } else {
                cadastroIndividualAdapter = new CadastroIndividualAdapter(this,cadastroIndividualList);
                cadastroIndividualListView = (ListView) findViewById(R.id.list_view_cadastro_individual);
                cadastroIndividualListView.setAdapter(cadastroIndividualAdapter);
                // A new listener is attached on every successful reload and replaces the previous
                // one, since a ListView keeps a single item click listener.
                cadastroIndividualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Declared final so the dialog button listeners below can capture it.
                        final CadastroIndividual cadastroIndividual = (CadastroIndividual) parent.getItemAtPosition(position);

                        String idCadastroIndividual = cadastroIndividual.getId();

                        // The three sections are loaded only on tap, not with the list. If a
                        // ParseException is thrown, it is printed, a message is shown and the
                        // dialog does not open.
                        try {
                            // Each getByIdCadastroIndividual result is cast to its section type
                            // and stored on the list item object itself, so the sections stay
                            // attached to it until the next reload; the delete branch tests each
                            // one for null before using it.
                            cadastroIndividual.setCondicaoSaude((CadastroIndividualCondicaoSaude)
                                    cadastroIndividualCondicaoSaudeRepository.getByIdCadastroIndividual(idCadastroIndividual,CadastroIndividualActivity.this));
                            cadastroIndividual.setSocioDemografico((CadastroIndividualSocioDemografico)
                                    cadastroIndividualSocioDemograficoRepository.getByIdCadastroIndividual(idCadastroIndividual,CadastroIndividualActivity.this));
                            cadastroIndividual.setSituacaoRua((CadastroIndividualSituacaoRua)
                                    cadastroIndividualSituacaoRuaRepository.getByIdCadastroIndividual(idCadastroIndividual,CadastroIndividualActivity.this));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(CadastroIndividualActivity.this, "Erro ao carregar o cadastro", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The dialog is rebuilt on every tap and has two or three buttons
                        // depending on Sessao.getProducao().
                        AlertDialog.Builder alerta = new AlertDialog.Builder(CadastroIndividualActivity.this);
                        alerta.setTitle("Titulo");
                        alerta.setMessage("Escolha uma das opções");
                        // Alterar opens the form with TagForm.A and Visualizar with TagForm.V;
                        // both pass the sections just loaded above.
                        alerta.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(cadastroIndividual,TagForm.A);
                            }
                        });
                        alerta.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(cadastroIndividual,TagForm.V);
                            }
                        });
                        // The Excluir button is added only when Sessao.getProducao() returns a
                        // value other than 1; with 1 the record cannot be deleted from this
                        // screen.
                        if (Sessao.getProducao() != 1)
                            alerta.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion runs from the leaves up: for each section present,
                                    // its child list rows go first, then the section row, and the
                                    // CadastroIndividual row last. A null section is skipped
                                    // together with its children, and a null child list skips only
                                    // that loop.
                                    try {
                                        if(cadastroIndividual.getSocioDemografico()!=null) {
                                            if (cadastroIndividual.getSocioDemografico().getListaTipoDeficiencia() != null) {
                                                for (CadastroIndividualSocioDemograficoDeficiencia cade : cadastroIndividual.getSocioDemografico().getListaTipoDeficiencia()) {
                                                    // Each child delete is keyed by the SocioDemografico
                                                    // id carried in the child element, not by the
                                                    // child's own id.
                                                    cadastroIndividualSocioDemograficoDeficienciaRepository.deleteByIdSocioDemografico(cade.getIdCadastroIndividualSocioDemografico());
                                                }
                                            }
                                            if (cadastroIndividual.getSocioDemografico().getListaResponsavelCrianca() != null) {
                                                for (CadastroIndividualSocioDemograficoResponsavelCrianca cadrc : cadastroIndividual.getSocioDemografico().getListaResponsavelCrianca()) {
                                                    cadastroIndividualSocioDemograficoResponsavelCriancaRepository.deleteByIdSocioDemografico(cadrc.getIdCadastroIndividualSocioDemografico());
                                                }
                                            }
                                            cadastroIndividualSocioDemograficoRepository.deleteByIdCadastroIndividual(cadastroIndividual.getId());
                                        }
                                        if(cadastroIndividual.getCondicaoSaude()!=null) {
                                            if (cadastroIndividual.getCondicaoSaude().getListaDoencaRenal() != null) {
                                                for (CadastroIndividualCondicaoSaudeDoencaRenal cadre : cadastroIndividual.getCondicaoSaude().getListaDoencaRenal()) {
                                                    // DoencaRenal, DoencaRespiratoria and DoencaCardiaca
                                                    // rows are removed by the CondicaoSaude id stored in
                                                    // each element, before the CondicaoSaude row itself.
                                                    cadastroIndividualCondicaoSaudeDoencaRenalRepository.deleteByIdCondicaoSaude(cadre.getIdCondicaoSaude());
                                                }
                                            }
                                            if (cadastroIndividual.getCondicaoSaude().getListaDoencaRespiratoria() != null) {
                                                for (CadastroIndividualCondicaoSaudeDoencaRespiratoria candre : cadastroIndividual.getCondicaoSaude().getListaDoencaRespiratoria()) {
                                                    cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.deleteByIdCondicaoSaude(candre.getIdCondicaoSaude());
                                                }
                                            }
                                            if (cadastroIndividual.getCondicaoSaude().getListaDoencaCardiaca() != null) {
                                                for (CadastroIndividualCondicaoSaudeDoencaCardiaca cadca : cadastroIndividual.getCondicaoSaude().getListaDoencaCardiaca()) {
                                                    cadastroIndividualCondicaoSaudeDoencaCardiacaRepository.deleteByIdCondicaoSaude(cadca.getIdCondicaoSaude());
                                                }
                                            }
                                            cadastroIndividualCondicaoSaudeRepository.deleteByIdCadastroIndividual(cadastroIndividual.getId());
                                        }
                                        if(cadastroIndividual.getSituacaoRua()!=null) {
                                            if (cadastroIndividual.getSituacaoRua().getListaAcessoHigiene() != null) {
                                                for (CadastroIndividualSituacaoRuaAcessoHigiene cadra : cadastroIndividual.getSituacaoRua().getListaAcessoHigiene()) {
                                                    // AcessoHigiene and OrigemAlimentacao rows are
                                                    // removed by the SituacaoRua id stored in each
                                                    // element, before the SituacaoRua row itself.
                                                    cadastroIndividualSituacaoRuaAcessoHigieneRepository.deleteByIdSituacaoRua(cadra.getIdCadastroIndividualSituacaoRua());
                                                }
                                            }
                                            if (cadastroIndividual.getSituacaoRua().getListaOrigemAlimentacao() != null) {
                                                for (CadastroIndividualSituacaoRuaOrigemAlimentacao cadroa : cadastroIndividual.getSituacaoRua().getListaOrigemAlimentacao()) {
                                                    cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.deleteByIdSituacaoRua(cadroa.getIdCadastroIndividualSituacaoRua());
                                                }
                                            }
                                            cadastroIndividualSituacaoRuaRepository.deleteByIdCadastroIndividual(cadastroIndividual.getId());
                                        }
                                        // The record itself is deleted only after all three
                                        // section branches have run without throwing.
                                        cadastroIndividualRepository.deleteByIdCadastroIndividual(cadastroIndividual.getId());
                                        // Calls onResume directly so initializeAdapters rebuilds
                                        // the list and the deleted row disappears.
                                        onResume();
                                    }catch (Exception e){
                                        // Any failure stops the remaining deletes; the ones
                                        // already issued are not reverted in this method, and the
                                        // list is not reloaded.
                                        Log.e("Erro: ", "Erro ao excluir o cadastro", e);
                                        Toast.makeText(CadastroIndividualActivity.this, "Erro ao excluir o cadastro", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        alerta.create().show();
                    }
                });
            }

        }catch (Exception e){
            Log.v("Adapter", "Erro ao carregar a lista", e);
            Toast.makeText(CadastroIndividualActivity.this, "Erro ao carregar a lista", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Obtains each section and child repository through getInstance with this activity as context;
     * onCreate calls it once, after the first list load.
     */
    public void initializeRepositories(){
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository = CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaRenalRepository = CadastroIndividualCondicaoSaudeDoencaRenalRepository.getInstance(this);
        cadastroIndividualSocioDemograficoRepository = CadastroIndividualSocioDemograficoRepository.getInstance(this);
        cadastroIndividualSocioDemograficoResponsavelCriancaRepository = CadastroIndividualSocioDemograficoResponsavelCriancaRepository.getInstance(this);
        cadastroIndividualSocioDemograficoDeficienciaRepository = CadastroIndividualSocioDemograficoDeficienciaRepository.getInstance(this);
        cadastroIndividualSituacaoRuaRepository = CadastroIndividualSituacaoRuaRepository.getInstance(this);
        cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository = CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.getInstance(this);
        cadastroIndividualSituacaoRuaAcessoHigieneRepository = CadastroIndividualSituacaoRuaAcessoHigieneRepository.getInstance(this);
    }
    /**
     * Inflates menu_listar and turns its action_busca item into a SearchView whose query changes
     * are sent to this activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_listar, menu);

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_busca);
        searchView = (SearchView) searchMenuItem.getActionView();

        //Busca color texto
        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setHintTextColor(getResources().getColor(R.color.white));

        // Binds the search configuration declared for this component, taken from the SearchManager
        // system service.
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
    /**
     * Runs after onCreate and on each return to this screen, for example back from
     * CadastroIndividualCadastrarActivity, so the list reflects inserts, changes and deletes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initializeAdapters();
    }
    /**
     * Copies the record and its three sections into the static fields of
     * CadastroIndividualCadastrarActivity before starting it; the tag selects the form mode, A
     * from Alterar and V from Visualizar. The Intent carries no extras, so these fields are the
     * only data passed.
     */
    public void abreTelaVisualizarAlterar(CadastroIndividual cadastroIndividual,TagForm tag){
        CadastroIndividualCadastrarActivity.abreAba = false;

        CadastroIndividualCadastrarActivity.tagForm = tag;

        CadastroIndividualCadastrarActivity.cadastroIndividualIdentificacao = cadastroIndividual;

        CadastroIndividualCadastrarActivity.cadastroIndividualCondicaoSaude = cadastroIndividual.getCondicaoSaude();

        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico = cadastroIndividual.getSocioDemografico();

        CadastroIndividualCadastrarActivity.cadastroIndividualSituacaoRua = cadastroIndividual.getSituacaoRua();

        Intent intent = new Intent(getBaseContext(),CadastroIndividualCadastrarActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke against the adapter built by the last initializeAdapters
        // call, if one exists.
        if (cadastroIndividualAdapter != null) {
            cadastroIndividualAdapter.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour; filtering
     * already happened in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}

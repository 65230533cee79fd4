/*
 * Runs the household registration screen, a three-tab form held in a ViewPager, and keeps its
 * mode, model and id maps in static fields so other classes can read and fill them while it is
 * open. The save button copies both form fragments into the static model, validates both, and
 * stores the household through its repository. It then replaces the household's stored animal and
 * family rows. Leaving by back or save calls cleanFields, which resets the static mode and model
 * for the next use.
 */
package br.com.nordatix.acsmobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.CadastroDomiciliarCadastrarPageAdapter;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarCondicaoMoradiaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarLocalizacaoFragment;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarAnimalRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CadastroDomiciliarCadastrarActivity extends AppCompatActivity  implements AlertDialogFragment.AlertDialogListener  {

    private TabLayout tabLayout;
    /**
     * Static so the static abreAbaInicial can switch tabs from outside the activity; onDestroy
     * nulls it only while it still points at this instance's pager.
     */
    private static ViewPager viewPager;
    private CadastroDomiciliarCadastrarPageAdapter pageAdapter;
    private Toolbar toolbar;

    public static TagForm tagForm;

    /**
     * Shared household model that outlives a single activity instance until cleanFields replaces
     * it; the family activity appends its families to this object's list.
     */
    public static CadastroDomiciliar cadastroDomiciliar = new CadastroDomiciliar();

    /**
     * Both maps are reset in every onCreate, with ids set to 0 and strings to empty.
     */
    public static Map<String, Integer> idMap = new HashMap<>();
    public static Map<String, String> idMapString = new HashMap<>();

    public static boolean abreAba;

    FloatingActionButton btnSalvarCadastroDomiciliar;

    CadastroDomiciliarRepository cadastroDomiciliarRepository = CadastroDomiciliarRepository.getInstance(this);
    CadastroDomiciliarAnimalRepository cadastroDomiciliarAnimalRepository;
    CadastroDomiciliarFamiliaRepository cadastroDomiciliarFamiliaRepository;

    @Override
    public void onBackPressed() {

        // Any mode other than V, null included, asks before leaving; only the dialog's positive
        // button really goes back.
        if (tagForm != TagForm.V){
            String msg = "inserindo um novo registro";
            if (tagForm == TagForm.A){
                msg = "alterando um cadastro";
            }
            AlertDialogFragment fragment =
                    new AlertDialogFragment("Você está " + msg + ". Se sair agora todas as alterações serão perdidas. " +
                            "Deseja realmente sair?", "Deseja sair?");
            fragment.show(getSupportFragmentManager(), "missiles");
        } else {
            cleanFields();
            super.onBackPressed();

        }
    }
    @Override
    public void onDialogNegativeClick(DialogFragment fragment) {
    }

    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // Static state is cleared before leaving so the next opening of this screen starts from a
        // fresh model.
        cleanFields();
        super.onBackPressed();

    }


    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // This covers tab to page; page to tab is kept in step by the
            // TabLayoutOnPageChangeListener added in onCreate.
            viewPager.setCurrentItem(tab.getPosition(), true);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro_domiciliar_cadastrar);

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

        idMap.put("idSituacaoMoradia", 0);
        idMap.put("idLocalizacao", 0);
        idMap.put("idTipoImovel", 0);
        idMap.put("idTipoDomicilio", 0);
        idMap.put("idCondicaoPosseTerra", 0);
        idMap.put("idTipoAcessoDomicilio", 0);
        idMap.put("idTipoMaterialConstrucao", 0);
        idMap.put("idAbastecimentoAgua", 0);
        idMap.put("idTratamentoAgua", 0);
        idMap.put("idFormaEscoamento", 0);
        idMap.put("idSaudeDestinoLixo", 0);

        idMapString.put("idBairro", "");
        idMapString.put("idLogradouro", "");


        // The list must exist before the family activity adds to it, and before save iterates it.
        if (cadastroDomiciliar.getListaFamilias() == null){
            cadastroDomiciliar.setListaFamilias(new ArrayList<>());
        }

        // In insert mode, families left over from an earlier session on the shared model are
        // dropped.
        if (tagForm == TagForm.I){
            cadastroDomiciliar.getListaFamilias().clear();
        }



        btnSalvarCadastroDomiciliar = (FloatingActionButton) findViewById(R.id.btn_salvar_cadastro_domiciliar);
        btnSalvarCadastroDomiciliar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fragment fields are copied into the static model before validation, so validate
                // sees the current input.
                CadastroDomiciliarLocalizacaoFragment.setModels();
                CadastroDomiciliarCondicaoMoradiaFragment.setModels();

                // Both results are computed before the if, so both validations run even when the
                // first one fails.
                boolean validado = CadastroDomiciliarCondicaoMoradiaFragment.validate();
                boolean validadoLocalizacao = CadastroDomiciliarLocalizacaoFragment.validate();


                // aqui temos que salvar o registro do cadastro domiciliar
                // e, após, temos que salvar os animais e integrantes das familias
                if (validado && validadoLocalizacao){

                    // A missing id marks a first save: it gets a creation date and an id made of
                    // the CNES code, a dash and a random UUID, e.g. code 2 gives "2-<uuid>". Later
                    // saves keep that id and only refresh the update date.
                    if (cadastroDomiciliar.getId() == null){
                        cadastroDomiciliar.setDataCadastro(Calendar.getInstance().getTime());
                        cadastroDomiciliar.setId(Sessao.getCodigoCnes()+"-"+UUID.randomUUID().toString());
                    }

                    cadastroDomiciliar.setDataUpdate(Calendar.getInstance().getTime());
                    cadastroDomiciliar.setStatusRegistro(1);
                    cadastroDomiciliar.setIdFuncionario(Sessao.getIdFuncionarioLogado());
                    cadastroDomiciliar.setIdMicroarea(Sessao.getMicroArea());
                    cadastroDomiciliar.setIdMunicipio(Sessao.getIdMunicipio());

                    // The household row is written first because the animal and family rows below
                    // are keyed by its id.
                    cadastroDomiciliarRepository.insertOrUpdate(cadastroDomiciliar);

                    List<CadastroDomiciliarAnimal> listaAnimais = cadastroDomiciliar.getListaAnimais();
                    // Children are replaced, not merged: all stored rows for this household are
                    // deleted and each item is reinserted with a new random id. A null list leaves
                    // stored rows untouched, while an empty list deletes them all.
                    if (listaAnimais != null) {
                        cadastroDomiciliarAnimalRepository.deleteByIdCadastroDomiciliar(cadastroDomiciliar.getId());
                        for (CadastroDomiciliarAnimal integrante: listaAnimais) {

                                                        integrante.setIdCadastroDomiciliar(cadastroDomiciliar.getId());
                            integrante.setDataUpdate(Calendar.getInstance().getTime());
                            integrante.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                            integrante.setStatusRegistro(1);
                            cadastroDomiciliarAnimalRepository.insertOrUpdate(integrante);
                        }
                    }
                    List<CadastroDomiciliarFamilia> listaFamilias = cadastroDomiciliar.getListaFamilias();
                    if (listaFamilias != null) {
                        cadastroDomiciliarFamiliaRepository.deleteByIdCadastroDomiciliar(cadastroDomiciliar.getId());
                        for (CadastroDomiciliarFamilia integrante: listaFamilias) {

                                                        integrante.setIdCadastroDomiciliar(cadastroDomiciliar.getId());
                            integrante.setDataUpdate(Calendar.getInstance().getTime());
                            integrante.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                            integrante.setStatusRegistro(1);
                            cadastroDomiciliarFamiliaRepository.insertOrUpdate(integrante);
                        }
                    }
                    // The static model is reset before finish so nothing carries over to the next
                    // registration.
                    cleanFields();
                    CadastroDomiciliarCadastrarActivity.this.finish();
                }

            }
        });


        // Any exception while building the tabs is only logged, and onCreate goes on to set up the
        // repositories.
        try {
            tabLayout = (TabLayout) findViewById(R.id.tab_layout_cadastro_domiciliar);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_localizacao)));
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_location);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_condicao_moradia)));
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_build);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_familia)));
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_family);
            tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);

            viewPager = (ViewPager) findViewById(R.id.pager_domiciliar);

            pageAdapter = new CadastroDomiciliarCadastrarPageAdapter
                    (getSupportFragmentManager(), tabLayout.getTabCount());

            viewPager.setAdapter(pageAdapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // The form opens on the second tab (index 1), not the first.
            viewPager.setCurrentItem(1);

            tabLayout.addOnTabSelectedListener(tabSelectedListener);

        } catch (Exception e){
            Log.e("CADASTRO DOMICILIAR - ", "CADASTRAR" + e.getMessage());
        }

        // The animal and family repositories are fetched at the end of onCreate; the save handler
        // uses them.
        initializeRepositories();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static pager; it is cleared only when it
        // is this activity's own view.
        if (viewPager == findViewById(R.id.pager_domiciliar)) {
            viewPager = null;
        }
    }

    public void initializeRepositories() {
        cadastroDomiciliarAnimalRepository = CadastroDomiciliarAnimalRepository.getInstance(this);
        cadastroDomiciliarFamiliaRepository = CadastroDomiciliarFamiliaRepository.getInstance(this);
    }

    /**
     * Resets the mode and model only; idMap and idMapString keep their values until the next
     * onCreate.
     */
    public  static void cleanFields(){
        tagForm = null;
        cadastroDomiciliar = new CadastroDomiciliar();
    }

    /**
     * Does nothing when no live pager is registered, e.g. after onDestroy.
     */
    public static void abreAbaInicial(int index){
        if (viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }




}

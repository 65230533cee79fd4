/*
 * Runs a four-tab individual registration form (identification, socio-demographic, health
 * condition, street situation) and saves it to local repositories. Form state lives in public
 * static fields so other classes can reach it, and the fragment classes are driven through their
 * static setModel/setModels and validate methods. On save, each tab's values are copied in and all
 * four tabs are validated. Then the parent record is written first, followed by each section and
 * its child lists, which are rebuilt from scratch. Leaving goes through a confirmation dialog
 * unless the form is in view mode, and cleanFields resets the static state so the next opening
 * starts empty.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.CadastroIndividualCadastrarPageAdapter;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualCondicaoSaudeFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualIdentificacaoFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSituacaoRuaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSocioDemograficoFragment;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements AlertDialogListener so the exit confirmation dialog opened in onBackPressed reports
 * the user's choice back through onDialogPositiveClick and onDialogNegativeClick.
 */
public class CadastroIndividualCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * Static map of selected Integer ids keyed by field name. onCreate puts every key back to 0
     * each time the activity is created, so choices from an earlier form do not carry over into a
     * new one.
     */
    public static Map<String, Integer> idMap = new HashMap<>();
    /**
     * Kept apart from idMap because its value is a String id rather than an Integer. onCreate
     * resets its single key alongside idMap.
     */
    public static Map<String, String> idMapResponsavel = new HashMap<>();

    public FloatingActionButton btnSalvar;

    public static TagForm tagForm;

    public static CadastroIndividual cadastroIndividual = new CadastroIndividual();
    /**
     * Parent record saved before every section, because each section copies its id. A null id
     * marks a record that has never been saved, and the save path then assigns the creation date
     * and a new id.
     */
    public static CadastroIndividual cadastroIndividualIdentificacao = new CadastroIndividual(); // IDENTIFICAÇÃO

    /**
     * Obtained when the activity object is constructed, unlike the section repositories, which
     * initializeRepositories fetches in onCreate.
     */
    CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(this);

    /**
     * Static section model whose child lists are rewritten on every save. The health-condition and
     * street-situation models below follow the same pattern, and cleanFields replaces all three.
     */
    public static CadastroIndividualSocioDemografico cadastroIndividualSocioDemografico = new CadastroIndividualSocioDemografico(); // SOCIOD
    CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository;
    CadastroIndividualSocioDemograficoResponsavelCriancaRepository cadastroIndividualSocioDemograficoResponsavelCriancaRepository;
    CadastroIndividualSocioDemograficoDeficienciaRepository cadastroIndividualSocioDemograficoDeficienciaRepository;

    public static CadastroIndividualCondicaoSaude cadastroIndividualCondicaoSaude = new CadastroIndividualCondicaoSaude(); // CONDICAO SAUDE
    CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository;
    CadastroIndividualCondicaoSaudeDoencaCardiacaRepository cadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
    CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository;
    CadastroIndividualCondicaoSaudeDoencaRenalRepository cadastroIndividualCondicaoSaudeDoencaRenalRepository;

    public static CadastroIndividualSituacaoRua cadastroIndividualSituacaoRua = new CadastroIndividualSituacaoRua(); // SITUACAO RUA
    CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository;
    CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository;
    CadastroIndividualSituacaoRuaAcessoHigieneRepository cadastroIndividualSituacaoRuaAcessoHigieneRepository;

    public static boolean abreAba;


    private Toolbar toolbar;
    /**
     * Static so that the static abreAbaInicial can reach the pager. onDestroy clears both fields.
     */
    private static TabLayout tabLayout;
    private static ViewPager viewPager;
    private CadastroIndividualCadastrarPageAdapter pageAdapter;

    @Override
    protected void onDestroy() {
        // The statics are cleared only when the pager still holds this instance's adapter. If a
        // newer instance has already replaced viewPager, its references stay intact.
        if (viewPager != null && viewPager.getAdapter() == pageAdapter) {
            tabLayout = null;
            viewPager = null;
        }
        super.onDestroy();
    }

    /**
     * Moves the pager to the tapped tab with a smooth scroll. Together with the
     * TabLayoutOnPageChangeListener added in onCreate, this keeps tabs and pages in step in both
     * directions.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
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
    public void onBackPressed() {
        // Every mode except V, including null after cleanFields, asks for confirmation before
        // leaving. For example, mode A builds the text "Você está alterando um cadastro. ...", and
        // any other non-V mode uses "inserindo um novo registro". The actual exit then happens in
        // onDialogPositiveClick.
        if(tagForm != TagForm.V){
            String s = "";
            if (tagForm == TagForm.A) {
                s = "alterando um cadastro";
            } else {
                s = "inserindo um novo registro";
            }

            AlertDialogFragment dialog = new AlertDialogFragment("Você está " + s + ". Se sair agora todas as alterações serão perdidas. Deseja realmente sair?", "Deseja sair?");
            dialog.show(getSupportFragmentManager(), "missiles");
        }else{
            // View mode has nothing to lose, so the static state is reset and the activity closes
            // without a dialog.
            cleanFields();
            super.onBackPressed();
        }
    }

    /**
     * Calls super.onBackPressed directly rather than this class's override, so confirming does not
     * open the dialog a second time. The static state is cleared before closing.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        cleanFields();
        super.onBackPressed();
    }

    /**
     * Left empty: the dialog closes and the form stays open with its data untouched.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cadastro_individual_cadastrar);

        // Each key the form uses is put back to 0 here. This runs on every creation, before the
        // fragments built by the pager can read the map.
        idMap.put("idRaca", 0);
        idMap.put("idSexo", 0);
        idMap.put("idEtnia", 0);
        idMap.put("idNacionalidade", 0);
        idMap.put("idPaisNascimento", 0);
        idMap.put("idMunicipio", 0);
        idMapResponsavel.put("idResponsavelFamiliar", "");
        idMap.put("idRelacaoParentesco", 0);
        idMap.put("idCbo", 0);
        idMap.put("idCursoMaisElevado", 0);
        idMap.put("idSituacaoMercadoTrabalho", 0);
        idMap.put("idComunidadeTradicional", 0);

        idMap.put("idOrientacaoSexual", 0);
        idMap.put("idIdentidadeGenero", 0);


        idMap.put("idMotivoSaidaCadastro", 0);
        idMap.put("idConsideracaoPeso", 0);

        idMap.put("idTempoSituacaoRua", 0);
        idMap.put("idVezesAlimentacao", 0);

        idMap.put("idRelacaoParentescoSituacaoRua", 0);


        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // The subtitle shows the logged-in employee's name, taken from Sessao.
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's navigation icon goes through the same onBackPressed as the system back
        // key, so it gets the same confirmation rules.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before the save button can be pressed, because the click handler uses every
        // section and child repository fetched here.
        initializeRepositories();

        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_cadastro_individual);

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four tabs copy their values into the models before any validation runs, so
                // each validate sees current data.
                CadastroIndividualIdentificacaoFragment.setModel();
                CadastroIndividualSocioDemograficoFragment.setModel();
                CadastroIndividualCondicaoSaudeFragment.setModels();
                CadastroIndividualSituacaoRuaFragment.setModels();

                // Each validate result is stored in its own variable before the results are
                // combined. Every tab is therefore checked, and can flag its own errors, even when
                // another tab has already failed.
                boolean isTab4 = CadastroIndividualSituacaoRuaFragment.validate();
                boolean isTab3 = CadastroIndividualCondicaoSaudeFragment.validate();
                boolean isTab2 = CadastroIndividualSocioDemograficoFragment.validate();
                boolean isTab1 = CadastroIndividualIdentificacaoFragment.validate();

                // Nothing is written unless all four tabs pass. On failure this code shows no
                // message of its own and keeps the form open.
                if (isTab1 && isTab2 && isTab3 && isTab4) {


                    /** IDENTIFICAÇÂO USUÁRIO */
                    {
                        // A record that has never been saved gets its creation date and an id made
                        // of Sessao.getCodigoCnes(), a hyphen and a random UUID. For example, a
                        // code X gives "X-" followed by the 36-character UUID text.
                        if (cadastroIndividualIdentificacao.getId() == null) {
                            cadastroIndividualIdentificacao.setDataCadastro(Calendar.getInstance().getTime());
                            cadastroIndividualIdentificacao.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        }

                        // Every save, new or existing, refreshes the update date, sets status 1
                        // and records the logged-in employee.
                        cadastroIndividualIdentificacao.setDataUpdate(Calendar.getInstance().getTime());
                        cadastroIndividualIdentificacao.setStatusRegistro(1);
                        cadastroIndividualIdentificacao.setIdFuncionario(Sessao.getIdFuncionarioLogado());

                        // A ParseException stops the save here and keeps the form open, so no
                        // child section is saved against an unsaved record.
                        try {
                            cadastroIndividualRepository.insertOrUpdate(cadastroIndividualIdentificacao);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(CadastroIndividualCadastrarActivity.this, "Erro ao salvar o cadastro.", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }


                    /** CONDIÇÂO SAÚDE */
                    {
                        CadastroIndividualCondicaoSaude agCondicaoSaude = cadastroIndividualCondicaoSaude;

                        // Links the section to the parent id, which is guaranteed to be set at
                        // this point because the identification block above either keeps the
                        // existing id or assigns a new one.
                        agCondicaoSaude.setIdCadastroIndividual(cadastroIndividualIdentificacao.getId());

                        // Insert mode (I), or a section without an id, gets a fresh id. Otherwise
                        // the section keeps the id it already had, so the save reaches the existing row.
                        if (tagForm == TagForm.I || agCondicaoSaude.getId() == null) {
                            agCondicaoSaude.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        }

                        agCondicaoSaude.setStatusRegistro(1);
                        // The section row is written before its children because each child copies
                        // the section id.
                        cadastroIndividualCondicaoSaudeRepository.insertOrUpdate(agCondicaoSaude);

                        List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca = agCondicaoSaude.getListaDoencaCardiaca();

                        // Children are replaced rather than merged. All rows under this section id
                        // are deleted, then each list item is reinserted with a fresh UUID. A null
                        // or empty list therefore leaves no children, and child ids change on
                        // every save.
                        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository.deleteByIdCondicaoSaude(agCondicaoSaude.getId());

                        if (listaDoencaCardiaca != null) {
                            for (CadastroIndividualCondicaoSaudeDoencaCardiaca ag : listaDoencaCardiaca) {
                                ag.setIdCondicaoSaude(agCondicaoSaude.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualCondicaoSaudeDoencaCardiacaRepository.insertOrUpdate(ag);
                            }
                        }


                        // Respiratory entries are replaced the same way as the cardiac ones, under
                        // the same health-condition id.
                        List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria = agCondicaoSaude.getListaDoencaRespiratoria();

                        cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.deleteByIdCondicaoSaude(agCondicaoSaude.getId());

                        if (listaDoencaRespiratoria != null) {
                            for (CadastroIndividualCondicaoSaudeDoencaRespiratoria ag : listaDoencaRespiratoria) {
                                ag.setIdCondicaoSaude(agCondicaoSaude.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.insertOrUpdate(ag);
                            }
                        }


                        // Kidney entries follow the same delete-then-reinsert rule.
                        List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal = agCondicaoSaude.getListaDoencaRenal();

                        cadastroIndividualCondicaoSaudeDoencaRenalRepository.deleteByIdCondicaoSaude(agCondicaoSaude.getId());

                        if (listaDoencaRenal != null) {
                            for (CadastroIndividualCondicaoSaudeDoencaRenal ag : listaDoencaRenal) {
                                ag.setIdCondicaoSaude(agCondicaoSaude.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualCondicaoSaudeDoencaRenalRepository.insertOrUpdate(ag);
                            }
                        }

                    }


                    /** SOCIO DEMOGRAFICO */
                    {
                        CadastroIndividualSocioDemografico agSocioDemografico = cadastroIndividualSocioDemografico;

                        agSocioDemografico.setIdCadastroIndividual(cadastroIndividualIdentificacao.getId());

                        if (tagForm == TagForm.I || agSocioDemografico.getId() == null) {
                            agSocioDemografico.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        }

                        agSocioDemografico.setStatusRegistro(1);
                        cadastroIndividualSocioDemograficoRepository.insertOrUpdate(agSocioDemografico);

                        List<CadastroIndividualSocioDemograficoResponsavelCrianca> listaSocioDemograficoResponsavelCrianca = agSocioDemografico.getListaResponsavelCrianca();
                        // Deleting before the null check means that an absent list of child
                        // guardians still wipes any rows saved earlier.
                        cadastroIndividualSocioDemograficoResponsavelCriancaRepository.deleteByIdSocioDemografico(agSocioDemografico.getId());

                        if (listaSocioDemograficoResponsavelCrianca != null) {
                            for (CadastroIndividualSocioDemograficoResponsavelCrianca ag : listaSocioDemograficoResponsavelCrianca) {
                                ag.setIdCadastroIndividualSocioDemografico(agSocioDemografico.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualSocioDemograficoResponsavelCriancaRepository.insertOrUpdate(ag);
                            }
                        }


                        List<CadastroIndividualSocioDemograficoDeficiencia> listaSocioDemograficoDeficiencia = agSocioDemografico.getListaTipoDeficiencia();
                        // Disability entries are rebuilt the same way, each with a new id.
                        cadastroIndividualSocioDemograficoDeficienciaRepository.deleteByIdSocioDemografico(agSocioDemografico.getId());

                        if (listaSocioDemograficoDeficiencia != null) {
                            for (CadastroIndividualSocioDemograficoDeficiencia ag : listaSocioDemograficoDeficiencia) {
                                ag.setIdCadastroIndividualSocioDemografico(agSocioDemografico.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualSocioDemograficoDeficienciaRepository.insertOrUpdate(ag);
                            }
                        }

                    }

                    /** SITUAÇÃO RUA */
                    {
                        // The street-situation section uses the same linking and id rule, and its
                        // children are keyed by its own id.
                        CadastroIndividualSituacaoRua agSituacaoRua = cadastroIndividualSituacaoRua;

                        agSituacaoRua.setIdCadastroIndividual(cadastroIndividualIdentificacao.getId());

                        if (tagForm == TagForm.I || agSituacaoRua.getId() == null) {
                            agSituacaoRua.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        }


                        agSituacaoRua.setStatusRegistro(1);
                        cadastroIndividualSituacaoRuaRepository.insertOrUpdate(agSituacaoRua);


                        List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaSituacaoRuaOrigemAlimentacao = agSituacaoRua.getListaOrigemAlimentacao();
                        // Food-source rows under this section are deleted, then each list item is
                        // reinserted with a new id.
                        cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.deleteByIdSituacaoRua(agSituacaoRua.getId());

                        if (listaSituacaoRuaOrigemAlimentacao != null) {
                            for (CadastroIndividualSituacaoRuaOrigemAlimentacao ag : listaSituacaoRuaOrigemAlimentacao) {

                                ag.setIdCadastroIndividualSituacaoRua(agSituacaoRua.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.insertOrUpdate(ag);
                            }
                        }


                        List<CadastroIndividualSituacaoRuaAcessoHigiene> listaSituacaoRuaHigiene = agSituacaoRua.getListaAcessoHigiene();
                        // Hygiene-access rows are rebuilt the same way.
                        cadastroIndividualSituacaoRuaAcessoHigieneRepository.deleteByIdSituacaoRua(agSituacaoRua.getId());

                        if (listaSituacaoRuaHigiene != null) {
                            for (CadastroIndividualSituacaoRuaAcessoHigiene ag : listaSituacaoRuaHigiene) {

                                ag.setIdCadastroIndividualSituacaoRua(agSituacaoRua.getId());
                                ag.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                                ag.setStatusRegistro(1);
                                cadastroIndividualSituacaoRuaAcessoHigieneRepository.insertOrUpdate(ag);
                            }
                        }


                    }

                    // The static models are reset before finishing, so the next time the form
                    // opens it does not start from the record just saved.
                    cleanFields();
                    finish();

                }
            }
        });


        // Any exception while building the tabs and pager is only logged. The activity stays open
        // with whatever parts were built before the failure.
        try {

            // Abas
            tabLayout = (TabLayout) findViewById(R.id.tab_layout_cadastro_individual);
            // Tabs are added in positions 0 to 3, matching the pager pages; the adapter is given
            // tabLayout.getTabCount(), which is 4 here.
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_identificacao_usuario)));
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_fingerprint);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_socio_demografico)));
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_assessment2);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_condicao_saude)));
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_stethoscope);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_situacao_rua)));
            tabLayout.getTabAt(3).setIcon(R.drawable.ic_student2);

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = (ViewPager) findViewById(R.id.pager_individual);

            pageAdapter = new CadastroIndividualCadastrarPageAdapter
                    (getSupportFragmentManager(), tabLayout.getTabCount());

            viewPager.setAdapter(pageAdapter);
            // All four tabs are kept alive, built from page 3 down to page 0: the family-head
            // checkbox of the identification tab (also set by its preencheCampos) reaches the
            // socio-demographic tab's views, and the save reads every tab.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setCurrentItem(3);

            // Swiping the pager updates the selected tab. tabSelectedListener, registered on the
            // next line, handles the opposite direction.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(tabSelectedListener);


        } catch (Exception e) {
            // Logs only the exception message under this tag; the stack trace is not printed.
            Log.e("CADASTRO INDIVIDUAL - ", "CADASTRAR" + e.getMessage());
        }

    }

    /**
     * Static so it can be called from onBackPressed, the dialog callback and the save handler
     * without an instance. It replaces the three static section models and also gives the new
     * parent record its own separate empty section objects, so those are different instances from
     * the static fields. idMap and idMapResponsavel are not reset here; onCreate reseeds them.
     */
    public static void cleanFields() {
        tagForm = null;
        cadastroIndividualIdentificacao = new CadastroIndividual();
        cadastroIndividualCondicaoSaude = new CadastroIndividualCondicaoSaude();
        cadastroIndividualIdentificacao.setCondicaoSaude(new  CadastroIndividualCondicaoSaude());
        cadastroIndividualSocioDemografico = new CadastroIndividualSocioDemografico();
        cadastroIndividualIdentificacao.setSocioDemografico(new CadastroIndividualSocioDemografico());
        cadastroIndividualSituacaoRua = new CadastroIndividualSituacaoRua();
        cadastroIndividualIdentificacao.setSituacaoRua(new CadastroIndividualSituacaoRua());
    }


    /**
     * Fetches each section and child repository through its getInstance, using this activity as
     * the context. The parent repository is not fetched here; it is set when the activity object
     * is constructed.
     */
    public void initializeRepositories() {

        /**DOENCAS */
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository = CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.getInstance(this);
        cadastroIndividualCondicaoSaudeDoencaRenalRepository = CadastroIndividualCondicaoSaudeDoencaRenalRepository.getInstance(this);



        /**SOCIOD */
        cadastroIndividualSocioDemograficoRepository = CadastroIndividualSocioDemograficoRepository.getInstance(this);
        cadastroIndividualSocioDemograficoResponsavelCriancaRepository = CadastroIndividualSocioDemograficoResponsavelCriancaRepository.getInstance(this);
        cadastroIndividualSocioDemograficoDeficienciaRepository = CadastroIndividualSocioDemograficoDeficienciaRepository.getInstance(this);


        /**SITUACAO RUA */
        cadastroIndividualSituacaoRuaRepository = CadastroIndividualSituacaoRuaRepository.getInstance(this);
        cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository = CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.getInstance(this);
        cadastroIndividualSituacaoRuaAcessoHigieneRepository = CadastroIndividualSituacaoRuaAcessoHigieneRepository.getInstance(this);
    }

    /**
     * Moves the pager to page ab, which is 0 to 3 for the four tabs, with a smooth scroll. Because
     * it works through the static viewPager, it only works while an instance has set that field in
     * onCreate and before onDestroy clears it.
     */
    public static void abreAbaInicial(int ab) {
        viewPager.setCurrentItem(ab, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inicial, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item only shows a toast with its label. The method returns true for every item,
        // handled or not, and does not pass any item on to the superclass.
        switch (item.getItemId()) {
            case R.id.action_sobre:
                Toast.makeText(this, "HOME", Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_backup:
                Toast.makeText(this, "BACKUP", Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_sair:
                Toast.makeText(this, "SAIR", Toast.LENGTH_SHORT).show();
                break;


        }

        return true;
    }
}

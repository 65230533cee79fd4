/*
 * Runs the form for entering, editing or viewing one home visit over two pager tabs, general data
 * and visit reasons. The visit, its reason list and the mode are held in static fields that the
 * tab fragments and other screens read and write. tagForm picks the mode: in V the save button is
 * hidden and back leaves at once. Any other mode asks for confirmation through
 * AlertDialogFragment, whose positive answer comes back to onDialogPositiveClick. Saving copies
 * each tab into the static models, validates both tabs, writes the visit, replaces all its
 * reasons, then calls cleanFields and finishes. Each exit path shown calls cleanFields, so the
 * next opening starts from an empty visit.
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
import br.com.nordatix.acsmobile.adapter.VisitaDomiciliarCadastrarPageAdapter;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.fragment.VisitaDomiciliarDadosGeraisFragment;
import br.com.nordatix.acsmobile.fragment.VisitaDomiciliarMotivoVisitaFragment;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.model.VisitaDomiciliarMotivoVisita;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarMotivoVisitaRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VisitaDomiciliarCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * These flags are set to 0 and "" in onCreate, before the tabs fill them, not in
     * cleanFields().
     */
    public static Map<String, Integer> idMap = new HashMap<>();
    public static Map<String, String> idMapString = new HashMap<>();
    VisitaDomiciliarMotivoVisitaRepository visitaDomiciliarMotivoVisitaRepository;
    VisitaDomiciliarRepository visitaDomiciliarRepository;
    FloatingActionButton salvar;
    /**
     * Set by the caller before the activity starts. Only A and V are compared, so any other value,
     * null included, gets the new-record warning on back and keeps the save button visible.
     */
    public static TagForm tagForm;
    public static boolean abreAba;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Static so abreAbaInicial can move the pager without an instance; onDestroy sets it back to
     * null.
     */
    private static ViewPager viewPager;
    private VisitaDomiciliarCadastrarPageAdapter pageAdapter;
    /**
     * Shared with the tab fragments; a null id marks a visit that has never been saved.
     */
    public static VisitaDomiciliar visitaDomiciliar = new VisitaDomiciliar();
    public static List<VisitaDomiciliarMotivoVisita> listaVisitaDomiciliarMotivoVisita = new ArrayList<>();
    /**
     * The instant of the last save: a new visit's data, and dataUpdate of the visit and its
     * motives.
     */
    public static Date currentTime = Calendar.getInstance().getTime();

    /**
     * The reason repository is not set here but by initializeRepositories at the end of onCreate,
     * so the save click relies on onCreate having finished.
     */
    public VisitaDomiciliarCadastrarActivity() {
        this.visitaDomiciliarRepository = VisitaDomiciliarRepository.getInstance(this);
    }

    @Override
    public void onBackPressed() {
        // View mode has nothing to lose, so it clears and leaves. A gets the editing warning and
        // every other value gets the new-record warning.
        if (tagForm != TagForm.V) {

            String msg = "";
            if (tagForm == TagForm.A) {
                msg = "alterando um cadastro";
            } else {
                msg = "inserindo um novo registro";
            }

            AlertDialogFragment dialog = new AlertDialogFragment("Você está " + msg + ". Se sair agora todas as alterações serão perdidas. Deseja realmente sair?",
                    "Deseja sair?");
            dialog.show(getSupportFragmentManager(), "missiles");
        } else {
            VisitaDomiciliarCadastrarActivity.cleanFields();
            super.onBackPressed();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        VisitaDomiciliarCadastrarActivity.cleanFields();
        // Calls the superclass directly so the override is not re-entered and the dialog is not
        // shown a second time.
        super.onBackPressed();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visita_domiciliar_cadastrar);
        // CADASTRO NOVO INICIALIZA AS FLAGS DE IDS DOS CADIOBOXES
        idMap.put("idTipoImovel", 0);
        idMap.put("idDesfecho", 0);
        idMapString.put("idNumeroCartaoSus", "");
        idMapString.put("idCadastroIndividual", "");

        toolbar = (Toolbar) findViewById(R.id.toolbar_visita_domiciliar);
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

        // Valida as abas e, se tudo estiver certo, grava a visita e seus motivos
        salvar = (FloatingActionButton) findViewById(R.id.btn_salvar_visita_domiciliar);
        // Read once here, so tagForm must already hold its value when the activity is created.
        if (tagForm == TagForm.V) salvar.setVisibility(View.GONE);
        salvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tabs push their widget values into the static models first, since validate
                // reads those models and not the widgets.
                VisitaDomiciliarDadosGeraisFragment.setModels();
                VisitaDomiciliarMotivoVisitaFragment.setModels();
                boolean valid = false;
                // The reasons tab is validated first and stored in valid, so the && below cannot
                // skip it and both tabs always run their checks.
                valid = VisitaDomiciliarMotivoVisitaFragment.validate();

                if (VisitaDomiciliarDadosGeraisFragment.validate() && valid) {
                    // An edit keeps its id and date. A new visit gets "<CNES code>-<random UUID>".
                    currentTime = Calendar.getInstance().getTime();
                    if (visitaDomiciliar.getId() == null) {
                        visitaDomiciliar.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        visitaDomiciliar.setData(currentTime);
                    }
                    visitaDomiciliar.setIdFuncionario(Sessao.getIdFuncionarioLogado());
                    visitaDomiciliar.setDataUpdate(currentTime);
                    visitaDomiciliar.setStatusRegistro(1);
                    // idTurno is recomputed from Util.verificaHora on every save, edits included,
                    // unlike id and data.
                    visitaDomiciliar.setIdTurno(Util.verificaHora());
                    visitaDomiciliarRepository.insertOrUpdate(visitaDomiciliar);

                    // The visit's existing reasons are deleted and the current list is written
                    // again, each with a fresh id. An edit therefore replaces the old set instead
                    // of merging with it, and an empty list leaves the visit with no reasons.
                    visitaDomiciliarMotivoVisitaRepository.deleteByIdVisitaDomiciliar(visitaDomiciliar.getId());
                    for (VisitaDomiciliarMotivoVisita motivoVisita : listaVisitaDomiciliarMotivoVisita) {
                        motivoVisita.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                        motivoVisita.setIdVisitaDomiciliar(visitaDomiciliar.getId());
                        motivoVisita.setStatusRegistro(1);
                        motivoVisita.setDataUpdate(currentTime);
                        motivoVisita.setStatusRegistro(1);
                        visitaDomiciliarMotivoVisitaRepository.insertOrUpdate(motivoVisita);
                    }
                    // Empties the reasons fragment's static id list so the next form does not
                    // start with old selections.
                    VisitaDomiciliarMotivoVisitaFragment.idsMotivos.clear();
                    cleanFields();
                    // finish leaves without passing through onBackPressed, so no confirmation is
                    // shown after a save.
                    finish();
                }
            }
        });

        // A failure in tab setup is only logged, and the screen stays without a working pager.
        // initializeRepositories below still runs.
        try {
            tabLayout = (TabLayout) findViewById(R.id.tab_layout_visita_domiciliar);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_dados_gerais)));
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_description2);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_motivo_visita)));
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_stethoscope);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager = (ViewPager) findViewById(R.id.pager_visita_domiciliar);
            pageAdapter = new VisitaDomiciliarCadastrarPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(0);
            // The two listeners keep tabs and pager in step both ways: a swipe moves the tab
            // indicator and a tab tap moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        } catch (Exception e) {
            Log.e("VISITA DOMICILIAR - ", "CADASTRAR" + e.getMessage());
        }
        initializeRepositories();
    }

    @Override
    protected void onDestroy() {
        // Clears the static pager only when it is still this activity's own pager. Destroying an
        // older instance then does not wipe the pager that a newer instance set in its onCreate.
        if (viewPager != null && viewPager == findViewById(R.id.pager_visita_domiciliar)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inicial, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_backup:
                Toast.makeText(this, "BACKUP", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_sobre:
                Toast.makeText(this, "HOME", Toast.LENGTH_SHORT).show();

                break;
            case R.id.action_sair:
                Toast.makeText(this, "SAIR", Toast.LENGTH_SHORT).show();

                break;
        }

        // Every item, matched or not, is reported as handled; the three known items only show a
        // toast.
        return true;
    }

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

    public void initializeRepositories() {
        this.visitaDomiciliarMotivoVisitaRepository = VisitaDomiciliarMotivoVisitaRepository.getInstance(this);
    }

    /**
     * Assigns new objects instead of clearing the old ones, so any fragment still holding the
     * previous visit or list keeps seeing its old contents.
     */
    public static void cleanFields() {



        tagForm = null ;
        visitaDomiciliar = new VisitaDomiciliar();
        listaVisitaDomiciliarMotivoVisita = new ArrayList<>();


    }

    //Metodo para alterar aba inicial.
    //0 -> DadosGeraisFragment ; 1-> MotivoVisitaFragment.
    public static void abreAbaInicial(int numeroAba) {
        // Does nothing when no pager is live, for example before onCreate has set it or after
        // onDestroy has cleared it.
        if (viewPager != null) {
            viewPager.setCurrentItem(numeroAba, true);
        }
    }

}

/*
 * Synchronizes local tables with a remote API, one checked group after another, and shows each
 * group's progress on screen. Pressing the start button calls Backup.realizaBackup and then
 * sincroniza(), which starts the first checked group whose status int is still 0. The
 * configurações and logradouro groups fetch their tables one request at a time with
 * AsyncHttpClient, parse each array element with Gson and save it through the repository paired
 * with that table. The other groups run an AsyncTask that calls a service's subirDados and, in all
 * but the visita domiciliar group, baixarDados. Every group writes its status int, redraws through
 * atualizaTela and continues the chain; atualizaTela decides when the run is over, calls
 * Backup.restauraBackup if any group was seen in error, and opens a result dialog whose OK button
 * closes the screen.
 */
package br.com.nordatix.acsmobile.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.model.Cliente;
import br.com.nordatix.acsmobile.model.Equipe;
import br.com.nordatix.acsmobile.model.Estabelecimento;
import br.com.nordatix.acsmobile.model.Funcionario;
import br.com.nordatix.acsmobile.model.Logradouro;
import br.com.nordatix.acsmobile.model.LogradouroBairro;
import br.com.nordatix.acsmobile.model.Microarea;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.ModelPadrao;
import br.com.nordatix.acsmobile.model.NumeroSerieDispositivo;
import br.com.nordatix.acsmobile.model.Usuario;
import br.com.nordatix.acsmobile.repository.AcompanhamentoDiabeticoRepository;
import br.com.nordatix.acsmobile.repository.AcompanhamentoGestanteRepository;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.repository.BairroRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarAnimalRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoRepository;
import br.com.nordatix.acsmobile.repository.ClienteRepository;
import br.com.nordatix.acsmobile.repository.EquipeRepository;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;
import br.com.nordatix.acsmobile.repository.FuncionarioRepository;
import br.com.nordatix.acsmobile.repository.LogradouroBairroRepository;
import br.com.nordatix.acsmobile.repository.LogradouroRepository;
import br.com.nordatix.acsmobile.repository.MicroareaRepository;
import br.com.nordatix.acsmobile.repository.NumeroSerieDispositivoRepository;
import br.com.nordatix.acsmobile.repository.PadraoRepository;
import br.com.nordatix.acsmobile.repository.UsuarioRepository;
import br.com.nordatix.acsmobile.repository.VacinaDoseSelecionadaRepository;
import br.com.nordatix.acsmobile.repository.VacinacaoRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarMotivoVisitaRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarRepository;
import br.com.nordatix.acsmobile.service.AcompanhamentoDiabeticoService;
import br.com.nordatix.acsmobile.service.AcompanhamentoGestanteService;
import br.com.nordatix.acsmobile.service.AcompanhamentoHipertensoService;
import br.com.nordatix.acsmobile.service.CadastroDomiciliarService;
import br.com.nordatix.acsmobile.service.CadastroIndividualService;
import br.com.nordatix.acsmobile.service.VacinacaoService;
import br.com.nordatix.acsmobile.service.VisitaDomiciliarService;
import br.com.nordatix.acsmobile.utils.Backup;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.StatusSincronizacao;
import br.com.nordatix.acsmobile.utils.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SincronizacaoActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * Recomputed on every atualizaTela call from the checked boxes and their status ints; when it
     * comes out true and the run has not ended yet, atualizaTela ends the run and opens the result
     * dialog.
     */
    public boolean sincronizouGeral = false;
    /**
     * Set to true by atualizaTela whenever it sees any group at 3 and never set back to false, so
     * one error seen at any moment of the run makes the end call Backup.restauraBackup and report
     * failure.
     */
    public boolean algumErroSincronizacao = false;
    /**
     * Hidden once a run starts; atualizaTela shows it again only while all nine group flags
     * declared further down are true.
     */
    FloatingActionButton btnStartSincronizacao;
    public CheckBox chkConfiguracoesSincronizar;
    public CheckBox chkLogradouroSincronizar;
    public CheckBox chkCadastroIndividualSincronizar;
    public CheckBox chkCadastroDomiciliarSincronizar;
    public CheckBox chkVisitaDomiciliarSincronizar;
    public CheckBox chkAcompanhamentoDiabetico;
    public CheckBox chkAcompanhamentoGestante;
    public CheckBox chkAcompanhamentoHipertenso;
    public CheckBox chkVacinacao;

    public ImageView imgSucessoConfiguracoes;
    public ImageView imgErroConfiguracoes;
    public ProgressBar progressBarConfiguracoes;
    /**
     * Status of the configurações group, in the code every sincronizou int of this class uses: 0
     * not started, 1 running, 2 finished, 3 finished with an error. sincroniza starts only groups
     * at 0, and atualizaTela maps each value to the progress bar, the success image, the error
     * image or none of them.
     */
    public int sincronizouConfiguracoes = 0;
    private Integer quantidadeConfiguracoesComErro = 0;
    /**
     * Number of configurações tables that got an answer, success or failure.
     * iniciaSincronizacaoConfiguracoes uses it as the position of the next table to request, so it
     * must grow by exactly one per response or a table is skipped or requested twice.
     */
    int tabelasFinalizadasConfiguracoes = 0;
    /**
     * Stays 0 until the group starts and is then set to 6, the size of
     * listaSincronizacaoConfiguracoes; the checkbox label shows finished/total, for example 0/0
     * before the run and 3/6 after three tables answered.
     */
    int quantidadeDeTabelasConfiguracoes = 0;
    /**
     * Counted once, after every table has answered, from the entries whose sincronizou flag is
     * false; any count above 0 turns the group status from 2 into 3.
     */
    int tabelasFinalizadasComErroConfiguracoes = 0;

    public ImageView imgSucessoLogradouro;
    public ImageView imgErroLogradouro;
    public ProgressBar progressBarLogradouro;
    public int sincronizouLogradouro = 0;
    private Integer quantidadeLogradouroComErro = 0;
    int tabelasFinalizadasLogradouro = 0;
    int quantidadeDeTabelasLogradouro = 0;
    int tabelasFinalizadasComErroLogradouro = 0;

    public ImageView imgSucessoCadastroIndividual;
    public ImageView imgErroCadastroIndividual;
    public ProgressBar progressBarCadastroIndividual;
    public int sincronizouCadastroIndividual = 0;
    private Integer quantidadeCadastroIndividualComErro = 0;
    /**
     * Filled in the background from the one-element array handed to baixarDados; the cadastro
     * individual and cadastro domiciliar tasks put their count into the checkbox label when they
     * end.
     */
    int totalBaixadosCadastroIndividual = 0;

    public ImageView imgSucessoCadastroDomiciliar;
    public ImageView imgErroCadastroDomiciliar;
    public ProgressBar progressBarCadastroDomiciliar;
    public int sincronizouCadastroDomiciliar = 0;
    private Integer quantidadeCadastroDomiciliarComErro = 0;
    int totalBaixadosCadastroDomiciliar = 0;

    public ImageView imgSucessoVisitaDomiciliar;
    public ImageView imgErroVisitaDomiciliar;
    public ProgressBar progressBarVisitaDomiciliar;
    public int sincronizouVisitaDomiciliar = 0;
    private Integer quantidadeVisitaDomiciliarComErro = 0;

    public ImageView imgSucessoAcompanhamentoDiabetico;
    public ImageView imgErroAcompanhamentoDiabetico;
    public ProgressBar progressBarAcompanhamentoDiabetico;
    public int sincronizouAcompanhamentoDiabetico = 0;
    private Integer quantidadeAcompanhamentoDiabeticoComErro = 0;
    int totalBaixadosAcompanhamentoDiabetico = 0;

    public ImageView imgSucessoAcompanhamentoGestante;
    public ImageView imgErroAcompanhamentoGestante;
    public ProgressBar progressBarAcompanhamentoGestante;
    public int sincronizouAcompanhamentoGestante = 0;
    private Integer quantidadeAcompanhamentoGestanteComErro = 0;
    int totalBaixadosAcompanhamentoGestante = 0;

    public ImageView imgSucessoAcompanhamentoHipertenso;
    public ImageView imgErroAcompanhamentoHipertenso;
    public ProgressBar progressBarAcompanhamentoHipertenso;
    public int sincronizouAcompanhamentoHipertenso = 0;
    private Integer quantidadeAcompanhamentoHipertensoComErro = 0;
    int totalBaixadosAcompanhamentoHipertenso = 0;

    public ImageView imgSucessoVacinacao;
    public ImageView imgErroVacinacao;
    public ProgressBar progressBarVacinacao;
    public int sincronizouVacinacao = 0;
    private Integer quantidadeVacinacaoComErro = 0;
    int totalBaixadosVacinacao = 0;

    /**
     * Status of the usuário download, which has no checkbox and no row on screen. It starts only
     * when the logradouro group ends, uses the same 0 to 3 code, and atualizaTela never reads it.
     */
    public int sincronizouUsuario = 0;
    public int sincronizouNumeroSerieDispositivo = 0;

    /**
     * Once true, sincroniza returns at once and atualizaTela skips its end-of-run block; it is set
     * both when the result dialog is built and when the user confirms leaving.
     */
    private Boolean sincronizacaoFinalizada = false;
    public TextView txvCadastroDomiciliarSincronizacao;
    public TextView txvVisitaDomiciliarSincronizacao;
    public TextView txvCadastroIndividualSincronizacao;
    public TextView txvConfiguracoesSincronizacao;
    public TextView txvLogradouroSincronizacao;
    public TextView txvStatusSincronizacaoGeral;
    public TextView txvVisitaAcompanhamentoDiabetico;
    public TextView txvVisitaAcompanhamentoGestante;
    public TextView txvVisitaAcompanhamentoHipertenso;
    public TextView txvVisitaVacinacao;
    private final List<ModelAuxiliar> tabelasAuxiliares = new ArrayList<>();
    private final List<ModelPadrao> tabelasConfiguracoes = new ArrayList<>();
    private final List<ModelPadrao> tabelasEnderecos = new ArrayList<>();

    List<StatusSincronizacao> listaSincronizacaoAuxiliares = new ArrayList<>();
    /**
     * Filled by inicializaTabelasConfiguracoes; each entry pairs a placeholder model with its
     * repository and URL, and its index is the posicao sincronizaFila reads, so the list size must
     * match the six positions iniciaSincronizacaoConfiguracoes handles.
     */
    List<StatusSincronizacao> listaSincronizacaoConfiguracoes = new ArrayList<>();
    /**
     * Filled by inicializaTabelasLogradouro; sincronizaFila picks the Gson class by position (0
     * Logradouro, 1 Bairro, 2 LogradouroBairro), so this order and that switch must change
     * together.
     */
    List<StatusSincronizacao> listaSincronizacaoLogradouros = new ArrayList<>();

    /**
     * The services are built with this activity during field initialization, before onCreate runs,
     * and are then called from the AsyncTasks' worker threads.
     */
    CadastroIndividualService cadastroIndividualService = new CadastroIndividualService(this);
    CadastroDomiciliarService cadastroDomiciliarService = new CadastroDomiciliarService(this);
    VisitaDomiciliarService visitaDomiciliarService = new VisitaDomiciliarService(this);
    AcompanhamentoDiabeticoService acompanhamentoDiabeticoService = new AcompanhamentoDiabeticoService(this);
    AcompanhamentoGestanteService acompanhamentoGestanteService = new AcompanhamentoGestanteService(this);
    AcompanhamentoHipertensoService acompanhamentoHipertensoService = new AcompanhamentoHipertensoService(this);
    VacinacaoService vacinacaoService = new VacinacaoService(this);

    Toolbar toolbar;

    /**
     * Back, and the toolbar navigation icon, only ask for confirmation; leaving happens in
     * onDialogPositiveClick. If the activity closes while a sync is running, later groups are not
     * sent, as the message warns: leaving ends the run, so sincroniza() starts no further group.
     */
    @Override
    public void onBackPressed() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment("Ao fechar a tela verifique se croniza\u00e7\u00e3o esta em andamento, Se estiver em andamento ao sair alguns dados n\u00e3o ser\u00e3o sincronizados. Deseja realmente sair?", "Deseja sair?");
        dialogFragment.show(getSupportFragmentManager(), "missiles");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inicial, menu);
        return true;
    }

    /**
     * Every known item only shows a toast with a fixed word, and true is returned for any id, so
     * no selection ever reaches the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.action_sobre:
                Toast.makeText(SincronizacaoActivity.this,"HOME",Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_backup:
                Toast.makeText(SincronizacaoActivity.this,"BACKUP",Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_sair:
                Toast.makeText(SincronizacaoActivity.this,"SAIR",Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }


    /**
     * Called by AlertDialogFragment when the exit confirmation is accepted.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Set before leaving so that callbacks still in flight, which keep calling atualizaTela,
        // cannot restore the backup or build a dialog on a finished activity.
        sincronizacaoFinalizada = true;
        // Calls the superclass method directly, because this class's onBackPressed would only open
        // the confirmation dialog again.
        super.onBackPressed();
    }

    /**
     * Declining only closes the dialog; the screen and any group already running carry on
     * untouched.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    /**
     * Binds the views of the nine groups, fills the two table lists and wires the start button.
     * The lists are filled here, before the button can be pressed, because sincronizaFila reads
     * them by position as soon as a run starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sincronizacao);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar below, which returns the action
        // bar this call installs.
        setSupportActionBar(toolbar);

        toolbar.setTitle(getString(R.string.app_name));
        // The subtitle reads the employee name from Sessao once, when the screen is created;
        // nothing refreshes it after the run changes the session.
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each group has a checkbox, a success image, an error image and a progress bar;
        // atualizaTela shows at most one of the last three per group, chosen from its status int.
        chkConfiguracoesSincronizar = (CheckBox) findViewById(R.id.chkConfiguracoesSincronizar);
        imgSucessoConfiguracoes = (ImageView) findViewById(R.id.imgSucessoConfiguracoes);
        imgErroConfiguracoes = (ImageView) findViewById(R.id.imgErroConfiguracoes);
        progressBarConfiguracoes = (ProgressBar) findViewById(R.id.progressBarConfiguracoes);
        txvStatusSincronizacaoGeral = (TextView) findViewById(R.id.txvStatusSincronizacaoGeral);

        chkLogradouroSincronizar = (CheckBox) findViewById(R.id.chkLogradouroSincronizar);
        imgSucessoLogradouro = (ImageView) findViewById(R.id.imgSucessoLogradouro);
        imgErroLogradouro = (ImageView) findViewById(R.id.imgErroLogradouro);
        progressBarLogradouro = (ProgressBar) findViewById(R.id.progressBarLogradouro);

        chkCadastroIndividualSincronizar = (CheckBox) findViewById(R.id.chkCadastroIndividualSincronizar);
        imgSucessoCadastroIndividual = (ImageView) findViewById(R.id.imgSucessoCadastroIndividual);
        imgErroCadastroIndividual = (ImageView) findViewById(R.id.imgErroCadastroIndividual);
        progressBarCadastroIndividual = (ProgressBar) findViewById(R.id.progressBarCadastroIndividual);

        chkCadastroDomiciliarSincronizar = (CheckBox) findViewById(R.id.chkCadastroDomiciliarSincronizar);
        imgSucessoCadastroDomiciliar = (ImageView) findViewById(R.id.imgSucessoCadastroDomiciliar);
        imgErroCadastroDomiciliar = (ImageView) findViewById(R.id.imgErroCadastroDomiciliar);
        progressBarCadastroDomiciliar = (ProgressBar) findViewById(R.id.progressBarCadastroDomiciliar);

        chkVisitaDomiciliarSincronizar = (CheckBox) findViewById(R.id.chkVisitaDomiciliarSincronizar);
        imgSucessoVisitaDomiciliar = (ImageView) findViewById(R.id.imgSucessoVisitaDomiciliar);
        imgErroVisitaDomiciliar = (ImageView) findViewById(R.id.imgErroVisitaDomiciliar);
        progressBarVisitaDomiciliar = (ProgressBar) findViewById(R.id.progressBarVisitaDomiciliar);

        chkAcompanhamentoDiabetico = (CheckBox) findViewById(R.id.chkAcompanhamentoDiabetico);
        imgSucessoAcompanhamentoDiabetico = (ImageView) findViewById(R.id.imgSucessoAcompanhamentoDiabetico);
        imgErroAcompanhamentoDiabetico = (ImageView) findViewById(R.id.imgErroAcompanhamentoDiabetico);
        progressBarAcompanhamentoDiabetico = (ProgressBar) findViewById(R.id.progressBarAcompanhamentoDiabetico);

        chkAcompanhamentoGestante = (CheckBox) findViewById(R.id.chkAcompanhamentoGestante);
        imgSucessoAcompanhamentoGestante = (ImageView) findViewById(R.id.imgSucessoAcompanhamentoGestante);
        imgErroAcompanhamentoGestante = (ImageView) findViewById(R.id.imgErroAcompanhamentoGestante);
        progressBarAcompanhamentoGestante = (ProgressBar) findViewById(R.id.progressBarAcompanhamentoGestante);

        chkAcompanhamentoHipertenso = (CheckBox) findViewById(R.id.chkAcompanhamentoHipertenso);
        imgSucessoAcompanhamentoHipertenso = (ImageView) findViewById(R.id.imgSucessoAcompanhamentoHipertenso);
        imgErroAcompanhamentoHipertenso = (ImageView) findViewById(R.id.imgErroAcompanhamentoHipertenso);
        progressBarAcompanhamentoHipertenso = (ProgressBar) findViewById(R.id.progressBarAcompanhamentoHipertenso);

        chkVacinacao = (CheckBox) findViewById(R.id.chkVacinacao);
        imgSucessoVacinacao = (ImageView) findViewById(R.id.imgSucessoVacinacao);
        imgErroVacinacao = (ImageView) findViewById(R.id.imgErroVacinacao);
        progressBarVacinacao = (ProgressBar) findViewById(R.id.progressBarVacinacao);

        // Both lists must exist before the first click, since sincronizaFila indexes them; calling
        // these methods again would append a second copy of every entry and break the position
        // counts.
        inicializaTabelasConfiguracoes();
        inicializaTabelasLogradouro();

        btnStartSincronizacao = (FloatingActionButton) findViewById(R.id.btnStartSincronizacao);
        btnStartSincronizacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backup is taken before any request goes out, and arquivo keeps
                // Backup.FILE_NAME so atualizaTela can pass it to Backup.restauraBackup if the run
                // ends with an error.
                Backup.realizaBackup();
                arquivo = Backup.FILE_NAME;

                try {
                    sincroniza();
                    // Hidden only after sincroniza returns without throwing, so an IOException or
                    // JSONException while starting leaves the button visible for another try; when
                    // a group does start, atualizaTela has already hidden it.
                    btnStartSincronizacao.setVisibility(FloatingActionButton.INVISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * One flag per group, cleared when the group starts so atualizaTela hides the start button.
     * The configurações and logradouro flags return to true when their group ends; the other
     * groups set theirs back only when their last service call reports success, so after such a
     * failure the button is not shown again.
     */
    public boolean configuracoes = true;
    public boolean logradouros = true;
    public boolean individuais = true;
    public boolean domiciliares = true;
    public boolean visitas = true;
    public boolean diabeticos = true;
    public boolean gestantes = true;
    public boolean hipertensos = true;
    public boolean vacinacao = true;

    /**
     * Set on each click from Backup.FILE_NAME and read only when the run ends with an error.
     */
    private String arquivo;

    /**
     * Redraws the whole screen from the status fields and, when the checked groups allow it, ends
     * the run. It is reached from the click, from the HTTP callbacks and from onPostExecute, all
     * on the UI thread, so it may touch views directly; it never starts a request itself.
     */
    public void atualizaTela(){
        // The button is hidden first and shown again only when all nine group flags are true.
        btnStartSincronizacao.setVisibility(FloatingActionButton.INVISIBLE);
        if(configuracoes && logradouros && individuais && domiciliares && visitas && diabeticos && gestantes && hipertensos && vacinacao)
            btnStartSincronizacao.setVisibility(FloatingActionButton.VISIBLE);

        String alertAviso = "";
        // Only the configurações and logradouro rows show a count in their label, rebuilt on every
        // redraw; with six configurações tables and two answered it reads the label text followed
        // by ": 2/6".
        chkConfiguracoesSincronizar.setText(getResources().getString(R.string.txt_checkbox_tabela_configuracoes) + ": " + tabelasFinalizadasConfiguracoes + "/" + quantidadeDeTabelasConfiguracoes);
        // The four branches cover the values 0 to 3; at 1 the progress bar shows and a line is
        // appended to the status text at the bottom, and at 3 algumErroSincronizacao is raised.
        // The same mapping repeats for every group below.
        if(sincronizouConfiguracoes == 1){
            progressBarConfiguracoes.setVisibility(ProgressBar.VISIBLE);
            imgErroConfiguracoes.setVisibility(ImageView.INVISIBLE);
            imgSucessoConfiguracoes.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Configura\u00e7\u00f5es sincronizadas com sucesso ";
        } else if(sincronizouConfiguracoes == 2){
            progressBarConfiguracoes.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoConfiguracoes.setVisibility(ImageView.VISIBLE);
            imgErroConfiguracoes.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouConfiguracoes == 3){
            progressBarConfiguracoes.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoConfiguracoes.setVisibility(ImageView.INVISIBLE);
            imgErroConfiguracoes.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouConfiguracoes == 0){
            progressBarConfiguracoes.setVisibility(ProgressBar.INVISIBLE);
            imgErroConfiguracoes.setVisibility(ImageView.INVISIBLE);
            imgSucessoConfiguracoes.setVisibility(ImageView.INVISIBLE);
        }

        chkLogradouroSincronizar.setText(getResources().getString(R.string.txt_checkbox_tabela_logradouro) + ": " + tabelasFinalizadasLogradouro + "/" + quantidadeDeTabelasLogradouro);
        if(sincronizouLogradouro == 1){
            progressBarLogradouro.setVisibility(ProgressBar.VISIBLE);
            imgErroLogradouro.setVisibility(ImageView.INVISIBLE);
            imgSucessoLogradouro.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Logradouros sincronizadas com sucesso ";
        } else if(sincronizouLogradouro == 2){
            progressBarLogradouro.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoLogradouro.setVisibility(ImageView.VISIBLE);
            imgErroLogradouro.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouLogradouro == 3){
            progressBarLogradouro.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoLogradouro.setVisibility(ImageView.INVISIBLE);
            imgErroLogradouro.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouLogradouro == 0){
            progressBarLogradouro.setVisibility(ProgressBar.INVISIBLE);
            imgErroLogradouro.setVisibility(ImageView.INVISIBLE);
            imgSucessoLogradouro.setVisibility(ImageView.INVISIBLE);
        }

        // From here on the rows show no count; their labels change only in their AsyncTask's
        // onPostExecute.
        if(sincronizouCadastroIndividual == 1){
            progressBarCadastroIndividual.setVisibility(ProgressBar.VISIBLE);
            imgErroCadastroIndividual.setVisibility(ImageView.INVISIBLE);
            imgSucessoCadastroIndividual.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Cadastro Individual sincronizadas com sucesso ";
        } else if(sincronizouCadastroIndividual == 2){
            progressBarCadastroIndividual.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoCadastroIndividual.setVisibility(ImageView.VISIBLE);
            imgErroCadastroIndividual.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouCadastroIndividual == 3){
            progressBarCadastroIndividual.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoCadastroIndividual.setVisibility(ImageView.INVISIBLE);
            imgErroCadastroIndividual.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouCadastroIndividual == 0){
            progressBarCadastroIndividual.setVisibility(ProgressBar.INVISIBLE);
            imgErroCadastroIndividual.setVisibility(ImageView.INVISIBLE);
            imgSucessoCadastroIndividual.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouCadastroDomiciliar == 1){
            progressBarCadastroDomiciliar.setVisibility(ProgressBar.VISIBLE);
            imgErroCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgSucessoCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Cadastro Domiciliar sincronizadas com sucesso ";
        } else if(sincronizouCadastroDomiciliar == 2){
            progressBarCadastroDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoCadastroDomiciliar.setVisibility(ImageView.VISIBLE);
            imgErroCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouCadastroDomiciliar == 3){
            progressBarCadastroDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgErroCadastroDomiciliar.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouCadastroDomiciliar == 0){
            progressBarCadastroDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgErroCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgSucessoCadastroDomiciliar.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouVisitaDomiciliar == 1){
            progressBarVisitaDomiciliar.setVisibility(ProgressBar.VISIBLE);
            imgErroVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgSucessoVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Visita Domiciliar sincronizadas com sucesso ";
        } else if(sincronizouVisitaDomiciliar == 2){
            progressBarVisitaDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoVisitaDomiciliar.setVisibility(ImageView.VISIBLE);
            imgErroVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouVisitaDomiciliar == 3){
            progressBarVisitaDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgErroVisitaDomiciliar.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouVisitaDomiciliar == 0){
            progressBarVisitaDomiciliar.setVisibility(ProgressBar.INVISIBLE);
            imgErroVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
            imgSucessoVisitaDomiciliar.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouAcompanhamentoDiabetico == 1){
            progressBarAcompanhamentoDiabetico.setVisibility(ProgressBar.VISIBLE);
            imgErroAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Acompanhamento Diabetico sincronizadas com sucesso ";
        } else if(sincronizouAcompanhamentoDiabetico == 2){
            progressBarAcompanhamentoDiabetico.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoDiabetico.setVisibility(ImageView.VISIBLE);
            imgErroAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouAcompanhamentoDiabetico == 3){
            progressBarAcompanhamentoDiabetico.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
            imgErroAcompanhamentoDiabetico.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouAcompanhamentoDiabetico == 0){
            progressBarAcompanhamentoDiabetico.setVisibility(ProgressBar.INVISIBLE);
            imgErroAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoDiabetico.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouAcompanhamentoGestante == 1){
            progressBarAcompanhamentoGestante.setVisibility(ProgressBar.VISIBLE);
            imgErroAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Acompanhamento Gestante sincronizadas com sucesso ";
        } else if(sincronizouAcompanhamentoGestante == 2){
            progressBarAcompanhamentoGestante.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoGestante.setVisibility(ImageView.VISIBLE);
            imgErroAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouAcompanhamentoGestante == 3){
            progressBarAcompanhamentoGestante.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
            imgErroAcompanhamentoGestante.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouAcompanhamentoGestante == 0){
            progressBarAcompanhamentoGestante.setVisibility(ProgressBar.INVISIBLE);
            imgErroAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoGestante.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouAcompanhamentoHipertenso == 1){
            progressBarAcompanhamentoHipertenso.setVisibility(ProgressBar.VISIBLE);
            imgErroAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Acompanhamento Hipertenso sincronizadas com sucesso ";
        } else if(sincronizouAcompanhamentoHipertenso == 2){
            progressBarAcompanhamentoHipertenso.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoHipertenso.setVisibility(ImageView.VISIBLE);
            imgErroAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouAcompanhamentoHipertenso == 3){
            progressBarAcompanhamentoHipertenso.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
            imgErroAcompanhamentoHipertenso.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouAcompanhamentoHipertenso == 0){
            progressBarAcompanhamentoHipertenso.setVisibility(ProgressBar.INVISIBLE);
            imgErroAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
            imgSucessoAcompanhamentoHipertenso.setVisibility(ImageView.INVISIBLE);
        }

        if(sincronizouVacinacao == 1){
            progressBarVacinacao.setVisibility(ProgressBar.VISIBLE);
            imgErroVacinacao.setVisibility(ImageView.INVISIBLE);
            imgSucessoVacinacao.setVisibility(ImageView.INVISIBLE);
            alertAviso += " \nTabelas de Vacina\u00e7\u00e3o sincronizada com sucesso ";
        } else if(sincronizouVacinacao == 2){
            progressBarVacinacao.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoVacinacao.setVisibility(ImageView.VISIBLE);
            imgErroVacinacao.setVisibility(ImageView.INVISIBLE);
        } else if(sincronizouVacinacao == 3){
            progressBarVacinacao.setVisibility(ProgressBar.INVISIBLE);
            imgSucessoVacinacao.setVisibility(ImageView.INVISIBLE);
            imgErroVacinacao.setVisibility(ImageView.VISIBLE);
            algumErroSincronizacao = true;
        } else if(sincronizouVacinacao == 0){
            progressBarVacinacao.setVisibility(ProgressBar.INVISIBLE);
            imgErroVacinacao.setVisibility(ImageView.INVISIBLE);
            imgSucessoVacinacao.setVisibility(ImageView.INVISIBLE);
        }


        // Each checked group overwrites sincronizouGeral: true when its status is 2 or 3, false
        // when it is 0 or 1, while unchecked groups leave it as it was. The value that remains is
        // therefore set by the last checked group in this order; with only configurações and
        // vacinação checked, it follows vacinação.
        if(chkConfiguracoesSincronizar.isChecked() && sincronizouConfiguracoes <= 1)
            sincronizouGeral = false;
        else if(chkConfiguracoesSincronizar.isChecked() && sincronizouConfiguracoes >= 2)
            sincronizouGeral = true;

        if(chkLogradouroSincronizar.isChecked() && sincronizouLogradouro <= 1)
            sincronizouGeral = false;
        else if(chkLogradouroSincronizar.isChecked() && sincronizouLogradouro >= 2)
            sincronizouGeral = true;

        if(chkCadastroIndividualSincronizar.isChecked() && sincronizouCadastroIndividual <= 1)
            sincronizouGeral = false;
        else if(chkCadastroIndividualSincronizar.isChecked() && sincronizouCadastroIndividual >= 2)
            sincronizouGeral = true;

        if(chkCadastroDomiciliarSincronizar.isChecked() && sincronizouCadastroDomiciliar <= 1)
            sincronizouGeral = false;
        else if(chkCadastroDomiciliarSincronizar.isChecked() && sincronizouCadastroDomiciliar >= 2)
            sincronizouGeral = true;

        if(chkVisitaDomiciliarSincronizar.isChecked() && sincronizouVisitaDomiciliar <= 1)
            sincronizouGeral = false;
        else if(chkVisitaDomiciliarSincronizar.isChecked() && sincronizouVisitaDomiciliar >= 2)
            sincronizouGeral = true;

        if(chkAcompanhamentoDiabetico.isChecked() && sincronizouAcompanhamentoDiabetico <= 1)
            sincronizouGeral = false;
        else if(chkAcompanhamentoDiabetico.isChecked() && sincronizouAcompanhamentoDiabetico >= 2)
            sincronizouGeral = true;

        if(chkAcompanhamentoGestante.isChecked() && sincronizouAcompanhamentoGestante <= 1)
            sincronizouGeral = false;
        else if(chkAcompanhamentoGestante.isChecked() && sincronizouAcompanhamentoGestante >= 2)
            sincronizouGeral = true;

        if(chkAcompanhamentoHipertenso.isChecked() && sincronizouAcompanhamentoHipertenso <= 1)
            sincronizouGeral = false;
        else if(chkAcompanhamentoHipertenso.isChecked() && sincronizouAcompanhamentoHipertenso >= 2)
            sincronizouGeral = true;

        if(chkVacinacao.isChecked() && sincronizouVacinacao <= 1)
            sincronizouGeral = false;
        else if(chkVacinacao.isChecked() && sincronizouVacinacao >= 2)
            sincronizouGeral = true;

        // The run ends once: later redraws (the usuário step, a group that was still running when
        // the screen was left) neither restore the backup again nor show another dialog.
        if(sincronizouGeral && !sincronizacaoFinalizada){
            sincronizacaoFinalizada = true;

            // algumErroSincronizacao stays true once any group was seen at 3, so a single failed
            // group is enough to call Backup.restauraBackup with the name saved at the click.
            if(algumErroSincronizacao)
                Backup.restauraBackup(arquivo);

            String alertMensagem = (!algumErroSincronizacao) ? "Sincronizacao realizada com sucesso!" : "Sincronizacao com falha, tente novamente!";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Titulo");
            builder.setMessage(alertMensagem);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The two session setters run only when the user presses OK, each receiving
                    // this activity, and finish then closes the screen; until OK is pressed the
                    // screen stays open with the result shown.
                    Util.setEstabelecimentoSessao(SincronizacaoActivity.this);
                    Util.setFuncionarioSessao(SincronizacaoActivity.this);
                    SincronizacaoActivity.this.finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Replaces the status text on each redraw; when no group is at 1 the text becomes empty.
        txvStatusSincronizacaoGeral.setText(alertAviso);
    }

    /**
     * Starts the first checked group whose status is still 0, in the fixed order below. This is
     * the step of the chain: every group calls sincroniza() again when it ends, so groups run one
     * after another in this order. If nothing is checked, every checked group has already
     * started, or the run has ended, it starts nothing.
     */
    public void sincroniza() throws IOException, JSONException {
        if(sincronizacaoFinalizada)
            return;

        // The boxes are locked on the first call, so the set of checked groups, which atualizaTela
        // and every later call read, cannot change during the run.
        chkConfiguracoesSincronizar.setEnabled(false);
        chkLogradouroSincronizar.setEnabled(false);
        chkCadastroIndividualSincronizar.setEnabled(false);
        chkCadastroDomiciliarSincronizar.setEnabled(false);
        chkVisitaDomiciliarSincronizar.setEnabled(false);
        chkAcompanhamentoDiabetico.setEnabled(false);
        chkAcompanhamentoGestante.setEnabled(false);
        chkAcompanhamentoHipertenso.setEnabled(false);
        chkVacinacao.setEnabled(false);

        if(chkConfiguracoesSincronizar.isChecked() && sincronizouConfiguracoes == 0){
            iniciaSincronizacaoConfiguracoes();

        }else if(chkLogradouroSincronizar.isChecked() && sincronizouLogradouro == 0){
            iniciaSincronizacaoLogradouro();

        }else if(chkCadastroIndividualSincronizar.isChecked() && sincronizouCadastroIndividual == 0){
            iniciaSincronizacaoCadastroIndividual();

        }else if(chkCadastroDomiciliarSincronizar.isChecked() && sincronizouCadastroDomiciliar == 0){
            iniciaSincronizacaoCadastroDomiciliar();

        }else if(chkVisitaDomiciliarSincronizar.isChecked() && sincronizouVisitaDomiciliar == 0){
            iniciaSincronizacaoVisitaDomiciliar();

        }else if(chkAcompanhamentoDiabetico.isChecked() && sincronizouAcompanhamentoDiabetico == 0){
            iniciaSincronizacaoAcompanhamentoDiabetico();

        }else if(chkAcompanhamentoGestante.isChecked() && sincronizouAcompanhamentoGestante == 0){
            iniciaSincronizacaoAcompanhamentoGestante();

        }else if(chkAcompanhamentoHipertenso.isChecked() && sincronizouAcompanhamentoHipertenso == 0){
            iniciaSincronizacaoAcompanhamentoHipertenso();

        }else if(chkVacinacao.isChecked() && sincronizouVacinacao == 0){
            iniciaSincronizacaoVacinacao();
        }
    }

    /**
     * Starts one unit of work of a group: tipo selects the group (1 configurações, 2 logradouro, 3
     * usuário, 4 to 10 the AsyncTask groups) and posicao the table, read only by tipo 1 and 2. It
     * returns as soon as the request or task is started; the answer arrives later on the UI thread
     * and calls the group's inicia method or sincroniza to continue.
     */
    public void sincronizaFila(final int posicao, int tipo) throws IOException, JSONException {

        switch (tipo){
            case 0:
                break;
            case 1:
                // Setting 1 before the request keeps sincroniza from starting this group again,
                // since it only starts groups at 0; each table of the group sets it to 1 again.
                sincronizouConfiguracoes = 1;
                atualizaTela();
                try {

                    // URL and repository come from the entry at posicao; an index outside the list
                    // throws here and is only logged by the catch at the end of this case, and no
                    // callback follows.
                    String url = listaSincronizacaoConfiguracoes.get(posicao).getModelPadrao().getUrlApi();
                    // Kept in a final local so the anonymous handler can use it; it is the
                    // repository paired with the same entry as the URL.
                    final PadraoRepository dao = listaSincronizacaoConfiguracoes.get(posicao).getPadraoRepository();

                    // A new client per request; loopj runs the request off the UI thread and,
                    // because the handler is created here on the UI thread, delivers its callbacks
                    // back on it.
                    AsyncHttpClient client = new AsyncHttpClient();
                    // The handler overrides only the JSONArray form of onSuccess, so every table
                    // endpoint is read as an array of records.
                    client.get(url, new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                            try {
                                JSONArray jsonArray = new JSONArray(response.toString());
                                // The raw body is stored as the entry's retorno for every answered
                                // table, before any record is parsed.
                                listaSincronizacaoConfiguracoes.get(posicao).setRetorno(response.toString());

                                // Starts true and turns false on the first record that cannot be
                                // parsed or saved; the loop still goes on with the remaining
                                // records, so a partly saved table ends marked as unsynced.
                                Boolean cursorInserido = true;
                                // Only its class matters: the first fromJson uses the class of the
                                // placeholder from the list, and each parsed object replaces the
                                // variable with one of that same class. At position 2 the
                                // placeholder is an Equipe, so every element becomes an Equipe
                                // saved through EquipeRepository.
                                ModelPadrao  modelPadrao = listaSincronizacaoConfiguracoes.get(posicao).getModelPadrao();
                                // Only fields marked with Gson's Expose annotation are read, and
                                // date fields must match the pattern yyyy-MM-dd HH:mm:ss; a date
                                // in any other form throws inside the loop and marks that record
                                // as failed.
                                Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation() .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        //extrai o objeto
                                        modelPadrao = gson.fromJson(jsonArray.getJSONObject(i).toString(), modelPadrao.getClass());
                                        dao.insertOrUpdate(modelPadrao);

                                    } catch (Exception e) {
                                        Log.e("erro ao persistir: ", String.valueOf(e.getMessage()), e);
                                        cursorInserido = false;
                                    }
                                }
                                Log.v(listaSincronizacaoConfiguracoes.get(posicao).getModelPadrao().getClass().getName() + " : ", response.toString());

                                // If any record failed to parse or persist, the table stays
                                // unsynced and is counted as failed at the end of the group.
                                // tabelasFinalizadasConfiguracoes counts the answered tables, so
                                // iniciaSincronizacaoConfiguracoes goes on with the next one.
                                listaSincronizacaoConfiguracoes.get(posicao).setSincronizou(cursorInserido);
                                tabelasFinalizadasConfiguracoes++;
                                atualizaTela();
                                iniciaSincronizacaoConfiguracoes();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                            Log.v("erro: ", response);
                            listaSincronizacaoConfiguracoes.get(posicao).setRetorno(response);
                            listaSincronizacaoConfiguracoes.get(posicao).setSincronizou(false);

                            // The position stays unsynced but counts as answered, so the call
                            // below requests the next table. At the end of the list the group
                            // is set to 3 again, because a table failed.
                            sincronizouConfiguracoes = 3;
                            tabelasFinalizadasConfiguracoes++;

                            try { iniciaSincronizacaoConfiguracoes(); } catch (IOException e1) { e1.printStackTrace(); } catch (JSONException e2) { e2.printStackTrace(); }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // No network, a timeout or a JSON object body land here.
                            onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                        }
                    });

                }catch (Exception ex){
                    Log.e("erro: ", String.valueOf(ex.getMessage()), ex);
                }
                break;
            case 2:
                // As in case 1, the status goes to 1 before the request so sincroniza cannot start
                // this group twice.
                sincronizouLogradouro = 1;
                atualizaTela();
                try {
                    String url =  listaSincronizacaoLogradouros.get(posicao).getUrl();
                    final PadraoRepository dao = listaSincronizacaoLogradouros.get(posicao).getPadraoRepository();

                    AsyncHttpClient client = new AsyncHttpClient();

                    client.get(listaSincronizacaoLogradouros.get(posicao).getUrl(), new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                            try {
                                JSONArray jsonArray = new JSONArray(response.toString());
                                listaSincronizacaoLogradouros.get(posicao).setRetorno(response.toString());

                                Boolean cursorInserido = true;
                                Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation() .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        //extrai o objeto
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        // The target class is chosen by position rather than by
                                        // the placeholder as in case 1: 0 Logradouro, 1 Bairro, 2
                                        // LogradouroBairro, matching the order of
                                        // inicializaTabelasLogradouro.
                                        switch (posicao){
                                            case 0:
                                                Logradouro logradouro = gson.fromJson(jsonObject.toString(), Logradouro.class);
                                                dao.insertOrUpdate(logradouro);
                                                break;
                                            case 1:
                                                Bairro bairro = gson.fromJson(jsonObject.toString(), Bairro.class);
                                                dao.insertOrUpdate(bairro);
                                                break;
                                            case 2:
                                                LogradouroBairro logradouroBairro = gson.fromJson(jsonObject.toString(), LogradouroBairro.class);
                                                dao.insertOrUpdate(logradouroBairro);
                                                break;
                                        }

                                    }catch (Exception ex){
                                        Log.e("erro ao persistir: ", String.valueOf(ex.getMessage()), ex);
                                        cursorInserido = false;
                                    }
                                }
                                switch (posicao){
                                    case 0:
                                        Log.v("logaroudo com sucesso: ", response.toString());
                                        break;
                                    case 1:
                                        Log.v("Bairro com sucesso: ", response.toString());
                                        break;
                                    case 2:
                                        Log.v("LogarouroBairro: ", response.toString());
                                        break;
                                }

                                // As for the configurações tables, a table with any failed record
                                // is marked unsynced, and the answered count grows by one so
                                // iniciaSincronizacaoLogradouro requests the next position.
                                listaSincronizacaoLogradouros.get(posicao).setSincronizou(cursorInserido);
                                tabelasFinalizadasLogradouro++;
                                atualizaTela();
                                iniciaSincronizacaoLogradouro();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                            Log.v("erro: ", response);
                            listaSincronizacaoLogradouros.get(posicao).setRetorno(response);
                            listaSincronizacaoLogradouros.get(posicao).setSincronizou(false);

                            // As for the configurações tables, the next table is requested and
                            // the group ends at 3.
                            sincronizouLogradouro = 3;
                            tabelasFinalizadasLogradouro++;

                            try { iniciaSincronizacaoLogradouro(); } catch (IOException e1) { e1.printStackTrace(); } catch (JSONException e2) { e2.printStackTrace(); }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                        }
                    });

                }catch (Exception ex){
                    Log.e("erro: ", String.valueOf(ex.getMessage()), ex);
                }
                break;
            case 3:
                // atualizaTela does not read sincronizouUsuario, so this redraw only refreshes the
                // other rows.
                sincronizouUsuario = 1;
                atualizaTela();
                try{
                        // The usuário step has no list entry: a fresh Usuario supplies the URL,
                        // and UsuarioRepository stores each downloaded record.
                        Usuario modelPadrao = new Usuario();
                        final UsuarioRepository dao = UsuarioRepository.getInstance(this);
                        String url = modelPadrao.getUrlApi();

                        AsyncHttpClient client = new AsyncHttpClient();
                        client.get(url, new JsonHttpResponseHandler(){
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                                try {
                                    JSONArray jsonArray = new JSONArray(response.toString());
                                    Boolean cursorInserido = true;
                                    Gson gson = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation() .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                    // Records are parsed as Usuario and saved one by one; one that
                                    // fails is logged and the loop goes on with the rest.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        try {
                                            //extrai o objeto
                                            Usuario usuario = gson.fromJson(jsonArray.getJSONObject(j).toString(), Usuario.class);
                                            dao.insertOrUpdate(usuario);

                                        } catch (Exception e) {
                                            Log.e("erro ao persistir: ", String.valueOf(e.getMessage()), e);
                                            cursorInserido = false;
                                        }
                                    }
                                    Log.v("Usuario : ", response.toString());
                                    // Set to 2 before calling iniciaSincronizacaoUsuario, whose
                                    // else branch then ends the step and moves on.
                                    sincronizouUsuario = 2;
                                    atualizaTela();
                                    iniciaSincronizacaoUsuario();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                                Log.v("erro: ", response);
                                // A failed request sets 3, and iniciaSincronizacaoUsuario's else
                                // branch, taken for any value other than 0 or 1, then replaces it
                                // with 2 and continues the chain exactly as after a success.
                                sincronizouUsuario = 3;
                                try { iniciaSincronizacaoUsuario(); } catch (IOException e1) { e1.printStackTrace(); } catch (JSONException e2) { e2.printStackTrace(); }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                            }
                        });

                }catch (Exception ex){
                    Log.e("erro: " , String.valueOf(ex.getMessage()), ex);
                }

                break;
            // Cases 4 to 10 each mark their group running, redraw, and start that group's
            // AsyncTask; its onPostExecute later redraws and calls sincroniza to reach the next
            // group.
            case 4:
                sincronizouCadastroIndividual = 1;
                atualizaTela();
                try{
                    // AsyncTask.execute must be called on the UI thread, which holds here because
                    // sincronizaFila is reached only from the click or from callbacks that run
                    // there.
                    new InicializarCadastroIndividualThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 5:
                sincronizouCadastroDomiciliar = 1;
                atualizaTela();
                try{
                    new InicializarCadastroDomiciliarThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 6:
                sincronizouVisitaDomiciliar = 1;
                atualizaTela();
                try{
                    new InicializarVisitaDomiciliarThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 7:
                sincronizouAcompanhamentoDiabetico = 1;
                atualizaTela();
                try{
                    new InicializarAcompanhamentoDiabeticoThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 8:
                sincronizouAcompanhamentoGestante = 1;
                atualizaTela();
                try{
                    new InicializarAcompanhamentoGestanteThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                break;
            case 9:
                sincronizouAcompanhamentoHipertenso = 1;
                atualizaTela();
                try{
                    new InicializarAcompanhamentoHipertensoThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case 10:
                sincronizouVacinacao = 1;
                atualizaTela();
                try{
                    new InicializarVacinacaoThread(this).execute();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
        }



    }

    /**
     * Entry point and continuation of the configurações group: sincroniza calls it once, each tipo
     * 1 callback calls it again, and the else branch runs once every table has answered.
     */
    public void iniciaSincronizacaoConfiguracoes() throws IOException, JSONException {
        // Clearing the flag before the redraw hides the start button while this group runs.
        configuracoes = false;
        atualizaTela();
        // Set on every call; it must equal the number of entries inicializaTabelasConfiguracoes
        // adds and the number of position branches below.
        quantidadeDeTabelasConfiguracoes = 6;
        // Requests the first table not yet answered, so tables go strictly in list order, one
        // request at a time, and each table once. Each response calls back into this method.
        if(tabelasFinalizadasConfiguracoes == 0){
            sincronizaFila(0, 1);
        }else if(tabelasFinalizadasConfiguracoes == 1){
            sincronizaFila(1, 1);
        }else if(tabelasFinalizadasConfiguracoes == 2){
            sincronizaFila(2, 1);
        }else if(tabelasFinalizadasConfiguracoes == 3){
            sincronizaFila(3, 1);
        }else if(tabelasFinalizadasConfiguracoes == 4){
            sincronizaFila(4, 1);
        }else if(tabelasFinalizadasConfiguracoes == 5){
            sincronizaFila(5, 1);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            configuracoes = true;

            // Marked finished first, then turned into 3 below if any table ended unsynced; with
            // the Equipe table failing, one of six tables counts as an error and the row shows the
            // error image.
            sincronizouConfiguracoes = 2;

            // This runs after every configurações table, including Estabelecimento at position
            // 1, has been answered. With no establishment stored for the session's client, the
            // CNES is 0, as at the start.
            Estabelecimento estabelecimento = (Estabelecimento) EstabelecimentoRepository.getInstance(this).getByIdCliente(Sessao.getIdCliente());
            Sessao.setCodigoCnes(estabelecimento != null ? estabelecimento.getCodigoCnes() : 0);

            // Tables are judged by their own sincronizou flag, so a table that answered but had
            // one bad record counts as an error just like one whose request failed.
            for (int i = 0; i < listaSincronizacaoConfiguracoes.size() ; i++) {
                if(!listaSincronizacaoConfiguracoes.get(i).getSincronizou()){
                    tabelasFinalizadasComErroConfiguracoes++;
                    String retorno = "Posicao: " + i + " Classe: " + listaSincronizacaoConfiguracoes.get(i).getModelPadrao().getClass().getName() ;
                }
            }
            if(tabelasFinalizadasComErroConfiguracoes > 0)
                sincronizouConfiguracoes = 3;

            // The redraw shows 2 or 3 and may end the run if this was the last checked group;
            // sincroniza then returns at once because sincronizacaoFinalizada is set.
            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme as iniciaSincronizacaoConfiguracoes for the three address tables, with tipo 2;
     * once all three have answered it also starts the usuário step before handing over to
     * sincroniza.
     */
    public void iniciaSincronizacaoLogradouro() throws IOException, JSONException {

        logradouros = false;
        atualizaTela();
        // Must match the three entries of inicializaTabelasLogradouro and the three position
        // branches below.
        quantidadeDeTabelasLogradouro = 3;
        if(tabelasFinalizadasLogradouro == 0){
            sincronizaFila(0, 2);
        }else if(tabelasFinalizadasLogradouro == 1){
            sincronizaFila(1, 2);
        }else if(tabelasFinalizadasLogradouro == 2){
            sincronizaFila(2, 2);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            //QUANDO TERMINA ESSA EXECUCAO, ATUALIZOU TODOS ENDERECOS DO BANCO
            logradouros = true;

            // As for configurações, any entry left unsynced turns this 2 into 3 after the loop.
            sincronizouLogradouro = 2;

            for (int i = 0; i < listaSincronizacaoLogradouros.size() ; i++) {
                if(!listaSincronizacaoLogradouros.get(i).getSincronizou()){
                    tabelasFinalizadasComErroLogradouro++;
                    String retorno = "Posicao: " + i + " Classe: " + listaSincronizacaoLogradouros.get(i).getModelPadrao().getClass().getName();
                }
            }
            if(tabelasFinalizadasComErroLogradouro > 0)
                sincronizouLogradouro = 3;

            atualizaTela();
            // iniciaSincronizacaoUsuario returns as soon as its request is sent, so the sincroniza
            // call below starts the next checked group while the usuário answer is still pending.
            iniciaSincronizacaoUsuario();
            sincroniza();
        }
    }

    /**
     * Runs the usuário download: at 0 or 1 it sends the request through sincronizaFila tipo 3; the
     * response callbacks set 2 or 3 and call it again, and that second call takes the else branch,
     * which ends the step with 2 and calls sincroniza.
     */
    public void iniciaSincronizacaoUsuario() throws IOException, JSONException{
        atualizaTela();
        if(sincronizouUsuario == 0 || sincronizouUsuario == 1){
            sincronizaFila(0, 3);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouUsuario = 2;

            atualizaTela();
            iniciaSincronizacaoNumeroSerieDispositivo();
            // This sincroniza call comes after the one made when the logradouro group ended; it
            // starts a group only if some checked group is still at 0.
            sincroniza();
        }
    }

    public void iniciaSincronizacaoNumeroSerieDispositivo() throws IOException, JSONException{
        atualizaTela();
        if(sincronizouNumeroSerieDispositivo == 0 || sincronizouNumeroSerieDispositivo == 1){
            sincronizaFila(0, 0);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouNumeroSerieDispositivo = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Starts the cadastro individual group through sincronizaFila tipo 4 while its status is 0 or
     * 1; sincroniza calls it at 0, and the task's onPostExecute calls sincroniza, not this method,
     * to continue.
     */
    public void iniciaSincronizacaoCadastroIndividual() throws IOException, JSONException{
        individuais = false;
        atualizaTela();
        if(sincronizouCadastroIndividual == 0 || sincronizouCadastroIndividual == 1){
            sincronizaFila(0, 4);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouCadastroIndividual = 2;

            atualizaTela();
            sincroniza();
        }
    }

    public void iniciaSincronizacaoCadastroDomiciliar() throws IOException, JSONException{
        domiciliares = false;
        // No redraw here; sincronizaFila case 5 redraws right after setting the status to 1, which
        // also hides the start button.
        if(sincronizouCadastroDomiciliar == 0 || sincronizouCadastroDomiciliar == 1){
            sincronizaFila(0, 5);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouCadastroDomiciliar = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme as iniciaSincronizacaoCadastroDomiciliar, with tipo 6 and the visita domiciliar
     * task.
     */
    public void iniciaSincronizacaoVisitaDomiciliar() throws IOException, JSONException{
        visitas = false;
        if(sincronizouVisitaDomiciliar == 0 || sincronizouVisitaDomiciliar == 1){
            sincronizaFila(0, 6);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouVisitaDomiciliar = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme, with tipo 7 and the diabetic follow-up task.
     */
    public void iniciaSincronizacaoAcompanhamentoDiabetico() throws IOException, JSONException{
        diabeticos = false;
        if(sincronizouAcompanhamentoDiabetico == 0 || sincronizouAcompanhamentoDiabetico == 1){
            sincronizaFila(0, 7);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouAcompanhamentoDiabetico = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme, with tipo 8 and the gestante follow-up task.
     */
    public void iniciaSincronizacaoAcompanhamentoGestante() throws IOException, JSONException{
        gestantes = false;
        if(sincronizouAcompanhamentoGestante == 0 || sincronizouAcompanhamentoGestante == 1){
            sincronizaFila(0, 8);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouAcompanhamentoGestante = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme, with tipo 9 and the hipertenso follow-up task.
     */
    public void iniciaSincronizacaoAcompanhamentoHipertenso() throws IOException, JSONException{
        hipertensos = false;
        if(sincronizouAcompanhamentoHipertenso == 0 || sincronizouAcompanhamentoHipertenso == 1){
            sincronizaFila(0, 9);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouAcompanhamentoHipertenso = 2;

            atualizaTela();
            sincroniza();
        }
    }

    /**
     * Same scheme, with tipo 10 and the vacinação task, the last group in the order sincroniza
     * checks.
     */
    public void iniciaSincronizacaoVacinacao() throws IOException, JSONException{
        vacinacao = false;
        if(sincronizouVacinacao == 0 || sincronizouVacinacao == 1){
            sincronizaFila(0, 10);
        }else {
            //NO FINAL DA EXECUCAO DA SINCRONIZACAO
            //ATUALIZAR STATUS
            sincronizouVacinacao = 2;

            atualizaTela();
            sincroniza();
        }
    }


    /**
     * Worker of the cadastro individual group: uploads, then downloads, through
     * cadastroIndividualService and records the downloaded count. Status and flag fields are
     * written on the worker thread; AsyncTask makes those writes visible to onPostExecute, which
     * runs on the UI thread, redraws and calls sincroniza.
     */
    private final class InicializarCadastroIndividualThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarCadastroIndividualThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(SincronizacaoActivity.this);
                CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(SincronizacaoActivity.this);
                CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository = CadastroIndividualSocioDemograficoRepository.getInstance(SincronizacaoActivity.this);
                CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository = CadastroIndividualSituacaoRuaRepository.getInstance(SincronizacaoActivity.this);

                // The upload result sets the status first: 2 on success, 3 on failure.
                if(cadastroIndividualService.subirDados(cadastroIndividualRepository, cadastroIndividualCondicaoSaudeRepository, cadastroIndividualSocioDemograficoRepository, cadastroIndividualSituacaoRuaRepository)){
                    Log.v("Cadastro Individual", " OK Subiu");
                    sincronizouCadastroIndividual = 2;
                }else{
                    sincronizouCadastroIndividual = 3;
                }

                // One-element array used as an out parameter: whatever baixarDados leaves in a[0]
                // is copied into totalBaixadosCadastroIndividual after the download.
                int[] a = {0};
                if(cadastroIndividualService.baixarDados(cadastroIndividualRepository, cadastroIndividualCondicaoSaudeRepository, cadastroIndividualSocioDemograficoRepository, cadastroIndividualSituacaoRuaRepository, a)){
                    individuais = true;
                    Log.v("Cadastro Individual", " OK Baixou ");
                    // A successful download keeps a 3 from a failed upload, so the group ends at 2
                    // only when both steps succeed; upload false with download true gives 3, yet
                    // individuais is still set true.
                    if(sincronizouCadastroIndividual != 3)
                        sincronizouCadastroIndividual = 2;
                }else{
                    sincronizouCadastroIndividual = 3;
                }
                totalBaixadosCadastroIndividual = a[0];

            } catch (Exception e) {
                e.printStackTrace();
                // The group failed. Returning false leaves the label as it was; onPostExecute
                // still redraws and goes on with the next group.
                sincronizouCadastroIndividual = 3;
                return false;
            }
            // Returned even when a service reported false, so the label is rewritten whenever no
            // exception was thrown; the status int, not this value, carries the error.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // The label shows the downloaded count; if baixarDados left 25 in the array, it reads
            // the label text followed by "(baixado com 25 registros)".
            if (success) {
                chkCadastroIndividualSincronizar.setText(getResources().getString(R.string.txt_checkbox_tabela_cadastro_individual) + " (baixado com " + totalBaixadosCadastroIndividual + " registros)");
            }
            // The redraw comes before sincroniza, so if this was the last checked group the run
            // ends here and sincroniza then returns at once.
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same upload-then-download scheme as the cadastro individual task, with three repositories; a
     * failed upload keeps the group at 3 even when the download succeeds.
     */
    private final class InicializarCadastroDomiciliarThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarCadastroDomiciliarThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                CadastroDomiciliarRepository cadastroDomiciliarRepository = CadastroDomiciliarRepository.getInstance(SincronizacaoActivity.this);
                CadastroDomiciliarAnimalRepository cadastroDomiciliarAnimalRepository = CadastroDomiciliarAnimalRepository.getInstance(SincronizacaoActivity.this);
                CadastroDomiciliarFamiliaRepository cadastroDomiciliarFamiliaRepository = CadastroDomiciliarFamiliaRepository.getInstance(SincronizacaoActivity.this);
                if(cadastroDomiciliarService.subirDados(cadastroDomiciliarRepository, cadastroDomiciliarAnimalRepository, cadastroDomiciliarFamiliaRepository)){
                    Log.v("Cadastro Domiciliar", " OK Subiu");
                    sincronizouCadastroDomiciliar = 2;
                }else{
                    sincronizouCadastroDomiciliar = 3;
                }
                // As in the cadastro individual task, baixarDados's out value in a[0] becomes the
                // count shown in the label.
                int[] a = {0};
                if(cadastroDomiciliarService.baixarDados(cadastroDomiciliarRepository, cadastroDomiciliarAnimalRepository, cadastroDomiciliarFamiliaRepository, a)){
                    domiciliares = true;
                    Log.v("Cadastro Domiciliar", " OK Baixou ");
                    if(sincronizouCadastroDomiciliar != 3)
                        sincronizouCadastroDomiciliar = 2;
                }else{
                    sincronizouCadastroDomiciliar = 3;
                }
                totalBaixadosCadastroDomiciliar = a[0];
            } catch (Exception e) {
                e.printStackTrace();
                sincronizouCadastroDomiciliar = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (success) {
                chkCadastroDomiciliarSincronizar.setText(getResources().getString(R.string.txt_checkbox_tabela_cadastro_domiciliar) + " (baixado com " + totalBaixadosCadastroDomiciliar + " registros)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upload only: the status and the visitas flag depend solely on subirDados, and there is no
     * count to show.
     */
    private final class InicializarVisitaDomiciliarThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarVisitaDomiciliarThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                VisitaDomiciliarRepository visitaDomiciliarRepository = VisitaDomiciliarRepository.getInstance(SincronizacaoActivity.this);
                VisitaDomiciliarMotivoVisitaRepository visitaDomiciliarMotivoVisitaRepository = VisitaDomiciliarMotivoVisitaRepository.getInstance(SincronizacaoActivity.this);
                if(visitaDomiciliarService.subirDados(visitaDomiciliarRepository, visitaDomiciliarMotivoVisitaRepository)){
                    visitas = true;
                    Log.v("Visita Domiciliar", " OK Subiu");
                    sincronizouVisitaDomiciliar = 2;
                }else{
                    sincronizouVisitaDomiciliar = 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
                sincronizouVisitaDomiciliar = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (success) {
                chkVisitaDomiciliarSincronizar.setText(getResources().getString(R.string.txt_checkbox_tabela_visita_domiciliar) + " (enviadas com sucesso)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike the cadastro tasks, a failed upload does not set 3: the status stays 1 and the
     * download alone decides, so upload false with download true ends at 2.
     */
    private final class InicializarAcompanhamentoDiabeticoThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarAcompanhamentoDiabeticoThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                AcompanhamentoDiabeticoRepository acompanhamentoDiabeticoRepository = AcompanhamentoDiabeticoRepository.getInstance(SincronizacaoActivity.this);
                if(acompanhamentoDiabeticoService.subirDados(acompanhamentoDiabeticoRepository)){
                    Log.v("Acom. Diab\u00e9ticos.", " OK Subiu");
                    sincronizouAcompanhamentoDiabetico = 2;
                }
                int[] a = {0};
                // The download result overwrites whatever the upload left: true gives 2 and sets
                // diabeticos, false gives 3.
                if(acompanhamentoDiabeticoService.baixarDados(acompanhamentoDiabeticoRepository, a)){
                    diabeticos = true;
                    Log.v("Acom. Diab\u00e9ticos", " OK Baixou ");
                    sincronizouAcompanhamentoDiabetico = 2;
                }else{
                    sincronizouAcompanhamentoDiabetico = 3;
                }
                totalBaixadosAcompanhamentoDiabetico = a[0];
            } catch (Exception e) {
                e.printStackTrace();
                sincronizouAcompanhamentoDiabetico = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (success) {
                chkAcompanhamentoDiabetico.setText(getResources().getString(R.string.txt_checkbox_acompanhamento_diabetico) + " (sincronizadas com sucesso)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same scheme as the diabetic task; on an exception it also logs the message under its own tag
     * before setting 3.
     */
    private final class InicializarAcompanhamentoGestanteThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarAcompanhamentoGestanteThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                AcompanhamentoGestanteRepository acompanhamentoGestanteRepository = AcompanhamentoGestanteRepository.getInstance(SincronizacaoActivity.this);
                if(acompanhamentoGestanteService.subirDados(acompanhamentoGestanteRepository)){
                    Log.v("Acom. Gestante", " OK Subiu");
                    sincronizouAcompanhamentoGestante = 2;
                }

                int[] a = {0};
                if(acompanhamentoGestanteService.baixarDados(acompanhamentoGestanteRepository, a)){
                    gestantes = true;
                    Log.v("Acom. Gestante", " OK Baixou ");
                    sincronizouAcompanhamentoGestante = 2;
                }else{
                    sincronizouAcompanhamentoGestante = 3;
                }
                totalBaixadosAcompanhamentoGestante = a[0];
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Acom. Gestante", " Erro: " + e.getMessage());
                sincronizouAcompanhamentoGestante = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (success) {
                chkAcompanhamentoGestante.setText(getResources().getString(R.string.txt_checkbox_acompanhamento_gestante) + " (sincronizadas com sucesso)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same scheme as the diabetic task, where only the download result decides between 2 and 3.
     */
    private final class InicializarAcompanhamentoHipertensoThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarAcompanhamentoHipertensoThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                AcompanhamentoHipertensoRepository acompanhamentoHipertensoRepository = AcompanhamentoHipertensoRepository.getInstance(SincronizacaoActivity.this);
                if(acompanhamentoHipertensoService.subirDados(acompanhamentoHipertensoRepository)){
                    Log.v("Acom. Hipertenso", " OK Subiu");
                    sincronizouAcompanhamentoHipertenso = 2;
                }

                int[] a = {0};
                if(acompanhamentoHipertensoService.baixarDados(acompanhamentoHipertensoRepository, a)){
                    hipertensos = true;
                    Log.v("Acom. Hipertenso", " OK Baixou ");
                    sincronizouAcompanhamentoHipertenso = 2;
                }else{
                    sincronizouAcompanhamentoHipertenso = 3;
                }
                totalBaixadosAcompanhamentoHipertenso = a[0];
            } catch (Exception e) {
                e.printStackTrace();
                sincronizouAcompanhamentoHipertenso = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (success) {
                chkAcompanhamentoHipertenso.setText(getResources().getString(R.string.txt_checkbox_acompanhamento_hipertenso) + " (sincronizadas com sucesso)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same scheme as the diabetic task; the download also receives
     * VacinaDoseSelecionadaRepository, and its count goes to totalBaixadosVacinacao, which no
     * label shows.
     */
    private final class InicializarVacinacaoThread extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        InicializarVacinacaoThread(final Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                VacinacaoRepository vacinacaoRepository = VacinacaoRepository.getInstance(SincronizacaoActivity.this);
                if(vacinacaoService.subirDados(vacinacaoRepository)){
                    Log.v("Vacina\u00e7\u00e3o", " OK Subiu");
                    sincronizouVacinacao = 2;
                }

                int[] a = {0};
                VacinaDoseSelecionadaRepository vacinaDoseSelecionadaRepository = VacinaDoseSelecionadaRepository.getInstance(SincronizacaoActivity.this);
                if(vacinacaoService.baixarDados(vacinacaoRepository, vacinaDoseSelecionadaRepository, a)){
                    vacinacao = true;
                    Log.v("Vacina\u00e7\u00e3o", " OK Baixou ");
                    sincronizouVacinacao = 2;
                }else{
                    sincronizouVacinacao = 3;
                }
                totalBaixadosVacinacao = a[0];
            } catch (Exception e) {
                e.printStackTrace();
                sincronizouVacinacao = 3;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (success) {
                chkVacinacao.setText(getResources().getString(R.string.txt_checkbox_acompanhamento_vacinacao) + " (sincronizadas com sucesso)");
            }
            atualizaTela();
            try {
                sincroniza();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the six configurações entries, each created with false, an empty string and null,
     * followed by a placeholder model whose class decides how responses are parsed, its repository
     * and the model's URL. The order here is the request order and the positions 0 to 5 used by
     * iniciaSincronizacaoConfiguracoes; the Estabelecimento table, at position 1, is the one
     * queried at the end of the group.
     */
    public void inicializaTabelasConfiguracoes(){

        Cliente cliente = new Cliente();
        ClienteRepository clienteRepository = ClienteRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, cliente, clienteRepository, cliente.getUrlApi()));

        Estabelecimento estabelecimento = new Estabelecimento();
        EstabelecimentoRepository estabelecimentoRepository = EstabelecimentoRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, estabelecimento, estabelecimentoRepository, estabelecimento.getUrlApi()));

        Equipe equipe = new Equipe();
        EquipeRepository equipeRepository = EquipeRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, equipe, equipeRepository, equipe.getUrlApi()));

        Microarea microarea = new Microarea();
        MicroareaRepository microareaRepository = MicroareaRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, microarea, microareaRepository, microarea.getUrlApi()));

        Funcionario funcionario = new Funcionario();
        FuncionarioRepository funcionarioRepository = FuncionarioRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, funcionario, funcionarioRepository, funcionario.getUrlApi()));

        NumeroSerieDispositivo numeroSerieDispositivo = new NumeroSerieDispositivo();
        NumeroSerieDispositivoRepository numeroSerieDispositivoRepository = NumeroSerieDispositivoRepository.getInstance(this);
        listaSincronizacaoConfiguracoes.add(new StatusSincronizacao(false, "", null, numeroSerieDispositivo, numeroSerieDispositivoRepository, numeroSerieDispositivo.getUrlApi()));
    }

    /**
     * Builds the three address entries in the order Logradouro, Bairro, LogradouroBairro, which
     * the position switch in sincronizaFila relies on to pick the Gson class for each table.
     */
    public void inicializaTabelasLogradouro(){

        Logradouro logradouro = new Logradouro();
        LogradouroRepository logradouroRepository = LogradouroRepository.getInstance(this);
        listaSincronizacaoLogradouros.add(new StatusSincronizacao(false, "", null, logradouro, logradouroRepository, logradouro.getUrlApi()));

        Bairro bairro = new Bairro();
        BairroRepository bairroRepository = BairroRepository.getInstance(this);
        listaSincronizacaoLogradouros.add(new StatusSincronizacao(false, "", null, bairro, bairroRepository, bairro.getUrlApi()));

        LogradouroBairro logradouroBairro = new LogradouroBairro();
        LogradouroBairroRepository logradouroBairroRepository = LogradouroBairroRepository.getInstance(this);
        listaSincronizacaoLogradouros.add(new StatusSincronizacao(false, "", null, logradouroBairro, logradouroBairroRepository, logradouroBairro.getUrlApi()));
    }
}

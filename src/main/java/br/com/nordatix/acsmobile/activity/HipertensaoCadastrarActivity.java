/*
 * A form for one AcompanhamentoHipertenso record. It adds, edits or only shows the record,
 * depending on the static tagForm: null for a new record, TagForm.A to edit, and TagForm.V for
 * read-only. The caller sets the static acompanhamentoHipertenso and tagForm before starting it.
 * onCreate binds the views and, when tagForm is set, preencheCampos copies the record into them.
 * salvar checks the required fields, fills the record, stores it with insertOrUpdate and finishes.
 * The save path and both back paths call cleanFields, which resets the shared record and mode.
 */
package br.com.nordatix.acsmobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.Date;
import java.util.UUID;

public class HipertensaoCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * The views are static so the static preencheCampos and cleanFields can reach them. They
     * point at the views of the most recently created instance until that instance is destroyed.
     */
    private static EditText etDataUltimaConsultaAcompanhamentoHipertenso;
    private static EditText etPressaoMaximaAcompanhamentoHipertenso;
    private static EditText etPressaoMinimaAcompanhamentoHipertenso;
    private static EditText etObservacaoAcompanhamentoHipertenso;
    private static CheckBox cbDietaAcompanhamentoHipertenso;
    private static CheckBox cbMedicacaoAcompanhamentoHipertenso;
    private static CheckBox cbExercicioFisicoAcompanhamentoHipertenso;
    TextInputLayout dietaAcompanhamentoHipertensoLayout;
    TextInputLayout medicacaoAcompanhamentoHipertensoLayout;
    TextInputLayout exercicioFisicoAcompanhamentoHipertensoLayout;
    TextInputLayout dataUltimaConsultaAcompanhamentoHipertensoLayout;
    TextInputLayout pressaoMaximaAcompanhamentoHipertensoLayout;
    TextInputLayout pressaoMinimaAcompanhamentoHipertensoLayout;
    TextInputLayout observacaoAcompanhamentoHipertensoLayout;
    /**
     * Static like the input views, so preencheCampos can hide it and onDestroy can compare it with
     * this instance's own button.
     */
    private static FloatingActionButton btnSalvar;
    Toolbar toolbar;
    /**
     * The shared record the form edits. A null id marks it as new in salvar, and cleanFields
     * replaces it with a fresh instance.
     */
    public static AcompanhamentoHipertenso acompanhamentoHipertenso = new AcompanhamentoHipertenso();
    /**
     * Null means a new record, A means edit and V means view only. onBackPressed and
     * preencheCampos branch on it.
     */
    public static TagForm tagForm;

    @Override
    public void onBackPressed() {

        // In new or edit mode, back only opens a confirmation. The activity leaves only in
        // onDialogPositiveClick.
        if(tagForm != TagForm.V) {

            String message = "inserindo um novo registro";
            if (tagForm == TagForm.A) {
                message = "alterando um cadastro";
            }

            AlertDialogFragment alerta = new AlertDialogFragment("Você está " + message +". Se sair agora todas as alterações serão perdidas. Deseja realmente sair?", "Deseja sair?");
            alerta.show(getSupportFragmentManager(), "missiles");

        } else {
            // View mode has nothing to lose, so it resets the shared state and leaves at once.
            cleanFields();
            super.onBackPressed();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        cleanFields();
        // Calls the superclass directly rather than this class's onBackPressed, which would open
        // the confirmation again.
        super.onBackPressed();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hipertensao_cadastrar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_acompanhamento_hipertenso);
        btnSalvar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                salvar();
            }
        });

        initializeComponents();

        // With a null tagForm, preencheCampos is skipped and the fields keep their layout
        // defaults.
        if(tagForm != null) {
            preencheCampos(tagForm);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only while btnSalvar still points at this instance's button. If
        // a second form was created before this one is destroyed, btnSalvar holds the second
        // form's button, the comparison fails, and the second form's views are kept.
        if (btnSalvar == findViewById(R.id.btn_salvar_acompanhamento_hipertenso)) {
            etDataUltimaConsultaAcompanhamentoHipertenso = null;
            etPressaoMaximaAcompanhamentoHipertenso = null;
            etPressaoMinimaAcompanhamentoHipertenso = null;
            etObservacaoAcompanhamentoHipertenso = null;
            cbDietaAcompanhamentoHipertenso = null;
            cbMedicacaoAcompanhamentoHipertenso = null;
            cbExercicioFisicoAcompanhamentoHipertenso = null;
            btnSalvar = null;
        }
        super.onDestroy();
    }

    private void initializeComponents() {


        dietaAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.dieta_acompanhamento_hipertenso_layout);
        medicacaoAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.medicacao_acompanhamento_hipertenso_layout);
        exercicioFisicoAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.exercicio_fisico_acompanhamento_hipertenso_layout);
        dataUltimaConsultaAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.data_ultima_consulta_acompanhamento_hipertenso_layout);
        pressaoMaximaAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.pressao_maxima_acompanhamento_hipertenso_layout);
        pressaoMinimaAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.pressao_minima_acompanhamento_hipertenso_layout);
        observacaoAcompanhamentoHipertensoLayout = (TextInputLayout) findViewById(R.id.observacao_acompanhamento_hipertenso_layout);
        cbDietaAcompanhamentoHipertenso = (CheckBox) findViewById(R.id.cb_dieta_acompanhamento_hipertenso);
        cbMedicacaoAcompanhamentoHipertenso = (CheckBox) findViewById(R.id.cb_medicacao_acompanhamento_hipertenso);
        cbExercicioFisicoAcompanhamentoHipertenso = (CheckBox) findViewById(R.id.cb_exercicio_fisico_acompanhamento_hipertenso);
        etDataUltimaConsultaAcompanhamentoHipertenso = (EditText) findViewById(R.id.et_data_ultima_consulta_acompanhamento_hipertenso);
        etPressaoMaximaAcompanhamentoHipertenso = (EditText) findViewById(R.id.et_pressao_maxima_acompanhamento_hipertenso);
        etPressaoMinimaAcompanhamentoHipertenso = (EditText) findViewById(R.id.et_pressao_minima_acompanhamento_hipertenso);
        etObservacaoAcompanhamentoHipertenso = (EditText) findViewById(R.id.et_observacao_acompanhamento_hipertenso);
        // Masks the date while it is typed. salvar parses the same text back with
        // Util.stringToDate.
        etDataUltimaConsultaAcompanhamentoHipertenso.addTextChangedListener(MaskWatcher.dateFormat(etDataUltimaConsultaAcompanhamentoHipertenso));
    }

    /**
     * Copies the static record into the form. Flags equal to 1 check their box and any other value
     * leaves it unchecked. The pressures are shown as plain integers, for example 120. A null
     * observacao shows as an empty field.
     */
    public static void preencheCampos(TagForm tagForm) {

        cbDietaAcompanhamentoHipertenso.setChecked(acompanhamentoHipertenso.getDieta() == 1);
        cbMedicacaoAcompanhamentoHipertenso.setChecked(acompanhamentoHipertenso.getMedicacao() == 1);
        cbExercicioFisicoAcompanhamentoHipertenso.setChecked(acompanhamentoHipertenso.getExercicioFisico() == 1);
        etDataUltimaConsultaAcompanhamentoHipertenso.setText(Util.formataData(acompanhamentoHipertenso.getDataUltimaConsulta()));
        etPressaoMaximaAcompanhamentoHipertenso.setText(String.valueOf(acompanhamentoHipertenso.getPressaoArterialMaxima()));
        etPressaoMinimaAcompanhamentoHipertenso.setText(String.valueOf(acompanhamentoHipertenso.getPressaoArterialMinima()));
        etObservacaoAcompanhamentoHipertenso.setText(acompanhamentoHipertenso.getObservacao());

        // View mode disables every input and hides the save button. cleanFields re-enables them
        // and shows the button again.
        if(tagForm == TagForm.V) {
            cbDietaAcompanhamentoHipertenso.setEnabled(false);
            cbMedicacaoAcompanhamentoHipertenso.setEnabled(false);
            cbExercicioFisicoAcompanhamentoHipertenso.setEnabled(false);
            etDataUltimaConsultaAcompanhamentoHipertenso.setEnabled(false);
            etPressaoMaximaAcompanhamentoHipertenso.setEnabled(false);
            etPressaoMinimaAcompanhamentoHipertenso.setEnabled(false);
            etObservacaoAcompanhamentoHipertenso.setEnabled(false);
            btnSalvar.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes preencheCampos' read-only state and resets tagForm and the record, so the next
     * opening starts as a new entry. It dereferences the static views, so it must run while a form
     * instance is alive. After onDestroy has nulled them, it would throw a NullPointerException.
     */
    public static void cleanFields() {

        cbDietaAcompanhamentoHipertenso.setEnabled(true);
        cbMedicacaoAcompanhamentoHipertenso.setEnabled(true);
        cbExercicioFisicoAcompanhamentoHipertenso.setEnabled(true);
        etDataUltimaConsultaAcompanhamentoHipertenso.setEnabled(true);
        etPressaoMaximaAcompanhamentoHipertenso.setEnabled(true);
        etPressaoMinimaAcompanhamentoHipertenso.setEnabled(true);
        etObservacaoAcompanhamentoHipertenso.setEnabled(true);
        tagForm = null;
        acompanhamentoHipertenso = new AcompanhamentoHipertenso();
        btnSalvar.setVisibility(View.VISIBLE);
    }

    private void salvar() {

        // The single & evaluates all three Util.required calls even after one returns false. If
        // any of them is false, nothing is saved.
        if (!(Util.required(etDataUltimaConsultaAcompanhamentoHipertenso)
                & Util.required(etPressaoMaximaAcompanhamentoHipertenso)
                & Util.required(etPressaoMinimaAcompanhamentoHipertenso))) {
            return;
        }

        try {

            // Only a new record gets an id and a creation date, and an edited record keeps both.
            // The id is Sessao.getCodigoCnes() followed by "-" and a random UUID. For example, a
            // code of 123 gives "123-" followed by the 36-character UUID text.
            if(acompanhamentoHipertenso.getId() == null) {
                acompanhamentoHipertenso.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                acompanhamentoHipertenso.setData(new Date());
            }

            // Every save, new or edited, stamps the update date and sets statusRegistro and
            // atualizado to 1.
            acompanhamentoHipertenso.setDataUpdate(new Date());
            acompanhamentoHipertenso.setStatusRegistro(1);
            acompanhamentoHipertenso.setAtualizado(1);
            acompanhamentoHipertenso.setIdFuncionario(Sessao.getIdFuncionarioLogado());
            // Links the record to the individual in HipertensaoListaActivity.cadastroIndividual,
            // which HipertensaoActivity sets before it opens the list screen.
            acompanhamentoHipertenso.setIdCadastroIndividual(HipertensaoListaActivity.cadastroIndividual.getId());
            // Checkboxes are stored as 1 or 0, the same values that preencheCampos reads back with
            // == 1.
            acompanhamentoHipertenso.setDieta(cbDietaAcompanhamentoHipertenso.isChecked() ? 1 : 0);
            acompanhamentoHipertenso.setMedicacao(cbMedicacaoAcompanhamentoHipertenso.isChecked() ? 1: 0);
            acompanhamentoHipertenso.setExercicioFisico(cbExercicioFisicoAcompanhamentoHipertenso.isChecked() ? 1 : 0);
            acompanhamentoHipertenso.setDataUltimaConsulta(Util.stringToDate(etDataUltimaConsultaAcompanhamentoHipertenso.getText().toString()));
            // parseInt throws on non-numeric text. The catch below then reports failure and
            // nothing is stored.
            acompanhamentoHipertenso.setPressaoArterialMaxima(Integer.parseInt(etPressaoMaximaAcompanhamentoHipertenso.getText().toString()));
            acompanhamentoHipertenso.setPressaoArterialMinima(Integer.parseInt(etPressaoMinimaAcompanhamentoHipertenso.getText().toString()));
            acompanhamentoHipertenso.setObservacao(etObservacaoAcompanhamentoHipertenso.getText().toString());

            // The same call is used for new and edited records.
            AcompanhamentoHipertensoRepository.getInstance(HipertensaoCadastrarActivity.this).insertOrUpdate(acompanhamentoHipertenso);
            // cleanFields runs before finish, so the shared record and mode are reset while this
            // instance's views still exist.
            cleanFields();
            finish();
            // Uses the application context, so the toast shows even though finish has already been
            // called.
            Toast.makeText(getApplicationContext(), "Salvo com sucesso.", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any exception from the steps above keeps the form open with the typed values. Any id
            // or date already set on the shared record stays in place.
            Toast.makeText(getApplicationContext(), "Não foi possivel salvar este registro.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


}

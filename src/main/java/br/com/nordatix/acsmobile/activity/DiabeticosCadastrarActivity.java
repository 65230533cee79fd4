/*
 * Form that creates, edits or shows one diabetic follow-up record, with its state passed in
 * through static fields. The list screen sets acompanhamentoDiabetico and tagForm before starting
 * this activity. onCreate binds the views into static fields and, when tagForm is set,
 * preencheCampos copies the record into them. salvar reads the views back into the same record,
 * stamps ids and dates, writes it through the repository and closes. cleanFields resets the views,
 * the mode and the record so the next opening starts blank, and the back paths ask for
 * confirmation unless the form is in view mode.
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
import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;
import br.com.nordatix.acsmobile.repository.AcompanhamentoDiabeticoRepository;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.Date;
import java.util.UUID;

public class DiabeticosCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * The input views are static so that the static methods preencheCampos and cleanFields can
     * reach them. They point into the layout of the most recently created instance.
     */
    private static CheckBox cbDietaAcompanhamentoDiabetico;
    private static CheckBox cbExercicioFisicoAcompanhamentoDiabetico;
    private static CheckBox cbInsulinaAcompanhamentoDiabetico;
    private static CheckBox cbHipoglicemianteOralAcompanhamentoDiabetico;
    private static EditText etDataUltimaConsultaAcompanhamentoDiabetico;
    private static EditText etObservacaoAcompanhamentoDiabetico;
    TextInputLayout dietaAcompanhamentoDiabeticoLayout;
    TextInputLayout exercicioFisicoAcompanhamentoDiabeticoLayout;
    TextInputLayout insulinaAcompanhamentoDiabeticoLayout;
    TextInputLayout hipoglicemianteOralAcompanhamentoDiabeticoLayout;
    TextInputLayout dataUltimaConsultaAcompanhamentoDiabeticoLayout;
    TextInputLayout observacaoAcompanhamentoDiabeticoLayout;
    private static FloatingActionButton btnSalvar;
    Toolbar toolbar;
    /**
     * Record being edited, shared with DiabeticosListaActivity, which assigns the tapped item
     * here. cleanFields replaces it with a fresh instance, so a new entry starts with a null id.
     */
    public static AcompanhamentoDiabetico acompanhamentoDiabetico = new AcompanhamentoDiabetico();
    /**
     * Form mode, set by the caller before start: A edits, V shows read-only, and null creates a
     * new record.
     */
    public static TagForm tagForm;

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    /**
     * Reached when the user confirms leaving in the dialog opened by onBackPressed. It resets the
     * shared state, then runs the default back action, which skips this class's own override.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        tagForm=null;
        cleanFields();
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any mode other than V, including null for a new record, asks for confirmation first, and
        // the dialog's positive button leads to onDialogPositiveClick. For example, tagForm A
        // gives the text "alterando um cadastro", while null gives "inserindo um novo registro".
        if (tagForm != TagForm.V) {
            String strTitle = tagForm == TagForm.A ? "alterando um cadastro" : "inserindo um novo registro";
            AlertDialogFragment dialog = new AlertDialogFragment("Você está " + strTitle + ". Se sair agora " +
                    "todas as alterações serão perdidas. Deseja realmente sair?", "Deseja sair?");
            dialog.show(getSupportFragmentManager(), "missiles");
        } else {
            // View mode has no edits to lose, so the state is reset and the activity closes at
            // once.
            tagForm=null;
            cleanFields();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabeticos_cadastrar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String usuario = " Usuario: " + Sessao.getNomeFuncionario();
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(usuario);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon goes through the same confirmation as the hardware back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_acompanhamento_diabetico);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salvar();
            }
        });
        // This must run before preencheCampos, which dereferences the static views assigned here.
        initializeComponents();

        // With a null tagForm the fields keep their layout defaults, giving a blank form for a new
        // record.
        if (tagForm != null) {
            preencheCampos(tagForm);
        }
    }

    /**
     * A later instance's onCreate may overwrite the statics before this instance is destroyed.
     * Comparing this instance's own button with the static one keeps onDestroy from nulling the
     * newer instance's views.
     */
    @Override
    protected void onDestroy() {
        // Only drop the view references if they still belong to this instance.
        if (btnSalvar != null && findViewById(R.id.btn_salvar_acompanhamento_diabetico) == btnSalvar) {
            cbDietaAcompanhamentoDiabetico = null;
            cbExercicioFisicoAcompanhamentoDiabetico = null;
            cbInsulinaAcompanhamentoDiabetico = null;
            cbHipoglicemianteOralAcompanhamentoDiabetico = null;
            etDataUltimaConsultaAcompanhamentoDiabetico = null;
            etObservacaoAcompanhamentoDiabetico = null;
            btnSalvar = null;
        }
        super.onDestroy();
    }

    /**
     * Binds the layout wrappers and the static input views from the current layout. It also
     * attaches a date mask from MaskWatcher.dateFormat to the last-consultation field.
     */
    private void initializeComponents() {
        dietaAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.dieta_acompanhamento_diabetico_layout);
        exercicioFisicoAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.exercicio_fisico_acompanhamento_diabetico_layout);
        insulinaAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.insulina_acompanhamento_diabetico_layout);
        hipoglicemianteOralAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.hipoglicemiante_oral_acompanhamento_diabetico_layout);
        dataUltimaConsultaAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.data_ultima_consulta_acompanhamento_diabetico_layout);
        observacaoAcompanhamentoDiabeticoLayout = (TextInputLayout) findViewById(R.id.observacao_acompanhamento_diabetico_layout);

        cbDietaAcompanhamentoDiabetico = (CheckBox) findViewById(R.id.cb_dieta_acompanhamento_diabetico);
        cbExercicioFisicoAcompanhamentoDiabetico = (CheckBox) findViewById(R.id.cb_exercicio_fisico_acompanhamento_diabetico);
        cbInsulinaAcompanhamentoDiabetico = (CheckBox) findViewById(R.id.cb_insulina_acompanhamento_diabetico);
        cbHipoglicemianteOralAcompanhamentoDiabetico = (CheckBox) findViewById(R.id.cb_hipoglicemiante_oral_acompanhamento_diabetico);
        etDataUltimaConsultaAcompanhamentoDiabetico = (EditText) findViewById(R.id.et_data_ultima_consulta_acompanhamento_diabetico);
        etObservacaoAcompanhamentoDiabetico = (EditText) findViewById(R.id.et_observacao_acompanhamento_diabetico);
        etDataUltimaConsultaAcompanhamentoDiabetico.addTextChangedListener(MaskWatcher.dateFormat(etDataUltimaConsultaAcompanhamentoDiabetico));
    }

    /**
     * The int flags map 1 to checked and any other value to unchecked. A null observacao shows as
     * an empty field.
     */
    public static void preencheCampos(TagForm tagForm){
        cbDietaAcompanhamentoDiabetico.setChecked(acompanhamentoDiabetico.getDieta()==1?true:false);
        cbExercicioFisicoAcompanhamentoDiabetico.setChecked(acompanhamentoDiabetico.getExercicioFisico()==1?true:false);
        cbInsulinaAcompanhamentoDiabetico.setChecked(acompanhamentoDiabetico.getInsulina()==1?true:false);
        cbHipoglicemianteOralAcompanhamentoDiabetico.setChecked(acompanhamentoDiabetico.getHipoglicemianteOral()==1?true:false);
        etDataUltimaConsultaAcompanhamentoDiabetico.setText(Util.formataData(acompanhamentoDiabetico.getDataUltimaConsulta()));
        etObservacaoAcompanhamentoDiabetico.setText(acompanhamentoDiabetico.getObservacao());

        // In view mode each input is disabled and the save button hidden. cleanFields turns both
        // back.
        if (tagForm == TagForm.V) {
            cbDietaAcompanhamentoDiabetico.setEnabled(false);
            cbExercicioFisicoAcompanhamentoDiabetico.setEnabled(false);
            cbInsulinaAcompanhamentoDiabetico.setEnabled(false);
            cbHipoglicemianteOralAcompanhamentoDiabetico.setEnabled(false);
            etDataUltimaConsultaAcompanhamentoDiabetico.setEnabled(false);
            etObservacaoAcompanhamentoDiabetico.setEnabled(false);

            btnSalvar.setVisibility(View.GONE);
        }

    }

    /**
     * Puts the form back into a blank, editable state and clears the shared record and mode, so
     * the list screen's next start with a null tagForm sees an empty record. It dereferences every
     * static view, so it must be called while they are bound.
     */
    public static void cleanFields() {
        cbDietaAcompanhamentoDiabetico.setEnabled(true);
        cbExercicioFisicoAcompanhamentoDiabetico.setEnabled(true);
        cbInsulinaAcompanhamentoDiabetico.setEnabled(true);
        cbHipoglicemianteOralAcompanhamentoDiabetico.setEnabled(true);
        etDataUltimaConsultaAcompanhamentoDiabetico.setEnabled(true);
        etObservacaoAcompanhamentoDiabetico.setEnabled(true);

        btnSalvar.setVisibility(View.VISIBLE);

        cbDietaAcompanhamentoDiabetico.setChecked(false);
        cbExercicioFisicoAcompanhamentoDiabetico.setChecked(false);
        cbInsulinaAcompanhamentoDiabetico.setChecked(false);
        cbHipoglicemianteOralAcompanhamentoDiabetico.setChecked(false);
        etDataUltimaConsultaAcompanhamentoDiabetico.setText("");
        etObservacaoAcompanhamentoDiabetico.setText("");

        // Resetting both shared fields here means a completed save or exit does not carry the
        // previous record into the next form.
        tagForm = null;
        acompanhamentoDiabetico = new AcompanhamentoDiabetico();

        btnSalvar.setVisibility(View.VISIBLE);
    }

    private void salvar() {
        // The last-consultation date is the only field checked. If Util.required rejects it, the
        // method returns without saving.
        if (!Util.required(etDataUltimaConsultaAcompanhamentoDiabetico)) {
            return;
        }

        try {
            // A null id marks a new record. Its id becomes the session's CNES code, a hyphen and a
            // random UUID, so code 1234 gives "1234-" followed by the UUID, and the creation date
            // is set once. Existing records keep both values.
            if (acompanhamentoDiabetico.getId() == null){
                acompanhamentoDiabetico.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
                acompanhamentoDiabetico.setData(new Date());
            }
            // Every save refreshes the update date and sets the status and atualizado flags to 1.
            // The list screen reads atualizado to decide whether to offer edit and delete.
            acompanhamentoDiabetico.setDataUpdate(new Date());
            acompanhamentoDiabetico.setStatusRegistro(1);
            acompanhamentoDiabetico.setAtualizado(1);
            acompanhamentoDiabetico.setIdFuncionario(Sessao.getIdFuncionarioLogado());
            // Links the record to the person currently selected on the list screen.
            acompanhamentoDiabetico.setIdCadastroIndividual(DiabeticosListaActivity.cadastroIndividual.getId());
            // A checked box maps to 1 and an unchecked one to 0, the reverse of the mapping in
            // preencheCampos.
            acompanhamentoDiabetico.setDieta(cbDietaAcompanhamentoDiabetico.isChecked()? 1:0);
            acompanhamentoDiabetico.setExercicioFisico(cbExercicioFisicoAcompanhamentoDiabetico.isChecked()? 1:0);
            acompanhamentoDiabetico.setInsulina(cbInsulinaAcompanhamentoDiabetico.isChecked()? 1:0);
            acompanhamentoDiabetico.setHipoglicemianteOral(cbHipoglicemianteOralAcompanhamentoDiabetico.isChecked()? 1:0);
            acompanhamentoDiabetico.setDataUltimaConsulta(Util.stringToDate(etDataUltimaConsultaAcompanhamentoDiabetico.getText().toString()));
            acompanhamentoDiabetico.setObservacao(etObservacaoAcompanhamentoDiabetico.getText().toString());

            AcompanhamentoDiabeticoRepository rep = AcompanhamentoDiabeticoRepository.getInstance(this);
            // One call covers both a new id and an existing one.
            rep.insertOrUpdate(acompanhamentoDiabetico);

            // The fields are reset before finish, so the shared record and mode are clear for the
            // next opening.
            cleanFields();

            finish();
            Toast.makeText(getApplicationContext(), getText(R.string.salvar_sucesso), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Não foi possível salvar o registro.", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Shows, edits or enters one vaccination record, driven by static fields the caller sets before
 * starting the activity: tagForm picks the mode (V view-only, A edit, null new), vacinacao holds
 * the record, and nomeVacina, doseVacina and outras_vacinas set the title, subtitle and extra type
 * field. onCreate wires the toolbar and save button, then initializeComponents, insertFields and
 * formatFields build the form. Saving runs validate, then save, which copies the fields into
 * vacinacao, writes it through VacinacaoRepository and finishes. Leaving by back, by the dialog or
 * by a save runs cleanFields, which puts the shared static state back to new-record mode.
 */
package br.com.nordatix.acsmobile.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.model.Vacinacao;
import br.com.nordatix.acsmobile.repository.VacinacaoRepository;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

public class VacinacaoCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {

    /**
     * Static, so the mode survives until cleanFields sets it to null; in onBackPressed, any value
     * other than V or A is treated as inserting a new record.
     */
    public static TagForm tagForm;

    /**
     * save calls getId on this record to choose between keeping and generating the key, so it must
     * hold a record when the save button is pressed; cleanFields replaces it with an empty
     * Vacinacao.
     */
    public static Vacinacao vacinacao;
    public static String nomeVacina;
    public static boolean outras_vacinas;
    public static String doseVacina;

    TextInputLayout dataVacinacaoLayout;
    TextInputLayout loteVacinacaoLayout;
    TextInputLayout unidadeVacinacaoLayout;
    TextInputLayout tipoVacinacaoLayout;

    private EditText etDataVacinacao;
    private EditText etLoteVacinacao;
    private EditText etUnidadeVacinacao;
    private EditText etTipoVacinacao;

    Toolbar toolbar;
    private FloatingActionButton btnSalvar;

    TextView tituloVacinacao;


    @Override
    public void onBackPressed() {

        // Any mode but view-only asks before leaving, since typed changes would be lost; the
        // answer comes back through onDialogPositiveClick or onDialogNegativeClick.
        if (tagForm != TagForm.V) {
            String message ="";
            if(tagForm==TagForm.A){
                message = "alterando um cadastro";
            }else {
                message = "inserindo um novo registro";
            }
            String titulo = "Deseja sair?";
            String mensagem = "Você está "+ message + ". Se sair agora todas as alterações serão perdidas. Deseja realmente sair?";

            AlertDialogFragment dialogFragment = new AlertDialogFragment(mensagem, titulo);
            dialogFragment.show(getSupportFragmentManager(), "missiles");
            return;
        }

        // View-only mode leaves at once but still resets the static state, so the next opening
        // does not inherit it.
        cleanFields();
        super.onBackPressed();
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        cleanFields();
        // Calls the superclass directly, because this class's own onBackPressed would show the
        // dialog again.
        super.onBackPressed();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacinacao_cadastrar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(doseVacina + " Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);
        toolbar.setSubtitleTextColor(android.graphics.Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_vacinacao);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A ParseException from the date conversion in save is only printed, so
                    // nothing is stored and the screen stays open.
                    validate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Order matters: btnSalvar is assigned before insertFields hides it in view mode, and
        // initializeComponents hides the type field before insertFields may show it again.
        initializeComponents();
        if (tagForm!= null){
            insertFields(tagForm);
        }
        // Attached after insertFields, so the date loaded from the record is set without passing
        // through the mask watcher.
        formatFields();



    }

    private void initializeComponents(){
        dataVacinacaoLayout = (TextInputLayout) findViewById(R.id.data_vacinacao_layout);
        loteVacinacaoLayout = (TextInputLayout) findViewById(R.id.lote_vacinacao_layout);
        unidadeVacinacaoLayout = (TextInputLayout) findViewById(R.id.unidade_vacinacao_layout);
        tipoVacinacaoLayout = (TextInputLayout) findViewById(R.id.tipo_vacinacao_layout);


        etDataVacinacao = (EditText) findViewById(R.id.et_data_vacinacao);
        etLoteVacinacao = (EditText) findViewById(R.id.et_lote_vacinacao);
        etUnidadeVacinacao = (EditText) findViewById(R.id.et_unidade_vacinacao);
        etTipoVacinacao = (EditText) findViewById(R.id.et_tipo_vacinacao);

        tituloVacinacao = (TextView) findViewById(R.id.titulo_vacinacao);
        tituloVacinacao.setText(nomeVacina);

        tipoVacinacaoLayout.setVisibility(View.GONE);
    }

    /**
     * Runs only for a non-null mode, so a new record opens empty; both V and A load lote, data and
     * unidade, and V also disables every field and hides the save button.
     */
    private void insertFields(TagForm tagForm){
        if (tagForm == TagForm.V){
            etDataVacinacao.setEnabled(false);
            etLoteVacinacao.setEnabled(false);
            etUnidadeVacinacao.setEnabled(false);
            etTipoVacinacao.setEnabled(false);

            btnSalvar.setVisibility(View.GONE);
        }
        etLoteVacinacao.setText(vacinacao.getLote());
        etDataVacinacao.setText(Util.formataData(vacinacao.getData()));
        etUnidadeVacinacao.setText(vacinacao.getUnidade());

        if (outras_vacinas){
            tipoVacinacaoLayout.setVisibility(View.VISIBLE);
            etTipoVacinacao.setText(vacinacao.getTipo());
        }
    }

    private void formatFields(){
        etDataVacinacao.addTextChangedListener(MaskWatcher.dateFormat(etDataVacinacao));
    }

    /**
     * Undoes everything insertFields may have changed, because these views and the static fields
     * are reused by the next opening.
     */
    private void cleanFields(){

        etDataVacinacao.setEnabled(true);
        etLoteVacinacao.setEnabled(true);
        etUnidadeVacinacao.setEnabled(true);
        etTipoVacinacao.setEnabled(true);

        btnSalvar.setVisibility(View.VISIBLE);

        etDataVacinacao.setText("");
        etUnidadeVacinacao.setText("");
        etLoteVacinacao.setText("");
        etTipoVacinacao.setText("");

        tagForm = null;
        outras_vacinas = false;
        tipoVacinacaoLayout.setVisibility(View.GONE);

        vacinacao = new Vacinacao();
    }

    private void validate() throws ParseException {
        // Counts failed fields; every empty one is passed to Util.required in the same pass, and
        // save runs only if the count stays zero.
        int totalNullViews = 0;

        if (!TextUtils.isEmpty(etDataVacinacao.getText().toString())) {
            if(!MaskWatcher.validateDate(etDataVacinacao)){
                totalNullViews++;
            }
        }else if(etDataVacinacao.getText().toString().equals("")){
            Util.required(etDataVacinacao);
            totalNullViews++;
        }

        if(etLoteVacinacao.getText().toString().equals("")){
            Util.required(etLoteVacinacao);
            totalNullViews++;
        }
        if(etUnidadeVacinacao.getText().toString().equals("")){
            Util.required(etUnidadeVacinacao);
            totalNullViews++;
        }
        if (outras_vacinas){
            if(etTipoVacinacao.getText().toString().equals("")){
                Util.required(etTipoVacinacao);
                totalNullViews++;
            }
        }


        if(totalNullViews == 0){
            save();
        }
    }

    private void save() throws ParseException {

        String pk;
        // A new record gets the CNES code, a hyphen and a random UUID, so code 2000 gives 2000-
        // followed by 36 UUID characters; an existing id is kept, so insertOrUpdate rewrites that
        // row.
        if (vacinacao.getId() == null){
            pk = Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString();
            vacinacao.setId(pk);
        }



        // Every save, new or edited, stamps the update time, sets both status flags to 1 and
        // records the logged-in employee.
        vacinacao.setDataUpdate(new Date());
        vacinacao.setStatusRegistro(1);
        vacinacao.setAtualizado(1);
        vacinacao.setIdFuncionario(Sessao.getIdFuncionarioLogado());

        // The owner id comes from the static cadastroIndividual of VacinacaoListaActivity.
        vacinacao.setIdCadastroIndividual(VacinacaoListaActivity.cadastroIndividual.getId());
        vacinacao.setData(Util.stringToDate(etDataVacinacao.getText().toString()));
        vacinacao.setLote(etLoteVacinacao.getText().toString());
        vacinacao.setUnidade(etUnidadeVacinacao.getText().toString());
        vacinacao.setTipo(etTipoVacinacao.getText().toString());

        VacinacaoRepository vacinacaoRepository = VacinacaoRepository.getInstance(this);
        vacinacaoRepository.insertOrUpdate(vacinacao);

        Toast.makeText(getApplicationContext(), getText(R.string.salvar_sucesso), Toast.LENGTH_SHORT).show();
        // Static state is reset before finish so the next opening starts as a new record.
        cleanFields();

        finish();

    }

}

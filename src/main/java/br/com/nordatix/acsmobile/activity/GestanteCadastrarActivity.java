/*
 * Runs a form for recording a pregnancy follow-up entry, in new, edit or read-only mode. The
 * record being edited (acompanhamentoGestante), the mode (tagForm) and most view references are
 * static, so the static methods and other classes can reach them across activity instances.
 * onCreate binds the views, fills them from the shared record when a mode is set, then installs
 * date masks. The save button runs validate, which counts field errors and calls salvar only when
 * there are none; salvar copies the form into the record, persists it, resets the shared state
 * through cleanFields and closes the screen. Radio-button handlers write straight into the shared
 * record, while text and checkbox values are read only at save time.
 */
package br.com.nordatix.acsmobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.fragment.AlertDialogFragment;
import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;
import br.com.nordatix.acsmobile.repository.AcompanhamentoGestanteRepository;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

/**
 * Implements the dialog listener so the leave-confirmation dialog opened in onBackPressed can
 * report the user's choice back here.
 */
public class GestanteCadastrarActivity extends AppCompatActivity implements AlertDialogFragment.AlertDialogListener {


    Toolbar toolbar;
    /**
     * The single record shared by the form, its prefill and its save. Being static, it outlives
     * any one activity instance until cleanFields replaces it. The radio handlers change its
     * result and nutrition codes immediately, before the user saves.
     */
    public static AcompanhamentoGestante acompanhamentoGestante = new AcompanhamentoGestante();
    static {
        // Runs once, when the class loads. It matches the Nutrida radio that initializeComponents
        // checks by default, because setChecked does not run the click handler that would
        // otherwise store "N". Later resets are done by cleanFields.
        acompanhamentoGestante.setEstadoNutricional("N");
    }
    /**
     * Form mode. V makes the form read-only and lets the user leave without confirmation. A
     * selects the editing wording in the leave dialog. Any other value, including null, gets the
     * new-record wording. When it is null, onCreate skips prefilling from the shared record.
     */
    public static TagForm tagForm;

    //Botoes
    private static FloatingActionButton btnSalvar;

    //Layouts
    TextInputLayout dataUltimaRegraAcompanhementoGestanteLayout;
    TextInputLayout dataProvavelPartoGestanteLayout;
    TextInputLayout dataVacina1AcompanhamentoGestanteLayout;
    TextInputLayout dataVacina2AcompanhamentoGestanteLayout;
    TextInputLayout dataVacina3AcompanhamentoGestanteLayout;
    TextInputLayout dataVacinarAcompanhamentoGestanteLayout;
    TextInputLayout mesGestacaoGestanteLayout;
    TextInputLayout dataConsultaPreNatalAcompanhamentoGestanteLayout;
    TextInputLayout seisOuMaisAcompanhamentoGestanteLayout;
    TextInputLayout natimortoAcompanhamentoGestanteLayout;
    TextInputLayout trintaSeisAcompanhamentoGestanteLayout;
    TextInputLayout MenosDeVinteAcompanhamentoGestanteLayout;
    TextInputLayout sangramentoAcompanhamentoGestanteLayout;
    TextInputLayout edemaAcompanhamentoGestanteLayout;
    TextInputLayout diabetesAcompanhamentoGestanteLayout;
    TextInputLayout pressaoAltaAcompanhamentoGestanteLayout;
    TextInputLayout resultadoGestacaoAcompanhamentoGestanteLayout;
    /**
     * Static, unlike the other layouts, because the static preencheCampos and the result handler
     * show or hide it. It stays hidden while the result is "em gestação".
     */
    static TextInputLayout dataResultadoGestacaoAtualAcompanhamentoGestanteLayout;
    TextInputLayout dataPuerperio1AcompanhamentoGestanteLayout;
    TextInputLayout dataPuerperio2AcompanhamentoGestanteLayout;
    TextInputLayout observacaoAcompanhamentoGestanteLayout;
    TextInputLayout estadoNutricionalAcompanhamentoGestanteLayout;


    //EditText
    static EditText etDataUltimaRegraAcompanhamentoGestante;
    /**
     * These EditTexts are static so that preencheCampos, formataCampo and cleanFields, which are
     * static, can use them. They hold this instance's views until onDestroy clears them.
     */
    static EditText etProvavelPartoAcompanhamentoGestante;
    static EditText etDataVacina1AcompanhamentoGestante;
    static EditText etDataVacina2AcompanhamentoGestante;
    static EditText etDataVacina3AcompanhamentoGestante;
    static EditText etDataVacinarAcompanhamentoGestante;
    static EditText etMesGestacaoAcompanhamentoGestante;
    static EditText etDataConsultaPreNatalAcompanhamentoGestante;
    static EditText etDataResultadoGestacaoAtualAcompanhamentoGestante;
    static EditText etDataPuerperio1AcompanhamentoGestante;
    static EditText etDataPuerperio2AcompanhamentoGestante;
    static EditText etObservacaoAcompanhamentoGestante;

    //CheckBox
    static CheckBox cbSeisOuMaisAcompanhamentoGestante;
    /**
     * Each checkbox maps to an int flag in the record. salvar writes it through Util.booleanToInt,
     * and preencheCampos checks the box only when the stored value equals 1.
     */
    static CheckBox cbNatimortoAcompanhamentoGestante;
    static CheckBox cbTrintaSeisAcompanhamentoGestante;
    static CheckBox cbMenosDeVinteAcompanhamentoGestante;
    static CheckBox cbSangramentoAcompanhamentoGestante;
    static CheckBox cbEdemaAcompanhamentoGestante;
    static CheckBox cbDiabetesAcompanhamentoGestante;
    static CheckBox cbPressaoAltaAcompanhamentoGestante;

    //RadioButton
    static RadioButton rbEstadoNutricionalDesnutrida;
    /**
     * Two groups of radio buttons. The nutrition group stores "D" or "N". The result group stores
     * "NV", "NM", "AB", or null for a pregnancy still in progress.
     */
    static RadioButton rbEstadoNutricionalNutrida;
    static RadioButton rbResultadoGestacaoNv;
    static RadioButton rbResultadoGestacaoNm;
    static RadioButton rbResultadoGestacaoAb;
    static RadioButton rbResultadoGestacaoEmGestacao;




    //Dialog
    @Override
    public void onBackPressed() {
        // In read-only mode nothing can be lost, so the screen resets the shared state and leaves
        // at once. In the other modes it asks first, and the actual leave happens in
        // onDialogPositiveClick.
        if (tagForm != TagForm.V) {
            String alterando;
            if (tagForm == TagForm.A) {
                alterando = "alterando um cadastro";
            } else {
                alterando = "inserindo um novo registro";
            }
            // The message changes only in its middle phrase, according to whether the mode is A.
            // The user's answer comes back through the AlertDialogListener callbacks below.
            DialogFragment dialogFragment = new AlertDialogFragment("Você está " + alterando + ". Se sair agora todas" +
                    " as alterações serão perdidas. Deseja realmente sair?", "Deseja sair?");
            // The tag string only names this fragment inside the fragment manager.
            dialogFragment.show(getSupportFragmentManager(), "missiles");

        } else {
            // Clears the static record and mode before leaving, so the next opening of this screen
            // does not inherit them.
            cleanFields();
            super.onBackPressed();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Confirmed leave. It calls super.onBackPressed instead of this class's override; calling
        // the override would show the confirmation dialog again.
        cleanFields();
        super.onBackPressed();
    }

    /**
     * Declining simply closes the dialog. The form and the shared record stay as they were.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_gestante_cadastrar);

        //Configurando ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // The subtitle shows the logged-in employee's name, taken from the session.
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);

        //Adicicona Botão voltar na Toolbar
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Routes the toolbar's navigation icon through onBackPressed, so it follows the same
        // confirmation rules as the device back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Clique no botao salvar
        btnSalvar = (FloatingActionButton) findViewById(R.id.btn_salvar_acompanhamento_gestante);
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ParseException can come from date parsing inside validate or salvar. Here it
                // only logs the error and shows the failure toast. Values that salvar had already
                // copied into the shared record before the exception stay there.
                try {
                    validate();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getText(R.string.salvar_erro), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Order matters. The static view references must be bound before preencheCampos and
        // formataCampo use them. The defaults set here (Nutrida checked, "em gestação" checked,
        // result date hidden) are then overridden by the prefill when a mode is set.
        initializeComponents();
        if (tagForm != null) {
            preencheCampos(tagForm);
        }

        // The masks are attached after the prefill, so the text written by preencheCampos does not
        // pass through the mask watchers.
        formataCampo();

    }

    @Override
    protected void onDestroy() {
        // Only drop the view references if they still belong to this instance.
        if (btnSalvar != null && findViewById(R.id.btn_salvar_acompanhamento_gestante) == btnSalvar) {
            // Instance layouts other than this static one go away with the activity and are not
            // cleared here. tagForm and acompanhamentoGestante are not reset in this method
            // either, and keep their values.
            dataResultadoGestacaoAtualAcompanhamentoGestanteLayout = null;
            etDataUltimaRegraAcompanhamentoGestante = null;
            etProvavelPartoAcompanhamentoGestante = null;
            etDataVacina1AcompanhamentoGestante = null;
            etDataVacina2AcompanhamentoGestante = null;
            etDataVacina3AcompanhamentoGestante = null;
            etDataVacinarAcompanhamentoGestante = null;
            etMesGestacaoAcompanhamentoGestante = null;
            etDataConsultaPreNatalAcompanhamentoGestante = null;
            etDataResultadoGestacaoAtualAcompanhamentoGestante = null;
            etDataPuerperio1AcompanhamentoGestante = null;
            etDataPuerperio2AcompanhamentoGestante = null;
            etObservacaoAcompanhamentoGestante = null;
            cbSeisOuMaisAcompanhamentoGestante = null;
            cbNatimortoAcompanhamentoGestante = null;
            cbTrintaSeisAcompanhamentoGestante = null;
            cbMenosDeVinteAcompanhamentoGestante = null;
            cbSangramentoAcompanhamentoGestante = null;
            cbEdemaAcompanhamentoGestante = null;
            cbDiabetesAcompanhamentoGestante = null;
            cbPressaoAltaAcompanhamentoGestante = null;
            rbEstadoNutricionalDesnutrida = null;
            rbEstadoNutricionalNutrida = null;
            rbResultadoGestacaoNv = null;
            rbResultadoGestacaoNm = null;
            rbResultadoGestacaoAb = null;
            rbResultadoGestacaoEmGestacao = null;
            btnSalvar = null;
        }
        // The framework's own teardown still runs when the guard above fails, that is, when a
        // newer instance already owns the static references.
        super.onDestroy();
    }

    /**
     * Looks up every layout, text field, checkbox and radio button from the inflated layout, then
     * applies the default selections. It must run once per onCreate, before any method that
     * touches the static views.
     */
    private void initializeComponents() {
        //Layout
        dataUltimaRegraAcompanhementoGestanteLayout = (TextInputLayout) findViewById(R.id.data_ultima_regra_acompanhamento_gestante_layout);
        dataProvavelPartoGestanteLayout = (TextInputLayout) findViewById(R.id.data_provavel_parto_gestante_layout);
        dataVacina1AcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_vacina1_acompanhamento_gestante_layout);
        dataVacina2AcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_vacina2_acompanhamento_gestante_layout);
        dataVacina3AcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_vacina3_acompanhamento_gestante_layout);
        dataVacinarAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_vacina_r_acompanhamento_gestante_layout);
        estadoNutricionalAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.estado_nutricional_acompanhamento_gestante_layout);
        mesGestacaoGestanteLayout = (TextInputLayout) findViewById(R.id.mes_gestacao_acompanhamento_gestante_layout);
        dataConsultaPreNatalAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_consulta_pre_natal_acompanhamento_gestante_layout);
        seisOuMaisAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.seis_ou_mais_acompanhamento_gestante_layout);
        natimortoAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.natimorto_acompanhamento_gestante_layout);
        trintaSeisAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.trinta_seis_acompanhamento_gestante_layout);
        MenosDeVinteAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.menos_de_vinte_acompanhamento_gestante_layout);
        sangramentoAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.sangramento_acompanhamento_gestante_layout);
        edemaAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.edema_acompanhamento_gestante_layout);
        diabetesAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.diabetes_acompanhamento_gestante_layout);
        pressaoAltaAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.pressao_alta_acompanhamento_gestante_layout);
        resultadoGestacaoAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.resultado_gestacao_acompanhamento_gestante_layout);
        dataResultadoGestacaoAtualAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_resultado_gestacao_atual_acompanhamento_gestante_layout);
        dataPuerperio1AcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_puerperio1_acompanhamento_gestante_layout);
        dataPuerperio2AcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.data_puerperio2_acompanhamento_gestante_layout);
        observacaoAcompanhamentoGestanteLayout = (TextInputLayout) findViewById(R.id.observacao_acompanhamento_gestante_layout);

        //EditText
        etDataUltimaRegraAcompanhamentoGestante = (EditText) findViewById(R.id.et_data_ultima_regra_acompanhamento_gestante);
        etProvavelPartoAcompanhamentoGestante = (EditText) findViewById(R.id.et_provavel_parto_acompanhamento_gestante);
        etDataVacina1AcompanhamentoGestante = (EditText) findViewById(R.id.et_data_vacina1_acompanhamento_gestante);
        etDataVacina2AcompanhamentoGestante = (EditText) findViewById(R.id.et_data_vacina2_acompanhamento_gestante);
        etDataVacina3AcompanhamentoGestante = (EditText) findViewById(R.id.et_data_vacina3_acompanhamento_gestante);
        etDataVacinarAcompanhamentoGestante = (EditText) findViewById(R.id.et_data_vacina_r_acompanhamento_gestante);
        etMesGestacaoAcompanhamentoGestante = (EditText) findViewById(R.id.et_mes_gestacao_acompanhamento_gestante);
        etDataConsultaPreNatalAcompanhamentoGestante = (EditText) findViewById(R.id.et_data_consulta_pre_natal_acompanhamento_gestante);
        etDataResultadoGestacaoAtualAcompanhamentoGestante = (EditText) findViewById(R.id.et_data_gestacao_acompanhamento_gestante);
        etDataPuerperio1AcompanhamentoGestante = (EditText) findViewById(R.id.et_data_puerperio1_acompanhamento_gestante);
        etDataPuerperio2AcompanhamentoGestante = (EditText) findViewById(R.id.et_data_puerperio2_acompanhamento_gestante);
        etObservacaoAcompanhamentoGestante = (EditText) findViewById(R.id.et_observacao_acompanhamento_gestante);

        //CheckBox
        cbSeisOuMaisAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_seis_ou_mais_acompanhamento_gestante);
        // Only the first two checkboxes are unchecked explicitly here. The others keep whatever
        // checked state the layout gives them.
        cbSeisOuMaisAcompanhamentoGestante.setChecked(false);
        cbNatimortoAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_natimorto_acompanhamento_gestante);
        cbNatimortoAcompanhamentoGestante.setChecked(false);
        cbTrintaSeisAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_trinta_seis_acompanhamento_gestante);
        cbMenosDeVinteAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_menos_de_vinte_acompanhamento_gestante);
        cbSangramentoAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_sangramento_acompanhamento_gestante);
        cbEdemaAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_edema_acompanhamento_gestante);
        cbDiabetesAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_diabetes_acompanhamento_gestante);
        cbPressaoAltaAcompanhamentoGestante = (CheckBox) findViewById(R.id.cb_pressao_alta_acompanhamento_gestante);

        //RadioButton
        rbEstadoNutricionalDesnutrida = (RadioButton) findViewById(R.id.rb_estado_nutricional_desnutrida);
        rbEstadoNutricionalNutrida = (RadioButton) findViewById(R.id.rb_estado_nutricional_nutrida);
        rbResultadoGestacaoNv = (RadioButton) findViewById(R.id.rb_resultado_gestacao_nv);
        rbResultadoGestacaoNm = (RadioButton) findViewById(R.id.rb_resultado_gestacao_nm);
        rbResultadoGestacaoAb = (RadioButton) findViewById(R.id.rb_resultado_gestacao_ab);
        rbResultadoGestacaoEmGestacao = (RadioButton) findViewById(R.id.rb_resultado_gestacao_em_gestacao);
        // Starts with the result date hidden, matching the "em gestação" default checked two lines
        // below.
        dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.GONE);
        // setChecked does not fire the radio click handlers, so the record is not updated here.
        // This is why the record's "N" default is set separately, in the static block and in
        // cleanFields.
        rbEstadoNutricionalNutrida.setChecked(true);
        rbResultadoGestacaoEmGestacao.setChecked(true);

    }


    /**
     * Handles a click on either nutrition radio button. It reads the id of the clicked view to
     * pick the code: "D" for desnutrida, "N" for nutrida.
     */
    public void selectEstadoNutricional(View view) {
        // Only a click that leaves the button checked writes a value. An unchecked event leaves
        // the record unchanged.
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.rb_estado_nutricional_desnutrida:
                if (checked)
                    acompanhamentoGestante.setEstadoNutricional("D");
                break;
            case R.id.rb_estado_nutricional_nutrida:
                if (checked)
                    acompanhamentoGestante.setEstadoNutricional("N");
                break;
        }
    }

    /**
     * Stores the pregnancy-result code for the clicked radio button. Choosing NV, NM or AB shows
     * the result-date field. Choosing "em gestação" stores null, empties the date field and hides
     * it. validate and salvar both test this stored null.
     */
    public void selectResultadoGestacao(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.rb_resultado_gestacao_nv:
                if (checked) {
                    acompanhamentoGestante.setResultadoGestacaoAtual("NV");
                    dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.VISIBLE);
                    // When a mode is set, meaning a record was loaded, switching results empties
                    // the date that was prefilled. For example, a record loaded as NV with a date,
                    // then switched to AB, shows an empty date field. With no mode, a date the
                    // user already typed is kept.
                    if (tagForm != null)
                        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(null);
                }
                break;
            case R.id.rb_resultado_gestacao_nm:
                if (checked) {
                    acompanhamentoGestante.setResultadoGestacaoAtual("NM");
                    dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.VISIBLE);
                    if (tagForm != null)
                        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(null);
                }
                break;
            case R.id.rb_resultado_gestacao_ab:
                if (checked) {
                    acompanhamentoGestante.setResultadoGestacaoAtual("AB");
                    dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.VISIBLE);
                    if (tagForm != null)
                        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(null);
                }
                break;
            case R.id.rb_resultado_gestacao_em_gestacao:
                if (checked) {
                    // A null result is the signal that validate and salvar use to skip the result
                    // date and store none.
                    acompanhamentoGestante.setResultadoGestacaoAtual(null);
                    etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(null);
                    dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Copies the shared record into the views, and in read-only mode disables them. The parameter
     * shadows the static tagForm field, so the caller's argument alone decides the read-only
     * branch. It needs initializeComponents to have run, since it uses only the static view
     * references.
     */
    public static void preencheCampos(TagForm tagForm) {


        // Flags are ints. Exactly 1 checks a box; any other stored value leaves it unchecked. For
        // example, getEdema() returning 0 or 2 gives an unchecked edema box.
        cbSeisOuMaisAcompanhamentoGestante.setChecked(acompanhamentoGestante.getSeisMesesMaisGestacao() == 1);
        cbNatimortoAcompanhamentoGestante.setChecked(acompanhamentoGestante.getNatimortoAborto() == 1);
        cbTrintaSeisAcompanhamentoGestante.setChecked(acompanhamentoGestante.getTrintaSeisAnosMais() == 1);
        cbMenosDeVinteAcompanhamentoGestante.setChecked(acompanhamentoGestante.getMenos20anos() == 1);
        cbSangramentoAcompanhamentoGestante.setChecked(acompanhamentoGestante.getSangramento() == 1);
        cbEdemaAcompanhamentoGestante.setChecked(acompanhamentoGestante.getEdema() == 1);
        cbDiabetesAcompanhamentoGestante.setChecked(acompanhamentoGestante.getDiabetes() == 1);
        cbPressaoAltaAcompanhamentoGestante.setChecked(acompanhamentoGestante.getHipertensao() == 1);

        // A stored result shows the date field and unchecks "em gestação", then checks the radio
        // whose code matches. A code other than NV, NM or AB leaves none of the result radios
        // checked. A null result checks "em gestação" instead.
        if (acompanhamentoGestante.getResultadoGestacaoAtual() != null) {
            dataResultadoGestacaoAtualAcompanhamentoGestanteLayout.setVisibility(View.VISIBLE);
            etDataResultadoGestacaoAtualAcompanhamentoGestante.setVisibility(View.VISIBLE);
            rbResultadoGestacaoEmGestacao.setChecked(false);
            if (acompanhamentoGestante.getResultadoGestacaoAtual().equals(String.valueOf("NV")))
                rbResultadoGestacaoNv.setChecked(true);

            if (acompanhamentoGestante.getResultadoGestacaoAtual().equals(String.valueOf("NM")))
                rbResultadoGestacaoNm.setChecked(true);

            if (acompanhamentoGestante.getResultadoGestacaoAtual().equals(String.valueOf("AB")))
                rbResultadoGestacaoAb.setChecked(true);
        } else {
            rbResultadoGestacaoEmGestacao.setChecked(true);
        }

        // "D" selects desnutrida, and any other non-null code selects nutrida. A null code is also
        // written back to the record as "N", so the record matches the radio, which is checked
        // without running the click handler.
        if (acompanhamentoGestante.getEstadoNutricional() != null) {
            if (acompanhamentoGestante.getEstadoNutricional().equals(String.valueOf("D")))
                rbEstadoNutricionalDesnutrida.setChecked(true);
            else
                rbEstadoNutricionalNutrida.setChecked(true);
        } else {
            acompanhamentoGestante.setEstadoNutricional("N");
            rbEstadoNutricionalNutrida.setChecked(true);
        }


        // Dates are turned into text with Util.formataData. The same formatter is needed in
        // reverse by Util.stringToDate in salvar, so the text can be read back.
        etDataUltimaRegraAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataUltimaRegra()));
        etProvavelPartoAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataProvavelParto()));
        etDataVacina1AcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataVacina1()));
        etDataVacina2AcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataVacina2()));
        etDataVacina3AcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataVacina3()));
        etDataVacinarAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataVacinaR()));
        // The month is written with String.valueOf rather than a date formatter. It is the one
        // numeric field, and validate requires it to be nonzero and at most 9.
        etMesGestacaoAcompanhamentoGestante.setText(String.valueOf(acompanhamentoGestante.getMesGestacao()));
        etDataConsultaPreNatalAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataConsultaPreNatal()));
        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataResultadoGestacaoAtual()));
        etDataPuerperio1AcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataPuerperio1()));
        etDataPuerperio2AcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataPuerperio2()));
        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText(Util.formataData(acompanhamentoGestante.getDataResultadoGestacaoAtual()));
        // Calls toString on the observation, so this requires the record's observation to be
        // non-null when a mode is set.
        etObservacaoAcompanhamentoGestante.setText(acompanhamentoGestante.getObservacao().toString());

        //Se tagform = View desabilita os campos
        if (tagForm == TagForm.V){
            etDataUltimaRegraAcompanhamentoGestante.setEnabled(false);
            etProvavelPartoAcompanhamentoGestante.setEnabled(false);
            etDataVacina1AcompanhamentoGestante.setEnabled(false);
            etDataVacina2AcompanhamentoGestante.setEnabled(false);
            etDataVacina3AcompanhamentoGestante.setEnabled(false);
            etDataVacinarAcompanhamentoGestante.setEnabled(false);
            etMesGestacaoAcompanhamentoGestante.setEnabled(false);
            etDataConsultaPreNatalAcompanhamentoGestante.setEnabled(false);
            etDataResultadoGestacaoAtualAcompanhamentoGestante.setEnabled(false);
            etDataPuerperio1AcompanhamentoGestante.setEnabled(false);
            etDataPuerperio2AcompanhamentoGestante.setEnabled(false);
            etObservacaoAcompanhamentoGestante.setEnabled(false);

            cbSeisOuMaisAcompanhamentoGestante.setEnabled(false);
            cbNatimortoAcompanhamentoGestante.setEnabled(false);
            cbTrintaSeisAcompanhamentoGestante.setEnabled(false);
            cbMenosDeVinteAcompanhamentoGestante.setEnabled(false);
            cbSangramentoAcompanhamentoGestante.setEnabled(false);
            cbEdemaAcompanhamentoGestante.setEnabled(false);
            cbDiabetesAcompanhamentoGestante.setEnabled(false);
            cbPressaoAltaAcompanhamentoGestante.setEnabled(false);

            rbEstadoNutricionalDesnutrida.setEnabled(false);
            rbEstadoNutricionalNutrida.setEnabled(false);
            rbResultadoGestacaoNv.setEnabled(false);
            rbResultadoGestacaoNm.setEnabled(false);
            rbResultadoGestacaoAb.setEnabled(false);
            rbResultadoGestacaoEmGestacao.setEnabled(false);

            // With the button gone, validate and salvar cannot be reached in read-only mode.
            btnSalvar.setVisibility(View.GONE);

        }
    }


    //Aplica mascara de data nos campos
    private static void formataCampo() {
        // Each date field gets its own watcher from MaskWatcher.dateFormat. The month and
        // observation fields get no mask.
        etDataUltimaRegraAcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataUltimaRegraAcompanhamentoGestante));
        etProvavelPartoAcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etProvavelPartoAcompanhamentoGestante));
        etDataVacina1AcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataVacina1AcompanhamentoGestante));
        etDataVacina2AcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataVacina2AcompanhamentoGestante));
        etDataVacina3AcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataVacina3AcompanhamentoGestante));
        etDataVacinarAcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataVacinarAcompanhamentoGestante));
        etDataConsultaPreNatalAcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataConsultaPreNatalAcompanhamentoGestante));
        etDataResultadoGestacaoAtualAcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataResultadoGestacaoAtualAcompanhamentoGestante));
        etDataPuerperio1AcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataPuerperio1AcompanhamentoGestante));
        etDataPuerperio2AcompanhamentoGestante.addTextChangedListener(MaskWatcher.dateFormat(etDataPuerperio2AcompanhamentoGestante));
    }

    /**
     * Resets the form and the shared state. It re-enables inputs, unchecks boxes, empties texts,
     * replaces the record and clears the mode. It uses the static view references, so it must run
     * while this instance's views are still bound, before onDestroy nulls them. The radio buttons
     * are re-enabled but their checked states are not changed here.
     */
    public static void cleanFields() {

        // Libera campos
        etDataUltimaRegraAcompanhamentoGestante.setEnabled(true);
        etProvavelPartoAcompanhamentoGestante.setEnabled(true);
        etDataVacina1AcompanhamentoGestante.setEnabled(true);
        etDataVacina2AcompanhamentoGestante.setEnabled(true);
        etDataVacina3AcompanhamentoGestante.setEnabled(true);
        etDataVacinarAcompanhamentoGestante.setEnabled(true);
        etMesGestacaoAcompanhamentoGestante.setEnabled(true);
        etDataConsultaPreNatalAcompanhamentoGestante.setEnabled(true);
        etDataResultadoGestacaoAtualAcompanhamentoGestante.setEnabled(true);
        etObservacaoAcompanhamentoGestante.setEnabled(true);

        cbSeisOuMaisAcompanhamentoGestante.setEnabled(true);
        cbNatimortoAcompanhamentoGestante.setEnabled(true);
        cbTrintaSeisAcompanhamentoGestante.setEnabled(true);
        cbMenosDeVinteAcompanhamentoGestante.setEnabled(true);
        cbSangramentoAcompanhamentoGestante.setEnabled(true);
        cbEdemaAcompanhamentoGestante.setEnabled(true);
        cbDiabetesAcompanhamentoGestante.setEnabled(true);
        cbPressaoAltaAcompanhamentoGestante.setEnabled(true);

        rbEstadoNutricionalDesnutrida.setEnabled(true);
        rbEstadoNutricionalNutrida.setEnabled(true);
        rbResultadoGestacaoNv.setEnabled(true);
        rbResultadoGestacaoNm.setEnabled(true);
        rbResultadoGestacaoAb.setEnabled(true);
        rbResultadoGestacaoEmGestacao.setEnabled(true);

        //Limpa a tela
        cbSeisOuMaisAcompanhamentoGestante.setChecked(false);
        cbNatimortoAcompanhamentoGestante.setChecked(false);
        cbTrintaSeisAcompanhamentoGestante.setChecked(false);
        cbMenosDeVinteAcompanhamentoGestante.setChecked(false);
        cbSangramentoAcompanhamentoGestante.setChecked(false);
        cbEdemaAcompanhamentoGestante.setChecked(false);
        cbDiabetesAcompanhamentoGestante.setChecked(false);
        cbPressaoAltaAcompanhamentoGestante.setChecked(false);

        etDataUltimaRegraAcompanhamentoGestante.setText("");
        etProvavelPartoAcompanhamentoGestante.setText("");
        etDataVacina1AcompanhamentoGestante.setText("");
        etDataVacina2AcompanhamentoGestante.setText("");
        etDataVacina3AcompanhamentoGestante.setText("");
        etDataVacinarAcompanhamentoGestante.setText("");
        etMesGestacaoAcompanhamentoGestante.setText("");
        etDataConsultaPreNatalAcompanhamentoGestante.setText("");
        etDataResultadoGestacaoAtualAcompanhamentoGestante.setText("");
        etDataPuerperio1AcompanhamentoGestante.setText("");
        etDataPuerperio2AcompanhamentoGestante.setText("");
        etObservacaoAcompanhamentoGestante.setText("");

        // A new object, so the record just saved or abandoned is no longer shared. Its nutrition
        // code is set back to "N" to match the default Nutrida radio.
        acompanhamentoGestante = new AcompanhamentoGestante();
        acompanhamentoGestante.setEstadoNutricional("N");
        // A null mode makes the next onCreate skip prefilling unless a caller sets the mode again.
        // It also gives the leave dialog the new-record wording.
        tagForm = null;
        // Undoes the hiding done by read-only mode, so a later editable opening shows the save
        // button again.
        btnSalvar.setVisibility(View.VISIBLE);
    }

    //Salva o registro
    private void salvar() throws ParseException {


        // A null id marks a new record. The id is the session's CNES code, a hyphen, then a random
        // UUID, giving "<cnes>-<uuid>". The creation date is set only then, while the update date
        // below changes on every save.
        if (acompanhamentoGestante.getId() == null) {
            acompanhamentoGestante.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
            acompanhamentoGestante.setData(new Date());
        }
        acompanhamentoGestante.setDataUpdate(new Date());
        // Every save sets the status flag and the updated flag to 1, for both new and edited
        // records.
        acompanhamentoGestante.setStatusRegistro(1);
        acompanhamentoGestante.setAtualizado(1);
        acompanhamentoGestante.setIdFuncionario(Sessao.getIdFuncionarioLogado());
        // Links the entry to the individual held in GestanteListaActivity's static
        // cadastroIndividual. That must be non-null when saving.
        acompanhamentoGestante.setIdCadastroIndividual(GestanteListaActivity.cadastroIndividual.getId());
        // Util.stringToDate may throw ParseException. The exception propagates through validate to
        // the button handler, which shows the error toast, and the record is not persisted.
        acompanhamentoGestante.setDataUltimaRegra(Util.stringToDate(etDataUltimaRegraAcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataProvavelParto(Util.stringToDate(etProvavelPartoAcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataVacina1(Util.stringToDate(etDataVacina1AcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataVacina2(Util.stringToDate(etDataVacina2AcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataVacina3(Util.stringToDate(etDataVacina3AcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataVacinaR(Util.stringToDate(etDataVacinarAcompanhamentoGestante.getText().toString()));
        // The month reaches this point already checked by validate against 0 and values above 9.
        acompanhamentoGestante.setMesGestacao(Util.stringToInt(etMesGestacaoAcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataConsultaPreNatal(Util.stringToDate(etDataConsultaPreNatalAcompanhamentoGestante.getText().toString()));

        // Util.booleanToInt turns each checkbox state into the int flag that preencheCampos later
        // compares with 1.
        acompanhamentoGestante.setSeisMesesMaisGestacao(Util.booleanToInt(cbSeisOuMaisAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setNatimortoAborto(Util.booleanToInt(cbNatimortoAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setTrintaSeisAnosMais(Util.booleanToInt(cbTrintaSeisAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setMenos20anos(Util.booleanToInt(cbMenosDeVinteAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setSangramento(Util.booleanToInt(cbSangramentoAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setEdema(Util.booleanToInt(cbEdemaAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setDiabetes(Util.booleanToInt(cbDiabetesAcompanhamentoGestante.isChecked()));
        acompanhamentoGestante.setHipertensao(Util.booleanToInt(cbPressaoAltaAcompanhamentoGestante.isChecked()));

        // The result date is stored only when a result code is set. With "em gestação" it is
        // forced to null, whatever the hidden field holds.
        if (acompanhamentoGestante.getResultadoGestacaoAtual() == null)
            acompanhamentoGestante.setDataResultadoGestacaoAtual(null);
        else
            acompanhamentoGestante.setDataResultadoGestacaoAtual(Util.stringToDate(etDataResultadoGestacaoAtualAcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataPuerperio1(Util.stringToDate(etDataPuerperio1AcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setDataPuerperio2(Util.stringToDate(etDataPuerperio2AcompanhamentoGestante.getText().toString()));
        acompanhamentoGestante.setObservacao(etObservacaoAcompanhamentoGestante.getText().toString());
        // One call either inserts or updates the record. The choice depends on the repository,
        // since the id is always set by this point.
        AcompanhamentoGestanteRepository.getInstance(this).insertOrUpdate(acompanhamentoGestante);
        // Resets the shared state before closing, so neither the saved record nor the mode carries
        // over to the next opening of this screen.
        cleanFields();
        // The application context lets the success toast stay on screen after finish closes this
        // activity.
        Toast.makeText(getApplicationContext(), getText(R.string.salvar_sucesso), Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Checks every field, and counts failures instead of stopping at the first, so each invalid
     * field gets its own error. Only a count of zero leads to salvar. Optional dates are checked
     * only when non-empty; the result date is required whenever a result code is set.
     */
    private void validate() throws ParseException {

        // Only zero versus nonzero matters. A field can add more than 1, as the result-date branch
        // below does.
        int erro = 0;

        // A parsed value of 0 or above 9 is rejected here.
        int mesGestacao = Util.stringToInt(etMesGestacaoAcompanhamentoGestante.getText().toString());
        if (mesGestacao == 0 || mesGestacao > 9) {
            etMesGestacaoAcompanhamentoGestante.setError("Informe um número entre 1 e 9");
            // Puts the cursor on the month field so the user sees the error at once. For example,
            // "10" sets the error and adds 1, while "7" passes.
            etMesGestacaoAcompanhamentoGestante.setFocusable(true);
            etMesGestacaoAcompanhamentoGestante.requestFocus();
            erro++;
        }

        // Optional date. Empty text is skipped, and non-empty text must pass
        // MaskWatcher.validateDate or one error is counted. The same pattern repeats for each date
        // field below.
        if (!TextUtils.isEmpty(etDataUltimaRegraAcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataUltimaRegraAcompanhamentoGestante)){
                erro++;
            }
        }

        if (!TextUtils.isEmpty(etProvavelPartoAcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etProvavelPartoAcompanhamentoGestante)){
                erro++;
            }
        }

        if (!TextUtils.isEmpty(etDataVacina1AcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataVacina1AcompanhamentoGestante)){
                erro++;
            }
        }

        if (!TextUtils.isEmpty(etDataVacina2AcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataVacina2AcompanhamentoGestante)){
            erro++;
            }
        }

        if (!TextUtils.isEmpty(etDataVacina3AcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataVacina3AcompanhamentoGestante)){
            erro++;
            }
        }

        if (!TextUtils.isEmpty(etDataVacinarAcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataVacinarAcompanhamentoGestante)){
            erro++;
            }
        }

        if (!TextUtils.isEmpty(etDataConsultaPreNatalAcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataConsultaPreNatalAcompanhamentoGestante))
                erro++;
        }

        // No result chosen ("em gestação"), so the result date is not checked at all. The record's
        // date is cleared to match.
        if (acompanhamentoGestante.getResultadoGestacaoAtual() == null) {
            acompanhamentoGestante.setDataResultadoGestacaoAtual(null);
            acompanhamentoGestante.setResultadoGestacaoAtual(null);
        } else {
            // With a result set, the date is validated and then checked for emptiness. An empty
            // field adds one error. It is also marked required by Util.required when validateDate
            // accepted it, and it may already have counted an error from the line above.
            if (!MaskWatcher.validateDate(etDataResultadoGestacaoAtualAcompanhamentoGestante))
                erro++;
            if (TextUtils.isEmpty(etDataResultadoGestacaoAtualAcompanhamentoGestante.getText().toString())){
                if (MaskWatcher.validateDate(etDataResultadoGestacaoAtualAcompanhamentoGestante))
                    Util.required(etDataResultadoGestacaoAtualAcompanhamentoGestante);
                erro++;
            }
        }

        // The puerperium dates are optional and follow the same empty-or-valid rule as the earlier
        // date fields.
        if (!TextUtils.isEmpty(etDataPuerperio1AcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataPuerperio1AcompanhamentoGestante))
                erro++;
        }

        if (!TextUtils.isEmpty(etDataPuerperio2AcompanhamentoGestante.getText().toString())) {
            if (!MaskWatcher.validateDate(etDataPuerperio2AcompanhamentoGestante))
                erro++;
        }


        //Verifica se existem erros nos campos
        if (erro == 0) {
            // The only way into salvar. A ParseException from its date parsing propagates to the
            // save button's handler.
            salvar();
        }


    }


}

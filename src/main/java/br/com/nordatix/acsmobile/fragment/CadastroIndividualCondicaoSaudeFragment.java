/*
 * Drives the health-conditions page of an individual registration form. onCreateView inflates the
 * layout and binds every widget into fields. It attaches three checkbox lists and a single-choice
 * dialog built from auxiliary records, then registers checkbox listeners that show or hide
 * follow-up fields. The static methods validate, setModels and preencheCampos work on those same
 * static widgets and on the activity's cadastroIndividualCondicaoSaude model and shared idMap, so
 * they act on whichever view was bound most recently. preencheCampos copies the model into the
 * widgets, setModels copies the widgets back into the model, and validate checks the widgets
 * together with the disease lists already stored in the model.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.adapter.DoencaCardiacaAdapter;
import br.com.nordatix.acsmobile.adapter.DoencaRespiratoriaAdapter;
import br.com.nordatix.acsmobile.adapter.ProblemaRinsAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRenal;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRespiratoria;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.service.AuxiliarService;
import br.com.nordatix.acsmobile.utils.SpinnerList;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout wrappers and the dialog are instance fields, while the inputs the static methods read
 * are static, so each new onCreateView rebinds the widgets that every later static call sees.
 */
public class CadastroIndividualCondicaoSaudeFragment extends Fragment {

    /**
     * Wrapper layouts around each input; six of them (maternity reference, hospitalisation reason,
     * which medicinal plant and the three disease-id lists) are shown or hidden by the checkbox
     * listeners in initializeCheckboxChecked.
     */
    TextInputLayout acamadoCadastroIndividualLayout,
            avcDerrameCadastroIndividualLayout,
            cancerCadastroIndividualLayout,
            diabetesCadastroIndividualLayout,
            doencaCardiacaCadastroIndividualLayout,
            doencaRenalCadastroIndividualLayout,
            doencaRespiratoriaCadastroIndividualLayout,
            domiciliadoCadastroIndividualLayout,
            estaFumanteCadastroIndividualLayout,
            estaGestanteCadastroIndividualLayout,
            hanseniaseCadastroIndividualLayout,
            hipertensaoArterialCadastroIndividualLayout,
            idConsideracaoPesoCadastroIndividualLayout,
            idDoencaCardiacaCadastroIndividualLayout,
            idDoencaRenalCadastroIndividualLayout,
            idDoencaRespiratoriaCadastroIndividualLayout,
            infartoCadastroIndividualLayout,
            internacaoCadastroIndividualLayout,
            maternidadeReferenciaCadastroIndividualLayout,
            motivoInternacaoCadastroIndividualLayout,
            outrasCondicoesSaude1CadastroIndividualLayout,
            outrasCondicoesSaude2CadastroIndividualLayout,
            outrasCondicoesSaude3CadastroIndividualLayout,
            outrasPraticasComplementaresCadastroIndividualLayout,
            qualPlantaMedicinalCadastroIndividualLayout,
            tratamentoPsiquiatricoCadastroIndividualLayout,
            tuberculoseCadastroIndividualLayout,
            usaPlantaMedicinalCadastroIndividualLayout,
            usoAlcoolCadastroIndividualLayout,
            usoOutrasDrogasCadastroIndividualLayout;

    /**
     * Free-text inputs; setModels stores getText().toString() for each and preencheCampos writes
     * the model's strings back, so text round-trips between widget and model.
     */
    private static EditText maternidadeReferenciaCadastroIndividual,
            motivoInternacaoCadastroIndividual,
            outraCondicaoSaude1CadastroIndividual,
            outraCondicaoSaude2CadastroIndividual,
            outraCondicaoSaude3CadastroIndividual,
            qualPlantaMedicinalCadastroIndividual;

    /**
     * Error labels for the three disease groups; validate makes one VISIBLE when its parent box is
     * checked but the model's list for it is empty, and GONE when that list has entries.
     */
    private static TextView tvDoencaCardiacaCadastroIndividualErro,
            tvDoencaRespiratoriaCadastroIndividualErro,
            tvProblemaRimCadastroIndividualErro;

    /**
     * Yes/no answers; setModels stores each as 1 when checked and 0 otherwise, and preencheCampos
     * checks a box only when the stored value is exactly 1.
     */
    private static CheckBox cbAcamadoCadastroIndividual,
            cbAvcDerrameCadastroIndividual,
            cbCancerCadastroIndividual,
            cbDiabetesCadastroIndividual,
            cbDoencaCardiacaCadastroIndividual,
            cbDoencaRenalCadastroIndividual,
            cbDoencaRespiratoriaCadastroIndividual,
            cbDomiciliadoCadastroIndividual,
            cbEstaFumanteCadastroIndividual,
            cbEstaGestanteCadastroIndividual,
            cbHansenieseCadastroIndividual,
            cbHipertensaoArterialCadastroIndividual,
            cbInfartoCadastroIndividual,
            cbInternacaoCadastroIndividual,
            cbOutrasPraticasComplementaresCadastroIndividual,
            cbTratamentoPsiquiatricoCadastroIndividual,
            cbTuberculoseCadastroIndividual,
            cbUsoAlcoolCadastroIndividual,
            cbUsoOutrasDrogasCadastroIndividual,
            cbUsoPlantaMedicinalCadastroIndividual;

    /**
     * Shows the description of the chosen weight-consideration entry, while the chosen id itself
     * is kept in CadastroIndividualCadastrarActivity.idMap under "idConsideracaoPeso".
     */
    static ClearableEditText
            ssIdConsideracaoPesoCadastroIndividual;

    /**
     * Selection dialog taken from spinnerListConsideracaoPeso; its click handler is what writes
     * both the id and the visible text.
     */
    SpinnerDialog spinnerItemsConsideracaoPeso;

    /**
     * Every static method dereferences this activity to reach the model being edited, its tagForm
     * and abreAbaInicial, so it must be set before onCreateView or any static method runs.
     */
    private static CadastroIndividualCadastrarActivity activity;
    /**
     * Checkbox lists for the three disease groups; setModels reads each row's cb_doencas box to
     * decide which item ids end up in the model.
     */
    static ListView lvDoencaCardiacaCadastroIndividual, lvProblemaRimCadastroIndividual, lvDoencaRespiratoriaCadastroIndividual;
    /**
     * Holds the dialog plus the list of auxiliary records behind it; the dialog's click index and
     * preencheCampos both look entries up in that list.
     */
    static SpinnerList spinnerListConsideracaoPeso;

    /**
     * The order of the three setup calls matters: widgets must be bound before adapters and
     * listeners can use them, and listeners must exist before preencheCampos checks boxes so that
     * loaded answers also reveal their follow-up fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadastro_individual_condicao_saude, container, false);

        // Fills every widget field; the two calls after it dereference these fields and would fail
        // on unbound ones.
        initializeComponents(view);
        // Builds the three disease lists and the weight dialog; preencheCampos needs
        // spinnerListConsideracaoPeso from here to turn the stored id into a description.
        initializeAdapters();
        // Registered before any setChecked in preencheCampos, so a box loaded as checked fires its
        // listener and shows its dependent field.
        initializeCheckboxChecked();

        // TagForm.A fills the form and leaves it editable, TagForm.V fills it and then disables
        // the inputs; for any other tag the widgets keep their inflated defaults.
        if(activity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (activity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }

        return view;
    }

    /**
     * Binds each view by id from the inflated layout into the matching field; nothing is read or
     * validated here.
     */
    private void initializeComponents(View view) {
        estaGestanteCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.esta_gestante_cadastro_individual_layout);
        maternidadeReferenciaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.maternidade_referencia_cadastro_individual_layout);
        idConsideracaoPesoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.id_consideracao_peso_cadastro_individual_layout);
        estaFumanteCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.esta_fumante_cadastro_individual_layout);
        usoAlcoolCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.uso_alcool_cadastro_individual_layout);
        usoOutrasDrogasCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.uso_outras_drogas_cadastro_individual_layout);
        hipertensaoArterialCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.hipertencao_arterial_cadastro_individual_layout);
        diabetesCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.diabetes_cadastro_individual_layout);
        avcDerrameCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.avc_derrame_cadastro_individual_layout);
        infartoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.infarto_cadastro_individual_layout);
        doencaCardiacaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.doenca_cardiaca_cadastro_individual_layout);
        idDoencaCardiacaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.id_doenca_cardiaca_cadastro_individual_layout);
        doencaRenalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.doenca_renal_cadastro_individual_layout);
        idDoencaRenalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.id_doenca_renal_cadastro_individual_layout);
        doencaRespiratoriaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.doenca_respiratoria_cadastro_individual_layout);
        idDoencaRespiratoriaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.id_doenca_respiratoria_cadastro_individual_layout);
        hanseniaseCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.hanseniase_cadastro_individual_layout);
        tuberculoseCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.tuberculose_cadastro_individual_layout);
        cancerCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.cancer_cadastro_individual_layout);
        internacaoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.internacao_cadastro_individual_layout);
        motivoInternacaoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.motivo_internacao_cadastro_individual_layout);
        tratamentoPsiquiatricoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.tratamento_psiquiatrico_cadastro_individual_layout);
        acamadoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.acamado_cadastro_individual_layout);
        domiciliadoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.domiciliado_cadastro_individual_layout);
        usaPlantaMedicinalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.usa_planta_medicinal_cadastro_individual_layout);
        qualPlantaMedicinalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.qual_planta_medicinal_cadastro_individual_layout);
        outrasPraticasComplementaresCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.outras_praticas_complementares_cadastro_individual_layout);
        outrasCondicoesSaude1CadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.outra_condicao_saude1_cadastro_individual_layout);
        outrasCondicoesSaude2CadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.outra_condicao_saude2_cadastro_individual_layout);
        outrasCondicoesSaude3CadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.outra_condicao_saude3_cadastro_individual_layout);

        tvDoencaCardiacaCadastroIndividualErro = (TextView) view.findViewById(R.id.tv_doenca_cardiaca_cadastro_individual_erro);
        tvProblemaRimCadastroIndividualErro = (TextView) view.findViewById(R.id.tv_problema_rim_cadastro_individual_erro);
        tvDoencaRespiratoriaCadastroIndividualErro = (TextView) view.findViewById(R.id.tv_doenca_respiratoria_cadastro_individual_erro);

        ssIdConsideracaoPesoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_id_consideracao_peso_cadastro_individual);
        // Removing the key listener stops typing into the field, so its text only changes through
        // the dialog click or preencheCampos.
        ssIdConsideracaoPesoCadastroIndividual.setKeyListener(null);
        // Links the field to the "idConsideracaoPeso" key in idMap, the same key the dialog click,
        // setModels and preencheCampos use.
        ssIdConsideracaoPesoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idConsideracaoPeso");

        // Free-text inputs bound here are read by setModels and validate and written by
        // preencheCampos.
        maternidadeReferenciaCadastroIndividual = (EditText) view.findViewById(R.id.et_maternidade_referencia_cadastro_individual);
        motivoInternacaoCadastroIndividual = (EditText) view.findViewById(R.id.et_motivo_internacao_cadastro_individual);
        qualPlantaMedicinalCadastroIndividual = (EditText) view.findViewById(R.id.et_qual_planta_medicinal_cadastro_individual);
        outraCondicaoSaude1CadastroIndividual = (EditText) view.findViewById(R.id.et_outra_condicao_saude1_cadastro_individual);
        outraCondicaoSaude2CadastroIndividual = (EditText) view.findViewById(R.id.et_outra_condicao_saude2_cadastro_individual);
        outraCondicaoSaude3CadastroIndividual = (EditText) view.findViewById(R.id.et_outra_condicao_saude3_cadastro_individual);

        // Checkboxes bound here are the single source setModels uses for every 1/0 answer.
        cbEstaGestanteCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_esta_gestante_cadastro_individual);
        cbEstaFumanteCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_esta_fumante_cadastro_individual);
        cbUsoAlcoolCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_uso_alcool_cadastro_individual);
        cbUsoOutrasDrogasCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_uso_outras_drogas_cadastro_individual);
        cbHipertensaoArterialCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_hipertencao_arterial_cadastro_individual);
        cbDiabetesCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_diabetes_cadastro_individual);
        cbAvcDerrameCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_avc_derrame_cadastro_individual);
        cbInfartoCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_infarto_cadastro_individual);
        cbDoencaCardiacaCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_doenca_cardiaca_cadastro_individual);
        cbDoencaRenalCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_doenca_renal_cadastro_individual);
        cbDoencaRespiratoriaCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_doenca_respiratoria_cadastro_individual);
        cbHansenieseCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_hanseniase_cadastro_individual);
        cbTuberculoseCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_tuberculose_cadastro_individual);
        cbCancerCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_cancer_cadastro_individual);
        cbInternacaoCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_internacao_cadastro_individual);
        cbTratamentoPsiquiatricoCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_tratamento_psiquiatrico_cadastro_individual);
        cbAcamadoCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_acamado_cadastro_individual);
        cbDomiciliadoCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_domiciliado_cadastro_individual);
        cbUsoPlantaMedicinalCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_usa_planta_medicinal_cadastro_individual);
        cbOutrasPraticasComplementaresCadastroIndividual = (CheckBox) view.findViewById(R.id.checkbox_outras_praticas_complementares_cadastro_individual);

        // These three lists receive their adapters in initializeAdapters, so they must be bound
        // first.
        lvDoencaCardiacaCadastroIndividual = (ListView) view.findViewById(R.id.lv_doenca_cardiaca_cadastro_individual);
        lvProblemaRimCadastroIndividual = (ListView) view.findViewById(R.id.lv_problema_rim_cadastro_individual);
        lvDoencaRespiratoriaCadastroIndividual = (ListView) view.findViewById(R.id.lv_doenca_respiratoria_cadastro_individual);
    }

    /**
     * Loads the three disease lists by auxiliary type id through the AuxiliarRepository instance
     * for this context, gives each the list_checkbox_doencas row layout, and builds the weight
     * dialog from type 7.
     */
    private void initializeAdapters() {
        // Type 11 feeds the cardiac list, type 21 the kidney list and type 12 the respiratory
        // list; the variable suffix lList31 does not match the id passed.
        List<ModelAuxiliar> lList11 = AuxiliarRepository.getInstance(getContext())
                .getByIdTipoAuxiliar(11);
        // Each row from list_checkbox_doencas carries the cb_doencas checkbox that setModels reads
        // back item by item.
        DoencaCardiacaAdapter mAdapter11 = new DoencaCardiacaAdapter(getActivity(), R.layout.list_checkbox_doencas, lList11);
        lvDoencaCardiacaCadastroIndividual.setAdapter(mAdapter11);

        lvDoencaCardiacaCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //chama o objeto de acordo com a posição clicada
                if(lvDoencaCardiacaCadastroIndividual.isItemChecked(position)){
                    ModelAuxiliar item = (ModelAuxiliar) lvDoencaCardiacaCadastroIndividual.getItemAtPosition(position);
                }
            }
        });

        List<ModelAuxiliar> lList21 = AuxiliarRepository.getInstance(getContext())
                .getByIdTipoAuxiliar(21);
        ProblemaRinsAdapter mAdapter21 = new ProblemaRinsAdapter(getActivity(), R.layout.list_checkbox_doencas, lList21);
        lvProblemaRimCadastroIndividual.setAdapter(mAdapter21);

        lvProblemaRimCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //chama o objeto de acordo com a posição clicada
                if(lvProblemaRimCadastroIndividual.isItemChecked(position)){
                    ModelAuxiliar item = (ModelAuxiliar) lvProblemaRimCadastroIndividual.getItemAtPosition(position);
                }
            }
        });

        // The id passed here is 12, so a change to which records appear in the respiratory list
        // happens in this argument.
        List<ModelAuxiliar> lList31 = AuxiliarRepository.getInstance(getContext())
                .getByIdTipoAuxiliar(12);
        DoencaRespiratoriaAdapter mAdapter31 = new DoencaRespiratoriaAdapter(getActivity(), R.layout.list_checkbox_doencas, lList31);
        lvDoencaRespiratoriaCadastroIndividual.setAdapter(mAdapter31);

        lvDoencaRespiratoriaCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //chama o objeto de acordo com a posição clicada
                if(lvDoencaRespiratoriaCadastroIndividual.isItemChecked(position)){
                    ModelAuxiliar item = (ModelAuxiliar) lvDoencaRespiratoriaCadastroIndividual.getItemAtPosition(position);
                }
            }
        });

        // createSpinner receives the auxiliary type 7, the dialog title string and the activity,
        // and returns a SpinnerList holding both the dialog and its backing records.
        AuxiliarService service = new AuxiliarService();
        spinnerListConsideracaoPeso = service.createSpinner(7, getString(R.string.spinner_consideracao_peso), getActivity());

        // The dialog is kept in an instance field so the click handler below and
        // Util.defineSpinner share the same object.
        spinnerItemsConsideracaoPeso = spinnerListConsideracaoPeso.getSpinner();
        spinnerItemsConsideracaoPeso.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String s, int i) {
                // The index i from the dialog is used directly on getListaAuxiliar, so both must
                // list records in the same order; for example, picking the third entry (i = 2)
                // stores getListaAuxiliar().get(2).getId().
                CadastroIndividualCadastrarActivity.idMap.put("idConsideracaoPeso", spinnerListConsideracaoPeso.getListaAuxiliar().get(i).getId());
                // Only the label s goes into the field text; setModels later reads the id from
                // idMap, not this text.
                ssIdConsideracaoPesoCadastroIndividual.setText(s);
            }
        });
        // Hands the read-only field and the dialog to Util.defineSpinner, after the click handler
        // is bound so the dialog already writes idMap on its first use.
        Util.defineSpinner(ssIdConsideracaoPesoCadastroIndividual, spinnerItemsConsideracaoPeso);
    }

    /**
     * Each listener ties one checkbox to one follow-up layout: checked makes the layout VISIBLE,
     * unchecked makes it GONE so it takes no space.
     */
    private void initializeCheckboxChecked() {
        // Pregnancy box controls the maternity-reference input, which validate also requires only
        // while this box is checked.
        cbEstaGestanteCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    maternidadeReferenciaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    maternidadeReferenciaCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Hospitalisation box controls the reason input, required by validate only while checked.
        cbInternacaoCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    motivoInternacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    motivoInternacaoCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Medicinal-plant box controls the "which plant" input, required by validate only while
        // checked.
        cbUsoPlantaMedicinalCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    qualPlantaMedicinalCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    qualPlantaMedicinalCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Cardiac box controls the cardiac list; validate then demands at least one cardiac entry
        // in the model.
        cbDoencaCardiacaCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    idDoencaCardiacaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    idDoencaCardiacaCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Kidney box controls the kidney list; validate then demands at least one kidney entry in
        // the model.
        cbDoencaRenalCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    idDoencaRenalCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    idDoencaRenalCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Respiratory box controls the respiratory list; validate then demands at least one
        // respiratory entry in the model.
        cbDoencaRespiratoriaCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    idDoencaRespiratoriaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    idDoencaRespiratoriaCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Counts failures in ret: each Util.required result that is false, plus each checked disease
     * box whose model list is empty. It returns true only when ret is 0; otherwise it calls
     * activity.abreAbaInicial(2) and returns false. For example, with pregnancy checked,
     * Util.required false for the maternity input and an empty cardiac list, ret ends at 2 and the
     * result is false.
     */
    public static boolean validate() {
        int ret = 0;
        ArrayList<Boolean> validationList = new ArrayList<>();

        // The weight-consideration field is checked on every call, whatever the boxes say.
        validationList.add(Util.required(ssIdConsideracaoPesoCadastroIndividual));

        // Maternity reference is only checked while pregnancy is ticked, matching when its field
        // is visible.
        if (cbEstaGestanteCadastroIndividual.isChecked()) {
            validationList.add(Util.required(maternidadeReferenciaCadastroIndividual));
        }

        if (cbDoencaCardiacaCadastroIndividual.isChecked()) {
            // The size comes from the model, not from the ListView, so this check reflects the
            // rows as of the last setModels call.
            if (activity.cadastroIndividualCondicaoSaude.getListaDoencaCardiaca().size() == 0) {
                tvDoencaCardiacaCadastroIndividualErro.setVisibility(View.VISIBLE);
                // The box is made focusable before requestFocus so focus can move to it; when
                // several groups fail, the last one checked ends up with focus.
                cbDoencaCardiacaCadastroIndividual.setFocusable(true);
                cbDoencaCardiacaCadastroIndividual.requestFocus();
                ret++;
            } else {
                tvDoencaCardiacaCadastroIndividualErro.setVisibility(View.GONE);
            }
        }

        // Same rule as the cardiac group, applied to the kidney list and its error label.
        if (cbDoencaRenalCadastroIndividual.isChecked()) {
            if (activity.cadastroIndividualCondicaoSaude.getListaDoencaRenal().size() == 0) {
                tvProblemaRimCadastroIndividualErro.setVisibility(View.VISIBLE);
                cbDoencaRenalCadastroIndividual.setFocusable(true);
                cbDoencaRenalCadastroIndividual.requestFocus();
                ret++;
            } else {
                tvProblemaRimCadastroIndividualErro.setVisibility(View.GONE);
            }
        }

        // Same rule as the cardiac group, applied to the respiratory list and its error label.
        if (cbDoencaRespiratoriaCadastroIndividual.isChecked()) {
            if (activity.cadastroIndividualCondicaoSaude.getListaDoencaRespiratoria().size() == 0) {
                tvDoencaRespiratoriaCadastroIndividualErro.setVisibility(View.VISIBLE);
                cbDoencaRespiratoriaCadastroIndividual.setFocusable(true);
                cbDoencaRespiratoriaCadastroIndividual.requestFocus();
                ret++;
            } else {
                tvDoencaRespiratoriaCadastroIndividualErro.setVisibility(View.GONE);
            }
        }

        // Reason for hospitalisation is checked only while hospitalisation is ticked.
        if (cbInternacaoCadastroIndividual.isChecked()) {
            validationList.add(Util.required(motivoInternacaoCadastroIndividual));
        }

        // Plant name is checked only while medicinal-plant use is ticked.
        if (cbUsoPlantaMedicinalCadastroIndividual.isChecked()) {
            validationList.add(Util.required(qualPlantaMedicinalCadastroIndividual));
        }

        // All Util.required calls have already run before this count, so each rule is evaluated
        // even after an earlier one fails.
        for (Boolean valid: validationList) {
            if (!valid) {
                ret++;
            }
        }

        // Any single failure, from a list or a required field, is enough to take the false branch.
        if (ret > 0) {
            activity.abreAbaInicial(2);
        } else {
            return true;
        }

        return false;
    };

    /**
     * Copies every widget into activity.cadastroIndividualCondicaoSaude: the weight id from idMap,
     * texts as strings, checkboxes as 1/0, and, for each checked disease box, a fresh list built
     * from checked rows.
     */
    public static void setModels() {
        // Reads the id from idMap rather than from the field text, so it carries whatever the
        // dialog click or preencheCampos put there last.
        activity.cadastroIndividualCondicaoSaude.setIdConsideracaoPeso(CadastroIndividualCadastrarActivity.idMap.get("idConsideracaoPeso"));
        // Text fields are copied even when their follow-up layout is hidden, so text entered
        // before unticking the parent box is still stored.
        activity.cadastroIndividualCondicaoSaude.setMaternidadeReferencia(maternidadeReferenciaCadastroIndividual.getText().toString());
        activity.cadastroIndividualCondicaoSaude.setMotivoInternacao(motivoInternacaoCadastroIndividual.getText().toString());
        activity.cadastroIndividualCondicaoSaude.setQualPlantaMedicinal(qualPlantaMedicinalCadastroIndividual.getText().toString());
        activity.cadastroIndividualCondicaoSaude.setOutraCondicaoSaude1(outraCondicaoSaude1CadastroIndividual.getText().toString());
        activity.cadastroIndividualCondicaoSaude.setOutraCondicaoSaude2(outraCondicaoSaude2CadastroIndividual.getText().toString());
        activity.cadastroIndividualCondicaoSaude.setOutraCondicaoSaude3(outraCondicaoSaude3CadastroIndividual.getText().toString());
        // Checked maps to 1 and unchecked to 0; preencheCampos reads back only the value 1 as
        // checked.
        activity.cadastroIndividualCondicaoSaude.setEstaGestante(cbEstaGestanteCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setEstaFumante(cbEstaFumanteCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setUsoAlcool(cbUsoAlcoolCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setUsoOutrasDrogas(cbUsoOutrasDrogasCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setHipertencaoArterial(cbHipertensaoArterialCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setDiabetes(cbDiabetesCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setAvcDerrame(cbAvcDerrameCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setInfarto(cbInfartoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setHanseniase(cbHansenieseCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setTuberculose(cbTuberculoseCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setCancer(cbCancerCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setInternacao(cbInternacaoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setTratamentoPsiquiatrico(cbTratamentoPsiquiatricoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setAcamado(cbAcamadoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setDomiciliado(cbDomiciliadoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setUsaPlantaMedicinal(cbUsoPlantaMedicinalCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setOutrasPraticasComplementares(cbOutrasPraticasComplementaresCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setDoencaCardiaca(cbDoencaCardiacaCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setDoencaRenal(cbDoencaRenalCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualCondicaoSaude.setDoencaRespiratoria(cbDoencaRespiratoriaCadastroIndividual.isChecked() ? 1 : 0);

        // Clearing the list first means an unchecked parent box leaves null in the model, while a
        // checked one always gets a new list, which may be empty.
        activity.cadastroIndividualCondicaoSaude.setListaDoencaCardiaca(null);
        if (cbDoencaCardiacaCadastroIndividual.isChecked()) {
            List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca = new ArrayList<>();
            // getCount is the number of adapter items, so every item is visited even though only
            // some have row views.
            int size = lvDoencaCardiacaCadastroIndividual.getCount();
            for(int i = 0; i < size; i++){
                ModelAuxiliar item = (ModelAuxiliar) lvDoencaCardiacaCadastroIndividual.getItemAtPosition(i);
                // getChildAt indexes the ListView's current child views from the first visible
                // position, and there can be fewer of these than getCount() items. A position with
                // no child view returns null and adds nothing to the list.
                View itemview = lvDoencaCardiacaCadastroIndividual.getChildAt(i - lvDoencaCardiacaCadastroIndividual.getFirstVisiblePosition());

                // Example: with 10 items, first visible position 3 and 5 child views, only
                // positions 3 to 7 resolve to a row, so only checked boxes among those rows are
                // added.
                if (itemview != null) {
                    CheckBox cbDoencaCardiaca = (CheckBox) itemview.findViewById(R.id.cb_doencas);
                    if (cbDoencaCardiaca.isChecked()) {
                        // Each entry records the item's id from the auxiliary list; the other
                        // constructor arguments are the same fixed values for every entry.
                        listaDoencaCardiaca.add(
                                new CadastroIndividualCondicaoSaudeDoencaCardiaca("", "", item.getId(), null, 1, 0));
                    }
                }

                // Logs every visited item at verbose level under the tag "objeto", whether or not
                // its row was checked.
                Log.v("objeto", item.toString());
            }

            // The new list replaces the one cleared above, so repeated calls never accumulate
            // duplicates.
            activity.cadastroIndividualCondicaoSaude.setListaDoencaCardiaca(listaDoencaCardiaca);
        }

        // Kidney list follows the same reset-then-rebuild steps as the cardiac list, without the
        // per-item log.
        activity.cadastroIndividualCondicaoSaude.setListaDoencaRenal(null);
        if (cbDoencaRenalCadastroIndividual.isChecked()) {
            List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal = new ArrayList<>();
            int size = lvProblemaRimCadastroIndividual.getCount();
            for(int i = 0; i < size; i++){
                ModelAuxiliar item = (ModelAuxiliar) lvProblemaRimCadastroIndividual.getItemAtPosition(i);
                // Same offset from the first visible position as the cardiac loop; rows without a
                // current view add nothing.
                View itemview = lvProblemaRimCadastroIndividual.getChildAt(i - lvProblemaRimCadastroIndividual.getFirstVisiblePosition());

                if (itemview != null) {
                    CheckBox cbProblemaRim = (CheckBox) itemview.findViewById(R.id.cb_doencas);
                    if (cbProblemaRim.isChecked()) {
                        listaDoencaRenal.add(
                                new CadastroIndividualCondicaoSaudeDoencaRenal("", "", item.getId(), null, 1, 0));
                    }
                }
            }

            // Replaces the kidney list cleared above.
            activity.cadastroIndividualCondicaoSaude.setListaDoencaRenal(listaDoencaRenal);
        }

        // Respiratory list follows the same reset-then-rebuild steps as the kidney list.
        activity.cadastroIndividualCondicaoSaude.setListaDoencaRespiratoria(null);
        if (cbDoencaRespiratoriaCadastroIndividual.isChecked()) {
            List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria = new ArrayList<>();
            int size = lvDoencaRespiratoriaCadastroIndividual.getCount();
            for(int i = 0; i < size; i++){
                ModelAuxiliar item = (ModelAuxiliar) lvDoencaRespiratoriaCadastroIndividual.getItemAtPosition(i);
                // Same offset from the first visible position; rows without a current view add
                // nothing.
                View itemview = lvDoencaRespiratoriaCadastroIndividual.getChildAt(i - lvDoencaRespiratoriaCadastroIndividual.getFirstVisiblePosition());

                if (itemview != null) {
                    CheckBox cbDoencaRespiratoria = (CheckBox) itemview.findViewById(R.id.cb_doencas);
                    if (cbDoencaRespiratoria.isChecked()) {
                        listaDoencaRespiratoria.add(
                                new CadastroIndividualCondicaoSaudeDoencaRespiratoria("", "", item.getId(), null, 1, 0));
                    }
                }
            }

            // Replaces the respiratory list cleared above.
            activity.cadastroIndividualCondicaoSaude.setListaDoencaRespiratoria(listaDoencaRespiratoria);
        }
    }

    /**
     * Writes the model's values into the widgets, and for TagForm.V also disables the inputs;
     * nothing is saved back here.
     */
    public static void preencheCampos(TagForm tagForm) {
        // With no model there is nothing to show, so the widgets keep their inflated state and
        // idMap is left unchanged.
        if (activity.cadastroIndividualCondicaoSaude == null) {
            return;
        }

        // Seeding idMap from the model lets setModels keep the stored id even if the dialog is
        // never opened again.
        CadastroIndividualCadastrarActivity.idMap.put("idConsideracaoPeso", activity.cadastroIndividualCondicaoSaude.getIdConsideracaoPeso());
        // Linear scan over the dialog's records; if several match, the last one's description
        // wins, and with no match the field text is left as it was.
        for (ModelAuxiliar model: spinnerListConsideracaoPeso.getListaAuxiliar()) {
            if (model.getId() == CadastroIndividualCadastrarActivity.idMap.get("idConsideracaoPeso")) {
                ssIdConsideracaoPesoCadastroIndividual.setText(model.getDescricao());
            }
        }
        // Texts are copied whether or not their follow-up layout will end up visible.
        maternidadeReferenciaCadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getMaternidadeReferencia().toString());
        motivoInternacaoCadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getMotivoInternacao().toString());
        qualPlantaMedicinalCadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getQualPlantaMedicinal().toString());
        outraCondicaoSaude1CadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getOutraCondicaoSaude1().toString());
        outraCondicaoSaude2CadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getOutraCondicaoSaude2().toString());
        outraCondicaoSaude3CadastroIndividual.setText(activity.cadastroIndividualCondicaoSaude.getOutraCondicaoSaude3().toString());

        // Only a stored 1 checks a box, so 0 or any other number leaves it unchecked; setChecked
        // fires the listeners on a state change, so a stored 1 for pregnancy also makes the
        // maternity field visible.
        cbEstaGestanteCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getEstaGestante() == 1 ? true : false);
        cbEstaFumanteCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getEstaFumante() == 1 ? true : false);
        cbUsoAlcoolCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getUsoAlcool() == 1 ? true : false);
        cbUsoOutrasDrogasCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getUsoOutrasDrogas() == 1 ? true : false);
        cbHipertensaoArterialCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getHipertencaoArterial() == 1 ? true : false);
        cbDiabetesCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getDiabetes() == 1 ? true : false);
        cbAvcDerrameCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getAvcDerrame() == 1 ? true : false);
        cbInfartoCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getInfarto() == 1 ? true : false);
        cbHansenieseCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getHanseniase() == 1 ? true : false);
        cbTuberculoseCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getTuberculose() == 1 ? true : false);
        cbCancerCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getCancer() == 1 ? true : false);
        cbInternacaoCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getInternacao() == 1 ? true : false);
        cbTratamentoPsiquiatricoCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getTratamentoPsiquiatrico() == 1 ? true : false);
        cbAcamadoCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getAcamado() == 1 ? true : false);
        cbDomiciliadoCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getDomiciliado() == 1 ? true : false);
        cbUsoPlantaMedicinalCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getUsaPlantaMedicinal() == 1 ? true : false);
        cbOutrasPraticasComplementaresCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getOutrasPraticasComplementares() == 1 ? true : false);
        // Checking the disease boxes shows their lists through the listeners, but no row of those
        // lists is ticked by this method.
        cbDoencaCardiacaCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getDoencaCardiaca() == 1 ? true : false);
        cbDoencaRenalCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getDoencaRenal() == 1 ? true : false);
        cbDoencaRespiratoriaCadastroIndividual.setChecked(activity.cadastroIndividualCondicaoSaude.getDoencaRespiratoria() == 1 ? true : false);

        // TagForm.V is the read-only case: values are already in place, then each text input and
        // checkbox is disabled so they cannot be changed.
        if(tagForm == TagForm.V){
            // The weight field is disabled as well, on top of having no key listener since
            // initializeComponents.
            ssIdConsideracaoPesoCadastroIndividual.setEnabled(false);
            maternidadeReferenciaCadastroIndividual.setEnabled(false);
            motivoInternacaoCadastroIndividual.setEnabled(false);
            qualPlantaMedicinalCadastroIndividual.setEnabled(false);
            outraCondicaoSaude1CadastroIndividual.setEnabled(false);
            outraCondicaoSaude2CadastroIndividual.setEnabled(false);
            outraCondicaoSaude3CadastroIndividual.setEnabled(false);

            // Each of the twenty yes/no boxes is disabled, including the three that control the
            // disease lists.
            cbEstaGestanteCadastroIndividual.setEnabled(false);
            cbEstaFumanteCadastroIndividual.setEnabled(false);
            cbUsoAlcoolCadastroIndividual.setEnabled(false);
            cbUsoOutrasDrogasCadastroIndividual.setEnabled(false);
            cbHipertensaoArterialCadastroIndividual.setEnabled(false);
            cbDiabetesCadastroIndividual.setEnabled(false);
            cbAvcDerrameCadastroIndividual.setEnabled(false);
            cbInfartoCadastroIndividual.setEnabled(false);
            cbHansenieseCadastroIndividual.setEnabled(false);
            cbTuberculoseCadastroIndividual.setEnabled(false);
            cbCancerCadastroIndividual.setEnabled(false);
            cbInternacaoCadastroIndividual.setEnabled(false);
            cbTratamentoPsiquiatricoCadastroIndividual.setEnabled(false);
            cbAcamadoCadastroIndividual.setEnabled(false);
            cbDomiciliadoCadastroIndividual.setEnabled(false);
            cbUsoPlantaMedicinalCadastroIndividual.setEnabled(false);
            cbOutrasPraticasComplementaresCadastroIndividual.setEnabled(false);
            cbDoencaCardiacaCadastroIndividual.setEnabled(false);
            cbDoencaRenalCadastroIndividual.setEnabled(false);
            cbDoencaRespiratoriaCadastroIndividual.setEnabled(false);
        }
    }
}

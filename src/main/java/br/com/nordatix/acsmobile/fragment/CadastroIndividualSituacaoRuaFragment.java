/*
 * Runs one tab of an individual registration form: a main checkbox (cbSituacaoRua) reveals a group
 * of follow-up checkboxes, three pick-from-a-list fields and two checkbox lists. onCreateView
 * finds the widgets, builds the pick lists and list adapters, wires the show/hide listeners, and
 * then fills the widgets from the model when the activity's tagForm is A or V. The activity shares
 * its state with this fragment through activity.idMap, which holds the chosen auxiliary ids under
 * fixed keys, and through activity.cadastroIndividualSituacaoRua, which setModels writes and which
 * validate and preencheCampos read. The widgets sit in static fields, so the static methods only
 * work after onCreateView has run, and they act on the widgets of the most recently created view.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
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
import br.com.nordatix.acsmobile.adapter.OrigemAlimentacaoAdapter;
import br.com.nordatix.acsmobile.adapter.TipoHigienePessoalAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaAcessoHigiene;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaOrigemAlimentacao;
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
 * Keeps its widgets in static fields so that the static validate, setModels and preencheCampos can
 * be called on the class without a fragment instance.
 */
public class CadastroIndividualSituacaoRuaFragment extends Fragment {

    /**
     * Read-only text fields that show the description chosen in a SpinnerDialog, and each has a
     * matching id stored in activity.idMap.
     */
    private static ClearableEditText ssTempoSituacaoRuaCadastroIndividual;
    private static ClearableEditText ssVezesAlimentacaoCadastroIndividual;
    private static ClearableEditText ssRelacaoParentescoCadastroIndividual;

    /**
     * Checkbox lists whose row checkboxes setModels reads when it builds the model's origin and
     * hygiene lists.
     */
    private static ListView lvOrigemAlimentacaoCadastroIndividual;
    private static ListView lvTipoHigienePessoalCadastroIndividual;
    private static EditText etInstituicaoAcompanhamentoCadastroIndividual;
    /**
     * Error labels that validate shows when a required checkbox list has nothing selected, and
     * that it hides again once the list has a selection.
     */
    private static TextView tvOrigemAlimentacaoCadastroIndividualErro;
    private static TextView tvTipoHigienePessoalCadastroIndividualErro;

    /**
     * Each one is saved as 1 (checked) or 0 (unchecked) by setModels and restored from those
     * values by preencheCampos.
     */
    private static CheckBox cbSituacaoRua;
    private static CheckBox cbRecebeBeneficioCadastroIndividual;
    private static CheckBox cbPossuiReferenciaFamiliarCadastroIndividual;
    private static CheckBox cbAcompanhadoOutraInstituicaoCadastroIndividual;
    private static CheckBox cbVisitaFamiliarFrequentementeCadastroIndividual;
    private static CheckBox cbAcessoHigienePessoalCadastroIndividual;

    /**
     * Only initializeComponents uses these, so they are instance fields and not static.
     */
    TextInputLayout situacaoRuaCadastroIndividualLayout;
    TextInputLayout recebeBeneficioCadastroIndividualLayout;
    TextInputLayout acompanhadoOutraInstituicaoCadastroIndividualLayout;
    TextInputLayout visitaFamiliarFrequentementeCadastroIndividualLayout;
    TextInputLayout acessoHigienePessoalCadastroIndividualLayout;
    TextInputLayout possuiReferenciaFamiliarCadastroIndividualLayout;

    /**
     * Static because the static preencheCampos changes their visibility or enabled state.
     */
    static TextInputLayout ssTempoSituacaoRuaCadastroIndividualLayout;
    static TextInputLayout origemAlimentacaoCadastroIndividualLayout;
    static TextInputLayout tipoHigienePessoalCadastroIndividualLayout;
    static TextInputLayout instituicaoAcompanhamentoCadastroIndividualLayout;

    /**
     * Listeners only hide or show this layout, so an instance field is enough.
     */
    TextInputLayout ssVezesAlimentacaoCadastroIndividualLayout;
    static TextInputLayout ssRelacaoParentescoCadastroIndividualLayout;

    /**
     * This class reads it but never writes it, and every method here dereferences it, so it must
     * hold the host activity before onCreateView runs.
     */
    public static CadastroIndividualCadastrarActivity activity;

    /**
     * setModels reuses it as scratch space for list rows. onCreateView declares a local variable
     * with the same name, which hides this field.
     */
    public static View view;

    /**
     * Static so that preencheCampos can turn a stored id back into its description by searching
     * getListaAuxiliar.
     */
    static SpinnerList spinnerListTempoSituacaoRua;
    static SpinnerList spinnerListVezesAlimentacao;
    static SpinnerList spinnerListRelacaoParentesco;
    /**
     * Dialogs taken from the SpinnerList objects. Their click listeners copy the chosen entry's id
     * into idMap.
     */
    SpinnerDialog spinnerItensTempoSituacaoRua;
    SpinnerDialog spinnerItensVezesAlimentacao;
    SpinnerDialog spinnerItensRelacaoParentesco;


    /**
     * Order matters: widgets must be found before the adapters and listeners use them, and the
     * listeners must be attached before preencheCampos so that its setChecked calls can fire them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cadastro_individual_situacao_rua, container, false);
        initializeComponents(view);
        initializeAdapters();
        initializeCheckboxChecked();
        // Only the first creation calls abreAbaInicial(0). Raising the flag makes later
        // recreations of this view skip that call.
        if (!activity.abreAba) {
            activity.abreAbaInicial(0);
            activity.abreAba = true;

        }
        // Forms tagged A or V are filled from the model, and V also locks the fields. Any other
        // tag leaves the blank initial state.
        if (activity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (activity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }
        return view;
    }

    /**
     * Binds every widget and sets the hidden starting state. It reads activity.idMap, so activity
     * must already be set.
     */
    private void initializeComponents(View view) {

        lvOrigemAlimentacaoCadastroIndividual = (ListView) view.findViewById(R.id.lv_origem_alimentacao_cadastro_individual);
        lvTipoHigienePessoalCadastroIndividual = (ListView)view.findViewById(R.id.lv_tipo_higiene_pessoal_cadastro_individual);

        situacaoRuaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.situacao_rua_cadastro_individual_layout);
        ssTempoSituacaoRuaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_tempo_situacao_rua_cadastro_individual_layout);
        recebeBeneficioCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.recebe_beneficio_cadastro_individual_layout);
        possuiReferenciaFamiliarCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.possui_referencia_familiar_cadastro_individual_layout);
        ssVezesAlimentacaoCadastroIndividualLayout = (TextInputLayout)view.findViewById(R.id.ss_vezes_alimentacao_cadastro_individual_layout);
        origemAlimentacaoCadastroIndividualLayout = (TextInputLayout)view.findViewById(R.id.origem_alimentacao_cadastro_individual_layout);
        acompanhadoOutraInstituicaoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.acompanhado_outra_instituicao_cadastro_individual_layout);
        instituicaoAcompanhamentoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.instituicao_acompanhamento_cadastro_individual_layout);
        visitaFamiliarFrequentementeCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.visita_familiar_frequentemente_cadastro_individual_layout);
        ssRelacaoParentescoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_relacao_parentesco2_cadastro_individual_layout);
        acessoHigienePessoalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.acesso_higiene_pessoal_cadastro_individual_layout);
        tipoHigienePessoalCadastroIndividualLayout = (TextInputLayout)view.findViewById(R.id.tipo_higiene_pessoal_cadastro_individual_layout);

        tvTipoHigienePessoalCadastroIndividualErro = (TextView)view.findViewById(R.id.tv_tipo_higiene_pessoal_cadastro_individual_erro);
        tvOrigemAlimentacaoCadastroIndividualErro = (TextView)view.findViewById(R.id.tv_origem_alimentacao_cadastro_individual_erro);

        cbSituacaoRua = (CheckBox) view.findViewById(R.id.cb_situacao_rua_cadastro_individual);
        cbRecebeBeneficioCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_recebe_beneficio_cadastro_individual);
        cbPossuiReferenciaFamiliarCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_possui_referencia_familiar_cadastro_individual);
        cbAcompanhadoOutraInstituicaoCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_acompanhado_outra_instituicao_cadastro_individual);
        cbVisitaFamiliarFrequentementeCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_visita_familiar_frequentemente_cadastro_individual);
        cbAcessoHigienePessoalCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_acesso_higiene_pessoal_cadastro_individual);


        ssTempoSituacaoRuaCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_tempo_situacao_rua_cadastro_individual);
        // With a null key listener the user cannot type here, so the text only changes through the
        // dialog, which keeps it in step with the id in idMap.
        ssTempoSituacaoRuaCadastroIndividual.setKeyListener(null);
        // The key passed here is the same idMap key that the matching dialog listener in
        // initializeAdapters writes.
        ssTempoSituacaoRuaCadastroIndividual.setIdField(activity.idMap, "idTempoSituacaoRua");

        ssVezesAlimentacaoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_vezes_alimentacao_cadastro_individual);
        ssVezesAlimentacaoCadastroIndividual.setKeyListener(null);
        ssVezesAlimentacaoCadastroIndividual.setIdField(activity.idMap, "idVezesAlimentacao");

        ssRelacaoParentescoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_relacao_parentesco2_cadastro_individual);
        ssRelacaoParentescoCadastroIndividual.setKeyListener(null);
        ssRelacaoParentescoCadastroIndividual.setIdField(activity.idMap, "idRelacaoParentescoSituacaoRua");

        etInstituicaoAcompanhamentoCadastroIndividual = (EditText) view.findViewById(R.id.et_instituicao_acompanhamento_cadastro_individual);
        // Everything that depends on cbSituacaoRua starts hidden. The cbSituacaoRua listener shows
        // these widgets on check and hides them again on uncheck.
        ssTempoSituacaoRuaCadastroIndividualLayout.setVisibility(View.GONE);
        cbRecebeBeneficioCadastroIndividual.setVisibility(View.GONE);
        cbPossuiReferenciaFamiliarCadastroIndividual.setVisibility(View.GONE);
        ssVezesAlimentacaoCadastroIndividual.setVisibility(View.GONE);
        ssVezesAlimentacaoCadastroIndividualLayout.setVisibility(View.GONE);
        cbAcompanhadoOutraInstituicaoCadastroIndividual.setVisibility(View.GONE);
        cbVisitaFamiliarFrequentementeCadastroIndividual.setVisibility(View.GONE);
        cbAcessoHigienePessoalCadastroIndividual.setVisibility(View.GONE);

    }

    /**
     * Builds three dialogs through AuxiliarService (auxiliary types 29, 38 and 23) and two
     * checkbox lists from AuxiliarRepository (types 20 and 3). Calling it again, as the
     * cbSituacaoRua uncheck branch does, replaces the adapters, so the row checks are lost.
     */
    private void initializeAdapters() {

        AuxiliarService auxiliarService = new AuxiliarService();

        // Spinner TempoSituacaoRua
        spinnerListTempoSituacaoRua = auxiliarService.createSpinner(29, getString(R.string.spinner_tempo_situacao_rua), getActivity());
        spinnerItensTempoSituacaoRua = spinnerListTempoSituacaoRua.getSpinner();
        spinnerItensTempoSituacaoRua.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {

                // The click position is used as an index into getListaAuxiliar. If the third row
                // is clicked, for example, the id of list element 2 is stored under the key that
                // setModels reads.
                activity.idMap.put("idTempoSituacaoRua", spinnerListTempoSituacaoRua.getListaAuxiliar().get(position).getId());
                ssTempoSituacaoRuaCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssTempoSituacaoRuaCadastroIndividual, spinnerItensTempoSituacaoRua);

        // Spinner VezesAlimentacao
        spinnerListVezesAlimentacao = auxiliarService.createSpinner(38, getString(R.string.spinner_vezes_alimentacao), getActivity());
        spinnerItensVezesAlimentacao = spinnerListVezesAlimentacao.getSpinner();
        spinnerItensVezesAlimentacao.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {

                activity.idMap.put("idVezesAlimentacao", spinnerListVezesAlimentacao.getListaAuxiliar().get(position).getId());
                ssVezesAlimentacaoCadastroIndividual.setText(item);

                // Once a VezesAlimentacao value is chosen, the origin list appears. validate then
                // requires at least one origin, because this field is no longer empty.
                origemAlimentacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);

            }
        });
        Util.defineSpinner(ssVezesAlimentacaoCadastroIndividual, spinnerItensVezesAlimentacao);

        // Spinner RelacaoParentesco
        spinnerListRelacaoParentesco = auxiliarService.createSpinner(23, getString(R.string.spinner_relacao_parentesco), getActivity());
        spinnerItensRelacaoParentesco = spinnerListRelacaoParentesco.getSpinner();
        spinnerItensRelacaoParentesco.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {

                activity.idMap.put("idRelacaoParentescoSituacaoRua", spinnerListRelacaoParentesco.getListaAuxiliar().get(position).getId());
                ssRelacaoParentescoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssRelacaoParentescoCadastroIndividual, spinnerItensRelacaoParentesco);


        AuxiliarRepository auxiliarRepository = AuxiliarRepository.getInstance(getContext());
        List<ModelAuxiliar> listaOrigemAlimentacao = auxiliarRepository.getByIdTipoAuxiliar(20);
        OrigemAlimentacaoAdapter origemAlimentacaoAdapter = new OrigemAlimentacaoAdapter(getActivity(), R.layout.list_checkbox, listaOrigemAlimentacao);
        lvOrigemAlimentacaoCadastroIndividual.setAdapter(origemAlimentacaoAdapter);
        // The model is not built from this listener. setModels later reads each visible row's
        // checkbox directly.
        lvOrigemAlimentacaoCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                boolean checked = lvOrigemAlimentacaoCadastroIndividual.isItemChecked(position);
                if (checked) {
                    ModelAuxiliar auxiliar = (ModelAuxiliar) lvOrigemAlimentacaoCadastroIndividual.getItemAtPosition(position);
                }
            }
        });

        List<ModelAuxiliar> listaTipoHigienePessoal = auxiliarRepository.getByIdTipoAuxiliar(3);
        TipoHigienePessoalAdapter tipoHigienePessoalAdapter = new TipoHigienePessoalAdapter(getActivity(), R.layout.list_checkbox, listaTipoHigienePessoal);
        lvTipoHigienePessoalCadastroIndividual.setAdapter(tipoHigienePessoalAdapter);
        lvTipoHigienePessoalCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                boolean checked = lvTipoHigienePessoalCadastroIndividual.isItemChecked(position);
                if (checked) {
                    ModelAuxiliar auxiliar = (ModelAuxiliar) lvTipoHigienePessoalCadastroIndividual.getItemAtPosition(position);
                }
            }
        });

    }


    /**
     * The follow-up checkboxes control their own dependent layouts, and cbSituacaoRua controls the
     * whole group, resetting it when unchecked.
     */
    private void initializeCheckboxChecked() {

        cbSituacaoRua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the follow-up widgets. Their dependent layouts stay as they are until
                // their own checkboxes change.
                if (isChecked) {
                    ssTempoSituacaoRuaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    cbRecebeBeneficioCadastroIndividual.setVisibility(View.VISIBLE);
                    cbPossuiReferenciaFamiliarCadastroIndividual.setVisibility(View.VISIBLE);
                    ssVezesAlimentacaoCadastroIndividual.setVisibility(View.VISIBLE);
                    ssVezesAlimentacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    cbAcompanhadoOutraInstituicaoCadastroIndividual.setVisibility(View.VISIBLE);
                    cbVisitaFamiliarFrequentementeCadastroIndividual.setVisibility(View.VISIBLE);
                    cbAcessoHigienePessoalCadastroIndividual.setVisibility(View.VISIBLE);

                } else {
                    // The ids are reset to 0 and the texts to "" so that setModels stores no
                    // choice and validate sees an empty VezesAlimentacao field.
                    ssTempoSituacaoRuaCadastroIndividualLayout.setVisibility(View.GONE);
                    activity.idMap.put("idTempoSituacaoRua", 0);
                    ssTempoSituacaoRuaCadastroIndividual.setText("");
                    // Unchecking these boxes means setModels stores 0 for them, even though they
                    // are about to be hidden.
                    cbRecebeBeneficioCadastroIndividual.setChecked(false);
                    cbPossuiReferenciaFamiliarCadastroIndividual.setChecked(false);
                    cbRecebeBeneficioCadastroIndividual.setVisibility(View.GONE);
                    cbPossuiReferenciaFamiliarCadastroIndividual.setVisibility(View.GONE);
                    ssVezesAlimentacaoCadastroIndividual.setVisibility(View.GONE);
                    activity.idMap.put("idVezesAlimentacao", 0);
                    ssVezesAlimentacaoCadastroIndividual.setText("");
                    ssVezesAlimentacaoCadastroIndividualLayout.setVisibility(View.GONE);
                    origemAlimentacaoCadastroIndividualLayout.setVisibility(View.GONE);
                    // The model's origin list may be null here, so it is only cleared when it
                    // exists.
                    if (activity.cadastroIndividualSituacaoRua.getListaOrigemAlimentacao() != null) {
                        activity.cadastroIndividualSituacaoRua.getListaOrigemAlimentacao().clear();
                    }
                    // Rebuilding the adapters gives both checkbox lists fresh rows with no checks.
                    initializeAdapters();
                    // These run before the boxes are hidden. Each change from checked to unchecked
                    // fires that box's own listener below, which hides its dependent layout.
                    cbAcompanhadoOutraInstituicaoCadastroIndividual.setChecked(false);
                    cbVisitaFamiliarFrequentementeCadastroIndividual.setChecked(false);
                    cbAcessoHigienePessoalCadastroIndividual.setChecked(false);
                    cbAcompanhadoOutraInstituicaoCadastroIndividual.setVisibility(View.GONE);
                    cbVisitaFamiliarFrequentementeCadastroIndividual.setVisibility(View.GONE);
                    cbAcessoHigienePessoalCadastroIndividual.setVisibility(View.GONE);
                }
            }
        });

        // Shows the institution text field only while this box is checked. validate requires that
        // field only in the same case.
        cbAcompanhadoOutraInstituicaoCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    instituicaoAcompanhamentoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    instituicaoAcompanhamentoCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Shows the relationship field only while visits are checked, which matches the condition
        // validate uses to require it.
        cbVisitaFamiliarFrequentementeCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Shows the hygiene type list while access is checked. validate then requires at least one
        // entry in the model's hygiene list.
        cbAcessoHigienePessoalCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tipoHigienePessoalCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    tipoHigienePessoalCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Validação dos campos do formulário
     * @return true se campo de validação está ok do contrátio false
     */
    public static boolean validate() {

        // err counts failures. Each false result collected in listaRequired adds one. For example,
        // listaRequired = [false, true] plus an empty origin list with VezesAlimentacao filled
        // gives err = 2.
        int err = 0;
        boolean btnValido;
        ArrayList<Boolean> listaRequired = new ArrayList<>();

        // The time field is required only while cbSituacaoRua is checked.
        if(cbSituacaoRua.isChecked()){
            btnValido = Util.required(ssTempoSituacaoRuaCadastroIndividual);
            listaRequired.add(btnValido);
        }

        // This check reads the model's list, not the ListView, so setModels must run first to pick
        // up the current checks. No null check is done here, so that list must exist.
        if(!ssVezesAlimentacaoCadastroIndividual.getText().toString().equals("")){
            if(activity.cadastroIndividualSituacaoRua.getListaOrigemAlimentacao().size() == 0){
                tvOrigemAlimentacaoCadastroIndividualErro.setVisibility(View.VISIBLE);
                err = err + 1;
            } else {
                tvOrigemAlimentacaoCadastroIndividualErro.setVisibility(View.GONE);
            }
        }

        if(cbAcompanhadoOutraInstituicaoCadastroIndividual.isChecked()){
            btnValido = Util.required(etInstituicaoAcompanhamentoCadastroIndividual);
            listaRequired.add(btnValido);
        }

        if(cbVisitaFamiliarFrequentementeCadastroIndividual.isChecked()){
            btnValido = Util.required(ssRelacaoParentescoCadastroIndividual);
            listaRequired.add(btnValido);
        }

        if(cbAcessoHigienePessoalCadastroIndividual.isChecked()){
            // The hygiene list is also read from the model. setModels only replaces it while this
            // box is checked, which matches the condition here.
            if(activity.cadastroIndividualSituacaoRua.getListaAcessoHigiene().size() == 0){
                tvTipoHigienePessoalCadastroIndividualErro.setVisibility(View.VISIBLE);
                // The box is made focusable first so that requestFocus can move focus to it and
                // bring the error into view.
                cbAcessoHigienePessoalCadastroIndividual.setFocusable(true);
                cbAcessoHigienePessoalCadastroIndividual.requestFocus();
                err = err + 1;
            } else {
                tvTipoHigienePessoalCadastroIndividualErro.setVisibility(View.GONE);
            }
        }


        for (boolean valido : listaRequired) {
            if (!valido) {
                err = err + 1;
            }
        }

        // With any failure, abreAbaInicial(3) is called and the method returns false. It returns
        // true only when err stays at 0.
        if (err > 0) {
            activity.abreAbaInicial(3);
        } else {
            return true;
        }

        return false;
    }

    /**
     * preenche os models dos objetos
     */
    public static void setModels() {

        // Each checkbox is saved as 1 or 0. preencheCampos later treats only the value 1 as
        // checked.
        activity.cadastroIndividualSituacaoRua.setSituacaoRua(cbSituacaoRua.isChecked() ? 1 : 0);
        activity.cadastroIndividualSituacaoRua.setRecebeBeneficio(cbRecebeBeneficioCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualSituacaoRua.setPossuiReferenciaFamiliar(cbPossuiReferenciaFamiliarCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualSituacaoRua.setAcompanhadoOutraInstituicao(cbAcompanhadoOutraInstituicaoCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualSituacaoRua.setVisitaFamiliarFrequentemente(cbVisitaFamiliarFrequentementeCadastroIndividual.isChecked() ? 1 : 0);
        activity.cadastroIndividualSituacaoRua.setAcessoHigienePessoal(cbAcessoHigienePessoalCadastroIndividual.isChecked() ? 1 : 0);

        activity.cadastroIndividualSituacaoRua.setInstituicaoAcompanhamento(etInstituicaoAcompanhamentoCadastroIndividual.getText().toString());

        // The ids come from idMap, where the dialog listeners or the reset branch (which writes 0)
        // put them.
        activity.cadastroIndividualSituacaoRua.setIdTempoSituacaoRua(activity.idMap.get("idTempoSituacaoRua"));
        activity.cadastroIndividualSituacaoRua.setIdVezesAlimentacao(activity.idMap.get("idVezesAlimentacao"));
        activity.cadastroIndividualSituacaoRua.setIdRelacaoParentesco(activity.idMap.get("idRelacaoParentescoSituacaoRua"));

        List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaOrigemAlimentacao = new ArrayList<>();
        ModelAuxiliar origemAlimentacaoModel;
        // All adapter items are scanned, but a row's checkbox can only be read when its view is on
        // screen. getChildAt(ii - firstVisible) returns null otherwise, so that item is skipped:
        // with first visible position 2, items 0 and 1 give indexes -2 and -1 and are left out.
        int count = lvOrigemAlimentacaoCadastroIndividual.getCount();
        for (int ii = 0; ii < count; ii++) {
            origemAlimentacaoModel = ((ModelAuxiliar) lvOrigemAlimentacaoCadastroIndividual.getItemAtPosition(ii));
            view = lvOrigemAlimentacaoCadastroIndividual.getChildAt(ii - lvOrigemAlimentacaoCadastroIndividual.getFirstVisiblePosition());
            if (view != null) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
                if (cb.isChecked()) {
                    // Each checked row becomes a new entry that carries the auxiliary id of that
                    // row, and the whole list replaces the model's previous list.
                    CadastroIndividualSituacaoRuaOrigemAlimentacao origemAlimentacaoModel2 = new CadastroIndividualSituacaoRuaOrigemAlimentacao("", "", origemAlimentacaoModel.getId(), null, 1, 0);
                    listaOrigemAlimentacao.add(origemAlimentacaoModel2);
                }
            }
        }
        activity.cadastroIndividualSituacaoRua.setListaOrigemAlimentacao(listaOrigemAlimentacao);

        // When access is unchecked, the model's hygiene list is left as it was, not replaced.
        if(cbAcessoHigienePessoalCadastroIndividual.isChecked()){
            List<CadastroIndividualSituacaoRuaAcessoHigiene> listaRuaAcessoHigiene = new ArrayList<>();
            ModelAuxiliar tipoHigienePessoal;
            int count2 = lvTipoHigienePessoalCadastroIndividual.getCount();
            for(int jj = 0; jj < count2; jj++){
                tipoHigienePessoal = ((ModelAuxiliar) lvTipoHigienePessoalCadastroIndividual.getItemAtPosition(jj));
                view = lvTipoHigienePessoalCadastroIndividual.getChildAt(jj - lvTipoHigienePessoalCadastroIndividual.getFirstVisiblePosition());
                if(view != null){
                    CheckBox cb = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
                    if(cb.isChecked()){
                        CadastroIndividualSituacaoRuaAcessoHigiene acessoHigiene = new CadastroIndividualSituacaoRuaAcessoHigiene("", "", tipoHigienePessoal.getId(),null,1,0);
                        listaRuaAcessoHigiene.add(acessoHigiene);
                    }
                }
            }
            activity.cadastroIndividualSituacaoRua.setListaAcessoHigiene(listaRuaAcessoHigiene);
        }


    }

    /**
     * Copies the model into the widgets and re-applies the dependent visibility. With TagForm.V it
     * also disables the fields. When the model is null it returns at once and leaves the widgets
     * unchanged.
     */
    public static void preencheCampos(TagForm tagForm) {

        if(activity.cadastroIndividualSituacaoRua == null)
            return;

        // When a box's state actually changes, setChecked fires its listener. A box that stays
        // unchecked fires nothing, which is why the visibility is set again explicitly below.
        cbSituacaoRua.setChecked((activity.cadastroIndividualSituacaoRua.getSituacaoRua() == 1));
        cbRecebeBeneficioCadastroIndividual.setChecked((activity.cadastroIndividualSituacaoRua.getRecebeBeneficio() == 1));
        cbPossuiReferenciaFamiliarCadastroIndividual.setChecked((activity.cadastroIndividualSituacaoRua.getPossuiReferenciaFamiliar() == 1));
        cbAcompanhadoOutraInstituicaoCadastroIndividual.setChecked((activity.cadastroIndividualSituacaoRua.getAcompanhadoOutraInstituicao() == 1));
        cbVisitaFamiliarFrequentementeCadastroIndividual.setChecked((activity.cadastroIndividualSituacaoRua.getVisitaFamiliarFrequentemente() == 1));
        cbAcessoHigienePessoalCadastroIndividual.setChecked((activity.cadastroIndividualSituacaoRua.getAcessoHigienePessoal() == 1));

        // getInstituicaoAcompanhamento is dereferenced with toString, so it must not be null.
        etInstituicaoAcompanhamentoCadastroIndividual.setText(activity.cadastroIndividualSituacaoRua.getInstituicaoAcompanhamento().toString());

        // The stored id is put back in idMap first, so that an unchanged form saves the same id.
        // The loop then shows the description of the entry whose id matches. With no match the
        // text is left as it is, and with several matches the last one wins.
        activity.idMap.put("idTempoSituacaoRua", activity.cadastroIndividualSituacaoRua.getIdTempoSituacaoRua());
        for (ModelAuxiliar auxiliar : spinnerListTempoSituacaoRua.getListaAuxiliar()) {
            if (auxiliar.getId() == activity.idMap.get("idTempoSituacaoRua")) {
                ssTempoSituacaoRuaCadastroIndividual.setText(auxiliar.getDescricao());
            }
        }

        activity.idMap.put("idVezesAlimentacao", activity.cadastroIndividualSituacaoRua.getIdVezesAlimentacao());
        for (ModelAuxiliar auxiliar : spinnerListVezesAlimentacao.getListaAuxiliar()) {
            if (auxiliar.getId() == activity.idMap.get("idVezesAlimentacao")) {
                ssVezesAlimentacaoCadastroIndividual.setText(auxiliar.getDescricao());
            }
        }
        // The origin list is shown only when a VezesAlimentacao description was found above.
        if(!ssVezesAlimentacaoCadastroIndividual.getText().toString().trim().equals("")){
            origemAlimentacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);
        } else {
            origemAlimentacaoCadastroIndividualLayout.setVisibility(View.GONE);
        }


        activity.idMap.put("idRelacaoParentescoSituacaoRua", activity.cadastroIndividualSituacaoRua.getIdRelacaoParentesco());
        for (ModelAuxiliar auxiliar : spinnerListRelacaoParentesco.getListaAuxiliar()) {
            if (auxiliar.getId() == activity.idMap.get("idRelacaoParentescoSituacaoRua")) {
                ssRelacaoParentescoCadastroIndividual.setText(auxiliar.getDescricao());
            }
        }

        // Visibility is applied directly because the listeners only run on a state change, not
        // when a box keeps its default state.
        if(cbSituacaoRua.isChecked()){
            ssTempoSituacaoRuaCadastroIndividualLayout.setVisibility(View.VISIBLE);
        } else {
            ssTempoSituacaoRuaCadastroIndividualLayout.setVisibility(View.GONE);
        }

        if(cbAcompanhadoOutraInstituicaoCadastroIndividual.isChecked()){
            instituicaoAcompanhamentoCadastroIndividualLayout.setVisibility(View.VISIBLE);
        } else {
            instituicaoAcompanhamentoCadastroIndividualLayout.setVisibility(View.GONE);
        }

        if(cbVisitaFamiliarFrequentementeCadastroIndividual.isChecked()){
            ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.VISIBLE);
        } else {
            ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.GONE);
        }

        if(cbAcessoHigienePessoalCadastroIndividual.isChecked()){
            tipoHigienePessoalCadastroIndividualLayout.setVisibility(View.VISIBLE);
        } else {
            tipoHigienePessoalCadastroIndividualLayout.setVisibility(View.GONE);
        }

        // View mode locks the checkboxes, the text fields and their layouts against any further
        // editing.
        if(tagForm == TagForm.V){
            cbSituacaoRua.setEnabled(false);
            cbRecebeBeneficioCadastroIndividual.setEnabled(false);
            cbPossuiReferenciaFamiliarCadastroIndividual.setEnabled(false);
            cbAcompanhadoOutraInstituicaoCadastroIndividual.setEnabled(false);
            cbVisitaFamiliarFrequentementeCadastroIndividual.setEnabled(false);
            cbAcessoHigienePessoalCadastroIndividual.setEnabled(false);

            etInstituicaoAcompanhamentoCadastroIndividual.setEnabled(false);
            ssTempoSituacaoRuaCadastroIndividual.setEnabled(false);
            ssVezesAlimentacaoCadastroIndividual.setEnabled(false);
            origemAlimentacaoCadastroIndividualLayout.setEnabled(false);
            ssRelacaoParentescoCadastroIndividual.setEnabled(false);

            ssTempoSituacaoRuaCadastroIndividualLayout.setEnabled(false);
            instituicaoAcompanhamentoCadastroIndividualLayout.setEnabled(false);
            ssRelacaoParentescoCadastroIndividualLayout.setEnabled(false);
            tipoHigienePessoalCadastroIndividualLayout.setEnabled(false);
        }


    }


}

/*
 * Builds the socio-demographic tab of the individual registration form and moves its values
 * between the widgets, the activity's shared idMap and the activity's
 * cadastroIndividualSocioDemografico model. onCreateView runs four steps in order: it looks up the
 * widgets, builds the pick dialogs and checkbox lists, and wires the checkbox listeners, and only
 * then restores the fields from the model when the activity's tagForm is A or V. Each dialog pick
 * writes the chosen row's id into idMap under a fixed key and puts the row's text into a read-only
 * field. Widgets sit in static fields, so the activity can call validate, setModel and
 * preencheCampos without an instance, and those calls act on the views most recently created.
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
import br.com.nordatix.acsmobile.adapter.ResponsavelCriancaAdapter;
import br.com.nordatix.acsmobile.adapter.TipoDeficienciaAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoResponsavelCrianca;
import br.com.nordatix.acsmobile.model.Cbo;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.service.AuxiliarService;
import br.com.nordatix.acsmobile.service.CboService;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.SpinnerList;
import br.com.nordatix.acsmobile.utils.SpinnerListCbo;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSocioDemograficoFragment extends Fragment {
    public static CadastroIndividualCadastrarActivity activity;
    /**
     * Scratch holder reused by setModel for list rows; onCreateView inflates into a local of the
     * same name, so this field never holds the fragment's root view.
     */
    private static View view;
    public static TextInputLayout ssRelacaoParentescoCadastroIndividualLayout;
    /**
     * Static so the static preencheCampos can disable it when the tag is V.
     */
    static TextInputLayout responsavelCriancaCadastroIndividualLayout;
    TextInputLayout frequentaEscolaCrecheCadastroIndividualLayout;
    TextInputLayout ssCursoMaisElevadoCadastroIndividualLayout;
    TextInputLayout ssSituacaoMercadoTrabalhoCadastroIndividualLayout;
    TextInputLayout frequentaCuidadorTradicionalCadastroIndividualLayout;
    TextInputLayout participaGrupoComunitarioCadastroIndividualLayout;
    TextInputLayout planoSaudePrivadoCadastroIndividualLayout;
    TextInputLayout membroComunidadeTradicionalCadastroIndividualLayout;
    TextInputLayout ssComunidadeTradicionalCadastroIndividualLayout;
    TextInputLayout orientacaoSexualCadastroIndividualLayout;
    TextInputLayout ssOrientacaoSexualCadastroIndividualLayout;
    TextInputLayout informarIdentidadeGeneroCadastroIndividualLayout;
    TextInputLayout ssIdentidadeGeneroCadastroIndividualLayout;
    TextInputLayout temDeficienciaCadastroIndividualLayout;
    TextInputLayout deficienciaCadastroIndividualLayout;
    TextInputLayout ssMotivoSaidaCadastroCadastroIndividualLayout;
    /**
     * These two layouts are static because both the exit-reason dialog listener and the static
     * preencheCampos make them visible.
     */
    static TextInputLayout dataObitoCadastroIndividualLayout;
    static TextInputLayout numeroDoCadastroIndividualLayout;
    TextInputLayout ssCboCadastroIndividualLayout;
    TextInputLayout dataSaidaCadastroIndividualLayout;

    /**
     * Public and static, unlike the other pick fields, so code outside this class can reach it;
     * its text is set only by the parentesco dialog listener or by preencheCampos.
     */
    public static ClearableEditText ssRelacaoParentescoCadastroIndividual;

    /**
     * Read-only text fields fed by the pick dialogs, plus the lists and checkboxes; static so
     * validate, setModel and preencheCampos can read and write them without an instance.
     */
    private static ClearableEditText ssCursoMaisElevadoCadastroIndividual;
    private static ClearableEditText ssSituacaoMercadoTrabalhoCadastroIndividual;
    private static ClearableEditText ssComunidadeTradicionalCadastroIndividual;
    private static ClearableEditText ssOrientacaoSexualCadastroIndividual;
    private static ClearableEditText ssIdentidadeGeneroCadastroIndividual;
    private static ClearableEditText ssMotivoSaidaCadastroIndividual;
    private static ClearableEditText ssCboCadastroIndividual;
    private static TextView tvDeficienciaCadastroIndividualErro;
    private static EditText etDataObitoCadastroIndividual;
    private static EditText etNumeroDoCadastroIndividual;
    private static EditText etDataSaidaCadastroIndividual;
    private static ListView lvResponsavelCriancaCadastroIndividual;
    private static ListView lvTipoDeficienciaCadastroIndividual;
    private static CheckBox cbFrequentaEscolaCrecheCadastroIndividual;
    private static CheckBox cbFrequentaCuidadorTradicionalCadastroIndividual;
    private static CheckBox cbParticipaGrupoComunitarioCadastroIndividual;
    private static CheckBox cbPlanoSaudePrivadoCadastroIndividual;
    private static CheckBox cbMembroComunidadeTradicionalCadastroIndividual;
    private static CheckBox cbOrientacaoSexualCadastroIndividual;
    private static CheckBox cbInformarIdentidadeGeneroCadastroIndividual;
    private static CheckBox cbTemDeficienciaCadastroIndividual;


    /**
     * Each list and dialog pair holds the rows a dialog shows and the dialog itself. The onClick
     * listeners index the row list with the tapped position, and preencheCampos scans the same
     * lists to turn a stored id back into its description.
     */
    static SpinnerListCbo spinnerListCbo;
    static SpinnerDialog spinnerItensCbo;
    static SpinnerList spinnerListRelacaoParentesco;
    static SpinnerDialog spinnerItensRelacaoParentesco;
    static SpinnerList spinnerListCursoMaisElevado;
    static SpinnerDialog spinnerItensCursoMaisElevado;
    static SpinnerList spinnerListSituacaoMercadoTrabalho;
    static SpinnerDialog spinnerItensSituacaoMercadoTrabalho;
    static SpinnerList spinnerListComunidadeTradicional;
    static SpinnerDialog spinnerItensComunidadeTradicional;
    static SpinnerList spinnerListOrientacaoSexual;
    static SpinnerDialog spinnerItensOrientacaoSexual;
    static SpinnerList spinnerListIdentidadeGenero;
    static SpinnerDialog spinnerItensIdentidadeGenero;
    static SpinnerList spinnerListMotivoSaidaCadastro;
    static SpinnerDialog spinnerItensMotivoSaidaCadastro;
    /**
     * Per-instance services that initializeAdapters uses to build the pick lists.
     */
    AuxiliarService auxiliarService = new AuxiliarService();
    CboService cboService = new CboService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated into a local that shadows the static view field; the field is not assigned
        // here.
        View view = inflater.inflate(R.layout.fragment_cadastro_individual_socio_demografico, container, false);

        // Order matters: the components must exist before the adapters bind to them, and the
        // checkbox listeners must be in place before preencheCampos calls setChecked, so that
        // those calls show or hide the dependent fields.
        initializeComponents(view);

        initializeAdapters();

        initializeCheckboxChecked();

        // Only tags A and V restore data from the model, and V also disables the inputs. For any
        // other tag the fields keep their layout defaults and idMap is not filled from the model.
        if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A) {

            preencheCampos(TagForm.A);

        } else if(CadastroIndividualCadastrarActivity.tagForm == TagForm.V){

            preencheCampos(TagForm.V);

        }

        return view;
    }

    /**
     * Stores every widget of the inflated view in the fields. It must run first, because every
     * later method dereferences these fields, and only the tag V block in preencheCampos checks
     * most of them for null.
     */
    private void initializeComponents(View view) {

        ssRelacaoParentescoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_relacao_parentesco_cadastro_individual_layout);
        frequentaEscolaCrecheCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.frequenta_escola_creche_cadastro_individual_layout);
        ssCursoMaisElevadoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_curso_mais_elevado_cadastro_individual_layout);
        ssSituacaoMercadoTrabalhoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_situacao_mercado_trabalho_cadastro_individual_layout);
        responsavelCriancaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.responsavel_crianca_cadastro_individual_layout);
        frequentaCuidadorTradicionalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.frequenta_cuidador_tradicional_cadastro_individual_layout);
        participaGrupoComunitarioCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.participa_grupo_comunitario_cadastro_individual_layout);
        planoSaudePrivadoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.plano_saude_privado_cadastro_individual_layout);
        membroComunidadeTradicionalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.membro_comunidade_tradicional_cadastro_individual_layout);
        ssComunidadeTradicionalCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_comunidade_tradicional_cadastro_individual_layout);
        orientacaoSexualCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.orientacao_sexual_cadastro_individual_layout);
        ssOrientacaoSexualCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_orientacao_sexual_cadastro_individual_layout);
        informarIdentidadeGeneroCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.informar_identidade_genero_cadastro_individual_layout);
        ssIdentidadeGeneroCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_identidade_genero_cadastro_individual_layout);
        temDeficienciaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.tem_deficiencia_cadastro_individual_layout);
        deficienciaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.deficiencia_cadastro_individual_layout);
        ssMotivoSaidaCadastroCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.ss_motivo_saida_cadastro_individual_layout);
        dataObitoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.data_obito_cadastro_individual_layout);
        numeroDoCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.numero_do_cadastro_individual_layout);
        dataSaidaCadastroIndividualLayout = (TextInputLayout) view.findViewById(R.id.data_saida_cadastro_individual_layout);
        tvDeficienciaCadastroIndividualErro = (TextView) view.findViewById(R.id.tv_deficiencia_cadastro_individual_erro);
        etDataObitoCadastroIndividual = (EditText) view.findViewById(R.id.et_data_obito_cadastro_individual);
        etNumeroDoCadastroIndividual = (EditText) view.findViewById(R.id.et_numero_do_cadastro_individual);
        etDataSaidaCadastroIndividual = (EditText) view.findViewById(R.id.et_data_saida_cadastro_individual);
        lvResponsavelCriancaCadastroIndividual = (ListView) view.findViewById(R.id.lv_responsavel_crianca_cadastro_individual);
        lvTipoDeficienciaCadastroIndividual = (ListView) view.findViewById(R.id.lv_tipo_deficiencia_cadastro_individual);
        cbFrequentaEscolaCrecheCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_frequenta_escola_creche_cadastro_individual);
        cbFrequentaCuidadorTradicionalCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_frequenta_cuidador_tradicional_cadastro_individual);
        cbParticipaGrupoComunitarioCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_participa_grupo_comunitario_cadastro_individual);
        cbPlanoSaudePrivadoCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_plano_saude_privado_cadastro_individual);
        cbMembroComunidadeTradicionalCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_membro_comunidade_tradicional_cadastro_individual);
        cbOrientacaoSexualCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_orientacao_sexual_cadastro_individual);
        cbInformarIdentidadeGeneroCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_informar_identidade_genero_cadastro_individual);
        cbTemDeficienciaCadastroIndividual = (CheckBox) view.findViewById(R.id.cb_tem_deficiencia_cadastro_individual);

        ssRelacaoParentescoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_relacao_parentesco_cadastro_individual);
        // A null key listener blocks keyboard input, so the text changes only through the dialog
        // listener or preencheCampos.
        ssRelacaoParentescoCadastroIndividual.setKeyListener(null);
        // Passes the same idMap key that the matching dialog listener writes, so the two strings
        // must stay identical; each pick field below repeats this pattern with its own key.
        ssRelacaoParentescoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idRelacaoParentesco");

        ssCboCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_cbo_cadastro_individual);
        ssCboCadastroIndividual.setKeyListener(null);
        ssCboCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idCbo");

        ssCursoMaisElevadoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_curso_mais_elevado_cadastro_individual);
        ssCursoMaisElevadoCadastroIndividual.setKeyListener(null);
        ssCursoMaisElevadoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idCursoMaisElevado");

        ssSituacaoMercadoTrabalhoCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_situacao_mercado_trabalho_cadastro_individual);
        ssSituacaoMercadoTrabalhoCadastroIndividual.setKeyListener(null);
        ssSituacaoMercadoTrabalhoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idSituacaoMercadoTrabalho");

        ssComunidadeTradicionalCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_comunidade_tradicional_cadastro_individual);
        ssComunidadeTradicionalCadastroIndividual.setKeyListener(null);
        ssComunidadeTradicionalCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idComunidadeTradicional");

        ssOrientacaoSexualCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_orientacao_sexual_cadastro_individual);
        ssOrientacaoSexualCadastroIndividual.setKeyListener(null);
        ssOrientacaoSexualCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idOrientacaoSexual");

        ssIdentidadeGeneroCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_identidade_genero_cadastro_individual);
        ssIdentidadeGeneroCadastroIndividual.setKeyListener(null);
        ssIdentidadeGeneroCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idIdentidadeGenero");

        ssMotivoSaidaCadastroIndividual = (ClearableEditText) view.findViewById(R.id.ss_motivo_saida_cadastro_individual);
        ssMotivoSaidaCadastroIndividual.setKeyListener(null);
        ssMotivoSaidaCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idMotivoSaidaCadastro");

    }

    /**
     * Builds one pick dialog per auxiliary field and the two checkbox lists. Each dialog listener
     * stores the tapped row's id in idMap and the row's label in the text field. Nothing reaches
     * the model until setModel runs.
     */
    private void initializeAdapters() {

        // MONTA ADAPTER DA RELACAO DE PARENTESCO
        spinnerListRelacaoParentesco = auxiliarService.createSpinner(23, "Selecionar a Relação de Parentesco", getActivity());
        // Each auxiliary pick below calls createSpinner with its own integer and dialog title;
        // getSpinner returns the dialog, which is given a listener and then handed to
        // Util.defineSpinner together with its text field.
        spinnerItensRelacaoParentesco = spinnerListRelacaoParentesco.getSpinner();
        spinnerItensRelacaoParentesco.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Assumes the tapped position indexes getListaAuxiliar in the same order the
                // dialog lists its items. For example, tapping the third item stores the id of
                // element 2. setModel later copies that id into the model.
                CadastroIndividualCadastrarActivity.idMap.put("idRelacaoParentesco", spinnerListRelacaoParentesco.getListaAuxiliar().get(position).getId());
                ssRelacaoParentescoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssRelacaoParentescoCadastroIndividual, spinnerItensRelacaoParentesco);


        // MONTA ADAPTER DA CBO
        spinnerListCbo = cboService.createSpinner("Selecionar o CBO", getActivity());
        spinnerItensCbo = spinnerListCbo.getSpinner();
        spinnerItensCbo.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // CBO rows come from getLista rather than getListaAuxiliar, because SpinnerListCbo
                // holds Cbo objects, as the scan in preencheCampos also shows.
                CadastroIndividualCadastrarActivity.idMap.put("idCbo", spinnerListCbo.getLista().get(position).getId());
                ssCboCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssCboCadastroIndividual, spinnerItensCbo);


        // MONTA ADAPTER DO CURSO MAIS ELEVADO
        spinnerListCursoMaisElevado = auxiliarService.createSpinner(8, "Selecionar o Curso Mais Elevado", getActivity());
        spinnerItensCursoMaisElevado = spinnerListCursoMaisElevado.getSpinner();
        spinnerItensCursoMaisElevado.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idCursoMaisElevado", spinnerListCursoMaisElevado.getListaAuxiliar().get(position).getId());
                ssCursoMaisElevadoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssCursoMaisElevadoCadastroIndividual, spinnerItensCursoMaisElevado);


        // MONTA ADAPTER DE SITUACAO MERCADO TRABALHO
        spinnerListSituacaoMercadoTrabalho = auxiliarService.createSpinner(27, "Selecionar a Situação no Mercado de Trabalho", getActivity());
        spinnerItensSituacaoMercadoTrabalho = spinnerListSituacaoMercadoTrabalho.getSpinner();
        spinnerItensSituacaoMercadoTrabalho.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idSituacaoMercadoTrabalho", spinnerListSituacaoMercadoTrabalho.getListaAuxiliar().get(position).getId());
                ssSituacaoMercadoTrabalhoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssSituacaoMercadoTrabalhoCadastroIndividual, spinnerItensSituacaoMercadoTrabalho);


        // MONTA ADAPTER DE COMUNIDADE TRADICIONAL
        spinnerListComunidadeTradicional = auxiliarService.createSpinner(5, "Selecionar a Comunidade Tradicional", getActivity());
        spinnerItensComunidadeTradicional = spinnerListComunidadeTradicional.getSpinner();
        spinnerItensComunidadeTradicional.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idComunidadeTradicional", spinnerListComunidadeTradicional.getListaAuxiliar().get(position).getId());
                ssComunidadeTradicionalCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssComunidadeTradicionalCadastroIndividual, spinnerItensComunidadeTradicional);


        // MONTA ADAPTER DE ORIENTACAO SEXUAL
        spinnerListOrientacaoSexual = auxiliarService.createSpinner(19, "Selecionar a Orientação Sexual", getActivity());
        spinnerItensOrientacaoSexual = spinnerListOrientacaoSexual.getSpinner();
        spinnerItensOrientacaoSexual.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idOrientacaoSexual", spinnerListOrientacaoSexual.getListaAuxiliar().get(position).getId());
                ssOrientacaoSexualCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssOrientacaoSexualCadastroIndividual, spinnerItensOrientacaoSexual);


        // MONTA ADAPTER DE INDENTIDADE DE GENERO
        spinnerListIdentidadeGenero = auxiliarService.createSpinner(15, "Selecionar a Indetidade de Gênero", getActivity());
        spinnerItensIdentidadeGenero = spinnerListIdentidadeGenero.getSpinner();
        spinnerItensIdentidadeGenero.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idIdentidadeGenero", spinnerListIdentidadeGenero.getListaAuxiliar().get(position).getId());
                ssIdentidadeGeneroCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssIdentidadeGeneroCadastroIndividual, spinnerItensIdentidadeGenero);


        // MONTA ADAPTER DE MOTIVO DA SAIDA
        spinnerListMotivoSaidaCadastro = auxiliarService.createSpinner(17, "Selecionar o Motivo Da Saida", getActivity());
        spinnerItensMotivoSaidaCadastro = spinnerListMotivoSaidaCadastro.getSpinner();
        spinnerItensMotivoSaidaCadastro.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idMotivoSaidaCadastro", spinnerListMotivoSaidaCadastro.getListaAuxiliar().get(position).getId());
                ssMotivoSaidaCadastroIndividual.setText(item);

                // Once the id is stored, a reason equal to 135 reveals the date and number layouts
                // that validate then requires. No branch here hides them, so they stay visible if
                // another reason is picked later.
                if (CadastroIndividualCadastrarActivity.idMap.get("idMotivoSaidaCadastro") == 135) {
                    dataObitoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    numeroDoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        Util.defineSpinner(ssMotivoSaidaCadastroIndividual, spinnerItensMotivoSaidaCadastro);


        // MONTA ADAPTER DE RESPONSAVEL PELA CRIANCA
        final AuxiliarRepository auxiliarRepository = AuxiliarRepository.getInstance(getContext());
        List<ModelAuxiliar> responsavelCrianca = auxiliarRepository.getByIdTipoAuxiliar(25);

        // Both adapters inflate list_checkbox rows. setModel later finds each row's checkbox
        // through cb_list_checkbox inside these rows.
        ResponsavelCriancaAdapter mArrayAdapterResponsavel = new ResponsavelCriancaAdapter(getActivity(), R.layout.list_checkbox, responsavelCrianca);
        lvResponsavelCriancaCadastroIndividual.setAdapter(mArrayAdapterResponsavel);
        // This listener only logs a checked row. Selections are read back from the row checkboxes
        // in setModel, not collected here.
        lvResponsavelCriancaCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvResponsavelCriancaCadastroIndividual.isItemChecked(position)) {
                    ModelAuxiliar objeto = (ModelAuxiliar) lvResponsavelCriancaCadastroIndividual.getItemAtPosition(position);
                    Log.v("objeto", objeto.toString());
                }
            }
        });


        // MONTA ADAPTER DE TIPO DE DEFICIENCIA
        List<ModelAuxiliar> tipoDeficiencia = auxiliarRepository.getByIdTipoAuxiliar(31);

        TipoDeficienciaAdapter mArrayAdapterTipoDeficiencia = new TipoDeficienciaAdapter(getActivity(), R.layout.list_checkbox, tipoDeficiencia);
        lvTipoDeficienciaCadastroIndividual.setAdapter(mArrayAdapterTipoDeficiencia);
        // Same logging-only listener as the responsible list; the deficiency selection is also
        // collected in setModel.
        lvTipoDeficienciaCadastroIndividual.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvTipoDeficienciaCadastroIndividual.isItemChecked(position)) {
                    ModelAuxiliar objeto = (ModelAuxiliar) lvTipoDeficienciaCadastroIndividual.getItemAtPosition(position);
                    Log.v("objeto", objeto.toString());
                }
            }
        });

    }

    /**
     * Wires the checkboxes that reveal a dependent field. Checking a box shows its field.
     * Unchecking resets the field's idMap key to 0, clears its text and hides it, so setModel
     * writes 0 for that pick and validate stops requiring it.
     */
    private void initializeCheckboxChecked() {

        cbMembroComunidadeTradicionalCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ssComunidadeTradicionalCadastroIndividualLayout.setVisibility(View.VISIBLE);

                } else {
                    // 0 is what setModel will copy into the model for this id while the box stays
                    // off.
                    CadastroIndividualCadastrarActivity.idMap.put("idComunidadeTradicional", 0);
                    cbMembroComunidadeTradicionalCadastroIndividual.setFocusable(true);
                    ssComunidadeTradicionalCadastroIndividual.setText("");
                    ssComunidadeTradicionalCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        cbOrientacaoSexualCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ssOrientacaoSexualCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    ssOrientacaoSexualCadastroIndividual.setFocusable(true);
                } else {
                    CadastroIndividualCadastrarActivity.idMap.put("idOrientacaoSexual", 0);
                    cbOrientacaoSexualCadastroIndividual.setFocusable(true);
                    ssOrientacaoSexualCadastroIndividual.setText("");
                    ssOrientacaoSexualCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        cbInformarIdentidadeGeneroCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ssIdentidadeGeneroCadastroIndividualLayout.setVisibility(View.VISIBLE);
                } else {
                    CadastroIndividualCadastrarActivity.idMap.put("idIdentidadeGenero", 0);
                    cbInformarIdentidadeGeneroCadastroIndividual.setFocusable(true);
                    ssIdentidadeGeneroCadastroIndividual.setText("");
                    ssIdentidadeGeneroCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });

        // Unlike the other three, unchecking only hides the deficiency layout. It resets no idMap
        // key and leaves the model's deficiency list alone, because setModel rebuilds that list
        // only while the box is checked.
        cbTemDeficienciaCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    deficienciaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    deficienciaCadastroIndividualLayout.setFocusable(true);
                } else {
                    cbTemDeficienciaCadastroIndividual.setFocusable(true);
                    deficienciaCadastroIndividualLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Checks only the fields that the current checkbox states and exit reason make mandatory.
     * Failures are tallied in erro, some directly and some through the booleans collected from
     * Util.required. Any nonzero tally calls abreAbaInicial(1) on the activity and returns false.
     */
    public static boolean validate() {
        ArrayList<Boolean> validated = new ArrayList<>();
        int erro = 0;

        if (cbMembroComunidadeTradicionalCadastroIndividual.isChecked()) {
            validated.add(Util.required(ssComunidadeTradicionalCadastroIndividual));
        }

        if (cbOrientacaoSexualCadastroIndividual.isChecked()) {
            validated.add(Util.required(ssOrientacaoSexualCadastroIndividual));
        }

        if (cbInformarIdentidadeGeneroCadastroIndividual.isChecked()) {
            validated.add(Util.required(ssIdentidadeGeneroCadastroIndividual));
        }

        if (cbTemDeficienciaCadastroIndividual.isChecked()) {

            // Reads the list that setModel stored in the model, not the on-screen checkboxes, so
            // setModel must have run for this check to see the current selection. An empty list
            // shows the error text and moves focus to the box; a non-empty one hides any earlier
            // error.
            if (CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getListaTipoDeficiencia().size() == 0) {
                tvDeficienciaCadastroIndividualErro.setVisibility(View.VISIBLE);
                cbTemDeficienciaCadastroIndividual.requestFocus();
                erro++;

            } else {
                tvDeficienciaCadastroIndividualErro.setVisibility(View.GONE);
            }
        }

        // Reason 135 makes the death date and the number mandatory. The date must also pass
        // MaskWatcher.validateDate, and a failure there counts separately from the emptiness
        // check.
        if (CadastroIndividualCadastrarActivity.idMap.get("idMotivoSaidaCadastro") == 135) {
            validated.add(Util.required(etDataObitoCadastroIndividual));
            boolean dateOK = MaskWatcher.validateDate(etDataObitoCadastroIndividual);
            if(!dateOK) erro++;
            validated.add(Util.required(etNumeroDoCadastroIndividual));
        }

        // Example: the orientation box is checked with its pick empty, and reason 135 has a number
        // but an unparseable date. erro gets 1 from dateOK and at least 1 more here from the false
        // required result. Only erro > 0 matters, so a double count changes nothing.
        for(boolean result : validated) if(!result) erro++;

        if (erro > 0) {
            CadastroIndividualCadastrarActivity.abreAbaInicial(1);
            return false;
        }

        return true;
    }


    /**
     * Copies every field of this tab into the activity's model. Pick ids come from idMap, not from
     * the visible text, and each checkbox becomes 1 when checked and 0 otherwise. It reads the
     * static widget fields directly, so it acts on the views this fragment last created.
     */
    public static void setModel() {
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdRelacaoParentesco(CadastroIndividualCadastrarActivity.idMap.get("idRelacaoParentesco"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdCbo(CadastroIndividualCadastrarActivity.idMap.get("idCbo"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setFrequentaEscolaCreche(cbFrequentaEscolaCrecheCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdCursoMaisElevado(CadastroIndividualCadastrarActivity.idMap.get("idCursoMaisElevado"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdSituacaoMercadoTrabalho(CadastroIndividualCadastrarActivity.idMap.get("idSituacaoMercadoTrabalho"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setFrequentaCuidadorTradicional(cbFrequentaCuidadorTradicionalCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setParticipaGrupoComunitario(cbParticipaGrupoComunitarioCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setPlanoSaudePrivado(cbPlanoSaudePrivadoCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setMembroComunidadeTradicional(cbMembroComunidadeTradicionalCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdComunidadeTradicional(CadastroIndividualCadastrarActivity.idMap.get("idComunidadeTradicional"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setInformarOrientacaoSexual(cbOrientacaoSexualCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdOrientacaoSexual(CadastroIndividualCadastrarActivity.idMap.get("idOrientacaoSexual"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setInformarIdentidadeGenero(cbInformarIdentidadeGeneroCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdIdentidadeGenero(CadastroIndividualCadastrarActivity.idMap.get("idIdentidadeGenero"));
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setTemDeficiencia(cbTemDeficienciaCadastroIndividual.isChecked() ? 1 : 0);
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setIdMotivoSaidaCadastro(CadastroIndividualCadastrarActivity.idMap.get("idMotivoSaidaCadastro"));
        // The number text is stored as typed, even when reason 135 was never chosen and the field
        // stayed hidden.
        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setNumeroDo(etNumeroDoCadastroIndividual.getText().toString());
        // Both dates are parsed in one try block, so a ParseException on the death date also skips
        // the exit-date assignment. Either failure is only logged, and the model keeps the date
        // values it already had.
        try {
            CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setDataObito(Util.stringToDate(etDataObitoCadastroIndividual.getText().toString()));
            CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setDataSaidaCadastro(Util.stringToDate(etDataSaidaCadastroIndividual.getText().toString()));
        } catch (ParseException e) {
            Log.e("SetModel", "ERRO");
        }

        // Rebuilds the responsible list from scratch on each call, so entries for rows no longer
        // checked are dropped.
        List<CadastroIndividualSocioDemograficoResponsavelCrianca> selected = new ArrayList<>();
        for (int i = 0, l = lvResponsavelCriancaCadastroIndividual.getCount(); i < l; i++) {
            ModelAuxiliar item = (ModelAuxiliar) lvResponsavelCriancaCadastroIndividual.getItemAtPosition(i);
            // getChildAt takes an index among the rows currently laid out, so the adapter position
            // is shifted by the first visible position. Example: with row 3 first on screen,
            // position 5 maps to child 2, while position 1 maps to -2 and getChildAt returns null.
            view = lvResponsavelCriancaCadastroIndividual.getChildAt(i - lvResponsavelCriancaCadastroIndividual.getFirstVisiblePosition());
            // Rows without a live view are skipped, so only the checkbox states of rows currently
            // on screen are collected.
            if(null != view) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
                if (checkBox.isChecked()) {
                    // Only the row id differs between entries; the other constructor arguments are
                    // the same fixed values for every selection.
                    selected.add(new CadastroIndividualSocioDemograficoResponsavelCrianca("", "", item.getId(), null, 1, 0));
                }
            }
        }

        CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setListaResponsavelCrianca(selected);

        // The deficiency list is replaced only while the box is checked. With the box off, the
        // model keeps whatever list it already held.
        if(cbTemDeficienciaCadastroIndividual.isChecked()) {
            List<CadastroIndividualSocioDemograficoDeficiencia> selectedDeficiency = new ArrayList<>();
            for (int i = 0, l = lvTipoDeficienciaCadastroIndividual.getCount(); i < l; i++) {
                ModelAuxiliar item = (ModelAuxiliar) lvTipoDeficienciaCadastroIndividual.getItemAtPosition(i);
                view = lvTipoDeficienciaCadastroIndividual.getChildAt(i - lvTipoDeficienciaCadastroIndividual.getFirstVisiblePosition());
                if(null != view) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
                    if (checkBox.isChecked()) {
                        selectedDeficiency.add(new CadastroIndividualSocioDemograficoDeficiencia("", "", item.getId(), null, 1, 0));
                    }
                }
                // Logs every row, checked or not, including rows skipped because they have no
                // view.
                Log.v("objeto", item.toString());
            }

            CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.setListaTipoDeficiencia(selectedDeficiency);
        }

    }

    /**
     * Restores this tab from the activity's model. Each pick id is copied into idMap and matched
     * against its dialog's rows to show the description, and each checkbox is set from its 1 or 0
     * flag. It needs the lists that initializeAdapters builds, and with tag V it then disables the
     * inputs.
     */
    public static void preencheCampos(TagForm tagForm) {
        // With no model there is nothing to restore, and the fields and idMap stay as they are.
        if(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico == null) return;

        //COLOCA ELEMENTOS NOS ADAPTERS
        CadastroIndividualCadastrarActivity.idMap.put("idRelacaoParentesco", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdRelacaoParentesco());
        // A linear scan for the row whose id equals the restored one. If none matches, for example
        // an id of 0 from an unanswered pick, the text stays unchanged. Example: a stored id of 7
        // shows the description of the row whose id is 7.
        for (ModelAuxiliar modelAuxiliar : spinnerListRelacaoParentesco.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idRelacaoParentesco"))
                ssRelacaoParentescoCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        CadastroIndividualCadastrarActivity.idMap.put("idCbo", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdCbo());
        for (Cbo cbo : spinnerListCbo.getLista()) {
            if (cbo.getId() == CadastroIndividualCadastrarActivity.idMap.get("idCbo"))
                ssCboCadastroIndividual.setText(cbo.getDescricao());
        }

        // This box has no change listener, so setting it only reflects the stored flag.
        cbFrequentaEscolaCrecheCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getFrequentaEscolaCreche() == 1);

        CadastroIndividualCadastrarActivity.idMap.put("idCursoMaisElevado", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdCursoMaisElevado());
        for (ModelAuxiliar modelAuxiliar : spinnerListCursoMaisElevado.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idCursoMaisElevado"))
                ssCursoMaisElevadoCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        CadastroIndividualCadastrarActivity.idMap.put("idSituacaoMercadoTrabalho", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdSituacaoMercadoTrabalho());
        for (ModelAuxiliar modelAuxiliar : spinnerListSituacaoMercadoTrabalho.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idSituacaoMercadoTrabalho"))
                ssSituacaoMercadoTrabalhoCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        cbFrequentaCuidadorTradicionalCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getFrequentaCuidadorTradicional() == 1);
        cbParticipaGrupoComunitarioCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getParticipaGrupoComunitario() == 1);
        cbPlanoSaudePrivadoCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getPlanoSaudePrivado() == 1);

        CadastroIndividualCadastrarActivity.idMap.put("idComunidadeTradicional", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdComunidadeTradicional());
        for (ModelAuxiliar modelAuxiliar : spinnerListComunidadeTradicional.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idComunidadeTradicional"))
                ssComunidadeTradicionalCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        // The id and text are written before the box is set. setChecked fires the listener only
        // when the state flips: flipping it on shows the field with the restored text, while
        // flipping a checked box off resets the id to 0 and clears the text.
        cbMembroComunidadeTradicionalCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getMembroComunidadeTradicional() == 1);

        CadastroIndividualCadastrarActivity.idMap.put("idOrientacaoSexual", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdOrientacaoSexual());
        for (ModelAuxiliar modelAuxiliar : spinnerListOrientacaoSexual.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idOrientacaoSexual"))
                ssOrientacaoSexualCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        // Same ordering as the traditional-community box: the listener acts on the id and text
        // restored just above.
        cbOrientacaoSexualCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getInformarOrientacaoSexual() == 1);

        CadastroIndividualCadastrarActivity.idMap.put("idIdentidadeGenero", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdIdentidadeGenero());
        for (ModelAuxiliar modelAuxiliar : spinnerListIdentidadeGenero.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idIdentidadeGenero"))
                ssIdentidadeGeneroCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }

        // Same pattern again; a flip to unchecked would reset idIdentidadeGenero to 0 after it was
        // restored.
        cbInformarIdentidadeGeneroCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getInformarIdentidadeGenero() == 1);

        // The exit dates and death-certificate number are restored with the exit reason. A
        // restored exit reason of 135 shows the death fields, as its dialog listener does, since
        // validate requires them under that id.
        CadastroIndividualCadastrarActivity.idMap.put("idMotivoSaidaCadastro", CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getIdMotivoSaidaCadastro());
        for (ModelAuxiliar modelAuxiliar : spinnerListMotivoSaidaCadastro.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroIndividualCadastrarActivity.idMap.get("idMotivoSaidaCadastro"))
                ssMotivoSaidaCadastroIndividual.setText(modelAuxiliar.getDescricao());
        }
        if (CadastroIndividualCadastrarActivity.idMap.get("idMotivoSaidaCadastro") == 135) {
            dataObitoCadastroIndividualLayout.setVisibility(View.VISIBLE);
            numeroDoCadastroIndividualLayout.setVisibility(View.VISIBLE);
        }
        // Fills the same text fields that setModel parses back with Util.stringToDate, so the text
        // Util.formataData produces must be parseable there.
        etDataObitoCadastroIndividual.setText(Util.formataData(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getDataObito()));
        etNumeroDoCadastroIndividual.setText(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getNumeroDo());
        etDataSaidaCadastroIndividual.setText(Util.formataData(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getDataSaidaCadastro()));

        // Checking reveals the deficiency layout through its listener. This method does not set
        // the individual row checkboxes of either list.
        cbTemDeficienciaCadastroIndividual.setChecked(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getTemDeficiencia() == 1);

        // Tag V disables each input so the restored values can only be viewed; the values and
        // idMap stay as restored.
        if (tagForm == TagForm.V) {
            if(ssRelacaoParentescoCadastroIndividual != null) ssRelacaoParentescoCadastroIndividual.setEnabled(false);
            if(ssCboCadastroIndividual != null) ssCboCadastroIndividual.setEnabled(false);
            if(cbFrequentaEscolaCrecheCadastroIndividual != null) cbFrequentaEscolaCrecheCadastroIndividual.setEnabled(false);
            if(ssCursoMaisElevadoCadastroIndividual != null) ssCursoMaisElevadoCadastroIndividual.setEnabled(false);
            if(ssSituacaoMercadoTrabalhoCadastroIndividual != null) ssSituacaoMercadoTrabalhoCadastroIndividual.setEnabled(false);
            if(cbFrequentaCuidadorTradicionalCadastroIndividual != null) cbFrequentaCuidadorTradicionalCadastroIndividual.setEnabled(false);
            if(cbParticipaGrupoComunitarioCadastroIndividual != null) cbParticipaGrupoComunitarioCadastroIndividual.setEnabled(false);
            if(cbPlanoSaudePrivadoCadastroIndividual != null) cbPlanoSaudePrivadoCadastroIndividual.setEnabled(false);
            if(cbMembroComunidadeTradicionalCadastroIndividual != null) cbMembroComunidadeTradicionalCadastroIndividual.setEnabled(false);
            if(ssComunidadeTradicionalCadastroIndividual != null) ssComunidadeTradicionalCadastroIndividual.setEnabled(false);
            if(cbOrientacaoSexualCadastroIndividual != null) cbOrientacaoSexualCadastroIndividual.setEnabled(false);
            if(ssOrientacaoSexualCadastroIndividual != null) ssOrientacaoSexualCadastroIndividual.setEnabled(false);
            if(cbInformarIdentidadeGeneroCadastroIndividual != null) cbInformarIdentidadeGeneroCadastroIndividual.setEnabled(false);
            if(ssIdentidadeGeneroCadastroIndividual != null) ssIdentidadeGeneroCadastroIndividual.setEnabled(false);
            if(ssMotivoSaidaCadastroIndividual != null) ssMotivoSaidaCadastroIndividual.setEnabled(false);
            if(etDataObitoCadastroIndividual != null) etDataObitoCadastroIndividual.setEnabled(false);
            if(etNumeroDoCadastroIndividual != null) etNumeroDoCadastroIndividual.setEnabled(false);
            if(etDataSaidaCadastroIndividual != null) etDataSaidaCadastroIndividual.setEnabled(false);

            if(cbTemDeficienciaCadastroIndividual != null){
                cbTemDeficienciaCadastroIndividual.setEnabled(false);
                lvTipoDeficienciaCadastroIndividual.setEnabled(false);
            }

            // Disables the responsible layout and its list, then disables the deficiency list
            // again whatever the state of its box.
            responsavelCriancaCadastroIndividualLayout.setEnabled(false);
            lvResponsavelCriancaCadastroIndividual.setEnabled(false);

            lvTipoDeficienciaCadastroIndividual.setEnabled(false);
        }
    }
}

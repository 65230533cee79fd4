/*
 * Runs the identification tab of the individual registration form. onCreateView inflates the
 * layout, caches its widgets in static fields, builds the searchable picker dialogs and wires the
 * checkboxes. In A or V mode it then fills everything from the activity's
 * cadastroIndividualIdentificacao. Each picker choice is kept as an id in the activity's idMap, or
 * in idMapResponsavel for the responsável picker. The nationality id in idMap decides which
 * birthplace and naturalização inputs are shown, which ones validate requires and which ones
 * setModel saves as null. The public static methods validate, setModel, preencheCampos and
 * habilitaMunicipio need no fragment instance and work only through the static widget references
 * and the activity's maps.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.Municipio;
import br.com.nordatix.acsmobile.model.PaisNascimento;
import br.com.nordatix.acsmobile.service.AuxiliarService;
import br.com.nordatix.acsmobile.service.MunicipioService;
import br.com.nordatix.acsmobile.service.PaisNascimentoService;
import br.com.nordatix.acsmobile.service.ResponsavelFamiliarService;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.SpinnerList;
import br.com.nordatix.acsmobile.utils.SpinnerListMunicipio;
import br.com.nordatix.acsmobile.utils.SpinnerListPaisNascimento;
import br.com.nordatix.acsmobile.utils.SpinnerListCadastroIndividual;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;

/**
 * Every widget, picker and helper reference is static. Each onCreateView therefore overwrites
 * them, and the static methods act on whichever views were assigned most recently.
 */
public class CadastroIndividualIdentificacaoFragment extends Fragment {

    /**
     * setModel and preencheCampos reach the model and both id maps through this reference without
     * a null check. It must be assigned before onCreateView runs in A or V mode. In setModel a
     * null here only ends in the catch block and a log line.
     */
    public static CadastroIndividualCadastrarActivity activity;
    /**
     * Static so that validate, setModel and preencheCampos, which are static, can reach the
     * widgets without a fragment instance.
     */
    private static EditText numeroCartaoSusCadastroIndividual;
    /**
     * The ss-prefixed ClearableEditText fields are read-only pickers. initializeComponents removes
     * their key listener, a dialog choice sets their text, and the chosen id goes to a map key.
     */
    private static ClearableEditText ssResponsavelFamiliarCadastroIndividual;
    private static EditText nomeCompletoCadastroIndividual;
    private static EditText nomeSocialCadastroIndividual;
    private static ClearableEditText ssRacaCadastroIndividual;
    private static EditText numeroIdentificacaoSocialCadastroIndividual;
    private static EditText nomeCompletoMaeCadastroIndividual;
    private static EditText nomeCompletoPaiCadastroIndividual;
    private static ClearableEditText ssPaisNascimentoCadastroIndividual;
    private static ClearableEditText ssEtniaCadastroIndividual;
    /**
     * habilitaMunicipio sets dataNaturalizacao, portariaNaturalizacao and dataEntradaBrasil to
     * null when they don't apply and takes them back from their layouts when they do. Code that
     * reads these three fields has to allow for null.
     */
    private static EditText dataNaturalizacaoCadastroIndividual;
    private static EditText portariaNaturalizacaoCadastroIndividual;
    private static EditText dataEntradaBrasilCadastroIndividual;
    private static EditText telefoneCelularCadastroIndividual;
    private static ClearableEditText ssNacionalidadeCadastroIndividual;
    private static ClearableEditText ssMunicipioCadastroIndividual;
    private static ClearableEditText ssSexoCadastroIndividual;
    private static EditText dataNascimentoCadastroIndividual;
    private static EditText emailCadastroIndividual;
    private static EditText observacaoCadastroIndividual;
    /**
     * A listener from initializeCheckboxChecked hides the matching input when each box is checked:
     * the responsável picker, the mother's name or the father's name. setModel saves each box as 1
     * or 0.
     */
    private static CheckBox cbResponsavelFamiliarCadastroIndividual;
    private static CheckBox cbMaeDesconhecidaCadastroIndividual;
    private static CheckBox cbPaiDesconhecidoCadastroIndividual;

    /**
     * Each picker pairs a SpinnerDialog with the list object it was built from. The list is kept
     * so a clicked position can be turned back into an id, so the dialog items and the list must
     * stay in the same order.
     */
    static SpinnerDialog spinnerItensResponsavelFamiliar;
    static SpinnerListCadastroIndividual spinnerListResponsavelFamiliar;

    static SpinnerDialog spinnerItensRaca;
    static SpinnerList spinnerListRaca;

    static SpinnerDialog spinnerItensSexo;
    static SpinnerList spinnerListSexo;

    static SpinnerDialog spinnerItensEtnia;
    static SpinnerList spinnerListEtnia;

    static SpinnerDialog spinnerItensNacionalidade;
    static SpinnerList spinnerListNacionalidade;

    static SpinnerDialog spinnerItensPaisNascimento;
    static SpinnerListPaisNascimento spinnerListPaisNascimento;

    static SpinnerDialog spinnerItensMunicipio;
    static SpinnerListMunicipio spinnerListMunicipio;

    /**
     * These layout wrappers show or hide a whole input, label included.
     */
    TextInputLayout numeroCartaoSusCadastroIndividualLayout;
    TextInputLayout responsavelFamiliarCadastroIndividualLayout;
    TextInputLayout ssResponsavelFamiliarCadastroIndividualLayout;
    TextInputLayout nomeCompletoCadastroIndividualLayout;
    TextInputLayout nomeSocialCadastroIndividualLayout;
    TextInputLayout dataNascimentoCadastroIndividualLayout;
    TextInputLayout ssIdRacaCadastroIndividualLayout;
    TextInputLayout ssIdSexoCadastroIndividualLayout;
    TextInputLayout ssIdEtniaCadastroIndividualLayout;
    TextInputLayout numeroIdentificacaoSocialCadastroIndividualLayout;
    TextInputLayout nomeCompletoMaeCadastroIndividualLayout;
    TextInputLayout nomeCompletoPaiCadastroIndividualLayout;
    TextInputLayout ssIdNacionalidadeCadastroIndividualLayout;
    /**
     * These five are static because habilitaMunicipio, a static method, toggles them. For
     * nationality 2 and 3 it also recovers the nulled EditTexts from them through getEditText.
     */
    static TextInputLayout ssIdPaisNascimentoCadastroIndividualLayout;
    static TextInputLayout dataNaturalizacaoCadastroIndividualLayout;
    static TextInputLayout portariaNaturalizacaoCadastroIndividualLayout;
    static TextInputLayout dataEntradaBrasilCadastroIndividualLayout;
    static TextInputLayout ssIdMunicipioCadastroIndividualLayout;
    TextInputLayout telefoneCelularCadastroIndividualLayout;
    TextInputLayout emailCadastroIndividualLayout;
    TextInputLayout observacaoCadastroIndividualLayout;

    /**
     * The order of these calls is required. initializeAdapters fills the lists that preencheCampos
     * scans. initializeCheckboxChecked must run before preencheCampos so that its setChecked calls
     * fire the hiding listeners. Example: a saved record with maeDesconhecida 1 checks the box,
     * and the listener hides the mother's name layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadastro_individual_identificacao, container, false);
        initializeComponents(view, inflater);
        initializeAdapters();
        initializeCheckboxChecked();

        // Only A and V load a saved record. Any other tagForm skips the filling and leaves the
        // inputs as inflated.
        if (CadastroIndividualCadastrarActivity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (CadastroIndividualCadastrarActivity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }
        // Integer.valueOf(5).equals gives false, not an exception, when idMap has no idRaca entry.
        // For tagForms other than A and V, the id checked is whatever idMap already holds.
        if (Integer.valueOf(5).equals(CadastroIndividualCadastrarActivity.idMap.get("idRaca"))) {
            ssIdEtniaCadastroIndividualLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Looks up every layout and input, detaches the keyboard from the pickers, adds the input
     * masks and sets the starting visibility of the birthplace inputs. It must run first, because
     * every later setup step uses the static references assigned here.
     */
    private void initializeComponents(View rootView, LayoutInflater inflater) {
        numeroCartaoSusCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.numero_cartao_sus_cadastro_individual_layout);
        responsavelFamiliarCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.responsavel_familiar_cadastro_individual_layout);
        ssResponsavelFamiliarCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_responsavel_familiar_cadastro_individual_layout);
        nomeCompletoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.nome_completo_cadastro_individual_layout);
        nomeSocialCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.nome_social_cadastro_individual_layout);
        dataNascimentoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.data_nascimento_cadastro_individual_layout);
        ssIdRacaCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_raca_cadastro_individual_layout);
        ssIdSexoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_sexo_cadastro_individual_layout);
        ssIdEtniaCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_etnia_cadastro_individual_layout);
        // Etnia starts hidden, and the same call is repeated further down. The raça dialog
        // callback shows it, and onCreateView shows it after filling a stored raça id of 5.
        ssIdEtniaCadastroIndividualLayout.setVisibility(View.GONE);
        numeroIdentificacaoSocialCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.numero_identificacao_social_cadastro_individual_layout);
        nomeCompletoMaeCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.nome_completo_mae_cadastro_individual_layout);
        nomeCompletoPaiCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.nome_completo_pai_cadastro_individual_layout);
        ssIdNacionalidadeCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_nacionalidade_cadastro_individual_layout);
        ssIdPaisNascimentoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_pais_nascimento_cadastro_individual_layout);
        dataNaturalizacaoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.data_naturalizacao_cadastro_individual_layout);
        portariaNaturalizacaoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.portaria_naturalizacao_cadastro_individual_layout);
        dataEntradaBrasilCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.data_entrada_brasil_cadastro_individual_layout);
        ssIdMunicipioCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.ss_id_municipio_cadastro_individual_layout);
        telefoneCelularCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.telefone_celuar_cadastro_individual_layout);
        emailCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.email_cadastro_individual_layout);
        observacaoCadastroIndividualLayout = (TextInputLayout) rootView.findViewById(R.id.observacao_cadastro_individual_layout);

        // setKeyListener(null) stops typing, so the text can only come from the dialog. setIdField
        // passes the map and key that hold this picker's id: idMapResponsavel here, idMap for all
        // the other pickers.
        ssResponsavelFamiliarCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_responsavel_familiar_cadastro_individual);
        ssResponsavelFamiliarCadastroIndividual.setKeyListener(null);
        ssResponsavelFamiliarCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMapResponsavel, "idResponsavelFamiliar");

        ssRacaCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_raca_cadastro_individual);
        ssRacaCadastroIndividual.setKeyListener(null);
        ssRacaCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idRaca");

        ssSexoCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_sexo_cadastro_individual);
        ssSexoCadastroIndividual.setKeyListener(null);
        ssSexoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idSexo");

        ssEtniaCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_etnia_cadastro_individual);
        ssEtniaCadastroIndividual.setKeyListener(null);
        ssEtniaCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idEtnia");

        ssNacionalidadeCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_nacionalidade_cadastro_individual);
        ssNacionalidadeCadastroIndividual.setKeyListener(null);
        ssNacionalidadeCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap,"idNacionalidade");

        ssPaisNascimentoCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_pais_nascimento_cadastro_individual);
        ssPaisNascimentoCadastroIndividual.setKeyListener(null);
        ssPaisNascimentoCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idPaisNascimento");

        ssMunicipioCadastroIndividual = (ClearableEditText) rootView.findViewById(R.id.ss_id_municipio_cadastro_individual);
        ssMunicipioCadastroIndividual.setKeyListener(null);
        ssMunicipioCadastroIndividual.setIdField(CadastroIndividualCadastrarActivity.idMap, "idMunicipio");

        numeroCartaoSusCadastroIndividual = (EditText) rootView.findViewById(R.id.numero_cartao_sus_cadastro_individual);
        nomeCompletoCadastroIndividual = (EditText) rootView.findViewById(R.id.nome_completo_cadastro_individual);
        nomeSocialCadastroIndividual = (EditText) rootView.findViewById(R.id.nome_social_cadastro_individual);
        dataNascimentoCadastroIndividual = (EditText) rootView.findViewById(R.id.data_nascimento_cadastro_individual);
        numeroIdentificacaoSocialCadastroIndividual = (EditText) rootView.findViewById(R.id.numero_identificacao_social_cadastro_individual);
        nomeCompletoMaeCadastroIndividual = (EditText) rootView.findViewById(R.id.nome_completo_mae_cadastro_individual);
        nomeCompletoPaiCadastroIndividual = (EditText) rootView.findViewById(R.id.nome_completo_pai_cadastro_individual);
        dataNaturalizacaoCadastroIndividual = (EditText) rootView.findViewById(R.id.data_naturalizacao_cadastro_individual);
        portariaNaturalizacaoCadastroIndividual = (EditText) rootView.findViewById(R.id.portaria_naturalizacao_cadastro_individual);
        dataEntradaBrasilCadastroIndividual = (EditText) rootView.findViewById(R.id.data_entrada_brasil_cadastro_individual);
        telefoneCelularCadastroIndividual = (EditText) rootView.findViewById(R.id.telefone_celuar_cadastro_individual);
        emailCadastroIndividual = (EditText) rootView.findViewById(R.id.email_cadastro_individual);
        observacaoCadastroIndividual = (EditText) rootView.findViewById(R.id.observacao_cadastro_individual);

        cbResponsavelFamiliarCadastroIndividual = (CheckBox) rootView.findViewById(R.id.checkbox_responsavel_familiar_cadastro_individual);
        cbMaeDesconhecidaCadastroIndividual = (CheckBox) rootView.findViewById(R.id.checkbox_mae_desconhecida_cadastro_individual);
        cbPaiDesconhecidoCadastroIndividual = (CheckBox) rootView.findViewById(R.id.checkbox_pai_desconhecido_cadastro_individual);

        // MaskWatcher formatters are attached as TextWatchers to the three date fields and the
        // mobile phone field. validate later checks the dates with MaskWatcher.validateDate.
        dataNascimentoCadastroIndividual.addTextChangedListener(MaskWatcher.dateFormat(dataNascimentoCadastroIndividual));
        dataEntradaBrasilCadastroIndividual.addTextChangedListener(MaskWatcher.dateFormat(dataEntradaBrasilCadastroIndividual));
        dataNaturalizacaoCadastroIndividual.addTextChangedListener(MaskWatcher.dateFormat(dataNaturalizacaoCadastroIndividual));
        telefoneCelularCadastroIndividual.addTextChangedListener(MaskWatcher.mobileFormat(telefoneCelularCadastroIndividual));

        ssIdEtniaCadastroIndividualLayout.setVisibility(View.GONE);

        // Starting layout by the nationality already in idMap. 1 shows município and hides país,
        // entrada and naturalização. 2 shows país, entrada and naturalização. 3 shows país and
        // entrada only. Unlike habilitaMunicipio, this toggles both each EditText and its layout,
        // nulls no field and writes nothing to idMap. Any other id, 0 included, keeps the XML
        // visibility.
        switch (CadastroIndividualCadastrarActivity.idMap.get("idNacionalidade")){
            case 1:
                ssMunicipioCadastroIndividual.setVisibility(View.VISIBLE);
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.VISIBLE);

                ssPaisNascimentoCadastroIndividual.setVisibility(View.GONE);
                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.GONE);

                dataEntradaBrasilCadastroIndividual.setVisibility(View.GONE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.GONE);

                dataNaturalizacaoCadastroIndividual.setVisibility(View.GONE);
                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                portariaNaturalizacaoCadastroIndividual.setVisibility(View.GONE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                break;
            case 2:
                ssMunicipioCadastroIndividual.setVisibility(View.GONE);
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.GONE);

                ssPaisNascimentoCadastroIndividual.setVisibility(View.VISIBLE);
                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.VISIBLE);

                dataEntradaBrasilCadastroIndividual.setVisibility(View.VISIBLE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.VISIBLE);

                dataNaturalizacaoCadastroIndividual.setVisibility(View.VISIBLE);
                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);

                portariaNaturalizacaoCadastroIndividual.setVisibility(View.VISIBLE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);

                break;
            case 3:
                ssMunicipioCadastroIndividual.setVisibility(View.GONE);
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.GONE);

                ssPaisNascimentoCadastroIndividual.setVisibility(View.VISIBLE);
                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.VISIBLE);

                dataEntradaBrasilCadastroIndividual.setVisibility(View.VISIBLE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.VISIBLE);

                dataNaturalizacaoCadastroIndividual.setVisibility(View.GONE);
                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                portariaNaturalizacaoCadastroIndividual.setVisibility(View.GONE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }


    }

    /**
     * Builds one SpinnerDialog per picker from its service and binds a handler that writes the
     * chosen item's id into the map and its label into the field. getString and getActivity need
     * the fragment attached, which holds when called from onCreateView.
     */
    private void initializeAdapters() {
        ResponsavelFamiliarService responsavelFamiliarService = new ResponsavelFamiliarService();
        AuxiliarService auxiliarService = new AuxiliarService();
        PaisNascimentoService paisNascimentoService = new PaisNascimentoService();
        MunicipioService municipioService = new MunicipioService();

        // The responsável list comes from ResponsavelFamiliarService, and its ids are read through
        // getLista. Its field opens the dialog through its own click listener instead of
        // Util.defineSpinner.
        spinnerListResponsavelFamiliar = responsavelFamiliarService.createSpinner(getString(R.string.spinner_responsavel_familiar), getActivity());
        spinnerItensResponsavelFamiliar = spinnerListResponsavelFamiliar.getSpinner();
        spinnerItensResponsavelFamiliar.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // position indexes getLista, so picking the third entry stores the id of
                // getLista().get(2).
                CadastroIndividualCadastrarActivity.idMapResponsavel.put("idResponsavelFamiliar", spinnerListResponsavelFamiliar.getLista().get(position).getId());
                ssResponsavelFamiliarCadastroIndividual.setText(item);
            }
        });
        ssResponsavelFamiliarCadastroIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerItensResponsavelFamiliar.showSpinerDialog();
            }
        });

        // Raça, sexo, etnia and nacionalidade all come from AuxiliarService.createSpinner and
        // differ only by its numeric first argument (22, 26, 13, 1) and title. Their ids come from
        // getListaAuxiliar.
        spinnerListRaca = auxiliarService.createSpinner(22, getString(R.string.spinner_raca), getActivity());
        spinnerItensRaca = spinnerListRaca.getSpinner();
        spinnerItensRaca.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idRaca", spinnerListRaca.getListaAuxiliar().get(position).getId());
                ssRacaCadastroIndividual.setText(item);
                // Etnia is shown only when the raça id is 5. Any other raça hides the field again
                // and clears the idEtnia in idMap.
                if (CadastroIndividualCadastrarActivity.idMap.get("idRaca") == 5){
                    ssIdEtniaCadastroIndividualLayout.setVisibility(View.VISIBLE);
                }else{
                    ssIdEtniaCadastroIndividualLayout.setVisibility(View.GONE);
                    // Writing 0 and clearing the text keeps setModel from saving an etnia left
                    // over from an earlier raça choice.
                    CadastroIndividualCadastrarActivity.idMap.put("idEtnia", 0);
                    ssEtniaCadastroIndividual.setText("");
                }
            }
        });
        // The same Util.defineSpinner call connects the sexo, etnia, nacionalidade, país and
        // município fields to their dialogs.
        Util.defineSpinner(ssRacaCadastroIndividual, spinnerItensRaca);

        spinnerListSexo = auxiliarService.createSpinner(26, getString(R.string.spinner_sexo), getActivity());
        spinnerItensSexo = spinnerListSexo.getSpinner();
        spinnerItensSexo.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idSexo", spinnerListSexo.getListaAuxiliar().get(position).getId());
                ssSexoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssSexoCadastroIndividual, spinnerItensSexo);

        spinnerListEtnia = auxiliarService.createSpinner(13, getString(R.string.spinner_etnia), getActivity());
        spinnerItensEtnia = spinnerListEtnia.getSpinner();
        spinnerItensEtnia.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idEtnia", spinnerListEtnia.getListaAuxiliar().get(position).getId());
                ssEtniaCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssEtniaCadastroIndividual, spinnerItensEtnia);

        spinnerListNacionalidade = auxiliarService.createSpinner(1, getString(R.string.spinner_nacionalidade), getActivity());
        spinnerItensNacionalidade = spinnerListNacionalidade.getSpinner();
        spinnerItensNacionalidade.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idNacionalidade", spinnerListNacionalidade.getListaAuxiliar().get(position).getId());
                ssNacionalidadeCadastroIndividual.setText(item);
                // Re-lays out the birthplace inputs for the new id and resets the id of the side
                // that no longer applies. Choosing 1 sets idPaisNascimento to 76; choosing 2 or 3
                // sets idMunicipio to 0.
                habilitaMunicipio();
            }
        });
        Util.defineSpinner(ssNacionalidadeCadastroIndividual, spinnerItensNacionalidade);

        // The país list comes from PaisNascimentoService, and its ids are read through getLista.
        spinnerListPaisNascimento = paisNascimentoService.createSpinner(getString(R.string.spinner_pais_nascimento), getActivity());
        spinnerItensPaisNascimento = spinnerListPaisNascimento.getSpinner();
        spinnerItensPaisNascimento.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idPaisNascimento", spinnerListPaisNascimento.getLista().get(position).getId());
                ssPaisNascimentoCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssPaisNascimentoCadastroIndividual, spinnerItensPaisNascimento);
        // On top of defineSpinner, this direct click listener opens the país dialog.
        ssPaisNascimentoCadastroIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerItensPaisNascimento.showSpinerDialog();
            }
        });

        // Município ids come from getLista. setModel saves the chosen one as
        // idMunicipioNascimento.
        spinnerListMunicipio = municipioService.createSpinner(getString(R.string.spinner_municipio), getActivity());
        spinnerItensMunicipio = spinnerListMunicipio.getSpinner();
        spinnerItensMunicipio.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroIndividualCadastrarActivity.idMap.put("idMunicipio", spinnerListMunicipio.getLista().get(position).getId());
                ssMunicipioCadastroIndividual.setText(item);
            }
        });
        Util.defineSpinner(ssMunicipioCadastroIndividual, spinnerItensMunicipio);
    }

    /**
     * Switches the birthplace inputs for the nationality id in idMap. It changes only layout
     * visibility and focusability, writes the id of the unused side, and moves the three
     * naturalização/entrada references between null and their EditTexts. The nacionalidade dialog
     * and preencheCampos call it. Any id other than 1, 2 or 3 changes nothing.
     */
    public static void habilitaMunicipio(){
        switch (CadastroIndividualCadastrarActivity.idMap.get("idNacionalidade")){
            case 1:
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.VISIBLE);
                // Only nationality 1 changes focusability: the município picker becomes focusable
                // and the país picker does not. Cases 2 and 3 leave both as they were.
                ssMunicipioCadastroIndividual.setFocusable(true);

                ssPaisNascimentoCadastroIndividual.setFocusable(false);
                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.GONE);

                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.GONE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                // Only the país id changes to 76 here; the país field keeps its text.
                CadastroIndividualCadastrarActivity.idMap.put("idPaisNascimento", 76);

                // fields that don't apply are dropped so setModel stores null for them
                dataEntradaBrasilCadastroIndividual = null;
                dataNaturalizacaoCadastroIndividual = null;
                portariaNaturalizacaoCadastroIndividual = null;

                break;
            case 2:
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.GONE);

                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.VISIBLE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.VISIBLE);

                // Only município's id is reset to 0; its text stays.
                CadastroIndividualCadastrarActivity.idMap.put("idMunicipio", 0);

                // Fields dropped under nationality 1 or 3 are taken back from their layouts.
                dataEntradaBrasilCadastroIndividual = dataEntradaBrasilCadastroIndividualLayout.getEditText();
                dataNaturalizacaoCadastroIndividual = dataNaturalizacaoCadastroIndividualLayout.getEditText();
                portariaNaturalizacaoCadastroIndividual = portariaNaturalizacaoCadastroIndividualLayout.getEditText();
                break;
            case 3:
                ssIdMunicipioCadastroIndividualLayout.setVisibility(View.GONE);

                ssIdPaisNascimentoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                dataEntradaBrasilCadastroIndividualLayout.setVisibility(View.VISIBLE);

                dataNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);
                portariaNaturalizacaoCadastroIndividualLayout.setVisibility(View.GONE);

                CadastroIndividualCadastrarActivity.idMap.put("idMunicipio", 0);

                // For nationality 3 only the naturalização fields are dropped. The data de entrada
                // field stays (taken back if nationality 1 dropped it), which matches the fields
                // validate requires in that case.
                dataEntradaBrasilCadastroIndividual = dataEntradaBrasilCadastroIndividualLayout.getEditText();
                dataNaturalizacaoCadastroIndividual = null;
                portariaNaturalizacaoCadastroIndividual = null;

                break;
        }
    }

    /**
     * Each listener fires only when the checked state actually changes, whether by a tap or by
     * setChecked in preencheCampos.
     */
    private void initializeCheckboxChecked() {
        cbResponsavelFamiliarCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking responsável hides the responsável picker here. It also hides the
                // relação de parentesco input on CadastroIndividualSocioDemograficoFragment
                // through that class's static fields, so those fields must be assigned whenever
                // this box changes.
                if (isChecked) {
                    ssResponsavelFamiliarCadastroIndividualLayout.setVisibility(View.GONE);
                    CadastroIndividualSocioDemograficoFragment.ssRelacaoParentescoCadastroIndividual.setVisibility(View.GONE);
                    CadastroIndividualSocioDemograficoFragment.ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.GONE);
                }else{
                    ssResponsavelFamiliarCadastroIndividualLayout.setVisibility(View.VISIBLE);
                    CadastroIndividualSocioDemograficoFragment.ssRelacaoParentescoCadastroIndividual.setVisibility(View.VISIBLE);
                    CadastroIndividualSocioDemograficoFragment.ssRelacaoParentescoCadastroIndividualLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        cbMaeDesconhecidaCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the mother's name matches validate, which requires the name only while
                // this box is unchecked.
                if (isChecked) {
                    nomeCompletoMaeCadastroIndividualLayout.setVisibility(View.GONE);
                }else{
                    nomeCompletoMaeCadastroIndividualLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        cbPaiDesconhecidoCadastroIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pairing for the father's name: validate requires it only while this box is
                // unchecked.
                if (isChecked) {
                    nomeCompletoPaiCadastroIndividualLayout.setVisibility(View.GONE);
                }else{
                    nomeCompletoPaiCadastroIndividualLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true only when every Util.required result is true and every date checked passes
     * MaskWatcher.validateDate. The required results are gathered in a list before counting, so
     * every check runs even after one fails. Example: a failing cartão SUS check plus a malformed
     * birth date gives countInvalid 2, calls abreAbaInicial(0) and returns false.
     */
    public static boolean validate(){
        int countInvalid=0;
        ArrayList<Boolean> list = new ArrayList<>();

        list.add(Util.required(numeroCartaoSusCadastroIndividual));
        // The responsável picker is required only when the person is not marked as responsável
        // familiar.
        if (!cbResponsavelFamiliarCadastroIndividual.isChecked()){
            list.add(Util.required(ssResponsavelFamiliarCadastroIndividual));
        }
        list.add(Util.required(nomeCompletoCadastroIndividual));
        list.add(Util.required(dataNascimentoCadastroIndividual));
        // The date format check is separate from required and adds to countInvalid directly.
        if (!MaskWatcher.validateDate(dataNascimentoCadastroIndividual)){
            countInvalid++;
        }
        list.add(Util.required(ssRacaCadastroIndividual));
        list.add(Util.required(ssSexoCadastroIndividual));
        // When the mother's name text is null, the checkbox itself goes through Util.required.
        // Apart from that, the name is required unless the unknown-mother box is checked.
        if (nomeCompletoMaeCadastroIndividual.getText() == null){
            list.add(Util.required(cbMaeDesconhecidaCadastroIndividual));
        }
        if (!cbMaeDesconhecidaCadastroIndividual.isChecked()){
            list.add(Util.required(nomeCompletoMaeCadastroIndividual));
        }
        // Same rule for the father: the checkbox is checked when the text is null, and the name is
        // required unless the unknown-father box is checked.
        if (nomeCompletoPaiCadastroIndividual.getText() == null){
            list.add(Util.required(cbPaiDesconhecidoCadastroIndividual));
        }
        if (!cbPaiDesconhecidoCadastroIndividual.isChecked()){
            list.add(Util.required(nomeCompletoPaiCadastroIndividual));
        }

        list.add(Util.required(ssNacionalidadeCadastroIndividual));
        // Birthplace requirements follow the same nationality split as habilitaMunicipio. 1 needs
        // município. 2 needs país, entrada, naturalização date and portaria, with both dates
        // format-checked. 3 needs país and entrada. Cases 2 and 3 read the fields that
        // habilitaMunicipio restores for those ids.
        switch (CadastroIndividualCadastrarActivity.idMap.get("idNacionalidade")){
            case 1:
                list.add(Util.required(ssMunicipioCadastroIndividual));
                break;
            case 2:
                list.add(Util.required(ssPaisNascimentoCadastroIndividual));
                list.add(Util.required(dataEntradaBrasilCadastroIndividual));
                if (!MaskWatcher.validateDate(dataEntradaBrasilCadastroIndividual)){
                    countInvalid++;
                }
                list.add(Util.required(dataNaturalizacaoCadastroIndividual));
                if (!MaskWatcher.validateDate(dataNaturalizacaoCadastroIndividual)){
                    countInvalid++;
                }
                list.add(Util.required(portariaNaturalizacaoCadastroIndividual));
                break;
            case 3:
                list.add(Util.required(ssPaisNascimentoCadastroIndividual));
                list.add(Util.required(dataEntradaBrasilCadastroIndividual));
                if (!MaskWatcher.validateDate(dataEntradaBrasilCadastroIndividual)){
                    countInvalid++;
                }
                break;
        }

        // Each false entry adds one to countInvalid, on top of any date failures already counted.
        for (boolean item : list) {
            if (!item) {
                countInvalid++;
            }
        }

        if (countInvalid > 0) {
            CadastroIndividualCadastrarActivity.abreAbaInicial(0);
            return false;
        }

        return true;
    }

    /**
     * Copies widget text and checkbox states into activity.cadastroIndividualIdentificacao, and
     * the picker ids from idMap and idMapResponsavel. Any exception, such as a null widget
     * reference, is caught and logged under the SetModel tag. The model then holds only the values
     * set before the throw.
     */
    public static void setModel() {
        try {
            activity.cadastroIndividualIdentificacao.setNumeroCartaoSus(numeroCartaoSusCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setNomeCompleto(nomeCompletoCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setNomeSocial(nomeSocialCadastroIndividual.getText().toString());
            // Date text passes through Util.getDataString before storing; preencheCampos displays
            // stored dates through Util.formataData.
            activity.cadastroIndividualIdentificacao.setDataNascimento(Util.getDataString(dataNascimentoCadastroIndividual.getText().toString()));
            activity.cadastroIndividualIdentificacao.setNumeroIdentificacaoSocial(numeroIdentificacaoSocialCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setNomeCompletoMae(nomeCompletoMaeCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setNomeCompletoPai(nomeCompletoPaiCadastroIndividual.getText().toString());

            // Reset to null first, so a field nulled by habilitaMunicipio saves null instead of a
            // value left in the model from an earlier call. Portaria and data de entrada follow
            // the same pattern.
            activity.cadastroIndividualIdentificacao.setDataNaturalizacao(null);
            if (dataNaturalizacaoCadastroIndividual != null){
                activity.cadastroIndividualIdentificacao.setDataNaturalizacao(Util.getDataString(dataNaturalizacaoCadastroIndividual.getText().toString()));
            }

            activity.cadastroIndividualIdentificacao.setPortariaNaturalizacao(null);
            if (portariaNaturalizacaoCadastroIndividual != null){
                activity.cadastroIndividualIdentificacao.setPortariaNaturalizacao(portariaNaturalizacaoCadastroIndividual.getText().toString());
            }

            activity.cadastroIndividualIdentificacao.setDataEntradaBrasil(null);
            if (dataEntradaBrasilCadastroIndividual != null){
                activity.cadastroIndividualIdentificacao.setDataEntradaBrasil(Util.getDataString(dataEntradaBrasilCadastroIndividual.getText().toString()));
            }

            activity.cadastroIndividualIdentificacao.setTelefoneCelular(telefoneCelularCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setEmail(emailCadastroIndividual.getText().toString());
            activity.cadastroIndividualIdentificacao.setObservacao(observacaoCadastroIndividual.getText().toString());

            // Checked boxes are stored as 1 and unchecked as 0. preencheCampos checks a box only
            // when the stored value is exactly 1.
            activity.cadastroIndividualIdentificacao.setResponsavelFamiliar(cbResponsavelFamiliarCadastroIndividual.isChecked() ? 1 : 0);
            activity.cadastroIndividualIdentificacao.setMaeDesconhecida(cbMaeDesconhecidaCadastroIndividual.isChecked() ? 1 : 0);
            activity.cadastroIndividualIdentificacao.setPaiDesconhecido(cbPaiDesconhecidoCadastroIndividual.isChecked() ? 1 : 0);

            // The responsável id from idMapResponsavel goes into setIdCadastroIndividual, and
            // preencheCampos reads it back from getIdCadastroIndividual.
            activity.cadastroIndividualIdentificacao.setIdCadastroIndividual(activity.idMapResponsavel.get("idResponsavelFamiliar"));
            activity.cadastroIndividualIdentificacao.setIdRaca(activity.idMap.get("idRaca"));
            activity.cadastroIndividualIdentificacao.setIdSexo(activity.idMap.get("idSexo"));
            activity.cadastroIndividualIdentificacao.setIdEtnia(activity.idMap.get("idEtnia"));
            activity.cadastroIndividualIdentificacao.setIdNacionalidade(activity.idMap.get("idNacionalidade"));
            // After habilitaMunicipio, idPaisNascimento here is 76 under nationality 1, and
            // idMunicipio is 0 under 2 or 3.
            activity.cadastroIndividualIdentificacao.setIdPaisNascimento(activity.idMap.get("idPaisNascimento"));
            activity.cadastroIndividualIdentificacao.setIdMunicipioNascimento(activity.idMap.get("idMunicipio"));
        } catch (Exception e) {
            Log.e("SetModel", "ERRO");
        }
    }

    /**
     * Writes the saved record into the widgets and the id maps, then disables every input for
     * TagForm.V. For each picker it stores the saved id in the map and scans that picker's list
     * for a matching id to show its label. No match leaves the text unchanged, and with duplicate
     * ids the last match wins because the loops don't break. It reads the lists built by
     * initializeAdapters, so it must run after them.
     */
    public static void preencheCampos(TagForm tagForm) {

        numeroCartaoSusCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNumeroCartaoSus());
        nomeCompletoCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNomeCompleto());
        nomeSocialCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNomeSocial());

        // Dates are set only when present, so a null date leaves the field as inflated instead of
        // reaching Util.formataData.
        if (activity.cadastroIndividualIdentificacao.getDataNascimento() != null) {
            dataNascimentoCadastroIndividual.setText(Util.formataData(activity.cadastroIndividualIdentificacao.getDataNascimento()));
        }

        numeroIdentificacaoSocialCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNumeroIdentificacaoSocial());
        nomeCompletoMaeCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNomeCompletoMae());
        nomeCompletoPaiCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getNomeCompletoPai());

        if (activity.cadastroIndividualIdentificacao.getDataNaturalizacao() != null) {
            dataNaturalizacaoCadastroIndividual.setText(Util.formataData(activity.cadastroIndividualIdentificacao.getDataNaturalizacao()));
        }
        if (activity.cadastroIndividualIdentificacao.getPortariaNaturalizacao() != null) {
            portariaNaturalizacaoCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getPortariaNaturalizacao());
        }
        if (activity.cadastroIndividualIdentificacao.getDataEntradaBrasil() != null) {
            dataEntradaBrasilCadastroIndividual.setText(Util.formataData(activity.cadastroIndividualIdentificacao.getDataEntradaBrasil()));
        }

        telefoneCelularCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getTelefoneCelular());
        emailCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getEmail());
        observacaoCadastroIndividual.setText(activity.cadastroIndividualIdentificacao.getObservacao());

        // When the state changes, these setChecked calls fire the listeners from
        // initializeCheckboxChecked, which hide the responsável, mother or father inputs.
        cbResponsavelFamiliarCadastroIndividual.setChecked(activity.cadastroIndividualIdentificacao.getResponsavelFamiliar() == 1);
        cbMaeDesconhecidaCadastroIndividual.setChecked(activity.cadastroIndividualIdentificacao.getMaeDesconhecida() == 1);
        cbPaiDesconhecidoCadastroIndividual.setChecked(activity.cadastroIndividualIdentificacao.getPaiDesconhecido() == 1);

        activity.idMapResponsavel.put("idResponsavelFamiliar", activity.cadastroIndividualIdentificacao.getIdCadastroIndividual());
        for(CadastroIndividual cad : spinnerListResponsavelFamiliar.getLista()){
            // The list id is trimmed before equals, so surrounding spaces in a list id don't block
            // a match with the saved id.
            if (cad.getId().trim().equals(activity.idMapResponsavel.get("idResponsavelFamiliar"))){
                ssResponsavelFamiliarCadastroIndividual.setText(cad.getNomeCompleto());
            }
        }

        activity.idMap.put("idRaca", activity.cadastroIndividualIdentificacao.getIdRaca());
        for(ModelAuxiliar aux : spinnerListRaca.getListaAuxiliar()){
            if (aux.getId() == activity.idMap.get("idRaca")){
                ssRacaCadastroIndividual.setText(aux.getDescricao());
            }
        }

        activity.idMap.put("idSexo", activity.cadastroIndividualIdentificacao.getIdSexo());
        for(ModelAuxiliar aux : spinnerListSexo.getListaAuxiliar()){
            if (aux.getId() == activity.idMap.get("idSexo")){
                ssSexoCadastroIndividual.setText(aux.getDescricao());
            }
        }

        activity.idMap.put("idEtnia", activity.cadastroIndividualIdentificacao.getIdEtnia());
        for(ModelAuxiliar aux : spinnerListEtnia.getListaAuxiliar()){
            if (aux.getId() == activity.idMap.get("idEtnia")){
                // A failure while setting the etnia label is caught here, so the remaining fields
                // still get filled.
                try{
                    ssEtniaCadastroIndividual.setText(aux.getDescricao());
                }catch (Exception e){
                    e.getStackTrace();
                }
            }
        }

        activity.idMap.put("idNacionalidade", activity.cadastroIndividualIdentificacao.getIdNacionalidade());
        for(ModelAuxiliar aux : spinnerListNacionalidade.getListaAuxiliar()){
            if (aux.getId() == activity.idMap.get("idNacionalidade")){
                ssNacionalidadeCadastroIndividual.setText(aux.getDescricao());
            }
        }

        activity.idMap.put("idPaisNascimento", activity.cadastroIndividualIdentificacao.getIdPaisNascimento());
        for(PaisNascimento pais : spinnerListPaisNascimento.getLista()){
            if (pais.getId() == activity.idMap.get("idPaisNascimento")){
                ssPaisNascimentoCadastroIndividual.setText(pais.getNome());
            }
        }
        // Called after idNacionalidade is stored and before idMunicipio. Under 2 or 3 it writes
        // idMunicipio 0, which the next line overwrites with the saved município. Under 1 it
        // replaces the país id loaded just above with 76. It also nulls or restores the
        // naturalização/entrada fields after they were filled.
        habilitaMunicipio();
        activity.idMap.put("idMunicipio", activity.cadastroIndividualIdentificacao.getIdMunicipioNascimento());
        for(Municipio municipio : spinnerListMunicipio.getLista()){
            if (municipio.getId() == activity.idMap.get("idMunicipio")){
                ssMunicipioCadastroIndividual.setText(municipio.getNome());
            }
        }

        // View mode disables every widget. The null checks matter for the naturalização, portaria
        // and entrada fields, which the habilitaMunicipio call above may have set to null.
        if (tagForm == TagForm.V) {
            if (numeroCartaoSusCadastroIndividual != null) {
                numeroCartaoSusCadastroIndividual.setEnabled(false);
            }
            if (nomeCompletoCadastroIndividual != null) {
                nomeCompletoCadastroIndividual.setEnabled(false);
            }
            if (nomeSocialCadastroIndividual != null) {
                nomeSocialCadastroIndividual.setEnabled(false);
            }
            if (dataNascimentoCadastroIndividual != null) {
                dataNascimentoCadastroIndividual.setEnabled(false);
            }
            if (numeroIdentificacaoSocialCadastroIndividual != null) {
                numeroIdentificacaoSocialCadastroIndividual.setEnabled(false);
            }
            if (nomeCompletoMaeCadastroIndividual != null) {
                nomeCompletoMaeCadastroIndividual.setEnabled(false);
            }
            if (nomeCompletoPaiCadastroIndividual != null) {
                nomeCompletoPaiCadastroIndividual.setEnabled(false);
            }
            if (dataNaturalizacaoCadastroIndividual != null) {
                dataNaturalizacaoCadastroIndividual.setEnabled(false);
            }
            if (portariaNaturalizacaoCadastroIndividual != null) {
                portariaNaturalizacaoCadastroIndividual.setEnabled(false);
            }
            if (dataEntradaBrasilCadastroIndividual != null) {
                dataEntradaBrasilCadastroIndividual.setEnabled(false);
            }
            if (telefoneCelularCadastroIndividual != null) {
                telefoneCelularCadastroIndividual.setEnabled(false);
            }
            if (emailCadastroIndividual != null) {
                emailCadastroIndividual.setEnabled(false);
            }
            if (observacaoCadastroIndividual != null) {
                observacaoCadastroIndividual.setEnabled(false);
            }
            if (cbResponsavelFamiliarCadastroIndividual != null) {
                cbResponsavelFamiliarCadastroIndividual.setEnabled(false);
            }
            if (cbMaeDesconhecidaCadastroIndividual != null) {
                cbMaeDesconhecidaCadastroIndividual.setEnabled(false);
            }
            if (cbPaiDesconhecidoCadastroIndividual != null) {
                cbPaiDesconhecidoCadastroIndividual.setEnabled(false);
            }
            if (ssResponsavelFamiliarCadastroIndividual != null) {
                ssResponsavelFamiliarCadastroIndividual.setEnabled(false);
            }
            if (ssRacaCadastroIndividual != null) {
                ssRacaCadastroIndividual.setEnabled(false);
            }
            if (ssSexoCadastroIndividual != null) {
                ssSexoCadastroIndividual.setEnabled(false);
            }
            if (ssEtniaCadastroIndividual != null) {
                ssEtniaCadastroIndividual.setEnabled(false);
            }
            if (ssNacionalidadeCadastroIndividual != null) {
                ssNacionalidadeCadastroIndividual.setEnabled(false);
            }
            if (ssPaisNascimentoCadastroIndividual != null) {
                ssPaisNascimentoCadastroIndividual.setEnabled(false);
            }
            if (ssMunicipioCadastroIndividual != null) {
                ssMunicipioCadastroIndividual.setEnabled(false);
            }
        }
    }

}

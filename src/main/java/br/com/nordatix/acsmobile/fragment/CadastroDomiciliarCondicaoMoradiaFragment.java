/*
 * Builds the "housing conditions" page of a household registration form and moves its values
 * between the widgets and the model object `cadastroDomiciliar` held on the registration activity.
 * Eleven read-only fields open searchable pick-lists. Each pick records the chosen item's id in
 * the activity's shared `idMap` under a fixed key and shows its text in the field. The static
 * `setModels` copies `idMap` entries, the numeric fields, the two checkboxes and the ticked animal
 * rows into the model. The static `preencheCampos` goes the other way, filling the widgets from
 * the model, and the static `validate` checks the required fields. Widget references and lists are
 * kept in static fields so these three static methods can reach the views of the page that was
 * last created.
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
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.adapter.AnimalDomicilioAdapter;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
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
import java.util.Date;
import java.util.List;

/**
 * Fragment for one page of the household form; its public entry points are static and act on
 * whichever instance last ran `onCreateView`, since that call assigns the static view fields.
 */
public class CadastroDomiciliarCondicaoMoradiaFragment extends Fragment {

    /**
     * Source of the `cadastroDomiciliar` model that `setModels`, `preencheCampos` and `validate`
     * read and write; those methods dereference it with no null check, so it must refer to the
     * live activity before any of them runs.
     */
    private static CadastroDomiciliarCadastrarActivity activity = null;
    /**
     * Static so `preencheCampos` can search each pick-list's `getListaAuxiliar()` for the model's
     * stored id; they are assigned in `initializeAdapters`.
     */
    static SpinnerList spinnerListSituacaoMoradia, spinnerListLocalizacao, spinnerListTipoImovel, spinnerListTipoDomicilio, spinnerListCondicaoPosseTerra, spinnerListTipoAcessoDomicilio, spinnerListTipoMaterialConstrucao, spinnerListAbastecimentoAgua, spinnerListTratamentoAgua, spinnerListFormaEscoamento, spinnerListSaudeDestinoLixo;
    /**
     * Search dialogs taken from the matching `SpinnerList`; each gets a click listener that writes
     * into `idMap` and into the matching `ssId...` field.
     */
    SpinnerDialog spinnerItemsSituacaoMoradia, spinnerItemsLocalizacao, spinnerItemsTipoImovel, spinnerItemsTipoDomicilio, spinnerItemsCondicaoPosseTerra, spinnerItemsTipoAcessoDomicilio, spinnerItemsTipoMaterialConstrucao, spinnerItemsAbastecimentoAgua, spinnerItemsTratamentoAgua, spinnerItemsFormaEscoamento, spinnerItemsSaudeDestinoLixo;
    /**
     * Read-only text fields that show the chosen item's description; the id itself is kept in
     * `CadastroDomiciliarCadastrarActivity.idMap`, not in the field.
     */
    private static ClearableEditText ssIdSituacaoMoradiaCadastroDomiciliar, ssIdLocalizacaoCadastroDomiciliar, ssIdTipoImovelCadastroDomiciliar, ssIdTipoDomicilioCadastroDomiciliar, ssIdCondicaoPosseTerraCadastroDomiciliar, ssIdTipoAcessoDomicilioCadastroDomiciliar, ssIdTipoMaterialConstrucaoCadastroDomiciliar, ssIdAbastecimentoAguaCadastroDomiciliar, ssIdTratamentoAguaCadastroDomiciliar, ssIdFormaEscoamentoCadastroDomiciliar, ssIdSaudeDestinoLixoCadastroDomiciliar;
    /**
     * Wrapper layouts for the pick-list fields; they are looked up in `initializeComponents` but
     * nothing else in this class uses them.
     */
    TextInputLayout idSituacaoMoradiaCadastroDomicilicarLayout, idLocalizacaoCadastroDomicilicarLayout, idTipoImovelCadastroDomicilicarLayout, idTipoDomicilioCadastroDomicilicarLayout, idCondicaoPosseTerraCadastroDomicilicarLayout, idTipoAcessoDomicilioCadastroDomicilicarLayout, idTipoMaterialConstrucaoCadastroDomicilicarLayout, idAbastecimentoAguaCadastroDomicilicarLayout, idTratamentoAguaCadastroDomicilicarLayout, idFormaEscoamentoCadastroDomicilicarLayout, idSaudeDestinoLixoCadastroDomicilicarLayout;
    /**
     * Of these layouts, only the animal quantity and animal list layouts are used: the animal
     * checkbox listener shows or hides them.
     */
    TextInputLayout numeroMoradoresCadastroDomicilicarLayout, numeroComodosCadastroDomicilicarLayout, energiaEletricaCadastroDomicilicarLayout, animalCadastroDomicilicarLayout, quantidadeAnimaisCadastroDomiciliarLayout, listaAnimaisCadastroDomiciliarLayout;
    /**
     * Free-text numeric inputs; `setModels` parses them with `Integer.parseInt` only when they are
     * non-empty.
     */
    private static EditText numeroMoradoresCadastroDomiciliar, numeroComodosCadastroDomiciliar, quantidadeAnimaisCadastroDomiciliar;
    /**
     * Stored on the model as 1 for checked and 0 for unchecked, and turned back into a checked
     * state only when the model holds exactly 1.
     */
    private static CheckBox cbEnergiaEletricaCadastroDomiciliar, cbAnimalCadastroDomiciliar;
    /**
     * Lists the animal options with a checkbox per row; `setModels` reads the ticks from the rows
     * that currently exist as views.
     */
    static ListView lvAnimaisCadastroDomiciliar;
    /**
     * Error label shown by `validate` when the animal checkbox is ticked but the model's animal
     * list is empty.
     */
    private static TextView tvListaAnimaisCadastroDomiciliarErro;

    /**
     * Builds the `SpinnerList` for each pick-list field in `initializeAdapters`.
     */
    AuxiliarService auxiliarService = new AuxiliarService();


    /**
     * Inflates the page, wires its widgets, and fills them from the model when the activity's form
     * mode is A or V.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework adds the returned view to
        // `container` itself.
        View view = inflater.inflate(R.layout.fragment_cadastro_domiciliar_condicao_moradia, container, false);

        // Order matters: `initializeAdapters` uses `lvAnimaisCadastroDomiciliar` and the `ssId...`
        // fields, so they must be found first, and `preencheCampos` needs the spinner lists that
        // `initializeAdapters` builds.
        initializeComponents(view);
        initializeAdapters();
        initializeCheckboxChecked();
        initializeListView();

        // Mode comes from the activity's static `tagForm`; for A the fields are filled and stay
        // editable, for V they are filled and then disabled, and for any other value the page is
        // left blank.
        if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }

        return view;
    }

    /**
     * Looks up every widget by id from the inflated layout and stores it in the instance or static
     * fields; the spinner fields are also made non-editable and tied to `idMap`.
     */
    private void initializeComponents(View view) {
        idSituacaoMoradiaCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_situacao_moradia_cadastro_domiciliar_layout);
        idLocalizacaoCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_localizacao_cadastro_domiciliar_layout);
        idTipoImovelCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_tipo_imovel_cadastro_domiciliar_layout);
        idTipoDomicilioCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_tipo_domicilio_cadastro_domiciliar_layout);

        numeroMoradoresCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.numero_moradores_domiciliar_layout);

        numeroComodosCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.numero_comodos_domiciliar_layout);

        idCondicaoPosseTerraCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_condicao_posse_terra_cadastro_domiciliar_layout);
        idTipoAcessoDomicilioCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_tipo_acesso_domicilio_cadastro_domiciliar_layout);
        idTipoMaterialConstrucaoCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_tipo_material_construcao_cadastro_domiciliar_layout);
        idAbastecimentoAguaCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_abastecimento_agua_cadastro_domiciliar_layout);
        idTratamentoAguaCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_tratamento_agua_cadastro_domiciliar_layout);
        idFormaEscoamentoCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_forma_escoamento_cadastro_domiciliar_layout);
        idSaudeDestinoLixoCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.id_saude_destino_lixo_cadastro_domiciliar_layout);

        energiaEletricaCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.energia_eletrica_cadastro_domiciliar_layout);
        animalCadastroDomicilicarLayout = (TextInputLayout) view.findViewById(R.id.animal_cadastro_domiciliar_layout);
        quantidadeAnimaisCadastroDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.quantidade_animais_cadastro_domiciliar_layout);
        listaAnimaisCadastroDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.lista_animais_cadastro_domiciliar_layout);

        tvListaAnimaisCadastroDomiciliarErro = (TextView) view.findViewById(R.id.tv_lista_animais_cadastro_domiciliar_erro);


        // Spinners
        ssIdSituacaoMoradiaCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_situacao_moradia_cadastro_domiciliar);
        // With a null key listener the field accepts no typed input, so its text changes only
        // through the pick-list dialog or `preencheCampos`.
        ssIdSituacaoMoradiaCadastroDomiciliar.setKeyListener(null);
        // Hands the field the shared id map and the key its selected id is stored under; every
        // other pick-list field below follows the same pattern with its own key.
        ssIdSituacaoMoradiaCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idSituacaoMoradia");

        ssIdLocalizacaoCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_localizacao_cadastro_domiciliar);
        ssIdLocalizacaoCadastroDomiciliar.setKeyListener(null);
        ssIdLocalizacaoCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idLocalizacao");

        ssIdTipoImovelCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_tipo_imovel_cadastro_domiciliar);
        ssIdTipoImovelCadastroDomiciliar.setKeyListener(null);
        ssIdTipoImovelCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idTipoImovel");

        ssIdTipoDomicilioCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_tipo_domicilio_cadastro_domiciliar);
        ssIdTipoDomicilioCadastroDomiciliar.setKeyListener(null);
        ssIdTipoDomicilioCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idTipoDomicilio");

        ssIdCondicaoPosseTerraCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_condicao_posse_terra_cadastro_domiciliar);
        ssIdCondicaoPosseTerraCadastroDomiciliar.setKeyListener(null);
        ssIdCondicaoPosseTerraCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idCondicaoPosseTerra");

        ssIdTipoAcessoDomicilioCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_tipo_acesso_domicilio_cadastro_domiciliar);
        ssIdTipoAcessoDomicilioCadastroDomiciliar.setKeyListener(null);
        ssIdTipoAcessoDomicilioCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idTipoAcessoDomicilio");

        ssIdTipoMaterialConstrucaoCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_tipo_material_construcao_cadastro_domiciliar);
        ssIdTipoMaterialConstrucaoCadastroDomiciliar.setKeyListener(null);
        ssIdTipoMaterialConstrucaoCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idTipoMaterialConstrucao");

        ssIdAbastecimentoAguaCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_abastecimento_agua_cadastro_domiciliar);
        ssIdAbastecimentoAguaCadastroDomiciliar.setKeyListener(null);
        ssIdAbastecimentoAguaCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idAbastecimentoAgua");

        ssIdTratamentoAguaCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_tratamento_agua_cadastro_domiciliar);
        ssIdTratamentoAguaCadastroDomiciliar.setKeyListener(null);
        ssIdTratamentoAguaCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idTratamentoAgua");

        ssIdFormaEscoamentoCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_forma_escoamento_cadastro_domiciliar);
        ssIdFormaEscoamentoCadastroDomiciliar.setKeyListener(null);
        ssIdFormaEscoamentoCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idFormaEscoamento");

        ssIdSaudeDestinoLixoCadastroDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_id_saude_destino_lixo_cadastro_domiciliar);
        ssIdSaudeDestinoLixoCadastroDomiciliar.setKeyListener(null);
        ssIdSaudeDestinoLixoCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMap, "idSaudeDestinoLixo");


        // Plain inputs and checkboxes need no binding to `idMap`; their values are read straight
        // from the widgets in `setModels`.
        numeroMoradoresCadastroDomiciliar = (EditText) view.findViewById(R.id.numero_moradores_cadastro_domiciliar);
        numeroComodosCadastroDomiciliar = (EditText) view.findViewById(R.id.numero_comodos_cadastro_domiciliar);
        quantidadeAnimaisCadastroDomiciliar = (EditText) view.findViewById(R.id.quantidade_animais_cadastro_domiciliar);
        cbEnergiaEletricaCadastroDomiciliar = (CheckBox) view.findViewById(R.id.energia_eletrica_cadastro_domiciliar);
        cbAnimalCadastroDomiciliar = (CheckBox) view.findViewById(R.id.animal_cadastro_domiciliar);
        lvAnimaisCadastroDomiciliar = (ListView) view.findViewById(R.id.lv_lista_animais_cadastro_domiciliar);
    }

    private void initializeListView() {
    }

    /**
     * Fills the animal list from the auxiliary repository and creates each pick-list dialog. Each
     * dialog's click handler stores the chosen item's id in `idMap` and its text in the field.
     */
    private void initializeAdapters() {

        // Loads the animal options from the repository; the same list backs the adapter, so list
        // positions map to these `ModelAuxiliar` entries.
        List<ModelAuxiliar> animaisAuxiliarList = AuxiliarRepository.getInstance(getContext()).getByIdTipoAuxiliar(4);
        AnimalDomicilioAdapter animalAdapter;
        // Each row uses the `list_checkbox` layout; `setModels` later finds `cb_list_checkbox`
        // inside these row views to see which animals are ticked.
        animalAdapter = new AnimalDomicilioAdapter(getActivity(), R.layout.list_checkbox, animaisAuxiliarList);
        lvAnimaisCadastroDomiciliar.setAdapter(animalAdapter);
        lvAnimaisCadastroDomiciliar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the tapped row's item; the result is not stored, so tapping a row changes
                // no state here.
                ModelAuxiliar animal = (ModelAuxiliar) lvAnimaisCadastroDomiciliar.getItemAtPosition(position);
            }
        });

        // Each `createSpinner` call passes an integer key, a prompt text and the activity; the
        // returned `SpinnerList` supplies both the dialog and the backing `getListaAuxiliar()`
        // list.
        spinnerListSituacaoMoradia = auxiliarService.createSpinner(28, "Selecione a situação de moradia", getActivity());
        spinnerItemsSituacaoMoradia = spinnerListSituacaoMoradia.getSpinner();
        spinnerItemsSituacaoMoradia.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Assumes the dialog reports `position` in the same order as `getListaAuxiliar()`;
                // the id at that index, not the displayed text, is what `setModels` later stores
                // on the model.
                CadastroDomiciliarCadastrarActivity.idMap.put("idSituacaoMoradia", spinnerListSituacaoMoradia.getListaAuxiliar().get(position).getId());
                ssIdSituacaoMoradiaCadastroDomiciliar.setText(item);
            }
        });
        // Ties the read-only field to its dialog; each of the other ten pick-lists below repeats
        // this create, bind and define sequence with its own key and field.
        Util.defineSpinner(ssIdSituacaoMoradiaCadastroDomiciliar, spinnerItemsSituacaoMoradia);

        // Same pattern as above, storing the pick under the key `idLocalizacao`; `setModels`
        // writes that key into `setIdLocalizacaoMoradia`.
        spinnerListLocalizacao = auxiliarService.createSpinner(16, "Selecione a localização", getActivity());
        spinnerItemsLocalizacao = spinnerListLocalizacao.getSpinner();
        spinnerItemsLocalizacao.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idLocalizacao", spinnerListLocalizacao.getListaAuxiliar().get(position).getId());
                ssIdLocalizacaoCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdLocalizacaoCadastroDomiciliar, spinnerItemsLocalizacao);

        spinnerListTipoImovel = auxiliarService.createSpinner(33, "Selecione o tipo do imóvel", getActivity());
        spinnerItemsTipoImovel = spinnerListTipoImovel.getSpinner();
        spinnerItemsTipoImovel.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idTipoImovel", spinnerListTipoImovel.getListaAuxiliar().get(position).getId());
                ssIdTipoImovelCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdTipoImovelCadastroDomiciliar, spinnerItemsTipoImovel);

        spinnerListTipoDomicilio = auxiliarService.createSpinner(32, "Selecione o tipo do domicílio", getActivity());
        spinnerItemsTipoDomicilio = spinnerListTipoDomicilio.getSpinner();
        spinnerItemsTipoDomicilio.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idTipoDomicilio", spinnerListTipoDomicilio.getListaAuxiliar().get(position).getId());
                ssIdTipoDomicilioCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdTipoDomicilioCadastroDomiciliar, spinnerItemsTipoDomicilio);

        spinnerListCondicaoPosseTerra = auxiliarService.createSpinner(6, "Selecione a condição de posse de terra", getActivity());
        spinnerItemsCondicaoPosseTerra = spinnerListCondicaoPosseTerra.getSpinner();
        spinnerItemsCondicaoPosseTerra.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idCondicaoPosseTerra", spinnerListCondicaoPosseTerra.getListaAuxiliar().get(position).getId());
                ssIdCondicaoPosseTerraCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdCondicaoPosseTerraCadastroDomiciliar, spinnerItemsCondicaoPosseTerra);

        spinnerListTipoAcessoDomicilio = auxiliarService.createSpinner(30, "Selecione o tipo de acesso ao domicílio", getActivity());
        spinnerItemsTipoAcessoDomicilio = spinnerListTipoAcessoDomicilio.getSpinner();
        spinnerItemsTipoAcessoDomicilio.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idTipoAcessoDomicilio", spinnerListTipoAcessoDomicilio.getListaAuxiliar().get(position).getId());
                ssIdTipoAcessoDomicilioCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdTipoAcessoDomicilioCadastroDomiciliar, spinnerItemsTipoAcessoDomicilio);

        spinnerListTipoMaterialConstrucao = auxiliarService.createSpinner(35, "Selecione o tipo do material de construção", getActivity());
        spinnerItemsTipoMaterialConstrucao = spinnerListTipoMaterialConstrucao.getSpinner();
        spinnerItemsTipoMaterialConstrucao.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idTipoMaterialConstrucao", spinnerListTipoMaterialConstrucao.getListaAuxiliar().get(position).getId());
                ssIdTipoMaterialConstrucaoCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdTipoMaterialConstrucaoCadastroDomiciliar, spinnerItemsTipoMaterialConstrucao);

        spinnerListAbastecimentoAgua = auxiliarService.createSpinner(2, "Selecione a forma de Abastecimento de água", getActivity());
        spinnerItemsAbastecimentoAgua = spinnerListAbastecimentoAgua.getSpinner();
        spinnerItemsAbastecimentoAgua.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idAbastecimentoAgua", spinnerListAbastecimentoAgua.getListaAuxiliar().get(position).getId());
                ssIdAbastecimentoAguaCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdAbastecimentoAguaCadastroDomiciliar, spinnerItemsAbastecimentoAgua);

        spinnerListTratamentoAgua = auxiliarService.createSpinner(36, "Selecione o tipo de tratamento da água", getActivity());
        spinnerItemsTratamentoAgua = spinnerListTratamentoAgua.getSpinner();
        spinnerItemsTratamentoAgua.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idTratamentoAgua", spinnerListTratamentoAgua.getListaAuxiliar().get(position).getId());
                ssIdTratamentoAguaCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdTratamentoAguaCadastroDomiciliar, spinnerItemsTratamentoAgua);

        spinnerListFormaEscoamento = auxiliarService.createSpinner(14, "Selecione a forma de escoamento", getActivity());
        spinnerItemsFormaEscoamento = spinnerListFormaEscoamento.getSpinner();
        spinnerItemsFormaEscoamento.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idFormaEscoamento", spinnerListFormaEscoamento.getListaAuxiliar().get(position).getId());
                ssIdFormaEscoamentoCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdFormaEscoamentoCadastroDomiciliar, spinnerItemsFormaEscoamento);

        spinnerListSaudeDestinoLixo = auxiliarService.createSpinner(10, "Selecione o destino do lixo", getActivity());
        spinnerItemsSaudeDestinoLixo = spinnerListSaudeDestinoLixo.getSpinner();
        spinnerItemsSaudeDestinoLixo.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMap.put("idSaudeDestinoLixo", spinnerListSaudeDestinoLixo.getListaAuxiliar().get(position).getId());
                ssIdSaudeDestinoLixoCadastroDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssIdSaudeDestinoLixoCadastroDomiciliar, spinnerItemsSaudeDestinoLixo);

    }

    /**
     * Shows the animal quantity and animal list sections only while the animal checkbox is ticked.
     * It runs on every change, including the `setChecked` call in `preencheCampos`.
     */
    private void initializeCheckboxChecked() {
        cbAnimalCadastroDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // `View.GONE` removes the sections from the layout; the values already entered in
                // them stay in the widgets.
                if (isChecked) {
                    quantidadeAnimaisCadastroDomiciliarLayout.setVisibility(View.VISIBLE);
                    listaAnimaisCadastroDomiciliarLayout.setVisibility(View.VISIBLE);
                } else {
                    quantidadeAnimaisCadastroDomiciliarLayout.setVisibility(View.GONE);
                    listaAnimaisCadastroDomiciliarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the page's current state into `activity.cadastroDomiciliar`: the ids from `idMap`,
     * then the numbers, the checkbox flags and, when the animal box is ticked, the list of ticked
     * animals.
     */
    public static void setModels() {

        // Values come from `idMap` rather than the fields, so a field whose key was never set
        // passes whatever `idMap.get` returns for a missing key into the setter.
        activity.cadastroDomiciliar.setIdSituacaoMoradia(CadastroDomiciliarCadastrarActivity.idMap.get("idSituacaoMoradia"));
        activity.cadastroDomiciliar.setIdLocalizacaoMoradia(CadastroDomiciliarCadastrarActivity.idMap.get("idLocalizacao"));
        activity.cadastroDomiciliar.setIdTipoImovel(CadastroDomiciliarCadastrarActivity.idMap.get("idTipoImovel"));
        activity.cadastroDomiciliar.setIdTipoDomicilio(CadastroDomiciliarCadastrarActivity.idMap.get("idTipoDomicilio"));
        activity.cadastroDomiciliar.setIdCondicaoPosseTerra(CadastroDomiciliarCadastrarActivity.idMap.get("idCondicaoPosseTerra"));
        activity.cadastroDomiciliar.setIdTipoAcessoDomicilio(CadastroDomiciliarCadastrarActivity.idMap.get("idTipoAcessoDomicilio"));
        activity.cadastroDomiciliar.setIdTipoMaterialConstrucao(CadastroDomiciliarCadastrarActivity.idMap.get("idTipoMaterialConstrucao"));
        activity.cadastroDomiciliar.setIdAbastecimentoAgua(CadastroDomiciliarCadastrarActivity.idMap.get("idAbastecimentoAgua"));
        activity.cadastroDomiciliar.setIdTratamentoAgua(CadastroDomiciliarCadastrarActivity.idMap.get("idTratamentoAgua"));
        activity.cadastroDomiciliar.setIdFormaEscoamento(CadastroDomiciliarCadastrarActivity.idMap.get("idFormaEscoamento"));
        activity.cadastroDomiciliar.setIdSaudeDestinoLixo(CadastroDomiciliarCadastrarActivity.idMap.get("idSaudeDestinoLixo"));

        // Empty text is skipped and the model keeps its previous value. Non-empty text that is not
        // a valid int makes `Integer.parseInt` throw `NumberFormatException`.
        if (!numeroMoradoresCadastroDomiciliar.getText().toString().equals("")) {
            activity.cadastroDomiciliar.setNumeroMoradores(Integer.parseInt(numeroMoradoresCadastroDomiciliar.getText().toString()));
        }

        if (!numeroComodosCadastroDomiciliar.getText().toString().equals("")) {
            activity.cadastroDomiciliar.setNumeroComodos(Integer.parseInt(numeroComodosCadastroDomiciliar.getText().toString()));
        }

        // Booleans are stored as ints: checked gives 1, unchecked gives 0.
        activity.cadastroDomiciliar.setEnergiaEletrica(cbEnergiaEletricaCadastroDomiciliar.isChecked() ? 1 : 0);
        activity.cadastroDomiciliar.setPossuiAnimal(cbAnimalCadastroDomiciliar.isChecked() ? 1 : 0);

        // Quantity and animal list are written only when the box is ticked; when it is not, the
        // model's previous quantity and list are left unchanged.
        if (cbAnimalCadastroDomiciliar.isChecked()) {

            if (!quantidadeAnimaisCadastroDomiciliar.getText().toString().equals("")) {
                activity.cadastroDomiciliar.setQuantidadeAnimal(Integer.parseInt(quantidadeAnimaisCadastroDomiciliar.getText().toString()));
            }

            // `getCount()` is the number of items in the adapter, which can be larger than the
            // number of row views currently on screen.
            int count = lvAnimaisCadastroDomiciliar.getCount();
            List<CadastroDomiciliarAnimal> listaAnimaisEscolhidos = new ArrayList<>();
            for (int i = 0; i < count; i++) {

                ModelAuxiliar r = (ModelAuxiliar) lvAnimaisCadastroDomiciliar.getItemAtPosition(i);
                // `getChildAt` indexes only the rows now laid out, so the absolute position is
                // shifted by the first visible one. Example: with `getFirstVisiblePosition()` at
                // 3, item 5 maps to child 2; items that are off screen map to a null view.
                View view = lvAnimaisCadastroDomiciliar.getChildAt(i - lvAnimaisCadastroDomiciliar.getFirstVisiblePosition());

                // A row is added only if its view exists and its `cb_list_checkbox` is checked; a
                // null view counts as not ticked.
                if (view != null && ((CheckBox) view.findViewById(R.id.cb_list_checkbox)).isChecked()) {
                    // Each chosen animal becomes a new `CadastroDomiciliarAnimal` built from the
                    // item's id; the other arguments are fixed values: two empty strings, a null
                    // date and 1.
                    listaAnimaisEscolhidos.add(new CadastroDomiciliarAnimal("", "", r.getId(), (Date) null, 1));
                }

                // Logs every adapter item under the tag "objeto", ticked or not.
                Log.v("objeto", r.toString());
            }


            // Replaces the model's animal list with a freshly built one, so ticks from an earlier
            // call do not carry over.
            activity.cadastroDomiciliar.setListaAnimais(listaAnimaisEscolhidos);
        }
    }

    /**
     * Fills the page from `activity.cadastroDomiciliar`: it first writes each model id back into
     * `idMap` and shows the matching description, then the numbers and checkboxes. In mode V it
     * also disables every input.
     */
    public static void preencheCampos(TagForm tagForm) {
        // Preenche os Ids do mapa
        CadastroDomiciliarCadastrarActivity.idMap.put("idSituacaoMoradia", activity.cadastroDomiciliar.getIdSituacaoMoradia());
        // Linear search of the pick-list for the stored id; there is no `break`, so if two items
        // share the id the last one's text wins, and if none match the field keeps its current
        // text.
        for (ModelAuxiliar modelAuxiliar : spinnerListSituacaoMoradia.getListaAuxiliar()) {
            // `intValue()` is called on the value just stored, so the model's getter must return a
            // non-null id for each of these eleven keys.
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idSituacaoMoradia").intValue()) {
                ssIdSituacaoMoradiaCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idLocalizacao", activity.cadastroDomiciliar.getIdLocalizacaoMoradia());
        for (ModelAuxiliar modelAuxiliar : spinnerListLocalizacao.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idLocalizacao").intValue()) {
                ssIdLocalizacaoCadastroDomiciliar.setText((modelAuxiliar.getDescricao()));
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idTipoImovel", activity.cadastroDomiciliar.getIdTipoImovel());
        for (ModelAuxiliar modelAuxiliar : spinnerListTipoImovel.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idTipoImovel").intValue()) {
                ssIdTipoImovelCadastroDomiciliar.setText((modelAuxiliar.getDescricao()));
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idTipoDomicilio", activity.cadastroDomiciliar.getIdTipoDomicilio());
        for (ModelAuxiliar modelAuxiliar : spinnerListTipoDomicilio.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idTipoDomicilio").intValue()) {
                ssIdTipoDomicilioCadastroDomiciliar.setText((modelAuxiliar.getDescricao()));
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idCondicaoPosseTerra", activity.cadastroDomiciliar.getIdCondicaoPosseTerra());
        for (ModelAuxiliar modelAuxiliar : spinnerListCondicaoPosseTerra.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idCondicaoPosseTerra").intValue()) {
                ssIdCondicaoPosseTerraCadastroDomiciliar.setText((modelAuxiliar.getDescricao()));
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idTipoAcessoDomicilio", activity.cadastroDomiciliar.getIdTipoAcessoDomicilio());
        for (ModelAuxiliar modelAuxiliar : spinnerListTipoAcessoDomicilio.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idTipoAcessoDomicilio").intValue()) {
                ssIdTipoAcessoDomicilioCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idTipoMaterialConstrucao", activity.cadastroDomiciliar.getIdTipoMaterialConstrucao());
        for (ModelAuxiliar modelAuxiliar : spinnerListTipoMaterialConstrucao.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idTipoMaterialConstrucao").intValue()) {
                ssIdTipoMaterialConstrucaoCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idAbastecimentoAgua", activity.cadastroDomiciliar.getIdAbastecimentoAgua());
        for (ModelAuxiliar modelAuxiliar : spinnerListAbastecimentoAgua.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idAbastecimentoAgua").intValue()) {
                ssIdAbastecimentoAguaCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idTratamentoAgua", activity.cadastroDomiciliar.getIdTratamentoAgua());
        for (ModelAuxiliar modelAuxiliar : spinnerListTratamentoAgua.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idTratamentoAgua").intValue()) {
                ssIdTratamentoAguaCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idFormaEscoamento", activity.cadastroDomiciliar.getIdFormaEscoamento());
        for (ModelAuxiliar modelAuxiliar : spinnerListFormaEscoamento.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idFormaEscoamento").intValue()) {
                ssIdFormaEscoamentoCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        CadastroDomiciliarCadastrarActivity.idMap.put("idSaudeDestinoLixo", activity.cadastroDomiciliar.getIdSaudeDestinoLixo());
        for (ModelAuxiliar modelAuxiliar : spinnerListSaudeDestinoLixo.getListaAuxiliar()) {
            if (modelAuxiliar.getId() == CadastroDomiciliarCadastrarActivity.idMap.get("idSaudeDestinoLixo").intValue()) {
                ssIdSaudeDestinoLixoCadastroDomiciliar.setText(modelAuxiliar.getDescricao());
            }
        }

        // Preenche os demais campos
        numeroMoradoresCadastroDomiciliar.setText(String.valueOf(activity.cadastroDomiciliar.getNumeroMoradores()).toString());
        // Numbers are shown with `String.valueOf`, so a count the model holds as 0 appears as "0",
        // not as an empty field, and then passes an emptiness check.
        numeroComodosCadastroDomiciliar.setText(String.valueOf(activity.cadastroDomiciliar.getNumeroComodos()).toString());
        // The quantity is filled even when the animal box ends up unchecked; its section is just
        // hidden by the checkbox listener.
        quantidadeAnimaisCadastroDomiciliar.setText(String.valueOf(activity.cadastroDomiciliar.getQuantidadeAnimal()).toString());

        // Only exactly 1 counts as checked; any other stored value leaves the box unchecked.
        cbEnergiaEletricaCadastroDomiciliar.setChecked(activity.cadastroDomiciliar.getEnergiaEletrica() == 1 ? true : false);
        // `setChecked` fires the listener from `initializeCheckboxChecked`, which shows or hides
        // the animal sections to match.
        cbAnimalCadastroDomiciliar.setChecked(activity.cadastroDomiciliar.getPossuiAnimal() == 1 ? true : false);


        // View mode disables every input on the page; in mode A they stay enabled. The animal list
        // itself is not disabled here.
        if (tagForm == TagForm.V) {
            ssIdSituacaoMoradiaCadastroDomiciliar.setEnabled(false);
            ssIdLocalizacaoCadastroDomiciliar.setEnabled(false);
            ssIdTipoImovelCadastroDomiciliar.setEnabled(false);
            ssIdTipoDomicilioCadastroDomiciliar.setEnabled(false);

            ssIdCondicaoPosseTerraCadastroDomiciliar.setEnabled(false);
            ssIdTipoAcessoDomicilioCadastroDomiciliar.setEnabled(false);
            ssIdTipoMaterialConstrucaoCadastroDomiciliar.setEnabled(false);
            ssIdAbastecimentoAguaCadastroDomiciliar.setEnabled(false);
            ssIdTratamentoAguaCadastroDomiciliar.setEnabled(false);
            ssIdFormaEscoamentoCadastroDomiciliar.setEnabled(false);
            ssIdSaudeDestinoLixoCadastroDomiciliar.setEnabled(false);

            numeroMoradoresCadastroDomiciliar.setEnabled(false);
            numeroComodosCadastroDomiciliar.setEnabled(false);
            quantidadeAnimaisCadastroDomiciliar.setEnabled(false);

            cbEnergiaEletricaCadastroDomiciliar.setEnabled(false);
            cbAnimalCadastroDomiciliar.setEnabled(false);
        }
    }

    /**
     * Returns true when every required field passes `Util.required` and, if the animal box is
     * ticked, the model's animal list is non-empty. On failure it calls `abreAbaInicial(1)` and
     * returns false.
     */
    public static boolean validate() {

        // Counts failures; only whether it ends above zero matters, not its exact value.
        int numeroCamposNaoPreenchidos = 0;

        // Holds one result per `Util.required` call in a fixed order: eleven pick-list fields plus
        // the two numeric fields, so 13 entries, plus the quantity when animals are ticked.
        ArrayList<Boolean> listErrosString = new ArrayList<>();
        // Every field is checked even after one fails, so each one gets its own `Util.required`
        // call.
        listErrosString.add(Util.required(ssIdSituacaoMoradiaCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdLocalizacaoCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdTipoImovelCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdTipoDomicilioCadastroDomiciliar));
        listErrosString.add(Util.required(numeroMoradoresCadastroDomiciliar));
        listErrosString.add(Util.required(numeroComodosCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdCondicaoPosseTerraCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdTipoAcessoDomicilioCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdTipoMaterialConstrucaoCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdAbastecimentoAguaCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdTratamentoAguaCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdFormaEscoamentoCadastroDomiciliar));
        listErrosString.add(Util.required(ssIdSaudeDestinoLixoCadastroDomiciliar));

        // Animal rules apply only when the box is ticked; otherwise neither the quantity nor the
        // list is required, and the list error label is left as it was.
        if (cbAnimalCadastroDomiciliar.isChecked()) {
            listErrosString.add(Util.required(quantidadeAnimaisCadastroDomiciliar));

            // Reads the list stored on the model, not the checkboxes, so it reflects the last
            // `setModels` run; the list must be non-null here because `size()` is called on it.
            if (activity.cadastroDomiciliar.getListaAnimais().size() == 0) {
                tvListaAnimaisCadastroDomiciliarErro.setVisibility(View.VISIBLE);
                // Moves focus to the animal checkbox, which is next to the list that needs a
                // selection.
                cbAnimalCadastroDomiciliar.setFocusable(true);
                cbAnimalCadastroDomiciliar.requestFocus();

                numeroCamposNaoPreenchidos++;
            } else {
                tvListaAnimaisCadastroDomiciliarErro.setVisibility(View.GONE);
            }
        }


        // Each false result adds one failure. Example: empty moradores and comodos fields with
        // everything else filled give a count of 2.
        for (Boolean b : listErrosString) {
            if (!b) {
                numeroCamposNaoPreenchidos++;
            }
        }

        // With any failure the method calls `CadastroDomiciliarCadastrarActivity.abreAbaInicial`
        // with 1 and returns false. With none it returns true and changes nothing else.
        if (numeroCamposNaoPreenchidos > 0) {
            CadastroDomiciliarCadastrarActivity.abreAbaInicial(1);
            return false;
        } else {
            return true;
        }
    }

}

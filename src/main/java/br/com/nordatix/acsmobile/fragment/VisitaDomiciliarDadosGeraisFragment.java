/*
 * Shows and edits the general-data tab of a home visit: the property type, outcome and SUS card
 * fields are filled only through searchable pick dialogs, and the rest are typed text plus a
 * checkbox. onCreateView finds the views and builds the dialogs. In A or V mode it then copies the
 * activity's shared visitaDomiciliar into the fields. The input views, the pick lists and the
 * public methods are static, so the activity can call setModels, validate and preencheCampos
 * without a fragment instance; these act on the views from the most recent onCreateView. Chosen
 * ids travel through the activity's idMap and idMapString: dialog clicks and preencheCampos write
 * them, and setModels reads them back into visitaDomiciliar.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.VisitaDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.service.AuxiliarService;
import br.com.nordatix.acsmobile.service.CadastroIndividualService;
import br.com.nordatix.acsmobile.utils.SpinnerList;
import br.com.nordatix.acsmobile.utils.SpinnerListCadastroIndividual;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;

public class VisitaDomiciliarDadosGeraisFragment extends Fragment {
    private static VisitaDomiciliarCadastrarActivity activity;

    TextInputLayout tipoImovelCadastroVisitaDomiciliarLayout;
    TextInputLayout visitaCompartilhadaCadastroVisitaDomiciliarLayout;
    TextInputLayout desfechoCadastroVisitaDomiciliarLayout;
    TextInputLayout numeroProntuarioCadastroVisitaDomiciliarLayout;
    TextInputLayout pesoCadastroVisitaDomiciliarLayout;
    TextInputLayout alturaCadastroVisitaDomiciliarLayout;
    TextInputLayout numeroCartaoSusCadastroVisitaDomiciliarLayout;
    TextInputLayout observacaoCadastroVisitaDomiciliarLayout;

    /**
     * Static so the static methods below can reach them. Each onCreateView replaces them, so they
     * always point at the latest inflated layout.
     */
    private static ClearableEditText ssTipoImovelCadastroVisitaDomiciliar;
    private static ClearableEditText ssDesfechoCadastroVisitaDomiciliar;
    private static EditText etNumeroProntuarioCadastroVisitaDomiciliar;
    private static EditText etPesoCadastroVisitaDomiciliar;
    private static EditText etAlturaCadastroVisitaDomiciliar;
    private static ClearableEditText ssNumeroCartaoSusCadastroVisitaDomiciliar;
    private static EditText etObservacaoCadastroVisitaDomiciliar;
    private static CheckBox cbVisitaCompartilhadaCadastroVisitaDomiciliar;

    /**
     * The lists are static because preencheCampos scans them to turn a stored id back into display
     * text. The dialogs built from them are only needed inside initializeAdapters.
     */
    static SpinnerList spinnerListTipoImovel;
    SpinnerDialog spinnerItemsTipoImovel;

    static SpinnerList spinnerListDesfecho;
    SpinnerDialog spinnerItemsDesfecho;

    static SpinnerListCadastroIndividual spinnerListNumeroCartaoSus;
    SpinnerDialog spinnerItemsNumeroCartaoSus;

    AuxiliarService auxiliarService = new AuxiliarService();
    CadastroIndividualService cadastroIndividualService = new CadastroIndividualService();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visita_domiciliar_dados_gerais, container, false);
        // Order matters: the adapters' listeners and Util.defineSpinner use the views found here,
        // and preencheCampos scans the lists built by initializeAdapters.
        initializeComponents(view);
        initializeAdapters();
        initializeCheckboxChecked();
        initializeListView();
        // Any other tagForm value leaves every field empty for a new entry.
        if (VisitaDomiciliarCadastrarActivity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (VisitaDomiciliarCadastrarActivity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }
        return view;
    }

    private void initializeComponents(View view) {
        tipoImovelCadastroVisitaDomiciliarLayout = view.findViewById(R.id.tipo_imovel_cadastro_visita_domiciliar_layout);
        visitaCompartilhadaCadastroVisitaDomiciliarLayout = view.findViewById(R.id.visita_compartilhada_cadastro_visita_domiciliar_layout);
        desfechoCadastroVisitaDomiciliarLayout = view.findViewById(R.id.desfecho_cadastro_visita_domiciliar_layout);
        numeroProntuarioCadastroVisitaDomiciliarLayout = view.findViewById(R.id.numero_prontuario_cadastro_visita_domiciliar_layout);
        pesoCadastroVisitaDomiciliarLayout = view.findViewById(R.id.peso_cadastro_visita_domiciliar_layout);
        alturaCadastroVisitaDomiciliarLayout = view.findViewById(R.id.altura_cadastro_visita_domiciliar_layout);
        numeroCartaoSusCadastroVisitaDomiciliarLayout = view.findViewById(R.id.numero_cartao_sus_cadastro_visita_domiciliar_layout);
        observacaoCadastroVisitaDomiciliarLayout = view.findViewById(R.id.observacao_cadastro_visita_domiciliar_layout);

        ssTipoImovelCadastroVisitaDomiciliar = view.findViewById(R.id.ss_tipo_imovel_cadastro_visita_domiciliar);
        // A null key listener blocks keyboard input, so the text changes only through the pick
        // dialog listener or preencheCampos.
        ssTipoImovelCadastroVisitaDomiciliar.setKeyListener(null);
        ssTipoImovelCadastroVisitaDomiciliar.setIdField(VisitaDomiciliarCadastrarActivity.idMap, "idTipoImovel");

        ssDesfechoCadastroVisitaDomiciliar = view.findViewById(R.id.ss_desfecho_cadastro_visita_domiciliar);
        ssDesfechoCadastroVisitaDomiciliar.setKeyListener(null);
        ssDesfechoCadastroVisitaDomiciliar.setIdField(VisitaDomiciliarCadastrarActivity.idMap, "idDesfecho");

        ssNumeroCartaoSusCadastroVisitaDomiciliar = view.findViewById(R.id.ss_numero_cartao_sus_cadastro_visita_domiciliar);
        ssNumeroCartaoSusCadastroVisitaDomiciliar.setKeyListener(null);
        // This field is tied to two keys of the string map, both written together by its dialog
        // listener below.
        ssNumeroCartaoSusCadastroVisitaDomiciliar.setIdField(VisitaDomiciliarCadastrarActivity.idMapString, new String[]{"idCadastroIndividual", "idNumeroCartaoSus"});

        etNumeroProntuarioCadastroVisitaDomiciliar = view.findViewById(R.id.et_numero_prontuario_cadastro_visita_domiciliar);
        etPesoCadastroVisitaDomiciliar = view.findViewById(R.id.et_peso_cadastro_visita_domiciliar);
        etAlturaCadastroVisitaDomiciliar = view.findViewById(R.id.et_altura_cadastro_visita_domiciliar);
        etObservacaoCadastroVisitaDomiciliar = view.findViewById(R.id.et_observacao_cadastro_visita_domiciliar);

        cbVisitaCompartilhadaCadastroVisitaDomiciliar = view.findViewById(R.id.cb_visita_compartilhada_cadastro_visita_domiciliar);
    }
    private void initializeAdapters() {
        // The click listener must be bound before the dialog can be opened, or a pick would update
        // neither the map nor the field.
        spinnerListTipoImovel = auxiliarService.createSpinner(33, "Selecione o Tipo de Imóvel", getActivity());
        spinnerItemsTipoImovel = spinnerListTipoImovel.getSpinner();
        spinnerItemsTipoImovel.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // The clicked position is used as an index into the same list the dialog was built
                // from, and that item's id is stored under the key registered with setIdField.
                VisitaDomiciliarCadastrarActivity.idMap.put("idTipoImovel", spinnerListTipoImovel.getListaAuxiliar().get(position).getId());
                ssTipoImovelCadastroVisitaDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssTipoImovelCadastroVisitaDomiciliar, spinnerItemsTipoImovel);

        spinnerListDesfecho = auxiliarService.createSpinner(9, "Selecione o Desfecho", getActivity());
        spinnerItemsDesfecho = spinnerListDesfecho.getSpinner();
        spinnerItemsDesfecho.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                VisitaDomiciliarCadastrarActivity.idMap.put("idDesfecho", spinnerListDesfecho.getListaAuxiliar().get(position).getId());
                ssDesfechoCadastroVisitaDomiciliar.setText(item);
            }
        });
        Util.defineSpinner(ssDesfechoCadastroVisitaDomiciliar, spinnerItemsDesfecho);

        spinnerListNumeroCartaoSus = cadastroIndividualService.createSpinner("Selecione o Cadastro", getActivity(), 1);
        spinnerItemsNumeroCartaoSus = spinnerListNumeroCartaoSus.getSpinner();
        spinnerItemsNumeroCartaoSus.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Both the card number and the individual record id are stored. The field then
                // shows the number read back from the map, not the item label the dialog passed
                // in.
                VisitaDomiciliarCadastrarActivity.idMapString.put("idNumeroCartaoSus", spinnerListNumeroCartaoSus.getLista().get(position).getNumeroCartaoSus());
                VisitaDomiciliarCadastrarActivity.idMapString.put("idCadastroIndividual", spinnerListNumeroCartaoSus.getLista().get(position).getId());
                ssNumeroCartaoSusCadastroVisitaDomiciliar.setText(VisitaDomiciliarCadastrarActivity.idMapString.get("idNumeroCartaoSus"));
            }
        });
        Util.defineSpinner(ssNumeroCartaoSusCadastroVisitaDomiciliar, spinnerItemsNumeroCartaoSus);
    }

    private void initializeListView() {

    }
    private void initializeCheckboxChecked() {
    }

    public static void setModels() {
        // This needs idTipoImovel and idDesfecho to be present in idMap, which the activity's
        // onCreate puts there. An absent key makes intValue() throw NullPointerException.
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setIdTipoImovel(VisitaDomiciliarCadastrarActivity.idMap.get("idTipoImovel").intValue());
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setIdDesfecho(VisitaDomiciliarCadastrarActivity.idMap.get("idDesfecho").intValue());
        // The checkbox is stored as an int flag: checked gives 1, unchecked gives 0.
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setVisitaCompartilhada(cbVisitaCompartilhadaCadastroVisitaDomiciliar.isChecked() ? 1 : 0);
        // Blank or whitespace-only text skips the setter, so visitaDomiciliar keeps whatever value
        // it already had. Non-blank text is stored untrimmed.
        if (!etNumeroProntuarioCadastroVisitaDomiciliar.getText().toString().trim().equals(""))
            VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setNumeroProntuario(etNumeroProntuarioCadastroVisitaDomiciliar.getText().toString());
        if (!etPesoCadastroVisitaDomiciliar.getText().toString().trim().equals(""))
            VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setPeso(Float.valueOf(etPesoCadastroVisitaDomiciliar.getText().toString()));
        if (!etAlturaCadastroVisitaDomiciliar.getText().toString().trim().equals(""))
            VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setAltura(Float.valueOf(etAlturaCadastroVisitaDomiciliar.getText().toString()));
        // If no card was ever picked or loaded, the map lookup returns null and null is passed on.
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setNumeroCartaoSus(VisitaDomiciliarCadastrarActivity.idMapString.get("idNumeroCartaoSus"));
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setIdCadastroIndividual(VisitaDomiciliarCadastrarActivity.idMapString.get("idCadastroIndividual"));
        // Unlike the fields above, the observation is always copied, even when empty.
        VisitaDomiciliarCadastrarActivity.visitaDomiciliar.setObservacao(etObservacaoCadastroVisitaDomiciliar.getText().toString());
    }
    public static void preencheCampos(TagForm tagForm) {
        // The stored id is written into the map first, so a later setModels without a new pick
        // saves the same id back.
        VisitaDomiciliarCadastrarActivity.idMap.put("idTipoImovel", VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getIdTipoImovel());
        // A linear scan over the pick list. If no item has the id, the field text is left as it
        // was; if several match, the last one wins.
        for (ModelAuxiliar modelAuxiliar: spinnerListTipoImovel.getListaAuxiliar())
            if (modelAuxiliar.getId() == VisitaDomiciliarCadastrarActivity.idMap.get("idTipoImovel").intValue())
                ssTipoImovelCadastroVisitaDomiciliar.setText(modelAuxiliar.getDescricao());

        VisitaDomiciliarCadastrarActivity.idMap.put("idDesfecho", VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getIdDesfecho());
        for (ModelAuxiliar modelAuxiliar: spinnerListDesfecho.getListaAuxiliar())
            if (modelAuxiliar.getId() == VisitaDomiciliarCadastrarActivity.idMap.get("idDesfecho").intValue())
                ssDesfechoCadastroVisitaDomiciliar.setText(modelAuxiliar.getDescricao());

        // This comparison is between Strings with equals, and the list item's id is trimmed first.
        // A null id in the map matches nothing.
        VisitaDomiciliarCadastrarActivity.idMapString.put("idCadastroIndividual", VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getIdCadastroIndividual());
        for (CadastroIndividual cadastroIndividual: spinnerListNumeroCartaoSus.getLista())
            if (cadastroIndividual.getId().trim().equals(VisitaDomiciliarCadastrarActivity.idMapString.get("idCadastroIndividual")))
                ssNumeroCartaoSusCadastroVisitaDomiciliar.setText(cadastroIndividual.getNumeroCartaoSus());

        // Reverses setModels: only the value 1 checks the box.
        cbVisitaCompartilhadaCadastroVisitaDomiciliar.setChecked(VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getVisitaCompartilhada() == 1);
        etNumeroProntuarioCadastroVisitaDomiciliar.setText(String.valueOf(VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getNumeroProntuario()).toString());
        // String.valueOf turns the stored number into text; a peso of 70.5f shows as "70.5".
        etPesoCadastroVisitaDomiciliar.setText(String.valueOf(VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getPeso()).toString());
        etAlturaCadastroVisitaDomiciliar.setText(String.valueOf(VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getAltura()).toString());
        // Both card keys are refreshed from the record, so they stay paired even though no dialog
        // click happened.
        VisitaDomiciliarCadastrarActivity.idMapString.put("idNumeroCartaoSus", VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getNumeroCartaoSus());
        VisitaDomiciliarCadastrarActivity.idMapString.put("idCadastroIndividual", VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getIdCadastroIndividual());
        etObservacaoCadastroVisitaDomiciliar.setText(VisitaDomiciliarCadastrarActivity.visitaDomiciliar.getObservacao());

        // In view mode the fields are read-only
        if (tagForm == TagForm.V) {
            ssTipoImovelCadastroVisitaDomiciliar.setEnabled(false);
            ssDesfechoCadastroVisitaDomiciliar.setEnabled(false);
            ssNumeroCartaoSusCadastroVisitaDomiciliar.setEnabled(false);
            cbVisitaCompartilhadaCadastroVisitaDomiciliar.setEnabled(false);
            etNumeroProntuarioCadastroVisitaDomiciliar.setEnabled(false);
            etPesoCadastroVisitaDomiciliar.setEnabled(false);
            etAlturaCadastroVisitaDomiciliar.setEnabled(false);
            etObservacaoCadastroVisitaDomiciliar.setEnabled(false);
        }
    }
    public static boolean validate () {
        // Each entry is true when Util.required accepted that field. All six calls run before
        // counting, so no check is skipped after an earlier failure. Observation and the checkbox
        // are not checked.
        ArrayList<Boolean> tempArrayInvalidObject = new ArrayList<>();
        tempArrayInvalidObject.add(Util.required(ssTipoImovelCadastroVisitaDomiciliar));
        tempArrayInvalidObject.add(Util.required(ssDesfechoCadastroVisitaDomiciliar));
        tempArrayInvalidObject.add(Util.required(etNumeroProntuarioCadastroVisitaDomiciliar));
        tempArrayInvalidObject.add(Util.required(etPesoCadastroVisitaDomiciliar));
        tempArrayInvalidObject.add(Util.required(etAlturaCadastroVisitaDomiciliar));
        tempArrayInvalidObject.add(Util.required(ssNumeroCartaoSusCadastroVisitaDomiciliar));
        // Example: with the outcome and the weight left empty, two entries are false, invalidCount
        // ends at 2, and the method returns false.
        int invalidCount = 0;
        for (Boolean aux: tempArrayInvalidObject)
            if (!aux)
                invalidCount++;
        if (invalidCount > 0) {
            // On any failure the activity is asked to switch to tab 0, the tab holding these
            // fields, before false is returned.
            VisitaDomiciliarCadastrarActivity.abreAbaInicial(0);
            return false;
        }
        return true;
    }
}

/*
 * Edits the location part of the household record: neighbourhood and street are picked from
 * searchable dialogs, alongside number, complement and two masked phone fields. The views sit in
 * static fields, so the static setModels, validate and preencheCampos can run without an instance,
 * but only after onCreateView has filled those fields. The chosen neighbourhood and street ids are
 * kept in the activity's static idMapString under "idBairro" and "idLogradouro". The dialog
 * callbacks or preencheCampos write these ids, and setModels reads them. In modes A and V the
 * fields are filled from the record once the spinner lists exist.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.model.Logradouro;
import br.com.nordatix.acsmobile.service.BairroService;
import br.com.nordatix.acsmobile.service.LogradouroService;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.SpinnerListBairro;
import br.com.nordatix.acsmobile.utils.SpinnerListLogradouro;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;
import java.util.List;

public class CadastroDomiciliarLocalizacaoFragment extends Fragment {

    View view;

    TextInputLayout idBairroCadastroDomiciliarLayout;
    TextInputLayout idLogradouroCadastroDomiciliarLayout;
    TextInputLayout numeroCadastroDomiciliarLayout;
    TextInputLayout complementoCadastroDomiciliarLayout;
    TextInputLayout telefoneResidencialCadastroDomiciliarLayout;
    TextInputLayout telefoneReferencialCadastroDomiciliarLayout;


    private static ClearableEditText ssIdBairroCadastroDomiciliar;
    SpinnerDialog spinnerItemsBairro;
    ArrayList<String> items = new ArrayList<>();
    /**
     * Static so that preencheCampos can turn a stored id back into its description; the position
     * passed to the dialog callback indexes this object's getLista().
     */
    static SpinnerListBairro spinnerListBairro;

    private static ClearableEditText ssIdLogradouroCadastroDomiciliar;
    SpinnerDialog spinnerItemsLogradouro;
    static SpinnerListLogradouro spinnerListLogradouro;


    private static EditText numeroCadastroDomiciliar;
    private static EditText complementoCadastroDomiciliar;
    private static EditText telefoneResidencialCadastroDomiciliar;
    private static EditText telefoneReferencialCadastroDomiciliar;


    /**
     * setModels and preencheCampos read and write the household record through this reference.
     */
    private static CadastroDomiciliarCadastrarActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cadastro_domiciliar_localizacao,
                container, false);

        //Define spinners, buttons, etc
        initializeComponents(view);

        //Defines spinners and buttons adapters
        initializeAdapters();

        initializeCheckboxChecked();

        initializeListView();

        if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.A) {
            preencheCampos(TagForm.A);
        } else if (CadastroDomiciliarCadastrarActivity.tagForm == TagForm.V) {
            preencheCampos(TagForm.V);
        }

        return view;
    }

    private void initializeComponents(View v) {

        idBairroCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.id_bairro_cadastro_domiciliar_layout);
        idLogradouroCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.id_logradouro_cadastro_domiciliar_layout);
        numeroCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.numero_cadastro_domiciliar_layout);
        complementoCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.complemento_cadastro_domiciliar_layout);
        telefoneResidencialCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.telefone_residencial_cadastro_domiciliar_layout);
        telefoneReferencialCadastroDomiciliarLayout = (TextInputLayout) v.findViewById(R.id.telefone_referencial_cadastro_domiciliar_layout);

        ssIdBairroCadastroDomiciliar = (ClearableEditText) v.findViewById(R.id.ss_id_bairro_cadastro_domiciliar);
        // Clearing the key listener stops typed input, so the text changes only through the
        // dialog; the map and key passed to setIdField match those the callbacks write.
        ssIdBairroCadastroDomiciliar.setKeyListener(null);
        ssIdBairroCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMapString, "idBairro");
        ssIdLogradouroCadastroDomiciliar = (ClearableEditText) v.findViewById(R.id.ss_id_logradouro_cadastro_domiciliar);
        ssIdLogradouroCadastroDomiciliar.setKeyListener(null);
        ssIdLogradouroCadastroDomiciliar.setIdField(CadastroDomiciliarCadastrarActivity.idMapString, "idLogradouro");

        numeroCadastroDomiciliar = (EditText) v.findViewById(R.id.numero_cadastro_domiciliar);
        complementoCadastroDomiciliar = (EditText) v.findViewById(R.id.complemento_cadastro_domiciliar);
        telefoneResidencialCadastroDomiciliar = (EditText) v.findViewById(R.id.telefone_residencial_cadastro_domiciliar);
        telefoneReferencialCadastroDomiciliar = (EditText) v.findViewById(R.id.telefone_referencial_cadastro_domiciliar);


        // Both phone fields get the phone mask, which formats the text as it is typed.
        telefoneResidencialCadastroDomiciliar.addTextChangedListener(MaskWatcher.phone(telefoneResidencialCadastroDomiciliar));
        telefoneReferencialCadastroDomiciliar.addTextChangedListener(MaskWatcher.phone(telefoneReferencialCadastroDomiciliar));

    }

    private void initializeAdapters() {

        // Picking position 2 in this dialog stores getLista().get(2).getId() under "idBairro" and
        // shows the picked text, so the dialog's item order must match getLista().
        spinnerListBairro = new BairroService().createSpinner("Selecione o Bairro", getActivity());
        spinnerItemsBairro = spinnerListBairro.getSpinner();
        spinnerItemsBairro.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMapString.put("idBairro", spinnerListBairro.getLista().get(position).getId());
                ssIdBairroCadastroDomiciliar.setText(item);

            }
        });

        Util.defineSpinner(ssIdBairroCadastroDomiciliar, spinnerItemsBairro);

        // Same pattern for streets: the id of the picked Logradouro goes under "idLogradouro" and
        // the field shows the picked text.
        spinnerListLogradouro = new LogradouroService().createSpinner("Selecione a sua Rua", getActivity());
        spinnerItemsLogradouro = spinnerListLogradouro.getSpinner();
        spinnerItemsLogradouro.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                CadastroDomiciliarCadastrarActivity.idMapString.put("idLogradouro", spinnerListLogradouro.getLista().get(position).getId());
                ssIdLogradouroCadastroDomiciliar.setText(item);
            }
        });

        Util.defineSpinner(ssIdLogradouroCadastroDomiciliar, spinnerItemsLogradouro);

    }

    private void initializeCheckboxChecked() {

    }

    private void initializeListView() {

    }

    /**
     * Copies the four text fields into the record; neighbourhood and street are taken as ids from
     * idMapString, not from the visible text, and an absent key gives null.
     */
    public static void setModels() {

        activity.cadastroDomiciliar.setNumero(numeroCadastroDomiciliar.getText().toString());
        activity.cadastroDomiciliar.setComplemento(complementoCadastroDomiciliar.getText().toString());
        activity.cadastroDomiciliar.setTelefoneResidencial(telefoneResidencialCadastroDomiciliar.getText().toString());
        activity.cadastroDomiciliar.setTelefoneReferencial(telefoneReferencialCadastroDomiciliar.getText().toString());
        activity.cadastroDomiciliar.setIdBairro(CadastroDomiciliarCadastrarActivity.idMapString.get("idBairro"));
        activity.cadastroDomiciliar.setIdLogradouro(CadastroDomiciliarCadastrarActivity.idMapString.get("idLogradouro"));

    }

    /**
     * Every check runs rather than stopping at the first failure, so all three fields go through
     * Util.required; count holds the failures. For example, an empty number and no street give
     * count 2, abreAbaInicial(0) is called and false is returned. Complement and phones are
     * optional.
     */
    public static boolean validate() {

        List<Boolean> validacaoList = new ArrayList<>();
        int count = 0;

        validacaoList.add(Util.required(numeroCadastroDomiciliar));
        validacaoList.add(Util.required(ssIdBairroCadastroDomiciliar));
        validacaoList.add(Util.required(ssIdLogradouroCadastroDomiciliar));

        for (Boolean validacao : validacaoList) {
            if (!validacao) {
                count++;
            }
        }

        if (count > 0) {
            CadastroDomiciliarCadastrarActivity.abreAbaInicial(0);
            return false;
        } else {
            return true;
        }

    }

    public static void preencheCampos(TagForm tag) {

        // Number is set without a null check, while each of the three optional fields below is set
        // only when non-null, otherwise keeping its current text.
        numeroCadastroDomiciliar.setText(activity.cadastroDomiciliar.getNumero().toString());
        if ((activity.cadastroDomiciliar.getComplemento() != null)) {
            complementoCadastroDomiciliar.setText(activity.cadastroDomiciliar.getComplemento().toString());
        }
        if ((activity.cadastroDomiciliar.getTelefoneResidencial() != null)) {
            telefoneResidencialCadastroDomiciliar.setText(activity.cadastroDomiciliar.getTelefoneResidencial().toString());
        }
        if ((activity.cadastroDomiciliar.getTelefoneReferencial() != null)) {
            telefoneReferencialCadastroDomiciliar.setText(activity.cadastroDomiciliar.getTelefoneReferencial().toString());
        }

        // Putting the record's id into the map means setModels writes the same id back when the
        // user changes nothing. The loop scans the whole list, so the last matching Bairro sets
        // the text, and with no match the field keeps its old text.
        CadastroDomiciliarCadastrarActivity.idMapString.put("idBairro", activity.cadastroDomiciliar.getIdBairro());
        for (Bairro bairro : spinnerListBairro.getLista()) {
            if (bairro.getId().equals(CadastroDomiciliarCadastrarActivity.idMapString.get("idBairro")))
                ssIdBairroCadastroDomiciliar.setText(bairro.getDescricao());
        }

        // Same lookup for the street, keyed by "idLogradouro".
        CadastroDomiciliarCadastrarActivity.idMapString.put("idLogradouro", activity.cadastroDomiciliar.getIdLogradouro());
        for (Logradouro logradouro : spinnerListLogradouro.getLista()) {
            if (logradouro.getId().equals(CadastroDomiciliarCadastrarActivity.idMapString.get("idLogradouro")))
                ssIdLogradouroCadastroDomiciliar.setText(logradouro.getDescricao());
        }

        // In view mode V all six inputs are disabled; in mode A they keep whatever enabled state
        // they already have.
        if (tag == TagForm.V) {
            numeroCadastroDomiciliar.setEnabled(false);
            complementoCadastroDomiciliar.setEnabled(false);
            telefoneResidencialCadastroDomiciliar.setEnabled(false);
            telefoneReferencialCadastroDomiciliar.setEnabled(false);
            ssIdBairroCadastroDomiciliar.setEnabled(false);
            ssIdLogradouroCadastroDomiciliar.setEnabled(false);
        }

    }

}

/*
 * Edits the family part of a household record through views and pickers held in static fields. The
 * owning activity and the dependents fragment call validate, setModels, preencheCampos and
 * cleanFields without an instance. onCreateView binds the views, builds the citizen and family
 * income pickers, clears the fields and, in some form modes, fills them from the activity's shared
 * model. The chosen ids live in CadastroDomiciliarFamiliaFragment.idMap and idMapString, not in
 * the text fields, which only show names. The static methods act on the views from the most recent
 * onCreateView and need it to have run first.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarFamiliaCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.service.AuxiliarService;
import br.com.nordatix.acsmobile.service.CadastroIndividualService;
import br.com.nordatix.acsmobile.utils.MaskWatcher;
import br.com.nordatix.acsmobile.utils.SpinnerList;
import br.com.nordatix.acsmobile.utils.SpinnerListCadastroIndividual;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;

public class CadastroDomiciliarFamiliaCadastrarFragment extends Fragment {

    /**
     * Static so the static methods can reach the widgets; each new onCreateView replaces them.
     */
    private static ClearableEditText ssRendaFamiliarCadastroVisitaDomiciliar;
    private static ClearableEditText ssVinculoCidadaoCadastroVisitaDomiciliar;

    private static EditText numeroProntuarioFamiliar;
    private static EditText numeroMembrosFamilia;
    private static EditText resideDesde;
    private static CheckBox cbMudouCadastroDomiciliarFamilia;

    SpinnerDialog spinnerItemsRendaFamiliar;
    SpinnerDialog spinnerItemsVinculoCidadao;

    static SpinnerListCadastroIndividual spinnerListVinculoCidadao;
    static SpinnerList spinnerListRendaFamiliar;

    /**
     * Holds the full name of the last citizen picked in the picker.
     */
    static public String vinculoCidadao = "";
    static private CadastroDomiciliarFamiliaCadastrarFragment activity;

    CadastroIndividualService cadastroIndividualService = new CadastroIndividualService();
    AuxiliarService auxiliarService = new AuxiliarService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cadastro_domiciliar_familia_cadastrar, container, false);

        // Only for TagForm.I is the activity's shared model replaced with a new empty one; for the
        // other tags the existing model is kept, and for V or A it is copied into the fields.
        if(CadastroDomiciliarFamiliaCadastrarActivity.tagForm == TagForm.I){
            CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia = new CadastroDomiciliarFamilia();
        }

        // The order matters: the pickers reference the bound views, cleanFields must run before
        // preencheCampos or it would wipe the restored values, and preencheCampos needs the picker
        // lists to turn stored ids into display text.
        initializeComponents(view);
        inicializeAdapters();
        cleanFields();
        if(CadastroDomiciliarFamiliaCadastrarActivity.tagForm == TagForm.V || CadastroDomiciliarFamiliaCadastrarActivity.tagForm == TagForm.A){
            preencheCampos();
        }
        return view;
    }

    /**********************************************************************************************************
     * Inicializa os componentes que serão utilizados no fragmento.
     * @param view - view relacionada ao fragmento atual.
     *********************************************************************************************************/
    private void initializeComponents(View view) {
        numeroProntuarioFamiliar = (EditText) view.findViewById(R.id.numero_prontuario_familiar_cadastro_domiciliar_familia);
        ssVinculoCidadaoCadastroVisitaDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_vinculo_cidadao_cadastro_domiciliar_familia);
        // Removing the key listener stops typing, so these fields change only through the picker
        // dialogs.
        ssVinculoCidadaoCadastroVisitaDomiciliar.setKeyListener(null);
        ssVinculoCidadaoCadastroVisitaDomiciliar.setIdField(CadastroDomiciliarFamiliaFragment.idMapString, "idCadastroIndividual");
        ssRendaFamiliarCadastroVisitaDomiciliar = (ClearableEditText) view.findViewById(R.id.ss_renda_familiar_cadastro_domiciliar_familia);
        ssRendaFamiliarCadastroVisitaDomiciliar.setKeyListener(null);
        ssRendaFamiliarCadastroVisitaDomiciliar.setIdField(CadastroDomiciliarFamiliaFragment.idMap, "idRendaFamiliar");
        numeroMembrosFamilia = (EditText) view.findViewById(R.id.numero_membro_cadastro_domiciliar_familia);
        resideDesde = (EditText) view.findViewById(R.id.reside_desde_cadastro_domiciliar_familia);
        // The mask formats the typed text as a date as the user types.
        resideDesde.addTextChangedListener(MaskWatcher.dateFormat(resideDesde));
        cbMudouCadastroDomiciliarFamilia = (CheckBox) view.findViewById(R.id.checkbox_mudou_cadastro_domiciliar_familia);
    }

    /**********************************************************************************************************
     * Valida todos os campos do fragmento atual.
     * @return boolean
     *********************************************************************************************************/
    public static boolean validate() {
        // Counts failures instead of returning at the first one. All three required checks and the
        // date check always run, so every field is checked. An empty record number plus a bad date
        // give mistake = 2, which returns false; only zero returns true.
        int mistake = 0;

        ArrayList<Boolean> validates = new ArrayList<Boolean>();

        validates.add(Util.required(numeroProntuarioFamiliar));
        validates.add(Util.required(numeroMembrosFamilia));
        validates.add(Util.required(resideDesde));
        if(!MaskWatcher.validateDate(resideDesde)){
            mistake ++ ;
        }

        for (Boolean validate : validates) {
            if (!validate.booleanValue()) {
                mistake++;
            }
        }
        return mistake > 0 ? false : true;
    }

    /**********************************************************************************************************
     * Preenche o modelo com todos os dados do fragmento atual.
     *********************************************************************************************************/
    public static void setModels() {
        // An exception from any setter, for example a NumberFormatException from parseInt on
        // non-numeric text, is caught and logged. It also skips the setters after it, so the model
        // can be left partly updated.
        try {
            CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setNumeroProntuarioFamiliar(numeroProntuarioFamiliar.getText().toString());
            CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setIdRendaFamiliar(CadastroDomiciliarFamiliaFragment.idMap.get("idRendaFamiliar").intValue());
            // An empty member count leaves the model's previous number unchanged instead of
            // failing in parseInt.
            if(!numeroMembrosFamilia.getText().toString().equals(""))
                CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setNumeroDeMembros(Integer.parseInt(numeroMembrosFamilia.getText().toString()));
            if(resideDesde != null){
                CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setResideDesde(Util.stringToDate(resideDesde.getText().toString()));
            }
            // The checkbox is stored as an int: checked gives 1, unchecked gives 0.
            CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setMudou(cbMudouCadastroDomiciliarFamilia.isChecked() ? 1 : 0);
            // The citizen id comes from the shared map that the picker fills, not from the text
            // shown in the field.
            CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.setIdCadastroIndividual(CadastroDomiciliarFamiliaFragment.idMapString.get("idCadastroIndividual"));
        }catch (Exception ex){
            Log.e("SetModel", "ERRO");
        }
    }

    /**********************************************************************************************************
     * Preenche os campos do fragmento atual com os dados do model utilizado no fragmento.
     * Obs.: Utilizado somente nas telas de visualizar e alterar
     *********************************************************************************************************/
    public static void preencheCampos() {
        // Puts the model's ids back into the shared maps first, so a later setModels writes the
        // same ids back even if the user picks nothing.
        numeroProntuarioFamiliar.setText(CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getNumeroProntuarioFamiliar());
        CadastroDomiciliarFamiliaFragment.idMapString.put("idCadastroIndividual", CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getIdCadastroIndividual());
        for(CadastroIndividual cadastroIndividual : spinnerListVinculoCidadao.getLista()){
            // Matches the stored id against each list id, trimmed first. If nothing matches, the
            // field stays empty from cleanFields; if several match, the last one wins.
            if(cadastroIndividual.getId().trim().equals(CadastroDomiciliarFamiliaFragment.idMapString.get("idCadastroIndividual"))){
                ssVinculoCidadaoCadastroVisitaDomiciliar.setText(cadastroIndividual.getNomeCompleto());
            }
        }
        CadastroDomiciliarFamiliaFragment.idMap.put("idRendaFamiliar", CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getIdRendaFamiliar());
        for(ModelAuxiliar auxiliar : spinnerListRendaFamiliar.getListaAuxiliar()){
            // Income ids are compared as ints, so the stored value is unboxed before the
            // comparison.
            if(auxiliar.getId() == CadastroDomiciliarFamiliaFragment.idMap.get("idRendaFamiliar").intValue()){
                ssRendaFamiliarCadastroVisitaDomiciliar.setText(auxiliar.getDescricao());
            }
        }
        // The income field is disabled whenever this method runs, while the other fields are
        // disabled only for TagForm.V.
        ssRendaFamiliarCadastroVisitaDomiciliar.setEnabled(false);
        numeroMembrosFamilia.setText(String.valueOf(CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getNumeroDeMembros()));
        resideDesde.setText(Util.formataData(CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getResideDesde()));
        // Only a stored value of 1 checks the box; any other value leaves it unchecked.
        cbMudouCadastroDomiciliarFamilia.setChecked(CadastroDomiciliarFamiliaCadastrarActivity.cadastroDomiciliarFamilia.getMudou() == 1 ? true : false);
        if(CadastroDomiciliarFamiliaCadastrarActivity.tagForm == TagForm.V){
            numeroProntuarioFamiliar.setEnabled(false);
            ssVinculoCidadaoCadastroVisitaDomiciliar.setEnabled(false);
            numeroMembrosFamilia.setEnabled(false);
            resideDesde.setEnabled(false);
            cbMudouCadastroDomiciliarFamilia.setEnabled(false);
        }
    }

    /**********************************************************************************************************
     * Inicializa todos os adapters(SpinnerListCadastroIndividual, SpinnerList) e os spinners dos
     * fragmentos atual.
     *********************************************************************************************************/
    private void inicializeAdapters() {
        // The list is kept static so that preencheCampos and the selection listener can map picker
        // positions and stored ids to records.
        spinnerListVinculoCidadao = cadastroIndividualService.createSpinner("Selecione o Cadastro", getActivity(), 2);
        spinnerItemsVinculoCidadao = spinnerListVinculoCidadao.getSpinner();
        spinnerItemsVinculoCidadao.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // The position indexes the same list the picker shows. The id is stored before the
                // dependents reload, because that reload looks up dependents by this id.
                vinculoCidadao = spinnerListVinculoCidadao.getLista().get(position).getNomeCompleto();
                CadastroDomiciliarFamiliaFragment.idMapString.put("idCadastroIndividual", spinnerListVinculoCidadao.getLista().get(position).getId());
                ssVinculoCidadaoCadastroVisitaDomiciliar.setText(vinculoCidadao);
                // The reload first runs setModels, so the other field values are also copied into
                // the model at this point.
                CadastroDomiciliarFamiliaDependentesFragment.inicializeAdapters();
            }
        });
        Util.defineSpinner(ssVinculoCidadaoCadastroVisitaDomiciliar, spinnerItemsVinculoCidadao);

        spinnerListRendaFamiliar = auxiliarService.createSpinner(24, "Selecione a Renda Familiar", getActivity());
        spinnerItemsRendaFamiliar = spinnerListRendaFamiliar.getSpinner();
        spinnerItemsRendaFamiliar.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Only the id goes into the shared map; the description shown in the field is for
                // display only.
                CadastroDomiciliarFamiliaFragment.idMap.put("idRendaFamiliar", spinnerListRendaFamiliar.getListaAuxiliar().get(position).getId());
                ssRendaFamiliarCadastroVisitaDomiciliar.setText(spinnerListRendaFamiliar.getListaAuxiliar().get(position).getDescricao());
            }
        });
        Util.defineSpinner(ssRendaFamiliarCadastroVisitaDomiciliar, spinnerItemsRendaFamiliar);
    }

    /**********************************************************************************************************
     * Limpa todos os campos do fragmento atual.
     *********************************************************************************************************/
    public static void cleanFields() {
        // Resets only the widgets; the ids in the shared maps keep their previous values.
        numeroProntuarioFamiliar.setText("");
        ssVinculoCidadaoCadastroVisitaDomiciliar.setText("");
        ssRendaFamiliarCadastroVisitaDomiciliar.setText("");
        numeroMembrosFamilia.setText("");
        resideDesde.setText("");
        cbMudouCadastroDomiciliarFamilia.setChecked(false);
    }
}

/*
 * Shows the visit-reason step of a home-visit form as a set of checkboxes and stores each checked
 * reason as an integer id in the shared static set idsMotivos. onCreateView inflates the layout,
 * binds the views and attaches one listener per checkbox that adds or removes its id. For TagForm
 * A or V it then checks the boxes from the set, and for V it also disables them all. The static
 * setModels rebuilds activity.listaVisitaDomiciliarMotivoVisita from the set, and the static
 * validate reads that list, so setModels has to run before validate for the check to reflect the
 * current boxes. The static methods reach the views and the activity through static fields, which
 * a prior onCreateView and the activity field must have filled.
 */
package br.com.nordatix.acsmobile.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.VisitaDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.VisitaDomiciliarMotivoVisita;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The checkbox references, the activity and the selection set are all static, so every instance of
 * this fragment shares them. A second onCreateView replaces the checkbox references with those of
 * the new view, while idsMotivos keeps whatever ids it already held.
 */
public class VisitaDomiciliarMotivoVisitaFragment extends Fragment {

    /**
     * Owning activity, used by onCreateView, setModels and validate for tagForm, the record list,
     * the visit, currentTime and abreAbaInicial. It must refer to the activity before any of these
     * run; with null, each of them throws NullPointerException.
     */
    private static VisitaDomiciliarCadastrarActivity activity;

    /**
     * Wrapper layouts around each option, fetched by resource id in initializeComponents in the
     * same order as the checkboxes below.
     */
    TextInputLayout atualizacaoCadastroVisitaDomiciliarLayout;
    TextInputLayout consultaCadastroVisitaDomiciliarLayout;
    TextInputLayout exameCadastroVisitaDomiciliarLayout;
    TextInputLayout vacinaCadastroVisitaDomiciliarLayout;
    TextInputLayout gestanteCadastroVisitaDomiciliarLayout;
    TextInputLayout puerperaCadastroVisitaDomiciliarLayout;
    TextInputLayout recemNascidoCadastroVisitaDomiciliarLayout;
    TextInputLayout criancaCadastroVisitaDomiciliarLayout;
    TextInputLayout desnutricaoCadastroVisitaDomiciliarLayout;
    TextInputLayout deficienciaCadastroVisitaDomiciliarLayout;
    TextInputLayout hipertensaoCadastroVisitaDomiciliarLayout;
    TextInputLayout diabetesCadastroVisitaDomiciliarLayout;
    TextInputLayout asmaCadastroVisitaDomiciliarLayout;
    TextInputLayout enfisemaCadastroVisitaDomiciliarLayout;
    TextInputLayout cancerCadastroVisitaDomiciliarLayout;
    TextInputLayout cronicasCadastroVisitaDomiciliarLayout;
    TextInputLayout hanceniaseCadastroVisitaDomiciliarLayout;
    TextInputLayout tuberculoseCadastroVisitaDomiciliarLayout;
    TextInputLayout acamadosCadastroVisitaDomiciliarLayout;
    TextInputLayout socialCadastroVisitaDomiciliarLayout;
    TextInputLayout bolsaFamiliaCadastroVisitaDomiciliarLayout;
    TextInputLayout saudeMentalCadastroVisitaDomiciliarLayout;
    TextInputLayout alcoolCadastroVisitaDomiciliarLayout;
    TextInputLayout drogasCadastroVisitaDomiciliarLayout;
    TextInputLayout internacaoCadastroVisitaDomiciliarLayout;
    TextInputLayout campanhaSaudeCadastroVisitaDomiciliarLayout;
    TextInputLayout outrosCadastroVisitaDomiciliarLayout;
    TextInputLayout periodicaCadastroVisitaDomiciliarLayout;
    TextInputLayout bolsaFamiliaSegundoCadastroVisitaDomiciliarLayout;
    TextInputLayout prevencaoCadastroVisitaDomiciliarLayout;
    TextInputLayout respiratoriaCadastroVisitaDomiciliarLayout;
    TextInputLayout tabagistaCadastroVisitaDomiciliarLayout;
    TextInputLayout educativaCadastroVisitaDomiciliarLayout;
    TextInputLayout focoCadastroVisitaDomiciliarLayout;
    TextInputLayout mecanicaCadastroVisitaDomiciliarLayout;
    TextInputLayout focalCadastroVisitaDomiciliarLayout;
    
    
    /**
     * One checkbox per visit reason. Because the references are static, they point at the widgets
     * of the most recently created view, and that view is where the static preencheCampos writes;
     * before the first onCreateView they are null. Each box maps to one fixed integer id, which is
     * set in initializeCheckboxChecked and read back in preencheCampos. Both places must use the
     * same number for a box, or a saved reason will reappear under a different box.
     */
    static CheckBox cbAtualizacaoCadastroVisitaDomiciliar;
    static CheckBox cbConsultaCadastroVisitaDomiciliar;
    static CheckBox cbExameCadastroVisitaDomiciliar;
    static CheckBox cbVacinaCadastroVisitaDomiciliar;
    static CheckBox cbGestanteCadastroVisitaDomiciliar;
    static CheckBox cbPuerperaCadastroVisitaDomiciliar;
    static CheckBox cbRecemNascidoCadastroVisitaDomiciliar;
    static CheckBox cbCriancaCadastroVisitaDomiciliar;
    static CheckBox cbDesnutricaoCadastroVisitaDomiciliar;
    static CheckBox cbDeficienciaCadastroVisitaDomiciliar;
    static CheckBox cbHipertensaoCadastroVisitaDomiciliar;
    static CheckBox cbDiabetesCadastroVisitaDomiciliar;
    static CheckBox cbAsmaCadastroVisitaDomiciliar;
    static CheckBox cbEnfisemaCadastroVisitaDomiciliar;
    static CheckBox cbCancerCadastroVisitaDomiciliar;
    static CheckBox cbCronicasCadastroVisitaDomiciliar;
    static CheckBox cbHanceniaseCadastroVisitaDomiciliar;
    static CheckBox cbTuberculoseCadastroVisitaDomiciliar;
    static CheckBox cbAcamadosCadastroVisitaDomiciliar;
    static CheckBox cbSocialCadastroVisitaDomiciliar;
    static CheckBox cbBolsaFamiliaCadastroVisitaDomiciliar;
    static CheckBox cbSaudeMentalCadastroVisitaDomiciliar;
    static CheckBox cbAlcoolCadastroVisitaDomiciliar;
    static CheckBox cbDrogasCadastroVisitaDomiciliar;
    static CheckBox cbInternacaoCadastroVisitaDomiciliar;
    static CheckBox cbCampanhaSaudeCadastroVisitaDomiciliar;
    static CheckBox cbOutrosCadastroVisitaDomiciliar;
    static CheckBox cbPeriodicaCadastroVisitaDomiciliar;
    static CheckBox cbBolsaFamiliaSegundoCadastroVisitaDomiciliar;
    static CheckBox cbPrevencaoCadastroVisitaDomiciliar;
    static CheckBox cbRespiratoriaCadastroVisitaDomiciliar;
    static CheckBox cbTabagistaCadastroVisitaDomiciliar;
    static CheckBox cbEducativaCadastroVisitaDomiciliar;
    static CheckBox cbFocoCadastroVisitaDomiciliar;
    static CheckBox cbMecanicaCadastroVisitaDomiciliar;
    static CheckBox cbFocalCadastroVisitaDomiciliar;
    

    /**
     * Ids of the checked reasons, and the only source setModels reads. As a HashSet it holds each
     * id at most once, so checking a box again or refilling it from preencheCampos adds no
     * duplicate, and removing an absent id does nothing. It is static and never cleared in this
     * class, so ids outlive a fragment instance. The mapping covers 1 to 25 and 27 to 37. No box
     * here uses 26, so a 26 placed in the set would still become a record in setModels without any
     * box showing it.
     */
    public static Set<Integer> idsMotivos = new HashSet<>();

    /**
     * Empty public no-argument constructor, which the Android framework needs in order to recreate
     * the fragment after a configuration change or a process restore.
     */
    public VisitaDomiciliarMotivoVisitaFragment() {

    }

    /**
     * Builds the step's view and brings it into line with the shared state, in this order:
     * binding, listeners, the one-time tab opening, then the fill for A or V. It returns the
     * inflated root for the fragment manager to place in container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false because the fragment manager attaches the
        // returned view to container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_visita_domiciliar_motivo_visita, container, false);

        // The order matters. The views must be bound before listeners are set on them, and the
        // listeners must be in place before preencheCampos calls setChecked, so every change it
        // makes also passes through a listener. preencheCampos checks a box exactly when its id is
        // already in idsMotivos, so that listener only re-adds an id that is present or removes
        // one that is absent, and the set stays unchanged.
        initializeComponents(view);
        initializeAdapters();
        initializeCheckboxChecked();
        initializeListView();

        // abreAba is a static flag on the activity. The first time this view is built while the
        // flag is false, the activity is told to open tab index 0 and the flag is raised, so later
        // rebuilds of this view skip the call until something resets the flag.
        if (!VisitaDomiciliarCadastrarActivity.abreAba) {
            // This and the abreAbaInicial(1) call in validate both go through the same activity
            // method, each passing a tab index.
            activity.abreAbaInicial(0);
            VisitaDomiciliarCadastrarActivity.abreAba = true;
        }

        // Only the A and V tags restore the boxes from idsMotivos. For any other tag the boxes
        // keep the state they have in the layout, even if the set already holds ids. The set is
        // not cleared in that case either, so setModels would still emit those ids.
        if(activity.tagForm == TagForm.A){
            preencheCampos(TagForm.A);
        } else if(activity.tagForm == TagForm.V){
            // V gets the same fill as A, and preencheCampos then also disables every box.
            preencheCampos(TagForm.V);
        }

        return view;
    }

    /**
     * Looks up every wrapper layout and checkbox by resource id in the freshly inflated view and
     * stores them in the fields. findViewById returns null when an id is not present in this
     * layout, so a missing checkbox shows up later as a NullPointerException when
     * initializeCheckboxChecked attaches its listener.
     */
    private void initializeComponents(View view) {
        atualizacaoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.atualizacao_cadastro_visita_domiciliar_layout);
        consultaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.consulta_cadastro_visita_domiciliar_layout);
        exameCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.exame_cadastro_visita_domiciliar_layout);
        vacinaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.vacina_cadastro_visita_domiciliar_layout);
        gestanteCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.gestante_cadastro_visita_domiciliar_layout);
        puerperaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.puerpera_cadastro_visita_domiciliar_layout);
        recemNascidoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.recem_nascido_cadastro_visita_domiciliar_layout);
        criancaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.crianca_cadastro_visita_domiciliar_layout);
        desnutricaoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.desnutricao_cadastro_visita_domiciliar_layout);
        deficienciaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.deficiencia_cadastro_visita_domiciliar_layout);
        hipertensaoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.hipertensao_cadastro_visita_domiciliar_layout);
        diabetesCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.diabetes_cadastro_visita_domiciliar_layout);
        asmaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.asma_cadastro_visita_domiciliar_layout);
        enfisemaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.enfisema_cadastro_visita_domiciliar_layout);
        cancerCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.cancer_cadastro_visita_domiciliar_layout);
        cronicasCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.cronicas_cadastro_visita_domiciliar_layout);
        hanceniaseCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.hanceniase_cadastro_visita_domiciliar_layout);
        tuberculoseCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.tuberculose_cadastro_visita_domiciliar_layout);
        acamadosCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.acamados_cadastro_visita_domiciliar_layout);
        socialCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.social_cadastro_visita_domiciliar_layout);
        bolsaFamiliaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.bolsa_familia_cadastro_visita_domiciliar_layout);
        saudeMentalCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.saude_mental_cadastro_visita_domiciliar_layout);
        alcoolCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.alcool_cadastro_visita_domiciliar_layout);
        drogasCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.drogas_cadastro_visita_domiciliar_layout);
        internacaoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.internacao_cadastro_visita_domiciliar_layout);
        campanhaSaudeCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.campanha_saude_cadastro_visita_domiciliar_layout);
        outrosCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.outros_cadastro_visita_domiciliar_layout);
        periodicaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.periodica_cadastro_visita_domiciliar_layout);
        bolsaFamiliaSegundoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.bolsa_familia_segundo_cadastro_visita_domiciliar_layout);
        prevencaoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.prevencao_cadastro_visita_domiciliar_layout);
        respiratoriaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.respiratoria_cadastro_visita_domiciliar_layout);
        tabagistaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.tabagista_cadastro_visita_domiciliar_layout);
        educativaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.educativa_cadastro_visita_domiciliar_layout);
        focoCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.foco_cadastro_visita_domiciliar_layout);
        mecanicaCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.mecanica_cadastro_visita_domiciliar_layout);
        focalCadastroVisitaDomiciliarLayout = (TextInputLayout) view.findViewById(R.id.focal_cadastro_visita_domiciliar_layout);
        
        
        // Assigning the static checkbox fields here is what points preencheCampos at this view;
        // when more than one instance is alive, the last one created wins.
        cbAtualizacaoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_atualizacao_cadastro_visita_domiciliar);;
        cbConsultaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_consulta_cadastro_visita_domiciliar);;
        cbExameCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_exame_cadastro_visita_domiciliar);;
        cbVacinaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_vacina_cadastro_visita_domiciliar);;
        cbGestanteCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_gestante_cadastro_visita_domiciliar);;
        cbPuerperaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_puerpera_cadastro_visita_domiciliar);;
        cbRecemNascidoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_recem_nascido_cadastro_visita_domiciliar);;
        cbCriancaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_crianca_cadastro_visita_domiciliar);;
        cbDesnutricaoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_desnutricao_cadastro_visita_domiciliar);;
        cbDeficienciaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_deficiencia_cadastro_visita_domiciliar);;
        cbHipertensaoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_hipertensao_cadastro_visita_domiciliar);;
        cbDiabetesCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_diabetes_cadastro_visita_domiciliar);;
        cbAsmaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_asma_cadastro_visita_domiciliar);;
        cbEnfisemaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_enfisema_cadastro_visita_domiciliar);;
        cbCancerCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_cancer_cadastro_visita_domiciliar);;
        cbCronicasCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_cronicas_cadastro_visita_domiciliar);;
        cbHanceniaseCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_hanceniase_cadastro_visita_domiciliar);;
        cbTuberculoseCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_tuberculose_cadastro_visita_domiciliar);;
        cbAcamadosCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_acamados_cadastro_visita_domiciliar);;
        cbSocialCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_social_cadastro_visita_domiciliar);;
        cbBolsaFamiliaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_bolsa_familia_cadastro_visita_domiciliar);;
        cbSaudeMentalCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_saude_mental_cadastro_visita_domiciliar);;
        cbAlcoolCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_alcool_cadastro_visita_domiciliar);;
        cbDrogasCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_drogas_cadastro_visita_domiciliar);;
        cbInternacaoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_internacao_cadastro_visita_domiciliar);;
        cbCampanhaSaudeCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_campanha_saude_cadastro_visita_domiciliar);;
        cbOutrosCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_outros_cadastro_visita_domiciliar);;
        cbPeriodicaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_periodica_cadastro_visita_domiciliar);;
        cbBolsaFamiliaSegundoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_bolsa_familia_segundo_cadastro_visita_domiciliar);;
        cbPrevencaoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_prevencao_cadastro_visita_domiciliar);;
        cbRespiratoriaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_respiratoria_cadastro_visita_domiciliar);;
        cbTabagistaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_tabagista_cadastro_visita_domiciliar);;
        cbEducativaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_educativa_cadastro_visita_domiciliar);;
        cbFocoCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_foco_cadastro_visita_domiciliar);;
        cbMecanicaCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_mecanica_cadastro_visita_domiciliar);;
        // The last checkbox bound. Adding a new reason means touching the field list, this
        // binding, the listener setup, the fill in preencheCampos and the disable list there, all
        // with the same box.
        cbFocalCadastroVisitaDomiciliar = (CheckBox) view.findViewById(R.id.cb_focal_cadastro_visita_domiciliar);;
        
    }

    private void initializeAdapters() {
    }

    /**
     * Attaches one listener per checkbox that mirrors the box's checked state into idsMotivos
     * under a fixed id: the id is added when the box becomes checked and removed when it becomes
     * unchecked. Each listener is an anonymous class writing to the static set, so its effect does
     * not depend on which fragment instance created it.
     */
    private void initializeCheckboxChecked() {
        // Id 1. The int literal is autoboxed to Integer, so add(1) and remove(1) act on the
        // element Integer 1. Set has no index-based remove, so there is none of the
        // position-versus-value ambiguity a List would have.
        cbAtualizacaoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(1);
                } else {
                    idsMotivos.remove(1);
                }
            }
        });

        // Id 2. For example, checking this box and then the previous one gives {1, 2}; unchecking
        // this one afterwards leaves {1}.
        cbConsultaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(2);
                } else {
                    idsMotivos.remove(2);
                }
            }
        });

        cbExameCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(3);
                } else {
                    idsMotivos.remove(3);
                }
            }
        });

        cbVacinaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(4);
                } else {
                    idsMotivos.remove(4);
                }
            }
        });

        // Id 5. Each listener works independently of the others, so the order in which boxes are
        // toggled has no effect on the final set.
        cbGestanteCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(5);
                } else {
                    idsMotivos.remove(5);
                }
            }
        });

        cbPuerperaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(6);
                } else {
                    idsMotivos.remove(6);
                }
            }
        });

        cbRecemNascidoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(7);
                } else {
                    idsMotivos.remove(7);
                }
            }
        });

        cbCriancaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(8);
                } else {
                    idsMotivos.remove(8);
                }
            }
        });

        cbDesnutricaoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(9);
                } else {
                    idsMotivos.remove(9);
                }
            }
        });

        cbDeficienciaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(10);
                } else {
                    idsMotivos.remove(10);
                }
            }
        });

        // Id 11. Ids follow declaration order here, each one more than the previous box.
        cbHipertensaoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(11);
                } else {
                    idsMotivos.remove(11);
                }
            }
        });

        cbDiabetesCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(12);
                } else {
                    idsMotivos.remove(12);
                }
            }
        });

        cbAsmaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(13);
                } else {
                    idsMotivos.remove(13);
                }
            }
        });

        cbEnfisemaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(14);
                } else {
                    idsMotivos.remove(14);
                }
            }
        });

        cbCancerCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(15);
                } else {
                    idsMotivos.remove(15);
                }
            }
        });

        cbCronicasCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(16);
                } else {
                    idsMotivos.remove(16);
                }
            }
        });

        cbHanceniaseCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(17);
                } else {
                    idsMotivos.remove(17);
                }
            }
        });

        cbTuberculoseCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(18);
                } else {
                    idsMotivos.remove(18);
                }
            }
        });

        // Id 19. Unchecking a box whose id is not in the set simply makes remove return false,
        // with no other effect.
        cbAcamadosCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(19);
                } else {
                    idsMotivos.remove(19);
                }
            }
        });

        cbSocialCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(20);
                } else {
                    idsMotivos.remove(20);
                }
            }
        });

        cbBolsaFamiliaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(21);
                } else {
                    idsMotivos.remove(21);
                }
            }
        });

        cbSaudeMentalCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(22);
                } else {
                    idsMotivos.remove(22);
                }
            }
        });

        cbAlcoolCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(23);
                } else {
                    idsMotivos.remove(23);
                }
            }
        });

        cbDrogasCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(24);
                } else {
                    idsMotivos.remove(24);
                }
            }
        });

        // Id 25, the last id of the first consecutive run.
        cbInternacaoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(25);
                } else {
                    idsMotivos.remove(25);
                }
            }
        });

        // Id 27. The numbering jumps over 26 here, and preencheCampos also uses 27 for this same
        // box, so the two stay in step.
        cbCampanhaSaudeCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(27);
                } else {
                    idsMotivos.remove(27);
                }
            }
        });

        cbOutrosCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(28);
                } else {
                    idsMotivos.remove(28);
                }
            }
        });

        cbPeriodicaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(29);
                } else {
                    idsMotivos.remove(29);
                }
            }
        });

        cbBolsaFamiliaSegundoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(30);
                } else {
                    idsMotivos.remove(30);
                }
            }
        });

        cbPrevencaoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(31);
                } else {
                    idsMotivos.remove(31);
                }
            }
        });

        cbRespiratoriaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(32);
                } else {
                    idsMotivos.remove(32);
                }
            }
        });

        cbTabagistaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(33);
                } else {
                    idsMotivos.remove(33);
                }
            }
        });

        // Id 34. Like every listener here, it reads only isChecked and not buttonView, so the id
        // is tied to a box only by which listener is set on that box.
        cbEducativaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(34);
                } else {
                    idsMotivos.remove(34);
                }
            }
        });

        cbFocoCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(35);
                } else {
                    idsMotivos.remove(35);
                }
            }
        });

        cbMecanicaCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(36);
                } else {
                    idsMotivos.remove(36);
                }
            }
        });

        // Id 37, the highest id mapped. The boxes from campanha saude through this one cover 27 to
        // 37, which is eleven ids.
        cbFocalCadastroVisitaDomiciliar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    idsMotivos.add(37);
                } else {
                    idsMotivos.remove(37);
                }
            }
        });
        
    }

    private void initializeListView() {
    }

    /**
     * Rebuilds the activity's motivo list from idsMotivos. The list is cleared first so repeated
     * calls never pile up records, and then one record is added per id. For example, with
     * idsMotivos {2, 5} the list ends up with two records whose idMotivoVisita values are 2 and 5,
     * both pointing at activity.visitaDomiciliar's id, with status 1 and the activity's
     * currentTime. HashSet iteration order is unspecified, so the list order need not follow the
     * id order. An empty set leaves the list empty, which validate then rejects.
     */
    public static void setModels() {
        activity.listaVisitaDomiciliarMotivoVisita.clear();

        for(Integer i : idsMotivos) {
            VisitaDomiciliarMotivoVisita visitaDomiciliarMotivoVisita = new VisitaDomiciliarMotivoVisita();
            // The record id is the CNES code from Sessao, a hyphen and a random UUID. Two calls
            // with the same selection therefore give records with different ids, and the session
            // must already hold the code when this runs.
            visitaDomiciliarMotivoVisita.setId(Sessao.getCodigoCnes() + "-" + UUID.randomUUID().toString());
            // activity.visitaDomiciliar must be non-null here. Its id is read at this moment, so
            // records already built keep that value if the visit's id changes later.
            visitaDomiciliarMotivoVisita.setIdVisitaDomiciliar(activity.visitaDomiciliar.getId());
            visitaDomiciliarMotivoVisita.setIdMotivoVisita(i);
            // Every record built here is written with status 1; this method sets no other status.
            visitaDomiciliarMotivoVisita.setStatusRegistro(1);
            visitaDomiciliarMotivoVisita.setDataUpdate(activity.currentTime);
            // The list belongs to the activity, so the records built here stay there after this
            // fragment's view is gone.
            activity.listaVisitaDomiciliarMotivoVisita.add(visitaDomiciliarMotivoVisita);
        }
    }

    /**
     * Copies idsMotivos onto the checkboxes and, for V, also locks them. It writes to the static
     * checkbox fields, so a view must have been created first, or the first setChecked throws
     * NullPointerException. The type parameter only decides whether the boxes are disabled. When
     * onCreateView calls this, the listeners are already attached, so each setChecked that changes
     * a box also passes through its listener.
     */
    public static void preencheCampos(TagForm type) {

        //AQUI SÓ PREENCHE OS CAMPOS COM AS INFORMAÇÕES CORRESPONDENTES
        cbAtualizacaoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(1));
        // Each box is checked exactly when its id is in the set, and a box whose id is absent is
        // unchecked. This also clears boxes left checked from an earlier state of the same view.
        cbConsultaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(2));
        cbExameCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(3));
        cbVacinaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(4));
        cbGestanteCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(5));
        cbPuerperaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(6));
        cbRecemNascidoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(7));
        cbCriancaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(8));
        cbDesnutricaoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(9));
        cbDeficienciaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(10));
        cbHipertensaoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(11));
        cbDiabetesCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(12));
        cbAsmaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(13));
        cbEnfisemaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(14));
        cbCancerCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(15));
        cbCronicasCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(16));
        cbHanceniaseCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(17));
        cbTuberculoseCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(18));
        cbAcamadosCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(19));
        cbSocialCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(20));
        cbBolsaFamiliaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(21));
        cbSaudeMentalCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(22));
        cbAlcoolCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(23));
        cbDrogasCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(24));
        cbInternacaoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(25));
        // Uses 27, matching the listener for this box; no box here is tied to id 26.
        cbCampanhaSaudeCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(27));
        cbOutrosCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(28));
        cbPeriodicaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(29));
        cbBolsaFamiliaSegundoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(30));
        cbPrevencaoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(31));
        cbRespiratoriaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(32));
        cbTabagistaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(33));
        cbEducativaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(34));
        cbFocoCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(35));
        cbMecanicaCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(36));
        cbFocalCadastroVisitaDomiciliar.setChecked(idsMotivos.contains(37));
        
        // Only V disables the boxes; the A path leaves them as they are. Nothing here calls
        // setEnabled(true), so once a V fill has run on a view, a later A fill on that same view
        // keeps the boxes disabled.
        if (type == TagForm.V) {

            //DESABILITA OS CAMPOS
            cbAtualizacaoCadastroVisitaDomiciliar.setEnabled(false);
            // Disabled boxes ignore taps, so in V mode the user can no longer change idsMotivos
            // through this view.
            cbConsultaCadastroVisitaDomiciliar.setEnabled(false);
            cbExameCadastroVisitaDomiciliar.setEnabled(false);
            cbVacinaCadastroVisitaDomiciliar.setEnabled(false);
            cbGestanteCadastroVisitaDomiciliar.setEnabled(false);
            cbPuerperaCadastroVisitaDomiciliar.setEnabled(false);
            cbRecemNascidoCadastroVisitaDomiciliar.setEnabled(false);
            cbCriancaCadastroVisitaDomiciliar.setEnabled(false);
            cbDesnutricaoCadastroVisitaDomiciliar.setEnabled(false);
            cbDeficienciaCadastroVisitaDomiciliar.setEnabled(false);
            cbHipertensaoCadastroVisitaDomiciliar.setEnabled(false);
            cbDiabetesCadastroVisitaDomiciliar.setEnabled(false);
            cbAsmaCadastroVisitaDomiciliar.setEnabled(false);
            cbEnfisemaCadastroVisitaDomiciliar.setEnabled(false);
            cbCancerCadastroVisitaDomiciliar.setEnabled(false);
            cbCronicasCadastroVisitaDomiciliar.setEnabled(false);
            cbHanceniaseCadastroVisitaDomiciliar.setEnabled(false);
            cbTuberculoseCadastroVisitaDomiciliar.setEnabled(false);
            cbAcamadosCadastroVisitaDomiciliar.setEnabled(false);
            cbSocialCadastroVisitaDomiciliar.setEnabled(false);
            cbBolsaFamiliaCadastroVisitaDomiciliar.setEnabled(false);
            cbSaudeMentalCadastroVisitaDomiciliar.setEnabled(false);
            cbAlcoolCadastroVisitaDomiciliar.setEnabled(false);
            cbDrogasCadastroVisitaDomiciliar.setEnabled(false);
            cbInternacaoCadastroVisitaDomiciliar.setEnabled(false);
            cbCampanhaSaudeCadastroVisitaDomiciliar.setEnabled(false);
            cbOutrosCadastroVisitaDomiciliar.setEnabled(false);
            cbPeriodicaCadastroVisitaDomiciliar.setEnabled(false);
            cbBolsaFamiliaSegundoCadastroVisitaDomiciliar.setEnabled(false);
            cbPrevencaoCadastroVisitaDomiciliar.setEnabled(false);
            cbRespiratoriaCadastroVisitaDomiciliar.setEnabled(false);
            cbTabagistaCadastroVisitaDomiciliar.setEnabled(false);
            cbEducativaCadastroVisitaDomiciliar.setEnabled(false);
            cbFocoCadastroVisitaDomiciliar.setEnabled(false);
            cbMecanicaCadastroVisitaDomiciliar.setEnabled(false);
            cbFocalCadastroVisitaDomiciliar.setEnabled(false);
            
        }
    }

    /*******************************************************************
     *** Método que faz verificação se aba Motivo da Visita está     ***
     *** corretamente preenchida. Pegando o tamanho da lista         ***
     *** listaVisitaDomiciliarMotivoVisita. Se for menor ou igual    ***
     *** a 0, abre a aba e retorna false.                            ***
     *******************************************************************/

    public static boolean validate() {
        // The check reads the record list, not idsMotivos. Boxes ticked after the last setModels
        // call therefore do not count until setModels runs again. size() is never negative, so
        // this branch is taken exactly when the list is empty, including when no box was ever
        // checked.
        if (activity.listaVisitaDomiciliarMotivoVisita.size() <= 0) {
            activity.abreAbaInicial(1);

            return false;
        } else {
            return true;
        }
    }

}

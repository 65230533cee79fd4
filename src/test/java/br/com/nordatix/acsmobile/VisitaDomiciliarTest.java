/*
 * Robolectric tests of the visit screens reached from home tile 2: the list and its search, the
 * form for a new visit, the read-only view and the edit of a stored visit. Each test opens a
 * configured home screen and seeds individuals, visits and their reason rows straight through the
 * repositories. It then drives the screens through the inherited helpers and checks the outcome by
 * reading the repositories back. Individuals are seeded before the list is opened, because row
 * names come from the individual each visit points at.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.activity.VisitaDomiciliarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.model.VisitaDomiciliarMotivoVisita;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarMotivoVisitaRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home tile 2: the visit list and its search, recording a visit, viewing and editing one. */
public class VisitaDomiciliarTest extends TesteBase {

    /**
     * Ids of the two seeded individuals; visits refer to them through idCadastroIndividual, and
     * the form links a new visit to one when its name is picked.
     */
    private static final String MARIA = "2345678-ind-maria";
    private static final String JOSE = "2345678-ind-jose";

    /**
     * Search matches the record number regardless of case ("pr-2" finds PR-200), part of the CNS
     * ("8980012" finds Maria's 898001234567891) and the accented name ("josé"); an empty search
     * brings every row back.
     */
    @Test
    public void listaEPesquisaAsVisitasPorProntuarioCnsENome() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        individuos();
        // The trailing numbers are reason ids: reason 1 for Maria's visit and reason 11 for
        // José's.
        guardaVisita("2345678-v1", MARIA, "898001234567891", "PR-100", 1);
        guardaVisita("2345678-v2", JOSE, "700501234567892", "PR-200", 11);
        // Opened only after seeding; the third visit below shows up only after a fresh
        // abreVisitas.
        VisitaDomiciliarActivity lista = abreVisitas(home);

        // Names are looked up from the individual records, not stored on the visit, as the empty
        // name of the third visit shows.
        assertEquals(Arrays.asList("Maria Souza", "José Lima"), nomes(lista));
        pesquisa(lista, "pr-2", "José Lima");
        pesquisa(lista, "8980012", "Maria Souza");
        pesquisa(lista, "josé", "José Lima");
        pesquisa(lista, "", "Maria Souza", "José Lima");

        // A visit whose individual is not on the device shows no name and is left out of a search by name.
        guardaVisita("2345678-v3", "2345678-ind-ana", "700501234567893", "PR-300", 1);
        // Reopened so that the list includes visit v3.
        lista = abreVisitas(home);
        // The ana individual was never seeded, so its row renders an empty name.
        assertEquals(Arrays.asList("Maria Souza", "José Lima", ""), nomes(lista));
        pesquisa(lista, "maria", "Maria Souza");
    }

    /**
     * Creates a visit through the form and checks every stored field, including the date, which is
     * set to today.
     */
    @Test
    public void registraUmaVisitaComDadosGeraisEMotivos() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        individuos();
        VisitaDomiciliarActivity lista = abreVisitas(home);
        // The add button starts the form, which proxima returns as the activity the list launched.
        vista(lista, R.id.btn_cadastrar_lista_visita_domiciliar).performClick();
        Activity form = proxima(lista);

        // Sets type Comércio, outcome Ausente, individual José Lima, record PR-300, weight 72.5
        // and height 165.
        preencheDadosGerais(form, "72.5");
        ((CheckBox) vista(form, R.id.cb_visita_compartilhada_cadastro_visita_domiciliar)).performClick();
        ((TextView) vista(form, R.id.et_observacao_cadastro_visita_domiciliar)).setText("Orientada sobre a dieta");
        // The reason checkboxes are on the second tab, so it is selected before they are clicked.
        aba(form, 1);
        // Consulta and hipertensão are stored as reasons 2 and 11, checked at the end.
        vista(form, R.id.cb_consulta_cadastro_visita_domiciliar).performClick();
        vista(form, R.id.cb_hipertensao_cadastro_visita_domiciliar).performClick();
        vista(form, R.id.btn_salvar_visita_domiciliar).performClick();

        // A successful save closes the form, while a failed one leaves it open, as the next test
        // checks.
        assertTrue(form.isFinishing());
        List<VisitaDomiciliar> visitas = VisitaDomiciliarRepository.getInstance(contexto).getAll();
        assertEquals(1, visitas.size());
        VisitaDomiciliar visita = visitas.get(0);
        // A new id takes the same prefix as the seeded ids.
        assertTrue(visita.getId().startsWith("2345678-"));
        // Picking "José Lima" in the CNS spinner stores both his individual id and his CNS.
        assertEquals(JOSE, visita.getIdCadastroIndividual());
        assertEquals("700501234567892", visita.getNumeroCartaoSus());
        // Comércio is stored as 2 and Ausente as 3, while the seeded Domicílio and Visita
        // realizada are both 1.
        assertEquals(2, visita.getIdTipoImovel());
        assertEquals(3, visita.getIdDesfecho());
        assertEquals("PR-300", visita.getNumeroProntuario());
        assertEquals(72.5f, visita.getPeso(), 0.001f);
        assertEquals(165f, visita.getAltura(), 0.001f);
        // A ticked shared-visit box is stored as 1.
        assertEquals(1, visita.getVisitaCompartilhada());
        assertEquals("Orientada sobre a dieta", visita.getObservacao());
        assertEquals(1, visita.getIdFuncionario());
        // Compared by formatted date only, so the time of day of the save does not matter.
        assertEquals(Util.formataData(new Date()), Util.formataData(visita.getData()));
        assertEquals(new HashSet<>(Arrays.asList(2, 11)), motivos(visita.getId()));
    }

    /**
     * Saving is blocked first by the empty weight field and then by having no reason ticked;
     * nothing new reaches the repository.
     */
    @Test
    public void campoObrigatorioOuMotivoVazioImpedeOSalvamento() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        individuos();
        guardaVisita("2345678-v1", MARIA, "898001234567891", "PR-100", 1);
        VisitaDomiciliarActivity lista = abreVisitas(home);
        // The agent opens the options of a visit, gives up, and starts a new one.
        tocaLinha(lista, 0).cancel();
        ocioso();
        vista(lista, R.id.btn_cadastrar_lista_visita_domiciliar).performClick();
        Activity form = proxima(lista);

        // Empty weight is the one missing required field.
        preencheDadosGerais(form, "");
        vista(form, R.id.btn_salvar_visita_domiciliar).performClick();
        assertFalse(form.isFinishing());
        // The error is set on the weight field itself.
        assertEquals("Campo obrigatório!", ((TextView) vista(form, R.id.et_peso_cadastro_visita_domiciliar)).getError().toString());

        // Weight given, but no reason ticked: the reasons of the visit given up on must not count.
        ((TextView) vista(form, R.id.et_peso_cadastro_visita_domiciliar)).setText("72.5");
        // Second attempt with the weight filled but no reason ticked.
        vista(form, R.id.btn_salvar_visita_domiciliar).performClick();
        assertFalse(form.isFinishing());
        // The refused save moves the form to the reasons tab (position 1).
        assertEquals(1, ((TabLayout) vista(form, R.id.tab_layout_visita_domiciliar)).getSelectedTabPosition());
        // Only the seeded v1 is stored, so neither attempt saved anything.
        assertEquals(1, VisitaDomiciliarRepository.getInstance(contexto).getAll().size());
    }

    /**
     * The view action fills the form from the stored visit, disables its fields and hides the save
     * button.
     */
    @Test
    public void visualizarMostraAVisitaESeusMotivosSemEdicao() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        individuos();
        // v1 has reasons 1 and 2, which should show as atualização and consulta ticked.
        guardaVisita("2345678-v1", MARIA, "898001234567891", "PR-100", 1, 2);
        guardaVisita("2345678-v2", JOSE, "700501234567892", "PR-200", 11);
        VisitaDomiciliarActivity lista = abreVisitas(home);
        // The neutral button of the row's options dialog opens the visit read-only; the positive
        // one opens it for editing.
        aperta(tocaLinha(lista, 0), DialogInterface.BUTTON_NEUTRAL);
        Activity form = proxima(lista);

        assertEquals("Domicílio", texto(form, R.id.ss_tipo_imovel_cadastro_visita_domiciliar));
        assertEquals("Visita realizada", texto(form, R.id.ss_desfecho_cadastro_visita_domiciliar));
        assertEquals("898001234567891", texto(form, R.id.ss_numero_cartao_sus_cadastro_visita_domiciliar));
        assertEquals("PR-100", texto(form, R.id.et_numero_prontuario_cadastro_visita_domiciliar));
        // The stored 60f shows as "60.0".
        assertEquals("60.0", texto(form, R.id.et_peso_cadastro_visita_domiciliar));
        for (int id : new int[]{R.id.ss_tipo_imovel_cadastro_visita_domiciliar, R.id.ss_desfecho_cadastro_visita_domiciliar,
                R.id.ss_numero_cartao_sus_cadastro_visita_domiciliar, R.id.et_numero_prontuario_cadastro_visita_domiciliar,
                R.id.et_peso_cadastro_visita_domiciliar, R.id.cb_consulta_cadastro_visita_domiciliar}) {
            assertFalse(vista(form, id).isEnabled());
        }
        // Reason 1 ticks atualização, reason 2 ticks consulta, and hipertensão (11) stays clear
        // because v1 lacks it.
        assertTrue(((CheckBox) vista(form, R.id.cb_atualizacao_cadastro_visita_domiciliar)).isChecked());
        assertTrue(((CheckBox) vista(form, R.id.cb_consulta_cadastro_visita_domiciliar)).isChecked());
        assertFalse(((CheckBox) vista(form, R.id.cb_hipertensao_cadastro_visita_domiciliar)).isChecked());
        // isShown is false when the button or any parent is not visible.
        assertFalse(vista(form, R.id.btn_salvar_visita_domiciliar).isShown());
    }

    /**
     * Editing v2 changes its weight and reasons and keeps its other fields, its date and its id;
     * v1 stays as it was.
     */
    @Test
    public void alterarGravaAsMudancasNaMesmaVisita() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        individuos();
        guardaVisita("2345678-v1", MARIA, "898001234567891", "PR-100", 1, 2);
        guardaVisita("2345678-v2", JOSE, "700501234567892", "PR-200", 11);
        VisitaDomiciliarActivity lista = abreVisitas(home);
        // The options of the first visit are opened and closed before the second is edited.
        tocaLinha(lista, 0).cancel();
        ocioso();
        // Positive button on the second row opens v2 for editing.
        aperta(tocaLinha(lista, 1), DialogInterface.BUTTON_POSITIVE);
        Activity form = proxima(lista);

        ((TextView) vista(form, R.id.et_peso_cadastro_visita_domiciliar)).setText("58.5");
        aba(form, 1);
        // Clear because v2 only has reason 11; had v1's reasons leaked in, consulta (2) would be
        // ticked.
        assertFalse(((CheckBox) vista(form, R.id.cb_consulta_cadastro_visita_domiciliar)).isChecked());
        // Hipertensão starts ticked from reason 11, so this click clears it, and diabetes adds 12:
        // {11} becomes {12}.
        vista(form, R.id.cb_hipertensao_cadastro_visita_domiciliar).performClick();
        vista(form, R.id.cb_diabetes_cadastro_visita_domiciliar).performClick();
        vista(form, R.id.btn_salvar_visita_domiciliar).performClick();

        assertTrue(form.isFinishing());
        List<VisitaDomiciliar> visitas = VisitaDomiciliarRepository.getInstance(contexto).getAll();
        assertEquals(2, visitas.size());
        // Still two visits, with v2 second under its own id, so the save replaced it rather than
        // adding a new one.
        VisitaDomiciliar alterada = visitas.get(1);
        assertEquals("2345678-v2", alterada.getId());
        assertEquals(58.5f, alterada.getPeso(), 0.001f);
        // Fields the edit did not touch keep their seeded values (type 1, outcome 1, José, his
        // CNS).
        assertEquals(1, alterada.getIdTipoImovel());
        assertEquals(1, alterada.getIdDesfecho());
        assertEquals(JOSE, alterada.getIdCadastroIndividual());
        assertEquals("700501234567892", alterada.getNumeroCartaoSus());
        // The original visit date is kept, not replaced with today.
        assertEquals("01/03/2024", Util.formataData(alterada.getData()));
        assertEquals(new HashSet<>(Arrays.asList(12)), motivos("2345678-v2"));
        // v1's reasons 1 and 2 are untouched by editing v2.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), motivos("2345678-v1"));
    }

    // ---- helpers ----

    private void individuos() throws Exception {
        // Both individuals carry the CNS used by the seeded visits, so the search by CNS and the
        // CNS spinner find them.
        individuo(MARIA, "Maria Souza", "898001234567891");
        individuo(JOSE, "José Lima", "700501234567892");
    }

    private void individuo(String id, String nome, String cns) throws Exception {
        CadastroIndividual individuo = new CadastroIndividual(id, nome);
        individuo.setNumeroCartaoSus(cns);
        individuo.setStatusRegistro(1);
        CadastroIndividualRepository.getInstance(contexto).insertOrUpdate(individuo);
    }

    /** A visit of 01/03/2024 (Domicílio, Visita realizada, 60 kg, 160 cm) with the given reasons. */
    private void guardaVisita(String id, String individuo, String cns, String prontuario, int... motivos) throws Exception {
        // Registered as of 01/03/2024, which the edit test expects to survive a save.
        VisitaDomiciliarRepository.getInstance(contexto).insertOrUpdate(new VisitaDomiciliar(1, individuo, 1, 1, 1,
                Util.stringToDate("01/03/2024"), prontuario, 0, 60f, 160f, cns, "", null, Util.stringToDate("01/03/2024"), 1, 1, id));
        // Each reason row has the id "<visit id>-m<reason>", for example "2345678-v1-m2", unique
        // per visit and reason.
        for (int motivo : motivos) {
            VisitaDomiciliarMotivoVisitaRepository.getInstance(contexto).insertOrUpdate(
                    new VisitaDomiciliarMotivoVisita(id, motivo, null, 1, 1, id + "-m" + motivo));
        }
    }

    /**
     * Gathers the reason ids of one visit as a set, so assertions ignore order and any repeats.
     */
    private Set<Integer> motivos(String idVisita) {
        Set<Integer> ids = new HashSet<>();
        // The repository's list is iterated as Object, hence the cast to
        // VisitaDomiciliarMotivoVisita.
        for (Object motivo : VisitaDomiciliarMotivoVisitaRepository.getInstance(contexto).getByIdVisitaDomiciliar(idVisita)) {
            ids.add(((VisitaDomiciliarMotivoVisita) motivo).getIdMotivoVisita());
        }
        return ids;
    }

    private VisitaDomiciliarActivity abreVisitas(HomeActivity home) throws Exception {
        // Tile 2 opens the visit list; the cast relies on that being the activity started.
        tocaIcone(home, 2);
        return (VisitaDomiciliarActivity) proxima(home);
    }

    /** The names on the rows the list shows. */
    private List<String> nomes(Activity lista) {
        ListView linhas = vista(lista, R.id.list_view_visita_domiciliar);
        List<String> nomes = new ArrayList<>();
        // Counts the adapter, not visible children, so every row the list holds is checked.
        for (int i = 0; i < linhas.getAdapter().getCount(); i++) {
            // Builds each row through the adapter with no view to reuse, reading exactly what it
            // would render.
            View linha = linhas.getAdapter().getView(i, null, linhas);
            nomes.add(((TextView) linha.findViewById(R.id.txt_nome_individuo_lista_visita_domiciliar)).getText().toString());
        }
        return nomes;
    }

    /** Types in the toolbar's search box and waits for the list to show just the given names. */
    private void pesquisa(Activity lista, String texto, String... esperados) throws Exception {
        busca(lista, texto);
        // Waits rather than checking at once, so a filter that applies later still passes; the
        // match is exact, order included.
        espera(() -> nomes(lista).equals(Arrays.asList(esperados)));
    }

    /** Taps a row of the list and returns the options dialog it opens. */
    private AlertDialog tocaLinha(Activity lista, int posicao) {
        // Clicks the row at that position of the list.
        toca(vista(lista, R.id.list_view_visita_domiciliar), posicao);
        // The latest dialog is the one this tap opened; callers cancel it or press one of its
        // buttons.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Comércio, Ausente, José Lima, record PR-300, the given weight, 165 cm. */
    private void preencheDadosGerais(Activity form, String peso) {
        // Runs pending work first so the spinners have their options before they are chosen by
        // label.
        ocioso();
        escolhe(form, R.id.ss_tipo_imovel_cadastro_visita_domiciliar, "Comércio");
        escolhe(form, R.id.ss_desfecho_cadastro_visita_domiciliar, "Ausente");
        // The CNS spinner is chosen by the individual's name.
        escolhe(form, R.id.ss_numero_cartao_sus_cadastro_visita_domiciliar, "José Lima");
        ((TextView) vista(form, R.id.et_numero_prontuario_cadastro_visita_domiciliar)).setText("PR-300");
        ((TextView) vista(form, R.id.et_peso_cadastro_visita_domiciliar)).setText(peso);
        ((TextView) vista(form, R.id.et_altura_cadastro_visita_domiciliar)).setText("165");
    }

    private void aba(Activity form, int posicao) {
        ((TabLayout) vista(form, R.id.tab_layout_visita_domiciliar)).getTabAt(posicao).select();
        ocioso();
    }
}

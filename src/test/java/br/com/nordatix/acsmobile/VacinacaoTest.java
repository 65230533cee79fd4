/*
 * Drives the vaccination screens end to end on Robolectric through TesteBase. abreCartao builds
 * the shared starting point: a configured home screen, a fresh login against the local
 * ServidorApi, a sync, two stored people, optional seeded doses, and then the search that opens
 * Maria's vaccine card. Each test presses dose buttons on that card. It checks their labels and
 * colours and the rows VacinacaoRepository holds. The card is paused before a form opens and
 * resumed by hand after the form finishes (abreForm / volta), because the test drives both
 * activities itself. The card is expected to show changes only after that resume.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import api.ServidorApi;
import br.com.nordatix.acsmobile.activity.SincronizacaoActivity;
import br.com.nordatix.acsmobile.activity.VacinacaoCadastrarActivity;
import br.com.nordatix.acsmobile.activity.VacinacaoListaActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.Vacinacao;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.VacinacaoRepository;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Vaccination (home tile 6): find a person, open the vaccine card, record, view, edit and delete a
 * dose. The dose buttons come from the vaccine-dose configuration the sync downloads first.
 */
public class VacinacaoTest extends TesteBase {

    /**
     * Person ids carry the CNES 2345678 of the configured establishment as a prefix. A dose saved
     * from the form is expected to get an id with the same prefix.
     */
    private static final String MARIA = "2345678-maria";
    private static final String JOAO = "2345678-joao";

    @Test
    public void buscaAPessoaEAbreOCartaoComAsDosesPorEstado() throws Exception {
        // Vaccine-dose ids 1 to 3 are expected on BCG's first three buttons. Maria's downloaded
        // dose 1 (atualizado 0) shows "F" and her local dose 2 (atualizado 1) shows "A". Dose 3
        // belongs to João, so Maria's third button stays open as "3ª".
        VacinacaoListaActivity cartao = abreCartao(
                dose("v1", MARIA, 1, "10/01/2024", "L1", 0),
                dose("v2", MARIA, 2, "10/03/2024", "L2", 1),
                dose("v3", JOAO, 3, "10/05/2024", "L3", 1));

        View bcg = linha(cartao, "BCG");
        assertBotao(bcg, R.id.btn_vacina_dose1, "F", R.color.vacinaFinalizadaOnLine);
        assertBotao(bcg, R.id.btn_vacina_dose2, "A", R.color.vacinaFinalizada);
        assertBotao(bcg, R.id.btn_vacina_dose3, "3ª", R.color.vacinaEmAberto);
        assertFalse(bcg.findViewById(R.id.btn_vacina_dose4).isEnabled());
        assertBotao(linha(cartao, "Hepatite B"), R.id.btn_vacina_dose1, "1ª", R.color.vacinaEmAberto);
    }

    @Test
    public void registraUmaDoseEExigeOsCampos() throws Exception {
        // Only João has a dose, so Maria's BCG first dose is open. The check on João's row at the
        // end proves that saving for Maria leaves it untouched.
        VacinacaoListaActivity cartao = abreCartao(
                dose("v3", JOAO, 1, "10/05/2024", "L3", 1));

        VacinacaoCadastrarActivity form = pressiona(cartao, linha(cartao, "BCG"), R.id.btn_vacina_dose1);
        assertEquals("BCG", ((TextView) vista(form, R.id.titulo_vacinacao)).getText().toString());
        assertEquals("Primeira Dose Usuario: Ana Agente", ((Toolbar) vista(form, R.id.toolbar)).getSubtitle().toString());
        assertFalse(vista(form, R.id.tipo_vacinacao_layout).isShown());
        // With an empty batch, validation marks that field, the form stays open and no row is
        // stored.
        preenche(form, "15/02/2024", "", "UBS Centro");
        vista(form, R.id.btn_salvar_vacinacao).performClick();
        assertNotNull(((EditText) vista(form, R.id.et_lote_vacinacao)).getError());
        assertFalse(form.isFinishing());
        assertNull(doseDe(MARIA, 1));

        preenche(form, "15/02/2024", "A123", "UBS Centro");
        vista(form, R.id.btn_salvar_vacinacao).performClick();
        assertTrue(form.isFinishing());
        Vacinacao salva = doseDe(MARIA, 1);
        assertEquals("A123", salva.getLote());
        assertEquals("UBS Centro", salva.getUnidade());
        assertEquals("15/02/2024", Util.formataData(salva.getData()));
        // A dose saved on the device is marked atualizado 1 and recorded under employee 1, the
        // logged-in agent.
        assertEquals(1, salva.getAtualizado());
        assertEquals(1, salva.getIdFuncionario());
        assertTrue(salva.getId().startsWith("2345678-"));
        assertEquals("L3", doseDe(JOAO, 1).getLote());

        // Only after the card resumes does its first BCG button turn into a finalised "A".
        volta(cartao);
        assertBotao(linha(cartao, "BCG"), R.id.btn_vacina_dose1, "A", R.color.vacinaFinalizada);
    }

    @Test
    public void outrasVacinasPedemOTipo() throws Exception {
        VacinacaoListaActivity cartao = abreCartao();

        // "Outras vacinas I" is the row whose form shows the type field. Its first dose is stored
        // under vaccine-dose id 21.
        VacinacaoCadastrarActivity form = pressiona(cartao, linha(cartao, "Outras vacinas I"), R.id.btn_vacina_dose1);
        assertTrue(vista(form, R.id.tipo_vacinacao_layout).isShown());
        preenche(form, "15/02/2024", "A123", "UBS Centro");
        vista(form, R.id.btn_salvar_vacinacao).performClick();
        assertNotNull(((EditText) vista(form, R.id.et_tipo_vacinacao)).getError());
        assertFalse(form.isFinishing());

        ((EditText) vista(form, R.id.et_tipo_vacinacao)).setText("Influenza");
        vista(form, R.id.btn_salvar_vacinacao).performClick();
        assertTrue(form.isFinishing());
        assertEquals("Influenza", doseDe(MARIA, 21).getTipo());

        volta(cartao);
        // The type field is shown per vaccine and is hidden again for BCG.
        VacinacaoCadastrarActivity outro = pressiona(cartao, linha(cartao, "BCG"), R.id.btn_vacina_dose1);
        assertFalse(vista(outro, R.id.tipo_vacinacao_layout).isShown());
    }

    @Test
    public void visualizaEAlteraUmaDose() throws Exception {
        VacinacaoListaActivity cartao = abreCartao(
                dose("v1", MARIA, 1, "10/01/2024", "L1", 1),
                dose("v2", MARIA, 2, "10/03/2024", "L2", 0));

        // A long press on a dose with a local record opens the Alterar / Visualizar / Excluir
        // dialog. The neutral button opens the form read-only.
        linha(cartao, "BCG").findViewById(R.id.btn_vacina_dose1).performLongClick();
        VacinacaoCadastrarActivity visto = escolhe(cartao, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("L1", ((EditText) vista(visto, R.id.et_lote_vacinacao)).getText().toString());
        assertEquals("10/01/2024", ((EditText) vista(visto, R.id.et_data_vacinacao)).getText().toString());
        assertFalse(vista(visto, R.id.et_lote_vacinacao).isEnabled());
        assertFalse(vista(visto, R.id.btn_salvar_vacinacao).isShown());
        // Back on the read-only form just finishes it. The card is then resumed before the next
        // press.
        visto.onBackPressed();
        assertTrue(visto.isFinishing());
        volta(cartao);

        linha(cartao, "BCG").findViewById(R.id.btn_vacina_dose1).performLongClick();
        VacinacaoCadastrarActivity alterado = escolhe(cartao, DialogInterface.BUTTON_POSITIVE);
        assertEquals("L1", ((EditText) vista(alterado, R.id.et_lote_vacinacao)).getText().toString());
        ((EditText) vista(alterado, R.id.et_lote_vacinacao)).setText("L1-B");
        vista(alterado, R.id.btn_salvar_vacinacao).performClick();
        assertTrue(alterado.isFinishing());
        // Editing keeps id v1 and the row count stays at 2, so the change updates the row instead
        // of adding one.
        assertEquals("v1", doseDe(MARIA, 1).getId());
        assertEquals("L1-B", doseDe(MARIA, 1).getLote());
        assertEquals(2, VacinacaoRepository.getInstance(contexto).getAll().size());
        volta(cartao);

        // a dose that came from the server only opens read-only
        VacinacaoCadastrarActivity baixado = pressiona(cartao, linha(cartao, "BCG"), R.id.btn_vacina_dose2);
        assertEquals("L2", ((EditText) vista(baixado, R.id.et_lote_vacinacao)).getText().toString());
        assertFalse(vista(baixado, R.id.btn_salvar_vacinacao).isShown());
    }

    @Test
    public void excluiUmaDose() throws Exception {
        VacinacaoListaActivity cartao = abreCartao(
                dose("v1", MARIA, 1, "10/01/2024", "L1", 1),
                dose("v2", MARIA, 2, "10/03/2024", "L2", 1));

        // The negative button (Excluir) opens a confirmation dialog, and its positive button
        // deletes the dose.
        linha(cartao, "BCG").findViewById(R.id.btn_vacina_dose1).performLongClick();
        aperta(dialogo(), DialogInterface.BUTTON_NEGATIVE);
        aperta(dialogo(), DialogInterface.BUTTON_POSITIVE);

        assertNull(doseDe(MARIA, 1));
        assertEquals("L2", doseDe(MARIA, 2).getLote());
        View bcg = linha(cartao, "BCG");
        // After the deletion the first button is open again, while the second dose keeps its "A".
        // No explicit resume is needed here, unlike after a form.
        assertBotao(bcg, R.id.btn_vacina_dose1, "1ª", R.color.vacinaEmAberto);
        assertBotao(bcg, R.id.btn_vacina_dose2, "A", R.color.vacinaFinalizada);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Configured home; two people as an individual download would bring them; the user syncs the
     * vaccination group, taps the vaccination tile, searches "maria" and opens her card.
     */
    private VacinacaoListaActivity abreCartao(Vacinacao... doses) throws Exception {
        // A local server answers the app's requests. paraServidor stops it after each test.
        servidor = ServidorApi.iniciar();
        // The stored token "token-antigo" is not accepted, so the user logs in again before
        // syncing.
        HomeActivity home = entraDeNovo(abreHomeConfigurada());
        CadastroIndividualRepository pessoas = CadastroIndividualRepository.getInstance(contexto);
        pessoas.insertOrUpdate(pessoa(MARIA, "Maria da Silva", "700000000000010"));
        pessoas.insertOrUpdate(pessoa(JOAO, "João Pereira", "700000000000011"));
        // Doses are inserted after the sync, so the card opens with exactly the rows given.
        sincronizaVacinacao(home);
        for (Vacinacao dose : doses) {
            VacinacaoRepository.getInstance(contexto).insertOrUpdate(dose);
        }

        // Tile 6 of the home grid opens the vaccination person list.
        tocaIcone(home, 6);
        Activity lista = proxima(home);
        ocioso();
        SearchView busca = (SearchView) ((Toolbar) vista(lista, R.id.toolbar)).getMenu().findItem(R.id.action_busca).getActionView();
        final ListView pessoasView = vista(lista, R.id.lista_vacinacao);
        // Both stored people are listed before any filter.
        assertEquals(2, pessoasView.getCount());
        busca.setQuery("maria", false);
        // The filter updates the list asynchronously, so the loop runs the main looper until one
        // row remains.
        espera(() -> pessoasView.getCount() == 1);
        ocioso();
        // Maria is the only row left at position 0, so its child view is the one tapped.
        pessoasView.performItemClick(pessoasView.getChildAt(0), 0, 0);
        VacinacaoListaActivity cartao = (VacinacaoListaActivity) proxima(lista);
        ocioso();
        return cartao;
    }

    private void sincronizaVacinacao(HomeActivity home) throws Exception {
        tocaIcone(home, 7);
        SincronizacaoActivity sinc = (SincronizacaoActivity) proxima(home);
        // Every group listed here is unchecked, so the sync runs only the groups left checked on
        // the screen.
        int[] grupos = {R.id.chkConfiguracoesSincronizar, R.id.chkLogradouroSincronizar, R.id.chkCadastroIndividualSincronizar,
                R.id.chkCadastroDomiciliarSincronizar, R.id.chkVisitaDomiciliarSincronizar, R.id.chkAcompanhamentoDiabetico,
                R.id.chkAcompanhamentoGestante, R.id.chkAcompanhamentoHipertenso};
        for (int grupo : grupos) {
            ((CheckBox) vista(sinc, grupo)).setChecked(false);
        }
        vista(sinc, R.id.btnStartSincronizacao).performClick();
        // The sync reports its end through a dialog. It must be showing before its message is
        // read.
        espera(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog fim = dialogo();
        assertEquals("Sincronizacao realizada com sucesso!", ((TextView) fim.findViewById(android.R.id.message)).getText().toString());
        aperta(fim, DialogInterface.BUTTON_POSITIVE);
        assertTrue(sinc.isFinishing());
    }

    /** The stored token is no longer known to the server: the user logs off and in again. */
    private HomeActivity entraDeNovo(HomeActivity home) throws Exception {
        // Logging off from the menu starts the login screen, which proxima then opens.
        shadowOf(home).clickMenuItem(R.id.action_logoff);
        Activity login = proxima(home);
        entra(login, "agente", "123456");
        espera(login::isFinishing);
        return (HomeActivity) proxima(login);
    }

    private static CadastroIndividual pessoa(String id, String nome, String cns) {
        CadastroIndividual pessoa = new CadastroIndividual(id, nome);
        pessoa.setNumeroCartaoSus(cns);
        return pessoa;
    }

    /** A dose recorded on this device (atualizado 1) or downloaded from the server (atualizado 0). */
    private static Vacinacao dose(String id, String pessoa, int idVacinaDose, String data, String lote, int atualizado) throws Exception {
        // The dose date is parsed from "dd/MM/yyyy" text, as in UtilTest. The type is empty, which
        // is what every vaccine except the "other vaccines" rows uses.
        return new Vacinacao(id, 1, pessoa, idVacinaDose, "", Util.stringToDate(data), lote, "UBS", atualizado, new Date(), 1);
    }

    private Vacinacao doseDe(String pessoa, int idVacinaDose) throws Exception {
        return (Vacinacao) VacinacaoRepository.getInstance(contexto).getByIdCadastroIndividualAndIdVacinaDose(pessoa, idVacinaDose);
    }

    /** The card's row of the named vaccine, scrolled into view. */
    private View linha(VacinacaoListaActivity cartao, String vacina) {
        ListView lista = vista(cartao, R.id.lista_vacinacao_individual);
        for (int i = 0; i < lista.getCount(); i++) {
            if (vacina.equals(((ModelAuxiliar) lista.getItemAtPosition(i)).getDescricao())) {
                // setSelection scrolls the row into view. Child indexes count only visible rows,
                // so item 5 with first visible position 3 is child 2.
                lista.setSelection(i);
                ocioso();
                return lista.getChildAt(i - lista.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("vacina não listada: " + vacina);
    }

    private static void assertBotao(View linha, int id, String texto, int cor) {
        Button botao = (Button) linha.findViewById(id);
        assertTrue(botao.isEnabled());
        assertEquals(texto, botao.getText().toString());
        // The button background must be a plain ColorDrawable. Its colour is compared with the
        // resource colour resolved through the button's own resources.
        assertEquals(botao.getResources().getColor(cor), ((ColorDrawable) botao.getBackground()).getColor());
    }

    /** Long press on an enabled dose button that opens the form straight away. */
    private VacinacaoCadastrarActivity pressiona(VacinacaoListaActivity cartao, View linha, int id) throws Exception {
        View botao = linha.findViewById(id);
        // A disabled dose button would ignore the long press and no form would open.
        assertTrue(botao.isEnabled());
        botao.performLongClick();
        return abreForm(cartao);
    }

    /** Presses a button of the Alterar / Visualizar / Excluir dialog that opens the form. */
    private VacinacaoCadastrarActivity escolhe(VacinacaoListaActivity cartao, int botao) throws Exception {
        aperta(dialogo(), botao);
        return abreForm(cartao);
    }

    private VacinacaoCadastrarActivity abreForm(VacinacaoListaActivity cartao) throws Exception {
        // Robolectric does not pause the previous activity when another one starts. The card is
        // paused here so that the resume in volta mirrors returning from the form.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cartao);
        VacinacaoCadastrarActivity form = (VacinacaoCadastrarActivity) proxima(cartao);
        ocioso();
        return form;
    }

    /** The form closed: the card comes back to the front. */
    private void volta(VacinacaoListaActivity cartao) {
        // This is the resume paired with the pause in abreForm. It runs the card's resume path,
        // and the looper is idled so its posted work finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cartao);
        ocioso();
    }

    private static AlertDialog dialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // Requiring the latest dialog to be showing keeps a dismissed earlier dialog from being
        // pressed again.
        assertTrue(dialogo.isShowing());
        return (AlertDialog) dialogo;
    }

    private static void preenche(Activity form, String data, String lote, String unidade) {
        ((EditText) form.findViewById(R.id.et_data_vacinacao)).setText(data);
        ((EditText) form.findViewById(R.id.et_lote_vacinacao)).setText(lote);
        ((EditText) form.findViewById(R.id.et_unidade_vacinacao)).setText(unidade);
    }
}

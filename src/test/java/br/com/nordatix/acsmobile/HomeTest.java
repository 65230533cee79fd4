/*
 * Checks the home screen through Robolectric: the employee subtitle, the screen each of the eight
 * icons opens, every icon falling back to synchronization when no establishment row is stored, and
 * the logoff, about and exit menu items. Every test starts from abreHomeConfigurada. reinicia
 * mimics a cold start by launching the app again and following the splash, so what is kept in
 * SharedPreferences and the database decides where it lands.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;

import br.com.nordatix.acsmobile.activity.CadastroDomiciliarActivity;
import br.com.nordatix.acsmobile.activity.CadastroIndividualActivity;
import br.com.nordatix.acsmobile.activity.DiabeticosActivity;
import br.com.nordatix.acsmobile.activity.GestanteActivity;
import br.com.nordatix.acsmobile.activity.HipertensaoActivity;
import br.com.nordatix.acsmobile.activity.LoginActivity;
import br.com.nordatix.acsmobile.activity.SincronizacaoActivity;
import br.com.nordatix.acsmobile.activity.VacinacaoActivity;
import br.com.nordatix.acsmobile.activity.VisitaDomiciliarActivity;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TesteBase {

    /**
     * The icon at position i is expected to open TELAS[i], so this order must follow the home's
     * icons. Position 7 is synchronization, which SincronizacaoTest also taps directly.
     */
    private static final Class<?>[] TELAS = {CadastroDomiciliarActivity.class, CadastroIndividualActivity.class,
            VisitaDomiciliarActivity.class, GestanteActivity.class, HipertensaoActivity.class, DiabeticosActivity.class,
            VacinacaoActivity.class, SincronizacaoActivity.class};

    private String telaDoIcone(HomeActivity home, int posicao) {
        tocaIcone(home, posicao);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // tap started. If the tap started nothing, it returns null and the chain throws.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** A cold start with the stored login: the splash goes on to the home screen. */
    private Activity reinicia() throws Exception {
        Activity inicio = iniciaApp();
        // The splash moves on only after its delay, so the test waits until it is finishing before
        // asking for the activity it started.
        espera(inicio::isFinishing);
        return proxima(inicio);
    }

    @Test
    public void comLoginGuardadoAbreAHomeComONomeDoFuncionario() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        assertEquals(" Usuario: Ana Agente", ((Toolbar) vista(home, R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void cadaIconeAbreSuaTela() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        for (int i = 0; i < TELAS.length; i++) {
            assertEquals(TELAS[i].getName(), telaDoIcone(home, i));
        }
    }

    @Test
    public void semCnesOsIconesLevamASincronizacao() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        // A null where clause deletes every row of saude_estabelecimento. The restart that follows
        // rebuilds the home against the emptied table.
        EstabelecimentoRepository.getInstance(contexto).db.delete("saude_estabelecimento", null, null);
        home = (HomeActivity) reinicia();
        for (int i = 0; i < TELAS.length; i++) {
            assertEquals(SincronizacaoActivity.class.getName(), telaDoIcone(home, i));
        }
    }

    @Test
    public void logoffLimpaOLoginEONovoInicioPedeLogin() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        shadowOf(home).clickMenuItem(R.id.action_logoff);
        assertTrue(proxima(home) instanceof LoginActivity);
        assertTrue(home.isFinishing());
        // Logoff writes an empty string rather than removing the key: getString with a null
        // default returns "" here, not null.
        assertEquals("", contexto.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("login", null));

        assertTrue(proxima(iniciaApp()) instanceof LoginActivity);
    }

    @Test
    public void sobreMostraOAplicativoESairMantemOLogin() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        shadowOf(home).clickMenuItem(R.id.action_sobre);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.10"));

        shadowOf(home).clickMenuItem(R.id.action_sair);
        assertTrue(home.isFinishing());
        SharedPreferences pref = contexto.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Unlike logoff, exiting keeps the stored login, so the cold start in reinicia still
        // reaches the home.
        assertEquals("agente", pref.getString("login", null));
        assertTrue(reinicia() instanceof HomeActivity);
    }
}

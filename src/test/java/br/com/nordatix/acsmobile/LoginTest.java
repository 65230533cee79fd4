/*
 * Drives the login screen through Robolectric. With nothing stored, the app reaches LoginActivity.
 * A known login against the server from ServidorApi.iniciar stores the session and opens the home.
 * A wrong password is answered with a toast, and an empty password is rejected on the form. Tests
 * that send a login assign the server to the inherited servidor field before starting the app.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import api.ServidorApi;
import br.com.nordatix.acsmobile.activity.LoginActivity;
import br.com.nordatix.acsmobile.utils.Sessao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TesteBase {

    @Test
    public void semLoginGuardadoOAppChegaAoLogin() throws Exception {
        Activity login = proxima(iniciaApp());
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void loginConhecidoGuardaASessaoEAbreAHome() throws Exception {
        servidor = ServidorApi.iniciar();
        Activity login = proxima(iniciaApp());
        entra(login, "agente", "123456");
        // Waiting on isFinishing lets the login answer arrive before the stored session is
        // checked.
        espera(login::isFinishing);
        assertTrue(proxima(login) instanceof HomeActivity);
        SharedPreferences pref = contexto.getSharedPreferences("pref", Context.MODE_PRIVATE);
        assertFalse(pref.getString("access_token", "").isEmpty());
        // The token in preferences and the one Sessao holds in memory must be the same value.
        assertEquals(pref.getString("access_token", ""), Sessao.getToken());
        assertEquals("1", pref.getString("id_cliente", null));
        assertEquals("1", pref.getString("id_funcionario", null));
        assertEquals(Integer.valueOf(1), Sessao.getIdFuncionarioLogado());
        // The default equals the typed password, so this passes when no senha key exists or when
        // it holds anything other than the plain "123456".
        assertNotEquals("123456", pref.getString("senha", "123456"));
        Activity splash = iniciaApp();
        // A second cold start now skips login and lands on the home.
        espera(splash::isFinishing);
        assertTrue(proxima(splash) instanceof HomeActivity);
    }

    @Test
    public void senhaErradaEhRecusada() throws Exception {
        servidor = ServidorApi.iniciar();
        Activity login = proxima(iniciaApp());
        entra(login, "agente", "errada");
        Button botao = vista(login, R.id.btnLogar);
        // The test waits for the button to be enabled again before reading the toast, which marks
        // the end of the rejected attempt.
        espera(botao::isEnabled);
        assertEquals("Login/Senha inválidos!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOuSenhaVaziosSaoRecusados() throws Exception {
        Activity login = proxima(iniciaApp());
        EditText edtLogin = vista(login, R.id.edtLogin);
        EditText edtSenha = vista(login, R.id.edtSenha);
        Button botao = vista(login, R.id.btnLogar);
        edtLogin.setText("agente");
        botao.performClick();
        assertNull(edtLogin.getError());
        // Only the empty field gets the error; the filled login field has none.
        assertEquals("Campo obrigatório!", edtSenha.getError().toString());
        assertTrue(botao.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

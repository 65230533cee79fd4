package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import br.com.nordatix.acsmobile.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
    public void loginOuSenhaVaziosSaoRecusados() throws Exception {
        Activity login = proxima(iniciaApp());
        EditText edtLogin = vista(login, R.id.edtLogin);
        EditText edtSenha = vista(login, R.id.edtSenha);
        Button botao = vista(login, R.id.btnLogar);
        edtLogin.setText("agente");
        botao.performClick();
        assertNull(edtLogin.getError());
        assertEquals("Campo obrigatório!", edtSenha.getError().toString());
        assertTrue(botao.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

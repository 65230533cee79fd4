package br.com.nordatix.acsmobile;

import android.app.Activity;

import api.ServidorApi;
import br.com.nordatix.acsmobile.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this host (not a test; surefire runs it only when named): starts the stand-in
 * API, creates the launcher activity from the manifest's launcher intent, lets the splash delay pass
 * and prints the texts the screen shows. With -Dlogin and -Dsenha it types them on the login screen,
 * presses the button and prints the screen that follows.
 */
public class IniciarApp extends TesteBase {

    @Test
    public void inicia() throws Exception {
        servidor = ServidorApi.iniciar();
        Activity tela = proxima(iniciaApp());
        mostra(tela);
        String login = System.getProperty("login");
        if (login != null && tela instanceof LoginActivity) {
            final Activity telaLogin = tela;
            entra(telaLogin, login, System.getProperty("senha", ""));
            espera(() -> telaLogin.isFinishing() || vista(telaLogin, R.id.btnLogar).isEnabled());
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("[aviso] " + ShadowToast.getTextOfLatestToast());
            }
            mostra(telaLogin.isFinishing() ? proxima(telaLogin) : telaLogin);
        }
    }

    private void mostra(Activity tela) {
        System.out.println("== " + tela.getClass().getSimpleName());
        for (String texto : textos(tela.getWindow().getDecorView())) {
            if (!texto.isEmpty()) {
                System.out.println(texto);
            }
        }
    }
}

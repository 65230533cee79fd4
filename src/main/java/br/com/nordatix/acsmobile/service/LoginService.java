/*
 * validarCamposLogin runs on the UI thread: it marks empty fields and, only when both are filled,
 * shows the progress views and starts AutenticarThread. Its background step calls autenticar,
 * which POSTs the credentials and returns the parsed answer or null; onPostExecute, back on the UI
 * thread, hides the progress and either reports the failure and re-enables the button, or stores
 * the answer and fills the session. The same LoginValidation carries the screen's values and views
 * through every step.
 */
package br.com.nordatix.acsmobile.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.LoginActivity;
import br.com.nordatix.acsmobile.async.AsyncNumeroSerieDispositivo;
import br.com.nordatix.acsmobile.model.Cliente;
import br.com.nordatix.acsmobile.repository.ClienteRepository;
import br.com.nordatix.acsmobile.utils.Constantes;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.validation.LoginValidation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Checks the login form and authenticates against the API. On success the token, client and
 * employee go into the "pref" preferences (as strings, the way MainActivity reads them) and into
 * Sessao, and the home screen opens as it does on a start with a stored login.
 */
public class LoginService {

    /**
     * Both fields are checked before returning, so both errors can show at once; true means a
     * request has been started, false that the button was re-enabled for another try.
     */
    public boolean validarCamposLogin(LoginValidation lv) {
        boolean flag = true;

        if (lv.getLogin() == null || "".equals(lv.getLogin())) {
            lv.getEdtLogin().setError("Campo obrigatório!");
            flag = false;
        }
        if (lv.getSenha() == null || "".equals(lv.getSenha())) {
            lv.getEdtSenha().setError("Campo obrigatório!");
            flag = false;
        }

        if (flag) {
            mostraProgresso(lv.getActivity(), View.VISIBLE);
            new AutenticarThread(lv).execute();
        } else {
            lv.getBtnLogar().setEnabled(true);
        }
        return flag;
    }

    private void mostraProgresso(LoginActivity activity, int visibilidade) {
        activity.findViewById(R.id.progressBarLoginStatus).setVisibility(visibilidade);
        activity.findViewById(R.id.txvStatusLogin).setVisibility(visibilidade);
    }

    /**
     * POSTs {"login","senha"} to the API's login. Returns its answer (access_token, id_cliente,
     * id_funcionario), or null when the login or password is refused (401).
     */
    private JsonObject autenticar(String login, String senha) throws Exception {
        JsonObject corpo = new JsonObject();
        corpo.addProperty("login", login);
        corpo.addProperty("senha", senha);

        HttpURLConnection httpCon = (HttpURLConnection) new URL(Constantes.URL_NEW_API + "login").openConnection();
        httpCon.setRequestMethod("POST");
        httpCon.setDoOutput(true);
        httpCon.setDoInput(true);
        httpCon.setRequestProperty("Content-type", "application/json");

        // The body is written and the stream closed before getResponseCode, which completes the
        // exchange and waits for the status.
        BufferedWriter senderData = new BufferedWriter(new OutputStreamWriter(httpCon.getOutputStream(), "UTF-8"));
        senderData.write(corpo.toString());
        senderData.close();

        int httpResult = httpCon.getResponseCode();
        // 401 is the one refusal answer: null tells onPostExecute the credentials were wrong,
        // while any other non-200 code throws and is reported as a connection failure.
        if (httpResult == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return null;
        }
        if (httpResult != HttpURLConnection.HTTP_OK) {
            throw new RuntimeException("Login: HTTP " + httpResult);
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        // Lines are joined without breaks, which JSON does not need; an empty body makes Gson
        // return null, which is then reported like a refused login.
        return new Gson().fromJson(sb.toString(), JsonObject.class);
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the UI thread after
     * it; erro is written in the first and read in the second.
     */
    private final class AutenticarThread extends AsyncTask<Void, Void, JsonObject> {
        private final LoginValidation lv;
        private String erro;

        AutenticarThread(LoginValidation lv) {
            this.lv = lv;
        }

        @Override
        protected JsonObject doInBackground(Void... params) {
            try {
                return autenticar(lv.getLogin(), lv.getSenha());
            } catch (Exception e) {
                Log.e("Login", String.valueOf(e.getMessage()));
                erro = "Não foi possível conectar ao servidor!";
                return null;
            }
        }

        @Override
        protected void onPostExecute(JsonObject resposta) {
            LoginActivity activity = lv.getActivity();
            mostraProgresso(activity, View.INVISIBLE);
            if (resposta == null) {
                // erro is null only when the server refused the credentials or sent an empty body,
                // which gives the invalid-login message.
                Util.showMsgToast(activity, erro != null ? erro : "Login/Senha inválidos!");
                lv.getBtnLogar().setEnabled(true);
                return;
            }

            String token = resposta.get("access_token").getAsString();
            int idCliente = resposta.get("id_cliente").getAsInt();
            int idFuncionario = resposta.get("id_funcionario").getAsInt();

            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            editor.putString("login", lv.getLogin());
            // The start only checks that "senha" is not blank, so a random mark stands for the
            // password, which is not kept on the device.
            editor.putString("senha", UUID.randomUUID().toString());
            editor.putString("access_token", token);
            editor.putString("id_cliente", String.valueOf(idCliente));
            editor.putString("id_funcionario", String.valueOf(idFuncionario));
            // commit writes synchronously, so the values are stored before the session lookups
            // below run.
            editor.commit();

            // The ids go into Sessao before the lookups below, since setFuncionarioSessao and
            // setEstabelecimentoSessao read the logged-in employee and client from it.
            Sessao.setLogin(lv.getLogin());
            Sessao.setSenha(lv.getSenha());
            Sessao.setToken(token);
            Sessao.setSessao(idCliente, idFuncionario);
            Cliente cliente = (Cliente) ClienteRepository.getInstance(activity).getById(idCliente);
            // With no stored client row for that id, the session municipality falls back to 0.
            Sessao.setIdMunicipio(cliente == null ? 0 : cliente.getIdMunicipio());
            Util.setFuncionarioSessao(activity);
            Util.setEstabelecimentoSessao(activity);

            new AsyncNumeroSerieDispositivo(activity).execute("");
        }
    }
}

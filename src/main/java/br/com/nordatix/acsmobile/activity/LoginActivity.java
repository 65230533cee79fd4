/*
 * Shows the login form and copies the saved login, password and token from the "pref" preferences
 * into Sessao. When the button is pressed, it passes the typed values, both fields and the button
 * to LoginService inside a LoginValidation object.
 */
package br.com.nordatix.acsmobile.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.service.LoginService;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;
import br.com.nordatix.acsmobile.validation.LoginValidation;

public class LoginActivity extends AppCompatActivity{

    private SharedPreferences preferences;
    private ProgressBar progressBarLoginStatus;
    private TextView txvStatusLogin;
    private EditText edtLogin;
    private EditText edtSenha;
    private Button btnLogar;
    private LoginService loginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        txvStatusLogin = (TextView)findViewById(R.id.txvStatusLogin);
        // The status text and progress bar start hidden, and the message is set now, so showing it
        // needs only a visibility change.
        txvStatusLogin.setText("Atualizando Tabelas Padrões pela primeira vez aguarde por favor...");
        txvStatusLogin.setVisibility(View.INVISIBLE);

        progressBarLoginStatus = (ProgressBar)findViewById(R.id.progressBarLoginStatus);
        progressBarLoginStatus.setVisibility(View.INVISIBLE);

        loginService = new LoginService();


        // This is the same "pref" file MainActivity reads. Missing keys come back as null, so
        // Sessao may hold nulls here.
        preferences = getSharedPreferences("pref", MODE_PRIVATE);

        Sessao.setLogin(preferences.getString("login", null));
        Sessao.setSenha(preferences.getString("senha", null));
        Sessao.setToken(preferences.getString("access_token", null));
        // The production flag is forced to 1, the same value MainActivity sets, and this hides the
        // delete option on list screens such as HipertensaoListaActivity.
        Sessao.setProducao(1);

        edtLogin = (EditText) findViewById(R.id.edtLogin);
        edtSenha = (EditText)findViewById(R.id.edtSenha);
        btnLogar = (Button)findViewById(R.id.btnLogar);
        btnLogar.setEnabled(true);

        btnLogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is disabled first so repeated taps cannot start a second login. It is
                // handed on with the fields to LoginService.
                btnLogar.setEnabled(false);

                String login = edtLogin.getText().toString();
                String senha = edtSenha.getText().toString();

                // Bundles the activity, both EditTexts, their current text and the button into one
                // object for LoginService.validarCamposLogin.
                LoginValidation loginValidation = new LoginValidation();
                loginValidation.setActivity(LoginActivity.this);
                loginValidation.setEdtLogin(edtLogin);
                loginValidation.setEdtSenha(edtSenha);
                loginValidation.setLogin(login);
                loginValidation.setSenha(senha);
                loginValidation.setBtnLogar(btnLogar);

                loginService.validarCamposLogin(loginValidation);
            }
        });
    }

    private boolean validarCamposLogin(String login, String senha) {

        boolean flag = false;

        if (login == null || "".equals(login)) {
            edtLogin.setError("Campo obrigatório!");
            flag = false;
        } else {
            flag = true;

            if (login.length() < 2) {
                edtLogin.setError("Campo deve ter no mínimo 3 caracteres!");
            }
        }

        if (senha == null || "".equals(senha)) {
            edtSenha.setError("Campo obrigatório!");
            flag = false;
        }

        if (flag) {
            if (login.equals("admin") && senha.equals("admin")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("login", login);
                editor.putString("senha", senha);
                editor.commit();
                flag = true;
            } else {
                Util.showMsgToast(this, "Login/Senha inválidos!");
                flag = false;
            }
        }

        return flag;
    }



}

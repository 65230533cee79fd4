/*
 * Plain holder filled through setters by the login screen; nothing is checked here. LoginService
 * reads the login and senha strings, not the fields' current text, so both must be set to what was
 * typed before validation runs.
 */
package br.com.nordatix.acsmobile.validation;

import android.widget.Button;
import android.widget.EditText;

import br.com.nordatix.acsmobile.activity.LoginActivity;

/**
 * What LoginService needs from the login screen: the typed values, their fields (to show errors)
 * and the button (disabled while a login runs).
 */
public class LoginValidation {
    private LoginActivity activity;
    private EditText edtLogin;
    private EditText edtSenha;
    /**
     * Checked only against null and "", so a value made of spaces counts as filled.
     */
    private String login;
    private String senha;
    /**
     * Re-enabled by LoginService after a failed check or login; this class never touches it.
     */
    private Button btnLogar;

    public LoginActivity getActivity() {
        return activity;
    }

    public void setActivity(LoginActivity activity) {
        this.activity = activity;
    }

    public EditText getEdtLogin() {
        return edtLogin;
    }

    public void setEdtLogin(EditText edtLogin) {
        this.edtLogin = edtLogin;
    }

    public EditText getEdtSenha() {
        return edtSenha;
    }

    public void setEdtSenha(EditText edtSenha) {
        this.edtSenha = edtSenha;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Button getBtnLogar() {
        return btnLogar;
    }

    public void setBtnLogar(Button btnLogar) {
        this.btnLogar = btnLogar;
    }
}

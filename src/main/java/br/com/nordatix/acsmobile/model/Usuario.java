/*
 * User record, filled by Gson from the API through the JSON names of its fields, or built from a
 * stored row by the full constructor. Every field but the three ids is kept as text, the validity
 * date included, and is only read back through getters afterwards. getUrlApi gives the address
 * that lists the users of the session's client.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * System user of a client. The usuario table holds status_registro as read back with getString,
 * so the full constructor takes it as text.
 */
public class Usuario extends ModelPadrao {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_cliente")
    private int idCliente;

    @Expose
    @SerializedName("id_sistema")
    private int idSistema;

    @Expose
    @SerializedName("usuario")
    private String usuario;

    @Expose
    @SerializedName("modulo")
    private String modulo;

    @Expose
    @SerializedName("login")
    private String login;

    @Expose
    @SerializedName("senha")
    private String senha;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("permissao_log")
    private String permissaoLog;

    @Expose
    @SerializedName("master")
    private String master;

    @Expose
    @SerializedName("data_validade")
    private String dataValidade;

    @Expose
    @SerializedName("foto")
    private String foto;

    public int getId() { return id; }

    public int getIdCliente() { return idCliente; }

    public int getIdSistema() { return idSistema; }

    public String getUsuario() { return usuario; }

    public String getModulo() { return modulo; }

    public String getLogin() { return login; }

    public String getSenha() { return senha; }

    public String getEmail() { return email; }

    public String getPermissaoLog() { return permissaoLog; }

    public String getMaster() { return master; }

    public String getDataValidade() { return dataValidade; }

    public String getFoto() { return foto; }

    /**
     * Empty constructor, which Gson can use before it fills the fields from JSON.
     */
    public Usuario() {
    }

    public Usuario(int id, int idCliente, int idSistema, String usuario, String modulo, String login, String senha,
                   String email, String permissaoLog, String master, String dataValidade, String foto, String statusRegistro) {
        this.id = id;
        this.idCliente = idCliente;
        this.idSistema = idSistema;
        this.usuario = usuario;
        this.modulo = modulo;
        this.login = login;
        this.senha = senha;
        this.email = email;
        this.permissaoLog = permissaoLog;
        this.master = master;
        this.dataValidade = dataValidade;
        this.foto = foto;
        // Text to int: null, empty or blank gives 0 and surrounding spaces are trimmed, so " 1 "
        // gives 1; any other non-number, such as "x", makes Integer.parseInt throw
        // NumberFormatException out of the constructor.
        this.statusRegistro = statusRegistro == null || statusRegistro.trim().isEmpty() ? 0 : Integer.parseInt(statusRegistro.trim());
    }

    @Override
    public String getUrlApi() {
        // The client id is read from Sessao at every call, so the address follows whoever is
        // logged in when the request is made.
        return "https://api.cadastro.example/v1/usuario/cliente/" + Sessao.getIdCliente();
    }
}

/*
 * Neighbourhood record with a client id and a description, created empty or from all fields, whose
 * API path is scoped to the client held by the current session.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bairro extends ModelCadastro {

    @Expose
    @SerializedName("id_cliente")
    private int idCliente;

    @Expose
    @SerializedName("descricao")
    private String descricao;

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Bairro(){}

    /**
     * The inherited id and statusRegistro are assigned directly alongside the two local fields.
     */
    public Bairro(String id, int idCliente, String descricao, int statusRegistro) {
        this.id = id;
        this.idCliente = idCliente;
        this.descricao = descricao;
        this.statusRegistro = statusRegistro;
    }

    @Override
    public String toString() {
        return "Bairro{" +
                "id=" + id +
                ", idCliente=" + idCliente +
                ", descricao='" + descricao + '\'' +
                ", statusRegistro=" + statusRegistro +
                '}';
    }

    /**
     * Calls Sessao.getIdCliente() on every call, so the path follows whatever client the session
     * holds at that moment; for client 7 it ends in cliente/7.
     */
    @Override
    public String getUrlApi() {
        return "https://api.servidor.example/v1/bairro/cliente/" + Sessao.getIdCliente();
    }
}

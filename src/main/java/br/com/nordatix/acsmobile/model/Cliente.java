/*
 * Client record as the API sends it: Gson fills the fields by their snake_case JSON names, or the
 * full constructor builds one from stored values, including the statusRegistro kept by
 * ModelPadrao. getUrlApi gives the address the client's data is requested from.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Client (the municipality's health service) that the logged-in user belongs to.
 */
public class Cliente extends ModelPadrao {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_municipio")
    private int idMunicipio;

    @Expose
    @SerializedName("razao_social")
    private String razaoSocial;

    @Expose
    @SerializedName("nome_fantasia")
    private String nomeFantasia;

    @Expose
    @SerializedName("cnpj")
    private String cnpj;

    @Expose
    @SerializedName("logo")
    private String logo;

    public int getId() { return id; }

    public int getIdMunicipio() { return idMunicipio; }

    public String getRazaoSocial() { return razaoSocial; }

    public String getNomeFantasia() { return nomeFantasia; }

    public String getCnpj() { return cnpj; }

    public String getLogo() { return logo; }

    /**
     * Empty constructor, which Gson can call before it sets the fields from JSON.
     */
    public Cliente() {
    }

    public Cliente(int id, int idMunicipio, String razaoSocial, String nomeFantasia, String cnpj, String logo, int statusRegistro) {
        this.id = id;
        this.idMunicipio = idMunicipio;
        this.razaoSocial = razaoSocial;
        this.nomeFantasia = nomeFantasia;
        this.cnpj = cnpj;
        this.logo = logo;
        this.statusRegistro = statusRegistro;
    }

    @Override
    public String getUrlApi() {
        // The client id is read from Sessao at every call, so the session must be set before this
        // address is used.
        return "http://api.servico.example/v1/cliente/" + Sessao.getIdCliente();
    }
}

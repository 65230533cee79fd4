/*
 * Micro-area record as the API sends it, filled by Gson through the JSON names of its fields, or
 * built from stored values by the full constructor, which also sets the inherited statusRegistro.
 * Its code is an int, not text.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Micro-area of an establishment, the part of the territory an agent covers.
 */
public class Microarea extends ModelPadrao {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_estabelecimento")
    private int idEstabelecimento;

    @Expose
    @SerializedName("codigo")
    private int codigo;

    @Expose
    @SerializedName("descricao")
    private String descricao;

    @Expose
    @SerializedName("observacao")
    private String observacao;

    public int getId() { return id; }

    public int getIdEstabelecimento() { return idEstabelecimento; }

    public int getCodigo() { return codigo; }

    public String getDescricao() { return descricao; }

    public String getObservacao() { return observacao; }

    /**
     * Empty constructor, which Gson can use to create the object before filling it.
     */
    public Microarea() {
    }

    public Microarea(int id, int idEstabelecimento, int codigo, String descricao, String observacao, int statusRegistro) {
        this.id = id;
        this.idEstabelecimento = idEstabelecimento;
        this.codigo = codigo;
        this.descricao = descricao;
        this.observacao = observacao;
        this.statusRegistro = statusRegistro;
    }

    @Override
    public String getUrlApi() {
        // The address carries the session's client id, read at each call, and no establishment id.
        return "http://api.servico.example/v1/microarea/cliente/" + Sessao.getIdCliente();
    }
}

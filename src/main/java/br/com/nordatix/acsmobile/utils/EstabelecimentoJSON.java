/*
 * Holds a list of establishment records and a sync timestamp, which Gson maps from and to the
 * estabelecimento and data_sincronia keys.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Estabelecimento;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no explicit constructor; Gson or the setters fill the fields, which stay null otherwise.
 */
public class EstabelecimentoJSON {

    @Expose
    @SerializedName("estabelecimento")
    private List<Estabelecimento> estabelecimentoList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    public List<Estabelecimento> getEstabelecimentoList() {
        return estabelecimentoList;
    }

    public void setEstabelecimentoList(List<Estabelecimento> estabelecimentoList) {
        this.estabelecimentoList = estabelecimentoList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

/*
 * Carries household registration records and a sync timestamp, mapped by Gson to
 * cadastro_domiciliar and data_sincronia.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.CadastroDomiciliar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CadastroDomiciliarJSON {

    @Expose
    @SerializedName("cadastro_domiciliar")
    private List<CadastroDomiciliar> cadastroDomiciliarList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    /**
     * Sets both fields in one step; the list reference is kept, not copied.
     */
    public CadastroDomiciliarJSON(List<CadastroDomiciliar> cadastroDomiciliarList, String dataSincronizacao) {
        this.cadastroDomiciliarList = cadastroDomiciliarList;
        this.dataSincronizacao = dataSincronizacao;
    }

    /**
     * Leaves both fields null until set, and gives Gson a plain no-argument way to create the
     * object.
     */
    public CadastroDomiciliarJSON() {
    }

    public List<CadastroDomiciliar> getCadastroDomiciliarList() {
        return cadastroDomiciliarList;
    }

    public void setCadastroDomiciliarList(List<CadastroDomiciliar> cadastroDomiciliarList) {
        this.cadastroDomiciliarList = cadastroDomiciliarList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

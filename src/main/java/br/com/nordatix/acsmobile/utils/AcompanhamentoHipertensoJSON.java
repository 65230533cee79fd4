/*
 * Pairs a list of hypertension follow-up records with a sync timestamp string, which Gson maps to
 * acompanhamento_hipertenso and data_sincronia.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcompanhamentoHipertensoJSON {

    @Expose
    @SerializedName("acompanhamento_hipertenso")
    private List<AcompanhamentoHipertenso> acompanhamentoHipertensoList;

    /**
     * Uses the same data_sincronia key as the other JSON wrapper classes in this package, so the
     * timestamp has one key across record types.
     */
    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    public List<AcompanhamentoHipertenso> getAcompanhamentoHipertensoList() {
        return acompanhamentoHipertensoList;
    }

    public void setAcompanhamentoHipertensoList(List<AcompanhamentoHipertenso> acompanhamentoHipertensoList) {
        this.acompanhamentoHipertensoList = acompanhamentoHipertensoList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

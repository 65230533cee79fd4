/*
 * Wraps a list of diabetic follow-up records and a sync timestamp string for Gson, under the JSON
 * keys acompanhamento_diabetico and data_sincronia. Both fields carry @Expose, so they stay in the
 * output even when Gson is set to keep only exposed fields.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcompanhamentoDiabeticoJSON {

    @Expose
    @SerializedName("acompanhamento_diabetico")
    private List<AcompanhamentoDiabetico> acompanhamentoDiabeticoList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up in
     * the serialized payload.
     */
    public AcompanhamentoDiabeticoJSON(List<AcompanhamentoDiabetico> acompanhamentoDiabeticoList, String dataSincronizacao) {
        this.acompanhamentoDiabeticoList = acompanhamentoDiabeticoList;
        this.dataSincronizacao = dataSincronizacao;
    }

    public List<AcompanhamentoDiabetico> getAcompanhamentoDiabeticoList() {
        return acompanhamentoDiabeticoList;
    }

    public void setAcompanhamentoDiabeticoList(List<AcompanhamentoDiabetico> acompanhamentoDiabeticoList) {
        this.acompanhamentoDiabeticoList = acompanhamentoDiabeticoList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

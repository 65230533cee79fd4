/*
 * Holds a synchronisation timestamp string and a list of VacinaDoseSelecionada records, mapped by
 * Gson to the JSON keys data_sincronia and vacina_dose_selecionada. When Gson is built to require
 * @Expose, these two annotated fields are the ones read and written.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.VacinaDoseSelecionada;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VacinaDoseSelecionadaJSON {

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;
    @Expose
    @SerializedName("vacina_dose_selecionada")
    private List<VacinaDoseSelecionada> vacinaDoseSelecionadaList;

    public List<VacinaDoseSelecionada> getVacinaDoseSelecionadaList() {
        return vacinaDoseSelecionadaList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here and in
     * any later serialisation.
     */
    public void setVacinaDoseSelecionadaList(List<VacinaDoseSelecionada> vacinaDoseSelecionadas) {
        this.vacinaDoseSelecionadaList = vacinaDoseSelecionadas;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

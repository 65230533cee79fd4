/*
 * Carries a list of pregnant-patient follow-up records plus a sync timestamp, which Gson maps to
 * acompanhamento_gestante and data_sincronia.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists; instances are filled by
 * Gson or through the setters, and both fields stay null otherwise.
 */
public class AcompanhamentoGestanteJSON {

    @Expose
    @SerializedName("acompanhamento_gestante")
    private List<AcompanhamentoGestante> acompanhamentoGestanteList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    public List<AcompanhamentoGestante> getAcompanhamentoGestanteList() {
        return acompanhamentoGestanteList;
    }

    public void setAcompanhamentoGestanteList(List<AcompanhamentoGestante> acompanhamentoGestanteList) {
        this.acompanhamentoGestanteList = acompanhamentoGestanteList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

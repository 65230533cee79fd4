/*
 * Gson target for an answer holding a "vacinacao" array and a "data_sincronia" text; with no
 * setters or constructor, only Gson fills the fields, and the sync date stays unparsed text.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Vacinacao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VacinacaoJSON {

    @Expose
    @SerializedName("vacinacao")
    private List<Vacinacao> vacinacaoList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

    public List<Vacinacao> getVacinacaoList() {
        return vacinacaoList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }
}

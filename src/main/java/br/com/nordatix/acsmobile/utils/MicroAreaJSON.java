/*
 * Holds micro-area records and a sync timestamp string, mapped by Gson to the microarea and
 * data_sincronia keys; fields are null until Gson or the setters fill them.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Microarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MicroAreaJSON {

    @Expose
    @SerializedName("microarea")
    private List<Microarea> microareaList;


    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;


    public List<Microarea> getMicroareaList() {
        return microareaList;
    }

    public void setMicroareaList(List<Microarea> microareaList) {
        this.microareaList = microareaList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }
}

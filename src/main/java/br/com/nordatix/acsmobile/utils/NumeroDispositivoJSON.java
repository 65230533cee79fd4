/*
 * Declares a list of device serial-number records under the JSON key microarea and a sync
 * timestamp; with no accessors, its private fields can be set or read only by reflection, as Gson
 * does.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.NumeroSerieDispositivo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumeroDispositivoJSON {

    @Expose
    @SerializedName("microarea")
    private List<NumeroSerieDispositivo> numeroSerieDispositivoList;

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;

}

/*
 * Carries individual registration records and a sync timestamp for Gson under cadastro_individual
 * and data_sincronia; the JSON keys come from the annotations, so the field order here does not
 * matter.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.CadastroIndividual;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CadastroIndividualJSON {

    @Expose
    @SerializedName("data_sincronia")
    private String dataSincronizacao;
    @Expose
    @SerializedName("cadastro_individual")
    private List<CadastroIndividual> cadastroIndividualList;

    public CadastroIndividualJSON() {
    }

    /**
     * Takes the timestamp first and the list second, the reverse of the CadastroDomiciliarJSON
     * constructor.
     */
    public CadastroIndividualJSON(String dataSincronizacao, List<CadastroIndividual> cadastroIndividualList) {
        this.dataSincronizacao = dataSincronizacao;
        this.cadastroIndividualList = cadastroIndividualList;
    }

    public String getDataSincronizacao() {
        return dataSincronizacao;
    }

    public void setDataSincronizacao(String dataSincronizacao) {
        this.dataSincronizacao = dataSincronizacao;
    }

    /**
     * Returns the same list that setCadastroIndividualList stores, despite the different getter
     * name.
     */
    public List<CadastroIndividual> getCadastroIndividualEntityList() {
        return cadastroIndividualList;
    }

    public void setCadastroIndividualList(List<CadastroIndividual> cadastroIndividualList) {
        this.cadastroIndividualList = cadastroIndividualList;
    }
}

/*
 * Holds one row of the saude_vacina_dose_selecionada table, pairing idVacina with idDose under an
 * int id of its own. For each field declared here, the FLD_ constant carries the same string as
 * its Gson @SerializedName key, so one name serves both the table and the JSON payload. The static
 * getters only return those constants. dataUpdate and atualizado are declared here, while
 * statusRegistro is inherited from ModelPadrao.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VacinaDoseSelecionada extends ModelPadrao{

    public static final String TABELA = "saude_vacina_dose_selecionada";

    public static final String FLD_ID = "id";
    public static final String FLD_ID_VACINA = "id_vacina";
    public static final String FLD_ID_DOSE = "id_dose";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("id_vacina")
    int idVacina;

    @Expose
    @SerializedName("id_dose")
    int idDose;

    @JsonFormat(pattern="yyyy-MM-dd", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_update")
    private Date dataUpdate;

    @Expose
    @SerializedName("atualizado")
    int atualizado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdVacina() {
        return idVacina;
    }

    public void setIdVacina(int idVacina) {
        this.idVacina = idVacina;
    }

    public int getIdDose() {
        return idDose;
    }

    public void setIdDose(int idDose) {
        this.idDose = idDose;
    }

    public Date getDataUpdate() {
        return dataUpdate;
    }

    public void setDataUpdate(Date dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    public int getAtualizado() {
        return atualizado;
    }

    public void setAtualizado(int atualizado) {
        this.atualizado = atualizado;
    }

    /**
     * No-arg constructor that Gson and Jackson can use to build instances; int fields absent from
     * the input stay 0 and dataUpdate stays null.
     */
    public VacinaDoseSelecionada(){

    }

    public static String getFldDataUpdate() {
        return FLD_DATA_UPDATE;
    }

    public static String getFldAtualizado() {
        return FLD_ATUALIZADO;
    }

    public static String getTABELA() {
        return TABELA;
    }

    public static String getFldId() {
        return FLD_ID;
    }

    public static String getFldIdVacina() {
        return FLD_ID_VACINA;
    }

    public static String getFldIdDose() {
        return FLD_ID_DOSE;
    }

    public static String getFldStatusRegistro() {
        return FLD_STATUS_REGISTRO;
    }

    /**
     * Arguments run id, idVacina, idDose, then the bookkeeping values; statusRegistro goes into
     * the inherited field and has no getter in this class.
     */
    public VacinaDoseSelecionada(int id, int idVacina, int idDose, Date dataUpdate, int atualizado, int statusRegistro) {
        this.id = id;
        this.idVacina = idVacina;
        this.idDose = idDose;
        this.dataUpdate = dataUpdate;
        this.atualizado = atualizado;
        this.statusRegistro = statusRegistro;
    }
}

/*
 * Records one food-source choice that belongs to a street-situation record, linked back to it by
 * that record's string id. Gson maps the two fields by their snake_case keys, and the full
 * constructor also fills the inherited id, dataUpdate, statusRegistro and atualizado. Unlike the
 * hygiene counterpart, the choice code is a primitive int.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualSituacaoRuaOrigemAlimentacao extends ModelCadastro{

    @Expose
    @SerializedName("id_cadastro_individual_situacao_rua")
    private String idCadastroIndividualSituacaoRua;
    /**
     * Primitive int, so an instance built without a value reads and serializes as 0 rather than
     * null.
     */
    @Expose
    @SerializedName("id_origem_alimentacao")
    private int idOrigemAlimentacao;

    /**
     * Returns null when the parent link was never set, because no "" fallback is applied here.
     */
    public String getIdCadastroIndividualSituacaoRua() {
        return idCadastroIndividualSituacaoRua;
    }

    public void setIdCadastroIndividualSituacaoRua(String id) {
        this.idCadastroIndividualSituacaoRua = id;
    }

    public int getIdOrigemAlimentacao() {
        return idOrigemAlimentacao;
    }

    public void setIdOrigemAlimentacao(int id) {
        this.idOrigemAlimentacao = id;
    }

    public CadastroIndividualSituacaoRuaOrigemAlimentacao() {}

    /**
     * The code parameter is a boxed Integer but the field is an int, so passing null throws
     * NullPointerException when it is auto-unboxed during the assignment; any non-null value, such
     * as 3, is stored as plain 3.
     */
    public CadastroIndividualSituacaoRuaOrigemAlimentacao(String id, String idCadastroIndividualSituacaoRua,
            Integer idOrigemAlimentacao, Date dataUpdate, int statusRegistro, int atualizado) {
        this.id = id;
        this.idCadastroIndividualSituacaoRua = idCadastroIndividualSituacaoRua;
        this.idOrigemAlimentacao = idOrigemAlimentacao;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
    }

    /**
     * Prints the same labels as the JSON keys for both own fields, followed by the three inherited
     * bookkeeping values.
     */
    @Override
    public String toString() {
        return "CadastroIndividualSituacaoRuaOrigemAlimentacao{" +
                "id='" + id + '\'' +
                ", id_cadastro_individual_situacao_rua='" + idCadastroIndividualSituacaoRua + '\'' +
                ", id_origem_alimentacao=" + idOrigemAlimentacao +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }

}

/*
 * Records one hygiene-access choice that belongs to a street-situation record, linked back to it
 * by that record's string id. Gson maps the two fields by their snake_case keys, and the inherited
 * id, dataUpdate, statusRegistro and atualizado are filled by the full constructor. The getters
 * return the stored values unchanged, null included.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualSituacaoRuaAcessoHigiene extends ModelCadastro{

    @Expose
    @SerializedName("id_cadastro_individual_situacao_rua")
    private String idCadastroIndividualSituacaoRua;
    /**
     * Boxed Integer, so an unset choice stays null rather than 0, unlike the primitive int used in
     * the food-source counterpart.
     */
    @Expose
    @SerializedName("id_acesso_higiene")
    private Integer idAcessoHigiene;

    /**
     * Unlike the parent record's getters, this one has no "" fallback and returns null when the
     * link was never set.
     */
    public String getIdCadastroIndividualSituacaoRua() {
        return idCadastroIndividualSituacaoRua;
    }

    public void setIdCadastroIndividualSituacaoRua(String id) {
        this.idCadastroIndividualSituacaoRua = id;
    }

    public Integer getIdAcessoHigiene() {
        return idAcessoHigiene;
    }

    public void setIdAcessoHigiene(Integer id) {
        this.idAcessoHigiene = id;
    }

    public CadastroIndividualSituacaoRuaAcessoHigiene() {}

    /**
     * Sets the child's own id, the parent link, the choice code and the three inherited
     * bookkeeping fields in that order.
     */
    public CadastroIndividualSituacaoRuaAcessoHigiene(String id, String idCadastroIndividualSituacaoRua,
            Integer idAcessoHigiene, Date dataUpdate, int statusRegistro, int atualizado) {
        this.id = id;
        this.idCadastroIndividualSituacaoRua = idCadastroIndividualSituacaoRua;
        this.idAcessoHigiene = idAcessoHigiene;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
    }

    /**
     * Nulls in the id, link or choice print as 'null', since the fields are concatenated directly.
     */
    @Override
    public String toString() {
        return "CadastroIndividualSituacaoRuaAcessoHigiene{" +
                "id='" + id + '\'' +
                ", id_cadastro_individual_situacao_rua='" + idCadastroIndividualSituacaoRua + '\'' +
                ", id_acesso_higiene=" + idAcessoHigiene +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }

}

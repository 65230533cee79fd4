/*
 * Holds one entry of the lista_doenca_respiratoria list nested in CadastroIndividualCondicaoSaude:
 * a string id_condicao_saude and a boxed integer code under id_doenca_respiratoria, plus the
 * fields inherited from ModelCadastro.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualCondicaoSaudeDoencaRespiratoria extends ModelCadastro{
    @Expose
    @SerializedName("id_condicao_saude")
    private String idCondicaoSaude;

    /**
     * A boxed Integer, so an absent key leaves null rather than 0; callers unboxing it must check
     * for null first.
     */
    @Expose
    @SerializedName("id_doenca_respiratoria")
    private Integer idDoencaRespiratoria;

    //getters and setters

    public String getIdCondicaoSaude() {
        // Returns the field as stored, null included, with no empty-string fallback.
        return idCondicaoSaude;
    }

    public void setIdCondicaoSaude(String idCondicaoSaude) {
        this.idCondicaoSaude = idCondicaoSaude;
    }

    public Integer getIdDoencaRespiratoria() {
        return idDoencaRespiratoria;
    }

    public void setIdDoencaRespiratoria(Integer idDoencaRespiratoria) {
        this.idDoencaRespiratoria = idDoencaRespiratoria;
    }

    public CadastroIndividualCondicaoSaudeDoencaRespiratoria() {
    }

    /**
     * Arguments run id, idCondicaoSaude and idDoencaRespiratoria, then the inherited dataUpdate,
     * statusRegistro and atualizado, each assigned directly.
     */
    public CadastroIndividualCondicaoSaudeDoencaRespiratoria(String id, String idCondicaoSaude, Integer idDoencaRespiratoria, Date dataUpdate, int statusRegistro, int atualizado) {
        this.id = id;
        this.idCondicaoSaude = idCondicaoSaude;
        this.idDoencaRespiratoria = idDoencaRespiratoria;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
    }

    @Override
    public String toString() {
        // Nulls print as null because the fields are read directly, and the Date prints through
        // its own toString.
        return "CadastroIndividualCondicaoSaudeDoencaRespiratoria{" +
                "id='" + id + '\'' +
                "id_condicao_saude='" + idCondicaoSaude + '\'' +
                ", id_doenca_respiratoria=" + idDoencaRespiratoria +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }
}

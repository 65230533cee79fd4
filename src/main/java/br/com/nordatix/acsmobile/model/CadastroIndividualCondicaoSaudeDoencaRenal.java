/*
 * Holds one entry of the lista_doenca_renal list nested in CadastroIndividualCondicaoSaude. It has
 * the same shape as the cardiac entry: a string id_condicao_saude, a boxed integer code, and the
 * fields inherited from ModelCadastro.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualCondicaoSaudeDoencaRenal extends ModelCadastro {
    @Expose
    @SerializedName("id_condicao_saude")
    private String idCondicaoSaude;

    /**
     * The JSON key is id_problema_rins, not a name derived from idDoencaRenal, so incoming data
     * must use that key. The Integer stays null when the key is absent.
     */
    @Expose
    @SerializedName("id_problema_rins")
    private Integer idDoencaRenal;

    //getters and setters

    public String getIdCondicaoSaude() {
        return idCondicaoSaude;
    }

    public void setIdCondicaoSaude(String idCondicaoSaude) {
        this.idCondicaoSaude = idCondicaoSaude;
    }

    public Integer getIdDoencaRenal() {
        return idDoencaRenal;
    }

    public void setIdDoencaRenal(Integer idDoencaRenal) {
        this.idDoencaRenal = idDoencaRenal;
    }


    public CadastroIndividualCondicaoSaudeDoencaRenal() {
    }

    /**
     * Argument order is id, idCondicaoSaude and idDoencaRenal, then the inherited dataUpdate,
     * statusRegistro and atualizado.
     */
    public CadastroIndividualCondicaoSaudeDoencaRenal(String id, String idCondicaoSaude, Integer idDoencaRenal, Date dataUpdate, int statusRegistro, int atualizado) {
        this.id = id;
        this.idCondicaoSaude = idCondicaoSaude;
        this.idDoencaRenal = idDoencaRenal;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
    }

    @Override
    public String toString() {
        // Labels the code as id_doenca_renal, which differs from the JSON key id_problema_rins, so
        // log text and payloads use different names for the same value. Unset fields print as
        // null.
        return "CadastroIndividualCondicaoSaudeDoencaRenal{" +
                "id='" + id + '\'' +
                ", id_condicao_saude='" + idCondicaoSaude + '\'' +
                ", id_doenca_renal=" + idDoencaRenal +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }


}

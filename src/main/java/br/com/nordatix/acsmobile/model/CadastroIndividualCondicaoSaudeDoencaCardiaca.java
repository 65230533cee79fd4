/*
 * Holds one entry of the lista_doenca_cardiaca list nested in CadastroIndividualCondicaoSaude: a
 * string id_condicao_saude and a boxed integer code, plus the fields inherited from ModelCadastro.
 * The full constructor sets all of them and toString prints them.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualCondicaoSaudeDoencaCardiaca extends ModelCadastro {
    @Expose
    @SerializedName("id_condicao_saude")
    private String idCondicaoSaude;

    /**
     * A boxed Integer, unlike the parent's int codes, so a missing key stays null instead of 0,
     * and unboxing it into an int would throw NullPointerException.
     */
    @Expose
    @SerializedName("id_doenca_cardiaca")
    private Integer idDoencaCardiaca;

    //getters and setters

    public String getIdCondicaoSaude() {
        // Returns null when unset; unlike the parent's String getters, there is no fallback to an
        // empty string.
        return idCondicaoSaude;
    }

    public void setIdCondicaoSaude(String idCondicaoSaude) {
        this.idCondicaoSaude = idCondicaoSaude;
    }

    public Integer getIdDoencaCardiaca() {
        return idDoencaCardiaca;
    }

    public void setIdDoencaCardiaca(Integer idDoencaCardiaca) {
        this.idDoencaCardiaca = idDoencaCardiaca;
    }


    public CadastroIndividualCondicaoSaudeDoencaCardiaca() {
    }

    /**
     * Positional order is id, idCondicaoSaude and the code, then the inherited dataUpdate,
     * statusRegistro and atualizado, each assigned directly.
     */
    public CadastroIndividualCondicaoSaudeDoencaCardiaca(String id, String idCondicaoSaude, Integer idDoencaCardiaca, Date dataUpdate,
                                                         int statusRegistro, int atualizado) {
        this.id = id;
        this.idCondicaoSaude = idCondicaoSaude;
        this.idDoencaCardiaca = idDoencaCardiaca;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
    }

    @Override
    public String toString() {
        return "CadastroIndividualCondicaoSaudeDoencaCardiaca{" +
                "id='" + id + '\'' +
                ", id_condicao_saude='" + idCondicaoSaude + '\'' +
                ", id_doenca_cardiaca=" + idDoencaCardiaca +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }
}

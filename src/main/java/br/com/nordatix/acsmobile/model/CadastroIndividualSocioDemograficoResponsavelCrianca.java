/*
 * Holds one child-guardian entry of a socio-demographic record: a String key named for that record
 * plus an int guardian code, with id and sync state inherited from ModelCadastro. The parent's
 * lista_responsavel_crianca holds these, and Gson maps them by their @SerializedName keys.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualSocioDemograficoResponsavelCrianca extends ModelCadastro
{
    /**
     * Null until set by the constructor, the setter or JSON. Nothing here fills it from the parent
     * record's id.
     */
    @Expose
    @SerializedName("id_cadastro_individual_socio_demografico")
    private String id_cadastro_individual_socio_demografico;

    /**
     * Uses the same JSON key as the parent's single id_responsavel_crianca field, but holds one
     * value per list entry. It is 0 when the key is absent.
     */
    @Expose
    @SerializedName("id_responsavel_crianca")
    private int id_responsavel_crianca;

    public String getIdCadastroIndividualSocioDemografico() { return id_cadastro_individual_socio_demografico;}

    public void setIdCadastroIndividualSocioDemografico(String id_cadastro_individual_socio_demografico) { this.id_cadastro_individual_socio_demografico = id_cadastro_individual_socio_demografico;}

    public int getIdResponsavelCrianca() { return id_responsavel_crianca;}

    public void setIdResponsavelCrianca(int id_responsavel_crianca) { this.id_responsavel_crianca = id_responsavel_crianca;}

    public CadastroIndividualSocioDemograficoResponsavelCrianca()
    {

    }

    /**
     * Takes the guardian code as Integer and unboxes it into the int field, so passing null throws
     * NullPointerException here. Any other value is stored as given.
     */
    public CadastroIndividualSocioDemograficoResponsavelCrianca(String id, String id_cadastro_individual_socio_demografico, Integer id_responsavel_crianca, Date data_update, int status_registro, int atualizado)
    {
        this.id = id;
        this.id_cadastro_individual_socio_demografico = id_cadastro_individual_socio_demografico;
        this.id_responsavel_crianca = id_responsavel_crianca;
        this.dataUpdate = data_update;
        this.statusRegistro = status_registro;
        this.atualizado = atualizado;
     }

    @Override
    public String toString()
    {
        return "CadastroIndividualSocioDemograficoResponsavelCrianca{" +
                "id='" + id  + '\'' +
                ", id_cadastro_individual_socio_demografico='" + id_cadastro_individual_socio_demografico  + '\'' +

                ", id_responsavel_crianca=" + id_responsavel_crianca +

                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }
}

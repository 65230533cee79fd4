/*
 * Holds one deficiency-type entry of a socio-demographic record: a String key named for that
 * record plus an int type code, with id and sync state inherited from ModelCadastro. The parent's
 * lista_tipo_deficiencia holds these, and Gson maps them by their @SerializedName keys.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroIndividualSocioDemograficoDeficiencia extends ModelCadastro
{
    /**
     * Null until set by the constructor, the setter or JSON. No code here copies the parent
     * record's id into it.
     */
    @Expose
    @SerializedName("id_cadastro_individual_socio_demografico")
    private String id_cadastro_individual_socio_demografico;

    /**
     * Primitive, so an entry read from JSON without id_tipo_deficiencia gets type 0.
     */
    @Expose
    @SerializedName("id_tipo_deficiencia")
    private int id_tipo_deficiencia;

    public String getIdCadastroIndividualSocioDemografico() { return id_cadastro_individual_socio_demografico;}

    public void setIdCadastroIndividualSocioDemografico(String id_cadastro_individual_socio_demografico) { this.id_cadastro_individual_socio_demografico = id_cadastro_individual_socio_demografico;}

    public int getIdTipoDeficiencia() { return id_tipo_deficiencia;}

    public void setIdTipoDeficiencia(int id_tipo_deficiencia) { this.id_tipo_deficiencia = id_tipo_deficiencia;}

    public CadastroIndividualSocioDemograficoDeficiencia()
    {

    }

    /**
     * Argument order is id first, then the parent key, the type code, and the three inherited sync
     * values dataUpdate, statusRegistro and atualizado.
     */
    public CadastroIndividualSocioDemograficoDeficiencia(String id, String id_cadastro_individual_socio_demografico, int id_tipo_deficiencia, Date data_update, int status_registro, int atualizado)
    {
        this.id = id;
        this.id_cadastro_individual_socio_demografico = id_cadastro_individual_socio_demografico;
        this.id_tipo_deficiencia = id_tipo_deficiencia;
        this.dataUpdate = data_update;
        this.statusRegistro = status_registro;
        this.atualizado = atualizado;
     }

    @Override
    public String toString()
    {
        return "CadastroIndividualSocioDemograficoDeficiencia{" +
                "id='" + id  + '\'' +
                ", id_cadastro_individual_socio_demografico='" + id_cadastro_individual_socio_demografico  + '\'' +

                ", id_tipo_deficiencia=" + id_tipo_deficiencia +

                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                '}';
    }
}

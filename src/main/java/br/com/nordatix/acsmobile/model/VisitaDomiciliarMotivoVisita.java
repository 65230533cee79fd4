/*
 * Holds one link row of the saude_visita_domiciliar_motivo_visita table, tying a home visit, by
 * its String id, to one idMotivoVisita. VisitaDomiciliar keeps a list of these rows. As in that
 * parent record, id, dataUpdate, atualizado and statusRegistro come from ModelCadastro.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VisitaDomiciliarMotivoVisita extends ModelCadastro {

    public static final String TABELA = "saude_visita_domiciliar_motivo_visita";

    public static final String FLD_ID = "id";
    public static final String FLD_ID_VISITA_DOMICILIAR = "id_visita_domiciliar";
    public static final String FLD_ID_MOTIVO_VISITA = "id_motivo_visita";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    /**
     * A String, matching the type of id that VisitaDomiciliar's constructor accepts.
     */
    @Expose
    @SerializedName("id_visita_domiciliar")
    private String idVisitaDomiciliar;

    @Expose
    @SerializedName("id_motivo_visita")
    private int idMotivoVisita;

    public String getIdVisitaDomiciliar() {
        return idVisitaDomiciliar;
    }

    public void setIdVisitaDomiciliar(String idVisitaDomiciliar) {
        this.idVisitaDomiciliar = idVisitaDomiciliar;
    }

    public int getIdMotivoVisita() {
        return idMotivoVisita;
    }

    public void setIdMotivoVisita(int idMotivoVisita) {
        this.idMotivoVisita = idMotivoVisita;
    }

    public VisitaDomiciliarMotivoVisita(){
        //construtor vazio
    }

    /**
     * Follows the same tail order as the parent's constructor: the bookkeeping values go through
     * the inherited setters, then id is assigned directly.
     */
    public VisitaDomiciliarMotivoVisita(String idVisitaDomiciliar, int idMotivoVisita, Date dataUpdate, int atualizado, int statusRegistro, String id) {
        this.idVisitaDomiciliar = idVisitaDomiciliar;
        this.idMotivoVisita = idMotivoVisita;
        setDataUpdate(dataUpdate);
        setAtualizado(atualizado);
        setStatusRegistro(statusRegistro);
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only the two link ids; the inherited id and bookkeeping values are left out.
        return "VisitaDomiciliarMotivoVisita{" +
                "id_visita_domiciliar='" + idVisitaDomiciliar + '\'' +
                ", id_motivo_visita=" + idMotivoVisita +
                '}';
    }
}

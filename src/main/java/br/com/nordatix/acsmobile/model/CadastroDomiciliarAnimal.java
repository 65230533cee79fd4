/*
 * Links one household record to one animal through idCadastroDomiciliar and idAnimal, with the id,
 * update date and status inherited from ModelCadastro.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroDomiciliarAnimal extends ModelCadastro{

    /**
     * The household record's id is a String, matching the String id that CadastroDomiciliar
     * receives in its constructor.
     */
    @Expose
    @SerializedName("id_cadastro_domiciliar")
    private String idCadastroDomiciliar;

    @Expose
    @SerializedName("id_animal")
    private int idAnimal;

    public String getIdCadastroDomiciliar() {
        return idCadastroDomiciliar;
    }

    public void setIdCadastroDomiciliar(String idCadastroDomiciliar) {
        this.idCadastroDomiciliar = idCadastroDomiciliar;
    }

    public int getIdAnimal() {
        return idAnimal;
    }

    public void setIdAnimal(int idAnimal) {
        this.idAnimal = idAnimal;
    }

    public CadastroDomiciliarAnimal(String id, String idCadastroDomiciliar, int idAnimal,
                                    String dataUpdate, int statusRegistro) {

    }

    /**
     * Sets id and dataUpdate through inherited setters and assigns the inherited statusRegistro
     * directly.
     */
    public CadastroDomiciliarAnimal(String id, String idCadastroDomiciliar, int idAnimal,
                                    Date dataUpdate, int statusRegistro) {
        setId(id);
        this.idCadastroDomiciliar = idCadastroDomiciliar;
        this.idAnimal = idAnimal;
        setDataUpdate(dataUpdate);
        this.statusRegistro = statusRegistro;
    }

    /**
     * Prints only the two link fields, not the inherited id, update date or status.
     */
    @Override
    public String toString() {
        return "CadastroDomiciliarAnimal{" +
                "id_cadastro_domiciliar='" + idCadastroDomiciliar + '\'' +
                ", id_animal=" + idAnimal +
                '}';
    }
}

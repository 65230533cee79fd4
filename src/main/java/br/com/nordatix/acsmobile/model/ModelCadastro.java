package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Base of the records that carry a String id (made on the device as CNES-UUID), the date of their
 * last change and the atualizado flag. Subclasses assign these fields directly.
 */
public abstract class ModelCadastro extends ModelPadrao {

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("data_update")
    protected Date dataUpdate;

    @Expose
    @SerializedName("atualizado")
    protected int atualizado;

    /**
     * Get id.
     *
     * @return id as String.
     */
    public String getId() {
        return id;
    }

    /**
     * Set id.
     *
     * @param id the value to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get dataUpdate.
     *
     * @return dataUpdate as Date.
     */
    public Date getDataUpdate() {
        return dataUpdate;
    }

    /**
     * Set dataUpdate.
     *
     * @param dataUpdate the value to set.
     */
    public void setDataUpdate(Date dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    /**
     * Get atualizado.
     *
     * @return atualizado as int.
     */
    public int getAtualizado() {
        return atualizado;
    }

    /**
     * Set atualizado.
     *
     * @param atualizado the value to set.
     */
    public void setAtualizado(int atualizado) {
        this.atualizado = atualizado;
    }
}

/*
 * Holds an id, a client id, a CNES code, an area number and a description, which Gson maps through
 * their @SerializedName keys, plus a status value kept in ModelPadrao. The full constructor fills
 * all five fields and statusRegistro. getUrlApi builds its endpoint from the session's client id
 * at call time, not from this object's own id_cliente.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Estabelecimento extends ModelPadrao
{
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Not read by getUrlApi, which takes the client id from Sessao instead, so the two values can
     * differ.
     */
    @Expose
    @SerializedName("id_cliente")
    private int id_cliente;

    @Expose
    @SerializedName("codigo_cnes")
    private int codigo_cnes;

    /**
     * Primitive int, so an establishment read from JSON without an area key has area 0.
     */
    @Expose
    @SerializedName("area")
    private int area;

    @Expose
    @SerializedName("descricao")
    private String descricao;

    public int getId() { return id;}
    public void setId(int id) { this.id = id; }

    public int getIdCliente() { return id_cliente;}
    public void setIdCliente(int id_cliente) { this.id_cliente = id_cliente; }

    public int getCodigoCnes() { return codigo_cnes;}
    public void setCodigoCnes(int codigo_cnes) { this.codigo_cnes = codigo_cnes; }

    public int getArea() { return area;}
    public void setArea(int area) { this.area = area; }

    public String getDescricao() { return descricao;}
    public void setDescricao(String descricao) { this.descricao = descricao;}

    public Estabelecimento()
    {

    }

    /**
     * Sets statusRegistro from status_registro along with the five declared fields; no other
     * inherited state is set.
     */
    public Estabelecimento(int id, int id_cliente, int codigo_cnes, int area, String descricao, int status_registro)
    {
        this.id = id;
        this.id_cliente = id_cliente;
        this.codigo_cnes = codigo_cnes;
        this.area = area;
        this.descricao = descricao;
        this.statusRegistro = status_registro;
     }

    @Override
    public String toString()
    {
        return "Estabelecimento{" +
                "id=" + id +
                ", id_cliente=" + id_cliente +
                ", codigo_cnes=" + codigo_cnes +
                ", area=" + area +
                ", descricao='" + descricao + '\'' +
                ", status_registro=" + statusRegistro +
                '}';
    }

    /**
     * Appends Sessao.getIdCliente() on each call, so the same object can yield different URLs if
     * the session's client changes between calls.
     */
    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/estabelecimento/cliente/" + Sessao.getIdCliente();
    }
}

/*
 * Holds an id, an establishment id, an INE code and a description, which Gson maps through their
 * @SerializedName keys, plus a status value kept in ModelPadrao. The full constructor fills all
 * four fields and statusRegistro. getUrlApi builds its endpoint from the session's client id at
 * call time, so the session must hold a client before the URL is requested.
 */
package br.com.nordatix.acsmobile.model;

import br.com.nordatix.acsmobile.utils.Sessao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Equipe extends ModelPadrao
{
    /**
     * An int id declared in this class and exposed under the JSON key id. A missing key leaves it
     * at 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_estabelecimento")
    private int id_estabelecimento;

    @Expose
    @SerializedName("codigo_ine")
    private int codigo_ine;

    @Expose
    @SerializedName("descricao")
    private String descricao;

    public int getId() { return id;}
    public void setId(int id) { this.id = id; }

    public int getIdEstabelecimento() { return id_estabelecimento;}
    public void setIdEstabelecimento(int id_estabelecimento) { this.id_estabelecimento = id_estabelecimento; }

    public int getCodigoIne() { return codigo_ine;}
    public void setCodigoIne(int codigo_ine) { this.codigo_ine = codigo_ine; }

    public String getDescricao() { return descricao;}
    public void setDescricao(String descricao) { this.descricao = descricao;}

    public Equipe()
    {

    }

    /**
     * Sets statusRegistro from status_registro; nothing else inherited from ModelPadrao is touched
     * here.
     */
    public Equipe(int id, int id_estabelecimento, int codigo_ine, String descricao, int status_registro)
    {
        this.id = id;
        this.id_estabelecimento = id_estabelecimento;
        this.codigo_ine = codigo_ine;
        this.descricao = descricao;
        this.statusRegistro = status_registro;
     }

    @Override
    public String toString()
    {
        return "Equipe{" +
                "id=" + id +
                ", id_estabelecimento=" + id_estabelecimento +
                ", codigo_ine=" + codigo_ine +
                ", descricao='" + descricao + '\'' +
                ", status_registro=" + statusRegistro +
                '}';
    }

    /**
     * Appends Sessao.getIdCliente() on every call, so the URL follows whatever client the session
     * holds at that moment rather than any field of this object.
     */
    @Override
    public String getUrlApi()
    {
        return "http://api.servico.example/v1/equipe/cliente/" + Sessao.getIdCliente();
    }
}

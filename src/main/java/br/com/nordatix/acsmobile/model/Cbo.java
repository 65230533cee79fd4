/*
 * Read-only occupation record of the CBO list: every field is set once by the constructor and only
 * read back through getters, with no JSON mapping and no address of its own.
 */
package br.com.nordatix.acsmobile.model;

/**
 * Occupation of the Brazilian classification (CBO), offered in the individual registration.
 */
public class Cbo extends ModelPadrao {

    private int id;
    private int idCliente;
    private String codigo;
    private String descricao;

    public int getId() { return id; }

    public int getIdCliente() { return idCliente; }

    public String getCodigo() { return codigo; }

    public String getDescricao() { return descricao; }

    public Cbo(int id, int idCliente, String codigo, String descricao) {
        this.id = id;
        this.idCliente = idCliente;
        this.codigo = codigo;
        this.descricao = descricao;
    }
}

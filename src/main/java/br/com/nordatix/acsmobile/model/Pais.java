/*
 * Read-only country record of id and name, both set by the constructor, with no statusRegistro.
 */
package br.com.nordatix.acsmobile.model;

/**
 * Country of the pais table.
 */
public class Pais extends ModelPadrao {

    private int id;
    private String nome;

    public int getId() { return id; }

    public String getNome() { return nome; }

    public Pais(int id, String nome) {
        this.id = id;
        this.nome = nome;
    }
}

/*
 * Country record shaped like Pais and read-only after construction, whose constructor also sets
 * the inherited statusRegistro.
 */
package br.com.nordatix.acsmobile.model;

/**
 * Country of birth, read from the pais table.
 */
public class PaisNascimento extends ModelPadrao {

    private int id;
    private String nome;

    public int getId() { return id; }

    public String getNome() { return nome; }

    public PaisNascimento(int id, String nome, int statusRegistro) {
        this.id = id;
        this.nome = nome;
        this.statusRegistro = statusRegistro;
    }
}

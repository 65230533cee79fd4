/*
 * Read-only state record whose id, name, country id and UF are set once by the constructor; it
 * takes no statusRegistro.
 */
package br.com.nordatix.acsmobile.model;

/**
 * State (UF) of a country.
 */
public class Estado extends ModelPadrao {

    private int id;
    private String nome;
    private int idPais;
    private String uf;

    public int getId() { return id; }

    public String getNome() { return nome; }

    public int getIdPais() { return idPais; }

    public String getUf() { return uf; }

    public Estado(int id, String nome, int idPais, String uf) {
        this.id = id;
        this.nome = nome;
        this.idPais = idPais;
        this.uf = uf;
    }
}

package br.com.nordatix.acsmobile.model;

/**
 * Municipality of a state; getAllWithUf returns its name followed by the state's UF.
 */
public class Municipio extends ModelPadrao {

    private int id;
    private int idEstado;
    private String nome;

    public int getId() { return id; }

    public int getIdEstado() { return idEstado; }

    public String getNome() { return nome; }

    public Municipio(int id, int idEstado, String nome, int statusRegistro) {
        this.id = id;
        this.idEstado = idEstado;
        this.nome = nome;
        this.statusRegistro = statusRegistro;
    }
}

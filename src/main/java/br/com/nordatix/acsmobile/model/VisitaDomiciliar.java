/*
 * Holds one home-visit record of the saude_visita_domiciliar table. It keeps idFuncionario and
 * idCadastroIndividual, the int lookup ids idTurno, idTipoImovel and idDesfecho, a date-time,
 * peso, altura, and text fields such as numeroProntuario, numeroCartaoSus and observacao. It also
 * keeps a list of VisitaDomiciliarMotivoVisita rows that Gson nests under lista_motivo_visita, so
 * a visit and its reasons travel as one JSON object. id, dataUpdate, atualizado and statusRegistro
 * are inherited from ModelCadastro. The FLD_ constants name the scalar columns and match their
 * JSON keys, while the list has no FLD_ constant.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class VisitaDomiciliar extends ModelCadastro {

    public static final String TABELA = "saude_visita_domiciliar";

    public static final String FLD_ID = "id";
    public static final String FLD_ID_FUNCIONARIO = "id_funcionario";
    public static final String FLD_ID_CADASTRO_INDIVIDUAL = "id_cadastro_individual";
    public static final String FLD_ID_TURNO = "id_turno";
    public static final String FLD_ID_TIPO_IMOVEL = "id_tipo_imovel";
    public static final String FLD_ID_DESFECHO = "id_desfecho";
    public static final String FLD_NUMERO_CARTAO_SUS = "numero_cartao_sus";
    public static final String FLD_DATA = "data";
    public static final String FLD_NUMERO_PRONTUARIO = "numero_prontuario";
    public static final String FLD_VISITA_COMPARTILHADA = "visita_compartilhada";
    public static final String FLD_PESO = "peso";
    public static final String FLD_ALTURA = "altura";
    public static final String FLD_OBSERVACAO = "observacao";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    @Expose
    @SerializedName("id_funcionario")
    private int idFuncionario;

    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual;

    /**
     * idTurno, idTipoImovel and idDesfecho are primitive ints, so they default to 0 when not set
     * or missing from the JSON.
     */
    @Expose
    @SerializedName("id_turno")
    private int idTurno;

    @Expose
    @SerializedName("id_tipo_imovel")
    private int idTipoImovel;

    @Expose
    @SerializedName("id_desfecho")
    private int idDesfecho;

    /**
     * Unlike the date-only patterns on the vaccination models, Jackson writes this date with
     * hours, minutes and seconds, so the time of the visit is kept on serialization.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data")
    private Date data;

    @Expose
    @SerializedName("numero_prontuario")
    private String numeroProntuario;

    /**
     * Stored as an int rather than a boolean, so it defaults to 0 when not set or absent from the
     * JSON.
     */
    @Expose
    @SerializedName("visita_compartilhada")
    private int visitaCompartilhada;

    /**
     * peso and altura are primitive floats, so a missing measurement reads as 0.0 rather than null
     * and cannot be told apart from an explicit zero.
     */
    @Expose
    @SerializedName("peso")
    private float peso;

    @Expose
    @SerializedName("altura")
    private float altura;

    @Expose
    @SerializedName("numero_cartao_sus")
    private String numeroCartaoSus;

    @Expose
    @SerializedName("observacao")
    private String observacao;

    public int getIdFuncionario() {
        return idFuncionario;
    }

    public void setIdFuncionario(int idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

    public String getIdCadastroIndividual() {
        return idCadastroIndividual;
    }

    public void setIdCadastroIndividual(String idCadastroIndividual) {
        this.idCadastroIndividual = idCadastroIndividual;
    }

    public int getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(int idTurno) {
        this.idTurno = idTurno;
    }

    public int getIdTipoImovel() {
        return idTipoImovel;
    }

    public void setIdTipoImovel(int idTipoImovel) {
        this.idTipoImovel = idTipoImovel;
    }

    public int getIdDesfecho() {
        return idDesfecho;
    }

    public void setIdDesfecho(int idDesfecho) {
        this.idDesfecho = idDesfecho;
    }

    public String getNumeroCartaoSus() {
        return numeroCartaoSus;
    }

    public void setNumeroCartaoSus(String numeroCartaoSus) {
        this.numeroCartaoSus = numeroCartaoSus;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNumeroProntuario() {
        return numeroProntuario;
    }

    public void setNumeroProntuario(String numeroProntuario) {
        this.numeroProntuario = numeroProntuario;
    }

    public int getVisitaCompartilhada() {
        return visitaCompartilhada;
    }

    public void setVisitaCompartilhada(int visitaCompartilhada) {
        this.visitaCompartilhada = visitaCompartilhada;
    }

    public float getPeso() {
        return peso;
    }

    public void setPeso(float peso) {
        this.peso = peso;
    }

    public float getAltura() {
        return altura;
    }

    public void setAltura(float altura) {
        this.altura = altura;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Child rows serialized inside the visit under lista_motivo_visita. The field stays null until
     * it is set or deserialized. Each element carries a String idVisitaDomiciliar, the same type
     * the constructor takes for this visit's id.
     */
    @Expose
    @SerializedName("lista_motivo_visita")
    private List<VisitaDomiciliarMotivoVisita> listaMotivoVisitaEntity;

    /**
     * Returns the list reference itself, so changes made by the caller affect this visit's
     * children.
     */
    public List<VisitaDomiciliarMotivoVisita> getListaMotivoVisitaEntity() {
        return listaMotivoVisitaEntity;
    }

    public void setListaMotivoVisitaEntity(List<VisitaDomiciliarMotivoVisita> listaMotivoVisitaEntity) {
        this.listaMotivoVisitaEntity = listaMotivoVisitaEntity;
    }

    /**
     * No-arg constructor used when building from JSON; all primitives start at 0 and object fields
     * at null.
     */
    public VisitaDomiciliar(){
        //construtor vazio
    }

    /**
     * id is the last parameter, after the three bookkeeping values. Those three go through the
     * inherited setters, while id and the local fields are assigned directly, and the list is
     * stored as passed without copying.
     */
    public VisitaDomiciliar(int idFuncionario, String idCadastroIndividual, int idTurno, int idTipoImovel, int idDesfecho, Date data, String numeroProntuario, int visitaCompartilhada, float peso, float altura, String numeroCartaoSus, String observacao, List<VisitaDomiciliarMotivoVisita> listaMotivoVisitaEntity, Date dataUpdate, int atualizado, int statusRegistro, String id) {
        this.idFuncionario = idFuncionario;
        this.idCadastroIndividual = idCadastroIndividual;
        this.idTurno = idTurno;
        this.idTipoImovel = idTipoImovel;
        this.idDesfecho = idDesfecho;
        this.data = data;
        this.numeroProntuario = numeroProntuario;
        this.visitaCompartilhada = visitaCompartilhada;
        this.peso = peso;
        this.altura = altura;
        this.numeroCartaoSus = numeroCartaoSus;
        this.observacao = observacao;
        this.listaMotivoVisitaEntity = listaMotivoVisitaEntity;
        setDataUpdate(dataUpdate);
        setAtualizado(atualizado);
        setStatusRegistro(statusRegistro);
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints statusRegistro first and includes the nested list, whose elements render through
        // VisitaDomiciliarMotivoVisita.toString.
        return "VisitaDomiciliar{" +
                "statusRegistro=" + statusRegistro +
                ", id='" + id + '\'' +
                ", idFuncionario=" + idFuncionario +
                ", idCadastroIndividual='" + idCadastroIndividual + '\'' +
                ", dataUpdate=" + dataUpdate +
                ", idTurno=" + idTurno +
                ", atualizado=" + atualizado +
                ", idTipoImovel=" + idTipoImovel +
                ", idDesfecho=" + idDesfecho +
                ", numeroCartaoSus=" + numeroCartaoSus + "'" +
                ", data=" + data +
                ", numeroProntuario=" + numeroProntuario +
                ", visitaCompartilhada=" + visitaCompartilhada +
                ", peso=" + peso +
                ", altura=" + altura +
                ", observacao='" + observacao + '\'' +
                ", listaMotivoVisitaEntity=" + listaMotivoVisitaEntity +
                '}';
    }
}

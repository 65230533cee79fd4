/*
 * Holds one diabetes follow-up record as a plain data object for JSON exchange. The string
 * constants supply key names, each Gson @Expose/@SerializedName pair binds a field to one of those
 * keys, and Jackson's @JsonFormat gives the date fields a day-only string form. It extends
 * ModelPadrao, writes the inherited statusRegistro field from its full constructor, and overrides
 * getUrlApi with the endpoint for this record type. There is no logic beyond accessors, so values
 * pass through unchanged.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AcompanhamentoDiabetico extends ModelPadrao {

    public static final String TABELA = "saude_acompanhamento_diabetico";
    /**
     * These constants are the serialized key names used by the annotations below. FLD_ATUALIZADO
     * and FLD_STATUS_REGISTRO are not attached to any field in this class, so renaming them
     * changes no mapping here.
     */
    public static final String FLD_ID = "id";
    public static final String FLD_ID_FUNCIONARIO = "id_funcionario";
    public static final String FLD_ID_CADASTRO_INDIVIDUAL = "id_cadastro_individual";
    public static final String FLD_DATA = "data";
    public static final String FLD_DIETA = "dieta";
    public static final String FLD_EXERCICIO_FISICO = "exercicio_fisico";
    public static final String FLD_INSULINA = "insulina";
    public static final String FLD_HIPOGLICEMIANTE_ORAL = "hipoglicemiante_oral";
    public static final String FLD_DATA_ULTIMA_CONSULTA = "data_ultima_consulta";
    public static final String FLD_OBSERVACAO = "observacao";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    /**
     * Kept as a String rather than a number, so the identifier is not limited to numeric form. It
     * is null after the no-arg constructor until setId or deserialization fills it.
     */
    @Expose
    @SerializedName(FLD_ID)
    String id;
    @Expose
    @SerializedName(FLD_ID_FUNCIONARIO)
    int idFuncionario;
    @Expose
    @SerializedName(FLD_ID_CADASTRO_INDIVIDUAL)
    private String idCadastroIndividual;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA)
    private Date data;
    /**
     * The four int fields from dieta to hipoglicemianteOral are primitives. If a key is absent
     * from incoming JSON, the field stays 0, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName(FLD_DIETA)
    int dieta;
    @Expose
    @SerializedName(FLD_EXERCICIO_FISICO)
    int exercicioFisico;
    @Expose
    @SerializedName(FLD_INSULINA)
    int insulina;
    @Expose
    @SerializedName(FLD_HIPOGLICEMIANTE_ORAL)
    int hipoglicemianteOral;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_ULTIMA_CONSULTA)
    private Date dataUltimaConsulta;
    @Expose
    @SerializedName(FLD_OBSERVACAO)
    String observacao;
    int atualizado;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_UPDATE)
    private Date dataUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public int getDieta() {
        return dieta;
    }

    public void setDieta(int dieta) {
        this.dieta = dieta;
    }

    public int getExercicioFisico() {
        return exercicioFisico;
    }

    public void setExercicioFisico(int exercicioFisico) {
        this.exercicioFisico = exercicioFisico;
    }

    public int getInsulina() {
        return insulina;
    }

    public void setInsulina(int insulina) {
        this.insulina = insulina;
    }

    public int getHipoglicemianteOral() {
        return hipoglicemianteOral;
    }

    public void setHipoglicemianteOral(int hipoglicemianteOral) {
        this.hipoglicemianteOral = hipoglicemianteOral;
    }

    public Date getDataUltimaConsulta() { return dataUltimaConsulta; }

    public void setDataUltimaConsulta(Date dataUltimaConsulta) {this.dataUltimaConsulta = dataUltimaConsulta;}

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public int getAtualizado() {
        return atualizado;
    }

    public void setAtualizado(int atualizado) {
        this.atualizado = atualizado;
    }

    public Date getDataUpdate() {
        return dataUpdate;
    }

    public void setDataUpdate(Date dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    public AcompanhamentoDiabetico(){}

    /**
     * Copies all thirteen arguments in parameter order. statusRegistro is not declared in this
     * class, so the last assignment sets the field inherited from ModelPadrao. Four int parameters
     * sit side by side (dieta through hipoglicemianteOral), so swapping two of them still compiles
     * and silently stores the wrong values.
     */
    public AcompanhamentoDiabetico(String id, int idFuncionario, String idCadastroIndividual, Date data, int dieta, int exercicioFisico, int insulina, int hipoglicemianteOral, Date dataUltimaConsulta, String observacao, int atualizado, Date dataUpdate, int statusRegistro) {
        this.id = id;
        this.idFuncionario = idFuncionario;
        this.idCadastroIndividual = idCadastroIndividual;
        this.data = data;
        this.dieta = dieta;
        this.exercicioFisico = exercicioFisico;
        this.insulina = insulina;
        this.hipoglicemianteOral = hipoglicemianteOral;
        this.dataUltimaConsulta = dataUltimaConsulta;
        this.observacao = observacao;
        this.atualizado = atualizado;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
    }

    /**
     * Produces debug text labelled in snake_case like the key constants. Dates print through
     * Date.toString rather than the yyyy-MM-dd pattern, and a null observacao prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "AcompanhamentoDiabetico{" +
                ", id='" + id + '\'' +
                ", id_funcionario=" + idFuncionario +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", data=" + data +
                ", dieta=" + dieta +
                ", exercicio_fisico=" + exercicioFisico +
                ", insulina=" + insulina +
                ", hipoglicemiante_oral=" + hipoglicemianteOral +
                ", data_ultima_consulta=" + dataUltimaConsulta +
                ", observacao=" + observacao +
                ", data_update=" + dataUpdate +
                ", atualizado=" + atualizado +
                ", status_registro=" + statusRegistro +
                '}';
    }

    /**
     * Overrides the superclass hook and returns the endpoint for diabetes follow-up records.
     */
    @Override
    public String getUrlApi() {
        return "https://api.healthapp.example/v1/acompanhamento_diabetico/";
    }

}

/*
 * Holds one hypertension follow-up visit of a person as a data bean, filled through setters or the
 * all-fields constructor and mapped to JSON through its annotations. The table name and column
 * names live in the FLD_ constants, and the same strings feed the @SerializedName annotations, so
 * a mapped field's column and JSON key stay identical. The id, dataUpdate and statusRegistro
 * values are inherited from ModelCadastro, while this class adds the visit data and its own
 * atualizado field. No method checks or converts a value, and each getter returns exactly what was
 * last stored.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AcompanhamentoHipertenso extends ModelCadastro {

    public static final String TABELA = "saude_acompanhamento_hipertenso";
    public static final String FLD_ID = "id";
    public static final String FLD_ID_FUNCIONARIO = "id_funcionario";
    public static final String FLD_ID_CADASTRO_INDIVIDUAL = "id_cadastro_individual";
    public static final String FLD_DATA = "data";
    public static final String FLD_DATA_ULTIMA_CONSULTA = "data_ultima_consulta";
    public static final String FLD_FUMANTE = "fumante";
    public static final String FLD_DIETA = "dieta";
    public static final String FLD_MEDICACAO = "medicacao";
    public static final String FLD_EXERCICIO_FISICO = "exercicio_fisico";
    public static final String FLD_PRESSAO_ARTERIAL_MAXIMA = "pressao_arterial_maxima";
    public static final String FLD_PRESSAO_ARTERIAL_MINIMA = "pressao_arterial_minima";
    public static final String FLD_OBSERVACAO = "observacao";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    @Expose
    @SerializedName(FLD_ID_FUNCIONARIO)
    int idFuncionario;

    /**
     * The person's record id is kept as a String, unlike the int employee id above.
     */
    @Expose
    @SerializedName(FLD_ID_CADASTRO_INDIVIDUAL)
    private String idCadastroIndividual;

    @JsonFormat(pattern="yyyy-MM-dd", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA)
    private Date data;

    /**
     * Same Jackson rule as data: only year, month and day of the last consultation survive.
     */
    @JsonFormat(pattern="yyyy-MM-dd", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_ULTIMA_CONSULTA)
    private Date dataUltimaConsulta;

    /**
     * This and the next three ints are stored exactly as given; no setter limits them to any range
     * or set of codes.
     */
    @Expose
    @SerializedName(FLD_FUMANTE)
    private int fumante;

    @Expose
    @SerializedName(FLD_DIETA)
    private int dieta;

    @Expose
    @SerializedName(FLD_MEDICACAO)
    private int medicacao;

    @Expose
    @SerializedName(FLD_EXERCICIO_FISICO)
    private int exercicioFisico;

    /**
     * Both pressure readings are plain ints with no cross-check, so a maximum of 80 and a minimum
     * of 120 are stored without error.
     */
    @Expose
    @SerializedName(FLD_PRESSAO_ARTERIAL_MAXIMA)
    private int pressaoArterialMaxima;

    @Expose
    @SerializedName(FLD_PRESSAO_ARTERIAL_MINIMA)
    private int pressaoArterialMinima;

    @Expose
    @SerializedName(FLD_OBSERVACAO)
    private String observacao;

    int atualizado;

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

    public Date getDataUltimaConsulta() {
        return dataUltimaConsulta;
    }

    public void setDataUltimaConsulta(Date dataUltimaConsulta) {
        this.dataUltimaConsulta = dataUltimaConsulta;
    }

    public int getFumante() {
        return fumante;
    }

    public void setFumante(int fumante) {
        this.fumante = fumante;
    }

    public int getDieta() {
        return dieta;
    }

    public void setDieta(int dieta) {
        this.dieta = dieta;
    }

    public int getMedicacao() {
        return medicacao;
    }

    public void setMedicacao(int medicacao) {
        this.medicacao = medicacao;
    }

    public int getExercicioFisico() {
        return exercicioFisico;
    }

    public void setExercicioFisico(int exercicioFisico) {
        this.exercicioFisico = exercicioFisico;
    }

    public int getPressaoArterialMaxima() {
        return pressaoArterialMaxima;
    }

    public void setPressaoArterialMaxima(int pressaoArterialMaxima) {
        this.pressaoArterialMaxima = pressaoArterialMaxima;
    }

    public int getPressaoArterialMinima() {
        return pressaoArterialMinima;
    }

    public void setPressaoArterialMinima(int pressaoArterialMinima) {
        this.pressaoArterialMinima = pressaoArterialMinima;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Overrides the ModelCadastro accessor, so code holding the base type reads this class's
     * atualizado field.
     */
    @Override
    public int getAtualizado() {
        return atualizado;
    }

    @Override
    public void setAtualizado(int atualizado) {
        this.atualizado = atualizado;
    }

    /**
     * Leaves every int at 0 and every reference null, for callers that fill the record through
     * setters.
     */
    public AcompanhamentoHipertenso(){

    }

    /**
     * Many neighbouring parameters share the type int, so swapping for example the two pressure
     * values still compiles; the inherited id, dataUpdate and statusRegistro are assigned directly
     * rather than through setters.
     */
    public AcompanhamentoHipertenso(String id, int idFuncionario, String idCadastroIndividual,
                                    Date data, Date dataUltimaConsulta, int fumante, int dieta,
                                    int medicacao, int exercicioFisico, int pressaoArterialMaxima,
                                    int pressaoArterialMinima, String observacao, int atualizado,
                                    Date dataUpdate, int statusRegistro) {

        this.id = id;
        this.idFuncionario = idFuncionario;
        this.idCadastroIndividual = idCadastroIndividual;
        this.data = data;
        this.dataUltimaConsulta = dataUltimaConsulta;
        this.fumante = fumante;
        this.dieta = dieta;
        this.medicacao = medicacao;
        this.exercicioFisico = exercicioFisico;
        this.pressaoArterialMaxima = pressaoArterialMaxima;
        this.pressaoArterialMinima = pressaoArterialMinima;
        this.observacao = observacao;
        this.atualizado = atualizado;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
    }

    /**
     * Builds log text with column-style labels, including the inherited fields; it is not meant to
     * be parsed back.
     */
    @Override
    public String toString() {
        return "AcompanhamentoHipertenso{" +
                ", id='" + id + '\'' +
                ", id_funcionario=" + idFuncionario +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", data=" + data +
                ", data_ultima_consulta=" + dataUltimaConsulta +
                ", fumante=" + fumante +
                ", dieta=" + dieta +
                ", medicacao=" + medicacao +
                ", exercicio_fisico=" + exercicioFisico +
                ", pressao_arterial_maxima=" + pressaoArterialMaxima +
                ", pressao_arterial_minima=" + pressaoArterialMinima +
                ", observacao='" + observacao + '\'' +
                ", atualizado=" + atualizado +
                ", data_update=" + dataUpdate +
                ", statusRegistro=" + statusRegistro +
                 '}';
    }

}

/*
 * Holds one vaccination record of the saude_vacinacao table, linking idFuncionario,
 * idCadastroIndividual and idVacinaDose to a tipo, a date, a lote and a unidade. id, dataUpdate,
 * atualizado and statusRegistro are not declared here but inherited, and the FLD_ constants name
 * those inherited columns as well as the local ones. For the local fields, the constant strings
 * equal the Gson @SerializedName keys. Instances are either built empty for deserialization or
 * filled at once through the all-argument constructor, and toString gives a one-line text dump.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Vacinacao extends ModelCadastro {

    public static final String TABELA = "saude_vacinacao";

    public static final String FLD_ID = "id";

    public static final String FLD_ID_FUNCIONARIO = "id_funcionario";
    public static final String FLD_ID_CADASTRO_INDIVIDUAL = "id_cadastro_individual";
    public static final String FLD_ID_VACINA_DOSE = "id_vacina_dose";
    public static final String FLD_TIPO = "tipo";
    public static final String FLD_DATA = "data";
    public static final String FLD_LOTE = "lote";
    public static final String FLD_UNIDADE = "unidade";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    @Expose
    @SerializedName("id_funcionario")
    int idFuncionario;

    /**
     * Held as a String, unlike idFuncionario and idVacinaDose, so it defaults to null rather than
     * 0 when absent from the input.
     */
    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual;

    @Expose
    @SerializedName("id_vacina_dose")
    private int idVacinaDose;

    @Expose
    @SerializedName("tipo")
    private String tipo;

    /**
     * A date-only Jackson pattern: serialized output keeps the calendar day and drops any time of
     * day, unlike the date-and-time pattern on VisitaDomiciliar.data.
     */
    @JsonFormat(pattern="yyyy-MM-dd", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data")
    private Date data;

    @Expose
    @SerializedName("lote")
    private String lote;

    @Expose
    @SerializedName("unidade")
    private String unidade;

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

    public int getIdVacinaDose() {
        return idVacinaDose;
    }

    public void setIdVacinaDose(int idVacinaDose) {
        this.idVacinaDose = idVacinaDose;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public Vacinacao(){
        //construtor vazio
    }

    /**
     * The id parameter is a String and, with atualizado, dataUpdate and statusRegistro, is written
     * straight into inherited fields. Here dataUpdate comes after atualizado, the reverse of the
     * order in VacinaDoseSelecionada's constructor.
     */
    public Vacinacao(String id, int idFuncionario, String idCadastroIndividual, int idVacinaDose, String tipo, Date data, String lote, String unidade, int atualizado, Date dataUpdate, int statusRegistro) {
        this.id = id;
        this.idFuncionario = idFuncionario;
        this.idCadastroIndividual = idCadastroIndividual;
        this.idVacinaDose = idVacinaDose;
        this.tipo = tipo;
        this.data = data;
        this.lote = lote;
        this.unidade = unidade;
        this.atualizado = atualizado;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
    }

    /**
     * Labels use the snake_case column names rather than the Java field names, and the output
     * includes the inherited fields.
     */
    @Override
    public String toString() {
        return "Vacinacao{" +
                ", id='" + id + '\'' +
                ", id_funcionario=" + idFuncionario +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", id_vacina_dose=" + idVacinaDose +
                ", tipo=" + tipo +
                ", data=" + data +
                ", lote=" + lote +
                ", unidade=" + unidade +
                ", data_update=" + dataUpdate +
                ", atualizado=" + atualizado +
                "status_registro=" + statusRegistro +
                '}';
    }
}

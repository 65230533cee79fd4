/*
 * Holds one pregnancy follow-up record as a plain data object for JSON exchange. The string
 * constants name the serialized keys, each Gson @Expose/@SerializedName pair binds a field
 * declared here to its key, and Jackson's @JsonFormat marks the Date fields for day-only strings.
 * The class extends ModelCadastro. The id, dataUpdate and statusRegistro fields are not declared
 * here, so the overridden accessors and the full constructor work on the inherited fields. Apart
 * from the null-to-empty observacao getter, every accessor passes its value through unchanged.
 * getUrlApi is not overridden here, so the endpoint comes from the superclass.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AcompanhamentoGestante extends ModelCadastro {

    public static final String TABELA = "saude_acompanhamento_gestante";
    /**
     * These constants are the serialized key names used by the annotations below. FLD_ID,
     * FLD_ATUALIZADO, FLD_DATA_UPDATE and FLD_STATUS_REGISTRO are not attached to any field in
     * this class, so changing them alters no mapping here.
     */
    public static final String FLD_ID = "id";
    public static final String FLD_ID_FUNCIONARIO = "id_funcionario";
    public static final String FLD_ID_CADASTRO_INDIVIDUAL = "id_cadastro_individual";
    public static final String FLD_DATA = "data";
    public static final String FLD_DATA_ULTIMA_REGRA = "data_ultima_regra";
    public static final String FLD_DATA_PROVAVEL_PARTO = "data_provavel_parto";
    public static final String FLD_DATA_VACINA1 = "data_vacina1";
    public static final String FLD_DATA_VACINA2 = "data_vacina2";
    public static final String FLD_DATA_VACINA3 = "data_vacina3";
    public static final String FLD_DATA_VACINA_R = "data_vacina_r";
    public static final String FLD_ESTADO_NUTRICIONAL = "estado_nutricional";
    public static final String FLD_DATA_CONSULTA_PRE_NALTAL = "data_consulta_pre_natal";
    public static final String FLD_MES_GESTACAO = "mes_gestacao";
    /**
     * The constant's name and its value differ: the actual key is seis_mais_gestacao, and the
     * seisMesesMaisGestacao field binds to that string.
     */
    public static final String FLD_SEIS_MESES_MAIS_GESTACAO = "seis_mais_gestacao";
    public static final String FLD_NATIMORTO_ABORTO = "natimorto_aborto";
    public static final String FLD_TRINTA_SEIS_ANOS_MAIS = "trinta_seis_anos_mais";
    public static final String FLD_MENOS_VINTE_ANOS = "menos20anos";
    public static final String FLD_SANGRAMENTO = "sangramento";
    public static final String FLD_EDEMA = "edema";
    public static final String FLD_DIABETES = "diabetes";
    public static final String FLD_HIPERTENSAO = "hipertensao";
    public static final String FLD_RESULTADO_GESTACAO_ATUAL= "resultado_gestacao_atual";
    public static final String FLD_DATA_RESULTADO_GESTACAO_ATUAL = "data_resultado_gestacao_atual";
    public static final String FLD_DATA_PUERPERIO1 = "data_puerperio1";
    public static final String FLD_DATA_PUERPERIO2 = "data_puerperio2";
    public static final String FLD_OBSERVACAO = "observacao";
    public static final String FLD_ATUALIZADO = "atualizado";
    public static final String FLD_DATA_UPDATE = "data_update";
    public static final String FLD_STATUS_REGISTRO = "status_registro";

    /**
     * Primitive int, so it reads 0 until set or deserialized. A JSON record lacking this key also
     * leaves it at 0.
     */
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
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_ULTIMA_REGRA)
    private Date dataUltimaRegra;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_PROVAVEL_PARTO)
    private Date dataProvavelParto;
    /**
     * The four vaccine dates are independent nullable fields. Nothing here requires them to be
     * filled in order or to increase, so dataVacina3 may be set while dataVacina1 is null.
     */
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_VACINA1)
    private Date dataVacina1;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_VACINA2)
    private Date dataVacina2;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_VACINA3)
    private Date dataVacina3;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_VACINA_R)
    private Date dataVacinaR;
    /**
     * Free text with no value check. Unlike observacao, its getter returns null when the field is
     * unset.
     */
    @Expose
    @SerializedName(FLD_ESTADO_NUTRICIONAL)
    private String estadoNutricional;
    /**
     * The field name spells Natal while the constant is spelled NALTAL. Only the constant's value,
     * data_consulta_pre_natal, reaches the JSON.
     */
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_CONSULTA_PRE_NALTAL)
    private Date dataConsultaPreNatal;
    /**
     * Any int is accepted here, since neither the setter nor the constructor checks a range. An
     * absent key leaves 0.
     */
    @Expose
    @SerializedName(FLD_MES_GESTACAO)
    private int mesGestacao;
    /**
     * This field and the flags after it, through hipertensao, are plain ints with no range check.
     * A missing key reads as 0, the same as an explicit 0. In the full constructor, eight of these
     * values plus mesGestacao form a run of nine adjacent int parameters.
     */
    @Expose
    @SerializedName(FLD_SEIS_MESES_MAIS_GESTACAO)
    private int seisMesesMaisGestacao;
    @Expose
    @SerializedName(FLD_NATIMORTO_ABORTO)
    private int natimortoAborto;
    @Expose
    @SerializedName(FLD_TRINTA_SEIS_ANOS_MAIS)
    private int trintaSeisAnosMais;
    @Expose
    @SerializedName(FLD_MENOS_VINTE_ANOS)
    private int menos20anos;
    @Expose
    @SerializedName(FLD_SANGRAMENTO)
    private int sangramento;
    @Expose
    @SerializedName(FLD_EDEMA)
    private int edema;
    @Expose
    @SerializedName(FLD_DIABETES)
    private int diabetes;
    @Expose
    @SerializedName(FLD_HIPERTENSAO)
    private int hipertensao;
    /**
     * Stored as free text. The matching date field below is separate, so one can be set without
     * the other.
     */
    @Expose
    @SerializedName(FLD_RESULTADO_GESTACAO_ATUAL)
    private String resultadoGestacaoAtual;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_RESULTADO_GESTACAO_ATUAL)
    private Date dataResultadoGestacaoAtual;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_PUERPERIO1)
    private Date dataPuerperio1;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_DATA_PUERPERIO2)
    private Date dataPuerperio2;
    @JsonFormat(pattern="yyyy-MM-dd", shape=JsonFormat.Shape.STRING)
    @Expose
    @SerializedName(FLD_OBSERVACAO)
    private String observacao;
    int atualizado;

    @Override
    public String getId() {
        return id;
    }

    @Override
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

    public Date getDataUltimaRegra() {
        return dataUltimaRegra;
    }

    public void setDataUltimaRegra(Date dataUltimaRegra) {
        this.dataUltimaRegra = dataUltimaRegra;
    }

    public Date getDataProvavelParto() {
        return dataProvavelParto;
    }

    public void setDataProvavelParto(Date dataProvavelParto) {
        this.dataProvavelParto = dataProvavelParto;
    }

    public Date getDataVacina1() {
        return dataVacina1;
    }

    public void setDataVacina1(Date dataVacina1) {
        this.dataVacina1 = dataVacina1;
    }

    public Date getDataVacina2() {
        return dataVacina2;
    }

    public void setDataVacina2(Date dataVacina2) {
        this.dataVacina2 = dataVacina2;
    }

    public Date getDataVacina3() {
        return dataVacina3;
    }

    public void setDataVacina3(Date dataVacina3) {
        this.dataVacina3 = dataVacina3;
    }

    public Date getDataVacinaR() {
        return dataVacinaR;
    }

    public void setDataVacinaR(Date dataVacinaR) {
        this.dataVacinaR = dataVacinaR;
    }

    public String getEstadoNutricional() {
        return estadoNutricional;
    }

    public void setEstadoNutricional(String estadoNutricional) {
        this.estadoNutricional = estadoNutricional;
    }

    public Date getDataConsultaPreNatal() {
        return dataConsultaPreNatal;
    }

    public void setDataConsultaPreNatal(Date dataConsultaPreNatal) {
        this.dataConsultaPreNatal = dataConsultaPreNatal;
    }

    public int getMesGestacao() {
        return mesGestacao;
    }

    public void setMesGestacao(int mesGestacao) {
        this.mesGestacao = mesGestacao;
    }

    public int getSeisMesesMaisGestacao() {
        return seisMesesMaisGestacao;
    }

    public void setSeisMesesMaisGestacao(int seisMesesMaisGestacao) {
        this.seisMesesMaisGestacao = seisMesesMaisGestacao;
    }

    public int getNatimortoAborto() {
        return natimortoAborto;
    }

    public void setNatimortoAborto(int natimortoAborto) {
        this.natimortoAborto = natimortoAborto;
    }

    public int getTrintaSeisAnosMais() {
        return trintaSeisAnosMais;
    }

    public void setTrintaSeisAnosMais(int trintaSeisAnosMais) {
        this.trintaSeisAnosMais = trintaSeisAnosMais;
    }

    public int getMenos20anos() {
        return menos20anos;
    }

    public void setMenos20anos(int menos20anos) {
        this.menos20anos = menos20anos;
    }

    public int getSangramento() {
        return sangramento;
    }

    public void setSangramento(int sangramento) {
        this.sangramento = sangramento;
    }

    public int getEdema() {
        return edema;
    }

    public void setEdema(int edema) {
        this.edema = edema;
    }

    public int getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(int diabetes) {
        this.diabetes = diabetes;
    }

    public int getHipertensao() {
        return hipertensao;
    }

    public void setHipertensao(int hipertensao) {
        this.hipertensao = hipertensao;
    }

    public String getResultadoGestacaoAtual() {
        return resultadoGestacaoAtual;
    }

    public void setResultadoGestacaoAtual(String resultadoGestacaoAtual) {
        this.resultadoGestacaoAtual = resultadoGestacaoAtual;
    }

    public Date getDataResultadoGestacaoAtual() {
        return dataResultadoGestacaoAtual;
    }

    public void setDataResultadoGestacaoAtual(Date dataResultadoGestacaoAtual) {
        this.dataResultadoGestacaoAtual = dataResultadoGestacaoAtual;
    }

    public Date getDataPuerperio1() {
        return dataPuerperio1;
    }

    public void setDataPuerperio1(Date dataPuerperio1) {
        this.dataPuerperio1 = dataPuerperio1;
    }

    public Date getDataPuerperio2() {
        return dataPuerperio2;
    }

    public void setDataPuerperio2(Date dataPuerperio2) {
        this.dataPuerperio2 = dataPuerperio2;
    }

    /**
     * Returns an empty string instead of null, so callers going through the getter never receive
     * null. toString reads the field directly and can still print null. With Gson's default
     * settings, a null field is also left out of JSON output.
     */
    public String getObservacao() {
        return observacao==null?"":observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Overrides the superclass accessors so that callers using getAtualizado/setAtualizado read
     * and write the atualizado field declared in this class.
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
     * dataUpdate is not declared in this class. These overrides pass straight through to the
     * inherited field with no formatting or copying.
     */
    @Override
    public Date getDataUpdate() {
        return dataUpdate;
    }

    @Override
    public void setDataUpdate(Date dataUpdate) {
        this.dataUpdate = dataUpdate;
    }

    public  AcompanhamentoGestante(){}

    /**
     * Copies all twenty-nine arguments in parameter order. id, dataUpdate and statusRegistro are
     * not declared in this class, so those three assignments set inherited fields. A run of nine
     * adjacent int parameters (mesGestacao through hipertensao) and another of seven adjacent Date
     * parameters (data through dataVacinaR) mean that swapped arguments still compile and store
     * values in the wrong fields, so callers must match the order exactly.
     */
    public AcompanhamentoGestante(String id, int idFuncionario, String idCadastroIndividual, Date data, Date dataUltimaRegra, Date dataProvavelParto, Date dataVacina1, Date dataVacina2, Date dataVacina3, Date dataVacinaR, String estadoNutricional, Date dataConsultaPreNatal, int mesGestacao, int seisMesesMaisGestacao, int natimortoAborto, int trintaSeisAnosMais, int menos20anos, int sangramento, int edema, int diabetes, int hipertensao, String resultadoGestacaoAtual, Date dataResultadoGestacaoAtual, Date dataPuerperio1, Date dataPuerperio2, String observacao, int atualizado, Date dataUpdate, int statusRegistro) {
        this.id = id;
        this.idFuncionario = idFuncionario;
        this.idCadastroIndividual = idCadastroIndividual;
        this.data = data;
        this.dataUltimaRegra = dataUltimaRegra;
        this.dataProvavelParto = dataProvavelParto;
        this.dataVacina1 = dataVacina1;
        this.dataVacina2 = dataVacina2;
        this.dataVacina3 = dataVacina3;
        this.dataVacinaR = dataVacinaR;
        this.estadoNutricional = estadoNutricional;
        this.dataConsultaPreNatal = dataConsultaPreNatal;
        this.mesGestacao = mesGestacao;
        this.seisMesesMaisGestacao = seisMesesMaisGestacao;
        this.natimortoAborto = natimortoAborto;
        this.trintaSeisAnosMais = trintaSeisAnosMais;
        this.menos20anos = menos20anos;
        this.sangramento = sangramento;
        this.edema = edema;
        this.diabetes = diabetes;
        this.hipertensao = hipertensao;
        this.resultadoGestacaoAtual = resultadoGestacaoAtual;
        this.dataResultadoGestacaoAtual = dataResultadoGestacaoAtual;
        this.dataPuerperio1 = dataPuerperio1;
        this.dataPuerperio2 = dataPuerperio2;
        this.observacao = observacao;
        this.atualizado = atualizado;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
    }

    /**
     * Produces debug text only. Its labels are not all the serialized keys, so the string should
     * not be parsed back. For example, it prints seis_meses_mais_gestacao where the JSON key is
     * seis_mais_gestacao, and data_vacinaR where the key is data_vacina_r. Dates print through
     * Date.toString rather than yyyy-MM-dd, and observacao is read directly, so it can show null.
     */
    @Override
    public String toString() {
        return "AcompanhamentoGestante{" +
                ", id='" + id + '\'' +
                ", id_funcionario=" + idFuncionario +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", data=" + data +
                ", data_ultima_regra=" + dataUltimaRegra +
                ", data_provavel_parto=" + dataProvavelParto +
                ", data_vacina1=" + dataVacina1 +
                ", data_vacina2=" + dataVacina2 +
                ", data_vacina3=" + dataVacina3 +
                ", data_vacinaR=" + dataVacinaR +
                ", estado_nutricional='" + estadoNutricional + '\'' +
                ", data_consulta_pre_natal=" + dataConsultaPreNatal +
                ", mes_gestacao=" + mesGestacao +
                ", seis_meses_mais_gestacao=" + seisMesesMaisGestacao +
                ", natimorto_aborto=" + natimortoAborto +
                ", trinta_seis_anos_mais=" + trintaSeisAnosMais +
                ", menos20anos=" + menos20anos +
                ", sangramento=" + sangramento +
                ", edema=" + edema +
                ", diabetes=" + diabetes +
                ", hipertensao=" + hipertensao +
                ", resultadoGestacao_atual='" + resultadoGestacaoAtual + '\'' +
                ", dataResultadoGestacao_atual='" + dataResultadoGestacaoAtual + '\'' +
                ", data_puerperio1=" + dataPuerperio1 +
                ", data_puerperio2=" + dataPuerperio2 +
                ", observacao='" + observacao + '\'' +
                ", atualizado=" + atualizado +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                '}';
    }
}

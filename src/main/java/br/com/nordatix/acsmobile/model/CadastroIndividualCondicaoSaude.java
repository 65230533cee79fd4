/*
 * Holds a flat record of integer codes and free-text strings, plus three lists of child records,
 * that is written to and rebuilt from JSON. Gson maps each field to its snake_case key through
 * @SerializedName, and @Expose marks it for a Gson instance set to skip unmarked fields; Jackson
 * also sees most fields through @JsonProperty. The full constructor fills the fields inherited
 * from ModelCadastro (id, dataUpdate, statusRegistro, atualizado), and toString prints them with
 * this class's own fields. String getters turn null into an empty string, while int and list
 * getters return the stored value unchanged.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Relies on ModelCadastro for id, dataUpdate, statusRegistro and atualizado, which the constructor
 * below assigns directly, so those inherited fields must stay visible to this subclass.
 */
public class CadastroIndividualCondicaoSaude extends ModelCadastro {
    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual;

    @JsonProperty
    @Expose
    @SerializedName("esta_gestante")
    private int estaGestante;

    @JsonProperty
    @Expose
    @SerializedName("maternidade_referencia")
    private String maternidadeReferencia;

    /**
     * Held as a plain int code. Nothing here checks it against a range or a lookup, so any value
     * passed in or parsed is kept as is.
     */
    @JsonProperty
    @Expose
    @SerializedName("id_consideracao_peso")
    private int idConsideracaoPeso;

    @JsonProperty
    @Expose
    @SerializedName("esta_fumante")
    private int estaFumante;

    @JsonProperty
    @Expose
    @SerializedName("uso_alcool")
    private int usoAlcool;

    @JsonProperty
    @Expose
    @SerializedName("uso_outras_drogas")
    private int usoOutrasDrogas;

    @JsonProperty
    @Expose
    @SerializedName("hipertencao_arterial")
    private int hipertencaoArterial;

    @JsonProperty
    @Expose
    @SerializedName("diabetes")
    private int diabetes;

    @JsonProperty
    @Expose
    @SerializedName("avc_derrame")
    private int avcDerrame;

    @JsonProperty
    @Expose
    @SerializedName("infarto")
    private int infarto;

    @JsonProperty
    @Expose
    @SerializedName("doenca_cardiaca")
    private int doencaCardiaca;

    @JsonProperty
    @Expose
    @SerializedName("doenca_renal")
    private int doencaRenal;

    @JsonProperty
    @Expose
    @SerializedName("doenca_respiratoria")
    private int doencaRespiratoria;

    /**
     * The Gson key is spelled hanceniase while the field is hanseniase. The JSON contract follows
     * the annotation, so renaming the field leaves the key unchanged, but editing the key string
     * changes what is read and written; toString also prints the key spelling.
     */
    @JsonProperty
    @Expose
    @SerializedName("hanceniase")
    private int hanseniase;

    @JsonProperty
    @Expose
    @SerializedName("tuberculose")
    private int tuberculose;

    @JsonProperty
    @Expose
    @SerializedName("cancer")
    private int cancer;

    @JsonProperty
    @Expose
    @SerializedName("internacao")
    private int internacao;

    @JsonProperty
    @Expose
    @SerializedName("motivo_internacao")
    private String motivoInternacao;

    @JsonProperty
    @Expose
    @SerializedName("tratamento_psiquiatrico")
    private int tratamentoPsiquiatrico;

    @JsonProperty
    @Expose
    @SerializedName("acamado")
    private int acamado;

    @JsonProperty
    @Expose
    @SerializedName("domiciliado")
    private int domiciliado;

    @JsonProperty
    @Expose
    @SerializedName("usa_planta_medicinal")
    private int usaPlantaMedicinal;

    @JsonProperty
    @Expose
    @SerializedName("qual_planta_medicinal")
    private String qualPlantaMedicinal;

    @JsonProperty
    @Expose
    @SerializedName("outras_praticas_complementares")
    private int outrasPraticasComplementares;

    /**
     * Three fixed free-text slots rather than a list, each serialized under its own numbered key.
     * Adding a fourth would need a new field, annotations, getter, setter, constructor parameter
     * and toString entry.
     */
    @JsonProperty
    @Expose
    @SerializedName("outra_condicao_saude1")
    private String outraCondicaoSaude1;

    @JsonProperty
    @Expose
    @SerializedName("outra_condicao_saude2")
    private String outraCondicaoSaude2;

    @JsonProperty
    @Expose
    @SerializedName("outra_condicao_saude3")
    private String outraCondicaoSaude3;

    @Expose
    @SerializedName("lista_doenca_cardiaca")
    private List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca;

    @Expose
    @SerializedName("lista_doenca_respiratoria")
    private  List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria;

    @Expose
    @SerializedName("lista_doenca_renal")
    private List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal;

    //Getters and Setters

    public String getIdCadastroIndividual() {
        // Null becomes "" here, as in the other String getters of this class, so callers can
        // compare or display the value without a null check. For example, a record parsed from
        // JSON without id_cadastro_individual returns "". toString reads the field directly and
        // can still print null.
        return idCadastroIndividual == null ? "" : idCadastroIndividual;
    }

    public void setIdCadastroIndividual(String idCadastroIndividual) {
        // Stores the argument as given, null included; only the getter masks null.
        this.idCadastroIndividual = idCadastroIndividual;
    }

    public int getEstaGestante() {
        // Int getters return the stored code with no mapping, and 0 when it was never set.
        return estaGestante;
    }

    public void setEstaGestante(int estaGestante) {
        this.estaGestante = estaGestante;
    }

    public String getMaternidadeReferencia() {
        return maternidadeReferencia == null ? "" : maternidadeReferencia;
    }

    public void setMaternidadeReferencia(String maternidadeReferencia) {
        this.maternidadeReferencia = maternidadeReferencia;
    }

    public int getIdConsideracaoPeso() {
        return idConsideracaoPeso;
    }

    public void setIdConsideracaoPeso(int idConsideracaoPeso) {
        this.idConsideracaoPeso = idConsideracaoPeso;
    }

    public int getEstaFumante() {
        return estaFumante;
    }

    public void setEstaFumante(int estaFumante) {
        this.estaFumante = estaFumante;
    }

    public int getUsoAlcool() {
        return usoAlcool;
    }

    public void setUsoAlcool(int usoAlcool) {
        this.usoAlcool = usoAlcool;
    }

    public int getUsoOutrasDrogas() {
        return usoOutrasDrogas;
    }

    public void setUsoOutrasDrogas(int usoOutrasDrogas) {
        this.usoOutrasDrogas = usoOutrasDrogas;
    }

    public int getHipertencaoArterial() {
        return hipertencaoArterial;
    }

    public void setHipertencaoArterial(int hipertencaoArterial) {
        this.hipertencaoArterial = hipertencaoArterial;
    }

    public int getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(int diabetes) {
        this.diabetes = diabetes;
    }

    public int getAvcDerrame() {
        return avcDerrame;
    }

    public void setAvcDerrame(int avcDerrame) {
        this.avcDerrame = avcDerrame;
    }

    public int getInfarto() {
        return infarto;
    }

    public void setInfarto(int infarto) {
        this.infarto = infarto;
    }

    public int getDoencaCardiaca() {
        return doencaCardiaca;
    }

    public void setDoencaCardiaca(int doencaCardiaca) {
        this.doencaCardiaca = doencaCardiaca;
    }

    public int getDoencaRenal() {
        return doencaRenal;
    }

    public void setDoencaRenal(int doencaRenal) {
        this.doencaRenal = doencaRenal;
    }

    public int getDoencaRespiratoria() {
        return doencaRespiratoria;
    }

    public void setDoencaRespiratoria(int doencaRespiratoria) {
        this.doencaRespiratoria = doencaRespiratoria;
    }

    public int getHanseniase() {
        return hanseniase;
    }

    public void setHanseniase(int hanseniase) {
        this.hanseniase = hanseniase;
    }

    public int getTuberculose() {
        return tuberculose;
    }

    public void setTuberculose(int tuberculose) {
        this.tuberculose = tuberculose;
    }

    public int getCancer() {
        return cancer;
    }

    public void setCancer(int cancer) {
        this.cancer = cancer;
    }

    public int getInternacao() {
        return internacao;
    }

    public void setInternacao(int internacao) {
        this.internacao = internacao;
    }

    public String getMotivoInternacao() {
        return motivoInternacao == null ? "" : motivoInternacao;
    }

    public void setMotivoInternacao(String motivoInternacao) {
        this.motivoInternacao = motivoInternacao;
    }

    public int getTratamentoPsiquiatrico() {
        return tratamentoPsiquiatrico;
    }

    public void setTratamentoPsiquiatrico(int tratamentoPsiquiatrico) {
        this.tratamentoPsiquiatrico = tratamentoPsiquiatrico;
    }

    public int getAcamado() {
        return acamado;
    }

    public void setAcamado(int acamado) {
        this.acamado = acamado;
    }

    public int getDomiciliado() {
        return domiciliado;
    }

    public void setDomiciliado(int domiciliado) {
        this.domiciliado = domiciliado;
    }

    public int getUsaPlantaMedicinal() {
        return usaPlantaMedicinal;
    }

    public void setUsaPlantaMedicinal(int usaPlantaMedicinal) {
        this.usaPlantaMedicinal = usaPlantaMedicinal;
    }

    public String getQualPlantaMedicinal() {
        return qualPlantaMedicinal == null ? "" : qualPlantaMedicinal;
    }

    public void setQualPlantaMedicinal(String qualPlantaMedicinal) {
        this.qualPlantaMedicinal = qualPlantaMedicinal;
    }

    public int getOutrasPraticasComplementares() {
        return outrasPraticasComplementares;
    }

    public void setOutrasPraticasComplementares(int outrasPraticasComplementares) {
        this.outrasPraticasComplementares = outrasPraticasComplementares;
    }

    public String getOutraCondicaoSaude1() {
        return outraCondicaoSaude1 == null ? "" : outraCondicaoSaude1;
    }

    public void setOutraCondicaoSaude1(String outraCondicaoSaude1) {
        this.outraCondicaoSaude1 = outraCondicaoSaude1;
    }

    public String getOutraCondicaoSaude2() {
        return outraCondicaoSaude2 == null ? "" : outraCondicaoSaude2;
    }

    public void setOutraCondicaoSaude2(String outraCondicaoSaude2) {
        this.outraCondicaoSaude2 = outraCondicaoSaude2;
    }

    public String getOutraCondicaoSaude3() {
        return outraCondicaoSaude3 == null ? "" : outraCondicaoSaude3;
    }

    public void setOutraCondicaoSaude3(String outraCondicaoSaude3) {
        this.outraCondicaoSaude3 = outraCondicaoSaude3;
    }

    public List<CadastroIndividualCondicaoSaudeDoencaCardiaca> getListaDoencaCardiaca() {
        // Returns the stored reference itself, which is null until set or parsed. Callers that
        // loop over it must check for null, and changes made to the returned list show up in this
        // object.
        return listaDoencaCardiaca;
    }

    public void setListaDoencaCardiaca(List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca) {
        // Keeps the caller's list by reference, so later changes the caller makes to that list are
        // seen here too.
        this.listaDoencaCardiaca = listaDoencaCardiaca;
    }

    public List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> getListaDoencaRespiratoria() {
        return listaDoencaRespiratoria;
    }

    public void setListaDoencaRespiratoria(List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria) {
        this.listaDoencaRespiratoria = listaDoencaRespiratoria;
    }

    public List<CadastroIndividualCondicaoSaudeDoencaRenal> getListaDoencaRenal() {
        return listaDoencaRenal;
    }

    public void setListaDoencaRenal(List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal) {
        this.listaDoencaRenal = listaDoencaRenal;
    }

    /**
     * Leaves every String and list null and every int 0. Reflection-based parsers such as Gson use
     * a no-arg constructor when one exists, creating the instance before filling its fields.
     */
    public CadastroIndividualCondicaoSaude() {
    }

    /**
     * Arguments are positional: id first, then this class's fields in declaration order, then the
     * inherited dataUpdate, statusRegistro and atualizado, with the three lists last. Many of the
     * int parameters sit next to each other, and swapping two of them still compiles, so match the
     * order against the assignments below when calling or editing it.
     */
    public CadastroIndividualCondicaoSaude(String id, String idCadastroIndividual, int estaGestante, String maternidadeReferencia,
                                           int idConsideracaoPeso, int estaFumante, int usoAlcool, int usoOutrasDrogas,
                                           int hipertencaoArterial, int diabetes, int avcDerrame, int infarto,
                                           int doencaCardiaca, int doencaRenal, int doencaRespiratoria, int hanseniase,
                                           int tuberculose, int cancer, int internacao, String motivoInternacao,
                                           int tratamentoPsiquiatrico, int acamado, int domiciliado,
                                           int usaPlantaMedicinal, String qualPlantaMedicinal,
                                           int outrasPraticasComplementares,
                                           String outraCondicaoSaude1, String outraCondicaoSaude2, String outraCondicaoSaude3,
                                           Date dataUpdate, int statusRegistro, int atualizado,
                                           List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaDoencaCardiaca,
                                           List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaDoencaRespiratoria,
                                           List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal) {
        // id is inherited from ModelCadastro and is set here alongside this class's own fields.
        this.id = id;
        this.idCadastroIndividual = idCadastroIndividual;
        this.estaGestante = estaGestante;
        this.maternidadeReferencia = maternidadeReferencia;
        this.idConsideracaoPeso = idConsideracaoPeso;
        this.estaFumante = estaFumante;
        this.usoAlcool = usoAlcool;
        this.usoOutrasDrogas = usoOutrasDrogas;
        this.hipertencaoArterial = hipertencaoArterial;
        this.diabetes = diabetes;
        this.avcDerrame = avcDerrame;
        this.infarto = infarto;
        this.doencaCardiaca = doencaCardiaca;
        this.doencaRenal = doencaRenal;
        this.doencaRespiratoria = doencaRespiratoria;
        this.hanseniase = hanseniase;
        this.tuberculose = tuberculose;
        this.cancer = cancer;
        this.internacao = internacao;
        this.motivoInternacao = motivoInternacao;
        this.tratamentoPsiquiatrico = tratamentoPsiquiatrico;
        this.acamado = acamado;
        this.domiciliado = domiciliado;
        this.usaPlantaMedicinal = usaPlantaMedicinal;
        this.qualPlantaMedicinal = qualPlantaMedicinal;
        this.outrasPraticasComplementares = outrasPraticasComplementares;
        this.outraCondicaoSaude1 = outraCondicaoSaude1;
        this.outraCondicaoSaude2 = outraCondicaoSaude2;
        this.outraCondicaoSaude3 = outraCondicaoSaude3;
        // These three are also inherited from ModelCadastro; they are assigned here directly, with
        // no explicit superclass constructor call.
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
        // Lists are stored by reference, not copied, so the caller and this object share them.
        this.listaDoencaCardiaca = listaDoencaCardiaca;
        this.listaDoencaRespiratoria = listaDoencaRespiratoria;
        this.listaDoencaRenal = listaDoencaRenal;
    }

    /**
     * Labels mostly reuse the snake_case Gson keys of this class's fields; the inherited fields
     * appear as data_update, status_registro and atualizado.
     */
    @Override
    public String toString() {
        // Reads the fields directly, so unset Strings print as null rather than the "" the getters
        // give. Strings are wrapped in single quotes and ints print bare. A null list prints as
        // null, and a standard List prints each element through the child class's own toString.
        return "CadastroIndividualCondicaoSaude{" +
                "id='" + id + '\'' +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", esta_gestante=" + estaGestante +
                ", maternidade_referencia='" + maternidadeReferencia + '\'' +
                ", id_consideracao_peso=" + idConsideracaoPeso +
                ", esta_fumante=" + estaFumante +
                ", uso_alcool=" + usoAlcool +
                ", uso_outras_drogas=" + usoOutrasDrogas +
                ", hipertencao_arterial=" + hipertencaoArterial +
                ", diabetes=" + diabetes +
                ", avc_derrame=" + avcDerrame +
                ", infarto=" + infarto +
                ", doenca_cardiaca=" + doencaCardiaca +
                ", doenca_renal=" + doencaRenal +
                ", doenca_respiratoria=" + doencaRespiratoria +
                ", hanceniase=" + hanseniase +
                ", tuberculose=" + tuberculose +
                ", cancer=" + cancer +
                ", internacao=" + internacao +
                ", motivo_internacao='" + motivoInternacao + '\'' +
                ", tratamento_psiquiatrico=" + tratamentoPsiquiatrico +
                ", acamado=" + acamado +
                ", domiciliado=" + domiciliado +
                ", usa_planta_medicinal=" + usaPlantaMedicinal +
                ", qual_planta_medicinal='" + qualPlantaMedicinal + '\'' +
                ", outras_praticas_complementares=" + outrasPraticasComplementares +
                ", outra_condicao_saude1='" + outraCondicaoSaude1 + '\'' +
                ", outra_condicao_saude2='" + outraCondicaoSaude2 + '\'' +
                ", outra_condicao_saude3='" + outraCondicaoSaude3 + '\'' +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                ", lista_doenca_cardiaca=" + listaDoencaCardiaca +
                ", lista_doenca_respiratoria=" + listaDoencaRespiratoria +
                ", lista_doenca_renal=" + listaDoencaRenal +
                '}';
    }
}

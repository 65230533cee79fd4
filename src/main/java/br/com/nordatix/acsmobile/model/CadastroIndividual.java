/*
 * Holds one person's individual registration: identity and birth data, nationality and
 * naturalization, parents, contact details, and three nested sub-records for health condition,
 * socio-demographic data and street situation. Each field maps to a snake_case JSON key for Gson,
 * so serializing an instance writes the sub-records as nested objects under condicao_saude,
 * socio_demografico and situacao_rua. The date fields also carry Jackson's @JsonFormat, which only
 * applies when Jackson rather than Gson serializes the object. An instance can be built empty and
 * filled by setters or a deserializer, built in one call with every field, or built from just id
 * and full name.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The constructors assign the inherited id, dataUpdate, statusRegistro and atualizado fields
 * directly, so those fields must stay accessible to this subclass.
 */
public class CadastroIndividual extends ModelCadastro {

    public String getIdCadastroIndividual() {
        return idCadastroIndividual;
    }

    public void setIdCadastroIndividual(String idCadastroIndividual) {
        this.idCadastroIndividual = idCadastroIndividual;
    }

    /**
     * Kept separate from the inherited id. Both are Strings, and the full constructor takes id
     * first and idCadastroIndividual second, so swapping them compiles without error.
     */
    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual;

    public int getIdFuncionario() {
        return idFuncionario;
    }

    public void setIdFuncionario(int idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

    @Expose
    @SerializedName("id_funcionario")
    private int idFuncionario;

    public int getIdNacionalidade() {
        return idNacionalidade;
    }

    public void setIdNacionalidade(int idNacionalidade) {
        this.idNacionalidade = idNacionalidade;
    }

    public int getIdPaisNascimento() {
        return idPaisNascimento;
    }

    public void setIdPaisNascimento(int idPaisNascimento) {
        this.idPaisNascimento = idPaisNascimento;
    }

    public int getIdMunicipioNascimento() {
        return idMunicipioNascimento;
    }

    public void setIdMunicipioNascimento(int idMunicipioNascimento) {
        this.idMunicipioNascimento = idMunicipioNascimento;
    }

    public int getIdRaca() {
        return idRaca;
    }

    public void setIdRaca(int idRaca) {
        this.idRaca = idRaca;
    }

    public int getIdEtnia() {
        return idEtnia;
    }

    public void setIdEtnia(int idEtnia) {
        this.idEtnia = idEtnia;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this record;
     * the same holds for every Date getter and setter here.
     */
    public Date getDataNaturalizacao() {
        return dataNaturalizacao;
    }

    public void setDataNaturalizacao(Date dataNaturalizacao) {
        this.dataNaturalizacao = dataNaturalizacao;
    }

    public String getPortariaNaturalizacao() {
        return portariaNaturalizacao;
    }

    public void setPortariaNaturalizacao(String portariaNaturalizacao) {
        this.portariaNaturalizacao = portariaNaturalizacao;
    }

    public Date getDataEntradaBrasil() {
        return dataEntradaBrasil;
    }

    public void setDataEntradaBrasil(Date dataEntradaBrasil) {
        this.dataEntradaBrasil = dataEntradaBrasil;
    }

    public String getNumeroCartaoSus() {
        return numeroCartaoSus;
    }

    public void setNumeroCartaoSus(String numeroCartaoSus) {
        this.numeroCartaoSus = numeroCartaoSus;
    }

    public int getResponsavelFamiliar() {
        return responsavelFamiliar;
    }

    public void setResponsavelFamiliar(int responsavelFamiliar) {
        this.responsavelFamiliar = responsavelFamiliar;
    }

    public String getNomeCompleto() {
        return nomeCompleto;
    }

    public void setNomeCompleto(String nomeCompleto) {
        this.nomeCompleto = nomeCompleto;
    }

    public String getNomeSocial() {
        return nomeSocial;
    }

    public void setNomeSocial(String nomeSocial) {
        this.nomeSocial = nomeSocial;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public int getIdSexo() {
        return idSexo;
    }

    public void setIdSexo(int idSexo) {
        this.idSexo = idSexo;
    }

    public String getNumeroIdentificacaoSocial() {
        return numeroIdentificacaoSocial;
    }

    public void setNumeroIdentificacaoSocial(String numeroIdentificacaoSocial) {
        this.numeroIdentificacaoSocial = numeroIdentificacaoSocial;
    }

    public String getNomeCompletoMae() {
        return nomeCompletoMae;
    }

    public void setNomeCompletoMae(String nomeCompletoMae) {
        this.nomeCompletoMae = nomeCompletoMae;
    }

    public int getMaeDesconhecida() {
        return maeDesconhecida;
    }

    public void setMaeDesconhecida(int maeDesconhecida) {
        this.maeDesconhecida = maeDesconhecida;
    }

    public String getNomeCompletoPai() {
        return nomeCompletoPai;
    }

    public void setNomeCompletoPai(String nomeCompletoPai) {
        this.nomeCompletoPai = nomeCompletoPai;
    }

    public int getPaiDesconhecido() {
        return paiDesconhecido;
    }

    public void setPaiDesconhecido(int paiDesconhecido) {
        this.paiDesconhecido = paiDesconhecido;
    }

    public String getTelefoneCelular() {
        return telefoneCelular;
    }

    public void setTelefoneCelular(String telefoneCelular) {
        this.telefoneCelular = telefoneCelular;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public int getFa() {
        return fa;
    }

    public void setFa(int fa) {
        this.fa = fa;
    }

    /**
     * Like every int field here, this cannot be null. It starts at 0 and stays 0 when the JSON
     * lacks id_nacionalidade, so an absent code and a code of 0 look the same.
     */
    @Expose
    @SerializedName("id_nacionalidade")
    private int idNacionalidade;

    @Expose
    @SerializedName("id_pais_nascimento")
    private int idPaisNascimento;

    @Expose
    @SerializedName("id_municipio_nascimento")
    private int idMunicipioNascimento;

    @Expose
    @SerializedName("id_raca")
    private int idRaca;

    @Expose
    @SerializedName("id_etnia")
    private int idEtnia;

    @Expose
    @SerializedName("id_sexo")
    private int idSexo;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_naturalizacao")
    private Date dataNaturalizacao;

    @Expose
    @SerializedName("portaria_naturalizacao")
    private String portariaNaturalizacao;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_entrada_brasil")
    private Date dataEntradaBrasil;

    /**
     * Kept as a String, so leading zeros and any formatting survive a JSON round trip, unlike the
     * int codes.
     */
    @Expose
    @SerializedName("numero_cartao_sus")
    private String numeroCartaoSus;

    @Expose
    @SerializedName("responsavel_familiar")
    private int responsavelFamiliar;

    @Expose
    @SerializedName("nome_completo")
    private String nomeCompleto;

    @Expose
    @SerializedName("nome_social")
    private String nomeSocial;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_nascimento")
    private Date dataNascimento;

    @Expose
    @SerializedName("numero_identificacao_social")
    private String numeroIdentificacaoSocial;

    @Expose
    @SerializedName("nome_completo_mae")
    private String nomeCompletoMae;

    /**
     * maeDesconhecida and paiDesconhecido are stored apart from the parent name fields. Nothing
     * here ties a name to its flag, so a name and a nonzero flag can be set together.
     */
    @Expose
    @SerializedName("mae_desconhecida")
    private int maeDesconhecida;

    @Expose
    @SerializedName("nome_completo_pai")
    private String nomeCompletoPai;

    @Expose
    @SerializedName("pai_desconhecido")
    private int paiDesconhecido;

    @Expose
    @SerializedName("telefone_celular")
    private String telefoneCelular;

    /**
     * Null on any instance built by the no-arg or two-argument constructor until it is set, so
     * callers must check before reading its fields; the same applies to the other two sub-record
     * getters.
     */
    public CadastroIndividualCondicaoSaude getCondicaoSaude() {
        return condicaoSaude;
    }

    /**
     * Stores the caller's object by reference, so later changes to that object show up in this
     * record and in its next serialization.
     */
    public void setCondicaoSaude(CadastroIndividualCondicaoSaude condicaoSaude) {
        this.condicaoSaude = condicaoSaude;
    }

    public CadastroIndividualSocioDemografico getSocioDemografico() {
        return socioDemografico;
    }

    public void setSocioDemografico(CadastroIndividualSocioDemografico socioDemografico) {
        this.socioDemografico = socioDemografico;
    }

    public CadastroIndividualSituacaoRua getSituacaoRua() {
        return situacaoRua;
    }

    public void setSituacaoRua(CadastroIndividualSituacaoRua situacaoRua) {
        this.situacaoRua = situacaoRua;
    }

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("observacao")
    private String observacao;

    /**
     * Serialized under the short key data rather than a name built from the field, so JSON readers
     * and writers must use data for this date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data")
    private Date dataCadastro;

    @Expose
    @SerializedName("fa")
    private int fa;

    /**
     * Gson serializes the nested object with its own field rules. A null sub-record is left out of
     * the output unless the Gson instance is set to serialize nulls.
     */
    @Expose
    @SerializedName("condicao_saude")
    private CadastroIndividualCondicaoSaude condicaoSaude;

    @Expose
    @SerializedName("socio_demografico")
    private CadastroIndividualSocioDemografico socioDemografico;

    @Expose
    @SerializedName("situacao_rua")
    private CadastroIndividualSituacaoRua situacaoRua;

    /**
     * Leaves every reference null and every int 0; Gson uses this no-arg constructor when
     * rebuilding an instance from JSON.
     */
    public CadastroIndividual() {

    }

    /**
     * Takes every field in one call, including the inherited id, dataUpdate, statusRegistro and
     * atualizado. The long run of int parameters from idFuncionario to idSexo means any two
     * swapped codes still compile.
     */
    public CadastroIndividual(String id,
                              String idCadastroIndividual,
                              int idFuncionario,
                              int idNacionalidade,
                              int idPaisNascimento,
                              int idMunicipioNascimento,
                              int idRaca,
                              int idEtnia,
                              int idSexo,
                              Date dataNaturalizacao,
                              String portariaNaturalizacao,
                              Date dataEntradaBrasil,
                              String numeroCartaoSus,
                              int responsavelFamiliar,
                              String nomeCompleto,
                              String nomeSocial,
                              Date dataNascimento,
                              String numeroIdentificacaoSocial,
                              String nomeCompletoMae,
                              int maeDesconhecida,
                              String nomeCompletoPai,
                              int paiDesconhecido,
                              String telefoneCelular,
                              String email,
                              String observacao,
                              Date dataCadastro,
                              Date dataUpdate,
                              int fa,
                              int statusRegistro,
                              int atualizado,
                              CadastroIndividualCondicaoSaude condicaoSaude,
                              CadastroIndividualSocioDemografico socioDemografico,
                              CadastroIndividualSituacaoRua situacaoRua) {
        // Assigns the inherited fields directly rather than through setters, unlike the family
        // class, which calls setId and setDataUpdate.
        this.id = id;
        this.idCadastroIndividual = idCadastroIndividual;
        this.idFuncionario = idFuncionario;
        this.idNacionalidade = idNacionalidade;
        this.idPaisNascimento = idPaisNascimento;
        this.idMunicipioNascimento = idMunicipioNascimento;
        this.idRaca = idRaca;
        this.idEtnia = idEtnia;
        this.idSexo = idSexo;
        this.dataNaturalizacao = dataNaturalizacao;
        this.portariaNaturalizacao = portariaNaturalizacao;
        this.dataEntradaBrasil = dataEntradaBrasil;
        this.numeroCartaoSus = numeroCartaoSus;
        this.responsavelFamiliar = responsavelFamiliar;
        this.nomeCompleto = nomeCompleto;
        this.nomeSocial = nomeSocial;
        this.dataNascimento = dataNascimento;
        this.numeroIdentificacaoSocial = numeroIdentificacaoSocial;
        this.nomeCompletoMae = nomeCompletoMae;
        this.maeDesconhecida = maeDesconhecida;
        this.nomeCompletoPai = nomeCompletoPai;
        this.paiDesconhecido = paiDesconhecido;
        this.telefoneCelular = telefoneCelular;
        this.email = email;
        this.observacao = observacao;
        this.dataCadastro = dataCadastro;
        this.dataUpdate = dataUpdate;
        this.fa = fa;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
        // The three sub-records are stored as passed, so a null argument leaves that section
        // absent from the record and from Gson output.
        this.condicaoSaude = condicaoSaude;
        this.socioDemografico = socioDemografico;
        this.situacaoRua = situacaoRua;
    }

    /**
     * Builds a light record with only id and full name. Every other field declared in this class
     * is null or 0, including the three sub-records.
     */
    public CadastroIndividual(String id, String nomeCompleto) {
        this.id = id;
        this.nomeCompleto = nomeCompleto;
    }
}

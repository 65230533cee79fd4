/*
 * Describes one household registration as a data bean mapped to JSON through Gson and Jackson
 * annotations, carrying address, housing, sanitation and location data plus nested lists of animal
 * and family entries. Most housing attributes are int codes that nothing here checks, while the
 * neighbourhood and street ids are Strings. The record id, update date, atualizado and
 * statusRegistro come from ModelCadastro, and the full constructor sets them through inherited
 * setters. The class is final, and getComplemento is the only accessor that alters what it
 * returns.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public final class CadastroDomiciliar extends ModelCadastro {


    @Expose
    @SerializedName("id_funcionario")
    private int idFuncionario;

    @Expose
    @SerializedName("id_municipio")
    private int idMunicipio;

    @Expose
    @SerializedName("id_tipo_domicilio")
    private int idTipoDomicilio;

    /**
     * Neighbourhood and street ids are Strings, unlike the other int ids, and stay null when not
     * set.
     */
    @Expose
    @SerializedName("id_bairro")
    private String idBairro;

    @Expose
    @SerializedName("id_logradouro")
    private String idLogradouro;

    @Expose
    @SerializedName("id_tipo_imovel")
    private int idTipoImovel;

    @Expose
    @SerializedName("id_situacao_moradia")
    private int idSituacaoMoradia;

    @Expose
    @SerializedName("id_localizacao_moradia")
    private int idLocalizacaoMoradia;

    @Expose
    @SerializedName("id_condicao_posse_terra")
    private int idCondicaoPosseTerra;

    @Expose
    @SerializedName("id_tipo_acesso_domicilio")
    private int idTipoAcessoDomicilio;

    /**
     * The JSON key is exactly this string, which is spelled differently from the toString label
     * for this field; match the server by this key, not by that label.
     */
    @Expose
    @SerializedName("id_tipo_material_contrucao")
    private int idTipoMaterialConstrucao;

    @Expose
    @SerializedName("id_abastecimento_agua")
    private int idAbastecimentoAgua;

    @Expose
    @SerializedName("id_forma_escoamento")
    private int idFormaEscoamento;

    @Expose
    @SerializedName("id_tratamento_agua")
    private int idTratamentoAgua;

    @Expose
    @SerializedName("id_saude_destino_lixo")
    private int idSaudeDestinoLixo;

    @Expose
    @SerializedName("id_microarea")
    private int idMicroarea;

    /**
     * Jackson writes this one as date plus time to the second, yyyy-MM-dd HH:mm:ss, so the time of
     * registration survives a Jackson round trip; Gson ignores this annotation.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", shape= JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_cadastro")
    private Date dataCadastro;

    /**
     * The house number is text, so values with letters or extra characters are kept as typed.
     */
    @Expose
    @SerializedName("numero")
    private String numero;

    /**
     * Stored as given and possibly null; only the getter turns null into an empty string.
     */
    @Expose
    @SerializedName("complemento")
    private String complemento;

    @Expose
    @SerializedName("telefone_residencial")
    private String telefoneResidencial;

    @Expose
    @SerializedName("telefone_referencial")
    private String telefoneReferencial;

    /**
     * Resident and room counts have no bound check and accept 0 or negative values.
     */
    @Expose
    @SerializedName("numero_moradores")
    private int numeroMoradores;

    @Expose
    @SerializedName("numero_comodos")
    private int numeroComodos;

    @Expose
    @SerializedName("energia_eletrica")
    private int energiaEletrica;

    /**
     * possuiAnimal and quantidadeAnimal are set separately; nothing ties the count to the flag or
     * to the size of listaAnimais.
     */
    @Expose
    @SerializedName("possui_animal")
    private int possuiAnimal;

    @Expose
    @SerializedName("quantidade_animal")
    private int quantidadeAnimal;

    /**
     * Coordinates are floats, so near 12 degrees the step between values is about 0.000001 degree,
     * roughly a tenth of a metre; more decimals than that are rounded away.
     */
    @Expose
    @SerializedName("latitude")
    private float latitude;

    @Expose
    @SerializedName("longitude")
    private float longitude;

    @Expose
    @SerializedName("observacao")
    private String observacao;

    @Expose
    @SerializedName("fa")
    private int fa;

    /**
     * Nested animal entries go out as a JSON array under the animais key.
     */
    @Expose
    @SerializedName("animais")
    private List<CadastroDomiciliarAnimal> listaAnimais;

    /**
     * Family entries map under the singular key familia even though the field holds a list.
     */
    @Expose
    @SerializedName("familia")
    private List<CadastroDomiciliarFamilia> listaFamilias;

    public int getEnergiaEletrica() {
        return energiaEletrica;
    }

    public void setEnergiaEletrica(int energiaEletrica) {
        this.energiaEletrica = energiaEletrica;
    }

    public int getPossuiAnimal() {
        return possuiAnimal;
    }

    public void setPossuiAnimal(int possuiAnimal) {
        this.possuiAnimal = possuiAnimal;
    }

    public int getFa() {
        return fa;
    }

    public void setFa(int fa) {
        this.fa = fa;
    }

    public int getIdFuncionario() {
        return idFuncionario;
    }

    public void setIdFuncionario(int idFuncionario) {
        this.idFuncionario = idFuncionario;
    }

    public int getIdMunicipio() {
        return idMunicipio;
    }

    public void setIdMunicipio(int idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    public int getIdTipoDomicilio() {
        return idTipoDomicilio;
    }

    public void setIdTipoDomicilio(int idTipoDomicilio) {
        this.idTipoDomicilio = idTipoDomicilio;
    }

    public String getIdBairro() {
        return idBairro;
    }

    public void setIdBairro(String idBairro) {
        this.idBairro = idBairro;
    }

    public String getIdLogradouro() {
        return idLogradouro;
    }

    public void setIdLogradouro(String idLogradouro) {
        this.idLogradouro = idLogradouro;
    }

    public int getIdTipoImovel() {
        return idTipoImovel;
    }

    public void setIdTipoImovel(int idTipoImovel) {
        this.idTipoImovel = idTipoImovel;
    }

    public int getIdSituacaoMoradia() {
        return idSituacaoMoradia;
    }

    public void setIdSituacaoMoradia(int idSituacaoMoradia) {
        this.idSituacaoMoradia = idSituacaoMoradia;
    }

    public int getIdLocalizacaoMoradia() {
        return idLocalizacaoMoradia;
    }

    public void setIdLocalizacaoMoradia(int idLocalizacaoMoradia) {
        this.idLocalizacaoMoradia = idLocalizacaoMoradia;
    }

    public int getIdCondicaoPosseTerra() {
        return idCondicaoPosseTerra;
    }

    public void setIdCondicaoPosseTerra(int idCondicaoPosseTerra) {
        this.idCondicaoPosseTerra = idCondicaoPosseTerra;
    }

    public int getIdTipoAcessoDomicilio() {
        return idTipoAcessoDomicilio;
    }

    public void setIdTipoAcessoDomicilio(int idTipoAcessoDomicilio) {
        this.idTipoAcessoDomicilio = idTipoAcessoDomicilio;
    }

    public int getIdTipoMaterialConstrucao() {
        return idTipoMaterialConstrucao;
    }

    public void setIdTipoMaterialConstrucao(int idTipoMaterialConstrucao) {
        this.idTipoMaterialConstrucao = idTipoMaterialConstrucao;
    }

    public int getIdAbastecimentoAgua() {
        return idAbastecimentoAgua;
    }

    public void setIdAbastecimentoAgua(int idAbastecimentoAgua) {
        this.idAbastecimentoAgua = idAbastecimentoAgua;
    }

    public int getIdFormaEscoamento() {
        return idFormaEscoamento;
    }

    public void setIdFormaEscoamento(int idFormaEscoamento) {
        this.idFormaEscoamento = idFormaEscoamento;
    }

    public int getIdTratamentoAgua() {
        return idTratamentoAgua;
    }

    public void setIdTratamentoAgua(int idTratamentoAgua) {
        this.idTratamentoAgua = idTratamentoAgua;
    }

    public int getIdSaudeDestinoLixo() {
        return idSaudeDestinoLixo;
    }

    public void setIdSaudeDestinoLixo(int idSaudeDestinoLixo) {
        this.idSaudeDestinoLixo = idSaudeDestinoLixo;
    }

    public int getIdMicroarea() {
        return idMicroarea;
    }

    public void setIdMicroarea(int idMicroarea) {
        this.idMicroarea = idMicroarea;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Never returns null: a null complemento comes back as an empty string, while toString prints
     * the raw field and shows null.
     */
    public String getComplemento() {
        return complemento == null ? "" : complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getTelefoneResidencial() {
        return telefoneResidencial;
    }

    public void setTelefoneResidencial(String telefoneResidencial) {
        this.telefoneResidencial = telefoneResidencial;
    }

    public String getTelefoneReferencial() {
        return telefoneReferencial;
    }

    public void setTelefoneReferencial(String telefoneReferencial) {
        this.telefoneReferencial = telefoneReferencial;
    }

    public int getNumeroMoradores() {
        return numeroMoradores;
    }

    public void setNumeroMoradores(int numeroMoradores) {
        this.numeroMoradores = numeroMoradores;
    }

    public int getNumeroComodos() {
        return numeroComodos;
    }

    public void setNumeroComodos(int numeroComodos) {
        this.numeroComodos = numeroComodos;
    }

    public int getQuantidadeAnimal() {
        return quantidadeAnimal;
    }

    public void setQuantidadeAnimal(int quantidadeAnimal) {
        this.quantidadeAnimal = quantidadeAnimal;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Returns the stored list itself, or null when none was set, so a caller that edits it changes
     * this record.
     */
    public List<CadastroDomiciliarAnimal> getListaAnimais() {
        return listaAnimais;
    }

    public void setListaAnimais(List<CadastroDomiciliarAnimal> listaAnimais) {
        this.listaAnimais = listaAnimais;
    }

    public List<CadastroDomiciliarFamilia> getListaFamilias() {
        return listaFamilias;
    }

    public void setListaFamilias(List<CadastroDomiciliarFamilia> listaFamilias) {
        this.listaFamilias = listaFamilias;
    }

    /**
     * Leaves ints at 0, floats at 0.0 and every reference, both lists included, null.
     */
    public CadastroDomiciliar(){}

    /**
     * Many neighbouring parameters share the type int, so a swapped pair of codes still compiles;
     * check the order against this signature when calling it.
     */
    public CadastroDomiciliar(String id, int idFuncionario, int idMunicipio, int idTipoDomicilio,
                              String idBairro, String idLogradouro, int idTipoImovel,
                              int idSituacaoMoradia, int idLocalizacaoMoradia, int idCondicaoPosseTerra,
                              int idTipoAcessoDomicilio, int idTipoMaterialConstrucao, int idAbastecimentoAgua,
                              int idFormaEscoamento, int idTratamentoAgua, int idSaudeDestinoLixo,
                              int idMicroarea, Date dataCadastro, Date dataUpdate, String numero,
                              String complemento, String telefoneResidencial, String telefoneReferencial,
                              int numeroMoradores, int numeroComodos, int energiaEletrica, int possuiAnimal,
                              int quantidadeAnimal, float latitude, float longitude, String observacao,
                              int fa, int statusRegistro, int atualizado, List<CadastroDomiciliarAnimal> listaAnimais,
                              List<CadastroDomiciliarFamilia> listaFamilias) {
        // Inherited state goes through its setters, so whatever ModelCadastro does in them runs
        // during construction.
        setId(id);
        this.idFuncionario = idFuncionario;
        this.idMunicipio = idMunicipio;
        this.idTipoDomicilio = idTipoDomicilio;
        this.idBairro = idBairro;
        this.idLogradouro = idLogradouro;
        this.idTipoImovel = idTipoImovel;
        this.idSituacaoMoradia = idSituacaoMoradia;
        this.idLocalizacaoMoradia = idLocalizacaoMoradia;
        this.idCondicaoPosseTerra = idCondicaoPosseTerra;
        this.idTipoAcessoDomicilio = idTipoAcessoDomicilio;
        this.idTipoMaterialConstrucao = idTipoMaterialConstrucao;
        this.idAbastecimentoAgua = idAbastecimentoAgua;
        this.idFormaEscoamento = idFormaEscoamento;
        this.idTratamentoAgua = idTratamentoAgua;
        this.idSaudeDestinoLixo = idSaudeDestinoLixo;
        this.idMicroarea = idMicroarea;
        this.dataCadastro = dataCadastro;
        setDataUpdate(dataUpdate);
        this.numero = numero;
        this.complemento = complemento;
        this.telefoneResidencial = telefoneResidencial;
        this.telefoneReferencial = telefoneReferencial;
        this.numeroMoradores = numeroMoradores;
        this.numeroComodos = numeroComodos;
        this.energiaEletrica = energiaEletrica;
        this.possuiAnimal = possuiAnimal;
        this.quantidadeAnimal = quantidadeAnimal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.observacao = observacao;
        this.fa = fa;
        setAtualizado(atualizado);
        setStatusRegistro(statusRegistro);

        // Both lists are kept by reference, and a null argument stays null rather than becoming an
        // empty list.
        this.listaAnimais = listaAnimais;
        this.listaFamilias = listaFamilias;

    }

    /**
     * Uses snake_case labels for log output and leaves out the inherited id, dataUpdate,
     * atualizado and statusRegistro; the nested lists print through their own toString.
     */
    @Override public String toString() {
        return "CadastroDomiciliar{" +
                "id_funcionario=" + idFuncionario +
                ", id_municipio=" + idMunicipio +
                ", id_tipo_domicilio=" + idTipoDomicilio +
                ", id_bairro=" + idBairro +
                ", id_logradouro=" + idLogradouro +
                ", id_tipo_imovel=" + idTipoImovel +
                ", id_situacao_moradia=" + idSituacaoMoradia +
                ", id_localizacao_moradia=" + idLocalizacaoMoradia +
                ", id_condicao_posse_terra=" + idCondicaoPosseTerra +
                ", id_tipo_acesso_domicilio=" + idTipoAcessoDomicilio +
                ", id_tipo_material_construcao=" + idTipoMaterialConstrucao +
                ", id_abastecimento_agua=" + idAbastecimentoAgua +
                ", id_forma_escoamento=" + idFormaEscoamento +
                ", id_tratamento_agua=" + idTratamentoAgua +
                ", id_saude_destino_lixo=" + idSaudeDestinoLixo +
                ", id_microarea=" + idMicroarea +
                ", data_cadastro=" + dataCadastro +
                ", numero='" + numero + '\'' +
                ", complemento='" + complemento + '\'' +
                ", telefone_residencial='" + telefoneResidencial + '\'' +
                ", telefone_referencial='" + telefoneReferencial + '\'' +
                ", numero_moradores=" + numeroMoradores +
                ", numero_comodos=" + numeroComodos +
                ", energia_eletrica=" + energiaEletrica +
                ", possui_animal=" + possuiAnimal +
                ", quantidade_animal=" + quantidadeAnimal +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", observacao='" + observacao + '\'' +
                ", fa=" + fa +
                ", lista_animais=" + listaAnimais +
                ", lista_familias=" + listaFamilias +
                '}';
    }
}

/*
 * Holds one person's street-situation answers from an individual registration as a Gson-mapped
 * model. Each field is marked @Expose with the snake_case JSON key given in @SerializedName, and
 * two child lists nest the multi-choice food-source and hygiene-access answers as their own
 * records. The id, dataUpdate, statusRegistro and atualizado fields come from ModelCadastro and
 * are filled here only by the full constructor. The two String getters return "" instead of null,
 * while the int fields read 0 when never set and the list getters can return null.
 */
package br.com.nordatix.acsmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CadastroIndividualSituacaoRua extends ModelCadastro{

    /**
     * Points at the parent individual registration by its string id, which is separate from the
     * inherited id that keys this record itself.
     */
    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual;
    @Expose
    @SerializedName("situacao_rua")
    private int situacaoRua;
    /**
     * The JSON key is tempo_situacao_rua, but toString labels the same value
     * id_tempo_situacao_rua, so its text does not mirror the serialized key.
     */
    @Expose
    @SerializedName("tempo_situacao_rua")
    private int idTempoSituacaoRua;
    @Expose
    @SerializedName("recebe_beneficio")
    private int recebeBeneficio;
    @Expose
    @SerializedName("possui_referencia_familiar")
    private int possuiReferenciaFamiliar;
    @Expose
    @SerializedName("id_vezes_alimentacao")
    private int idVezesAlimentacao;
    @Expose
    @SerializedName("acompanhado_outra_instituicao")
    private int acompanhadoOutraInstituicao;
    @Expose
    @SerializedName("instituicao_acompanhamento")
    private String instituicaoAcompanhamento;
    @Expose
    @SerializedName("visita_familiar_frequentemente")
    private int visitaFamiliarFrequentemente;
    @Expose
    @SerializedName("id_relacao_parentesco")
    private int idRelacaoParentesco;
    @Expose
    @SerializedName("acesso_higiene_pessoal")
    private int acessoHigienePessoal;
    /**
     * Each child carries its own idCadastroIndividualSituacaoRua, which this class never sets, so
     * whoever builds the list must link the children to this record's id.
     */
    @Expose
    @SerializedName("origem_alimentacao")
    private List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaOrigemAlimentacao;
    /**
     * The key acesso_higiene belongs to this list of choices and is distinct from
     * acesso_higiene_pessoal, the single int above; both are serialized side by side.
     */
    @Expose
    @SerializedName("acesso_higiene")
    private List<CadastroIndividualSituacaoRuaAcessoHigiene> listaAcessoHigiene;

    /**
     * A null id falls back to "", so a default-constructed instance returns "" rather than null,
     * while the field itself stays null.
     */
    public String getIdCadastroIndividual() {
        return idCadastroIndividual == null ? "" : idCadastroIndividual;
    }

    public void setIdCadastroIndividual(String id) {
        this.idCadastroIndividual = id;
    }

    public int getSituacaoRua() {
        return situacaoRua;
    }

    public void setSituacaoRua(int situacaoRua) {
        this.situacaoRua = situacaoRua;
    }

    public int getIdTempoSituacaoRua() {
        return idTempoSituacaoRua;
    }

    public void setIdTempoSituacaoRua(int tempo) {
        this.idTempoSituacaoRua = tempo;
    }

    public int getRecebeBeneficio() {
        return recebeBeneficio;
    }

    public void setRecebeBeneficio(int beneficio) {
        this.recebeBeneficio = beneficio;
    }

    public int getPossuiReferenciaFamiliar() {
        return possuiReferenciaFamiliar;
    }

    public void setPossuiReferenciaFamiliar(int possuiReferencia) {
        this.possuiReferenciaFamiliar = possuiReferencia;
    }

    public int getIdVezesAlimentacao() {
        return idVezesAlimentacao;
    }

    public void setIdVezesAlimentacao(int vezes) {
        this.idVezesAlimentacao = vezes;
    }

    public int getAcompanhadoOutraInstituicao() {
        return acompanhadoOutraInstituicao;
    }

    public void setAcompanhadoOutraInstituicao(int instituicao) {
        this.acompanhadoOutraInstituicao = instituicao;
    }

    /**
     * Uses the same null-to-"" fallback as getIdCadastroIndividual, so callers cannot tell an
     * unset institution from an empty one.
     */
    public String getInstituicaoAcompanhamento() {
        return instituicaoAcompanhamento == null ? "" : instituicaoAcompanhamento;
    }

    public void setInstituicaoAcompanhamento(String instituicao) {
        this.instituicaoAcompanhamento = instituicao;
    }

    public int getVisitaFamiliarFrequentemente() {
        return visitaFamiliarFrequentemente;
    }

    public void setVisitaFamiliarFrequentemente(int visita) {
        this.visitaFamiliarFrequentemente = visita;
    }

    public int getIdRelacaoParentesco() {
        return idRelacaoParentesco;
    }

    public void setIdRelacaoParentesco(int relacao) {
        this.idRelacaoParentesco = relacao;
    }

    public int getAcessoHigienePessoal() {
        return acessoHigienePessoal;
    }

    public void setAcessoHigienePessoal(int higiene) {
        this.acessoHigienePessoal = higiene;
    }

    /**
     * Returns the stored reference itself, which is null until a list is set or passed to the full
     * constructor.
     */
    public List<CadastroIndividualSituacaoRuaOrigemAlimentacao> getListaOrigemAlimentacao() {
        return listaOrigemAlimentacao;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up in
     * this record.
     */
    public void setListaOrigemAlimentacao(List<CadastroIndividualSituacaoRuaOrigemAlimentacao> lista) {
        this.listaOrigemAlimentacao = lista;
    }

    public List<CadastroIndividualSituacaoRuaAcessoHigiene> getListaAcessoHigiene() {
        return listaAcessoHigiene;
    }

    public void setListaAcessoHigiene(List<CadastroIndividualSituacaoRuaAcessoHigiene> lista) {
        this.listaAcessoHigiene = lista;
    }

    /**
     * Leaves the strings and lists null and every int at 0; this is the instance state that Gson
     * fills when it builds the class through this constructor.
     */
    public CadastroIndividualSituacaoRua() {}

    /**
     * Takes every field, including the four inherited from ModelCadastro, in declaration order.
     * The first id is this record's own key, and idCadastroIndividual is the parent's.
     */
    public CadastroIndividualSituacaoRua(String id, String idCadastroIndividual, int situacaoRua,
            int idTempoSituacaoRua, int recebeBeneficio, int possuiReferenciaFamiliar, int idVezesAlimentacao,
            int acompanhadoOutraInstituicao, String instituicaoAcompanhamento, int visitaFamiliarFrequentemente,
            int idRelacaoParentesco, int acessoHigienePessoal, Date dataUpdate, int statusRegistro, int atualizado,
            List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaOrigemAlimentacao,
            List<CadastroIndividualSituacaoRuaAcessoHigiene> listaAcessoHigiene) {
        this.id = id;
        this.idCadastroIndividual = idCadastroIndividual;
        this.situacaoRua = situacaoRua;
        this.idTempoSituacaoRua = idTempoSituacaoRua;
        this.recebeBeneficio = recebeBeneficio;
        this.possuiReferenciaFamiliar = possuiReferenciaFamiliar;
        this.idVezesAlimentacao = idVezesAlimentacao;
        this.acompanhadoOutraInstituicao = acompanhadoOutraInstituicao;
        this.instituicaoAcompanhamento = instituicaoAcompanhamento;
        this.visitaFamiliarFrequentemente = visitaFamiliarFrequentemente;
        this.idRelacaoParentesco = idRelacaoParentesco;
        this.acessoHigienePessoal = acessoHigienePessoal;
        this.dataUpdate = dataUpdate;
        this.statusRegistro = statusRegistro;
        this.atualizado = atualizado;
        this.listaOrigemAlimentacao = listaOrigemAlimentacao;
        this.listaAcessoHigiene = listaAcessoHigiene;
    }

    /**
     * Prints the raw fields, so a null string shows as 'null' here even though its getter would
     * return "". The two lists print through their elements' own toString.
     */
    @Override
    public String toString() {
        return "CadastroIndividualSituacaoRua{" +
                "id='" + id + '\'' +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", situacao_rua=" + situacaoRua +
                ", id_tempo_situacao_rua=" + idTempoSituacaoRua +
                ", recebe_beneficio=" + recebeBeneficio +
                ", possui_referencia_familiar=" + possuiReferenciaFamiliar +
                ", id_vezes_alimentacao=" + idVezesAlimentacao +
                ", acompanhado_outra_instituicao=" + acompanhadoOutraInstituicao +
                ", instituicao_acompanhamento='" + instituicaoAcompanhamento + '\'' +
                ", visita_familiar_frequentemente=" + visitaFamiliarFrequentemente +
                ", id_relacao_parentesco=" + idRelacaoParentesco +
                ", acesso_higiene_pessoal=" + acessoHigienePessoal +
                ", data_update=" + dataUpdate +
                ", status_registro=" + statusRegistro +
                ", atualizado=" + atualizado +
                ", lista_origem_alimentacao=" + listaOrigemAlimentacao +
                ", lista_acesso_higiene=" + listaAcessoHigiene +
                '}';
    }

}

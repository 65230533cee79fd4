/*
 * Holds the socio-demographic part of an individual record as a plain data object that Gson maps
 * to and from JSON through the @SerializedName keys. Jackson's @JsonFormat applies only to the two
 * dates. Identity and sync state (id, dataUpdate, statusRegistro, atualizado) come from
 * ModelCadastro, and the full constructor fills them alongside the fields declared here. Two child
 * collections hang off the record: deficiency-type rows and child-guardian rows, each a
 * ModelCadastro of its own with a String key named after this record. Nothing here validates codes
 * or links the children to this record's id; the object only stores what it is given.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CadastroIndividualSocioDemografico extends ModelCadastro
{
    /**
     * A String key, unlike the int codes below. It is null until the constructor, the setter or a
     * JSON key fills it, and the full constructor takes it second, after the record's own id.
     */
    @Expose
    @SerializedName("id_cadastro_individual")
    private String id_cadastro_individual;

    /**
     * Primitive int, like every code field down to id_motivo_saida_cadastro. JSON without this key
     * leaves it at 0, so a missing value cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("id_relacao_parentesco")
    private int id_relacao_parentesco;

    @Expose
    @SerializedName("id_cbo")
    private int id_cbo;

    @Expose
    @SerializedName("frequenta_escola_creche")
    private int frequenta_escola_creche;

    @Expose
    @SerializedName("id_curso_mais_elevado")
    private int id_curso_mais_elevado;

    @Expose
    @SerializedName("id_situacao_mercado_trabalho")
    private int id_situacao_mercado_trabalho;

    @Expose
    @SerializedName("id_responsavel_crianca")
    private int id_responsavel_crianca;

    @Expose
    @SerializedName("frequenta_cuidador_tradicional")
    private int frequenta_cuidador_tradicional;

    @Expose
    @SerializedName("participa_grupo_comunitario")
    private int participa_grupo_comunitario;

    @Expose
    @SerializedName("plano_saude_privado")
    private int plano_saude_privado;

    @Expose
    @SerializedName("membro_comunidade_tradicional")
    private int membro_comunidade_tradicional;

    @Expose
    @SerializedName("id_comunidade_tradicional")
    private int id_comunidade_tradicional;

    @Expose
    @SerializedName("orientacao_sexual")
    private int informar_orientacao_sexual;

    @Expose
    @SerializedName("id_orientacao_sexual")
    private int id_orientacao_sexual;

    @Expose
    @SerializedName("informar_identidade_genero")
    private int informar_identidade_genero;

    @Expose
    @SerializedName("id_identidade_genero")
    private int id_identidade_genero;

    @Expose
    @SerializedName("tem_deficiencia")
    private int tem_deficiencia;

    @Expose
    @SerializedName("id_motivo_saida_cadastro")
    private int id_motivo_saida_cadastro;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_saida_cadastro")
    private Date data_saida_cadastro;

    /**
     * Same pattern and the same Gson/Jackson split as data_saida_cadastro. It stays null when the
     * key is absent.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("data_obito")
    private Date data_obito;

    /**
     * Kept as a String, so leading zeros or non-digit characters in the value survive the round
     * trip unchanged.
     */
    @Expose
    @SerializedName("numero_do")
    private String numero_do;

    /**
     * Held by reference: the constructor and setter keep the caller's list, and the getter hands
     * out that same object. Edits made through any of them show up in the others, and the field is
     * null when the JSON has no such key.
     */
    @Expose
    @SerializedName("lista_tipo_deficiencia")
    private List<CadastroIndividualSocioDemograficoDeficiencia> lista_tipo_deficiencia;

    /**
     * Sits beside the single int id_responsavel_crianca above. The two are mapped independently,
     * and nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("lista_responsavel_crianca")
    private List<CadastroIndividualSocioDemograficoResponsavelCrianca> lista_responsavel_crianca;

    public String getIdCadastroIndividual() { return id_cadastro_individual;}

    public void setIdCadastroIndividual(String id_cadastro_individual) { this.id_cadastro_individual = id_cadastro_individual;}

    public int getIdRelacaoParentesco() { return id_relacao_parentesco;}

    public void setIdRelacaoParentesco(int id_relacao_parentesco) { this.id_relacao_parentesco = id_relacao_parentesco;}

    public int getIdCbo() { return id_cbo;}

    public void setIdCbo(int id_cbo) { this.id_cbo = id_cbo;}

    public int getFrequentaEscolaCreche() { return frequenta_escola_creche;}

    public void setFrequentaEscolaCreche(int frequenta_escola_creche) { this.frequenta_escola_creche = frequenta_escola_creche;}

    public int getIdCursoMaisElevado() { return id_curso_mais_elevado;}

    public void setIdCursoMaisElevado(int id_curso_mais_elevado) { this.id_curso_mais_elevado = id_curso_mais_elevado;}

    public int getIdSituacaoMercadoTrabalho() { return id_situacao_mercado_trabalho;}

    public void setIdSituacaoMercadoTrabalho(int id_situacao_mercado_trabalho) { this.id_situacao_mercado_trabalho = id_situacao_mercado_trabalho;}

    public int getIdResponsavelCrianca() { return id_responsavel_crianca;}

    public void setIdResponsavelCrianca(int id_responsavel_crianca) { this.id_responsavel_crianca = id_responsavel_crianca;}

    public int getFrequentaCuidadorTradicional() { return frequenta_cuidador_tradicional;}

    public void setFrequentaCuidadorTradicional(int frequenta_cuidador_tradicional) { this.frequenta_cuidador_tradicional = frequenta_cuidador_tradicional;}

    public int getParticipaGrupoComunitario() { return participa_grupo_comunitario;}

    public void setParticipaGrupoComunitario(int participa_grupo_comunitario) { this.participa_grupo_comunitario = participa_grupo_comunitario;}

    public int getPlanoSaudePrivado() { return plano_saude_privado;}

    public void setPlanoSaudePrivado(int plano_saude_privado) { this.plano_saude_privado = plano_saude_privado;}

    public int getMembroComunidadeTradicional() { return membro_comunidade_tradicional;}

    public void setMembroComunidadeTradicional(int membro_comunidade_tradicional) { this.membro_comunidade_tradicional = membro_comunidade_tradicional;}

    public int getIdComunidadeTradicional() { return id_comunidade_tradicional;}

    public void setIdComunidadeTradicional(int id_comunidade_tradicional) { this.id_comunidade_tradicional = id_comunidade_tradicional;}

    public int getIdOrientacaoSexual() { return id_orientacao_sexual;}

    public void setIdOrientacaoSexual(int id_orientacao_sexual) { this.id_orientacao_sexual = id_orientacao_sexual;}

    public int getInformarIdentidadeGenero() { return informar_identidade_genero;}

    public void setInformarIdentidadeGenero(int informar_identidade_genero) { this.informar_identidade_genero = informar_identidade_genero;}

    public int getIdIdentidadeGenero() { return id_identidade_genero;}

    public void setIdIdentidadeGenero(int id_identidade_genero) { this.id_identidade_genero = id_identidade_genero;}

    public int getTemDeficiencia() { return tem_deficiencia;}

    public void setTemDeficiencia(int tem_deficiencia) { this.tem_deficiencia = tem_deficiencia;}

    public int getIdMotivoSaidaCadastro() { return id_motivo_saida_cadastro;}

    public void setIdMotivoSaidaCadastro(int id_motivo_saida_cadastro) { this.id_motivo_saida_cadastro = id_motivo_saida_cadastro;}

    public Date getDataSaidaCadastro() { return data_saida_cadastro; }

    public void setDataSaidaCadastro(Date data_saida_cadastro) { this.data_saida_cadastro = data_saida_cadastro; }

    public Date getDataObito() { return data_obito;}

    public void setDataObito(Date data_obito) { this.data_obito = data_obito;}

    public String getNumeroDo() { return numero_do; }

    public void setNumeroDo(String numero_do) { this.numero_do = numero_do; }

    /**
     * These accessors read and write the field bound to the orientacao_sexual JSON key.
     */
    public int getInformarOrientacaoSexual() { return informar_orientacao_sexual; }

    public void setInformarOrientacaoSexual(int informar_orientacao_sexual) { this.informar_orientacao_sexual = informar_orientacao_sexual; }

    public List<CadastroIndividualSocioDemograficoDeficiencia> getListaTipoDeficiencia() { return lista_tipo_deficiencia; }

    public void setListaTipoDeficiencia(List<CadastroIndividualSocioDemograficoDeficiencia> lista_tipo_deficiencia) { this.lista_tipo_deficiencia = lista_tipo_deficiencia; }

    public List<CadastroIndividualSocioDemograficoResponsavelCrianca> getListaResponsavelCrianca() { return lista_responsavel_crianca;}

    public void setListaResponsavelCrianca(List<CadastroIndividualSocioDemograficoResponsavelCrianca> lista_responsavel_crianca) { this.lista_responsavel_crianca = lista_responsavel_crianca;}

    /**
     * Leaves ints at 0 and references at null. Gson uses this constructor when it builds instances
     * from JSON, which is why missing keys keep those defaults.
     */
    public CadastroIndividualSocioDemografico()
    {

    }

    /**
     * Positional constructor for all 27 values. Most neighbouring parameters are ints, so two
     * swapped arguments still compile; check the order against the parameter list when calling it.
     * The last five fill the inherited data_update, status_registro and atualizado and the two
     * child lists.
     */
    public CadastroIndividualSocioDemografico(String id_cadastro_socio_demografico, String id_cadastro_individual, int id_relacao_parentesco,
                                              int id_cbo, int frequenta_escola_creche, int id_curso_mais_elevado, int id_situacao_mercado_trabalho,
                                              int id_responsavel_crianca, int frequenta_cuidador_tradicional, int participa_grupo_comunitario,
                                              int plano_saude_privado, int membro_comunidade_tradicional, int id_comunidade_tradicional,
                                              int informar_orientacao_sexual, int id_orientacao_sexual, int informar_identidade_genero,
                                              int id_identidade_genero, int tem_deficiencia, int id_motivo_saida_cadastro, Date data_saida_cadastro,
                                              Date data_obito, String numero_do, Date data_update, int status_registro, int atualizado,
                                              List<CadastroIndividualSocioDemograficoDeficiencia> lista_tipo_deficiencia, List<CadastroIndividualSocioDemograficoResponsavelCrianca> lista_responsavel_crianca)
    {
        // The parameter is named for the socio-demographic record, but it lands in the id
        // inherited from ModelCadastro, which toString prints first.
        this.id = id_cadastro_socio_demografico;
        this.id_cadastro_individual = id_cadastro_individual;
        this.id_relacao_parentesco = id_relacao_parentesco;
        this.id_cbo = id_cbo;
        this.frequenta_escola_creche = frequenta_escola_creche;
        this.id_curso_mais_elevado = id_curso_mais_elevado;
        this.id_situacao_mercado_trabalho = id_situacao_mercado_trabalho;
        this.id_responsavel_crianca = id_responsavel_crianca;
        this.frequenta_cuidador_tradicional = frequenta_cuidador_tradicional;
        this.participa_grupo_comunitario = participa_grupo_comunitario;
        this.plano_saude_privado = plano_saude_privado;
        this.membro_comunidade_tradicional = membro_comunidade_tradicional;
        this.id_comunidade_tradicional = id_comunidade_tradicional;
        this.informar_orientacao_sexual = informar_orientacao_sexual;
        this.id_orientacao_sexual = id_orientacao_sexual;
        this.informar_identidade_genero = informar_identidade_genero;
        this.id_identidade_genero = id_identidade_genero;
        this.tem_deficiencia = tem_deficiencia;
        this.id_motivo_saida_cadastro = id_motivo_saida_cadastro;
        this.data_saida_cadastro = data_saida_cadastro;
        this.data_obito = data_obito;
        this.numero_do = numero_do;
        // dataUpdate, statusRegistro and atualizado are ModelCadastro fields. They are assigned
        // here but not declared or annotated in this class.
        this.dataUpdate = data_update;
        this.statusRegistro = status_registro;
        this.atualizado = atualizado;
        this.lista_tipo_deficiencia = lista_tipo_deficiencia;
        this.lista_responsavel_crianca = lista_responsavel_crianca;
     }

    @Override
    public String toString()
    {
        // Builds a single line with the inherited id, every field and the sync values. Null
        // references, including either list, print as the word null rather than throwing, and a
        // non-null list prints through its own toString.
        return "CadastroIndividualSocioDemografico{" +
                "id='" + id  + '\'' +
                "id_cadastro_individual='" + id_cadastro_individual  + '\'' +
                ", id_relacao_parentesco=" + id_relacao_parentesco +
                ", id_cbo=" + id_cbo +
                ", frequenta_escola_creche=" + frequenta_escola_creche +
                ", id_curso_mais_elevado=" + id_curso_mais_elevado +
                ", id_situacao_mercado_trabalho=" + id_situacao_mercado_trabalho +
                ", id_responsavel_crianca=" + id_responsavel_crianca +
                ", frequenta_cuidador_tradicional=" + frequenta_cuidador_tradicional +
                ", participa_grupo_comunitario=" + participa_grupo_comunitario +
                ", plano_saude_privado=" + plano_saude_privado +
                ", membro_comunidade_tradicional=" + membro_comunidade_tradicional +
                ", id_comunidade_tradicional=" + id_comunidade_tradicional +
                ", informar_orientacao_sexual=" + informar_orientacao_sexual +
                ", id_orientacao_sexual=" + id_orientacao_sexual +
                ", informar_identidade_genero=" + informar_identidade_genero +
                ", id_identidade_genero=" + id_identidade_genero +
                ", tem_deficiencia=" + tem_deficiencia +
                ", id_motivo_saida_cadastro=" + id_motivo_saida_cadastro +
                ", data_saida_cadastro=" + data_saida_cadastro +
                ", data_obito=" + data_obito +
                ", numero_do='" + numero_do + '\'' +
                ", data_update='" + dataUpdate +
                ", status_registro='" + statusRegistro +
                ", atualizado='" + atualizado +
                ", lista_tipo_deficiencia='" + lista_tipo_deficiencia +
                ", lista_responsavel_crianca='" + lista_responsavel_crianca +
                '}';
    }
}

/*
 * Holds one family's link between a household registration and a person's individual registration.
 * It also carries the family's income code, record number, residence start, member count and mudou
 * value, and maps each field to a snake_case JSON key for Gson. The inherited id drives equals, so
 * two instances with the same id count as one family even when their other fields differ.
 */
package br.com.nordatix.acsmobile.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CadastroDomiciliarFamilia extends ModelCadastro {

    public CadastroDomiciliarFamilia() {

    }

    /**
     * Both leading String ids have the same type, so passing idCadastroIndividual and
     * idCadastroDomiciliar in swapped order compiles silently. id and dataUpdate go through the
     * inherited setters, while statusRegistro is assigned straight to the inherited field.
     */
    public CadastroDomiciliarFamilia(String id,
                                     String idCadastroDomiciliar,
                                     String idCadastroIndividual,
                                     int idRendaFamiliar,
                                     String numeroProntuarioFamiliar,
                                     Date resideDesde,
                                     int numeroDeMembros,
                                     int mudou,
                                     Date dataUpdate,
                                     int statusRegistro) {
        this.setId(id);
        this.idCadastroDomiciliar = idCadastroDomiciliar;
        this.idCadastroIndividual = idCadastroIndividual;
        this.idRendaFamiliar = idRendaFamiliar;
        this.numeroProntuarioFamiliar = numeroProntuarioFamiliar;
        this.resideDesde = resideDesde;
        this.numeroDeMembros = numeroDeMembros;
        this.mudou = mudou;
        this.setDataUpdate(dataUpdate);
        this.statusRegistro = statusRegistro;
    }

    @Expose
    @SerializedName("id_cadastro_individual")
    private String idCadastroIndividual = null;

    @Expose
    @SerializedName("id_cadastro_domiciliar")
    private String idCadastroDomiciliar;

    /**
     * Primitive ints cannot hold null, so when the JSON omits id_renda_familiar, numero_membro or
     * mudou, the value stays 0, which looks the same as a real 0.
     */
    @Expose
    @SerializedName("id_renda_familiar")
    private int idRendaFamiliar;

    @Expose
    @SerializedName("numero_prontuario_familiar")
    private String numeroProntuarioFamiliar;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @Expose
    @SerializedName("reside_desde")
    private Date resideDesde;

    @Expose
    @SerializedName("numero_membro")
    private int numeroDeMembros;

    @Expose
    @SerializedName("mudou")
    private int mudou;

    public int getMudou() {
        return mudou;
    }

    public void setMudou(int mudou) {
        this.mudou = mudou;
    }

    public String getIdCadastroDomiciliar() {
        return idCadastroDomiciliar;
    }

    public void setIdCadastroDomiciliar(String idCadastroDomiciliar) {
        this.idCadastroDomiciliar = idCadastroDomiciliar;
    }

    public String getIdCadastroIndividual() {
        return idCadastroIndividual;
    }

    public void setIdCadastroIndividual(String idCadastroIndividual) {
        this.idCadastroIndividual = idCadastroIndividual;
    }

    public String getNumeroProntuarioFamiliar() {
        return numeroProntuarioFamiliar;
    }

    public void setNumeroProntuarioFamiliar(String numeroProntuarioFamiliar) {
        this.numeroProntuarioFamiliar = numeroProntuarioFamiliar;
    }

    public int getIdRendaFamiliar() {
        return idRendaFamiliar;
    }

    public void setIdRendaFamiliar(int idRendaFamiliar) {
        this.idRendaFamiliar = idRendaFamiliar;
    }

    public Date getResideDesde() {
        return resideDesde;
    }

    public void setResideDesde(Date resideDesde) {
        this.resideDesde = resideDesde;
    }

    public int getNumeroDeMembros() {
        return numeroDeMembros;
    }

    public void setNumeroDeMembros(int numeroDeMembros) {
        this.numeroDeMembros = numeroDeMembros;
    }

    @Override
    public String toString() {
        // Shows the family fields but not the inherited id, dataUpdate or statusRegistro. It
        // labels the member count numero_de_membros although the JSON key is numero_membro, and
        // null Strings print as the text null.
        return "CadastroDomiciliarFamiliaRepository{" +
                "id_cadastro_domiciliar='" + idCadastroDomiciliar + '\'' +
                ", id_cadastro_individual='" + idCadastroIndividual + '\'' +
                ", id_renda_familiar=" + idRendaFamiliar +
                ", numero_prontuario_familiar=" + numeroProntuarioFamiliar +
                ", reside_desde=" + resideDesde +
                ", numero_de_membros=" + numeroDeMembros +
                ", mudou=" + mudou +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the inherited id alone, and every other field, mudou included, is
        // ignored. A family not yet saved has no id and is equal only to itself.
        if (!(obj instanceof CadastroDomiciliarFamilia)) return false;
        // instanceof is false for null, so a null argument has already returned false by this
        // point; an instance of a subclass with the same id also passes.
        CadastroDomiciliarFamilia fam = (CadastroDomiciliarFamilia) obj;
        if (this.id == null ? this == fam : this.id.equals(fam.id)) {
            return true;
        } else {
            return false;
        }
    }
}

package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.ModelPadrao;
import br.com.nordatix.acsmobile.repository.PadraoRepository;

import java.util.Date;

/**
 * One table of a synchronisation group: the placeholder model whose class the records parse into,
 * the repository that stores them, the URL to request and whether it has been synchronised.
 */
public class StatusSincronizacao {

    private Boolean sincronizou;
    private String retorno;
    private Date dataSincronizacao;
    private ModelPadrao modelPadrao;
    private PadraoRepository padraoRepository;
    private String url;

    public StatusSincronizacao(boolean sincronizou, String retorno, Date dataSincronizacao, ModelPadrao modelPadrao,
                               PadraoRepository padraoRepository, String url) {
        this.sincronizou = sincronizou;
        this.retorno = retorno;
        this.dataSincronizacao = dataSincronizacao;
        this.modelPadrao = modelPadrao;
        this.padraoRepository = padraoRepository;
        this.url = url;
    }

    public boolean getSincronizou() {
        return sincronizou;
    }

    public void setSincronizou(Boolean sincronizou) {
        this.sincronizou = sincronizou;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public ModelPadrao getModelPadrao() {
        return modelPadrao;
    }

    public PadraoRepository getPadraoRepository() {
        return padraoRepository;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Keeps the logged-in session in static fields shared by the whole app process: client and
 * employee ids, token, credentials, location codes and one last-sync timestamp per synced record
 * type. Nothing here persists or clears the values, so they last only until the process ends or a
 * setter replaces them. setSessao sets both ids at once; every other value has its own getter and
 * setter pair.
 */
package br.com.nordatix.acsmobile.utils;

import br.com.nordatix.acsmobile.model.Cliente;

public final class Sessao {

    /**
     * Client object of the current login; null until setClienteLogado runs.
     */
    private static Cliente clienteLogado;
    /**
     * Boxed, so it stays null before login; unlike idCliente, its getter returns that null as is.
     */
    private static Integer idFuncionarioLogado;
    /**
     * Null before login, but getIdCliente reports 0 in that case.
     */
    private static Integer idCliente;
    /**
     * Primitive int, so it reads 0 until set and 0 cannot be told apart from never set; the same
     * holds for codigoCnes, microArea and idMunicipio.
     */
    private static int producao;
    private static String token;
    /**
     * Last-sync timestamps kept as plain strings, one per synced record type; each starts null.
     */
    private static String data_sincronizacao_cad_individual;
    private static String data_sincronizacao_cad_domiciliar;
    /**
     * Login credentials, kept in memory for the life of the process.
     */
    private static String login;
    private static String senha;
    private static int codigoCnes;
    private static int microArea;
    private static int idMunicipio;
    private static String nomeFuncionario;
    /**
     * Named in a different style from the other timestamp fields, so its accessors are
     * getData_sincronizacao_acompanhamento_diabetico and the matching setter.
     */
    private static String data_sincronizacao_acompanhamento_diabetico;
    private static String dataSincronizacaoAcompanhamentoGestante;
    private static String dataSincronizacaoAcompanhamentoHipertenso;
    private static String dataSincronizacaoVacinacao;
    private static String dataSincronizacaoVacinaDose;



    /**
     * Sets the client id and the employee id together; either may be null, and a null client id is
     * later reported as 0 by getIdCliente.
     */
    public static void setSessao(Integer idCliente, Integer idFuncionarioLogado) {
        Sessao.setIdCliente(idCliente);
        Sessao.setIdFuncionarioLogado(idFuncionarioLogado);
    }

    public static Integer getIdFuncionarioLogado() {
        return idFuncionarioLogado;
    }

    public static void setIdFuncionarioLogado(Integer idFuncionarioLogado) {
        Sessao.idFuncionarioLogado = idFuncionarioLogado;
    }

    /**
     * Maps a missing client id to 0, so callers always get a non-null Integer, for example before
     * setSessao has run.
     */
    public static Integer getIdCliente() {
        if (idCliente == null)
            return 0;
        else
            return idCliente;
    }

    public static void setIdCliente(Integer idCliente) {
        Sessao.idCliente = idCliente;
    }

    public static Cliente getClienteLogado() {
        return clienteLogado;
    }

    public static void setClienteLogado(Cliente clienteLogado) {
        Sessao.clienteLogado = clienteLogado;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        Sessao.token = token;
    }

    public static String getData_sincronizacao_cad_individual() {
        return data_sincronizacao_cad_individual;
    }

    public static void setData_sincronizacao_cad_individual(String data_sincronizacao_cad_individual) {
        Sessao.data_sincronizacao_cad_individual = data_sincronizacao_cad_individual;
    }

    public static String getData_sincronizacao_cad_domiciliar() {
        return data_sincronizacao_cad_domiciliar;
    }

    public static void setData_sincronizacao_cad_domiciliar(String data_sincronizacao_cad_domiciliar) {
        Sessao.data_sincronizacao_cad_domiciliar = data_sincronizacao_cad_domiciliar;
    }

    public static String getLogin() {
        return login;
    }

    public static void setLogin(String login) {
        Sessao.login = login;
    }

    public static String getSenha() {
        return senha;
    }

    public static void setSenha(String senha) {
        Sessao.senha = senha;
    }

    public static int getCodigoCnes() {
        return codigoCnes;
    }

    public static void setCodigoCnes(int codigoCnes) {
        Sessao.codigoCnes = codigoCnes;
    }

    public static int getMicroArea() {
        return microArea;
    }

    public static void setMicroArea(int microArea) {
        Sessao.microArea = microArea;
    }

    public static int getIdMunicipio() {
        return idMunicipio;
    }

    public static void setIdMunicipio(int idMunicipio) {
        Sessao.idMunicipio = idMunicipio;
    }

    public static String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public static void setNomeFuncionario(String nomeFuncionario) {
        Sessao.nomeFuncionario = nomeFuncionario;
    }

    public static String getData_sincronizacao_acompanhamento_diabetico() {
        return data_sincronizacao_acompanhamento_diabetico;
    }

    public static void setData_sincronizacao_acompanhamento_diabetico(String data_sincronizacao_acompanhamento_diabetico) {
        Sessao.data_sincronizacao_acompanhamento_diabetico = data_sincronizacao_acompanhamento_diabetico;
    }

    public static String getDataSincronizacaoAcompanhamentoGestante() {
        return dataSincronizacaoAcompanhamentoGestante;
    }

    public static void setDataSincronizacaoAcompanhamentoGestante(String dataSincronizacaoAcompanhamentoGestante) {
        Sessao.dataSincronizacaoAcompanhamentoGestante = dataSincronizacaoAcompanhamentoGestante;
    }

    public static String getDataSincronizacaoAcompanhamentoHipertenso() {
        return dataSincronizacaoAcompanhamentoHipertenso;
    }

    public static void setDataSincronizacaoAcompanhamentoHipertenso(String dataSincronizacaoAcompanhamentoHipertenso) {
        Sessao.dataSincronizacaoAcompanhamentoHipertenso = dataSincronizacaoAcompanhamentoHipertenso;
    }

    public static String getDataSincronizacaoVacinacao() {
        return dataSincronizacaoVacinacao;
    }

    public static void setDataSincronizacaoVacinacao(String dataSincronizacaoVacinacao) {
        Sessao.dataSincronizacaoVacinacao = dataSincronizacaoVacinacao;
    }

    public static String getDataSincronizacaoVacinaDose() {
        return dataSincronizacaoVacinaDose;
    }

    public static void setDataSincronizacaoVacinaDose(String dataSincronizacaoVacinaDose) {
        Sessao.dataSincronizacaoVacinaDose = dataSincronizacaoVacinaDose;
    }

    /**
     * Returns 0 until setProducao runs.
     */
    public static int getProducao() {
        return producao;
    }

    public static void setProducao(int producao) {
        Sessao.producao = producao;
    }
}

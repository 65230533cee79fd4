/*
 * Collects the base URLs of the remote APIs; the new API and its homologation entry hold the same
 * address.
 */
package br.com.nordatix.acsmobile.utils;

public class Constantes {

    public static final String URL_API = "https://legacy.app-host.example/SaudeApi/";
    public static final String URL_NEW_API = "https://api.service-host.example/v1/";
    public static final String URL_NEW_API_HOMOLOGACAO = "https://api.service-host.example/v1/";
}

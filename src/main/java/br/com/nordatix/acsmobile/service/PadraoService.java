/*
 * Package-private abstract class that declares no members and no behavior.
 */
package br.com.nordatix.acsmobile.service;

abstract class PadraoService {

}

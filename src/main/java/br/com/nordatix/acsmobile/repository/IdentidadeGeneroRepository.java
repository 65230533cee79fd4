/*
 * Declares a repository whose behaviour is all inherited from AuxiliarRepository.
 */
package br.com.nordatix.acsmobile.repository;

public class IdentidadeGeneroRepository extends AuxiliarRepository {

}

/*
 * Declares a repository that adds nothing to AuxiliarRepository and inherits everything from it.
 */
package br.com.nordatix.acsmobile.repository;

public class AnimalDomicilioRepository extends AuxiliarRepository {
}

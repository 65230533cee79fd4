/*
 * Adds no members of its own; inherits all behaviour from AuxiliarRepository.
 */
package br.com.nordatix.acsmobile.repository;

public class EtniaRepository extends AuxiliarRepository {

}

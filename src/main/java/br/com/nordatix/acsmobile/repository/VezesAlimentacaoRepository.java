/*
 * Declares no members, so all its behaviour comes from AuxiliarRepository.
 */
package br.com.nordatix.acsmobile.repository;

public class VezesAlimentacaoRepository extends AuxiliarRepository {
}

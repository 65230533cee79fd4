package br.com.nordatix.acsmobile.repository;

/**
 * Declares a repository that takes all its behaviour from AuxiliarRepository.
 */
public class SituacaoMercadoTrabalhoRepository extends AuxiliarRepository {
}

package br.com.nordatix.acsmobile.utils;

/**
 * Mode a form is opened in: I insert, A alter (edit), V view.
 */
public enum TagForm {
    I, A, V
}

/*
 * Abstract read, upsert and delete operations, plus a cursor-to-object hook, that concrete
 * subclasses must supply; only insertOrUpdate is public.
 */
package br.com.nordatix.acsmobile.repository;

import android.database.Cursor;

import java.text.ParseException;
import java.util.List;

public abstract class PadraoRepository {

    abstract List getAll() throws ParseException;
    abstract Object getById(int id) throws ParseException;
    abstract public void insertOrUpdate(Object objeto) throws ParseException;
    abstract void deleteAll();
    abstract void deleteById(int id);

    abstract Object loadObjectByCursor(Cursor cursor) throws ParseException;
}

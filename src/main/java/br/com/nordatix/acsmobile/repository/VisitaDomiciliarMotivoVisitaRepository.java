/*
 * Stores rows of saude_visita_domiciliar_motivo_visita, each joining an id_visita_domiciliar to an
 * id_motivo_visita. One shared instance holds the database handle that getInstance sets. Reads map
 * rows to VisitaDomiciliarMotivoVisita with loadObjectByCursor. Writes and deletes each run in
 * their own transaction, and getByIdVisitaDomiciliar and deleteByIdVisitaDomiciliar act on all
 * rows of one visit at once.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.VisitaDomiciliarMotivoVisita;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VisitaDomiciliarMotivoVisitaRepository extends PadraoRepository {


    public SQLiteDatabase db;
    private static VisitaDomiciliarMotivoVisitaRepository instance = new VisitaDomiciliarMotivoVisitaRepository();
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens a writable database only when none is held or the held one was closed; later calls
     * return the same instance and handle.
     */
    public static VisitaDomiciliarMotivoVisitaRepository getInstance(Context context) {
        if (VisitaDomiciliarMotivoVisitaRepository.instance.db == null || !VisitaDomiciliarMotivoVisitaRepository.instance.db.isOpen())
            VisitaDomiciliarMotivoVisitaRepository.instance.db = new DB(context).getWritableDatabase();
        return VisitaDomiciliarMotivoVisitaRepository.instance;
    }

    @Override
    public List getAll() {
        List list = new ArrayList<VisitaDomiciliarMotivoVisita>();
        Cursor cursor = db.query("saude_visita_domiciliar_motivo_visita", null, null, null, null, null, null);
        // An empty result leaves the cursor after the last row, so the loop is skipped and an
        // empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add((VisitaDomiciliarMotivoVisita) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Collects every row whose id_visita_domiciliar equals the given text, in no set order; a
     * visit with no rows gives an empty list.
     */
    public List getByIdVisitaDomiciliar(String idVisitaDomiciliar) {
        List list = new ArrayList<VisitaDomiciliarMotivoVisita>();
        Cursor cursor = db.query("saude_visita_domiciliar_motivo_visita", null,"id_visita_domiciliar= ?", new String[]{String.valueOf(idVisitaDomiciliar)}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add((VisitaDomiciliarMotivoVisita) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    @Override
    public Object getById(int id) {
        // The id is written into the clause as a number, e.g. 4 gives id=4; only the first
        // matching row is built.
        Cursor cursor = db.query("saude_visita_domiciliar_motivo_visita", null,
                "id=" + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The object is fully read before the cursor is closed, and both branches close it
            // before returning.
            Object result = loadObjectByCursor(cursor);
            cursor.close();
            return result;
        }
        cursor.close();
        return null;
    }

    @Override
    public void insertOrUpdate(Object object) {
        VisitaDomiciliarMotivoVisita dados = (VisitaDomiciliarMotivoVisita) object;
        // Each call commits one row on its own; writing several rows for a visit means one
        // transaction per row.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", dados.getId());
            values.put("id_visita_domiciliar", dados.getIdVisitaDomiciliar());
            values.put("id_motivo_visita", dados.getIdMotivoVisita());
            values.put("atualizado", dados.getAtualizado());
            values.put("status_registro", dados.getStatusRegistro());
            // A clash on a unique key deletes the stored row and inserts this one, so the call
            // both adds and overwrites.
            db.insertWithOnConflict("saude_visita_domiciliar_motivo_visita", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar_motivo_visita", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int obj) {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar_motivo_visita", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Removes every row of the given visit in one transaction; other visits' rows are untouched.
     */
    public void deleteByIdVisitaDomiciliar(String obj) {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar_motivo_visita", "id_visita_domiciliar=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same delete as deleteById(int) but takes the id already as text.
     */
    public void deleteByIdString(String obj) {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar_motivo_visita", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // The third constructor argument is always null here, since no column of this table
        // supplies it.
        return new VisitaDomiciliarMotivoVisita(
                cursor.getString(cursor.getColumnIndex("id_visita_domiciliar")),
                cursor.getInt(cursor.getColumnIndex("id_motivo_visita")),
                null,
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                cursor.getInt(cursor.getColumnIndex("status_registro")),
                cursor.getString(cursor.getColumnIndex("id"))
        );
    }

}

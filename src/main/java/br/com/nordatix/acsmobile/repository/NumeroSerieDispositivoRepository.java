/*
 * Saves device serial-number records in saude_numero_serie_dispositivo through a singleton holding
 * one writable SQLite handle, which getInstance opens and so must run first. Dates are written
 * through Util.getDataFormatoPadrao and read back through Util.getDataString inside
 * loadObjectByCursor, which is why the reads declare ParseException. Each delete and the upsert
 * run in their own transaction, and the upsert turns any failure into a RuntimeException.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.NumeroSerieDispositivo;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NumeroSerieDispositivoRepository extends PadraoRepository {
    public SQLiteDatabase db;
    private static NumeroSerieDispositivoRepository instance = new NumeroSerieDispositivoRepository();


    public static NumeroSerieDispositivoRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();

        return instance;
    }

    @Override
    public List getAll() throws ParseException {
        List list = new ArrayList();

        Cursor cursor = db.query("saude_numero_serie_dispositivo", null, null,
                null, null, null, null);

        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add((NumeroSerieDispositivo) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    Object getById(int id) throws ParseException {
        Cursor cursor = db.query("saude_numero_serie_dispositivo", null, "id=" + id,
                null, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            } else
                return null;
        } finally {
            cursor.close();
        }
    }

    public Object getById(String id) throws ParseException {
        // The string id is bound as a query argument, so it is never read as SQL.
        Cursor cursor = db.query("saude_numero_serie_dispositivo", null, "id = ?",
                new String[]{id}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            } else
                return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void insertOrUpdate(Object objeto) {
        NumeroSerieDispositivo numeroSerieDispositivo = (NumeroSerieDispositivo) objeto;
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("id", numeroSerieDispositivo.getId());
            cv.put("id_cliente", numeroSerieDispositivo.getIdCliente());
            cv.put("id_sistema", numeroSerieDispositivo.getIdSistema());
            cv.put("numero_serie", numeroSerieDispositivo.getNumeroSerie());
            // A null date is stored as an empty string instead of being formatted.
            cv.put("data_update", (numeroSerieDispositivo.getDataUpdate() == null ?
                    "" : Util.getDataFormatoPadrao(numeroSerieDispositivo.getDataUpdate())));
            cv.put("atualizado", numeroSerieDispositivo.getAtualizado());
            cv.put("status_registro", numeroSerieDispositivo.getStatusRegistro());

            db.insertWithOnConflict("saude_numero_serie_dispositivo", null, cv,
                    SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_numero_serie_dispositivo", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteById(int id) {
        db.beginTransaction();
        try {
            // Binds the id as text; deleteById(String) below runs the same statement for string
            // ids.
            db.delete("saude_numero_serie_dispositivo", "id=?", new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteById(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_numero_serie_dispositivo", "id=?", new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // Parsed before the constructor call, so a bad date throws before any object is built.
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));

        // The constructor takes atualizado before the date, an order that differs from the column
        // order written in insertOrUpdate.
        return new NumeroSerieDispositivo(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_cliente")),
                cursor.getInt(cursor.getColumnIndex("id_sistema")),
                cursor.getString(cursor.getColumnIndex("numero_serie")),
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("status_registro"))
        );
    }
}

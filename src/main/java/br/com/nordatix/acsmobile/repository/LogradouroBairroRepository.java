/*
 * Stores links between logradouro and bairro ids in saude_logradouro_bairro through a singleton
 * holding one writable SQLite handle. getInstance must run first, since it opens or reopens the db
 * field that every other method uses. Writes each run in their own transaction, and reads build
 * LogradouroBairro objects with loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.LogradouroBairro;

import java.util.ArrayList;
import java.util.List;

public class LogradouroBairroRepository extends PadraoRepository {
    public SQLiteDatabase db;
    private static LogradouroBairroRepository instance = new LogradouroBairroRepository();

    /**
     * Column order for the upsert; index 0, id_logradouro, is what deleteById and getById match
     * on.
     */
    private static final String[] FLD_LOGRADOURO_BAIRRO = {
            "id_logradouro",
            "id_bairro",
            "status_registro"
    };

    public static LogradouroBairroRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();
        return instance;
    }

    @Override
    public void insertOrUpdate(Object objeto) {
        LogradouroBairro logradouroBairro = (LogradouroBairro) objeto;
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put(FLD_LOGRADOURO_BAIRRO[0], logradouroBairro.getIdLogradouro());
            cv.put(FLD_LOGRADOURO_BAIRRO[1], logradouroBairro.getIdBairro());
            cv.put(FLD_LOGRADOURO_BAIRRO[2], logradouroBairro.getStatusRegistro());

            // CONFLICT_REPLACE removes any row that clashes on a key and inserts this one, which
            // makes the call an upsert.
            db.insertWithOnConflict("saude_logradouro_bairro", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();

        } finally {
            // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failure
            // leaves the table unchanged.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_logradouro_bairro", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            // Matches on id_logradouro only, so every bairro link of that logradouro is deleted;
            // id 12 binds "12".
            db.delete("saude_logradouro_bairro", FLD_LOGRADOURO_BAIRRO[0] + "=?",
                    new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List list = new ArrayList();

        Cursor cursor = db.query("saude_logradouro_bairro", null, null,
                null, null, null, null);

        // An empty result makes isAfterLast true at once, so the loop is skipped and an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add((LogradouroBairro) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    @Override
    public Object getById(int id) {
        // For id 5 the clause is id_logradouro=5; when several links match, only the first row is
        // mapped.
        Cursor cursor = db.query("saude_logradouro_bairro", null, FLD_LOGRADOURO_BAIRRO[0] + "=" + id,
                null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Object objeto = loadObjectByCursor(cursor);
            cursor.close();
            return objeto;
        } else {
            cursor.close();
            return null;
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // Both ids are read as strings and status_registro as an int.
        return new LogradouroBairro(
                cursor.getString(cursor.getColumnIndex(FLD_LOGRADOURO_BAIRRO[0])),
                cursor.getString(cursor.getColumnIndex(FLD_LOGRADOURO_BAIRRO[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_LOGRADOURO_BAIRRO[2]))
        );
    }
}

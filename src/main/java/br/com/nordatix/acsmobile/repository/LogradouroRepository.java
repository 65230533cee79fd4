/*
 * Keeps street records in the saude_logradouro table behind a singleton that holds one shared
 * writable SQLite handle. getInstance must be called before anything else, because it opens or
 * reopens the handle in the db field that every other method uses. Each write runs in its own
 * transaction, and the read methods map rows to Logradouro objects through loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Logradouro;

import java.util.ArrayList;
import java.util.List;

public class LogradouroRepository extends PadraoRepository {
    public SQLiteDatabase db;
    private static LogradouroRepository instance = new LogradouroRepository();

    /**
     * Column names shared by writes and reads; index 0 is the id column that both lookups and
     * deleteById match on.
     */
    private static final String[] FLD_LOGRADOURO = {
            "id",
            "id_cliente",
            "id_tipo_logradouro",
            "cep",
            "descricao",
            "status_registro"
    };

    public static LogradouroRepository getInstance(Context context) {
        // A missing or closed handle is replaced, so the singleton keeps working after a caller
        // closes db.
        if(instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();

        return instance;
    }

    @Override
    public void insertOrUpdate(Object objeto) {
        Logradouro logradouro = (Logradouro) objeto;
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put(FLD_LOGRADOURO[0], logradouro.getId());
            cv.put(FLD_LOGRADOURO[1], logradouro.getIdCliente());
            cv.put(FLD_LOGRADOURO[2], logradouro.getIdTipoLogradouro());
            cv.put(FLD_LOGRADOURO[3], logradouro.getCep());
            cv.put(FLD_LOGRADOURO[4], logradouro.getDescricao());
            cv.put(FLD_LOGRADOURO[5], logradouro.getStatusRegistro());

            // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key and inserts
            // this one, making the call an upsert.
            db.insertWithOnConflict("saude_logradouro", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();

        } finally {
            // If an exception skipped setTransactionSuccessful, endTransaction rolls the insert
            // back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_logradouro", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_logradouro", FLD_LOGRADOURO[0] + "=?",
                    new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List list = new ArrayList();

        Cursor cursor = db.query("saude_logradouro", null, null,
                null, null, null, null);

        // An empty result leaves isAfterLast true at once, so an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add((Logradouro) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    @Override
    public Object getById(int id) {
        // For id 9 the selection is id=9; the finally below closes the cursor even if mapping
        // throws.
        Cursor cursor = db.query("saude_logradouro", null, FLD_LOGRADOURO[0] + "=" + id,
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

    public Object getById(String id) {
        // The string id is bound as an argument rather than joined into the clause, so quotes in
        // it are not read as SQL.
        Cursor cursor = db.query("saude_logradouro", null, FLD_LOGRADOURO[0] + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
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
    public Object loadObjectByCursor(Cursor cursor) {
        // id is read as a string, while the client, type and status columns are read as ints.
        return new Logradouro(
                cursor.getString(cursor.getColumnIndex(FLD_LOGRADOURO[0])),
                cursor.getInt(cursor.getColumnIndex(FLD_LOGRADOURO[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_LOGRADOURO[2])),
                cursor.getString(cursor.getColumnIndex(FLD_LOGRADOURO[3])),
                cursor.getString(cursor.getColumnIndex(FLD_LOGRADOURO[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_LOGRADOURO[5]))
        );
    }
}

/*
 * Keeps country-of-birth records in the pais table behind a singleton that shares one writable
 * SQLite handle in its db field. Calling getInstance first is required, because it opens that
 * handle or replaces a closed one. Writes run in their own transactions, and reads map rows to
 * PaisNascimento objects through loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.PaisNascimento;

import java.util.ArrayList;
import java.util.List;

public class PaisNascimentoRepository extends PadraoRepository {
    public SQLiteDatabase db;
    private static PaisNascimentoRepository instance = new PaisNascimentoRepository();

    /**
     * Column order for the upsert; index 0, id, is the key that deleteById and getById filter on.
     */
    private static final String[] FLD_PAIS_NASCIMENTO = {
            "id",
            "nome",
            "status_registro"
    };


    public static PaisNascimentoRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();

        return instance;
    }

    @Override
    public void insertOrUpdate(Object objeto) {
        PaisNascimento paisNascimento = (PaisNascimento) objeto;
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put(FLD_PAIS_NASCIMENTO[0], paisNascimento.getId());
            cv.put(FLD_PAIS_NASCIMENTO[1], paisNascimento.getNome());
            cv.put(FLD_PAIS_NASCIMENTO[2], paisNascimento.getStatusRegistro());

            // CONFLICT_REPLACE replaces any row that clashes on a key, so a repeated id updates
            // the row instead of failing.
            db.insertWithOnConflict("pais", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();

        } finally {
            // If setTransactionSuccessful was not reached, this rolls the insert back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("pais", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("pais", FLD_PAIS_NASCIMENTO[0] + "=?",
                    new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List list = new ArrayList();

        Cursor cursor = db.query("pais", null, null,
                null, null, null, null);

        // The finally closes the cursor even if mapping a row throws; an empty table skips the
        // loop and returns an empty list.
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add((PaisNascimento) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public Object getById(int id) {
        // For id 76 the clause is id=76; the first matching row, if any, is mapped, and null is
        // returned otherwise.
        Cursor cursor = db.query("pais", null, FLD_PAIS_NASCIMENTO[0] + "=" + id,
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

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // Reads by column name, so the order of columns in the table does not matter.
        return new PaisNascimento(
                cursor.getInt(cursor.getColumnIndex(FLD_PAIS_NASCIMENTO[0])),
                cursor.getString(cursor.getColumnIndex(FLD_PAIS_NASCIMENTO[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_PAIS_NASCIMENTO[2]))
        );
    }

}

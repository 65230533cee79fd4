/*
 * Persists Pais records in the SQLite table pais through one shared instance whose db handle is
 * opened by getInstance, which must run before any other method because every operation uses db
 * directly. Writes run inside a transaction and insert with replace-on-conflict, so insertOrUpdate
 * also serves as update. Reads go through loadObjectByCursor to turn each row into a Pais.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Pais;

import java.util.ArrayList;
import java.util.List;

public class PaisRepository extends PadraoRepository {

    private static PaisRepository instance = new PaisRepository();
    public SQLiteDatabase db;

    private static final String FLD_PAIS[] = {"id", "nome", "status_registro"};

    /**
     * Opens a writable database only when db is null or closed, so repeated calls reuse one
     * connection and the context matters only in that case.
     */
    public static PaisRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            DB _dataBase = new DB(context);
            instance.db = _dataBase.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate( Object object) {
        Pais pais = (Pais) object;
        db.beginTransaction();
        try {

            ContentValues dados = new ContentValues();

            dados.put(FLD_PAIS[0], pais.getId());
            dados.put(FLD_PAIS[1], pais.getNome());
            dados.put(FLD_PAIS[2], pais.getStatusRegistro());

            // CONFLICT_REPLACE removes any row that violates a uniqueness constraint and inserts
            // this one, so saving an existing record overwrites it instead of failing.
            db.insertWithOnConflict("pais", null, dados, SQLiteDatabase.CONFLICT_REPLACE);
            // If the insert throws, this line is skipped and endTransaction in the finally block
            // rolls the change back.
            db.setTransactionSuccessful();
        } finally {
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
            String selecao = FLD_PAIS[0] + "=?";
            db.delete("pais", selecao, new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object getById( int id) {
        // Only the first matching row is used, and the method returns null when the table has no
        // row with this id.
        Cursor cursor = db.query("pais", null, FLD_PAIS[0] + "=" + id, null, null, null, null);

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor( cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List getAll() {
        List paises = new ArrayList();

        Cursor cursor = db.query("pais", null, null, null, null, null, null);

        try {
            // On an empty table the cursor starts after the last row, so the loop never runs and
            // an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                Pais pais = (Pais) loadObjectByCursor(cursor);
                paises.add(pais);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return paises;
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // Only id and nome are read back, so status_registro is written by insertOrUpdate but not
        // loaded into the object.
        return new Pais(cursor.getInt(cursor.getColumnIndex(FLD_PAIS[0])),
                cursor.getString(cursor.getColumnIndex(FLD_PAIS[1])));
    }
}

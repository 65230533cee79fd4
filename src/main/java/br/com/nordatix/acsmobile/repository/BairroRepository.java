/*
 * Maps rows of the SQLite table "saude_bairro" to Bairro objects through one shared instance. Its
 * database handle is set by getInstance, which must run before any other call. Each write and
 * delete runs in its own transaction. Reads build each Bairro from the current cursor row in
 * loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Bairro;

import java.util.ArrayList;
import java.util.List;

public class BairroRepository extends PadraoRepository {
    private static BairroRepository instance = new BairroRepository();
    private static final String FLD_BAIRRO[] = {
            "id",
            "id_cliente",
            "descricao",
            "status_registro"
    };

    public SQLiteDatabase db;

    /**
     * Reopens the database only when the shared handle is missing or closed, so repeated calls
     * reuse one connection.
     */
    public static BairroRepository getInstance(Context c) {
        if (BairroRepository.instance == null || BairroRepository.instance.db == null || !BairroRepository.instance.db.isOpen()) {
            instance.db = new DB(c).getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object o) {
        Bairro objeto = (Bairro) o;
        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put(FLD_BAIRRO[0], objeto.getId());
            values.put(FLD_BAIRRO[1], objeto.getIdCliente());
            values.put(FLD_BAIRRO[2], objeto.getDescricao());
            values.put(FLD_BAIRRO[3], objeto.getStatusRegistro());
            // CONFLICT_REPLACE replaces a row with a clashing key, so this call both inserts and
            // updates. The write commits only if setTransactionSuccessful is reached before
            // endTransaction.
            db.insertWithOnConflict("saude_bairro", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_bairro", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_bairro", FLD_BAIRRO[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * On an empty table the cursor is already after the last row, so the loop is skipped and an
     * empty list is returned.
     */
    @Override
    public List getAll() {
        List<Bairro> bairros = new ArrayList<>();

        Cursor cursor = db.query("saude_bairro", null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bairros.add((Bairro) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return bairros;
    }

    @Override
    public Object getById(int id) {
        Bairro objeto = null;
        // The int id is joined into the SQL text. The String overload below passes its id as a
        // bound argument instead, so any text is matched as a value and never read as SQL.
        Cursor c = db.query("saude_bairro", null, FLD_BAIRRO[0] + "=" + id, null, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            objeto = (Bairro) loadObjectByCursor(c);
        }
        c.close();
        return objeto;
    }

    public Object getById(String id) {
        Bairro objeto = null;
        Cursor c = db.query("saude_bairro", null, FLD_BAIRRO[0] + "=?", new String[]{String.valueOf(id)}, null, null, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            objeto = (Bairro) loadObjectByCursor(c);
        }
        c.close();
        return objeto;
    }


    /**
     * The first and third columns are read as Strings and the second and fourth as ints, so the id
     * comes back as text even when it was looked up with an int.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        return new Bairro(
                cursor.getString(cursor.getColumnIndex(FLD_BAIRRO[0])),
                cursor.getInt(cursor.getColumnIndex(FLD_BAIRRO[1])),
                cursor.getString(cursor.getColumnIndex(FLD_BAIRRO[2])),
                cursor.getInt(cursor.getColumnIndex(FLD_BAIRRO[3])));
    }


}

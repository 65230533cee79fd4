/*
 * Persists microarea records in the saude_microarea table through a singleton that keeps one
 * writable SQLite handle in its db field. getInstance has to run before any other call, since it
 * opens that handle or replaces it once it is closed. Writes are wrapped in their own
 * transactions, and the read methods rebuild Microarea objects from rows with loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Microarea;

import java.util.ArrayList;
import java.util.List;

public class MicroareaRepository extends PadraoRepository {

    /**
     * Column order used by the upsert; index 0 is the id column that getById and deleteById filter
     * on.
     */
    private static final String[] FLD_SAUDE_MICROAREA = {
            "id",
            "id_estabelecimento",
            "codigo",
            "descricao",
            "observacao",
            "status_registro"
    };

    private static MicroareaRepository instance = new MicroareaRepository();
    public SQLiteDatabase db;

    public static MicroareaRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();

        return instance;
    }

    @Override
    public List getAll() {
        List list = new ArrayList();
        // All selection arguments are null, so every row of the table is returned; with no rows
        // the loop never runs and the list stays empty.
        Cursor c = db.query("saude_microarea", null, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            list.add((Microarea) loadObjectByCursor(c));
            c.moveToNext();
        }
        c.close();

        return list;
    }

    @Override
    public Object getById(int id) {
        // The int id is joined into the clause, so id 4 gives id=4; only the first matching row is
        // mapped.
        Cursor c = db.query("saude_microarea", null, FLD_SAUDE_MICROAREA[0] + "=" + id,
                null, null, null, null);

        try {
            if (c.getCount() > 0) {
                c.moveToFirst();
                return loadObjectByCursor(c);
            } else
                return null;
        } finally {
            c.close();
        }
    }

    @Override
    public void insertOrUpdate(Object objeto) {

        Microarea microarea = (Microarea) objeto;
        db.beginTransaction();
        try {

            ContentValues cv = new ContentValues();

            cv.put(FLD_SAUDE_MICROAREA[0], microarea.getId());
            cv.put(FLD_SAUDE_MICROAREA[1], microarea.getIdEstabelecimento());
            cv.put(FLD_SAUDE_MICROAREA[2], microarea.getCodigo());
            cv.put(FLD_SAUDE_MICROAREA[3], microarea.getDescricao());
            cv.put(FLD_SAUDE_MICROAREA[4], microarea.getObservacao());
            cv.put(FLD_SAUDE_MICROAREA[5], microarea.getStatusRegistro());

            // CONFLICT_REPLACE turns a key clash into a replacement of the old row, so the same
            // call inserts or updates.
            db.insertWithOnConflict("saude_microarea", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();

        } finally {
            // Reached even on failure; without setTransactionSuccessful the insert is rolled back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_microarea", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_microarea", FLD_SAUDE_MICROAREA[0] + "=?",
                    new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor c) {
        // id, id_estabelecimento and codigo are read as ints, descricao and observacao as strings.
        return new Microarea(
                c.getInt(c.getColumnIndex(FLD_SAUDE_MICROAREA[0])),
                c.getInt(c.getColumnIndex(FLD_SAUDE_MICROAREA[1])),
                c.getInt(c.getColumnIndex(FLD_SAUDE_MICROAREA[2])),
                c.getString(c.getColumnIndex(FLD_SAUDE_MICROAREA[3])),
                c.getString(c.getColumnIndex(FLD_SAUDE_MICROAREA[4])),
                c.getInt(c.getColumnIndex(FLD_SAUDE_MICROAREA[5]))
        );
    }
}

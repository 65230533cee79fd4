/*
 * Keeps rows of the saude_cbo table in step with Cbo objects through one shared instance, whose
 * SQLite handle getInstance opens on first use or whenever it finds it closed. Every other method
 * uses that handle directly, so getInstance has to be called before them. Writes run inside a
 * transaction that commits only if setTransactionSuccessful is reached. Reads walk a query cursor,
 * build each object with loadObjectByCursor and close the cursor before returning.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Cbo;

import java.util.ArrayList;
import java.util.List;

public class CboRepository extends PadraoRepository {

    /**
     * Shared by every caller of the single instance; null until getInstance opens it, and replaced
     * there whenever it is found closed.
     */
    public SQLiteDatabase db = null;
    private static CboRepository instance;
    static {
        instance = new CboRepository();
    }

    /**
     * Column names in the order the writes and reads index them; entry 0 is the id column used for
     * lookups and deletes.
     */
    private static final String[] FLD_CBO = {

        "id",
        "id_cliente",
        "codigo",
        "descricao",
        "status_registro"

    };


    public static CboRepository getInstance(Context context) {

        if(instance.db == null || instance.db.isOpen() == false) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {

        Cbo obj = (Cbo) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(FLD_CBO[0], obj.getId() );
            values.put(FLD_CBO[1], obj.getIdCliente() );
            values.put(FLD_CBO[2], obj.getCodigo() );
            values.put(FLD_CBO[3], obj.getDescricao() );
            values.put(FLD_CBO[4], obj.getStatusRegistro() );

            try {

                // CONFLICT_REPLACE turns the insert into an upsert: if the new row clashes with a
                // uniqueness constraint of the table, the old row is deleted and this one stored.
                db.insertWithOnConflict("saude_cbo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // Skipped if the insert throws. The exception is then printed and rethrown, and
                // endTransaction rolls the insert back.
                db.setTransactionSuccessful();

            } catch(Exception exc) {
                // The original exception stays reachable as the cause of the RuntimeException.
                exc.printStackTrace();
                throw new RuntimeException(exc);
            }
        }

        finally {
            db.endTransaction();
        }


    }

    @Override
    public void deleteAll() {

        db.beginTransaction();
        try {
            db.delete("saude_cbo", null, null);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public void deleteById(int id) {

        db.beginTransaction();
        try {

            // The id goes in as a bound argument, e.g. id 7 gives the clause id=? with the
            // argument "7".
            db.delete("saude_cbo", FLD_CBO[0]+"=?", new String[]{ String.valueOf(id) });

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public List getAll() {

        List list = new ArrayList();

        Cursor c = db.query("saude_cbo",null,null,null,null,null,null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        c.moveToFirst();

        while(c.isAfterLast() == false) {

            Cbo auxiliar = (Cbo) loadObjectByCursor(c);
            list.add( auxiliar );

            c.moveToNext();
        }

        c.close();
        return list;

    }

    @Override
    public Object getById(int id) {

        // Here the id is written into the selection text, e.g. id=7; only the first matching row
        // is read.
        Cursor c = db.query("saude_cbo",null,FLD_CBO[0]+"="+id,null,null,null,null);

        if(c.getCount()>0) {
            c.moveToFirst();
            Object obj = loadObjectByCursor(c);
            c.close();
            return obj;
        }

        c.close();
        return null;
    }

    @Override
    public Object loadObjectByCursor(Cursor c) {

        // Columns are looked up by name, so the cursor must come from a query that returns them; a
        // missing column gives index -1 and the read fails.
        return new Cbo(
                c.getInt( c.getColumnIndex( FLD_CBO[0] )),
                c.getInt( c.getColumnIndex( FLD_CBO[1] )),
                c.getString( c.getColumnIndex( FLD_CBO[2] )),
                c.getString( c.getColumnIndex( FLD_CBO[3] ))
        );

    }

}

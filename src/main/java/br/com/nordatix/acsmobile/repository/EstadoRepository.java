/*
 * Maps Estado objects to rows of the estado table through one shared instance, whose SQLite handle
 * getInstance opens on demand and reopens after it closes. The other methods use that handle, so
 * getInstance has to be called first. Writes run in transactions that commit only if the statement
 * gets as far as setTransactionSuccessful. Both reads close their cursor in a finally block, so
 * the cursor is released even if building an object throws.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Estado;

import java.util.ArrayList;
import java.util.List;

public class EstadoRepository extends PadraoRepository {

    /**
     * Null until getInstance opens it; every method on the single instance shares it.
     */
    public SQLiteDatabase db = null;
    private static EstadoRepository instance;
    static {
        instance = new EstadoRepository();
    }

    /**
     * Column order used by the insert and the load; entry 0 is the id used in where clauses.
     */
    private static final String[] FLD_ESTADO = {

        "id",
        "nome",
        "id_pais",
        "uf",
        "status_registro"

    };


    public static EstadoRepository getInstance(Context context) {

        if(instance.db == null || instance.db.isOpen() == false) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {

        Estado obj = (Estado) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(FLD_ESTADO[0], obj.getId() );
            values.put(FLD_ESTADO[1], obj.getNome() );
            values.put(FLD_ESTADO[2], obj.getIdPais() );
            values.put(FLD_ESTADO[3], obj.getUf() );
            values.put(FLD_ESTADO[4], obj.getStatusRegistro() );

            try {

                // CONFLICT_REPLACE lets the same call add a new state or overwrite the row it
                // clashes with on a uniqueness constraint.
                db.insertWithOnConflict("estado", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();

            } catch(Exception exc) {
                // The exception is only printed and the method returns normally; since
                // setTransactionSuccessful was skipped, endTransaction rolls the insert back.
                exc.printStackTrace();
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
            db.delete("estado", null, null);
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

            // The id is bound as text, e.g. 35 becomes the argument "35" for id=?.
            db.delete("estado", FLD_ESTADO[0]+"=?", new String[]{ String.valueOf(id) });

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public List getAll() {

        List list = new ArrayList();

        Cursor c = db.query("estado",null,null,null,null,null,null);
        try {
            // On an empty table moveToFirst fails and isAfterLast is already true, so an empty
            // list is returned.
            c.moveToFirst();

            while(c.isAfterLast() == false) {

                Estado auxiliar = (Estado) loadObjectByCursor(c);
                list.add( auxiliar );

                c.moveToNext();
            }
        } finally {
            c.close();
        }

        return list;

    }

    @Override
    public Object getById(int id) {

        // The id is written into the selection, e.g. id=35; only the first matching row is mapped.
        Cursor c = db.query("estado",null,FLD_ESTADO[0]+"="+id,null,null,null,null);
        try {

            if(c.getCount()>0) {
                c.moveToFirst();
                return loadObjectByCursor(c);
            }

            return null;
        } finally {
            c.close();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor c) {

        // Four columns are read, handed to the constructor in the order id, nome, id_pais, uf.
        return new Estado(
                c.getInt( c.getColumnIndex( FLD_ESTADO[0] )),
                c.getString( c.getColumnIndex( FLD_ESTADO[1] )),
                c.getInt( c.getColumnIndex( FLD_ESTADO[2] )),
                c.getString( c.getColumnIndex( FLD_ESTADO[3] ))
        );

    }

}

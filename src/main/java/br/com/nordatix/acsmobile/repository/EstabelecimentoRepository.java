/*
 * Persists Estabelecimento objects in the saude_estabelecimento table through one shared instance,
 * whose SQLite handle getInstance opens on first use and again after it closes. The other methods
 * use that handle directly, so getInstance must come first. Writes are wrapped in transactions
 * that commit only if the statement completes, so a failed write leaves the table unchanged. Reads
 * by id, by id_cliente or of the whole table all map cursor rows with loadObjectByCursor and close
 * the cursor before returning.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Estabelecimento;

import java.util.ArrayList;
import java.util.List;

public class EstabelecimentoRepository extends PadraoRepository {

    /**
     * Null until getInstance runs; shared by all methods of the single instance.
     */
    public SQLiteDatabase db = null;
    private static EstabelecimentoRepository instance;
    static {
        instance = new EstabelecimentoRepository();
    }

    /**
     * Column order used by both the write and the load; entry 0 is the id and entry 1 the
     * id_cliente used by getByIdCliente.
     */
    private static final String[] FLD_SAUDE_ESTABELECIMENTO = {

            "id",
            "id_cliente",
            "codigo_cnes",
            "area",
            "descricao",
            "status_registro"

    };


    public static EstabelecimentoRepository getInstance(Context context) {

        if(instance.db == null || instance.db.isOpen() == false) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {

        Estabelecimento obj = (Estabelecimento) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(FLD_SAUDE_ESTABELECIMENTO[0], obj.getId() );
            values.put(FLD_SAUDE_ESTABELECIMENTO[1], obj.getIdCliente() );
            values.put(FLD_SAUDE_ESTABELECIMENTO[2], obj.getCodigoCnes() );
            values.put(FLD_SAUDE_ESTABELECIMENTO[3], obj.getArea() );
            values.put(FLD_SAUDE_ESTABELECIMENTO[4], obj.getDescricao() );
            values.put(FLD_SAUDE_ESTABELECIMENTO[5], obj.getStatusRegistro() );

            // CONFLICT_REPLACE makes this an upsert: a row that clashes with a uniqueness
            // constraint of the table is deleted first, then the new one is inserted.
            db.insertWithOnConflict("saude_estabelecimento",null,values,SQLiteDatabase.CONFLICT_REPLACE);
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
            db.delete("saude_estabelecimento",null,null);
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

            // The id is bound rather than concatenated, e.g. 5 becomes the argument "5" for id=?.
            db.delete("saude_estabelecimento", FLD_SAUDE_ESTABELECIMENTO[0]+"=?", new String[]{ String.valueOf(id) });

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public Object getById(int id) {

        // The id is concatenated into the selection, e.g. id=5; the finally block closes the
        // cursor on every path.
        Cursor c = db.query("saude_estabelecimento",null,FLD_SAUDE_ESTABELECIMENTO[0]+"="+id,null,null,null,null);

        try {
            if(c.getCount()>0) {
                c.moveToFirst();
                return loadObjectByCursor(c);
            }

            return null;
        }
        finally {
            c.close();
        }
    }

    /**
     * Returns the first row whose id_cliente matches, or null if none does; with several matches
     * the query gives no order, so which row comes first is left to the database.
     */
    public Object getByIdCliente(int idCliente) {

        // The selection is built as text, e.g. idCliente 2 gives id_cliente=2.
        Cursor c = db.query("saude_estabelecimento",null,FLD_SAUDE_ESTABELECIMENTO[1]+"="+idCliente,null,null,null,null);

        try {
            if(c.getCount()>0) {
                c.moveToFirst();
                return loadObjectByCursor(c);
            }

            return null;
        }
        finally {
            c.close();
        }
    }

    @Override
    public List getAll() {

        List list = new ArrayList();

        Cursor c = db.query("saude_estabelecimento",null,null,null,null,null,null);
        // With no rows moveToFirst fails and isAfterLast is already true, so the loop does not run
        // and the list stays empty.
        c.moveToFirst();

        while(c.isAfterLast() == false) {

            Estabelecimento obj = (Estabelecimento) loadObjectByCursor(c);
            list.add( obj );

            c.moveToNext();
        }

        c.close();

        return list;

    }

    @Override
    public Object loadObjectByCursor(Cursor c) {

        // codigo_cnes and area are read as ints and only descricao as a string, in the order the
        // Estabelecimento constructor takes them.
        return new Estabelecimento(
                c.getInt( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[0] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[1] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[2] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[3] )),
                c.getString( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[4] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_ESTABELECIMENTO[5] ))
        );

    }
}

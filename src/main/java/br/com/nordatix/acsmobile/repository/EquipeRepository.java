/*
 * Stores and reads Equipe objects in the saude_equipe table through one shared instance, whose
 * SQLite handle getInstance opens lazily and reopens if it has been closed. Every other method
 * uses that handle, so getInstance has to be called first. Each write runs in its own transaction,
 * which commits only when the statement finishes without throwing. getById and getAll turn cursor
 * rows into Equipe objects through loadObjectByCursor and close their cursors before returning.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Equipe;

import java.util.ArrayList;
import java.util.List;

public class EquipeRepository extends PadraoRepository {

    public SQLiteDatabase db = null;
    private static EquipeRepository instance;
    static {
        instance = new EquipeRepository();
    }

    /**
     * Column order shared by insertOrUpdate and loadObjectByCursor; entry 0 is the id used in
     * where clauses.
     */
    private static final String[] FLD_SAUDE_EQUIPE = {

            "id",
            "id_estabelecimento",
            "codigo_ine",
            "descricao",
            "status_registro"

    };


    public static EquipeRepository getInstance(Context context) {

        if(instance.db == null || instance.db.isOpen() == false) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {

        Equipe obj = (Equipe) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(FLD_SAUDE_EQUIPE[0], obj.getId() );
            values.put(FLD_SAUDE_EQUIPE[1], obj.getIdEstabelecimento() );
            values.put(FLD_SAUDE_EQUIPE[2], obj.getCodigoIne() );
            values.put(FLD_SAUDE_EQUIPE[3], obj.getDescricao() );
            values.put(FLD_SAUDE_EQUIPE[4], obj.getStatusRegistro() );

            // CONFLICT_REPLACE deletes any existing row that clashes with a uniqueness constraint
            // of the table before inserting, which is what lets one method both add and update.
            db.insertWithOnConflict("saude_equipe",null,values,SQLiteDatabase.CONFLICT_REPLACE);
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
            db.delete("saude_equipe",null,null);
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

            // id=? with the id bound as a string, e.g. 3 becomes "3".
            db.delete("saude_equipe", FLD_SAUDE_EQUIPE[0]+"=?", new String[]{ String.valueOf(id) });

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public Object getById(int id) {

        // The id is placed in the selection text, e.g. id=3; if several rows match, only the first
        // is returned.
        Cursor c = db.query("saude_equipe",null,FLD_SAUDE_EQUIPE[0]+"="+id,null,null,null,null);

        try {
            if(c.getCount()>0) {
                c.moveToFirst();
                return loadObjectByCursor(c);
            }
        }
        finally {
            c.close();
        }

        // Reached only when the query matched no row; the finally block has already closed the
        // cursor.
        return null;
    }

    @Override
    public List getAll() {

        List list = new ArrayList();

        Cursor c = db.query("saude_equipe",null,null,null,null,null,null);
        // For an empty table moveToFirst fails and isAfterLast is true straight away, so an empty
        // list comes back.
        c.moveToFirst();

        while(c.isAfterLast() == false) {

            Equipe equipe = (Equipe) loadObjectByCursor(c);
            list.add( equipe );

            c.moveToNext();
        }
        c.close();

        return list;

    }

    @Override
    public Object loadObjectByCursor(Cursor c) {

        // codigo_ine and status_registro are read as ints and descricao as a string, in the
        // argument order the Equipe constructor takes.
        return new Equipe(
                c.getInt( c.getColumnIndex( FLD_SAUDE_EQUIPE[0] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_EQUIPE[1] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_EQUIPE[2] )),
                c.getString( c.getColumnIndex( FLD_SAUDE_EQUIPE[3] )),
                c.getInt( c.getColumnIndex( FLD_SAUDE_EQUIPE[4] ))
        );

    }
}

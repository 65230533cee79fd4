/*
 * Reads and writes Funcionario objects in the saude_funcionario table through one shared instance,
 * whose SQLite handle getInstance opens on first use and reopens whenever it is found closed.
 * Every other method uses that handle directly, so getInstance has to be called first.
 * insertOrUpdate and the two deletes each run in a transaction that commits only if the statement
 * completes; otherwise endTransaction rolls it back and the exception propagates. getAll and
 * getById map cursor rows through loadObjectByCursor, which reads the columns in the order the
 * field array lists them.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Funcionario;

import java.util.ArrayList;
import java.util.List;

public class FuncionarioRepository extends PadraoRepository {

    /**
     * Null until getInstance assigns it; shared by every method of the single instance.
     */
    public SQLiteDatabase db = null;
    private static FuncionarioRepository instance;
    static {
        instance = new FuncionarioRepository();
    }

    /**
     * Eight column names; insertOrUpdate writes them and loadObjectByCursor reads them in this
     * order, so the array and both methods must change together.
     */
    private static final String[] FLD_SAUDE_FUNCIONARIO = {

            "id",
            "id_microarea",
            "id_equipe",
            "id_usuario",
            "id_cbo",
            "numero_cartao_sus",
            "nome",
            "status_registro"

    };

    public static FuncionarioRepository getInstance(Context context) {
        // Reuses the open handle; a closed or missing one is replaced with a writable database
        // from the DB helper.
        if(instance.db == null || !instance.db.isOpen()) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public List getAll() {
        List list = new ArrayList();

        Cursor c = db.query("saude_funcionario",null,null,null,null,null,null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list comes back.
        c.moveToFirst();
        while (!c.isAfterLast()){
            Funcionario funcionario = (Funcionario) loadObjectByCursor(c);
            list.add(funcionario);

            c.moveToNext();
        }

        c.close();
        return list;
    }

    @Override
    public Object getById(int id) {
        // The id is written into the selection text, e.g. 9 gives id=9.
        Cursor c = db.query("saude_funcionario",null,FLD_SAUDE_FUNCIONARIO[0]+"="+id,null,null,null,null);

        // Only the first matching row is mapped; with no match the cursor is closed and null
        // returned.
        if (c.getCount()>0){
            c.moveToFirst();
            Object obj = loadObjectByCursor(c);
            c.close();
            return obj;
        }

        c.close();
        return null;
    }

    @Override
    public void insertOrUpdate(Object object) {
        Funcionario obj = (Funcionario) object;

        db.beginTransaction();

        try{
            ContentValues values = new ContentValues();

            values.put(FLD_SAUDE_FUNCIONARIO[0], obj.getId() );
            values.put(FLD_SAUDE_FUNCIONARIO[1], obj.getIdMicroarea() );
            values.put(FLD_SAUDE_FUNCIONARIO[2], obj.getIdEquipe() );
            values.put(FLD_SAUDE_FUNCIONARIO[3], obj.getIdUsuario() );
            values.put(FLD_SAUDE_FUNCIONARIO[4], obj.getIdCbo() );
            values.put(FLD_SAUDE_FUNCIONARIO[5], obj.getNumeroCartaoSus() );
            values.put(FLD_SAUDE_FUNCIONARIO[6], obj.getNome() );
            values.put(FLD_SAUDE_FUNCIONARIO[7], obj.getStatusRegistro() );

            // CONFLICT_REPLACE deletes any row that clashes with a uniqueness constraint of the
            // table and inserts this one, so the method both adds and updates.
            db.insertWithOnConflict("saude_funcionario",null,values,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
       // Removes every row in one transaction; if the delete throws, the success flag is never set
       // and the table is left as it was.
       db.beginTransaction();
        try{
            db.delete("saude_funcionario",null,null);
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try{
            // The id is bound as a string, e.g. 9 becomes the argument "9" for id=?.
            db.delete("saude_funcionario", FLD_SAUDE_FUNCIONARIO[0]+"=?", new String[]{ String.valueOf(id) });
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // numero_cartao_sus and nome are the only columns read as strings; all ids and
        // status_registro are read as ints, in the constructor's argument order.
        return new Funcionario(
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[0] ) ),
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[1] ) ),
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[2] ) ),
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[3] ) ),
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[4] ) ),
                cursor.getString( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[5] ) ),
                cursor.getString( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[6] ) ),
                cursor.getInt( cursor.getColumnIndex( FLD_SAUDE_FUNCIONARIO[7] ) )
        );
    }
}

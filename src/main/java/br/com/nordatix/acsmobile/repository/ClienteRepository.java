/*
 * Maps Cliente objects to rows of the cliente table through one shared instance, whose SQLite
 * handle getInstance opens on first use or after it has been closed. Every other method uses that
 * handle, so getInstance has to be called first. insertOrUpdate and both deletes each run in their
 * own transaction, which commits only if the statement completes. getById reads a single row, and
 * loadObjectByCursor builds a Cliente from all seven columns.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Cliente;

import java.util.ArrayList;
import java.util.List;

public class ClienteRepository extends PadraoRepository {

    /**
     * Null until getInstance assigns it; every query and write goes through this one handle.
     */
    public SQLiteDatabase db = null;
    private static ClienteRepository instance;
    static {
        instance = new ClienteRepository();
    }

    /**
     * Public, so code outside this class can name the columns; the insert and the load both depend
     * on this order.
     */
    public static final String[] FLD_CLIENTE = {

        "id",
        "id_municipio",
        "razao_social",
        "nome_fantasia",
        "cnpj",
        "logo",
        "status_registro"

    };


    public static ClienteRepository getInstance(Context context) {

        if(instance.db == null || instance.db.isOpen() == false) {
            DB dbHelper = new DB(context);
            instance.db = dbHelper.getWritableDatabase();
        }

        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {

        Cliente cliente = (Cliente) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put(FLD_CLIENTE[0], cliente.getId() );
            values.put(FLD_CLIENTE[1], cliente.getIdMunicipio() );
            values.put(FLD_CLIENTE[2], cliente.getRazaoSocial() );
            values.put(FLD_CLIENTE[3], cliente.getNomeFantasia() );
            values.put(FLD_CLIENTE[4], cliente.getCnpj() );
            values.put(FLD_CLIENTE[5], cliente.getLogo() );
            values.put(FLD_CLIENTE[6], cliente.getStatusRegistro() );

            // With CONFLICT_REPLACE, a row that clashes with a uniqueness constraint on the table
            // is deleted and replaced by this one, so the same call serves for new and changed
            // clients.
            db.insertWithOnConflict("cliente",null,values,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();

    }
        finally {
            // Without a successful flag this rolls the insert back, and the exception from the
            // insert still reaches the caller.
            db.endTransaction();
        }
}

    @Override
    public void deleteAll() {

        db.beginTransaction();
        try {
            db.delete("cliente",null,null);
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

            // The id is bound as text, e.g. 12 becomes the argument "12" for id=?.
            db.delete("cliente", FLD_CLIENTE[0]+"=?", new String[]{ String.valueOf(id) });

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

    }

    @Override
    public List getAll() {

        List list = new ArrayList();

        Cursor c = db.query("cliente",null,null,null,null,null,null);
        c.close();

        return null;

    }

    @Override
    public Object getById(int id) {

        Cursor c = db.query("cliente",null,FLD_CLIENTE[0]+"="+id,null,null,null,null);

        // The finally block closes the cursor on the found path, on the empty path and if
        // loadObjectByCursor throws.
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
    public Object loadObjectByCursor(Cursor cursor) {

        // Constructor arguments follow the column order; logo is read as a string like the name
        // and cnpj fields.
        return new Cliente(
                cursor.getInt( cursor.getColumnIndex( FLD_CLIENTE[0] )),
                cursor.getInt( cursor.getColumnIndex( FLD_CLIENTE[1] )),
                cursor.getString( cursor.getColumnIndex( FLD_CLIENTE[2] )),
                cursor.getString( cursor.getColumnIndex( FLD_CLIENTE[3] )),
                cursor.getString( cursor.getColumnIndex( FLD_CLIENTE[4] )),
                cursor.getString( cursor.getColumnIndex( FLD_CLIENTE[5] )),
                cursor.getInt( cursor.getColumnIndex( FLD_CLIENTE[6] ))
        );

    }
}

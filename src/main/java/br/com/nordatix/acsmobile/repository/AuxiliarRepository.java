/*
 * Reads and writes rows of the SQLite table "auxiliar" as ModelAuxiliar objects through one shared
 * repository instance. getInstance must be called first, because it attaches the writable database
 * handle that every query and write uses. Reads walk a cursor and turn each row into a model with
 * loadObjectByCursor, which looks columns up by the names in FLD_AUXILIAR. Each write and delete
 * runs inside its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;

import java.util.ArrayList;
import java.util.List;

public class AuxiliarRepository extends PadraoRepository {

    /**
     * The code picks columns by position here: index 0 is the row id and index 1 the type id.
     * Reordering the array changes which column each query filters on.
     */
    public static final String FLD_AUXILIAR[] = {
            "id",
            "id_auxiliar_tipo",
            "descricao",
            "status_registro"

    };
    private static AuxiliarRepository instance = new AuxiliarRepository();
    public SQLiteDatabase db;

    public static AuxiliarRepository getInstance(Context c) {
        // A new handle is opened whenever the shared one is missing or closed; otherwise the same
        // handle is kept, so all callers share one connection.
        if (AuxiliarRepository.instance == null || AuxiliarRepository.instance.db == null || !AuxiliarRepository.instance.db.isOpen()) {
            instance.db = new DB(c).getWritableDatabase();
        }
        return instance;
    }

    /**
     * Walks the cursor from the first row until it passes the last one. On an empty table
     * isAfterLast is already true, so an empty list comes back.
     */
    @Override
    public List getAll() {
        List<ModelAuxiliar> models = new ArrayList<>();
        Cursor cursor = db.query("auxiliar", null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            models.add((ModelAuxiliar) loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    @Override
    public Object getById(int id) {
        ModelAuxiliar modelAuxiliar = null;
        // The int id is joined into the where clause, so only a number can reach the SQL text.
        // When no row matches, the result stays null.
        Cursor cursor = db.query("auxiliar", null, FLD_AUXILIAR[0] + "=" + id, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            modelAuxiliar = (ModelAuxiliar) loadObjectByCursor(cursor);
        }
        cursor.close();
        return modelAuxiliar;
    }

    public List getByIdTipoAuxiliar(int idTipoAuxiliar) {
        List<ModelAuxiliar> models = new ArrayList<>();
        Cursor cursor = db.query("auxiliar", null, FLD_AUXILIAR[1] + "=" + idTipoAuxiliar, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ModelAuxiliar modelAuxiliar = (ModelAuxiliar) loadObjectByCursor(cursor);
            models.add(modelAuxiliar);
            // The model is already in the list, so clearing its check box here still changes the
            // returned element; every row of the type comes back unchecked.
            modelAuxiliar.setCheckBox(false);
            cursor.moveToNext();
        }
        cursor.close();
        return models;
    }

    public Object getByIdTipo(int id, int idTipo) {
        ModelAuxiliar modelAuxiliar = null;
        // Both conditions must hold, so a row whose id matches but whose type differs yields null.
        Cursor cursor = db.query("auxiliar", null, FLD_AUXILIAR[0] + "=" + id + " and " + FLD_AUXILIAR[1] + "=" + idTipo, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            modelAuxiliar = (ModelAuxiliar) loadObjectByCursor(cursor);
        }
        cursor.close();
        return modelAuxiliar;
    }

    @Override
    public void insertOrUpdate(Object o) {
        ModelAuxiliar model = (ModelAuxiliar) o;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(FLD_AUXILIAR[0], model.getId());
            values.put(FLD_AUXILIAR[1], model.getIdAuxiliarTipo());
            values.put(FLD_AUXILIAR[2], model.getDescricao());
            values.put(FLD_AUXILIAR[3], model.getStatusRegistro());
            // With CONFLICT_REPLACE, a row that clashes on a unique or primary key is replaced by
            // this one, so the same method both inserts and updates.
            db.insertWithOnConflict("auxiliar", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // The write commits only once this line is reached; if anything throws first,
            // endTransaction in finally rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("auxiliar", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("auxiliar", FLD_AUXILIAR[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Columns are found by name, so their order in the query result does not matter. The id and
     * type are read as ints.
     */
    @Override
    public Object loadObjectByCursor(Cursor c) {
        return new ModelAuxiliar(
                c.getInt(c.getColumnIndex(FLD_AUXILIAR[0])), // Identificador
                c.getInt(c.getColumnIndex(FLD_AUXILIAR[1])), // Id  tipo
                c.getString(c.getColumnIndex(FLD_AUXILIAR[2])), // descrição
                c.getInt(c.getColumnIndex(FLD_AUXILIAR[3]))); // Situação
    }
}

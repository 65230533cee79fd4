/*
 * Stores municipalities in the municipio table through a singleton sharing one writable SQLite
 * handle, which getInstance must open before any other call. Besides plain reads and transactional
 * writes, getAllWithUf joins estado to label each name with its state's uf. It feeds the joined
 * rows to the same loadObjectByCursor used for plain table rows.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Municipio;

import java.util.ArrayList;
import java.util.List;

public class MunicipioRepository extends PadraoRepository {
    /**
     * Column order for writes; index 2, nome, is the column getAllWithUf rebuilds under the same
     * alias.
     */
    private static final String[] FLD_MUNICIPIO = {
            "id",
            "id_estado",
            "nome",
            "status_registro"
    };
    public SQLiteDatabase db;
    private static MunicipioRepository instance = new MunicipioRepository();

    public static MunicipioRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            instance.db = new DB(context).getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object objeto) {
        Municipio municipio = (Municipio) objeto;
        db.beginTransaction();
        try {

            ContentValues cv = new ContentValues();
            cv.put(FLD_MUNICIPIO[0], municipio.getId());
            cv.put(FLD_MUNICIPIO[1], municipio.getIdEstado());
            cv.put(FLD_MUNICIPIO[2], municipio.getNome());
            cv.put(FLD_MUNICIPIO[3], municipio.getStatusRegistro());

            // CONFLICT_REPLACE swaps out any row that clashes on a key, so this both inserts and
            // updates.
            db.insertWithOnConflict("municipio", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();

        } finally {
            // When an exception prevents setTransactionSuccessful, this rolls the row back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("municipio", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("municipio", FLD_MUNICIPIO[0] + "=?",
                    new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List list = new ArrayList();

        Cursor c = db.query("municipio", null, null, null,
                null, null, null);

        c.moveToFirst();
        while (!c.isAfterLast()) {
            list.add((Municipio) loadObjectByCursor(c));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    public List getAllWithUf() {
        List list = new ArrayList();
        // The concatenation is aliased as nome so that loadObjectByCursor finds it; nome Recife
        // with uf PE becomes "Recife - PE". The inner join leaves out municipalities whose
        // id_estado matches no estado row.
        String sql = "SELECT m.id, m.id_estado, (m.nome || ' - ' || e.uf) as nome, m.status_registro " +
                "FROM municipio AS m " +
                "INNER JOIN estado AS e ON m.id_estado = e.id";

        Cursor c = db.rawQuery(sql, null);
        // With no joined rows isAfterLast is true immediately, giving an empty list.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            list.add((Municipio) loadObjectByCursor(c));
            c.moveToNext();
        }
        c.close();
        return list;
    }

    @Override
    public Object getById(int id) {
        // For id 31 the clause is id=31; the finally closes the cursor whether a row is found or
        // mapping throws.
        Cursor c = db.query("municipio", null, FLD_MUNICIPIO[0] + "=" + id,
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
    public Object loadObjectByCursor(Cursor c) {
        // Reads columns by name, so it accepts both the plain table cursor and the joined one from
        // getAllWithUf.
        return new Municipio(
                c.getInt(c.getColumnIndex(FLD_MUNICIPIO[0])),
                c.getInt(c.getColumnIndex(FLD_MUNICIPIO[1])),
                c.getString(c.getColumnIndex(FLD_MUNICIPIO[2])),
                c.getInt(c.getColumnIndex(FLD_MUNICIPIO[3]))
        );
    }
}

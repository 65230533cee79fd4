/*
 * Persists the family entries of a household record in the SQLite table
 * "saude_cadastro_domiciliar_familia" as CadastroDomiciliarFamilia objects. getInstance attaches
 * the shared writable handle and must be called before anything else. On write, Util turns both
 * dates into text. On read, only reside_desde is parsed back through Util; data_update is written
 * but never loaded. Queries go by row id or by household id. Deletions cover one row, every row of
 * a household, or the whole table, each in its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CadastroDomiciliarFamiliaRepository extends PadraoRepository {
    /**
     * The code uses these positions: 0 is the id, 1 the household id, 5 reside_desde, 8
     * data_update and 9 the status. The array has to keep this order.
     */
    private static final String FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[] = {
            "id",
            "id_cadastro_domiciliar",
            "id_cadastro_individual",
            "id_renda_familiar",
            "numero_prontuario_familiar",
            "reside_desde",
            "numero_membro",
            "mudou",
            "data_update",
            "status_registro"
    };


    private static CadastroDomiciliarFamiliaRepository instance = new CadastroDomiciliarFamiliaRepository();
    public SQLiteDatabase db;

    public static CadastroDomiciliarFamiliaRepository getInstance(Context c) {
        // A new database handle is opened only when the shared one is missing or closed.
        if (CadastroDomiciliarFamiliaRepository.instance == null || CadastroDomiciliarFamiliaRepository.instance.db == null || !CadastroDomiciliarFamiliaRepository.instance.db.isOpen()) {
            instance.db = new DB(c).getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object o) {
        CadastroDomiciliarFamilia objeto = (CadastroDomiciliarFamilia) o;
        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0], objeto.getId());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[1], objeto.getIdCadastroDomiciliar());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[2], objeto.getIdCadastroIndividual());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[3], objeto.getIdRendaFamiliar());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[4], objeto.getNumeroProntuarioFamiliar());
            // Both date columns store an empty string for a null date, so Util formats only real
            // dates.
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[5], objeto.getResideDesde() == null ? "" : Util.getDataFormatoPadrao(objeto.getResideDesde()));
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[6], objeto.getNumeroDeMembros());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[7], objeto.getMudou());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[8], objeto.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(objeto.getDataUpdate()));
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[9], objeto.getStatusRegistro());

            // CONFLICT_REPLACE makes this an upsert: a row colliding on a key is dropped and these
            // values take its place.
            db.insertWithOnConflict("saude_cadastro_domiciliar_familia", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_familia", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_familia", FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Does the same as the int overload, for ids held as text; deleteByIdString below runs the
     * identical delete.
     */
    public void deleteById(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_familia", FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cursor is closed in finally, so it is released even when reading a row throws
     * ParseException, which then propagates to the caller.
     */
    @Override
    public List getAll() throws ParseException {
        List<CadastroDomiciliarFamilia> cadastroDomicilioFamilias = new ArrayList<>();
        Cursor cursor = db.query("saude_cadastro_domiciliar_familia", null, null, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cadastroDomicilioFamilias.add((CadastroDomiciliarFamilia) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return cadastroDomicilioFamilias;
    }

    /**
     * Returns all entries of one household, matched through a bound argument. An unknown household
     * id yields an empty list.
     */
    public List<CadastroDomiciliarFamilia> getByIdCadastroDomiciliar(String idCadastroDomiciliar) throws ParseException {
        List<CadastroDomiciliarFamilia> cadastroDomicilioFamilias = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_domiciliar_familia", null, FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[1] + "=?", new String[]{String.valueOf(idCadastroDomiciliar)}, null, null, null);

        try {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                cadastroDomicilioFamilias.add((CadastroDomiciliarFamilia) loadObjectByCursor(c));
                c.moveToNext();
            }
        } finally {
            c.close();
        }
        return cadastroDomicilioFamilias;
    }

    /**
     * Deletes every entry of the given household in a single transaction.
     */
    public void deleteByIdCadastroDomiciliar(String idCadastroDomiciliar) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_familia", FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[1] + "=?", new String[]{String.valueOf(idCadastroDomiciliar)});
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object getById(int id) throws ParseException {
        CadastroDomiciliarFamilia objeto = null;
        // The int id is joined into the SQL text. When nothing matches, the result stays null.
        Cursor c = db.query("saude_cadastro_domiciliar_familia", null, FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0] + "=" + id, null, null, null, null);
        try {
            if (c.getCount() > 0) {
                c.moveToFirst();
                objeto = (CadastroDomiciliarFamilia) loadObjectByCursor(c);
            }
        } finally {
            c.close();
        }
        return objeto;
    }

    public void deleteByIdString(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_familia", FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * reside_desde is read and converted by Util before the object is built, and the method
     * declares ParseException, which each reader above lets through to its caller.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {
        Date dataResideDesde = Util.getDataString(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[5])));

        // The three ids and the record number are read as Strings. The income id, member count,
        // moved flag and status are read as ints.
        return new CadastroDomiciliarFamilia(
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[0])), // id
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[1])), // id cadastro domiciliar
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[2])), // id cadastro Individual
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[3])), // id Renda
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[4])), // numero prontuario Familiar
                dataResideDesde, // reside desde
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[6])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[7])),
                null, // Data Atualização
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_FAMILIA[9]))); // Situação

    }


}

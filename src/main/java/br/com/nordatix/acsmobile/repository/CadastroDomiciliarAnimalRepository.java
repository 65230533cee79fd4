/*
 * Stores the links between a household record and an animal in the SQLite table
 * "saude_cadastro_domiciliar_animal", mapped to CadastroDomiciliarAnimal objects. getInstance
 * attaches the shared writable database handle and must run first. Writes format the update date
 * through Util before storing it, but reads never bring that date back. Lookups go by link id or
 * by household id. The delete methods remove one link, every link of a household, or the whole
 * table, each inside its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CadastroDomiciliarAnimalRepository extends PadraoRepository {

    /**
     * Positions matter: index 0 is the link id, 1 the household id used by the household queries,
     * 3 the update date and 4 the status.
     */
    private static final String FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[] = {
            "id",
            "id_cadastro_domiciliar",
            "id_animal",
            "data_update",
            "status_registro"
    };

    private static CadastroDomiciliarAnimalRepository instance = new CadastroDomiciliarAnimalRepository();
    public SQLiteDatabase db;

    SimpleDateFormat formato;


    public CadastroDomiciliarAnimalRepository() {
        this.formato = new SimpleDateFormat("dd/MM/yyyy");
    }

    public static CadastroDomiciliarAnimalRepository getInstance(Context c) {
        // A new handle is opened only if the shared one is missing or closed.
        if (CadastroDomiciliarAnimalRepository.instance == null || CadastroDomiciliarAnimalRepository.instance.db == null || !CadastroDomiciliarAnimalRepository.instance.db.isOpen()) {
            instance.db = new DB(c).getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object o) {


        CadastroDomiciliarAnimal objeto = (CadastroDomiciliarAnimal) o;
        db.beginTransaction();

        try {
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[0], objeto.getId());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[1], objeto.getIdCadastroDomiciliar());
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[2], objeto.getIdAnimal());
            // A null update date is stored as an empty string instead of being passed to Util, so
            // the formatter only receives real dates.
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[3], objeto.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(objeto.getDataUpdate()));
            values.put(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[4], objeto.getStatusRegistro());
            // CONFLICT_REPLACE makes this an upsert: a row that clashes on a key is replaced by
            // these values.
            db.insertWithOnConflict("saude_cadastro_domiciliar_animal", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_animal", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_animal", FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cursor is closed in finally, so it is released even if loadObjectByCursor throws while
     * reading a row; the ParseException then reaches the caller.
     */
    @Override
    public List getAll() throws ParseException {

        List<CadastroDomiciliarAnimal> cadastroDomicileAnimals = new ArrayList<>();

        Cursor cursor = db.query("saude_cadastro_domiciliar_animal", null, null, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cadastroDomicileAnimals.add((CadastroDomiciliarAnimal) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return cadastroDomicileAnimals;
    }

    @Override
    public Object getById(int id) throws ParseException {
        CadastroDomiciliarAnimal objeto = null;
        // The int id goes straight into the SQL text. When no row matches, the method returns
        // null.
        Cursor c = db.query("saude_cadastro_domiciliar_animal", null, FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[0] + "=" + id, null, null, null, null);
        try {
            if (c.getCount() > 0) {
                c.moveToFirst();
                objeto = (CadastroDomiciliarAnimal) loadObjectByCursor(c);
            }
        } finally {
            c.close();
        }
        return objeto;
    }

    /**
     * Returns every animal link of one household, matched through a bound argument. An unknown
     * household id gives an empty list.
     */
    public List getByIdCadastroDomiciliar(String idCadastroDomiciliar) throws ParseException {

        List<CadastroDomiciliarAnimal> cadastroDomicileAnimals = new ArrayList<>();

        Cursor cursor = db.query("saude_cadastro_domiciliar_animal", null, FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[1] + "=?", new String[]{String.valueOf(idCadastroDomiciliar)}, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cadastroDomicileAnimals.add((CadastroDomiciliarAnimal) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return cadastroDomicileAnimals;

    }


    /**
     * Removes every animal link of the given household in a single transaction, matching the id as
     * a bound argument.
     */
    public void deleteByIdCadastroDomiciliar(String idCadastroDomiciliar) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_animal", FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[1] + "=?", new String[]{String.valueOf(idCadastroDomiciliar)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the same delete as deleteById, for ids held as text and matched through a bound
     * argument.
     */
    public void deleteByIdString(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar_animal", FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * The link id and household id are read as Strings, and the animal id and status as ints.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // A data de atualização não é carregada do banco
        return new CadastroDomiciliarAnimal(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[2])),
                (Date) null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR_ANIMAL[4])));


    }


}

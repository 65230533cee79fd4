/*
 * Stores which doses are selected for each vaccine in saude_vacina_dose_selecionada, one row per
 * vaccine and dose pair, with an update date, an atualizado flag and a status. Like the other
 * repositories it keeps a single instance whose db is opened on demand by getInstance. Every query
 * passes its rows through loadObjectByCursor, which converts the stored data_update text to a Date
 * via Util. Besides the standard operations, two lookups work by vaccine: one returns the selected
 * dose ids and the other the row id for a given vaccine and dose.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.VacinaDoseSelecionada;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VacinaDoseSelecionadaRepository extends PadraoRepository {

    public SQLiteDatabase db;
    public static VacinaDoseSelecionadaRepository instance = new VacinaDoseSelecionadaRepository();
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    public VacinaDoseSelecionadaRepository() {}

    public static VacinaDoseSelecionadaRepository getInstance(Context context) {
        if(instance.db == null || !instance.db.isOpen()) {
            DB _dataBase = new DB(context);
            instance.db = _dataBase.getWritableDatabase();
        }

        return instance;
    }

    /**
     * Package-private, so only classes in this package can call it. A ParseException raised while
     * loading any row stops the whole read, and the cursor is still closed.
     */
    @Override
    List getAll() throws ParseException {

        List result = new ArrayList();
        Cursor cursor = db.query("saude_vacina_dose_selecionada",
                null,
                null,
                null,
                null,
                null,
                null);

        try {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
                VacinaDoseSelecionada item = (VacinaDoseSelecionada) loadObjectByCursor(cursor);
                result.add(item);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    @Override
    Object getById(int id) throws ParseException {
        Cursor cursor = db.query("saude_vacina_dose_selecionada",
                null,
                "id=" + id,
                null,
                null,
                null,
                null);

        try {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Returns only the id_dose of each matching row, in cursor order, or an empty list when the
     * vaccine has none. For example, rows (vaccine 3, dose 1) and (vaccine 3, dose 2) give [1, 2].
     */
    public List<Integer> getByIdVacina(int idVacina) throws ParseException {

        List<Integer> result = new ArrayList<>();

        Cursor cursor = db.query("saude_vacina_dose_selecionada",
                null,
                "id_vacina=" + idVacina,
                null,
                null,
                null,
                null);

        try {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()) {
                VacinaDoseSelecionada item = (VacinaDoseSelecionada) loadObjectByCursor(cursor);
                result.add(item.getIdDose());
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Returns the id of the first row matching both ids, or 0 when no row matches.
     */
    public int getIdByIdVacinaAndIdDose(int idVacina, int idDose) throws ParseException {

        Cursor cursor = db.query("saude_vacina_dose_selecionada",
                null,
                "id_vacina=" + idVacina + " AND id_dose=" + idDose,
                null,
                null,
                null,
                null);

        try {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                VacinaDoseSelecionada item = (VacinaDoseSelecionada) loadObjectByCursor(cursor);

                return item.getId();
            }
        } finally {
            cursor.close();
        }

        return 0;
    }

    @Override
    public void insertOrUpdate(Object object) {
        VacinaDoseSelecionada item = (VacinaDoseSelecionada) object;

        db.beginTransaction();
        try {
            ContentValues dados = new ContentValues();
            dados.put("id", item.getId());
            dados.put("id_vacina", item.getIdVacina());
            dados.put("id_dose", item.getIdDose());
            // A null update date is stored as an empty string. Otherwise Util formats it, and that
            // call is where the caught ParseException can come from.
            dados.put("data_update", item.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(item.getDataUpdate()));
            dados.put("atualizado", item.getAtualizado());
            dados.put("status_registro", item.getStatusRegistro());

            db.insertWithOnConflict("saude_vacina_dose_selecionada", null,dados,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_vacina_dose_selecionada", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_vacina_dose_selecionada", "id=?", new String[] { String.valueOf(id) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    Object loadObjectByCursor(Cursor cursor) throws ParseException {

        // The date is parsed before the object is built, so a ParseException here propagates
        // through getAll, getById and both vaccine lookups.
        Date dateUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));

        return new VacinaDoseSelecionada(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_vacina")),
                cursor.getInt(cursor.getColumnIndex("id_dose")),
                dateUpdate,
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                cursor.getInt(cursor.getColumnIndex("status_registro")));
    }
}

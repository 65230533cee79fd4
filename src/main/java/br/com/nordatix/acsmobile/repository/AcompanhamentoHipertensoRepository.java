/*
 * Stores and reads hypertension follow-up records in the saude_acompanhamento_hipertenso table
 * through one shared instance. getInstance opens the writable database on that instance when it is
 * missing or closed, and every other method uses that handle. Queries map rows to
 * AcompanhamentoHipertenso through loadObjectByCursor, with dates parsed by Util.getDataString.
 * Saves format dates with formato as dd/MM/yyyy and replace any conflicting row. Each write runs
 * in its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AcompanhamentoHipertensoRepository extends PadraoRepository {
    /**
     * Shared object; db is null until getInstance runs.
     */
    public static AcompanhamentoHipertensoRepository instance = new AcompanhamentoHipertensoRepository();
    public SQLiteDatabase db;

    /**
     * Prints two-digit day, two-digit month and four-digit year, so day 9 of month 11 becomes
     * "09/11/" followed by the year.
     */
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    public static AcompanhamentoHipertensoRepository getInstance(Context context) {
        // Opens a handle only when none exists or the old one was closed; otherwise the passed
        // context is unused.
        if (instance.db== null || !instance.db.isOpen()){
            DB dbHelper = new DB(context);
            instance.db =  dbHelper.getWritableDatabase();
        }
        return instance;
    }
    /**
     * Returns every row as AcompanhamentoHipertenso objects; an empty table gives an empty list
     * because isAfterLast is true right after a failed moveToFirst.
     */
    @Override
    public List getAll() throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_hipertenso", null ,null, null, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                registros.add(loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            // Runs in finally so the cursor is closed even when a date fails to parse.
            cursor.close();
        }
        return registros;
    }

    /**
     * Returns all follow-ups for one individual record, with the id bound as an argument; no match
     * gives an empty list.
     */
    public List getAllByIdCadastroIndividual(String idCadastroIndividual) throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_hipertenso", null, "id_cadastro_individual= ?", new String[]{String.valueOf(idCadastroIndividual)}, null, null, null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                registros.add(loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return registros;
    }

    /**
     * Numeric lookup with the id concatenated into the where clause; it returns null on no match
     * and the first row when several match.
     */
    @Override
    public Object getById(int id) throws ParseException {
        Cursor cursor = db.query("saude_acompanhamento_hipertenso", null, "id="+ id, null, null, null, null);

        try {
            if(cursor.getCount() > 0 ) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Text-id lookup with a bound argument, matching the string ids that loadObjectByCursor reads.
     */
    public Object getById(String id) throws ParseException {
        Cursor cursor = db.query("saude_acompanhamento_hipertenso", null, "id=?", new String[]{String.valueOf(id)}, null, null, null);

        try {
            if(cursor.getCount() > 0 ) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }
    /**
     * Casts to AcompanhamentoHipertenso before opening the transaction, so a wrong type throws
     * ClassCastException without touching the database.
     */
    @Override
    public void insertOrUpdate(Object object) {
        AcompanhamentoHipertenso acompanhamentoHipertenso = (AcompanhamentoHipertenso) object;

        db.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();
            values.put("id",  acompanhamentoHipertenso.getId());
            values.put("id_funcionario",  acompanhamentoHipertenso.getIdFuncionario());
            values.put("id_cadastro_individual",  acompanhamentoHipertenso.getIdCadastroIndividual());
            // formato.format requires a non-null Date, so data, dataUltimaConsulta and dataUpdate
            // must all be set before saving.
            values.put("data", formato.format(acompanhamentoHipertenso.getData()));
            values.put("data_ultima_consulta", formato.format(acompanhamentoHipertenso.getDataUltimaConsulta()));
            values.put("fumante",  acompanhamentoHipertenso.getFumante());
            values.put("dieta",  acompanhamentoHipertenso.getDieta());
            values.put("medicacao",  acompanhamentoHipertenso.getMedicacao());
            values.put("exercicio_fisico",  acompanhamentoHipertenso.getExercicioFisico());
            // The two blood-pressure readings are stored as given and read back with getInt.
            values.put("pressao_arterial_maxima",  acompanhamentoHipertenso.getPressaoArterialMaxima());
            values.put("pressao_arterial_minima", acompanhamentoHipertenso.getPressaoArterialMinima());
            values.put("observacao", acompanhamentoHipertenso.getObservacao());
            values.put("data_update", formato.format(acompanhamentoHipertenso.getDataUpdate()));
            values.put("atualizado", acompanhamentoHipertenso.getAtualizado());
            values.put("status_registro", acompanhamentoHipertenso.getStatusRegistro());

            // CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary-key
            // column and inserts this one, so saving an existing id replaces the whole row.
            db.insertWithOnConflict("saude_acompanhamento_hipertenso", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Skipped when anything above throws, in which case endTransaction rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears the whole table in one transaction.
     */
    @Override
    void deleteAll() {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_hipertenso", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds the int as decimal text, so 15 matches "15".
     */
    @Override
    void deleteById(int id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_hipertenso", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Delete for text ids; the body matches the int variant.
     */
    public void deleteById(String id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_hipertenso", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the current row by column name; the caller moves and closes the cursor.
     */
    @Override
    Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // The three date columns are parsed by Util.getDataString, and a ParseException propagates
        // to the caller.
        Date data = Util.getDataString(cursor.getString(cursor.getColumnIndex("data")));
        Date dataUltimaConsulta = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_ultima_consulta")));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));

        // Argument order must match the constructor, which takes atualizado before dataUpdate.
        AcompanhamentoHipertenso acompanhamentoHipertenso = new AcompanhamentoHipertenso(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_funcionario")),
                cursor.getString(cursor.getColumnIndex("id_cadastro_individual")),
                data,
                dataUltimaConsulta,
                cursor.getInt(cursor.getColumnIndex("fumante")),
                cursor.getInt(cursor.getColumnIndex("dieta")),
                cursor.getInt(cursor.getColumnIndex("medicacao")),
                cursor.getInt(cursor.getColumnIndex("exercicio_fisico")),
                cursor.getInt(cursor.getColumnIndex("pressao_arterial_maxima")),
                cursor.getInt(cursor.getColumnIndex("pressao_arterial_minima")),
                cursor.getString(cursor.getColumnIndex("observacao")),
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("status_registro"))
        );

        return acompanhamentoHipertenso;
    }
}

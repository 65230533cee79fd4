/*
 * Stores and reads diabetic follow-up records in the saude_acompanhamento_diabetico SQLite table
 * through one shared instance. getInstance opens a writable database on that instance the first
 * time, or again after it was closed, so it must run before any query or write touches db. Reads
 * run a query, walk the cursor and turn each row into an AcompanhamentoDiabetico through
 * loadObjectByCursor. Writes and deletes each run in their own transaction. Dates go out as
 * dd/MM/yyyy text through formato and come back through Util.getDataString.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AcompanhamentoDiabeticoRepository extends PadraoRepository {
    /**
     * Single shared object whose db field is filled lazily by getInstance; reaching instance
     * directly before that call leaves db null.
     */
    public static AcompanhamentoDiabeticoRepository instance = new AcompanhamentoDiabeticoRepository();
    public SQLiteDatabase db;
    /**
     * Two-digit day, two-digit month and four-digit year joined by slashes; day 5 of month 3
     * prints as "05/03/" followed by the year.
     */
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
    public static AcompanhamentoDiabeticoRepository getInstance(Context context) {
        // Opens a new handle only when the field is unset or the earlier handle was closed; an
        // open handle is reused and the given context is then ignored.
        if (instance.db== null || !instance.db.isOpen()){
            DB dbHelper = new DB(context);
            instance.db =  dbHelper.getWritableDatabase();
        }
        return instance;
    }
    /**
     * Returns every row of the table, in cursor order, as AcompanhamentoDiabetico objects; an
     * empty table yields an empty list.
     */
    @Override
    public List getAll() throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_diabetico", null ,null, null, null, null, null);
        try {
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                registros.add(loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to parse and the
            // ParseException propagates to the caller.
            cursor.close();
        }
        return registros;
    }

    /**
     * Looks up a row by the numeric id written into the selection text; with no match it returns
     * null, and with several it converts only the first.
     */
    @Override
    Object getById(int id) throws ParseException {
        Cursor cursor = db.query("saude_acompanhamento_diabetico", null, "id="+ id, null, null, null, null);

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
     * Casts the argument, so anything other than an AcompanhamentoDiabetico throws
     * ClassCastException before the transaction starts. CONFLICT_REPLACE deletes any existing row
     * that clashes on a unique or primary-key column and inserts the new one, which is how a
     * record with the same id is updated.
     */
    @Override
    public void insertOrUpdate(Object object) {
        AcompanhamentoDiabetico acompanhamentoDiabetico = (AcompanhamentoDiabetico) object;

        db.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();
            values.put("id",  acompanhamentoDiabetico.getId());
            values.put("id_funcionario",  acompanhamentoDiabetico.getIdFuncionario());
            values.put("id_cadastro_individual",  acompanhamentoDiabetico.getIdCadastroIndividual());
            // formato.format needs a non-null Date, so data, dataUltimaConsulta and dataUpdate
            // must all be set before saving.
            values.put("data", formato.format(acompanhamentoDiabetico.getData()));
            values.put("dieta",  acompanhamentoDiabetico.getDieta());
            values.put("exercicio_fisico",  acompanhamentoDiabetico.getExercicioFisico());
            values.put("insulina",  acompanhamentoDiabetico.getInsulina());
            values.put("hipoglicemiante_oral",  acompanhamentoDiabetico.getHipoglicemianteOral());
            values.put("data_ultima_consulta", formato.format(acompanhamentoDiabetico.getDataUltimaConsulta()));
            values.put("observacao",  acompanhamentoDiabetico.getObservacao());
            values.put("data_update", formato.format(acompanhamentoDiabetico.getDataUpdate()));
            values.put("atualizado",  acompanhamentoDiabetico.getAtualizado());
            values.put("status_registro",  acompanhamentoDiabetico.getStatusRegistro());

            db.insertWithOnConflict("saude_acompanhamento_diabetico", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Reached only when every put and the insert ran without throwing; otherwise
            // endTransaction rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction; the null where clause matches all rows.
     */
    @Override
    void deleteAll() {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_diabetico", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Collects all follow-ups for one individual record, with the id bound as a selection
     * argument; no match gives an empty list.
     */
    public List getAllByIdCadastroIndividual(String idCadastroIndividual) throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_diabetico", null, "id_cadastro_individual= ?", new String[]{String.valueOf(idCadastroIndividual)}, null, null, null);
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
     * Deletes by id passed as a bound argument; the int becomes its decimal text, so 42 is matched
     * as "42".
     */
    @Override
    void deleteById(int id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_diabetico", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The same delete for text ids, the form in which loadObjectByCursor reads the id column.
     */
    public void deleteById(String id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_diabetico", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the model from the cursor's current row by looking up each column by name, so the
     * table's column order does not matter.
     */
    @Override
    Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // Each stored date text is parsed by Util.getDataString, and its ParseException reaches
        // the caller.
        Date data = Util.getDataString(cursor.getString(cursor.getColumnIndex("data")));
        Date dataUltimaConsulta = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_ultima_consulta")));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));


        // Arguments must follow the constructor's order, which puts atualizado before dataUpdate;
        // insertOrUpdate's put order is irrelevant because ContentValues is keyed by name.
        AcompanhamentoDiabetico acompanhamentoDiabetico = new AcompanhamentoDiabetico(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_funcionario")),
                cursor.getString(cursor.getColumnIndex("id_cadastro_individual")),
                data,
                cursor.getInt(cursor.getColumnIndex("dieta")),
                cursor.getInt(cursor.getColumnIndex("exercicio_fisico")),
                cursor.getInt(cursor.getColumnIndex("insulina")),
                cursor.getInt(cursor.getColumnIndex("hipoglicemiante_oral")),
                dataUltimaConsulta,
                cursor.getString(cursor.getColumnIndex("observacao")),
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("status_registro"))
        );

        return acompanhamentoDiabetico;
    }
}

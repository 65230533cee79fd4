/*
 * Reads and writes vaccination records in the SQLite table saude_vacinacao through one shared
 * instance. getInstance sets the database handle, so it must run before any query or write. Reads
 * turn each row into a Vacinacao with loadObjectByCursor and close the cursor in a finally block.
 * Each write or delete runs in its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Vacinacao;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VacinacaoRepository extends PadraoRepository {


    /**
     * Null until getInstance runs; every method here uses it directly, so it must be set first.
     */
    public SQLiteDatabase db;
    public static VacinacaoRepository instance = new VacinacaoRepository();
    /**
     * Used only by insertOrUpdate to write data and data_update as slash-separated day, month and
     * four-digit year text.
     */
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens a writable database only when none is held or the held one was closed; otherwise the
     * context is ignored and the existing handle is kept.
     */
    public static VacinacaoRepository getInstance(Context context) {
        if (VacinacaoRepository.instance.db == null || !VacinacaoRepository.instance.db.isOpen())
            VacinacaoRepository.instance.db = new DB(context).getWritableDatabase();
        return VacinacaoRepository.instance;
    }

    @Override
    public List getAll() throws ParseException {
        List list = new ArrayList<Vacinacao>();
        Cursor cursor = db.query("saude_vacinacao", null, null, null, null, null, null);
        try {
            // On an empty table moveToFirst fails and the cursor is already after the last row, so
            // the loop is skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add((Vacinacao) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    Object getById(int id) throws ParseException {
        // The id is written into the clause as a number, e.g. 7 gives id=7; only the first
        // matching row is built, and it is built before finally closes the cursor.
        Cursor cursor = db.query("saude_vacinacao", null,
                "id=" + id, null, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Binds the person id as the ? argument and appends the dose number, e.g. dose 3 gives
     * id_vacina_dose=3; returns the first match or null.
     */
    public Object getByIdCadastroIndividualAndIdVacinaDose(String idCadastroIndividual,int idVacinaDose) throws ParseException {
        Cursor cursor = db.query("saude_vacinacao", null,
                "id_cadastro_individual=? AND id_vacina_dose="+idVacinaDose , new String[]{String.valueOf(idCadastroIndividual)}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns 0 when no row exists for this person and dose, 1 when the first match has atualizado
     * 0, and 2 for any other atualizado value.
     */
    public int statusVacinacao(String idCadastroIndividual,int idVacinaDose) throws ParseException {
        Cursor cursor = db.query("saude_vacinacao", null,
                "id_cadastro_individual=? AND id_vacina_dose="+idVacinaDose , new String[]{String.valueOf(idCadastroIndividual)}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                Vacinacao vacinacao = (Vacinacao) loadObjectByCursor(cursor);
                if (vacinacao.getAtualizado() == 0) return 1;
                else return 2;
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void insertOrUpdate(Object object) throws ParseException {
        Vacinacao dados = (Vacinacao) object;
        // The row is committed only if setTransactionSuccessful is reached, so an exception while
        // formatting a date propagates and nothing is written.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", dados.getId());
            values.put("id_funcionario", dados.getIdFuncionario());
            values.put("id_cadastro_individual", dados.getIdCadastroIndividual());
            values.put("id_vacina_dose", dados.getIdVacinaDose());
            values.put("tipo", dados.getTipo());
            values.put("data", formato.format(dados.getData()));
            values.put("lote", dados.getLote());
            values.put("unidade", dados.getUnidade());
            values.put("data_update", formato.format(dados.getDataUpdate()));
            values.put("atualizado", dados.getAtualizado());
            values.put("status_registro", dados.getStatusRegistro());
            // CONFLICT_REPLACE turns a clash on a unique key into delete-then-insert, so one call
            // both adds new records and overwrites stored ones.
            db.insertWithOnConflict("saude_vacinacao", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_vacinacao", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void deleteById(int obj) {
        db.beginTransaction();
        try {
            db.delete("saude_vacinacao", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    public void deleteById(String obj) {
        db.beginTransaction();
        try {
            db.delete("saude_vacinacao", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    Object loadObjectByCursor(Cursor cursor) throws ParseException {
        Date data = Util.getDataString(cursor.getString(cursor.getColumnIndex("data")));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));

        // Argument order differs from column order: atualizado comes before dataUpdate, matching
        // the Vacinacao constructor.
        return new Vacinacao(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_funcionario")),
                cursor.getString(cursor.getColumnIndex("id_cadastro_individual")),
                cursor.getInt(cursor.getColumnIndex("id_vacina_dose")),
                cursor.getString(cursor.getColumnIndex("tipo")),
                data,
                cursor.getString(cursor.getColumnIndex("lote")),
                cursor.getString(cursor.getColumnIndex("unidade")),
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("status_registro"))
        );
    }

}

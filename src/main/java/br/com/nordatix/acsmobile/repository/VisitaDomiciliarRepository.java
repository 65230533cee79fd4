/*
 * Reads and writes home-visit records in the SQLite table saude_visita_domiciliar through one
 * shared instance whose handle getInstance opens or reopens. Reads map each row to a
 * VisitaDomiciliar with loadObjectByCursor and close the cursor in a finally block. insertOrUpdate
 * stores the two dates as text via Util.getDataFormatoPadrao. loadObjectByCursor parses them back
 * with Util.getDataString. Each write or delete runs in its own transaction.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitaDomiciliarRepository extends PadraoRepository {


    public SQLiteDatabase db;
    private static VisitaDomiciliarRepository instance = new VisitaDomiciliarRepository();
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens a writable database only when none is held or the held one was closed; later calls
     * return the same instance.
     */
    public static VisitaDomiciliarRepository getInstance(Context context) {
        if (VisitaDomiciliarRepository.instance.db == null || !VisitaDomiciliarRepository.instance.db.isOpen())
            VisitaDomiciliarRepository.instance.db = new DB(context).getWritableDatabase();
        return VisitaDomiciliarRepository.instance;
    }

    @Override
    public List getAll() throws ParseException {
        List list = new ArrayList<VisitaDomiciliar>();
        Cursor cursor = db.query("saude_visita_domiciliar", null, null, null, null, null, null);
        try {
            // On an empty table moveToFirst fails and the cursor is already after the last row, so
            // an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add((VisitaDomiciliar) loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public Object getById(int id) throws ParseException {
        // The id is written into the clause as a number, e.g. 9 gives id=9; the first match is
        // built before finally closes the cursor, and null is returned after it when there is no
        // row.
        Cursor cursor = db.query("saude_visita_domiciliar", null,
                "id=" + id, null, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public void insertOrUpdate(Object object) {
        VisitaDomiciliar dados = (VisitaDomiciliar) object;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("id", dados.getId());
            values.put("id_funcionario", dados.getIdFuncionario());
            values.put("id_cadastro_individual", dados.getIdCadastroIndividual());
            values.put("id_turno", dados.getIdTurno());
            values.put("id_tipo_imovel", dados.getIdTipoImovel());
            values.put("id_desfecho", dados.getIdDesfecho());
            // A null date is stored as an empty string instead of being formatted; data_update
            // below follows the same rule.
            values.put("data", dados.getData() == null ? "" : Util.getDataFormatoPadrao(dados.getData()));
            values.put("numero_prontuario", dados.getNumeroProntuario());
            values.put("visita_compartilhada", dados.getVisitaCompartilhada());
            values.put("peso", dados.getPeso());
            values.put("altura", dados.getAltura());
            values.put("numero_cartao_sus", dados.getNumeroCartaoSus());
            values.put("observacao", dados.getObservacao());
            values.put("data_update", dados.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(dados.getDataUpdate()));
            values.put("atualizado", dados.getAtualizado());
            values.put("status_registro", dados.getStatusRegistro());
            // CONFLICT_REPLACE turns a clash on a unique key into delete-then-insert, so the same
            // call adds or overwrites a visit.
            db.insertWithOnConflict("saude_visita_domiciliar", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            // A null where clause removes every visit row.
            db.delete("saude_visita_domiciliar", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int obj) {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Matches the id column, the same key as deleteById, but takes it as text.
     */
    public void deleteByIdVisitaDomiciliar(String obj) {
        db.beginTransaction();
        try {
            db.delete("saude_visita_domiciliar", "id=?", new String[]{String.valueOf(obj)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // Both dates are parsed from stored text, so a value Util.getDataString can't parse
        // surfaces as this method's ParseException.
        Date data = Util.getDataString(cursor.getString(cursor.getColumnIndex("data")));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));

        // Argument positions follow the VisitaDomiciliar constructor: the fourteenth is always
        // null, dataUpdate precedes atualizado, and id comes last.
        return new VisitaDomiciliar(
                cursor.getInt(cursor.getColumnIndex("id_funcionario")),
                cursor.getString(cursor.getColumnIndex("id_cadastro_individual")),
                cursor.getInt(cursor.getColumnIndex("id_turno")),
                cursor.getInt(cursor.getColumnIndex("id_tipo_imovel")),
                cursor.getInt(cursor.getColumnIndex("id_desfecho")),
                data,
                cursor.getString(cursor.getColumnIndex("numero_prontuario")),
                cursor.getInt(cursor.getColumnIndex("visita_compartilhada")),
                cursor.getFloat(cursor.getColumnIndex("peso")),
                cursor.getFloat(cursor.getColumnIndex("altura")),
                cursor.getString(cursor.getColumnIndex("numero_cartao_sus")),
                cursor.getString(cursor.getColumnIndex("observacao")),
                null,
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                cursor.getInt(cursor.getColumnIndex("status_registro")),
                cursor.getString(cursor.getColumnIndex("id"))
        );
    }

}

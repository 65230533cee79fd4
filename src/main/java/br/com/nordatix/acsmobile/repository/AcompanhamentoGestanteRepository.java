/*
 * Stores and reads pregnancy follow-up records in the saude_acompanhamento_gestante table through
 * one shared instance whose database handle getInstance opens or reopens. Queries walk a cursor
 * and map each row to an AcompanhamentoGestante through loadObjectByCursor, which parses twelve
 * date columns with Util.getDataString. insertOrUpdate formats each date through
 * Util.getDataFormatoPadrao and stores an empty string when a date is null, so a record with unset
 * dates can still be saved. Writes and deletes each run in their own transaction, and lookups and
 * deletes are offered for both numeric and text ids.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AcompanhamentoGestanteRepository extends PadraoRepository {
    /**
     * Shared object; its db stays null until getInstance has run once.
     */
    public static AcompanhamentoGestanteRepository instance = new AcompanhamentoGestanteRepository();
    public SQLiteDatabase db;
    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
    public static AcompanhamentoGestanteRepository getInstance(Context context) {
        // Reuses an open handle and ignores the context; a new DB helper is created only when the
        // handle is missing or closed.
        if (instance.db== null || !instance.db.isOpen()){
            DB dbHelper = new DB(context);
            instance.db =  dbHelper.getWritableDatabase();
        }
        return instance;
    }
    /**
     * Returns all rows mapped to AcompanhamentoGestante, or an empty list when the table is empty.
     */
    @Override
    public List getAll() throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_gestante", null ,null, null, null, null, null);
        try {
            // With no rows, moveToFirst fails and isAfterLast is already true, so nothing is
            // added.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                registros.add(loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            // The cursor is closed even if parsing a date throws.
            cursor.close();
        }
        return registros;
    }

    /**
     * The numeric id is concatenated into the where clause; the method returns null on no match
     * and converts only the first of several matches.
     */
    @Override
    Object getById(int id) throws ParseException {
        Cursor cursor = db.query("saude_acompanhamento_gestante", null, "id="+ id, null, null, null, null);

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
     * The text-id variant binds id as a selection argument, so the value is compared as given
     * without quoting; it returns null when nothing matches.
     */
    public Object getById(String id) throws ParseException {
        Cursor cursor = db.query("saude_acompanhamento_gestante", null, "id=?", new String[]{String.valueOf(id)}, null, null, null);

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
     * Lists every follow-up for one individual record; no match returns an empty list.
     */
    public List getAllByIdCadastroIndividual(String idCadastroIndividual) throws ParseException {
        List registros = new ArrayList();
        Cursor cursor = db.query("saude_acompanhamento_gestante", null, "id_cadastro_individual= ?", new String[]{String.valueOf(idCadastroIndividual)}, null, null, null);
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
     * Casts to AcompanhamentoGestante, so another type throws ClassCastException before the
     * transaction begins. CONFLICT_REPLACE removes any row that clashes on a unique or primary-key
     * column and inserts this one, turning a save with an existing id into a replacement of the
     * whole row.
     */
    @Override
    public void insertOrUpdate(Object object) throws ParseException {
        AcompanhamentoGestante acompanhamentoGestante = (AcompanhamentoGestante) object;

        db.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();
            values.put("id",  acompanhamentoGestante.getId());
            values.put("id_funcionario",  acompanhamentoGestante.getIdFuncionario());
            values.put("id_cadastro_individual",  acompanhamentoGestante.getIdCadastroIndividual());

            // A null date becomes an empty string instead of reaching the formatter; the twelve
            // date columns written here all follow this pattern.
            values.put("data", (acompanhamentoGestante.getData() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getData()));
            values.put("data_ultima_regra", (acompanhamentoGestante.getDataUltimaRegra() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataUltimaRegra()));
            values.put("data_provavel_parto", (acompanhamentoGestante.getDataProvavelParto() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataProvavelParto()));
            values.put("data_vacina1", (acompanhamentoGestante.getDataVacina1() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataVacina1()));
            values.put("data_vacina2", (acompanhamentoGestante.getDataVacina2() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataVacina2()));
            values.put("data_vacina3", (acompanhamentoGestante.getDataVacina3() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataVacina3()));
            values.put("data_vacina_r", (acompanhamentoGestante.getDataVacinaR() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataVacinaR()));
            // The nutritional state is stored as text and read back with getString.
            values.put("estado_nutricional", acompanhamentoGestante.getEstadoNutricional());
            values.put("data_consulta_pre_natal", (acompanhamentoGestante.getDataConsultaPreNatal() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataConsultaPreNatal()));
            // The counters and flags from here to hipertensao are stored as the getters return
            // them and read back with getInt.
            values.put("mes_gestacao", acompanhamentoGestante.getMesGestacao());
            values.put("seis_mais_gestacao", acompanhamentoGestante.getSeisMesesMaisGestacao());
            values.put("natimorto_aborto", acompanhamentoGestante.getNatimortoAborto());
            values.put("trinta_seis_anos_mais", acompanhamentoGestante.getTrintaSeisAnosMais());
            values.put("menos20anos", acompanhamentoGestante.getMenos20anos());
            values.put("sangramento", acompanhamentoGestante.getSangramento());
            values.put("edema", acompanhamentoGestante.getEdema());
            values.put("diabetes", acompanhamentoGestante.getDiabetes());
            values.put("hipertensao", acompanhamentoGestante.getHipertensao());
            // The current pregnancy outcome is text, unlike the integer flags above it.
            values.put("resultado_gestacao_atual", acompanhamentoGestante.getResultadoGestacaoAtual());
            values.put("data_resultado_gestacao_atual", (acompanhamentoGestante.getDataResultadoGestacaoAtual() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataResultadoGestacaoAtual()));
            values.put("data_puerperio1", (acompanhamentoGestante.getDataPuerperio1() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataPuerperio1()));
            values.put("data_puerperio2", (acompanhamentoGestante.getDataPuerperio2() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataPuerperio2()));
            values.put("observacao", acompanhamentoGestante.getObservacao());
            values.put("atualizado", acompanhamentoGestante.getAtualizado());
            values.put("data_update", (acompanhamentoGestante.getDataUpdate() == null) ? "" : Util.getDataFormatoPadrao(acompanhamentoGestante.getDataUpdate()));
            values.put("status_registro", acompanhamentoGestante.getStatusRegistro());

            // A replacement deletes the old row first, so no column from the previous version
            // survives.
            db.insertWithOnConflict("saude_acompanhamento_gestante", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Marks the transaction successful only after the insert call returned; any exception
            // skips this and endTransaction rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row in one transaction.
     */
    @Override
    void deleteAll() {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_gestante", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds the int id as its decimal text, so 7 is matched as "7".
     */
    @Override
    void deleteById(int id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_gestante", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Delete for the text ids that loadObjectByCursor reads from the id column.
     */
    public void deleteById(String id) {
        db.beginTransaction();
        try
        {
            db.delete("saude_acompanhamento_gestante", "id=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Converts the cursor's current row by column name; the caller positions the cursor and closes
     * it.
     */
    @Override
    Object loadObjectByCursor(Cursor cursor) throws  ParseException{
        // Whether an empty string stored for a null date parses back is decided by
        // Util.getDataString, whose ParseException propagates to the caller.
        Date data = Util.getDataString(cursor.getString(cursor.getColumnIndex("data")));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_update")));
        Date dataUltimaRegra = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_ultima_regra")));
        Date dataProvavelParto = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_provavel_parto")));
        Date dataVacina1 = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_vacina1")));
        Date dataVacina2 = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_vacina2")));
        Date dataVacina3 = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_vacina3")));
        Date dataVacinaR = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_vacina_r")));
        Date dataConsultaPreNatal = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_consulta_pre_natal")));
        Date dataResultadoGestacaoAtual = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_resultado_gestacao_atual")));
        Date dataPuerperio1 = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_puerperio1")));
        Date dataPuerperio2 = Util.getDataString(cursor.getString(cursor.getColumnIndex("data_puerperio2")));

        // Arguments follow the constructor's order, in which atualizado comes before dataUpdate at
        // the end.
        AcompanhamentoGestante acompanhamentoGestante = new AcompanhamentoGestante(
                cursor.getString(cursor.getColumnIndex("id")),
                cursor.getInt(cursor.getColumnIndex("id_funcionario")),
                cursor.getString(cursor.getColumnIndex("id_cadastro_individual")),
                data,
                dataUltimaRegra,
                dataProvavelParto,
                dataVacina1,
                dataVacina2,
                dataVacina3,
                dataVacinaR,
                cursor.getString(cursor.getColumnIndex("estado_nutricional")),
                dataConsultaPreNatal,
                cursor.getInt(cursor.getColumnIndex("mes_gestacao")),
                cursor.getInt(cursor.getColumnIndex("seis_mais_gestacao")),
                cursor.getInt(cursor.getColumnIndex("natimorto_aborto")),
                cursor.getInt(cursor.getColumnIndex("trinta_seis_anos_mais")),
                cursor.getInt(cursor.getColumnIndex("menos20anos")),
                cursor.getInt(cursor.getColumnIndex("sangramento")),
                cursor.getInt(cursor.getColumnIndex("edema")),
                cursor.getInt(cursor.getColumnIndex("diabetes")),
                cursor.getInt(cursor.getColumnIndex("hipertensao")),
                cursor.getString(cursor.getColumnIndex("resultado_gestacao_atual")),
                dataResultadoGestacaoAtual,
                dataPuerperio1,
                dataPuerperio2,
                cursor.getString(cursor.getColumnIndex("observacao")),
                cursor.getInt(cursor.getColumnIndex("atualizado")),
                dataUpdate,
                cursor.getInt(cursor.getColumnIndex("status_registro"))
        );

        return acompanhamentoGestante;
    }
}

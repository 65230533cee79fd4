/*
 * Keeps rows that pair an id_condicao_saude with an id_doenca_cardiaca in the
 * saude_cadastro_individual_condicao_saude_doenca_cardiaca table. getInstance opens the shared
 * writable connection, and every other method works through that db field, so it must be called
 * first. Writes put column names by array index inside a transaction, and reads turn each row into
 * a CadastroIndividualCondicaoSaudeDoencaCardiaca through loadObjectByCursor. Besides lookups and
 * deletes by id, rows can be fetched or deleted by id_condicao_saude, which can match several rows
 * at once.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualCondicaoSaudeDoencaCardiacaRepository extends PadraoRepository {
    /**
     * Index 3, data_update, is neither written by insertOrUpdate nor read by loadObjectByCursor,
     * which passes null in its place. The other five indices are used by both.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA = {
            "id",
            "id_condicao_saude",
            "id_doenca_cardiaca",
            "data_update",
            "status_registro",
            "atualizado"
    };
    private static CadastroIndividualCondicaoSaudeDoencaCardiacaRepository instance = new CadastroIndividualCondicaoSaudeDoencaCardiacaRepository();
    public SQLiteDatabase db;
    /**
     * Opens a new connection only when none exists or the last one was closed, so repeated calls
     * reuse one handle.
     */
    public static CadastroIndividualCondicaoSaudeDoencaCardiacaRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            final DB dbo = new DB(context);
            instance.db = dbo.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {
        // Any other type throws ClassCastException here, before the transaction starts.
        CadastroIndividualCondicaoSaudeDoencaCardiaca doencaCardiaca = (CadastroIndividualCondicaoSaudeDoencaCardiaca) object;
        db.beginTransaction();
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[0], doencaCardiaca.getId());
            initialValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[1], doencaCardiaca.getIdCondicaoSaude());
            initialValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[2], doencaCardiaca.getIdDoencaCardiaca());
            // data_update is not put. When CONFLICT_REPLACE replaces an existing row, that column
            // gets its default value rather than the old row's value.
            initialValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[4], doencaCardiaca.getStatusRegistro());
            initialValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[5], doencaCardiaca.getAtualizado());
            db.insertWithOnConflict("saude_cadastro_individual_condicao_saude_doenca_cardiaca",null,initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception pe) {
            Log.e("Erro DoencaCardiaca", String.valueOf(pe.getMessage()), pe);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_condicao_saude_doenca_cardiaca",null,null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_condicao_saude_doenca_cardiaca",FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[0] + "=?",new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByIdCondicaoSaude(String idCondicaoSaude) {
        db.beginTransaction();
        try {
            // Removes every row linked to the given condition id, not just one, inside a single
            // transaction.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_cardiaca",FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[1] + "=?",new String[]{String.valueOf(idCondicaoSaude)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List <CadastroIndividualCondicaoSaudeDoencaCardiaca> doencaCardiacaList = new ArrayList<>();
        db.query("saude_cadastro_individual_condicao_saude_doenca_cardiaca",null,null,null,null,null,null);
        return doencaCardiacaList;
    }

    public List getByIdCondicaoSaude(String idCondicaoSaude) throws ParseException {
        List <CadastroIndividualCondicaoSaudeDoencaCardiaca> doencaCardiacaList = new ArrayList<>();
        // The condition id is bound as a selection argument. When nothing matches, the loop is
        // skipped and an empty list is returned.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_cardiaca",null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[1] + "=?",new String[]{String.valueOf(idCondicaoSaude)},null,null,null);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                // A ParseException here propagates after the finally block closes the cursor.
                doencaCardiacaList.add((CadastroIndividualCondicaoSaudeDoencaCardiaca)loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return doencaCardiacaList;
    }

    @Override
    public Object getById(int id) throws ParseException {
        // The int id is written directly into the where text. The method returns null when no row
        // has this id and the first row when several do.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_cardiaca",null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[0] + "=" + id,null,null,null,null);
        try {
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // Arguments follow the array order, with the id and condition id read as strings and the
        // rest as ints. The fourth argument is null, so data_update is never loaded from the row.
        CadastroIndividualCondicaoSaudeDoencaCardiaca doencaCardiaca = new CadastroIndividualCondicaoSaudeDoencaCardiaca(
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[2])),
                null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA[5]))
        );
        return doencaCardiaca;
    }
}

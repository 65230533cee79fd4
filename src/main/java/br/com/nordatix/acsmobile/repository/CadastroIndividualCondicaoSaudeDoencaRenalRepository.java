/*
 * Maps rows of the saude_cadastro_individual_condicao_saude_doenca_renal table to and from
 * CadastroIndividualCondicaoSaudeDoencaRenal objects through one shared instance. getInstance must
 * be called first, because it opens the writable database that every other method reaches through
 * the db field. Each write runs in its own transaction, so an exception before
 * setTransactionSuccessful is rolled back by endTransaction. Reads query the table and hand each
 * positioned cursor row to loadObjectByCursor.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRenal;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualCondicaoSaudeDoencaRenalRepository extends PadraoRepository{

    /**
     * Column names are addressed by index throughout: 0 id, 1 id_condicao_saude, 2
     * id_doenca_renal, 3 data_update, 4 status_registro, 5 atualizado; reordering entries changes
     * which column every method reads and writes.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL = new String[]{
            "id",
            "id_condicao_saude",
            "id_doenca_renal",
            "data_update",
            "status_registro",
            "atualizado",
    };

    /**
     * Created eagerly and shared by all callers; getInstance replaces db whenever it is null or
     * has been closed.
     */
    private static CadastroIndividualCondicaoSaudeDoencaRenalRepository instance = new CadastroIndividualCondicaoSaudeDoencaRenalRepository();
    public SQLiteDatabase db;

    public static CadastroIndividualCondicaoSaudeDoencaRenalRepository getInstance(Context context){
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();
        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {
        // A ClassCastException is thrown here, before any transaction begins, if another type is
        // passed.
        CadastroIndividualCondicaoSaudeDoencaRenal cadastroIndividualCondicaoSaudeDoencaRenal = (CadastroIndividualCondicaoSaudeDoencaRenal) object;
        db.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[0], cadastroIndividualCondicaoSaudeDoencaRenal.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[1], cadastroIndividualCondicaoSaudeDoencaRenal.getIdCondicaoSaude());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[2], cadastroIndividualCondicaoSaudeDoencaRenal.getIdDoencaRenal());
            // Index 3 is skipped, so data_update is never written by this method.
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[4], cadastroIndividualCondicaoSaudeDoencaRenal.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[5], cadastroIndividualCondicaoSaudeDoencaRenal.getAtualizado());
            // With CONFLICT_REPLACE, a row that collides on a unique or primary key is deleted and
            // the new one inserted, so columns not put above take their defaults instead of
            // keeping old values.
            db.insertWithOnConflict("saude_cadastro_individual_condicao_saude_doenca_renal", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call endTransaction rolls back, leaving the table unchanged if the
            // insert threw.
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try{
            // A null where clause removes every row of the table.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_renal", null, null);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try{
            // Matching zero rows is not an error; nothing is deleted.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_renal", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List lstCadastroIndividualCondicaoSaudeDoencaRenal = new ArrayList();
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_renal", null, null, null, null, null, null);
        return lstCadastroIndividualCondicaoSaudeDoencaRenal;
    }

    public void deleteByIdCondicaoSaude(String id_condicao_saude) {
        db.beginTransaction();
        try{
            // String.valueOf on a null String gives the text "null", so a null argument only
            // matches rows holding that text.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_renal", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[1] + "=?", new String[]{String.valueOf(id_condicao_saude)});
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    public List getByIdCondicaoSaude(String id_condicao_saude) {
        List lstCadastro = new ArrayList();
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_renal", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[1] + "=?", new String[]{String.valueOf(id_condicao_saude)}, null, null, null);

        // On an empty result isAfterLast is already true after moveToFirst, so the loop is skipped
        // and an empty list returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CadastroIndividualCondicaoSaudeDoencaRenal obj = (CadastroIndividualCondicaoSaudeDoencaRenal) loadObjectByCursor(cursor);
            lstCadastro.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return lstCadastro;
    }


    @Override
    public Object getById(int id) {
        CadastroIndividualCondicaoSaudeDoencaRenal cadastroIndividualCondicaoSaudeDoencaRenal = null;
        // The int is concatenated into the where clause, e.g. id 7 gives id=7; only the first row
        // is mapped, and null is returned when none match.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_renal", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[0] + "=" + id, null, null, null, null);
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            cadastroIndividualCondicaoSaudeDoencaRenal = (CadastroIndividualCondicaoSaudeDoencaRenal) loadObjectByCursor(cursor);
        }
        cursor.close();
        return cadastroIndividualCondicaoSaudeDoencaRenal;
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        // The cursor must already sit on a row; id and id_condicao_saude are read as strings,
        // id_doenca_renal, status_registro and atualizado as ints, and data_update is passed as
        // null.
        CadastroIndividualCondicaoSaudeDoencaRenal cadastroIndividualCondicaoSaudeDoencaRenal = new CadastroIndividualCondicaoSaudeDoencaRenal(
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[2])),
                null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL[5]))
        );
        return cadastroIndividualCondicaoSaudeDoencaRenal;
    }

}

/*
 * Stores and reads CadastroIndividualCondicaoSaudeDoencaRespiratoria objects in the
 * saude_cadastro_individual_condicao_saude_doenca_respiratoria table through one shared instance.
 * getInstance has to run before any other method, since it supplies the writable database kept in
 * db. Each write is wrapped in its own transaction that rolls back if the statement throws. Each
 * read walks a query cursor and turns rows into objects via loadObjectByCursor, which returns null
 * instead of throwing when a row cannot be mapped.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRespiratoria;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository extends PadraoRepository {

    /**
     * Columns by index: 0 id, 1 id_condicao_saude, 2 id_doenca_respiratoria, 3 data_update, 4
     * status_registro, 5 atualizado; every method picks columns by these positions.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA = new String[]{
            "id",
            "id_condicao_saude",
            "id_doenca_respiratoria",
            "data_update",
            "status_registro",
            "atualizado",
    };

    /**
     * One instance serves all callers; getInstance swaps in a new database handle only when db is
     * null or closed.
     */
    private static CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository instance = new CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository();
    public SQLiteDatabase db;

    public static CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository getInstance(Context context){
        if (instance.db == null || !instance.db.isOpen())
            instance.db = new DB(context).getWritableDatabase();
        return instance;
    }

    @Override
    public void insertOrUpdate(Object object) {
        // Casting happens before beginTransaction, so a wrong type fails without opening a
        // transaction.
        CadastroIndividualCondicaoSaudeDoencaRespiratoria cadastroIndividualCondicaoSaudeDoencaRespiratoria = (CadastroIndividualCondicaoSaudeDoencaRespiratoria) object;
        db.beginTransaction();
        try{
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[0], cadastroIndividualCondicaoSaudeDoencaRespiratoria.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[1], cadastroIndividualCondicaoSaudeDoencaRespiratoria.getIdCondicaoSaude());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[2], cadastroIndividualCondicaoSaudeDoencaRespiratoria.getIdDoencaRespiratoria());
            // data_update at index 3 is not put, so this method never sets it.
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[4], cadastroIndividualCondicaoSaudeDoencaRespiratoria.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[5], cadastroIndividualCondicaoSaudeDoencaRespiratoria.getAtualizado());
            // CONFLICT_REPLACE deletes a row that clashes on a unique or primary key and inserts
            // this one, so an update rewrites the whole row and unset columns fall back to their
            // defaults.
            db.insertWithOnConflict("saude_cadastro_individual_condicao_saude_doenca_respiratoria", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Only after this mark does endTransaction commit; an exception skips it and the
            // insert is rolled back.
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try{
            // No where clause, so all rows are deleted.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_respiratoria", null, null);
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try{
            // The id is bound through the ? placeholder; if no row has it, nothing changes.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_respiratoria", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    public void deleteByIdCondicaoSaude(String id_condicao_saude) {
        db.beginTransaction();
        try{
            // A null argument becomes the text "null" through String.valueOf, so only rows with
            // that literal text would be removed.
            db.delete("saude_cadastro_individual_condicao_saude_doenca_respiratoria", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[1]  + "=?", new String[]{String.valueOf(id_condicao_saude)});
            db.setTransactionSuccessful();
        } finally{
            db.endTransaction();
        }
    }

    public List getByIdCondicaoSaude(String id_condicao_saude) {
        List lstCadastro = new ArrayList();
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_respiratoria", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[1] + "=?", new String[]{String.valueOf(id_condicao_saude)}, null, null, null);

        // For no matching rows, isAfterLast is true right after moveToFirst and the list comes
        // back empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CadastroIndividualCondicaoSaudeDoencaRespiratoria obj = (CadastroIndividualCondicaoSaudeDoencaRespiratoria) loadObjectByCursor(cursor);
            lstCadastro.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return lstCadastro;
    }

    @Override
    public List getAll() {
        List lstCadastroIndividualCondicaoSaudeDoencaRespiratoria = new ArrayList();
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_respiratoria", null, null, null, null, null, null);
        // Every row in the table is mapped; since loadObjectByCursor can return null, the list may
        // hold null elements.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            lstCadastroIndividualCondicaoSaudeDoencaRespiratoria.add(loadObjectByCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return lstCadastroIndividualCondicaoSaudeDoencaRespiratoria;
    }

    @Override
    public Object getById(int id) {
        CadastroIndividualCondicaoSaudeDoencaRespiratoria cadastroIndividualCondicaoSaudeDoencaRespiratoria = null;
        // The id is concatenated, e.g. 12 yields id=12; only the first matching row is read, and
        // null is returned when the count is zero.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude_doenca_respiratoria", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[0] + "=" + id, null, null, null, null);
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            cadastroIndividualCondicaoSaudeDoencaRespiratoria = (CadastroIndividualCondicaoSaudeDoencaRespiratoria) loadObjectByCursor(cursor);
        }
        cursor.close();
        return cadastroIndividualCondicaoSaudeDoencaRespiratoria;
    }

    @Override
    public Object loadObjectByCursor(Cursor cursor) {
        CadastroIndividualCondicaoSaudeDoencaRespiratoria cadastroIndividualCondicaoSaudeDoencaRespiratoria = null;
        // getColumnIndex gives -1 when the column is absent from the cursor; the ternary then
        // reads index 0, the first column of the query, instead of passing -1.
        int doencaRespiratoria  = cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[2]);
        // Any exception while reading columns or building the object is caught and printed,
        // leaving the result null so the caller gets null rather than an error.
        try{
            cadastroIndividualCondicaoSaudeDoencaRespiratoria = new CadastroIndividualCondicaoSaudeDoencaRespiratoria(
                    cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[0])),
                    cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[1])),
                    cursor.getInt(doencaRespiratoria == -1 ? 0 : doencaRespiratoria),
                    null,
                    cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[4])),
                    cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA[5]))
            );
        } catch (Exception e){
            e.printStackTrace();
        }

        return cadastroIndividualCondicaoSaudeDoencaRespiratoria;
    }
}

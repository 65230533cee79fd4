/*
 * Stores and reads rows of saude_cadastro_individual_situacao_rua_origem_alimentacao, each linking
 * a situacao-rua record (id_cadastro_individual_situacao_rua) to an id_origem_alimentacao value.
 * One shared instance, built in the static block, holds the SQLiteDatabase that getInstance opens
 * or reopens, so callers obtain it through getInstance before any query or write. Each write runs
 * in its own transaction. getById and getByIdSituacaoRua both turn cursor rows into model objects
 * through loadObjectByCursor. CadastroIndividualSituacaoRuaRepository calls getByIdSituacaoRua to
 * attach these rows to a loaded situacao-rua record.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaOrigemAlimentacao;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository  extends PadraoRepository {

    /**
     * Column names in table order, addressed by index everywhere below, so reordering or inserting
     * an entry changes which column every put and getColumnIndex call refers to. Index 3
     * (data_update) is not bound by insertOrUpdate.
     */
    public static final String []  FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO = new String[] {
            "id",
            "id_cadastro_individual_situacao_rua",
            "id_origem_alimentacao",
            "data_update",
            "status_registro",
            "atualizado",
    };


    /**
     * Sole shared instance, created eagerly by the static block, so getInstance can dereference it
     * without a null check.
     */
    private static CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository instance;

    /**
     * A null or closed handle is replaced by a fresh writable database from DB built on the given
     * context; an open handle is reused and the context is then ignored.
     */
    public static CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository getInstance(Context context) {

        if(instance.db == null || !instance.db.isOpen() ) {
            instance.db = new DB(context).getWritableDatabase();
        }

        return instance;
    }

    static {
        instance = new CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository();
    }

    /**
     * Null until getInstance assigns it; every method dereferences it without checking.
     */
    public SQLiteDatabase db;

    /**
     * CONFLICT_REPLACE means that if the row collides with an existing one on a unique constraint
     * such as id, SQLite deletes the old row and inserts this one, so saving the same id twice
     * overwrites instead of duplicating.
     */
    @Override
    public void insertOrUpdate(Object object) {

        CadastroIndividualSituacaoRuaOrigemAlimentacao cadastroIndividualSituacaoRuaOrigemAlimentacao = (CadastroIndividualSituacaoRuaOrigemAlimentacao) object;
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[0], cadastroIndividualSituacaoRuaOrigemAlimentacao.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[1], cadastroIndividualSituacaoRuaOrigemAlimentacao.getIdCadastroIndividualSituacaoRua());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[2], cadastroIndividualSituacaoRuaOrigemAlimentacao.getIdOrigemAlimentacao());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[4], cadastroIndividualSituacaoRuaOrigemAlimentacao.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[5], cadastroIndividualSituacaoRuaOrigemAlimentacao.getAtualizado());

            db.insertWithOnConflict("saude_cadastro_individual_situacao_rua_origem_alimentacao",null, values,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }catch (Exception ex){
            Log.e("origem alimentacao ", String.valueOf(ex.getMessage()), ex);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the whole table in one transaction; on an exception setTransactionSuccessful is
     * skipped, endTransaction rolls back and the exception propagates.
     */
    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_origem_alimentacao", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Binds the id as text, e.g. id 42 becomes "42"; when no row matches, nothing is deleted.
     */
    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_origem_alimentacao",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List<CadastroIndividualSituacaoRuaOrigemAlimentacao> list = new ArrayList<CadastroIndividualSituacaoRuaOrigemAlimentacao>();
        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua_origem_alimentacao", null, null, null, null, null, null);
        cursor.close();

        return list;
    }

    /**
     * Maps only the first matching row and returns null when there is none; the finally block
     * closes the cursor on both paths.
     */
    @Override
    public Object getById(int id) {
        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua_origem_alimentacao", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[0] +"="+id, null, null,
                null, null);

        try {
            if(cursor.getCount() > 0 ) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Collects every row whose parent id equals sId, in query order. A null sId is bound as the
     * text "null" by String.valueOf.
     */
    public List getByIdSituacaoRua(String sId) {

        List<CadastroIndividualSituacaoRuaOrigemAlimentacao> list = new ArrayList<CadastroIndividualSituacaoRuaOrigemAlimentacao>();


        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua_origem_alimentacao", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[1] +"=?" , new String[]{String.valueOf(sId)}, null,
                null, null);

        CadastroIndividualSituacaoRuaOrigemAlimentacao obj;

        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the body never
        // runs and an empty list is returned.
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            obj = (CadastroIndividualSituacaoRuaOrigemAlimentacao) loadObjectByCursor(cursor);
            list.add(obj);
        }
        cursor.close();

        return list;
    }

    /**
     * Deletes every row tied to one situacao-rua id in a single transaction, matching the rows
     * getByIdSituacaoRua reads.
     */
    public void deleteByIdSituacaoRua(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_origem_alimentacao",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[1] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The cursor must already sit on a row. Columns are found by name, so the query's column order
     * does not matter; id and the parent id are read as strings, the other three as ints, and
     * data_update is passed as null.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) {

        return new CadastroIndividualSituacaoRuaOrigemAlimentacao(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[0])),
                                                                  cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[1])),
                                                                  cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[2])),
                                                                  null,
                                                                  cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[4])),
                                                                  cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO[5])));


    }
}

/*
 * Stores and loads rows that pair an id_cadastro_individual_situacao_rua value with an integer
 * id_acesso_higiene in the table saude_cadastro_individual_situacao_rua_acesso_higiene.
 * getInstance sets the shared db handle that every other method relies on, so it must be called
 * first. getByIdSituacaoRua returns all rows for one parent value and deleteByIdSituacaoRua
 * removes them together. loadObjectByCursor turns each row read into a model.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaAcessoHigiene;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSituacaoRuaAcessoHigieneRepository extends PadraoRepository{

    /**
     * Other methods address these names by index, so the indexes must stay aligned with the puts
     * in insertOrUpdate and the reads in loadObjectByCursor; for example, status_registro is index
     * 4.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE =  {
            "id"                                                ,       //0
            "id_cadastro_individual_situacao_rua"               ,       //1
            "id_acesso_higiene"                                 ,       //2
            "data_update"                                       ,       //3
            "status_registro"                                   ,       //4
            "atualizado"                                                //5
    };

    private static CadastroIndividualSituacaoRuaAcessoHigieneRepository instance = new CadastroIndividualSituacaoRuaAcessoHigieneRepository();

    public SQLiteDatabase db;

    /**
     * Reopens the connection only when it is missing or closed; otherwise it returns the same
     * instance and handle.
     */
    public static CadastroIndividualSituacaoRuaAcessoHigieneRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            instance.db = new DB(context).getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void insertOrUpdate(Object obj) {
        CadastroIndividualSituacaoRuaAcessoHigiene cadastroIndividualSituacaoRuaAcessoHigiene = (CadastroIndividualSituacaoRuaAcessoHigiene) obj;
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[0]    , cadastroIndividualSituacaoRuaAcessoHigiene.getId());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[1]    , cadastroIndividualSituacaoRuaAcessoHigiene.getIdCadastroIndividualSituacaoRua());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[2]    , cadastroIndividualSituacaoRuaAcessoHigiene.getIdAcessoHigiene());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[4]    , cadastroIndividualSituacaoRuaAcessoHigiene.getStatusRegistro());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[5]    , cadastroIndividualSituacaoRuaAcessoHigiene.getAtualizado());

            db.insertWithOnConflict("saude_cadastro_individual_situacao_rua_acesso_higiene", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_acesso_higiene", null, null);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_acesso_higiene", FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[0] + "=?", new String[] { String.valueOf(id)});
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List<CadastroIndividualSituacaoRuaAcessoHigiene> list = new ArrayList<>();
        db.query("saude_cadastro_individual_situacao_rua_acesso_higiene", null, null, null, null, null, null);
        return list;
    }

    @Override
    public Object getById(int id) {
        CadastroIndividualSituacaoRuaAcessoHigiene model = null;
        Cursor c = db.query("saude_cadastro_individual_situacao_rua_acesso_higiene", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[0] + "=" + id, null, null, null, null);
        if ( c.getCount() > 0 ) {
            c.moveToFirst();
            model = (CadastroIndividualSituacaoRuaAcessoHigiene) loadObjectByCursor(c);
        }
        c.close();
        return model;
    }

    /**
     * Collects every row whose id_cadastro_individual_situacao_rua equals the argument, and no
     * match yields an empty list.
     */
    public List getByIdSituacaoRua(String id) {
        List<CadastroIndividualSituacaoRuaAcessoHigiene> listSituacaoRuaAcessoHigiene = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_individual_situacao_rua_acesso_higiene", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[1] + "=?", new String[] { String.valueOf(id) }, null, null, null);
        for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
            listSituacaoRuaAcessoHigiene.add ((CadastroIndividualSituacaoRuaAcessoHigiene) loadObjectByCursor (c));
        }
        c.close();
        return listSituacaoRuaAcessoHigiene;
    }

    @Override
    public Object loadObjectByCursor(Cursor c) {
        return new CadastroIndividualSituacaoRuaAcessoHigiene(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[0]))
                ,c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[1]))
                ,c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[2]))
                ,null     // dataUpdate
                ,c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[4]))
                ,c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[5]))
        );
    }

    /**
     * Deletes all rows for one parent value inside a single transaction, so either all of them go
     * or, on error, none do.
     */
    public void deleteByIdSituacaoRua(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua_acesso_higiene", FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE[1] + "=?", new String[] { String.valueOf(id)});
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

}

/*
 * Persists the situacao_rua block of an individual record in
 * saude_cadastro_individual_situacao_rua and rebuilds it with its child lists on read. Like the
 * other repositories, it keeps one shared instance whose db getInstance opens or reopens.
 * getByIdCadastroIndividual is the composite read: it calls initializeRepositories, loads the
 * first matching row, then fills its acesso-higiene and origem-alimentacao lists using that row's
 * id. Writes and deletes touch only this table, each inside its own transaction, so child rows are
 * handled through the child repositories.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRua;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSituacaoRuaRepository extends PadraoRepository {

    /**
     * Fifteen column names addressed by index; index 12 (data_update) is skipped on write and
     * passed as null on read, and changing the order shifts every index use below.
     */
    public static final String []  FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA = new String[] {
            "id",
            "id_cadastro_individual",
            "situacao_rua",
            "tempo_situacao_rua",
            "recebe_beneficio",
            "possui_referencia_familiar",
            "id_vezes_alimentacao",
            "acompanhado_outra_instituicao",
            "instituicao_acompanhamento",
            "visita_familiar_frequentemente",
            "id_relacao_parentesco",
            "acesso_higiene_pessoal",
            "data_update",
            "status_registro",
            "atualizado",
    };


    /**
     * Filled only by initializeRepositories and null until it runs; the first field ends up
     * pointing at the shared instance of this same class.
     */
    CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository;
    CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository;
    CadastroIndividualSituacaoRuaAcessoHigieneRepository cadastroIndividualSituacaoRuaAcessoHigieneRepository;


    /**
     * Each getInstance call here also reopens that repository's database if it was closed.
     * getByIdCadastroIndividual relies on these fields and calls this method first.
     */
    public void initializeRepositories(Context context){
        this.cadastroIndividualSituacaoRuaRepository = CadastroIndividualSituacaoRuaRepository.getInstance(context);
        this.cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository = CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.getInstance(context);
        this.cadastroIndividualSituacaoRuaAcessoHigieneRepository = CadastroIndividualSituacaoRuaAcessoHigieneRepository.getInstance(context);
    }




    public CadastroIndividualSituacaoRuaRepository() {

    }

    /**
     * Shared instance from the static block; the public constructor still allows separate
     * instances, whose db stays null unless assigned.
     */
    private static CadastroIndividualSituacaoRuaRepository instance;

    static {
        instance = new CadastroIndividualSituacaoRuaRepository();
    }


    /**
     * Reuses an open db; a null or closed one is replaced with a writable database from DB on the
     * given context.
     */
    public static CadastroIndividualSituacaoRuaRepository getInstance(Context context) {

        if(instance.db == null || !instance.db.isOpen() ) {
            instance.db = new DB(context).getWritableDatabase();
        }

        return instance;
    }

    public SQLiteDatabase db;

    /**
     * Binds fourteen columns and writes them with CONFLICT_REPLACE, so a record whose id already
     * exists replaces the old row. Exceptions are not caught: endTransaction rolls back and the
     * exception reaches the caller. The model's child lists are not written.
     */
    @Override
    public void insertOrUpdate(Object object) {

        CadastroIndividualSituacaoRua cadastroIndividualSituacaoRua = (CadastroIndividualSituacaoRua) object;
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[0], cadastroIndividualSituacaoRua.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[1], cadastroIndividualSituacaoRua.getIdCadastroIndividual());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[2], cadastroIndividualSituacaoRua.getSituacaoRua());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[3], cadastroIndividualSituacaoRua.getIdTempoSituacaoRua());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[4], cadastroIndividualSituacaoRua.getRecebeBeneficio());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[5], cadastroIndividualSituacaoRua.getPossuiReferenciaFamiliar());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[6], cadastroIndividualSituacaoRua.getIdVezesAlimentacao());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[7], cadastroIndividualSituacaoRua.getAcompanhadoOutraInstituicao());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[8], cadastroIndividualSituacaoRua.getInstituicaoAcompanhamento());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[9], cadastroIndividualSituacaoRua.getVisitaFamiliarFrequentemente());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[10], cadastroIndividualSituacaoRua.getIdRelacaoParentesco());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[11], cadastroIndividualSituacaoRua.getAcessoHigienePessoal());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[13], cadastroIndividualSituacaoRua.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[14], cadastroIndividualSituacaoRua.getAtualizado());

            db.insertWithOnConflict("saude_cadastro_individual_situacao_rua",null, values,SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears the whole table in one transaction; the child tables are not touched.
     */
    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * The id is bound as text, e.g. 7 becomes "7"; no match deletes nothing.
     */
    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every situacao-rua row of one individual record; rows in the origem-alimentacao and
     * acesso-higiene tables are not touched here.
     */
    public void deleteByIdCadastroIndividual(String id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_situacao_rua",
                    FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[1] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() {
        List<CadastroIndividualSituacaoRua> list = new ArrayList<CadastroIndividualSituacaoRua>();
        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua", null, null, null, null, null, null);
        return list;
    }

    /**
     * Returns the first row with the given id, or null when none matches; the cursor is closed on
     * both paths.
     */
    @Override
    public Object getById(int id) {
        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[0] +"="+id, null, null,
                null, null);

        if(cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            Object result = loadObjectByCursor(cursor);
            cursor.close();
            return result;
        }

        cursor.close();
        return null;
    }

    /**
     * Unlike getById, a missing row yields a new empty CadastroIndividualSituacaoRua instead of
     * null, so callers may use the result without a null check. When rows exist, only the first is
     * used, and its id keys both child lookups.
     */
    public Object getByIdCadastroIndividual(String sId, Context context) {
        initializeRepositories(context);

        Cursor cursor = db.query("saude_cadastro_individual_situacao_rua", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[1] +"=?" , new String[]{String.valueOf(sId)}, null,
                null, null);

        if(cursor.getCount() > 0 ) {
            cursor.moveToFirst();

            CadastroIndividualSituacaoRua cadastroIndividualSituacaoRua = (CadastroIndividualSituacaoRua) loadObjectByCursor(cursor);
            // The cursor is closed before the child queries, since the row has already been copied
            // into the model.
            cursor.close();

            if(cadastroIndividualSituacaoRua != null){
                // A failure in either child lookup is logged and swallowed, and the parent is
                // still returned; if the origem-alimentacao lookup fails, the acesso-higiene list
                // has already been set.
                try{
                    cadastroIndividualSituacaoRua.setListaAcessoHigiene(this.cadastroIndividualSituacaoRuaAcessoHigieneRepository.getByIdSituacaoRua(cadastroIndividualSituacaoRua.getId()));
                    cadastroIndividualSituacaoRua.setListaOrigemAlimentacao(this.cadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.getByIdSituacaoRua(cadastroIndividualSituacaoRua.getId()));
                }
                catch(Exception ex){
                    Log.e("Erro", String.valueOf(ex.getMessage()), ex);
                }
            }


            return cadastroIndividualSituacaoRua;
        }

        cursor.close();
        return new CadastroIndividualSituacaoRua();
    }

    /**
     * Maps the current row by column name: id, parent id and instituicao_acompanhamento as
     * strings, the rest as ints, data_update as null. The two trailing constructor arguments are
     * null; lists are attached afterwards only by getByIdCadastroIndividual.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) {

        return new CadastroIndividualSituacaoRua(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[2])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[3])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[5])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[6])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[7])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[8])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[9])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[10])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[11])),
                null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[13])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA[14])), null, null);


    }
}

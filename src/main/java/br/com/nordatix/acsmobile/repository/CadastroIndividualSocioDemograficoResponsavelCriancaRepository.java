/*
 * Persists the links between a socio-demographic record and its child responsibles in the
 * saude_cadastro_individual_socio_demografico_responsavel_crianca table. It exposes the same
 * singleton and insert/delete/query pattern as its parent repository. The parent repository calls
 * getByIdSocioDemografico to fill a record's list. Each write runs in its own transaction on the
 * db handle that getInstance opens.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoResponsavelCrianca;

import java.util.ArrayList;
import java.util.List;

public class CadastroIndividualSocioDemograficoResponsavelCriancaRepository extends PadraoRepository  {

    // Instancia Unica (Singleton)
    private static CadastroIndividualSocioDemograficoResponsavelCriancaRepository repository = new CadastroIndividualSocioDemograficoResponsavelCriancaRepository();
    /**
     * Opened, or reopened after being closed, by getInstance; every method here assumes it is set.
     */
    public SQLiteDatabase db;

    /**
     * Colunas da tabela
     */
    public static final String FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[] = { "id", "id_cadastro_individual_socio_demografico",
            "id_responsavel_crianca", "data_update", "status_registro", "atualizado" };

    /**
     * Retorna unica instancia da classe
     * @return Instancia da classe
     */
    public static CadastroIndividualSocioDemograficoResponsavelCriancaRepository getInstance(Context ctx) {

        // Reuses the open handle; ctx is only needed when the handle is null or closed.
        if (repository.db == null || !repository.db.isOpen()) {
            DB database = new DB(ctx);
            repository.db = database.getWritableDatabase();
        }
        return repository;
    }


    /**
     * Upserts one link row through CONFLICT_REPLACE. Unlike the parent repository, it has no catch
     * block, so an exception propagates as is and the transaction is rolled back in finally.
     */
    @Override
    public void insertOrUpdate(Object object) {
        CadastroIndividualSocioDemograficoResponsavelCrianca cadastroIndividualSocioDemografico = (CadastroIndividualSocioDemograficoResponsavelCrianca) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[0], cadastroIndividualSocioDemografico.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[1], cadastroIndividualSocioDemografico.getIdCadastroIndividualSocioDemografico());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[2], cadastroIndividualSocioDemografico.getIdResponsavelCrianca());
            // Index 3 (data_update) is skipped, so the stored row gets whatever value the table
            // gives an unset column, and loadObjectByCursor also passes null for that field.
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[4], cadastroIndividualSocioDemografico.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[5], cadastroIndividualSocioDemografico.getAtualizado());
            db.insertWithOnConflict("saude_cadastro_individual_socio_demografico_responsavel_crianca", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_responsavel_crianca", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_responsavel_crianca", FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[0] + "=?",
                    new String[] { String.valueOf(id) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Removes all links of one socio-demographic record, matching the
     * id_cadastro_individual_socio_demografico column; a null argument is bound as the text
     * "null".
     */
    public void deleteByIdSocioDemografico(String idSocioDemografico) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico_responsavel_crianca", FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[1] + "=?",
                    new String[] { String.valueOf(idSocioDemografico) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public List getAll() {
        List cadastroIndividualSocioDemograficoResponsavelCriancaList = new ArrayList();

        // A consulta e executada, mas a lista retornada fica vazia
        db.query("saude_cadastro_individual_socio_demografico_responsavel_crianca", null, null, null,
                null, null, null).close();

        return cadastroIndividualSocioDemograficoResponsavelCriancaList;
    }

    /**
     * Returns every link row of one socio-demographic record, in the order the query yields them,
     * as a list that may be empty but is never null.
     */
    public List getByIdSocioDemografico(String idSocioDemografico) {

        List cadastroIndividualSocioDemograficoResponsavelCriancaList = new ArrayList();

        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico_responsavel_crianca", null,
                FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[1] + "=?", new String[] { String.valueOf(idSocioDemografico) },null, null, null);

            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            // Each pass converts the current row and then advances; after the last row, moveToNext
            // puts the cursor past the end and the loop stops.
            while(!cursor.isAfterLast()) {
                CadastroIndividualSocioDemograficoResponsavelCrianca cadastroIndividualSocioDemografico = (CadastroIndividualSocioDemograficoResponsavelCrianca) loadObjectByCursor(cursor);
                cadastroIndividualSocioDemograficoResponsavelCriancaList.add(cadastroIndividualSocioDemografico);
                cursor.moveToNext();
            }
            cursor.close();
        return cadastroIndividualSocioDemograficoResponsavelCriancaList;
    }

    /**
     * Returns the single row with the given id, or null when there is none; the id is concatenated
     * into the selection as "id = <n>".
     */
    @Override
    public Object getById(int id) {
        Object object = null;

        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico_responsavel_crianca", null, CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[0] +" = "+ id, null, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            object = loadObjectByCursor(cursor);

        }
        cursor.close();
        return object;
    }

    /**
     * Reads the current row by column name; data_update is passed as null, and the cursor must
     * already point at a row and is closed by the caller.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) {

        CadastroIndividualSocioDemograficoResponsavelCrianca cadastroIndividualSocioDemografico = new CadastroIndividualSocioDemograficoResponsavelCrianca(

                cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[0])),
                cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[1])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[2])),
                null,
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[4])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoResponsavelCriancaRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA[5])));

        return cadastroIndividualSocioDemografico;
    }

}

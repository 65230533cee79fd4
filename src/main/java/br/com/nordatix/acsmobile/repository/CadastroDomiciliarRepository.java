/*
 * Stores household registration records in the saude_cadastro_domiciliar SQLite table and reads
 * them back as CadastroDomiciliar objects. Callers get the shared instance through getInstance,
 * which opens a writable database through DB when none is open. Every other method uses that db
 * field, so getInstance must run first. Writes map each model getter to a column by its index in
 * the column-name array, and reads go through loadObjectByCursor, which rebuilds the object from
 * the same indices. Each write runs in its own transaction, which is committed only when the
 * statement completes.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CadastroDomiciliarRepository extends PadraoRepository {
    /**
     * Column names, addressed everywhere by index. Inserting or reordering an entry shifts every
     * FLD_SAUDE_CADASTRO_DOMICILIAR[n] reference in insertOrUpdate and loadObjectByCursor. For
     * example, index 17 is data_cadastro and 18 is data_update, which both methods treat as dates.
     */
    public static final String [] FLD_SAUDE_CADASTRO_DOMICILIAR =                            {
        "id",
        "id_funcionario",
        "id_municipio",
        "id_tipo_domicilio",
        "id_bairro",
        "id_logradouro",
        "id_tipo_imovel",
        "id_situacao_moradia",
        "id_localizacao_moradia",
        "id_condicao_posse_terra",
        "id_tipo_acesso_domicilio",
        "id_tipo_material_construcao",
        "id_abastecimento_agua",
        "id_forma_escoamento",
        "id_tratamento_agua",
        "id_saude_destino_lixo",
        "id_microarea",
        "data_cadastro",
        "data_update",
        "numero",
        "complemento",
        "telefone_residencial",
        "telefone_referencial",
        "numero_moradores",
        "numero_comodos",
        "energia_eletrica",
        "possui_animal",
        "quantidade_animal",
        "latitude",
        "longitude",
        "observacao",
        "fa",
        "status_registro",
        "atualizado"
    };

    /**
     * Created eagerly when the class loads. getInstance only fills or refreshes its db, so all
     * callers share one object and one connection.
     */
    private static CadastroDomiciliarRepository instance = new CadastroDomiciliarRepository();
    /**
     * Shared by every caller of getInstance. It stays null until the first getInstance call, so
     * any method run before that fails on the null reference.
     */
    public SQLiteDatabase db;

    public static CadastroDomiciliarRepository getInstance(Context context) {
        // Also reopens when the previous connection was closed, so a closed handle is replaced
        // instead of reused.
        if (instance.db == null || !instance.db.isOpen()) {
            final DB dbo = new DB(context);
            instance.db = dbo.getWritableDatabase();
        }
        return instance;
    }
    @Override
    public void insertOrUpdate(Object object) {
        // The cast throws ClassCastException for any other type, before the transaction is begun.
        CadastroDomiciliar cadastroDomiciliar = (CadastroDomiciliar) object;
        db.beginTransaction();
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[0],cadastroDomiciliar.getId());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[1],cadastroDomiciliar.getIdFuncionario());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[2],cadastroDomiciliar.getIdMunicipio());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[3],cadastroDomiciliar.getIdTipoDomicilio());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[4],cadastroDomiciliar.getIdBairro());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[5],cadastroDomiciliar.getIdLogradouro());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[6],cadastroDomiciliar.getIdTipoImovel());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[7],cadastroDomiciliar.getIdSituacaoMoradia());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[8],cadastroDomiciliar.getIdLocalizacaoMoradia());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[9],cadastroDomiciliar.getIdCondicaoPosseTerra());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[10],cadastroDomiciliar.getIdTipoAcessoDomicilio());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[11],cadastroDomiciliar.getIdTipoMaterialConstrucao());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[12],cadastroDomiciliar.getIdAbastecimentoAgua());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[13],cadastroDomiciliar.getIdFormaEscoamento());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[14],cadastroDomiciliar.getIdTratamentoAgua());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[15],cadastroDomiciliar.getIdSaudeDestinoLixo());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[16],cadastroDomiciliar.getIdMicroarea());
            // A null date is stored as an empty string rather than SQL NULL. A non-null date is
            // formatted by Util.getDataFormatoPadrao, whose ParseException is the only exception
            // caught below.
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[17],cadastroDomiciliar.getDataCadastro() == null ? "" : Util.getDataFormatoPadrao(cadastroDomiciliar.getDataCadastro()));
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[18],cadastroDomiciliar.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(cadastroDomiciliar.getDataUpdate()));
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[19],cadastroDomiciliar.getNumero());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[20],cadastroDomiciliar.getComplemento());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[21],cadastroDomiciliar.getTelefoneResidencial());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[22],cadastroDomiciliar.getTelefoneReferencial());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[23],cadastroDomiciliar.getNumeroMoradores());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[24],cadastroDomiciliar.getNumeroComodos());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[25],cadastroDomiciliar.getEnergiaEletrica());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[26],cadastroDomiciliar.getPossuiAnimal());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[27],cadastroDomiciliar.getQuantidadeAnimal());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[28],cadastroDomiciliar.getLatitude());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[29],cadastroDomiciliar.getLongitude());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[30],cadastroDomiciliar.getObservacao());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[31],cadastroDomiciliar.getFa());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[32],cadastroDomiciliar.getStatusRegistro());
            initialValues.put(FLD_SAUDE_CADASTRO_DOMICILIAR[33],cadastroDomiciliar.getAtualizado());
            // With CONFLICT_REPLACE, an existing row that clashes on a unique or primary key is
            // deleted and this one is inserted, so the method serves both new and edited records.
            db.insertWithOnConflict("saude_cadastro_domiciliar",null,initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (ParseException pe) {
            pe.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            // A null where clause deletes every row in the table.
            db.delete("saude_cadastro_domiciliar",null,null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            // The int id is bound as a string argument. deleteByIdCadastroDomiciliar below runs
            // the same statement with a String id.
            db.delete("saude_cadastro_domiciliar",FLD_SAUDE_CADASTRO_DOMICILIAR[0] + "=?",new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    public void deleteByIdCadastroDomiciliar(String idCadastroDomiciliar) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_domiciliar",FLD_SAUDE_CADASTRO_DOMICILIAR[0] + "=?",new String[]{String.valueOf(idCadastroDomiciliar)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public List getAll() throws ParseException {
        List <CadastroDomiciliar> cadastroDomiciliaresList = new ArrayList<>();
        // All columns and all rows are selected with no ORDER BY, so the list order is whatever
        // SQLite returns.
        Cursor cursor = db.query("saude_cadastro_domiciliar",null,null,null,null,null,null);
        try {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                // A ParseException from a date column stops the loop and propagates to the caller,
                // while the finally block still closes the cursor.
                cadastroDomiciliaresList.add((CadastroDomiciliar)loadObjectByCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return cadastroDomiciliaresList;
    }
    @Override
    public Object getById(int id) throws ParseException {
        // The id is written straight into the where text rather than bound. The method returns
        // null when no row matches and the first row when several do.
        Cursor cursor = db.query("saude_cadastro_domiciliar",null, FLD_SAUDE_CADASTRO_DOMICILIAR[0] + "=" + id,null,null,null,null);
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
        // Dates are read as text and parsed by Util.getDataString, the counterpart of the
        // formatting in insertOrUpdate. How an empty string stored for a null date turns out
        // depends on that method.
        Date dataCadastro = Util.getDataString(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[17])));
        Date dataUpdate = Util.getDataString(cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[18])));
        // Arguments follow array indices 0 to 33 in order. Indices 0, 4, 5, 19 to 22 and 30 are
        // read as strings, 28 and 29 as floats, and the rest as ints. getColumnIndex gives -1 for
        // a missing column, so the cursor must carry all 34 columns, as the full-column queries
        // here do. The two trailing nulls fill constructor parameters that no column supplies.
        CadastroDomiciliar ficha = new CadastroDomiciliar(
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[0])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[2])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[3])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[4])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[5])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[6])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[7])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[8])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[9])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[10])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[11])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[12])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[13])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[14])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[15])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[16])),
                dataCadastro,
                dataUpdate,
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[19])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[20])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[21])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[22])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[23])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[24])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[25])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[26])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[27])),
                cursor.getFloat(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[28])),
                cursor.getFloat(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[29])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[30])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[31])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[32])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_DOMICILIAR[33])),
                null,
                null
        );
        return ficha;
    }
}

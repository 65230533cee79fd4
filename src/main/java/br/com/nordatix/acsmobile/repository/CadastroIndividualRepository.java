/*
 * Stores individual registration records in the SQLite table saude_cadastro_individual and
 * rebuilds them from query rows. getInstance must be called first, because it is the only place
 * that sets the shared db handle, reopening it when it is null or closed; every other method then
 * works on that one connection. insertOrUpdate flattens the model into column values, with dates
 * turned into strings. Each read method runs a query and hands every row to loadObjectByCursor,
 * which parses those strings back into Date values. Each write and delete runs in its own
 * transaction, so a failure rolls the table back.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CadastroIndividualRepository extends PadraoRepository{

    /**
     * Column names in table order, addressed everywhere else by index, so the trailing index
     * comments are the real contract: inserting or reordering an entry shifts every
     * FLD_SAUDE_CADASTRO_INDIVIDUAL[n] reference in insertOrUpdate, the queries and
     * loadObjectByCursor. For example, index 14 is nome_completo, used both to write the name and
     * to sort getAll.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL =  {
            "id"                                ,       //0
            "id_cadastro_individual"            ,       //1
            "id_funcionario"                    ,       //2
            "id_nacionalidade"                  ,       //3
            "id_pais_nascimento"                ,       //4
            "id_municipio_nascimento"           ,       //5
            "id_raca"                           ,       //6
            "id_etnia"                          ,       //7
            "id_sexo"                           ,       //8
            "data_naturalizacao"                ,       //9
            "portaria_naturalizacao"            ,       //10
            "data_entrada_brasil"               ,       //11
            "numero_cartao_sus"                 ,       //12
            "responsavel_familiar"              ,       //13
            "nome_completo"                     ,       //14
            "nome_social"                       ,       //15
            "data_nascimento"                   ,       //16
            "numero_identificacao_social"       ,       //17
            "nome_completo_mae"                 ,       //18
            "mae_desconhecida"                  ,       //19
            "nome_completo_pai"                 ,       //20
            "pai_desconhecido"                  ,       //21
            "telefone_celular"                  ,       //22
            "email"                             ,       //23
            "observacao"                        ,       //24
            "data_cadastro"                     ,       //25
            "data_update"                       ,       //26
            "fa"                                ,       //27
            "status_registro"                   ,       //28
            "atualizado"                                //29
    };

    /**
     * Created eagerly when the class loads, so getInstance never returns null, but its db stays
     * null until the first getInstance call.
     */
    private static CadastroIndividualRepository instance = new CadastroIndividualRepository();

    /**
     * Shared by all callers of the singleton and public, so code outside this class can also read
     * or replace it; the methods here dereference it without a null or open check.
     */
    public SQLiteDatabase db;

    /**
     * Opens a writable connection only when none exists or the previous one was closed, so
     * repeated calls reuse the same handle; the Context is used only for that open.
     */
    public static CadastroIndividualRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            instance.db = new DB(context).getWritableDatabase();
        }
        return instance;
    }


    @Override
    public void insertOrUpdate(Object obj) throws ParseException {
        CadastroIndividual cadastroIndividual = (CadastroIndividual) obj;
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[0]  , cadastroIndividual.getId());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[1]  , cadastroIndividual.getIdCadastroIndividual());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[2]  , cadastroIndividual.getIdFuncionario());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[3]  , cadastroIndividual.getIdNacionalidade());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[4]  , cadastroIndividual.getIdPaisNascimento());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[5]  , cadastroIndividual.getIdMunicipioNascimento());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[6]  , cadastroIndividual.getIdRaca());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[7]  , cadastroIndividual.getIdEtnia());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[8]  , cadastroIndividual.getIdSexo());
            // A null date is stored as an empty string rather than SQL NULL, and a non-null one
            // goes through Util.getDataFormatoPadrao; loadObjectByCursor reads all five date
            // columns back through Util.getDataString.
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[9]  , (cadastroIndividual.getDataNaturalizacao() == null ? "" : Util.getDataFormatoPadrao(cadastroIndividual.getDataNaturalizacao())));
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[10] , cadastroIndividual.getPortariaNaturalizacao());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[11] , (cadastroIndividual.getDataEntradaBrasil() == null ? "" : Util.getDataFormatoPadrao(cadastroIndividual.getDataEntradaBrasil())));
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[12] , cadastroIndividual.getNumeroCartaoSus());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[13] , cadastroIndividual.getResponsavelFamiliar());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[14] , cadastroIndividual.getNomeCompleto());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[15] , cadastroIndividual.getNomeSocial());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[16] , (cadastroIndividual.getDataNascimento() == null ? "" : Util.getDataFormatoPadrao(cadastroIndividual.getDataNascimento())));
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[17] , cadastroIndividual.getNumeroIdentificacaoSocial());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[18] , cadastroIndividual.getNomeCompletoMae());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[19] , cadastroIndividual.getMaeDesconhecida());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[20] , cadastroIndividual.getNomeCompletoPai());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[21] , cadastroIndividual.getPaiDesconhecido());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[22] , cadastroIndividual.getTelefoneCelular());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[23] , cadastroIndividual.getEmail());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[24] , cadastroIndividual.getObservacao());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[25] , (cadastroIndividual.getDataCadastro() == null ? "" : Util.getDataFormatoPadrao(cadastroIndividual.getDataCadastro())));
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[26] , (cadastroIndividual.getDataUpdate() == null ? "" : Util.getDataFormatoPadrao(cadastroIndividual.getDataUpdate())));
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[27] , cadastroIndividual.getFa());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[28] , cadastroIndividual.getStatusRegistro());
            contentValues.put(FLD_SAUDE_CADASTRO_INDIVIDUAL[29] , cadastroIndividual.getAtualizado());

            // The transaction is marked successful only after the insert returns; if anything
            // throws first, endTransaction in the finally block rolls back.
            db.insertWithOnConflict("saude_cadastro_individual", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual", null, null);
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
            db.delete("saude_cadastro_individual", FLD_SAUDE_CADASTRO_INDIVIDUAL[0] + "=?", new String[] { String.valueOf(id)});
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    public void deleteByIdCadastroIndividual(String idCadastroIndividual) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual", FLD_SAUDE_CADASTRO_INDIVIDUAL[0] + "=?", new String[] { String.valueOf(idCadastroIndividual) });
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public List getAll() throws ParseException {
        List<CadastroIndividual> listCadastroIndividual = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_individual", null, null, null, null, null, FLD_SAUDE_CADASTRO_INDIVIDUAL[14]);
        try {
            for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
                listCadastroIndividual.add ((CadastroIndividual) loadObjectByCursor (c));
            }
        } finally {
            c.close();
        }
        return listCadastroIndividual;
    }

    /**
     * Selects rows whose responsavel_familiar equals 1, in no set order. getAllDependentes selects
     * 0, so a row holding NULL or any other number appears in neither list.
     */
    public List getAllResponsaveis() throws ParseException {
        List<CadastroIndividual> listCadastroIndividual = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_individual", null, FLD_SAUDE_CADASTRO_INDIVIDUAL[13] + "= 1 ", null, null, null, null);
        try {
            for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
                listCadastroIndividual.add ((CadastroIndividual) loadObjectByCursor (c));
            }
        } finally {
            c.close();
        }
        return listCadastroIndividual;
    }

    public List getAllDependentes() throws ParseException {
        List<CadastroIndividual> listCadastroIndividual = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_individual", null, FLD_SAUDE_CADASTRO_INDIVIDUAL[13] + "= 0 " , null, null, null, null);
        try {
            for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
                listCadastroIndividual.add ((CadastroIndividual) loadObjectByCursor (c));
            }
        } finally {
            c.close();
        }
        return listCadastroIndividual;
    }

    /**
     * Filters on id_cadastro_individual rather than on id, so it returns every row sharing that
     * value, possibly none.
     */
    public List getDependentesByIdCadastroIndividual(String idCadastroIndividual) throws ParseException {
        List<CadastroIndividual> listCadastroIndividual = new ArrayList<>();
        Cursor c = db.query("saude_cadastro_individual", null, FLD_SAUDE_CADASTRO_INDIVIDUAL[1] + "=?", new String[] { String.valueOf(idCadastroIndividual) }, null, null, null);
        try {
            for (c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
                listCadastroIndividual.add ((CadastroIndividual) loadObjectByCursor (c));
            }
        } finally {
            c.close();
        }
        return listCadastroIndividual;
    }

    @Override
    public Object getById(int id) throws ParseException {
        CadastroIndividual cadastroIndividual = null;
        Cursor c = db.query("saude_cadastro_individual", null, FLD_SAUDE_CADASTRO_INDIVIDUAL[0] + "=" + id, null, null, null, null);
        try {
            // Checking the count first keeps the code from reading a cursor that has no row to
            // move to.
            if ( c.getCount() > 0 ) {
                c.moveToFirst();
                cadastroIndividual = (CadastroIndividual) loadObjectByCursor(c);
            }
        } finally {
            c.close();
        }
        return cadastroIndividual;
    }

    /**
     * The same lookup for a text id, which is passed as a bound argument and compared as given
     * instead of being spliced into the SQL.
     */
    public Object getById(String id) throws ParseException {
        CadastroIndividual cadastroIndividual = null;
        Cursor c = db.query("saude_cadastro_individual", null, FLD_SAUDE_CADASTRO_INDIVIDUAL[0] + "=?", new String[] { String.valueOf(id) }, null, null, null);
        try {
            if ( c.getCount() > 0 ) {
                c.moveToFirst();
                cadastroIndividual = (CadastroIndividual) loadObjectByCursor(c);
            }
        } finally {
            c.close();
        }
        return cadastroIndividual;
    }


    @Override
    public Object loadObjectByCursor(Cursor c) throws ParseException {

        Date dataNaturalizacao = Util.getDataString(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[9])));
        Date dataEntradaBrasil = Util.getDataString(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[11])));
        Date dataNascimento = Util.getDataString(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[16])));
        Date dataCadastro = Util.getDataString(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[25])));
        Date dataUpdate = Util.getDataString(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[26])));

        return new CadastroIndividual(c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[0]))   // id
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[1]))                       // idCadastroIndividual
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[2]))                          // idFuncionario
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[3]))                          // idNacionalidade
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[4]))                          // idPaisNascimento
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[5]))                          // idMunicipioNascimento
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[6]))                          // idRaca
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[7]))                          // idEtnia
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[8]))                          // idSexo
                , dataNaturalizacao                                                                     // dataNaturalizacao
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[10]))                      // portariaNaturalizacao
                , dataEntradaBrasil                                                                     // dataEntradaBrasil
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[12]))                      // numeroCartaoSus
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[13]))                         // responsavelFamiliar
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[14]))                      // nomeCompleto
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[15]))                      // nomeSocial
                , dataNascimento                                                                        // dataNascimento
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[17]))                      // numeroIdentificacaoSocial
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[18]))                      // nomeCompletoMae
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[19]))                         // maeDesconhecida
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[20]))                      // nomeCompletoPai
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[21]))                         // paiDesconhecido
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[22]))                      // telefoneCelular
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[23]))                      // email
                , c.getString(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[24]))                      // observacao
                , dataCadastro                                                                          // dataCadastro
                , dataUpdate                                                                            // dataUpdate
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[27]))                         // fa
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[28]))                         // statusRegistro
                , c.getInt(c.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL[29]))                         // atualizado
                , null
                , null
                , null
        );
    }
}

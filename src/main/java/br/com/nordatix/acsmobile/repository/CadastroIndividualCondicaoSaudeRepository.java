/*
 * Maps health-condition records between CadastroIndividualCondicaoSaude objects and rows of the
 * local SQLite table saude_cadastro_individual_condicao_saude. One shared instance holds the
 * database handle, which getInstance opens or reopens; every other method uses that handle, so
 * getInstance must run first. Writes run inside transactions: an insert that replaces on conflict,
 * plus deletes by all rows, by record id or by individual-registration id. Reads turn each cursor
 * row into an object through loadObjectByCursor. getByIdCadastroIndividual also attaches the
 * cardiac, respiratory and renal disease lists from three sibling repositories, which
 * initializeRepositories wires up.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the PadraoRepository operations (insertOrUpdate, deleteAll, deleteById, getAll,
 * getById, loadObjectByCursor) for this table and adds filtered queries and a lookup by individual
 * registration.
 */
public class CadastroIndividualCondicaoSaudeRepository extends PadraoRepository {
    /**
     * Created eagerly when the class loads, with db still null; getInstance fills db on first use
     * and returns this same object on every call.
     */
    private static CadastroIndividualCondicaoSaudeRepository instance = new CadastroIndividualCondicaoSaudeRepository();
    /**
     * Shared by all callers of the singleton; calling any query or write before getInstance has
     * set it would dereference null.
     */
    public SQLiteDatabase db;
    /**
     * These repository references stay null until initializeRepositories assigns them, and only
     * getByIdCadastroIndividual reads them, after calling that method.
     */
    CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepository;
    CadastroIndividualCondicaoSaudeDoencaCardiacaRepository cadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
    CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository;
    CadastroIndividualCondicaoSaudeDoencaRenalRepository cadastroIndividualCondicaoSaudeDoencaRenalRepository;

    /**
     * Column names in table order, 32 entries; insertOrUpdate and loadObjectByCursor address them
     * by position, so index 9 is diabetes, 8 is hipertencao_arterial and 2 is esta_gestante.
     * Inserting or reordering a name shifts every index used below.
     */
    public static final String[] FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE = {"id", "id_cadastro_individual", "esta_gestante",
            "maternidade_referencia", "id_consideracao_peso", "esta_fumante", "uso_alcool", "uso_outras_drogas", "hipertencao_arterial",
            "diabetes", "avc_derrame", "infarto", "doenca_cardiaca", "doenca_renal", "doenca_respiratoria", "hanceniase", "tuberculose",
            "cancer", "internacao", "motivo_internacao", "tratamento_psiquiatrico", "acamado", "domiciliado", "usa_planta_medicinal",
            "qual_planta_medicinal", "outras_praticas_complementares", "outra_condicao_saude1", "outra_condicao_saude2",
            "outra_condicao_saude3", "data_update", "status_registro", "atualizado"};


    /**
     * Fetches the sibling repositories through their getInstance methods, using the caller's
     * context, so the later calls in getByIdCadastroIndividual find their fields assigned.
     */
    public void initializeRepositories(Context context) {
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(context);
        cadastroIndividualCondicaoSaudeDoencaCardiacaRepository = CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(context);
        cadastroIndividualCondicaoSaudeRepository = CadastroIndividualCondicaoSaudeRepository.getInstance(context);
        cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository = CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.getInstance(context);
        cadastroIndividualCondicaoSaudeDoencaRenalRepository = CadastroIndividualCondicaoSaudeDoencaRenalRepository.getInstance(context);
    }

    /**
     * Hands back the single instance, first making sure its database handle exists and is open.
     */
    public static CadastroIndividualCondicaoSaudeRepository getInstance(Context context) {
        // Reopens when the handle was never created or has been closed elsewhere; an open handle
        // is reused as is.
        if(instance.db == null || instance.db.isOpen() != true) {
            // A fresh DB helper supplies a writable database each time the handle has to be
            // reopened.
            instance.db = (new DB(context)).getWritableDatabase();
        }
        return instance;
    }

    /**
     * Insere ou atualiza uma condicao de saude
     *
     * @param obj CadastroIndividualCondicaoSaude
     */
    @Override
    public void insertOrUpdate(Object obj) {
        // The cast runs before beginTransaction, so passing an object of another type throws
        // ClassCastException without leaving a transaction open.
        CadastroIndividualCondicaoSaude cadastroIndividualCondicaoSaude = (CadastroIndividualCondicaoSaude) obj;
        db.beginTransaction();

        try {
            // Keys come from the column array by position, so each put must stay paired with the
            // getter for the same column.
            ContentValues valores = new ContentValues();
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[0], cadastroIndividualCondicaoSaude.getId());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[1], cadastroIndividualCondicaoSaude.getIdCadastroIndividual());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[2], cadastroIndividualCondicaoSaude.getEstaGestante());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[3], cadastroIndividualCondicaoSaude.getMaternidadeReferencia());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[4], cadastroIndividualCondicaoSaude.getIdConsideracaoPeso());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[5], cadastroIndividualCondicaoSaude.getEstaFumante());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[6], cadastroIndividualCondicaoSaude.getUsoAlcool());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[7], cadastroIndividualCondicaoSaude.getUsoOutrasDrogas());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[8], cadastroIndividualCondicaoSaude.getHipertencaoArterial());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[9], cadastroIndividualCondicaoSaude.getDiabetes());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[10], cadastroIndividualCondicaoSaude.getAvcDerrame());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[11], cadastroIndividualCondicaoSaude.getInfarto());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[12], cadastroIndividualCondicaoSaude.getDoencaCardiaca());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[13], cadastroIndividualCondicaoSaude.getDoencaRenal());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[14], cadastroIndividualCondicaoSaude.getDoencaRespiratoria());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[15], cadastroIndividualCondicaoSaude.getHanseniase());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[16], cadastroIndividualCondicaoSaude.getTuberculose());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[17], cadastroIndividualCondicaoSaude.getCancer());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[18], cadastroIndividualCondicaoSaude.getInternacao());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[19], cadastroIndividualCondicaoSaude.getMotivoInternacao());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[20], cadastroIndividualCondicaoSaude.getTratamentoPsiquiatrico());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[21], cadastroIndividualCondicaoSaude.getAcamado());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[22], cadastroIndividualCondicaoSaude.getDomiciliado());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[23], cadastroIndividualCondicaoSaude.getUsaPlantaMedicinal());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[24], cadastroIndividualCondicaoSaude.getQualPlantaMedicinal());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[25], cadastroIndividualCondicaoSaude.getOutrasPraticasComplementares());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[26], cadastroIndividualCondicaoSaude.getOutraCondicaoSaude1());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[27], cadastroIndividualCondicaoSaude.getOutraCondicaoSaude2());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[28], cadastroIndividualCondicaoSaude.getOutraCondicaoSaude3());
            // A missing update date is stored as an empty string rather than SQL NULL; otherwise
            // Util.getDataFormatoPadrao converts the date to the text stored in the column.
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[29], (cadastroIndividualCondicaoSaude.getDataUpdate() == null) ? "" : Util.getDataFormatoPadrao(cadastroIndividualCondicaoSaude.getDataUpdate()));
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[30], cadastroIndividualCondicaoSaude.getStatusRegistro());
            valores.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[31], cadastroIndividualCondicaoSaude.getAtualizado());

            // With CONFLICT_REPLACE, a new row whose key clashes with an existing one removes the
            // old row and takes its place, which is how this method also serves as an update.
            // Unlike insert, insertWithOnConflict lets SQLException propagate, so a failed write
            // reaches the catch below.
            db.insertWithOnConflict("saude_cadastro_individual_condicao_saude", null, valores, SQLiteDatabase.CONFLICT_REPLACE);

            // Reached only if every put and the insert succeed. Any exception skips it, so
            // endTransaction rolls the write back, and the error is logged and rethrown.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // String.valueOf keeps the log call working when the exception has no message, logging
            // the text "null" instead.
            Log.e("Erro CadInd", String.valueOf(e.getMessage()), e);
            // Wraps the failure in an unchecked exception so callers need not declare it; the
            // finally block still ends the transaction first.
            throw new RuntimeException(e);
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the insert is rolled
            // back.
            db.endTransaction();
        }
    }

    /**
     * Deleta todas as condicoes de saude
     */
    @Override
    public void deleteAll() {
        // With a null where clause every row of the table is removed. No catch here, so a failure
        // rolls back and propagates to the caller.
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_condicao_saude", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deleta as condicoes de saude de um cadastro individual
     *
     * @param id_cadastro_individual id do cadastro individual
     */
    public void deleteByIdCadastroIndividual(String id_cadastro_individual) {
        db.beginTransaction();
        try {
            // The id is bound as a parameter. String.valueOf turns a null argument into the text
            // "null", so a null id matches only rows holding that literal text, never rows where
            // the column is SQL NULL.
            db.delete("saude_cadastro_individual_condicao_saude", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[1] + "=?", new String[]{String.valueOf(id_cadastro_individual)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deleta uma condicao de saude ao passar o id
     *
     * @param id id da condicao de saude
     */
    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            // The numeric id is bound as its string form; deleting an id that has no row simply
            // removes nothing and still commits.
            db.delete("saude_cadastro_individual_condicao_saude", FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[0] + "=?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Seleciona todas as condicoes de saude
     *
     * @return List
     */
    @Override
    public List<CadastroIndividualCondicaoSaude> getAll() throws ParseException {
        List<CadastroIndividualCondicaoSaude> cadastroIndividualList = new ArrayList<>();
        // A null column list returns every column, and with no selection or order clause the rows
        // come in whatever order SQLite yields.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, null, null, null, null, null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            cadastroIndividualList.add((CadastroIndividualCondicaoSaude) loadObjectByCursor(cursor));
        }
        // The cursor is closed once every row has been copied into objects, which no longer depend
        // on it.
        cursor.close();


        return cadastroIndividualList;
    }


    /**
     * Seleciona as condicoes de saude com diabetes
     *
     * @return List
     */
    public List<CadastroIndividualCondicaoSaude> getAllDiabeticos() throws ParseException {
        List<CadastroIndividualCondicaoSaude> cadastroIndividualCondicaoSaudeList = new ArrayList<>();
        // Index 9 is the diabetes column; only rows holding exactly 1 are returned, so 0, other
        // numbers or NULL are left out.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[9] + "= 1", null, null, null, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            cadastroIndividualCondicaoSaudeList.add((CadastroIndividualCondicaoSaude) loadObjectByCursor(cursor));
        }
        cursor.close();

        return cadastroIndividualCondicaoSaudeList;
    }

    /**
     * Seleciona as condicoes de saude de gestantes
     *
     * @return List
     */
    public List<CadastroIndividualCondicaoSaude> getAllGestantes() throws ParseException {
        List<CadastroIndividualCondicaoSaude> cadastroIndividualCondicaoSaudeList = new ArrayList<>();
        // Index 2 is esta_gestante; as in the diabetes query, only the value 1 counts as a match.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[2] + "= 1", null, null, null, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            cadastroIndividualCondicaoSaudeList.add((CadastroIndividualCondicaoSaude) loadObjectByCursor(cursor));
        }
        cursor.close();

        return cadastroIndividualCondicaoSaudeList;
    }

    /**
     * Seleciona as condicoes de saude com hipertensao arterial
     *
     * @return List
     */
    public List<CadastroIndividualCondicaoSaude> getAllHipertensos() throws ParseException {
        List<CadastroIndividualCondicaoSaude> cadastroIndividualCondicaoSaudeList = new ArrayList<>();
        // Index 8 is hipertencao_arterial, filtered on the value 1 in the same way.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[8] + "= 1", null, null, null, null);

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            cadastroIndividualCondicaoSaudeList.add((CadastroIndividualCondicaoSaude) loadObjectByCursor(cursor));
        }
        cursor.close();

        return cadastroIndividualCondicaoSaudeList;
    }


    /**
     * Condicao de saude por id cadastro individual, com as listas de doencas
     *
     * @param id_cadastro_individual id do cadastro individual
     * @return condicao de saude encontrada ou uma nova, vazia
     */
    public Object getByIdCadastroIndividual(String id_cadastro_individual, Context context) throws ParseException {
        // Must precede the lookups below, because the three disease repositories are read from
        // fields that start out null.
        initializeRepositories(context);

        CadastroIndividualCondicaoSaude cadastroIndividualCondicaoSaude;
        // Several rows may share the same individual-registration id; only the first row the
        // cursor yields is used below.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, "id_cadastro_individual= ?", new String[]{String.valueOf(id_cadastro_individual)}, null, null, null);

        try {
            // With one or more matches the first row is mapped; for example, two rows for the same
            // registration return whichever SQLite lists first.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cadastroIndividualCondicaoSaude = (CadastroIndividualCondicaoSaude) loadObjectByCursor(cursor);
                if (cadastroIndividualCondicaoSaude != null) {
                    // Each disease list is queried by this condition's own id, read from the row
                    // just mapped, and stored on the object before it is returned.
                    cadastroIndividualCondicaoSaude.setListaDoencaCardiaca(cadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getByIdCondicaoSaude(cadastroIndividualCondicaoSaude.getId()));
                    cadastroIndividualCondicaoSaude.setListaDoencaRespiratoria(cadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.getByIdCondicaoSaude(cadastroIndividualCondicaoSaude.getId()));
                    cadastroIndividualCondicaoSaude.setListaDoencaRenal(cadastroIndividualCondicaoSaudeDoencaRenalRepository.getByIdCondicaoSaude(cadastroIndividualCondicaoSaude.getId()));
                }
                return cadastroIndividualCondicaoSaude;
            } else {
                // With no matching row an empty new object comes back instead of null, unlike
                // getById, so callers always receive an instance.
                return new CadastroIndividualCondicaoSaude();
            }
        } finally {
            // Closing in finally covers both return paths and any exception raised while loading
            // the related lists.
            cursor.close();
        }
    }

    /**
     * Seleciona uma condicao de saude
     *
     * @param id id da condicao de saude
     * @return CadastroIndividualCondicaoSaude ou null
     */
    @Override
    public Object getById(int id) throws ParseException {
        // Builds the selection by appending the int id to the column name; the result carries only
        // the table's own columns, without the disease lists, and null when no row matches.
        Cursor cursor = db.query("saude_cadastro_individual_condicao_saude", null, FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[0] + "=" + id, null, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return loadObjectByCursor(cursor);
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Retorna a condicao de saude através de um cursor
     *
     * @param cursor cursor posicionado na linha
     * @return CadastroIndividualCondicaoSaude
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {
        // Reads the row the cursor currently points at, looking up each column by name, so the
        // cursor must already be positioned on a row. Flag columns use getInt, so a NULL there
        // becomes 0. The date position and the last three constructor arguments receive null; only
        // getByIdCadastroIndividual fills the disease lists afterwards.
        return new CadastroIndividualCondicaoSaude(
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[0])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[1])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[2])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[3])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[4])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[5])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[6])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[7])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[8])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[9])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[10])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[11])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[12])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[13])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[14])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[15])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[16])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[17])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[18])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[19])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[20])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[21])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[22])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[23])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[24])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[25])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[26])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[27])),
                cursor.getString(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[28])),
                null,
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[30])),
                cursor.getInt(cursor.getColumnIndex(FLD_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE[31])),
                null,
                null,
                null);
    }
}

/*
 * Stores and reads each person's socio-demographic record in the
 * saude_cadastro_individual_socio_demografico SQLite table, converting between
 * CadastroIndividualSocioDemografico objects and rows through the column names in
 * FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO. getInstance hands out one shared instance and
 * opens its database handle on demand. Writes and deletes each run in their own transaction. Reads
 * go through loadObjectByCursor. getByIdCadastroIndividual also calls initializeRepositories so it
 * can attach the child-responsible and disability lists from the two related repositories.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemografico;
import br.com.nordatix.acsmobile.utils.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every read and write uses the db field, so getInstance must be called before any other method.
 */
public class CadastroIndividualSocioDemograficoRepository extends PadraoRepository  {

    // Instancia Unica (Singleton)
    private static CadastroIndividualSocioDemograficoRepository repository = new CadastroIndividualSocioDemograficoRepository();
    /**
     * Set by getInstance the first time and again whenever the previous handle is null or closed;
     * every query and transaction here goes through it.
     */
    public SQLiteDatabase db;

    /**
     * Points back at the shared instance once initializeRepositories has run; nothing else in this
     * class reads it.
     */
    CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository;
    /**
     * Stays null until initializeRepositories runs, and getByIdCadastroIndividual dereferences it,
     * which is why that method calls initializeRepositories first.
     */
    CadastroIndividualSocioDemograficoResponsavelCriancaRepository cadastroIndividualSocioDemograficoResponsavelCriancaRepository;
    CadastroIndividualSocioDemograficoDeficienciaRepository cadastroIndividualSocioDemograficoDeficienciaRepository;

    /**
     * Fetches the shared repositories through their getInstance methods, so each related
     * repository also reopens its own database handle if it was closed.
     */
    public void initializeRepositories(Context context) {
        cadastroIndividualSocioDemograficoRepository = CadastroIndividualSocioDemograficoRepository.getInstance(context);
        cadastroIndividualSocioDemograficoResponsavelCriancaRepository = CadastroIndividualSocioDemograficoResponsavelCriancaRepository.getInstance(context);
        cadastroIndividualSocioDemograficoDeficienciaRepository = CadastroIndividualSocioDemograficoDeficienciaRepository.getInstance(context);
    }

    /**
     * Colunas da tabela
     */
    public static final String FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[] = { "id", "id_cadastro_individual",
            "id_relacao_parentesco","id_cbo", "frequenta_escola_creche",  "id_curso_mais_elevado",
            "id_situacao_mercado_trabalho", "id_responsavel_crianca", "frequenta_cuidador_tradicional",
            "participa_grupo_comunitario", "plano_saude_privado", "membro_comunidade_tradicional",
            "id_comunidade_tradicional", "orientacao_sexual", "id_orientacao_sexual", "informar_identidade_genero",
            "id_identidade_genero", "tem_deficiencia", "id_motivo_saida_cadastro",
            "data_saida_cadastro", "data_obito", "numero_do", "data_update",
            "status_registro", "atualizado" };

    /**
     * Retorna unica instancia da classe
     * @return Instancia da classe
     */
    public static CadastroIndividualSocioDemograficoRepository getInstance(Context ctx) {

        // The instance is created eagerly in the static field, but the database is opened lazily;
        // ctx is used only when a new handle is needed, so a closed handle is transparently
        // replaced on the next call.
        if (repository.db == null || !repository.db.isOpen()) {
            DB database = new DB(ctx);
            repository.db = database.getWritableDatabase();
        }
        return repository;
    }


    /**
     * Writes one row whose values are taken from the object in the order of the column array, so
     * index N here must match the column at index N; for example index 13 (orientacao_sexual)
     * receives getInformarOrientacaoSexual.
     */
    @Override
    public void insertOrUpdate(Object object) {
        // The cast happens before the transaction begins, so passing another type throws
        // ClassCastException without touching the database.
        CadastroIndividualSocioDemografico cadastroIndividualSocioDemografico = (CadastroIndividualSocioDemografico) object;

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[0], cadastroIndividualSocioDemografico.getId());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[1], cadastroIndividualSocioDemografico.getIdCadastroIndividual());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[2], cadastroIndividualSocioDemografico.getIdRelacaoParentesco());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[3], cadastroIndividualSocioDemografico.getIdCbo());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[4], cadastroIndividualSocioDemografico.getFrequentaEscolaCreche());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[5], cadastroIndividualSocioDemografico.getIdCursoMaisElevado());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[6], cadastroIndividualSocioDemografico.getIdSituacaoMercadoTrabalho());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[7], cadastroIndividualSocioDemografico.getIdResponsavelCrianca());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[8], cadastroIndividualSocioDemografico.getFrequentaCuidadorTradicional());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[9], cadastroIndividualSocioDemografico.getParticipaGrupoComunitario());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[10], cadastroIndividualSocioDemografico.getPlanoSaudePrivado());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[11], cadastroIndividualSocioDemografico.getMembroComunidadeTradicional());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[12], cadastroIndividualSocioDemografico.getIdComunidadeTradicional());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[13], cadastroIndividualSocioDemografico.getInformarOrientacaoSexual());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[14], cadastroIndividualSocioDemografico.getIdOrientacaoSexual());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[15], cadastroIndividualSocioDemografico.getInformarIdentidadeGenero());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[16], cadastroIndividualSocioDemografico.getIdIdentidadeGenero());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[17], cadastroIndividualSocioDemografico.getTemDeficiencia());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[18], cadastroIndividualSocioDemografico.getIdMotivoSaidaCadastro());
            // Null dates are stored as an empty string instead of SQL NULL; non-null dates are
            // formatted with Util.getDataFormatoPadrao, and loadObjectByCursor parses them back
            // with Util.getDataString.
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[19], cadastroIndividualSocioDemografico.getDataSaidaCadastro() == null ? "": Util.getDataFormatoPadrao(cadastroIndividualSocioDemografico.getDataSaidaCadastro()));
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[20], cadastroIndividualSocioDemografico.getDataObito() == null ? "": Util.getDataFormatoPadrao(cadastroIndividualSocioDemografico.getDataObito()));
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[21], cadastroIndividualSocioDemografico.getNumeroDo());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[22], cadastroIndividualSocioDemografico.getDataUpdate() == null ? "": Util.getDataFormatoPadrao(cadastroIndividualSocioDemografico.getDataUpdate()));
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[23], cadastroIndividualSocioDemografico.getStatusRegistro());
            values.put(FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[24], cadastroIndividualSocioDemografico.getAtualizado());
            // With CONFLICT_REPLACE, an insert that violates a unique constraint makes SQLite
            // delete the conflicting row and insert this one, which gives the method its
            // insert-or-update behaviour in a single statement.
            db.insertWithOnConflict("saude_cadastro_individual_socio_demografico", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        }catch(Exception e){
            // String.valueOf keeps the log call from receiving null when the exception has no
            // message; the exception is then rethrown unchecked after the finally block ends the
            // transaction, which rolls it back because setTransactionSuccessful was never reached.
            Log.e("Erro SocioDemogafico" , String.valueOf(e.getMessage()), e);
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Removes every row of the table; the rows in the child-responsible table are left untouched.
     */
    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico", null, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public void deleteById(int id) {
        db.beginTransaction();
        try {
            // The id is bound as a text argument to the "id=?" placeholder rather than
            // concatenated into the SQL.
            db.delete("saude_cadastro_individual_socio_demografico", FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[0] + "=?",
                    new String[] { String.valueOf(id) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Deletes every socio-demographic row linked to one individual registration; String.valueOf
     * turns a null argument into the text "null", so only a row holding that literal would match.
     */
    public void deleteByIdCadastroIndividual(String idCadastroIndividual) {
        db.beginTransaction();
        try {
            db.delete("saude_cadastro_individual_socio_demografico", FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[1] + "=?",
                    new String[] { String.valueOf(idCadastroIndividual) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public List getAll() {
        List cadastroIndividualSocioDemograficoList = new ArrayList();

        // A consulta e executada, mas a lista retornada fica vazia
        db.query("saude_cadastro_individual_socio_demografico", null, null, null,
                null, null, null);

        return cadastroIndividualSocioDemograficoList;
    }

    /**
     * Loads the first row for the given individual registration and fills its two child lists
     * using that row's own id. When no row matches, it returns a new empty
     * CadastroIndividualSocioDemografico rather than null, so callers get an object either way. A
     * ParseException from date parsing propagates after the cursor is closed.
     */
    public Object getByIdCadastroIndividual(String idCadastroIndividual, Context ctx) throws ParseException {

        // Must run before the child repositories are used below, because their fields are null
        // until this call.
        initializeRepositories(ctx);

        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico", null,
                "id_cadastro_individual=?", new String[] { String.valueOf(idCadastroIndividual) }, null, null, null);
        try {

            // When several rows share the same id_cadastro_individual, only the first one returned
            // by the query is loaded.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                CadastroIndividualSocioDemografico demografico = (CadastroIndividualSocioDemografico) loadObjectByCursor(cursor);
                if (demografico != null) {
                    demografico.setListaResponsavelCrianca(cadastroIndividualSocioDemograficoResponsavelCriancaRepository.getByIdSocioDemografico(demografico.getId()));
                    demografico.setListaTipoDeficiencia(cadastroIndividualSocioDemograficoDeficienciaRepository.getByIdSocioDemografico(demografico.getId()));
                }
                return demografico;
            }
        } finally {
            // Runs on both the found and the not-found paths, and also when loadObjectByCursor
            // throws.
            cursor.close();
        }
        return new CadastroIndividualSocioDemografico();

    }

    /**
     * Returns null when no row has the given id, unlike getByIdCadastroIndividual, which returns
     * an empty object in that case.
     */
    @Override
    public Object getById(int id) throws ParseException {
        Object object = null;

        // The int id is concatenated into the selection as "id = <n>"; for example, id 7 yields
        // "id = 7".
        Cursor cursor = db.query("saude_cadastro_individual_socio_demografico", null, CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[0] +" = "+ id, null, null, null, null);
        try {

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                object = loadObjectByCursor(cursor);

            }

        } finally {
            cursor.close();
        }
        return object;
    }

    /**
     * Builds one object from the cursor's current row. It looks up each column by name, so the
     * column order of the query does not matter. The cursor must already be positioned on a row.
     * The caller keeps ownership of the cursor and must close it.
     */
    @Override
    public Object loadObjectByCursor(Cursor cursor) throws ParseException {

        // Despite its name, idSaida holds the exit-date text from data_saida_cadastro, which is
        // then parsed into a Date.
        String idSaida = cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[19]));
        Date dataSaida = Util.getDataString(idSaida);

        String dataObito = cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[20]));
        Date dataObitoObj = Util.getDataString(dataObito);
        // data_update (index 22) is not read and reaches the object as null. The last two
        // arguments are also null; getByIdCadastroIndividual supplies those lists afterwards,
        // while getById leaves them unset.
        CadastroIndividualSocioDemografico cadastroIndividualSocioDemografico = new CadastroIndividualSocioDemografico(

                cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[0])),
                cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[1])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[2])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[3])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[4])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[5])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[6])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[7])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[8])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[9])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[10])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[11])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[12])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[13])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[14])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[15])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[16])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[17])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[18])),
                dataSaida,
                dataObitoObj,
                cursor.getString(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[21])),
                null,
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[23])),
                cursor.getInt(cursor.getColumnIndex(CadastroIndividualSocioDemograficoRepository.FLD_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO[24])),
                null, null);

        return cadastroIndividualSocioDemografico;
    }


}

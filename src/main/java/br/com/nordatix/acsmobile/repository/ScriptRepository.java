/*
 * Runs raw SQL against the app database and rebuilds the tables saude_cadastro_domiciliar and
 * saude_visita_domiciliar with a new column layout while keeping their rows. Each rebuild reads
 * every row into memory through that table's repository. It then drops the table with execScript,
 * recreates it from the CREATE statement held in the shared sql field, and writes each row back
 * with the repository's insertOrUpdate. getInstance must be called first so that db is open, and
 * both rebuild methods take a context to obtain the table repositories.
 */
package br.com.nordatix.acsmobile.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.VisitaDomiciliar;

import java.text.ParseException;
import java.util.List;

public class ScriptRepository {

    private static ScriptRepository instance = new ScriptRepository();

    /**
     * Shared between the drop and create steps of both rebuilds and kept on the singleton. It is
     * assigned only after a successful DROP, so otherwise the create step runs whatever value it
     * held from before.
     */
    String sql = "";

    public SQLiteDatabase db;

    public static ScriptRepository getInstance(Context context) {
        if (instance.db == null || !instance.db.isOpen()) {
            DB _dataBase = new DB(context);
            instance.db = _dataBase.getWritableDatabase();
        }
        return instance;
    }

    /**
     * Runs one statement in its own transaction. Any exception is printed and reported as false,
     * and the finally block still ends the transaction, rolling it back because
     * setTransactionSuccessful was not reached. It returns true only when execSQL completed.
     */
    public boolean execScript(String sql) {
        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }


    /**
     * Rebuilds saude_cadastro_domiciliar in four steps: read all rows, drop the table, recreate
     * it, then rewrite the rows. It returns false when reading throws ParseException or the DROP
     * fails.
     */
    public boolean atualizaIdLogradouroCadastroDomiciliar(Context context) {

        boolean resultado = true;

        CadastroDomiciliarRepository cadastroDomiciliarRepository = CadastroDomiciliarRepository.getInstance(context);
        List<CadastroDomiciliar> cadastroDomiciliars = null;
        try {
            // The rows are read before the DROP so they survive the rebuild. If this read throws
            // ParseException, control jumps to the catch, so the table is never dropped.
            cadastroDomiciliars = cadastroDomiciliarRepository.getAll();

            // excluir tabela
            if (execScript(" DROP TABLE saude_cadastro_domiciliar; ")) {
                // This statement is only stored here. The next step executes it.
                sql = " CREATE TABLE saude_cadastro_domiciliar ( "
                        + " id VARCHAR ( 100 ) NOT NULL, "
                        + " id_funcionario INTEGER, "
                        + " id_municipio INTEGER, "
                        + " id_tipo_domicilio  TEXT, "
                        + " id_bairro INTEGER, "
                        + " id_logradouro INTEGER, "
                        + " id_tipo_imovel  INTEGER, "
                        + " id_situacao_moradia INTEGER, "
                        + " id_localizacao_moradia  INTEGER, "
                        + " id_condicao_posse_terra INTEGER, "
                        + " id_tipo_acesso_domicilio INTEGER, "
                        + " id_tipo_material_construcao INTEGER, "
                        + " id_abastecimento_agua INTEGER, "
                        + " id_forma_escoamento INTEGER, "
                        + " id_tratamento_agua INTEGER, "
                        + " id_saude_destino_lixo INTEGER, "
                        + " id_microarea INTEGER, "
                        + " data_cadastro DATE, "
                        + " data_update DATE, "
                        + " numero VARCHAR ( 10 ), "
                        + " complemento VARCHAR ( 255 ), "
                        + " telefone_residencial  VARCHAR ( 15 ), "
                        + " telefone_referencial  VARCHAR ( 15 ), "
                        + " numero_moradores INTEGER, "
                        + " numero_comodos  INTEGER, "
                        + " energia_eletrica INTEGER, "
                        + " possui_animal  INTEGER, "
                        + " quantidade_animal INTEGER, "
                        + " latitude REAL, "
                        + " longitude REAL, "
                        + " observacao TEXT, "
                        + " fa INTEGER, "
                        + " status_registro INTEGER, "
                        + " atualizado INTEGER, "
                        + " PRIMARY KEY(id) "
                        + " ); "
                        + "                     ";
            } else {
                // The method does not stop here: the create step below still runs with the
                // previous contents of sql.
                resultado = false;
                Log.e("Erro: ", " erro ao excluir a tabela saude_cadastro_domiciliar ");
            }

            // recria a tabela e regrava os registros lidos antes da exclusão
            if (execScript(sql)) {
                // Rows are rewritten through the repository, so its own column mapping fills the
                // new table. If the CREATE fails, the rows are not rewritten and resultado keeps
                // its current value.
                for (CadastroDomiciliar cadastroDomiciliar : cadastroDomiciliars) {
                    cadastroDomiciliarRepository.insertOrUpdate(cadastroDomiciliar);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            resultado = false;
        }
        return resultado;
    }


    /**
     * Follows the same read, drop, recreate and rewrite sequence for saude_visita_domiciliar, with
     * the same result rules.
     */
    public boolean atualizaVisitaDomiciliar(Context context) {
        boolean resultado = true;

        VisitaDomiciliarRepository visitaDomiciliarRepository = VisitaDomiciliarRepository.getInstance(context);
        List<VisitaDomiciliar> visitaDomiciliars = null;
        try {
            visitaDomiciliars = visitaDomiciliarRepository.getAll();

            // excluir tabela
            if (execScript(" DROP TABLE saude_visita_domiciliar; ")) {
                // SQLite accepts type names such as Numeric(3,2) and gives those columns NUMERIC
                // affinity, but it does not enforce the stated precision or scale.
                sql = " CREATE TABLE saude_visita_domiciliar ( " +
                        " id VARCHAR(100) NOT NULL, " +
                        " id_funcionario INTEGER, " +
                        " id_cadastro_individual VARCHAR(100), " +
                        " id_turno INTEGER, " +
                        " id_tipo_imovel INTEGER, " +
                        " id_desfecho INTEGER, " +
                        " numero_cartao_sus INTEGER, " +
                        " data VARCHAR(20), " +
                        " numero_prontuario VARCHAR(100), " +
                        " visita_compartilhada INTEGER, " +
                        " peso Numeric(3,2), " +
                        " altura Numeric(1,2), " +
                        " observacao TEXT, " +
                        " atualizado INTEGER, " +
                        " data_update VARCHAR(20), " +
                        " status_registro INTEGER, " +
                        " PRIMARY KEY(id) " +
                        " ); ";

            } else {
                resultado = false;
                Log.e("Erro: ", " erro ao excluir a tabela saude_visita_domiciliar ");
            }

            // recria a tabela e regrava os registros lidos antes da exclusão
            if (execScript(sql)) {
                for (VisitaDomiciliar visitaDomiciliar : visitaDomiciliars) {
                    visitaDomiciliarRepository.insertOrUpdate(visitaDomiciliar);
                }
            }
        } catch (ParseException e) {
            resultado = false;
            e.printStackTrace();
        }
        return resultado;
    }


}

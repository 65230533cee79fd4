/*
 * Tests the synchronization screen end to end: which groups of tables are ticked, the data that
 * reaches the local SQLite database, and the records sent to the server started by
 * ServidorApi.iniciar. It also covers failure reporting, backup restore and the exit question.
 * Most tests log in or open a configured home, open synchronization through icon 7, tick a chosen
 * subset with inicia, and wait in sincroniza for the end AlertDialog. Records from another device
 * go straight to the server over HTTP through outroAparelho. Local rows are written and read with
 * raw SQL through EstabelecimentoRepository's db, and valores turns the first column of a query
 * into strings.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import api.ServidorApi;
import br.com.nordatix.acsmobile.activity.CadastroDomiciliarActivity;
import br.com.nordatix.acsmobile.activity.SincronizacaoActivity;
import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;
import br.com.nordatix.acsmobile.utils.Backup;
import br.com.nordatix.acsmobile.utils.Sessao;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SincronizacaoTest extends TesteBase {

    /**
     * Lists every group checkbox on the screen. inicia walks all of them, so a group not passed in
     * is unticked even if the screen shows it ticked.
     */
    private static final int[] GRUPOS = {
            R.id.chkConfiguracoesSincronizar, R.id.chkLogradouroSincronizar,
            R.id.chkCadastroIndividualSincronizar, R.id.chkCadastroDomiciliarSincronizar,
            R.id.chkVisitaDomiciliarSincronizar, R.id.chkAcompanhamentoDiabetico,
            R.id.chkAcompanhamentoGestante, R.id.chkAcompanhamentoHipertenso, R.id.chkVacinacao};

    @Test
    public void configuracoesChegamEOkPreencheASessao() throws Exception {
        // A fresh login leaves Sessao's CNES at 0; only the configurations sync sets it, which is
        // checked further down.
        HomeActivity home = entraComServidor();
        assertEquals(0, Sessao.getCodigoCnes());

        SincronizacaoActivity sincronizacao = abreSincronizacao(home);
        AlertDialog fim = sincroniza(sincronizacao, R.id.chkConfiguracoesSincronizar);

        assertEquals("Sincronizacao realizada com sucesso!", mensagem(fim));
        // Each configurations table must hold exactly the listed rows. valores returns them as
        // strings, so the numeric codes are compared as text.
        assertEquals(Arrays.asList("Saúde Exemplo"), valores("SELECT nome_fantasia FROM cliente"));
        assertEquals(Arrays.asList("2345678"), valores("SELECT codigo_cnes FROM saude_estabelecimento WHERE id_cliente = 1"));
        assertEquals(Arrays.asList("1234567"), valores("SELECT codigo_ine FROM saude_equipe"));
        assertEquals(Arrays.asList("Microárea 01"), valores("SELECT descricao FROM saude_microarea"));
        assertEquals(Arrays.asList("Agente Exemplo", "Maria Exemplo"), valores("SELECT nome FROM saude_funcionario ORDER BY id"));
        assertEquals(Arrays.asList("DISPOSITIVO-0001"), valores("SELECT numero_serie FROM saude_numero_serie_dispositivo"));
        // The CNES reaches Sessao as soon as the sync stores it, before the end dialog is
        // confirmed.
        assertEquals(2345678, Sessao.getCodigoCnes());

        // Pressing OK on the end dialog finishes the sync screen; the employee name and micro-area
        // are checked only after that press.
        aperta(fim, DialogInterface.BUTTON_POSITIVE);
        assertTrue(sincronizacao.isFinishing());
        assertEquals("Agente Exemplo", Sessao.getNomeFuncionario());
        assertEquals(1, Sessao.getMicroArea());
        // With a CNES now known, icon 0 opens the household form instead of synchronization, the
        // opposite of HomeTest's case with an empty saude_estabelecimento.
        tocaIcone(home, 0);
        assertEquals(CadastroDomiciliarActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logradourosBairrosEUsuariosChegam() throws Exception {
        servidor = ServidorApi.iniciar();
        // Here the home comes from abreHomeConfigurada rather than a login, yet the server is
        // still started before the sync requests go out.
        SincronizacaoActivity sincronizacao = abreSincronizacao(abreHomeConfigurada());
        AlertDialog fim = sincroniza(sincronizacao, R.id.chkLogradouroSincronizar);
        // After the end dialog, the test still waits for sincronizouUsuario to reach 2 before it
        // reads the usuario table.
        espera(() -> sincronizacao.sincronizouUsuario == 2);

        assertEquals("Sincronizacao realizada com sucesso!", mensagem(fim));
        assertEquals(Arrays.asList("Rua das Flores", "Avenida Brasil", "Travessa São José"),
                valores("SELECT descricao FROM saude_logradouro WHERE id IN ('1', '2', '3') ORDER BY id"));
        assertEquals(Arrays.asList("Centro", "Vila Nova"), valores("SELECT descricao FROM saude_bairro WHERE id IN ('1', '2') ORDER BY id"));
        // Each link row becomes "street-neighbourhood", and ORDER BY 1 sorts by that string. The
        // expected list means street 2 is linked to both neighbourhoods, and streets 1 and 3 to
        // one each.
        assertEquals(Arrays.asList("1-1", "2-1", "2-2", "3-2"),
                valores("SELECT id_logradouro || '-' || id_bairro FROM saude_logradouro_bairro ORDER BY 1"));
        assertEquals(Arrays.asList("agente", "maria"), valores("SELECT login FROM usuario ORDER BY id"));
    }

    @Test
    public void registrosFeitosNoAparelhoChegamAoServidor() throws Exception {
        HomeActivity home = entraComServidor();
        // The rows form one household with an animal and a family link, and two individuals, where
        // the second points to the first through id_cadastro_individual. Each individual has
        // health, socio-demographic and street sections, with child lists filled for the first
        // only. There is also a visit with a reason, three follow-ups and a vaccination. Parent
        // and child rows share text ids such as '1-cs1'.
        String[] registros = {
                "INSERT INTO saude_cadastro_domiciliar (id, numero, data_cadastro) VALUES ('1-d1', '12', '10/01/2024')",
                "INSERT INTO saude_cadastro_domiciliar_animal (id, id_cadastro_domiciliar, id_animal) VALUES ('1-a1', '1-d1', 2)",
                "INSERT INTO saude_cadastro_domiciliar_familia (id, id_cadastro_domiciliar, id_cadastro_individual, numero_prontuario_familiar) VALUES ('1-f1', '1-d1', '1-i1', 'P1')",
                "INSERT INTO saude_cadastro_individual (id, responsavel_familiar, nome_completo) VALUES ('1-i1', 1, 'Joana Silva')",
                "INSERT INTO saude_cadastro_individual (id, id_cadastro_individual, responsavel_familiar, nome_completo) VALUES ('1-i2', '1-i1', 0, 'Pedro Silva')",
                "INSERT INTO saude_cadastro_individual_condicao_saude (id, id_cadastro_individual, esta_fumante) VALUES ('1-cs1', '1-i1', 1)",
                "INSERT INTO saude_cadastro_individual_condicao_saude_doenca_cardiaca (id, id_condicao_saude, id_doenca_cardiaca) VALUES ('1-dc1', '1-cs1', 2)",
                "INSERT INTO saude_cadastro_individual_condicao_saude_doenca_respiratoria (id, id_condicao_saude, id_doenca_respiratoria) VALUES ('1-dr1', '1-cs1', 3)",
                "INSERT INTO saude_cadastro_individual_condicao_saude_doenca_renal (id, id_condicao_saude, id_doenca_renal) VALUES ('1-dn1', '1-cs1', 1)",
                "INSERT INTO saude_cadastro_individual_socio_demografico (id, id_cadastro_individual, id_cbo) VALUES ('1-sd1', '1-i1', 515105)",
                "INSERT INTO saude_cadastro_individual_socio_demografico_deficiencia (id, id_cadastro_individual_socio_demografico, id_tipo_deficiencia) VALUES ('1-td1', '1-sd1', 4)",
                "INSERT INTO saude_cadastro_individual_socio_demografico_responsavel_crianca (id, id_cadastro_individual_socio_demografico, id_responsavel_crianca) VALUES ('1-rc1', '1-sd1', 1)",
                "INSERT INTO saude_cadastro_individual_situacao_rua (id, id_cadastro_individual, situacao_rua) VALUES ('1-sr1', '1-i1', 1)",
                "INSERT INTO saude_cadastro_individual_situacao_rua_origem_alimentacao (id, id_cadastro_individual_situacao_rua, id_origem_alimentacao) VALUES ('1-oa1', '1-sr1', 2)",
                "INSERT INTO saude_cadastro_individual_situacao_rua_acesso_higiene (id, id_cadastro_individual_situacao_rua, id_acesso_higiene) VALUES ('1-ah1', '1-sr1', 3)",
                "INSERT INTO saude_cadastro_individual_condicao_saude (id, id_cadastro_individual) VALUES ('1-cs2', '1-i2')",
                "INSERT INTO saude_cadastro_individual_socio_demografico (id, id_cadastro_individual) VALUES ('1-sd2', '1-i2')",
                "INSERT INTO saude_cadastro_individual_situacao_rua (id, id_cadastro_individual) VALUES ('1-sr2', '1-i2')",
                "INSERT INTO saude_visita_domiciliar (id, id_funcionario, id_cadastro_individual, data) VALUES ('1-v1', 1, '1-i1', '11/01/2024')",
                "INSERT INTO saude_visita_domiciliar_motivo_visita (id, id_visita_domiciliar, id_motivo_visita) VALUES ('1-m1', '1-v1', 5)",
                "INSERT INTO saude_acompanhamento_diabetico (id, id_cadastro_individual, data, data_ultima_consulta, data_update, insulina) VALUES ('1-ad1', '1-i1', '12/01/2024', '01/01/2024', '12/01/2024', 1)",
                "INSERT INTO saude_acompanhamento_gestante (id, id_cadastro_individual, data, data_update, mes_gestacao) VALUES ('1-ag1', '1-i1', '12/01/2024', '12/01/2024', 5)",
                "INSERT INTO saude_acompanhamento_hipertenso (id, id_cadastro_individual, data, data_ultima_consulta, data_update, pressao_arterial_maxima) VALUES ('1-ap1', '1-i1', '12/01/2024', '01/01/2024', '12/01/2024', 140)",
                "INSERT INTO saude_vacinacao (id, id_cadastro_individual, id_vacina_dose, data, data_update, lote) VALUES ('1-vc1', '1-i2', 1, '12/01/2024', '12/01/2024', 'L-77')"};
        for (String registro : registros) {
            // Rows go straight into the database, as if a form on this device had saved them.
            EstabelecimentoRepository.getInstance(contexto).db.execSQL(registro);
        }

        // Every upload group is ticked; configurations and streets are left out.
        AlertDialog fim = sincroniza(abreSincronizacao(home), R.id.chkCadastroIndividualSincronizar,
                R.id.chkCadastroDomiciliarSincronizar, R.id.chkVisitaDomiciliarSincronizar, R.id.chkAcompanhamentoDiabetico,
                R.id.chkAcompanhamentoGestante, R.id.chkAcompanhamentoHipertenso, R.id.chkVacinacao);

        assertEquals("Sincronizacao realizada com sucesso!", mensagem(fim));
        // unico also asserts that exactly one record of that type reached the server, so
        // duplicates fail here.
        JSONObject domicilio = unico("cadastro_domiciliar");
        // Child rows travel nested in their parent's JSON, here as the "animais" and "familia"
        // arrays.
        assertEquals(2, domicilio.getJSONArray("animais").getJSONObject(0).getInt("id_animal"));
        assertEquals("P1", domicilio.getJSONArray("familia").getJSONObject(0).getString("numero_prontuario_familiar"));
        List<String> individuos = servidor.registros("cadastro_individual");
        assertEquals(2, individuos.size());
        // The server received both individuals. get(0) must be the responsible one and get(1) the
        // dependent, which is checked at the end of this block.
        JSONObject joana = new JSONObject(individuos.get(0));
        assertEquals("Joana Silva", joana.getString("nome_completo"));
        // Each section is a nested object holding its own lists, named as in the JSON rather than
        // after the local tables.
        JSONObject saude = joana.getJSONObject("condicao_saude");
        assertEquals(2, saude.getJSONArray("lista_doenca_cardiaca").getJSONObject(0).getInt("id_doenca_cardiaca"));
        assertEquals(3, saude.getJSONArray("lista_doenca_respiratoria").getJSONObject(0).getInt("id_doenca_respiratoria"));
        assertEquals(1, saude.getJSONArray("lista_doenca_renal").length());
        JSONObject socio = joana.getJSONObject("socio_demografico");
        assertEquals(4, socio.getJSONArray("lista_tipo_deficiencia").getJSONObject(0).getInt("id_tipo_deficiencia"));
        assertEquals(1, socio.getJSONArray("lista_responsavel_crianca").length());
        JSONObject rua = joana.getJSONObject("situacao_rua");
        assertEquals(2, rua.getJSONArray("origem_alimentacao").getJSONObject(0).getInt("id_origem_alimentacao"));
        assertEquals(3, rua.getJSONArray("acesso_higiene").getJSONObject(0).getInt("id_acesso_higiene"));
        assertEquals("Pedro Silva", new JSONObject(individuos.get(1)).getString("nome_completo"));
        // The visit, the follow-ups and the vaccination each arrive once, carrying the values
        // inserted above.
        assertEquals(5, unico("visita_domiciliar").getJSONArray("lista_motivo_visita").getJSONObject(0).getInt("id_motivo_visita"));
        assertEquals(1, unico("acompanhamento_diabetico").getInt("insulina"));
        assertEquals(5, unico("acompanhamento_gestante").getInt("mes_gestacao"));
        assertEquals(140, unico("acompanhamento_hipertenso").getInt("pressao_arterial_maxima"));
        assertEquals("L-77", unico("vacinacao").getString("lote"));
    }

    @Test
    public void registrosDeOutroAparelhoEDosesChegamAoAparelho() throws Exception {
        HomeActivity home = entraComServidor();
        // The second user logs in straight on the server to get a token, as a different device
        // would; no screen of this app is involved.
        String token = outroAparelho("login", "{\"login\": \"maria\", \"senha\": \"654321\"}").getString("access_token");
        // The payload uses single quotes; outroAparelho turns them into double quotes before
        // sending. The id in the path matches the record's id.
        outroAparelho(token, "cadastro_individual/9-i1", "{'id': '9-i1', 'nome_completo': 'Rita Souza', 'responsavel_familiar': 1,"
                + " 'condicao_saude': {'id': '9-cs1', 'id_cadastro_individual': '9-i1', 'lista_doenca_respiratoria': [], 'lista_doenca_renal': [],"
                + " 'lista_doenca_cardiaca': [{'id': '9-dc1', 'id_condicao_saude': '9-cs1', 'id_doenca_cardiaca': 3}]},"
                + " 'socio_demografico': {'id': '9-sd1', 'id_cadastro_individual': '9-i1', 'lista_responsavel_crianca': [],"
                + " 'lista_tipo_deficiencia': [{'id': '9-td1', 'id_cadastro_individual_socio_demografico': '9-sd1', 'id_tipo_deficiencia': 2}]},"
                + " 'situacao_rua': {'id': '9-sr1', 'id_cadastro_individual': '9-i1', 'origem_alimentacao': [],"
                + " 'acesso_higiene': [{'id': '9-ah1', 'id_cadastro_individual_situacao_rua': '9-sr1', 'id_acesso_higiene': 4}]}}");
        outroAparelho(token, "cadastro_domiciliar/9-d1", "{'id': '9-d1', 'numero': '45',"
                + " 'animais': [{'id': '9-a1', 'id_cadastro_domiciliar': '9-d1', 'id_animal': 1}],"
                + " 'familia': [{'id': '9-f1', 'id_cadastro_domiciliar': '9-d1', 'id_cadastro_individual': '9-i1', 'numero_prontuario_familiar': 'P9'}]}");
        // Server records carry year-first date-time text, unlike the day-first text of the rows
        // inserted by hand in the upload test.
        String datas = "'id_cadastro_individual': '9-i1', 'data': '2024-02-01 00:00:00', 'data_ultima_consulta': '2024-01-15 00:00:00', 'data_update': '2024-02-01 00:00:00'";
        outroAparelho(token, "acompanhamento_diabetico/9-ad1", "{'id': '9-ad1', 'dieta': 1, " + datas + "}");
        outroAparelho(token, "acompanhamento_gestante/9-ag1", "{'id': '9-ag1', 'mes_gestacao': 7, " + datas + "}");
        outroAparelho(token, "acompanhamento_hipertenso/9-ap1", "{'id': '9-ap1', 'pressao_arterial_minima': 90, " + datas + "}");
        outroAparelho(token, "vacinacao/9-vc1", "{'id': '9-vc1', 'id_vacina_dose': 2, 'lote': 'L-9', " + datas + "}");

        // The visit group is not ticked here.
        AlertDialog fim = sincroniza(abreSincronizacao(home), R.id.chkCadastroIndividualSincronizar,
                R.id.chkCadastroDomiciliarSincronizar, R.id.chkAcompanhamentoDiabetico, R.id.chkAcompanhamentoGestante,
                R.id.chkAcompanhamentoHipertenso, R.id.chkVacinacao);

        assertEquals("Sincronizacao realizada com sucesso!", mensagem(fim));
        // The device had no individual before, so the downloaded one is the only row.
        assertEquals(Arrays.asList("Rita Souza"), valores("SELECT nome_completo FROM saude_cadastro_individual"));
        // Each nested list lands in its own child table, linked by the parent id taken from the
        // JSON.
        assertEquals(Arrays.asList("3"), valores("SELECT id_doenca_cardiaca FROM saude_cadastro_individual_condicao_saude_doenca_cardiaca WHERE id_condicao_saude = '9-cs1'"));
        assertEquals(Arrays.asList("2"), valores("SELECT id_tipo_deficiencia FROM saude_cadastro_individual_socio_demografico_deficiencia WHERE id_cadastro_individual_socio_demografico = '9-sd1'"));
        assertEquals(Arrays.asList("4"), valores("SELECT id_acesso_higiene FROM saude_cadastro_individual_situacao_rua_acesso_higiene WHERE id_cadastro_individual_situacao_rua = '9-sr1'"));
        assertEquals(Arrays.asList("45"), valores("SELECT numero FROM saude_cadastro_domiciliar"));
        assertEquals(Arrays.asList("1"), valores("SELECT id_animal FROM saude_cadastro_domiciliar_animal WHERE id_cadastro_domiciliar = '9-d1'"));
        assertEquals(Arrays.asList("P9"), valores("SELECT numero_prontuario_familiar FROM saude_cadastro_domiciliar_familia WHERE id_cadastro_domiciliar = '9-d1'"));
        assertEquals(Arrays.asList("1"), valores("SELECT dieta FROM saude_acompanhamento_diabetico WHERE id = '9-ad1'"));
        assertEquals(Arrays.asList("7"), valores("SELECT mes_gestacao FROM saude_acompanhamento_gestante WHERE id = '9-ag1'"));
        assertEquals(Arrays.asList("90"), valores("SELECT pressao_arterial_minima FROM saude_acompanhamento_hipertenso WHERE id = '9-ap1'"));
        assertEquals(Arrays.asList("L-9"), valores("SELECT lote FROM saude_vacinacao WHERE id = '9-vc1'"));
        // The vaccination group also fills saude_vacina_dose_selecionada; the test pins its row
        // count.
        assertEquals(Arrays.asList("22"), valores("SELECT count(*) FROM saude_vacina_dose_selecionada"));
    }

    @Test
    public void registroQueNaoSalvaNoAparelhoNaoAvancaADataDeSincronizacao() throws Exception {
        HomeActivity home = entraComServidor();
        String token = outroAparelho("login", "{\"login\": \"maria\", \"senha\": \"654321\"}").getString("access_token");
        String datas = "'id_cadastro_individual': '9-i1', 'data': '2024-02-01 00:00:00', 'data_update': '2024-02-01 00:00:00'";
        String[] tipos = {"acompanhamento_diabetico", "acompanhamento_hipertenso"};
        for (String tipo : tipos) {
            // For each follow-up type, two records are sent: 9-x1 without data_ultima_consulta and
            // 9-x2 with it.
            outroAparelho(token, tipo + "/9-x1", "{'id': '9-x1', " + datas + "}");
            outroAparelho(token, tipo + "/9-x2", "{'id': '9-x2', 'data_ultima_consulta': '2024-01-15 00:00:00', " + datas + "}");
        }
        // an individual whose health section came without its disease lists does not save
        outroAparelho(token, "cadastro_individual/9-x1", "{'id': '9-x1', 'condicao_saude': {'id': '9-cs1', 'id_cadastro_individual': '9-x1'}}");
        // A second individual, with a name but no sections, is sent next to the failing one.
        outroAparelho(token, "cadastro_individual/9-x2", "{'id': '9-x2', 'nome_completo': 'Lia Souza'}");

        AlertDialog fim = sincroniza(abreSincronizacao(home), R.id.chkCadastroIndividualSincronizar,
                R.id.chkAcompanhamentoDiabetico, R.id.chkAcompanhamentoHipertenso);

        // One record that can't be saved turns the whole run into a failure, even though other
        // records in the same groups were valid.
        assertEquals("Sincronizacao com falha, tente novamente!", mensagem(fim));
        for (String tipo : new String[] {"acompanhamento_diabetico", "acompanhamento_hipertenso", "cadastro_individual"}) {
            // Mode 0 is MODE_PRIVATE. The data_sincronizacao_ key of each type must stay absent;
            // only absence is checked because no sync ran on this device before.
            assertFalse(tipo, contexto.getSharedPreferences("pref", 0).contains("data_sincronizacao_" + tipo));
        }
    }

    @Test
    public void secaoDeSaudeQueNaoSalvaFazOIndividuoFalhar() throws Exception {
        // The section comes with its empty lists but without its own id, which the helper leaves
        // out of the JSON.
        individuoComSecaoSemIdFalha("condicao_saude", "'lista_doenca_respiratoria': [], 'lista_doenca_renal': [], 'lista_doenca_cardiaca': []");
    }

    @Test
    public void secaoSocioDemograficaQueNaoSalvaFazOIndividuoFalhar() throws Exception {
        individuoComSecaoSemIdFalha("socio_demografico", "'lista_responsavel_crianca': [], 'lista_tipo_deficiencia': []");
    }

    private void individuoComSecaoSemIdFalha(String secao, String listas) throws Exception {
        HomeActivity home = entraComServidor();
        String token = outroAparelho("login", "{\"login\": \"maria\", \"senha\": \"654321\"}").getString("access_token");
        // The section object holds id_cadastro_individual and the lists; no 'id' key is written
        // for it.
        outroAparelho(token, "cadastro_individual/9-x3", "{'id': '9-x3', '" + secao + "': {'id_cadastro_individual': '9-x3', " + listas + "}}");

        AlertDialog fim = sincroniza(abreSincronizacao(home), R.id.chkCadastroIndividualSincronizar);

        assertEquals("Sincronizacao com falha, tente novamente!", mensagem(fim));
        // A failed individual must leave no sync date for cadastro_individual.
        assertFalse(contexto.getSharedPreferences("pref", 0).contains("data_sincronizacao_cadastro_individual"));
    }

    @Test
    public void semServidorCadaTabelaFalhaUmaVezEOFimApareceUmaVez() throws Exception {
        // No server is started in this test, unlike the others that sync.
        SincronizacaoActivity sincronizacao = abreSincronizacao(abreHomeConfigurada());
        EstabelecimentoRepository.getInstance(contexto).db.execSQL("DELETE FROM saude_estabelecimento");
        AlertDialog fim = sincroniza(sincronizacao, R.id.chkConfiguracoesSincronizar, R.id.chkLogradouroSincronizar);
        // Waiting for sincronizouUsuario and then calling ocioso lets queued work run, so a second
        // end dialog, if any, is shown before dialogs are counted.
        espera(() -> sincronizacao.sincronizouUsuario == 2);
        ocioso();

        assertEquals("Sincronizacao com falha, tente novamente!", mensagem(fim));
        // The label text and the counters are pinned separately: each label ends with its figures
        // while both counters equal 3.
        assertTrue(texto(sincronizacao, R.id.chkConfiguracoesSincronizar).endsWith(": 6/6"));
        assertTrue(texto(sincronizacao, R.id.chkLogradouroSincronizar).endsWith(": 3/3"));
        assertEquals(3, sincronizacao.sincronizouConfiguracoes);
        assertEquals(3, sincronizacao.sincronizouLogradouro);
        // The CNES stays 0 because configurations did not arrive.
        assertEquals(0, Sessao.getCodigoCnes());
        int finais = 0;
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
            // The && is evaluated left to right, so mensagem only runs on AlertDialogs, which have
            // a message view. The count must come to exactly one end dialog, however many tables
            // failed.
            finais += dialogo instanceof AlertDialog && mensagem(fim).equals(mensagem(dialogo)) ? 1 : 0;
        }
        assertEquals(1, finais);
    }

    @Test
    public void falhaDeUmGrupoRestauraOBackupFeitoAntes() throws Exception {
        servidor = ServidorApi.iniciar();
        SincronizacaoActivity sincronizacao = abreSincronizacao(abreHomeConfigurada());
        // a configurações table that can't be saved here, and a diabetic follow-up that the
        // stand-in refuses (the stored token is an old one), each fail their group
        EstabelecimentoRepository.getInstance(contexto).db.execSQL("DROP TABLE saude_numero_serie_dispositivo");
        EstabelecimentoRepository.getInstance(contexto).db.execSQL("INSERT INTO saude_acompanhamento_diabetico (id, id_cadastro_individual, data, data_ultima_consulta, data_update)"
                + " VALUES ('1-ad1', '1-i1', '12/01/2024', '01/01/2024', '12/01/2024')");
        // The snapshot of the database file is taken after the changes above and before the sync
        // starts, for a byte-by-byte comparison.
        byte[] antes = Files.readAllBytes(Paths.get(DB.DB_PATH, "acs.db"));
        AlertDialog fim = sincroniza(sincronizacao, R.id.chkConfiguracoesSincronizar, R.id.chkCadastroIndividualSincronizar,
                R.id.chkAcompanhamentoDiabetico);

        assertEquals("Sincronizacao com falha, tente novamente!", mensagem(fim));
        assertTrue(texto(sincronizacao, R.id.chkConfiguracoesSincronizar).endsWith(": 6/6"));
        assertEquals(3, sincronizacao.sincronizouConfiguracoes);
        assertEquals(3, sincronizacao.sincronizouAcompanhamentoDiabetico);
        // The backup under external storage holds the pre-sync bytes. After the failure, the
        // database file is back to those same bytes, so anything the sync saved is undone as well.
        File backup = new File(Environment.getExternalStorageDirectory(), "acsmobile/backup/" + Backup.FILE_NAME);
        assertArrayEquals(antes, Files.readAllBytes(backup.toPath()));
        assertArrayEquals(antes, Files.readAllBytes(Paths.get(DB.DB_PATH, "acs.db")));
        // Only the employee set up by abreHomeConfigurada remains; none from the server's
        // configurations is kept.
        assertEquals(Arrays.asList("Ana Agente"), valores("SELECT nome FROM saude_funcionario"));
    }

    @Test
    public void voltarPerguntaESimSai() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        // Position 7 opens synchronization; segue keeps its controller so the screen can be
        // recreated below.
        tocaIcone(home, 7);
        ActivityController<?> tela = segue(home);
        // Back does not leave at once: a question is asked first.
        tela.get().onBackPressed();
        ocioso();
        // turning the device rebuilds the screen and its open question
        tela.recreate();
        ocioso();
        // After recreate, the controller holds a new activity instance, so the reference is read
        // again here.
        SincronizacaoActivity sincronizacao = (SincronizacaoActivity) tela.get();
        AlertDialog pergunta = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rebuilt screen shows the question again.
        assertTrue(textos(pergunta.getWindow().getDecorView()).contains("Deseja sair?"));
        assertFalse(sincronizacao.isFinishing());
        // Yes finishes the screen.
        aperta(pergunta, DialogInterface.BUTTON_POSITIVE);
        assertTrue(sincronizacao.isFinishing());
    }

    @Test
    public void sairDuranteASincronizacaoNaoIniciaOsGruposSeguintes() throws Exception {
        servidor = ServidorApi.iniciar();
        SincronizacaoActivity sincronizacao = abreSincronizacao(abreHomeConfigurada());
        // inicia does not wait for the end, so back is pressed while the first group is still
        // running.
        inicia(sincronizacao, R.id.chkConfiguracoesSincronizar, R.id.chkAcompanhamentoDiabetico);
        sincronizacao.onBackPressed();
        ocioso();
        // Yes is pressed on the exit question.
        aperta((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The checks run only after the configuracoes flag turns true.
        espera(() -> sincronizacao.configuracoes);
        ocioso();

        assertTrue(sincronizacao.isFinishing());
        // The diabetic group, next in line, never started, so its counter is still 0.
        assertEquals(0, sincronizacao.sincronizouAcompanhamentoDiabetico);
        // No dialog is left showing after the exit.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Logs in for real, so preferences and Sessao hold a token issued by this server. The backup
     * test instead relies on the older token kept by abreHomeConfigurada being refused.
     */
    private HomeActivity entraComServidor() throws Exception {
        servidor = ServidorApi.iniciar();
        Activity login = proxima(iniciaApp());
        entra(login, "agente", "123456");
        espera(login::isFinishing);
        return (HomeActivity) proxima(login);
    }

    /** Another device of the same client: logs in (token null) or sends a record to the stand-in. */
    private static JSONObject outroAparelho(String token, String caminho, String json) throws Exception {
        HttpURLConnection conexao = (HttpURLConnection) new URL("https://api.service-host.example/v1/" + caminho).openConnection();
        // A null token means a login, sent as POST; any other value sends a record with PUT and a
        // bearer header.
        conexao.setRequestMethod(token == null ? "POST" : "PUT");
        conexao.setDoOutput(true);
        if (token != null) {
            conexao.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream saida = conexao.getOutputStream()) {
            // Every single quote is swapped for a double quote, including any inside a value, so
            // payloads must not contain apostrophes.
            saida.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, conexao.getResponseCode());
        try (InputStream entrada = conexao.getInputStream()) {
            // The answer must be a JSON object; the login answer carries access_token.
            return new JSONObject(new String(entrada.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject outroAparelho(String caminho, String json) throws Exception {
        return outroAparelho(null, caminho, json);
    }

    private JSONObject unico(String tipo) throws Exception {
        List<String> registros = servidor.registros(tipo);
        // The type name is the assertion message, so a failure names the record type.
        assertEquals(tipo, 1, registros.size());
        return new JSONObject(registros.get(0));
    }

    private SincronizacaoActivity abreSincronizacao(HomeActivity home) throws Exception {
        // Position 7 on the home is synchronization.
        tocaIcone(home, 7);
        return (SincronizacaoActivity) proxima(home);
    }

    /** Ticks only the given groups, presses start and waits for the end dialog. */
    private AlertDialog sincroniza(SincronizacaoActivity sincronizacao, int... grupos) throws Exception {
        inicia(sincronizacao, grupos);
        // Only a showing AlertDialog ends the wait; a dialog of another type, or one already
        // dismissed, keeps it waiting.
        espera(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Ticks only the given groups and presses start. */
    private void inicia(SincronizacaoActivity sincronizacao, int... grupos) {
        for (int grupo : GRUPOS) {
            boolean marcado = false;
            for (int g : grupos) {
                // marcado ends true when grupo appears anywhere in grupos; repeated ids change
                // nothing.
                marcado |= g == grupo;
            }
            CheckBox caixa = vista(sincronizacao, grupo);
            // The box is clicked only when its state differs, so its listener runs just as for a
            // user tap, and boxes already right are left alone.
            if (caixa.isChecked() != marcado) {
                caixa.performClick();
            }
        }
        vista(sincronizacao, R.id.btnStartSincronizacao).performClick();
    }

    private static String mensagem(Dialog dialogo) {
        // Reads the standard message view; a dialog without one makes this throw.
        return ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
    }

    private List<String> valores(String sql) {
        List<String> lista = new ArrayList<>();
        // The cursor is closed by try-with-resources. Every value is read as a string, so counts
        // and codes come back as text, such as "22".
        try (Cursor cursor = EstabelecimentoRepository.getInstance(contexto).db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                lista.add(cursor.getString(0));
            }
        }
        return lista;
    }
}

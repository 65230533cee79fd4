/*
 * Robolectric tests that walk the three follow-up screens as a user would. Each test first seeds,
 * through homeComPessoas, three people with their health flags and follow-ups of each kind, then
 * taps a home tile, searches or picks a person, and drives the list, the row dialog and the form;
 * the screen actions it calls (vista, toca, proxima, busca, espera and the rest) are inherited
 * from TesteBase. Results are checked twice, in the rows the list shows and in what the
 * repositories read back, so a save has to reach both the database and the refreshed list.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;
import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.repository.AcompanhamentoDiabeticoRepository;
import br.com.nordatix.acsmobile.repository.AcompanhamentoGestanteRepository;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Follow-ups of pregnant women (tile 3), hypertensive (tile 4) and diabetic people (tile 5): find
 * the person, record a follow-up, view and edit one, all through the screens.
 */
public class AcompanhamentoTest extends TesteBase {

    /**
     * Ids have the CNES-UUID shape of ModelCadastro records, with the same prefix
     * registraAcompanhamentoDeGestante expects on a newly saved follow-up id.
     */
    private static final String MARIA = "2345678-maria";
    private static final String JOANA = "2345678-joana";
    private static final String PEDRO = "2345678-pedro";

    // ---------------------------------------------------------------- gestante (tile 3)

    @Test
    public void encontraGestanteEListaSeusAcompanhamentos() throws Exception {
        // Only people whose health condition has estaGestante 1 are listed, so Pedro, seeded with
        // 0, is absent.
        Activity pessoas = abreTile(3);
        ListView lista = vista(pessoas, R.id.lista_gestantes);
        assertEquals(Arrays.asList("Maria Souza", "Joana Lima"), linhas(lista, R.id.txt_nome_completo));
        // The upper-case query still finds "Joana Lima", so the search does not depend on letter
        // case.
        busca(pessoas, "JOANA");
        // The filter is not applied at once, so the test waits until the count drops to 1 before
        // reading rows.
        espera(() -> lista.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Joana Lima"), linhas(lista, R.id.txt_nome_completo));
        toca(lista, 0);
        Activity acompanhamentos = proxima(pessoas);
        // Only Joana's two seeded follow-ups, g-local on 05/02 and g-baixado on 05/03, appear;
        // Maria's g-maria belongs to another person.
        assertEquals(Arrays.asList("05/02/2024", "05/03/2024"),
                linhas(vista(acompanhamentos, R.id.lista_gestante_individual), R.id.txt_data));
    }

    @Test
    public void registraAcompanhamentoDeGestante() throws Exception {
        // Joana starts with two follow-ups, which the count checks below rely on.
        ActivityController<?> lista = abreAcompanhamentos(3, R.id.lista_gestantes, "Joana Lima");
        vista(lista.get(), R.id.cadastrar).performClick();
        Activity form = proxima(lista.get());
        escreve(form, R.id.et_data_ultima_regra_acompanhamento_gestante, "10/01/2024");
        escreve(form, R.id.et_provavel_parto_acompanhamento_gestante, "17/10/2024");
        escreve(form, R.id.et_data_vacina1_acompanhamento_gestante, "15/02/2024");
        escreve(form, R.id.et_data_consulta_pre_natal_acompanhamento_gestante, "20/02/2024");
        vista(form, R.id.rb_estado_nutricional_desnutrida).performClick();
        vista(form, R.id.rb_resultado_gestacao_nv).performClick();
        // Picking the NV result reveals the field for the date of that result, which is then
        // filled.
        assertTrue(vista(form, R.id.et_data_gestacao_acompanhamento_gestante).isShown());
        escreve(form, R.id.et_data_gestacao_acompanhamento_gestante, "17/10/2024");
        vista(form, R.id.cb_sangramento_acompanhamento_gestante).performClick();
        vista(form, R.id.cb_pressao_alta_acompanhamento_gestante).performClick();
        escreve(form, R.id.et_observacao_acompanhamento_gestante, "Encaminhada ao pré-natal");

        // month of pregnancy left empty: the save stops at validate
        vista(form, R.id.btn_salvar_acompanhamento_gestante).performClick();
        // Both an empty and a too-large month keep the form open with the same error, and the
        // count staying at 2 proves nothing was written.
        assertEquals("Informe um número entre 1 e 9", erro(form, R.id.et_mes_gestacao_acompanhamento_gestante));
        assertFalse(form.isFinishing());
        assertEquals(2, gestante().getAllByIdCadastroIndividual(JOANA).size());

        // a month above 9 is refused the same way
        escreve(form, R.id.et_mes_gestacao_acompanhamento_gestante, "12");
        vista(form, R.id.btn_salvar_acompanhamento_gestante).performClick();
        assertEquals("Informe um número entre 1 e 9", erro(form, R.id.et_mes_gestacao_acompanhamento_gestante));
        assertFalse(form.isFinishing());
        assertEquals(2, gestante().getAllByIdCadastroIndividual(JOANA).size());

        escreve(form, R.id.et_mes_gestacao_acompanhamento_gestante, "5");
        vista(form, R.id.btn_salvar_acompanhamento_gestante).performClick();
        assertTrue(form.isFinishing());
        // Resuming the list lets it reload, so the new row shows without reopening the screen.
        volta(lista);
        // The new row carries the day of the save, not any typed date, and comes after the two
        // seeded rows.
        assertEquals(Arrays.asList("05/02/2024", "05/03/2024", Util.formataData(new Date())),
                linhas(vista(lista.get(), R.id.lista_gestante_individual), R.id.txt_data));

        // get(2) relies on the repository returning Joana's rows in the same order as the list,
        // with the new one last.
        AcompanhamentoGestante salvo = (AcompanhamentoGestante) gestante().getAllByIdCadastroIndividual(JOANA).get(2);
        assertTrue(salvo.getId().startsWith("2345678-"));
        // No employee is typed in the form, so 1 has to come from the session of the configured
        // user.
        assertEquals(1, salvo.getIdFuncionario());
        assertEquals("10/01/2024", Util.formataData(salvo.getDataUltimaRegra()));
        assertEquals("17/10/2024", Util.formataData(salvo.getDataProvavelParto()));
        assertEquals("15/02/2024", Util.formataData(salvo.getDataVacina1()));
        // The second vaccine date was left blank, and a blank date is stored as null.
        assertNull(salvo.getDataVacina2());
        assertEquals("20/02/2024", Util.formataData(salvo.getDataConsultaPreNatal()));
        assertEquals(5, salvo.getMesGestacao());
        // The desnutrida radio button is stored as "D" and the NV button as "NV".
        assertEquals("D", salvo.getEstadoNutricional());
        assertEquals("NV", salvo.getResultadoGestacaoAtual());
        assertEquals("17/10/2024", Util.formataData(salvo.getDataResultadoGestacaoAtual()));
        // The two ticked boxes are stored as 1; the untouched edema box stays 0.
        assertEquals(1, salvo.getSangramento());
        assertEquals(1, salvo.getHipertensao());
        assertEquals(0, salvo.getEdema());
        assertEquals("Encaminhada ao pré-natal", salvo.getObservacao());
    }

    @Test
    public void visualizaEAlteraAcompanhamentoDeGestante() throws Exception {
        ActivityController<?> lista = abreAcompanhamentos(3, R.id.lista_gestantes, "Joana Lima");
        ListView linhas = vista(lista.get(), R.id.lista_gestante_individual);

        // Row 0 is g-local, a follow-up recorded here, so a tap shows a dialog; the neutral button
        // opens it for viewing only.
        Activity form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("3", texto(form, R.id.et_mes_gestacao_acompanhamento_gestante));
        assertEquals("Primeira consulta", texto(form, R.id.et_observacao_acompanhamento_gestante));
        assertTrue(((CompoundButton) vista(form, R.id.rb_estado_nutricional_desnutrida)).isChecked());
        assertTrue(((CompoundButton) vista(form, R.id.cb_edema_acompanhamento_gestante)).isChecked());
        // In view mode the fields are disabled and the save button is hidden.
        assertFalse(vista(form, R.id.et_mes_gestacao_acompanhamento_gestante).isEnabled());
        assertFalse(vista(form, R.id.btn_salvar_acompanhamento_gestante).isShown());
        form.onBackPressed();
        assertTrue(form.isFinishing());

        // a downloaded follow-up (atualizado 0, no observation) opens read-only at once
        form = tocaEAbre(lista, linhas, 1);
        // Row 1 is g-baixado, seeded with month 6, opened by tocaEAbre without a dialog.
        assertEquals("6", texto(form, R.id.et_mes_gestacao_acompanhamento_gestante));
        assertFalse(vista(form, R.id.btn_salvar_acompanhamento_gestante).isShown());
        form.onBackPressed();

        // The positive button opens the same record for editing.
        form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_POSITIVE);
        escreve(form, R.id.et_mes_gestacao_acompanhamento_gestante, "4");
        vista(form, R.id.cb_edema_acompanhamento_gestante).performClick();
        vista(form, R.id.btn_salvar_acompanhamento_gestante).performClick();
        assertTrue(form.isFinishing());
        // g-local is updated in place: the count stays 2, its date is kept, the untouched
        // nutritional state stays "D", and one click turns edema from 1 to 0.
        AcompanhamentoGestante alterado = (AcompanhamentoGestante) gestante().getById("g-local");
        assertEquals(4, alterado.getMesGestacao());
        assertEquals(0, alterado.getEdema());
        assertEquals("D", alterado.getEstadoNutricional());
        assertEquals("05/02/2024", Util.formataData(alterado.getData()));
        assertEquals(2, gestante().getAllByIdCadastroIndividual(JOANA).size());
    }

    // ---------------------------------------------------------------- hipertenso (tile 4)

    @Test
    public void encontraHipertensoEListaSeusAcompanhamentos() throws Exception {
        // Maria and Pedro are the two people flagged hypertensive; the lower-case "pedro" narrows
        // the list to him.
        Activity pessoas = abreTile(4);
        ListView lista = vista(pessoas, R.id.lista_hipertensos);
        assertEquals(Arrays.asList("Maria Souza", "Pedro Alves"), linhas(lista, R.id.txt_nome_completo));
        busca(pessoas, "pedro");
        espera(() -> lista.getAdapter().getCount() == 1);
        toca(lista, 0);
        Activity acompanhamentos = proxima(pessoas);
        assertEquals(Arrays.asList("05/02/2024", "05/03/2024"),
                linhas(vista(acompanhamentos, R.id.lista_hipertenso_individual), R.id.txt_data));
    }

    @Test
    public void buscaSemHipertensosNaoFechaOApp() throws Exception {
        // abreHomeConfigurada is used without homeComPessoas, so no one is seeded and the list
        // starts empty.
        HomeActivity home = abreHomeConfigurada();
        tocaIcone(home, 4);
        Activity pessoas = proxima(home);
        assertEquals(0, ((ListView) vista(pessoas, R.id.lista_hipertensos)).getCount());
        busca(pessoas, "maria");
        // ocioso lets pending work run, so a search that failed on the empty list would have done
        // so before the check.
        ocioso();
        assertFalse(pessoas.isFinishing());
    }

    @Test
    public void registraAcompanhamentoDeHipertenso() throws Exception {
        ActivityController<?> lista = abreAcompanhamentos(4, R.id.lista_hipertensos, "Pedro Alves");
        vista(lista.get(), R.id.cadastrar).performClick();
        Activity form = proxima(lista.get());
        escreve(form, R.id.et_data_ultima_consulta_acompanhamento_hipertenso, "12/04/2024");
        escreve(form, R.id.et_pressao_minima_acompanhamento_hipertenso, "90");
        vista(form, R.id.cb_medicacao_acompanhamento_hipertenso).performClick();
        escreve(form, R.id.et_observacao_acompanhamento_hipertenso, "Pressão alta");

        // maximum pressure left empty: the save stops at Util.required
        vista(form, R.id.btn_salvar_acompanhamento_hipertenso).performClick();
        assertEquals("Campo obrigatório!", erro(form, R.id.et_pressao_maxima_acompanhamento_hipertenso));
        // Util.required only sets the field's error, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(2, hipertenso().getAllByIdCadastroIndividual(PEDRO).size());

        escreve(form, R.id.et_pressao_maxima_acompanhamento_hipertenso, "150");
        vista(form, R.id.btn_salvar_acompanhamento_hipertenso).performClick();
        assertTrue(form.isFinishing());
        volta(lista);
        // After the save and the resume the list holds Pedro's two seeded rows plus the new one.
        assertEquals(3, ((ListView) vista(lista.get(), R.id.lista_hipertenso_individual)).getCount());

        AcompanhamentoHipertenso salvo = (AcompanhamentoHipertenso) hipertenso().getAllByIdCadastroIndividual(PEDRO).get(2);
        assertEquals(1, salvo.getIdFuncionario());
        assertEquals("12/04/2024", Util.formataData(salvo.getDataUltimaConsulta()));
        // The typed texts "150" and "90" are stored as the numbers 150 and 90.
        assertEquals(150, salvo.getPressaoArterialMaxima());
        assertEquals(90, salvo.getPressaoArterialMinima());
        assertEquals(1, salvo.getMedicacao());
        // The diet box was never ticked, so it is stored as 0.
        assertEquals(0, salvo.getDieta());
        assertEquals("Pressão alta", salvo.getObservacao());
    }

    @Test
    public void visualizaEAlteraAcompanhamentoDeHipertenso() throws Exception {
        ActivityController<?> lista = abreAcompanhamentos(4, R.id.lista_hipertensos, "Pedro Alves");
        ListView linhas = vista(lista.get(), R.id.lista_hipertenso_individual);

        Activity form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_NEUTRAL);
        // Row 0 is h-local, seeded with 140 as maximum pressure and a consultation on 01/02/2024.
        assertEquals("140", texto(form, R.id.et_pressao_maxima_acompanhamento_hipertenso));
        assertEquals("01/02/2024", texto(form, R.id.et_data_ultima_consulta_acompanhamento_hipertenso));
        assertFalse(vista(form, R.id.et_pressao_maxima_acompanhamento_hipertenso).isEnabled());
        assertFalse(vista(form, R.id.btn_salvar_acompanhamento_hipertenso).isShown());
        form.onBackPressed();
        assertTrue(form.isFinishing());

        form = tocaEAbre(lista, linhas, 1);
        // Row 1 is h-baixado, seeded with 160, and opens without a dialog.
        assertEquals("160", texto(form, R.id.et_pressao_maxima_acompanhamento_hipertenso));
        form.onBackPressed();

        form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_POSITIVE);
        escreve(form, R.id.et_pressao_maxima_acompanhamento_hipertenso, "130");
        vista(form, R.id.btn_salvar_acompanhamento_hipertenso).performClick();
        assertTrue(form.isFinishing());
        // Only the maximum changes to 130: the minimum keeps its seeded 90 and no row is added.
        AcompanhamentoHipertenso alterado = (AcompanhamentoHipertenso) hipertenso().getById("h-local");
        assertEquals(130, alterado.getPressaoArterialMaxima());
        assertEquals(90, alterado.getPressaoArterialMinima());
        assertEquals(2, hipertenso().getAllByIdCadastroIndividual(PEDRO).size());
    }

    // ---------------------------------------------------------------- diabético (tile 5)

    @Test
    public void encontraDiabeticoEListaSeusAcompanhamentos() throws Exception {
        Activity pessoas = abreTile(5);
        ListView lista = vista(pessoas, R.id.lista_diabeticos);
        // Joana and Pedro are flagged diabetic, and Pedro is then found by his SUS card number, so
        // the search also matches that number.
        assertEquals(Arrays.asList("Joana Lima", "Pedro Alves"), linhas(lista, R.id.txt_nome_completo));
        busca(pessoas, "700000000000033");
        espera(() -> lista.getAdapter().getCount() == 1);
        toca(lista, 0);
        Activity acompanhamentos = proxima(pessoas);
        assertEquals(Arrays.asList("05/02/2024", "05/03/2024"),
                linhas(vista(acompanhamentos, R.id.lista_diabeticos_individual), R.id.txt_data));
    }

    @Test
    public void registraAcompanhamentoDeDiabetico() throws Exception {
        ActivityController<?> lista = abreAcompanhamentos(5, R.id.lista_diabeticos, "Pedro Alves");
        vista(lista.get(), R.id.cadastrar).performClick();
        Activity form = proxima(lista.get());
        vista(form, R.id.cb_insulina_acompanhamento_diabetico).performClick();
        vista(form, R.id.cb_dieta_acompanhamento_diabetico).performClick();
        escreve(form, R.id.et_observacao_acompanhamento_diabetico, "Glicemia alta");

        // date of the last appointment left empty: the save stops at Util.required
        vista(form, R.id.btn_salvar_acompanhamento_diabetico).performClick();
        // The form has no default for the last consultation date, so it must be typed before
        // saving.
        assertEquals("Campo obrigatório!", erro(form, R.id.et_data_ultima_consulta_acompanhamento_diabetico));
        assertFalse(form.isFinishing());
        assertEquals(2, diabetico().getAllByIdCadastroIndividual(PEDRO).size());

        escreve(form, R.id.et_data_ultima_consulta_acompanhamento_diabetico, "22/04/2024");
        vista(form, R.id.btn_salvar_acompanhamento_diabetico).performClick();
        assertTrue(form.isFinishing());
        volta(lista);
        assertEquals(3, ((ListView) vista(lista.get(), R.id.lista_diabeticos_individual)).getCount());

        AcompanhamentoDiabetico salvo = (AcompanhamentoDiabetico) diabetico().getAllByIdCadastroIndividual(PEDRO).get(2);
        assertEquals(1, salvo.getIdFuncionario());
        assertEquals("22/04/2024", Util.formataData(salvo.getDataUltimaConsulta()));
        assertEquals(1, salvo.getInsulina());
        assertEquals(1, salvo.getDieta());
        // Insulin and diet were ticked, the oral hypoglycaemic box was not, so only it is stored
        // as 0.
        assertEquals(0, salvo.getHipoglicemianteOral());
        assertEquals("Glicemia alta", salvo.getObservacao());
    }

    @Test
    public void visualizaEAlteraAcompanhamentoDeDiabetico() throws Exception {
        ActivityController<?> lista = abreAcompanhamentos(5, R.id.lista_diabeticos, "Pedro Alves");
        ListView linhas = vista(lista.get(), R.id.lista_diabeticos_individual);

        // Row 0 is d-local, opened read-only through the dialog's neutral button.
        Activity form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Primeira consulta", texto(form, R.id.et_observacao_acompanhamento_diabetico));
        assertTrue(((CompoundButton) vista(form, R.id.cb_insulina_acompanhamento_diabetico)).isChecked());
        assertFalse(vista(form, R.id.cb_insulina_acompanhamento_diabetico).isEnabled());
        assertFalse(vista(form, R.id.btn_salvar_acompanhamento_diabetico).isShown());
        form.onBackPressed();
        assertTrue(form.isFinishing());

        form = tocaEAbre(lista, linhas, 1);
        // Row 1 is d-baixado, whose consultation date was seeded as 05/03/2024.
        assertEquals("05/03/2024", texto(form, R.id.et_data_ultima_consulta_acompanhamento_diabetico));
        form.onBackPressed();

        form = escolhe(lista, linhas, 0, DialogInterface.BUTTON_POSITIVE);
        vista(form, R.id.cb_exercicio_fisico_acompanhamento_diabetico).performClick();
        escreve(form, R.id.et_observacao_acompanhamento_diabetico, "Caminha todo dia");
        vista(form, R.id.btn_salvar_acompanhamento_diabetico).performClick();
        assertTrue(form.isFinishing());
        // Still two rows after the edit, so the update did not add a record.
        List<?> registros = diabetico().getAllByIdCadastroIndividual(PEDRO);
        assertEquals(2, registros.size());
        // d-local is found by id with a stream, so the check does not depend on the order the
        // repository returns.
        AcompanhamentoDiabetico alterado = (AcompanhamentoDiabetico) registros.stream()
                .filter(r -> ((AcompanhamentoDiabetico) r).getId().equals("d-local")).findFirst().get();
        assertEquals(1, alterado.getExercicioFisico());
        assertEquals(1, alterado.getInsulina());
        // The typed observation replaces "Primeira consulta", while insulin keeps its seeded
        // value.
        assertEquals("Caminha todo dia", alterado.getObservacao());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Home of the configured user, with what a sync would have brought: Maria (pregnant,
     * hypertensive), Joana (pregnant, diabetic), Pedro (hypertensive, diabetic), and for each
     * list's second person a follow-up recorded here (atualizado 1) and a downloaded one
     * (atualizado 0, no observation); the first person has one of her own.
     */
    private HomeActivity homeComPessoas() throws Exception {
        // The rows are written after the home has opened, and the lists read them when a tile
        // opens them later.
        HomeActivity home = abreHomeConfigurada();
        // The last three numbers are the pregnant, hypertensive and diabetic flags, giving each
        // list exactly two people.
        pessoa(MARIA, "Maria Souza", "700000000000011", 1, 1, 0);
        pessoa(JOANA, "Joana Lima", "700000000000022", 1, 0, 1);
        pessoa(PEDRO, "Pedro Alves", "700000000000033", 0, 1, 1);
        // The dates are parsed in the same dd/MM/yyyy form the screens show, so list texts compare
        // exactly.
        Date fev = Util.stringToDate("05/02/2024");
        Date mar = Util.stringToDate("05/03/2024");
        gestante().insertOrUpdate(gestacao("g-local", JOANA, fev, 3, "Primeira consulta", 1));
        gestante().insertOrUpdate(gestacao("g-baixado", JOANA, mar, 6, null, 0));
        // Maria's own follow-up has an empty observation and atualizado 1, and it must not show in
        // Joana's list.
        gestante().insertOrUpdate(gestacao("g-maria", MARIA, fev, 2, "", 1));
        Date consulta = Util.stringToDate("01/02/2024");
        // The pairs 140/90 and 160/100 are what the tests read back as maximum and minimum
        // pressure for h-local and h-baixado.
        hipertenso().insertOrUpdate(new AcompanhamentoHipertenso("h-local", 1, PEDRO, fev, consulta, 0, 1, 1, 0, 140, 90, "Primeira consulta", 1, fev, 1));
        hipertenso().insertOrUpdate(new AcompanhamentoHipertenso("h-baixado", 1, PEDRO, mar, mar, 0, 0, 1, 0, 160, 100, null, 0, mar, 1));
        hipertenso().insertOrUpdate(new AcompanhamentoHipertenso("h-maria", 1, MARIA, fev, fev, 0, 0, 0, 0, 120, 80, "", 1, fev, 1));
        diabetico().insertOrUpdate(new AcompanhamentoDiabetico("d-local", 1, PEDRO, fev, 0, 0, 1, 0, consulta, "Primeira consulta", 1, fev, 1));
        diabetico().insertOrUpdate(new AcompanhamentoDiabetico("d-baixado", 1, PEDRO, mar, 1, 0, 0, 1, mar, null, 0, mar, 1));
        diabetico().insertOrUpdate(new AcompanhamentoDiabetico("d-joana", 1, JOANA, fev, 0, 0, 0, 0, fev, "", 1, fev, 1));
        return home;
    }

    /**
     * Writes an individual with a SUS card number and a health-condition row linked by id; the
     * lists pick people by the flags of that second row.
     */
    private void pessoa(String id, String nome, String cns, int gestante, int hipertenso, int diabetico) throws Exception {
        CadastroIndividual individuo = new CadastroIndividual(id, nome);
        individuo.setNumeroCartaoSus(cns);
        CadastroIndividualRepository.getInstance(contexto).insertOrUpdate(individuo);
        CadastroIndividualCondicaoSaude condicao = new CadastroIndividualCondicaoSaude();
        condicao.setId("cs-" + id);
        condicao.setIdCadastroIndividual(id);
        condicao.setEstaGestante(gestante);
        condicao.setHipertencaoArterial(hipertenso);
        condicao.setDiabetes(diabetico);
        CadastroIndividualCondicaoSaudeRepository.getInstance(contexto).insertOrUpdate(condicao);
    }

    /**
     * Builds a pregnancy follow-up whose update date equals its date; every seed is nutritional
     * state "D" with edema 1, which the view test checks on g-local.
     */
    private static AcompanhamentoGestante gestacao(String id, String individuo, Date data, int mes, String observacao, int atualizado) {
        AcompanhamentoGestante acompanhamento = new AcompanhamentoGestante();
        acompanhamento.setId(id);
        acompanhamento.setIdFuncionario(1);
        acompanhamento.setIdCadastroIndividual(individuo);
        acompanhamento.setData(data);
        acompanhamento.setDataUpdate(data);
        acompanhamento.setMesGestacao(mes);
        acompanhamento.setEstadoNutricional("D");
        acompanhamento.setEdema(1);
        acompanhamento.setObservacao(observacao);
        acompanhamento.setAtualizado(atualizado);
        acompanhamento.setStatusRegistro(1);
        return acompanhamento;
    }

    private AcompanhamentoGestanteRepository gestante() {
        return AcompanhamentoGestanteRepository.getInstance(contexto);
    }

    private AcompanhamentoHipertensoRepository hipertenso() {
        return AcompanhamentoHipertensoRepository.getInstance(contexto);
    }

    private AcompanhamentoDiabeticoRepository diabetico() {
        return AcompanhamentoDiabeticoRepository.getInstance(contexto);
    }

    /** Taps the home tile and returns the list of people it opens. */
    private Activity abreTile(int posicao) throws Exception {
        // Each call opens and seeds a new home, so tests share no screen state.
        HomeActivity home = homeComPessoas();
        tocaIcone(home, posicao);
        return proxima(home);
    }

    /** Taps the tile, then the named person: her follow-up list, kept so it can be resumed. */
    private ActivityController<?> abreAcompanhamentos(int tile, int idLista, String nome) throws Exception {
        Activity pessoas = abreTile(tile);
        ListView lista = vista(pessoas, idLista);
        // The person is found by her name in the list; a name that is not listed gives index -1.
        toca(lista, linhas(lista, R.id.txt_nome_completo).indexOf(nome));
        // The list is returned as a controller so volta can pause and resume it later.
        return segue(pessoas);
    }

    /** The form closed: the list comes back to the front, as the system would bring it. */
    private void volta(ActivityController<?> lista) {
        // Pausing and resuming runs the list's resume step, and ocioso lets any reload finish
        // before rows are read.
        lista.pause().resume();
        ocioso();
    }

    /** Taps a follow-up row and presses a button of the dialog it shows; returns the form. */
    private Activity escolhe(ActivityController<?> lista, ListView linhas, int posicao, int botao) throws Exception {
        toca(linhas, posicao);
        // Robolectric's ShadowDialog gives the dialog the tap opened, which must be showing before
        // a button is pressed.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        aperta(dialogo, botao);
        return proxima(lista.get());
    }

    /**
     * Downloaded rows open the form straight away, with no dialog to answer.
     */
    private Activity tocaEAbre(ActivityController<?> lista, ListView linhas, int posicao) throws Exception {
        toca(linhas, posicao);
        return proxima(lista.get());
    }

    /**
     * Each row view is built through the adapter with no recycled view, so the texts can be read
     * without the ListView laying out its children.
     */
    private static List<String> linhas(ListView lista, int idTexto) {
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            linhas.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(idTexto)).getText().toString());
        }
        return linhas;
    }

    /**
     * The text is set directly rather than typed key by key; listeners on the field still see the
     * change.
     */
    private void escreve(Activity tela, int id, String texto) {
        ((TextView) vista(tela, id)).setText(texto);
    }

    /**
     * Gives null when the field shows no error, otherwise the error text.
     */
    private String erro(Activity tela, int id) {
        CharSequence erro = ((TextView) vista(tela, id)).getError();
        return erro == null ? null : erro.toString();
    }
}

/*
 * Robolectric tests that drive the individual registration screens the way a user reaches them:
 * from the home grid, through the list and its search, into the four-tab form. They then check
 * what the app's repositories hold. Each test seeds people with semeia, which writes a main record
 * and three section records with child lists. It then opens a screen through abreLista or
 * abreFormulario and acts on the form field through small helpers. Results are read back through
 * the same repositories and compared as space-joined strings built by junta and ids.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualCondicaoSaudeFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualIdentificacaoFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSituacaoRuaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSocioDemograficoFragment;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRua;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemografico;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoDeficienciaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoRepository;
import br.com.nordatix.acsmobile.utils.TagForm;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The unqualified helpers used here (vista, ocioso, proxima, escolhe with an activity, busca,
 * tocaIcone, aperta, primeira, toca on a list) and the contexto field are inherited, since no
 * static import supplies them.
 */
public class CadastroIndividualTest extends TesteBase {

    /**
     * Opened again by each setup run; abreLista taps its grid, so every screen chain in a test
     * starts from it.
     */
    private HomeActivity home;
    /**
     * The activity that the form helpers (aba, digita, toca, escolhe, marca, marcados) act on. It
     * is set by the registration test directly or by abreFormulario, and it is never set in the
     * list test.
     */
    private Activity form;

    /**
     * Each test opens the form as the first one of a new process would: the tabs' static views
     * are still unset (Robolectric keeps them from earlier tests) and the form models are new.
     */
    @Before
    public void processoNovo() throws Exception {
        // These are the four form tabs whose static view fields are reset.
        for (Class<?> aba : new Class<?>[]{CadastroIndividualIdentificacaoFragment.class, CadastroIndividualSocioDemograficoFragment.class,
                CadastroIndividualCondicaoSaudeFragment.class, CadastroIndividualSituacaoRuaFragment.class}) {
            for (Field campo : aba.getDeclaredFields()) {
                // Only fields that are both static and typed as View or a subclass are cleared;
                // instance fields and other statics are left alone.
                if (Modifier.isStatic(campo.getModifiers()) && View.class.isAssignableFrom(campo.getType())) {
                    // Needed because the fields may be private to the fragment classes.
                    campo.setAccessible(true);
                    // A null receiver is used because the fields are static.
                    campo.set(null, null);
                }
            }
        }
        // This runs after the views are cleared and before the home screen opens, so nothing this
        // test opens sees leftover state.
        CadastroIndividualCadastrarActivity.cleanFields();
        home = abreHomeConfigurada();
    }

    @Test
    public void listaEBuscaPorNomeOuCns() throws Exception {
        // Ana is seeded as a family head; Bruno is not, so semeia links him to her id 1-a.
        semeia("1-a", "Ana Souza", "700000000000011", 1);
        semeia("1-b", "Bruno Lima", "700000000000022", 0);
        Activity lista = abreLista();
        ListView linhas = vista(lista, R.id.list_view_cadastro_individual);
        // The row's texts in view-tree order: the family-head flag (1 for Ana), the name, the card
        // number, the birth date semeia sets, and the record id.
        assertEquals("[1, Ana Souza, 700000000000011, 02/03/1980, 1-a]", todosTextos(linhas.getAdapter().getView(0, null, linhas)).toString());
        // The adapter lists both people in the order they were seeded.
        assertEquals("[Ana Souza, Bruno Lima]", nomes(linhas).toString());
        // The search field is the action view of the toolbar's menu item, not a view in the
        // layout.
        SearchView busca = (SearchView) ((Toolbar) vista(lista, R.id.toolbar)).getMenu().findItem(R.id.action_busca).getActionView();
        // Upper-case LIMA still finds Bruno Lima, so the match ignores case. Passing false changes
        // the text without submitting, and ocioso follows so the list reflects the new query.
        busca.setQuery("LIMA", false);
        ocioso();
        assertEquals("[Bruno Lima]", nomes(linhas).toString());
        // Only Ana's number 700000000000011 contains 0011, while Bruno's ends in 0022, so the
        // search also matches part of the card number.
        busca.setQuery("0011", false);
        ocioso();
        assertEquals("[Ana Souza]", nomes(linhas).toString());

        // Someone synchronised without a CNS card does not stop a search by name.
        semeia("1-c", "Carlos Melo", null, 0);
        // The list is reopened so the third seeded row is loaded, with no query carried over.
        lista = abreLista();
        linhas = vista(lista, R.id.list_view_cadastro_individual);
        // Lower-case ana appears in neither Bruno Lima nor Carlos Melo, so only Ana should remain.
        busca(lista, "ana");
        ocioso();
        assertEquals("[Ana Souza]", nomes(linhas).toString());
    }

    @Test
    public void cadastraPelasQuatroAbasEExigeOsObrigatorios() throws Exception {
        // Both are seeded as family heads. Bruno is picked below, and the saved record links to
        // his id 1-b.
        semeia("1-a", "Ana Souza", "700000000000011", 1);
        semeia("1-b", "Bruno Lima", "700000000000022", 1);
        Activity lista = abreLista();
        vista(lista, R.id.cadastrar).performClick();
        // The new form is the activity started from the list.
        form = proxima(lista);
        ocioso();
        // Identificação
        aba(0);
        digita(R.id.numero_cartao_sus_cadastro_individual, "898001234567890");
        escolhe(R.id.ss_id_responsavel_familiar_cadastro_individual, "Bruno Lima");
        digita(R.id.nome_social_cadastro_individual, "Cida");
        digita(R.id.data_nascimento_cadastro_individual, "10/05/1990");
        escolhe(R.id.ss_id_raca_cadastro_individual, "Indígena");
        escolhe(R.id.ss_id_etnia_cadastro_individual, "Tupiniquim");
        escolhe(R.id.ss_id_sexo_cadastro_individual, "Feminino");
        digita(R.id.nome_completo_mae_cadastro_individual, "Joana Lima");
        toca(R.id.checkbox_pai_desconhecido_cadastro_individual);
        // The second nationality pick replaces the first, and the naturalization fields filled
        // after it are all stored.
        escolhe(R.id.ss_id_nacionalidade_cadastro_individual, "Brasileira");
        escolhe(R.id.ss_id_nacionalidade_cadastro_individual, "Naturalizado");
        escolhe(R.id.ss_id_pais_nascimento_cadastro_individual, "Portugal");
        digita(R.id.data_naturalizacao_cadastro_individual, "01/02/2010");
        digita(R.id.portaria_naturalizacao_cadastro_individual, "P-123");
        digita(R.id.data_entrada_brasil_cadastro_individual, "03/04/2005");
        digita(R.id.telefone_celuar_cadastro_individual, "(85)98888-7777");
        digita(R.id.email_cadastro_individual, "cida@exemplo.com");
        // Sociodemográfico
        aba(1);
        escolhe(R.id.ss_relacao_parentesco_cadastro_individual, "Filho(a)");
        escolhe(R.id.ss_cbo_cadastro_individual, "Pedreiro");
        escolhe(R.id.ss_curso_mais_elevado_cadastro_individual, "Ensino médio");
        escolhe(R.id.ss_situacao_mercado_trabalho_cadastro_individual, "Autônomo");
        // Each checkbox below is ticked before the picker that goes with it, and the saved section
        // holds a value for every one of those pickers.
        toca(R.id.cb_frequenta_escola_creche_cadastro_individual);
        toca(R.id.cb_membro_comunidade_tradicional_cadastro_individual);
        escolhe(R.id.ss_comunidade_tradicional_cadastro_individual, "Ribeirinhos");
        toca(R.id.cb_orientacao_sexual_cadastro_individual);
        escolhe(R.id.ss_orientacao_sexual_cadastro_individual, "Bissexual");
        toca(R.id.cb_informar_identidade_genero_cadastro_individual);
        escolhe(R.id.ss_identidade_genero_cadastro_individual, "Outro");
        // marca fails if a named row does not change the tick count.
        marca(R.id.lv_responsavel_crianca_cadastro_individual, "Adulto responsável", "Creche");
        toca(R.id.cb_tem_deficiencia_cadastro_individual);
        marca(R.id.lv_tipo_deficiencia_cadastro_individual, "Visual", "Física");
        // The exit reason is chosen before its death date, certificate number and exit date are
        // typed; all three come back in the saved section.
        escolhe(R.id.ss_motivo_saida_cadastro_individual, "Óbito");
        digita(R.id.et_data_obito_cadastro_individual, "20/06/2024");
        digita(R.id.et_numero_do_cadastro_individual, "4455");
        digita(R.id.et_data_saida_cadastro_individual, "21/06/2024");
        // Condição de saúde
        aba(2);
        escolhe(R.id.ss_id_consideracao_peso_cadastro_individual, "Acima do peso");
        toca(R.id.checkbox_esta_fumante_cadastro_individual);
        toca(R.id.checkbox_hipertencao_arterial_cadastro_individual);
        toca(R.id.checkbox_doenca_cardiaca_cadastro_individual);
        // These two rows are stored as cardiac ids 1 and 3, as the assertion further down shows.
        marca(R.id.lv_doenca_cardiaca_cadastro_individual, "Insuficiência cardíaca", "Não sabe");
        toca(R.id.checkbox_doenca_renal_cadastro_individual);
        marca(R.id.lv_problema_rim_cadastro_individual, "Outro");
        toca(R.id.checkbox_doenca_respiratoria_cadastro_individual);
        marca(R.id.lv_doenca_respiratoria_cadastro_individual, "Asma", "DPOC/Enfisema");
        digita(R.id.et_outra_condicao_saude1_cadastro_individual, "Enxaqueca");
        // Situação de rua
        aba(3);
        toca(R.id.cb_situacao_rua_cadastro_individual);
        escolhe(R.id.ss_tempo_situacao_rua_cadastro_individual, "6 a 12 meses");
        toca(R.id.cb_recebe_beneficio_cadastro_individual);
        escolhe(R.id.ss_vezes_alimentacao_cadastro_individual, "Duas ou três vezes");
        marca(R.id.lv_origem_alimentacao_cadastro_individual, "Restaurante popular", "Doação de grupo religioso");
        toca(R.id.cb_acompanhado_outra_instituicao_cadastro_individual);
        digita(R.id.et_instituicao_acompanhamento_cadastro_individual, "CAPS");
        toca(R.id.cb_visita_familiar_frequentemente_cadastro_individual);
        escolhe(R.id.ss_relacao_parentesco2_cadastro_individual, "Pai/Mãe");
        toca(R.id.cb_acesso_higiene_pessoal_cadastro_individual);
        marca(R.id.lv_tipo_higiene_pessoal_cadastro_individual, "Banho", "Higiene bucal");

        // The name was left empty: the save stops with its error and stores nothing.
        toca(R.id.btn_salvar_cadastro_individual);
        EditText nome = vista(form, R.id.nome_completo_cadastro_individual);
        assertEquals("Campo obrigatório!", String.valueOf(nome.getError()));
        assertFalse(form.isFinishing());
        // Still only the two seeded people, so the failed save wrote nothing.
        assertEquals(2, CadastroIndividualRepository.getInstance(contexto).getAll().size());

        // The field is already held from the current form, so its text is set directly.
        nome.setText("Cida Lima");
        toca(R.id.btn_salvar_cadastro_individual);
        assertTrue(form.isFinishing());
        CadastroIndividual c = guardado("Cida Lima");
        // A new record gets a generated id with this prefix, not one of the seeded ids.
        assertTrue(c.getId().startsWith("2345678-"));
        // The expected values follow the getter order below. Dates go through Util.formataData, so
        // they match the typed text, e.g. 10/05/1990.
        assertEquals("1-b 898001234567890 Cida 10/05/1990 5 2 2 Joana Lima 1 2 620 01/02/2010 P-123 03/04/2005 (85)98888-7777 cida@exemplo.com 1",
                junta(c.getIdCadastroIndividual(), c.getNumeroCartaoSus(), c.getNomeSocial(), c.getDataNascimento(),
                        c.getIdRaca(), c.getIdEtnia(), c.getIdSexo(), c.getNomeCompletoMae(), c.getPaiDesconhecido(),
                        c.getIdNacionalidade(), c.getIdPaisNascimento(), c.getDataNaturalizacao(), c.getPortariaNaturalizacao(),
                        c.getDataEntradaBrasil(), c.getTelefoneCelular(), c.getEmail(), c.getIdFuncionario()));
        // Child lists are compared as sorted ids, so their stored order does not matter.
        CadastroIndividualSocioDemografico s = socio(c);
        assertEquals("2 3 3 3 1 2 4 4 135 20/06/2024 4455 21/06/2024 [1, 3] [2, 3]",
                junta(s.getIdRelacaoParentesco(), s.getIdCbo(), s.getIdCursoMaisElevado(), s.getIdSituacaoMercadoTrabalho(),
                        s.getFrequentaEscolaCreche(), s.getIdComunidadeTradicional(), s.getIdOrientacaoSexual(),
                        s.getIdIdentidadeGenero(), s.getIdMotivoSaidaCadastro(), s.getDataObito(), s.getNumeroDo(),
                        s.getDataSaidaCadastro(), ids(s.getListaResponsavelCrianca(), x -> x.getIdResponsavelCrianca()),
                        ids(s.getListaTipoDeficiencia(), x -> x.getIdTipoDeficiencia())));
        CadastroIndividualCondicaoSaude cs = saude(c);
        assertEquals("3 1 1 Enxaqueca [1, 3] [2] [1, 2]",
                junta(cs.getIdConsideracaoPeso(), cs.getEstaFumante(), cs.getHipertencaoArterial(), cs.getOutraCondicaoSaude1(),
                        ids(cs.getListaDoencaCardiaca(), x -> x.getIdDoencaCardiaca()),
                        ids(cs.getListaDoencaRenal(), x -> x.getIdDoencaRenal()),
                        ids(cs.getListaDoencaRespiratoria(), x -> x.getIdDoencaRespiratoria())));
        CadastroIndividualSituacaoRua r = rua(c);
        assertEquals("1 2 1 2 CAPS 3 [1, 3] [2, 3]",
                junta(r.getSituacaoRua(), r.getIdTempoSituacaoRua(), r.getRecebeBeneficio(), r.getIdVezesAlimentacao(),
                        r.getInstituicaoAcompanhamento(), r.getIdRelacaoParentesco(),
                        ids(r.getListaOrigemAlimentacao(), x -> x.getIdOrigemAlimentacao()),
                        ids(r.getListaAcessoHigiene(), x -> x.getIdAcessoHigiene())));
    }

    @Test
    public void visualizarMostraOsValoresGuardadosSemEdicao() throws Exception {
        // Bruno is not a family head and points to 1-a, so his responsible-family picker shows Ana
        // Souza.
        semeia("1-a", "Ana Souza", "700000000000011", 1);
        semeia("1-b", "Bruno Lima", "700000000000022", 0);
        // The neutral button opens the read-only view of the record.
        abreFormulario("Bruno Lima", DialogInterface.BUTTON_NEUTRAL);
        // Fields from the first three tabs are checked without switching tabs; each must be shown
        // and disabled.
        int[] campos = {R.id.nome_completo_cadastro_individual, R.id.ss_id_responsavel_familiar_cadastro_individual,
                R.id.ss_id_raca_cadastro_individual, R.id.ss_id_nacionalidade_cadastro_individual, R.id.ss_id_pais_nascimento_cadastro_individual,
                R.id.data_naturalizacao_cadastro_individual, R.id.ss_relacao_parentesco_cadastro_individual, R.id.ss_cbo_cadastro_individual,
                R.id.ss_motivo_saida_cadastro_individual, R.id.et_data_obito_cadastro_individual, R.id.et_numero_do_cadastro_individual,
                R.id.et_data_saida_cadastro_individual, R.id.ss_id_consideracao_peso_cadastro_individual,
                R.id.et_outra_condicao_saude1_cadastro_individual};
        List<String> mostrados = new ArrayList<>();
        for (int id : campos) {
            TextView campo = vista(form, id);
            mostrados.add(campo.getText().toString());
            // The field's resource name is the failure message, which tells which field failed.
            assertTrue(form.getResources().getResourceEntryName(id), campo.isShown());
            assertFalse(campo.isEnabled());
        }
        // The seeded values come back as display texts, e.g. dates in dd/MM/yyyy and the stored
        // free text Asma leve.
        assertEquals("[Bruno Lima, Ana Souza, Parda, Naturalizado, Argentina, 01/01/2000, Filho(a), Enfermeiro, "
                + "Óbito, 04/01/2024, 998, 05/01/2024, Peso adequado, Asma leve]", mostrados.toString());
        CheckBox hipertensao = vista(form, R.id.checkbox_hipertencao_arterial_cadastro_individual);
        assertTrue(hipertensao.isChecked());
        assertFalse(hipertensao.isEnabled());
        // marcados also asserts that every ticked row is disabled in this mode.
        assertEquals("[Insuficiência cardíaca, Outra]", marcados(R.id.lv_doenca_cardiaca_cadastro_individual).toString());
        assertEquals("[Auditiva, Intelectual]", marcados(R.id.lv_tipo_deficiencia_cadastro_individual).toString());
    }

    @Test
    public void alterarGravaNoMesmoRegistroESuasSecoes() throws Exception {
        semeia("1-a", "Ana Souza", "700000000000011", 1);
        semeia("1-b", "Bruno Lima", "700000000000022", 0);
        // The positive button opens Ana's record for editing.
        abreFormulario("Ana Souza", DialogInterface.BUTTON_POSITIVE);
        digita(R.id.nome_completo_cadastro_individual, "Ana Souza Lima");
        // Switching to Brasileira clears the seeded naturalization date, which the check below
        // expects as the text null.
        escolhe(R.id.ss_id_nacionalidade_cadastro_individual, "Brasileira");
        escolhe(R.id.ss_id_municipio_cadastro_individual, "Sobral - CE");
        escolhe(R.id.ss_cbo_cadastro_individual, "Pedreiro");
        // Ana was seeded with cardiac ids 1 and 2. Tapping Outra unticks 2 and Não sabe ticks 3,
        // giving [1, 3], and marca accepts both because each tap changes the tick count.
        marca(R.id.lv_doenca_cardiaca_cadastro_individual, "Outra", "Não sabe");
        // Street situation ticked with "followed by another institution", then unticked again.
        aba(3);
        // Unticking street situation after ticking the institution box stores 0 for both, so the
        // dependent answer does not survive.
        toca(R.id.cb_situacao_rua_cadastro_individual);
        toca(R.id.cb_acompanhado_outra_instituicao_cadastro_individual);
        toca(R.id.cb_situacao_rua_cadastro_individual);
        toca(R.id.btn_salvar_cadastro_individual);
        assertTrue(form.isFinishing());

        // Still two people, so the edit updated Ana's row instead of inserting a new one.
        assertEquals(2, CadastroIndividualRepository.getInstance(contexto).getAll().size());
        CadastroIndividual c = guardado("Ana Souza Lima");
        assertEquals("1-a 1 1 76 2 null",
                junta(c.getId(), c.getResponsavelFamiliar(), c.getIdNacionalidade(), c.getIdPaisNascimento(),
                        c.getIdMunicipioNascimento(), c.getDataNaturalizacao()));
        CadastroIndividualSocioDemografico s = socio(c);
        // The section keeps its seeded id 1-a-s. Only the occupation changes, while the exit data
        // and deficiencies [1, 4] stay as seeded.
        assertEquals("1-a-s 3 135 04/01/2024 998 05/01/2024 [1, 4]",
                junta(s.getId(), s.getIdCbo(), s.getIdMotivoSaidaCadastro(), s.getDataObito(), s.getNumeroDo(),
                        s.getDataSaidaCadastro(), ids(s.getListaTipoDeficiencia(), x -> x.getIdTipoDeficiencia())));
        CadastroIndividualCondicaoSaude cs = saude(c);
        assertEquals("1-a-c [1, 3]", junta(cs.getId(), ids(cs.getListaDoencaCardiaca(), x -> x.getIdDoencaCardiaca())));
        assertEquals("1-a-r", rua(c).getId());
        assertEquals("0 0", junta(rua(c).getSituacaoRua(), rua(c).getAcompanhadoOutraInstituicao()));
        // Each section table still holds one row per seeded person, so saving added no duplicate
        // section rows.
        for (String secao : new String[]{"socio_demografico", "condicao_saude", "situacao_rua"}) {
            assertEquals(2, DatabaseUtils.queryNumEntries(CadastroIndividualRepository.getInstance(contexto).db, "saude_cadastro_individual_" + secao));
        }
        // Bruno's seeded values (nationality 2, occupation 2, cardiac [1, 2]) must be left as they
        // were by Ana's edit.
        CadastroIndividual outro = guardado("Bruno Lima");
        assertEquals("2 2 [1, 2]",
                junta(outro.getIdNacionalidade(), socio(outro).getIdCbo(),
                        ids(saude(outro).getListaDoencaCardiaca(), x -> x.getIdDoencaCardiaca())));
    }

    // ---- the screens, as a user reaches them ----

    /** Taps the "Cadastro individual" tile on the home grid. */
    private Activity abreLista() throws Exception {
        // Index 1 of the home grid is the tile being tapped.
        tocaIcone(home, 1);
        Activity lista = proxima(home);
        ocioso();
        return lista;
    }

    /** Taps the person's row on the list, then the dialog's button (Alterar or Visualizar). */
    private void abreFormulario(String nome, int botao) throws Exception {
        Activity lista = abreLista();
        ListView linhas = vista(lista, R.id.list_view_cadastro_individual);
        // The row is found by the person's position among the adapter's items.
        toca(linhas, nomes(linhas).indexOf(nome));
        // The row tap opens a support-library alert dialog; the latest one is taken and the
        // requested button pressed.
        aperta((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog(), botao);
        form = proxima(lista);
        ocioso();
    }

    /**
     * Selects a form tab; ocioso lets the change settle before the next view lookup.
     */
    private void aba(int posicao) {
        ((TabLayout) vista(form, R.id.tab_layout_cadastro_individual)).getTabAt(posicao).select();
        ocioso();
    }

    /**
     * The text is set directly, with no key events.
     */
    private void digita(int id, String texto) {
        ((TextView) vista(form, id)).setText(texto);
    }

    /**
     * performClick runs the view's click handling, so a checkbox toggles and its listeners fire.
     */
    private void toca(int id) {
        vista(form, id).performClick();
    }

    /** Picks the item in the picker field of the form. */
    private void escolhe(int id, String item) {
        // Delegates to the inherited picker helper, bound to the current form.
        escolhe(form, id, item);
    }

    /** Ticks the rows of a check-list that show the given texts. */
    private void marca(int id, String... itens) {
        // ocioso runs first so the list's rows exist as child views. Only those rendered children
        // are searched, not every adapter item.
        ocioso();
        ListView lista = vista(form, id);
        for (String item : itens) {
            int antes = marcados(id).size();
            for (int i = 0; i < lista.getChildCount(); i++) {
                // A row matches when any text inside it equals the item exactly, and every
                // matching row is clicked.
                if (todosTextos(lista.getChildAt(i)).contains(item)) {
                    primeira(lista.getChildAt(i), CheckBox.class).performClick();
                }
            }
            // The item is the failure message, so a missing or unclickable row is named. An untick
            // also passes, because only a change is required.
            assertTrue(item, marcados(id).size() != antes);
        }
    }

    /** Texts of the ticked rows of a check-list; a ticked row must be read-only in view mode. */
    private List<String> marcados(int id) {
        ListView lista = vista(form, id);
        List<String> marcados = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            CheckBox caixa = primeira(lista.getChildAt(i), CheckBox.class);
            if (caixa.isChecked()) {
                List<String> textos = todosTextos(lista.getChildAt(i));
                marcados.add(textos.get(textos.size() - 1));
                // A ticked box must be enabled exactly when the form's tagForm is not TagForm.V.
                assertEquals(CadastroIndividualCadastrarActivity.tagForm != TagForm.V, caixa.isEnabled());
            }
        }
        return marcados;
    }

    /**
     * Names are read from the adapter's items, not the views, so they reflect the current filter.
     */
    private static List<String> nomes(ListView linhas) {
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < linhas.getAdapter().getCount(); i++) {
            nomes.add(((CadastroIndividual) linhas.getAdapter().getItem(i)).getNomeCompleto());
        }
        return nomes;
    }

    /**
     * Collects texts depth-first with the parent before its children. Buttons and checkboxes are
     * TextViews, so their labels are included too.
     */
    private static List<String> todosTextos(View raiz) {
        List<String> lista = new ArrayList<>();
        if (raiz instanceof TextView) {
            lista.add(((TextView) raiz).getText().toString());
        }
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                lista.addAll(todosTextos(((ViewGroup) raiz).getChildAt(i)));
            }
        }
        return lista;
    }

    // ---- the stored data, read and seeded through the app's repositories ----

    private CadastroIndividual guardado(String nome) throws Exception {
        // Returns the first stored record whose full name matches; with no match, the
        // AssertionError names the person.
        for (Object c : CadastroIndividualRepository.getInstance(contexto).getAll()) {
            if (nome.equals(((CadastroIndividual) c).getNomeCompleto())) {
                return (CadastroIndividual) c;
            }
        }
        throw new AssertionError(nome + " não foi guardado");
    }

    private CadastroIndividualSocioDemografico socio(CadastroIndividual c) throws Exception {
        // Each section is looked up by the main record's id, e.g. 1-a finds the section seeded as
        // 1-a-s.
        return (CadastroIndividualSocioDemografico) CadastroIndividualSocioDemograficoRepository.getInstance(contexto).getByIdCadastroIndividual(c.getId(), contexto);
    }

    private CadastroIndividualCondicaoSaude saude(CadastroIndividual c) throws Exception {
        return (CadastroIndividualCondicaoSaude) CadastroIndividualCondicaoSaudeRepository.getInstance(contexto).getByIdCadastroIndividual(c.getId(), contexto);
    }

    private CadastroIndividualSituacaoRua rua(CadastroIndividual c) {
        return (CadastroIndividualSituacaoRua) CadastroIndividualSituacaoRuaRepository.getInstance(contexto).getByIdCadastroIndividual(c.getId(), contexto);
    }

    /** The values separated by spaces, dates as the forms show them. */
    private static String junta(Object... valores) {
        List<String> textos = new ArrayList<>();
        for (Object valor : valores) {
            textos.add(valor instanceof Date ? Util.formataData((Date) valor) : String.valueOf(valor));
        }
        return String.join(" ", textos);
    }

    private static <T> String ids(List<T> lista, Function<T, Integer> id) {
        // The ids are sorted before printing, so e.g. a list holding 3 then 1 prints [1, 3].
        return lista.stream().map(id).sorted().collect(Collectors.toList()).toString();
    }

    /** An individual with its three sections and their lists, as a sync would bring it. */
    private void semeia(String id, String nome, String cns, int responsavel) throws Exception {
        // Section ids are derived from the person's id: 1-a gives 1-a-s, 1-a-c and 1-a-r.
        // Deficiency rows get 1-a-d plus the type, and cardiac rows get 1-a-k plus the type.
        CadastroIndividual c = new CadastroIndividual();
        c.setId(id);
        c.setNomeCompleto(nome);
        c.setNumeroCartaoSus(cns);
        c.setResponsavelFamiliar(responsavel);
        // A family head has no link; everyone else points to 1-a, so 1-a must be seeded first for
        // the link to name a stored person.
        c.setIdCadastroIndividual(responsavel == 1 ? null : "1-a");
        c.setDataNascimento(Util.stringToDate("02/03/1980"));
        c.setIdRaca(3);
        c.setIdSexo(1);
        c.setIdNacionalidade(2);
        c.setIdPaisNascimento(32);
        c.setDataNaturalizacao(Util.stringToDate("01/01/2000"));
        c.setPortariaNaturalizacao("P-9");
        c.setDataEntradaBrasil(Util.stringToDate("01/01/1999"));
        c.setNomeCompletoMae("Rita");
        c.setPaiDesconhecido(1);
        c.setStatusRegistro(1);
        // The main record is stored before its sections, which carry its id.
        CadastroIndividualRepository.getInstance(contexto).insertOrUpdate(c);
        CadastroIndividualSocioDemografico s = new CadastroIndividualSocioDemografico();
        s.setId(id + "-s");
        s.setIdCadastroIndividual(id);
        // The kinship value is 0 for a family head and 2 otherwise, which the view test shows as
        // Filho(a).
        s.setIdRelacaoParentesco(responsavel == 1 ? 0 : 2);
        s.setIdCbo(2);
        s.setTemDeficiencia(1);
        s.setIdMotivoSaidaCadastro(135);
        s.setDataObito(Util.stringToDate("04/01/2024"));
        s.setNumeroDo("998");
        s.setDataSaidaCadastro(Util.stringToDate("05/01/2024"));
        s.setStatusRegistro(1);
        CadastroIndividualSocioDemograficoRepository.getInstance(contexto).insertOrUpdate(s);
        // Deficiency types 1 and 4 are attached to the section id-s; the view test shows them as
        // Auditiva and Intelectual.
        for (int tipo : new int[]{1, 4}) {
            CadastroIndividualSocioDemograficoDeficienciaRepository.getInstance(contexto).insertOrUpdate(
                    new CadastroIndividualSocioDemograficoDeficiencia(id + "-d" + tipo, id + "-s", tipo, null, 1, 0));
        }
        CadastroIndividualCondicaoSaude cs = new CadastroIndividualCondicaoSaude();
        cs.setId(id + "-c");
        cs.setIdCadastroIndividual(id);
        cs.setIdConsideracaoPeso(2);
        cs.setHipertencaoArterial(1);
        cs.setDoencaCardiaca(1);
        cs.setMaternidadeReferencia("");
        cs.setMotivoInternacao("");
        cs.setQualPlantaMedicinal("");
        cs.setOutraCondicaoSaude1("Asma leve");
        cs.setOutraCondicaoSaude2("");
        cs.setOutraCondicaoSaude3("");
        cs.setStatusRegistro(1);
        CadastroIndividualCondicaoSaudeRepository.getInstance(contexto).insertOrUpdate(cs);
        // Cardiac types 1 and 2 are attached to the condition section id-c; the view test shows
        // them as Insuficiência cardíaca and Outra.
        for (int tipo : new int[]{1, 2}) {
            CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(contexto).insertOrUpdate(
                    new CadastroIndividualCondicaoSaudeDoencaCardiaca(id + "-k" + tipo, id + "-c", tipo, null, 1, 0));
        }
        CadastroIndividualSituacaoRua r = new CadastroIndividualSituacaoRua();
        r.setId(id + "-r");
        r.setIdCadastroIndividual(id);
        r.setInstituicaoAcompanhamento("");
        r.setStatusRegistro(1);
        CadastroIndividualSituacaoRuaRepository.getInstance(contexto).insertOrUpdate(r);
    }
}

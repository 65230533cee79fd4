/*
 * Exercises the household register through its screens. Households are either seeded straight into
 * the repositories or entered through the tabbed form. The tests then drive the list, the search
 * filter, the required-field checks, the family sub-form and the view and edit modes, and read the
 * stored rows back. Helpers share one pattern: act on a view, call ocioso before reading what
 * changed, and pick up the screen that was started with segue. Seeded households get ids of the
 * form 2345678-<number>, and the edit test checks those ids to prove records were updated in
 * place.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.nordatix.acsmobile.activity.CadastroDomiciliarCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarAnimalRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Household jobs from home tile 0: list and search, register, families, view and edit. */
public class CadastroDomiciliarTest extends TesteBase {

    @Before
    public void limpaFormulario() {
        // the form keeps its record in static fields, which Robolectric carries from test to test
        CadastroDomiciliarCadastrarActivity.cleanFields();
    }

    @Test
    public void listaMostraOsDomiciliosEABuscaFiltra() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        // Each row shows street, number, complement, neighbourhood, micro-area and a date. The
        // date is today because gravaDomicilio passes new Date().
        gravaDomicilio("10", "Casa azul", "1-b1", "1-l1");
        gravaDomicilio("200", "Fundos", "1-b2", "1-l2");
        gravaDomicilio("30", "Sítio", "1-b9", "1-l1"); // its neighbourhood is not on the device
        Activity lista = abreLista(home).get();
        ListView domicilios = vista(lista, R.id.lista_cadastro_domiciliar);
        assertTrue(textos(domicilios).containsAll(Arrays.asList("Rua das Flores", "10", "Casa azul", "Centro",
                "Microárea 01", Util.formataData(new Date()), "Avenida Central", "200", "Fundos", "Alto da Serra")));
        // Row 2 is the third household, and its neighbourhood label falls back to the text Sem
        // bairro.
        View semBairro = domicilios.getAdapter().getView(2, null, domicilios);
        assertEquals("Sem bairro", ((TextView) semBairro.findViewById(R.id.txt_bairro_lista_cadastro_domiciliar)).getText().toString());

        MenuItem busca = ((Toolbar) vista(lista, R.id.toolbar)).getMenu().findItem(R.id.action_busca);
        busca.expandActionView();
        ((SearchView) busca.getActionView()).setQuery("serra", false);
        // The lower-case query still matches Alto da Serra, so case is ignored. espera is given
        // the condition of one row left before the rows are read.
        espera(() -> domicilios.getCount() == 1);
        assertTrue(textos(domicilios).contains("Avenida Central"));
        assertFalse(textos(domicilios).contains("Rua das Flores"));
    }

    @Test
    public void cadastraDomicilioComAnimaisEExigeOsCamposObrigatorios() throws Exception {
        Activity lista = abreLista(abreHomeConfigurada()).get();
        vista(lista, R.id.cadastrar_domicilio).performClick();
        Activity form = segue(lista).get();
        // The number is empty and every other field is filled, so the first save fails on that
        // field alone.
        preencheDomicilio(form, "");

        View salvar = vista(form, R.id.btn_salvar_cadastro_domiciliar);
        salvar.performClick();
        EditText numero = vista(form, R.id.numero_cadastro_domiciliar);
        assertEquals("Campo obrigatório!", String.valueOf(numero.getError()));
        // The failed save leaves the form open on tab 0, where the number field is, and writes
        // nothing.
        assertEquals(0, ((TabLayout) vista(form, R.id.tab_layout_cadastro_domiciliar)).getSelectedTabPosition());
        assertFalse(form.isFinishing());
        assertTrue(CadastroDomiciliarRepository.getInstance(contexto).getAll().isEmpty());

        numero.setText("45");
        EditText quantidade = vista(form, R.id.quantidade_animais_cadastro_domiciliar);
        // The fill set this to 3; clearing it tests the quantity rule with the number now valid.
        quantidade.setText("");
        salvar.performClick();
        assertEquals("Campo obrigatório!", String.valueOf(quantidade.getError()));
        assertFalse(form.isFinishing());
        assertTrue(CadastroDomiciliarRepository.getInstance(contexto).getAll().isEmpty());

        quantidade.setText("3");
        salvar.performClick();
        // The valid save finishes the form and stores exactly one household.
        assertTrue(form.isFinishing());
        List<CadastroDomiciliar> gravados = CadastroDomiciliarRepository.getInstance(contexto).getAll();
        assertEquals(1, gravados.size());
        CadastroDomiciliar gravado = gravados.get(0);
        assertEquals(Arrays.asList("45", "Casa 2", "(85)3333-4444", "(85)3333-5555", "1-b2", "1-l2"), Arrays.asList(gravado.getNumero(),
                gravado.getComplemento(), gravado.getTelefoneResidencial(), gravado.getTelefoneReferencial(), gravado.getIdBairro(), gravado.getIdLogradouro()));
        // These are the ids stored for the labels picked in preencheDomicilio: Alugado gives 2,
        // Madeira 2, Cisterna 3, Fervura 2, Fossa séptica 2, and the other pickers 1. They are
        // followed by 4 residents, 5 rooms, the two ticked boxes stored as 1, 3 animals and
        // micro-area 1.
        assertEquals(Arrays.asList(2, 1, 1, 1, 1, 1, 2, 3, 2, 2, 1, 4, 5, 1, 1, 3, 1), Arrays.asList(gravado.getIdSituacaoMoradia(),
                gravado.getIdLocalizacaoMoradia(), gravado.getIdTipoImovel(), gravado.getIdTipoDomicilio(), gravado.getIdCondicaoPosseTerra(),
                gravado.getIdTipoAcessoDomicilio(), gravado.getIdTipoMaterialConstrucao(), gravado.getIdAbastecimentoAgua(),
                gravado.getIdTratamentoAgua(), gravado.getIdFormaEscoamento(), gravado.getIdSaudeDestinoLixo(), gravado.getNumeroMoradores(),
                gravado.getNumeroComodos(), gravado.getEnergiaEletrica(), gravado.getPossuiAnimal(), gravado.getQuantidadeAnimal(),
                gravado.getIdMicroarea()));
        List<Integer> animais = new ArrayList<>();
        for (Object animal : CadastroDomiciliarAnimalRepository.getInstance(contexto).getByIdCadastroDomiciliar(gravado.getId())) {
            animais.add(((CadastroDomiciliarAnimal) animal).getIdAnimal());
        }
        // Gato and Pássaro, the two ticked, are stored as animal ids 1 and 3, in that order.
        assertEquals(Arrays.asList(1, 3), animais);
    }

    @Test
    public void familiasDeUmNovoDomicilio() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        // Two heads of family, who have no responsible id, and two dependents of i1. Choosing João
        // Silva as responsible should therefore list Maria and Pedro.
        gravaIndividuo("i1", null, "João Silva");
        gravaIndividuo("i2", null, "Rosa Lima");
        gravaIndividuo("d1", "i1", "Maria Silva");
        gravaIndividuo("d2", "i1", "Pedro Silva");
        Activity lista = abreLista(home).get();
        vista(lista, R.id.cadastrar_domicilio).performClick();
        ActivityController<?> form = segue(lista);
        ((TabLayout) vista(form.get(), R.id.tab_layout_cadastro_domiciliar)).getTabAt(2).select();
        ocioso();
        ListView familias = vista(form.get(), R.id.lvFamiliaCadastroDomiciliar);

        Activity familia = novaFamilia(form, "João Silva", "P-1");
        ((TabLayout) vista(familia, R.id.tab_layout_cadastro_domiciliar_familia)).getTabAt(1).select();
        ocioso();
        List<String> dependentes = textos(vista(familia, R.id.lv_cadastro_domiciliar_familas_dependentes));
        assertTrue(dependentes.toString(), dependentes.containsAll(Arrays.asList("Maria Silva", "Pedro Silva")));
        salvaFamilia(form, familia);
        // A second family, for Rosa Lima, gives the edit and delete steps below two rows to work
        // on.
        salvaFamilia(form, novaFamilia(form, "Rosa Lima", "P-2"));
        assertTrue(textos(familias).containsAll(Arrays.asList("Prontuário: P-1", "Responsável: João Silva",
                "Prontuário: P-2", "Responsável: Rosa Lima")));

        // The positive button on a family row opens it for editing, prefilled with the 3 members
        // typed earlier.
        opcaoDaLista(familias, 0, AlertDialog.BUTTON_POSITIVE);
        familia = segue(form.get()).get();
        EditText membros = vista(familia, R.id.numero_membro_cadastro_domiciliar_familia);
        assertEquals("3", membros.getText().toString());
        membros.setText("4");
        salvaFamilia(form, familia);
        // Still two rows: editing replaced P-1's row instead of adding another.
        assertEquals(2, familias.getCount());
        assertTrue(textos(familias).containsAll(Arrays.asList("Prontuário: P-1", "Número de Membros na Família: 4", "Prontuário: P-2")));

        // The negative button removes the row. The row is found by its prontuário text, not by a
        // fixed index.
        opcaoDaLista(familias, posicao(familias, "Prontuário: P-2"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, familias.getCount());
        assertTrue(textos(familias).contains("Prontuário: P-1"));

        // The household is filled and saved only now, so the family left in the list is stored
        // against the new household.
        preencheDomicilio(form.get(), "45");
        vista(form.get(), R.id.btn_salvar_cadastro_domiciliar).performClick();
        List<CadastroDomiciliarFamilia> gravadas = CadastroDomiciliarFamiliaRepository.getInstance(contexto).getAll();
        assertEquals(1, gravadas.size());
        CadastroDomiciliarFamilia gravada = gravadas.get(0);
        // The stored family keeps i1 as responsible, income id 2 for Até 1 salário mínimo, P-1,
        // the edited 4 members and the typed date.
        assertEquals(Arrays.asList("i1", 2, "P-1", 4, "01/02/2015"), Arrays.asList(gravada.getIdCadastroIndividual(),
                gravada.getIdRendaFamiliar(), gravada.getNumeroProntuarioFamiliar(), gravada.getNumeroDeMembros(),
                Util.formataData(gravada.getResideDesde())));
        // The family must point at the only household stored.
        assertEquals(((CadastroDomiciliar) CadastroDomiciliarRepository.getInstance(contexto).getAll().get(0)).getId(),
                gravada.getIdCadastroDomiciliar());
    }

    @Test
    public void visualizaSemEditarEAlteraOMesmoRegistro() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        gravaDomicilio("10", "Casa azul", "1-b1", "1-l1");
        gravaDomicilio("200", "Fundos", "1-b2", "1-l2");
        Activity lista = abreLista(home).get();
        ListView domicilios = vista(lista, R.id.lista_cadastro_domiciliar);

        // The neutral button on row 1, the 200 household, opens it read-only.
        opcaoDaLista(domicilios, 1, AlertDialog.BUTTON_NEUTRAL);
        Activity form = segue(lista).get();
        ((TabLayout) vista(form, R.id.tab_layout_cadastro_domiciliar)).getTabAt(1).select();
        ocioso();
        // Seeded ids appear as their labels (Alugado, Casa, Madeira), and the seeded family
        // appears by its prontuário.
        assertTrue(textos(form.getWindow().getDecorView()).containsAll(Arrays.asList("Alto da Serra", "Avenida Central",
                "200", "Fundos", "Alugado", "Casa", "Madeira", "Prontuário: P-200")));
        // In view mode the number input, the pickers, the animal box and the add-family button are
        // all disabled.
        for (int campo : new int[]{R.id.numero_cadastro_domiciliar, R.id.ss_id_bairro_cadastro_domiciliar,
                R.id.ss_id_tipo_domicilio_cadastro_domiciliar, R.id.animal_cadastro_domiciliar, R.id.cadastrar_familia}) {
            assertFalse(vista(form, campo).isEnabled());
        }
        // Seeded animal 2 shows as Cachorro, ticked but locked.
        CheckBox cachorro = caixa(vista(form, R.id.lv_lista_animais_cadastro_domiciliar), "Cachorro");
        assertTrue(cachorro.isChecked());
        assertFalse(cachorro.isEnabled());
        form.onBackPressed();
        assertTrue(form.isFinishing());

        // The positive button on the same row opens it for editing.
        opcaoDaLista(domicilios, 1, AlertDialog.BUTTON_POSITIVE);
        form = segue(lista).get();
        ((EditText) vista(form, R.id.numero_cadastro_domiciliar)).setText("201");
        ((TabLayout) vista(form, R.id.tab_layout_cadastro_domiciliar)).getTabAt(1).select();
        ocioso();
        // Apartamento is expected to be stored as domicile type 2.
        escolhe(form, R.id.ss_id_tipo_domicilio_cadastro_domiciliar, "Apartamento");
        vista(form, R.id.btn_salvar_cadastro_domiciliar).performClick();
        assertTrue(form.isFinishing());
        List<CadastroDomiciliar> gravados = CadastroDomiciliarRepository.getInstance(contexto).getAll();
        // Still two households, so the edit updated 2345678-200 in place. The other keeps number
        // 10 and type 1, and untouched fields such as the Fundos complement survive the save.
        assertEquals(2, gravados.size());
        assertEquals(Arrays.asList("2345678-10", "10", 1), Arrays.asList(gravados.get(0).getId(), gravados.get(0).getNumero(),
                gravados.get(0).getIdTipoDomicilio()));
        assertEquals(Arrays.asList("2345678-200", "201", 2, "Fundos"), Arrays.asList(gravados.get(1).getId(),
                gravados.get(1).getNumero(), gravados.get(1).getIdTipoDomicilio(), gravados.get(1).getComplemento()));
        // The seeded animal and family rows of the edited household are still there after the
        // save.
        List<?> animais = CadastroDomiciliarAnimalRepository.getInstance(contexto).getByIdCadastroDomiciliar("2345678-200");
        assertEquals(2, ((CadastroDomiciliarAnimal) animais.get(0)).getIdAnimal());
        assertEquals("P-200", CadastroDomiciliarFamiliaRepository.getInstance(contexto)
                .getByIdCadastroDomiciliar("2345678-200").get(0).getNumeroProntuarioFamiliar());
    }

    // ---------------------------------------------------------------------------------------------

    private ActivityController<?> abreLista(HomeActivity home) throws Exception {
        // Tile 0 of the home screen opens the household list.
        tocaIcone(home, 0);
        return segue(home);
    }

    /** Fills the location and housing tabs, with two animals ticked. */
    private void preencheDomicilio(Activity form, String numero) {
        TabLayout abas = vista(form, R.id.tab_layout_cadastro_domiciliar);
        // Each tab is selected and ocioso is called before its fields are touched.
        abas.getTabAt(0).select();
        ocioso();
        ((EditText) vista(form, R.id.numero_cadastro_domiciliar)).setText(numero);
        escolhe(form, R.id.ss_id_bairro_cadastro_domiciliar, "Alto da Serra");
        escolhe(form, R.id.ss_id_logradouro_cadastro_domiciliar, "Avenida Central");
        ((EditText) vista(form, R.id.complemento_cadastro_domiciliar)).setText("Casa 2");
        ((EditText) vista(form, R.id.telefone_residencial_cadastro_domiciliar)).setText("(85)3333-4444");
        ((EditText) vista(form, R.id.telefone_referencial_cadastro_domiciliar)).setText("(85)3333-5555");

        abas.getTabAt(1).select();
        ocioso();
        escolhe(form, R.id.ss_id_situacao_moradia_cadastro_domiciliar, "Alugado");
        escolhe(form, R.id.ss_id_localizacao_cadastro_domiciliar, "Urbana");
        escolhe(form, R.id.ss_id_tipo_imovel_cadastro_domiciliar, "Domicílio");
        escolhe(form, R.id.ss_id_tipo_domicilio_cadastro_domiciliar, "Casa");
        escolhe(form, R.id.ss_id_condicao_posse_terra_cadastro_domiciliar, "Proprietário");
        escolhe(form, R.id.ss_id_tipo_acesso_domicilio_cadastro_domiciliar, "Pavimento");
        escolhe(form, R.id.ss_id_tipo_material_construcao_cadastro_domiciliar, "Madeira");
        escolhe(form, R.id.ss_id_abastecimento_agua_cadastro_domiciliar, "Cisterna");
        escolhe(form, R.id.ss_id_tratamento_agua_cadastro_domiciliar, "Fervura");
        escolhe(form, R.id.ss_id_forma_escoamento_cadastro_domiciliar, "Fossa séptica");
        escolhe(form, R.id.ss_id_saude_destino_lixo_cadastro_domiciliar, "Coletado");
        ((EditText) vista(form, R.id.numero_moradores_cadastro_domiciliar)).setText("4");
        ((EditText) vista(form, R.id.numero_comodos_cadastro_domiciliar)).setText("5");
        // One click each on the electricity and animal boxes; the save test expects both stored as
        // 1 afterwards.
        vista(form, R.id.energia_eletrica_cadastro_domiciliar).performClick();
        vista(form, R.id.animal_cadastro_domiciliar).performClick();
        ((EditText) vista(form, R.id.quantidade_animais_cadastro_domiciliar)).setText("3");
        // Called after the animal box is ticked, before the animal list's rows are read.
        ocioso();
        ListView animais = vista(form, R.id.lv_lista_animais_cadastro_domiciliar);
        caixa(animais, "Gato").performClick();
        caixa(animais, "Pássaro").performClick();
    }

    private static CheckBox caixa(ListView lista, String item) {
        // Only rows currently laid out as children are searched, matching the checkbox label
        // exactly. A missing label fails the test with an AssertionError.
        for (int i = 0; i < lista.getChildCount(); i++) {
            CheckBox caixa = lista.getChildAt(i).findViewById(R.id.cb_list_checkbox);
            if (item.equals(caixa.getText().toString())) {
                return caixa;
            }
        }
        throw new AssertionError(item + " não está na lista");
    }

    private static int posicao(ListView lista, String texto) {
        // Returns the index of the first laid-out child whose texts include texto; the caller uses
        // it as a row position.
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(texto)) {
                return i;
            }
        }
        throw new AssertionError(texto + " não está na lista");
    }

    /** Taps a row and one button of the dialog of options it opens. */
    private void opcaoDaLista(ListView lista, int posicao, int botao) {
        shadowOf(lista).performItemClick(posicao);
        // The latest dialog may be the framework or the support AlertDialog, so each is cast to
        // its own class; either button is clicked as a TextView.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((TextView) (dialogo instanceof AlertDialog ? ((AlertDialog) dialogo).getButton(botao)
                : ((android.support.v7.app.AlertDialog) dialogo).getButton(botao))).performClick();
        // Called so the caller sees the outcome of the click.
        ocioso();
    }

    private Activity novaFamilia(ActivityController<?> form, String responsavel, String prontuario) throws Exception {
        // Opens a blank family form from the household form. Responsible, income, prontuário, 3
        // members and a residence date are then filled.
        vista(form.get(), R.id.cadastrar_familia).performClick();
        Activity familia = segue(form.get()).get();
        escolhe(familia, R.id.ss_vinculo_cidadao_cadastro_domiciliar_familia, responsavel);
        escolhe(familia, R.id.ss_renda_familiar_cadastro_domiciliar_familia, "Até 1 salário mínimo");
        ((EditText) vista(familia, R.id.numero_prontuario_familiar_cadastro_domiciliar_familia)).setText(prontuario);
        ((EditText) vista(familia, R.id.numero_membro_cadastro_domiciliar_familia)).setText("3");
        ((EditText) vista(familia, R.id.reside_desde_cadastro_domiciliar_familia)).setText("01/02/2015");
        return familia;
    }

    /** Saves the family form; the household form under it comes back to the front. */
    private void salvaFamilia(ActivityController<?> form, Activity familia) {
        vista(familia, R.id.btn_salvar_cadastro_domiciliar_familia).performClick();
        assertTrue(familia.isFinishing());
        // The household form under the family form is cycled by hand through pause, stop, restart
        // and resume, so whatever it does on coming back runs before its list is read.
        form.pause().stop().restart().resume();
        ocioso();
    }

    private void gravaIndividuo(String id, String idResponsavel, String nome) throws Exception {
        CadastroIndividual individuo = new CadastroIndividual(id, nome);
        individuo.setIdCadastroIndividual(idResponsavel);
        // A null idResponsavel marks a head of family (responsavelFamiliar 1); otherwise the
        // person is a dependent of that id.
        individuo.setResponsavelFamiliar(idResponsavel == null ? 1 : 0);
        // The SUS card number is 14 fixed digits plus the id's second character, so i1 gives
        // 700000000000001.
        individuo.setNumeroCartaoSus("70000000000000" + id.charAt(1));
        CadastroIndividualRepository.getInstance(contexto).insertOrUpdate(individuo);
    }

    /** A household as a sync brings it: every housing field set, one animal (Cachorro) and one family. */
    private void gravaDomicilio(String numero, String complemento, String idBairro, String idLogradouro) {
        // For number 200 the id is 2345678-200, with animal row 2345678-200-a and family row
        // 2345678-200-f.
        String id = "2345678-" + numero;
        CadastroDomiciliarRepository.getInstance(contexto).insertOrUpdate(new CadastroDomiciliar(id, 1, 1, 1, idBairro,
                idLogradouro, 1, 2, 1, 1, 1, 2, 3, 2, 2, 1, 1, new Date(), new Date(), numero, complemento, "(85)3333-4444",
                "", 4, 5, 1, 1, 1, 0, 0, null, 0, 1, 0, null, null));
        // A single animal of id 2, which the view test finds labelled Cachorro.
        CadastroDomiciliarAnimalRepository.getInstance(contexto).insertOrUpdate(new CadastroDomiciliarAnimal(id + "-a", id, 2, (Date) null, 1));
        // The family's prontuário is P-<number>, the text the view test finds as Prontuário:
        // P-200.
        CadastroDomiciliarFamiliaRepository.getInstance(contexto).insertOrUpdate(
                new CadastroDomiciliarFamilia(id + "-f", id, null, 2, "P-" + numero, new Date(0), 3, 0, null, 1));
    }
}

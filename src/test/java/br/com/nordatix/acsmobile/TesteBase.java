package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import api.ServidorApi;
import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.model.Cliente;
import br.com.nordatix.acsmobile.model.Estabelecimento;
import br.com.nordatix.acsmobile.model.Funcionario;
import br.com.nordatix.acsmobile.model.Logradouro;
import br.com.nordatix.acsmobile.model.Microarea;
import br.com.nordatix.acsmobile.repository.BairroRepository;
import br.com.nordatix.acsmobile.repository.ClienteRepository;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;
import br.com.nordatix.acsmobile.repository.FuncionarioRepository;
import br.com.nordatix.acsmobile.repository.LogradouroRepository;
import br.com.nordatix.acsmobile.repository.MicroareaRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the launcher does, under Robolectric, and cleans what the app keeps in static
 * fields (the session and the repositories' open database handles) between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

    protected Context contexto;
    protected ServidorApi servidor;
    private final List<ActivityController<?>> abertas = new ArrayList<>();

    @Before
    public void preparaSessao() throws Exception {
        contexto = RuntimeEnvironment.getApplication();
        fechaBancos();
        for (Field campo : Sessao.class.getDeclaredFields()) {
            campo.setAccessible(true);
            campo.set(null, campo.getType() == int.class ? (Object) 0 : null);
        }
    }

    @After
    public void paraServidor() {
        if (servidor != null) {
            servidor.parar();
            servidor = null;
        }
    }

    @After
    public void fechaBancos() throws Exception {
        for (ActivityController<?> controller : abertas) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignorada) {
                // already finished by the app
            }
        }
        abertas.clear();
        File pasta = new File("target/classes/br/com/nordatix/acsmobile/repository");
        for (String arquivo : pasta.list()) {
            if (!arquivo.endsWith("Repository.class")) {
                continue;
            }
            Class<?> classe = Class.forName("br.com.nordatix.acsmobile.repository." + arquivo.replace(".class", ""));
            for (Field estatico : classe.getDeclaredFields()) {
                if (Modifier.isStatic(estatico.getModifiers()) && estatico.getType() == classe) {
                    estatico.setAccessible(true);
                    Object repositorio = estatico.get(null);
                    Field db = classe.getField("db");
                    SQLiteDatabase banco = (SQLiteDatabase) db.get(repositorio);
                    if (banco != null && banco.isOpen()) {
                        banco.close();
                    }
                }
            }
        }
        Field estatico = DB.class.getDeclaredField("db");
        estatico.setAccessible(true);
        SQLiteDatabase banco = (SQLiteDatabase) estatico.get(null);
        if (banco != null && banco.isOpen()) {
            banco.close();
        }
    }

    /** Creates the launcher activity from the manifest's launcher intent and lets the splash pass. */
    protected Activity iniciaApp() throws Exception {
        Intent launcher = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        Activity splash = abre(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * A user who logged in and synchronised the configuration earlier (client 1, CNES 2345678,
     * employee 1 of micro-area 1; two neighbourhoods and two streets) opens the app: it goes
     * straight to the home screen, which is returned.
     */
    protected HomeActivity abreHomeConfigurada() throws Exception {
        new DB(contexto).createDataBase();
        ClienteRepository.getInstance(contexto).insertOrUpdate(new Cliente(1, 1, "Prefeitura", "Saúde", "00000000000100", "", 1));
        EstabelecimentoRepository.getInstance(contexto).insertOrUpdate(new Estabelecimento(1, 1, 2345678, 1, "UBS Centro", 1));
        MicroareaRepository.getInstance(contexto).insertOrUpdate(new Microarea(1, 1, 1, "Microárea 01", "", 1));
        FuncionarioRepository.getInstance(contexto).insertOrUpdate(new Funcionario(1, 1, 1, 1, 1, "700000000000001", "Ana Agente", 1));
        BairroRepository.getInstance(contexto).insertOrUpdate(new Bairro("1-b1", 1, "Centro", 1));
        BairroRepository.getInstance(contexto).insertOrUpdate(new Bairro("1-b2", 1, "Alto da Serra", 1));
        LogradouroRepository.getInstance(contexto).insertOrUpdate(new Logradouro("1-l1", 1, 1, "60000000", "Rua das Flores", 1));
        LogradouroRepository.getInstance(contexto).insertOrUpdate(new Logradouro("1-l2", 1, 1, "60000001", "Avenida Central", 1));
        contexto.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putString("login", "agente").putString("senha", "123456").putString("access_token", "token-antigo")
                .putString("id_cliente", "1").putString("id_funcionario", "1").commit();
        Activity splash = iniciaApp();
        espera(splash::isFinishing);
        return (HomeActivity) proxima(splash);
    }

    /** Types the login and password on the login screen and presses the button. */
    protected void entra(Activity login, String usuario, String senha) {
        ((TextView) vista(login, R.id.edtLogin)).setText(usuario);
        ((TextView) vista(login, R.id.edtSenha)).setText(senha);
        vista(login, R.id.btnLogar).performClick();
    }

    protected <T extends Activity> T abre(Class<T> classe, Intent intent) {
        return controla(classe, intent).get();
    }

    /** Opens the screen the given one started last, as the system would. */
    protected Activity proxima(Activity atual) throws Exception {
        return segue(atual).get();
    }

    /**
     * Opens the screen the given one started last, as {@link #proxima} does, but returns its
     * controller, so that a list can be brought back to the front after the form it opened closes.
     */
    protected ActivityController<?> segue(Activity atual) throws Exception {
        Intent intent = shadowOf(atual).getNextStartedActivity();
        assertNotNull("nenhuma tela foi aberta", intent);
        return controla(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Creates, starts and resumes the activity; it is destroyed after the test. */
    private <T extends Activity> ActivityController<T> controla(Class<T> classe, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(classe, intent).setup();
        abertas.add(controller);
        return controller;
    }

    /** Taps the home grid's tile at the position (the view its adapter gives, on screen or not). */
    protected void tocaIcone(HomeActivity home, int posicao) {
        GridView grade = vista(home, R.id.grid_view);
        grade.getAdapter().getView(posicao, null, grade).performClick();
    }

    /**
     * Taps a picker field, types the item in the search box of the picker dialog it opens
     * (SpinnerDialog), taps the item in the dialog's list and lets the main looper run.
     */
    protected void escolhe(Activity tela, int campo, String item) {
        vista(tela, campo).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        View raiz = dialogo.getWindow().getDecorView();
        primeira(raiz, EditText.class).setText(item);
        ListView lista = primeira(raiz, ListView.class);
        assertNotNull(lista);
        for (int i = 0; i < lista.getCount(); i++) {
            if (item.equals(lista.getItemAtPosition(i))) {
                toca(lista, i);
                ocioso();
                return;
            }
        }
        throw new AssertionError(item + " não está no seletor");
    }

    /** Taps a row of the list as the user does, on a row view the list's adapter builds. */
    protected static void toca(ListView lista, int posicao) {
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, lista.getAdapter().getItemId(posicao));
    }

    /** Types in the search box of the screen's toolbar. */
    protected void busca(Activity tela, String texto) {
        ocioso();
        Toolbar barra = vista(tela, R.id.toolbar);
        ((SearchView) barra.getMenu().findItem(R.id.action_busca).getActionView()).setQuery(texto, false);
    }

    protected String texto(Activity tela, int id) {
        return ((TextView) vista(tela, id)).getText().toString();
    }

    /** Presses a button of the dialog and lets the main looper run. */
    protected void aperta(android.support.v7.app.AlertDialog dialogo, int botao) {
        dialogo.getButton(botao).performClick();
        ocioso();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    protected void espera(BooleanSupplier condicao) throws InterruptedException {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condição não atingida a tempo");
    }

    protected void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V vista(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    /** The first view of the type under the view (the view itself included), depth first; null if none. */
    protected static <V extends View> V primeira(View raiz, Class<V> tipo) {
        if (tipo.isInstance(raiz)) {
            return tipo.cast(raiz);
        }
        for (int i = 0; raiz instanceof ViewGroup && i < ((ViewGroup) raiz).getChildCount(); i++) {
            V achada = primeira(((ViewGroup) raiz).getChildAt(i), tipo);
            if (achada != null) {
                return achada;
            }
        }
        return null;
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> textos(View raiz) {
        List<String> lista = new ArrayList<>();
        if (raiz instanceof TextView && raiz.isShown()) {
            TextView texto = (TextView) raiz;
            lista.add(texto.getText().length() == 0 && texto.getHint() != null ? "[" + texto.getHint() + "]" : texto.getText().toString());
        }
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                lista.addAll(textos(((ViewGroup) raiz).getChildAt(i)));
            }
        }
        return lista;
    }
}

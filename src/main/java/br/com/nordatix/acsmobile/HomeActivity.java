/*
 * Builds the app's home screen: a toolbar showing the app name and the logged-in employee name
 * from Sessao, a grid of eight icon-and-label items, and an options menu. onCreate sets up the
 * toolbar, then initializeComponents finds the grid and decodes the icon bitmaps, then
 * initializeAdapters wraps those bitmaps into Item objects for the grid adapter. That order
 * matters because the items read the bitmap fields, which are still null before
 * initializeComponents runs. The options menu handles four actions: log off (clearing stored
 * credentials and session values, then opening the login screen), open the backup screen, show the
 * about information, and close this screen.
 */
package br.com.nordatix.acsmobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import br.com.nordatix.acsmobile.activity.BackupActivity;
import br.com.nordatix.acsmobile.activity.LoginActivity;
import br.com.nordatix.acsmobile.adapter.CustomGridViewAdapter;
import br.com.nordatix.acsmobile.utils.Item;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    Toolbar toolbar;
    GridView gridView;
    CustomGridViewAdapter adapter;
    /**
     * Each of these eight bitmaps is decoded once from a drawable in initializeComponents and
     * backs one grid item; they stay referenced for the life of the activity.
     */
    private Bitmap icCadastroDomiciliar;
    private Bitmap icCadastroIndividual;
    private Bitmap icVisitaDomiciliar;
    private Bitmap icGestante;
    private Bitmap icHipertenso;
    private Bitmap icDiabetico;
    private Bitmap icVacinacao;
    private Bitmap icSincronizar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        // The name is read from Sessao only once, at creation, so a later change in the session
        // does not update this subtitle.
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setSubtitleTextColor(Color.WHITE);
        // Components must be initialized before adapters, because initializeAdapters builds items
        // from the bitmap fields and sets the adapter on gridView.
        initializeComponents();
        initializeAdapters();
    }

    private void initializeComponents() {
        gridView = (GridView) findViewById(R.id.grid_view);
        icCadastroDomiciliar = BitmapFactory.decodeResource(getResources(), R.drawable.cadastro_domiciliar);
        icCadastroIndividual = BitmapFactory.decodeResource(getResources(), R.drawable.cadastro_individual);
        icVisitaDomiciliar = BitmapFactory.decodeResource(getResources(), R.drawable.visita_domiciliar);
        icGestante = BitmapFactory.decodeResource(getResources(), R.drawable.gestantes);
        icHipertenso = BitmapFactory.decodeResource(getResources(), R.drawable.hipertenso);
        icDiabetico = BitmapFactory.decodeResource(getResources(), R.drawable.diabeticos);
        icVacinacao = BitmapFactory.decodeResource(getResources(), R.drawable.vacina_infantil);
        icSincronizar = BitmapFactory.decodeResource(getResources(), R.drawable.sincronizar_dados);
    }

    private void initializeAdapters() {
        // Detaches any previous adapter before a fresh item list and adapter are attached below.
        gridView.setAdapter(null);

        // The order of additions sets each icon's position in the grid. Every item gets null as
        // its third argument.
        ArrayList<Item> items = new ArrayList<>();
        items.add(new Item(icCadastroDomiciliar, getString(R.string.ic_cadastro_domiciliar), null));
        items.add(new Item(icCadastroIndividual, getString(R.string.ic_cadastro_individual), null));
        items.add(new Item(icVisitaDomiciliar, getString(R.string.ic_visita_domiciliar), null));
        items.add(new Item(icGestante, getString(R.string.ic_gestante), null));
        items.add(new Item(icHipertenso, getString(R.string.ic_hipertenso), null));
        items.add(new Item(icDiabetico, getString(R.string.ic_diabetico), null));
        items.add(new Item(icVacinacao, getString(R.string.ic_vacinacao), null));
        items.add(new Item(icSincronizar, getString(R.string.ic_sincronizar), null));

        // R.layout.gridview is the layout the adapter is given for each grid cell.
        adapter = new CustomGridViewAdapter(this, R.layout.gridview, items);

        gridView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inicial, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_logoff:
                // Logoff writes empty strings under the keys login, senha, access_token,
                // id_cliente and id_funcionario in the private "pref" file. It also resets the
                // matching Sessao values, with numeric ids set to 0. The CNES code is reset only
                // in Sessao, since no stored key for it is written here.
                SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("login", "");
                Sessao.setLogin("");
                editor.putString("senha", "");
                Sessao.setSenha("");
                editor.putString("access_token", "");
                Sessao.setToken("");
                editor.putString("id_cliente", "");
                Sessao.setIdCliente(0);
                editor.putString("id_funcionario", "");
                Sessao.setIdFuncionarioLogado(0);
                Sessao.setCodigoCnes(0);
                // commit writes synchronously, so the cleared values are on disk before the login
                // screen starts.
                editor.commit();

                startActivity(new Intent(this, LoginActivity.class));
                // Finishing removes the home screen from the back stack, so pressing back on the
                // login screen does not return here.
                finish();
                break;
            case R.id.action_backup:
                startActivity(new Intent(HomeActivity.this, BackupActivity.class));
                break;
            case R.id.action_sobre:
                Util.sobre(HomeActivity.this);
                break;
            case R.id.action_sair:
                finish();
        }
        // Returns true for every id, including ones not matched above, and never calls the
        // superclass handler.
        return true;
    }
}

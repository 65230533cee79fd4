/*
 * Lists vaccination entries: initializeAdapters loads them from AuxiliarRepository by auxiliary
 * type 39 and binds them through VacinacaoListaAdapter, and onResume repeats that load whenever
 * the activity returns to the foreground. Its static cadastroIndividual is read by
 * VacinacaoCadastrarActivity when it saves a record.
 */
package br.com.nordatix.acsmobile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.VacinacaoListaAdapter;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.util.List;

public class VacinacaoListaActivity extends AppCompatActivity {

    /**
     * Starts as an empty CadastroIndividual rather than null; its id becomes idCadastroIndividual
     * of each record that VacinacaoCadastrarActivity saves.
     */
    public static CadastroIndividual cadastroIndividual = new CadastroIndividual();

    Toolbar toolbar;

    static ListView lista;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacinacao_lista);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);
        toolbar.setSubtitleTextColor(android.graphics.Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initializeComponents();
        initializeAdapters();
    }

    private void initializeComponents(){
        lista = (ListView) findViewById(R.id.lista_vacinacao);

    }

    private void initializeAdapters(){
        AuxiliarRepository vacinacaoRepository = AuxiliarRepository.getInstance(this);
        List vacinacaoList;
        VacinacaoListaAdapter vacinacaoAdapter;
        try {
            vacinacaoList = vacinacaoRepository.getByIdTipoAuxiliar(39);
            // A null result shows the empty-list message and leaves any adapter already set; any
            // exception is only printed.
            if (vacinacaoList == null) {
                Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            } else {
                vacinacaoAdapter = new VacinacaoListaAdapter(this, R.layout.list_vacinacao, vacinacaoList);
                ListView listView = (ListView) findViewById(R.id.lista_vacinacao_individual);
                listView.setAdapter(vacinacaoAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void atualizar(){
        // Reloads the list by rerunning the onResume steps directly.
        onResume();
    }

    @Override
    protected void onResume(){
        super.onResume();
        initializeComponents();
        initializeAdapters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated displays an empty options menu.
        return true;
    }
}

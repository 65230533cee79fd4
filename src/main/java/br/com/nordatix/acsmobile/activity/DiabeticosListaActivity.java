/*
 * List screen of diabetic follow-up records for one person, chosen by setting the static
 * cadastroIndividual before this activity starts. onCreate and every onResume bind the views and
 * reload the list from the repository by that person's id, so returning from the form shows saved
 * changes. Tapping an item passes it and a mode to DiabeticosCadastrarActivity through that
 * class's static fields. Records with atualizado 1 get a dialog to edit, view or, outside
 * production, delete, while others open read-only. The add button starts the form with a null mode
 * for a new record.
 */
package br.com.nordatix.acsmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.DiabeticosListaAdapter;
import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.AcompanhamentoDiabeticoRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class DiabeticosListaActivity extends AppCompatActivity {

    ListView lista;
    /**
     * Item tapped most recently. The dialog buttons read this field when they are clicked, not the
     * value it held when the dialog was built.
     */
    AcompanhamentoDiabetico acompanhamentoDiabetico;
    /**
     * Person whose records are listed. This class reads it for the query, and
     * DiabeticosCadastrarActivity reads it when saving to set the record's owner.
     */
    public static CadastroIndividual cadastroIndividual=new CadastroIndividual();
    FloatingActionButton cadastrar;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabeticos_lista);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String usuario = " Usuario: " + Sessao.getNomeFuncionario();
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(usuario);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initializeComponents();
        inicializeAdapters();
    }

    private void initializeComponents() {
        lista = (ListView) findViewById(R.id.lista_diabeticos_individual);
        cadastrar = ((FloatingActionButton)findViewById(R.id.cadastrar));

        cadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the mode makes the form start blank, using the shared record that
                // cleanFields last left.
                DiabeticosCadastrarActivity.tagForm=null;
                startActivity(new Intent(getBaseContext(), DiabeticosCadastrarActivity.class));
            }
        });
    }

    private void inicializeAdapters() {
        // Declared final so the delete handler inside the nested listeners can use it.
        final AcompanhamentoDiabeticoRepository repository=AcompanhamentoDiabeticoRepository.getInstance(this);
        try {

            List<AcompanhamentoDiabetico> acompanhamentoDiabeticoList=repository.getAllByIdCadastroIndividual(cadastroIndividual.getId());

            // Only a null result shows the empty-list message. An empty list still gets an adapter
            // and simply shows no rows.
            if(acompanhamentoDiabeticoList==null){
                Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
            }else{
                DiabeticosListaAdapter adapter = new DiabeticosListaAdapter(this, R.layout.list_acompanhamento,acompanhamentoDiabeticoList);
                ListView listView = (ListView) findViewById(R.id.lista_diabeticos_individual);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {

                        acompanhamentoDiabetico= (AcompanhamentoDiabetico) parent.getItemAtPosition(position);

                        // The form sets atualizado to 1 on every save. Records with any other
                        // value skip the dialog and open in view mode.
                        if (acompanhamentoDiabetico.getAtualizado()==1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DiabeticosListaActivity.this);
                            builder.setTitle("Alerta");
                            builder.setMessage("Selecione umas das opções");
                            builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abreTelaVisualizarAlterar(acompanhamentoDiabetico,TagForm.A);
                                }
                            });
                            builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abreTelaVisualizarAlterar(acompanhamentoDiabetico,TagForm.V);
                                }
                            });
                            // Delete is added as the negative button only when the session's
                            // production flag is not 1. When the flag is 1, the dialog offers just
                            // edit and view.
                            if (Sessao.getProducao()!=1) {
                                builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(DiabeticosListaActivity.this);
                                        builder.setTitle("Alerta");
                                        builder.setMessage("Deseja realmente excluir este registro ?");
                                        // Not cancelable, so the user must choose either Sim or
                                        // Não.
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    repository.deleteById(acompanhamentoDiabetico.getId());
                                                    Toast.makeText(getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                                    // Calling onResume directly rebinds the views and
                                                    // rebuilds the adapter from the repository, so the
                                                    // deleted row disappears.
                                                    onResume();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                        builder.show();
                                    }
                                });
                            }
                            builder.create().show();
                        } else {
                            abreTelaVisualizarAlterar(acompanhamentoDiabetico,TagForm.V);
                        }
                    }
                });

            }
        } catch (Exception Ex) {
            // Load failures are logged and shown to the user. The list keeps whatever adapter it had before.
            Log.e("Components", "Falha ao carregar a lista", Ex);
            Toast.makeText(this, "Não foi possivel carregar a lista.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hands the record and mode to the form through its static fields. They must be set before
     * startActivity because the form reads them in onCreate.
     */
    public void abreTelaVisualizarAlterar(AcompanhamentoDiabetico acompanhamentoDiabetico, TagForm tagForm){
        DiabeticosCadastrarActivity.acompanhamentoDiabetico =  acompanhamentoDiabetico;
        DiabeticosCadastrarActivity.tagForm =  tagForm;
        startActivity(new Intent(getBaseContext(), DiabeticosCadastrarActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rebuilds the list after returning from the form. On first start onCreate
        // has already loaded it, so it is loaded twice.
        initializeComponents();
        inicializeAdapters();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }
}

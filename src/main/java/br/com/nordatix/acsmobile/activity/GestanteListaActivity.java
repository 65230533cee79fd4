/*
 * Lists the AcompanhamentoGestante records of the individual held in the static
 * cadastroIndividual, and sends each tap to GestanteCadastrarActivity. initializeComponents binds
 * the list and the add button, and initializeAdapters loads the records through the repository and
 * builds the adapter. Both run in onCreate and again in every onResume, so the list is rebuilt
 * whenever the screen comes back to the front. The form is given its record and mode through its
 * static fields before it is started, and tagForm is set to null for a new record.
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
import br.com.nordatix.acsmobile.adapter.GestanteListaAdapter;
import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.AcompanhamentoGestanteRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class GestanteListaActivity extends AppCompatActivity {

    FloatingActionButton cadastrar;
    ListView lista;
    Toolbar toolbar;
    /**
     * Static, so whatever opens this screen can set it beforehand. Only its id is read, in
     * initializeAdapters, to pick which records are listed.
     */
    public static CadastroIndividual cadastroIndividual = new CadastroIndividual();
    /**
     * Holds the row that was tapped last. The dialog button handlers read this field when they are
     * pressed, so they act on the row that opened the dialog.
     */
    AcompanhamentoGestante acompanhamentoGestante;

    @Override
    public void onBackPressed() {
        // Defers to the default behaviour, so the toolbar navigation click below closes the screen
        // just as the back key does.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestante_lista);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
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

    private void initializeAdapters() {

        // The repository is fetched once per load, and the delete handler below captures this same
        // instance.
        AcompanhamentoGestanteRepository acompanhamentoGestanteRepository = AcompanhamentoGestanteRepository.getInstance(GestanteListaActivity.this);

        try {

            List<AcompanhamentoGestante> acompanhamentoGestantesList = acompanhamentoGestanteRepository.getAllByIdCadastroIndividual(cadastroIndividual.getId());

            // Only null counts as empty here. An empty list takes the else branch and shows an
            // adapter with no rows, without the toast.
            if(acompanhamentoGestantesList == null) {

                Toast.makeText(GestanteListaActivity.this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();

            } else {

                final GestanteListaAdapter adapter = new GestanteListaAdapter(GestanteListaActivity.this, R.layout.list_acompanhamento, acompanhamentoGestantesList);
                // Looks the view up again by the same id that initializeComponents used for the
                // field, so both refer to the same ListView.
                ListView lista = (ListView) findViewById(R.id.lista_gestante_individual);
                lista.setAdapter(adapter);

                lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getItemAtPosition returns the adapter's entry for the tapped row. It is
                        // stored in the field so the nested dialog handlers can see it.
                        acompanhamentoGestante = (AcompanhamentoGestante) parent.getItemAtPosition(position);

                        // Only records whose atualizado is 1 get the choice dialog. Any other
                        // value opens the form read-only straight away with TagForm.V.
                        if(acompanhamentoGestante.getAtualizado() == 1) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(GestanteListaActivity.this);
                            builder.setTitle("Alerta");
                            builder.setMessage("Selecione umas das opções");
                            builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abreTelaVisualizarAlterar(acompanhamentoGestante, TagForm.A);
                                }
                            });

                            builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abreTelaVisualizarAlterar(acompanhamentoGestante, TagForm.V);
                                }
                            });

                            // Excluir is added only when Sessao.getProducao() is not 1. When it is
                            // 1, the dialog offers just Alterar and Visualizar.
                            if(Sessao.getProducao() != 1) {

                                builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(GestanteListaActivity.this);
                                        builder.setTitle("Alerta");
                                        builder.setMessage("Deseja realmente excluir este registro ?");
                                        // A second, confirming dialog. Because it cannot be
                                        // cancelled, it closes only through Sim or Não, not
                                        // through the back key or a touch outside it.
                                        builder.setCancelable(false);

                                        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                try {
                                                    // Deletes by id, then calls onResume directly to
                                                    // rebuild the list so the removed row disappears. If
                                                    // the delete throws, the list is left untouched and
                                                    // only the failure toast shows.
                                                    acompanhamentoGestanteRepository.deleteById(acompanhamentoGestante.getId());
                                                    Toast.makeText(getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                                    onResume();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        // Não does nothing more, and the dialog simply closes.
                                        builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });

                                        builder.show();
                                    }
                                });
                            }

                            builder.create().show();
                        }
                        else {
                            abreTelaVisualizarAlterar(acompanhamentoGestante, TagForm.V);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from loading or binding is logged under the "Components" tag and
            // reported with a toast, and the list keeps its previous adapter.
            Log.v("Components", String.valueOf(e.getMessage()), e);
            Toast.makeText(GestanteListaActivity.this, "Não foi possivel carregar os registros.", Toast.LENGTH_LONG).show();
        }
    }

    private void initializeComponents() {

        lista = (ListView) findViewById(R.id.lista_gestante_individual);
        cadastrar = (FloatingActionButton) findViewById(R.id.cadastrar);
        cadastrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Clearing tagForm makes the form open as a new, editable record.
                GestanteCadastrarActivity.tagForm = null;
                GestanteListaActivity.this.startActivity(new Intent(getBaseContext(), GestanteCadastrarActivity.class));
            }
        });
    }

    /*Abre a tela de cadastro do acompanhamento informado, no modo de alterar ou visualizar
      conforme a tagForm recebida*/
    public void abreTelaVisualizarAlterar(AcompanhamentoGestante acompanhamentoGestante, TagForm tagForm) {

        // The record and mode are passed through static fields rather than Intent extras, so they
        // have to be set before startActivity.
        GestanteCadastrarActivity.acompanhamentoGestante = acompanhamentoGestante;
        GestanteCadastrarActivity.tagForm = tagForm;
        startActivity(new Intent(getBaseContext(), GestanteCadastrarActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes saved in the form appear in the list.
        initializeComponents();
        initializeAdapters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

}

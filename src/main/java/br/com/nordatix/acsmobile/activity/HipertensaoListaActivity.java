/*
 * Lists the hypertension follow-up records of one individual registration and sends taps to
 * HipertensaoCadastrarActivity to create, view or edit a record. The individual comes from the
 * static cadastroIndividual field, which a caller sets before starting this screen, and records
 * are loaded by its id through AcompanhamentoHipertensoRepository. Data reaches the form screen
 * through its static acompanhamentoHipertenso and tagForm fields, which are set just before
 * startActivity. onResume rebuilds the list, so the list is redrawn after returning from the form
 * or after a deletion here.
 */
package br.com.nordatix.acsmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.HomeActivity;
import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.adapter.HipertensoListaAdapter;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class HipertensaoListaActivity  extends HomeActivity {

    /**
     * Static so the launching screen can set it before startActivity; until then it is a freshly
     * built CadastroIndividual, and its getId() is what the query uses.
     */
    public static CadastroIndividual  cadastroIndividual = new CadastroIndividual();

    ListView lista;

    FloatingActionButton cadastrar;

    Toolbar toolbar;

    /**
     * Holds the last tapped record; the dialog button listeners read this field when pressed, so
     * onItemClick sets it before building the dialog.
     */
    AcompanhamentoHipertenso acompanhamentoHipertenso;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hipertensao_lista);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(" Usuario: " + Sessao.getNomeFuncionario());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon behaves as back and leaves this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HipertensaoListaActivity.this.onBackPressed();
            }
        });

        // Both steps run again in onResume, which Android calls right after onCreate, so on first
        // start the list is queried twice.
        initializeComponents();
        inicializeAdapters();
    }

    private void initializeComponents() {
        lista = (ListView)findViewById(R.id.lista_hipertenso_individual);
        cadastrar = (FloatingActionButton)findViewById(R.id.cadastrar);

        cadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any mode left over from an earlier view or edit, so the form opens with
                // no mode set.
                HipertensaoCadastrarActivity.tagForm = null;
                startActivity( new Intent( getBaseContext(), HipertensaoCadastrarActivity.class));
            }
        });
    }

    private void inicializeAdapters(){

        final AcompanhamentoHipertensoRepository acompanhamentoHipertensoRepository = AcompanhamentoHipertensoRepository.getInstance( this );
         try {
             // Fetches only the records for this individual's id. A null result gets a toast and
             // no adapter, while an empty list still gets an adapter and shows no rows.
             List<AcompanhamentoHipertenso> localList = acompanhamentoHipertensoRepository.getAllByIdCadastroIndividual(cadastroIndividual.getId());
             if ( localList == null ) {
                 Toast.makeText(this, getText(R.string.txt_lista_vazioa), Toast.LENGTH_LONG).show();
             } else {
                 HipertensoListaAdapter acompanhamentoAdapter = new HipertensoListaAdapter(this, R.layout.list_acompanhamento, localList);
                 // Looks up the same ListView already held in lista.
                 ListView listView = (ListView) findViewById(R.id.lista_hipertenso_individual);
                 listView.setAdapter(acompanhamentoAdapter);

                 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                         acompanhamentoHipertenso = (AcompanhamentoHipertenso) parent.getItemAtPosition(position);

                         // Only records whose getAtualizado() equals 1 get the options dialog; any
                         // other value opens the record straight in view mode with TagForm.V.
                         if ( acompanhamentoHipertenso.getAtualizado() == 1 ) {
                             AlertDialog.Builder builder = new AlertDialog.Builder(HipertensaoListaActivity.this);
                             builder.setTitle("Alerta");
                             builder.setMessage("Selecione umas das opções");
                             builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     abreTelaVisualizarAlterar( acompanhamentoHipertenso, TagForm.A );
                                 }
                             });

                             builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     abreTelaVisualizarAlterar( acompanhamentoHipertenso, TagForm.V );
                                 }
                             });

                             // Excluir is added only when Sessao.getProducao() is not 1.
                             // LoginActivity and MainActivity both set it to 1, so after either
                             // runs the dialog offers only Alterar and Visualizar.
                             if ( Sessao.getProducao() != 1 ) {
                                 builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         // A second, non-cancelable dialog confirms the delete.
                                         // This builder shadows the outer one.
                                         AlertDialog.Builder builder = new AlertDialog.Builder(HipertensaoListaActivity.this);
                                         builder.setTitle("Alerta");
                                         builder.setMessage("Deseja realmente excluir este registro ?");
                                         builder.setCancelable(false);

                                         builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {
                                                 try {
                                                     // Deletes by id, then calls onResume directly to
                                                     // reload the list from the repository. On any
                                                     // exception the list is left as it was and a failure
                                                     // toast shows.
                                                     acompanhamentoHipertensoRepository.deleteById( acompanhamentoHipertenso.getId() );
                                                     Toast.makeText( getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                                     onResume();
                                                 } catch ( Exception e ) {
                                                     e.printStackTrace();
                                                     Toast.makeText( getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                                 }
                                             }
                                         });

                                         // Não only dismisses the confirmation.
                                         builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which) {

                                             }
                                         });
                                         builder.show();
                                     }
                                 });
                             }
                             AlertDialog alert = builder.create();
                             alert.show();
                         }else{
                             abreTelaVisualizarAlterar( acompanhamentoHipertenso, TagForm.V );
                         }
                     }

                 });
             }
         } catch (Exception e ){
             // Any exception from the query or the adapter setup is logged, with String.valueOf so
             // a null message still logs, and a load-failure toast shows.
             Log.v("Components", String.valueOf(e.getMessage()), e);
             Toast.makeText(HipertensaoListaActivity.this, "Não foi possivel carregar os registros.", Toast.LENGTH_LONG).show();
         }
    }

    /**
     * Passes the record and the mode to the form screen through its static fields, which are set
     * before startActivity so they are in place when the new screen is created.
     */
    public void abreTelaVisualizarAlterar( AcompanhamentoHipertenso acompanhamentoHipertenso, TagForm tagForm) {
        HipertensaoCadastrarActivity.acompanhamentoHipertenso = acompanhamentoHipertenso;
        HipertensaoCadastrarActivity.tagForm = tagForm;
        startActivity(new Intent(getBaseContext(), HipertensaoCadastrarActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initializeComponents();
        inicializeAdapters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this screen adds no menu items.
        return true;
    }

}

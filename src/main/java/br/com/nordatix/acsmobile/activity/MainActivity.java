/*
 * Runs as a splash screen: it prepares the local database, restores session data from the "pref"
 * preferences into Sessao, runs two data-update scripts, and two seconds later either opens
 * LoginActivity or starts AsyncNumeroSerieDispositivo. The lookups depend on ids restored first,
 * so order matters: the client and employee ids go into Sessao before their rows are read, and the
 * establishment query uses Sessao.getIdCliente().
 */
package br.com.nordatix.acsmobile.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.async.AsyncNumeroSerieDispositivo;
import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.Cliente;
import br.com.nordatix.acsmobile.model.Estabelecimento;
import br.com.nordatix.acsmobile.model.Funcionario;
import br.com.nordatix.acsmobile.repository.ClienteRepository;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;
import br.com.nordatix.acsmobile.repository.FuncionarioRepository;
import br.com.nordatix.acsmobile.repository.ScriptRepository;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    private SharedPreferences preferences;
    private DB db;
    private TextView txtCarregando;
    private EstabelecimentoRepository estabelecimentoRepository;
    /**
     * The Handler and Runnable are fields so onDestroy can cancel the pending delayed call to
     * callLogin.
     */
    private final Handler handler = new Handler();
    private final Runnable loginRunnable = new Runnable() {
        public void run() {
            callLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView txtVersao = (TextView)findViewById(R.id.txt_versao);
        txtCarregando = (TextView)findViewById(R.id.txt_carregando_etapa);

        preferences = getSharedPreferences("pref", MODE_PRIVATE);

        db = new DB( getBaseContext());
        try {
            // An IOException during creation becomes an Error and stops start-up, since every
            // later step reads the database.
            db.createDataBase();
        } catch( IOException e ) {
            throw new Error("Unable to create database");
        }
        db.openDataBase();

        txtVersao.setText( "1.10" );

        // The stored id is used only when it is non-null and not blank; otherwise the Sessao
        // client id is left untouched. The client's municipality goes to Sessao, or 0 when no
        // client row matches.
        if ( preferences.getString("id_cliente", null) != null && ( ! preferences.getString( "id_cliente", null ).trim().equals("" ) ) ) {
            Sessao.setIdCliente( Integer.parseInt( preferences.getString("id_cliente", null ) ) );
            Cliente cliente = ( Cliente ) ClienteRepository.getInstance( this ).getById( Sessao.getIdCliente() );
            Sessao.setIdMunicipio( cliente == null ? 0 : cliente.getIdMunicipio() );
        }

        if ( preferences.getString("id_funcionario", null) != null && ( ! preferences.getString( "id_funcionario", null ).trim().equals("" ) ) ) {
            Sessao.setIdFuncionarioLogado( Integer.parseInt( preferences.getString("id_funcionario", null ) ) );
            // The microarea and employee name fall back to 0 and an empty string when no employee
            // row exists for the stored id.
            Funcionario funcionario = ( Funcionario ) FuncionarioRepository.getInstance( this ).getById( Sessao.getIdFuncionarioLogado() );
            Sessao.setMicroArea( funcionario == null ? 0 : funcionario.getIdMicroarea() );
            Sessao.setNomeFuncionario( funcionario == null ? "" : funcionario.getNome() );
        }

        estabelecimentoRepository = EstabelecimentoRepository.getInstance( this );
        // The CNES code defaults to 0 when no establishment is found for the client id.
        Estabelecimento estabelecimento =  ( Estabelecimento) estabelecimentoRepository.getByIdCliente( Sessao.getIdCliente() );
        Sessao.setCodigoCnes( estabelecimento != null ? estabelecimento.getCodigoCnes() : 0 );

        Sessao.setLogin(preferences.getString("login", null));
        Sessao.setSenha(preferences.getString("senha", null));
        Sessao.setToken(preferences.getString("access_token", null));
        Sessao.setProducao(1);

        ScriptRepository scriptRepository = ScriptRepository.getInstance( this );

        // Each script result is only logged; a false result does not stop start-up.
        if(scriptRepository.atualizaIdLogradouroCadastroDomiciliar(this)){
            Log.v("Script"," IdLogradouro com sucesso ");
        }else{
            Log.v("Script"," IdLogradouro com erro ");
        }
        if(scriptRepository.atualizaVisitaDomiciliar(this)){
            Log.v("Script"," Visita Domiciliar com sucesso ");
        }else{
            Log.v("Script"," Visita Domiciliar com erro ");
        }

        // Queues callLogin on the main thread after 2000 ms.
        handler.postDelayed(loginRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending callback so callLogin cannot start another screen after this one is
        // destroyed.
        handler.removeCallbacks(loginRunnable);
        super.onDestroy();
    }

    public void callLogin() {
        // A null or blank login or password sends the user to LoginActivity and finishes the
        // splash, so back does not return to it. Otherwise AsyncNumeroSerieDispositivo is started
        // and this activity stays open.
        if( Sessao.getLogin() == null || Sessao.getSenha() == null || Sessao.getLogin().trim().equals("") || Sessao.getSenha().trim().equals("")) {
            startActivity( new Intent( MainActivity.this, LoginActivity.class ));
            finish();
        } else {
            if ( (! Sessao.getLogin().trim().equals("")) && ( ! Sessao.getSenha().trim().equals("") ) ) {
                new AsyncNumeroSerieDispositivo( this ).execute("");
            }
        }
    }

}

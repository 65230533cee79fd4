/*
 * Lets the user create a backup or restore one chosen from a list of files in the app's backup
 * folder on external storage. onCreate lists the file names in that folder and attaches the tap
 * listener only when at least one name is found. Tapping a name stores it in arquivo and opens a
 * confirmation dialog; choosing "Sim" opens a second dialog whose positive button passes that name
 * to Backup.restauraBackup. The create icon calls Backup.realizaBackup and closes the screen only
 * when that call reports success.
 */
package br.com.nordatix.acsmobile.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.utils.Backup;
import br.com.nordatix.acsmobile.utils.Sessao;

import java.io.File;
import java.util.ArrayList;

public class BackupActivity extends AppCompatActivity {

    private ImageView efetuarBackup;
    private ImageView restaurarBackup;
    private ListView listaBackup;
    /**
     * Bare file name (not a full path) of the most recently tapped list entry. It is set in
     * itemClickListener and later read by the restore confirmation handler.
     */
    private String arquivo;

    /**
     * Folder name under the external storage root. Backups are listed from its "backup" subfolder.
     */
    private static String FILE_PATH = "acsmobile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.sincronizar_activity) + " Usuario: " + Sessao.getNomeFuncionario());
        setSupportActionBar(toolbar);


        efetuarBackup = (ImageView) findViewById(R.id.efetuar_backup);
        restaurarBackup = (ImageView) findViewById(R.id.restaurar_backup);
        listaBackup = (ListView) findViewById(R.id.list_backup);

        // For example, with a storage root of /storage/emulated/0 this lists
        // /storage/emulated/0/acsmobile/backup.
        ArrayList<String> nBackups = GetFiles(Environment.getExternalStorageDirectory() + "/" + FILE_PATH + "/backup");

        // GetFiles returns null when the folder cannot be read or is empty. In that case the list
        // gets no adapter and no tap listener, so there is nothing to restore from.
        if (nBackups != null) {
            // The activated row layout lets the tapped entry show as selected.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, nBackups);
            listaBackup.setAdapter(adapter);
            listaBackup.setOnItemClickListener(itemClickListener);
        }

        efetuarBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean temBackup = Backup.realizaBackup();
                // Success shows a message and closes the screen; failure keeps it open so the user
                // can try again.
                if (temBackup) {
                    Toast.makeText(BackupActivity.this, "Backup efetuado com sucesso!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(BackupActivity.this, "Ocorreu algum problema ao gerar o backup, por favor entre em contato com o administrador.", Toast.LENGTH_LONG).show();
                }
            }
        });

        restaurarBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openContextMenu(listaBackup);
            }
        });

    }

    /**
     * Created as a field initializer, so it already exists when onCreate attaches it to the list.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked entry is a file name string from the adapter built in onCreate.
            arquivo = (String) listaBackup.getItemAtPosition(position);

            AlertDialog.Builder alerta = new AlertDialog.Builder(BackupActivity.this);
            alerta.setTitle("Alerta!");
            alerta.setMessage(R.string.backup_restaurar);
            // "Sim" is set on the negative button and "Não" on the positive one. Only "Sim" goes
            // on to the second dialog, so a restore needs two confirmations.
            alerta.setNegativeButton("Sim", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    AlertDialog.Builder alerta = new AlertDialog.Builder(BackupActivity.this);
                    alerta.setTitle(getString(R.string.alerta_titulo));
                    alerta.setMessage(getString(R.string.backup_alerta_delete_dados));
                    // Restore runs only from this positive button of the second dialog. The "nao"
                    // button closes it and does nothing else.
                    alerta.setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the bare file name stored from the last tap, not a full path.
                            Boolean temBackup = Backup.restauraBackup(arquivo);
                            if (temBackup) {
                                Toast.makeText(BackupActivity.this, "Backup restaurado com sucesso!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(BackupActivity.this, "Problemas ao restaurar o backup! Por favor entre em contato com o administrador!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    alerta.setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alerta.show();
                }
            });
            // "Não" only dismisses the dialog; no restore is attempted.
            alerta.setPositiveButton("Não", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alerta.create();
            alerta.show();
        }
    };

    /**
     * Creates the directory if it does not exist, then lists its entries and collects only their
     * names. It returns null, never an empty list, both when listing fails and when the folder has
     * no entries. For example, a folder holding a.db and b.db yields the names a.db and b.db.
     * Their order follows File.listFiles, which does not guarantee sorting, and subfolder names
     * are included because no filter is applied.
     */
    public ArrayList<String> GetFiles(String DirectoryPath) {

        ArrayList<String> MyFiles = new ArrayList<String>();

        File f = new File(DirectoryPath);
        f.mkdirs();
        File[] files = f.listFiles();
        if (files == null) return null;
        if (files.length == 0)
            return null;
        else {
            for (int i = 0; i < files.length; i++)
                MyFiles.add(files[i].getName());
        }

        return MyFiles;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

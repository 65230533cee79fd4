/*
 * Drives the backup screen end to end: a first visit writes one backup file under acsmobile/backup
 * in external storage, a neighbourhood row is then added, and a second visit restores that file
 * from its list. The database file is then opened directly and its saude_bairro rows are counted,
 * to show whether the restore replaced the data written after the backup.
 */
package br.com.nordatix.acsmobile;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import br.com.nordatix.acsmobile.activity.BackupActivity;
import br.com.nordatix.acsmobile.model.Bairro;
import br.com.nordatix.acsmobile.repository.BairroRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackupTest extends TesteBase {

    @Test
    public void backupERestauracao() throws Exception {
        HomeActivity home = abreHomeConfigurada();
        shadowOf(home).clickMenuItem(R.id.action_backup);
        Activity backup = proxima(home);
        vista(backup, R.id.efetuar_backup).performClick();
        assertEquals("Backup efetuado com sucesso!", ShadowToast.getTextOfLatestToast());
        File[] arquivos = new File(Environment.getExternalStorageDirectory(), "acsmobile/backup").listFiles();
        // Exactly one file must be found, so the directory has to hold no earlier backups when the
        // test starts.
        assertEquals(1, arquivos.length);

        // This row is written after the snapshot, so a working restore must drop it.
        BairroRepository.getInstance(contexto).insertOrUpdate(new Bairro("1-b9", 1, "Depois do backup", 1));

        shadowOf(home).clickMenuItem(R.id.action_backup);
        backup = proxima(home);
        ListView lista = vista(backup, R.id.list_backup);
        assertEquals(arquivos[0].getName(), lista.getItemAtPosition(0));
        shadowOf(lista).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ocioso();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
        assertEquals("Backup restaurado com sucesso!", ShadowToast.getTextOfLatestToast());

        // Called before the file is opened directly, so the count is read from the restored file
        // and not through the repositories.
        fechaBancos();
        SQLiteDatabase banco = SQLiteDatabase.openDatabase(contexto.getDatabasePath("acs.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = banco.rawQuery("select count(*) from saude_bairro", null);
        c.moveToFirst();
        // Two rows, without the neighbourhood inserted after the backup.
        assertEquals(2, c.getInt(0));
        c.close();
        banco.close();
    }
}

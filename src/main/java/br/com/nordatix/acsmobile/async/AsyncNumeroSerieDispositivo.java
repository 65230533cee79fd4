/*
 * Runs a background step that always returns "OK", then on the UI thread opens HomeActivity and
 * finishes the calling activity when the result is not blank, or shows a "Dispositivo não
 * cadastrado" toast when it is blank.
 */
package br.com.nordatix.acsmobile.async;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import br.com.nordatix.acsmobile.HomeActivity;
import br.com.nordatix.acsmobile.model.NumeroSerieDispositivo;
import br.com.nordatix.acsmobile.repository.NumeroSerieDispositivoRepository;
import br.com.nordatix.acsmobile.utils.Util;

public class AsyncNumeroSerieDispositivo extends AsyncTask<String, String, String> {

    private Activity activity;
    private NumeroSerieDispositivo numeroSerieDispositivo = new NumeroSerieDispositivo();
    private NumeroSerieDispositivoRepository numeroSerieDispositivoRepository;

    public AsyncNumeroSerieDispositivo(Activity activity) {
        this.activity = activity;
        this.numeroSerieDispositivoRepository = NumeroSerieDispositivoRepository.getInstance(activity);
    }

    @Override
    protected void onPostExecute(String result) {
        // The result is trimmed before the check, so a result of only spaces also counts as blank;
        // with "OK" from doInBackground, the HomeActivity branch runs.
        if (!result.trim().equals("")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Util.showMsgToast(activity, "Dispositivo não cadastrado");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return "OK";
    }

}

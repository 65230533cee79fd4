/*
 * Synchronizes home visits with the remote API. subirDados loads every stored VisitaDomiciliar and
 * attaches its visit reasons from the second repository. It then sends each visit as a JSON PUT to
 * a URL built from its id, throwing on the first response other than 200, 201 or 406. baixarDados
 * sends an authenticated GET to a URL built from the client id in Sessao and reads the response
 * body into a string. Both methods take the bearer token from Sessao.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import br.com.nordatix.acsmobile.model.VisitaDomiciliar;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarMotivoVisitaRepository;
import br.com.nordatix.acsmobile.repository.VisitaDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VisitaDomiciliarService {
    private Context mContext;

    public VisitaDomiciliarService(Context mContext) {
        this.mContext = mContext;
    }

    @SuppressLint("LongLogTag")
    public Boolean subirDados(VisitaDomiciliarRepository visitaDomiciliarRepository, VisitaDomiciliarMotivoVisitaRepository visitaDomiciliarMotivoVisitaRepository) throws IOException, JSONException, ParseException {

        String token = Sessao.getToken();

        List<VisitaDomiciliar> visitaDomiciliarList = visitaDomiciliarRepository.getAll();
        List<VisitaDomiciliar> familiaComEndereco = new ArrayList<>();

        for (VisitaDomiciliar visitaDomiciliar : visitaDomiciliarList) {

            // Reasons are loaded in a first pass, so all of them are attached before any network
            // call starts; an exception there aborts before anything is sent.
            visitaDomiciliar.setListaMotivoVisitaEntity(visitaDomiciliarMotivoVisitaRepository.getByIdVisitaDomiciliar(visitaDomiciliar.getId()));

            familiaComEndereco.add(visitaDomiciliar);
        }

        for (VisitaDomiciliar visitaDomiciliar : familiaComEndereco) {

            URL url = new URL("http://api.servidor.example/v1/visita_domiciliar/" + visitaDomiciliar.getId());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("authorization", "Bearer " + token);
            ObjectMapper mapper = new ObjectMapper();

            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

            // Only @Expose fields are serialized, with nulls kept and dates written as yyyy-MM-dd
            // HH:mm:ss.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            String json = gson.toJson(visitaDomiciliar);
            // Calling getOutputStream opens the connection implicitly, so the connect() call below
            // has no further effect.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));

            bufferedWriter.write(json);
            bufferedWriter.flush();
            bufferedWriter.close();

            connection.connect();
            StringBuilder builder = null;
            BufferedReader reader;
            builder = new StringBuilder();
            // Only 200 and 201 are read from the regular input stream. Other codes read from
            // Util.corpoDoErro, because getInputStream throws for statuses of 400 and above.
            int responseCode = connection.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                reader = new BufferedReader(new InputStreamReader(Util.corpoDoErro(connection)));
            }

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                reader.close();
                connection.disconnect();
            }
            // A 406 is tolerated like success. Any other code throws a RuntimeException naming the
            // visit id, so the following visits are not sent in this call.
            if(!(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE)){
                Log.d("Entidade com erro", "Registro: " + visitaDomiciliar.getId());
                throw new RuntimeException("Visita: " + visitaDomiciliar.getId());
            }
        }

        return true;
    }

    /**
     * Returns TRUE whenever no exception escapes. Failures in opening the connection or obtaining
     * the input stream propagate to the caller.
     */
    public Boolean baixarDados(VisitaDomiciliarRepository visitaDomiciliarRepository, VisitaDomiciliarMotivoVisitaRepository visitaDomiciliarMotivoVisitaRepository) throws Exception {
        String data_sincronizacao = null;
        if (Sessao.getData_sincronizacao_cad_individual() != null) {
            data_sincronizacao = Sessao.getData_sincronizacao_cad_individual();
        }

        String token = Sessao.getToken();
        URL url = new URL("http://api.servidor.example/v1/visita_domiciliar/" + Sessao.getIdCliente());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Authorization", "Bearer " + token);

        conn.connect();
        // getResponseCode makes the request complete before the body is read; for an error status,
        // getInputStream below throws.
        conn.getResponseCode();
        InputStream inputStream = null;
        inputStream = conn.getInputStream();

        String result = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            result = sb.toString();

        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        Gson gson = new GsonBuilder()
                .serializeNulls()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        return Boolean.TRUE;
    }

}

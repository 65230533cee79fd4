/*
 * Moves AcompanhamentoGestante records in both directions between the local repository and the
 * remote REST API, using the bearer token and sync date held in the static Sessao state.
 * subirDados stamps each stored record with the logged-in employee id and a default nutritional
 * state, sends it in its own PUT request, and throws on the first rejected record. baixarDados
 * fetches records changed since the stored sync date and saves each one. When every record is
 * saved, it writes the server's new sync date to both Sessao and the "pref" SharedPreferences, so
 * the next request asks only for later changes.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.model.AcompanhamentoGestante;
import br.com.nordatix.acsmobile.repository.AcompanhamentoGestanteRepository;
import br.com.nordatix.acsmobile.utils.AcompanhamentoGestanteJSON;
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
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.util.List;

public class AcompanhamentoGestanteService {

    /**
     * Used only by baixarDados to reach SharedPreferences. With the no-argument constructor it
     * stays null.
     */
    private Context mContext;

    public AcompanhamentoGestanteService(Context context) {
        mContext = context;
    }

    public AcompanhamentoGestanteService() {

    }

    /**
     * Returns false for an empty repository. Otherwise it returns true as soon as any record
     * receives 200 or 201, since status is never reset to false. A 406 is logged as OK and the
     * loop goes on. Any other code throws a RuntimeException, so earlier records stay uploaded and
     * later ones are not sent. Example: the codes 201, 406 and 404 send the first two records,
     * then throw. IOException from the network propagates to the caller.
     */
    @SuppressLint("LongLogTag")
    public boolean subirDados(AcompanhamentoGestanteRepository ag) throws ParseException, IOException {
        boolean status = false;
        String token = Sessao.getToken();
        List<AcompanhamentoGestante> lista = ag.getAll();

        for (AcompanhamentoGestante acompanhamento : lista) {
            // The logged-in employee id from Sessao overwrites the record's own value before
            // serialization.
            acompanhamento.setIdFuncionario(Sessao.getIdFuncionarioLogado());
            // A null nutritional state becomes "N", so this field is never sent as null even
            // though Gson is set to serialize nulls. The change is made on the in-memory record.
            acompanhamento.setEstadoNutricional(acompanhamento.getEstadoNutricional() == null ? "N" : acompanhamento.getEstadoNutricional());

            URL url = new URL("https://api.healthsync.example/v1/acompanhamento_gestante/" + acompanhamento.getId());
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("PUT");
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);
            httpCon.setRequestProperty("Content-type", "application/json");
            httpCon.setRequestProperty("authorization", "Bearer " + token);
            // Headers go in before connect(); the body is written afterwards through the output
            // stream.
            httpCon.connect();

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

            // Gson parser
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            // convert to json
            String json = gson.toJson(acompanhamento);

            // Closing the writer before getResponseCode ensures the full UTF-8 body is sent before
            // the status is read.
            BufferedWriter senderData = new BufferedWriter(new OutputStreamWriter(httpCon.getOutputStream(), "UTF-8"));
            senderData.write(json);
            senderData.flush();
            senderData.close();

            StringBuilder sb = new StringBuilder();
            int HttpResult = httpCon.getResponseCode();
            BufferedReader br;
            // Only 200 and 201 read getInputStream, which HttpURLConnection throws from on error
            // statuses. Every other code reads its body through Util.corpoDoErro.
            if (HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) {
                status = true;
                br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(Util.corpoDoErro(httpCon)));
            }

            String line;
            // The finally releases the reader and the connection whether or not reading the body
            // succeeds.
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
                httpCon.disconnect();
            }

            // 406 is neither success nor failure; every other non-200/201 code aborts the upload.
            // Both branches log the record id.
            if (!(HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) && HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                Log.e("Acom. Gest.: ", "Erro Registro: " + acompanhamento.getId());
                throw new RuntimeException("Acom. Gestante.: " + acompanhamento.getId());
            } else {
                Log.v("Acom. Gest.: ", "OK Registro: " + acompanhamento.getId());
            }
        }
        return status;
    }

    /**
     * Returns true when the server sends no records, or when every record is saved and the new
     * date is stored. In the second case sucesso[0] is the list size; for an empty list it is left
     * unchanged. The caller must pass an array with at least one element. Exceptions from the
     * request, reading or parsing are printed and give false.
     */
    public boolean baixarDados(AcompanhamentoGestanteRepository ag, int[] sucesso) throws MalformedURLException, ProtocolException {
        boolean status = false;
        // A null session date becomes an empty value of the data_sincronizacao query parameter.
        String data_sinc = Sessao.getDataSincronizacaoAcompanhamentoGestante() == null ? "" : Sessao.getDataSincronizacaoAcompanhamentoGestante();


        StringBuilder sb1 = null;
        URL urlRest;
        HttpURLConnection urlConnection1 = null;
        try {
            String response;
            String token = Sessao.getToken();

            String url = "https://api.healthsync.example/v1/acompanhamento_gestante?data_sincronizacao=" + data_sinc;
            urlRest = new URL(url);
            int HttpResult;
            urlConnection1 = (HttpURLConnection) urlRest.openConnection();
            urlConnection1.setRequestMethod("GET");
            urlConnection1.setRequestProperty("Authorization", "Bearer " + token);
            urlConnection1.connect();


            // Error statuses are not branched on. getInputStream throws IOException for them, and
            // the outer catch prints it and returns false.
            HttpResult = urlConnection1.getResponseCode();

            InputStream in = urlConnection1.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isw);

            // Lines are joined with trailing newlines. A read failure is logged and leaves
            // response null instead of escaping this block.
            try {
                sb1 = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb1.append(line + "\n");
                }
                in.close();

                response = sb1.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
                response = null;
            } finally {
                reader.close();
            }

            final GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.serializeNulls().excludeFieldsWithoutExposeAnnotation().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

            // The parsed wrapper holds the record list and the server's new sync date.
            final AcompanhamentoGestanteJSON acompanhamentoGestanteJSON = gson.fromJson(response, AcompanhamentoGestanteJSON.class);
            List<AcompanhamentoGestante> acompanhamentoGestantes = acompanhamentoGestanteJSON.getAcompanhamentoGestanteList();

            // No records means success, with the stored sync date and sucesso[0] left as they
            // were.
            if (acompanhamentoGestantes.size() == 0) {
                status = true;
            } else {
                // The editor is taken before any insert. With the no-argument constructor,
                // mContext is null, this line throws before anything is saved, and the outer catch
                // returns false.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                boolean falhou = false;

                // Records are saved one by one. If any record fails, sucesso[0] is 0 and status is
                // false.
                for (int i = 0; i < acompanhamentoGestantes.size(); i++) {
                    try {
                        AcompanhamentoGestante acompanhamentoGestante = acompanhamentoGestantes.get(i);
                        ag.insertOrUpdate(acompanhamentoGestante);
                        // These per-record values are provisional, because a later success
                        // overwrites an earlier failure's 0. Example: with three records where the
                        // second throws, the loop ends with sucesso[0] = 3 and status true. The
                        // falhou check below then resets them to 0 and false.
                        sucesso[0] = acompanhamentoGestantes.size();
                        status = Boolean.TRUE;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        sucesso[0] = 0;
                        status = Boolean.FALSE;
                        falhou = true;
                    }
                }
                if (falhou) {
                    sucesso[0] = 0;
                    status = Boolean.FALSE;
                } else {
                    // The sync date is stored in preferences and Sessao only after every record
                    // is saved, so a failed record is fetched again by date.
                    editor.putString("data_sincronizacao_acompanhamento_gestante", acompanhamentoGestanteJSON.getDataSincronizacao());
                    Sessao.setDataSincronizacaoAcompanhamentoGestante(acompanhamentoGestanteJSON.getDataSincronizacao());
                    // commit() writes the date synchronously. It runs only in this branch, so a
                    // failed batch keeps the old date in both places.
                    editor.commit();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection1 != null) {
                urlConnection1.disconnect();
            }
        }
        return status;
    }
}

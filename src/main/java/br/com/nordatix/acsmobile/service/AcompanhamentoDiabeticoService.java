/*
 * Moves AcompanhamentoDiabetico records in both directions between the local repository and the
 * remote REST API, using the bearer token held in the static Sessao state. subirDados sends each
 * stored record in its own PUT request, stamped with the logged-in employee id, and throws on the
 * first record the server rejects. baixarDados asks for records changed since the sync date held
 * in Sessao and saves each one through the repository. When every record is saved, it stores the
 * server's new sync date in both Sessao and the "pref" SharedPreferences, so the next call asks
 * only for later changes.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.model.AcompanhamentoDiabetico;
import br.com.nordatix.acsmobile.repository.AcompanhamentoDiabeticoRepository;
import br.com.nordatix.acsmobile.utils.AcompanhamentoDiabeticoJSON;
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

public class AcompanhamentoDiabeticoService {

    /**
     * Only baixarDados uses this, and only when the server returns records. With the no-argument
     * constructor it stays null, so such a download throws after the inserts; the outer catch then
     * makes it return false.
     */
    private Context mContext;

    public AcompanhamentoDiabeticoService(Context context) {
        mContext = context;
    }

    public AcompanhamentoDiabeticoService() {

    }

    /**
     * Returns false when the repository is empty. Otherwise it returns true once any record gets
     * 200 or 201, because status is never reset. A 406 passes silently, and any other code throws
     * a RuntimeException that ends the loop: records already sent stay sent and later ones are not
     * sent. Example: the codes 200, 406 and 500 send the first two records, then throw. Network
     * failures propagate as IOException.
     */
    @SuppressLint("LongLogTag")
    public boolean subirDados(AcompanhamentoDiabeticoRepository ad) throws ParseException, IOException {
        boolean status = false;
        String token = Sessao.getToken();
        List<AcompanhamentoDiabetico> lista = ad.getAll();

        for (AcompanhamentoDiabetico acompanhamento : lista) {
            // The id from Sessao replaces whatever employee id the record held, so every upload
            // carries the current login.
            acompanhamento.setIdFuncionario(Sessao.getIdFuncionarioLogado());

            URL url = new URL("https://api.healthsync.example/v1/acompanhamento_diabetico/" + acompanhamento.getId());
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("PUT");
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);
            httpCon.setRequestProperty("Content-type", "application/json");
            httpCon.setRequestProperty("authorization", "Bearer " + token);
            // The headers are set before connect(); the JSON body is written after it through the
            // output stream.
            httpCon.connect();

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

            // Gson parser
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            // Only @Expose fields are written, null fields included, with dates as yyyy-MM-dd
            // HH:mm:ss. These are the same Gson settings baixarDados uses to parse.
            String json = gson.toJson(acompanhamento);

            // The writer is closed before getResponseCode, so the whole UTF-8 body is sent before
            // the status is read.
            BufferedWriter senderData = new BufferedWriter(new OutputStreamWriter(httpCon.getOutputStream(), "UTF-8"));
            senderData.write(json);
            senderData.flush();
            senderData.close();

            StringBuilder sb = new StringBuilder();
            int HttpResult = httpCon.getResponseCode();
            BufferedReader br;
            // HttpURLConnection throws from getInputStream on error statuses, so only 200 and 201
            // read the normal stream. Any other code reads its body through Util.corpoDoErro.
            if (HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) {
                status = true;
                br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(Util.corpoDoErro(httpCon)));
            }
            String line;
            // The finally closes the reader and the connection even if reading the body throws.
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
                httpCon.disconnect();
            }

            // The check runs after the connection is closed, so the RuntimeException leaves no
            // connection open.
            if (!(HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) && HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE ) {
                Log.d("http://api.healthsync.example/v1/", "Erro Registro: " + acompanhamento.getId());
                throw new RuntimeException("Acom. Diab.: " + acompanhamento.getId());
            }
        }
        return status;
    }

    /**
     * Returns true when the server sends no records, or when every record is saved and the new
     * date is stored. sucesso[0] then holds the saved count, or is left as it was for an empty
     * list. The caller must pass an array with at least one element. Any exception from the
     * request, the reading or the parsing is printed, and the method returns false.
     */
    public boolean baixarDados(AcompanhamentoDiabeticoRepository ad, int[] sucesso) throws MalformedURLException, ProtocolException {
        boolean status = false;
        // A null session date is sent as an empty value of the query parameter.
        String data_sinc = Sessao.getData_sincronizacao_acompanhamento_diabetico() == null ? "" : Sessao.getData_sincronizacao_acompanhamento_diabetico();


        StringBuilder sb = null;
        URL urlRest;
        HttpURLConnection urlConnection = null;
        try {
            String response;
            String token = Sessao.getToken();

            String url = "https://api.healthsync.example/v1/acompanhamento_diabetico?data_sincronizacao=" + data_sinc;
            urlRest = new URL(url);
            int HttpResult;
            urlConnection = (HttpURLConnection) urlRest.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);
            urlConnection.connect();

            // The code does not branch on the status here. getInputStream throws IOException for
            // error statuses, the outer catch prints it, and false is returned.
            HttpResult = urlConnection.getResponseCode();
            InputStream in = urlConnection.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isw);

            // Each line is kept with a trailing newline. A read failure is logged and leaves
            // response null rather than propagating from this block.
            try {
                sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                in.close();

                response = sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
                response = null;
            } finally {
                reader.close();
            }

            final GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.serializeNulls().excludeFieldsWithoutExposeAnnotation().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

            // The parsed object carries both the record list and the server's sync date for the
            // next request.
            final AcompanhamentoDiabeticoJSON acompanhamentoDiabeticoJSON = gson.fromJson(response, AcompanhamentoDiabeticoJSON.class);
            List<AcompanhamentoDiabetico> AcompanhamentoDiabeticos = acompanhamentoDiabeticoJSON.getAcompanhamentoDiabeticoList();

            // An empty list counts as success but leaves the stored sync date and sucesso[0]
            // unchanged.
            if (AcompanhamentoDiabeticos.size() == 0) {
                status = true;
            } else {
                // After the loop, sucesso[0] and status are the full list size and true only if
                // every record saved, and 0 and false if any record threw.
                boolean todosSalvos = true;
                // Example: with three records where the second throws, records one and three are
                // still saved. Yet sucesso[0] becomes 0, status is false and the old date is kept,
                // so all three come back on the next download.
                for (int i = 0; i < AcompanhamentoDiabeticos.size(); i++) {
                    try {
                        AcompanhamentoDiabetico acompanhamentoDiabetico = AcompanhamentoDiabeticos.get(i);
                        ad.insertOrUpdate(acompanhamentoDiabetico);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        todosSalvos = false;
                    }
                }

                if (todosSalvos) {
                    SharedPreferences pref = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // The new sync date is saved only after every record is inserted, so a record
                    // that fails is requested again by date.
                    editor.putString("data_sincronizacao_acompanhamento_diabetico", acompanhamentoDiabeticoJSON.getDataSincronizacao());
                    Sessao.setData_sincronizacao_acompanhamento_diabetico(acompanhamentoDiabeticoJSON.getDataSincronizacao());
                    // commit() writes the preference synchronously before the count and status are
                    // set.
                    editor.commit();
                    sucesso[0] = AcompanhamentoDiabeticos.size();
                    status = Boolean.TRUE;
                } else {
                    sucesso[0] = 0;
                    status = Boolean.FALSE;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return status;
    }
}

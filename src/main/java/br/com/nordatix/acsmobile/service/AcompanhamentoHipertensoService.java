/*
 * Moves AcompanhamentoHipertenso records in both directions between the local repository and the
 * remote REST API, authenticated by the bearer token in the static Sessao state. subirDados stamps
 * each stored record with the logged-in employee id, sends it in its own PUT request, and throws
 * on the first record the server rejects. baixarDados requests records changed since the sync date
 * held in Sessao and saves each one through the repository. When every record is saved, it stores
 * the server's new sync date in both Sessao and the "pref" SharedPreferences, so the next download
 * asks only for newer changes.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.utils.AcompanhamentoHipertensoJSON;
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

public class AcompanhamentoHipertensoService {

    /**
     * Needed only when baixarDados receives records. With the no-argument constructor it is null,
     * so that path throws after the inserts and the method returns false.
     */
    private Context mContext;

    public AcompanhamentoHipertensoService(Context context) {
        mContext = context;
    }

    public AcompanhamentoHipertensoService() {

    }

    /**
     * Returns false if the repository has no records. Otherwise status turns true at the first 200
     * or 201 and stays true. A 406 is passed over, while any other code throws a RuntimeException,
     * stopping the loop with earlier records already uploaded. Example: the codes 200, 500 and 200
     * send the first two records, then throw, and the third is never sent. Network errors surface
     * as IOException.
     */
    @SuppressLint("LongLogTag")
    public boolean subirDados(AcompanhamentoHipertensoRepository ad) throws ParseException, IOException {
        boolean status = false;
        String token = Sessao.getToken();
        List<AcompanhamentoHipertenso> lista = ad.getAll();

        for (AcompanhamentoHipertenso acompanhamento : lista) {
            // Every uploaded record is attributed to the employee currently logged in, replacing
            // its stored id.
            acompanhamento.setIdFuncionario(Sessao.getIdFuncionarioLogado());

            URL url = new URL("https://api.healthsync.example/v1/acompanhamento_hipertenso/" + acompanhamento.getId());
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("PUT");
            httpCon.setDoOutput(true);
            httpCon.setDoInput(true);
            httpCon.setRequestProperty("Content-type", "application/json");
            httpCon.setRequestProperty("authorization", "Bearer " + token);
            // The headers must be set before connect(); the body is written after it.
            httpCon.connect();

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

            // Gson parser
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();


            // Gson writes only @Expose fields, includes nulls, and formats dates as yyyy-MM-dd
            // HH:mm:ss, the same settings the download parser uses.
            String json = gson.toJson(acompanhamento);

            // The writer is closed before the status is requested, so the server gets the complete
            // UTF-8 body.
            BufferedWriter senderData = new BufferedWriter(new OutputStreamWriter(httpCon.getOutputStream(), "UTF-8"));
            senderData.write(json);
            senderData.flush();
            senderData.close();

            StringBuilder sb = new StringBuilder();
            int HttpResult = httpCon.getResponseCode();
            BufferedReader br;
            // Only 200 and 201 read getInputStream, because HttpURLConnection throws from it on
            // error statuses. Other codes read their body through Util.corpoDoErro.
            if (HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) {
                status = true;
                br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(Util.corpoDoErro(httpCon)));
            }
            String line;
            // The finally closes the reader and the connection even when reading throws.
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                br.close();
                httpCon.disconnect();
            }

            // The check comes after the connection is closed, so throwing here leaves nothing
            // open.
            if (!(HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) && HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE ) {
                Log.d("http://api.healthsync.example/v1/", "Erro Registro: " + acompanhamento.getId());
                throw new RuntimeException("Acom. Hipertenso.: " + acompanhamento.getId());
            }
        }
        return status;
    }

    /**
     * Returns true when the server sends no records, or when every record is saved and the new
     * date is stored; sucesso[0] then holds the saved count. The caller must pass an array of at
     * least one element. Any exception in requesting, reading or parsing is printed, and false is
     * returned.
     */
    public boolean baixarDados(AcompanhamentoHipertensoRepository ad, int[] sucesso) throws MalformedURLException, ProtocolException {
        boolean status = false;
        // A null session date is sent as an empty query value.
        String data_sinc = Sessao.getDataSincronizacaoAcompanhamentoHipertenso() == null ? "" : Sessao.getDataSincronizacaoAcompanhamentoHipertenso();


        StringBuilder sb1 = null;
        URL urlRest;
        HttpURLConnection urlConnection1 = null;
        try {
            String response;
            String token = Sessao.getToken();

            String url = "https://api.healthsync.example/v1/acompanhamento_hipertenso?data_sincronizacao=" + data_sinc;
            urlRest = new URL(url);
            int HttpResult;
            urlConnection1 = (HttpURLConnection) urlRest.openConnection();
            urlConnection1.setRequestMethod("GET");
            urlConnection1.setRequestProperty("Authorization", "Bearer " + token);
            urlConnection1.connect();


            // The status is not branched on. getInputStream throws IOException for error statuses,
            // which the outer catch prints before false is returned.
            HttpResult = urlConnection1.getResponseCode();

            InputStream in = urlConnection1.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isw);

            // Each line is kept with a trailing newline. A read failure is logged and leaves
            // response null here.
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

            // The parsed object supplies both the records and the server's sync date for the next
            // request.
            final AcompanhamentoHipertensoJSON acompanhamentoHipertensoJSON = gson.fromJson(response, AcompanhamentoHipertensoJSON.class);
            List<AcompanhamentoHipertenso> acompanhamentoHipertensos = acompanhamentoHipertensoJSON.getAcompanhamentoHipertensoList();

            // An empty list is success, but the stored date and sucesso[0] are left unchanged.
            if (acompanhamentoHipertensos.size() == 0) {
                status = true;
            } else {
                // Each record is saved separately. sucesso[0] and status are the full list size
                // and true only if every record saved, and 0 and false if any record threw.
                boolean todosSalvos = true;
                // Example: with four records where the third throws, the other three are still
                // saved. Yet sucesso[0] is 0, status is false and the old date stays, so all four
                // are fetched again next time.
                for (int i = 0; i < acompanhamentoHipertensos.size(); i++) {
                    try {
                        AcompanhamentoHipertenso acompanhamentoHipertenso = acompanhamentoHipertensos.get(i);
                        ad.insertOrUpdate(acompanhamentoHipertenso);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        todosSalvos = false;
                    }
                }

                if (todosSalvos) {
                    SharedPreferences pref = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // The date is persisted only after every insert, so a record that fails is
                    // fetched again by date.
                    editor.putString("data_sincronizacao_acompanhamento_hipertenso", acompanhamentoHipertensoJSON.getDataSincronizacao());
                    Sessao.setDataSincronizacaoAcompanhamentoHipertenso(acompanhamentoHipertensoJSON.getDataSincronizacao());
                    // commit() writes the date synchronously before the count and status are set.
                    editor.commit();
                    sucesso[0] = acompanhamentoHipertensos.size();
                    status = Boolean.TRUE;
                } else {
                    sucesso[0] = 0;
                    status = Boolean.FALSE;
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

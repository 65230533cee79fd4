/*
 * Synchronizes vaccination data with a remote REST API. subirDados sends each locally stored
 * Vacinacao as a JSON PUT, stamped with the logged-in employee's id, and throws on the first
 * rejected record. baixarDados first imports the selected vaccine-dose records; only if that
 * succeeds does it fetch vaccinations using the sync date held in Sessao, persist them, and store
 * the returned sync date in the "pref" shared preferences. baixarDados needs the Context
 * constructor, because it writes those preferences through mContext.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.model.VacinaDoseSelecionada;
import br.com.nordatix.acsmobile.model.Vacinacao;
import br.com.nordatix.acsmobile.repository.VacinaDoseSelecionadaRepository;
import br.com.nordatix.acsmobile.repository.VacinacaoRepository;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.VacinacaoJSON;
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

import org.json.JSONArray;

public class VacinacaoService {
    /**
     * Read only by baixarDados to open the "pref" preferences; it is null when the no-argument
     * constructor is used.
     */
    private Context mContext;

    public VacinacaoService(Context mContext) {
        this.mContext = mContext;
    }

    public VacinacaoService() {}

    @SuppressLint("LongLogTag")
    public boolean subirDados(VacinacaoRepository vacinacaoRepository) throws ParseException, IOException {
        String token = Sessao.getToken();

        boolean status = false;

        List<Vacinacao> list = vacinacaoRepository.getAll();

        for(Vacinacao vacinacao: list) {

            // Every record is tagged with the current logged-in employee before it is serialized,
            // overwriting whatever id it held.
            vacinacao.setIdFuncionario(Sessao.getIdFuncionarioLogado());

            URL url = new URL("http://api.servidor.example/v1/vacinacao/" + vacinacao.getId());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("authorization", "Bearer " + token);
            connection.connect();

            ObjectMapper mapper = new ObjectMapper();

            ObjectWriter writer = mapper.writer().withDefaultPrettyPrinter();

            // Only @Expose fields are written, nulls included, with dates formatted as yyyy-MM-dd
            // HH:mm:ss.
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            String json = gson.toJson(vacinacao);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));

            bufferedWriter.write(json);
            bufferedWriter.flush();
            bufferedWriter.close();

            StringBuilder builder = null;
            BufferedReader reader;

            builder = new StringBuilder();
            int responseCode = connection.getResponseCode();
            // Only 200 and 201 read the normal body and mark the run successful; any other code
            // reads from Util.corpoDoErro instead.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                status = true;
            } else {
                reader = new BufferedReader(new InputStreamReader(Util.corpoDoErro(connection)));
            }

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            connection.disconnect();
            // A 406 counts as handled: it is logged as ok and does not abort, though it does not
            // set status. Any other non-success code throws, ending the loop so later records are
            // not sent.
            if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE)) {
                Log.v("Vacinação ok: ", "Registro: " + vacinacao.getId());
            } else {
                Log.v("Vacinação erro: ", "Registro: " + vacinacao.getId());
                throw new RuntimeException("Vacinação: " + vacinacao.getId());
            }
        }
        return (status);
    }

    /**
     * Returns true when there is nothing to import, or when both imports finish without a
     * persistence error. The first slot of vacinacaoSincronizadas is an out value that first
     * receives the dose-record count.
     */
    public boolean baixarDados(VacinacaoRepository vacinacaoRepository, VacinaDoseSelecionadaRepository vacinaDoseSelecionadaRepository, int[] vacinacaoSincronizadas) throws MalformedURLException, ProtocolException {

        // Ends true only when the first dose record is stored and no later one fails. Any failure
        // sets it false, and later successes cannot restore it because they are not at index 0.
        boolean curvaComplementarImportada = false;
        // Reaching the second request means the first import succeeded
        boolean vacinacaoImportada = true;

        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://api.servidor.example/v1/vacina_dose_selecionada");
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");

            conn.connect();
            conn.getResponseCode();
            InputStream inputStream = null;
            inputStream = conn.getInputStream();

            String result = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {

                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are rejoined with newlines; a read error is only logged and leaves result
                // null.
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                result = sb.toString();

            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            } finally {
                inputStream.close();
            }

            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            JSONArray jsonConfiguracao = new JSONArray(result);

            // Each element is turned back into a string so Gson can map it to
            // VacinaDoseSelecionada. A failed insert is logged, and the loop continues with the
            // remaining elements.
            for (int i=0;i<jsonConfiguracao.length();i++) {
                try {
                    vacinaDoseSelecionadaRepository.insertOrUpdate(gson.fromJson(jsonConfiguracao.getJSONObject(i).toString(), VacinaDoseSelecionada.class));
                    curvaComplementarImportada = (i == 0) || curvaComplementarImportada;
                } catch (Exception ex) {
                    Log.e("erro ao persistir: ", String.valueOf(ex.getMessage()), ex);
                    curvaComplementarImportada = false;
                }
            }
            // Written before the empty check, so an empty response reports 0 synchronized records.
            vacinacaoSincronizadas[0] = jsonConfiguracao.length();

            // An empty dose list ends the sync with success without contacting the vaccination
            // endpoint; the finally block still disconnects.
            if (jsonConfiguracao.length() == 0) {
                return (true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // An exception in the first block, or any failed dose insert, stops the method here,
        // before the vaccination download.
        if (curvaComplementarImportada == false) {
            return (false);
        }

        // When Sessao holds no sync date, the data_sincronizacao query parameter is sent with no
        // value.
        String dataVacinacao = "";
        try {
            if (Sessao.getDataSincronizacaoVacinacao() != null) {
                dataVacinacao = Sessao.getDataSincronizacaoVacinacao();
            }
            String token = Sessao.getToken();

            URL url = new URL("http://api.servidor.example/v1/vacinacao?data_sincronizacao="+dataVacinacao);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Authorization", "Bearer " + token);

            conn.connect();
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
                result = sb.toString();

            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            } finally {
                inputStream.close();
            }

            Gson gson = new GsonBuilder()
                                .serializeNulls()
                                .excludeFieldsWithoutExposeAnnotation()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();

            // The response is parsed as an object that carries the vaccination list and a sync
            // date. The list is used without a null check, so a missing list throws and the catch
            // below returns false.
            VacinacaoJSON vacinacaoJSON = gson.fromJson(result, VacinacaoJSON.class);

            List<Vacinacao> vacinacaoList = vacinacaoJSON.getVacinacaoList();


            // An empty list returns true without updating the stored sync date.
            if (vacinacaoList.size() == 0) {
                return (true);
            }

            for (int i=0;i<vacinacaoList.size();i++) {
                try {
                    vacinacaoRepository.insertOrUpdate(vacinacaoList.get(i));

                    // Overwritten after every record: the full list size on success and 0 on
                    // failure, so the final value depends on the last record's outcome.
                    vacinacaoSincronizadas[0] = vacinacaoList.size();

                    // Already true on entry, so it stays true only while no insert has failed; one
                    // failure keeps it false for the rest of the loop.
                    vacinacaoImportada = (i == 0) || vacinacaoImportada;

                } catch (Exception e) {
                    e.printStackTrace();
                    vacinacaoSincronizadas[0] = 0;
                    vacinacaoImportada = Boolean.FALSE;
                }
            }

            // The returned sync date is saved both to the "pref" file under
            // data_sincronizacao_vacinacao and to Sessao, so the next run sends it as
            // data_sincronizacao. commit writes synchronously.
            if (vacinacaoImportada) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("data_sincronizacao_vacinacao", vacinacaoJSON.getDataSincronizacao());
                Sessao.setDataSincronizacaoVacinacao(vacinacaoJSON.getDataSincronizacao());
                editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
            vacinacaoImportada = false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return vacinacaoImportada;
    }
}

/*
 * Moves household registration records, each with its animal and family child lists, between local
 * repositories and a remote JSON API over HttpURLConnection. subirDados loads every stored
 * household, attaches its children, the session municipality and the logged-in employee, and sends
 * each household in its own PUT, logging failures instead of throwing them. baixarDados GETs the
 * records changed since the session's last household sync date, upserts each household and then
 * its children, and keeps the server's new sync date only when every record was saved. Both
 * methods report failure through the shared retorno field.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.model.CadastroDomiciliar;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarAnimal;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarAnimalRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarRepository;
import br.com.nordatix.acsmobile.utils.CadastroDomiciliarJSON;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.Util;

import com.fasterxml.jackson.databind.ObjectMapper;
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

public class CadastroDomiciliarService {

    /**
     * Read only by baixarDados, to open the "pref" shared preferences that hold the household sync
     * date.
     */
    private Context mContext;

    public CadastroDomiciliarService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Starts true, and this class only ever sets it to false. Once any upload or download on this
     * instance fails, every later call on the same instance also returns false.
     */
    boolean retorno = true;

    /**
     * Sends each local household with a bearer token and returns false if any request failed. A
     * failing household is logged and skipped, so the loop goes on to the rest. Exceptions thrown
     * while the repositories load the lists, before the upload loop, are not caught and reach the
     * caller.
     */
    @SuppressLint("LongLogTag")
    public Boolean subirDados(
            CadastroDomiciliarRepository cadastroDomiciliarRepository,
            CadastroDomiciliarAnimalRepository cadastroDomiciliarAnimalRepository,
            CadastroDomiciliarFamiliaRepository cadastroDomiciliarFamiliaRepository) throws IOException, JSONException, ParseException {

        URL url;
        HttpURLConnection urlConn = null;
        // The base endpoint. Each household's id is appended to it, so every record is sent to its
        // own resource path.
        String urlJson = "https://api.health-records.example/v1/cadastro_domiciliar/";
        // Read once, so every request in this run uses the same token.
        String token = Sessao.getToken();

        List<CadastroDomiciliar> cadastroDomiciliarList = cadastroDomiciliarRepository.getAll();
        List<CadastroDomiciliar> cadastroDomiciliarListCadastro = new ArrayList<>();

        for (CadastroDomiciliar cadastroDomiciliar : cadastroDomiciliarList) {

            // Children are looked up by the household id and attached so that they can be
            // serialized together with the household in a single body.
            cadastroDomiciliar.setListaAnimais(cadastroDomiciliarAnimalRepository.getByIdCadastroDomiciliar(cadastroDomiciliar.getId()));
            cadastroDomiciliar.setListaFamilias(cadastroDomiciliarFamiliaRepository.getByIdCadastroDomiciliar(cadastroDomiciliar.getId()));
            // Replaces any stored municipality with the one from the current session before
            // sending.
            cadastroDomiciliar.setIdMunicipio(Sessao.getIdMunicipio());
            cadastroDomiciliarListCadastro.add(cadastroDomiciliar);

        }

        // Each iteration opens, uses and disconnects its own connection. The try sits inside the
        // loop, so one failed record does not stop the remaining ones.
        for (CadastroDomiciliar cadastroDomiciliar : cadastroDomiciliarListCadastro) {

            try {
                // Set at send time, so the record carries the employee who is logged in during the
                // upload, not the one stored locally.
                cadastroDomiciliar.setIdFuncionario(Sessao.getIdFuncionarioLogado());

                // construindo URL
                url = new URL(urlJson + cadastroDomiciliar.getId());
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setRequestMethod("PUT");
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setRequestProperty("Content-type", "application/json");
                urlConn.setRequestProperty("Authorization", "Bearer " + token);
                urlConn.setUseCaches(false);
                urlConn.setRequestProperty("User-Agent", "MyAgent");
                // Both limits are 30 * 1000 = 30000 ms. A timeout throws, and the catch below
                // turns it into a failure for this record only.
                urlConn.setConnectTimeout(30 * 1000);
                urlConn.setReadTimeout(30 * 1000);
                urlConn.connect();

                new ObjectMapper().writer().withDefaultPrettyPrinter();

                // Only @Expose fields are written, null values appear as explicit JSON nulls, and
                // dates use the "yyyy-MM-dd HH:mm:ss" pattern. baixarDados uses the same settings,
                // so the two directions agree on the format.
                String json = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create().toJson(cadastroDomiciliar);


                // The body is encoded as UTF-8 to match the JSON content type. Closing the writer
                // finishes the body before getResponseCode reads the status.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8"));
                writer.write(json);
                writer.flush();
                writer.close();

                StringBuilder sb = new StringBuilder();
                // This call completes the exchange and returns the status. The branches below read
                // the body from the success stream for 200/201 and from Util.corpoDoErro
                // otherwise.
                int HttpResult = urlConn.getResponseCode();
                BufferedReader br = null;
                if (HttpResult == HttpURLConnection.HTTP_OK || HttpResult == HttpURLConnection.HTTP_CREATED) {
                    br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));

                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }


                } else {
                    if (HttpResult == HttpURLConnection.HTTP_NOT_ACCEPTABLE)
                        br = new BufferedReader(new InputStreamReader(Util.corpoDoErro(urlConn)));
                    else {
                        br = new BufferedReader(new InputStreamReader(Util.corpoDoErro(urlConn)));
                    }

                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                }
                // Closes whichever reader was opened. Both branches always assign br, so it is not
                // null here.
                br.close();


                // 406 counts as accepted and leaves retorno unchanged. Any other non-success code
                // logs the id and throws, and the catch below turns that into a false result.
                if (HttpResult != HttpURLConnection.HTTP_OK &&
                        HttpResult != HttpURLConnection.HTTP_CREATED &&
                        HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    Log.d("Entidade com erro", "Registro: " + cadastroDomiciliar.getId());
                    throw new RuntimeException("Domicílio: " + cadastroDomiciliar.getId());
                }

            } catch (Exception ex) {
                // Logs the error and marks the whole run as failed, then goes on to the next
                // household.
                Log.e("Erro ao subir: ", String.valueOf(ex.getMessage()), ex);
                retorno = false;
            } finally {
                // Disconnects and clears the reference, so the next iteration starts without a
                // connection left over from this one.
                if (urlConn != null) {
                    urlConn.disconnect();
                    urlConn = null;
                }
            }
        }

        return retorno;

    }

    /**
     * Downloads changed households and saves them locally. quantidade is an output array: index 0
     * receives the number of saved households, except when the list is empty. Every exception is
     * caught inside the method, which then returns false.
     */
    public Boolean baixarDados(
            CadastroDomiciliarRepository cadastroDomiciliarRepository,
            CadastroDomiciliarAnimalRepository cadastroDomiciliarAnimalRepository,
            CadastroDomiciliarFamiliaRepository cadastroDomiciliarFamiliaRepository, int[] quantidade) throws Exception {

        HttpURLConnection urlConnection = null;
        try {
            // The stored sync date is appended as the query value. When the session has none, the
            // parameter is sent empty.
            String urlJson = "https://api.health-records.example/v1/cadastro_domiciliar?data_sincronizacao=";
            String dataSynch = "";
            if (Sessao.getData_sincronizacao_cad_domiciliar() != null)
                dataSynch = Sessao.getData_sincronizacao_cad_domiciliar();

            String token = Sessao.getToken();

            urlJson = urlJson + dataSynch;
            URL url = new URL(urlJson);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);

            urlConnection.connect();

            // The status itself is not checked. For an error status, getInputStream throws an
            // IOException, which the outer catch turns into a false result.
            urlConnection.getResponseCode();
            InputStream in = urlConnection.getInputStream();
            InputStreamReader is = new InputStreamReader(in);
            BufferedReader bufferreader = new BufferedReader(is);
            String resultJson = null;

            // Lines are joined with "\n". If reading fails, resultJson stays null, Gson returns
            // null for it, and the json.getCadastroDomiciliarList() call below throws into the
            // outer catch.
            try {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferreader.readLine()) != null) {
                    sb.append(line).append("\n");
                }

                resultJson = sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            } finally {
                // Closing the underlying stream also ends the reader chain built on it.
                in.close();
            }

            CadastroDomiciliarJSON json = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create().fromJson(resultJson, CadastroDomiciliarJSON.class);

            // A null list makes size() throw into the outer catch, so nothing is saved and retorno
            // becomes false.
            List<CadastroDomiciliar> cadastroDomiciliarList = json.getCadastroDomiciliarList();

            int salvos = 0;
            for (int i = 0; i < cadastroDomiciliarList.size(); i++) {
                // A record that fails to save is printed and skipped, and sets retorno to false.
                try {

                    CadastroDomiciliar cadastroDomiciliar = cadastroDomiciliarList.get(i);

                    // The household is upserted before its animals and families. If a child later
                    // fails, the household stays saved but salvos is not incremented.
                    cadastroDomiciliarRepository.insertOrUpdate(cadastroDomiciliar);

                    //salvando animais do cadastro
                    List<CadastroDomiciliarAnimal> listaAnimais = cadastroDomiciliar.getListaAnimais();
                    if (listaAnimais != null) for (CadastroDomiciliarAnimal cadastroAnimal : listaAnimais) {
                        cadastroDomiciliarAnimalRepository.insertOrUpdate(cadastroAnimal);
                    }
                    //salvando família do cadastro

                    List<CadastroDomiciliarFamilia> listaFamilias = cadastroDomiciliar.getListaFamilias();

                    if (listaFamilias != null) for (CadastroDomiciliarFamilia cadastroFamilia : listaFamilias) {
                        cadastroDomiciliarFamiliaRepository.insertOrUpdate(cadastroFamilia);
                    }
                    // Counts a household only after it and all its children were saved without an
                    // exception.
                    salvos++;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    retorno = false;
                }


            }

            // The new sync date is persisted only after every record was saved, and also when the
            // list is empty.
            if (salvos == cadastroDomiciliarList.size()) {
                // commit writes synchronously, so the new date is on disk before the method
                // returns.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                editor.putString("data_sincronizacao_cadastro_domiciliar", json.getDataSincronizacao());
                // The session copy is updated too, so the next call uses the new date without
                // rereading preferences.
                Sessao.setData_sincronizacao_cad_domiciliar(json.getDataSincronizacao());
                editor.commit();
            }


            // With zero records, salvos (0) equals size (0), so the block above has already saved
            // the new date. The method then returns TRUE without writing quantidade[0].
            if (cadastroDomiciliarList.size() == 0) {
                return Boolean.TRUE;
            }

            // Counts only the records that were saved.
            quantidade[0] = salvos;
        } catch (Exception ex) {
            Log.e("Erro ao baixar: ", String.valueOf(ex.getMessage()), ex);
            retorno = false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Example: 3 downloaded households where the second fails. salvos ends at 2, which is not
        // 3, so the sync date is kept unchanged, quantidade[0] becomes 2, and the method returns
        // false.
        return retorno;

    }

}

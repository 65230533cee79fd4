/*
 * Syncs individual registration records with a remote JSON API and builds a name picker for them.
 * createSpinner loads individuals by search type and pairs a SpinnerDialog of their full names
 * with the same list, in the same order. subirDados attaches each individual's health,
 * socio-demographic and street-situation sub-records, then PUTs the responsaveis followed by the
 * dependentes, one request per individual. baixarDados GETs the records changed since the
 * session's individual sync date and upserts each individual with its sub-records, creating empty
 * ones with generated ids when they are missing, followed by their child lists. It keeps the new
 * sync date only if no record failed.
 */
package br.com.nordatix.acsmobile.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.model.CadastroIndividual;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaude;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaCardiaca;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRenal;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRespiratoria;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRua;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaAcessoHigiene;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaOrigemAlimentacao;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemografico;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoResponsavelCrianca;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaCardiacaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaRenalRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualCondicaoSaudeRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaAcessoHigieneRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSituacaoRuaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoDeficienciaRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoRepository;
import br.com.nordatix.acsmobile.repository.CadastroIndividualSocioDemograficoResponsavelCriancaRepository;
import br.com.nordatix.acsmobile.utils.CadastroIndividualJSON;
import br.com.nordatix.acsmobile.utils.Sessao;
import br.com.nordatix.acsmobile.utils.SpinnerListCadastroIndividual;
import br.com.nordatix.acsmobile.utils.Util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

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
import java.util.UUID;

import org.json.JSONException;

public class CadastroIndividualService {

    /**
     * Shared by both sync methods of this instance. subirDados only sets it to false, while
     * baixarDados also sets it back to true before saving the downloaded records.
     */
    boolean retorno = true;

    /**
     * Passed to the sub-record repositories, used by baixarDados to open the "pref" shared
     * preferences, and used to obtain the child-list repositories.
     */
    private Context mContext;

    public CadastroIndividualService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Leaves mContext null. createSpinner takes its Activity as a parameter and does not need it,
     * but baixarDados dereferences mContext for shared preferences.
     */
    public CadastroIndividualService() {

    }


    /**
     * tipoPesquisa must be 1 (all), 2 (responsaveis) or 3 (dependentes). Any other value, or a
     * repository exception, leaves the list empty.
     */
    public SpinnerListCadastroIndividual createSpinner(String title, Activity activity, int tipoPesquisa) {

        // Starts as an empty list, so an unknown tipoPesquisa or a repository exception yields an
        // empty dialog rather than a null list.
        List<CadastroIndividual> cadastroIndividualList = new ArrayList<CadastroIndividual>();
        ArrayList<String> nomeIndividualList = new ArrayList<String>();
        try {
            // The repository comes from getInstance with the given activity, not from mContext, so
            // this method works with either constructor.
            CadastroIndividualRepository cadastroIndividualRepository = CadastroIndividualRepository.getInstance(activity);

            switch (tipoPesquisa) {
                case 1:

                    cadastroIndividualList = cadastroIndividualRepository.getAll();
                    break;

                case 2:

                    cadastroIndividualList = cadastroIndividualRepository.getAllResponsaveis();
                    break;

                case 3:

                    cadastroIndividualList = cadastroIndividualRepository.getAllDependentes();
                    break;

            }


        } catch (Exception ex) {
            Log.e("Erro", String.valueOf(ex.getMessage()), ex);
        }

        // Names are added in the same order as the records, so position i in the dialog
        // corresponds to position i in cadastroIndividualList.
        for (CadastroIndividual cadastroIndividual : cadastroIndividualList) {
            String nomeIndividual = cadastroIndividual.getNomeCompleto();
            nomeIndividualList.add(nomeIndividual);
        }

        SpinnerDialog spinnerDialog = new SpinnerDialog(activity, nomeIndividualList, title, R.style.DialogAnimations_SmileWindow);

        // Bundles the dialog with the record list, so the caller can map a chosen position back to
        // a record.
        SpinnerListCadastroIndividual spinnerListCadastroIndividual = new SpinnerListCadastroIndividual(spinnerDialog, cadastroIndividualList);

        return spinnerListCadastroIndividual;
    }

    /**
     * Uploads every responsavel and then every dependente, returning false if any request failed.
     * Exceptions from the repository lookups and casts in the two loading loops, before any
     * request, are not caught and reach the caller. Per-record upload failures are logged and only
     * clear retorno.
     */
    @SuppressLint("LongLogTag")
    public Boolean subirDados(
            CadastroIndividualRepository cadastroIndividualRepository,
            CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepositor,
            CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository,
            CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository) throws IOException, JSONException, ParseException {

        URL url;
        HttpURLConnection urlConn = null;
        String urlJson = "https://api.health-records.example/v1/cadastro_individual/";
        // Read once, so every request in this run, for both groups, uses the same token.
        String token = Sessao.getToken();

        // Responsaveis form the first batch. Dependentes are loaded separately below and sent
        // after all responsaveis.
        List<CadastroIndividual> listaUpload = cadastroIndividualRepository.getAllResponsaveis();

        for (CadastroIndividual cadastroIndividual : listaUpload) {
            // Each lookup is cast to the sub-record type. A result of another type throws
            // ClassCastException out of the method, since this loop is outside any try.
            cadastroIndividual.setCondicaoSaude(
                    (CadastroIndividualCondicaoSaude)
                            cadastroIndividualCondicaoSaudeRepositor.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );

            cadastroIndividual.setSocioDemografico(
                    (CadastroIndividualSocioDemografico)
                            cadastroIndividualSocioDemograficoRepository.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );

            cadastroIndividual.setSituacaoRua(
                    (CadastroIndividualSituacaoRua)
                            cadastroIndividualSituacaoRuaRepository.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );

        }

        // Dependentes get the same three sub-records as the responsaveis above, attached before
        // any network call starts.
        List<CadastroIndividual> listaUploadDependente = cadastroIndividualRepository.getAllDependentes();

        for (CadastroIndividual cadastroIndividual : listaUploadDependente) {
            cadastroIndividual.setCondicaoSaude(
                    (CadastroIndividualCondicaoSaude)
                            cadastroIndividualCondicaoSaudeRepositor.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );

            cadastroIndividual.setSocioDemografico(
                    (CadastroIndividualSocioDemografico)
                            cadastroIndividualSocioDemograficoRepository.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );

            cadastroIndividual.setSituacaoRua(
                    (CadastroIndividualSituacaoRua)
                            cadastroIndividualSituacaoRuaRepository.getByIdCadastroIndividual(cadastroIndividual.getId(), mContext)
            );
        }


        // Same request sequence as the dependentes loop below: set the employee, PUT the Gson
        // JSON, read the response, then check the status.
        for (CadastroIndividual cadastroIndividual : listaUpload) {
            try {
                cadastroIndividual.setIdFuncionario(Sessao.getIdFuncionarioLogado());

                url = new URL(urlJson + cadastroIndividual.getId());
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setRequestMethod("PUT");
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setRequestProperty("Content-type", "application/json");
                // HTTP header names are case-insensitive, so the lowercase name carries the bearer
                // token just as "Authorization" would.
                urlConn.setRequestProperty("authorization", "Bearer " + token);

                urlConn.connect();

                new ObjectMapper().writer().withDefaultPrettyPrinter();

                // Only @Expose fields are written, nulls are written explicitly, and dates use
                // "yyyy-MM-dd HH:mm:ss". This matches the parser in baixarDados.
                String json = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create().toJson(cadastroIndividual);


                // The body is sent as UTF-8. Closing the writer before getResponseCode finishes
                // the request body.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8"));
                writer.write(json);
                writer.flush();
                writer.close();


                StringBuilder sb = new StringBuilder();
                // Completes the exchange. 200/201 bodies come from getInputStream, and all other
                // statuses are read through Util.corpoDoErro.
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
                br.close();


                // 406 counts as accepted. Other codes log the status and throw with the id.
                if (HttpResult != HttpURLConnection.HTTP_OK &&
                        HttpResult != HttpURLConnection.HTTP_CREATED &&
                        HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    Log.d("http://api.health-records.example/v1/", "HTTP " + HttpResult);
                    throw new RuntimeException("Indivíduo: " + cadastroIndividual.getId());
                }

            } catch (Exception ex) {
                // Logs the error and marks the run as failed, then continues with the next
                // responsavel.
                Log.e("Erro ao subir: ", String.valueOf(ex.getMessage()), ex);
                retorno = false;
            } finally {
                // urlConn is not reset to null here. If the URL or connection setup throws on a
                // later iteration, this finally block calls disconnect again on the previous
                // connection.
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }


        }

        // The dependentes are uploaded only after the responsaveis loop has finished, whether or
        // not any responsavel failed.
        for (CadastroIndividual cadastroIndividual : listaUploadDependente) {

            try {
                cadastroIndividual.setIdFuncionario(Sessao.getIdFuncionarioLogado());

                url = new URL(urlJson + cadastroIndividual.getId());
                urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setRequestMethod("PUT");
                urlConn.setDoOutput(true);
                urlConn.setDoInput(true);
                urlConn.setRequestProperty("Content-type", "application/json");
                urlConn.setRequestProperty("authorization", "Bearer " + token);

                urlConn.connect();

                new ObjectMapper().writer().withDefaultPrettyPrinter();

                String json = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create().toJson(cadastroIndividual);


                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8"));
                writer.write(json);
                writer.flush();
                writer.close();


                StringBuilder sb = new StringBuilder();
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
                br.close();


                if (HttpResult != HttpURLConnection.HTTP_OK &&
                        HttpResult != HttpURLConnection.HTTP_CREATED &&
                        HttpResult != HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                    // Logs only the status code. The record id travels in the exception message
                    // logged by the catch.
                    Log.d("http://api.health-records.example/v1/", "HTTP " + HttpResult);
                    throw new RuntimeException("Indivíduo: " + cadastroIndividual.getId());
                }

            } catch (Exception ex) {
                Log.e("Erro ao subir: ", String.valueOf(ex.getMessage()), ex);
                // The same failure handling as for responsaveis: retorno is cleared and the loop
                // moves on.
                retorno = false;
            } finally {
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }


        }

        // Also false if an earlier call on this instance left retorno false, since this method
        // never sets it back to true.
        return retorno;

    }

    /**
     * Downloads changed individuals and saves them with all their sub-records. quantidade is an
     * output array whose index 0 receives the total record count when nothing fails. Every
     * exception is caught inside the method, which then returns false.
     */
    public Boolean baixarDados(
            CadastroIndividualRepository cadastroIndividualRepository,
            CadastroIndividualCondicaoSaudeRepository cadastroIndividualCondicaoSaudeRepositor,
            CadastroIndividualSocioDemograficoRepository cadastroIndividualSocioDemograficoRepository,
            CadastroIndividualSituacaoRuaRepository cadastroIndividualSituacaoRuaRepository, int[] quantidade) throws Exception {

        HttpURLConnection urlConnection = null;
        try {
            String urlJson = "https://api.health-records.example/v1/cadastro_individual?data_sincronizacao=";

            // When the session has no sync date, the query parameter is sent empty.
            String dataSynch = "";
            if (Sessao.getData_sincronizacao_cad_individual() != null) {
                dataSynch = Sessao.getData_sincronizacao_cad_individual();
            }

            String token = Sessao.getToken();

            urlJson = urlJson + dataSynch;

            URL url = new URL(urlJson);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);

            urlConnection.connect();

            // The status is ignored. For an error status, getInputStream throws an IOException,
            // which lands in the outer catch.
            urlConnection.getResponseCode();
            InputStream in = urlConnection.getInputStream();
            InputStreamReader is = new InputStreamReader(in);
            BufferedReader bufferreader = new BufferedReader(is);
            String resultJson = null;

            // If reading fails, resultJson stays null, Gson returns null, and the next dereference
            // of json throws into the outer catch.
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
                in.close();
            }

            CadastroIndividualJSON json = new GsonBuilder().serializeNulls().excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create().fromJson(resultJson, CadastroIndividualJSON.class);

            List<CadastroIndividual> cadastroIndividualList = json.getCadastroIndividualEntityList();

            // An empty result returns true at once. Unlike the household sync, this leaves the
            // stored sync date, quantidade[0] and retorno untouched.
            if (cadastroIndividualList.size() == 0) {
                return true;
            }
            // Resets the shared flag, so failures from an earlier upload or download on this
            // instance do not affect the result of this download.
            retorno = true;
            for (int i = 0; i < cadastroIndividualList.size(); i++) {
                try {

                    CadastroIndividual cadastroIndividual = cadastroIndividualList.get(i);

                    // The individual is upserted first, so a sub-record failure below leaves the
                    // individual saved while the record still counts as failed.
                    cadastroIndividualRepository.insertOrUpdate(cadastroIndividual);
                    //salvando condição de saúde
                    CadastroIndividualCondicaoSaude cadastroIndividualCondicaoSaude = cadastroIndividual.getCondicaoSaude();

                    // A missing health sub-record is created and linked by the individual's id.
                    // Its id is the CNES code, a dash, and a random UUID: for code 1234, "1234-"
                    // followed by the 36-character UUID string.
                    if (cadastroIndividualCondicaoSaude == null) {
                        cadastroIndividualCondicaoSaude = new CadastroIndividualCondicaoSaude();
                        cadastroIndividualCondicaoSaude.setIdCadastroIndividual(cadastroIndividual.getId());
                        String idCnes = String.valueOf(Sessao.getCodigoCnes());
                        UUID idGerado = UUID.randomUUID();
                        cadastroIndividualCondicaoSaude.setId(idCnes + "-" + idGerado.toString());

                        // Empty lists let the three loops below run zero times for a generated
                        // sub-record instead of iterating null.
                        List<CadastroIndividualCondicaoSaudeDoencaRespiratoria> listaRespiratoria = new ArrayList<>();
                        cadastroIndividualCondicaoSaude.setListaDoencaRespiratoria(listaRespiratoria);

                        List<CadastroIndividualCondicaoSaudeDoencaCardiaca> listaCardiaca = new ArrayList<>();
                        cadastroIndividualCondicaoSaude.setListaDoencaCardiaca(listaCardiaca);

                        List<CadastroIndividualCondicaoSaudeDoencaRenal> listaRenal = new ArrayList<>();
                        cadastroIndividualCondicaoSaude.setListaDoencaRenal(listaRenal);

                    }

                    cadastroIndividualCondicaoSaudeRepositor.insertOrUpdate(cadastroIndividualCondicaoSaude);

                    // A downloaded sub-record must carry non-null lists. A null list throws here,
                    // and the per-record catch marks the whole download as failed.
                    for (CadastroIndividualCondicaoSaudeDoencaCardiaca doencaCardiaca : cadastroIndividualCondicaoSaude.getListaDoencaCardiaca()) {
                        CadastroIndividualCondicaoSaudeDoencaCardiacaRepository.getInstance(mContext).insertOrUpdate(doencaCardiaca);

                    }

                    for (CadastroIndividualCondicaoSaudeDoencaRespiratoria doencaRespiratoria : cadastroIndividualCondicaoSaude.getListaDoencaRespiratoria()) {
                        CadastroIndividualCondicaoSaudeDoencaRespiratoriaRepository.getInstance(mContext).insertOrUpdate(doencaRespiratoria);

                    }

                    for (CadastroIndividualCondicaoSaudeDoencaRenal doencaRenal : cadastroIndividualCondicaoSaude.getListaDoencaRenal()) {
                        CadastroIndividualCondicaoSaudeDoencaRenalRepository.getInstance(mContext).insertOrUpdate(doencaRenal);

                    }

                    //salvando Sócio demográfico
                    CadastroIndividualSocioDemografico cadastroIndividualSocioDemografico = cadastroIndividual.getSocioDemografico();

                    // Filled in the same way as the health sub-record: linked by the individual's
                    // id, given a CNES-plus-UUID id, and given empty child lists.
                    if (cadastroIndividualSocioDemografico == null) {
                        cadastroIndividualSocioDemografico = new CadastroIndividualSocioDemografico();
                        cadastroIndividualSocioDemografico.setIdCadastroIndividual(cadastroIndividual.getId());
                        String idCnes = String.valueOf(Sessao.getCodigoCnes());
                        UUID idGerado = UUID.randomUUID();
                        cadastroIndividualSocioDemografico.setId(idCnes + "-" + idGerado.toString());
                        List<CadastroIndividualSocioDemograficoDeficiencia> listaDeficiencia = new ArrayList<>();
                        cadastroIndividualSocioDemografico.setListaTipoDeficiencia(listaDeficiencia);
                        List<CadastroIndividualSocioDemograficoResponsavelCrianca> listaResponsavelCrianca = new ArrayList<>();
                        cadastroIndividualSocioDemografico.setListaResponsavelCrianca(listaResponsavelCrianca);
                    }
                    cadastroIndividualSocioDemograficoRepository.insertOrUpdate(cadastroIndividualSocioDemografico);
                    for (CadastroIndividualSocioDemograficoResponsavelCrianca responsavelCrianca : cadastroIndividualSocioDemografico.getListaResponsavelCrianca()) {
                        CadastroIndividualSocioDemograficoResponsavelCriancaRepository.getInstance(mContext).insertOrUpdate(responsavelCrianca);

                    }

                    for (CadastroIndividualSocioDemograficoDeficiencia tipoDeficiencia : cadastroIndividualSocioDemografico.getListaTipoDeficiencia()) {
                        CadastroIndividualSocioDemograficoDeficienciaRepository.getInstance(mContext).insertOrUpdate(tipoDeficiencia);

                    }
                    //salvando situação de rua
                    CadastroIndividualSituacaoRua cadastroIndividualSituacaoRua = cadastroIndividual.getSituacaoRua();
                    // Filled in the same way as the other two sub-records. The generated value is
                    // also upserted inside this block before the common save below.
                    if (cadastroIndividualSituacaoRua == null) {
                        cadastroIndividualSituacaoRua = new CadastroIndividualSituacaoRua();
                        cadastroIndividualSituacaoRua.setIdCadastroIndividual(cadastroIndividual.getId());
                        String idCnes = String.valueOf(Sessao.getCodigoCnes());
                        UUID idGerado = UUID.randomUUID();
                        cadastroIndividualSituacaoRua.setId(idCnes + "-" + idGerado.toString());
                        List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaOrigemAlimentacao = new ArrayList<>();
                        cadastroIndividualSituacaoRua.setListaOrigemAlimentacao(listaOrigemAlimentacao);
                        List<CadastroIndividualSituacaoRuaAcessoHigiene> listaAcessoHigiene = new ArrayList<>();
                        cadastroIndividualSituacaoRua.setListaAcessoHigiene(listaAcessoHigiene);
                        cadastroIndividualSituacaoRuaRepository.insertOrUpdate(cadastroIndividualSituacaoRua);
                    }
                    // A null value has already been replaced above, so this block runs for every
                    // record.
                    if (cadastroIndividualSituacaoRua != null) {

                        cadastroIndividualSituacaoRuaRepository.insertOrUpdate(cadastroIndividualSituacaoRua);

                        for (CadastroIndividualSituacaoRuaOrigemAlimentacao origemAlimentacao : cadastroIndividualSituacaoRua.getListaOrigemAlimentacao()) {
                            CadastroIndividualSituacaoRuaOrigemAlimentacaoRepository.getInstance(mContext).insertOrUpdate(origemAlimentacao);

                        }
                        for (CadastroIndividualSituacaoRuaAcessoHigiene acessoHigiene : cadastroIndividualSituacaoRua.getListaAcessoHigiene()) {
                            CadastroIndividualSituacaoRuaAcessoHigieneRepository.getInstance(mContext).insertOrUpdate(acessoHigiene);

                        }

                    }
                    // Written after each successful record, only while no earlier record has
                    // failed.
                    if (retorno) {
                        quantidade[0] = cadastroIndividualList.size();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Once a record fails, retorno stays false for the rest of the loop, so later
                    // successes no longer write quantidade. Example: 5 records where the third
                    // fails gives 5 after the first two, then 0, and 0 is the final value.
                    quantidade[0] = 0;
                    retorno = false;
                }

            }
            // The new sync date is persisted only after every record is saved.
            if (retorno) {
                // Reached only when every downloaded record was saved. It stores the server's new
                // date under the individual-sync key.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                editor.putString("data_sincronizacao_cadastro_individual", json.getDataSincronizacao());
                // The session copy is also updated, so the next download uses the new date without
                // rereading preferences.
                Sessao.setData_sincronizacao_cad_individual(json.getDataSincronizacao());
                // commit writes synchronously, so the date is stored before the method returns.
                editor.commit();
            }

        } catch (Exception ex) {
            // Network, parse or preference errors all end here, and the method returns false.
            Log.e("Erro ao baixar: ", String.valueOf(ex.getMessage()), ex);
            retorno = false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // True only when every record in this download was saved, since retorno was reset before
        // the loop.
        return retorno;

    }
}

/*
 * Stand-in for the app's remote API (every host in stubs/api/hosts), used by the tests and by the
 * start command in stubs/api/README.md. Not part of the app.
 *
 * Listens on 127.0.0.1 port 80 (http) and 443 (https) with the same routes on both; the host name
 * is ignored. Everything it answers comes from the seed data file or from what was uploaded.
 *
 *   POST /v1/login                                  {"login","senha"} -> {"access_token","id_cliente","id_funcionario"}
 *   GET  /v1/cliente/{idCliente}                    [cliente]
 *   GET  /v1/{tabela}/cliente/{idCliente}           [rows of that table for the client]
 *   GET  /v1/vacina_dose_selecionada                [all rows]
 *   PUT  /v1/{tipo}/{id}                            (Bearer token) stores the body -> {}
 *   GET  /v1/{tipo}?data_sincronizacao={d}          (Bearer token) {"<tipo>":[...],"data_sincronia":"..."}
 *
 * Errors are plain text: 401 (bad login, missing or unknown token), 400 (body not a JSON object),
 * 404 (anything else).
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ServidorApi {

    public static final int PORTA_HTTP = 80;
    public static final int PORTA_HTTPS = 443;
    private static final char[] SENHA_KEYSTORE = "changeit".toCharArray();

    /** Reference tables served under /v1/{tabela}/cliente/{idCliente}. */
    static final Set<String> TABELAS_CLIENTE = Set.of(
            "estabelecimento", "equipe", "microarea", "funcionario", "numero_serie_dispositivo",
            "logradouro", "bairro", "logradouro_bairro", "usuario");

    /** Record kinds accepted by PUT /v1/{tipo}/{id}. */
    public static final Set<String> TIPOS_REGISTRO = Set.of(
            "cadastro_individual", "cadastro_domiciliar", "visita_domiciliar",
            "acompanhamento_diabetico", "acompanhamento_gestante", "acompanhamento_hipertenso",
            "vacinacao");

    /** Record kinds served by GET /v1/{tipo}?data_sincronizacao= (the app never downloads visitas). */
    static final Set<String> TIPOS_DOWNLOAD = Set.of(
            "cadastro_individual", "cadastro_domiciliar",
            "acompanhamento_diabetico", "acompanhamento_gestante", "acompanhamento_hipertenso",
            "vacinacao");

    private record Resposta(int status, String tipoConteudo, String corpo) {
    }

    private final Dados dados;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;

    private ServidorApi(Dados dados, HttpServer http, HttpsServer https, ExecutorService executor) {
        this.dados = dados;
        this.http = http;
        this.https = https;
        this.executor = executor;
    }

    /**
     * Starts the stand-in. Data file: system property api.dados (default stubs/api/dados.json);
     * HTTPS keystore: system property api.keystore (default target/api/keystore.jks, password
     * changeit, made by stubs/api/keystore.sh). Both paths are relative to the working directory.
     */
    public static ServidorApi iniciar() {
        Path arquivoDados = Path.of(System.getProperty("api.dados", "stubs/api/dados.json"));
        Path keystore = Path.of(System.getProperty("api.keystore", "target/api/keystore.jks"));
        HttpServer http = null;
        ExecutorService executor = Executors.newCachedThreadPool(tarefa -> {
            Thread t = new Thread(tarefa, "servidor-api");
            t.setDaemon(true);
            return t;
        });
        try {
            Dados dados = Dados.carregar(arquivoDados);
            SSLContext ssl = contextoSsl(keystore);
            InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});

            http = HttpServer.create(new InetSocketAddress(local, PORTA_HTTP), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, PORTA_HTTPS), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));

            ServidorApi servidor = new ServidorApi(dados, http, https, executor);
            for (HttpServer s : List.of(http, https)) {
                s.createContext("/", servidor::tratar);
                s.setExecutor(executor);
                s.start();
            }
            return servidor;
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            if (http != null) {
                http.stop(0);
            }
            executor.shutdownNow();
            throw new IllegalStateException("não foi possível iniciar a API substituta (dados "
                    + arquivoDados.toAbsolutePath() + ", keystore " + keystore.toAbsolutePath() + ")", e);
        }
    }

    /** Stops both listeners and frees ports 80 and 443. */
    public void parar() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** Stored records of one kind (all clients), each as JSON object text, in upload order. */
    public List<String> registros(String tipo) {
        return dados.registros(tipo);
    }

    public static void main(String[] args) {
        ServidorApi servidor = iniciar();
        Runtime.getRuntime().addShutdownHook(new Thread(servidor::parar));
        System.out.println("API substituta em http://127.0.0.1:" + PORTA_HTTP
                + " e https://127.0.0.1:" + PORTA_HTTPS + " (Ctrl+C para parar)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static SSLContext contextoSsl(Path keystore) throws IOException, GeneralSecurityException {
        if (!Files.exists(keystore)) {
            throw new IOException("keystore ausente: " + keystore.toAbsolutePath()
                    + " (gere com: sh stubs/api/keystore.sh " + keystore.getParent() + ")");
        }
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, SENHA_KEYSTORE);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, SENHA_KEYSTORE);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void tratar(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            String corpo;
            try (InputStream in = troca.getRequestBody()) {
                corpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            resposta = rotear(troca.getRequestMethod(), troca.getRequestURI(),
                    troca.getRequestHeaders().getFirst("Authorization"), corpo);
        } catch (RuntimeException e) {
            resposta = texto(500, "Erro interno: " + e);
        }
        byte[] bytes = resposta.corpo().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", resposta.tipoConteudo() + "; charset=utf-8");
        troca.sendResponseHeaders(resposta.status(), bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Resposta rotear(String metodo, URI uri, String autorizacao, String corpo) {
        String caminho = uri.getPath();
        if (caminho == null || !caminho.startsWith("/v1/")) {
            return naoEncontrado(metodo, uri);
        }
        caminho = caminho.substring("/v1/".length());
        while (caminho.endsWith("/")) {
            caminho = caminho.substring(0, caminho.length() - 1);
        }
        String[] partes = caminho.split("/");

        if (metodo.equals("POST") && partes.length == 1 && partes[0].equals("login")) {
            return login(corpo);
        }
        if (metodo.equals("GET") && partes.length == 1 && partes[0].equals("vacina_dose_selecionada")) {
            return json(200, dados.vacinaDoseSelecionada());
        }
        if (metodo.equals("GET") && partes.length == 2 && partes[0].equals("cliente") && ehNumero(partes[1])) {
            return json(200, dados.cliente(Integer.parseInt(partes[1])));
        }
        if (metodo.equals("GET") && partes.length == 3 && TABELAS_CLIENTE.contains(partes[0])
                && partes[1].equals("cliente") && ehNumero(partes[2])) {
            return json(200, dados.tabela(Integer.parseInt(partes[2]), partes[0]));
        }
        if (metodo.equals("PUT") && partes.length == 2 && TIPOS_REGISTRO.contains(partes[0])) {
            Integer idCliente = dados.clienteDoToken(token(autorizacao));
            if (idCliente == null) {
                return texto(401, "Token ausente ou inválido");
            }
            return enviarRegistro(idCliente, partes[0], partes[1], corpo);
        }
        if (metodo.equals("GET") && partes.length == 1 && TIPOS_DOWNLOAD.contains(partes[0])) {
            Integer idCliente = dados.clienteDoToken(token(autorizacao));
            if (idCliente == null) {
                return texto(401, "Token ausente ou inválido");
            }
            String desde = parametro(uri.getRawQuery(), "data_sincronizacao");
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put(partes[0], dados.alteradosDesde(idCliente, partes[0], desde));
            envelope.put("data_sincronia", dados.novoCarimbo());
            return json(200, envelope);
        }
        return naoEncontrado(metodo, uri);
    }

    private Resposta login(String corpo) {
        Object credenciais;
        try {
            credenciais = Json.ler(corpo);
        } catch (IllegalArgumentException e) {
            return texto(401, "Login/Senha inválidos! (" + e.getMessage() + ")");
        }
        if (credenciais instanceof Map<?, ?> mapa
                && mapa.get("login") instanceof String login
                && mapa.get("senha") instanceof String senha) {
            Map<String, Object> resposta = dados.entrar(login, senha);
            if (resposta != null) {
                return json(200, resposta);
            }
        }
        return texto(401, "Login/Senha inválidos!");
    }

    @SuppressWarnings("unchecked")
    private Resposta enviarRegistro(int idCliente, String tipo, String id, String corpo) {
        Object registro;
        try {
            registro = Json.ler(corpo);
        } catch (IllegalArgumentException e) {
            return texto(400, "Corpo inválido: " + e.getMessage());
        }
        if (!(registro instanceof Map)) {
            return texto(400, "Corpo inválido: esperava um objeto JSON");
        }
        dados.guardar(idCliente, tipo, id, (Map<String, Object>) registro);
        return json(200, new LinkedHashMap<>());
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    private static String token(String autorizacao) {
        if (autorizacao == null) {
            return null;
        }
        String valor = autorizacao.trim();
        if (valor.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return valor.substring(7).trim();
        }
        return null;
    }

    /** The URL-decoded value of a query parameter; empty when absent. */
    private static String parametro(String consulta, String nome) {
        if (consulta == null) {
            return "";
        }
        for (String par : consulta.split("&")) {
            int igual = par.indexOf('=');
            String chave = igual < 0 ? par : par.substring(0, igual);
            if (chave.equals(nome)) {
                return igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static boolean ehNumero(String s) {
        return s.matches("-?\\d{1,9}");
    }

    private static Resposta json(int status, Object valor) {
        return new Resposta(status, "application/json", Json.escrever(valor));
    }

    private static Resposta texto(int status, String mensagem) {
        return new Resposta(status, "text/plain", mensagem);
    }

    private static Resposta naoEncontrado(String metodo, URI uri) {
        return texto(404, "Rota desconhecida: " + metodo + " " + uri);
    }
}

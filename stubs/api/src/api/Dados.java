/*
 * Part of the stand-in for the app's remote API (see stubs/api/README.md), used by the tests and
 * by the start command. Not part of the app.
 *
 * What the stand-in holds: the seed data file (one block per client with its reference tables,
 * plus the vaccine-dose configuration), the tokens it issued and, in memory only, the records the
 * app uploaded, per client and kind. Every uploaded record gets a stamp (yyyyMMdd'T'HHmmssSSS,
 * strictly increasing), which is what the downloads filter on.
 */
package api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Dados {

    private static final DateTimeFormatter FORMATO_CARIMBO =
            DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssSSS");

    /** A stored record: its JSON object and the stamp of its last upload. */
    private record Registro(Map<String, Object> objeto, String carimbo) {
    }

    /** Client id -> its block of the data file ("cliente" object plus one list per table). */
    private final Map<Integer, Map<String, Object>> clientes = new LinkedHashMap<>();
    private final List<Object> vacinaDoseSelecionada;
    /** Token -> client id. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Client id -> kind -> record id -> record. */
    private final Map<Integer, Map<String, Map<String, Registro>>> registros = new HashMap<>();
    private LocalDateTime ultimoCarimbo = LocalDateTime.MIN;

    @SuppressWarnings("unchecked")
    private Dados(Map<String, Object> raiz) {
        for (Object bloco : lista(raiz.get("clientes"))) {
            Map<String, Object> mapa = (Map<String, Object>) bloco;
            int id = inteiro(((Map<String, Object>) mapa.get("cliente")).get("id"));
            clientes.put(id, mapa);
        }
        vacinaDoseSelecionada = lista(raiz.get("vacina_dose_selecionada"));
    }

    @SuppressWarnings("unchecked")
    static Dados carregar(Path arquivo) throws IOException {
        String texto = Files.readString(arquivo, StandardCharsets.UTF_8);
        return new Dados((Map<String, Object>) Json.ler(texto));
    }

    /** GET /v1/cliente/{id}: the client itself as a one-element list, or an empty list. */
    synchronized List<Object> cliente(int idCliente) {
        Map<String, Object> bloco = clientes.get(idCliente);
        return bloco == null ? new ArrayList<>() : new ArrayList<>(List.of(bloco.get("cliente")));
    }

    /** GET /v1/{tabela}/cliente/{id}: that client's list for the table, or an empty list. */
    synchronized List<Object> tabela(int idCliente, String tabela) {
        Map<String, Object> bloco = clientes.get(idCliente);
        return bloco == null ? new ArrayList<>() : lista(bloco.get(tabela));
    }

    synchronized List<Object> vacinaDoseSelecionada() {
        return vacinaDoseSelecionada;
    }

    /**
     * Checks login and password against the usuario rows of every client. Returns the login
     * answer (access_token, id_cliente, id_funcionario) or null when they do not match a user that
     * has an employee (funcionario.id_usuario == usuario.id).
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> entrar(String login, String senha) {
        if (login == null || senha == null) {
            return null;
        }
        for (Map.Entry<Integer, Map<String, Object>> cliente : clientes.entrySet()) {
            for (Object u : lista(cliente.getValue().get("usuario"))) {
                Map<String, Object> usuario = (Map<String, Object>) u;
                if (!login.equals(usuario.get("login")) || !senha.equals(usuario.get("senha"))) {
                    continue;
                }
                for (Object f : lista(cliente.getValue().get("funcionario"))) {
                    Map<String, Object> funcionario = (Map<String, Object>) f;
                    if (inteiro(funcionario.get("id_usuario")) == inteiro(usuario.get("id"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, cliente.getKey());
                        Map<String, Object> resposta = new LinkedHashMap<>();
                        resposta.put("access_token", token);
                        resposta.put("id_cliente", cliente.getKey());
                        resposta.put("id_funcionario", inteiro(funcionario.get("id")));
                        return resposta;
                    }
                }
            }
        }
        return null;
    }

    /** The client a token was issued for, or null when this stand-in did not issue it. */
    synchronized Integer clienteDoToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Stores (or replaces) the record with that id for the client, with a new stamp. */
    synchronized void guardar(int idCliente, String tipo, String id, Map<String, Object> objeto) {
        registros.computeIfAbsent(idCliente, c -> new HashMap<>())
                .computeIfAbsent(tipo, t -> new LinkedHashMap<>())
                .put(id, new Registro(objeto, novoCarimbo()));
    }

    /** The client's records of that kind stamped after {@code desde} (all when it is empty). */
    synchronized List<Object> alteradosDesde(int idCliente, String tipo, String desde) {
        List<Object> resultado = new ArrayList<>();
        for (Registro r : doTipo(idCliente, tipo).values()) {
            if (desde == null || desde.isEmpty() || r.carimbo().compareTo(desde) > 0) {
                resultado.add(r.objeto());
            }
        }
        return resultado;
    }

    /** Every stored record of that kind, all clients, as JSON text. */
    synchronized List<String> registros(String tipo) {
        List<String> resultado = new ArrayList<>();
        for (Integer idCliente : registros.keySet()) {
            for (Registro r : doTipo(idCliente, tipo).values()) {
                resultado.add(Json.escrever(r.objeto()));
            }
        }
        return resultado;
    }

    /** A stamp later than every one given before (also used as data_sincronia). */
    synchronized String novoCarimbo() {
        LocalDateTime agora = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS);
        if (!agora.isAfter(ultimoCarimbo)) {
            agora = ultimoCarimbo.plus(1, ChronoUnit.MILLIS);
        }
        ultimoCarimbo = agora;
        return FORMATO_CARIMBO.format(agora);
    }

    private Map<String, Registro> doTipo(int idCliente, String tipo) {
        return registros.getOrDefault(idCliente, Map.of()).getOrDefault(tipo, Map.of());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> lista(Object valor) {
        return valor instanceof List<?> l ? new ArrayList<>((List<Object>) l) : new ArrayList<>();
    }

    static int inteiro(Object valor) {
        if (valor instanceof Number n) {
            return n.intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(valor).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

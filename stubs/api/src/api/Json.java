/*
 * Part of the stand-in for the app's remote API (see stubs/api/README.md), used by the tests and
 * by the start command. Not part of the app.
 *
 * Minimal JSON reader and writer, since no JSON library may be used here. Objects become
 * LinkedHashMap<String, Object> (key order kept), arrays ArrayList<Object>, numbers Long (or
 * BigDecimal when they have a fraction, an exponent or do not fit), plus String, Boolean and null.
 */
package api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

    private final String texto;
    private int pos;

    private Json(String texto) {
        this.texto = texto;
    }

    /** Parses one JSON value; throws IllegalArgumentException on malformed text. */
    public static Object ler(String texto) {
        Json leitor = new Json(texto);
        leitor.pularEspacos();
        Object valor = leitor.valor();
        leitor.pularEspacos();
        if (leitor.pos != texto.length()) {
            throw leitor.erro("texto após o fim do valor");
        }
        return valor;
    }

    /** Writes a value made of Map, List, String, Number, Boolean and null. */
    public static String escrever(Object valor) {
        StringBuilder sb = new StringBuilder();
        escrever(valor, sb);
        return sb.toString();
    }

    private static void escrever(Object valor, StringBuilder sb) {
        if (valor == null) {
            sb.append("null");
        } else if (valor instanceof String s) {
            escreverTexto(s, sb);
        } else if (valor instanceof Number || valor instanceof Boolean) {
            sb.append(valor);
        } else if (valor instanceof Map<?, ?> mapa) {
            sb.append('{');
            boolean primeiro = true;
            for (Map.Entry<?, ?> e : mapa.entrySet()) {
                if (!primeiro) {
                    sb.append(',');
                }
                primeiro = false;
                escreverTexto(String.valueOf(e.getKey()), sb);
                sb.append(':');
                escrever(e.getValue(), sb);
            }
            sb.append('}');
        } else if (valor instanceof List<?> lista) {
            sb.append('[');
            for (int i = 0; i < lista.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                escrever(lista.get(i), sb);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("tipo sem forma JSON: " + valor.getClass());
        }
    }

    private static void escreverTexto(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                case '\b' -> sb.append("\\b");
                case '\f' -> sb.append("\\f");
                default -> {
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
            }
        }
        sb.append('"');
    }

    private Object valor() {
        if (pos >= texto.length()) {
            throw erro("fim inesperado");
        }
        char c = texto.charAt(pos);
        switch (c) {
            case '{':
                return objeto();
            case '[':
                return lista();
            case '"':
                return texto();
            case 't':
                return palavra("true", Boolean.TRUE);
            case 'f':
                return palavra("false", Boolean.FALSE);
            case 'n':
                return palavra("null", null);
            default:
                if (c == '-' || (c >= '0' && c <= '9')) {
                    return numero();
                }
                throw erro("caractere inesperado '" + c + "'");
        }
    }

    private Map<String, Object> objeto() {
        Map<String, Object> mapa = new LinkedHashMap<>();
        pos++;
        pularEspacos();
        if (consumir('}')) {
            return mapa;
        }
        do {
            pularEspacos();
            if (pos >= texto.length() || texto.charAt(pos) != '"') {
                throw erro("esperava o nome de um campo");
            }
            String chave = texto();
            pularEspacos();
            if (!consumir(':')) {
                throw erro("esperava ':'");
            }
            pularEspacos();
            mapa.put(chave, valor());
            pularEspacos();
        } while (consumir(','));
        if (!consumir('}')) {
            throw erro("esperava ',' ou '}'");
        }
        return mapa;
    }

    private List<Object> lista() {
        List<Object> lista = new ArrayList<>();
        pos++;
        pularEspacos();
        if (consumir(']')) {
            return lista;
        }
        do {
            pularEspacos();
            lista.add(valor());
            pularEspacos();
        } while (consumir(','));
        if (!consumir(']')) {
            throw erro("esperava ',' ou ']'");
        }
        return lista;
    }

    private String texto() {
        StringBuilder sb = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= texto.length()) {
                throw erro("texto sem fim");
            }
            char c = texto.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (pos >= texto.length()) {
                throw erro("escape sem fim");
            }
            char e = texto.charAt(pos++);
            switch (e) {
                case '"', '\\', '/' -> sb.append(e);
                case 'n' -> sb.append('\n');
                case 'r' -> sb.append('\r');
                case 't' -> sb.append('\t');
                case 'b' -> sb.append('\b');
                case 'f' -> sb.append('\f');
                case 'u' -> {
                    if (pos + 4 > texto.length()) {
                        throw erro("escape \\u incompleto");
                    }
                    try {
                        sb.append((char) Integer.parseInt(texto.substring(pos, pos + 4), 16));
                    } catch (NumberFormatException ex) {
                        throw erro("escape \\u inválido");
                    }
                    pos += 4;
                }
                default -> throw erro("escape inválido");
            }
        }
    }

    private Number numero() {
        int inicio = pos;
        boolean inteiro = true;
        consumir('-');
        while (pos < texto.length()) {
            char c = texto.charAt(pos);
            if (c >= '0' && c <= '9') {
                pos++;
            } else if (c == '.' || c == 'e' || c == 'E' || c == '+' || c == '-') {
                inteiro = false;
                pos++;
            } else {
                break;
            }
        }
        String s = texto.substring(inicio, pos);
        try {
            if (inteiro) {
                try {
                    return Long.parseLong(s);
                } catch (NumberFormatException grande) {
                    return new BigDecimal(s);
                }
            }
            return new BigDecimal(s);
        } catch (NumberFormatException ex) {
            throw erro("número inválido '" + s + "'");
        }
    }

    private Object palavra(String palavra, Object valor) {
        if (!texto.startsWith(palavra, pos)) {
            throw erro("esperava " + palavra);
        }
        pos += palavra.length();
        return valor;
    }

    private boolean consumir(char c) {
        if (pos < texto.length() && texto.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void pularEspacos() {
        while (pos < texto.length() && Character.isWhitespace(texto.charAt(pos))) {
            pos++;
        }
    }

    private IllegalArgumentException erro(String motivo) {
        return new IllegalArgumentException("JSON inválido na posição " + pos + ": " + motivo);
    }
}

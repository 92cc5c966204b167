/*
 * Stand-in for the two records servers that VentanaFinal (sieteymedia) and VentanaFinalBj
 * (blackjack) post to, which can't be had here: a small HTTP server in memory. Records are kept
 * per game (the first part of the path) and per match length (rondas).
 *
 *   POST .../obtener_records.php   rondas                 -> [{"nombre", "puntos", "pais"}, ...]
 *        best first, at most 250
 *   POST .../grabar_puntos.php     nombre, puntos, rondas, pais, dispositivo, datostel
 *                                                         -> {"posicion": rank among that list}
 *
 * The app's URLs stay as they are: the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=port()
 * send its requests here, with the full URL in the request line.
 */
package records;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordsServer {

    static final int MAX_RECORDS = 250;

    private static class Record {
        final Map<String, String> campos;
        final int puntos;

        Record(Map<String, String> campos) {
            this.campos = campos;
            this.puntos = Integer.parseInt(campos.get("puntos").trim());
        }
    }

    private final HttpServer server;
    // game ("sieteymedia", "blackjack") + " " + rondas -> records, best first
    private final Map<String, List<Record>> tables = new HashMap<String, List<Record>>();

    private RecordsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static RecordsServer start() throws IOException {
        return new RecordsServer();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = readAll(exchange.getRequestBody());
        Map<String, String> form = parseForm(body);
        String answer;
        int status = 200;
        if (path.length < 3 || !exchange.getRequestMethod().equals("POST") || form.get("rondas") == null) {
            status = 404;
            answer = "";
        } else if (path[path.length - 1].equals("obtener_records.php")) {
            answer = records(path[path.length - 2], form.get("rondas"));
        } else if (path[path.length - 1].equals("grabar_puntos.php") && form.get("puntos") != null) {
            answer = "{\"posicion\": " + save(path[path.length - 2], form) + "}";
        } else {
            status = 404;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=iso-8859-1");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private synchronized List<Record> table(String game, String rondas) {
        String key = game + " " + rondas.trim();
        List<Record> list = tables.get(key);
        if (list == null) {
            list = new ArrayList<Record>();
            tables.put(key, list);
        }
        return list;
    }

    /** Stores the record after those with as many points or more and returns its rank, from 1. */
    synchronized int save(String game, Map<String, String> form) {
        Record record = new Record(form);
        List<Record> list = table(game, form.get("rondas"));
        int position = 0;
        while (position < list.size() && list.get(position).puntos >= record.puntos) {
            position++;
        }
        list.add(position, record);
        return position + 1;
    }

    synchronized String records(String game, String rondas) {
        List<Record> list = table(game, rondas);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < list.size() && i < MAX_RECORDS; i++) {
            Record record = list.get(i);
            if (i > 0) json.append(',');
            json.append("{\"nombre\":").append(quote(record.campos.get("nombre")))
                    .append(",\"puntos\":").append(record.puntos)
                    .append(",\"pais\":").append(quote(record.campos.get("pais"))).append('}');
        }
        return json.append(']').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}

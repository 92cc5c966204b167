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
 * The app's URLs stay as they are: port() is a proxy. The JVM's http.proxyHost=127.0.0.1 and
 * http.proxyPort=port() send its http requests here, with the full URL in the request line;
 * https.proxyHost and https.proxyPort send its https requests as CONNECT tunnels, whose TLS ends
 * here with a certificate made for the host asked for and signed by this server's own authority.
 * The client trusts that authority through clientContext().
 */
package records;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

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

    private static final char[] KEY_PASSWORD = "records".toCharArray();

    private final HttpServer server;
    private final ServerSocket proxy;
    private final KeyPair authority;
    private final X509Certificate authorityCertificate;
    // host -> the TLS context that answers its tunnels
    private final Map<String, SSLContext> hosts = new HashMap<String, SSLContext>();
    /** host:port of each CONNECT, in order. */
    public final List<String> tunnels = Collections.synchronizedList(new ArrayList<String>());
    // game ("sieteymedia", "blackjack") + " " + rondas -> records, best first
    private final Map<String, List<Record>> tables = new HashMap<String, List<Record>>();

    private RecordsServer() throws IOException, GeneralSecurityException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        authority = keyPair();
        authorityCertificate = certificate(null, authority.getPublic());
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    Thread serving = new Thread(() -> serve(client));
                    serving.setDaemon(true);
                    serving.start();
                }
            } catch (IOException closed) {
            }
        });
        accepting.setDaemon(true);
        accepting.start();
    }

    /** Starts a server on a free loopback port. */
    public static RecordsServer start() throws IOException, GeneralSecurityException {
        return new RecordsServer();
    }

    /** The proxy's port, for both http and https. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException e) {
        }
        server.stop(0);
    }

    /** A TLS context that trusts this server's authority, for the client's https connections. */
    public SSLContext clientContext() throws GeneralSecurityException, IOException {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("authority", authorityCertificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /**
     * Passes a request on to the records server. A CONNECT is answered first, and the TLS that
     * follows ends here; a plain request goes on as it came.
     */
    private void serve(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            Socket records = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            Socket outside = client;
            if (head.startsWith("CONNECT ")) {
                String target = head.split(" ")[1];
                tunnels.add(target);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                String host = target.substring(0, target.lastIndexOf(':'));
                SSLSocket tls = (SSLSocket) context(host).getSocketFactory()
                        .createSocket(client, host, client.getPort(), true);
                tls.setUseClientMode(false);
                outside = tls;
            } else {
                records.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            }
            Socket from = outside;
            Thread answers = new Thread(() -> pipe(records, from));
            answers.setDaemon(true);
            answers.start();
            pipe(from, records);
        } catch (IOException | GeneralSecurityException e) {
            try {
                client.close();
            } catch (IOException closed) {
            }
        }
    }

    /** Copies what one socket reads to the other until either ends, then closes both. */
    private static void pipe(Socket in, Socket out) {
        try {
            InputStream input = in.getInputStream();
            OutputStream output = out.getOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
                output.flush();
            }
        } catch (IOException ended) {
        }
        try {
            in.close();
            out.close();
        } catch (IOException closed) {
        }
    }

    /** The request line and headers, up to the blank line, read one byte at a time. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0) {
            head.append((char) c);
        }
        return head.toString();
    }

    /** The TLS context for a host's tunnels, with a certificate for that host. */
    private synchronized SSLContext context(String host) throws GeneralSecurityException, IOException {
        SSLContext context = hosts.get(host);
        if (context == null) {
            KeyPair keys = keyPair();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry(host, keys.getPrivate(), KEY_PASSWORD,
                    new Certificate[] { certificate(host, keys.getPublic()), authorityCertificate });
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(store, KEY_PASSWORD);
            context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            hosts.put(host, context);
        }
        return context;
    }

    private static KeyPair keyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** A day's certificate signed by the authority: for host, or with none the authority's own. */
    private X509Certificate certificate(String host, PublicKey key) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        X500Name issuer = new X500Name("CN=records stand-in authority");
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer,
                BigInteger.valueOf(now).shiftLeft(8).add(BigInteger.valueOf(hosts.size())),
                new Date(now - 3600000L), new Date(now + 86400000L),
                host == null ? issuer : new X500Name("CN=" + host), key);
        try {
            if (host == null) {
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            } else {
                builder.addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
            }
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(authority.getPrivate())));
        } catch (IOException | OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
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

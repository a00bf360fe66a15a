// Stand-in for the app's three web servers (service.example, updates.example,
// messages.example), used by the tests and the start. Serves data from stubs/data.txt, over
// HTTP on port 80 and over HTTPS on port 443 with the certificate that the build makes.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final String[] POST_KEYS = {"ID", "username", "name", "matn", "status",
            "favs", "pattern", "cats", "date", "mood"};
    private static final String[] MESSAGE_KEYS = {"name", "description", "titel", "vizhe",
            "dob", "image"};

    private static final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, String>> messages = new ArrayList<>();
    private static final Map<String, String> users = new HashMap<>();
    private static String news = "";
    /** The build's key store (pom.xml makes it with keytool); the tests' JVM trusts it. */
    private static final String KEY_STORE = "target/stub.p12";
    private static final char[] KEY_STORE_PASSWORD = "stubpass".toCharArray();
    private static HttpServer server;
    private static HttpsServer tls;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        HttpServer s;
        HttpsServer t;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            t = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            t.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        } catch (BindException e) {
            return; // already running, e.g. started by another class loader
        } catch (IOException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        if (users.isEmpty()) {
            load();
        }
        s.createContext("/", StubServer::handle);
        t.createContext("/", StubServer::handle);
        s.start();
        t.start();
        server = s;
        tls = t;
    }

    /** Stops answering, as when no server can be reached; start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            tls.stop(0);
            server = null;
            tls = null;
        }
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(KEY_STORE))) {
            keys.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, KEY_STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void load() {
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of("stubs/data.txt"), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (String line : lines) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "post" -> posts.add(record(POST_KEYS, f));
                case "message" -> messages.add(record(MESSAGE_KEYS, f));
                case "user" -> users.put(f[1], f[2]);
                case "news" -> news = f[1];
                default -> { }
            }
        }
    }

    private static Map<String, String> record(String[] keys, String[] f) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            m.put(keys[i], i + 1 < f.length ? f[i + 1] : "");
        }
        return m;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String route = host + ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String reply;
            switch (route) {
                case "updates.example/count.php" -> {
                    String date = p.getOrDefault("date", "");
                    reply = String.valueOf(snapshot().stream()
                            .filter(m -> m.get("date").compareTo(date) >= 0).count());
                }
                case "updates.example/gfn.php" -> reply = news;
                case "updates.example/gfc.php" -> {
                    int n = Integer.parseInt(p.getOrDefault("count", "0").trim());
                    List<Map<String, String>> list = snapshot();
                    list.sort(Comparator.comparingLong((Map<String, String> m) -> num(m.get("ID"))).reversed());
                    reply = jsonArray(list.subList(0, Math.max(0, Math.min(n, list.size()))));
                }
                case "updates.example/popular.php" -> {
                    List<Map<String, String>> list = snapshot();
                    list.sort(Comparator.comparingLong((Map<String, String> m) -> num(m.get("favs"))).reversed());
                    reply = jsonArray(list);
                }
                case "service.example/login.php" -> {
                    if (!(ex instanceof HttpsExchange)) { // passwords are taken over HTTPS only
                        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String pw = users.get(p.getOrDefault("username", ""));
                    reply = pw == null ? "no user"
                            : pw.equals(p.getOrDefault("password", "")) ? "ok" : "wrong password";
                }
                case "service.example/send.php" -> {
                    synchronized (posts) {
                        long id = posts.stream().mapToLong(m -> num(m.get("ID"))).max().orElse(0) + 1;
                        Map<String, String> m = new LinkedHashMap<>();
                        for (String k : POST_KEYS) {
                            m.put(k, p.getOrDefault(k, ""));
                        }
                        m.put("ID", String.valueOf(id));
                        m.put("favs", "0");
                        posts.add(m);
                    }
                    reply = "ok";
                }
                case "messages.example/playstore.json" -> reply = "{\"kabar\":" + jsonArray(messages) + "}";
                case "messages.example/message.png" -> {
                    send(ex, 200, "image/png", Files.readAllBytes(Path.of("stubs/message.png")));
                    return;
                }
                default -> {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static List<Map<String, String>> snapshot() {
        synchronized (posts) {
            return new ArrayList<>(posts);
        }
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String jsonArray(List<Map<String, String>> list) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> m : list) {
            sb.append(sb.length() > 1 ? "," : "").append('{');
            boolean first = true;
            for (Map.Entry<String, String> e : m.entrySet()) {
                sb.append(first ? "" : ",").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                first = false;
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }
}

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local HTTPS server standing in for the app's outside services (registration, user key, backup
 * restore, present list). Run: java StubServer.java <dataDir> [port, default 443].
 */
@SuppressWarnings("unchecked")
public class StubServer {

    static final String[] HOSTS = {"service.example", "app-service.example", "backup.service.example", "present.example"};
    static final String PASS = "changeit";

    static Path dir;
    static List<Object> accounts;
    static final Properties registrations = new Properties();
    static final Properties restores = new Properties();
    static final Map<String, Map<String, Object>> sessions = new HashMap<>();

    public static void main(String[] args) throws Exception {
        dir = Paths.get(args[0]).toAbsolutePath();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        accounts = (List<Object>) new Json(Files.readString(dir.resolve("accounts.json"))).value();
        load(registrations, "registrations.properties");
        load(restores, "restores.properties");

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("StubServer on https://127.0.0.1:" + port + " data " + dir);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            // The raw text, as a path starting "//" would parse as a host name.
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Map<String, Object> account = sessions.get(query.get("sessid"));
            if (path.equals("/api/v1/app_user")) {
                String key = UUID.randomUUID().toString().replace("-", "");
                registrations.setProperty("app_user." + key, form(body).get("uuid"));
                save(registrations, "registrations.properties");
                send(ex, 200, "{\"user_key\":" + q(key) + "}");
            } else if (path.equals("/api/v1/app_user/change_device")) {
                Map<String, String> f = form(body);
                if (registrations.getProperty("app_user." + f.get("user_key")) == null) {
                    send(ex, 404, "{\"error\":\"Unknown user_key\"}");
                    return;
                }
                registrations.setProperty("app_user." + f.get("user_key"), f.get("uuid"));
                save(registrations, "registrations.properties");
                send(ex, 200, "{\"user_key\":" + q(f.get("user_key")) + "}");
            } else if (path.equals("/api/v1/user_key")) {
                String name = "user_key." + query.get("app") + "." + query.get("uuid");
                if (registrations.getProperty(name) == null) {
                    registrations.setProperty(name, UUID.randomUUID().toString().replace("-", ""));
                    save(registrations, "registrations.properties");
                }
                send(ex, 200, "{\"user_key\":" + q(registrations.getProperty(name)) + "}");
            } else if (path.equals("/login/api_check_detail")) {
                Map<String, Object> login = (Map<String, Object>) new Json(body).value();
                for (Object o : accounts) {
                    Map<String, Object> a = (Map<String, Object>) o;
                    if (a.get("email").equals(login.get("email")) && a.get("password").equals(login.get("password"))) {
                        String sessid = UUID.randomUUID().toString().replace("-", "");
                        sessions.put(sessid, a);
                        send(ex, 200, "{\"session_id\":" + q(sessid) + ",\"user_id\":" + q(a.get("user_id")) + "}");
                        return;
                    }
                }
                send(ex, 401, "{\"error\":\"Id or password incorrect\"}");
            } else if (path.startsWith("/uploads/")) {
                Path file = dir.resolve(path.substring(1)).normalize();
                if (!file.startsWith(dir.resolve("uploads")) || !Files.isRegularFile(file)) {
                    send(ex, 404, "Not Found");
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
                send(ex, 200, Files.readAllBytes(file));
            } else if (account == null) {
                send(ex, path.startsWith("/app/") || path.startsWith("/ninshinnow/") ? 401 : 404, "{\"error\":\"Invalid session\"}");
            } else if (path.equals("/app/kenshin_get_data/") || path.equals("/ninshinnow/diary_get_data/")) {
                if (YearMonth.now().toString().equals(restores.getProperty(String.valueOf(account.get("user_id"))))) {
                    send(ex, 403, "{\"error\":\"Free restore already used this month\"}");
                    return;
                }
                boolean kenshin = path.startsWith("/app/");
                List<Object> items = (List<Object>) account.get(kenshin ? "kenshin" : "diaries");
                if (items == null || items.isEmpty()) {
                    send(ex, 200, "Empty");
                    return;
                }
                StringBuilder out = new StringBuilder("[");
                for (Object o : items) {
                    Map<String, Object> item = (Map<String, Object>) o;
                    out.append(out.length() > 1 ? "," : "").append("{\"id\":").append(q(item.get("id")))
                            .append(",\"date\":").append(q(item.get("date")));
                    if (kenshin) {
                        out.append(",\"title\":").append(q(item.get("title"))).append(",\"memo\":").append(q(item.get("memo")));
                    } else {
                        out.append(",\"message\":").append(q(item.get("message"))).append(",\"images\":").append(item.get("images"));
                    }
                    out.append("}");
                }
                send(ex, 200, out.append("]").toString());
            } else if (path.equals("/app/image_get_data/")) {
                for (Object o : (List<Object>) account.getOrDefault("diaries", List.of())) {
                    for (Object id : (List<Object>) ((Map<String, Object>) o).get("images")) {
                        Path file = dir.resolve("images").resolve(id + ".jpg");
                        if (String.valueOf(id).equals(query.get("id")) && Files.isRegularFile(file)) {
                            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                            send(ex, 200, Files.readAllBytes(file));
                            return;
                        }
                    }
                }
                send(ex, 404, "{\"error\":\"No such image\"}");
            } else if (path.equals("/ninshinnow/download_completes")) {
                restores.setProperty(String.valueOf(account.get("user_id")), YearMonth.now().toString());
                save(restores, "restores.properties");
                send(ex, 200, "{\"result\":\"OK\"}");
            } else {
                send(ex, 404, "Not Found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "{\"error\":\"Bad request\"}");
        }
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        if (!ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                    ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        }
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String q(Object value) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static void load(Properties props, String name) throws IOException {
        Path file = dir.resolve(name);
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                props.load(r);
            }
        }
    }

    static void save(Properties props, String name) throws IOException {
        try (Writer w = Files.newBufferedWriter(dir.resolve(name))) {
            props.store(w, null);
        }
    }

    /** Makes the self-signed key (and the truststore the app's JVM uses) on first start. */
    static SSLContext sslContext() throws Exception {
        Path keystore = dir.resolve("stub-keystore.p12");
        if (!Files.exists(keystore)) {
            StringBuilder san = new StringBuilder("SAN=");
            for (String host : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
            Path cert = dir.resolve("stub-cert.pem");
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keystore.toString(), "-storepass", PASS, "-keypass", PASS);
            keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", keystore.toString(), "-storepass", PASS,
                    "-file", cert.toString());
            Files.deleteIfExists(dir.resolve("stub-truststore.jks"));
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.toString(), "-storetype", "JKS",
                    "-keystore", dir.resolve("stub-truststore.jks").toString(), "-storepass", PASS);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + cmd);
    }

    /** Minimal JSON reader: objects, arrays, strings, numbers, true/false/null. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                ws();
                if (s.charAt(i) == '}') { i++; return map; }
                do {
                    ws();
                    String key = (String) value();
                    ws();
                    i++; // ':'
                    map.put(key, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                ws();
                if (s.charAt(i) == ']') { i++; return list; }
                do {
                    list.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return list;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; ) {
                    if (c != '\\') { b.append(c); continue; }
                    c = s.charAt(i++);
                    if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    else b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
                }
                return b.toString();
            }
            int start = i;
            while (i < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
            if (word.equals("null")) return null;
            return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}

// Stand-in for the app's backend (member-web, ricepon-system, ricepon-member, ricepon-pay APIs) on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app talks to, small and in memory. Start it, then point the app's server
 * address at {@link #baseUrl()}. Each start loads a fresh copy of the seed data.
 */
public class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Router router = new Router();
    private final Store store = new Store();

    private StubServer(int port) throws IOException {
        new StartRoutes(store).register(router);
        new LoginRoutes(store).register(router);
        new HomeRoutes(store).register(router);
        new TakeawayRoutes(store).register(router);
        new MemberCardRoutes(store).register(router);
        new MyRoutes(store).register(router);
        new FunctionRoutes(store).register(router);
        new GameRoutes(store).register(router);
        new WeChatRoutes(store).register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.createContext("/upload/", this::upload);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stubserver cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value that replaces the app's server address, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        System.err.println("stubserver: listening on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String body;
        int status = 200;
        try {
            Request req = read(ex, decode(path));
            Router.Handler h = router.find(req.path);
            if (h == null) {
                System.err.println("stubserver: no endpoint " + req.method + " " + req.path);
                status = 404;
                body = Json.fail(404, "no endpoint " + req.path);
            } else {
                body = h.handle(req);
            }
        } catch (Exception e) {
            System.err.println("stubserver: error in " + path + ": " + e);
            e.printStackTrace();
            status = 500;
            body = Json.fail(500, String.valueOf(e));
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<")
                ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file the app uploaded, as the routes stored it in store.obj("uploads") (path to Base64 bytes). */
    private void upload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        synchronized (store) {   // the routes store uploads under this lock
            com.google.gson.JsonObject uploads = store.obj("uploads");
            out = uploads.has(path) ? java.util.Base64.getDecoder().decode(uploads.get(path).getAsString()) : new byte[0];
        }
        ex.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request read(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            raw = buf.toByteArray();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        Map<String, String> form = new LinkedHashMap<>();
        JsonElement json = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form = parseUrlEncoded(new String(raw, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            form = parseMultipart(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (raw.length > 0 && !type.startsWith("application/octet-stream")) {   // a file is kept raw
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    System.err.println("stubserver: body is no JSON: " + text);
                }
            } else if (text.contains("=")) {
                form = parseUrlEncoded(text);
            }
        }
        return new Request(ex.getRequestMethod(), path, query, form, json, raw, ex.getRequestHeaders());
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Text fields of a multipart body; a file field gets its file name as value and its bytes,
     * Base64, under name + "#bytes".
     */
    static Map<String, String> parseMultipart(byte[] raw, String contentType) {
        Map<String, String> m = new LinkedHashMap<>();
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return m;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                m.put(name.group(1), file.group(1));
                m.put(name.group(1) + "#bytes", java.util.Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                m.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

}

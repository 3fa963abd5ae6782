// Stand-in backend: one HTTP request as the route handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path, query and form fields, JSON body and headers of a request. The app sends most
 * parameters DES-encrypted as one JSON text in the "args" field; {@link #params()} merges that
 * with the plain query, form and JSON body fields, so handlers read every parameter the same way.
 */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final JsonElement json;
    /** The raw body (a file sent as application/octet-stream, say). */
    public final byte[] body;
    public final Map<String, List<String>> headers;
    private JsonObject params;

    public Request(String method, String path, Map<String, String> query, Map<String, String> form,
                   JsonElement json, byte[] body, Map<String, List<String>> headers) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.json = json;
        this.body = body;
        this.headers = headers;
    }

    /** First value of a header, by case-insensitive name, or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** All parameters: query, then form, then JSON body fields, then the decrypted "args" fields. */
    public JsonObject params() {
        if (params != null) {
            return params;
        }
        JsonObject p = new JsonObject();
        Map<String, String> plain = new LinkedHashMap<>(query);
        plain.putAll(form);
        for (Map.Entry<String, String> e : plain.entrySet()) {
            p.addProperty(e.getKey(), e.getValue());
        }
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        String args = plain.get("args");
        if (args != null && !args.isEmpty()) {
            String text = Crypto.decrypt(args);
            if (text != null) {
                try {
                    JsonElement el = JsonParser.parseString(text);
                    if (el.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                            p.add(e.getKey(), e.getValue());
                        }
                    }
                } catch (RuntimeException e) {
                    System.err.println("stubserver: args is no JSON: " + text);
                }
            }
        }
        params = p;
        return p;
    }

    /** A parameter as text, or null when absent or JSON null. */
    public String str(String name) {
        JsonElement e = params().get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter as int; def when absent or not a number. */
    public int intv(String name, int def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter as double; def when absent or not a number. */
    public double dbl(String name, double def) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The member the request is for: the memberId parameter, else the uid header. */
    public int memberId() {
        int id = intv("memberId", 0);
        if (id == 0) {
            String uid = header("uid");
            if (uid != null) {
                try {
                    id = Integer.parseInt(uid.trim());
                } catch (NumberFormatException ignored) {
                    id = 0;
                }
            }
        }
        return id;
    }
}

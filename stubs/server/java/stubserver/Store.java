// Stand-in backend: the in-memory data (members, restaurants, orders, coupons...) seeded from JSON.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named collections (JSON arrays of objects) and named single objects. Each route section loads
 * its own seed file, seed/&lt;section&gt;.json from the class path: a top-level array is appended to
 * the collection of that name, a top-level object is merged into the single object of that name.
 * Each server start makes a new Store, so every start begins from the seed data.
 */
public class Store {
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, JsonObject> objects = new HashMap<>();

    /** Loads seed/&lt;section&gt;.json from the class path. */
    public synchronized void load(String section) {
        String res = "/seed/" + section + ".json";
        try (InputStream in = Store.class.getResourceAsStream(res)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the class path: " + res);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else if (e.getValue().isJsonObject()) {
                    JsonObject target = obj(e.getKey());
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        target.add(f.getKey(), f.getValue());
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The collection of that name (created empty when new). Synchronize on the store to change it. */
    public synchronized JsonArray list(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The single object of that name (created empty when new). */
    public synchronized JsonObject obj(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    /** Items of a collection whose field equals value, compared as text. */
    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> r = new ArrayList<>();
        String v = String.valueOf(value);
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && (f.isJsonPrimitive() ? same(f, v) : f.toString().equals(v))) {
                r.add(o);
            }
        }
        return r;
    }

    private static boolean same(JsonElement f, String v) {
        String s = f.getAsString();
        if (s.equals(v)) {
            return true;
        }
        if (f.getAsJsonPrimitive().isNumber()) {
            try {
                return Double.parseDouble(v) == f.getAsDouble();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /** First item whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        List<JsonObject> r = where(name, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    /** The item with that id, or null. */
    public synchronized JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** One more than the largest "id" in the collection. */
    public synchronized int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, Json.i(e.getAsJsonObject(), "id", 0));
        }
        return max + 1;
    }

    /** Adds an item, giving it the next id when it has none; returns it. */
    public synchronized JsonObject insert(String name, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId(name));
        }
        list(name).add(item);
        return item;
    }

    /** Removes the item (same object); true when it was there. */
    public synchronized boolean remove(String name, JsonObject item) {
        JsonArray a = list(name);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) == item) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }
}

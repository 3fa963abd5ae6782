// Stand-in backend: the reply wrappers the app's beans read, and small JSON helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The app reads two reply wrappers: the member-web one ({"code":1,"errorMsg":"","data":...}, code 1
 * is success, 10000 asks to log in again), read by BaseAPI's parsers and the BaseRespose-style
 * beans, and StatusBean ({"success":true,"errCode":...,"errMsg":...,"data":...}), read for the
 * ricepon-system and ricepon-member calls and some member-web ones. Every reply carries the
 * fields of both, so each parser finds what it reads.
 */
public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    private static JsonObject head(boolean success, int code, String errCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("errorMsg", msg);
        if (errCode == null) {
            o.add("errCode", JsonNull.INSTANCE);
        } else {
            o.addProperty("errCode", errCode);
        }
        o.addProperty("errMsg", msg);
        return o;
    }

    /** Success with data (may be null). */
    public static String ok(JsonElement data) {
        JsonObject o = head(true, 1, null, "");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }

    /** Success with extra top-level fields (and data when the fields hold it). */
    public static String okFields(JsonObject fields) {
        JsonObject o = head(true, 1, null, "");
        if (!fields.has("data")) {
            o.add("data", JsonNull.INSTANCE);
        }
        for (String k : fields.keySet()) {
            o.add(k, fields.get(k));
        }
        return GSON.toJson(o);
    }

    /** A page of a list: data plus the paging counters the list beans read. */
    public static String page(JsonArray all, int pageIndex, int pageSize) {
        return GSON.toJson(pageObject(all, pageIndex, pageSize));
    }

    /** The reply object of {@link #page}, for adding more fields. */
    public static JsonObject pageObject(JsonArray all, int pageIndex, int pageSize) {
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        if (pageSize < 1) {
            pageSize = 20;
        }
        JsonArray rows = new JsonArray();
        int from = (pageIndex - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            rows.add(all.get(i));
        }
        JsonObject o = head(true, 1, null, "");
        o.addProperty("totalRowNum", all.size());
        o.addProperty("totalPageNum", (all.size() + pageSize - 1) / pageSize);
        o.addProperty("curPageNum", pageIndex);
        o.addProperty("pageSize", pageSize);
        o.addProperty("count", all.size());
        o.add("data", rows);
        return o;
    }

    /** An error with the member-web code (never 1) and its message. */
    public static String fail(int code, String msg) {
        JsonObject o = head(false, code, String.valueOf(code), msg);
        o.add("data", JsonNull.INSTANCE);
        return GSON.toJson(o);
    }

    /** Success in StatusBean terms (the same reply as {@link #ok}). */
    public static String status(JsonElement data) {
        return ok(data);
    }

    /** An error in StatusBean terms: errCode like "LOGIN.0001", code 0. */
    public static String statusFail(String errCode, String msg) {
        JsonObject o = head(false, 0, errCode, msg);
        o.add("data", JsonNull.INSTANCE);
        return GSON.toJson(o);
    }

    /** Text of a field, or def when absent or null. */
    public static String s(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    /** Int of a field, or def when absent, null or not a number. */
    public static int i(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** Double of a field, or def. */
    public static double d(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** A deep copy with only the named fields (those present). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }
}

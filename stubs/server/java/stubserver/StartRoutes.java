// Stand-in backend: the endpoints the app start (SApplication, WelcomeActivity, GuideVideoActivity, MainActivity) calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * App start: clause texts, setting sections, countries, version check, start ad, tablet
 * configuration, the main screen's card list, news, unread counts, nearby restaurants and the
 * open scan order check. Seed: seed/start.json (members, brands, restaurants, wallets... are
 * shared with the other sections).
 */
public class StartRoutes {
    private final Store store;

    public StartRoutes(Store store) {
        this.store = store;
        store.load("start");
    }

    public void register(Router r) {
        r.web("system/getResourceInfo", this::resourceInfo);
        r.web("system/checkAppVersion", this::checkAppVersion);
        r.web("ipad/Login", this::ipadLogin);
        r.system("public/country/list", q -> Json.status(store.list("countries").deepCopy()));
        r.system("public/memberSetting/settingSection/get", this::settingSection);
        r.system("public/memberSetting/get", this::memberSetting);
        r.system("advertiseEvent/getByEventTypeId", this::adEvent);
        r.web("scan/checkScan", this::checkScan);
        r.web("system/logout", this::logout);
        r.web("member/getWallet", this::wallet);
        r.web("advertisement/getNews", q -> Json.ok(store.list("news").deepCopy()));
        r.web("pushInfo/getTypeGroupCount", this::unreadCount);
        r.web("restaurant/getRestaurantInfoByLat", this::nearby);
        r.web("member/updateWallet", this::joinBrand);
        r.web("member/joinBrand", this::joinBrand);
        r.web("member/findPointAndCoupon", this::pointsAndCoupons);
        r.add("/shop/newMessage", q -> newsPage());
        synchronized (store) {
            for (JsonElement e : store.list("appFiles")) {
                JsonObject file = e.getAsJsonObject();
                r.add("/" + Json.s(file, "path", ""), q -> Json.s(file, "content", ""));
            }
        }
    }

    /**
     * Adds the brand's card to the member's wallet. With check=1 nothing is added: the reply
     * lists the brand's member terms to agree to (code -2 when the card is already there).
     */
    private String joinBrand(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        if (store.byId("brands", brandId) == null) {
            return Json.fail(0, "No such brand");
        }
        JsonArray terms = new JsonArray();
        JsonObject wallet = null;
        synchronized (store) {
            for (JsonObject res : store.where("resources", "brandId", brandId)) {
                terms.add(res.deepCopy());
            }
            for (JsonObject w : store.where("wallets", "memberId", memberId)) {
                if (Json.i(w, "brandId", 0) == brandId) {
                    wallet = w;
                }
            }
            if (q.intv("check", 0) == 1) {
                return wallet != null ? Json.fail(-2, "This card is already in your wallet") : Json.page(terms, 1, Math.max(terms.size(), 1));
            }
            if (wallet == null) {
                wallet = new JsonObject();
                wallet.addProperty("memberId", memberId);
                wallet.addProperty("brandId", brandId);
                wallet.addProperty("points", 0.0);
                wallet.addProperty("levelName", "Member");
                wallet.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.insert("wallets", wallet);
            }
        }
        return Json.page(terms, 1, Math.max(terms.size(), 1));
    }

    /** The member's points and unused coupons with one brand. */
    private String pointsAndCoupons(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        synchronized (store) {
            for (JsonObject w : store.where("wallets", "memberId", memberId)) {
                if (Json.i(w, "brandId", 0) == brandId) {
                    JsonObject v = walletView(w);
                    JsonObject f = new JsonObject();
                    f.addProperty("points", Json.d(v, "points", 0));
                    f.addProperty("couponCount", Json.i(v, "couponCount", 0));
                    return Json.okFields(f);
                }
            }
        }
        return Json.fail(-5, "Join this brand's card first");
    }

    /** The "latest news" page of the main screen: the news groups and their items. */
    private String newsPage() {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>News</title>"
                + "<script>function initParams(){}</script></head><body>");
        synchronized (store) {
            for (JsonElement e : store.list("news")) {
                JsonObject n = e.getAsJsonObject();
                b.append("<h2>").append(html(Json.s(n, "title", ""))).append("</h2><ul>");
                for (JsonElement a : n.getAsJsonArray("ads")) {
                    b.append("<li>").append(html(Json.s(a.getAsJsonObject(), "adTitle", ""))).append("</li>");
                }
                b.append("</ul>");
            }
        }
        return b.append("</body></html>").toString();
    }

    /** Text put into an HTML page, escaped (the sections' pages share it). */
    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Clause and other texts: filtered by type (and brandId for brand texts) when given. */
    private String resourceInfo(Request q) {
        String type = q.str("type");
        String brandId = q.str("brandId");
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("resources")) {
                JsonObject o = e.getAsJsonObject();
                if (type != null && !type.isEmpty() && Json.i(o, "type", 0) != (int) Double.parseDouble(type)) {
                    continue;
                }
                if (brandId != null && !brandId.isEmpty() && !"0".equals(brandId)
                        && Json.i(o, "brandId", 0) != (int) Double.parseDouble(brandId)) {
                    continue;
                }
                rows.add(o.deepCopy());
            }
        }
        if (rows.size() == 0) {
            return Json.fail(-1, "No such text");
        }
        return Json.page(rows, 1, Math.max(rows.size(), 1));
    }

    /**
     * Version check: "version" is "name|code". operate 1: up to date; 2: a newer version may be
     * installed; 3: this version is below the minimum and must update. A relative updatePath is
     * a file this server serves (appFiles).
     */
    private String checkAppVersion(Request q) {
        String version = q.str("version");
        int code = 0;
        if (version != null && version.contains("|")) {
            try {
                code = Integer.parseInt(version.substring(version.indexOf('|') + 1).trim());
            } catch (NumberFormatException ignored) {
                code = 0;
            }
        }
        JsonObject v = store.obj("appVersion");
        int operate = 1;
        if (code < Json.i(v, "minVersionCode", 0)) {
            operate = 3;
        } else if (code < Json.i(v, "versionCode", 0)) {
            operate = 2;
        }
        JsonObject f = new JsonObject();
        f.addProperty("operate", operate);
        String path = Json.s(v, "updatePath", "");
        if (!path.isEmpty() && !path.startsWith("http")) {
            path = "http://" + q.header("Host") + "/" + path;
        }
        f.addProperty("updatePath", operate == 1 ? "" : path);
        f.addProperty("versionName", Json.s(v, "versionName", ""));
        return Json.okFields(f);
    }

    /** Tablet (flatbed) configuration of a stored tablet user: restaurant and start images. */
    private String ipadLogin(Request q) {
        int userId = q.intv("userId", 0);
        JsonObject u = store.find("ipadUsers", "userId", userId);
        if (u == null) {
            return Json.fail(0, "Unknown tablet user");
        }
        JsonArray data = new JsonArray();
        data.add(u.deepCopy());
        JsonObject f = new JsonObject();
        f.add("page", null);
        f.add("data", data);
        return Json.okFields(f);
    }

    /** The settings of a section; a member's own values (memberSettings) replace the defaults. */
    private String settingSection(Request q) {
        String section = q.str("settingSection");
        int memberId = q.intv("memberId", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject o : store.where("settings", "settingSection", section)) {
                rows.add(memberValue(o, memberId));
            }
        }
        return Json.status(rows);
    }

    private JsonObject memberValue(JsonObject setting, int memberId) {
        if (memberId != 0) {
            for (JsonObject m : store.where("memberSettings", "memberId", memberId)) {
                if (Json.s(m, "settingName", "").equals(Json.s(setting, "settingName", null))
                        && Json.s(m, "settingSection", "").equals(Json.s(setting, "settingSection", null))) {
                    JsonObject o = setting.deepCopy();
                    for (String k : new String[]{"valueBit", "valueChar", "valueInt"}) {
                        if (m.has(k)) {
                            o.add(k, m.get(k).deepCopy());
                        }
                    }
                    return o;
                }
            }
        }
        return setting.deepCopy();
    }

    /** One setting by section and name. */
    private String memberSetting(Request q) {
        String section = q.str("settingSection");
        String name = q.str("settingName");
        synchronized (store) {
            for (JsonObject o : store.where("settings", "settingName", name)) {
                if (section == null || section.equals(Json.s(o, "settingSection", null))) {
                    return Json.status(memberValue(o, q.intv("memberId", 0)));
                }
            }
        }
        return Json.statusFail("SETTING.0001", "No such setting");
    }

    /** The ad of an event type (eventTypeId 1: app start). */
    private String adEvent(Request q) {
        JsonObject ad = store.find("adEvents", "eventTypeId", q.intv("eventTypeId", 1));
        if (ad == null) {
            JsonObject none = new JsonObject();
            none.addProperty("status", 0);
            none.addProperty("eventTypeId", q.intv("eventTypeId", 1));
            none.addProperty("adUrl", "");
            return Json.status(none);
        }
        return Json.status(ad.deepCopy());
    }

    /**
     * The member's open scan-code order: status above 1 while the table order runs, 0 when the
     * member has none.
     */
    private String checkScan(Request q) {
        int memberId = q.memberId();
        JsonObject f = new JsonObject();
        synchronized (store) {
            for (JsonElement e : store.list("scanOrders")) {
                JsonObject o = e.getAsJsonObject();
                int status = Json.i(o, "status", 0);
                boolean joined = false;
                if (o.has("memberIds")) {
                    for (JsonElement id : o.getAsJsonArray("memberIds")) {
                        joined |= id.getAsInt() == memberId;
                    }
                }
                if (status > 1 && joined) {
                    f.addProperty("status", status);
                    f.addProperty("qrcode", Json.s(o, "qrcode", ""));
                    f.addProperty("orderId", Json.i(o, "orderId", 0));
                    f.addProperty("restaurantId", Json.i(o, "restaurantId", 0));
                    return Json.okFields(f);
                }
            }
        }
        f.addProperty("status", 0);
        f.addProperty("qrcode", "");
        return Json.okFields(f);
    }

    /** Logs the member out: the login token is dropped. */
    private String logout(Request q) {
        JsonObject m = store.byId("members", q.memberId());
        if (m != null) {
            synchronized (store) {
                m.remove("token");
            }
        }
        return Json.ok(null);
    }

    /** A wallet row as the card list shows it: the brand's card with the member's points and coupons. */
    JsonObject walletView(JsonObject w) {
        JsonObject brand = store.byId("brands", Json.i(w, "brandId", 0));
        JsonObject o = brand == null ? new JsonObject() : brand.deepCopy();
        o.remove("id");
        o.addProperty("id", Json.i(w, "id", 0));
        o.addProperty("brandId", Json.i(w, "brandId", 0));
        o.addProperty("memberId", Json.i(w, "memberId", 0));
        o.addProperty("points", Json.d(w, "points", 0));
        o.addProperty("levelName", Json.s(w, "levelName", ""));
        int coupons = 0;
        for (JsonObject c : store.where("memberCoupons", "memberId", Json.i(w, "memberId", 0))) {
            if (Json.i(c, "brandId", 0) == Json.i(w, "brandId", 0) && Json.i(c, "status", 0) == 0) {
                coupons++;
            }
        }
        o.addProperty("couponCount", coupons);
        return o;
    }

    /** The member's cards (wallet), paged. */
    private String wallet(Request q) {
        int memberId = q.memberId();
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject w : store.where("wallets", "memberId", memberId)) {
                rows.add(walletView(w));
            }
        }
        JsonObject o = Json.pageObject(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
        // the open games (as game/list counts them); with one, its brand, which the game button opens
        int games = 0;
        int gameBrand = 0;
        synchronized (store) {
            for (JsonElement e : store.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (GameRoutes.isOpen(g)) {
                    games++;
                    gameBrand = Json.i(g, "brandId", 0);
                }
            }
        }
        o.addProperty("gameCount", games);
        o.addProperty("brandId", games == 1 ? gameBrand : 0);
        o.addProperty("page", q.intv("pageIndex", 1));
        return Json.GSON.toJson(o);
    }

    /** Unread personal (type0) and promotion (type1) messages of the member. */
    private String unreadCount(Request q) {
        int memberId = q.memberId();
        int personalUnread = 0;
        int promotionUnread = 0;
        synchronized (store) {
            for (JsonObject p : store.where("pushInfos", "memberId", memberId)) {
                if (Json.i(p, "readStatus", 0) == 0) {
                    if (Json.i(p, "type", 0) == 0) {
                        personalUnread++;
                    } else {
                        promotionUnread++;
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("type0", personalUnread);
        d.addProperty("type1", promotionUnread);
        return Json.ok(d);
    }

    /**
     * Restaurants near mapX/mapY (latitude/longitude; 0,0 means no location), nearest first.
     * queueService 1 keeps only restaurants with queueing; restaurantCategorys ("1,3,") filters
     * by category; isFavorte is set for the member's favourites.
     */
    private String nearby(Request q) {
        double lat = q.dbl("mapX", 0);
        double lon = q.dbl("mapY", 0);
        int queue = q.intv("queueService", 0);
        String cats = q.str("restaurantCategorys");
        int memberId = q.memberId();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("restaurants")) {
                JsonObject r = e.getAsJsonObject();
                if (Json.i(r, "status", 1) != 1 || (queue == 1 && Json.i(r, "queueService", 0) != 1)) {
                    continue;
                }
                if (cats != null && !cats.trim().isEmpty()
                        && !("," + cats + ",").contains("," + Json.i(r, "restaurantCategory", 0) + ",")) {
                    continue;
                }
                JsonObject o = r.deepCopy();
                double dist = lat == 0 && lon == 0 ? 0 : distanceKm(lat, lon,
                        Json.d(r, "mapX", 0), Json.d(r, "mapY", 0));
                o.addProperty("distance", Math.round(dist * 100) / 100.0);
                // The nearby list reads the distance in metres ("range"), the waiting tickets ("queueWaits") and isNew.
                o.addProperty("range", Math.round(dist * 1000));
                o.addProperty("queueWaits", waitingTickets(Json.i(r, "id", 0)));
                o.addProperty("isNew", Json.i(r, "isNew", 0));
                o.addProperty("isFavorte", isFavourite(memberId, Json.i(r, "id", 0)) ? 1 : 0);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> Json.d(o, "distance", 0)));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return Json.page(all, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** Tickets of a restaurant still waiting in its queues. */
    private int waitingTickets(int restaurantId) {
        int n = 0;
        for (JsonObject t : store.where("queueTickets", "restaurantId", restaurantId)) {
            n += Json.i(t, "status", 0) == 0 ? 1 : 0;
        }
        return n;
    }

    boolean isFavourite(int memberId, int restaurantId) {
        for (JsonObject f : store.where("favourites", "memberId", memberId)) {
            if (Json.i(f, "restaurantId", 0) == restaurantId) {
                return true;
            }
        }
        return false;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

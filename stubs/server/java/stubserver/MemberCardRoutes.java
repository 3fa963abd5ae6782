// Stand-in backend: the endpoints of the member card screens and the points mall (card details, levels, QR code, brand, products, exchanging points).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member cards and the points mall. Seed: seed/membercard.json (levels of each brand, products,
 * brand ads, coupons, exchange log). The cards themselves are the "wallets" of seed/start.json
 * (the card list, joining and points are StartRoutes'); this section reads and changes them. It is
 * registered after TakeawayRoutes, whose takeaway settings decide the brands' takeaway tab.
 */
public class MemberCardRoutes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Product states as the product page reads them. */
    static final int PRODUCT_NOT_STARTED = 1;
    static final int PRODUCT_ENDED = 2;
    static final int PRODUCT_ON_SALE = 3;

    private final Store store;

    public MemberCardRoutes(Store store) {
        this.store = store;
        store.load("membercard");
        // A brand with products has a points mall: its cards open the mall instead of the
        // points record.
        synchronized (store) {
            for (JsonElement e : store.list("brands")) {
                JsonObject brand = e.getAsJsonObject();
                brand.addProperty("shopping", store.where("products", "brandId", Json.i(brand, "id", 0)).isEmpty() ? 0 : 1);
                // The card page's tabs: the card (1), the restaurants (2) and, when one of the
                // brand's restaurants delivers (seed/takeaway.json), the takeaway list (5).
                boolean delivers = false;
                for (JsonObject r : store.where("restaurants", "brandId", Json.i(brand, "id", 0))) {
                    delivers |= store.find("takeawaySettings", "restaurantId", Json.i(r, "id", 0)) != null;
                }
                brand.addProperty("bottomFunction", delivers ? "1,2,5" : "1,2");
                brand.addProperty("defaultFunction", "1");
            }
        }
    }

    public void register(Router r) {
        r.web("member/getMemberInfoOth1", this::cardInfo);
        r.web("member/quickMark", this::qrCode);
        r.member("public/memberTypeDescription/get", this::levelDescription);
        r.member("member/getMemberTypeExPireTime", this::levelExpiry);
        r.web("brand/getBrandInfoByIdOth", this::brandInfo);
        r.web("brand/brandQrcode", this::brandQrCode);
        r.web("member/delWallet", this::deleteCard);
        r.web("advertisement/getAdvertisementInfoByParentId", this::brandAds);
        r.web("product/getProductInfoByBrandId", this::products);
        r.web("product/getProductInfoById", this::product);
        r.web("product/exchange", this::exchange);
        r.web("product/getProductLogs", this::exchangeLog);
        synchronized (store) {
            for (JsonElement b : store.list("brands")) {
                int brandId = Json.i(b.getAsJsonObject(), "id", 0);
                r.add("/activities/app/gatherPayRecord/" + brandId + "_1", q -> pointsRecordPage(q, brandId));
            }
        }
        r.add("/shop/brandDetail", q -> brandPage());
    }

    private JsonObject wallet(int memberId, int brandId) {
        for (JsonObject w : store.where("wallets", "memberId", memberId)) {
            if (Json.i(w, "brandId", 0) == brandId) {
                return w;
            }
        }
        return null;
    }

    /** The brand's levels, lowest first. */
    private List<JsonObject> levels(int brandId) {
        List<JsonObject> l = new ArrayList<>(store.where("memberLevels", "brandId", brandId));
        l.sort(Comparator.comparingDouble(o -> Json.d(o, "countPrice", 0)));
        return l;
    }

    /** The level the card's spending reaches (the stored level name wins when it names one). */
    private JsonObject level(JsonObject w) {
        JsonObject found = null;
        for (JsonObject l : levels(Json.i(w, "brandId", 0))) {
            if (Json.s(l, "levelName", "").equals(Json.s(w, "levelName", null))) {
                return l;
            }
            if (Json.d(w, "spent", 0) >= Json.d(l, "countPrice", 0)) {
                found = l;
            }
        }
        return found;
    }

    private int unusedCoupons(int memberId, int brandId) {
        int n = 0;
        for (JsonObject c : store.where("memberCoupons", "memberId", memberId)) {
            if (Json.i(c, "brandId", 0) == brandId && Json.i(c, "status", 0) == 0) {
                n++;
            }
        }
        return n;
    }

    private JsonArray ads(int brandId) {
        JsonArray a = new JsonArray();
        for (JsonObject ad : store.where("brandAds", "brandId", brandId)) {
            a.add(ad.deepCopy());
        }
        return a;
    }

    /**
     * A member's card of one brand (MemberCardInfoBean): data (card, level, points, coupons, ads),
     * data1 (spending so far, start date) and data3 (the next level's threshold, end date).
     */
    private String cardInfo(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        JsonObject member = store.byId("members", memberId);
        if (member == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonObject f = new JsonObject();
        synchronized (store) {
            JsonObject w = wallet(memberId, brandId);
            if (w == null) {
                return Json.fail(-5, "Join this brand's card first");
            }
            JsonObject brand = store.byId("brands", brandId);
            JsonObject level = level(w);
            JsonObject next = null;
            for (JsonObject l : levels(brandId)) {
                if (level != null && Json.d(l, "countPrice", 0) > Json.d(level, "countPrice", 0)) {
                    next = l;
                    break;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", Json.i(w, "id", 0));
            d.addProperty("brandId", brandId);
            d.addProperty("memberTypeId", level == null ? 0 : Json.i(level, "id", 0));
            d.addProperty("memberName", Json.s(member, "memberName", ""));
            d.addProperty("memberNo", String.format("%d%06d", brandId, memberId));
            d.addProperty("memberPoint", String.valueOf(Json.d(w, "points", 0)));
            d.addProperty("points", Json.d(w, "points", 0));
            d.addProperty("createTime", Json.s(w, "createTime", ""));
            d.addProperty("memberExpireDate", Json.s(w, "expireDate", ""));
            d.addProperty("levelName1", level == null ? Json.s(w, "levelName", "") : Json.s(level, "levelName", ""));
            d.addProperty("levelDesc", level == null ? "" : Json.s(level, "levelDesc", ""));
            d.addProperty("levelImgUrl", "");
            d.addProperty("hasNextLevel", next == null ? 1 : 2);
            d.addProperty("couponCount", unusedCoupons(memberId, brandId));
            d.addProperty("advertCol", 2);
            d.addProperty("adverHeight", 50);
            d.add("advertisement", ads(brandId));
            if (brand != null) {
                for (String k : new String[]{"brandName", "brandImgUrl", "brandLogoUrl", "brandMemberInfoIcon"}) {
                    d.addProperty(k, Json.s(brand, k, ""));
                }
            }
            JsonObject d1 = new JsonObject();
            d1.addProperty("nowPrice", Json.d(w, "spent", 0));
            d1.addProperty("beginDate", Json.s(w, "createTime", ""));
            JsonObject d3 = new JsonObject();
            d3.addProperty("countPrice", next == null ? 0 : Json.d(next, "countPrice", 0));
            d3.addProperty("countPrices", next == null ? 0 : Json.d(next, "countPrice", 0));
            d3.addProperty("endDate", Json.s(w, "expireDate", ""));
            d3.addProperty("memberTypes", 1);
            d3.addProperty("countAll", 0);
            f.add("data", d);
            f.add("data1", d1);
            f.add("data3", d3);
            f.addProperty("scratch", "");
        }
        return Json.okFields(f);
    }

    /** The member's code that the restaurant scans (qrcode text; no image). */
    private String qrCode(Request q) {
        int memberId = q.memberId();
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonObject f = new JsonObject();
        f.addProperty("qrcode", "MEMBER-" + memberId + "-" + (System.currentTimeMillis() / 60000));
        f.addProperty("quickMark", "");
        return Json.okFields(f);
    }

    private String levelDescription(Request q) {
        JsonObject l = store.byId("memberLevels", q.intv("id", 0));
        if (l == null) {
            return Json.statusFail("MEMBER.0001", "No such member level");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.i(l, "id", 0));
        d.addProperty("describeText", Json.s(l, "describeText", ""));
        return Json.status(d);
    }

    /** How the member's level can be extended (the level's extension rule). */
    private String levelExpiry(Request q) {
        JsonObject w;
        JsonObject level;
        synchronized (store) {
            w = wallet(q.memberId(), q.intv("brandId", 0));
            level = w == null ? null : level(w);
        }
        if (w == null) {
            return Json.statusFail("MEMBER.0002", "Join this brand's card first");
        }
        JsonObject d = new JsonObject();
        d.addProperty("isExtend", level == null ? 0 : Json.i(level, "isExtend", 0));
        d.addProperty("extendVaildDays", level == null ? 0 : Json.i(level, "extendVaildDays", 0));
        d.addProperty("extendExpirePeriod", level == null ? 0 : Json.i(level, "extendExpirePeriod", 0));
        d.addProperty("extendExpireAmount", level == null ? 0 : Json.d(level, "extendExpireAmount", 0));
        return Json.status(d);
    }

    /** A brand (BrandInfo) with the member's card of it, when they hold one. */
    private String brandInfo(Request q) {
        int brandId = q.intv("brandId", 0);
        JsonObject brand = store.byId("brands", brandId);
        if (brand == null) {
            return Json.fail(0, "No such brand");
        }
        JsonObject f = new JsonObject();
        JsonArray wallet = new JsonArray();
        synchronized (store) {
            JsonObject w = wallet(q.memberId(), brandId);
            if (w != null) {
                JsonObject o = brand.deepCopy();
                o.addProperty("id", Json.i(w, "id", 0));
                o.addProperty("brandId", brandId);
                o.addProperty("points", Json.d(w, "points", 0));
                o.addProperty("levelName", Json.s(w, "levelName", ""));
                o.addProperty("couponCount", unusedCoupons(q.memberId(), brandId));
                wallet.add(o);
            }
        }
        f.addProperty("brandName", Json.s(brand, "brandName", ""));
        f.addProperty("brandImgUrl", Json.s(brand, "brandImgUrl", ""));
        f.addProperty("walletCount", wallet.size());
        f.add("wallet", wallet);
        return Json.okFields(f);
    }

    private String brandQrCode(Request q) {
        JsonObject brand = store.byId("brands", q.intv("brandId", 0));
        if (brand == null) {
            return Json.fail(0, "No such brand");
        }
        JsonObject f = new JsonObject();
        f.addProperty("url", Json.s(brand, "brandQrcodeUrl", ""));
        return Json.okFields(f);
    }

    /** Takes the brand's card out of the member's wallet. */
    private String deleteCard(Request q) {
        synchronized (store) {
            JsonObject w = wallet(q.memberId(), q.intv("brandId", 0));
            if (w == null) {
                return Json.fail(0, "This card is not in your wallet");
            }
            store.remove("wallets", w);
        }
        return Json.ok(null);
    }

    private String brandAds(Request q) {
        synchronized (store) {
            return Json.ok(ads(q.intv("parentId", 0)));
        }
    }

    /** A product with its state: ended when sold out or past its end, on sale after its start. */
    private JsonObject productView(JsonObject p) {
        JsonObject o = p.deepCopy();
        LocalDateTime now = LocalDateTime.now();
        int state = PRODUCT_ON_SALE;
        long left = 0;
        String begin = Json.s(p, "startTime", "");
        String end = Json.s(p, "endTime", "");
        if (p.has("dailyEndTime")) {   // a sale of the day: it ends today at that time
            end = java.time.LocalDate.now() + " " + Json.s(p, "dailyEndTime", "");
        }
        if (!begin.isEmpty() && now.isBefore(LocalDateTime.parse(begin, STAMP))) {
            state = PRODUCT_NOT_STARTED;
        }
        if (!end.isEmpty()) {
            LocalDateTime e = LocalDateTime.parse(end, STAMP);
            left = java.time.Duration.between(now, e).getSeconds();
            if (left <= 0) {
                state = PRODUCT_ENDED;
            }
        }
        if (Json.i(p, "stock", 0) <= 0) {
            state = PRODUCT_ENDED;
        }
        o.addProperty("statusVal", state);
        o.addProperty("datediff", Math.max(left, 0));
        o.addProperty("expires", end.isEmpty() ? "" : "Until " + end.substring(0, 10));
        return o;
    }

    /** The brand's products, grouped as the mall lists them. */
    private String products(Request q) {
        int brandId = q.intv("brandId", 0);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject p : store.where("products", "brandId", brandId)) {
                groups.computeIfAbsent(Json.s(p, "groupName", ""), k -> new JsonArray()).add(productView(p));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("groupName", g.getKey());
            o.addProperty("cols", "2");
            o.addProperty("height", "50");
            o.add("productList", g.getValue());
            data.add(o);
        }
        return Json.ok(data);
    }

    private String product(Request q) {
        JsonObject p = store.byId("products", q.intv("productId", 0));
        if (p == null) {
            return Json.fail(0, "No such product");
        }
        synchronized (store) {
            return Json.ok(productView(p));
        }
    }

    /**
     * Exchanges points for count pieces of a product on sale: the card of the product's brand pays
     * points × count, the stock drops and the exchange is logged.
     */
    private String exchange(Request q) {
        int memberId = q.memberId();
        int count = Math.max(q.intv("count", 1), 1);
        synchronized (store) {
            JsonObject p = store.byId("products", q.intv("productId", 0));
            if (p == null) {
                return Json.fail(0, "No such product");
            }
            if (Json.i(productView(p), "statusVal", 0) != PRODUCT_ON_SALE) {
                return Json.fail(0, "This product cannot be exchanged now");
            }
            if (Json.i(p, "stock", 0) < count) {
                return Json.fail(0, "Not enough left");
            }
            JsonObject w = wallet(memberId, Json.i(p, "brandId", 0));
            if (w == null) {
                return Json.fail(-5, "Join this brand's card first");
            }
            double cost = Json.d(p, "points", 0) * count;
            if (Json.d(w, "points", 0) < cost) {
                return Json.fail(0, "Not enough points");
            }
            w.addProperty("points", Json.d(w, "points", 0) - cost);
            p.addProperty("stock", Json.i(p, "stock", 0) - count);
            p.addProperty("saleNum", Json.i(p, "saleNum", 0) + count);
            JsonObject log = new JsonObject();
            log.addProperty("memberId", memberId);
            log.addProperty("brandId", Json.i(p, "brandId", 0));
            log.addProperty("productId", Json.i(p, "id", 0));
            log.addProperty("productName", Json.s(p, "productName", ""));
            log.addProperty("imgUrl", Json.s(p, "imgUrl", ""));
            log.addProperty("count", count);
            log.addProperty("points", cost);
            log.addProperty("createTime", LocalDateTime.now().format(STAMP));
            store.insert("productLogs", log);
        }
        JsonObject f = new JsonObject();
        f.addProperty("errorMsg", "Exchanged");
        f.addProperty("errMsg", "Exchanged");
        return Json.okFields(f);
    }

    /** The member's exchanges with one brand, newest first, paged. */
    private String exchangeLog(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject l : store.where("productLogs", "memberId", memberId)) {
                if (Json.i(l, "brandId", 0) == brandId) {
                    rows.add(l.deepCopy());
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject l) -> Json.s(l, "createTime", "")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject l) -> Json.i(l, "id", 0)).reversed()));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return Json.page(all, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** The points record page of a brand: how points are earned and what was exchanged. */
    private String pointsRecordPage(Request q, int brandId) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Points record</title>"
                + "<script>function initParams(memberId){for(const li of document.querySelectorAll('li'))"
                + "{li.hidden=li.dataset.member!==String(memberId);}}</script></head><body><h2>Points record</h2><ul>");
        synchronized (store) {
            for (JsonObject l : store.where("productLogs", "brandId", brandId)) {
                b.append("<li data-member=\"").append(Json.i(l, "memberId", 0)).append("\">").append(StartRoutes.html(Json.s(l, "createTime", ""))).append(" ")
                        .append(StartRoutes.html(Json.s(l, "productName", ""))).append(" -")
                        .append(Json.d(l, "points", 0)).append("</li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }

    /** The brand page opened before joining a card; the app fills it through initParams. */
    private String brandPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Brand</title>"
                + "<script>function initParams(brandId, brandName){document.getElementById('name').textContent=brandName;}</script>"
                + "</head><body><h2 id=\"name\"></h2><p>Join the card to collect points and coupons.</p>"
                + "<a id=\"join\" href=\"ricepon://action?action_name=action_join_brand\">Join</a> "
                + "<a id=\"enter\" href=\"ricepon://action?action_name=action_enter_brand\">Enter</a></body></html>";
    }
}

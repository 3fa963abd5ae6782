// Stand-in backend: the endpoints of the takeaway and self pick-up screens (restaurants that deliver, delivery fee, addresses, placing, showing and cancelling an order).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Takeaway and self pick-up. Seed: seed/takeaway.json (addresses of the members, each restaurant's
 * takeaway setting, the places the maps search finds). Orders go to the shared "orders" list (orderType 2 takeaway, 4 self pick-up).
 * Order states: 1 submitted, 2 confirmed, 3 preparing, 4 on its way / ready, 5 done, 6 cancelled, 7 deleted by the member.
 */
public class TakeawayRoutes {
    static final int ORDER_TAKEAWAY = 2;
    static final int ORDER_PICK_UP = 4;
    static final int STATUS_CANCELLED = 6;
    static final int STATUS_DELETED = 7;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public TakeawayRoutes(Store store) {
        this.store = store;
        store.load("takeaway");
    }

    /** Registered after HomeRoutes: the brand restaurant list keeps its handler for other callers. */
    public void register(Router r) {
        Router.Handler restaurants = r.find("/member-web/api/restaurant/getRestaurantNew");
        r.web("restaurant/getRestaurantNew", q -> q.str("address") != null && q.intv("type", -1) == 0
                ? deliveringRestaurants(q)
                : restaurants != null ? restaurants.handle(q) : Json.fail(0, "No restaurants"));
        r.web("member/getMemberAddress", this::memberAddresses);
        r.add("/member-web/ricepon-gsa/api/gsa/queryDeliveryFee", this::deliveryFee);
        r.web("member/getAddressAndResSetting", q -> orderData(q, true));
        r.web("takeOutScan/takeOutAddressAndRest", q -> orderData(q, false));
        r.web("order/addOrder2", q -> addOrder(q, ORDER_TAKEAWAY));
        r.web("takeOutScan/takeOutAddOrder", q -> addOrder(q, ORDER_PICK_UP));
        r.web("takeOutScan/getTakeRestInfo", this::orderInfo);
        r.web("order/updateOrderStatus", this::updateOrderStatus);
        // The maps web service the address screen asks (text search and reverse geocoding).
        r.add("/maps/api/place/textsearch/json", this::placeSearch);
        r.add("/maps/api/geocode/json", this::geocode);
    }

    private static JsonObject geometry(JsonObject place) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", Json.d(place, "lat", 0));
        location.addProperty("lng", Json.d(place, "lng", 0));
        JsonObject g = new JsonObject();
        g.add("location", location);
        return g;
    }

    /**
     * Places whose name or address holds the query. The app sends "keywords" + "in" + city, so a
     * trailing "in" and city name is cut off first.
     */
    private String placeSearch(Request q) {
        // Unlike the public Places text search, which needs an API key and ranks places by
        // relevance, this stub reads only the query parameter. It keeps only the seeded places
        // whose name or address contains the query text, after cutting off a trailing "in"
        // followed by a seeded city name.
        String query = q.str("query") == null ? "" : q.str("query").trim().toLowerCase();
        JsonArray results = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("places")) {
                String city = Json.s(e.getAsJsonObject(), "city", "").toLowerCase();
                if (!city.isEmpty() && query.endsWith("in" + city)) {
                    query = query.substring(0, query.length() - city.length() - 2).trim();
                    break;
                }
            }
            for (JsonElement e : store.list("places")) {
                JsonObject p = e.getAsJsonObject();
                if (!query.isEmpty() && (Json.s(p, "name", "").toLowerCase().contains(query)
                        || Json.s(p, "address", "").toLowerCase().contains(query))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", Json.s(p, "name", ""));
                    o.addProperty("formatted_address", Json.s(p, "address", ""));
                    o.add("geometry", geometry(p));
                    results.add(o);
                }
            }
        }
        // Each result holds only name, formatted_address and geometry, which are fewer fields than
        // the public text search returns (it also gives a place_id, for one).
        JsonObject o = new JsonObject();
        o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        o.add("results", results);
        return Json.GSON.toJson(o);
    }

    /** The address nearest to latlng ("latitude,longitude"), with its district and city. */
    private String geocode(Request q) {
        // Unlike the public Geocoding service, which needs an API key and answers with the
        // addresses found at the point, this stub ignores every parameter but latlng. It returns
        // at most one result: the seeded place nearest to latlng, however far away, with only a
        // sublocality and a locality component. ZERO_RESULTS comes only when no places are seeded.
        String[] ll = (q.str("latlng") == null ? "" : q.str("latlng")).split(",");
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        try {
            double lat = Double.parseDouble(ll[0].trim());
            double lon = Double.parseDouble(ll[1].trim());
            JsonObject best = null;
            double bestKm = Double.MAX_VALUE;
            synchronized (store) {
                for (JsonElement e : store.list("places")) {
                    JsonObject p = e.getAsJsonObject();
                    double km = StartRoutes.distanceKm(lat, lon, Json.d(p, "lat", 0), Json.d(p, "lng", 0));
                    if (km < bestKm) {
                        bestKm = km;
                        best = p;
                    }
                }
            }
            if (best != null) {
                JsonArray components = new JsonArray();
                components.add(component(Json.s(best, "district", ""), "sublocality"));
                components.add(component(Json.s(best, "city", ""), "locality"));
                JsonObject r = new JsonObject();
                r.addProperty("formatted_address", Json.s(best, "address", ""));
                r.add("address_components", components);
                r.add("geometry", geometry(best));
                results.add(r);
            }
        } catch (RuntimeException e) {
            o.addProperty("status", "INVALID_REQUEST");
            o.add("results", results);
            return Json.GSON.toJson(o);
        }
        o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        o.add("results", results);
        return Json.GSON.toJson(o);
    }

    private static JsonObject component(String name, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", name);
        c.addProperty("short_name", name);
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        c.add("types", types);
        return c;
    }

    private JsonObject setting(int restaurantId) {
        return store.find("takeawaySettings", "restaurantId", restaurantId);
    }

    /** The member's addresses; the default one first. */
    private List<JsonObject> addresses(int memberId) {
        List<JsonObject> rows = new ArrayList<>(store.where("addresses", "memberId", memberId));
        rows.sort(Comparator.comparingInt(a -> -Json.i(a, "isdefault", 0)));
        return rows;
    }

    private String memberAddresses(Request q) {
        int memberId = q.memberId();
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject a : addresses(memberId)) {
                rows.add(a.deepCopy());
            }
        }
        return Json.page(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** Latitude and longitude of an address: its dimensionMap is "longitude,latitude". */
    static double[] latLon(JsonObject address) {
        String[] p = Json.s(address, "dimensionMap", "0,0").split(",");
        try {
            return new double[]{Double.parseDouble(p[1].trim()), Double.parseDouble(p[0].trim())};
        } catch (RuntimeException e) {
            return new double[]{0, 0};
        }
    }

    private static double distanceTo(JsonObject restaurant, double lat, double lon) {
        return StartRoutes.distanceKm(lat, lon, Json.d(restaurant, "mapX", 0), Json.d(restaurant, "mapY", 0));
    }

    /** Delivery fee: the base fee, plus the fee per km beyond the first km (one decimal). */
    private static double fee(JsonObject setting, double km) {
        double extra = Math.max(0, Math.ceil(km) - 1) * Json.d(setting, "feePerKm", 0);
        return Math.round((Json.d(setting, "baseFee", 0) + extra) * 10) / 10.0;
    }

    /**
     * The brand's restaurants that deliver to the address (mapX latitude, mapY longitude), nearest
     * first, with their distance and delivery fee; those out of range come last with
     * restaurantExplanation saying so.
     */
    private String deliveringRestaurants(Request q) {
        int brandId = q.intv("brandId", 0);
        double lat = q.dbl("mapX", 0);
        double lon = q.dbl("mapY", 0);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("restaurants")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject s = setting(Json.i(r, "id", 0));
                if (s == null || Json.i(r, "status", 1) != 1 || (brandId != 0 && Json.i(r, "brandId", 0) != brandId)) {
                    continue;
                }
                double km = distanceTo(r, lat, lon);
                JsonObject o = r.deepCopy();
                o.addProperty("distance", Math.round(km * 1000));   // TakeawayRestaurantAdapter reads metres
                o.addProperty("distributionType", Json.s(s, "distributionType", "1"));
                o.addProperty("minimumConsumption", Json.d(s, "minOrder", 0));
                boolean inRange = km <= Json.d(s, "rangeKm", 0);
                o.addProperty("isScope", inRange ? 1 : 0);
                o.addProperty("distributionFee", inRange ? fee(s, km) : -1.0);
                o.addProperty("restaurantExplanation", inRange ? "" : "Out of the delivery range");
                // The app words the row from shipanyStatus (1 delivers here, 2 out of range), not from restaurantExplanation.
                o.addProperty("shipanyStatus", inRange ? 1 : 2);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -Json.i(o, "isScope", 0))
                .thenComparingDouble(o -> Json.d(o, "distance", 0)));
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return Json.page(all, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /**
     * The delivery fee from a restaurant to one of the member's addresses. The app reads
     * deliveryCost as the minimum order, distributionFee as the fee, and lackPrice as the most
     * that a member may pay up to reach the minimum (0: none).
     */
    private String deliveryFee(Request q) {
        int memberId = q.intv("userId", q.memberId());
        int restaurantId = q.intv("restaurantId", 0);
        JsonObject r = store.byId("restaurants", restaurantId);
        JsonObject s = setting(restaurantId);
        JsonObject a = store.byId("addresses", q.str("addressId"));
        JsonObject o = new JsonObject();
        o.addProperty("sysTime", System.currentTimeMillis());
        if (r == null || s == null) {
            return feeFail(o, "This restaurant does not deliver");
        }
        if (a == null || Json.i(a, "memberId", 0) != memberId) {
            return feeFail(o, "No such address");
        }
        double[] ll = latLon(a);
        double km = distanceTo(r, ll[0], ll[1]);
        if (km > Json.d(s, "rangeKm", 0)) {
            return feeFail(o, "The address is out of the delivery range");
        }
        JsonObject d = new JsonObject();
        double cost = fee(s, km);
        d.addProperty("deliveryCost", Json.d(s, "minOrder", 0));
        d.addProperty("distributionFee", cost);
        d.addProperty("distributionFeeMin", Json.d(s, "baseFee", 0));
        d.addProperty("distributionFeeMax", cost);
        d.addProperty("distributionType", Json.s(s, "distributionType", "1"));
        d.addProperty("type", Json.i(s, "transportationType", 1));
        d.addProperty("desc", Math.round(km * 10) / 10.0 + " km");
        d.addProperty("restaurantId", restaurantId);
        d.addProperty("lackPrice", Json.d(s, "lackPrice", 0));
        o.addProperty("success", true);
        o.addProperty("errMsg", "");
        o.add("data", d);
        return Json.GSON.toJson(o);
    }

    private static String feeFail(JsonObject o, String msg) {
        o.addProperty("success", false);
        o.addProperty("errMsg", msg);
        o.add("data", null);
        return Json.GSON.toJson(o);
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

    /**
     * What the order page needs (TakeawayOrderData): the member's addresses (takeaway only), the
     * coupons they may use, the delivery time slots, remark labels, payment options, timings and
     * the restaurant's automatic discount.
     */
    private String orderData(Request q, boolean takeaway) {
        int memberId = q.memberId();
        int shopId = q.intv("shopId", q.intv("restaurantId", 0));
        JsonObject r = store.byId("restaurants", shopId);
        JsonObject s = setting(shopId);
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        if (r == null || s == null) {
            return Json.fail(0, takeaway ? "This restaurant does not deliver" : "This restaurant has no pick-up");
        }
        JsonObject o = new JsonObject();
        synchronized (store) {
            JsonArray data = new JsonArray();
            if (takeaway) {
                for (JsonObject a : addresses(memberId)) {
                    data.add(a.deepCopy());
                }
            }
            JsonObject data1 = new JsonObject();
            data1.addProperty("couponCount", unusedCoupons(memberId, Json.i(r, "brandId", 0)));
            data1.add("timeList", s.get("timeList").deepCopy());
            o.add("data", data);
            o.add("data1", data1);
            o.add("lable", s.get("lable").deepCopy());
            for (String k : new String[]{"isCashOnDelivery", "linePayCount", "completionTime", "fixedTime", "mealPreparationTime"}) {
                o.addProperty(k, Json.i(s, k, 0));
            }
            JsonElement discount = s.get("restaurantDiscount");
            o.add("restaurantDiscount", discount == null ? null : discount.deepCopy());
        }
        return Json.okFields(o);
    }

    /**
     * Places a takeaway (addressId needed) or self pick-up order from the "order" JSON text:
     * foods are required and the restaurant must offer the service; the coupons named are used
     * up. The order is stored with state 1 and a take number.
     */
    private String addOrder(Request q, int orderType) {
        JsonObject in;
        try {
            in = JsonParser.parseString(q.str("order")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.fail(0, "The order could not be read");
        }
        int memberId = Json.i(in, "memberId", q.memberId());
        int shopId = Json.i(in, "shopId", 0);
        JsonObject r = store.byId("restaurants", shopId);
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        if (r == null || setting(shopId) == null) {
            return Json.fail(0, "This restaurant takes no such orders");
        }
        JsonArray foods = in.has("foods") && in.get("foods").isJsonArray() ? in.getAsJsonArray("foods") : new JsonArray();
        if (foods.size() == 0) {
            return Json.fail(0, "Choose some food first");
        }
        JsonObject order = new JsonObject();
        synchronized (store) {
            if (orderType == ORDER_TAKEAWAY) {
                JsonObject a = store.byId("addresses", Json.s(in, "addressId", ""));
                if (a == null || Json.i(a, "memberId", 0) != memberId) {
                    return Json.fail(0, "Choose a delivery address");
                }
                order.addProperty("addressId", Json.s(a, "id", ""));
                order.addProperty("addressDetail", Json.s(in, "addressDetail", Json.s(a, "currentAddress", "")));
                order.addProperty("sendTime", Json.s(in, "sendTime", ""));
            } else {
                order.addProperty("takeTime", Json.s(in, "takeTime", ""));
            }
            for (JsonElement c : couponIds(in)) {
                JsonObject coupon = store.byId("memberCoupons", c.getAsString());
                if (coupon == null || Json.i(coupon, "memberId", 0) != memberId || Json.i(coupon, "status", 0) != 0) {
                    return Json.fail(0, "A chosen coupon can no longer be used");
                }
            }
            for (JsonElement c : couponIds(in)) {
                store.byId("memberCoupons", c.getAsString()).addProperty("status", 1);
            }
            int takeNo = 0;
            for (JsonObject o : store.where("orders", "restaurantId", shopId)) {
                takeNo = Math.max(takeNo, Json.i(o, "takeNo", 0));
            }
            order.addProperty("restaurantId", shopId);
            order.addProperty("brandId", Json.i(r, "brandId", 0));
            order.addProperty("memberId", memberId);
            order.addProperty("orderType", orderType);
            order.addProperty("status", 1);
            order.addProperty("takeNo", takeNo + 1);
            order.addProperty("phone", Json.s(in, "phone", ""));
            order.addProperty("orderRemark", Json.s(in, "orderRemark", ""));
            order.addProperty("payType", Json.i(in, "payType", 1));
            order.addProperty("totalAmount", Json.d(in, "totalAmount", 0));
            order.addProperty("totalPrice", Json.d(in, "totalPrice", 0));
            order.addProperty("deliveryCharge", Json.d(in, "deliveryCharge", 0));
            order.add("couponId", couponIds(in));
            order.add("foods", foods.deepCopy());
            order.addProperty("createTime", LocalDateTime.now().format(STAMP));
            JsonObject placed = new JsonObject();   // the first step of its delivery track
            placed.addProperty("status", 1);
            placed.addProperty("content", "Order placed");
            placed.addProperty("createTime", Json.s(order, "createTime", ""));
            JsonArray history = new JsonArray();
            history.add(placed);
            order.add("history", history);
            store.insert("orders", order);
        }
        JsonObject f = new JsonObject();
        f.addProperty("orderId", Json.i(order, "id", 0));
        return Json.okFields(f);
    }

    private static JsonArray couponIds(JsonObject in) {
        JsonElement c = in.get("couponId");
        JsonArray ids = new JsonArray();
        if (c == null || c.isJsonNull()) {
            return ids;
        }
        if (c.isJsonArray()) {
            return c.getAsJsonArray();
        }
        for (String coupon : c.getAsString().split("[,;]")) {   // the order pages send "id#amount;" for each coupon
            String id = coupon.split("#")[0].trim();
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** A takeaway or pick-up order as its state page shows it. */
    private String orderInfo(Request q) {
        JsonObject o = store.byId("orders", q.intv("orderId", 0));
        if (o == null || (Json.i(o, "orderType", 0) != ORDER_TAKEAWAY && Json.i(o, "orderType", 0) != ORDER_PICK_UP)) {
            return Json.fail(0, "No such order");
        }
        JsonObject r = store.byId("restaurants", Json.i(o, "restaurantId", 0));
        JsonObject d = new JsonObject();
        d.addProperty("address", r == null ? "" : Json.s(r, "addressDetail", ""));
        d.addProperty("mapx", r == null ? "" : Json.s(r, "mapX", ""));
        d.addProperty("mapy", r == null ? "" : Json.s(r, "mapY", ""));
        d.addProperty("phone", r == null ? "" : Json.s(r, "restaurantPhone", ""));
        d.addProperty("restaurantPhone", r == null ? "" : Json.s(r, "restaurantPhone", ""));
        d.addProperty("restTime", r == null ? "" : Json.s(r, "workingTime", ""));
        d.addProperty("orderPayType", Json.i(o, "payType", 1));
        d.addProperty("orderType", Json.i(o, "orderType", 0));
        d.addProperty("status", Json.i(o, "status", 1));
        d.addProperty("submitTime", Json.s(o, "createTime", ""));
        d.addProperty("takeNo", String.valueOf(Json.i(o, "takeNo", 0)));
        d.addProperty("takeTime", Json.s(o, "takeTime", Json.s(o, "sendTime", "")));
        return Json.ok(d);
    }

    /**
     * The member changes the state of their order: cancelling (6) while the restaurant has not
     * started preparing it (state 1 or 2), deleting (7) once it is done or cancelled.
     */
    private String updateOrderStatus(Request q) {
        int memberId = q.memberId();
        int status = q.intv("status", 0);
        synchronized (store) {
            JsonObject o = store.byId("orders", q.intv("orderId", 0));
            if (o == null || Json.i(o, "memberId", 0) != memberId) {
                return Json.fail(0, "No such order");
            }
            if (status != STATUS_CANCELLED && status != STATUS_DELETED) {
                return Json.fail(0, "Only cancelling or deleting is possible");
            }
            if (status == STATUS_DELETED && Json.i(o, "status", 1) != 5 && Json.i(o, "status", 1) != STATUS_CANCELLED) {
                return Json.fail(0, "Only a done or cancelled order can be deleted");
            }
            if (status == STATUS_CANCELLED && Json.i(o, "status", 1) > 2) {
                return Json.fail(0, "The restaurant is already preparing this order");
            }
            o.addProperty("status", status);
            o.addProperty("cancelBy", Json.s(q.params(), "memberName", ""));
        }
        return Json.ok(null);
    }
}

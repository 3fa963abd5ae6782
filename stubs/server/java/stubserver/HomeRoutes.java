// Stand-in backend: restaurant screens (info, favourites, menu, combos, comments, table booking, scan-code order).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant section (mvp/home services and the matching UserAPI calls). Favourites are
 * stored per member; the menu comes from the restaurant's food categories; bookings are offered
 * for the next days in the restaurant's time slots while seats are left, stored, listed and
 * deleted; a table QR code opens (or joins) a scan-code order session, foods sent to it are
 * stored on its order and listed by scan/getScanMenu. Seed: seed/home.json.
 */
public class HomeRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    public HomeRoutes(Store store) {
        this.store = store;
        store.load("home");
    }

    public void register(Router r) {
        r.web("restaurant/getRestaurantInfoById", this::restaurantInfo);
        r.web("restaurant/getFavorite", this::getFavourite);
        r.web("restaurant/addFavorite", this::addFavourite);
        r.web("restaurant/delFavorite", this::delFavourite);
        r.web("restaurant/getRestaurantNew", this::brandOrFavouriteRestaurants);
        r.web("restaurant/getResturantCommentSummary", this::commentSummary);
        r.web("food/shopMenuNew", this::menu);
        r.web("food/findFoodCombo", this::combo);
        r.web("order/checkOrderLimit", this::checkOrderLimit);
        r.web("book/getMaxSize", this::bookMaxSize);
        r.web("book/getBookTime", this::bookTime);
        r.web("book/doBookings", this::doBooking);
        r.web("book/getAllBookings2", this::allBookings);
        r.web("book/deleteBooks", this::deleteBookings);
        r.web("scan/getScanById", this::scanById);
        r.web("scan/getRestaurantScanById", this::scanById);
        r.web("scan/getScanMenu", this::scanMenu);
        r.web("scan/additionalOrder", this::additionalOrder);
        r.web("scan/callWaiter", this::callWaiter);
        r.web("scan/unbundingQrcode", this::leaveScan);
        r.web("scan/bindEncashQRcode", this::bindEncashCode);
        // Retrofit paths with a leading '/' (MemberCardListFragmentService.getNews, AdService)
        // reach the host root; they answer as their member-web / ricepon-system twins.
        alias(r, "/advertisement/getNews", "/member-web/api/advertisement/getNews");
        alias(r, "/advertiseEvent/getByEventTypeId", "/ricepon-system/api/advertiseEvent/getByEventTypeId");
        // The queue page (QueueWebActivity): shop/callNumber/ + the id in base64, '=' as "Rp8".
        synchronized (store) {
            for (JsonElement e : store.list("restaurants")) {
                int id = Json.i(e.getAsJsonObject(), "id", 0);
                String code = java.util.Base64.getEncoder().encodeToString(String.valueOf(id).getBytes()).replace("=", "Rp8");
                r.add("/shop/callNumber/" + code, q -> queuePage(id));
            }
        }
    }

    /** A restaurant's queue board: per table type the number called last and the parties waiting. */
    private String queuePage(int restaurantId) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Queue</title>"
                + "<script>function initParams(){}function appBack(){history.back();}</script></head><body>");
        synchronized (store) {
            JsonObject restaurant = store.byId("restaurants", restaurantId);
            b.append("<h2>").append(StartRoutes.html(Json.s(restaurant, "restaurantName", ""))).append("</h2><ul>");
            for (JsonObject type : store.where("queueTypes", "restaurantId", restaurantId)) {
                String called = FunctionRoutes.calling(type);
                int waiting = FunctionRoutes.waitingBefore(store, Json.i(type, "qhid", 0), Integer.MAX_VALUE);
                b.append("<li>").append(StartRoutes.html(Json.s(type, "queueName", ""))).append(": now calling ")
                        .append(called.isEmpty() ? "-" : called)
                        .append(", ").append(waiting).append(" waiting</li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }

    // ---- restaurants and favourites ----

    private JsonObject restaurantView(JsonObject r, int memberId) {
        JsonObject o = r.deepCopy();
        o.addProperty("isFavorte", isFavourite(memberId, Json.i(r, "id", 0)) ? 1 : 0);
        o.addProperty("orderCount", ordersToday(Json.i(r, "id", 0)));
        addDetailFields(o);
        return o;
    }

    private boolean isFavourite(int memberId, int restaurantId) {
        return favourite(memberId, restaurantId) != null;
    }

    private JsonObject favourite(int memberId, int restaurantId) {
        synchronized (store) {
            for (JsonObject f : store.where("favourites", "memberId", memberId)) {
                if (Json.i(f, "restaurantId", 0) == restaurantId) {
                    return f;
                }
            }
        }
        return null;
    }

    private String restaurantInfo(Request q) {
        JsonObject r = store.byId("restaurants", q.intv("id", q.intv("restaurantId", 0)));
        if (r == null) {
            return Json.fail(0, "No such restaurant");
        }
        return Json.ok(restaurantView(r, q.memberId()));
    }

    /** count is 1 when the restaurant is one of the member's favourites. */
    private String getFavourite(Request q) {
        JsonObject f = new JsonObject();
        f.addProperty("count", isFavourite(q.memberId(), q.intv("restaurantId", 0)) ? 1 : 0);
        return Json.okFields(f);
    }

    private String addFavourite(Request q) {
        int memberId = q.memberId();
        int restaurantId = q.intv("restaurantId", 0);
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        if (store.byId("restaurants", restaurantId) == null) {
            return Json.fail(0, "No such restaurant");
        }
        synchronized (store) {
            if (!isFavourite(memberId, restaurantId)) {
                JsonObject f = new JsonObject();
                f.addProperty("memberId", memberId);
                f.addProperty("restaurantId", restaurantId);
                f.addProperty("createTime", LocalDateTime.now().format(STAMP));
                store.insert("favourites", f);
            }
        }
        return Json.ok(null);
    }

    private String delFavourite(Request q) {
        synchronized (store) {
            JsonObject f = favourite(q.memberId(), q.intv("restaurantId", 0));
            if (f == null) {
                return Json.fail(0, "Not in your favourites");
            }
            store.remove("favourites", f);
        }
        return Json.ok(null);
    }

    /** A brand's restaurants (brandId given), else the member's favourite restaurants. */
    private String brandOrFavouriteRestaurants(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            if (brandId != 0) {
                for (JsonObject r : store.where("restaurants", "brandId", brandId)) {
                    rows.add(restaurantView(r, memberId));
                }
            } else {
                for (JsonObject f : store.where("favourites", "memberId", memberId)) {
                    JsonObject r = store.byId("restaurants", Json.i(f, "restaurantId", 0));
                    if (r != null) {
                        rows.add(restaurantView(r, memberId));
                    }
                }
            }
        }
        return Json.page(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** Star average, labels with their counts, and a page of the restaurant's comments (labelName filters). */
    private String commentSummary(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        String label = q.str("labelName");
        JsonArray list = new JsonArray();
        double stars = 0;
        int all = 0;
        int good = 0;
        JsonArray labels = new JsonArray();
        synchronized (store) {
            List<JsonObject> comments = store.where("comments", "restaurantId", restaurantId);
            for (JsonObject c : comments) {
                stars += Json.i(c, "stars", 0);
                all++;
                if (Json.i(c, "stars", 0) >= 4) {
                    good++;
                }
                if (label == null || label.isEmpty() || ("," + Json.s(c, "labels", "") + ",").contains("," + label + ",")) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("creatTime", Json.s(c, "createTime", ""));
                    o.addProperty("memberHeadImgUrl", "");
                    o.addProperty("likes", 0);
                    o.add("recommentFoodList", new JsonArray());
                    list.add(o);
                }
            }
            for (JsonObject l : store.where("commentLabels", "restaurantId", restaurantId)) {
                JsonObject o = l.deepCopy();
                int n = 0;
                for (JsonObject c : comments) {
                    if (("," + Json.s(c, "labels", "") + ",").contains("," + Json.s(l, "labelName", "") + ",")) {
                        n++;
                    }
                }
                o.addProperty("starCount", n);
                o.addProperty("restaurantId", String.valueOf(restaurantId));
                labels.add(o);
            }
        }
        JsonObject page = Json.pageObject(list, q.intv("pageIndex", 1), q.intv("pageSize", 20));
        JsonObject commentList = new JsonObject();
        commentList.add("commentList", page.get("data"));
        commentList.add("curPageNum", page.get("curPageNum"));
        commentList.add("totalPageNum", page.get("totalPageNum"));
        commentList.add("totalRowNum", page.get("totalRowNum"));
        JsonObject f = new JsonObject();
        f.add("commentList", commentList);
        f.addProperty("star", all == 0 ? 0 : Math.round(stars / all * 10) / 10.0);
        f.addProperty("recommendationRate", all == 0 ? "0" : String.valueOf(good * 100 / all));
        f.addProperty("deliveryTime", 0);
        f.add("labels", labels);
        return Json.okFields(f);
    }

    // ---- menu ----

    /** The restaurant (shopId) with its food categories and notes; menutype/type pass through. */
    private String menu(Request q) {
        int shopId = q.intv("shopId", q.intv("restaurantId", 0));
        JsonObject r = store.byId("restaurants", shopId);
        if (r == null) {
            return Json.fail(0, "No such restaurant");
        }
        JsonArray food = new JsonArray();
        JsonArray notes = new JsonArray();
        synchronized (store) {
            for (JsonObject c : store.where("foodCategories", "restaurantId", shopId)) {
                food.add(c.deepCopy());
            }
            for (JsonObject n : store.where("menuNotes", "restaurantId", shopId)) {
                notes.add(n.deepCopy());
            }
        }
        JsonObject restaurant = restaurantView(r, q.memberId());
        restaurant.addProperty("isRange", 1);
        JsonObject f = new JsonObject();
        f.add("restaurant", restaurant);
        f.add("food", food);
        f.add("notes", notes);
        f.addProperty("itemDecimals", 2);
        f.addProperty("menutype", q.intv("menutype", 1));
        return Json.okFields(f);
    }

    private JsonObject food(int foodId) {
        JsonObject c = foodCategory(foodId);
        if (c == null) {
            return null;
        }
        for (JsonElement f : c.getAsJsonArray("foods")) {
            if (Json.i(f.getAsJsonObject(), "id", 0) == foodId) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** The category holding the food, or null. */
    private JsonObject foodCategory(int foodId) {
        synchronized (store) {
            for (JsonElement e : store.list("foodCategories")) {
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("foods")) {
                    if (Json.i(f.getAsJsonObject(), "id", 0) == foodId) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The price of a set-meal option, or the given one when the option is unknown. */
    private double optionPrice(int optionId, double given) {
        synchronized (store) {
            for (JsonElement c : store.list("foodCombos")) {
                for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options")) {
                        if (Json.i(o.getAsJsonObject(), "id", 0) == optionId) {
                            return Json.d(o.getAsJsonObject(), "price", given);
                        }
                    }
                }
            }
        }
        return given;
    }

    /**
     * A set meal's choice groups (top) and their options (top of each group), in the shape that
     * FoodFineItemActivity reads: a group (show_type 1 in the list, 2 among the extras) takes
     * minqty..maxqty options and with auto_next 1 folds once full; an option's defmodifier "1"
     * takes it by default ("0" leaves it to the member); multiple_select 1 lets it be taken twice.
     */
    private String combo(Request q) {
        int foodId = q.intv("foodId", 0);
        JsonObject f = food(foodId);
        if (f == null) {
            return Json.fail(0, "No such food");
        }
        JsonObject combo = store.find("foodCombos", "foodId", foodId);
        JsonObject d = new JsonObject();
        d.addProperty("id", foodId);
        d.addProperty("food_name", Json.s(f, "foodName", ""));
        d.addProperty("price", Json.d(f, "price", 0));
        d.addProperty("automod", Json.i(f, "automod", 0) == 1);
        JsonArray groups = new JsonArray();
        if (combo != null) {
            for (JsonElement g : combo.getAsJsonArray("groups")) {
                JsonObject go = g.getAsJsonObject();
                JsonObject top1 = new JsonObject();
                top1.addProperty("id", Json.i(go, "id", 0));
                top1.addProperty("name", Json.s(go, "name", ""));
                top1.addProperty("minqty", Json.i(go, "minqty", 0));
                top1.addProperty("maxqty", Json.i(go, "maxqty", 1));
                top1.addProperty("multiple_select", Json.i(go, "multiple_select", 0));
                top1.addProperty("auto_next", Json.i(go, "auto_next", 1));
                top1.addProperty("show_type", Json.i(go, "show_type", 1));
                top1.addProperty("parentid", foodId);
                JsonArray options = new JsonArray();
                for (JsonElement o : go.getAsJsonArray("options")) {
                    JsonObject oo = o.getAsJsonObject();
                    JsonObject top2 = new JsonObject();
                    top2.addProperty("id", Json.i(oo, "id", 0));
                    top2.addProperty("name", Json.s(oo, "name", ""));
                    top2.addProperty("price", Json.d(oo, "price", 0));
                    top2.addProperty("originalPrice", Json.d(oo, "price", 0));
                    top2.addProperty("pos_fid", String.valueOf(Json.i(oo, "id", 0)));
                    top2.addProperty("parentid", Json.i(go, "id", 0));
                    top2.addProperty("maxqty", 1);
                    top2.addProperty("minqty", 0);
                    top2.addProperty("multiple_select", Json.i(go, "multiple_select", 0));
                    top2.addProperty("defmodifier", Json.i(oo, "default", 0) == 1 ? "1" : "0");
                    top2.add("top", new JsonArray());
                    options.add(top2);
                }
                top1.add("top", options);
                groups.add(top1);
            }
        }
        d.add("top", groups);
        return Json.ok(d);
    }

    private int ordersToday(int restaurantId) {
        String today = LocalDate.now().format(DAY);
        int n = 0;
        synchronized (store) {
            for (JsonObject o : store.where("orders", "restaurantId", restaurantId)) {
                if (Json.s(o, "createTime", "").startsWith(today)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** code -1 with the restaurant's data when today's orders reached its limit (orderLimitationNumber, 0 = none). */
    private String checkOrderLimit(Request q) {
        JsonObject r = store.byId("restaurants", q.intv("restaurantId", 0));
        if (r == null) {
            return Json.fail(0, "No such restaurant");
        }
        int limit = Json.i(r, "orderLimitationNumber", 0);
        int count = ordersToday(Json.i(r, "id", 0));
        JsonObject d = new JsonObject();
        d.addProperty("id", Json.i(r, "id", 0));
        d.addProperty("restaurantName", Json.s(r, "restaurantName", ""));
        d.addProperty("restaurantImg", Json.s(r, "restaurantImg", ""));
        d.addProperty("orderCount", count);
        d.addProperty("orderLimitationNumber", limit);
        d.addProperty("limitreminderNumber", Math.max(limit - count, 0));
        d.addProperty("menuService", Json.i(r, "menuService", 0));
        d.addProperty("ziquSerice", Json.i(r, "ziquService", 0) == 1);
        d.addProperty("allowreply", Json.i(r, "allowreply", 0));
        if (limit > 0 && count >= limit) {
            JsonObject f = new JsonObject();
            f.addProperty("code", -1);
            f.addProperty("success", false);
            f.addProperty("errorMsg", "The restaurant takes no more orders today");
            f.addProperty("errMsg", "The restaurant takes no more orders today");
            f.add("data", d);
            return Json.GSON.toJson(f);
        }
        return Json.ok(d);
    }

    // ---- table booking ----

    private JsonObject bookSetting(int restaurantId) {
        return store.find("bookSettings", "restaurantId", restaurantId);
    }

    private String bookMaxSize(Request q) {
        JsonObject s = bookSetting(q.intv("restaurantId", 0));
        if (s == null) {
            return Json.fail(0, "This restaurant takes no bookings");
        }
        return Json.ok(Json.pick(s, "minBookingGroupSize", "maxBookingGroupSize", "noticeContent", "imgUrl", "imgSize"));
    }

    private int bookedSeats(int restaurantId, String datetime) {
        int n = 0;
        for (JsonObject b : store.where("bookings", "restaurantId", restaurantId)) {
            if (datetime.equals(Json.s(b, "datetime", "")) && !"CANCELLED".equals(Json.s(b, "state", ""))) {
                n += Json.i(b, "groupSize", 0) + Json.i(b, "numberOfKidChairs", 0);
            }
        }
        return n;
    }

    /** The next days' slots that still seat size people (size = adults + children). */
    private String bookTime(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        JsonObject s = bookSetting(restaurantId);
        if (s == null) {
            return Json.fail(0, "This restaurant takes no bookings");
        }
        int size = q.intv("size", 1);
        if (size < Json.i(s, "minBookingGroupSize", 1) || size > Json.i(s, "maxBookingGroupSize", 1)) {
            return Json.fail(0, "Bookings are for " + Json.i(s, "minBookingGroupSize", 1) + " to "
                    + Json.i(s, "maxBookingGroupSize", 1) + " people");
        }
        JsonArray days = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        synchronized (store) {
            for (int d = 0; d < Json.i(s, "days", 7); d++) {
                LocalDate day = now.toLocalDate().plusDays(d);
                JsonArray times = new JsonArray();
                for (JsonElement t : s.getAsJsonArray("times")) {
                    String time = t.getAsString();
                    LocalDateTime at = LocalDateTime.parse(day.format(DAY) + "T" + time);
                    if (at.isAfter(now) && bookedSeats(restaurantId, day.format(DAY) + " " + time) + size
                            <= Json.i(s, "seatsPerSlot", 0)) {
                        times.add(time);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("date", day.format(DAY));
                o.add("times", times);
                days.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("default", days);
        data.add("premium", new JsonArray());
        return Json.ok(data);
    }

    /** Books a slot: paramJson holds customerName, datetime ("yyyy-MM-dd HH:mm"), groupSize, numberOfKidChairs, phone, email, gender, note, id (member). */
    private String doBooking(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        JsonObject s = bookSetting(restaurantId);
        JsonObject r = store.byId("restaurants", restaurantId);
        if (s == null || r == null) {
            return Json.fail(0, "This restaurant takes no bookings");
        }
        String pj = q.str("paramJson");
        JsonObject p;
        try {
            p = JsonParser.parseString(pj == null ? "" : pj).getAsJsonObject();
        } catch (RuntimeException e) {
            return Json.fail(0, "paramJson missing");
        }
        String datetime = Json.s(p, "datetime", "");
        int adults = Json.i(p, "groupSize", 0);
        int kids = Json.i(p, "numberOfKidChairs", 0);
        String phone = Json.s(p, "phone", "");
        if (Json.s(p, "customerName", "").trim().isEmpty() || phone.trim().isEmpty()) {
            return Json.fail(0, "Name and phone are required");
        }
        int size = adults + kids;
        if (size < Json.i(s, "minBookingGroupSize", 1) || size > Json.i(s, "maxBookingGroupSize", 1)) {
            return Json.fail(0, "Bookings are for " + Json.i(s, "minBookingGroupSize", 1) + " to "
                    + Json.i(s, "maxBookingGroupSize", 1) + " people");
        }
        String[] dt = datetime.trim().split(" ");
        boolean offered = false;
        if (dt.length == 2) {
            for (JsonElement t : s.getAsJsonArray("times")) {
                offered |= t.getAsString().equals(dt[1]);
            }
            try {
                LocalDateTime at = LocalDateTime.parse(dt[0] + "T" + dt[1]);
                offered &= at.isAfter(LocalDateTime.now())
                        && !at.toLocalDate().isAfter(LocalDate.now().plusDays(Json.i(s, "days", 7) - 1));
            } catch (RuntimeException e) {
                offered = false;
            }
        }
        if (!offered) {
            return Json.fail(0, "This time cannot be booked");
        }
        JsonObject b = new JsonObject();
        synchronized (store) {
            if (bookedSeats(restaurantId, datetime.trim()) + size > Json.i(s, "seatsPerSlot", 0)) {
                return Json.fail(0, "No tables are left at this time");
            }
            int id = store.nextId("bookings");
            b.addProperty("id", id);
            b.addProperty("reservationId", "R" + (100000 + id));
            b.addProperty("restaurantId", restaurantId);
            b.addProperty("memberId", Json.i(p, "id", q.memberId()));
            b.addProperty("customerName", Json.s(p, "customerName", ""));
            b.addProperty("phone", phone);
            b.addProperty("email", Json.s(p, "email", ""));
            b.addProperty("gender", Json.s(p, "gender", ""));
            b.addProperty("note", Json.s(p, "note", ""));
            b.addProperty("groupSize", adults);
            b.addProperty("numberOfKidChairs", kids);
            b.addProperty("datetime", datetime.trim());
            b.addProperty("state", "CONFIRMED");
            b.addProperty("reservationLink", "https://booking.example.com/reservations/R" + (100000 + id));
            b.addProperty("createTime", LocalDateTime.now().format(STAMP));
            store.insert("bookings", b);
        }
        return Json.ok(Json.pick(b, "reservationId", "reservationLink"));
    }

    /**
     * The member's bookings, newest first. state 1: coming (confirmed, not past); 2: past or
     * cancelled; other: all. pageIndex is the row offset, as the app sends it.
     */
    private String allBookings(Request q) {
        int memberId = q.memberId();
        int state = q.intv("state", 0);
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject b : store.where("bookings", "memberId", memberId)) {
                LocalDateTime at = LocalDateTime.parse(Json.s(b, "datetime", "").replace(' ', 'T'));
                boolean coming = "CONFIRMED".equals(Json.s(b, "state", "")) && at.isAfter(now);
                if ((state == 1 && !coming) || (state == 2 && coming)) {
                    continue;
                }
                JsonObject r = store.byId("restaurants", Json.i(b, "restaurantId", 0));
                JsonObject o = Json.pick(b, "reservationId", "customerName", "groupSize", "state", "reservationLink");
                o.addProperty("addressDetail", r == null ? "" : Json.s(r, "addressDetail", ""));
                o.addProperty("name", r == null ? "" : Json.s(r, "restaurantName", ""));
                o.addProperty("day", at.toLocalDate().format(DAY));
                o.addProperty("time", at.toLocalTime().toString());
                o.addProperty("week", at.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH));
                o.addProperty("reservationTime", (int) at.atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
                rows.add(o);
            }
        }
        rows.sort((a, b) -> Integer.compare(Json.i(b, "reservationTime", 0), Json.i(a, "reservationTime", 0)));
        int offset = Math.max(q.intv("pageIndex", 0), 0);
        int size = q.intv("pageSize", 10);
        JsonArray data = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + size; i++) {
            data.add(rows.get(i));
        }
        JsonObject f = new JsonObject();
        f.add("data", data);
        f.addProperty("sysTime", System.currentTimeMillis());
        return Json.okFields(f);
    }

    /** Deletes the member's bookings named in ids / reservationIds / reservationId (comma-separated). */
    private String deleteBookings(Request q) {
        String ids = q.str("reservationIds");
        if (ids == null) {
            ids = q.str("ids");
        }
        if (ids == null) {
            ids = q.str("reservationId");
        }
        if (ids == null || ids.trim().isEmpty()) {
            return Json.fail(0, "No booking given");
        }
        int removed = 0;
        synchronized (store) {
            for (String id : ids.split(",")) {
                JsonObject b = store.find("bookings", "reservationId", id.trim());
                if (b != null && (q.memberId() == 0 || Json.i(b, "memberId", 0) == q.memberId())) {
                    store.remove("bookings", b);
                    removed++;
                }
            }
        }
        return removed == 0 ? Json.fail(0, "No such booking") : Json.ok(null);
    }

    // ---- scan-code order at the table ----

    private JsonObject openSession(String qrcode) {
        for (JsonObject s : store.where("scanOrders", "qrcode", qrcode)) {
            if (Json.i(s, "status", 0) > 0) {
                return s;
            }
        }
        return null;
    }

    private static boolean hasMember(JsonObject s, int memberId) {
        for (JsonElement e : s.getAsJsonArray("memberIds")) {
            if (e.getAsInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scanning a table code: opens the table's order session (the scanning member owns it) or
     * joins the open one. Reply: the session's fields flat, as ScanQRInfo reads them.
     */
    private String scanById(Request q) {
        String qrcode = q.str("qrcode");
        int memberId = q.memberId();
        JsonObject table = qrcode == null ? null : store.find("tables", "qrcode", qrcode);
        if (table == null) {
            return Json.fail(-1, "This QR code is not a table of ours");
        }
        JsonObject s;
        boolean first = false;
        synchronized (store) {
            s = openSession(qrcode);
            if (s == null) {
                if (memberId == 0 || store.byId("members", memberId) == null) {
                    return Json.fail(10000, "Please log in");
                }
                JsonObject r = store.byId("restaurants", Json.i(table, "restaurantId", 0));
                s = new JsonObject();
                int id = store.nextId("scanOrders");
                s.addProperty("id", id);
                s.addProperty("qrcode", qrcode);
                s.addProperty("restaurantId", Json.i(table, "restaurantId", 0));
                s.addProperty("restaurantName", r == null ? "" : Json.s(r, "restaurantName", ""));
                s.addProperty("brandId", r == null ? 0 : Json.i(r, "brandId", 0));
                s.addProperty("tableId", Json.i(table, "id", 0));
                s.addProperty("tableName", Json.s(table, "tableName", ""));
                s.addProperty("tableNum", Json.i(table, "tableNum", 0));
                s.addProperty("memberId", memberId);
                s.add("memberIds", new JsonArray());
                s.addProperty("status", 2);
                s.addProperty("orderType", 3);
                s.addProperty("summaryId", 2);
                s.addProperty("person", Math.max(q.intv("person", 1), 1));
                s.addProperty("serviceCharge", r == null ? 0 : Json.i(r, "servicechargeRate", 0));
                s.addProperty("shareCode", "S" + (1000 + id));
                LocalDateTime now = LocalDateTime.now();
                s.addProperty("createTime", now.format(STAMP));
                if (Json.i(table, "diningMinutes", 0) > 0) {
                    s.addProperty("endTime", now.plusMinutes(Json.i(table, "diningMinutes", 0)).format(STAMP));
                    s.addProperty("lastOrderTime", now.plusMinutes(Json.i(table, "lastOrderMinutes", 0)).format(STAMP));
                    s.addProperty("remindTime", now.plusMinutes(Json.i(table, "remindMinutes", 0)).format(STAMP));
                }
                JsonObject order = new JsonObject();
                order.addProperty("restaurantId", Json.i(table, "restaurantId", 0));
                order.addProperty("memberId", memberId);
                order.addProperty("orderType", 3);
                order.addProperty("status", 1);
                order.addProperty("qrcode", qrcode);
                order.addProperty("tableName", Json.s(table, "tableName", ""));
                order.addProperty("totalAmount", 0.0);
                order.add("foods", new JsonArray());
                order.addProperty("createTime", LocalDateTime.now().format(STAMP));
                store.insert("orders", order);
                s.addProperty("orderId", Json.i(order, "id", 0));
                store.insert("scanOrders", s);
                first = true;
            }
            if (memberId != 0 && !hasMember(s, memberId)) {
                s.getAsJsonArray("memberIds").add(memberId);
            }
        }
        JsonObject f = Json.pick(s, "restaurantId", "orderId", "summaryId", "person", "qrcode", "status", "serviceCharge");
        f.addProperty("memberId", memberId);
        f.addProperty("isOwner", Json.i(s, "memberId", 0) == memberId ? 1 : 0);
        f.addProperty("isFirst", first ? 1 : 0);
        f.addProperty("isTimeOut", 0);
        f.addProperty("registerShare", 0);
        f.addProperty("orderType", Json.i(s, "orderType", 3));
        f.addProperty("sharecode", Json.s(s, "shareCode", ""));
        f.addProperty("shareCode", Json.s(s, "shareCode", ""));
        f.addProperty("qrCodeContent", qrcode);
        f.addProperty("shareCodeContent", Json.s(s, "shareCode", ""));
        f.addProperty("shareContext", "Order together at table " + Json.s(s, "tableName", ""));
        f.addProperty("shareUrl", "");
        f.addProperty("count", s.getAsJsonArray("memberIds").size());
        return Json.okFields(f);
    }

    /** The table's session and the foods ordered so far; code -3 when the table has none open. */
    private String scanMenu(Request q) {
        String qrcode = q.str("qrcode");
        JsonObject s;
        JsonObject order;
        synchronized (store) {
            s = qrcode == null ? null : openSession(qrcode);
            if (s == null) {
                return Json.fail(-3, "This table has no open order");
            }
            order = store.byId("orders", Json.i(s, "orderId", 0));
        }
        JsonObject scan = s.deepCopy();
        scan.remove("memberIds");
        scan.addProperty("callService", "");
        scan.addProperty("qrcodeContent", qrcode);
        // The order's total in whole dollars (ScanOrder reads an int); the table page shows its Total, Service charge and Balance when it is not 0.
        scan.addProperty("totalAmountOff", order == null ? 0 : (int) Math.ceil(Json.d(order, "totalAmount", 0)));
        JsonArray bottom = new JsonArray();
        JsonObject call = new JsonObject();
        call.addProperty("name", "Call waiter");
        call.addProperty("function", "callWaiter");
        call.addProperty("functionDesc", qrcode);
        bottom.add(call);
        JsonObject f = new JsonObject();
        f.add("scan", scan);
        f.add("foods", order == null ? new JsonArray() : order.getAsJsonArray("foods").deepCopy());
        f.add("bottom", bottom);
        f.add("discountList", new JsonArray());
        f.addProperty("rounding", 0);
        f.addProperty("roundingDecimal", 0);
        f.addProperty("itemDecimals", 2);
        return Json.okFields(f);
    }

    /** Sends foods to the table's order: "order" is the JSON text with foods, memberId, qrcode, userName. */
    private String additionalOrder(Request q) {
        JsonObject o;
        try {
            JsonElement e = q.params().get("order");
            o = e.isJsonObject() ? e.getAsJsonObject() : JsonParser.parseString(e.getAsString()).getAsJsonObject();
        } catch (RuntimeException ex) {
            return Json.fail(0, "order missing");
        }
        String qrcode = Json.s(o, "qrcode", "");
        int memberId = Json.i(o, "memberId", q.memberId());
        synchronized (store) {
            JsonObject s = openSession(qrcode);
            if (s == null) {
                return Json.fail(-3, "This table has no open order");
            }
            if (!hasMember(s, memberId)) {
                return Json.fail(-11, "Scan the table code first");
            }
            JsonObject order = store.byId("orders", Json.i(s, "orderId", 0));
            JsonArray foods = o.has("foods") ? o.getAsJsonArray("foods") : new JsonArray();
            if (foods.size() == 0) {
                return Json.fail(0, "No food chosen");
            }
            JsonObject member = store.byId("members", memberId);
            String name = Json.s(o, "userName", member == null ? "" : Json.s(member, "memberName", ""));
            double total = Json.d(order, "totalAmount", 0);
            JsonArray stored = order.getAsJsonArray("foods");
            for (JsonElement fe : foods) {
                JsonObject in = fe.getAsJsonObject();
                int productId = Json.i(in, "productId", 0);
                JsonObject known = food(productId);
                JsonObject category = foodCategory(productId);
                if (known == null || Json.i(category, "restaurantId", 0) != Json.i(s, "restaurantId", 0)) {
                    return Json.fail(0, "No such food: " + productId);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", stored.size() + 1);
                row.addProperty("productId", productId);
                row.addProperty("parentId", Json.i(known, "parentId", 0));
                row.addProperty("productName", Json.s(known, "foodName", ""));
                row.addProperty("number", Math.max(Json.i(in, "number", 1), 1));
                row.addProperty("price", Json.d(known, "price", 0));
                row.addProperty("status", 0);
                row.addProperty("isAccept", 1);
                row.addProperty("orderType", 3);
                row.addProperty("limitType", Json.i(known, "limitType", 0));
                row.addProperty("limitCount", Json.i(known, "limitAmount", 0));
                row.addProperty("serviceCharge", Json.i(known, "serviceCharge", 0));
                row.addProperty("memberName", name);
                row.addProperty("createTime", LocalDateTime.now().format(STAMP));
                JsonArray details = new JsonArray();
                double extra = 0;
                if (in.has("itemDetail") && in.get("itemDetail").isJsonArray()) {
                    for (JsonElement group : in.getAsJsonArray("itemDetail")) {
                        for (JsonElement item : group.isJsonArray() ? group.getAsJsonArray() : single(group)) {
                            JsonObject it = item.getAsJsonObject();
                            JsonObject d = Json.pick(it, "productId", "productName", "number");
                            d.addProperty("price", optionPrice(Json.i(it, "productId", 0), Json.d(it, "price", 0)));
                            d.addProperty("id", details.size() + 1);
                            d.addProperty("status", 0);
                            d.addProperty("orderType", 3);
                            d.add("itemDetail", new JsonArray());
                            extra += Json.d(d, "price", 0) * Json.i(it, "number", 0);
                            details.add(d);
                        }
                    }
                }
                row.add("itemDetail", details);
                total += Json.d(known, "price", 0) * Json.i(row, "number", 1) + extra;
                stored.add(row);
            }
            order.addProperty("totalAmount", Math.round(total * 100) / 100.0);
            s.addProperty("lastModifTime", LocalDateTime.now().format(STAMP));
            JsonObject d = new JsonObject();
            d.addProperty("id", Json.i(order, "id", 0));
            d.addProperty("orderId", Json.i(order, "id", 0));
            d.addProperty("totalAmount", Json.d(order, "totalAmount", 0));
            return Json.ok(d);
        }
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Records a call for the waiter at the table (qrcode). */
    private String callWaiter(Request q) {
        String qrcode = q.str("qrcode");
        synchronized (store) {
            JsonObject s = qrcode == null ? null : openSession(qrcode);
            if (s == null) {
                return Json.fail(-3, "This table has no open order");
            }
            JsonObject c = new JsonObject();
            c.addProperty("qrcode", qrcode);
            c.addProperty("restaurantId", Json.i(s, "restaurantId", 0));
            c.addProperty("tableName", Json.s(s, "tableName", ""));
            c.addProperty("name", q.str("name"));
            c.addProperty("function", q.str("function"));
            c.addProperty("time", LocalDateTime.now().format(STAMP));
            store.insert("waiterCalls", c);
        }
        return Json.ok(null);
    }

    /** The member leaves the table's session; a session left without foods is closed. */
    private String leaveScan(Request q) {
        String qrcode = q.str("qrcode");
        int memberId = q.memberId();
        synchronized (store) {
            JsonObject s = qrcode == null ? null : openSession(qrcode);
            if (s == null || !hasMember(s, memberId)) {
                return Json.fail(-3, "You have no open order at this table");
            }
            JsonArray ids = s.getAsJsonArray("memberIds");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsInt() == memberId) {
                    ids.remove(i);
                    break;
                }
            }
            JsonObject order = store.byId("orders", Json.i(s, "orderId", 0));
            boolean empty = order == null || order.getAsJsonArray("foods").size() == 0;
            if (empty && (ids.size() == 0 || Json.i(s, "memberId", 0) == memberId)) {
                s.addProperty("status", 0);
                if (order != null) {
                    store.remove("orders", order);
                }
            }
        }
        return Json.ok(null);
    }

    // ---- restaurant details page, encash QR codes ----

    private static void alias(Router r, String path, String twin) {
        Router.Handler h = r.find(twin);
        if (h != null) {
            r.add(path, h);
        }
    }

    /**
     * The fields RestaurantDetails.DataBean reads that the stored restaurant names differently or
     * derives: image, kind, HTML description, delivery figures and the service buttons (menu2 id
     * "2", booking, when the restaurant takes bookings; id "6", the queue page, when it queues).
     */
    private void addDetailFields(JsonObject o) {
        if (!o.has("restaurantInfoImg")) {
            o.addProperty("restaurantInfoImg", Json.s(o, "restaurantImg", ""));
        }
        if (!o.has("restaurantClass")) {
            o.addProperty("restaurantClass", Json.s(o, "restaurantCate", ""));
        }
        if (!o.has("restaurantDesc2")) {
            o.addProperty("restaurantDesc2", "<p>" + Json.s(o, "restaurantDesc", "") + "</p>");
        }
        if (!o.has("maxBillAmount")) {
            o.addProperty("maxBillAmount", Json.d(o, "minbillamount", 0));
        }
        if (!o.has("isRange")) {
            o.addProperty("isRange", 1);
        }
        if (!o.has("shopMenuColum")) {
            o.addProperty("shopMenuColum", 1);
        }
        JsonArray menu2 = new JsonArray();
        if (Json.i(o, "orderseatService", 0) == 1 && bookSetting(Json.i(o, "id", 0)) != null) {
            JsonObject book = new JsonObject();
            book.addProperty("id", "2");
            book.addProperty("name", "Book a table");
            book.addProperty("color", "#56B4F3");
            menu2.add(book);
        }
        if (Json.i(o, "queueService", 0) == 1) {
            JsonObject queue = new JsonObject();
            queue.addProperty("id", "6");
            queue.addProperty("name", "Queue");
            queue.addProperty("color", "#F39C56");
            menu2.add(queue);
        }
        o.add("menu2", menu2);
    }

    /**
     * Points for a restaurant bill: the code's points go to the member's card of its brand, once.
     * Without that card the reply is code -5 with the brand to join first.
     */
    private String bindEncashCode(Request q) {
        int memberId = q.memberId();
        String code = q.str("data");
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        synchronized (store) {
            JsonObject e = code == null ? null : store.find("encashCodes", "qrcode", code);
            if (e == null) {
                return Json.fail(0, "This QR code is not valid");
            }
            if (Json.i(e, "usedBy", 0) != 0) {
                return Json.fail(-2, "This QR code has been used");
            }
            int brandId = Json.i(e, "brandId", 0);
            JsonObject wallet = null;
            for (JsonObject w : store.where("wallets", "memberId", memberId)) {
                if (Json.i(w, "brandId", 0) == brandId) {
                    wallet = w;
                }
            }
            if (wallet == null) {
                JsonObject d = new JsonObject();
                d.addProperty("brandId", String.valueOf(brandId));
                JsonObject reply = JsonParser.parseString(Json.fail(-5, "Please join the member card first")).getAsJsonObject();
                reply.add("data", d);
                return Json.GSON.toJson(reply);
            }
            double add = Json.d(e, "points", 0);
            double now = Json.d(wallet, "points", 0) + add;
            wallet.addProperty("points", now);
            e.addProperty("usedBy", memberId);
            e.addProperty("usedTime", LocalDateTime.now().format(STAMP));
            JsonObject d = new JsonObject();
            d.addProperty("pointsNowOut", String.valueOf(now));
            d.addProperty("pointsAddOut", String.valueOf(add));
            d.addProperty("billAmount", String.valueOf(Json.d(e, "billAmount", 0)));
            return Json.ok(d);
        }
    }
}

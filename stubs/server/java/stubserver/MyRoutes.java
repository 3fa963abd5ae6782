// Stand-in backend: the endpoints of the member section (member centre, coupons, orders, prints, bookings, queue, settings, payment).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The member's own things. Seed: seed/my.json.
 * The settings screen's terms (type 20) and privacy policy (type 19) are added to the shared resources
 * texts that StartRoutes serves.
 * <ul>
 * <li>Coupon centre: couponTypes a member may take, each taken coupon stored in memberCoupons;
 * a type the member took (or one with none left) leaves the member's list. A coupon number (a type's
 * exchangeNo) finds its types (coupon/findCouponByNo), and exchangeById takes one of each chosen.</li>
 * <li>Stamp cards: stampCards (the brand's card and its prizes, stampPrizes) and memberStamps
 * (the member's stamps on a card); a prize costs its exchangePro stamps, num of it are left, and it gives its coupon.</li>
 * <li>Orders: the shared orders list (status, foods, and here a status history): their details
 * and rating (once per order). Cancelling (order/updateOrderStatus) and order codes
 * (qrcode/findOrderCode) are the takeaway and function sections' routes.</li>
 * <li>Linked accounts: thirdAccounts (shared with sign-in; Facebook "0", WeChat "1"), one member per account.</li>
 * <li>Queue tickets (queueTickets) of the member. The member's bookings are listed and deleted by
 * HomeRoutes; seed/my.json only adds some, in its shape.</li>
 * <li>Payment: the order's pay types; Alipay and WeChat requests are made, and nothing pays them
 * here, so every status query answers unpaid.</li>
 * </ul>
 */
public class MyRoutes {
    private final Store store;

    public MyRoutes(Store store) {
        this.store = store;
        store.load("my");
    }

    public void register(Router r) {
        r.web("member/findReceiveCouponList", this::couponCentre);
        r.web("member/updateReceiveCoupon", this::takeCoupon);
        r.web("coupon/exchangeById", this::exchangeById);
        r.web("coupon/findCouponByNo", this::findCouponByNo);
        r.web("stamp/stampHead", this::stampCards);
        r.web("stamp/stampStick", this::stampStick);
        r.web("stamp/stampPrize", this::stampPrizes);
        r.web("stamp/stampConvertPrize", this::stampConvert);
        r.web("order/getOrderDetailsByOrderId", this::orderDetails);
        r.web("order/getOrderComment2", this::orderComment);
        r.web("order/addComment4Order", this::addComment);
        r.web("system/getOtherList", this::otherList);
        r.web("system/checkThirdMember", this::checkThirdMember);
        r.web("system/bundingOther", this::bindOther);
        r.web("system/unbundingOther", this::unbindOther);
        r.web("queue/getTickets", this::queueTickets);
        r.web("queue/deleteCallQueue", this::deleteQueue);
        r.web("order/confirmPay", this::payTypes);
        r.web("pay/transactionOpen", this::aliPayRequest);
        r.web("pay/searchAppOpen", this::payStatus2);
        r.web("pay/appweishopsAction", this::weChatPayRequest);
        r.web("pay/appfindweshopsPay", this::payStatus2);
        r.web("pay/searchPay", this::payStatus2);
        r.pay("pay/findOrderPayStatus", this::payStatus);
        r.add("/onlinePayment/paymentQuery", this::paymentQuery);
        r.add("/shop/appOrderList", q -> orderListPage());
        r.add("/shop/appOrderDetail", q -> orderPage());
        r.add("/embed/vouchers/orderDetail", q -> saleOrderPage());
        r.add("/shop/appCouponList", q -> couponListPage());
        r.add("/shop/appCouponDetail", q -> couponDetailPage());
        r.add("/shop/reservation", q -> bookingsPage());
        r.add("/shop/lineUp", q -> ticketsPage());
        r.add("/shop/lineUpMessage", q -> ticketPage());
        r.add("/embed/me/collection", q -> favouritesPage());
        r.add("/shop/takeawayDetail", q -> takeawayAreaPage());
        r.add("/shop/logout", this::cancellationPage);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject codeReply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    // ---- coupon centre ----

    private boolean took(int memberId, int couponTypeId) {
        for (JsonObject c : store.where("memberCoupons", "memberId", memberId)) {
            if (Json.i(c, "couponTypeId", 0) == couponTypeId) {
                return true;
            }
        }
        return false;
    }

    /** The coupons this member may still take: not taken by them, and some left. */
    private String couponCentre(Request q) {
        int memberId = q.memberId();
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("couponTypes")) {
                JsonObject t = e.getAsJsonObject();
                int id = Json.i(t, "id", 0);
                if (Json.i(t, "receivedCount", 0) >= Json.i(t, "receivCount", 0) || took(memberId, id)) {
                    continue;
                }
                JsonObject row = t.deepCopy();
                row.addProperty("receivStatus", 1); // 1 = may be taken: the adapter binds the take button only then
                rows.add(row);
            }
        }
        JsonObject o = Json.pageObject(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
        o.addProperty("code", "1");
        o.addProperty("shareUrl", "http://" + q.header("Host") + "/embed/vouchers/index"); // the coupons page, to share
        return Json.GSON.toJson(o);
    }

    /** Takes one coupon of a type: "1" done; "-2" when none is left or the member has one already. */
    private String takeCoupon(Request q) {
        return Json.GSON.toJson(takeCoupon(q.memberId(), q.intv("couponTypeId", 0)));
    }

    private JsonObject takeCoupon(int memberId, int typeId) {
        synchronized (store) {
            JsonObject t = store.byId("couponTypes", typeId);
            if (memberId == 0 || t == null) {
                return codeReply("-1", "No such coupon");
            }
            if (took(memberId, typeId)) {
                return codeReply("-2", "You have already taken this coupon");
            }
            if (Json.i(t, "receivedCount", 0) >= Json.i(t, "receivCount", 0)) {
                return codeReply("-2", "All taken");
            }
            t.addProperty("receivedCount", Json.i(t, "receivedCount", 0) + 1);
            JsonObject c = new JsonObject();
            c.addProperty("memberId", memberId);
            c.addProperty("couponTypeId", typeId);
            c.addProperty("couponTypeName", Json.s(t, "couponTypeName", ""));
            c.addProperty("brandId", Json.i(t, "brandId", 0));
            c.addProperty("status", 0);
            c.addProperty("receiveTime", now());
            store.insert("memberCoupons", c);
        }
        return codeReply("1", "");
    }

    /**
     * The coupons a coupon number (exchangeNo of the coupon types) gives that the member has not
     * taken yet: "coupon.0001" for an unknown number, "coupon.0005" when all are taken already.
     */
    private String findCouponByNo(Request q) {
        int memberId = q.memberId();
        String no = q.str("couponNo") == null ? "" : q.str("couponNo").trim();
        JsonArray rows = new JsonArray();
        boolean known = false;
        synchronized (store) {
            for (JsonElement e : store.list("couponTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (no.isEmpty() || !no.equalsIgnoreCase(Json.s(t, "exchangeNo", ""))) {
                    continue;
                }
                known = true;
                if (!took(memberId, Json.i(t, "id", 0))) {
                    JsonObject row = t.deepCopy();   // in the names ExchangeCoupon.DataBean reads
                    row.addProperty("CouponTypeName1", Json.s(t, "couponTypeName", ""));
                    row.addProperty("beginDateStr", Json.s(t, "beginDate", ""));
                    row.addProperty("endDateStr", Json.s(t, "endDate", ""));
                    rows.add(row);
                }
            }
        }
        if (!known) {
            return Json.statusFail("coupon.0001", "No such coupon number");
        }
        return rows.size() == 0 ? Json.statusFail("coupon.0005", "Already redeemed") : Json.ok(rows);
    }

    /** Takes one coupon of each type (ids, comma separated); each id answers code 0 or a message. */
    private String exchangeById(Request q) {
        int memberId = q.memberId();
        String ids = q.str("ids") == null ? "" : q.str("ids");
        JsonArray results = new JsonArray();
        synchronized (store) {
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", Integer.parseInt(id.trim()));
                JsonObject reply = takeCoupon(memberId, Integer.parseInt(id.trim()));
                boolean done = "1".equals(Json.s(reply, "code", ""));
                r.addProperty("code", done ? 0 : 1);
                r.addProperty("msg", done ? "" : Json.s(reply, "errorMsg", ""));
                results.add(r);
            }
        }
        return Json.ok(results);
    }

    // ---- stamp cards ----

    private JsonObject cardOf(JsonObject stamps) {
        JsonObject card = store.byId("stampCards", Json.i(stamps, "headId", 0));
        if (card == null) {
            return null;
        }
        JsonObject row = card.deepCopy();
        row.addProperty("scid", Json.i(stamps, "id", 0));
        row.addProperty("memberId", Json.i(stamps, "memberId", 0));
        row.addProperty("stampCount", Json.i(stamps, "stampCount", 0));
        row.addProperty("optTimes", Json.i(stamps, "optTimes", 0));
        return row;
    }

    /** The member's cards, the pinned ones (latest first) before the rest. */
    private String stampCards(Request q) {
        int memberId = q.memberId();
        List<JsonObject> cards = new ArrayList<>();
        synchronized (store) {
            for (JsonObject s : store.where("memberStamps", "memberId", memberId)) {
                JsonObject c = cardOf(s);
                if (c != null) {
                    cards.add(c);
                }
            }
        }
        cards.sort((a, b) -> Integer.compare(Json.i(b, "optTimes", 0), Json.i(a, "optTimes", 0)));
        JsonArray rows = new JsonArray();
        cards.forEach(rows::add);
        JsonObject o = Json.pageObject(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
        o.addProperty("code", "1");
        return Json.GSON.toJson(o);
    }


    /** Pins one of the member's cards to the top. */
    private String stampStick(Request q) {
        int memberId = q.memberId();
        synchronized (store) {
            JsonObject s = store.byId("memberStamps", q.intv("scid", 0));
            if (s == null || Json.i(s, "memberId", 0) != memberId) {
                return Json.GSON.toJson(codeReply("-1", "No such stamp card"));
            }
            int top = 0;
            for (JsonElement e : store.list("memberStamps")) {
                top = Math.max(top, Json.i(e.getAsJsonObject(), "optTimes", 0));
            }
            s.addProperty("optTimes", top + 1);
            s.addProperty("optTime", now());
        }
        return Json.GSON.toJson(codeReply("1", ""));
    }

    /** One card of the member (data1) and a page of its prizes (data). */
    private String stampPrizes(Request q) {
        int memberId = q.memberId();
        int headId = q.intv("headId", 0);
        synchronized (store) {
            JsonObject card = null;
            for (JsonObject s : store.where("memberStamps", "memberId", memberId)) {
                if (Json.i(s, "headId", 0) == headId) {
                    card = cardOf(s);
                }
            }
            if (card == null) {
                return Json.GSON.toJson(codeReply("-1", "No such stamp card"));
            }
            card.remove("scid");
            JsonArray prizes = new JsonArray();
            for (JsonObject p : store.where("stampPrizes", "headId", headId)) {
                prizes.add(p.deepCopy());
            }
            JsonObject o = Json.pageObject(prizes, q.intv("pageIndex", 1), q.intv("pageSize", 20));
            o.addProperty("code", "1");
            o.add("data1", card);
            return Json.GSON.toJson(o);
        }
    }

    /** Exchanges the prize's exchangePro stamps for its coupon; num is the prizes left (as the prize list shows them). */
    private String stampConvert(Request q) {
        int memberId = q.memberId();
        int headId = q.intv("headId", 0);
        synchronized (store) {
            JsonObject prize = store.byId("stampPrizes", q.intv("prizeId", 0));
            JsonObject stamps = null;
            for (JsonObject s : store.where("memberStamps", "memberId", memberId)) {
                if (Json.i(s, "headId", 0) == headId) {
                    stamps = s;
                }
            }
            if (prize == null || stamps == null || Json.i(prize, "headId", 0) != headId) {
                return Json.GSON.toJson(codeReply("-1", "No such prize"));
            }
            int need = Json.i(prize, "exchangePro", 0);
            int have = Json.i(stamps, "stampCount", 0);
            if (have < need) {
                return Json.GSON.toJson(codeReply("-2", "Not enough stamps for this prize"));
            }
            if (Json.i(prize, "num", 0) <= 0) {
                return Json.GSON.toJson(codeReply("-2", "None of this prize is left"));
            }
            prize.addProperty("num", Json.i(prize, "num", 0) - 1);
            stamps.addProperty("stampCount", have - need);
            JsonObject c = new JsonObject();
            c.addProperty("memberId", memberId);
            c.addProperty("couponTypeId", Json.i(prize, "couponId", 0));
            c.addProperty("couponTypeName", Json.s(prize, "prizeName", ""));
            c.addProperty("status", 0);
            c.addProperty("receiveTime", now());
            store.insert("memberCoupons", c);
        }
        return Json.GSON.toJson(codeReply("1", ""));
    }

    // ---- orders ----

    private JsonObject order(Request q) {
        return store.byId("orders", q.intv("orderId", 0));
    }

    /** An order's status, as every section stores it ("status"; 6 is cancelled). */
    private static int status(JsonObject o) {
        return Json.i(o, "status", Json.i(o, "orderStatus", 0));
    }

    /** The order's restaurant name: its own field, else the restaurant's. */
    private String restaurantName(JsonObject o) {
        if (o.has("restaurantName")) {
            return Json.s(o, "restaurantName", "");
        }
        JsonObject r = store.byId("restaurants", Json.i(o, "restaurantId", 0));
        return r == null ? "" : Json.s(r, "restaurantName", "");
    }

    /** An order's items, as every section stores them ("foods": productId, productName, number, price). */
    private static JsonArray foods(JsonObject o) {
        return o.has("foods") && o.get("foods").isJsonArray() ? o.getAsJsonArray("foods") : new JsonArray();
    }

    /** A time "yyyy-MM-dd HH:mm:ss" (this machine's zone) in ms, as OrderDetailsHistoryBean reads createTime; 0 when unreadable. */
    private static long millis(String time) {
        try {
            return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * An order's details: the order, its status history (as text: the steps of its delivery track,
     * status 1 placed ... 7 done, createTime in ms) and its items.
     */
    private String orderDetails(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null) {
                return Json.fail(-1, "No such order");
            }
            JsonObject data = new JsonObject();
            JsonObject ord = o.deepCopy();
            ord.remove("history");
            ord.remove("foods");
            ord.addProperty("orderStatus", status(o));
            data.add("order", ord);
            JsonObject send = new JsonObject();
            JsonArray history = new JsonArray();
            for (JsonElement e : o.has("history") ? o.getAsJsonArray("history") : new JsonArray()) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                step.addProperty("createTime", millis(Json.s(step, "createTime", "")));
                history.add(step);
            }
            send.addProperty("history", Json.GSON.toJson(history));
            data.add("send", send);
            data.add("itemList", foods(o).deepCopy());
            return Json.ok(data);
        }
    }

    /** The order to rate (restaurant and dishes) and the labels for one to five stars. */
    private String orderComment(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null) {
                return Json.GSON.toJson(codeReply("-1", "No such order"));
            }
            JsonObject r = codeReply("1", "");
            JsonObject ord = new JsonObject();
            ord.addProperty("restaurantName", restaurantName(o));
            JsonArray foods = new JsonArray();
            for (JsonElement e : foods(o)) {
                foods.add(Json.pick(e.getAsJsonObject(), "productId", "productName", "price", "number"));
            }
            ord.add("foodList", foods);
            r.add("order", ord);
            r.add("labels", store.obj("evaluateLabels").deepCopy());
            return Json.GSON.toJson(r);
        }
    }

    /**
     * Stores the member's rating of an order, once, as a comment of its restaurant (the shape the
     * restaurant's comment list reads): restaurantComment is {"star", "comment", "labels"}.
     */
    private String addComment(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null) {
                return Json.GSON.toJson(codeReply("-1", "No such order"));
            }
            if (!store.where("comments", "orderId", Json.i(o, "id", 0)).isEmpty()) {
                return Json.GSON.toJson(codeReply("-2", "This order is already rated"));
            }
            JsonObject rating;
            try {
                rating = com.google.gson.JsonParser.parseString(String.valueOf(q.str("restaurantComment"))).getAsJsonObject();
            } catch (RuntimeException e) {
                return Json.GSON.toJson(codeReply("-1", "The rating could not be read"));
            }
            StringBuilder labels = new StringBuilder();
            if (rating.has("labels") && rating.get("labels").isJsonArray()) {
                for (JsonElement l : rating.getAsJsonArray("labels")) {
                    labels.append(labels.length() == 0 ? "" : ",").append(l.getAsString());
                }
            }
            JsonObject member = store.byId("members", Json.i(o, "memberId", 0));
            JsonObject c = new JsonObject();
            c.addProperty("orderId", Json.i(o, "id", 0));
            c.addProperty("restaurantId", Json.i(o, "restaurantId", 0));
            c.addProperty("memberId", Json.i(o, "memberId", 0));
            c.addProperty("memberName", member == null ? "" : Json.s(member, "memberName", ""));
            c.addProperty("comment", Json.s(rating, "comment", ""));
            c.addProperty("stars", Json.i(rating, "star", 5));
            c.addProperty("type", 1);
            c.addProperty("labels", labels.toString());
            c.addProperty("createTime", now());
            c.addProperty("detailComments", q.str("detailComments"));
            store.insert("comments", c);
            o.addProperty("evaluated", 1);
        }
        return Json.GSON.toJson(codeReply("1", ""));
    }

    // ---- linked accounts ----

    private static final String[][] PLATFORMS = {{"0", "Facebook"}, {"1", "WeChat"}};

    private String otherList(Request q) {
        int memberId = q.memberId();
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (String[] p : PLATFORMS) {
                JsonObject row = new JsonObject();
                row.addProperty("ids", p[0]);
                row.addProperty("name", p[1]);
                row.addProperty("status", "1");
                row.addProperty("id", 0);
                for (JsonObject b : store.where("thirdAccounts", "memberId", memberId)) {
                    if (p[0].equals(Json.s(b, "type", ""))) {
                        row.addProperty("status", "0");
                        row.addProperty("id", Json.i(b, "id", 0));
                    }
                }
                rows.add(row);
            }
        }
        JsonObject r = codeReply("1", "");
        r.add("data", rows);
        return Json.GSON.toJson(r);
    }

    private JsonObject binding(String openId, String type) {
        for (JsonObject b : store.where("thirdAccounts", "openId", openId)) {
            if (String.valueOf(type).equals(Json.s(b, "type", ""))) {
                return b;
            }
        }
        return null;
    }

    /** "1" when no member has linked this account yet. */
    private String checkThirdMember(Request q) {
        String openId = q.str("openId");
        synchronized (store) {
            if (openId == null || openId.isEmpty()) {
                return Json.GSON.toJson(codeReply("-1", "No account given"));
            }
            return Json.GSON.toJson(binding(openId, q.str("type")) == null
                    ? codeReply("1", "") : codeReply("-1", "This account is already linked to a member"));
        }
    }

    private String bindOther(Request q) {
        int memberId = q.memberId();
        String openId = q.str("openId");
        String type = q.str("type");
        synchronized (store) {
            if (memberId == 0 || openId == null || openId.isEmpty() || type == null) {
                return Json.fail(-1, "Missing account");
            }
            if (binding(openId, type) != null) {
                return Json.fail(-2, "This account is already linked to a member");
            }
            for (JsonObject b : store.where("thirdAccounts", "memberId", memberId)) {
                if (type.equals(Json.s(b, "type", ""))) {
                    return Json.fail(-3, "This member already has such an account linked");
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("memberId", memberId);
            b.addProperty("openId", openId);
            b.addProperty("type", type);
            store.insert("thirdAccounts", b);
        }
        return Json.ok(null);
    }

    private String unbindOther(Request q) {
        synchronized (store) {
            JsonObject b = store.byId("thirdAccounts", q.intv("customerId", 0));
            if (b == null) {
                return Json.fail(-1, "No such linked account");
            }
            store.remove("thirdAccounts", b);
        }
        return Json.ok(null);
    }

    // ---- queue ----

    /** The member's queue tickets (by phone), or one ticket (qid) with its restaurant's place. */
    private String queueTickets(Request q) {
        String phone = q.str("phone");
        int qid = q.intv("qid", 0);
        JsonArray rows = new JsonArray();
        JsonObject first = null;
        synchronized (store) {
            for (JsonElement e : store.list("queueTickets")) {
                JsonObject t = e.getAsJsonObject();
                if ((qid != 0 && Json.i(t, "qid", 0) == qid)
                        || (qid == 0 && phone != null && phone.equals(Json.s(t, "phoneNo", "")))) {
                    rows.add(t.deepCopy());
                    if (first == null) {
                        first = t;
                    }
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("errorMsg", "");
        r.add("data", rows);
        if (first != null) {
            r.addProperty("mapX", Json.s(first, "mapX", ""));
            r.addProperty("mapY", Json.s(first, "mapY", ""));
        }
        return Json.GSON.toJson(r);
    }

    private String deleteQueue(Request q) {
        synchronized (store) {
            JsonObject t = store.find("queueTickets", "qid", q.intv("qid", 0));
            if (t == null) {
                return Json.fail(-1, "No such ticket");
            }
            store.remove("queueTickets", t);
        }
        return Json.ok(null);
    }

    // ---- payment ----

    /** The order's amount and the pay types its restaurant takes; a paid or cancelled order is refused. */
    private String payTypes(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null) {
                return Json.GSON.toJson(codeReply("-1", "No such order"));
            }
            if (Json.i(o, "payStatus", 0) == 1) {
                return Json.GSON.toJson(codeReply("-2", "This order is already paid"));
            }
            if (status(o) == 6) {
                return Json.GSON.toJson(codeReply("-3", "This order was cancelled"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", Json.i(o, "id", 0));
            data.addProperty("amount", Json.d(o, "totalAmount", 0));
            data.addProperty("orderType", Json.i(o, "orderType", 0));
            data.addProperty("remain", 15 * 60 * 1000);
            data.addProperty("restaurantId", Json.i(o, "restaurantId", 0));
            data.addProperty("restaurantName", restaurantName(o));
            data.addProperty("status", status(o));
            data.addProperty("openNewRestaurantPayment", false);
            JsonArray types = new JsonArray();
            for (JsonElement e : store.list("payTypes")) {
                types.add(e.deepCopy());
            }
            data.add("payType", types);
            JsonObject r = codeReply("1", "");
            r.add("data", data);
            return Json.GSON.toJson(r);
        }
    }

    private String aliPayRequest(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null || Json.i(o, "payStatus", 0) == 1) {
                return Json.GSON.toJson(codeReply("-1", o == null ? "No such order" : "This order is already paid"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("alipaySDKParameters", "out_trade_no=" + Json.i(o, "id", 0)
                    + "&total_fee=" + Json.d(o, "totalAmount", 0) + "&subject=" + restaurantName(o));
            data.addProperty("status", "0");
            data.addProperty("vendorReferenceId", "ALI" + Json.i(o, "id", 0));
            JsonObject r = codeReply("1", "");
            r.add("data", data);
            return Json.GSON.toJson(r);
        }
    }

    private String weChatPayRequest(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null || Json.i(o, "payStatus", 0) == 1) {
                return Json.GSON.toJson(codeReply("-1", o == null ? "No such order" : "This order is already paid"));
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-stand-in");
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "WX" + Json.i(o, "id", 0));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "stand-in");
            JsonObject data = new JsonObject();
            data.addProperty("payInfo", Json.GSON.toJson(pay));
            JsonObject r = codeReply("1", "");
            r.add("data", data);
            return Json.GSON.toJson(r);
        }
    }

    /** The order's payment status in BaseRespose2 terms: code 1 paid, 0 not paid. */
    private String payStatus2(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o != null && Json.i(o, "payStatus", 0) == 1) {
                return Json.ok(null);
            }
            return Json.fail(0, o == null ? "No such order" : "The order is not paid");
        }
    }

    /** The same in StatusBean terms. */
    private String payStatus(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o != null && Json.i(o, "payStatus", 0) == 1) {
                return Json.status(null);
            }
            return Json.statusFail("PAY.0001", o == null ? "No such order" : "The order is not paid");
        }
    }

    /** The new pay flow's query in StatusBean terms: data.status 2 paid, 0 not paid, and the order's payType. */
    private String paymentQuery(Request q) {
        synchronized (store) {
            JsonObject o = order(q);
            if (o == null) {
                return Json.statusFail("PAY.0001", "No such order");
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", Json.i(o, "payStatus", 0) == 1 ? 2 : 0);
            data.addProperty("payType", Json.i(o, "payType", 0));
            return Json.status(data);
        }
    }

    // ---- web pages ----

    /** Order states as a member reads them (TakeawayRoutes' states 0 to 6). */
    private static final String[] STATES = {"placed", "placed", "confirmed", "preparing", "on its way or ready", "done", "cancelled"};

    private static String state(int s) {
        return s >= 0 && s < STATES.length ? STATES[s] : "";
    }

    /** A query value of a ricepon:// link. */
    private static String enc(Object v) {
        return URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A page row: its lines (the first one bold; empty ones left out) and its links. */
    private static JsonObject row(JsonArray links, String... lines) {
        JsonArray l = new JsonArray();
        for (String line : lines) {
            if (!line.isEmpty()) {
                l.add(line);
            }
        }
        JsonObject r = new JsonObject();
        r.add("lines", l);
        r.add("links", links);
        return r;
    }

    /** Links {text, href} of a row from text, href pairs; a null href leaves its link out. */
    private static JsonArray links(String... textAndHref) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < textAndHref.length; i += 2) {
            if (textAndHref[i + 1] != null) {
                JsonObject l = new JsonObject();
                l.addProperty("text", textAndHref[i]);
                l.addProperty("href", textAndHref[i + 1]);
                a.add(l);
            }
        }
        return a;
    }

    /**
     * The script of the section's pages (FunctionRoutes.page): theme(colour) sets the theme colour,
     * mine(field, value) keeps the ROWS whose field is value, show(rows, text) lists them (or the
     * text when there are none) with their links as buttons.
     */
    private static final String SHOW = "document.head.insertAdjacentHTML('beforeend','<style>a.act{display:inline-block;"
            + "margin:8px 8px 0 0;padding:6px 14px;border:1px solid var(--theme,#e8572e);border-radius:4px;"
            + "color:var(--theme,#e8572e);text-decoration:none}</style>');"
            + "function theme(c){if(c){document.body.style.setProperty('--theme',c);}}"
            + "function mine(f,v){return ROWS.filter(function(r){return String(r[f])===String(v);});}"
            + "function show(rs,none){document.getElementById('rows').innerHTML=rs.map(function(r){return '<li>'"
            + "+r.lines.map(function(l,i){return i?esc(l):'<b>'+esc(l)+'</b>';}).join('<br>')+(r.links.length?'<br>':'')"
            + "+r.links.map(function(a){return '<a class=\"act\" href=\"'+esc(a.href)+'\">'+esc(a.text)+'</a>';}).join('')"
            + "+'</li>';}).join('')||'<li>'+none+'</li>';}";

    /** A page whose native title bar is hidden: its own heading, below the status bar (height in dp). */
    private static String heading(String title) {
        return "document.getElementById('rows').insertAdjacentHTML('beforebegin','<h2>" + title + "</h2>');"
                + "function padTop(h){document.body.style.paddingTop=(8+(Number(h)||0))+'px';}";
    }

    /** The order's items as one line: "name xN, ..." (the foods of an order, or its itemList). */
    private static String items(JsonObject o) {
        JsonArray a = o.has("itemList") && o.get("itemList").isJsonArray() ? o.getAsJsonArray("itemList") : foods(o);
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a) {
            JsonObject f = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : ", ").append(Json.s(f, "productName", Json.s(f, "foodName", "")))
                    .append(" x").append(Json.i(f, "number", 1));
        }
        return b.toString();
    }

    private static String total(JsonObject o) {
        return String.format("Total $%.2f", Json.d(o, "totalAmount", 0));
    }

    /** A link of an order that OrderH5Helper runs (its action type), with the order fields it reads. */
    private String deal(JsonObject o, int type, String page) {
        return "ricepon://action?action_name=action_deal_order_list&type=" + type + "&orderId=" + Json.i(o, "id", 0)
                + "&orderType=" + Json.i(o, "orderType", 0) + "&orderNo=" + enc(Json.s(o, "orderCode", ""))
                + "&restaurantName=" + enc(restaurantName(o)) + "&totalAmount=" + Json.d(o, "totalAmount", 0)
                + (page.isEmpty() ? "" : "&page=" + page);
    }

    /** The order's member has voted on it. */
    private boolean voted(JsonObject o) {
        for (JsonObject b : store.where("voteBallots", "orderId", Json.i(o, "id", 0))) {
            if (Json.i(b, "memberId", 0) == Json.i(o, "memberId", 0)) {
                return true;
            }
        }
        return false;
    }

    /** Takeaway and pick-up orders have a progress page (TakeFoodInfoActivity). */
    private static boolean hasProgress(JsonObject o) {
        int type = Json.i(o, "orderType", 0);
        return type == TakeawayRoutes.ORDER_TAKEAWAY || type == TakeawayRoutes.ORDER_PICK_UP;
    }

    /**
     * The order list (OrderWebActivity's MyOrderWebFragment): initParams(memberId, theme colour,
     * language, type) lists the member's orders, newest first: type 1 those to pay, 2 those to use,
     * rate or vote on, else all but the deleted ones. Each order links the actions of OrderH5Helper
     * that its state allows (the link names this page, which the helper reads): details; pay
     * (unpaid); its progress (takeaway, pick-up); rate (paid, not rated); vote, or the vote's results
     * (paid); cancel (as order/updateOrderStatus allows it); delete (done or cancelled; the
     * fragment's action_delete_order).
     */
    private String orderListPage() {
        String list = "shop/appOrderList";
        List<JsonObject> orders = new ArrayList<>();
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                orders.add(e.getAsJsonObject());
            }
            orders.sort((a, b) -> Json.s(b, "createTime", "").compareTo(Json.s(a, "createTime", "")));
            for (JsonObject o : orders) {
                int s = status(o);
                if (s == TakeawayRoutes.STATUS_DELETED) {
                    continue;
                }
                boolean paid = Json.i(o, "payStatus", 0) == 1;
                boolean open = s != TakeawayRoutes.STATUS_CANCELLED;
                boolean rated = !store.where("comments", "orderId", Json.i(o, "id", 0)).isEmpty();
                boolean voted = voted(o);
                JsonObject r = row(links("Details", deal(o, 9, list),
                                "Pay", !paid && open ? deal(o, 1, list) : null,
                                "Order progress", hasProgress(o) ? deal(o, 7, list) : null,
                                "Rate", paid && open && !rated ? deal(o, 6, list) : null,
                                "Vote", paid && open && !voted ? deal(o, 3, list) : null,
                                "Vote results", paid && open && voted ? deal(o, 4, list) : null,
                                "Cancel", s <= 2 ? deal(o, 5, list) : null,
                                "Delete", s == 5 || !open ? "ricepon://action?action_name=action_delete_order&orderId=" + Json.i(o, "id", 0) : null),
                        restaurantName(o), Json.s(o, "createTime", "") + ", " + (paid ? "paid" : "not paid") + ", " + state(s),
                        items(o), total(o));
                r.addProperty("id", Json.i(o, "id", 0));
                r.addProperty("memberId", Json.i(o, "memberId", 0));
                JsonArray kinds = new JsonArray();
                if (!paid && open) {
                    kinds.add(1);
                }
                if (paid && open && (s < 5 || !rated || !voted)) {
                    kinds.add(2);
                }
                r.add("kinds", kinds);
                rows.add(r);
            }
        }
        return FunctionRoutes.page("Orders", rows, SHOW
                + "function initParams(m,color,lang,type){theme(color);var t=Number(type||0);"
                + "show(mine('memberId',m).filter(function(r){return (t!==1&&t!==2)||r.kinds.indexOf(t)>=0;}),'No orders');}");
    }

    /**
     * The order page (OrderDetailWebActivity): initParams(orderId, language, theme colour) shows the
     * order's restaurant, items and total, a link that opens the app's order-track dialog, and, as
     * its state allows, its progress page (takeaway, pick-up) and cancelling it.
     */
    private String orderPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                int s = status(o);
                JsonObject r = row(links("Order status", "ricepon://action?action_name=action_show_order_state_dialog",
                                "Order progress", hasProgress(o) ? deal(o, 7, "") : null,
                                "Cancel order", s <= 2 ? "ricepon://action?action_name=action_cancel_order&orderId=" + Json.i(o, "id", 0) : null),
                        restaurantName(o), Json.s(o, "createTime", "") + ", " + state(s), items(o), total(o));
                r.addProperty("id", Json.i(o, "id", 0));
                rows.add(r);
            }
        }
        return FunctionRoutes.page("Order", rows, SHOW
                + "function initParams(id,lang,color){theme(color);show(mine('id',id),'No such order');}");
    }

    /**
     * The voucher order page (SaleOrderDetailWebActivity, no title bar): initParams(memberId,
     * orderId, theme colour, language, status bar height) shows the member's order, a link to pay
     * it while it is unpaid (action_to_online_pay) and one back (web_back).
     */
    private String saleOrderPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                boolean unpaid = Json.i(o, "payStatus", 0) == 0 && status(o) != TakeawayRoutes.STATUS_CANCELLED;
                JsonObject r = row(links("Pay", unpaid ? "ricepon://action?action_name=action_to_online_pay&orderId="
                                        + Json.i(o, "id", 0) + "&totalAmount=" + Json.d(o, "totalAmount", 0) : null,
                                "Back", "ricepon://action?action_name=web_back&isFinish=1"),
                        restaurantName(o), Json.s(o, "createTime", "") + ", " + (unpaid ? "not paid" : state(status(o))),
                        items(o), total(o));
                r.addProperty("id", Json.i(o, "id", 0));
                r.addProperty("memberId", Json.i(o, "memberId", 0));
                rows.add(r);
            }
        }
        return FunctionRoutes.page("Order details", rows, SHOW + heading("Order details")
                + "function initParams(m,id,color,lang,h){theme(color);padTop(h);"
                + "show(mine('id',id).filter(function(r){return String(r.memberId)===String(m);}),'No such order');}");
    }

    /**
     * The member's unused coupons, in the order they were taken, each with its place (from 1) among
     * the member's coupons (index) and among those of its brand (brandIndex), and a link to its
     * details for either list (action_coupon_detail: the place and the list's size).
     */
    private JsonArray couponRows() {
        JsonArray rows = new JsonArray();
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        synchronized (store) {
            for (JsonElement e : store.list("memberCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.i(c, "status", 0) != 0) {
                    continue;
                }
                JsonObject t = store.byId("couponTypes", Json.i(c, "couponTypeId", 0));
                t = t == null ? new JsonObject() : t;
                int brandId = Json.i(c, "brandId", Json.i(t, "brandId", 0));
                JsonObject brand = store.byId("brands", brandId);
                String from = Json.s(c, "beginDate", Json.s(t, "beginDate", ""));
                String until = Json.s(c, "endDate", Json.s(t, "endDate", ""));
                JsonObject r = row(new JsonArray(), Json.s(c, "couponTypeName", Json.s(t, "couponTypeName", "")),
                        Json.s(t, "brandName", brand == null ? "" : Json.s(brand, "brandName", "")),
                        until.isEmpty() ? "" : (from.isEmpty() ? "Valid until " : "Valid from " + from + " to ") + until,
                        c.has("receiveTime") ? "Taken on " + Json.s(c, "receiveTime", "") : "");
                r.addProperty("memberId", Json.i(c, "memberId", 0));
                r.addProperty("brandId", brandId);
                r.addProperty("index", counts.merge(Json.i(c, "memberId", 0) + "", 1, Integer::sum));
                r.addProperty("brandIndex", counts.merge(Json.i(c, "memberId", 0) + "#" + brandId, 1, Integer::sum));
                rows.add(r);
            }
        }
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String m = Json.i(r, "memberId", 0) + "";
            r.add("links", links("Details", "ricepon://action?action_name=action_coupon_detail&index=" + Json.i(r, "index", 0)
                    + "&pageNum=" + counts.get(m)));
            r.add("brandLinks", links("Details", "ricepon://action?action_name=action_coupon_detail&index=" + Json.i(r, "brandIndex", 0)
                    + "&pageNum=" + counts.get(m + "#" + Json.i(r, "brandId", 0))));
        }
        return rows;
    }

    /** Keeps the member's coupon rows of the brand (all of them when none is given), as the coupon pages read it. */
    private static final String MY_COUPONS = "function coupons(m,b){return mine('memberId',m).filter(function(r){"
            + "return !b||String(r.brandId)===String(b);}).map(function(r){if(b){r.links=r.brandLinks;r.index=r.brandIndex;}return r;});}";

    /**
     * The member's coupons (MyCouponWebActivity): initParams(memberId, language, theme colour,
     * brandId) lists the member's unused coupons (of the brand, when one is given), each linking
     * its details.
     */
    private String couponListPage() {
        return FunctionRoutes.page("My coupons", couponRows(), SHOW + MY_COUPONS
                + "function initParams(m,lang,color,b){theme(color);show(coupons(m,b),'No coupons');}");
    }

    /**
     * A coupon's details (a WebActivity opened from the coupon list): initParams(memberId, index,
     * count, language, theme colour, brandId) shows the index-th (from 1) of the coupons that the
     * list showed.
     */
    private String couponDetailPage() {
        return FunctionRoutes.page("Coupon", couponRows(), SHOW + MY_COUPONS
                + "function initParams(m,index,count,lang,color,b){theme(color);show(coupons(m,b).filter(function(r){"
                + "return r.index===Number(index);}).map(function(r){r.links=[];return r;}),'No such coupon');}");
    }

    private static final String[][] BOOKING_STATES = {{"reservation-seated", "seated"}, {"reservation-canceled", "cancelled"},
            {"reservation-table-cleaned", "completed"}};

    /**
     * The member's bookings (MyBookSeatWebActivity): initParams(memberId, language, theme colour)
     * lists them, latest first; a cancelled or completed one links its deletion
     * (action_delete_my_book_seat), as the native booking records allow it.
     */
    private String bookingsPage() {
        List<JsonObject> bookings = new ArrayList<>();
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("bookings")) {
                bookings.add(e.getAsJsonObject());
            }
            bookings.sort((a, b) -> Json.s(b, "datetime", "").compareTo(Json.s(a, "datetime", "")));
            for (JsonObject b : bookings) {
                String state = "booked";
                for (String[] s : BOOKING_STATES) {
                    state = s[0].equals(Json.s(b, "state", "")) ? s[1] : state;
                }
                JsonObject r = store.byId("restaurants", Json.i(b, "restaurantId", 0));
                int adults = Json.i(b, "groupSize", 0);
                int kids = Json.i(b, "numberOfKidChairs", 0);
                JsonObject row = row(links("Delete", state.equals("cancelled") || state.equals("completed")
                                ? "ricepon://action?action_name=action_delete_my_book_seat&reservationId=" + enc(Json.s(b, "reservationId", "")) : null),
                        r == null ? "" : Json.s(r, "restaurantName", ""), Json.s(b, "datetime", "") + ", " + adults
                                + (adults == 1 ? " adult" : " adults") + (kids == 0 ? "" : ", " + kids + (kids == 1 ? " child" : " children"))
                                + ", " + state, r == null ? "" : Json.s(r, "addressDetail", ""));
                row.addProperty("memberId", Json.i(b, "memberId", 0));
                rows.add(row);
            }
        }
        return FunctionRoutes.page("My bookings", rows, SHOW
                + "function initParams(m,lang,color){theme(color);show(mine('memberId',m),'No bookings');}");
    }

    /** The queue tickets as the queue pages show them (phone, qid), with the given links. */
    private JsonArray ticketRows(boolean detail) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("queueTickets")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject r = row(detail
                                ? links("On the map", "ricepon://action?action_name=action_line_up_restaurant_map_activity",
                                "Call the restaurant", "ricepon://action?action_name=action_call_phone&phone=" + enc(Json.s(t, "restaurantPhone", "")))
                                : links("Details", "ricepon://activity_page?jump_name=QueueDetailWebActivity&qid=" + Json.i(t, "qid", 0)),
                        Json.s(t, "restaurantName", ""), "Ticket " + Json.s(t, "QueueNo", "") + ", " + Json.i(t, "pax", 0) + " people",
                        Json.i(t, "waitCount", 0) + " waiting before you", "Taken at " + Json.s(t, "createtime", ""),
                        detail ? Json.s(t, "addressDetail", "") : "");
                r.addProperty("phone", Json.s(t, "phoneNo", ""));
                r.addProperty("qid", Json.i(t, "qid", 0));
                rows.add(r);
            }
        }
        return rows;
    }

    /** The member's queue tickets (MyQueueingWebActivity): initParams(phone, language) lists the tickets of that phone, each linking its page. */
    private String ticketsPage() {
        return FunctionRoutes.page("My queue tickets", ticketRows(false), SHOW
                + "function initParams(phone,lang){show(mine('phone',phone),'No queue tickets');}");
    }

    /**
     * A queue ticket (QueueDetailWebActivity): initParams(phone, language, qid, theme colour) shows
     * the ticket and links the restaurant's map and a call to it.
     */
    private String ticketPage() {
        return FunctionRoutes.page("Queue ticket", ticketRows(true), SHOW
                + "function initParams(phone,lang,qid,color){theme(color);"
                + "show(mine('phone',phone).filter(function(r){return String(r.qid)===String(qid);}),'No such ticket');}");
    }

    /**
     * The member's favourite restaurants (MyCollectionWebActivity, no title bar): initParams(memberId,
     * theme colour, language, status bar height) lists them, each linking its restaurant page
     * (action_deal_collect_functions, serviceId 0).
     */
    private String favouritesPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("favourites")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject r = store.byId("restaurants", Json.i(f, "restaurantId", 0));
                if (r == null) {
                    continue;
                }
                JsonObject row = row(links("View restaurant", "ricepon://action?action_name=action_deal_collect_functions&serviceId=0"
                                + "&restaurantId=" + Json.i(r, "id", 0) + "&allowreply=" + Json.i(r, "allowreply", 1)
                                + "&openStatus=" + Json.i(r, "openStatus", 0)),
                        Json.s(r, "restaurantName", ""), Json.s(r, "addressDetail", ""), "Open " + Json.s(r, "workingTime", ""));
                row.addProperty("memberId", Json.i(f, "memberId", 0));
                rows.add(row);
            }
        }
        return FunctionRoutes.page("Favourites", rows, SHOW + heading("Favourites")
                + "function initParams(m,color,lang,h){theme(color);padTop(h);show(mine('memberId',m),'No favourites yet');}");
    }

    /**
     * The takeaway area (TakeawayAreaWebActivity): initParams(language, theme colour) lists the
     * restaurants that deliver (takeawaySettings), each linking its takeaway menu
     * (action_to_takeaway_restaurant_activity).
     */
    private String takeawayAreaPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("takeawaySettings")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject r = store.byId("restaurants", Json.i(s, "restaurantId", 0));
                if (r == null) {
                    continue;
                }
                rows.add(row(links("Order takeaway", "ricepon://action?action_name=action_to_takeaway_restaurant_activity&restaurantId="
                                + Json.i(r, "id", 0)),
                        Json.s(r, "restaurantName", ""), Json.s(r, "addressDetail", ""),
                        String.format("Delivers within %.1f km, minimum order $%.2f", Json.d(s, "rangeKm", 0), Json.d(s, "minOrder", 0))));
            }
        }
        return FunctionRoutes.page("Takeaway", rows, SHOW + "function initParams(lang,color){theme(color);show(ROWS,'No restaurants deliver now');}");
    }

    /**
     * Cancelling the account (CancellationWebActivity, no title bar): initParams(memberId, phone,
     * language, theme colour) shows the member's account with a link that cancels it
     * (shop/logout?cancel=memberId removes the member) and one back (web_back, also the page's
     * clickBack()). Once cancelled, the page links the app's sign-out to its sign-in page.
     */
    private String cancellationPage(Request q) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            JsonObject gone = store.byId("members", q.intv("cancel", 0));
            if (gone != null) {
                store.remove("members", gone);
                rows.add(row(links("Sign in again", "ricepon://action?action_name=logout_and_to_login"),
                        "Account " + Json.s(gone, "phone", "") + " is cancelled", "You are signed out on this device."));
                return FunctionRoutes.page("Account cancelled", rows, SHOW + "show(ROWS,'');function initParams(){}"
                        + "function clickBack(){location.href='ricepon://action?action_name=logout_and_to_login';}");
            }
            for (JsonElement e : store.list("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject r = row(links("Cancel my account", "/shop/logout?cancel=" + Json.i(m, "id", 0),
                                "Back", "ricepon://action?action_name=web_back&isFinish=1"),
                        "Account " + Json.s(m, "phone", ""), "Cancelling the account removes it with its points, coupons and orders.",
                        "This cannot be undone.");
                r.addProperty("memberId", Json.i(m, "id", 0));
                rows.add(r);
            }
        }
        return FunctionRoutes.page("Cancel account", rows, SHOW + heading("Cancel account")
                + "function initParams(m,phone,lang,color){theme(color);show(mine('memberId',m),'Please sign in first');}"
                + "function clickBack(){location.href='ricepon://action?action_name=web_back&isFinish=1';}");
    }
}

// Stand-in backend: the endpoints of the member section (member centre, coupons, orders, prints, bookings, queue, settings, payment).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        for (String page : new String[]{"shop/appCouponList", "shop/appCouponDetail", "shop/reservation", "shop/lineUp",
                "shop/lineUpMessage", "embed/me/collection", "shop/takeawayDetail", "shop/logout",
                "embed/vouchers/orderDetail", "shop/appOrderList"}) {
            r.add("/" + page, q -> page(page));
        }
        r.add("/shop/appOrderDetail", q -> orderPage());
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

    // ---- web pages ----

    /**
     * The order page (OrderDetailWebActivity): initParams(orderId, language, theme colour) shows the
     * order's restaurant, items and total, and a link that opens the app's order-track dialog.
     */
    private String orderPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = Json.pick(o, "id", "totalAmount", "createTime");
                row.addProperty("restaurantName", restaurantName(o));
                JsonArray items = new JsonArray();
                for (JsonElement f : foods(o)) {
                    items.add(Json.s(f.getAsJsonObject(), "productName", "") + " x" + Json.i(f.getAsJsonObject(), "number", 1));
                }
                row.add("items", items);
                rows.add(row);
            }
        }
        return FunctionRoutes.page("Order", rows,
                "function initParams(id,lang,color){var o=ROWS.filter(function(r){return String(r.id)===String(id);})[0];"
                + "document.getElementById('rows').innerHTML=o?'<li><b>'+esc(o.restaurantName)+'</b><br>'+esc(o.createTime)+'</li>'"
                + "+o.items.map(function(i){return '<li>'+esc(i)+'</li>';}).join('')+'<li>Total $'+o.totalAmount+'</li>'"
                + "+'<li><a href=\"ricepon://action?action_name=action_show_order_state_dialog\">Order status</a></li>':'<li>No such order</li>';}");
    }

    /** The section's web pages: a titled page whose initParams the app calls once it has loaded. */
    private String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + path + "</title><script>var params=[];function initParams(){params=Array.prototype.slice.call(arguments);}</script>"
                + "</head><body><h1>" + path + "</h1></body></html>";
    }
}

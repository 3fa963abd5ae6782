// Stand-in backend: the endpoints of the function screens (queue tickets, votes, addresses, personal data, feedback, coupons, restaurant settings, log upload).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The screens under com.joe.ricepon.function: queue tickets of a restaurant (TicketsDetails,
 * TicketWaitDialog; the member's ticket list queue/getTickets is MyRoutes'), votes after a meal (VoteActivity,
 * VoteResultActivity), delivery addresses (ReceiptAddressListActivity,
 * AddOrEditReceiptAddressActivity), the member's photo (PersonalDataActivity), feedback
 * (FeedbackActivity), coupons usable on an order and exchanged by code (BeUsableCouponActivity,
 * MipcaActivityCapture, ConfirmOrderForScanActivity) and the restaurant settings and check code of
 * ordering by a fixed table code, and ordering ahead. Seed: seed/function.json; members, restaurants and brands come
 * from seed/start.json; tickets ("queueTickets") and member coupons ("memberCoupons", with their
 * "couponTypes") are the member section's, addresses the takeaway section's ("addresses").
 */
public class FunctionRoutes {
    /** Ticket states: waiting, called, seated, cancelled. */
    static final int TICKET_WAITING = 0;
    static final int TICKET_CALLED = 1;
    static final int TICKET_SEATED = 2;
    static final int TICKET_CANCELLED = 3;
    /** orderType of an order made ahead. */
    static final int ORDER_AHEAD = 7;

    private final Store store;

    public FunctionRoutes(Store store) {
        this.store = store;
        store.load("function");
    }

    public void register(Router r) {
        r.web("queue/getQueueInfo", this::queueInfo);
        r.web("queue/createTicket", this::createTicket);
        r.web("queue/updateStruts", this::updateTicket);
        r.web("votes/voteHead", this::voteHead);
        r.web("votes/voteBallot", this::voteBallot);
        r.web("votes/voteHistory", this::voteHistory);
        r.web("member/addMemberAddress", q -> saveAddress(q, false));
        r.web("member/updateMemberAddress", q -> saveAddress(q, true));
        r.web("member/delMemberAddress", this::deleteAddress);
        r.web("member/uploadMemberImg", this::uploadHead);
        r.web("system/getFeedbackLabel", this::feedbackLabels);
        r.web("system/addFeedback", this::addFeedback);
        r.web("system/findFeedback", this::findFeedback);
        r.web("member/getMemberCouponByMemberId", this::orderCoupons);
        r.member("member/memberCoupon/getAvailableCouponQuantity", this::availableCouponCount);
        r.web("coupon/exchange", q -> exchange(q, q.str("couponNo")));
        r.web("coupon/exchangeByCode", q -> exchange(q, q.str("code")));
        r.system("restaurantExt/getBySettingNameList", this::restaurantSettings);
        r.add("/ricepon-restaurant/api/restaurant/checkRestaurantCheckCode", this::checkRestaurantCode);
        r.web("qrcode/scanRestaurantCode", this::scanRestaurantCode);
        r.web("qrcode/addOrder", this::addReadyOrder);
        r.web("qrcode/addTableOrder", this::addTableOrder);
        r.add("/ricepon-order/api/qrcode/scanTableQrcodeNew", this::scanTableQrcode);
        r.add("/shop/appIntegralList", q -> pointsPage());
        r.add("/shop/conponGroupList", q -> couponGroupPage());
        r.add("/embed/vouchers/index", q -> vouchersPage());
        r.add("/shop/appNotice", q -> messagesPage());
        r.add("/shop/feedback", q -> feedbackPage());
        r.add("/logan-web/logan/upload.json", this::uploadLog);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 1);
        o.addProperty("code", code);
        o.addProperty("errorMsg", msg);
        o.addProperty("errMsg", msg);
        return o;
    }

    private JsonObject member(Request q) {
        return store.byId("members", q.memberId());
    }

    // ---- queue tickets ----

    /** The member's waiting or called tickets of a restaurant (all restaurants when 0). */
    private List<JsonObject> openTickets(String phone, int restaurantId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.where("queueTickets", "phoneNo", phone)) {
            int status = Json.i(t, "status", 0);
            if ((status == TICKET_WAITING || status == TICKET_CALLED)
                    && (restaurantId == 0 || Json.i(t, "restaurantId", 0) == restaurantId)) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** One more than the largest ticket number (qid) given so far. */
    private int nextQid() {
        int max = 0;
        for (JsonElement e : store.list("queueTickets")) {
            max = Math.max(max, Json.i(e.getAsJsonObject(), "qid", 0));
        }
        return max + 1;
    }

    /** Waiting tickets of a queue type that were taken before the given ticket number. */
    static int waitingBefore(Store store, int qhid, int queueNo) {
        int n = 0;
        for (JsonObject t : store.where("queueTickets", "qhid", qhid)) {
            if (Json.i(t, "status", 0) == TICKET_WAITING && Json.i(t, "queueNo", 0) < queueNo) {
                n++;
            }
        }
        return n;
    }

    /** The number called last in a queue type, as the board shows it ("A12"), or "". */
    static String calling(JsonObject type) {
        int called = Json.i(type, "calledNo", 0);
        return called == 0 ? "" : Json.s(type, "queueHead", "") + called;
    }

    private JsonObject queueBean(JsonObject type) {
        JsonObject b = type.deepCopy();
        b.addProperty("QueueNo", calling(type));
        b.addProperty("queueNo", Json.i(type, "calledNo", 0));
        b.addProperty("waitCount", waitingBefore(store, Json.i(type, "qhid", 0), Integer.MAX_VALUE));
        b.addProperty("descl", Json.i(type, "queueAllowMin", 1) + "-" + Json.i(type, "queueAllowMax", 1));
        return b;
    }

    private String queueInfo(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        JsonObject restaurant = store.byId("restaurants", restaurantId);
        if (restaurant == null) {
            return Json.fail(0, "No such restaurant");
        }
        JsonObject o = reply(1, "");
        synchronized (store) {
            JsonArray queue = new JsonArray();
            for (JsonObject type : store.where("queueTypes", "restaurantId", restaurantId)) {
                queue.add(queueBean(type));
            }
            JsonArray imgs = new JsonArray();
            for (JsonObject img : store.where("queueImages", "restaurantId", restaurantId)) {
                imgs.add(Json.pick(img, "id", "imgUrl"));
            }
            String phone = q.str("phone");
            o.add("restaurantInfo", restaurant.deepCopy());
            o.addProperty("ticketCount", phone == null ? 0 : openTickets(phone, restaurantId).size());
            o.add("imgList", imgs);
            o.add("queue", queue);
        }
        return Json.GSON.toJson(o);
    }

    /**
     * Takes a number in a queue type. Code 0 when the phone already waits at this restaurant;
     * an error when the party does not fit the type or the queue is closed.
     */
    private String createTicket(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        String phone = q.str("phone");
        int qhid = q.intv("qhid", 0);
        int pax = q.intv("pax", 0);
        if (phone == null || phone.isEmpty()) {
            return Json.fail(-1, "Please enter a phone number");
        }
        synchronized (store) {
            JsonObject type = store.find("queueTypes", "qhid", qhid);
            JsonObject restaurant = store.byId("restaurants", restaurantId);
            if (type == null || restaurant == null || Json.i(type, "restaurantId", 0) != restaurantId) {
                return Json.fail(-1, "No such queue");
            }
            if (Json.i(restaurant, "queueService", 0) != 1 || Json.i(type, "enabled", 1) != 1) {
                return Json.fail(-1, "The queue is closed");
            }
            if (pax < Json.i(type, "queueAllowMin", 1) || pax > Json.i(type, "queueAllowMax", 99)) {
                return Json.fail(-1, "This table type is for " + Json.i(type, "queueAllowMin", 1) + "-"
                        + Json.i(type, "queueAllowMax", 99) + " people");
            }
            if (!openTickets(phone, restaurantId).isEmpty()) {
                return Json.fail(0, "You already have a ticket at this restaurant");
            }
            int number = Json.i(type, "lastNo", 0) + 1;
            type.addProperty("lastNo", number);
            JsonObject t = new JsonObject();
            int qid = nextQid();
            t.addProperty("id", qid);
            t.addProperty("qid", qid);
            t.addProperty("qhid", qhid);
            t.addProperty("phoneNo", phone);
            t.addProperty("pax", pax);
            t.addProperty("queueNo", number);
            t.addProperty("QueueNo", Json.s(type, "queueHead", "") + number);
            t.addProperty("callNo", Json.i(type, "calledNo", 0));   // the number called now, an int as MyQueuing reads it
            t.addProperty("waitCount", waitingBefore(store, qhid, number));
            t.addProperty("queueHead", Json.s(type, "queueHead", ""));
            t.addProperty("queueDesc", Json.s(type, "queueName", ""));
            t.addProperty("restaurantId", restaurantId);
            t.addProperty("restaurantName", Json.s(restaurant, "restaurantName", ""));
            t.addProperty("addressDetail", Json.s(restaurant, "addressDetail", ""));
            t.addProperty("restaurantPhone", Json.s(restaurant, "restaurantPhone", ""));
            t.addProperty("restaurantImg", Json.s(restaurant, "restaurantImg", ""));
            t.addProperty("status", TICKET_WAITING);
            t.addProperty("createtime", now());
            t.addProperty("sysTime", now());
            t.addProperty("openStatus", Json.i(restaurant, "openStatus", 1));
            t.addProperty("mapX", Json.s(restaurant, "mapX", ""));
            t.addProperty("mapY", Json.s(restaurant, "mapY", ""));
            store.insert("queueTickets", t);
            JsonObject o = reply(1, "");
            o.addProperty("qid", qid);
            o.add("data", t.deepCopy());
            return Json.GSON.toJson(o);
        }
    }

    /** Changes a ticket's state; only an open ticket can be cancelled. */
    private String updateTicket(Request q) {
        int qid = q.intv("qid", 0);
        int status = q.intv("status", TICKET_CANCELLED);
        synchronized (store) {
            JsonObject t = store.find("queueTickets", "qid", qid);
            if (t == null) {
                return Json.fail(-1, "No such ticket");
            }
            int current = Json.i(t, "status", 0);
            if (current != TICKET_WAITING && current != TICKET_CALLED) {
                return Json.fail(-1, "This ticket is no longer in the queue");
            }
            t.addProperty("status", status);
            t.addProperty("updateBy", q.str("updateBy"));
            return Json.ok(t.deepCopy());
        }
    }

    // ---- votes ----

    private JsonObject voteFor(int orderId) {
        JsonObject vote = store.find("votes", "orderId", orderId);
        return vote != null ? vote : store.find("votes", "orderId", 0);
    }

    private String voteHead(Request q) {
        synchronized (store) {
            JsonObject vote = voteFor(q.intv("orderId", 0));
            if (vote == null) {
                return Json.fail(-1, "There is no vote");
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : store.where("voteItems", "vtId", Json.i(vote, "vtId", 0))) {
                items.add(item.deepCopy());
            }
            JsonObject o = Json.pageObject(items, q.intv("pageIndex", 1), q.intv("pageSize", 20));
            o.add("data1", vote.deepCopy());
            return Json.GSON.toJson(o);
        }
    }

    /**
     * Records a member's votes for an order: data is [{vdId, voteNum, voteSeq}]. At most
     * ticktePerson votes in all; one ballot per member and order.
     */
    private String voteBallot(Request q) {
        int memberId = q.memberId();
        int orderId = q.intv("orderId", 0);
        int vtId = q.intv("voteTicketId", 0);
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonElement data;
        try {
            data = JsonParser.parseString(q.str("data") == null ? "[]" : q.str("data"));
        } catch (RuntimeException e) {
            return Json.fail(-1, "Wrong vote data");
        }
        if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            return Json.fail(-1, "Please choose at least one item");
        }
        synchronized (store) {
            JsonObject vote = store.find("votes", "vtId", vtId);
            if (vote == null) {
                return Json.fail(-1, "There is no vote");
            }
            for (JsonObject b : store.where("voteBallots", "memberId", memberId)) {
                if (Json.i(b, "orderId", 0) == orderId && Json.i(b, "vtId", 0) == vtId) {
                    return Json.fail(-1, "You have voted already");
                }
            }
            int total = 0;
            List<JsonObject[]> picks = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject item = store.find("voteItems", "vdid", Json.s(pick, "vdId", ""));
                if (item == null || Json.i(item, "vtId", 0) != vtId) {
                    return Json.fail(-1, "No such item");
                }
                int n = Math.max(1, Json.i(pick, "voteNum", 1));
                total += n;
                picks.add(new JsonObject[]{item, pick});
            }
            if (total > Json.i(vote, "ticktePerson", 1)) {
                return Json.fail(-1, "You can give " + Json.i(vote, "ticktePerson", 1) + " votes at most");
            }
            for (JsonObject[] p : picks) {
                JsonObject item = p[0];
                int n = Math.max(1, Json.i(p[1], "voteNum", 1));
                item.addProperty("sumNum", String.valueOf(Json.i(item, "sumNum", 0) + n));
                JsonObject ballot = new JsonObject();
                ballot.addProperty("id", store.nextId("voteBallots"));
                ballot.addProperty("memberId", memberId);
                ballot.addProperty("orderId", orderId);
                ballot.addProperty("vtId", vtId);
                ballot.addProperty("vdid", Json.s(item, "vdid", ""));
                ballot.addProperty("voteNum", n);
                ballot.addProperty("voteSeq", Json.i(p[1], "voteSeq", 0));
                ballot.addProperty("createTime", now());
                store.insert("voteBallots", ballot);
            }
            return Json.ok(null);
        }
    }

    /** The items of the member's vote with the totals and the member's own votes. */
    private String voteHistory(Request q) {
        int memberId = q.memberId();
        int orderId = q.intv("orderId", 0);
        synchronized (store) {
            JsonObject vote = voteFor(orderId);
            if (vote == null) {
                return Json.fail(-1, "There is no vote");
            }
            int vtId = Json.i(vote, "vtId", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject item : store.where("voteItems", "vtId", vtId)) {
                JsonObject v = item.deepCopy();
                int mine = 0;
                for (JsonObject b : store.where("voteBallots", "memberId", memberId)) {
                    if (Json.i(b, "vtId", 0) == vtId && Json.s(b, "vdid", "").equals(Json.s(item, "vdid", ""))
                            && (orderId == 0 || Json.i(b, "orderId", 0) == orderId)) {
                        mine += Json.i(b, "voteNum", 0);
                    }
                }
                v.addProperty("voteNum", mine);
                v.addProperty("ticketNum", String.valueOf(mine));
                rows.add(v);
            }
            JsonObject o = reply(1, "");
            o.addProperty("itemCol", String.valueOf(Math.max(1, Json.i(vote, "itemCol", 1))));
            o.add("data1", vote.deepCopy());
            o.add("data", rows);
            return Json.GSON.toJson(o);
        }
    }

    // ---- delivery addresses ----

    /** Adds an address, or (update) changes the member's address id; a default one clears the others' flag. */
    private String saveAddress(Request q, boolean update) {
        int memberId = q.memberId();
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        String receiver = q.str("receiver");
        String phone = q.str("phone");
        if (receiver == null || receiver.trim().isEmpty() || phone == null || phone.trim().isEmpty()) {
            return Json.fail(-1, "Please enter the name and phone of the receiver");
        }
        synchronized (store) {
            JsonObject a;
            if (update) {
                a = store.byId("addresses", q.intv("id", 0));
                if (a == null || Json.i(a, "memberId", 0) != memberId) {
                    return Json.fail(-1, "No such address");
                }
            } else {
                a = new JsonObject();
                a.addProperty("id", store.nextId("addresses"));
                a.addProperty("memberId", memberId);
                a.addProperty("createTime", now());
            }
            int isDefault = q.intv("isdefault", 0);
            if (isDefault == 1) {
                for (JsonObject other : store.where("addresses", "memberId", memberId)) {
                    other.addProperty("isdefault", 0);
                }
            }
            a.addProperty("isdefault", isDefault);
            a.addProperty("receiver", receiver.trim());
            a.addProperty("phone", phone.trim());
            a.addProperty("sex", q.intv("sex", 0));
            a.addProperty("type", q.intv("type", 0));
            a.addProperty("currentAddress", q.str("currentAddress"));
            a.addProperty("dimensionMap", q.str("dimensionMap"));
            a.addProperty("address", q.str("address"));
            if (!update) {
                store.insert("addresses", a);
            }
            return Json.ok(a.deepCopy());
        }
    }

    private String deleteAddress(Request q) {
        synchronized (store) {
            JsonObject a = store.byId("addresses", q.intv("id", 0));
            if (a == null) {
                return Json.fail(-1, "No such address");
            }
            store.remove("addresses", a);
            return Json.ok(null);
        }
    }

    // ---- personal data and feedback ----

    /** Stores the member's new photo (served under upload/head/, named after the uploaded file) and returns its address. */
    private String uploadHead(Request q) {
        JsonObject m = member(q);
        if (m == null) {
            return Json.fail(10000, "Please log in");
        }
        String file = q.str("file");
        if (file == null || file.isEmpty()) {
            return Json.fail(-1, "No image");
        }
        String host = q.header("Host");
        String path = "/upload/head/" + Json.i(m, "id", 0) + "-" + file;
        String url = "http://" + (host == null ? "127.0.0.1" : host) + path;
        synchronized (store) {
            m.addProperty("headImg", url);
            store.obj("uploads").addProperty(path, q.str("file#bytes"));
        }
        JsonObject o = reply(1, "");
        o.addProperty("headImg", url);
        o.addProperty("data", url);
        return Json.GSON.toJson(o);
    }

    private String feedbackLabels(Request q) {
        int brandId = q.intv("brandId", 0);
        int type = q.intv("type", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("feedbackLabels")) {
                JsonObject l = e.getAsJsonObject();
                if (Json.i(l, "type", 0) == type && (Json.i(l, "brandId", 0) == 0 || Json.i(l, "brandId", 0) == brandId)) {
                    rows.add(Json.pick(l, "id", "msgDesc"));
                }
            }
            JsonObject setting = store.obj("feedbackSetting");
            JsonObject o = reply(1, "");
            o.add("data", rows);
            o.addProperty("hint", Json.s(setting, "hint", ""));
            o.addProperty("opinionImgQty", String.valueOf(Json.i(setting, "opinionImgQty", 0)));
            return Json.GSON.toJson(o);
        }
    }

    /** Stores a member's feedback (text, and the names of the images sent with it as File0, File1...). */
    private String addFeedback(Request q) {
        String content = q.str("content");
        String images = null;
        for (int i = 0; q.str("File" + i) != null; i++) {
            images = (images == null ? "" : images + ",") + q.str("File" + i);
        }
        if ((content == null || content.trim().isEmpty()) && images == null) {
            return Json.fail(-1, "Please enter your feedback");
        }
        synchronized (store) {
            JsonObject f = new JsonObject();
            f.addProperty("id", store.nextId("feedbacks"));
            f.addProperty("memberId", q.memberId());
            f.addProperty("brandId", q.intv("brandId", 0));
            f.addProperty("content", content == null ? "" : content.trim());
            f.addProperty("images", images);
            f.addProperty("createTime", now());
            store.insert("feedbacks", f);
            return Json.ok(f.deepCopy());
        }
    }

    /** The member's feedback of a brand, newest first, by pages. */
    private String findFeedback(Request q) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject f : store.where("feedbacks", "memberId", q.memberId())) {
                if (Json.i(f, "brandId", 0) == q.intv("brandId", 0)) {
                    rows.add(f.deepCopy());
                }
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return Json.page(newest, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /**
     * Keeps a day's log that the app uploads (the file as the body, who and which day in the
     * headers), served under /upload/logan/; HTTP 200 is what the caller reads as sent.
     */
    private String uploadLog(Request q) {
        String path = "/upload/logan/" + (q.header("unionId") + "-" + q.header("fileDate")).replaceAll("[^\\w.-]", "_");
        JsonObject log = new JsonObject();
        for (String h : new String[]{"appId", "unionId", "deviceId", "fileDate", "platform", "appVersion", "buildVersion"}) {
            log.addProperty(h, q.header(h));
        }
        log.addProperty("path", path);
        log.addProperty("size", q.body.length);
        synchronized (store) {
            store.obj("uploads").addProperty(path, java.util.Base64.getEncoder().encodeToString(q.body));
            store.insert("logUploads", log);
        }
        return Json.ok(log.deepCopy());
    }

    // ---- coupons ----

    /** The member's unused coupons of a brand that fit the usage type (0 = any). */
    private List<JsonObject> usableCoupons(int memberId, int brandId, int usageType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("memberCoupons", "memberId", memberId)) {
            if (Json.i(c, "status", 0) != 0) {
                continue;
            }
            if (brandId != 0 && Json.i(c, "brandId", 0) != brandId) {
                continue;
            }
            int usage = Json.i(couponView(c), "usageType", 0);
            if (usageType != 0 && usage != 0 && usage != usageType) {
                continue;
            }
            rows.add(c);
        }
        return rows;
    }

    /**
     * A member coupon as the coupon beans read it: its own fields, filled in from its coupon type
     * (couponTypes, the coupon centre's) where it has none.
     */
    private JsonObject couponView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject type = store.byId("couponTypes", Json.i(c, "couponTypeId", 0));
        if (type != null) {
            for (String k : type.keySet()) {
                if (!v.has(k) && !"id".equals(k)) {
                    v.add(k, type.get(k).deepCopy());
                }
            }
        }
        if (!v.has("couponId")) {
            v.addProperty("couponId", Json.s(c, "id", ""));
        }
        if (!v.has("couponNo")) {
            v.addProperty("couponNo", "C" + (100000 + Json.i(c, "id", 0)));
        }
        return v;
    }

    private String orderCoupons(Request q) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject c : usableCoupons(q.memberId(), q.intv("brandId", 0), q.intv("usageType", 0))) {
                rows.add(couponView(c));
            }
        }
        return Json.ok(rows);
    }

    /** How many of the member's coupons can be used on an order of orderAmount (at least their spend). */
    private String availableCouponCount(Request q) {
        double amount = q.dbl("orderAmount", 0);
        int n = 0;
        synchronized (store) {
            for (JsonObject c : usableCoupons(q.memberId(), q.intv("brandId", 0), 0)) {
                if (Json.d(couponView(c), "spend", 0) <= amount) {
                    n++;
                }
            }
        }
        return Json.ok(new com.google.gson.JsonPrimitive(n));
    }

    /**
     * Exchanges a coupon code: the code's coupon goes into the member's coupons. Errors as the app
     * reads them: coupon.0001 no such code, coupon.0005 already exchanged by this member.
     */
    private String exchange(Request q, String code) {
        int memberId = q.memberId();
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        synchronized (store) {
            JsonObject c = code == null ? null : store.find("couponCodes", "code", code.trim());
            if (c == null) {
                return Json.statusFail("coupon.0001", "This code does not exist");
            }
            int brandId = q.intv("brandId", 0);
            if (brandId != 0 && Json.i(c, "brandId", 0) != brandId) {
                return Json.statusFail("coupon.0001", "This code does not exist");
            }
            for (JsonObject mc : store.where("memberCoupons", "memberId", memberId)) {
                if (code.trim().equals(Json.s(mc, "exchangeCode", ""))) {
                    return Json.statusFail("coupon.0005", "You have exchanged this code already");
                }
            }
            if (Json.i(c, "left", 0) <= 0) {
                return Json.statusFail("coupon.0002", "This code is used up");
            }
            c.addProperty("left", Json.i(c, "left", 0) - 1);
            JsonObject mc = Json.pick(c, "couponTypeId", "brandId", "brandName", "couponType", "couponTypeName", "couponTypeName1",
                    "amount", "discount", "spend", "billMinAmount", "beginDate", "endDate", "beginDateStr", "endDateStr",
                    "remark", "usageType", "imgUrl");
            int id = store.nextId("memberCoupons");
            mc.addProperty("id", id);
            mc.addProperty("couponId", String.valueOf(id));
            mc.addProperty("couponNo", "C" + (100000 + id));
            mc.addProperty("memberId", memberId);
            mc.addProperty("status", 0);
            mc.addProperty("exchangeCode", code.trim());
            mc.addProperty("receiveTime", now());
            store.insert("memberCoupons", mc);
            JsonObject v = couponView(mc);
            // ExchangeCoupon reads the name under this spelling
            v.addProperty("CouponTypeName1", Json.s(mc, "couponTypeName1", ""));
            return Json.ok(v);
        }
    }

    // ---- ordering by a fixed table code ----

    /** The restaurant's values of the named settings (settingNames: comma separated). */
    private String restaurantSettings(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        String names = q.str("settingNames");
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject s : store.where("restaurantSettings", "restaurantId", restaurantId)) {
                String name = Json.s(s, "settingName", "");
                if (names == null || names.isEmpty() || ("," + names + ",").contains("," + name + ",")) {
                    rows.add(s.deepCopy());
                }
            }
        }
        return Json.ok(rows);
    }

    /**
     * A table's fixed code scanned (fixedTables): the table, how it pays (fixedPayment 1: now, 0:
     * after the meal), whether ordering needs a sign-in (fixedLoginConfig 0) and, while an order placed at it is unpaid, that order (status 2, scan).
     */
    private String scanTableQrcode(Request q) {
        String qrCode = q.str("qrCode");
        JsonObject t = qrCode == null ? null : store.find("fixedTables", "qrcode", qrCode);
        if (t == null) {
            return Json.statusFail("fixed.code.error.0001", "No such table");
        }
        JsonObject r = store.byId("restaurants", Json.i(t, "restaurantId", 0));
        JsonObject table = Json.pick(t, "restaurantId", "tableName");
        table.addProperty("serviceCharge", Json.d(r, "servicechargeRate", 0));
        JsonObject data = new JsonObject();
        data.add("table", table);
        data.addProperty("fixedPayment", Json.i(t, "fixedPayment", 0));
        data.addProperty("codeInputPerson", 0);
        data.addProperty("fixedLoginConfig", Json.i(t, "fixedLoginConfig", 1));
        data.addProperty("status", 0);
        synchronized (store) {
            for (JsonObject o : store.where("orders", "tableQrcode", qrCode)) {
                if (Json.i(o, "payStatus", 0) == 0) {
                    JsonObject scan = new JsonObject();
                    scan.addProperty("qrcodeContent", qrCode);
                    scan.addProperty("tableName", Json.s(t, "tableName", ""));
                    scan.addProperty("person", Json.i(o, "person", 1));
                    data.add("scan", scan);
                    data.addProperty("status", 2);
                    data.addProperty("orderId", Json.i(o, "id", 0));
                }
            }
        }
        return Json.ok(data);
    }

    /** Whether the check code is the restaurant's current one. */
    private String checkRestaurantCode(Request q) {
        int restaurantId = q.intv("restaurantId", 0);
        String code = q.str("restaurantCheckCode");
        JsonObject c = store.find("restaurantCheckCodes", "restaurantId", restaurantId);
        if (c == null || code == null || !code.equalsIgnoreCase(Json.s(c, "code", ""))) {
            return Json.statusFail("restaurant.0001", "Wrong check code");
        }
        return Json.ok(new com.google.gson.JsonPrimitive(true));
    }

    // ---- ordering ahead (pre-order) ----

    /**
     * A restaurant's code scanned to order ahead: code "1" with the restaurant and its menus
     * (menuSummaries) when it takes pre-orders, else an error text.
     */
    private String scanRestaurantCode(Request q) {
        JsonObject r = store.byId("restaurants", q.intv("restaurantId", 0));
        if (r == null) {
            return Json.GSON.toJson(readyReply("0", "This restaurant does not exist"));
        }
        if (Json.i(r, "isPreOrder", 0) != 1 || Json.i(r, "status", 1) != 1) {
            return Json.GSON.toJson(readyReply("0", "This restaurant takes no orders ahead"));
        }
        JsonObject restaurant = Json.pick(r, "id", "brandId", "restaurantName", "restaurantImg", "payTypes");
        restaurant.addProperty("serviceCharge", Json.d(r, "servicechargeRate", 0));
        JsonArray menus = new JsonArray();
        synchronized (store) {
            for (JsonObject m : store.where("menuSummaries", "restaurantId", Json.i(r, "id", 0))) {
                menus.add(Json.pick(m, "id", "name"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("restaurant", restaurant);
        data.add("summaryList", menus);
        JsonObject o = readyReply("1", "");
        o.add("data", data);
        return Json.GSON.toJson(o);
    }

    private static JsonObject readyReply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", "1".equals(code));
        o.addProperty("errorMsg", msg);
        o.add("page", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    /**
     * Stores an order made ahead (foods: a JSON array of the chosen foods) in the member section's
     * orders, with an order code that qrcode/findOrderCode (MyRoutes) finds.
     */
    private String addReadyOrder(Request q) {
        int memberId = q.memberId();
        JsonObject member = store.byId("members", memberId);
        JsonObject r = store.byId("restaurants", q.intv("restaurantId", 0));
        if (member == null) {
            return Json.GSON.toJson(readyReply("10000", "Please log in"));
        }
        if (r == null) {
            return Json.GSON.toJson(readyReply("0", "This restaurant does not exist"));
        }
        JsonArray foods;
        try {
            JsonElement e = JsonParser.parseString(q.str("foods") == null ? "[]" : q.str("foods"));
            foods = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("foods");
        } catch (RuntimeException ex) {
            return Json.GSON.toJson(readyReply("0", "Wrong foods"));
        }
        if (foods == null || foods.size() == 0) {
            return Json.GSON.toJson(readyReply("0", "Please choose some food"));
        }
        synchronized (store) {
            int id = store.nextId("orders");
            String orderCode = String.format("P%05d", id);
            JsonObject codeBean = new JsonObject();
            codeBean.addProperty("id", id);
            codeBean.addProperty("orderId", id);
            codeBean.addProperty("memberId", memberId);
            codeBean.addProperty("restaurantId", Json.i(r, "id", 0));
            codeBean.addProperty("orderCode", orderCode);
            codeBean.addProperty("summary", q.str("summary"));
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("brandId", Json.i(r, "brandId", 0));
            info.addProperty("restaurantName", Json.s(r, "restaurantName", ""));
            info.addProperty("createTime", now());
            info.addProperty("totalAmount", q.dbl("totalAmount", 0));
            info.addProperty("serviceAmount", q.dbl("serviceAmount", 0));
            // The order as the member section's orders list holds it (qrcode/findOrderCode and the
            // order details read it there).
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("memberId", memberId);
            order.addProperty("restaurantId", Json.i(r, "id", 0));
            order.addProperty("restaurantName", Json.s(r, "restaurantName", ""));
            order.addProperty("orderType", ORDER_AHEAD);
            order.addProperty("orderStatus", 1);
            order.addProperty("payStatus", 0);
            order.addProperty("totalAmount", q.dbl("totalAmount", 0));
            order.addProperty("orderCode", orderCode);
            order.addProperty("createTime", now());
            order.add("itemList", orderItems(foods));
            JsonArray history = new JsonArray();
            JsonObject placed = new JsonObject();
            placed.addProperty("status", 1);
            placed.addProperty("content", "Order placed");
            placed.addProperty("createTime", now());
            history.add(placed);
            order.add("history", history);
            store.insert("orders", order);
            JsonObject data = new JsonObject();
            data.add("orderCode", codeBean.deepCopy());
            data.add("orderInfo", info.deepCopy());
            data.add("foodList", foods.deepCopy());
            JsonObject o = readyReply("1", "");
            o.add("data", data);
            return Json.GSON.toJson(o);
        }
    }

    // ---- ordering by a fixed table code ----

    /** The items of an order as the member section's orders hold them, from the app's foods. */
    private static JsonArray orderItems(JsonArray foods) {
        JsonArray items = new JsonArray();
        for (JsonElement e : foods) {
            JsonObject f = e.getAsJsonObject();
            JsonObject it = new JsonObject();
            it.addProperty("id", Json.i(f, "productId", Json.i(f, "id", 0)));
            it.addProperty("foodName", Json.s(f, "productName", Json.s(f, "foodName", Json.s(f, "name", ""))));
            it.addProperty("price", Json.d(f, "price", 0));
            it.addProperty("number", Json.i(f, "number", 1));
            items.add(it);
        }
        return items;
    }

    /**
     * An order at a table with a fixed code (orderType 9): stored in the member section's orders
     * with the table's code; a coupon given (couponIds) is used up. The reply tells whether the
     * member is the first at this table (isFirst/isOwner) and the code to share with the others.
     */
    private String addTableOrder(Request q) {
        int memberId = q.memberId();
        JsonObject r = store.byId("restaurants", q.intv("restaurantId", 0));
        String qrCode = q.str("qrCode");
        if (store.byId("members", memberId) == null) {
            return Json.fail(10000, "Please log in");
        }
        if (r == null || qrCode == null || qrCode.isEmpty()) {
            return Json.fail(0, "This table code is not valid");
        }
        JsonArray foods;
        try {
            JsonElement e = JsonParser.parseString(q.str("foods") == null ? "[]" : q.str("foods"));
            foods = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("foods");
        } catch (RuntimeException ex) {
            return Json.fail(0, "Wrong foods");
        }
        if (foods == null || foods.size() == 0) {
            return Json.fail(0, "Please choose some food");
        }
        synchronized (store) {
            String couponIds = q.str("couponIds");
            List<JsonObject> coupons = new ArrayList<>();
            if (couponIds != null && !couponIds.trim().isEmpty()) {
                for (String id : couponIds.split(",")) {
                    JsonObject c = store.byId("memberCoupons", id.trim());
                    if (c == null || Json.i(c, "memberId", 0) != memberId || Json.i(c, "status", 0) != 0) {
                        return Json.fail(0, "This coupon cannot be used");
                    }
                    coupons.add(c);
                }
            }
            boolean first = true;
            boolean owner = true;
            for (JsonObject o : store.where("orders", "tableQrcode", qrCode)) {
                if (Json.i(o, "payStatus", 0) == 0) {
                    first = false;
                    if (Json.i(o, "memberId", 0) != memberId) {
                        owner = false;
                    }
                }
            }
            int id = store.nextId("orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("memberId", memberId);
            order.addProperty("memberName", q.str("memberName"));
            order.addProperty("restaurantId", Json.i(r, "id", 0));
            order.addProperty("restaurantName", Json.s(r, "restaurantName", ""));
            order.addProperty("orderType", q.intv("orderType", 9));
            order.addProperty("orderStatus", 1);
            order.addProperty("payStatus", 0);
            order.addProperty("person", q.intv("person", 1));
            order.addProperty("totalAmount", q.dbl("totalAmount", 0));
            order.addProperty("serviceAmount", q.dbl("serviceAmount", 0));
            order.addProperty("payType", q.intv("payType", 0));
            order.addProperty("tableQrcode", qrCode);
            order.addProperty("orderCode", String.format("T%05d", id));
            order.addProperty("createTime", now());
            order.add("itemList", orderItems(foods));
            store.insert("orders", order);
            for (JsonObject c : coupons) {
                c.addProperty("status", 1);
                c.addProperty("orderId", id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("restaurantId", Json.i(r, "id", 0));
            data.addProperty("qrCodeContent", qrCode);
            data.addProperty("shareCodeContent", qrCode + "&share=" + memberId);
            data.addProperty("shareUrl", "");
            data.addProperty("shareContext", "Order with me at " + Json.s(r, "restaurantName", ""));
            data.addProperty("isFirst", first ? 1 : 0);
            data.addProperty("isOwner", owner ? 1 : 0);
            data.addProperty("registerShare", 0);
            return Json.ok(data);
        }
    }

    // ---- web pages of the points records and the coupon groups on sale ----

    /**
     * A page that holds the rows as JSON and shows them once the app calls its JS functions:
     * initParams(...) and, for the points records, changeFlag(n).
     */
    static String page(String title, JsonArray rows, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:0;padding:8px}li{padding:8px 0;border-bottom:1px solid #ddd}"
                + ".plus{color:#2e7d32}.minus{color:#c62828}</style></head><body><ul id=\"rows\"></ul><script>"
                + "var ROWS=" + Json.GSON.toJson(rows).replace("</", "<\\/") + ";"
                + "function esc(s){return String(s==null?'':s).replace(/&/g,'&amp;').replace(/</g,'&lt;');}"
                + script + "</script></body></html>";
    }

    /** A copy of a stored list, taken under the store's lock, for a page's rows. */
    private JsonArray copy(String list) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                rows.add(e.deepCopy());
            }
        }
        return rows;
    }

    /**
     * The member's points records (pointRecords) between two dates: initParams(memberId, language,
     * theme colour, from, to, brand flag); changeFlag(0 all, 1 used, 2 earned) filters them.
     */
    private String pointsPage() {
        JsonArray rows = copy("pointRecords");
        return page("Points", rows,
                "var P={m:'',from:'',to:'',flag:0};"
                + "function show(){var h='';ROWS.filter(function(r){return String(r.memberId)===P.m"
                + "&&(!P.from||r.createTime>=P.from)&&(!P.to||r.createTime.substring(0,10)<=P.to)"
                + "&&(P.flag==0||(P.flag==1&&r.points<0)||(P.flag==2&&r.points>0));})"
                + ".forEach(function(r){h+='<li>'+esc(r.createTime)+' '+esc(r.brandName)+'<br>'+esc(r.content)"
                + "+' <b class=\"'+(r.points<0?'minus':'plus')+'\">'+(r.points>0?'+':'')+r.points+'</b></li>';});"
                + "document.getElementById('rows').innerHTML=h||'<li>No records</li>';}"
                + "function initParams(m,lang,color,from,to,brand){P.m=String(m);P.from=from||'';P.to=to||'';"
                + "if(color){document.body.style.setProperty('--theme',color);}show();}"
                + "function changeFlag(n){P.flag=Number(n);show();}");
    }

    /**
     * A coupon group on sale (saleCouponGroups): initParams(memberId, goodsId, pageStatus, theme
     * colour, language) shows the group goodsId with its coupons, or every group when none is given.
     */
    private String couponGroupPage() {
        JsonArray rows = copy("saleCouponGroups");
        return page("Coupons on sale", rows,
                "function initParams(m,goodsId,status,color,lang){var h='';ROWS.filter(function(g){"
                + "return !goodsId||String(g.id)===String(goodsId);}).forEach(function(g){"
                + "h+='<li><b>'+esc(g.title)+'</b> $'+g.price+'<br>'+esc(g.brandName)+'<br>'"
                + "+g.coupons.map(function(c){return esc(c.number+' x '+c.couponTypeName);}).join('<br>')"
                + "+'<br><small>'+esc(g.remark)+'</small></li>';});"
                + "document.getElementById('rows').innerHTML=h||'<li>This offer has ended</li>';}");
    }

    /**
     * The on-sale tab (OnSaleWebFragment): the coupon groups on sale (saleCouponGroups), each a link
     * that opens its detail page in the app (OnSaleDetailWebActivity); initParams(memberId, theme
     * colour, language, status bar height, latitude, longitude) sets the theme colour.
     */
    private String vouchersPage() {
        StringBuilder h = new StringBuilder();
        synchronized (store) {
            for (JsonElement e : store.list("saleCouponGroups")) {
                JsonObject g = e.getAsJsonObject();
                h.append("<li><a href=\"ricepon://activity_page?jump_name=OnSaleDetailWebActivity&amp;goodsId=")
                        .append(Json.i(g, "id", 0)).append("&amp;pageStatus=0\"><b>")
                        .append(StartRoutes.html(Json.s(g, "title", ""))).append("</b> $").append(Json.d(g, "price", 0))
                        .append("<br>").append(StartRoutes.html(Json.s(g, "brandName", ""))).append("</a></li>");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>On sale</title></head><body><ul>" + h + "</ul><script>function initParams(m,color,lang,top,lat,lng)"
                + "{if(color){document.body.style.setProperty('--theme',color);}}</script></body></html>";
    }

    /**
     * The feedback page (ChatFeedbackWebActivity): initParams(memberId, language, theme colour,
     * brandId, brandName, logo) lists the member's feedback to the brand (to the platform when the
     * brand is empty), newest first, and links to the app's feedback form for that brand.
     */
    private String feedbackPage() {
        JsonArray rows = copy("feedbacks");
        return page("Feedback", rows,
                "var LINK='ricepon://activity_page?jump_name=FeedbackWebActivity&brandId=';"
                + "function initParams(m,lang,color,brandId,brandName){var h='';ROWS.filter(function(r){"
                + "return String(r.memberId)===String(m)&&Number(r.brandId)===Number(brandId||0);}).reverse().forEach(function(r){"
                + "h+='<li>'+esc(r.createTime)+'<br>'+esc(r.content)+'</li>';});"
                + "document.getElementById('rows').innerHTML=(h||'<li>No feedback yet</li>')"
                + "+'<li><a href=\"'+LINK+encodeURIComponent(brandId||'')+'\">Write to '+esc(brandName||'us')+'</a></li>';}");
    }

    /**
     * The member's messages (MessageWebActivity; pushInfos): initParams(memberId, flag, theme colour,
     * language) shows the member's; showStatus(0 unread, 1 read, 2 all) filters them, readAll()
     * marks them read. A message with a breakTypes links to the app's screen for it.
     */
    private String messagesPage() {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("pushInfos")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (Json.i(m, "breakTypes", 0) > 0) {
                    m.addProperty("link", "ricepon://action?action_name=action_message_jump&breakTypes="
                            + Json.i(m, "breakTypes", 0) + "&orderId=&brandId=");
                }
                rows.add(m);
            }
        }
        return page("Messages", rows,
                "var P={m:'',s:2};"
                + "function show(){var h='';ROWS.filter(function(r){return String(r.memberId)===P.m"
                + "&&(P.s==2||r.readStatus==P.s);}).forEach(function(r){h+='<li>'+(r.link?'<a href=\"'+r.link+'\">':'')"
                + "+'<b>'+esc(r.title)+'</b><br>'+esc(r.content)+(r.link?'</a>':'')+'</li>';});"
                + "document.getElementById('rows').innerHTML=h||'<li>No messages</li>';}"
                + "function initParams(m,flag,color,lang){P.m=String(m);if(color){document.body.style.setProperty('--theme',color);}show();}"
                + "function showStatus(n){P.s=Number(n);show();}"
                + "function readAll(){ROWS.forEach(function(r){r.readStatus=1;});show();}");
    }
}

// Stand-in backend: the games (roulette) and scratch cards (mvp/game services GameService, ScratchService).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Roulette: each member has, per game, the free plays left (freeCredit, starting at the game's
 * startFreeCredit) and the plays made (freeCount). Asking for the game draws the prize of the
 * member's next spin (kept as a pending draw, the same one until it is claimed); claiming it
 * (games/checkWiner) uses up a free play, or the game's usePoints from the member's points at
 * the game's brand (the card's), and files the prize among the member's wins. Games of ruleType
 * 2 and 3 give a new free play refillsInterval minutes after the last one was used
 * (games/checkTimer tells how long to wait).
 * <p>
 * Scratch cards: a card (scratch head) allows `times` plays a day. scratch/scratchOff draws the
 * member's card (the same pending one until it is scratched) and tells the plays left today;
 * scratch/checkWiner uses the play up and files a prize among the wins, under the card's id as
 * gameId (the card's prize list asks games/findMemberGame with it).
 * Seed: seed/game.json; members and their points are in seed/start.json.
 */
public class GameRoutes {
    private final Store store;
    private final Random random;

    public GameRoutes(Store store) {
        this.store = store;
        store.load("game");
        long seed = Json.i(store.obj("gameConfig"), "randomSeed", 0);
        this.random = seed == 0 ? new Random() : new Random(seed);
    }

    public void register(Router r) {
        r.web("games/findGameByMemberId", this::gameList);
        r.web("games/getGameById", q -> gameData(q, game(q.intv("gameId", 0))));
        r.web("games/getGameByBrandId", q -> gameData(q, gameOfBrand(q.intv("brandId", 0))));
        r.web("games/checkWiner", this::checkWiner);
        r.web("games/checkTimer", this::checkTimer);
        r.web("games/findMemberGame", this::winningRecord);
        r.web("games/findMemberGameCount", this::winningRecordCount);
        r.web("scratch/scratchHead", this::scratchHeads);
        r.web("scratch/scratchOff", this::scratchOff);
        r.web("scratch/checkWiner", this::scratchCheckWiner);
        r.web("scratch/scratchDetail", this::scratchRecord);
    }

    // ---- helpers ----

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject member(int memberId) {
        return memberId == 0 ? null : store.byId("members", memberId);
    }

    private JsonObject game(int id) {
        JsonObject g = id == 0 ? null : store.byId("games", id);
        return g != null && isOpen(g) ? g : null;
    }

    /** A game that is enabled and not deleted. */
    static boolean isOpen(JsonObject g) {
        return Json.i(g, "isEnable", 1) == 1 && Json.i(g, "isDelete", 0) == 0;
    }

    private JsonObject gameOfBrand(int brandId) {
        for (JsonObject g : store.where("games", "brandId", brandId)) {
            if (game(Json.i(g, "id", 0)) != null) {
                return g;
            }
        }
        return null;
    }

    /** The game as GameData.GameBean reads it. */
    private static JsonObject gameBean(JsonObject g) {
        JsonObject b = Json.pick(g, "id", "brandId", "brandName", "gameType", "ruleType", "usePoints",
                "startFreeCredit", "refillsType", "refillsInterval", "refillsQty", "bgColor", "bgImgurl",
                "imgUrl", "gameDesc", "startDate", "endDate", "isEnable", "isDelete");
        b.addProperty("tAndC", Json.s(g, "tAndC", ""));
        JsonArray detail = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("prizes")) {
            detail.add(Json.s(p.getAsJsonObject(), "desc", ""));
        }
        b.add("gameDetail", detail);
        return b;
    }

    /** The member's state in a game, made on first use with the game's free plays. */
    private JsonObject play(JsonObject member, JsonObject g) {
        int memberId = Json.i(member, "id", 0);
        int gameId = Json.i(g, "id", 0);
        for (JsonObject p : store.where("gamePlays", "memberId", memberId)) {
            if (Json.i(p, "gameId", 0) == gameId) {
                refill(p, g);
                return p;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("memberId", memberId);
        p.addProperty("gameId", gameId);
        p.addProperty("freeCredit", Json.i(g, "startFreeCredit", 0));
        p.addProperty("freeCount", 0);
        p.addProperty("lastPlay", 0L);
        return store.insert("gamePlays", p);
    }

    /** Countdown games give back a free play refillsInterval minutes after the last play. */
    private static void refill(JsonObject p, JsonObject g) {
        int rule = Json.i(g, "ruleType", 1);
        long interval = Json.i(g, "refillsInterval", 0) * 60_000L;
        if ((rule == 2 || rule == 3) && interval > 0 && Json.i(p, "freeCredit", 0) == 0) {
            long last = p.get("lastPlay").getAsLong();
            if (last > 0 && System.currentTimeMillis() - last >= interval) {
                p.addProperty("freeCredit", Math.max(1, Json.i(g, "refillsQty", 1)));
            }
        }
    }

    private static long waitMillis(JsonObject p, JsonObject g) {
        int rule = Json.i(g, "ruleType", 1);
        long interval = Json.i(g, "refillsInterval", 0) * 60_000L;
        if ((rule != 2 && rule != 3) || interval <= 0 || Json.i(p, "freeCredit", 0) > 0) {
            return 0;
        }
        long last = p.get("lastPlay").getAsLong();
        return Math.max(0, last + interval - System.currentTimeMillis());
    }

    /** The member's card of the game's brand (a wallet of seed/start.json), whose points the game shows and spends; none: no points. */
    private JsonObject wallet(JsonObject member, JsonObject g) {
        for (JsonObject w : store.where("wallets", "memberId", Json.i(member, "id", 0))) {
            if (Json.i(w, "brandId", 0) == Json.i(g, "brandId", 0)) {
                return w;
            }
        }
        return new JsonObject();
    }

    private JsonObject memberBean(JsonObject member, JsonObject p, JsonObject g) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Json.i(p, "id", 0));
        m.addProperty("memberId", Json.i(member, "id", 0));
        m.addProperty("memberName", Json.s(member, "memberName", ""));
        m.addProperty("gameId", Json.i(g, "id", 0));
        m.addProperty("gameDesc", Json.s(g, "gameDesc", ""));
        m.addProperty("freeCredit", Json.i(p, "freeCredit", 0));
        m.addProperty("freeCount", Json.i(p, "freeCount", 0));
        m.addProperty("points", (int) Json.d(wallet(member, g), "points", 0));
        return m;
    }

    /** Picks a prize by the prizes' weights; returns its 1-based segment. */
    private int drawSegment(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) {
            total += Math.max(0, Json.i(e.getAsJsonObject(), "weight", 1));
        }
        int pick = total <= 0 ? 0 : random.nextInt(total);
        for (int i = 0; i < prizes.size(); i++) {
            pick -= Math.max(0, Json.i(prizes.get(i).getAsJsonObject(), "weight", 1));
            if (pick < 0) {
                return i + 1;
            }
        }
        return prizes.size();
    }

    /** The member's unclaimed draw in the game, drawn now when there is none. */
    private JsonObject pendingDraw(int memberId, JsonObject g) {
        int gameId = Json.i(g, "id", 0);
        for (JsonObject d : store.where("gameDraws", "memberId", memberId)) {
            if (Json.i(d, "gameId", 0) == gameId && !d.get("claimed").getAsBoolean()) {
                return d;
            }
        }
        JsonArray prizes = g.getAsJsonArray("prizes");
        int seg = drawSegment(prizes);
        JsonObject prize = prizes.get(seg - 1).getAsJsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("memberId", memberId);
        d.addProperty("gameId", gameId);
        d.addProperty("win", seg);
        d.addProperty("type", Json.i(prize, "type", 0));
        d.addProperty("desc", Json.s(prize, "desc", ""));
        d.addProperty("winUrl", Json.s(prize, "imgUrl", ""));
        d.addProperty("claimed", false);
        return store.insert("gameDraws", d);
    }

    private void fileWin(int memberId, int brandId, int gameId, String prizeDesc, String imgUrl, int periodDays) {
        JsonObject w = new JsonObject();
        w.addProperty("memberId", memberId);
        w.addProperty("brandId", brandId);
        w.addProperty("gameId", gameId);
        w.addProperty("brandName", brandName(brandId));
        w.addProperty("couponTypeName", prizeDesc);
        w.addProperty("prizeDesc", prizeDesc);
        w.addProperty("imgUrl", imgUrl);
        w.addProperty("beginDate", today());
        w.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + periodDays * 86_400_000L)));
        w.addProperty("periodDays", periodDays);
        w.addProperty("createTime", now());
        store.insert("gameWins", w);
    }

    private String brandName(int brandId) {
        JsonObject b = store.byId("brands", brandId);
        if (b != null) {
            return Json.s(b, "brandName", Json.s(b, "name", ""));
        }
        JsonObject g = gameOfBrand(brandId);
        return g == null ? "" : Json.s(g, "brandName", "");
    }

    // ---- roulette ----

    /** The games open to the member (all enabled games), page by page. */
    private String gameList(Request q) {
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("games")) {
                JsonObject g = e.getAsJsonObject();
                if (game(Json.i(g, "id", 0)) != null) {
                    JsonObject row = gameBean(g);
                    row.remove("gameDetail");
                    row.addProperty("tandc", Json.s(g, "tAndC", ""));
                    row.addProperty("reFills", Json.i(g, "refillsType", 0));
                    row.addProperty("reFillsInterval", Json.i(g, "refillsInterval", 0));
                    row.addProperty("reFillsQty", Json.i(g, "refillsQty", 0));
                    rows.add(row);
                }
            }
        }
        return Json.page(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** GameData: total 1 with the game, the member's plays and the next spin's prize; total 0 when there is no game. */
    private String gameData(Request q, JsonObject g) {
        JsonObject reply = new JsonObject();
        if (g == null) {
            reply.addProperty("total", 0);
            return Json.okFields(reply);
        }
        JsonObject member = member(q.memberId());
        if (member == null) {
            return Json.fail(10000, "Please log in");
        }
        synchronized (store) {
            JsonObject p = play(member, g);
            JsonObject d = pendingDraw(Json.i(member, "id", 0), g);
            reply.addProperty("total", 1);
            reply.add("game", gameBean(g));
            reply.add("member", memberBean(member, p, g));
            reply.addProperty("win", Json.i(d, "win", 1));
            reply.addProperty("winId", Json.i(d, "id", 0));
            reply.addProperty("type", Json.i(d, "type", 0));
            reply.addProperty("winprizeDesc", Json.s(d, "desc", ""));
            reply.addProperty("winUrl", Json.s(d, "winUrl", ""));
        }
        return Json.okFields(reply);
    }

    /**
     * Claims the spin: uses a free play, or else the game's points; files a prize (type 1) among
     * the member's wins. A draw is claimed once.
     */
    private String checkWiner(Request q) {
        JsonObject member = member(q.memberId());
        JsonObject g = game(q.intv("gameId", 0));
        if (member == null) {
            return Json.fail(10000, "Please log in");
        }
        if (g == null) {
            return Json.fail(0, "The game is over");
        }
        synchronized (store) {
            JsonObject d = store.byId("gameDraws", q.intv("winId", 0));
            if (d == null || Json.i(d, "memberId", 0) != Json.i(member, "id", 0) || d.get("claimed").getAsBoolean()) {
                return Json.fail(0, "This spin has already been used");
            }
            JsonObject p = play(member, g);
            int credit = Json.i(p, "freeCredit", 0);
            if (credit > 0) {
                p.addProperty("freeCredit", credit - 1);
            } else {
                int cost = Json.i(g, "usePoints", 0);
                int rule = Json.i(g, "ruleType", 1);
                if ((rule != 2 && rule != 4) || cost <= 0) {
                    return Json.fail(0, "You have no plays left");
                }
                JsonObject w = wallet(member, g);
                if (Json.d(w, "points", 0) < cost) {
                    return Json.fail(0, "You do not have enough points");
                }
                w.addProperty("points", Json.d(w, "points", 0) - cost);
            }
            p.addProperty("freeCount", Json.i(p, "freeCount", 0) + 1);
            p.addProperty("lastPlay", System.currentTimeMillis());
            d.addProperty("claimed", true);
            if (Json.i(d, "type", 0) != 0) {
                fileWin(Json.i(member, "id", 0), Json.i(g, "brandId", 0), Json.i(g, "id", 0),
                        Json.s(d, "desc", ""), Json.s(d, "winUrl", ""), Json.i(g, "prizeDays", 30));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("win", Json.i(d, "win", 1));
            reply.addProperty("winId", Json.i(d, "id", 0));
            reply.addProperty("type", Json.i(d, "type", 0));
            reply.addProperty("winprizeDesc", Json.s(d, "desc", ""));
            reply.addProperty("winUrl", Json.s(d, "winUrl", ""));
            reply.add("game", gameBean(g));
            reply.add("member", memberBean(member, p, g));
            return Json.okFields(reply);
        }
    }

    /** PlayGame: how long (ms) until the next free play of a countdown game; 0 when one is there. */
    private String checkTimer(Request q) {
        JsonObject member = member(q.memberId());
        JsonObject g = game(q.intv("gameId", 0));
        if (member == null || g == null) {
            return Json.fail(0, member == null ? "Please log in" : "The game is over");
        }
        synchronized (store) {
            JsonObject p = play(member, g);
            long wait = waitMillis(p, g);
            JsonObject reply = new JsonObject();
            reply.addProperty("time", wait);
            reply.addProperty("desc", wait > 0 ? "until your next free play" : "");
            return Json.okFields(reply);
        }
    }

    private JsonArray wins(Request q) {
        int memberId = q.memberId();
        int brandId = q.intv("brandId", 0);
        int gameId = q.intv("gameId", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            List<JsonObject> all = store.where("gameWins", "memberId", memberId);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i);
                if ((brandId == 0 || Json.i(w, "brandId", 0) == brandId) && (gameId == 0 || Json.i(w, "gameId", 0) == gameId)) {
                    rows.add(w.deepCopy());
                }
            }
        }
        return rows;
    }

    /** WinningRecord: the member's prizes, newest first, of a brand (and game) when given. */
    private String winningRecord(Request q) {
        if (member(q.memberId()) == null) {
            return Json.fail(10000, "Please log in");
        }
        return Json.page(wins(q), q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /** CommonResult2: how many prizes the member has won at the brand. */
    private String winningRecordCount(Request q) {
        JsonObject reply = new JsonObject();
        reply.addProperty("totalCount", wins(q).size());
        return Json.okFields(reply);
    }

    // ---- scratch cards ----

    private JsonObject head(int id) {
        return id == 0 ? null : store.byId("scratchHeads", id);
    }

    /** Plays the member has made on the card today. */
    private int playedToday(int memberId, int headId) {
        int n = 0;
        for (JsonObject d : store.where("scratchDraws", "memberId", memberId)) {
            if (Json.i(d, "headId", 0) == headId && d.get("claimed").getAsBoolean() && today().equals(Json.s(d, "day", ""))) {
                n++;
            }
        }
        return n;
    }

    /** Scratch: the brand's cards, page by page. */
    private String scratchHeads(Request q) {
        int brandId = q.intv("brandId", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("scratchHeads")) {
                JsonObject h = e.getAsJsonObject();
                if (brandId == 0 || Json.i(h, "brandId", 0) == brandId) {
                    rows.add(h.deepCopy());
                }
            }
        }
        return Json.page(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }

    /**
     * ScratchDetail: the member's card of this head (the pending one, or a new draw while plays
     * are left today); playTime is the plays left today, 0 with no card.
     */
    private String scratchOff(Request q) {
        JsonObject member = member(q.memberId());
        JsonObject h = head(q.intv("headId", 0));
        if (member == null) {
            return Json.fail(10000, "Please log in");
        }
        if (h == null) {
            return Json.fail(0, "This scratch card has ended");
        }
        int memberId = Json.i(member, "id", 0);
        int headId = Json.i(h, "id", 0);
        synchronized (store) {
            int left = Math.max(0, Json.i(h, "times", 1) - playedToday(memberId, headId));
            JsonObject reply = new JsonObject();
            reply.addProperty("playTime", String.valueOf(left));
            if (left == 0) {
                JsonObject none = new JsonObject();
                none.addProperty("headId", headId);
                none.addProperty("prizeName", "");
                reply.add("data", none);
                reply.addProperty("winId", 0);
                reply.addProperty("couponId", 0);
                return Json.okFields(reply);
            }
            JsonObject draw = null;
            for (JsonObject d : store.where("scratchDraws", "memberId", memberId)) {
                if (Json.i(d, "headId", 0) == headId && !d.get("claimed").getAsBoolean()) {
                    draw = d;
                }
            }
            if (draw == null) {
                List<JsonObject> prizes = store.where("scratchPrizes", "headId", headId);
                JsonArray arr = new JsonArray();
                for (JsonObject p : prizes) {
                    JsonObject w = p.deepCopy();
                    w.addProperty("weight", Json.i(p, "prizeRate", 1));
                    arr.add(w);
                }
                JsonObject prize = arr.size() == 0 ? null : prizes.get(drawSegment(arr) - 1);
                draw = new JsonObject();
                draw.addProperty("memberId", memberId);
                draw.addProperty("headId", headId);
                draw.addProperty("prizeId", prize == null ? 0 : Json.i(prize, "id", 0));
                draw.addProperty("couponId", prize == null ? 0 : Json.i(prize, "couponId", 0));
                draw.addProperty("prizeName", prize == null ? "" : Json.s(prize, "prizeName", ""));
                draw.addProperty("claimed", false);
                store.insert("scratchDraws", draw);
            }
            JsonObject prize = store.byId("scratchPrizes", Json.i(draw, "prizeId", 0));
            JsonObject data = prize == null ? new JsonObject() : prize.deepCopy();
            data.addProperty("headId", headId);
            data.addProperty("prizeName", Json.s(draw, "prizeName", ""));
            reply.add("data", data);
            reply.addProperty("winId", Json.i(draw, "id", 0));
            reply.addProperty("couponId", Json.i(draw, "couponId", 0));
            return Json.okFields(reply);
        }
    }

    /** BaseRespose: the card has been scratched; the play is used and a prize filed among the wins. */
    private String scratchCheckWiner(Request q) {
        JsonObject member = member(q.memberId());
        if (member == null) {
            return Json.fail(10000, "Please log in");
        }
        synchronized (store) {
            JsonObject d = store.byId("scratchDraws", q.intv("winId", 0));
            if (d == null || Json.i(d, "memberId", 0) != Json.i(member, "id", 0) || d.get("claimed").getAsBoolean()) {
                return Json.fail(0, "This card has already been scratched");
            }
            JsonObject h = head(Json.i(d, "headId", 0));
            if (h == null) {
                return Json.fail(0, "This scratch card has ended");
            }
            if (playedToday(Json.i(member, "id", 0), Json.i(h, "id", 0)) >= Json.i(h, "times", 1)) {
                return Json.fail(0, "No chances left today");
            }
            d.addProperty("claimed", true);
            d.addProperty("day", today());
            if (Json.i(d, "couponId", 0) > 0) {
                fileWin(Json.i(member, "id", 0), Json.i(h, "brandId", 0), Json.i(h, "id", 0), Json.s(d, "prizeName", ""),
                        Json.s(h, "logoUrl", ""), Json.i(h, "days", 30));
            }
            return Json.ok(null);
        }
    }

    /** ScratchRecord: the member's scratched cards of a head that won. */
    private String scratchRecord(Request q) {
        int headId = q.intv("headId", 0);
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject d : store.where("scratchDraws", "memberId", q.memberId())) {
                if ((headId == 0 || Json.i(d, "headId", 0) == headId) && d.get("claimed").getAsBoolean() && Json.i(d, "couponId", 0) > 0) {
                    rows.add(d.deepCopy());
                }
            }
        }
        return Json.page(rows, q.intv("pageIndex", 1), q.intv("pageSize", 20));
    }
}

// Stand-in backend: log-in, registration, verification codes and passwords (mvp/login services, UserAPI).
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Members log in with phone + password or phone + SMS code, register with an SMS code, and reset
 * or change the password. SMS codes: each send stores a code for the phone (the seed's fixedCode,
 * "123456", like a test SMS gateway; logged to stderr); a code is good for validSeconds and is
 * used up by the call that consumes it. Passwords may arrive plain or DES-encrypted as UserAPI
 * sends them. Seed: seed/login.json; the members themselves are in seed/start.json.
 */
public class LoginRoutes {
    private final Store store;

    public LoginRoutes(Store store) {
        this.store = store;
        store.load("login");
    }

    public void register(Router r) {
        // ricepon-member / ricepon-system (LoginService, RegisterService)
        r.member("public/login", this::login);
        r.member("public/sms/login", this::smsLogin);
        r.member("public/register", this::registerMember);
        r.member("public/set/password", this::forgetPassword);
        r.member("memberInfo/update/password", this::updatePassword);
        r.member("public/external/login", this::thirdLogin);
        r.member("member/check/phone", this::checkPhone);
        r.member("member/set/phone", this::bindPhone);
        r.member("member/update/phone", this::updatePhone);
        r.system("public/sms/send", q -> sendSms(q, true));
        // member-web (RegisterService's older calls, UserAPI)
        r.web("system/sendSms", q -> sendSms(q, false));
        r.web("system/sendSms1", q -> sendSms(q, false));
        r.web("system/loginOth", this::loginOth);
        r.web("system/registerOth", this::registerOth);
        r.web("system/forgetPassword", this::checkForgetCode);
        r.web("system/setPassword", this::setPassword);
        r.web("system/loginFromOther", this::loginFromOther);
        r.web("code/checkCallCodePhone", this::checkCallCodePhone);
        r.web("code/findCallCode", this::findCallCode);
        r.web("member/updateMemberInfo", this::updateMemberInfo);
    }

    /** Updates the member's name, email, birthday and sex from "data" (a JSON text); empty values are kept. */
    private String updateMemberInfo(Request q) {
        JsonObject m = store.byId("members", q.memberId());
        if (m == null) {
            return Json.fail(10000, "Please log in");
        }
        JsonObject d;
        try {
            com.google.gson.JsonElement e = q.params().get("data");
            d = e.isJsonObject() ? e.getAsJsonObject() : com.google.gson.JsonParser.parseString(e.getAsString()).getAsJsonObject();
        } catch (RuntimeException ex) {
            return Json.fail(0, "data missing");
        }
        String email = Json.s(d, "email", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Json.fail(0, "The email address is not valid");
        }
        synchronized (store) {
            for (String k : new String[]{"memberName", "email", "birthday"}) {
                String v = Json.s(d, k, "");
                if (!v.isEmpty()) {
                    m.addProperty(k, v);
                }
            }
            String sex = Json.s(d, "sex", "");
            if (!sex.isEmpty()) {
                m.addProperty("sex", (int) Double.parseDouble(sex));
            }
        }
        return Json.ok(memberInfo(m));
    }

    // ---- members and codes ----

    /** The member with that phone (and country, when one is given), or null. */
    JsonObject memberByPhone(String phone, String countryId) {
        if (phone == null) {
            return null;
        }
        synchronized (store) {
            for (JsonObject m : store.where("members", "phone", phone.trim())) {
                if (countryId == null || countryId.isEmpty() || "null".equals(countryId)
                        || Json.s(m, "countryId", "").equals(countryId.trim())
                        || String.valueOf(Json.i(m, "countryId", 0)).equals(countryId.trim())) {
                    return m;
                }
            }
        }
        return null;
    }

    /** True when the password as sent (plain, DES-encrypted, or MD5 of it) matches the member's. */
    static boolean passwordMatches(JsonObject member, String sent) {
        if (sent == null) {
            return false;
        }
        String stored = Json.s(member, "password", null);
        if (stored == null) {
            return false;
        }
        return stored.equals(sent) || stored.equals(Crypto.plainPassword(sent))
                || Crypto.md5(stored).equalsIgnoreCase(sent);
    }

    private static String plain(String sent) {
        return Crypto.plainPassword(sent);
    }

    private String sendSms(Request q, boolean statusStyle) {
        String phone = q.str("phone");
        if (phone == null || phone.trim().isEmpty()) {
            return statusStyle ? Json.statusFail("SMS.0001", "Phone number required") : Json.fail(0, "Phone number required");
        }
        JsonObject cfg = store.obj("smsConfig");
        String code = Json.s(cfg, "fixedCode", null);
        if (code == null || code.isEmpty()) {
            code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone.trim());
        sms.addProperty("countryId", q.str("countryId"));
        sms.addProperty("type", q.str("type"));
        sms.addProperty("code", code);
        sms.addProperty("time", System.currentTimeMillis());
        synchronized (store) {
            for (JsonObject old : store.where("smsCodes", "phone", phone.trim())) {
                store.remove("smsCodes", old);
            }
            store.insert("smsCodes", sms);
        }
        System.err.println("stubserver: SMS code for " + phone.trim() + ": " + code);
        return statusStyle ? Json.status(null) : Json.ok(null);
    }

    /** True when code is the phone's current unexpired code; consume removes it. */
    boolean checkCode(String phone, String code, boolean consume) {
        if (phone == null || code == null) {
            return false;
        }
        long valid = Json.i(store.obj("smsConfig"), "validSeconds", 600) * 1000L;
        synchronized (store) {
            for (JsonObject s : store.where("smsCodes", "phone", phone.trim())) {
                boolean fresh = System.currentTimeMillis() - s.get("time").getAsLong() <= valid;
                if (fresh && Json.s(s, "code", "").equals(code.trim())) {
                    if (consume) {
                        store.remove("smsCodes", s);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Gives the member a new login token; returns the MemberInfoBean shape: token + memberInfo. */
    JsonObject session(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (store) {
            m.addProperty("token", token);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.add("memberInfo", memberInfo(m));
        return bean;
    }

    /** A member as the app reads it (no password). */
    static JsonObject memberInfo(JsonObject m) {
        JsonObject info = m.deepCopy();
        info.remove("password");
        info.remove("token");
        info.addProperty("memberId", Json.i(m, "id", 0));
        return info;
    }

    private JsonObject newMember(Request q, String phone, String password) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Math.max(store.nextId("members"), 1001));
        m.addProperty("phone", phone.trim());
        String country = q.str("countryId");
        m.addProperty("countryId", country == null || country.isEmpty() || "null".equals(country) ? 1 : (int) Double.parseDouble(country));
        JsonObject c = store.byId("countries", Json.i(m, "countryId", 1));
        m.addProperty("areaCode", c == null ? 852 : Json.i(c, "code", 852));
        m.addProperty("password", password);
        m.addProperty("memberName", q.str("memberName") == null ? "" : q.str("memberName"));
        m.addProperty("email", q.str("email") == null ? "" : q.str("email"));
        m.addProperty("sex", q.intv("sex", 0));
        m.addProperty("birthday", q.str("birthday") == null ? "" : q.str("birthday"));
        m.addProperty("headImg", "");
        m.addProperty("points", 0.0);
        m.addProperty("status", 1);
        return store.insert("members", m);
    }

    // ---- ricepon-member ----

    private String login(Request q) {
        JsonObject m = memberByPhone(q.str("phone"), q.str("countryId"));
        if (m == null) {
            return Json.statusFail("LOGIN.0007", "This phone number is not registered");
        }
        if (!passwordMatches(m, q.str("password"))) {
            return Json.statusFail("LOGIN.0002", "Wrong phone number or password");
        }
        return Json.status(session(m));
    }

    private String smsLogin(Request q) {
        String phone = q.str("phone");
        if (!checkCode(phone, q.str("code"), false)) {
            return Json.statusFail("LOGIN.0005", "Wrong or expired verification code");
        }
        JsonObject m = memberByPhone(phone, q.str("countryId"));
        if (m == null) {
            // the code stays valid for the registration that follows
            return Json.statusFail("LOGIN.0007", "This phone number is not registered");
        }
        checkCode(phone, q.str("code"), true);
        return Json.status(session(m));
    }

    private String registerMember(Request q) {
        String phone = q.str("phone");
        String password = plain(q.str("password"));
        if (phone == null || phone.trim().isEmpty() || password == null || password.length() < 6) {
            return Json.statusFail("REGISTER.0001", "Phone number and a password of at least 6 characters are required");
        }
        if (memberByPhone(phone, q.str("countryId")) != null) {
            return Json.statusFail("REGISTER.0002", "This phone number is already registered");
        }
        if (!checkCode(phone, q.str("code"), true)) {
            return Json.statusFail("LOGIN.0005", "Wrong or expired verification code");
        }
        JsonObject m;
        synchronized (store) {
            m = newMember(q, phone, password);
        }
        return Json.status(session(m));
    }

    private String forgetPassword(Request q) {
        String phone = q.str("phone");
        JsonObject m = memberByPhone(phone, q.str("countryId"));
        if (m == null) {
            return Json.statusFail("LOGIN.0007", "This phone number is not registered");
        }
        String password = plain(q.str("password"));
        if (password == null || password.length() < 6) {
            return Json.statusFail("PASSWORD.0001", "The password needs at least 6 characters");
        }
        if (!checkCode(phone, q.str("code"), true)) {
            return Json.statusFail("LOGIN.0005", "Wrong or expired verification code");
        }
        synchronized (store) {
            m.addProperty("password", password);
            m.remove("token");
        }
        return Json.status(null);
    }

    private String updatePassword(Request q) {
        JsonObject m = store.byId("members", q.intv("id", q.memberId()));
        if (m == null) {
            return Json.statusFail("MEMBER.0001", "No such member");
        }
        if (!passwordMatches(m, q.str("password"))) {
            return Json.statusFail("PASSWORD.0002", "The old password is wrong");
        }
        String np = plain(q.str("newPassword"));
        if (np == null || np.length() < 6) {
            return Json.statusFail("PASSWORD.0001", "The password needs at least 6 characters");
        }
        synchronized (store) {
            m.addProperty("password", np);
        }
        return Json.status(null);
    }

    /** Facebook / WeChat log-in: success with memberInfo for a bound account, without it otherwise. */
    private String thirdLogin(Request q) {
        JsonObject bound = thirdAccount(q.str("openId"), q.intv("type", 0));
        if (bound == null) {
            JsonObject none = new JsonObject();
            none.add("memberInfo", null);
            none.add("token", null);
            return Json.status(none);
        }
        JsonObject m = store.byId("members", Json.i(bound, "memberId", 0));
        return m == null ? Json.statusFail("MEMBER.0001", "No such member") : Json.status(session(m));
    }

    private JsonObject thirdAccount(String openId, int type) {
        if (openId == null) {
            return null;
        }
        synchronized (store) {
            for (JsonObject t : store.where("thirdAccounts", "openId", openId)) {
                if (Json.i(t, "type", 0) == type) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether a phone is free for binding: success when no member has it. */
    private String checkPhone(Request q) {
        if (memberByPhone(q.str("phone"), q.str("countryId")) != null) {
            return Json.statusFail("MEMBER.0002", "This phone number is already registered");
        }
        return Json.status(null);
    }

    /** Binds a third-party account to a phone: the member with that phone, or a new one. */
    private String bindPhone(Request q) {
        String phone = q.str("phone");
        if (!checkCode(phone, q.str("code"), true)) {
            return Json.statusFail("LOGIN.0005", "Wrong or expired verification code");
        }
        JsonObject m = memberByPhone(phone, q.str("countryId"));
        synchronized (store) {
            if (m == null) {
                String pw = plain(q.str("password"));
                m = newMember(q, phone, pw == null ? "" : pw);
            }
            if (q.str("openId") != null && thirdAccount(q.str("openId"), q.intv("type", 0)) == null) {
                JsonObject t = new JsonObject();
                t.addProperty("openId", q.str("openId"));
                t.addProperty("type", q.intv("type", 0));
                t.addProperty("memberId", Json.i(m, "id", 0));
                store.insert("thirdAccounts", t);
            }
        }
        return Json.status(session(m));
    }

    /** Changes the member's phone after checking the code sent to the new phone and the password. */
    private String updatePhone(Request q) {
        JsonObject m = store.byId("members", q.intv("id", q.memberId()));
        if (m == null) {
            return Json.statusFail("MEMBER.0001", "No such member");
        }
        String phone = q.str("phone");
        if (memberByPhone(phone, q.str("countryId")) != null) {
            return Json.statusFail("MEMBER.0002", "This phone number is already registered");
        }
        if (q.str("password") != null && !passwordMatches(m, q.str("password"))) {
            return Json.statusFail("PASSWORD.0002", "Wrong password");
        }
        if (!checkCode(phone, q.str("code"), true)) {
            return Json.statusFail("LOGIN.0005", "Wrong or expired verification code");
        }
        synchronized (store) {
            m.addProperty("phone", phone.trim());
            if (q.str("countryId") != null) {
                m.addProperty("countryId", q.intv("countryId", 1));
            }
        }
        return Json.status(null);
    }

    // ---- member-web (UserAPI) ----

    /** The older log-in reply: data holds the member's fields and dense_token. */
    private JsonObject oldSession(JsonObject m) {
        JsonObject s = session(m);
        JsonObject d = s.getAsJsonObject("memberInfo");
        d.addProperty("dense_token", s.get("token").getAsString());
        d.addProperty("brandId", 0);
        d.addProperty("joindBrand", 0);
        return d;
    }

    private String loginOth(Request q) {
        JsonObject m = memberByPhone(q.str("phone"), q.str("countryId"));
        if (m == null || !passwordMatches(m, q.str("password"))) {
            return Json.fail(0, "Wrong phone number or password");
        }
        return Json.ok(oldSession(m));
    }

    private String registerOth(Request q) {
        String phone = q.str("phone");
        String password = plain(q.str("password"));
        if (phone == null || password == null || password.length() < 6) {
            return Json.fail(0, "Phone number and a password of at least 6 characters are required");
        }
        if (memberByPhone(phone, null) != null) {
            return Json.fail(-2, "This phone number is already registered");
        }
        if (!checkCode(phone, q.str("authCode"), true)) {
            return Json.fail(-1, "Wrong or expired verification code");
        }
        JsonObject m;
        synchronized (store) {
            m = newMember(q, phone, password);
        }
        return Json.ok(oldSession(m));
    }

    /** Checks the code of a password reset (kept for the setPassword call that follows). */
    private String checkForgetCode(Request q) {
        if (memberByPhone(q.str("phone"), null) == null) {
            return Json.fail(0, "This phone number is not registered");
        }
        if (!checkCode(q.str("phone"), q.str("authCode"), false)) {
            return Json.fail(-1, "Wrong or expired verification code");
        }
        synchronized (store) {
            for (JsonObject s : store.where("smsCodes", "phone", q.str("phone").trim())) {
                s.addProperty("verified", true);
            }
        }
        return Json.ok(null);
    }

    /** With oldpwd: a change checked by the old password; without: a reset after system/forgetPassword checked the code. */
    private String setPassword(Request q) {
        JsonObject m = memberByPhone(q.str("phone"), null);
        if (m == null) {
            return Json.fail(0, "This phone number is not registered");
        }
        if (q.str("oldpwd") != null) {
            if (!passwordMatches(m, q.str("oldpwd"))) {
                return Json.fail(-1, "The old password is wrong");
            }
        } else if (store.where("smsCodes", "phone", Json.s(m, "phone", "")).stream()
                .noneMatch(s -> s.has("verified"))) {
            return Json.fail(-1, "Verify the phone number first");
        }
        String password = plain(q.str("password"));
        if (password == null || password.length() < 6) {
            return Json.fail(0, "The password needs at least 6 characters");
        }
        synchronized (store) {
            m.addProperty("password", password);
            for (JsonObject s : store.where("smsCodes", "phone", Json.s(m, "phone", ""))) {
                store.remove("smsCodes", s);
            }
        }
        return Json.ok(null);
    }

    /** LoginService.otherLogin: the MemberInfoBean itself, with code, for a bound account. */
    private String loginFromOther(Request q) {
        JsonObject bound = thirdAccount(q.str("openId"), q.intv("type", 0));
        JsonObject m = bound == null ? null : store.byId("members", Json.i(bound, "memberId", 0));
        if (m == null) {
            return Json.fail(-1, "This account is not bound to a member");
        }
        JsonObject s = session(m);
        s.add("data", s.get("memberInfo").deepCopy());
        return Json.okFields(s);
    }

    // ---- signing in by a call (code/...) ----

    /** A phone that can sign in by calling: 8 or 11 digits. */
    private String checkCallCodePhone(Request q) {
        String phone = q.str("phone");
        if (phone == null || !phone.trim().matches("\\d{8}|\\d{11}")) {
            return Json.fail(0, "Please enter a valid phone number");
        }
        return Json.ok(null);
    }

    /** The number the phone dials to sign in; the request is kept for the phone. */
    private String findCallCode(Request q) {
        String phone = q.str("phone");
        if (phone == null || phone.trim().isEmpty()) {
            return Json.fail(0, "Phone number required");
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone.trim());
        data.addProperty("callPhone", Json.s(store.obj("callCodeConfig"), "callPhone", ""));
        synchronized (store) {
            for (JsonObject old : store.where("callCodes", "phone", phone.trim())) {
                store.remove("callCodes", old);
            }
            JsonObject c = data.deepCopy();
            c.addProperty("time", System.currentTimeMillis());
            store.insert("callCodes", c);
        }
        return Json.ok(data);
    }
}

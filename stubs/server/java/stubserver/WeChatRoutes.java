// Stand-in for WeChat's web API (sns/oauth2/access_token, sns/userinfo): a plain sign-in stand-in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * WeChat sign-in as its web API answers the app: the code that the WeChat app hands back for a
 * user (their `code` in seed/wechat.json) is exchanged once for an access token of that user's
 * openid, and the token with that openid gives the user's info. Errors come as WeChat's
 * {"errcode":..,"errmsg":..}. Which member a WeChat user is stays with the backend
 * (thirdAccounts, type 1; seed/wechat.json binds one to member 1002).
 */
public class WeChatRoutes {
    private final Store store;

    public WeChatRoutes(Store store) {
        this.store = store;
        store.load("wechat");
    }

    public void register(Router r) {
        r.add("/sns/oauth2/access_token", this::accessToken);
        r.add("/sns/userinfo", this::userInfo);
    }

    private static String error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return Json.GSON.toJson(o);
    }

    /** A user's code, unused, gives a new access token of their openid; the code is then used up. */
    private String accessToken(Request q) {
        String code = q.str("code");
        synchronized (store) {
            JsonObject user = code == null ? null : store.find("wechatUsers", "code", code);
            if (user == null || !store.where("wechatTokens", "code", code).isEmpty()) {
                return error(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("openid", Json.s(user, "openid", ""));
            token.addProperty("code", code);
            store.insert("wechatTokens", token);
            JsonObject o = Json.pick(token, "access_token", "openid");
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", UUID.randomUUID().toString());
            o.addProperty("scope", "snsapi_userinfo");
            return Json.GSON.toJson(o);
        }
    }

    /** The user's info, for a token given to that openid. */
    private String userInfo(Request q) {
        String openId = q.str("openid");
        synchronized (store) {
            JsonObject token = store.find("wechatTokens", "access_token", q.str("access_token"));
            if (token == null || !Json.s(token, "openid", "").equals(openId)) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject o = Json.pick(store.find("wechatUsers", "openid", openId), "openid", "nickname", "sex", "headimgurl");
            o.add("privilege", new JsonArray());
            return Json.GSON.toJson(o);
        }
    }
}

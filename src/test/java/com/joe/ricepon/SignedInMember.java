package com.joe.ricepon;

import com.jess.arms.utils.SPUtils;
import com.mitador.ricepon.app.utils.LoginDataUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Test helper of the takeaway and member card tests: a seed member stored as the login does. */
public final class SignedInMember {
    private SignedInMember() {
    }

    /** Stores the member of seed/start.json as LoginDataUtil stores a login response. */
    public static void store(int memberId, String phone, String name) {
        try {
            JSONObject member = new JSONObject();
            member.put("memberId", memberId);
            member.put("phone", phone);
            member.put("memberName", name);
            member.put("brandId", 1);
            LoginDataUtil.saveUserData(RuntimeEnvironment.getApplication(), member);
            SPUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    public static void chan() {
        store(1001, "91234567", "Chan Tai Man");
    }

    public static void wong() {
        store(1002, "62345678", "Wong Siu Ling");
    }
}

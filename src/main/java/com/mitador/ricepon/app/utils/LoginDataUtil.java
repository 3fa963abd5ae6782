/*
 * Stores the logged-in member's profile in SPUtils preferences and removes it again. Data can be
 * saved from a raw JSON object or from a MemberInfoBean. Only the bean path sets "islogin" and
 * logs through LoganManager. clearUserData removes the profile keys and token.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.SPUtils;

import org.json.JSONObject;

public class LoginDataUtil {


    /*
     * @Description 清除用戶信息
     */
    public static void clearUserData(Context context) {
        // Only these eight keys are removed. "brandId", "joindBrand" and "islogin" keep their
        // stored values.
        SPUtils.remove(context, "phone");
        SPUtils.remove(context, "memberId");
        SPUtils.remove(context, "birthday");
        SPUtils.remove(context, "email");
        SPUtils.remove(context, "memberName");
        SPUtils.remove(context, "sex");
        SPUtils.remove(context, "headImg");
        SPUtils.remove(context, "dense_token");
    }

    /**
     * optInt stores 0 when "memberId", "brandId" or "joindBrand" is missing. Each profile string
     * is normalised before it is stored.
     */
    public static void saveUserData(Context context, JSONObject object) {
        SPUtils.put(context, "memberId", object.optInt("memberId"));
        String phone = object.optString("phone");
        // optString returns "" for a missing key and the text "null" for a JSON null. Both are
        // stored as "", so {"phone":null} saves phone as "".
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            phone = "";
        }
        SPUtils.put(context, "phone", phone);
        String birthday = object.optString("birthday");
        if (TextUtils.isEmpty(birthday) || birthday.equals("null")) {
            birthday = "";
        }
        SPUtils.put(context, "birthday", birthday);
        String email = object.optString("email");
        if (TextUtils.isEmpty(email) || email.equals("null")) {
            email = "";
        }
        SPUtils.put(context, "email", email);
        String memberName = object.optString("memberName");
        if (TextUtils.isEmpty(memberName) || memberName.equals("null")) {
            memberName = "";
        }
        SPUtils.put(context, "memberName", memberName);
        String sex = object.optString("sex");
        if (TextUtils.isEmpty(sex) || sex.equals("null")) {
            sex = "";
        }
        SPUtils.put(context, "sex", sex);
        String image = object.optString("headImg");
        if (TextUtils.isEmpty(image) || image.equals("null")) {
            image = "";
        }
        SPUtils.put(context, "headImg", image);
        SPUtils.put(context, "brandId", object.optInt("brandId"));
        SPUtils.put(context, "joindBrand", object.optInt("joindBrand"));
        // dense_token is stored exactly as optString returns it, without the "null"-to-empty
        // mapping used for the fields above.
        SPUtils.put(context, "dense_token", object.optString("dense_token"));
    }

    /**
     * @description : 保存用戶信息
     */

    public static void saveUserData(Context context, MemberInfoBean bean) {
        // A null bean writes nothing, so any earlier stored profile stays in place.
        if (bean == null) {
            return;
        }
        MemberInfoBean.MemberInfo memberInfo = bean.getMemberInfo();

        String phone = memberInfo.getPhone();
        // The phone is written first because the memberId decision below reads it back from
        // preferences.
        SPUtils.put(context, "phone", TextUtil.isEmptyOrNullOrUndefined(phone) ? "" : phone);

        String tempPhone = (String) SPUtils.get(context, "phone", "");
        int memberId = 0;
        // getId is used when it is non-zero. Otherwise the id falls back to getMemberId.
        if (memberInfo.getId()!=0) {
            memberId = memberInfo.getId();
        } else {
            memberId = memberInfo.getMemberId();
        }
        // With no usable stored phone, memberId is written only when TextUtil.isEmptyReturnInt
        // returns non-zero for it, so an earlier stored id can survive. With a phone, memberId is
        // always written, even when it is 0.
        if(TextUtil.isEmptyOrNullOrUndefined(tempPhone)){
            if(TextUtil.isEmptyReturnInt(memberId) != 0){
                SPUtils.put(context, "memberId", memberId);
            }
        } else{
            SPUtils.put(context, "memberId", memberId);
        }

        String birthday = memberInfo.getBirthday();
        SPUtils.put(context, "birthday", TextUtil.isEmptyOrNullOrUndefined(birthday) ? "" : birthday);

        String email = memberInfo.getEmail();
        SPUtils.put(context, "email", TextUtil.isEmptyOrNullOrUndefined(email) ? "" : email);

        String memberName = memberInfo.getMemberName();
        SPUtils.put(context, "memberName", TextUtil.isEmptyOrNullOrUndefined(memberName) ? "" : memberName);

        // Appending "" turns the sex value into text, so the same empty check as the other fields
        // can run on it.
        String sex = memberInfo.getSex() + "";
        SPUtils.put(context, "sex", TextUtil.isEmptyOrNullOrUndefined(sex) ? "" : sex);

        String image = memberInfo.getHeadImg();
        SPUtils.put(context, "headImg", TextUtil.isEmptyOrNullOrUndefined(image) ? "" : image);

        String token = bean.getToken();
        SPUtils.put(context, "dense_token", TextUtil.isEmptyOrNullOrUndefined(token) ? "" : token);
        // Only this overload sets "islogin" to true, and clearUserData does not remove it.
        SPUtils.put(context, "islogin", true);

        // Records through LoganManager.wb_login that the profile was saved.
        LoganManager.wb_login("LoginDataUtil", "保存用戶信息");
    }
}

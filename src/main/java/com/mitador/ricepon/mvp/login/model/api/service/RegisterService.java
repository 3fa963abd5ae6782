package com.mitador.ricepon.mvp.login.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.my.model.bean.RegisterCallCode;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RegisterService {
    /**
     * 校验号码
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link BaseRespose2}
     */
    @POST("code/checkCallCodePhone#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> checkCallCodePhone(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);

    /**
     * 查询呼叫码
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link RegisterCallCode}
     */
    @POST("code/findCallCode#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<RegisterCallCode> findCallCode(@Field("args") String args,
                                              @Field("time") String time,
                                              @Field("sign") String sign);

    /**
     * 查询验证码
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link VerifyCode}
     */
    @kotlin.Deprecated(message = "please use getCaptchaThirdLogin method")
    @POST("system/sendSms#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<VerifyCode> getVerifyCode(@Field("args") String args,
                                         @Field("time") String time,
                                         @Field("sign") String sign);


    /**
     * 查询验证码
     *
     * @param phone      电话号码
     * @param type       验证类型
     * @param smsType    验证码接收方式
     * @param languageId 语言ID
     * @param countryId  国家ID
     * @return {@link VerifyCode}
     */
    @kotlin.Deprecated(message = "please use getCaptchaThirdLogin method")
    @POST("system/sendSms#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<VerifyCode> getVerifyCode(@Field("phone") String phone,
                                         @Field("type") String type,
                                         @Field("smsType") String smsType,
                                         @Field("languageId") String languageId,
                                         @Field("countryId") String countryId);

    /**
     * 查询第三方验证码
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link VerifyCode}
     */
    @POST("system/sendSms1#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<VerifyCode> getVerifyCodeForOther(@Field("args") String args,
                                                 @Field("time") String time,
                                                 @Field("sign") String sign);

    /**
     * 注册
     *
     * @param params 参数
     * @return {@link MemberInfoBean}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("public/register#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<MemberInfoBean>> register(@FieldMap Map<String, String> params);

    /**
     * 更新密码
     *
     * @param params 需要的参数
     * @return {@link Object}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("memberInfo/update/password#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<Object>> updatePassword(@FieldMap HashMap<String, Object> params);


    /**
     * 获取验证码(第三方登录)
     *
     * @param params 需要的参数
     * @return {@link Object}
     */
    @Headers("Domain-Name: ricepon_system_api")
    @POST("public/sms/send#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<Object>> getCaptchaThirdLogin(@FieldMap HashMap<String, Object> params);

    /**
     * 更新手机号
     *
     * @param params 需要的参数
     * @return {@link Object}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("member/update/phone#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<Object>> updatePhone(@FieldMap HashMap<String, Object> params);
}

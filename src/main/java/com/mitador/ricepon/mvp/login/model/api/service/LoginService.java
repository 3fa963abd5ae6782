package com.mitador.ricepon.mvp.login.model.api.service;

import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * 登录
     *
     * @param phone     手机号码
     * @param password  密码
     * @param countryId 国家ID
     * @return {@link MemberInfoBean}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("public/login#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<MemberInfoBean>> login(@Field("phone") String phone,
                                                 @Field("password") String password,
                                                 @Field("countryId") String countryId);

    /**
     * 其他方式登录
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link MemberInfoBean}
     */
    @POST("system/loginFromOther#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<MemberInfoBean> otherLogin(@Field("args") String args,
                                          @Field("time") String time,
                                          @Field("sign") String sign);

    /**
     * 用验证码登录
     *
     * @param phone     用户电话
     * @param code      验证码
     * @param countryId 国家ID
     * @return {@link MemberInfoBean}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("public/sms/login#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<MemberInfoBean>> loginByVerifyCode(@Field("phone") String phone,
                                                             @Field("code") String code,
                                                             @Field("countryId") String countryId);

    /**
     * 忘记密码
     *
     * @param params 参数
     * @return {@link Object}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("public/set/password#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<Object>> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     *
     * @param params 参数
     * @return {@link MemberInfoBean}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("public/external/login#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<MemberInfoBean>> thirdLogin(@FieldMap Map<String, String> params);

    /**
     * 检查用户条件是否允许第三方登录
     *
     * @param countryId 国家id
     * @param type      验证类型
     * @param phone     邮箱或者手机号码
     * @return {@link Object}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @GET("member/check/phone#baseurl_path_size=2")
    Observable<StatusBean<Object>> thirdCheckPhone(@Query("countryId") String countryId,
                                                   @Query("type") String type,
                                                   @Query("phone") String phone);

    /**
     * 第三方绑定手机号
     *
     * @param params 参数
     * @return {@link MemberInfoBean}
     */
    @Headers("Domain-Name: ricepon_member_api")
    @POST("member/set/phone#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<StatusBean<MemberInfoBean>> thirdBindPhone(@FieldMap Map<String, String> params);


}

/*
 * Declares Retrofit endpoints that post to ipad paths for login and that fetch country and
 * setting-section data, each returning an RxJava Observable the caller subscribes to. The two
 * login calls post a form of args, time and sign and get back a FlatvbedLoginResult directly,
 * while the two lookups send a Domain-Name header and wrap their lists in StatusBean.
 * getCountryList and getSettingSection use the same paths, header and return types as
 * PhoneAreaService.
 */
package com.mitador.ricepon.mvp.login.model.api.service;

import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.FlatvbedLoginResult;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FlatbedLoginService {
    /**
     * 登录
     *
     * @param args 密文参数
     * @param time 当前时间戳
     * @param sign 密文签名参数
     * @return {@link FlatvbedLoginResult}
     */
    @POST("ipad/Login#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<FlatvbedLoginResult> getFlatvbedConfig(@Field("args") String args,
                                                      @Field("time") String time,
                                                      @Field("sign") String sign);
    /**
     * Takes the same args, time and sign form fields as getFlatvbedConfig and parses the same
     * FlatvbedLoginResult shape. Only the posted path differs, and like that call it sends no
     * Domain-Name header.
     */
    @POST("ipad/waiterRiceponLogin#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<FlatvbedLoginResult> waiterRiceponLogin(@Field("args") String args,
                                                      @Field("time") String time,
                                                      @Field("sign") String sign);


    /**
     * 拉取国家列表
     *
     * @return {@link CountryBean}
     */
    @Headers("Domain-Name: ricepon_system_api")
    @GET("public/country/list#baseurl_path_size=2")
    Observable<StatusBean<List<CountryBean>>> getCountryList();

    /**
     * 拉取设置区域配置
     *
     * @param settingSection 设置区域编码
     * @return {@link APPConfigureInfo}
     */
    @Headers("Domain-Name: ricepon_system_api")
    @GET("public/memberSetting/settingSection/get#baseurl_path_size=2")
    Observable<StatusBean<List<APPConfigureInfo>>> getSettingSection(@Query("settingSection") String settingSection);

}

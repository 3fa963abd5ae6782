/*
 * Declares two Retrofit GET calls that send a Domain-Name header of ricepon_system_api. One
 * fetches the full country list, and the other fetches configuration entries for one setting
 * section, given as the settingSection query parameter. Both lists arrive inside a StatusBean
 * envelope.
 */
package com.mitador.ricepon.mvp.login.model.api.service;

import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PhoneAreaService {
    /**
     * 拉取所有国家列表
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

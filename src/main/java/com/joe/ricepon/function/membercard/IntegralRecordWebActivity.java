/*
 * Opens a brand's points records as a web page in a WebActivity subclass whose top bar is hidden.
 * enterActivity builds the page URL from the server address and brand id. It also builds a
 * JavaScript initParams call carrying the member id, language, theme color and brand id, then
 * starts this activity with both.
 */
package com.joe.ricepon.function.membercard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Web积分记录页
 */
public class IntegralRecordWebActivity extends WebActivity{

    private static final String INTEGRAL_RECORD_PATH_PREFIX = "activities/app/gatherPayRecord/";

    /**
     * 拼接Web积分记录URL
     */
    private static String buildIntegralRecordUrl(String brandId) {

        String serverAddress = SApplication.getServerAddress();
        // Adds a slash when missing so the path prefix is not glued onto the host; brand "25"
        // makes the URL end in "gatherPayRecord/25_1".
        if(!serverAddress.endsWith("/")){
            serverAddress = serverAddress +"/";
        }
        return serverAddress+INTEGRAL_RECORD_PATH_PREFIX + brandId+"_1";
    }

    /**
     * 进入Web积分记录页
     */
    public static void enterActivity(Context cxt, String brandId){
        // An empty or null brand id opens nothing.
        if (TextUtils.isEmpty(brandId)) {
            return;
        }

        // 拼接Web积分记录url
        String historyUrl = buildIntegralRecordUrl(brandId);

        // 拼接 js initParams 方法调用语句
        List jsListParams = Arrays.asList(
                String.valueOf((int) (Integer) SPUtils.get(cxt, "memberId", 0)),
                WebJavaScriptUtil.getH5Language(),
                WebJavaScriptUtil.getH5ThemeColor(),
                brandId,
                "0"
                );
        // memberId is read from shared preferences with 0 as the default, and it must be stored as
        // an Integer for the cast to succeed.
        String jsInitFunStr = WebJavaScriptUtil.getJsMethodStr("initParams",jsListParams);
        startWebActivity_url_js_no_time(cxt,IntegralRecordWebActivity.class,historyUrl,jsInitFunStr,"",true,0);
    }

    @Override
    public void initTopBar() {
        // Hides the toolbar when the base class has created one.
        if(toolbar!=null){
            toolbar.setVisibility(View.GONE);
        }
    }
}

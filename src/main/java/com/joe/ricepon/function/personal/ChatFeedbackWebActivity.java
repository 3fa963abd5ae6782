package com.joe.ricepon.function.personal;

import android.content.Context;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.WebUrlConstant;

import java.util.Arrays;

/**
 * 意见反馈 (the feedback chat page): the web page talks with the brand given, or with the
 * platform when the brand is empty.
 */
public class ChatFeedbackWebActivity extends WebActivity {

    public static void enterActivity(Context context, String brandId, String brandName, String brandLogoUrl) {
        int memberId = (int) SPUtils.get(context, "memberId", 0);
        String url = SApplication.getServerAddress() + WebUrlConstant.feedback;
        // The position of each value must match the argument order of the page's initParams.
        String[] functionParams = {String.valueOf(memberId),
                WebJavaScriptUtil.getH5Language(),
                WebJavaScriptUtil.getH5ThemeColor(),
                brandId == null ? "" : brandId,
                brandName == null ? "" : brandName,
                brandLogoUrl == null ? "" : brandLogoUrl};
        startWebActivity_url_js(context, ChatFeedbackWebActivity.class, url,
                WebJavaScriptUtil.getJsMethodStr("initParams", Arrays.asList(functionParams)),
                ArmsUtils.getString(context, R.string.suggestion), true, 0);
    }
}

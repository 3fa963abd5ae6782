/*
 * Opens the order-detail web page. enterActivity builds the page address from the server address,
 * plus a script call to initParams carrying the member id, order id, theme colour, language and
 * status-bar height, then starts this activity through WebActivity with the order-details title.
 * The screen hides its toolbar, draws under a transparent status bar and has no component to
 * inject.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ScreenUtils;

import java.util.Arrays;
import java.util.List;

public class SaleOrderDetailWebActivity extends WebActivity<BasePresenter> {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    public static void enterActivity(Context context, String orderId) {
        String url = SApplication.getServerAddress() + "embed/vouchers/orderDetail";
        // Values are passed by position, so their order is part of the call. The member id falls
        // back to 0 when none is stored. The last value is the status-bar height divided by screen
        // density, for example 72 px at density 3 gives 24.
        List<String> list = Arrays.asList(
                String.valueOf(SPUtils.get(context, "memberId", 0)),
                orderId,
                WebJavaScriptUtil.getH5ThemeColor(),
                WebJavaScriptUtil.getH5Language(),
                String.valueOf(ScreenUtils.getStatusHeight(SApplication.context) / ScreenUtils.getScreenDensity(SApplication.context)));
        String js = WebJavaScriptUtil.getJsMethodStr("initParams", list);
        WebActivity.startWebActivity_url_js(context, SaleOrderDetailWebActivity.class, url, js, ArmsUtils.getString(context, R.string.order_details), true, 0);
    }

    @Override
    public void initStatusBar(ImmersionBar statusBar) {
        if (statusBar != null)
            statusBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .keyboardEnable(true)
                    .transparentStatusBar()
                    .init();
    }

    @Override
    public void initTopBar() {
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
    }
}

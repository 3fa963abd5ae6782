/*
 * Hosts the favourites web page and carries out the actions the page asks for. enterActivity opens
 * the collection URL with an initParams call. The page then posts bus events whose serviceId
 * decides what to do: check the order limit, open a restaurant, reserve a seat, scan a restaurant
 * code or open a tickets screen. Back navigation finishes the activity on the collection list and
 * otherwise hands back handling to the page. A flag kept in SPUtils and cleared in onCreate makes
 * onResume reload the page once after a favourite has been cancelled.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.di.component.DaggerMyCollectionWebComponent;
import com.mitador.ricepon.di.module.MyCollectionWebModule;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
import com.mitador.ricepon.mvp.my.presenter.MyCollectionWebPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.nearby.TicketsDetails;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的收藏
 */
public class MyCollectionWebActivity extends WebActivity<MyCollectionWebPresenter> implements MyCollectionWebContract.View {

    /**
     * 处理H5收藏页传来的操作，按serviceId分发
     */
    @Subscriber(tag = "action_deal_collect_functions_event")
    private void actionDealCollectFunctionsEvent(HashMap<String, Object> dataMap) {
        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }
        // Each id is read from the map as a String and parsed. A missing key, or a value that
        // TextUtil treats as empty, null or undefined, becomes 0. A value that is not a decimal
        // integer string makes parseInt throw.
        int serviceId;
        int restaurantId;
        int allowReply;
        int openStatus;
        if (dataMap.containsKey("serviceId") && !TextUtil.isEmptyOrNullOrUndefined((String) dataMap.get("serviceId"))) {
            serviceId = Integer.parseInt((String) dataMap.get("serviceId"));
        } else {
            serviceId = 0;
        }
        //restaurantId：店家id
        if (dataMap.containsKey("restaurantId") && !TextUtil.isEmptyOrNullOrUndefined((String) dataMap.get("restaurantId"))) {
            restaurantId = Integer.parseInt((String) dataMap.get("restaurantId"));
        } else {
            restaurantId = 0;
        }
        if (dataMap.containsKey("allowreply") && !TextUtil.isEmptyOrNullOrUndefined((String) dataMap.get("allowreply"))) {
            allowReply = Integer.parseInt((String) dataMap.get("allowreply"));
        } else {
            allowReply = 0;
        }
        //openStatus：1-营业
        if (dataMap.containsKey("openStatus") && !TextUtil.isEmptyOrNullOrUndefined((String) dataMap.get("openStatus"))) {
            openStatus = Integer.parseInt((String) dataMap.get("openStatus"));
        } else {
            openStatus = 0;
        }
        // serviceId picks the action. 0, which is also the default when the key is absent, checks
        // the order limit for the restaurant. 3 or 4 opens the restaurant page with that service
        // id. 2 fetches the seat booking maximum, 5 scans the restaurant code for the stored
        // member, and 1 goes to ticket details. Any other value does nothing.
        if (serviceId == 0) {
            mPresenter.checkOrderLimit(String.valueOf(restaurantId));

        } else if (serviceId == 3 || serviceId == 4) {
            RestaurantActivity.startRestaurantActivityFromOther(this, serviceId, String.valueOf(restaurantId), "", allowReply, false);

        } else if (serviceId == 2) {
            /*预约座位*/
            mPresenter.getBookSeatMaxSize(restaurantId);

        } else if (serviceId == 5) {
            int memberId = (int) SPUtils.get(this, "memberId", 0);
            mPresenter.scanRestaurantCode(memberId, restaurantId);

        } else if (serviceId == 1) {
            // Ticket details open only when openStatus is 1. When openStatus is 0 or absent, a
            // toast with the business_rest text is shown instead.
            if (openStatus == 1) {
                Intent intent = new Intent(this, TicketsDetails.class);
                intent.putExtra("id", restaurantId);
                startActivity(intent);
            } else {
                ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.business_rest));
            }
        }
    }

    @Override
    public void initStatusBar(ImmersionBar statusBarConfig) {
        // The page is drawn under a transparent status bar instead of being fitted below it, and
        // ImmersionBar's automatic dark mode is turned on.
        statusBarConfig.fitsSystemWindows(false).transparentStatusBar().autoDarkModeEnable(true).init();
    }

    @Override
    public void initTopBar() {
        // The native toolbar is hidden only when both it and the web view exist. The web container
        // then gets padding for the bottom navigation bar.
        if (toolbar != null && mWebView != null) {
            toolbar.setVisibility(View.GONE);
            StatusBarCompatUtils.applyBottomNavigationPadding(flWeb);
        }
    }

    @Override
    public void toOnlinePaymentActivity(HashMap<String, Object> json) {
        // Once the parent has handled the payment request, the web view is returned to the
        // collection list.
        super.toOnlinePaymentActivity(json);
        redirectToCollectHome();
    }

    /**
     * Going back in web history comes first. With no history, the collection URL is loaded
     * directly.
     */
    public void redirectToCollectHome() {
        //back to collection home.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            String host = SApplication.getServerAddress();
            String url = host + "embed/me/collection";
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        LoganManager.wb_web(TAG, "javascript:clickBack()");
        // Finishes on a web error, when no URL has loaded, or when the current URL contains the
        // collection path. For example, on host + embed/me/collection the activity closes instead
        // of calling into the page.
        if (getWebIsError() || mWebView.getUrl() == null || mWebView.getUrl().contains("embed/me/collection")) {
            finish();
            return;
        }
        String jsMethod = "clickBack";
        // Otherwise the page's clickBack function is invoked with no arguments, which leaves
        // in-page navigation to the page.
        String js = WebJavaScriptUtil.getJsMethodStr(jsMethod, null);
        mWebView.evaluateJavascript(js, null);
    }

    /**
     * 当前在收藏列表页时直接关闭页面
     */
    @Override
    public void webBackPressed(boolean noRest) {
        // Any other URL defers to the parent's handling with the same noRest value.
        if (mWebView.getUrl().contains("embed/me/collection")) {
            finish();
            return;
        } else {
            super.webBackPressed(noRest);
        }
    }

    /**
     * 进入“我的收藏”页面
     */
    public static void enterActivity(Context context, String memberId) {
        String host = SApplication.getServerAddress();
        String url = host + "embed/me/collection";
        String themeColor = WebJavaScriptUtil.getH5ThemeColor();
        // The initParams arguments are member id, theme color, language, then status bar height
        // divided by screen density. This order differs from the reservation and coupon pages,
        // where language comes before theme color.
        List<String> list = Arrays.asList(memberId, themeColor, WebJavaScriptUtil.getH5Language(),
                String.valueOf(ScreenUtils.getStatusHeight(SApplication.context) / ScreenUtils.getScreenDensity(SApplication.context)));
        String jsMethod = "initParams";
        String js = WebJavaScriptUtil.getJsMethodStr(jsMethod, list);
        String title = ArmsUtils.getString(context, R.string.my_collection2);
        WebActivity.startWebActivity_url_js(context, MyCollectionWebActivity.class, url, js, title, true, 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyCollectionWebComponent
                .builder()
                .appComponent(appComponent)
                .myCollectionWebModule(new MyCollectionWebModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored whatever the request code.
        if (data == null) {
            return;
        }
        // For request code 1002, the returned orderId (0 if absent) opens the order detail page.
        if (1002 == requestCode) {
            int orderId = data.getIntExtra("orderId", 0);
            OrderDetailWebActivity.enterActivity(this, String.valueOf(orderId));

        }
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting the flag here means that a value of 1 left from earlier does not trigger a
        // reload on the first resume.
        SPUtils.put(this, "flag_is_cancel_collect", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        int flagIsCancelCollect = (int) SPUtils.get(this, "flag_is_cancel_collect", 0);//是否删除收藏回调过来的
        // The flag is cleared before the reload, so each time it is set to 1 the page reloads on
        // one resume only. If the URL is empty, the flag is still cleared but nothing reloads.
        if (1 == flagIsCancelCollect && mWebView != null) {
            //收藏页中取消了收藏，需要刷新收藏页面
            SPUtils.put(this, "flag_is_cancel_collect", 0);
            if (!TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.loadUrl(mWebView.getUrl());
            }
        }
    }
}

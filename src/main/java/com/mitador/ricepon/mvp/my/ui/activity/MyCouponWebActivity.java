/*
 * Hosts the coupon list web page and reacts to events posted by the page. One event opens a
 * coupon's detail page with its position in the title. Another looks up coupons by number through
 * the presenter. The result shows a dialog in which the user picks coupons to exchange, and the
 * exchange result becomes a toast with one line per coupon, followed by a page reload. brandId is
 * static: enterActivity sets it and the detail event reads it, so the most recent entry's brand
 * applies to any instance.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.di.component.DaggerMyCouponWebActivityComponent;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon2;
import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.mitador.ricepon.mvp.my.presenter.MyCouponWebActivityPresenter;
import com.mitador.ricepon.mvp.takefood.ui.widget.BathExchangeCouponDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我的优惠券
 */
public class MyCouponWebActivity extends WebActivity<MyCouponWebActivityPresenter> implements MyCouponWebActivityContract.View {
    /**
     * Shared by all instances. enterActivity overwrites it on every entry and leaves it empty when
     * no brand id is given.
     */
    private static String brandId = "";

    /**
     * 我的优惠券，H5调用Native点击跳转优惠券详情
     */
    @Subscriber(tag = "action_coupon_detail_event")
    private void actionCouponDetailEvent(HashMap<String, Object> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int memberId = (int) SPUtils.get(this, "memberId", 0);
        String host = SApplication.getServerAddress();
        String url = host + "shop/appCouponDetail";
        // index and pageNum are cast from the map as strings and default to "0" when absent or
        // empty. memberId is 0 when none is stored.
        String index = (String) datas.get("index");//券序号
        if (TextUtils.isEmpty(index)) index = "0";
        String pageNum = (String) datas.get("pageNum");//券项数
        if (TextUtils.isEmpty(pageNum)) pageNum = "0";

        // The detail page receives member id, index, page count, language, theme color and brand
        // id, in that order.
        List<String> list = Arrays.asList(
                String.valueOf(memberId),//"会员ID"
                String.valueOf(index),
                String.valueOf(pageNum),
                WebJavaScriptUtil.getH5Language(),
                WebJavaScriptUtil.getH5ThemeColor(),
                brandId);
        String jsMethod = "initParams";
        String js = WebJavaScriptUtil.getJsMethodStr(jsMethod, list);
        String detailsLabel = ArmsUtils.getString(this, R.string.coupon_details);
        // With index "3" and pageNum "10", the title becomes the coupon details label followed by
        // (3/10).
        String positionSuffix = String.format("(%1$s/%2$s)", index, pageNum);//第N券/共N项
        String title = detailsLabel + positionSuffix;
        // The detail page opens in the base WebActivity rather than in this class.
        WebActivity.startWebActivity_url_js(this, WebActivity.class, url, js, title, true, 0);
    }

    /**
     * H5传来券号，查询可兑换的优惠券
     */
    @Subscriber(tag = "delivery_coupon_no_from_h5_event")
    private void deliveryCouponNoFromH5(String couponNo) {
        // Empty coupon numbers are dropped. Otherwise the lookup uses the stored member id, which
        // is 0 if none is stored.
        if (TextUtils.isEmpty(couponNo)) {
            return;
        }
        int memberId = (int) SPUtils.get(this, "memberId", 0);
        mPresenter.findCouponByNo(String.valueOf(memberId), couponNo);
    }

    /**
     * 进入“我的优惠券”页面
     */
    public static void enterActivity(Context context, String... brandIds) {
        int memberId = (int) SPUtils.get(context, "memberId", 0);
        brandId = "";
        // Only the first vararg is used. Calling with none resets brandId to empty.
        if (brandIds != null && brandIds.length > 0) {
            brandId = brandIds[0];
        }
        String host = SApplication.getServerAddress();
        String url = host + "shop/appCouponList";
        List<String> list = Arrays.asList(String.valueOf(memberId), WebJavaScriptUtil.getH5Language(), WebJavaScriptUtil.getH5ThemeColor(), brandId);
        String jsMethod = "initParams";
        String js = WebJavaScriptUtil.getJsMethodStr(jsMethod, list);
        String title = ArmsUtils.getString(context, R.string.mine_coupons);
        WebActivity.startWebActivity_url_js(context, MyCouponWebActivity.class, url, js, title, true, 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyCouponWebActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onFindCouponByNo(ExchangeCoupon2 data) {
        // The dialog lists every returned coupon, and its title places their count between
        // localized strings.
        BathExchangeCouponDialog dialog = new BathExchangeCouponDialog(this, themeColor);
        dialog.setExchangeCouponList(data.getData());
        dialog.setCouponTitle(getString(R.string.public_turn_up) + data.getData().size() + getString(R.string.zhang) + getString(R.string.no_en_coupon));
        dialog.setOnExchangeCouponListener(exchangeCoupons -> {
            // Selected ids are joined with commas and the trailing comma is cut, so ids 11 and 12
            // give "11,12". An empty selection sends an empty string.
            String couponIds = "";
            for (ExchangeCoupon.DataBean coupon : exchangeCoupons) {
                couponIds += coupon.getId() + ",";
            }
            if (couponIds.endsWith(",")) {
                couponIds = couponIds.substring(0, couponIds.length() - 1);
            }
            mPresenter.exchangeById(String.valueOf(memberId), couponIds);
            // The dialog is cancelled right after the exchange request is sent, without waiting
            // for its result.
            dialog.cancel();
        });
        dialog.builder();
        dialog.show();
    }

    @Override
    public void onExchangeById(BatchExchangeCoupon data) {
        // Each result adds one line: the localized exchange-success text when code is 0, otherwise
        // the result's message. The last newline is trimmed, so results with codes 0 and 1 give
        // exactly two lines.
        String msg = "";
        for (BatchExchangeCoupon.DataBeanX coupon : data.getData()) {
            if (coupon.getCode() == 0) {
                msg += getString(R.string.exchange) + getString(R.string.public_success) + "\n";
            } else {
                msg += coupon.getMsg() + "\n";
            }
        }
        if (msg.endsWith("\n")) {
            msg = msg.substring(0, msg.length() - 1);
        }
        ToastUtil.toastInfoLong(this, msg);
        //刷新我的优惠券页面
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            // Reloading the current URL refreshes the coupon list after the exchange. With an
            // empty URL, nothing reloads.
            mWebView.loadUrl(mWebView.getUrl());
        }
    }
}

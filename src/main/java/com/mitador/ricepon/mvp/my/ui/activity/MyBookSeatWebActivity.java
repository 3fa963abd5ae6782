/*
 * Shows the user's seat reservations as a web page and lets the page drive deletions.
 * enterActivity builds the reservation URL and an initParams JavaScript call, then launches this
 * activity through the web activity's starter. A bus event that carries booking ids is forwarded
 * to the presenter for deletion, and reload reloads whatever URL the web view currently shows.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.di.component.DaggerMyBookSeatWebComponent;
import com.mitador.ricepon.di.module.MyBookSeatWebModule;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;
import com.mitador.ricepon.mvp.my.presenter.MyBookSeatWebPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 我预订的座位
 */
public class MyBookSeatWebActivity extends WebActivity<MyBookSeatWebPresenter> implements MyBookSeatWebContract.View {

    /**
     * 进入“我预订的座位”页面
     */
    public static void enterActivity(Context context) {
        String host = SApplication.getServerAddress();
        String url = host + "shop/reservation";
        // memberId falls back to 0 when none is stored. It becomes the first initParams argument,
        // followed by language and then theme color.
        int memberId = (Integer) SPUtils.get(context, "memberId", 0);
        List<String> list = Arrays.asList(String.valueOf(memberId), WebJavaScriptUtil.getH5Language(), WebJavaScriptUtil.getH5ThemeColor());
        String jsMethod = "initParams";
        String js = WebJavaScriptUtil.getJsMethodStr(jsMethod, list);
        String title = ArmsUtils.getString(context, R.string.my_reservation);
        WebActivity.startWebActivity_url_js(context, MyBookSeatWebActivity.class, url, js, title, true, 0);
    }

    @Override
    public void reload() {
        // Does nothing when the web view is missing or has no URL yet, so a reload before the
        // first page load has no effect.
        if (mWebView!=null && !TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.loadUrl(mWebView.getUrl());
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyBookSeatWebComponent
                .builder()
                .appComponent(appComponent)
                .myBookSeatWebModule(new MyBookSeatWebModule(this))
                .build()
                .inject(this);
    }

    @Subscriber(tag = "action_delete_my_book_seat_event")
    public void actionDeleteMyBookSeatEvents(String bookIds) {
        // A null or empty id string is ignored. Otherwise the ids go to the presenter exactly as
        // received, without parsing or splitting.
        if (TextUtils.isEmpty(bookIds)) {
            return;
        }
        mPresenter.deleteBooks(bookIds);
    }
}

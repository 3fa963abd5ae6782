/*
 * Hosts the order list in one MyOrderWebFragment under a themed toolbar. enterActivity passes an
 * optional order type as the "type" extra. initData gives that type to WebViewUtil.initMyOrderList
 * before it creates the fragment, then adds the fragment to fl_container or shows it again. A
 * click on the back arrow goes through an AndroidAopJoinPoint matched to ViewOnClickCut, which may
 * run a handler that finishes the activity. The status bar and toolbar use the stored
 * App_Theme_Color, and fall back to the theme_color resource.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.ticket.MyOrderWebFragment;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.WebViewUtil;

public class OrderWebActivity extends ISupportActivity<IPresenter> {

    public static void enterActivity(Context context, int... type) {
        // Only the first vararg counts: enterActivity(ctx) gives type 0 and enterActivity(ctx, 2,
        // 3) gives type 2.
        int orderType = 0;
        if (type != null && type.length > 0) {
            orderType = type[0];
        }
        Intent intent = new Intent(context, OrderWebActivity.class);
        intent.putExtra("type", orderType);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The field is null on a new instance, so the list setup and fragment creation happen once
        // per instance.
        if (myOrderWebFragment == null) {
            WebViewUtil.INSTANCE.initMyOrderList(getIntent().getIntExtra("type", 0));
            myOrderWebFragment = MyOrderWebFragment.newInstance("my_order_list");
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is not attached replaces whatever fl_container holds, and a hidden one
        // is shown. A visible attached fragment gets no commit.
        if (!myOrderWebFragment.isAdded()) {
            fragmentTransaction.replace(R.id.fl_container, myOrderWebFragment);
            fragmentTransaction.commit();
        } else if (myOrderWebFragment.isHidden()) {
            fragmentTransaction.show(myOrderWebFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        if (immersionBar != null) {
            // The stored value is cast to int, so it has to be an Integer.
            int themeColor = (int) SPUtils.get(this, "App_Theme_Color", ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_color));
            // When the Android 15+ helper applies the bar, its WhenReady variant is also called
            // and the ImmersionBar setup below is skipped.
            if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, themeColor, false, false)) {
                StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, themeColor, false, false);
                return;
            }
            // Otherwise the status bar gets light text on the theme color, fits system windows and
            // adjusts for the keyboard.
            immersionBar.autoDarkModeEnable(true)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .keyboardEnable(true)
                    .statusBarColorInt(themeColor)
                    .init();
        }
    }

    @Override
    public void initTopBar() {
        toolbar = findViewById(R.id.tool_bar);
        toolbar.getTvCenterText().setText(ArmsUtils.getString(this, R.string.my_order));
        toolbar.setLeftIvVisibility(View.VISIBLE);
        int themeColor = (int) SPUtils.get(this, "App_Theme_Color", ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_color));
        toolbar.setBackgroundColor(themeColor);
        toolbar.setLeftImg(R.drawable.ic_back_white);
        // The listener sits on the whole left layout, not only on the image.
        toolbar.getRlLeftLayout().setOnClickListener(v -> _lambda$initTopBar$0(v));
    }

    @AopKeep
    public final void _lambda$initTopBar$0$$8fabe3578881ec930593fc4eb3405f2d$$AndroidAOP(View view) {
        finish();
    }

    // Routes the back click through the ViewOnClickCut aspect before finishing
    @AopKeep
    private void _lambda$initTopBar$0(View view) {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(OrderWebActivity.class, this, "lambda$initTopBar$0",
                "lambda$initTopBar$0$$8fabe3578881ec930593fc4eb3405f2d$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new OrderWebActivity$Invokec0e73d617931c9afbff622c3aa14543b());
        joinPoint.joinPointExecute(null);
    }

    /**
     * Set in initTopBar and null before that runs.
     */
    MyAppToolbar toolbar;

    /**
     * Kept after the first initData so the same fragment is reused.
     */
    private MyOrderWebFragment myOrderWebFragment;
}

/*
 * Shows the user's messages in a web page and links native actions to it. enterActivity builds the
 * page address and a call to the page's initParams function. initData then registers a callback
 * that turns a breakTypes number sent by the page into the matching native screen. The toolbar's
 * right image opens a popup menu whose rows run JavaScript in the page to mark all messages read
 * or filter them by status. mPosition carries the last chosen row into the next menu's adapter,
 * and title bar clicks pass through onTitleBarClick's join point before the real handler runs.
 */
package com.joe.ricepon.function.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.game.ui.activity.ScratchListActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyBookSeatWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.message.adapter.MessagePopWindowAdapter;
import com.joe.ricepon.function.personal.VoteActivity;
import com.joe.ricepon.view.BackgroundDarkPopupWindow;

import java.util.Arrays;

/**
 * 我的消息
 */
public class MessageWebActivity extends WebActivity{

    /**
     * Last filter row picked in the popup, passed to the adapter each time the menu is rebuilt;
     * picking row 0 resets it to 3.
     */
    private int mPosition = 3;
    /**
     * Null until the right image is first tapped; a new window is built on every open.
     */
    private BackgroundDarkPopupWindow popupwindow;

    public static void enterActivity(Context mContext, String pushType) {
        String url = SApplication.getServerAddress() + "shop/appNotice";
        // Arguments for the page's initParams, in order: push type, a flag, theme color and
        // language. The flag is "1" only when promotional_msg is 0 and personal_msg is above 0, so
        // promotional 0 with personal 2 gives "1", and promotional 1 gives "0".
        String[] params = new String[]{pushType, (SApplication.promotional_msg == 0 && SApplication.personal_msg > 0) ? "1" : "0", WebJavaScriptUtil.getH5ThemeColor(), WebJavaScriptUtil.getH5Language()};
        startWebActivity_url_js(mContext, MessageWebActivity.class, url,
                WebJavaScriptUtil.getJsMethodStr("initParams", Arrays.asList(params)),
                ArmsUtils.getString(mContext, R.string.my_message), true, 0);
    }

    private void initListener() {
        // Maps without a breakTypes key are ignored, and values outside 1 to 7 match no case, so
        // nothing opens.
        setMessageActionCallback(params -> {
            if (params != null && !params.isEmpty() && params.containsKey("breakTypes")) {
                // The cast and unboxing expect an Integer; a null or differently typed value
                // throws instead of opening a screen.
                int actionType = (Integer) params.get("breakTypes");
                switch (actionType) {
                    case 1:
                        OrderWebActivity.enterActivity(this);
                        break;
                    case 2:
                        MyCouponWebActivity.enterActivity(this);
                        break;
                    case 3:
                        MyBookSeatWebActivity.enterActivity(this);
                        break;
                    case 4:
                        Intent intent = new Intent(this, VoteActivity.class);
                        intent.putExtra("fromType", 0);
                        String orderId = (String) params.get("orderId");
                        // A missing or empty orderId is sent as 0; a non-numeric string makes
                        // Integer.valueOf throw NumberFormatException.
                        intent.putExtra("orderId", Integer.valueOf(!TextUtils.isEmpty(orderId) ? orderId : "0"));
                        startActivity(intent);
                        break;
                    case 5:
                        startActivity(new Intent(this, PrintingActivity.class));
                        break;
                    case 6:
                        Intent intent2 = new Intent(this, ScratchListActivity.class);
                        String brandId = (String) params.get("brandId");
                        // Same rule as orderId: a missing or empty brandId is sent as 0.
                        intent2.putExtra("brandId", Integer.valueOf(!TextUtils.isEmpty(brandId) ? brandId : "0"));
                        startActivity(intent2);
                        break;
                    case 7:
                        // Passes the phone number kept in shared preferences, or an empty string
                        // when none is stored.
                        MyQueueingWebActivity.enterActivity(this, (String) SPUtils.get(MessageWebActivity.this, "phone", ""));
                        break;

                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initListener();
    }

    @Override
    public void initTopBar() {
        toolbar.setRightImage(R.drawable.more);
        toolbar.setRightImageVisibility(true);
        toolbar.setBackgroundColor(themeColor);
        // The click goes through onTitleBarClick rather than straight to the handler, so every
        // title bar tap passes the join point first.
        toolbar.setTitleBarListener(v -> onTitleBarClick(v));
    }

    public void initmPopupWindowView() {
        // # 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.popview_right_item, null, false);
        // # 获取自定义布局文件中的控件
        ListView lv_groupList = (ListView) customView.findViewById(R.id.popview_listView);
        // The adapter receives the theme color and the last chosen row.
        MessagePopWindowAdapter adapter = new MessagePopWindowAdapter(this, getThemeColor(), mPosition);
        lv_groupList.setAdapter(adapter);
        popupwindow = new BackgroundDarkPopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup dismiss it.
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setBackgroundDrawable(ContextCompat.getDrawable(this, com.jaydenxiao.common.R.color.transparent));
        popupwindow.setDarkStyle(R.style.DarkAnimation);
        popupwindow.drakFillView(findViewById(R.id.fl_web));

        // # 设置popupWindow里的按钮的事件
        lv_groupList.setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 marks everything read and resets the remembered row to 3; rows 1 to 3 become
            // the new remembered row.
            if (position != 0) {
                mPosition = position;
            }else {
                mPosition = 3;
            }

            StringBuilder stringBuilder = new StringBuilder(12);
            stringBuilder.append("javascript:");
            switch (position) {
                case 0:
                    stringBuilder.append("readAll()");
                    break;
                case 1:
                case 2:
                case 3:
                    // Rows 1 to 3 map to status 0 to 2; for example, row 2 runs
                    // javascript:showStatus(1).
                    stringBuilder.append(String.format("showStatus(%s)", position - 1));
                    break;
                }
                 // The script runs with no result callback, then the popup closes and is rebuilt
                 // on the next open.
                 mWebView.evaluateJavascript(stringBuilder.toString(), null);
                popupwindow.dismiss();
            });
    }

    @AopKeep
    public final void _lambda$initTopBar$0$$27ae90a8456202da350be16adeb88e43$$AndroidAOP(View v) {
        // Back steps one page back in the web view when isBack is set and history exists;
        // otherwise the activity closes.
        if (v.getId() == R.id.left_back) {
            if (isBack && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                killMyself();
            }
        }

        // A tap on the right image while the popup shows closes it; otherwise a fresh popup is
        // built and shown.
        if (com.jaydenxiao.common.R.id.right_img == v.getId()) {
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
            } else {
                initmPopupWindowView();
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                // The popup sits at the top end of the window, pushed down to the image's bottom
                // edge: an image at screen y 60 that is 48 tall puts the popup top at 108.
                popupwindow.showAtLocation(v, Gravity.TOP | Gravity.END, 0, location[1] + v.getHeight());
            }
        }
    }

    // Routes the title bar click through the AOP join point so the click cut can intercept it
    @AopKeep
    private void onTitleBarClick(View v) {
        // Describes the handler to the join point: this class and instance, the lambda name, the
        // method to call, then the single cut class, its one View argument named v, and a void
        // return.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MessageWebActivity.class, this, "lambda$initTopBar$0",
                "lambda$initTopBar$0$$27ae90a8456202da350be16adeb88e43$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // The invoker passed with the arguments is the object that calls the click body on this
        // activity.
        point.setArgs(new Object[]{v}, new MessageWebActivity$Invokedca21ab45a46100b0def95ef4db6f6a8());
        point.joinPointExecute(null);
    }
}

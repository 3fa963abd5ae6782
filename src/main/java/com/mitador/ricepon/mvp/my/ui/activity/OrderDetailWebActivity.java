/*
 * Shows one order's detail page in a web view and handles the actions that the page posts as event
 * bus events. enterActivity stores the order id statically and opens the page with an initParams
 * script call. initData copies that id, or the one saved in the bundle, into currentOrderId and
 * asks the presenter for the order's details. onGetOrderDetailsByOrderId caches the status history
 * and, for orderType 5, the food items and order code; the order track and pickup code dialogs
 * read this cache. When the cache is empty, those events fetch the details again instead of
 * showing a dialog.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.di.component.DaggerOrderDetailWebComponent;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.my.contract.OrderDetailWebContract;
import com.mitador.ricepon.mvp.my.helper.OrderH5Helper;
import com.mitador.ricepon.mvp.my.model.bean.AddReadyOrder;
import com.mitador.ricepon.mvp.my.presenter.OrderDetailWebPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.ReadyOrderCodeDialog;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.OrderDetailsHistoryBean;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.personal.VoteActivity;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class OrderDetailWebActivity extends WebActivity<OrderDetailWebPresenter> implements OrderDetailWebContract.View {

    /**
     * This is static so enterActivity can set it before the activity exists. Each instance copies
     * it into currentOrderId when it is created. A pickup code event that carries another order's id
     * is not for this page and is ignored.
     */
    private static String orderId;

    /**
     * Fixed when the instance is created and kept across recreation under "orderId" in the saved
     * bundle, so a later enterActivity call for another order leaves it unchanged.
     */
    private String currentOrderId;

    private CommonDialog cancelDialog;

    /**
     * Holds the last pickup code dialog that was built; cancelReadyOrderCodeDialog cancels this
     * one.
     */
    private ReadyOrderCodeDialog readyOrderCodeDialog;

    /**
     * Stays null until a response has a non-empty send.history. The order track dialog reads it
     * through getOrderDetailsHistoryBeans.
     */
    private List<OrderDetailsHistoryBean> orderDetailsHistoryBeans;

    /**
     * Null means the items are not loaded, which makes the pickup code event fetch the details
     * again.
     */
    private List<AddReadyOrder.DataBean.FoodListBeanX> itemList;

    /**
     * orderCode, createTime and totalAmount fill the pickup code dialog. Every parsed order
     * updates the last two; orderCode changes only for orderType 5 with items.
     */
    private String orderCode;

    private String createTime;

    private double totalAmount;

    /**
     * The static id must be set before the start because the new instance reads it in initData.
     * The same id is also the first initParams argument, followed by the H5 language and the theme
     * color.
     */
    public static void enterActivity(Context context, String id) {
        orderId = id;
        String url = SApplication.getServerAddress() + "shop/appOrderDetail";
        String mappingMethod = "initParams";
        List<String> mappingData = new ArrayList<>();
        mappingData.add(orderId);
        mappingData.add(WebJavaScriptUtil.getH5Language());
        mappingData.add(WebJavaScriptUtil.getH5ThemeColor());
        String jsMethodStr = WebJavaScriptUtil.getJsMethodStr(mappingMethod, mappingData);
        startWebActivity_url_js(context, OrderDetailWebActivity.class, url, jsMethodStr, ArmsUtils.getString(context, R.string.order_details),true, 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderDetailWebComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation the saved id wins and falls back to the static one if the bundle lacks
        // it. A fresh start uses the id set by enterActivity.
        currentOrderId = savedInstanceState != null ? savedInstanceState.getString("orderId", orderId) : orderId;
        // 预先请求订单历史数据
        requestOrderDetailData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", currentOrderId);
    }

    private void requestOrderDetailData() {
        // A null or empty id sends no request, so callers that retry on missing data do nothing.
        if (TextUtils.isEmpty(currentOrderId))
            return;
        mPresenter.getOrderDetailsByOrderId(currentOrderId);
    }

    public static List<OrderDetailsHistoryBean> getOrderDetailsHistoryBeans(OrderDetailWebActivity activity) {
        return activity.orderDetailsHistoryBeans;
    }

    @Override
    public void reload() {
        if (mWebView != null) {
            // Reloads the page only when the web view has a URL, but refreshes the order data
            // whenever the web view exists.
            if (!TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.loadUrl(mWebView.getUrl());
            }
            requestOrderDetailData();
        }
    }

    @Override
    public void onGetOrderDetailsByOrderId(JSONObject jsonObject) {
        try {
            JSONObject jsonObject1 = jsonObject.optJSONObject("send");
            // An empty history keeps the previous list. If send or order is absent, a dereference
            // throws and the catch ends the method, leaving later fields unchanged.
            String history = jsonObject1.optString("history");
            if (!TextUtils.isEmpty(history)) {
                orderDetailsHistoryBeans = new Gson().fromJson(history, new TypeToken<List<OrderDetailsHistoryBean>>() {
                }.getType());
            }

            jsonObject1 = jsonObject.optJSONObject("order");
            int orderType = jsonObject1.optInt("orderType");
            createTime = jsonObject1.optString("createTime");
            // optDouble gives NaN when totalAmount is missing.
            totalAmount = jsonObject1.optDouble("totalAmount");
            // Items are parsed only when the whole response text contains "itemList". The array is
            // then read from the top level, not from order.
            if (orderType == 5 && jsonObject.toString().contains("itemList")) {
                //待取餐的数据
                JSONArray itemList = jsonObject.optJSONArray("itemList");
                // A non-array itemList returns here, leaving itemList and orderCode as they were.
                if (itemList == null) return;
                this.itemList = new ArrayList<>();

                for (int i = 0; this.itemList != null && i < itemList.length(); i++) {
                    // Each element is taken as a string and parsed by Gson into one bean; the list
                    // is rebuilt on every such response.
                    AddReadyOrder.DataBean.FoodListBeanX foodListBeanX = new Gson().fromJson(itemList.optString(i), AddReadyOrder.DataBean.FoodListBeanX.class);
                    this.itemList.add(foodListBeanX);
                }
                orderCode = jsonObject1.optString("orderCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "action_ready_order_code_dialog_event")
    public void actionReadyOrderCodeDialogEvent(String orderId) {
        // An empty id passes this check, so an event with no id is treated as belonging to this
        // page.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.equals(orderId, currentOrderId))
            return;
        // With no items only a fetch starts, and the event has to arrive again to show the dialog.
        if (itemList == null) {
            requestOrderDetailData();
            return;
        }
        AddReadyOrder.DataBean.OrderCodeBean orderCodeBean = new AddReadyOrder.DataBean.OrderCodeBean();
        orderCodeBean.setOrderCode(orderCode);

        AddReadyOrder.DataBean.OrderInfoBean orderInfoBean = new AddReadyOrder.DataBean.OrderInfoBean();
        orderInfoBean.setCreateTime(createTime);
        orderInfoBean.setTotalAmount(totalAmount);

        AddReadyOrder.DataBean addReadyOrderData = new AddReadyOrder.DataBean();
        addReadyOrderData.setFoodList2(itemList);
        addReadyOrderData.setOrderCode(orderCodeBean);
        addReadyOrderData.setOrderInfo(orderInfoBean);

        // A new dialog is built for every event and stored, so cancelReadyOrderCodeDialog closes
        // the newest one.
        readyOrderCodeDialog = new ReadyOrderCodeDialog(this);
        readyOrderCodeDialog.setAddReadyOrderData(addReadyOrderData);
        readyOrderCodeDialog.setFromType(3);
        readyOrderCodeDialog.builder();
        readyOrderCodeDialog.show();
    }

    @Subscriber(tag = "action_cancel_order_event")
    public void actionCancelOrderEvent(String orderId) {
        // Compares simple class names, not instances.
        if (TextUtils.equals(OrderDetailWebActivity.class.getSimpleName(), ActivityManager.getAppManager().getTopActivity().getClass().getSimpleName())) {
            cancelOrderDialog(orderId);
        }
    }

    public void cancelOrderDialog(final String orderId) {
        // The lambda captures the event's orderId, which is the one cancelled, whether or not it
        // equals currentOrderId.
        cancelDialog = new CommonDialog(this, R.style.dialog_style, 0, 0, view -> _lambda$cancelOrderDialog$0(orderId, view));
        cancelDialog.show();
        cancelDialog.setTitle(ArmsUtils.getString(this, R.string.cancel_order));
        cancelDialog.setContext(ArmsUtils.getString(this, R.string.is_not_cancel_order));
    }

    @AopKeep
    public final void _lambda$cancelOrderDialog$0$$681395d99fde1787d297a8a56382b589$$AndroidAOP(String orderId, View view) {
        if (cancelDialog != null)
            cancelDialog.dismiss();
        // Any button closes the dialog; only txt_yes asks the presenter to set status 6 with
        // memberId as a string and memberName.
        if (R.id.txt_yes == view.getId()) {
            mPresenter.updateOrderStatus(String.valueOf(memberId), orderId, 6, memberName);
        }
    }

    // Routes the click through the ViewOnClickCut aspect before running the handler above
    @AopKeep
    private void _lambda$cancelOrderDialog$0(String orderId, View view) {
        // The target is this activity, so the Invoke class can call the instance handler on $obj.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(OrderDetailWebActivity.class, this,
                "lambda$cancelOrderDialog$0",
                "lambda$cancelOrderDialog$0$$681395d99fde1787d297a8a56382b589$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{String.class, View.class});
        joinPoint.setParamNames(new String[]{"orderId", "v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{orderId, view}, new OrderDetailWebActivity$Invokee49cf5ba93d41e34fb1883bf86a2f61a());
        joinPoint.joinPointExecute(null);
    }

    @Subscriber(tag = "action_deal_order_list_event")
    public void actionDealOrderListEvent(HashMap<String, Object> map) {
        String simpleName = OrderDetailWebActivity.class.getSimpleName();
        String topActivityName = ActivityManager.getAppManager().getTopActivity().getClass().getSimpleName();
        if (!simpleName.equals(topActivityName)) return;
        OrderH5Helper.dealAction(this, map);
    }

    @Subscriber(tag = "action_find_order_code_event")
    public void actionFindOrderCode(String orderId) {
        String simpleName = OrderDetailWebActivity.class.getSimpleName();
        String topActivityName = ActivityManager.getAppManager().getTopActivity().getClass().getSimpleName();
        if (!simpleName.equals(topActivityName)) return;
        // The id from the event is used as given, without checking it against currentOrderId.
        mPresenter.findOrderCode(orderId);
    }

    /**
     * 跳转到投票页面
     */
    @Subscriber(tag = "action_jump_to_vote_activity")
    public void actionJumpToVoteActivity() {
        Intent intent = new Intent(this, VoteActivity.class);
        intent.putExtra("orderId", currentOrderId);
        intent.putExtra("fromType", 0);
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful vote closes the detail page; other results leave it open.
        if (resultCode == RESULT_OK && requestCode == 2) {
            finish();
        }
    }

    @Subscriber(tag = "action_show_order_state_dialog_event")
    public void actionShowOrderStateDialogEvent() {
        // With no history yet, this event only starts a fetch and shows no dialog.
        if (orderDetailsHistoryBeans == null || orderDetailsHistoryBeans.size() == 0) {
            requestOrderDetailData();
            return;
        }
        new OrderDetailWebActivity$1(this, this, R.layout.dialog_order_track)
                .setHeight((int) (ScreenUtils.getScreenHeight(this) * 0.8))
                .createDialogView()
                .show();
    }

    @Override
    public void cancelReadyOrderCodeDialog() {
        // Null before the first pickup code dialog, so this does nothing until one exists.
        if (readyOrderCodeDialog != null)
            readyOrderCodeDialog.cancel();
    }

    @Override
    public void toSendBroadcast(Intent intent) {
        sendBroadcast(intent);
    }
}

/*
 * Lets the user pick one coupon for an order and redeem coupon codes. On create it reads the order
 * total, brand, restaurant and any earlier selection from the intent, then asks UserAPI for the
 * coupon list. UserAPI answers through refresh, where request code 0 brings the list and code 1
 * brings the redemption result. CouponList holds the rows shown, coupons holds the current
 * selection, and each row's isused flag marks the chosen row. Confirming returns the selection
 * with RESULT_OK, and clicks pass through an AOP join point before they reach the real handler.
 */
package com.joe.ricepon.function.nearby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.takefood.ui.widget.ExchangeCouponSuccessDialog;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.CouponInfo;
import com.joe.ricepon.function.nearby.adapter.OrderCouponAdapter;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class BeUsableCouponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener, View.OnClickListener, OnRefreshListener {
    /**
     * fromType is mapped to the type sent with requests. For the list, 1 becomes 2, 2 becomes 4,
     * and any other value becomes 6. For redemption, 1 becomes 2 and any other value becomes 4.
     */
    public static final int FROM_TYPE_1 = 1;
    public static final int FROM_TYPE_2 = 2;
    public static final int FROM_TYPE_3 = 3;

    private Context mContext;
    private UserAPI api;
    private Gson gosn;
    private ListView listView;
    private EditText ed_coupon_code;
    private ImageView iv_scan;
    private RoundButton btn_exchange;
    private GifSmartRefreshLayout smartRefreshLayout;
    private Button sure_btn;
    private Button cancel_btn;
    private int memberId;
    private int themeColor;
    private int index = 1;
    /**
     * Rows shown by the adapter. They are cleared and refilled in place on each list response.
     */
    private ArrayList<CouponInfo> CouponList = null;
    /**
     * The current selection. It is seeded from the caller, rebuilt by row clicks and list
     * responses, and sent back on confirm.
     */
    private ArrayList<CouponInfo> coupons;
    private boolean isRefresh = false;
    private OrderCouponAdapter adapter;
    private String brandId = "";
    private GradientDrawable mGrad = null;
    private GradientDrawable sureGrad = null;
    /**
     * Order total. A coupon is auto-selected only if both its spend and its minimum bill amount
     * are at or below this value.
     */
    private double total;
    private int restaurantId = 0;
    private int fromType = FROM_TYPE_1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beusable_coupon);

        mContext = this;
        themeColor = getThemeColor();
        api = new UserAPI();
        gosn = new Gson();
        // memberId is read from shared preferences as an int, with 0 when absent, and is sent as a
        // string with each request.
        memberId = (int) SPUtils.get(mContext, "memberId", 0);

        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", FROM_TYPE_1);
        Bundle bundle = intent.getExtras();
        brandId = bundle.getString("brandId");
        restaurantId = bundle.getInt("restaurantId", 0);
        total = bundle.getDouble("total", 0);
        // The caller wraps the selected list as element 0 of a parcelable list, so that element is
        // unwrapped as the whole selection. The sure_btn branch sends it back in the same shape.
        ArrayList couponArr = bundle.getParcelableArrayList("coupons");

        if (couponArr != null) {
            if (couponArr.get(0) != null) {
                coupons = (ArrayList<CouponInfo>) couponArr.get(0);
            } else {
                coupons = new ArrayList<CouponInfo>();
            }
        } else {
            coupons = new ArrayList<CouponInfo>();
        }

        // initView must run before the request, because the list response writes into CouponList
        // and the adapter created there.
        initView();
        getCouponList(true, ArmsUtils.getString(this, R.string.now_loading));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the list silently, with no loading dialog, after stamping the
        // last-updated label.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        index = 1;
        isRefresh = true;
        getCouponList(false, "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        index++;
        isRefresh = false;
        getCouponList(false, "");
    }

    @Override
    public void initView() {
        super.initView();
        displayRight();
        setTitle(ArmsUtils.getString(this, R.string.coupon));
        listView = (ListView) findViewById(R.id.list);
        ed_coupon_code = (EditText) findViewById(R.id.ed_coupon_code);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        btn_exchange = (RoundButton) findViewById(R.id.btn_exchange);
        smartRefreshLayout = findViewById(R.id.gif_smart_refresh);
        smartRefreshLayout.setOnSmartRefreshListener(this);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);

        // CouponList and its adapter are created before the first request can answer.
        CouponList = new ArrayList<CouponInfo>();
        adapter = new OrderCouponAdapter(mContext, CouponList, total);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Both drawables use the theme color with a radius of 9. mGrad is reused whenever
        // cancel_btn is re-enabled. The null checks keep a repeated initView from rebuilding them.
        if (mGrad == null) {
            mGrad = new GradientDrawable();
            mGrad.setColor(themeColor);
            mGrad.setCornerRadius(9);
        }

        if (sureGrad == null) {
            sureGrad = new GradientDrawable();
            sureGrad.setColor(themeColor);
            sureGrad.setCornerRadius(9);
        }

        sure_btn.setBackground(sureGrad);

        btn_exchange.setSolidColors(themeColor);
        btn_exchange.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        // Cancel starts grey and unclickable until a selection exists.
        cancel_btn.setBackgroundResource(R.drawable.shape_gray_btn);
        cancel_btn.setClickable(false);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // params[0] is the request code given to UserAPI (0 for the list, 1 for redemption), and
        // params[1] is the raw response string.
        switch ((int) params[0]) {
            case 0:
                // Refresh animations are stopped before parsing, so they end even when parsing
                // fails.
                onFinishRefresh();
                if (params.length > 0) {
                    if (params[1] != null && params[1] instanceof String) {
                        if (CouponList.size() > 0) {
                            // The rows are cleared before parsing, so a reload replaces the list
                            // instead of appending to it.
                            CouponList.clear();
                        }
                        try {
                            String json = params[1].toString();
                            JSONObject jsStr = new JSONObject(json);

                            String errorMsg = jsStr.optString("errorMsg");
                            int code = jsStr.optInt("code");
                            JSONArray jsonarr = jsStr.optJSONArray("data");

                            // A code of 1 with a data array counts as success. Otherwise errorMsg
                            // is toasted, the list stays empty, and the adapter is still notified.
                            if (code == 1 && jsonarr != null) {
                                int size = jsonarr.length();
                                // isChecked limits marking to one row. After a carried-over match
                                // or an auto-pick, later rows skip both checks.
                                boolean isChecked = false;
                                for (int i = 0; i < size; i++) {
                                    CouponInfo couponInfo = gosn.fromJson(jsonarr.optString(i), CouponInfo.class);
                                    // While nothing is marked and a selection was passed in, any
                                    // row whose couponId matches a carried-over coupon is marked.
                                    if (!isChecked && coupons.size() > 0) {
                                        for (int j = 0; j < coupons.size(); j++) {
                                            if (couponInfo.getCouponId().equals(coupons.get(j).getCouponId())) {
                                                couponInfo.setIsused(true);
                                                isChecked = true;
                                            }
                                        }
                                    } else {
                                        // At i == 0 this branch is reached only when no coupon was
                                        // carried over, so the first returned coupon is the only
                                        // candidate for auto-selection.
                                        if (i == 0) {
                                            String[] begin = new String[1];
                                            String[] end = new String[1];
                                            // A date containing a space is parsed with
                                            // dateFormatYMDHMS, and one without a space is parsed
                                            // with dateFormatYMD. An empty date leaves its bound
                                            // at 0.
                                            if (!TextUtils.isEmpty(couponInfo.getBeginDate())) {
                                                begin = couponInfo.getBeginDate().split(" ");
                                            }
                                            if (!TextUtils.isEmpty(couponInfo.getEndDate())) {
                                                end = couponInfo.getEndDate().split(" ");
                                            }
                                            long beginDate = 0;
                                            long endDate = 0;
                                            if (begin.length > 1) {
                                                beginDate = TimeUtil.getDateByFormat(couponInfo.getBeginDate(), TimeUtil.dateFormatYMDHMS).getTime();
                                            } else {
                                                beginDate = TextUtils.isEmpty(couponInfo.getBeginDate()) ? 0 : TimeUtil.getDateByFormat(couponInfo.getBeginDate(), TimeUtil.dateFormatYMD).getTime();
                                            }
                                            if (end.length > 1) {
                                                endDate = TimeUtil.getDateByFormat(couponInfo.getEndDate(), TimeUtil.dateFormatYMDHMS).getTime();
                                            } else {
                                                endDate = TextUtils.isEmpty(couponInfo.getEndDate()) ? 0 : TimeUtil.getDateByFormat(couponInfo.getEndDate(), TimeUtil.dateFormatYMD).getTime();
                                            }
                                            long currentTime = System.currentTimeMillis();
                                            // Example: with a total of 100, spend 50 and minimum
                                            // 80 pass the amount check, but a minimum of 120 fails
                                            // it. The current time must then lie within begin and
                                            // end inclusive, and a bound of 0 from a missing date
                                            // blocks selection.
                                            if (couponInfo.getSpend() <= total && couponInfo.getBillMinAmount() <= total) {
                                                if (beginDate > 0 && endDate > 0 && currentTime <= endDate && currentTime >= beginDate) {
                                                    couponInfo.setIsused(true);
                                                    coupons.add(couponInfo);
                                                    isChecked = true;
                                                }
                                            }
                                        }

                                    }
                                    CouponList.add(couponInfo);
                                }
                                // Cancel is enabled whenever a selection exists after parsing,
                                // including a carried-over coupon that matched no returned row.
                                if (coupons.size() > 0) {
                                    cancel_btn.setBackground(mGrad);
                                    cancel_btn.setClickable(true);
                                }
                            } else {
                                ToastUtil.toastInfo(mContext, errorMsg);
                            }
                            // The adapter is notified on the success path, the error path and the
                            // JSON-failure path alike.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 1:
                // Redemption result. An empty response body is ignored.
                if (params.length > 0 && params[1] != null && params[1] instanceof String) {
                    String response = params[1].toString();
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }

                    ExchangeCoupon exchangeCoupon = JsonUtils.parseObject(response, ExchangeCoupon.class);

                    // Success with data shows the dialog, clears the code field and reloads the
                    // list with a loading dialog, so the new coupon appears. Success without data
                    // changes nothing on screen.
                    if (exchangeCoupon.isSuccess()) {
                        if (exchangeCoupon.getData() != null) {
                            LoganManager.wb_order(TAG, "兌換優惠券,恭喜兌換成功一張優惠券");
                            ExchangeCouponSuccessDialog dialog = new ExchangeCouponSuccessDialog(this, themeColor);
                            dialog.setExchangeCoupon(exchangeCoupon.getData());
                            dialog.setCouponTitle(getString(R.string.congratulations_successful_coupon));
                            dialog.builder();
                            dialog.show();
                            ed_coupon_code.setText("");
                            // 重新获取优惠券列表
                            getCouponList(true, ArmsUtils.getString(this, R.string.now_loading));
                        }
                    } else {
                        // Two error codes get specific messages, and any other code shows a
                        // generic failure text built from two strings.
                        if (exchangeCoupon.getErrCode().equals("coupon.0001")) {
                            LoganManager.wb_order(TAG, "兌換優惠券,優惠碼不存在");
                            ToastUtil.toastInfo(this, getString(R.string.coupon_promo_code_does_not_exist));
                        }  else if (exchangeCoupon.getErrCode().equals("coupon.0005")) {
                            LoganManager.wb_order(TAG, "兌換優惠券,你已兌換過優惠券了");
                            ToastUtil.toastInfo(this, getString(R.string.coupon_already_redeemed_coupon));
                        } else {
                            LoganManager.wb_order(TAG, "兌換優惠券,兌換失敗");
                            ToastUtil.toastInfo(this, getString(R.string.exchange) + getString(R.string.public_failure));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFinishRefresh() {
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A row click rebuilds the selection from scratch, so it ends with either no coupon or
        // only the clicked one.
        CouponInfo couponInfo = CouponList.get(i);
        coupons.clear();
        // The first marked row is found before all flags are cleared, so comparing couponIds can
        // tell whether the click hit the selected coupon.
        int checked = -1;
        for (int j = 0, zSize = CouponList.size(); j < zSize; j++) {
            if (CouponList.get(j).isIsused()) {
                checked = j;
                break;
            }
        }

        for (CouponInfo coupon : CouponList) {
            coupon.setIsused(false);
        }

        // Example: if row 2 is marked, clicking row 2 leaves nothing selected and greys out
        // cancel, while clicking row 4 makes coupons hold only row 4 and enables cancel.
        if (checked != -1 && couponInfo.getCouponId().equals(CouponList.get(checked).getCouponId())) {
            couponInfo.setIsused(false);
            cancel_btn.setBackgroundResource(R.drawable.shape_gray_btn);
            cancel_btn.setClickable(false);

        } else {
            couponInfo.setIsused(true);
            coupons.add(couponInfo);
            cancel_btn.setBackground(mGrad);
            cancel_btn.setClickable(true);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 兌換優惠券
     *
     * @param loadingFlag 是否显示加载图标
     */
    private void exchangeCoupon(final boolean loadingFlag, final String loadingContent, int type) {
        // An empty code returns without a request or a message; the btn_exchange branch toasts for
        // that case before calling here. Request code 1 routes the response to case 1 of refresh.
        String code = ed_coupon_code.getText().toString();
        if (TextUtils.isEmpty(ed_coupon_code.getText().toString())) {
            return;
        }

        LoganManager.wb_order(TAG, "兌換優惠券");
        api.exchangeCoupon(memberId + "", brandId, restaurantId, code, type, loadingFlag, loadingContent, this, 1);
    }

    /**
     * 優惠券
     *
     * @param loadingFlag 是否显示加载图标
     */
    private void getCouponList(final boolean loadingFlag, final String loadingContent) {
        LoganManager.wb_order(TAG, "獲取優惠券列表");
        // Request code 0 routes the response to case 0 of refresh.
        api.getOrderCoupon(memberId + "", brandId, fromType == FROM_TYPE_1 ? 2 : fromType == FROM_TYPE_2 ? 4 : 6, loadingFlag, loadingContent, this, 0);
    }

    @Override
    public void onRefresh() {
        // Pull-down on the SmartRefresh layout reloads the list without a loading dialog.
        index = 1;
        isRefresh = true;
        getCouponList(false, "");
    }

    @Override
    public void onLoadMore() {
        // Load-more is not paged; it reports that there is no more data and stops the animation.
        setNoMoreData(true);
        onFinishRefresh();
    }

    @AopKeep
    public final void onClick$$2b4dc70b2eb1a9121d3568fb8ba6efd2$$AndroidAOP(View v) {
        if (v.getId() == R.id.btn_exchange) {

            // An empty code is logged and reported to the user here, so no exchange request is
            // sent.
            if (TextUtils.isEmpty(ed_coupon_code.getText().toString())) {
                LoganManager.wb_order(TAG,"兌換優惠券,輸入兌換碼為空");
                ArmsUtils.makeText(this, ArmsUtils.getString(this, R.string.please_enter_exchange_code));
                return;
            }
            // The redemption type is 2 for FROM_TYPE_1 and 4 otherwise.
            exchangeCoupon(true, ArmsUtils.getString(this, R.string.now_loading), fromType == FROM_TYPE_1 ? 2 : 4);
        } else if (v.getId() == R.id.iv_scan) {
            LoganManager.wb_order(TAG,"兌換優惠券,跳轉掃碼頁面");
            // The scan screen is started without expecting a result here.
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            startActivity(intent);
        } else if (v.getId() == R.id.sure_btn) {
            // ischoose is false when nothing is selected; the selection list is still returned,
            // empty.
            boolean ischoose = coupons.size() > 0;
            LoganManager.wb_order(TAG,"兌換優惠券,選擇保存,ischoose:" + ischoose);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The selection is wrapped as the only element of an outer list, matching how onCreate
            // unwraps it.
            ArrayList coo = new ArrayList<>();
            coo.add(coupons);
            bundle.putParcelableArrayList("coupons", coo);
            bundle.putBoolean("ischoose", ischoose);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else if (v.getId() == R.id.cancel_btn) {
            // Cancel clears every row flag and the selection, then greys out and disables itself
            // until the next selection.
            int ccSize = CouponList.size();
            for (int i = 0; i < ccSize; i++) {
                CouponList.get(i).setIsused(false);
            }
            coupons.clear();
            adapter.notifyDataSetChanged();
            cancel_btn.setBackgroundResource(R.drawable.shape_gray_btn);
            cancel_btn.setClickable(false);
        }

    }

    // Routes the click through the ViewOnClickCut aspect before running the handler above
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point records the real handler's name, its single View argument and its void
        // return. The Invoke object then performs the call on this activity.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(BeUsableCouponActivity.class, this, "onClick",
                "onClick$$2b4dc70b2eb1a9121d3568fb8ba6efd2$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new BeUsableCouponActivity$Invoke7e42d8d367a2bf2e0684af6f55cf1df8());
        point.joinPointExecute(null);
    }

}

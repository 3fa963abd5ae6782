/*
 * Shows a restaurant's queue-ticket screen with an image carousel, restaurant details and the list
 * of queue groups, and lets a logged-in user take a ticket for a chosen party size. onCreate binds
 * the views and requests the full details, and refresh receives results whose first parameter
 * selects a full load (0), a queue-only reload (1) or a ticket-creation result (2). A TimeCount
 * timer re-requests the queue every 31 seconds until onDestroy cancels it. Taking a number runs
 * from the button, through login if needed, to the party-size dialog, an optional bottom sheet of
 * matching groups, and createTicket. queueList and tempQueueList are shared with list adapters, so
 * they are mutated in place and followed by notifyDataSetChanged.
 */
package com.joe.ricepon.function.nearby;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollListview;
import com.mitador.ricepon.mvp.home.model.bean.QueueDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseNumberGridDialog;
import com.mitador.ricepon.mvp.login.ui.activity.FacebookShareActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.QueueDetailWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.google.RestaurantMapActivity;
import com.joe.ricepon.function.nearby.adapter.TicketQueueListAdapter;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.view.autoviewpager.AutoScrollViewPager;
import com.joe.ricepon.view.autoviewpager.CirclePageIndicator;
import com.joe.ricepon.view.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one restaurant, identified by the "id" intent extra; it also handles clicks on the
 * take-number button, phone icon, address, sheet cancel button and toolbar areas.
 */
public class TicketsDetails extends BaseActivity implements View.OnClickListener {
    MyAppToolbar toolbar;
    private ScrollView myScrollView;
    private FrameLayout rl_imgs;
    private TextView tv_queue_requeue_hint, tv_restaurant_address;
    private TextView restaurant_name, reviews_sum, restaurant_address, tv_business_time, tv_store_information;
    private AutoScrollViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    /**
     * One inflated page view per carousel image, rebuilt by initHeadData; MyPagerAdapter serves
     * these same instances.
     */
    private ArrayList<View> headViews;
    private MyPagerAdapter pagerAdapter;
    private String restaurantId;
    private RatingBar ratingBar;
    private ArrayList<QueueDetails.ImgInfo> imgList;
    /**
     * Backs adapter for the main list; adapter holds this instance, so it is cleared and refilled
     * rather than reassigned.
     */
    private ArrayList<QueueDetails.QueueBean> queueList;
    /**
     * Queue groups whose allowed party-size range contains the chosen number; created on the first
     * choice and then reused so bottonAdapter, which keeps this instance, sees later refills.
     */
    private ArrayList<QueueDetails.QueueBean> tempQueueList;
    private TicketQueueListAdapter adapter;
    private TicketQueueListAdapter bottonAdapter;
    private NoScrollListview listView;
    private RoundButton btn_take_number_immediately;
    private ImageView iv_restaurant_phone;
    private RelativeLayout address_layout;
    private BottomSheetLayout bottomSheetLayout;
    /**
     * Bottom-sheet content, null until the first showChooseQueue call inflates it.
     */
    private View view;
    private Button cancel_btn;
    private ListView list_queue;
    private CommonDialog lookTicketDialog;
    private TimeCount timeCount;
    private UserAPI api;
    private Gson gson;
    /**
     * Read from shared preferences under "phone" with an empty-string default, sent with queue and
     * ticket requests, and re-read after a successful login.
     */
    private String phone;
    private Context mContext;

    private RestaurantDetails.DataBean restaurant;
    private int themeColor;
    GradientDrawable mGrad = null;

    /**
     * Builds the rounded theme-colour background once, and only after at least one queue group has
     * loaded; later calls find mGrad set and do nothing.
     */
    private void chageBottomBtnStartus() {
        if (queueList != null && queueList.size() > 0) {
            if (mGrad == null) {
                mGrad = new GradientDrawable();
                mGrad.setColor(themeColor);
                mGrad.setCornerRadius(9f);
            }
        }
    }


    /**
     * onCreate sets mContext and themeColor before calling this, since the adapter, screen
     * measurement and toolbar use them.
     */
    @Override
    public void initView() {
        super.initView();
        toolbar = findViewById(R.id.toolbar_tickets);
        toolbar.initDefault(this, themeColor, ArmsUtils.getString(this, R.string.online_tickets))
                .setRightTwoImg(R.drawable.icon_share)
                .setRightTwoOnclickListenter(v -> shareClicked(v));

        listView = (NoScrollListview) findViewById(R.id.listView);
        myScrollView = (ScrollView) findViewById(R.id.myScrollView);
        rl_imgs = (FrameLayout) findViewById(R.id.rl_imgs);
        tv_queue_requeue_hint = (TextView) findViewById(R.id.tv_queue_requeue_hint);
        tv_restaurant_address = (TextView) findViewById(R.id.tv_restaurant_address);
        restaurant_name = findViewById(R.id.tv_restaurant_name);
        reviews_sum = findViewById(R.id.tv_reviews_sum);
        restaurant_address = findViewById(R.id.tv_restaurant_address);
        iv_restaurant_phone = findViewById(R.id.iv_restaurant_phone);
        tv_business_time = findViewById(R.id.tv_business_time);
        ratingBar = findViewById(R.id.ratingBar);
        viewPager = findViewById(R.id.pager);
        pageIndicator = findViewById(R.id.indicator);
        bottomSheetLayout = findViewById(R.id.bottomsheet);
        address_layout = findViewById(R.id.address_layout);
        btn_take_number_immediately = findViewById(R.id.btn_take_number_immediately);
        tv_store_information = findViewById(R.id.tv_store_information);
        imgList = new ArrayList<>();
        queueList = new ArrayList<>();
        // The adapter keeps queueList itself, so later clear/add calls plus notifyDataSetChanged
        // are what update the visible rows.
        adapter = new TicketQueueListAdapter(mContext, queueList);
        adapter.setmType(0);
        listView.setAdapter(adapter);

        //图片区域高度为屏幕宽度的60%
        int height = ScreenUtils.getScreenWidth(mContext);
        // For example, a 1080 px wide screen gives 1080 * 60 / 100 = 648 px; integer division
        // drops any fraction.
        int maxHeight = height * 60 / 100;
        ViewGroup.LayoutParams params = rl_imgs.getLayoutParams();
        // The cast requires rl_imgs to sit directly inside a LinearLayout; any other parent type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
        linearLayoutParams.height = maxHeight;
        rl_imgs.setLayoutParams(linearLayoutParams);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_details);
        isAddBack = false;
        mContext = this;
        themeColor = SApplication.getInstance().getThemeColor();
        phone = (String) SPUtils.get(mContext, "phone", "");
        initView();
        restaurantId = getIntent().getStringExtra("id");
        api = new UserAPI();
        gson = new Gson();
        // The first request uses restaurantId and api, so it has to come after both are set.
        getQueueDetails(true, 0);
        // 30000 plus the extra 1000 added inside TimeCount gives a 31-second period between
        // reloads.
        timeCount = new TimeCount(30000, 1000);
        timeCount.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from firing, which would otherwise keep re-requesting and
        // restarting after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Repeating timer: onTick does nothing, and onFinish issues a queue-only reload and then
     * restarts itself, so it runs until cancelled.
     */
    public class TimeCount extends CountDownTimer {
        private final static int time = 1000;

        public TimeCount(long millisInFuture, long countDownInterval) {
            // Adds one second to every duration, so TimeCount(30000, 1000) lasts 31000 ms.
            super(millisInFuture + time, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The progress flag false and the value 1 ask for a queue-only reload; start() then
            // rearms the same timer for another full period.
            getQueueDetails(false, 1);
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }


    private void getQueueDetails(boolean progress, int showProgress) {
        // Maps the int to a boolean and back, so for 0 or 1 the last argument equals showProgress;
        // the loading text and the progress boolean are passed separately.
        boolean isShowProgress = showProgress == 1 ? true : false;
        api.getQueueDetails(restaurantId, showProgress, phone, progress, ArmsUtils.getString(this, R.string.now_loading), this, isShowProgress ? 1 : 0);
    }

    /**
     * Latest ticket count from either a full or a queue-only response.
     */
    private int ticketCount = 0;


    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        JSONArray jquibj;
        switch ((int) params[0]) {
            case 0:
                // The list is cleared before the response is checked, so a missing or non-1
                // response leaves it empty.
                if (queueList.size() > 0) queueList.clear();
                if (params.length > 0 && params[1] != null && params[1] instanceof String) {
                    QueueDetails d = GsonUtils.GsonToBean(params[1].toString(), QueueDetails.class);
                    // Only code 1 is applied; any other code leaves the images, restaurant views
                    // and ticket count as they were.
                    if (d.getCode() == 1) {
                        //轮播图
                        if (imgList.size() > 0) imgList.clear();
                        for (int i = 0; i < d.getImgList().size(); i++) {
                            QueueDetails.ImgInfo info = d.getImgList().get(i);
                            imgList.add(info);
                        }
                        // Pages are rebuilt before the restaurant and queue are applied; true
                        // starts auto-scroll when there are at least two images.
                        initHeadData(true);
                        initRestaurant(d.getRestaurantInfo());
                        for (int i = 0; i < d.getQueue().size(); i++) {
                            QueueDetails.QueueBean bean = d.getQueue().get(i);
                            queueList.add(bean);
                        }
                        // Adds the take-number header row above the queue rows on each successful
                        // full load.
                        initQueueTakeNumberHeader();
                        adapter.notifyDataSetChanged();
                        chageBottomBtnStartus();
                        ticketCount = d.getTicketCount();
                    }
                }
                break;
            case 1:
                // Emptying and notifying before parsing redraws the list empty at once; if parsing
                // fails or code is not 1 it stays empty until the next reload.
                if (queueList.size() > 0) {
                    queueList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (params.length > 0 && params[1] != null && params[1] instanceof String) {
                    try {
                        JSONObject jsonObject = new JSONObject(params[1].toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            jquibj = jsonObject.optJSONArray("queue");
                            for (int i = 0; i < jquibj.length(); i++) {
                                // Each array element is turned back into a string and mapped to
                                // QueueBean with gson, while the outer envelope is read as a
                                // JSONObject.
                                QueueDetails.QueueBean bean = gson.fromJson(jquibj.optString(i), QueueDetails.QueueBean.class);
                                queueList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                            chageBottomBtnStartus();
                            // optInt yields 0 when "ticketCount" is absent, so a response without
                            // it resets the count to 0.
                            ticketCount = jsonObject.optInt("ticketCount");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (params.length > 0 && params[1] != null && params[1] instanceof String) {
                    try {
                        String data = params[1].toString();

                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("errorMsg");
                        int code = jsonObject.optInt("code");
                        // Code 1 opens the created ticket by its numeric qid as a string; code 0
                        // shows the dialog that can open the user's queueing page; other codes
                        // toast errorMsg, which optString returns as empty when missing.
                        if (code == 1) {
                            QueueDetailWebActivity.enterActivity(this, String.valueOf(jsonObject.optInt("qid")));
                        } else if (code == 0) {
                            lookTicket();
                        } else {
                            ToastUtil.toastInfo(mContext, msg);
                        }

                    } catch (JSONException e) {
                        // A malformed response shows the parser's message to the user.
                        e.printStackTrace();
                        ToastUtil.toastInfo(mContext, e.getMessage());
                    }
                }
                break;
        }

    }

    /**
     * Builds one page per image and a fresh adapter each time; with zero or one image there is no
     * indicator and no auto-scroll.
     */
    private void initHeadData(boolean startTimer) {
        headViews = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.queue_item, null);
            ImageView iv_head = (ImageView) view.findViewById(R.id.image);
            GlideUtils.displayRect2(mContext, iv_head, imgList.get(i).getImgUrl());
            headViews.add(view);
        }
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        if (imgList.size() > 1) {
            pageIndicator.setViewPager(viewPager);
            if (startTimer) {
                // 3500 ms between automatic page changes.
                viewPager.setInterval(3500);
                viewPager.startAutoScroll();
            }
        }
    }

    private void initQueueTakeNumberHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_queue_take_number, null);
        listView.addHeaderView(headerView);
    }

    private void initRestaurant(RestaurantDetails.DataBean restaurant) {
        // A null restaurant leaves every field and every click listener untouched.
        if (restaurant == null) return;
        setTitle(restaurant.getRestaurantName() + "");
        this.restaurant = restaurant;
        showRight();
        this.restaurant_name.setText(restaurant.getRestaurantName() + "");
        tv_queue_requeue_hint.setText(restaurant.getNumberContent());
        ratingBar.setRating(restaurant.getCommentStar());
        // An order count of 12, for example, shows as "(12)".
        reviews_sum.setText("(" + restaurant.getOrderCount() + ")");
        // Empty address, hours or description hide their views instead of leaving blank space.
        if (!TextUtils.isEmpty(restaurant.getAddressDetail())) {
            restaurant_address.setVisibility(View.VISIBLE);
            restaurant_address.setText(restaurant.getAddressDetail() + "");
        } else {
            restaurant_address.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(restaurant.getWorkingTime())) {
            tv_business_time.setVisibility(View.VISIBLE);
            tv_business_time.setText(restaurant.getWorkingTime());
        } else {
            tv_business_time.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(restaurant.getRestaurantDesc())) {
            tv_store_information.setVisibility(View.VISIBLE);
            tv_store_information.setText(restaurant.getRestaurantDesc());
        } else {
            tv_store_information.setVisibility(View.GONE);

        }
        // Listeners are registered only here, after restaurant is assigned, so the phone and
        // address branches of onClick run with restaurant set; before the first successful load
        // these views do not respond to taps.
        btn_take_number_immediately.setOnClickListener(this);
        iv_restaurant_phone.setOnClickListener(this);
        tv_restaurant_address.setOnClickListener(this);
        //底部按钮状态
        chageBottomBtnStartus();
    }


    /**
     * The toolbar share icon and the top-right click in onClick both route to showShareDialog.
     */
    private void shareClicked(View v) {
        showShareDialog();
    }

    @ClickLimit(limit = 400)
    private void showShareDialog() {
    }


    /**
     * Serves the prebuilt headViews: a page is attached to the container when instantiated and
     * detached when destroyed, so each view has at most one parent and can be shown again later.
     * Because the returned key is the view itself, isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private void onPagerItemClick(View v) {

        }

        @Override
        public int getCount() {
            return headViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(headViews.get(position));
            headViews.get(position).setOnClickListener(v -> onPagerItemClick(v));
            return headViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Measures each row with measure(0, 0), an unspecified size, and sums the heights, then caps
     * the list at half the screen height only when the rows reach that cap. On a 1920 px tall
     * screen the cap is 960: five 200 px rows (1000) get 960, while three rows (600) leave
     * setLayoutParams uncalled.
     */
    private void setHeight(ListView restaurantListView) {
        int totalHeight = 0;
        int count = restaurantListView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View mView = restaurantListView.getAdapter().getView(i, null, restaurantListView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = restaurantListView.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
        int width = ScreenUtils.getScreenWidth(mContext);
        linearLayoutParams.width = width;
        int height = ScreenUtils.getScreenHeight(mContext) / 2;
        if (totalHeight >= height) {
            linearLayoutParams.height = height;
            restaurantListView.setLayoutParams(linearLayoutParams);
        }
    }

    private void shareFacebook() {
        FacebookShareActivity.toShare(TicketsDetails.this, "www.company.example");
    }


    private void showChooseQueue(final int pno) {
        // The sheet view is inflated once and reused; later calls refresh bottonAdapter,
        // which holds the same tempQueueList instance, and reattach the item listener.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bottom_layout_choose_queue, null);
            list_queue = (ListView) view.findViewById(R.id.list_queue);
            cancel_btn = view.findViewById(R.id.cancel_btn);
            bottonAdapter = new TicketQueueListAdapter(mContext, tempQueueList);
            bottonAdapter.setmType(1);
            list_queue.setAdapter(bottonAdapter);
            cancel_btn.setOnClickListener(this);
        } else {
            bottonAdapter.notifyDataSetChanged();
        }
        // The listener is replaced on every call so it captures the current pno; a tap closes the
        // sheet and requests a ticket for that row's qhid.
        list_queue.setOnItemClickListener((parent1, view1, position, id1) -> {
            bottomSheetLayout.dismissSheet();
            getTicket(tempQueueList.get(position).getQhid(), pno);
        });
        // Height is recomputed after the adapter refresh so the sheet fits the current number of
        // matching groups.
        setHeight(list_queue);
        bottomSheetLayout.showWithSheetView(view);
    }

    /**
     * The chosen group's qhid is passed as searchName and the party size as qno; the trailing 2 is
     * the value refresh's ticket-result case checks.
     */
    private void getTicket(int searchName, int qno) {
        api.createTicket(restaurantId, phone, searchName, qno, true, ArmsUtils.getString(this, R.string.please_wait), this, 2);
    }

    /*请选择就餐人数*/
    public void inputNumberDialog() {
        // Offers party sizes from 1 to 21.
        ChooseNumberGridDialog dialog = new ChooseNumberGridDialog(mContext);
        dialog.setTitile(R.string.queue_please_choose_diners_number)
                .setHaveMore(true)
                .setStartNumber(1)
                .setEndNumber(21)
                .setOnNumerChooseListener(number -> {
                    LogUtil.d("onChooseNumber:  " + number);
                    if (!TextUtils.isEmpty(number + "")) {
                        if (tempQueueList == null) {
                            tempQueueList = new ArrayList<>();
                        }
                        // Cleared rather than replaced, so bottonAdapter, once created, keeps
                        // pointing at this list.
                        if (tempQueueList.size() > 0) {
                            tempQueueList.clear();
                        }

                        for (int i = 0; i < queueList.size(); i++) {
                            QueueDetails.QueueBean bean = queueList.get(i);
                            // A group matches when min ≤ number ≤ max, inclusive at both ends.
                            // With groups 1–2, 3–4 and 5–8, choosing 4 matches only 3–4 and takes
                            // a ticket at once; with overlapping ranges such as 3–4 and 4–6,
                            // choosing 4 opens the sheet.
                            if (number >= bean.getQueueAllowMin() && bean.getQueueAllowMax() >= number) {
                                tempQueueList.add(bean);
                            }
                        }
                        if (tempQueueList.size() > 1) {
                            showChooseQueue(number);
                        } else if (tempQueueList.size() == 1) {
                            getTicket(tempQueueList.get(0).getQhid(), number);
                        } else {
                            // Reached when no group covers the number, e.g. 10 against groups that
                            // end at 8.
                            ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.please_input_proper_numbers));
                        }
                    } else {
                        ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.please_input_numbers));
                    }
                }).builder().show();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.btn_take_number_immediately) {
            //测测看人多少，可输入人数
            if (SApplication.getLoginState()) {
                inputNumberDialog();
            } else {
                // Request code 1 is matched in onActivityResult, which opens the party-size dialog
                // after a successful login.
                switchToActivityForResult(LoginOrRegisterActivity.class, 1);
            }
        } else if (id == R.id.top_left_linear) {
            finish();
        } else if (id == R.id.top_right_linear) {
            showShareDialog();
        } else if (id == R.id.cancel_btn) {
            bottomSheetLayout.dismissSheet();
        } else if (id == R.id.iv_restaurant_phone) {
            // 拨打电话
            String restaurant_phone = restaurant.getRestaurantPhone();
            // The literal text "null" is treated like an empty phone number and ignored.
            if (TextUtils.isEmpty(restaurant_phone) || restaurant_phone.equals("null")) return;
            Util.callPhone(mContext, restaurant.getRestaurantPhone());
        } else if (id == R.id.tv_restaurant_address) {
            // 展示地址图
            if (restaurant == null) return;
            Intent intent = new Intent();
            intent.putExtra("restaurant", restaurant);
            intent.putExtra("fromType", 1);
            switchToActivity(RestaurantMapActivity.class, intent);
        }
    }

    public void lookTicket() {
        // Creates a fresh CommonDialog on each call and keeps it in lookTicketDialog so
        // dialogListener can dismiss it.
        lookTicketDialog = new CommonDialog(mContext, R.style.dialog_style, 0, 0, dialogListener);
        lookTicketDialog.show();
        lookTicketDialog.setContext(ArmsUtils.getString(mContext, R.string.empty_ticket_exist));
        lookTicketDialog.setRight(ArmsUtils.getString(mContext, R.string.look));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request (code 1) returning LOGIN_RESULT_CODE continues; phone is re-read
        // first because the ticket request sends it.
        if (requestCode == 1) {
            if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
                phone = (String) SPUtils.get(mContext, "phone", "");
                inputNumberDialog();
            }
        }
    }


    /**
     * Any button dismisses the dialog; only txt_yes opens the queueing page, using the phone
     * re-read from preferences rather than the field.
     */
    public View.OnClickListener dialogListener = v -> {
        lookTicketDialog.dismiss();
        if (v.getId() == R.id.txt_yes) {
            String phone = (String) SPUtils.get(TicketsDetails.this, "phone", "");
            MyQueueingWebActivity.enterActivity(TicketsDetails.this, phone);
        }
    };
}

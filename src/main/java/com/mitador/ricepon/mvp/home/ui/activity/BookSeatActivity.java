/*
 * Table-booking screen. It reads the restaurant id, notice text, party-size limits and banner
 * image from the launching intent, and prefills the contact fields from the member profile.
 * Choosing a party size in the dialog is checked against the limits, and valid sizes are sent to
 * the presenter to fetch available times. Results come back through the View contract methods,
 * which fill the people label, attach the date and time lists and reveal the time section. Submit
 * validates the fields in a fixed order, serializes a DoBookRequest to JSON and hands it to the
 * presenter. Clicks first pass through an AOP join point before reaching the real handler.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.RecyclerSpacesItemHorizontalDecoration;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerBookSeatComponent;
import com.mitador.ricepon.di.module.BookSeatModule;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.mitador.ricepon.mvp.home.model.bean.request.DoBookRequest;
import com.mitador.ricepon.mvp.home.presenter.BookSeatPresenter;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChoosePeopleNumberDialog;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.util.PhoneHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.MatchUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookSeatActivity extends ISupportActivity<BookSeatPresenter> implements BookSeatContract.View {


    RecyclerView list_date;
    RecyclerView list_time;
    TitleBar mTopBar;
    RoundButton btn_submit;
    LinearLayout ll_book_seat_time;
    ImageView iv_book_seat_brand;
    TextView tv_announcement;
    View view_book_seat_time;

    TextView tv_people_num;

    RadioGroup rg_sex;

    RadioButton rb_man;

    RadioButton rb_lady;

    EditText ed_your_name;

    EditText ed_phone;

    EditText ed_email;

    EditText ed_remark;


    /**
     * Party-size limits from the intent, -1 when the extra is absent; with a maximum of -1 every
     * total exceeds it, so the picker rejects every choice.
     */
    private int maxBookingGroupSize;
    private int minBookingGroupSize;
    /**
     * Adult and child counts sent on submit; in this class only setGrownUpsAndChildNum assigns
     * them, since the picker callback's grownUpsNum is a local variable.
     */
    public int childNum;
    public int grownUpsNum;

    /**
     * Date and time joined by one space; setBookTime seeds it from the first offered slot, and
     * submit overwrites it from the presenter's current selection.
     */
    private String bookSeatTime;
    private List<BookSeatPeriod.DataBean.DefaultBean> defaultBeanList;
    private String restaurantId;
    /**
     * Banner height as a percentage of its width, or -1 to keep the image's own proportions.
     */
    private int imgSize;
    private String imgUrl, bookSeatDetailLink;

    private String noticeContent;
    /**
     * Gender sent with the booking: 0 for man, 1 for lady.
     */
    private int sex=0;

    /**
     * Kept so submit can use its Gson instance to serialize the request.
     */
    private AppComponent appComponent;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        this.appComponent=appComponent;
        this.mAppManager = appComponent.appManager();
        // Builds the component with this activity as the view and injects mPresenter, which
        // initData and the click handler dereference.
        DaggerBookSeatComponent.builder().appComponent(appComponent).bookSeatModule(new BookSeatModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_seat;
    }

    /**
     * 初始化日期recyclerView
     */
    private void initDateRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ArmsUtils.configRecyclerView(list_date, mManager);
        list_date.addItemDecoration(new RecyclerSpacesItemHorizontalDecoration(15));
    }

    /**
     * 初始化时间recyclerView
     */
    private void initTimeRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ArmsUtils.configRecyclerView(list_time, mManager);
        list_time.addItemDecoration(new RecyclerSpacesItemHorizontalDecoration(15));
    }

    private AppManager mAppManager;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Views are looked up first because every later step writes to them, and the intent is
        // read before the defaults because those use imgUrl and noticeContent.
        bindView();

        initIntent();

        mPresenter.initAdapter();

        initDefultBookSeatData();

        // The sex listener is attached last, so the toggle() calls made while setting defaults
        // don't reach it; those calls set sex directly instead.
        initSexListener();
    }

    /**
     * 获取传递过来的数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        restaurantId = intent.getStringExtra("restaurantId");
        noticeContent = intent.getStringExtra("noticeContent");
        // Missing size extras fall back to -1, which the picker's range check then compares
        // against.
        minBookingGroupSize = intent.getIntExtra("minBookingGroupSize", -1);
        maxBookingGroupSize = intent.getIntExtra("maxBookingGroupSize", -1);
        imgSize = intent.getIntExtra("imgSize", -1);
        imgUrl = intent.getStringExtra("imgUrl");
    }

    private void bindView() {

        mTopBar = findViewById(R.id.top_bar);
        list_date = findViewById(R.id.list1);
        list_time = findViewById(R.id.list2);
        ll_book_seat_time = findViewById(R.id.ll_book_seat_time);
        iv_book_seat_brand = findViewById(R.id.iv_book_seat_brand);
        tv_announcement = findViewById(R.id.tv_announcement);
        tv_people_num = findViewById(R.id.tv_people_num);
        ed_email = findViewById(R.id.ed_email);
        ed_your_name = findViewById(R.id.ed_your_name);
        rg_sex = findViewById(R.id.rg_sex);
        rb_man = findViewById(R.id.rb_man);
        rb_lady = findViewById(R.id.rb_lady);
        ed_phone = findViewById(R.id.ed_phone);
        ed_remark = findViewById(R.id.ed_remark);
        btn_submit = findViewById(R.id.btn_submit);
        view_book_seat_time = findViewById(R.id.view_book_seat_time);


        // All four click sources share onClick, which dispatches on the view id.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        findViewById(R.id.ll_people_num).setOnClickListener(this::onClick);
        iv_book_seat_brand.setOnClickListener(this::onClick);
        btn_submit.setOnClickListener(this::onClick);
    }

    /**
     * 预定成功，查看预定详情
     */
    public void bookSeatResultSuccess(String bookSeatDetailLink) {
        if (!TextUtils.isEmpty(bookSeatDetailLink)) {
            startWebViewActivity(bookSeatDetailLink);
        }
    }

    /**
     * 跳转到webView 查看预定详情
     */
    public void startWebViewActivity(String bookSeatDetailLink) {
        WebActivity.startWebActivity_url(BookSeatActivity.this, bookSeatDetailLink, 0);
        killMyself();
    }

    /**
     * 初始化默认的预定信息
     */
    public void initDefultBookSeatData() {
        // Resets the detail link, people label and remark, then refills name, phone and email from
        // the profile.
        bookSeatDetailLink = "";//将查看订单清空
        tv_people_num.setText("");
        ed_remark.setText("");
        ed_your_name.setText(getMemberName());
        // Moves the cursor to the end of the prefilled text so typing appends.
        ed_your_name.setSelection(ed_your_name.getText().toString().length());
        ed_phone.setText(getPhone());
        ed_phone.setSelection(ed_phone.getText().toString().length());
        ed_email.setText(getEmail());
        ed_email.setSelection(ed_email.getText().toString().length());
        // A profile sex of "2" selects lady (1); any other value, null included, selects man (0).
        if ("2".equals(getSex())){
            //女性
            sex=1;
            rb_lady.toggle();
        }else {
            sex=0;
            rb_man.toggle();
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            iv_book_seat_brand.setVisibility(View.VISIBLE);
            // A custom ratio resizes the view after loading; without one the view keeps the height
            // that the fit-width load gives it.
            if (imgSize != -1) {
                //自定义图片比例后
                GlideUtils.loadIntoUseFitWidth(this, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040, iv_book_seat_brand);
                // Posted so it runs after layout, when getWidth() is no longer 0; for example a
                // width of 1080 and imgSize 73 give 1080*73/100 = 788 in integer division.
                iv_book_seat_brand.post(() -> {
                    // The cast requires the image's parent to be a FrameLayout, otherwise it
                    // throws ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_book_seat_brand.getLayoutParams();
                    layoutParams.height = iv_book_seat_brand.getWidth() * imgSize / 100;
                    iv_book_seat_brand.setLayoutParams(layoutParams);
                });
            } else {
                //默认图片比例
                GlideUtils.loadIntoUseFitWidth(this, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040, iv_book_seat_brand);
            }
        } else {
            iv_book_seat_brand.setVisibility(View.GONE);
        }

        // The notice is hidden when it is null or empty.
        if (!TextUtils.isEmpty(noticeContent)) {
            tv_announcement.setText(noticeContent);
            tv_announcement.setVisibility(View.VISIBLE);
        } else {
            tv_announcement.setVisibility(View.GONE);
        }
    }


    /**
     * 日期列表适配器
     */
    @Override
    public void setDateAdapter(DefaultAdapter mAdapter) {
        list_date.setAdapter(mAdapter);
        // The horizontal layout and 15-unit spacing are set up right after the adapter is
        // attached.
        initDateRecyclerView();
    }

    /**
     * 时间列表适配器
     */
    @Override
    public void setTimeAdapter(DefaultAdapter mAdapter) {
        list_time.setAdapter(mAdapter);
        initTimeRecyclerView();
    }

    /**
     * 设置时间recycler滑动到哪里
     */
    @Override
    public void setTimeRecyclerScrollX(int position) {
        // Scrolls with animation so the chosen time slot comes into view.
        list_time.smoothScrollToPosition(position);
    }


    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on null instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initTopBar() {
        mTopBar.setTitle(getString(R.string.book_seat_title));
        mTopBar.setRightTextVisibility(false);
        // themeColor is supplied by the base activity and also tints the notice and submit button
        // in initTheme.
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public void initTheme() {
        tv_announcement.setTextColor(themeColor);
        btn_submit.setSolidColors(themeColor);
    }

    public void setBookSeatResultVisible() {
    }

    /**
     * 开启预定页面
     */
    public static void startBookSeatActivity(Context context, String restaurantId, String noticeContent, int minBookingGroupSize, int maxBookingGroupSize, int imgSize, String imgUrl) {
        // The extra keys must match the ones initIntent reads, or the values fall back to null or
        // -1.
        Intent intent = new Intent(context, BookSeatActivity.class);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("noticeContent", noticeContent);
        intent.putExtra("minBookingGroupSize", minBookingGroupSize);
        intent.putExtra("maxBookingGroupSize", maxBookingGroupSize);
        intent.putExtra("imgSize", imgSize);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @AopKeep
    public void onClick(View v) {
        // Routed through the click aspect, which then calls the method below
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(BookSeatActivity.class, this, "onClick",
                "onClick$$c7afb72cbbbee1946190633876cf7392$$AndroidAOP");
        // Only the ViewOnClickCut aspect is matched for this join point; the invoker passed with
        // the arguments is what finally runs the handler below.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new BookSeatOnClickInvoker());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$c7afb72cbbbee1946190633876cf7392$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.left_back) {
            killMyself();
        } else if (id == R.id.iv_book_seat_brand) {
            ArrayList<String> strings = new ArrayList<>();
            // Opens the pager with the single banner URL at index 0; the banner is only visible
            // and clickable when imgUrl is non-empty.
            strings.add(imgUrl);
            BigImagePagerActivity.startImagePagerActivity(this, strings, 0);
        } else if (id == R.id.ll_people_num) {//选择人数
            ChoosePeopleNumberDialog.Builder chooseTimeDialog = new ChoosePeopleNumberDialog.Builder(this, new ChoosePeopleNumberDialog.OnSelectPeopleNumListener() {
                @Override
                public void onSelectPeopleNumCompleted(String people, String child, int peopleParam, int childParam) {
                    // The dialog's adult index is zero-based, so it is offset by one: peopleParam
                    // 3 and childParam 2 give 4 adults and a total of 6, which a maximum of 5
                    // would reject.
                    int grownUpsNum = peopleParam + 1;
                    int totalNum = grownUpsNum + childParam;
                    // The maximum is checked before the minimum, so only the maximum toast appears
                    // when both limits fail.
                    if (totalNum > maxBookingGroupSize) {//超出预定的最大数量
                        ToastUtils.showShort(ArmsUtils.getString(BookSeatActivity.this, R.string.book_seat_max_booking_group_size) + maxBookingGroupSize + ArmsUtils.getString(BookSeatActivity.this, R.string.book_seat_people));
                    } else if (totalNum < minBookingGroupSize) {//小于预定的最小数量
                        ToastUtils.showShort(ArmsUtils.getString(BookSeatActivity.this, R.string.book_seat_min_booking_group_size) + minBookingGroupSize + ArmsUtils.getString(BookSeatActivity.this, R.string.book_seat_people));

                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        // The requested size counts children too, while the adult and child counts
                        // are passed on separately.
                        params.put("size", totalNum);
                        params.put("restaurantId", restaurantId);
                        mPresenter.getBookTime(params, grownUpsNum, childParam);
                    }
                }
            });
            // The dialog caps the choices at 31 adults and 6 children, separately from the
            // restaurant's own limits.
            chooseTimeDialog
                    .maxGrownUpsNum(31)
                    .maxChildNum(6)
                    .build().showPopWin(this);
        } else if (id == R.id.btn_submit) {
            //判断人数
            if (TextUtils.isEmpty(tv_people_num.getText().toString())) {
                // Only setBookTime fills this label, so an empty label means no party size has
                // been accepted yet.
                ToastUtils.showShort(R.string.book_seat_choose_people_num);
                return;
            }

            //判断预定时间
            if (TextUtils.isEmpty(mPresenter.getSelectedDate()) || TextUtils.isEmpty(mPresenter.getSelectedTime())) {
                // Both the date and the time come from the presenter's list selections, and each
                // must be non-empty.
                ToastUtils.showShort(R.string.book_seat_choose_time);
                return;
            }

            if (TextUtils.isEmpty(ed_your_name.getText().toString())) {
                ToastUtils.showShort(R.string.book_seat_input_your_name);
                return;
            }
            if (TextUtils.isEmpty(ed_phone.getText().toString().trim())) {
                ToastUtils.showShort(R.string.book_seat_input_phone);
                return;
            }

            // The format check uses PhoneHelper, and no toast is shown here when it fails.
            if (!PhoneHelper.INSTANCE.checkPhone(ed_phone.getText().toString().trim(), null)) {
                return;
            }

            String email=ed_email.getText().toString().trim();
            // Email is optional, but a non-empty value must pass the email format check.
            if (!TextUtils.isEmpty(email) && !MatchUtils.isEmail(email)) {
                ToastUtils.showShort(R.string.input_Email_format_error);
                return;
            }
            // Replaces the default slot seeded in setBookTime with the user's current selection.
            bookSeatTime = mPresenter.getSelectedDate() + " " + mPresenter.getSelectedTime();

            DoBookRequest doBookRequest = new DoBookRequest();
            // The name is sent untrimmed, while the phone, email and remark are trimmed.
            doBookRequest.setCustomerName(ed_your_name.getText().toString());
            doBookRequest.setDatetime(bookSeatTime);
            doBookRequest.setNote(ed_remark.getText().toString().trim());
            doBookRequest.setGender(sex);
            // Group size counts adults only; children go as kid chairs, so 4 adults and 2 children
            // are sent as 4 and 2.
            doBookRequest.setGroupSize(grownUpsNum);
            doBookRequest.setNumberOfKidChairs(childNum);
            doBookRequest.setPhone(ed_phone.getText().toString().trim());
            // Concatenation turns memberId into its string form for the request.
            doBookRequest.setId(memberId+"");
            doBookRequest.setEmail(ed_email.getText().toString().trim());

            // The whole request travels as one JSON string under paramJson, with restaurantId
            // alongside.
            String json = appComponent.gson().toJson(doBookRequest);
            HashMap<String, Object> params = new HashMap<>();
            params.put("paramJson", json);
            params.put("restaurantId", restaurantId);
            mPresenter.doBookings(params);
        }
    }

    /**
     * 设置人数
     */
    public void setGrownUpsAndChildNum(int grownUpsNum, int childNum) {
        // Stores the counts that submit later reads into the request.
        this.grownUpsNum = grownUpsNum;
        this.childNum = childNum;
    }


    /**
     * 切换人数
     */
    @Override
    public void setBookTime(List<BookSeatPeriod.DataBean.DefaultBean> defaultBeanList) {
        this.defaultBeanList = defaultBeanList;

        // For example, 4 adults and 2 children give the label adults, 4, people, a comma,
        // children, 2, people; the child part is left out when childNum is 0.
        if (childNum > 0) {
            tv_people_num.setText(getString(R.string.book_seat_grown_ups) + grownUpsNum + getString(R.string.book_seat_people) + "," + getString(R.string.book_seat_child) + childNum + getString(R.string.book_seat_people));
        } else {
            tv_people_num.setText(getString(R.string.book_seat_grown_ups) + grownUpsNum + getString(R.string.book_seat_people));
        }

        // Seeds bookSeatTime from the first date's first time; nothing is set when there are no
        // dates or the first date has no times.
        if (defaultBeanList.size() > 0) {
            String date = defaultBeanList.get(0).getDate();
            List<String> times = defaultBeanList.get(0).getTimes();
            if (date != null && times.size() > 0) {
                bookSeatTime = date + " " + defaultBeanList.get(0).getTimes().get(0);
            }
        }

    }

    /**
     * 展示预定时间窗
     */
    @Override
    public void setBookTimeLayoutShow() {
        // Fades the time section in and shows its separator view with it.
        Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        ll_book_seat_time.startAnimation(fadein);
        ll_book_seat_time.setVisibility(View.VISIBLE);
        view_book_seat_time.setVisibility(View.VISIBLE);
    }

    private void initSexListener(){
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than lady's maps to 0.
                if (checkedId==R.id.rb_lady){
                    sex=1;
                }else {
                    sex=0;
                }
            }
        });
    }

}

/*
 * Shows one restaurant's details inside RestaurantActivity. initData binds the views, sizes the
 * map and brand image from the screen width and wires the clicks, then asks the injected presenter
 * for the restaurant with the id the host activity holds. The presenter answers through
 * updataRestaurant, which stores the bean, posts it on EventBus, fills the text, map, rich
 * description and label views, and shows the reservation button when a menu entry has id "2".
 * Clicks pass through an AndroidAOP join point before the real handler runs. Booking requires
 * sign-in, and a login result retries the seat-size request.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerRestaurantDetailsComponent;
import com.mitador.ricepon.di.module.RestaurantDetailsModule;
import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.event.UpdateRestaurantStatusEvent;
import com.mitador.ricepon.mvp.home.presenter.RestaurantDetailsPresenter;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.function.google.RestaurantMapActivity;
import com.joe.ricepon.function.nearby.NearbyNearbyRestaurantListActivity;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.view.flow.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class RestaurantDetailsFragment extends ISupportFragment<RestaurantDetailsPresenter> implements RestaurantDetailsContract.View, View.OnClickListener {

    /**
     * Host activity, set in initData; the fragment assumes it is always hosted by
     * RestaurantActivity.
     */
    private RestaurantActivity IActivity;
    /**
     * Screen width in pixels, set by initLayoutParams; showStaticMap derives the requested image
     * size from it.
     */
    private int mapWidth;
    private int mapHeight;
    /**
     * Zoom level written into the static map URL as "&zoom=17".
     */
    private int zoom = 17;
    private String restaurantId;
    /**
     * Stays null until updataRestaurant runs, so the click handlers and setUserVisibleHint treat
     * null as "details not loaded yet".
     */
    private RestaurantDetails.DataBean mRestaurantDetailsBean;
    private String language;
    RatingBar ratingBar;
    TextView tv_reviews_sum;
    TextView tv_per_capita;
    ImageView iv_brand_image;
    ImageView iv_restaurant_phone;

    TextView text1;
    TextView text2;
    TextView text3;
    TextView text01;
    TextView text02;
    TextView text03;
    TextView text04;

    LinearLayout label_layout;
    FlowTagLayout flow_label;


    ImageView iv_map;

    RelativeLayout layout4;
    RelativeLayout layout5;
    RelativeLayout layout6;
    LinearLayout otherLayout;

    WebView webView_details;
    TextView restaurant_address;
    TextView tv_reservation;

    /**
     * Whether otherLayout is expanded; layout4 clicks flip it.
     */
    private boolean isOpenOtherData = false;

    @Override
    public void setData(@Nullable Object data) {

    }

    public static RestaurantDetailsFragment newInstance() {
        return new RestaurantDetailsFragment();
    }


    @Override
    public void initTheme() {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_details, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // bindView has to come first because every later step here reads the bound view fields;
        // getView() must already be non-null at this point.
        bindView();
        // The language code is captured before the switchLanguage call at the end and is used
        // later in the static map URL.
        language = LanguageUtil.getCurrentLocale(requireContext()).getLanguage();
        IActivity = ((RestaurantActivity) getActivity());
        // The restaurant id comes from the host activity, so it is set before getRestaurantById
        // puts it in the request.
        restaurantId = IActivity.getRestaurantId();
        initLayoutParams();
        initClickListener();
        initWebView();
        getRestaurantById();
        LanguageUtil.switchLanguage(requireContext());
    }
    final static String STATIC_MAP_URL = "http://maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY&language=";
    /**
     * Builds a Google Static Maps URL and loads it with Glide. With language "en", mapX "22.3",
     * mapY "114.1" and mapWidth 1080, the part after the base reads
     * "en&scale=2&center=22.3,114.1&zoom=17&size=540x324&format=jpg&...&markers=size:mid|color:red|label:A|22.3,114.1&sensor=false".
     */
    private void showStaticMap(String mapX, String mapY, String restaurantName){
        // Nothing is requested when the map view was never bound.
        if(iv_map == null){
            return;
        }
        StringBuilder staticMapURL = new StringBuilder();
        staticMapURL.append(STATIC_MAP_URL);
        staticMapURL.append(language);//语言
        staticMapURL.append("&scale=2&");
        StringBuilder latLng = new StringBuilder();
        latLng.append("center=");
        latLng.append(mapX);
        latLng.append(",");
        latLng.append(mapY);
        StringBuilder zoom = new StringBuilder();
        zoom.append("&zoom=");
        zoom.append(this.zoom);
        StringBuilder size = new StringBuilder();
        size.append("&size=");
        // The requested width is half of mapWidth and the height is 0.3 of mapWidth, so a 1080 px
        // screen gives 540x324; scale=2 doubles the returned pixels.
        size.append((int)(mapWidth*0.5d));
        size.append("x");
        size.append((int)(mapWidth*0.3d));
        // The marker is placed at the same coordinates as the center and is labelled with
        // restaurantName.
        size.append("&format=jpg&mobile=true&maptype=roadmap&markers=size:mid|color:red|label:");
        size.append(restaurantName);
        size.append("|");
        size.append(mapX);
        size.append(",");
        size.append(mapY);
        size.append("&sensor=false");
        staticMapURL.append(latLng);
        staticMapURL.append(zoom);
        staticMapURL.append(size);

        String apphzl = staticMapURL.toString();
        // the logged URL leaves out the part carrying the API key
        Log.e("devlog", "staticMapURL=1==> " + apphzl.substring(STATIC_MAP_URL.length()));
        Glide.with(iv_map.getContext())
                .load(apphzl)
                .into(iv_map);
    }

    private void initWebView() {
        // BaseWebViewClient handles the page loads that loadRestaurantRichDetails starts.
        webView_details.setWebViewClient(new BaseWebViewClient());
        webView_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component with the app component and a module holding this view,
        // then injects the presenter into mPresenter.
        DaggerRestaurantDetailsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .restaurantDetailsModule(new RestaurantDetailsModule(this))
                .build()
                .inject(this);
    }

    private void bindView() {
        // Every lookup goes through getView(), so this may only run after initView's layout has
        // been attached.
        layout4 = getView().findViewById(R.id.layout4);
        layout5 = getView().findViewById(R.id.layout5);
        layout6 = getView().findViewById(R.id.layout6);
        otherLayout = (LinearLayout) getView().findViewById(R.id.otherLayout);

        webView_details = (WebView) getView().findViewById(R.id.webView_details);
        iv_map = (ImageView) getView().findViewById(R.id.iv_map);

        ratingBar = (RatingBar) getView().findViewById(R.id.ratingBar);
        tv_reviews_sum = (TextView) getView().findViewById(R.id.reviews_sum);
        tv_per_capita = (TextView) getView().findViewById(R.id.per_capita);

        iv_brand_image = (ImageView) getView().findViewById(R.id.image);
        iv_restaurant_phone = (ImageView) getView().findViewById(R.id.restaurant_phone);

        text1 = (TextView) getView().findViewById(R.id.text1);
        text2 = (TextView) getView().findViewById(R.id.text2);
        text3 = (TextView) getView().findViewById(R.id.text3);
        text01 = (TextView) getView().findViewById(R.id.text01);
        text02 = (TextView) getView().findViewById(R.id.text02);
        text03 = (TextView) getView().findViewById(R.id.text03);
        text04 = (TextView) getView().findViewById(R.id.text04);
        restaurant_address = (TextView) getView().findViewById(R.id.restaurant_address);
        label_layout = (LinearLayout) getView().findViewById(R.id.label_layout);
        flow_label = (FlowTagLayout) getView().findViewById(R.id.flow_label);
        tv_reservation = (TextView) getView().findViewById(R.id.reservation_btn);

        // Registers the fragment itself as click listener, so every click reaches onClick.
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        iv_restaurant_phone.setOnClickListener(this);
        restaurant_address.setOnClickListener(this);
    }

    private void initLayoutParams() {
        //设置地图
        LinearLayout.LayoutParams mapLinearParams =(LinearLayout.LayoutParams) iv_map.getLayoutParams();
        // The map fills the screen width and is 60 percent as tall, e.g. 1080 wide gives 648 high.
        mapWidth = ScreenUtils.getScreenWidth(getActivity());
        mapHeight = (ScreenUtils.getScreenWidth(getActivity())*6)/10;
        mapLinearParams.width = mapWidth;
        mapLinearParams.height = mapHeight;
        iv_map.setLayoutParams(mapLinearParams);

        //设置图片框
        LinearLayout.LayoutParams iv_image = (LinearLayout.LayoutParams) iv_brand_image.getLayoutParams();
        // The brand image is half as tall as the screen is wide, e.g. 540 px on a 1080 px screen.
        iv_image.height = (ScreenUtils.getScreenWidth(getActivity())*5)/10;
        iv_image.width = ScreenUtils.getScreenWidth(getActivity());
        iv_brand_image.setLayoutParams(iv_image);

        // The reservation button stays hidden until updataRestaurant finds a menu entry with id
        // "2".
        tv_reservation.setVisibility(View.GONE);
    }

    private void initClickListener() {
        // Setting the same listener again replaces the one bindView set, so each view still ends
        // up with one listener.
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        iv_restaurant_phone.setOnClickListener(this);
        restaurant_address.setOnClickListener(this);

        //立即预定
        tv_reservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // NoDoubleClickListener routes taps here; a signed-in user goes straight to the
                // seat-size request, anyone else gets the login screen with request code 1.
                if (SApplication.getLoginState()) {//已经登录
                    //服务器请求获取满桌
                    refreshBookSeatMaxSize(RestaurantDetailsFragment.this);
                } else {
                    //未登录
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Static entry point that runs the seat-size request on the given fragment instance.
     */
    public static void refreshBookSeatMaxSize(RestaurantDetailsFragment mActivity) {
        mActivity.getBookSeatMaxSize();
    }

    /**
     * Sends only the restaurant id to the presenter; the result comes back through the presenter's
     * view callbacks.
     */
    private void getBookSeatMaxSize() {
        HashMap<String, Object> bookSeatMaxSizeMap = new HashMap<>();
        bookSeatMaxSizeMap.put("restaurantId", restaurantId);
        mPresenter.getBookSeatMaxSize(bookSeatMaxSizeMap);
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // The invoke object is how the join point reaches the real handler: its invoke casts this
        // fragment and calls the body method with the View argument.
        RestaurantDetailsFragment$Invokef7b5d881c8ede4bdac57d7703475d20b animAOP = new RestaurantDetailsFragment$Invokef7b5d881c8ede4bdac57d7703475d20b();
        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint(RestaurantDetailsFragment.class, this, "onClick",
                "onClick$$23194b07c1c17dfa7056351f7bcbc263$$AndroidAOP");
        // Names the cut class that handles this join point; the argument types, parameter names
        // and return type set below describe the body method.
        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
        androidAopJoinPoint.setParamNames(new String[]{"v"});
        androidAopJoinPoint.setReturnClass(void.class);
        androidAopJoinPoint.setArgs(new Object[]{v}, animAOP);
        // Starts the join point; the click logic itself sits in the body method below.
        androidAopJoinPoint.joinPointExecute(null);
    }

    /**
     * Real click handler, which the join point reaches through the invoke object; it dispatches on
     * the clicked view's id.
     */
    @AopKeep
    public final void onClick$$23194b07c1c17dfa7056351f7bcbc263$$AndroidAOP(View v) {
        int id = v.getId();
        // Each tap on layout4 toggles otherLayout between visible and gone, with isOpenOtherData
        // tracking which state is showing.
        if (id == R.id.layout4) {
                if(!isOpenOtherData){
                    otherLayout.setVisibility(View.VISIBLE);
                    isOpenOtherData = true;
                }else {
                    otherLayout.setVisibility(View.GONE);
                    isOpenOtherData = false;
                }
        } else if (id == R.id.layout5) {
        } else if (id == R.id.layout6) {
                // These navigation clicks do nothing before the details have loaded.
                if (mRestaurantDetailsBean != null) {
                    Intent intent = new Intent(getActivity(), NearbyNearbyRestaurantListActivity.class);
                    intent.putExtra("restaurant", mRestaurantDetailsBean);
                    startActivity(intent);
                }
        } else if (id == R.id.restaurant_phone) {
                // No call is started when the phone number is empty or is the literal text "null".
                if(mRestaurantDetailsBean != null && !TextUtils.isEmpty(mRestaurantDetailsBean.getRestaurantPhone())
                        && !mRestaurantDetailsBean.getRestaurantPhone().equals("null")){
                    Util.callPhone(getActivity(), mRestaurantDetailsBean.getRestaurantPhone());
                }
        } else if (id == R.id.restaurant_address) {
                if(mRestaurantDetailsBean != null){
                    Intent mapIntent = new Intent(getActivity(), RestaurantMapActivity.class);
                    mapIntent.putExtra("restaurant", mRestaurantDetailsBean);
                    // Tells RestaurantMapActivity it was opened with fromType 1.
                    mapIntent.putExtra("fromType", 1);
                    startActivity(mapIntent);
                }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fetches the restaurant again only when the fragment becomes visible to the user and
            // has no data yet; once a bean is stored, later visibility changes cause no request.
            if (isVisible() && mRestaurantDetailsBean == null) {
                getRestaurantById();
            }
        }
    }

    /**
     * Asks the presenter for the restaurant, keyed "id"; the data comes back through
     * updataRestaurant.
     */
    private void getRestaurantById() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", restaurantId);
        mPresenter.getRestaurantById(params);
    }

    @Override
    public String getRestaurantId() {
        return restaurantId;
    }

    public void updataRestaurant(RestaurantDetails.DataBean bean) {
        // The bean is stored before anything else, so the click handlers work even if a later step
        // fails; it is then posted with status 2 under the "update_restaurant_status_event" tag
        // for subscribers elsewhere.
        mRestaurantDetailsBean = bean;

        //发送更新商铺状态的通知
        EventBus.getDefault().post(
                new UpdateRestaurantStatusEvent(2, "", "", mRestaurantDetailsBean, "RestaurantDetailsFragment-updateRestaurant"),
                "update_restaurant_status_event");

        String latitude = bean.getMapX();
        String longitude = bean.getMapY();
        // mapX and mapY go into the URL in that order, as center and marker coordinates, with
        // marker label "A".
        showStaticMap(latitude, longitude, "A");
        //显示商铺图片
        SApplication.imageLoader.displayImage(bean.getRestaurantInfoImg(), iv_brand_image, SApplication.options0);
        ratingBar.setRating(bean.getCommentStar()); //星级

        // The count shown in brackets is the order count, e.g. 12 is shown as "(12)".
        String reviews_sum = bean.getOrderCount() + "";
        tv_reviews_sum.setText("(" + reviews_sum + ")");

        text1.setText(bean.getRestaurantClass());//种类
        tv_per_capita.setText(bean.getPerCapita());//人均价格

        String per_time = bean.getWorkingTime();//营业时间
        // The literal text "/r/n" becomes a real line break, so "9:00-14:00/r/n17:00-22:00" shows
        // on two lines; a null time shows as empty.
        text3.setText(per_time == null ? "" : per_time.replace("/r/n", "\n"));
        text01.setText(bean.getPayClass());
        // For agains and drinks, 0 shows the "not" string and any other value shows "have".
        if(bean.getAgains() == 0){
            text02.setText(ArmsUtils.getString(requireContext(), R.string.not));
        } else {
            text02.setText(ArmsUtils.getString(requireContext(), R.string.have));
        }
        text03.setText(bean.getFeature());
        if(bean.getDrinks() == 0){
            text04.setText(ArmsUtils.getString(requireContext(), R.string.not));
        } else {
            text04.setText(ArmsUtils.getString(requireContext(), R.string.have));
        }

        String content = bean.getRestaurantDesc2();
        // The LiveData is observed with this fragment as lifecycle owner, so
        // loadRestaurantRichDetails runs once the helper posts the converted HTML while the
        // fragment is active.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        liveData.observe(this, this::loadRestaurantRichDetails);
        RichTextWrapHelper.INSTANCE.loadRichText(this, content, liveData);

        String address = bean.getAddressDetail();
        restaurant_address.setText(address);

        //标签
        String label = bean.getRestaurantCate();
        // Labels are comma-separated: "spicy,halal" gives two tags.
        if(!TextUtils.isEmpty(label)){
            String[] labelAry = label.split(",");
            // split drops trailing empty strings, so a label of just "," gives an empty array and
            // the label row is hidden.
            if(labelAry!=null && labelAry.length>0){
                label_layout.setVisibility(View.VISIBLE);
                TagAdapter<String> labelAdapter = new TagAdapter<String>(getActivity());
                // Checked mode 3 is passed to the tag layout before the adapter is attached.
                flow_label.setTagCheckedMode(3);
                flow_label.setAdapter(labelAdapter);
                ArrayList<String> list = new ArrayList<String>();
                for(int i = 0; i < labelAry.length; i++){
                    list.add(labelAry[i]);
                }
                labelAdapter.clearAndAddAll(list);
            }else {
                label_layout.setVisibility(View.GONE);
            }
        }else {
            label_layout.setVisibility(View.GONE);
        }

        //更新商铺预定按钮状态
        List<RestaurantDetails.DataBean.Menu2Bean> menu2List = bean.getMenu2();
        // Walks the whole menu list; each entry with id "2" shows and styles the reservation
        // button.
        if (menu2List != null && menu2List.size() > 0) {
            for (int i = 0; i < menu2List.size(); i++) {
                RestaurantDetails.DataBean.Menu2Bean menu2Bean = menu2List.get(i);
                if (menu2Bean.getId().equals(String.valueOf(2))) {//预定按钮
                    //初始化按钮状态
                    tv_reservation.setVisibility(View.VISIBLE);
                    String reservationBtnColorStr = menu2Bean.getColor();
                    // Fallback color, used when the entry has no color or its color cannot be
                    // parsed.
                    int reservationBtnColor = getResources().getColor(R.color.maya_blue_color);
                    //使用GradientDrawable，绘制shape,四个角弧度9，颜色int整型
                    GradientDrawable bgGd = new GradientDrawable();
                    // Rounded background of radius 9 px, drawn in code instead of from a drawable
                    // resource.
                    bgGd.setCornerRadius(9);
                    if (!TextUtils.isEmpty(reservationBtnColorStr)) {
                        try {
                            // Color.parseColor accepts forms such as "#RRGGBB" and throws
                            // IllegalArgumentException on text like "blue1", which is caught so
                            // the fallback color is used.
                            bgGd.setColor(Color.parseColor(reservationBtnColorStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                            bgGd.setColor(reservationBtnColor);
                        }
                    } else {
                        bgGd.setColor(reservationBtnColor);
                    }
                    tv_reservation.setBackground(bgGd);
                }
            }
        }
    }

    @Override
    public void loadRestaurantRichDetails(String content) {
        // Also called by the LiveData observer; a null view or null content leaves the WebView as
        // it is.
        if(webView_details == null || content == null){
            return;
        }
        // The HTML is loaded with no base URL, as UTF-8 text/html.
        webView_details.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void hideLoading() {
        // Closes the dialog opened by showLoading through CustomProgressDialog's static state.
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showLoading() {
        // Opens a progress dialog on the host activity with the "now loading" text.
        CustomProgressDialog.createDialog(getActivity())
                .setMessage(ArmsUtils.getString(getActivity(), R.string.now_loading))//设置提示语
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of showing a toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a sign-in result from the login screen started with request code 1 retries the
        // seat-size request.
        if (requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            getBookSeatMaxSize();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

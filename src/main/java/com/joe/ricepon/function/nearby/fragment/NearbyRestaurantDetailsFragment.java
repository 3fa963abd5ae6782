/*
 * Shows the details of one restaurant, picked by restaurantId, in a scrolling page: cover image,
 * rating, hours, payment and drink info, tags, an HTML description, a static map and a reservation
 * button. The data arrives in two steps. getRestaurantById sends a request with tag 0 once the
 * view exists and the fragment is visible to the user, and refresh parses the JSON reply into
 * restaurant and passes it to updataRestaurant, which fills the views. The reservation button
 * either asks for booking limits with tag 2, whose reply opens BookSeatActivity, or opens login
 * first and resumes in onActivityResult. onClick wraps each tap in an AOP join point, which runs
 * the generated onClick method through NearbyRestaurantDetailsFragmentClickInvoke.
 */
package com.joe.ricepon.function.nearby.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.entity.RestaurantService;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.function.google.RestaurantMapActivity;
import com.joe.ricepon.function.nearby.NearbyNearbyRestaurantListActivity;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近-->餐厅详情
 * nearby_restaurant_details.xml
 */
@SuppressLint("ValidFragment")
public class NearbyRestaurantDetailsFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Sent with both requests; saved in onSaveInstanceState and restored in onCreate when the
     * no-arg constructor left it null.
     */
    private String restaurantId;
    /**
     * Null until a tag-0 reply is parsed; while null, getRestaurantById may still send a request,
     * and the layout6, phone and address taps do nothing.
     */
    private RestaurantInfo restaurant;

    private FlowTagLayout flow_label;
    private LinearLayout label_layout;    // 标签layout
    /**
     * layout4 toggles otherLayout, layout5 has no action, and layout6 opens the nearby restaurant
     * list.
     */
    private RelativeLayout layout4, layout5, layout6;
    private RatingBar ratingBar;        // 评论星星的数量
    private TextView reviews_sum;       // 总评(128)
    private TextView per_capita;        // ￥8000/人
    private ImageView image;        // 餐厅的封面图片
    private ImageView restaurant_phone;         // 餐厅电话
    private TextView restaurant_address;        // 餐厅地址

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text01;    // 支付方式
    private TextView text02;
    private TextView text03;    // 特色
    private TextView text04;    // 有酒精饮料

    private ImageView iv_map;       //静态的地图显示

    private LinearLayout otherLayout;    //餐厅更多数据的开关
    private WebView webView_details;    //餐厅图文详情
    private TextView reservation;
    /**
     * Set in onViewCreated from the screen width; showStaticMap reads mapWidth, so it must run
     * after onViewCreated.
     */
    private int mapHeight;
    private int mapWidth;
    /**
     * Zoom level written into the static map URL.
     */
    private int zoom = 17;
    /**
     * Tracks whether otherLayout is shown; it starts false, so the first layout4 tap makes it
     * visible.
     */
    private boolean isOpenOtherData = false;

    private String language;
    private int themeColor;
    /**
     * Set to the host activity in onCreate and used for strings, toasts, calls and screen sizes.
     */
    private Context mContext;
    private Gson gson;
    /**
     * Created lazily in getRestaurantById; getBookSeatMaxSize uses api without creating it, so it
     * relies on that call having come first.
     */
    private UserAPI api;
    private ScrollView slview;

    /**
     * Leaves restaurantId null, so the fragment depends on the saved-state value that onCreate
     * restores.
     */
    public NearbyRestaurantDetailsFragment() {
        super();
    }

    /**
     * Only this constructor sets restaurantId, which every request below sends; onCreate restores
     * it after recreation.
     */
    public NearbyRestaurantDetailsFragment(String restaurantId) {
        super();
        this.restaurantId = restaurantId;
    }

    /**
     * Turns on JavaScript and pinch zoom without on-screen controls, and fits wide pages to the
     * screen width in a single column.
     */
    private void initWebView(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);//用户界面概述模式加载页面
        webView.setWebViewClient(new BaseWebViewClient());
    }

    private void navigation(String lat, String lng, int zoom, String address) {
        StringBuffer sbf = new StringBuffer();
        // Builds a geo: URI; for lat "22.3", lng "114.1", zoom 17 and address "X" it gives
        // "geo:22.3,114.1?z=17?q=X", which ACTION_VIEW hands to an app that can show it.
        sbf.append("geo:").append(lat).append(",").append(lng)
                .append("?").append("z=").append(zoom).append("?")
                .append("q=").append(address);

        Uri uri = Uri.parse(sbf.toString());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    // 显示静态地图显示
    private void showStaticMap(String mapX, String mapY, String labels) {
        // language comes from the current locale in onCreate, so the map labels follow the app
        // language.
        String staticMapURL = "http://maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY&language=" + language + "&scale=2&";
        staticMapURL += "center=" + mapX + "," + mapY;
        staticMapURL += "&zoom=" + zoom;
        // Both sides derive from mapWidth: 1080 gives size=540x324, and with scale=2 the returned
        // image is 1080x648 pixels.
        int w = (int) (mapWidth * 0.5);
        int h = (int) (mapWidth * 0.3);
        staticMapURL += "&size=" + w + "x" + h;
        // Puts one mid-sized red marker, labelled with labels, at the same point as the map
        // center.
        staticMapURL += "&format=jpg&mobile=true&maptype=roadmap&markers=size:mid|color:red|label:" + labels + "|" + mapX + "," + mapY + "&sensor=false";

        Log.e("sam", "staticMapURL=1==> " + staticMapURL);
        ImageLoader.getInstance().displayImage(staticMapURL, iv_map, SApplication.options0);
    }


    /**
     * Fills every view from freshly loaded data; refresh calls it only after a successful parse,
     * and it needs the views bound in onViewCreated.
     */
    private void updataRestaurant(RestaurantInfo data) {
        // Broadcasts the restaurant name as titleName with fromType 1, so any registered receiver
        // for this action can update its display.
        Intent intent = new Intent("com.joe.ricepon.UPDATE_RESTAURANT_STATUS");
        intent.putExtra("fromType", 1);
        intent.putExtra("titleName", data.getRestaurantName());
        getActivity().sendBroadcast(intent);
        showStaticMap(data.getMapX(), data.getMapY(), "A");

        SApplication.getInstance();
        SApplication.imageLoader.displayImage(data.getRestaurantInfoImg(), image, SApplication.options0);

        ratingBar.setRating(data.getCommentStar());
        // The order count is shown in brackets, for example 128 becomes "(128)".
        reviews_sum.setText("(" + data.getOrderCount() + ")");
        text1.setText(data.getRestaurantClass());
        per_capita.setText(data.getPerCapita());

        String hous = data.getWorkingTime();
        // Replaces the literal text "/r/n" (forward slashes) with a line break, so
        // "10:00-14:00/r/n17:00-22:00" shows as two lines.
        text3.setText(hous.replace("/r/n", "\n"));

        text01.setText(data.getPayClass());
        // Only 0 counts as none; any other value shows the "have" string. drinks below follows the
        // same rule.
        if (data.getAgains() == 0) {
            text02.setText(ArmsUtils.getString(mContext, R.string.not));
        } else {
            text02.setText(ArmsUtils.getString(mContext, R.string.have));
        }
        text03.setText(data.getFeature());      // 特色

        if (data.getDrinks() == 0) {
            text04.setText(ArmsUtils.getString(mContext, R.string.not));
        } else {
            text04.setText(ArmsUtils.getString(mContext, R.string.have));
        }

        String url = data.getRestaurantDesc2();     //餐厅富文本描述详情
        // The description is an HTML string rather than a URL, so it loads as data with a null
        // base URL and a UTF-8 encoding.
        webView_details.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

        restaurant_address.setText(data.getAddressDetail());  //地址

        // 标签
        String label = data.getRestaurantCate();

        // The categories are comma-separated, so "Sushi,Ramen" becomes two tags; a null or empty
        // value hides the whole tag row.
        if (!TextUtils.isEmpty(label)) {
            String[] labes = label.split(",");
            if (labes.length > 0) {
                //有标签
                label_layout.setVisibility(View.VISIBLE);
                TagAdapter tagAdapter = new TagAdapter(getActivity());
                flow_label.setTagCheckedMode(3);
                flow_label.setAdapter(tagAdapter);
                ArrayList<String> popupLabels = new ArrayList<>();
                for (int i = 0; i < labes.length; i++) {
                    popupLabels.add(labes[i]);
                }
                tagAdapter.clearAndAddAll(popupLabels);
            } else {
                label_layout.setVisibility(View.GONE);
            }
        } else {
            label_layout.setVisibility(View.GONE);
        }

        // Only a service whose id is 2 shows the reservation button, which onViewCreated hides;
        // without such an entry the button stays hidden.
        ArrayList<RestaurantService> menu = data.getMenu2();
        if (menu != null && menu.size() > 0) {
            for (int i = 0; i < menu.size(); i++) {
                RestaurantService service = menu.get(i);
                if (service.getId() == 2) {
                    reservation.setVisibility(View.VISIBLE);
                    String color = service.getColor();
                    int defaultColor = getResources().getColor(R.color.maya_blue_color);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // The radius is in pixels, so the rounding looks smaller on denser screens.
                    gradientDrawable.setCornerRadius(9);
                    if (!TextUtils.isEmpty(color)) {
                        // Color.parseColor accepts values such as "#FF6600"; an unknown format
                        // throws, and the button then falls back to the default blue, as it does
                        // for an empty color.
                        try {
                            gradientDrawable.setColor(Color.parseColor(color));
                        } catch (Exception e) {
                            e.printStackTrace();
                            gradientDrawable.setColor(defaultColor);
                        }
                    } else {
                        gradientDrawable.setColor(defaultColor);
                    }
                    reservation.setBackground(gradientDrawable);
                }
            }
        }
    }

    /**
     * 获取订座上限
     */
    public void getBookSeatMaxSize() {
        // Uses tag 2, so the reply is handled by the case 2 branch of refresh, which opens the
        // booking screen.
        api.getBookSeatMaxSize(restaurantId, true,
                ArmsUtils.getString(mContext, R.string.loading), this, 2);
    }

    /**
     * Sends the request only while no restaurant has been parsed, with tag 0, and creates api and
     * gson first, because refresh needs gson to decode the reply.
     */
    public void getRestaurantById(boolean isShowDialog) {
        if (restaurant == null) {
            if (api == null) {
                api = new UserAPI();
            }
            if (gson == null) {
                gson = new Gson();
            }
            api.getRestaurantById(restaurantId, isShowDialog,
                    ArmsUtils.getString(mContext, R.string.now_loading), this, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the reservation button uses to open login; only a successful
        // login result continues to the booking-limit request.
        if (requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            getBookSeatMaxSize();
        }
    }

    @AopKeep
    public final void onClick$$63eb072908fb517fda360389653cada1$$AndroidAOP(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout4) {//餐厅详情中的图文介绍的展开与折叠
            if (!isOpenOtherData) {
                otherLayout.setVisibility(View.VISIBLE);
                isOpenOtherData = true;
            } else {
                otherLayout.setVisibility(View.GONE);
                isOpenOtherData = false;
            }
        } else if (viewId == R.id.layout5) {
            // 无操作
        } else if (viewId == R.id.layout6) {//附近餐厅展示
            if (restaurant != null) {
                Intent intent = new Intent();
                intent.putExtra("restaurant", restaurant);
                switchToActivity(NearbyNearbyRestaurantListActivity.class, intent);
            }
        } else if (viewId == R.id.restaurant_phone) {
            if (restaurant != null) {
                // Skips an empty number and the literal string "null" before dialling.
                if (!TextUtils.isEmpty(restaurant.getRestaurantPhone()) && !restaurant.getRestaurantPhone().equals("null"))
                    Util.callPhone(mContext, restaurant.getRestaurantPhone());
            }
        } else if (viewId == R.id.restaurant_address) {
            if (restaurant != null) {
                Intent intent = new Intent();
                intent.putExtra("restaurant", restaurant);
                // fromType 1 goes to the map activity together with the restaurant object.
                intent.putExtra("fromType", 1);
                switchToActivity(RestaurantMapActivity.class, intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id only when the constructor didn't set it, which happens when the system
        // recreates the fragment with the no-arg constructor.
        if (restaurantId == null && savedInstanceState != null) {
            restaurantId = savedInstanceState.getString("restaurantId");
        }
        mContext = getActivity();
        themeColor = getThemeColor();
        // Keeps only the language code, for example "en", which feeds the static map URL.
        language = LanguageUtil.getCurrentLocale(mContext).getLanguage();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("restaurantId", restaurantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passes false for attach, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.nearby_restaurant_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标签
        label_layout = (LinearLayout) view.findViewById(R.id.label_layout);
        flow_label = (FlowTagLayout) view.findViewById(R.id.flow_label);

        layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
        layout5 = (RelativeLayout) view.findViewById(R.id.layout5);
        layout6 = (RelativeLayout) view.findViewById(R.id.layout6);

        // 评分
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        reviews_sum = (TextView) view.findViewById(R.id.reviews_sum);	// 总评
        per_capita = (TextView) view.findViewById(R.id.per_capita);		// ￥8000/人

        image = (ImageView) view.findViewById(R.id.image);            // 餐厅图标
        restaurant_phone = (ImageView) view.findViewById(R.id.restaurant_phone);
        restaurant_address = (TextView) view.findViewById(R.id.restaurant_address);

        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        text3 = (TextView) view.findViewById(R.id.text3);

        text01 = (TextView) view.findViewById(R.id.text01);
        text02 = (TextView) view.findViewById(R.id.text02);
        text03 = (TextView) view.findViewById(R.id.text03);
        text04 = (TextView) view.findViewById(R.id.text04);
        iv_map = (ImageView) view.findViewById(R.id.iv_map);

        otherLayout = (LinearLayout) view.findViewById(R.id.otherLayout);
        webView_details = (WebView) view.findViewById(R.id.webView_details);

        // 预定按钮
        reservation = (TextView) view.findViewById(R.id.reservation_btn);

        slview = (ScrollView) view.findViewById(R.id.slview);

        // 地图显示相关
        LinearLayout.LayoutParams mImgParams = (LinearLayout.LayoutParams) iv_map.getLayoutParams();
        // The map is 60% of the screen width in height and the cover 50%: a 1080 px wide screen
        // gives 648 and 540. The casts require both views to sit in a LinearLayout.
        mapHeight = ScreenUtils.getScreenWidth(mContext) * 60 / 100;
        mapWidth = ScreenUtils.getScreenWidth(mContext);
        mImgParams.width = mapWidth;
        mImgParams.height = mapHeight;
        iv_map.setLayoutParams(mImgParams);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth(mContext)) * 50 / 100;
        params.width = (ScreenUtils.getScreenWidth(mContext));
        image.setLayoutParams(params);

        // 事件
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        restaurant_phone.setOnClickListener(this);
        restaurant_address.setOnClickListener(this);
        webView_details.setWebViewClient(new BaseWebViewClient());
        reservation.setVisibility(View.GONE);

        // NoDoubleClickListener filters rapid repeat taps, so one tap sends one request or opens
        // one login screen.
        reservation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (SApplication.getLoginState()) {
                    getBookSeatMaxSize();
                } else {
                    //拉起登录界面
                    switchToActivityForResult(LoginOrRegisterActivity.class, 1);
                }
            }
        });

        // 视图可见，并且对象未创建，才获取数据
        if (restaurant == null && getUserVisibleHint()) {
            getRestaurantById(true);
        }
        webView_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // params[0] is the request tag, and the cases match the tags 0 and 2 passed to the api
        // calls; params[1] carries the reply text.
        int what = (Integer) params[0];
        switch (what) {
            case 0:
                if (params.length > 0) {
                    Object obj = params[1];
                    if (obj != null && obj instanceof String) {
                        String resultStr = obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String errorMsg = jsonObject.optString("errorMsg");
                            int code = jsonObject.optInt("code");
                            // Only code 1 counts as success; any other code shows the server's
                            // errorMsg as a toast.
                            if (code == 1) {
                                String data = jsonObject.optString("data");
                                // Stores the parsed object before updating the views, so later
                                // taps and visibility changes see it as loaded.
                                restaurant = gson.fromJson(data, RestaurantInfo.class);
                                updataRestaurant(restaurant);
                            } else {
                                ToastUtil.toastInfo(mContext, errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 2:
                if (params.length > 0) {
                    Object obj = params[1];
                    if (obj != null && obj instanceof String) {
                        String resultStr = obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String errorMsg = jsonObject.optString("errorMsg");
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String noticeContent = data.optString("noticeContent");
                                // optInt gives 0 and optString gives an empty string for missing
                                // fields, and these values go to BookSeatActivity unchanged.
                                int minBookingGroupSize = data.optInt("minBookingGroupSize");
                                int maxBookingGroupSize = data.optInt("maxBookingGroupSize");
                                int imgSize = data.optInt("imgSize");
                                String imgUrl = data.optString("imgUrl");
                                BookSeatActivity.startBookSeatActivity(mContext, restaurantId, noticeContent, minBookingGroupSize,
                                        maxBookingGroupSize, imgSize, imgUrl);
                            } else {
                                ToastUtil.toastInfo(getActivity(), errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 对用户可见 && 视图可见 && 对象未创建，才获取数据
        if (isVisibleToUser && isVisible() && restaurant == null) {
            getRestaurantById(true);
        }
    }

    // 点击事件先经过 AOP 切面，再分发到实际的处理方法
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point records the public method name and the generated one, lists
        // ViewOnClickCut as the matching aspect, and gets the invoker that runs the real handler
        // with the View argument.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(NearbyRestaurantDetailsFragment.class, this, "onClick",
                "onClick$$63eb072908fb517fda360389653cada1$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new NearbyRestaurantDetailsFragmentClickInvoke());
        point.joinPointExecute(null);
    }
}

/*
 * Shows a list of restaurants around a point, fetched page by page from UserAPI. The point comes
 * from the device location, the "restaurant" intent extra, or an area chosen in a dialog. onCreate
 * reads that extra, registers LocReceiver, reads the display mode from preferences, builds the
 * views and sends the first request. Replies arrive in refresh, which parses the JSON into
 * restaurantList and updates the adapter. The receiver and the dialog handlers change shared state
 * (location, chooseLoc, screenList, sort) and then call onRefresh, which resets paging before
 * requesting again. Clicks pass through AndroidAOP join points before reaching the renamed
 * handlers.
 */
package com.joe.ricepon.function.nearby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.entity.LbsLocation;
import com.joe.ricepon.entity.NearbyScreenSecondModel;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.function.dialog.NearbyScreenDialog;
import com.joe.ricepon.function.dialog.NearbySelectLocationDialog;
import com.joe.ricepon.function.google.RestaurantMapActivity;
import com.joe.ricepon.function.nearby.adapter.NearbyRestaurantListAdapter;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyNearbyRestaurantListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnRefreshListener {

    /**
     * Action for location broadcasts that carry an LbsLocation in the "myLocation" extra; unlike
     * the filter action it has no per-screen suffix.
     */
    public final static String MYLOCATION_NEARBY_NEARBY_SERVICE = "com.joe.ricepon.function.service.NEARBY_NEARBY_MY_LOCATION";
    /**
     * Not final: onResume sets it to the base action plus "_" and the restaurant id, e.g. id 42
     * gives "..._UPDATE_SCREEN_42", so it names the screen in front. Filter, area and sort
     * broadcasts must be sent with that suffixed action.
     */
    public static String ACTION_NEARBY_NEARBY_SCREEN = "com.joe.ricepon.function.action.NEARBY_NEARBY_UPDATE_SCREEN";
    private static final String ACTION_NEARBY_NEARBY_SCREEN_BASE = "com.joe.ricepon.function.action.NEARBY_NEARBY_UPDATE_SCREEN";
    /**
     * This instance's suffixed filter action, built once in onCreate. It is registered with the
     * receiver and copied into the static field on every resume.
     */
    private String screenAction;
    private ListView restaurant_listView;
    private NearbyRestaurantListAdapter adapter;
    private ArrayList<RestaurantInfo> restaurantList;
    private GifSmartRefreshLayout smartRefreshLayout;
    private UserAPI api;
    private Gson gson;
    private String dialogMsg;
    public String titleStr;
    private Context context;
    private LocationManager locManager;
    private Location mlocation;
    private String TAG = "joe";
    private LbsLocation location = null;
    /**
     * When true, refresh empties the list before adding the new page; both onRefresh and pull-down
     * set it.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page number sent to the API: reset to 1 by a refresh and incremented after each
     * reply whose code is 1.
     */
    private int pageIndex = 1;
    private String restaurant_types = ""; // 餐廳類型名稱
    private NearbySelectLocationDialog selectLocation;
    private LinearLayout top_layout;
    private HKCitySecondModel chooseLoc; // 選擇區域
    private ArrayList<NearbyScreenSecondModel> screenList; // 篩選(二級數據)
    private NearbyScreenDialog screenDialog; // 篩選、排序
    /**
     * Sort type taken from the broadcast's "sortType" extra (0 when absent) and passed unchanged
     * to the API.
     */
    private int sort = 0; // 排序
    private LocReceiver receiver;
    private String sortName = "";
    /**
     * Replaced in onCreate by the "nearbyType" preference (default 1). Mode 0 makes rows open
     * RestaurantActivity and lets onResume patch rows; any other value opens TicketsDetails.
     */
    private int currentNearbyType = 0; // 當前模式
    private RestaurantDetails.DataBean restaurant;

    /**
     * Picks the query point and the filter ids, then asks UserAPI for page pageIndex, with this
     * activity as the callback that later receives refresh.
     */
    private void getRestaurantList(int viewType, boolean isInitRequest) {
        // With neither a source restaurant nor a chosen area, a request is sent only while no
        // location is known, and it uses 0.0/0.0 with no filter ids.
        if (restaurant == null && chooseLoc == null) {
            if (location == null) {
                api.getNearbyRestaurantList(viewType, pageIndex, 0.0, 0.0, "",
                        sort, isInitRequest, dialogMsg, this, 0);
            }
        } else {
            // Filter ids joined with a trailing comma, e.g. ids 3 and 7 give "3,7,"; an empty
            // screenList gives "".
            String ids = "";
            if (screenList.size() > 0) {
                for (int i = 0; i < screenList.size(); i++) {
                    ids += screenList.get(i).getId() + ",";
                }
            }
            // The later sources override the earlier ones: device location first, then the
            // restaurant's MapX/MapY, then the chosen area's MapX/MapY.
            double latitude = 0;
            double longitude = 0;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            if (!TextUtils.isEmpty(restaurant.getMapX()) &&
                    !TextUtils.isEmpty(restaurant.getMapY())) {
                // MapX is used as latitude and MapY as longitude; each must parse as a double.
                latitude = Double.valueOf(restaurant.getMapX());
                longitude = Double.valueOf(restaurant.getMapY());
            }
            // Area coordinates are trimmed before both the emptiness check and the parse, so a
            // value of spaces alone counts as empty.
            if (chooseLoc != null && !TextUtils.isEmpty(chooseLoc.getMapX().trim())
                    && !TextUtils.isEmpty(chooseLoc.getMapY().trim())) {
                latitude = Double.valueOf(chooseLoc.getMapX().trim());
                longitude = Double.valueOf(chooseLoc.getMapY().trim());
            }
            api.getNearbyRestaurantList(viewType, pageIndex, latitude, longitude, ids,
                    sort, isInitRequest, dialogMsg, this, 0);
        }

    }

    /**
     * Returns {x, y, width, height}: the on-screen position, then the size measured with
     * UNSPECIFIED specs. That is the view's preferred size rather than its laid-out size, and
     * measuring overwrites the view's measured dimensions.
     */
    public int[] getLocation(View v) {
        int[] loc = new int[4];
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        loc[0] = location[0];
        loc[1] = location[1];
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        loc[2] = v.getMeasuredWidth();
        loc[3] = v.getMeasuredHeight();
        return loc;
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name and returns 0 when no such resource
     * id is found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // 获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(ArmsUtils.getString(this, R.string.my_nearby));
        displayLeft();
        setRightText("");// Map
        setRightBG(android.R.drawable.ic_dialog_map);

        restaurant_listView = (ListView) findViewById(R.id.list);// 餐厅列表
        top_layout = (LinearLayout) findViewById(R.id.top_layout);// 顶部布局
        smartRefreshLayout = findViewById(R.id.gif_smart_refresh);
        smartRefreshLayout.setOnSmartRefreshListener(this);

        // refresh later appends to this same list and calls notifyDataSetChanged on the adapter
        // built from it.
        restaurantList = new ArrayList<>();
        adapter = new NearbyRestaurantListAdapter(context, restaurantList);
        // currentNearbyType has already been read in onCreate before initView runs, so the adapter
        // gets the stored mode.
        adapter.setmType(currentNearbyType);// 模式
        restaurant_listView.setAdapter(adapter);
        restaurant_listView.setOnItemClickListener(this);

        // Clicks go through onClick, whose handler opens the map only for a view with id
        // top_right_linear.
        title_right.setOnClickListener(this);

        api = new UserAPI();
        gson = new Gson();
        // Loading text passed along with every request.
        dialogMsg = ArmsUtils.getString(this, R.string.now_loading);

        // 篩選數據--初始
        screenList = new ArrayList<NearbyScreenSecondModel>();
        TextUtils.isEmpty(restaurant_types);
        // 排序
        sortName = ArmsUtils.getString(this, R.string.sort0);
        // 顯示定位的城市
        if (chooseLoc != null) {
            setTitle(chooseLoc.getNameTw());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before initView, which builds the adapter with this context.
        context = this;

        setContentView(R.layout.near_restaurant_list_index);

        // The remainder of onCreate relies on this extra, since its id is used right away.
        restaurant = (RestaurantDetails.DataBean) getIntent().getSerializableExtra("restaurant");


        // Example: restaurant id 42 gives "..._UPDATE_SCREEN_42", so filter broadcasts meant for
        // one list screen do not reach another.
        screenAction = ACTION_NEARBY_NEARBY_SCREEN_BASE + "_" + restaurant.getId();
        // 接收定位廣播
        receiver = new LocReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MYLOCATION_NEARBY_NEARBY_SERVICE);
        intentFilter.addAction(screenAction);
        // One receiver serves both the shared location action and this screen's filter action;
        // onReceive tells them apart by action.
        CompatUtil.registerBroadcastReceiver(this, receiver, intentFilter, null);

        isAddBack = false;

        // Stored mode, 1 when the preference was never written; it must be read before initView
        // hands it to the adapter.
        currentNearbyType = (int) SPUtils.get(context, "nearbyType", 1);

        initView();

        // First load: pageIndex is still 1 and isInitRequest is true, while later refreshes pass
        // false.
        getRestaurantList(currentNearbyType, true);
    }

    /**
     * 接收定位信息
     */
    public class LocReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new fix triggers a reload only when it is the first one or when latitude or
            // longitude differs exactly from the stored fix, so a repeated identical fix causes no
            // request.
            if (action.equals(NearbyNearbyRestaurantListActivity.MYLOCATION_NEARBY_NEARBY_SERVICE)) {// 定位
                LbsLocation locat = (LbsLocation) intent.getSerializableExtra("myLocation");
                if (locat != null) {
                    if (location != null) {
                        if (locat.getLatitude() != location.getLatitude() || locat.getLongitude() != location.getLongitude()) {
                            location = locat;
                            onRefresh();
                        }
                    } else {
                        location = locat;
                        onRefresh();
                    }
                }
            } else if (action.equals(screenAction)) {
                int type = intent.getIntExtra("type", -1);
                // Type 0 sets or clears the chosen area; a null area restores the default title
                // and falls back to the restaurant or device coordinates.
                if (type == 0) {// 區域選擇
                    chooseLoc = (HKCitySecondModel) intent.getSerializableExtra("chooseLocation");
                    if (chooseLoc != null) {
                        setTitle(chooseLoc.getNameTw());
                    } else {
                        setTitle(ArmsUtils.getString(NearbyNearbyRestaurantListActivity.this, R.string.my_nearby));
                    }
                    onRefresh();
                } else if (type == 1) {// 餐廳篩選類型選擇
                    // The sender wraps the list as element 0 of a parcelable array list, so
                    // element 0 is unwrapped here. switchToMap wraps its list the same way.
                    ArrayList<NearbyScreenSecondModel> returnList = (ArrayList<NearbyScreenSecondModel>) intent.getExtras().getParcelableArrayList("screenlist").get(0);
                    // Rebuilt from the new selection with a trailing comma, e.g. names A and B
                    // give "A,B,"; an empty selection leaves it "".
                    restaurant_types = "";
                    if (returnList != null && returnList.size() > 0) {
                        if (screenList.size() > 0) {
                            screenList.clear();
                        }
                        screenList.addAll(returnList);
                        for (int i = 0; i < screenList.size(); i++) {
                            restaurant_types += screenList.get(i).getName() + ",";
                        }
                    } else {
                        if (screenList != null) {
                            screenList.clear();
                        }
                    }
                    onRefresh();
                } else if (type == 2) {
                    // Type 2 stores the sort type and its display name, then reloads from page 1.
                    sort = intent.getIntExtra("sortType", 0);
                    sortName = intent.getStringExtra("sortName");
                    onRefresh();// 排序
                }
            }
        }

    }

    @AopKeep
    public final void onClick$$67efb453694bf4100497690c65867a6a$$AndroidAOP(View v) {
        // Real click handler reached through the join point; views other than top_right_linear are
        // ignored.
        if (v.getId() == R.id.top_right_linear) {
            switchToMap();
        }
    }

    // 點擊事件經 AndroidAOP 切面轉發到實際的處理方法
    @Override
    @AopKeep
    public void onClick(View v) {
        // Describes the call for AndroidAOP: the target, the original and renamed method names,
        // the matching cut class, the argument types and names, and a void return.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(NearbyNearbyRestaurantListActivity.class, this,
                "onClick", "onClick$$67efb453694bf4100497690c65867a6a$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        // The invoker lets the join point call the renamed handler with v.
        joinPoint.setArgs(new Object[]{v}, new NearbyNearbyRestaurantListActivity$InvokeOnClick());
        joinPoint.joinPointExecute(null);
    }

    private void switchToMap() {
        Intent intent = new Intent();
        intent.putExtra("fromType", 0);
        Bundle pBundle = new Bundle();
        ArrayList tempList = new ArrayList();
        // The whole result list becomes element 0 of "rlist"; fromType 0 goes along with it.
        tempList.add(restaurantList);
        pBundle.putParcelableArrayList("rlist", tempList);
        intent.putExtras(pBundle);
        switchToActivity(RestaurantMapActivity.class, intent);
    }

    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        // params[0] is the result code; the reply is parsed only when it is 0, and params[1] holds
        // the JSON text.
        int result = (Integer) params[0];
        // On a refresh the old rows are removed before the reply is examined, so they are gone
        // even when the reply has an error code.
        if (isRefresh) {
            restaurantList.clear();
            adapter.notifyDataSetChanged();
        }
        // Both the load-more and refresh indicators stop whatever the outcome.
        onFinishRefresh();
        if (result == 0) {
            if (params.length > 0) {
                Object object = params[1];
                if (object != null && (object instanceof String)) {
                    try {
                        String data = object.toString();
                        JSONObject jsonObject = new JSONObject(data);
                        String errorMsg = jsonObject.optString("errorMsg");
                        int code = jsonObject.optInt("code");
                        // Code 1 means success, with rows in "data"; any other code shows errorMsg
                        // as a toast and leaves pageIndex unchanged.
                        if (code == 1) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            // Advanced before parsing, so after a successful first page the next
                            // request would ask for page 2.
                            pageIndex++;
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is turned back into a JSON string and mapped by
                                // Gson to RestaurantInfo, then appended after any rows already
                                // present.
                                RestaurantInfo info = gson.fromJson(array.optString(i), RestaurantInfo.class);
                                restaurantList.add(info);
                            }

                            adapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.toastInfo(context, errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onFinishRefresh() {
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        RestaurantInfo info = restaurantList.get(position);
        intent.putExtra("id", info.getId() + "");
        // In mode 0 the position is kept and used as the request code for RestaurantActivity;
        // onActivityResult only delegates to the superclass.
        if (currentNearbyType == 0) {
            itemIndex = position;
            switchToActivityForResult(RestaurantActivity.class, intent, itemIndex);
        } else {
            // In other modes a row opens TicketsDetails only when its openStatus is 1; otherwise
            // the tap does nothing.
            if (info.getOpenStatus() == 1) {
                switchToActivity(TicketsDetails.class, intent);
            }
        }
    }

    private int itemIndex;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        String label = TimeUtils.getTime(System.currentTimeMillis());
        // 更新时间
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        // Same reset as onRefresh; only this path also stamps the last-updated label.
        isRefresh = true;
        pageIndex = 1;

        getRestaurantList(currentNearbyType, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onRefresh() {
        // Sets isRefresh and restarts from page 1 so the reply replaces the list instead of
        // appending to it; every filter, area and location change comes through here.
        isRefresh = true;
        pageIndex = 1;

        getRestaurantList(currentNearbyType, false);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared static at this instance each time it comes to the front, so the filter
        // dialogs broadcast to the visible list.
        ACTION_NEARBY_NEARBY_SCREEN = screenAction;
        if (currentNearbyType == 0) {
            // In mode 0, rows whose id appears as a key in the application's temporary food map
            // are redrawn through the adapter; nothing happens if either collection is null or
            // empty.
            HashMap<String, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>> tempFoods = SApplication.getInstance().getTempFoods();
            if (null == tempFoods || restaurantList == null
                    || tempFoods.size() == 0 || restaurantList.size() == 0) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            for (Map.Entry<String, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>> entry : SApplication.getInstance().getTempFoods().entrySet()) {
                list.add(entry.getKey().toString());
            }
            for (int i = 0; i < restaurantList.size(); i++) {
                RestaurantInfo item = restaurantList.get(i);
                for (int j = 0; j < list.size(); j++) {
                    // Keys are compared with the restaurant id as a string, e.g. id 42 matches key
                    // "42".
                    if (String.valueOf(item.getId()).equals(list.get(j))) {
                        // Passes i + 1, not i, as the position to updateView.
                        adapter.updateView(restaurant_listView, i + 1, item);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering prevents a second unregister if onDestroy runs
        // again.
        if (null != receiver) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Click handling shared by the area dialog (type 0) and the filter/sort dialog (types 1 and
     * 2); a type outside 0–2 does nothing.
     */
    public class DialogClick implements View.OnClickListener {

        private int mtype;

        public DialogClick(int type) {
            this.mtype = type;
        }

        @AopKeep
        public final void onClick$$74f95594135cfe2b6ffe167cee6b69c1$$AndroidAOP(View v) {
            // Area dialog: "my location" dismisses it, drops the chosen area, restores the default
            // title and reloads from page 1.
            if (mtype == 0) {
                if (selectLocation == null) {
                    return;
                }
                if (v.getId() == R.id.my_locat_btn) {
                    selectLocation.dismiss();
                    chooseLoc = null;
                    setTitle(ArmsUtils.getString(NearbyNearbyRestaurantListActivity.this, R.string.my_nearby));
                    onRefresh();
                }
            } else if (mtype == 1 || mtype == 2) {
                if (screenDialog == null) {
                    return;
                }
                // Each tab toggles: tapping the tab already shown (1 or 2) dismisses the dialog,
                // and tapping the other switches the dialog to it.
                if (v.getId() == R.id.screen_first) {
                    if (screenDialog.getShowType() == 1) {
                        screenDialog.dismiss();
                    } else {
                        screenDialog.chageUI(1);
                    }
                } else if (v.getId() == R.id.screen_second) {
                    if (screenDialog.getShowType() == 2) {
                        screenDialog.dismiss();
                    } else {
                        screenDialog.chageUI(2);
                    }
                }
            }

            // Header buttons work the same for every dialog type: left or title closes the open
            // dialog, and right closes it and then opens the map.
            if (mtype == 0 || mtype == 1 || mtype == 2) {
                if (v.getId() == R.id.top_left_linear || v.getId() == R.id.top_title_linear) {// 关闭弹窗
                    if (mtype == 0) {
                        selectLocation.dismiss();
                    } else if (mtype == 1 || mtype == 2) {
                        screenDialog.dismiss();
                    }
                } else if (v.getId() == R.id.top_right_linear) {// Map
                    if (mtype == 0) {
                        selectLocation.dismiss();
                    } else if (mtype == 1 || mtype == 2) {
                        screenDialog.dismiss();
                    }
                    switchToMap();
                }
            }
        }

        // 點擊事件經 AndroidAOP 切面轉發到實際的處理方法
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(DialogClick.class, this,
                    "onClick", "onClick$$74f95594135cfe2b6ffe167cee6b69c1$$AndroidAOP");
            joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            joinPoint.setArgClasses(new Class[]{View.class});
            joinPoint.setParamNames(new String[]{"v"});
            joinPoint.setReturnClass(void.class);
            joinPoint.setArgs(new Object[]{v}, new NearbyNearbyRestaurantListActivity$DialogClick$InvokeOnClick());
            joinPoint.joinPointExecute(null);
        }

    }

    /**
     * Touch variant of DialogClick's header handling, with the same type codes and early returns
     * when the matching dialog is null.
     */
    public class DialogTouch implements View.OnTouchListener {

        private int mtype;

        public DialogTouch(int type) {
            this.mtype = type;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mtype == 0) {
                if (selectLocation == null) {
                    return false;
                }
            } else if (mtype == 1 || mtype == 2) {
                if (screenDialog == null) {
                    return false;
                }
            }
            // A touch on the right header view dismisses the dialog and opens the map at that
            // point, without waiting for a click.
            if (mtype == 0 || mtype == 1 || mtype == 2) {
                if (v.getId() == R.id.top_left_linear || v.getId() == R.id.top_title_linear) {// 关闭弹窗
                    if (mtype == 0) {
                        selectLocation.dismiss();
                    } else if (mtype == 1 || mtype == 2) {
                        screenDialog.dismiss();
                    }
                } else if (v.getId() == R.id.top_right_linear) {// Map
                    if (mtype == 0) {
                        selectLocation.dismiss();
                    } else if (mtype == 1 || mtype == 2) {
                        screenDialog.dismiss();
                    }
                    switchToMap();
                }
            }

            // Returns false in every case, so the touch is never consumed and the view still gets
            // normal touch and click handling.
            return false;
        }

    }

}

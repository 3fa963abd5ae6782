/*
 * Shows restaurants on a Google map and hands a route to an installed map app. onCreate reads
 * either a list (fromType 0) or a single restaurant (fromType 1) from the intent, but only when
 * Google Play services are available, and then asks the fragment for the map. onMapReady places
 * the markers once and wires marker and map taps to show or hide the bottom panel and to choose
 * the selected restaurant. Tapping the route row scans installed map apps on a worker thread.
 * mHandler, on the main thread, then reuses a remembered app, opens the only one found or shows a
 * picker, and statrMapApp fires the navigation intent. Clicks reach their real handler through an
 * AndroidAOP join point.
 */
package com.joe.ricepon.function.google;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseFragmentActivity;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.MyAppInfo;
import com.joe.ricepon.function.dialog.MapListDialog;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("NewApi")
public class RestaurantMapActivity extends BaseFragmentActivity implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Lifecycle calls are forwarded to this fragment only while it is non-null; onDestroy drops
     * the reference.
     */
    private SupportMapFragment mapFragment;//地图
    /**
     * Null until onMapReady stores it. A non-null value makes onMapReady ignore later callbacks
     * and stops onResume from asking for the map again. onDestroy clears the markers and nulls it.
     */
    private GoogleMap mGoogleMap;

    private LinearLayout bottom_layout;//底部
    private LinearLayout ll_route;
    private TextView restaurant_name;
    private TextView restaurant_address;

    private Animation showAction,hideAction;//动画
    /**
     * Message codes sent from the scan thread to mHandler: SUCCESS_GET_APPLICAITON when at least
     * one listed map app is installed, NOT_APPLICAITON when the scan found none or returned null.
     */
    protected static final int SUCCESS_GET_APPLICAITON = 0;
    protected static final int NOT_APPLICAITON = 1;//扫描结果
    /**
     * Assigned by the scan thread in initMapAppList and read by mHandler only after the message
     * arrives. The picker's row positions index into this list after it has been sorted.
     */
    private List<MyAppInfo> appInfos;//本机安装的地图APP列表

    /**
     * Used by both the list and detail modes when the camera is placed in setUpMap.
     */
    private int zoom = 16;//缩放级别
    /**
     * Tracks whether the bottom panel is visible, so hideBottom does nothing and plays no exit
     * animation when the panel is already hidden.
     */
    private boolean is_showBottom = false;

    //data
    private RestaurantDetails.DataBean restaurant;
    /**
     * Filled only when fromType is 0 and the "rlist" extra is present. Marker tags are indices
     * into this list.
     */
    private ArrayList<RestaurantDetails.DataBean> restaurantList;
    private int fromType = 0;//0是列表，1是详情

    /**
     * Package names that the installed-app scan looks for; onCreate fills it after the map is
     * requested.
     */
    private ArrayList<String> mapsPackageName = null;
    /**
     * Built the first time a scan finds two or more apps, then reused on later route taps.
     */
    private MapListDialog mapListDialog;

    /**
     * The activity itself, set in onCreate before any listener reads it through getContext3.
     */
    private Context mContext;

    /**
     * Google Play 服务是否可用
     */
    private boolean checkGooglePlayServices(){
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SUCCESS_GET_APPLICAITON:
                    // A remembered package is used only if it is still among the scanned apps;
                    // otherwise control falls through to the picker logic.
                    String mapPackage = (String)
                            SPUtils.get(getContext3(RestaurantMapActivity.this), DefaultConfig.REMEMBER_MAP,"");
                    if(!TextUtils.isEmpty(mapPackage)){
                        for(int i=0; i<getAppInfos(RestaurantMapActivity.this).size(); i++){
                            if(getAppInfos(RestaurantMapActivity.this).get(i).getPackageName().equals(mapPackage)){
                                statrMapApp(mapPackage);
                                return;
                            }
                        }
                    }
                    // Reached when nothing was saved or the saved app is no longer installed, so
                    // the stale choice is dropped and the picker can appear again.
                    SPUtils.remove(getContext3(RestaurantMapActivity.this), DefaultConfig.REMEMBER_MAP);

                    // With two or more apps the user chooses; with exactly one it opens directly.
                    // The size is at least 1 here because an empty or null scan sends
                    // NOT_APPLICAITON instead.
                    if(getAppInfos(RestaurantMapActivity.this).size() > 1){
                        if(getMapListDialog(RestaurantMapActivity.this) == null){
                            // The dialog and its listener are built once. The listener reads
                            // appInfos when tapped, so it sees the list from the latest scan.
                            setMapListDialog(RestaurantMapActivity.this, new MapListDialog(getContext3(RestaurantMapActivity.this), new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    MyAppInfo info = getAppInfos(RestaurantMapActivity.this).get(position);
                                    String packageName = info.getPackageName();
                                    // When the remember option is set, the package is saved and
                                    // later route taps skip the picker through the branch above.
                                    if(getMapListDialog(RestaurantMapActivity.this).isRemember()){
                                        SPUtils.put(getContext3(RestaurantMapActivity.this), DefaultConfig.REMEMBER_MAP, packageName);
                                    }
                                    statrMapApp(info.getPackageName());
                                }
                            }));
                        }
                        // The list is sorted in place before it is handed to the dialog, so a
                        // tapped row position matches the appInfos index read in onItemClick.
                        invokeSortAppInfo(RestaurantMapActivity.this, getAppInfos(RestaurantMapActivity.this));
                        getMapListDialog(RestaurantMapActivity.this).show();
                        getMapListDialog(RestaurantMapActivity.this).setData(getAppInfos(RestaurantMapActivity.this));
                    }else{
                        statrMapApp(getAppInfos(RestaurantMapActivity.this).get(0).getPackageName());
                    }
                    break;
                case NOT_APPLICAITON:
                    // Shown when no listed map app is installed.
                    ToastUtil.toastInfo(getContext3(RestaurantMapActivity.this), getString(R.string.not_installed_googleMap));
                    break;
            }
        }
    };

    /**
     * These static getters, setters and invokers give the anonymous listeners, the handler and the
     * scan thread access to private state through an explicit activity reference.
     */
    public static List<MyAppInfo> getAppInfos(RestaurantMapActivity activity) {
        return activity.appInfos;
    }

    public static int getFromType(RestaurantMapActivity activity) {
        return activity.fromType;
    }

    public static Context getContext3(RestaurantMapActivity activity) {
        return activity.mContext;
    }

    public static Handler getHandler(RestaurantMapActivity activity) {
        return activity.mHandler;
    }

    public static MapListDialog getMapListDialog(RestaurantMapActivity activity) {
        return activity.mapListDialog;
    }

    public static ArrayList<String> getMapsPackageName(RestaurantMapActivity activity) {
        return activity.mapsPackageName;
    }

    public static ArrayList<RestaurantDetails.DataBean> getRestaurantList(RestaurantMapActivity activity) {
        return activity.restaurantList;
    }

    public static TextView getRestaurantAddress(RestaurantMapActivity activity) {
        return activity.restaurant_address;
    }

    public static TextView getRestaurantName(RestaurantMapActivity activity) {
        return activity.restaurant_name;
    }

    public static void setAppInfos(RestaurantMapActivity activity, List<MyAppInfo> appInfos) {
        activity.appInfos = appInfos;
    }

    public static void setMapListDialog(RestaurantMapActivity activity, MapListDialog mapListDialog) {
        activity.mapListDialog = mapListDialog;
    }

    public static void setRestaurant(RestaurantMapActivity activity, RestaurantDetails.DataBean restaurant) {
        activity.restaurant = restaurant;
    }

    public static void invokeHideBottom(RestaurantMapActivity activity) {
        activity.hideBottom();
    }

    public static void invokeShowBottom(RestaurantMapActivity activity) {
        activity.showBottom();
    }

    public static void invokeSortAppInfo(RestaurantMapActivity activity, List<MyAppInfo> list) {
        activity.sortAppInfo(list);
    }

    /**
     * The dialog is dismissed before the null check, so it closes even when no restaurant is
     * selected. The chosen map app then opens with a route to the restaurant.
     */
    public void statrMapApp(String packageName) {
        if(mapListDialog != null){
            mapListDialog.dismiss();
        }
        if(restaurant == null){
            return;
        }
        // The panel is hidden before the external app starts, so it is closed when the user comes
        // back.
        hideBottom();
        // Google Maps navigates on google.navigation:; the other listed map apps take a geo: point.
        String latLng = restaurant.getMapX() + "," + restaurant.getMapY();
        // setPackage limits resolution to the chosen app. If that app does not handle
        // google.navigation, the data is replaced with a geo: URI that uses the same point as both
        // location and query, for example "geo:14.57,121.06?q=14.57,121.06".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng)).setPackage(packageName);
        if(!isIntentAvailable(intent)){
            intent.setData(Uri.parse("geo:" + latLng + "?q=" + latLng));
        }
        // The check runs again after the fallback, so an app that handles neither scheme is not
        // started; startActivity would throw ActivityNotFoundException for it.
        if(isIntentAvailable(intent)){
            startActivity(intent);
        }
    }

    /**
     * Returns true when at least one activity matching the intent resolves with
     * MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    //按 sort 升序排列
    private void sortAppInfo(List<MyAppInfo> list) {
        // Compares the sort values of two apps; for example, apps with sort 3, 1 and 2 end up in
        // the order 1, 2, 3.
        Collections.sort(list, new Comparator<MyAppInfo>() {
            @Override
            public int compare(MyAppInfo o1, MyAppInfo o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        // With no ImmersionBar the status bar is left as it is.
        if (immersionBar == null) {
            return;
        }
        // When applyAndroid15PlusStatusBar returns true, the deferred variant is also called and
        // the ImmersionBar chain below is skipped. Otherwise the chain sets a bar in the theme
        // color with light font and fitsSystemWindows.
        if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, getThemeColor(), false, false)) {
            StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, getThemeColor(), false, false);
            return;
        }
        immersionBar.autoDarkModeEnable(true).fitsSystemWindows(true).statusBarDarkFont(false).statusBarColorInt(getThemeColor()).init();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        displayRight();
        setTitle(getString(R.string.restaurant_address));
        bottom_layout = (LinearLayout) contentView.findViewById(R.id.bottom_layout);
        ll_route = (LinearLayout) contentView.findViewById(R.id.ll_route);
        restaurant_name = (TextView) contentView.findViewById(R.id.restaurant_name);
        restaurant_address = (TextView) contentView.findViewById(R.id.restaurant_address);
        
        // 底部导航栏 inset 适配
        StatusBarCompatUtils.applyBottomNavigationPadding(bottom_layout);

        //set
        bottom_layout.setOnClickListener(this);
        ll_route.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_restaurant_map, null);
        this.setContentView(view);
        // Must be set before initView and before any callback reads it through getContext3.
        mContext = this;

        // initView runs before the Play Services check, so the title, panel and click listeners
        // exist even when the map is not set up.
        initView(view);

        // Returning here leaves restaurant, restaurantList, mapsPackageName and both animations
        // unset.
        if(!checkGooglePlayServices()){
            return;
        }
        MapsInitializer.initialize(getApplicationContext());

        Intent intent = getIntent();
        // A missing extra counts as 0, the list mode.
        fromType = intent.getIntExtra("fromType", 0);//0-来自列表，1-来自详情
        if(fromType == 0){
            Bundle bundle = intent.getExtras();
            ArrayList rlist = bundle.getParcelableArrayList("rlist");
            if(rlist != null){
                // The first element of "rlist" is itself the restaurant list; the nearby lists send
                // RestaurantInfo rows, copied by field name into the beans this screen reads.
                restaurantList = new Gson().fromJson(new Gson().toJson(rlist.get(0)), new TypeToken<ArrayList<RestaurantDetails.DataBean>>() { }.getType());
            }
        }else if(fromType == 1){
            // In detail mode the single restaurant arrives as a Serializable extra, and
            // restaurantList stays null.
            restaurant = (RestaurantDetails.DataBean) intent.getSerializableExtra("restaurant");
        }

        initGoogleMap();

        // The four map app packages that the installed-app scan looks for.
        mapsPackageName = new ArrayList<>();
        mapsPackageName.add("com.google.android.apps.maps");
        mapsPackageName.add("com.autonavi.minimap");
        mapsPackageName.add("com.baidu.BaiduMap");
        mapsPackageName.add("com.tencent.map");

        // Enter and exit animations used by showBottom and hideBottom.
        showAction = AnimationUtils.loadAnimation(mContext, R.anim.pop_enter_anim);
        hideAction = AnimationUtils.loadAnimation(mContext, R.anim.pop_exit_anim);
    }

    //初始化GoogleMap
    private void initGoogleMap() {
        // Finds the map fragment declared in the layout. Each call registers this activity as the
        // callback again, which the guard in onMapReady tolerates.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mapFragment.getMapAsync(this);
    }

    //扫描安装列表
    private void initMapAppList(){
        // The scan runs off the main thread and reports only through mHandler, which touches the
        // UI and dialog on the main thread. appInfos is assigned here before the message is sent.
        new Thread() {
            @Override
            public void run() {
                appInfos = AppUtils.scanLocalInstallAppList(false, getPackageManager(), getMapsPackageName(RestaurantMapActivity.this));
                Message message = new Message();
                // A null or empty result sends NOT_APPLICAITON, so the handler never indexes into
                // an empty list.
                if (appInfos != null && appInfos.size() > 0) {
                    message.what = SUCCESS_GET_APPLICAITON;
                } else {
                    message.what = NOT_APPLICAITON;
                }
                getHandler(RestaurantMapActivity.this).sendMessage(message);
            }
        }.start();
    }

    /**
     * If the panel is already shown, it is hidden first so the enter animation replays; for
     * example, tapping a second marker runs the exit and then the enter animation.
     */
    private void showBottom(){
        if(is_showBottom){
            hideBottom();
        }
        bottom_layout.startAnimation(showAction);
        bottom_layout.setVisibility(View.VISIBLE);
        is_showBottom = true;
    }

    private void hideBottom(){
        if(is_showBottom){
            bottom_layout.startAnimation(hideAction);
            bottom_layout.setVisibility(View.GONE);
            is_showBottom = false;
        }
    }

    @AopKeep
    public final void onClick$$7dceab5e69acca5f1f1ac57ab9495dc2$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.bottom_layout) {
            // The detail jump needs list mode and a marker selection. In detail mode (fromType 1),
            // tapping the panel does nothing.
            if(fromType == 0 && restaurant != null){
                Intent intent = new Intent();
                // The id is passed as a String extra.
                intent.putExtra("id", restaurant.getId() + "");
                switchToActivity(RestaurantActivity.class, intent);
            }
        } else if (id == R.id.ll_route) {
            // Each route tap starts a new scan, so apps installed or removed since the last tap
            // are picked up.
            initMapAppList();
        }
    }

    //点击事件经 AndroidAOP 切面分发
    @Override
    @AopKeep
    public void onClick(View v) {
        // Builds a join point that names this method and the body it wraps, matches it to the
        // ViewOnClickCut class, and records a single View argument and a void return. The invoker
        // instance is the path by which joinPointExecute reaches
        // onClick$$7dceab5e69acca5f1f1ac57ab9495dc2$$AndroidAOP.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(RestaurantMapActivity.class, this, "onClick",
                "onClick$$7dceab5e69acca5f1f1ac57ab9495dc2$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{v}, new RestaurantMapActivity$Invoke9886edb46c03c4d44780f6ee347239cc());
        joinPoint.joinPointExecute(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapFragment != null){
            mapFragment = null;
        }
        if(mGoogleMap != null){
            // Removes all markers before the reference is dropped.
            mGoogleMap.clear();
            mGoogleMap = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapFragment != null){
            mapFragment.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        if(mapFragment != null){
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapFragment != null){
            mapFragment.onResume();
        }
        // Asks for the map again if it has not arrived yet, for example when the user returns
        // before onMapReady ran. This is skipped without Play Services.
        if(checkGooglePlayServices() && mGoogleMap == null){
            initGoogleMap();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mapFragment != null){
            mapFragment.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mapFragment != null){
            mapFragment.onStop();
        }
    }

    /**
     * 地图准备好
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // onCreate and onResume both ask for the map before it comes; its markers are placed once.
        if (mGoogleMap != null) return;
        mGoogleMap = googleMap;
        setUpMap();
    }

    /**
     * 设置地图参数
     */
    public void setUpMap() {
        // 1. 启用定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Runs only when both fine and coarse location are granted. Otherwise the my-location
            // layer stays off, because setMyLocationEnabled requires location permission.
            mGoogleMap.setMyLocationEnabled(true);
        }
        // 3. 设置地图显示类型(普通、卫星、地形等)
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // 4. 地图交互
        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                ToastUtil.toastInfo(getContext3(RestaurantMapActivity.this), marker.getTitle());
                marker.hideInfoWindow();
            }
        });
        // 5. 初始化经纬度与标记
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_shop_location);
        if(fromType == 0){
            if(restaurantList.size()>0){
                // Despite its name, lastLatLng holds the first entry that has coordinates, so the
                // camera centers there. For example, entries with an empty point, then (14.57,
                // 121.06), then (14.60, 121.00) center on (14.57, 121.06).
                LatLng lastLatLng = null;
                boolean hasLatLng = false;
                for(int i=0; i<restaurantList.size(); i++){
                    RestaurantDetails.DataBean r = restaurantList.get(i);
                    // An entry is skipped when mapX or mapY is empty.
                    if(TextUtils.isEmpty(r.getMapX()) || TextUtils.isEmpty(r.getMapY())){
                        continue;
                    }
                    if(!hasLatLng){
                        lastLatLng = new LatLng(Double.valueOf(r.getMapX()),Double.valueOf(r.getMapY()));
                        hasLatLng = true;
                    }
                    LatLng latLng = new LatLng(Double.valueOf(r.getMapX()), Double.valueOf(r.getMapY()));
                    final MarkerOptions markerOption = new MarkerOptions();
                    markerOption.icon(icon);
                    markerOption.title(r.getRestaurantName());
                    markerOption.snippet(r.getAddressDetail());
                    markerOption.position(latLng);
                    Marker marker = mGoogleMap.addMarker(markerOption);
                    // The tag is the list index i, not a count of placed markers, so skipped
                    // entries keep the tags aligned with restaurantList.
                    marker.setTag(i);
                }
                // Stays null when every entry lacked coordinates, and the camera then keeps its
                // default position.
                if(lastLatLng != null){
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoom));//zoom是 级别
                }
            }
        }else if(fromType == 1){
            // Without both coordinates, no marker is placed and the camera does not move.
            if(!TextUtils.isEmpty(restaurant.getMapX()) && !TextUtils.isEmpty(restaurant.getMapY())){
                LatLng latLng = new LatLng(Double.valueOf(restaurant.getMapX()),Double.valueOf(restaurant.getMapY()));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(icon);
                markerOptions.title(restaurant.getRestaurantName());
                markerOptions.snippet(restaurant.getAddressDetail());
                mGoogleMap.addMarker(markerOptions);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }
        }

        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                // The panel shows the tapped marker's title and snippet, that is, the restaurant
                // name and address.
                getRestaurantName(RestaurantMapActivity.this).setText(title);
                getRestaurantAddress(RestaurantMapActivity.this).setText(snippet);
                invokeShowBottom(RestaurantMapActivity.this);
                if(getFromType(RestaurantMapActivity.this) == 0){
                    // In the list view, the marker tag holds the index into restaurantList used
                    // to choose the restaurant.
                    setRestaurant(RestaurantMapActivity.this, null);
                    int restaurantIndex = (Integer) marker.getTag();
                    setRestaurant(RestaurantMapActivity.this, getRestaurantList(RestaurantMapActivity.this).get(restaurantIndex));
                }
                // Returning true consumes the tap, so the map neither centers on the marker nor
                // opens its info window.
                return true;
            }
        });

        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the panel; the selected restaurant is kept.
                invokeHideBottom(RestaurantMapActivity.this);
            }
        });
    }

}

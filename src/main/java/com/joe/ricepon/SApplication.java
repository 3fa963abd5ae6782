/*
 * Serves as the app-wide Application object. On creation it picks a server environment from saved
 * preferences and registers the matching base URLs with RetrofitUrlManager. It then sets up the
 * locale, image loading, crash handling, a device identifier, an RxJava error handler, and Logan
 * logging with a periodic upload. Static fields hold the context, the instance, shared image
 * display options and counters that other screens read. Instance methods read saved member values,
 * keep per-restaurant food lists in memory, track activities, and post or cancel the download
 * notification and the order-reminder alarm. The static server and login helpers read preferences
 * through context or instance, so they depend on onCreate having assigned those fields.
 */
package com.joe.ricepon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.mitador.ricepon.app.GlobalConfiguration;
import com.mitador.ricepon.app.rxtools.RxTool;
import com.mitador.ricepon.app.utils.threadPool.ThreadPoolManager;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.common.AppCrashHelper;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.UserInfo;
import com.joe.ricepon.function.downLoad.ForwardDownActivity;
import com.joe.ricepon.function.service.NotificationReceiver;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.DeviceUuidFactory;
import com.joe.ricepon.util.FcmHelper;
import com.joe.ricepon.util.FileUtils;
import com.joe.ricepon.util.Installation;
import com.joe.ricepon.util.UpdateManager;
import com.joe.ricepon.util.WebViewUtil;
import com.joe.ricepon.view.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Extends the framework's BaseApplication, which receives its configuration from getConfigModules.
 */
public class SApplication extends BaseApplication {

    /**
     * Fixed notification id, so each showDownNotification call replaces the previous download
     * notification and hideDownNotification removes it.
     */
    public static final int NOTIFICATION_DOWN_ID = 1394959714;

    /**
     * Set to the application context in onCreate, after setGlobalServer has run; it is null until
     * then.
     */
    public static Context context;
    /**
     * Assigned first in onCreate because getServerAddress and initImageLoader read through it
     * during startup.
     */
    public static SApplication instance;
    /**
     * Filled in onCreate and replaceable through setNotifyManager; the download notification uses
     * mNotificationManager instead.
     */
    public NotificationManager notifyManager;
    public static ActivityManager activityManager;
    /**
     * Device identifier from DeviceUuidFactory, or from Installation.id when the factory returns
     * null.
     */
    public String uUid;

    /**
     * Same singleton that initImageLoader configures; it must be initialised before any display
     * call.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Display options built once in initOptions; they differ by placeholder image, disk caching
     * and displayer.
     */
    public static DisplayImageOptions options0;
    public static DisplayImageOptions options1;
    public static DisplayImageOptions options2;
    public static DisplayImageOptions options3;
    public static DisplayImageOptions options4;
    public static DisplayImageOptions options5;

    public static DisplayImageOptions options6;
    public static DisplayImageOptions options7;
    public static DisplayImageOptions options8;
    public static DisplayImageOptions options9;
    /**
     * Matches options0 except that it does not cache on disk.
     */
    public static DisplayImageOptions options11;

    public static boolean is_open = true;
    public static boolean isUploadErrorLog = true;
    public static boolean isWriteSDCardErrorLog = true;


    public static boolean showTestItem = false;

    public static boolean isUpdateScanOrderState = false;

    /**
     * 新个人消息
     */
    public static int personal_msg = 0;

    /**
     * 新推广消息
     */
    public static int promotional_msg = 0;

    /**
     * 就餐人数
     */
    public static int personNumber = 1;

    /**
     * 当前选中的会员卡id
     */
    public static String cardId = "";

    public static double points = 0.0;
    public static int couponCount = 0;

    /**
     * Version name and code of the installed app, read through AppUtils in onCreate.
     */
    public static String VerName;
    public static int VerCode;

    public static boolean isAvailable = true;

    public static int deliveryInterval = 0;// 送餐时间间隔
    public static int foodInterval = 0;// 出餐时间间隔

    /**
     * Flag set by callers through setActive; it starts as true.
     */
    public boolean isActive = true;


    public static boolean hadShowUpdateDialog = false;

    /**
     * Returns the saved root address cut just before its member-web/api/ segment, leaving the
     * server base. When nothing is saved, it returns the empty string unchanged.
     */
    public static String adServerAddress() {
        String serverAddress = (String) SPUtils.get(context, DefaultConfig.ROOT_SERVER_ADDRESS, "");
        if (!TextUtils.isEmpty(serverAddress)) {
            return serverAddress.substring(0, serverAddress.indexOf("member-web/api/"));
        }
        return serverAddress;
    }

    /**
     * A saved memberId of 0 is the default, so any non-zero value counts as logged in.
     */
    public static boolean getLoginState() {
        return ((int) SPUtils.get(context, "memberId", 0) != 0);
    }

    /**
     * Maps the saved server type to one of the DefaultConfig addresses. An unknown or missing type
     * falls back to the formal address, the same result as the formal case.
     */
    public static String getServerAddress() {
        String serverType = (String) SPUtils.get(instance, DefaultConfig.SERVER_TYPE, "");
        if (DefaultConfig.SERVER_TYPE_NAME_FORMAL.equals(serverType)) {// 正式生产环境
            return DefaultConfig.FORMAL_SERVER_ADDRESS;
        } else if (DefaultConfig.SERVER_TYPE_NAME_PRE_TEST.equals(serverType)) {// 预发布测试环境
            return DefaultConfig.PRE_RELEASE_SERVER_ADDRESS;
        } else if (DefaultConfig.SERVER_TYPE_NAME_HK_TEST.equals(serverType)) {// 香港测试环境
            return DefaultConfig.HK_TEST_SERVER_ADDRESS;
        } else if (DefaultConfig.SERVER_TYPE_NAME_AWS.equals(serverType)) {// AWS测试环境
            return DefaultConfig.AWS_SERVER_ADDRESS;
        } else {
            return DefaultConfig.FORMAL_SERVER_ADDRESS;
        }
    }

    /**
     * Server base plus member-web/, the same value that setGlobalServer registers as the no_api
     * domain.
     */
    public static String getNoApiRootServerAddress() {
        String serverAddress = getServerAddress();
        return serverAddress + "member-web/";
    }

    public static Context getAppContext() {
        return SApplication.context;
    }


    @Override
    public void attachBaseContext(Context base) {
        // MultiDex has to be installed before super.attachBaseContext and before any class from a
        // secondary dex file is loaded.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters here: instance must exist before setGlobalServer, because getServerAddress
        // reads preferences through it, while context is assigned only after that.
        instance = this;
        setGlobalServer();
        context = getApplicationContext();
        // Applies the stored locale before any later setup reads resources.
        languageWork();
        initImageLoader(context);
        initOptions();
        initQQX5();
        // Makes Glide keep its request on views under this tag id, leaving the plain view tag free
        // for other code.
        ViewTarget.setTagId(R.xml.tag_glide);
        RxTool.init(this);

        LogUtils.logInit(true);
        // The manager kept here is fetched once, after context is assigned.
        notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        VerName = AppUtils.getVerName(context);
        VerCode = AppUtils.getVerCode(context);

        // Crash handling is set up before the device id, WebView, RxJava and Logan steps that
        // follow.
        AppCrashHelper.INSTANCE.init(context);
        DeviceUuidFactory uuidFactory = new DeviceUuidFactory(SApplication.getInstance());
        // Falls back to Installation.id whenever the factory yields no UUID.
        UUID u = uuidFactory.getDeviceUuid();
        if (u != null) {
            this.uUid = u.toString();
        } else {
            this.uUid = Installation.id(SApplication.getInstance());
        }
        /**
         * 注入WebView监听
         */
        WebViewUtil.INSTANCE.hookWebView();

        /**
         * 初始化RxJava全局错误处理器
         */
        initRxjava();

        // Sets up log files and a recurring upload timer.
        initLogan();

        /**
         * Firebase 初始化
         */
        ThreadPoolManager.getInstence().putExecutableTasks(() -> FirebaseAnalyticsHelper.INSTANCE.init(this));
    }

    /**
     * 初始化logan
     */
    @SuppressLint("CheckResult")
    private void initLogan() {
        // Logs go to a logan_v1 folder in internal storage, which is created if missing before
        // Logan.init points at it.
        String dirPath = getAppContext().getFilesDir() + File.separator + "logan_v1";
        FileUtils.createOrExistsDir(new File(dirPath));

        // The cache path is the files directory itself, while logs go to its logan_v1 subfolder.
        // Logs are kept for 7 days, and the minimum free space passed is 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(getFilesDir().getAbsolutePath())
                .setPath(dirPath)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .setMaxFile(100)
                .setDay(7)
                .setMinSDCard(10 * 1024 * 1024)
                .build();
        Logan.init(config);

        // Only the command is written to the log; the status code argument is not included.
        Logan.setOnLoganProtocolStatus((cmd, code) -> {
            LoganManager.w_code(getClass().getSimpleName(), "loganProtocolStatus: " + cmd);
        });

        // First upload runs 30 seconds after startup, then every 300 seconds (5 minutes) on the io
        // scheduler. An error reaching the subscriber is printed and ends the timer, because
        // onError terminates the Flowable. The Disposable is not kept, hence the CheckResult
        // suppression, so the timer otherwise runs for the life of the process.
        Flowable.interval(30, 300, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    LoganManager.uploadLog(getAppContext(), true, false);
                }, Throwable::printStackTrace);
    }

    /**
     * Without a global handler, RxJava 2 rethrows undeliverable errors and crashes the app. Here
     * they are only logged, by message.
     */
    private void initRxjava() {
        //  初始化全局异常
        RxJavaPlugins.setErrorHandler(throwable -> {
            LoganManager.w_code("RxJava", "onRxJavaErrorHandler: " + throwable.getMessage());
        });
    }

    /**
     * 语言改变
     */
    private void languageWork() {
        // Re-applies the locale stored by LanguageUtil. It runs at startup and again on every
        // configuration change, so a system locale change does not replace the chosen language.
        LanguageUtil.updateLocale(this, LanguageUtil.getLocale(this));
    }

    /**
     * Uses three loader threads below normal priority and a LIFO queue, so the most recently
     * requested images load first. Disk files are named by MD5 in the app cache directory.
     */
    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(instance);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                instance)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .memoryCache(new WeakMemoryCache())
                .build();
        // Configures the same singleton that the static imageLoader field holds.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Every option decodes as RGB_565, which takes 2 bytes per pixel instead of 4, and scales
     * exactly to the target view. With resetViewBeforeLoading(false), a recycled view keeps its
     * old image until the placeholder or new image is set.
     */
    private void initOptions() {
        // Rectangular placeholder for loading, empty URI and failure, with memory-only caching.
        options11 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .build();

        options0 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();
        // Same as options0, but the image fades in over 500 ms.
        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500)).build();
        // Square placeholder; loaded images are drawn as circles.
        options2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_square_500)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        // A corner radius of 0 draws the image with square corners.
        options3 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_square_500)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        options4 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_square_500)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500)).build();
        options5 = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_square_500)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();
        // Member-card placeholder with plain display.
        options6 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_member_card_img).showImageForEmptyUri(R.drawable.default_member_card_img)
                .showImageOnFail(R.drawable.default_member_card_img).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .build();
        // Member-card placeholder with corners rounded at a radius of 25.
        options7 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_member_card_img).showImageForEmptyUri(R.drawable.default_member_card_img)
                .showImageOnFail(R.drawable.default_member_card_img).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(25)).build();
        // Profile-picture placeholder; loaded images are drawn as circles.
        options8 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icn_profile_pic).showImageForEmptyUri(R.drawable.icn_profile_pic)
                .showImageOnFail(R.drawable.icn_profile_pic).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        // No loading placeholder is set, so the view keeps its current content while loading, then
        // fades in.
        options9 = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(com.jaydenxiao.common.R.drawable.defalut_logo_square_500)
                .showImageOnFail(com.jaydenxiao.common.R.drawable.defalut_logo_square_500).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500)).build();
    }

    public static SApplication getInstance() {
        return instance;
    }

    /**
     * Fetches the system service lazily and caches it for the download-notification methods.
     */
    public NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    private void initUMeng() {
    }

    public int getThemeColor() {
        // Returns the saved theme color, or the theme_color resource when none is saved.
        return (int) SPUtils.get(this, "App_Theme_Color", getResources().getColor(com.jaydenxiao.common.R.color.theme_color));
    }

    /**
     * Callers fill and prune this list; this class only reads it, in getActivityByName.
     */
    public ArrayList<Activity> allActivity = new ArrayList<Activity>();

    public ArrayList<Activity> getAllActivity() {
        return allActivity;
    }

    /**
     * 按类名片段查找已记录的Activity
     */
    public Activity getActivityByName(String name) {
        // Matches by substring of the fully qualified class name, so a short fragment can match
        // several activities and the list order decides which is returned. Returns null when none
        // match.
        for (Activity activity : allActivity) {
            if (activity.getClass().getName().indexOf(name) >= 0) {
                return activity;
            }
        }
        return null;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setAllActivity(ArrayList<Activity> allActivity) {
        this.allActivity = allActivity;
    }

    /**
     * This getter and the three below return 0 when the key was never saved.
     */
    public int getMemberId() {
        return (int) SPUtils.get(context, "memberId", 0);
    }

    public int getBrandId() {
        return (int) SPUtils.get(context, "brandId", 0);
    }

    public int getQRBoundMemberId() {
        return (int) SPUtils.get(context, "qrBoundUserId", 0);
    }

    public int getRestaurantId() {
        return (int) SPUtils.get(context, "restaurantId", 0);
    }

    public String getLoginToken() {
        // Returns the empty string when no token has been saved.
        return (String) SPUtils.get(context, "dense_token", "");
    }

    public String getRegistrationID() {
        // Delegates to FcmHelper for the push token.
        return FcmHelper.INSTANCE.getToken();
    }

    public boolean existSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * Builds a new UserInfo from saved preferences on each call, with missing keys becoming 0 or
     * empty strings. Changing the returned object does not update the preferences.
     */
    public UserInfo getUserInfo(Context context) {
        UserInfo userInfo = new UserInfo();
        userInfo.setMemberId((int) SPUtils.get(context, "memberId", 0));
        userInfo.setPhone((String) SPUtils.get(context, "phone", ""));
        userInfo.setBirthday((String) SPUtils.get(context, "birthday", ""));
        userInfo.setEmail((String) SPUtils.get(context, "email", ""));
        userInfo.setMemberName((String) SPUtils.get(context, "memberName", ""));
        userInfo.setSex((String) SPUtils.get(context, "sex", ""));
        userInfo.setHeadImg((String) SPUtils.get(context, "headImg", ""));
        return userInfo;
    }

    /**
     * 临时保存該餐廳點過的食品
     */
    private HashMap<String, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>> tempFoods;

    /**
     * 保存菜品
     *
     * @param CurrentRestaurantId
     * @param foodList
     */
    public void setTempFoodList(String CurrentRestaurantId, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList) {
        // Replaces any list already stored under this restaurant id and keeps a reference to the
        // given list.
        initTempFoodsMap();
        tempFoods.put(CurrentRestaurantId, foodList);
    }

    /**
     * 获取已点餐厅菜品列表
     *
     * @param CurrentRestaurantId
     */
    public ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> getTempFoodList(String CurrentRestaurantId) {
        initTempFoodsMap();
        // An empty id or a missing entry yields a new empty list that is not stored, so adding to
        // it leaves the map unchanged. A stored list is returned as is, so changes to it show up
        // in the map.
        if (TextUtils.isEmpty(CurrentRestaurantId) || getTempFoods().get(CurrentRestaurantId) == null) {
            return new ArrayList<>();
        } else {
            return tempFoods.get(CurrentRestaurantId);
        }
    }

    /**
     * The map may be null after clearTempFoodsMap; each accessor that calls this creates a fresh
     * one.
     */
    private void initTempFoodsMap() {
        if (tempFoods == null) {
            tempFoods = new HashMap<>();
        }
    }

    /**
     * 移除已点餐厅菜品列表
     *
     * @param CurrentRestaurantId
     */
    public void removeTempFoodList(String CurrentRestaurantId) {
        initTempFoodsMap();
        // Unlike clearTempFoodsByKey, this creates the map if needed and accepts an empty id.
        if (tempFoods.containsKey(CurrentRestaurantId)) {
            tempFoods.remove(CurrentRestaurantId);
        }
    }

    /**
     * 清空已点餐厅菜品列表集合
     */
    public void clearTempFoodsByKey(String CurrentRestaurantId) {
        // Does nothing for an empty id or when the map was never created, and never creates it.
        if (!TextUtils.isEmpty(CurrentRestaurantId)) {
            if (tempFoods != null && tempFoods.containsKey(CurrentRestaurantId)) {
                tempFoods.remove(CurrentRestaurantId);
            }
        }
    }

    /**
     * 清空已点餐厅菜品列表集合全部
     */
    public void clearTempFoodsMap() {
        if (tempFoods != null) {
            // Sets the field to null after clearing; the next accessor builds a new empty map.
            tempFoods.clear();
            tempFoods = null;
        }
    }

    public HashMap<String, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>> getTempFoods() {
        initTempFoodsMap();
        return tempFoods;
    }

    /**
     * 记录地点经纬度
     */
    private Location location;

    /**
     * Holds the latest location set by callers; it is null until the first call.
     */
    public void setLocation(Location loc) {
        this.location = loc;
    }

    public Location getLocation() {
        return location;
    }

    private HashMap<String, Integer> orderFoodNumber;

    public HashMap<String, Integer> getOrderFoodNumber() {
        // Created lazily, so even after setOrderFoodNumber(null) the next call returns a new empty
        // map.
        if (orderFoodNumber == null) {
            orderFoodNumber = new HashMap<>();
        }
        return orderFoodNumber;
    }

    public void setOrderFoodNumber(HashMap<String, Integer> orderFoodNumber) {
        this.orderFoodNumber = orderFoodNumber;
    }

    public void setNotifyManager(NotificationManager notifyManager) {
        this.notifyManager = notifyManager;
    }

    public NotificationManager getNotifyManager() {
        return notifyManager;
    }

    private NotificationManager mNotificationManager;

    /**
     * 手机展示通知
     **/
    private Notification mNotification;

    public void showDownNotification(int state, int progress) {

        // Nothing is posted when is_show_notify is saved as false; the default is true.
        if ((Boolean) SPUtils.get(context, "is_show_notify", true)) {

            mNotificationManager = getNotificationManager();
            mNotification = new Notification();
            long when = System.currentTimeMillis();
            mNotification = new Notification(R.drawable.logo, getResources().getString(R.string.app_name), when);

            // Auto-cancel removes the notification when tapped, and the ongoing flag keeps the
            // user from swiping it away.
            mNotification.flags = Notification.FLAG_AUTO_CANCEL
                    | Notification.FLAG_ONGOING_EVENT;

            // Custom layout holding the status text, the percentage and a progress bar.
            cur_down_view = new RemoteViews(getPackageName(),
                    R.layout.notify_down_bar);
            cur_down_view.setImageViewResource(R.id.icon, R.drawable.logo);

            Intent innerIntent = new Intent(this,
                    ForwardDownActivity.class);
            // The target activity is started from a PendingIntent rather than from an activity, so
            // it needs its own task.
            innerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Each state sets the text, percentage and bar, and passes the state on to
            // ForwardDownActivity. For example, DOWN_LOADING with progress 42 shows 42% and a bar
            // at 42 of 100. Any other state leaves the texts unset but still posts the
            // notification.
            switch (state) {
                case UpdateManager.DOWN_LOADING:

                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_londing_click));
                    cur_down_view.setTextViewText(R.id.progress_value, progress
                            + "%");
                    cur_down_view
                            .setProgressBar(R.id.progress_bar, 100, progress, false);
                    innerIntent.putExtra("state", UpdateManager.DOWN_LOADING);

                    break;
                case UpdateManager.DOWN_FAULT:

                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_fault_click));

                    cur_down_view.setTextViewText(R.id.progress_value, progress
                            + "%");
                    cur_down_view
                            .setProgressBar(R.id.progress_bar, 100, progress, false);

                    innerIntent.putExtra("state", UpdateManager.DOWN_FAULT);
                    break;
                case UpdateManager.DOWN_COMPLETE:

                    cur_down_view.setTextViewText(R.id.down_complete_text,
                            getResources().getString(R.string.down_complete_click));

                    // For DOWN_COMPLETE the progress argument is ignored and the bar is drawn
                    // full.
                    cur_down_view.setTextViewText(R.id.progress_value, "100%");
                    cur_down_view.setProgressBar(R.id.progress_bar, 100, 100,
                            false);

                    innerIntent.putExtra("state", UpdateManager.DOWN_COMPLETE);
                    break;
            }

            mNotification.contentView = cur_down_view;

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // state extra with the latest value.
            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, innerIntent, PendingIntent.FLAG_UPDATE_CURRENT | 0x02000000);
            mNotification.contentIntent = contentIntent;
            // Posting under the same id updates the existing notification in place.
            mNotificationManager.notify(NOTIFICATION_DOWN_ID, mNotification);
        }
    }


    public void hideDownNotification() {
        // Cancels by the shared id, whether or not a notification is currently shown.
        mNotificationManager = getNotificationManager();
        mNotificationManager.cancel(NOTIFICATION_DOWN_ID);
    }

    private RemoteViews cur_down_view;

    /**
     * Returns the saved root address. When nothing is saved, it builds getServerAddress() plus
     * member-web/api/ and saves that. After the first save, a change of server type no longer
     * changes the result until the key is cleared.
     */
    public static String modifyServerAddress() {
        String serverAddress = (String) SPUtils.get(context, DefaultConfig.ROOT_SERVER_ADDRESS, "");
        if (TextUtils.isEmpty(serverAddress)) {
            serverAddress = getServerAddress() + "member-web/api/";
            SPUtils.put(context, DefaultConfig.ROOT_SERVER_ADDRESS, serverAddress);
        }
        return serverAddress;
    }

    /**
     * Registers named base URLs with RetrofitUrlManager: requests tagged with one of these domain
     * names go to its URL, and all others go to the global member-web/api/ base. Each URL is the
     * chosen server address plus a path segment.
     */
    public static void setGlobalServer() {
        String serverAddress = getServerAddress();
        // 支付平台支持
        RetrofitUrlManager.getInstance().putDomain("pay_server", serverAddress + "ricepon-pay/api/");
        RetrofitUrlManager.getInstance().putDomain("no_api", serverAddress + "member-web/");
        RetrofitUrlManager.getInstance().putDomain("ricepon_system_api", serverAddress + "ricepon-system/api/");
        RetrofitUrlManager.getInstance().putDomain("ricepon_member_api", serverAddress + "ricepon-member/api/");
        RetrofitUrlManager.getInstance().setGlobalDomain(serverAddress + "member-web/api/");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the saved language overrides the locale in the new configuration.
        languageWork();
    }

    @Override
    public List<ConfigModule> getConfigModules(Context context) {
        // A single configuration module supplies the framework setup.
        return Collections.singletonList(new GlobalConfiguration());
    }

    private void initQQX5() {
    }

    public void cancelReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // AlarmManager matches PendingIntents with Intent.filterEquals, which ignores extras, so
        // the empty text still identifies the alarm that setReminder set.
        alarmManager.cancel(reminderIntent(""));
    }

    /**
     * At the given time (epoch milliseconds) NotificationReceiver gets the order reminder with the
     * text; a new reminder replaces the one set before.
     */
    public void setReminder(long time, String text) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, reminderIntent(text));
    }

    /**
     * Action, component and request code 0 are the same on every call, so all calls share one
     * PendingIntent. FLAG_UPDATE_CURRENT replaces its msg extra with the latest text.
     */
    private PendingIntent reminderIntent(String text) {
        Intent intent = new Intent(DefaultConfig.Action.ORDER_TIMING_REMINDER);
        intent.setClass(this, NotificationReceiver.class);
        intent.putExtra("msg", text);
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Shows web pages or inline HTML in a WebView that this activity creates, and handles the page's
 * links and in-app actions. Static launch helpers put a mode code, URL or HTML, title, script,
 * back behaviour and top-right button type into the intent. initData binds the views, creates the
 * WebView and attaches both clients. It then runs initType, which reads the mode and decides
 * whether page titles may replace the toolbar title, and initLoad, which loads the source that
 * mode names. MyWebViewClient routes each link, and onPageFinished settles the error layout.
 * Title-bar, retry and share clicks pass through AndroidAOP join points and Invoke classes into
 * suffixed methods.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.WebViewIntentUtils;
import com.mitador.ricepon.app.utils.WebViewUtils;
import com.mitador.ricepon.app.utils.gmap.GoogleMapUrlUtils;
import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.ShareListDialog;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.activity.TakeawayAreaWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.WebViewProgressBar;
import com.mitador.ricepon.util.ShareHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.entity.NewsInfoChild;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.ticket.OnSaleDetailWebActivity;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.util.WebHelper;
import com.joe.ricepon.util.WebViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * P is only passed up to ISupportActivity: nothing in this class uses a presenter, and
 * setupActivityComponent injects nothing. Subclasses reuse the whole flow and change it through
 * the preAddWebView and onLoadError hooks, the isShowProgress flag, or a WebView passed to
 * initWebView.
 */
public class WebActivity<P extends IPresenter> extends ISupportActivity<P> implements WebContract.View {
    /**
     * Mode codes stored under TYPE_KEY. initType reads them to choose the title rule, and initLoad
     * reads them to choose what to load. An unknown code, including the 0 default when the extra
     * is missing, lets page titles show but loads nothing, because initLoad has no default branch.
     */
    public static final int URI = 100;//加载url，没有title
    public static final int CONTENT = 101;//加载html
    public static final int URI_CONTENT = 102;//加载url和html
    public static final int ADVERTISEMENT = 103;//加载活动H5
    public static final int NEWSINFOCHILD = 104;//加载新闻H5
    public static final int TITLE_URI = 105;//加载title，并加载url
    public static final int TITLE_CONTENT = 106;//加载title，并加载html

    public static final int TITLE_URI_CONTENT = 107;//加载title，url和html

    /**
     * Extra keys shared by the launch helpers and by initType, initLoad and initTopBar.
     * onPageFinished reads the script and URL through the literal strings "js_key" and "url_key",
     * so renaming JS_KEY or URL_KEY also needs those literals changed.
     */
    public static final String TYPE_KEY = "type_key";
    public static final String URL_KEY = "url_key";
    public static final String CONTENT_KEY = "content_key";
    public static final String TITLE_KEY = "title_key";
    public static final String JS_KEY = "js_key";
    public static final String BACK_KEY = "back_key";
    /**
     * initTopBar shows the right image for any value other than RIGHT_TYPE_NULL. Only
     * RIGHT_TYPE_SHARE gets the share icon; every other non-zero value gets the refresh icon. A
     * click does something only for SHARE or REFRESH.
     */
    public static final String RIGHT_IMG_TYPE = "right_img_type";//右上角按钮类型
    public static final int RIGHT_TYPE_NULL = 0;//无右上角按钮
    public static final int RIGHT_TYPE_SHARE = 201;//有分享按钮
    public static final int RIGHT_TYPE_REFRESH = 202;//刷新按钮

    /**
     * Read in initType. The share methods read it again to decide which URL and title to send.
     */
    private int mType;
    /**
     * Filled only by initLoad, and only in the six URL/content modes. It stays null in the
     * advertisement and news modes, so loadErrorContent, which needs a non-empty mUrl, never shows
     * the error layout in those modes.
     */
    private String mUrl;
    private String mContent;
    /**
     * Starts as the TITLE_KEY extra. It is later replaced by the advertisement or news title, by
     * accepted page titles, or by the coupon-detail action. WeChat and WhatsApp sharing send it as
     * the title in the URL modes.
     */
    private String mTitle;
    private int mRightType;

    /**
     * Starts true, but initLoad replaces it from BACK_KEY (default false) in the six URL/content
     * modes. Only the advertisement and news modes keep true without the extra. It picks the back
     * or close icon and whether the top-left button steps through WebView history.
     */
    protected boolean isBack = true;

    /**
     * Built in initWebView and added to flWeb. clearWebViewResource sets it to null on destroy,
     * which is why onResume and the refresh branch check it.
     */
    public WebView mWebView;
    public FrameLayout flWeb;
    public TitleBar toolbar;
    /**
     * mProgressBar is the animated bar; hideProgressWithAnim is the only code that uses it.
     * mProgressBar1 is the plain bar that MyWebChromeClient updates, and only while isShowProgress
     * is true.
     */
    WebViewProgressBar mProgressBar;
    ProgressBar mProgressBar1;
    /**
     * getWebIsError reports an error while this layout is visible. onPageFinished shows it or
     * hides it after each load.
     */
    ConstraintLayout cslError;
    public ImageView ivProgress;
    public LinearLayout container;
    /**
     * Set from getIntent in initData. initTopBar and onPageFinished read it without a null check,
     * so both depend on initData having run first.
     */
    protected Intent mIntent;
    /**
     * While true, onReceivedTitle copies page titles into the toolbar. setReceivedTitleStatus sets
     * it false as soon as any explicit title is known.
     */
    private boolean isReceivedTitle = true;
    /**
     * Stays false here, which keeps mProgressBar1 hidden. A subclass sets it to true to show the
     * page's loading progress.
     */
    protected boolean isShowProgress = false;
    private boolean isNormalSizeToLargest;//字体大小是否从正常到大
    /**
     * Set by loadErrorContent. onPageFinished clears it once it has chosen between the error
     * layout and the WebView. While it is true, onBackPressed leaves the screen at once instead of
     * stepping back through history.
     */
    protected boolean isError = false;
    private boolean isContinue;//进度条是否正在走完
    private AdvertisementInfo adInfo;//广告数据
    private NewsInfoChild newsInfoChild;//新闻咨询数据
    /**
     * Set by setMessageActionCallback. While it is null, the action_message_jump action from a
     * page is dropped.
     */
    private MessageActionCallback messageActionCallback;//订单详情消息回调
    /**
     * True when the stored "flatbed_login_status" int is anything other than the -1 default.
     * Combined with a share button, it makes onPageFinished return early.
     */
    private boolean flatbedloginStatus;//平板登入状态

    /**
     * Kept so that the same instance can be unregistered. It stays null below API 33 (TIRAMISU)
     * and after unregistering.
     */
    private OnBackInvokedCallback backInvokedCallback;

    /**
     * On API 33 and later, back gestures go to onBackPressed through the back dispatcher at
     * default priority. Older versions use the classic onBackPressed path. Exceptions are printed
     * and swallowed, so a failed registration cannot abort initData.
     */
    private void registerPredictiveBackCallback() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                backInvokedCallback = this::onBackPressed;
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDestroy calls this before tearing down the WebView. The null check makes it do nothing
     * when registration never happened or the callback was already removed.
     */
    private void unregisterPredictiveBackCallback() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backInvokedCallback != null) {
                getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
                backInvokedCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据URI跳转Web并返回结果
     */
    public static void startWebActivityForResult_url(Activity activity, String url, int rightImgType, int requestCode) {
        // The result comes back to the caller's onActivityResult with requestCode. BACK_KEY is not
        // set, so initLoad falls back to false and the top-left button closes the page instead of
        // stepping back.
        logOpenUrl(url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(TYPE_KEY, URI);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据URI跳转Web
     */
    public static void startWebActivity_url(Context context, String url, int rightImgType) {
        logOpenUrl(url);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen. BACK_KEY
        // is also left out here, so the close icon and close behaviour apply.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, URI);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据URI跳转Web，支持js,加载时附上当前时间
     */
    public static <T extends Activity> void startWebActivity_url_js(Context context, Class<T> cls, String url,
                                                                    String js_str, String title, boolean isBack, int rightImgType) {
        // Appends the current time in milliseconds, for example page.html becomes
        // page.html?time=<millis>, so each call gives a different address. That stamped URL is
        // stored under URL_KEY and also decides whether onPageFinished runs js_str.
        url += "?time=" + System.currentTimeMillis();
        logOpenUrl(url);
        // cls chooses which activity starts; the started activity receives the same extras,
        // including the script, title and back flag.
        Intent intent = new Intent(context, cls);
        intent.putExtra(TYPE_KEY, URI);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(JS_KEY, js_str);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(BACK_KEY, isBack);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 根据URI跳转Web，支持js,不加载时附上当前时间
     */
    public static <T extends Activity> void startWebActivity_url_js_no_time(Context context, Class<T> cls, String url,
                                                                    String js_str, String title, boolean isBack, int rightImgType) {
        // Carries the same extras as startWebActivity_url_js, but passes the URL unchanged, with
        // no time parameter.
        logOpenUrl(url);
        Intent intent = new Intent(context, cls);
        intent.putExtra(TYPE_KEY, URI);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(JS_KEY, js_str);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(BACK_KEY, isBack);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据CONTENT跳转Web
     */
    public static void startWebActivity_content(Context context, String content, int rightImgType) {
        // No NEW_TASK flag, so the context normally needs to be an Activity. With no URL extra,
        // mUrl stays null and initLoad goes straight to the HTML.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, CONTENT);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        context.startActivity(intent);
    }


    /**
     * 根据URL和CONTENT跳转Web
     */
    public static void startWebActivity_uri_content(Context context, String url, String content, int rightImgType) {
        // initLoad loads the URL whenever it is usable. The content is loaded only when the URL is
        // empty or the literal "null".
        logOpenUrl(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, URI_CONTENT);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        context.startActivity(intent);
    }


    /**
     * 根据URL跳转Web并设置标题
     */
    public static void startWebActivity_title_url(Context context, String title, String url, int rightImgType) {
        // A non-empty title turns off page-title updates through setReceivedTitleStatus, so the
        // toolbar keeps this text.
        logOpenUrl(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, TITLE_URI);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        context.startActivity(intent);
    }


    /**
     * Same as startWebActivity_uri_content plus a fixed title. The URL is loaded first, and the
     * content is used only as a fallback.
     */
    public static void startWebActivity_title_url_content(Context context, String title, String url, String content, int rightImgType) {
        logOpenUrl(url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, TITLE_URI_CONTENT);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        context.startActivity(intent);
    }


    /**
     * 根据CONTENT跳转Web并设置标题
     */
    public static void startWebActivity_title_content(Context context, String title, String content,
                                                      int rightImgType, boolean isNormalSizeToLargest) {
        // URL_KEY is an empty string, so initLoad skips the URL branch and loads the HTML. The
        // font-size flag is stored under its own literal key, which initData reads.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, TITLE_CONTENT);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(URL_KEY, "");
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.putExtra("isNormalSizeToLargest", isNormalSizeToLargest);
        context.startActivity(intent);
    }

    /**
     * 根据AdvertisementInfo跳转Web
     */
    public static void startWebActivity_Advertisement(Context context, AdvertisementInfo info, int rightImgType) {
        // info travels as a Serializable extra. initType casts it back and reads its title without
        // a null check, so info must not be null.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, ADVERTISEMENT);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.putExtra("AdvertisementInfo", info);
        context.startActivity(intent);
    }

    /**
     * 根据NewsInfoChild跳转Web
     */
    public static void startWebActivity_NewsInfoChild(Context context, NewsInfoChild child, int rightImgType) {
        // Same contract as the advertisement helper. child must not be null, because initType
        // reads its title at once.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TYPE_KEY, NEWSINFOCHILD);
        intent.putExtra(RIGHT_IMG_TYPE, rightImgType);
        intent.putExtra("NewsInfoChild", child);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout must contain every id that bindView looks up; tv_retry in particular is
        // dereferenced directly.
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // bindView must come first, because initWebView adds to flWeb and initLoad writes the
        // toolbar. initType must come before initLoad, because it sets mType, mTitle, adInfo and
        // newsInfoChild.
        bindView();
        mIntent = getIntent();
        isNormalSizeToLargest = mIntent.getBooleanExtra("isNormalSizeToLargest", false);
        // Any stored value other than the -1 default counts as logged in.
        flatbedloginStatus = (int) SPUtils.get(this, "flatbed_login_status", -1) != -1;
        initWebView(null);
        initType();
        // Only when the layout shows ivProgress. The image is raised above the WebView just added,
        // and it plays the loading GIF until onPageFinished hides it.
        if (ivProgress != null && ivProgress.getVisibility() == View.VISIBLE) {
            ivProgress.bringToFront();
            Glide.with(this).load(R.drawable.gif_loading).into(ivProgress);
        }
        initLoad();
        registerPredictiveBackCallback();
    }

    /**
     * A subclass may pass its own WebView; null creates a new one on this activity. preAddWebView
     * runs before the view is attached. WebViewUtil then configures it, and both clients are
     * installed, replacing any clients the view already had.
     */
    public void initWebView(WebView other) {
        if (other == null) {
            mWebView = new WebView(this);
        } else {
            mWebView = other;
        }
        preAddWebView(mWebView);
        flWeb.addView(mWebView);
        WebViewUtil.initWebView(mWebView, true);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Empty hook, called with the WebView before it is added to flWeb.
     */
    public void preAddWebView(WebView webView) {

    }

    /**
     * mTitle is read before the switch so that setReceivedTitleStatus can see it. Example:
     * startWebActivity_url_js uses mode URI, but with a title extra, mTitle is non-empty and page
     * titles stay off.
     */
    public void initType() {
        mType = mIntent.getIntExtra(TYPE_KEY, 0);
        mTitle = mIntent.getStringExtra(TITLE_KEY);
        switch (mType) {
            case URI:
            case CONTENT:
            case URI_CONTENT:
                setReceivedTitleStatus(null);
                break;
            case TITLE_URI:
            case TITLE_CONTENT:
            case TITLE_URI_CONTENT:
                setReceivedTitleStatus(mTitle);
                break;
            case ADVERTISEMENT:
                adInfo = (AdvertisementInfo) mIntent.getSerializableExtra("AdvertisementInfo");
                setReceivedTitleStatus(adInfo.getAdTitle());
                break;
            case NEWSINFOCHILD:
                newsInfoChild = (NewsInfoChild) mIntent.getSerializableExtra("NewsInfoChild");
                setReceivedTitleStatus(newsInfoChild.getAdTitle());
                break;
            default:
                setReceivedTitleStatus(null);
                break;
        }
    }

    /**
     * Page titles are accepted only when both the argument and mTitle are empty. Example: an
     * advertisement titled "Sale" sets this false, so the toolbar keeps "Sale" after the page
     * loads.
     */
    private void setReceivedTitleStatus(String title) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(mTitle)) {
            isReceivedTitle = true;
        } else {
            isReceivedTitle = false;
        }
    }

    /**
     * The refresh button calls this again. Because it re-reads the extras, a refresh reloads the
     * starting URL or HTML, not the page the user has navigated to.
     */
    public void initLoad() {
        switch (mType) {
            case URI:
            case CONTENT:
            case URI_CONTENT:
            case TITLE_URI:
            case TITLE_CONTENT:
            case TITLE_URI_CONTENT:
                isBack = mIntent.getBooleanExtra(BACK_KEY, false);
                mUrl = mIntent.getStringExtra(URL_KEY);
                mContent = mIntent.getStringExtra(CONTENT_KEY);
                if (!TextUtils.isEmpty(mTitle)) {
                    toolbar.setTitle(mTitle);
                }
                // The text "null" in any letter case counts as empty, so "NULL" is skipped as
                // well.
                if (!TextUtils.isEmpty(mUrl) && !mUrl.toLowerCase().equals("null")) {
                    mWebView.loadUrl(mUrl);
                } else if (!TextUtils.isEmpty(mContent) && !mContent.toLowerCase().equals("null")) {
                    // The HTML is loaded with null base and history URLs.
                    mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
                }
                break;
            case ADVERTISEMENT:
                if (adInfo != null) {
                    mTitle = adInfo.getAdTitle();
                    toolbar.setTitle(mTitle);
                    // Builds the address from the server base plus the advertisement id, then
                    // removes every "member-web/" segment. Example: with id 7 and a base ending in
                    // "member-web/", the result ends in "/advert_item_list.html?advertId=7".
                    String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + adInfo.getId();
                    url = url.replace("member-web/", "");
                    mWebView.loadUrl(url);
                }
                break;
            case NEWSINFOCHILD:
                if (newsInfoChild != null) {
                    mTitle = newsInfoChild.getAdTitle();
                    toolbar.setTitle(mTitle);
                    // News items open the same advertisement list page, keyed by the news item's
                    // id.
                    String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + newsInfoChild.getId();
                    url = url.replace("member-web/", "");
                    mWebView.loadUrl(url);
                }
                break;
        }
    }

    @Override
    public void initTopBar() {
        // The right-button type is read here and read again in onPageFinished. The isBack value in
        // place when this runs decides the icon.
        mRightType = mIntent.getIntExtra(RIGHT_IMG_TYPE, RIGHT_TYPE_NULL);
        toolbar.setBackgroundColor(themeColor);
        toolbar.setLeftBack(isBack ? com.jaydenxiao.common.R.drawable.icon_return : R.drawable.webview_close);
        if (mRightType != RIGHT_TYPE_NULL) {
            toolbar.setRightImage(mRightType == RIGHT_TYPE_SHARE ? R.drawable.icon_share : R.drawable.ic_refresh);
            toolbar.setRightImageVisibility(true);
        }
        // The listener goes through the join-point wrapper below rather than handling the click
        // directly.
        toolbar.setTitleBarListener(this::_lambda$initTopBar$0);
    }

    //标题栏点击，经AOP切面后执行实际处理
    @AopKeep
    private void _lambda$initTopBar$0(View view) {
        // Describes the click to the AOP runtime: the ViewOnClickCut class to match, one View
        // parameter named v, and a void return. WebActivityTopBarClickInvoke holds the real call.
        // The second name string must match the suffixed method below exactly.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(WebActivity.class, this, "lambda$initTopBar$0",
                "lambda$initTopBar$0$$da9d2e19e9ac8f233b8b69ffd53df833$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new WebActivityTopBarClickInvoke());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void lambda$initTopBar$0$$da9d2e19e9ac8f233b8b69ffd53df833$$AndroidAOP(View view) {
        // With isBack set and history present, steps back one page. Otherwise, if MainActivity is
        // not in the activity stack, it is started before this screen finishes. The return skips
        // the right-button check for this view.
        if (view.getId() == R.id.left_back) {
            // mWebView is dereferenced here without a check, unlike the refresh branch.
            if (isBack && mWebView.canGoBack()) {
                mWebView.goBack();
            } else if (!ActivityManager.getAppManager().containActivity(MainActivity.class)) {
                ArmsUtils.startActivity(MainActivity.class);
                finish();
                return;
            } else {
                killMyself();
            }
        }

        if (view.getId() == com.jaydenxiao.common.R.id.right_img) {
            // The share dialog is opened through its own join point, so the click limit applies
            // there as well.
            if (mRightType == RIGHT_TYPE_SHARE) {
                showShareDialog();
            } else if (mRightType == RIGHT_TYPE_REFRESH) {
                if (mWebView != null) {
                    initLoad();//按初始参数重新加载
                }
            }
        }
    }

    //分享弹窗，经AOP切面(限制连续点击)后执行实际处理
    @ClickLimit(limit = 400L)
    @AopKeep
    private void showShareDialog() {
        // Same join-point pattern as the title-bar click, but with no cut classes, parameters or
        // arguments. WebActivityShareDialogInvoke makes the real call.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(WebActivity.class, this, "showShareDialog",
                "showShareDialog$$497df0d27a06ab21995218ccdeea8f5c$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new WebActivityShareDialogInvoke());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void showShareDialog$$497df0d27a06ab21995218ccdeea8f5c$$AndroidAOP() {
        // The Facebook entry appears only when that app's package is installed. WeChat and
        // WhatsApp are always offered, so the dialog holds two or three entries, and a tapped
        // position is mapped back to a code through this list.
        List<Integer> items = new ArrayList<>(3);
        if (AppUtils.isPackageInstalled(this, "com.facebook.katana")) {
            items.add(ShareListDialog.getFacebook());
        }
        items.add(ShareListDialog.getWechat());
        items.add(ShareListDialog.getWhatsApp());
        ShareListDialog shareListDialog = new ShareListDialog(this, items, (position -> {
            int shareCode = (int) items.get(position);
            if (ShareListDialog.getFacebook() == shareCode) {
                shareFacebook();
            } else if (ShareListDialog.getWechat() == shareCode) {
                shareWechat();
            } else if (ShareListDialog.getWhatsApp() == shareCode) {
                shareWhatsApp();
            }
            // The dialog callback returns a value, so null is returned after dispatching the
            // share.
            return null;
        }));
        shareListDialog.show();
    }

    /**
     * Advertisements share the rebuilt list-page URL. News items share their image URL rather than
     * a page. The URL modes share mUrl. In CONTENT and TITLE_CONTENT, shareUrl stays null and is
     * passed on as is.
     */
    private void shareFacebook() {
        String shareUrl = null;
        if (mType == ADVERTISEMENT && adInfo != null) {
            String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + adInfo.getId();
            url = url.replace("member-web/", "");
            shareUrl = url;
        } else if (mType == NEWSINFOCHILD && newsInfoChild != null) {
            String advertUrl = newsInfoChild.getAdImage();
            shareUrl = advertUrl;
        } else if (mType == URI || mType == URI_CONTENT || mType == TITLE_URI || mType == TITLE_URI_CONTENT) {
            shareUrl = mUrl;
        }
        ShareHelper.INSTANCE.shareToFaceBook(this, shareUrl);
    }

    /**
     * Only advertisements supply a description. News items and the URL modes send an empty one. In
     * the URL modes, mUrl and mTitle are sent even when mUrl is the text "null".
     */
    private void shareWechat() {
        String _uri = "";//传递分享的url
        String _title = "";//分享的标题
        String _description = "";//描述
        if (mType == ADVERTISEMENT) {
            if (adInfo != null) {
                String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + adInfo.getId();
                url = url.replace("member-web/", "");
                _uri = url;
                _title = adInfo.getAdTitle();
                _description = adInfo.getAdDesc();
            }
        } else if (mType == NEWSINFOCHILD) {
            if (newsInfoChild != null) {
                String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + newsInfoChild.getId();
                url = url.replace("member-web/", "");
                _uri = url;
                _title = newsInfoChild.getAdTitle();
            }
        } else if (mType == URI || mType == URI_CONTENT || mType == TITLE_URI || mType == TITLE_URI_CONTENT) {
            _uri = mUrl;
            _title = mTitle;
        }
        // Empty or null values become "", so the share helper is never given null text.
        if (TextUtils.isEmpty(_title))
            _title = "";
        if (TextUtils.isEmpty(_description))
            _description = "";
        if (TextUtils.isEmpty(_uri))
            _uri = "";
        // The app logo is decoded again on every share and used as the thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        ShareHelper.INSTANCE.shareToWeChat(this, _uri, _title, thumb, _description);
    }

    /**
     * Unlike the WeChat share, the URL modes fill the link and title only when mUrl is usable; the
     * text "null" leaves both empty. The image address stays "" outside the advertisement and news
     * modes.
     */
    private void shareWhatsApp() {
        String _uri = "";//传递分享的url
        String _title = "";//分享的标题
        String _description = "";//描述
        String _image = "";//图片地址
        if (mType == ADVERTISEMENT) {
            if (adInfo != null) {
                String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + adInfo.getId();
                url = url.replace("member-web/", "");
                _uri = url;
                _title = adInfo.getAdTitle();
                _description = adInfo.getAdDesc();
                _image = adInfo.getAdImage();
            }
        } else if (mType == NEWSINFOCHILD) {
            if (newsInfoChild != null) {
                String url = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + newsInfoChild.getId();
                url = url.replace("member-web/", "");
                _uri = url;
                _title = newsInfoChild.getAdTitle();
                _image = newsInfoChild.getAdImage();
            }
        } else if (mType == URI || mType == URI_CONTENT || mType == TITLE_URI || mType == TITLE_URI_CONTENT) {
            if (!TextUtils.isEmpty(mUrl) && !mUrl.equalsIgnoreCase("null")) {
                _uri = mUrl;
                _title = mTitle;
            }
        }
        if (TextUtils.isEmpty(_title))
            _title = "";
        if (TextUtils.isEmpty(_description))
            _description = "";
        if (TextUtils.isEmpty(_uri))
            _uri = "";
        ShareHelper.INSTANCE.shareToWhatsApp(this, _title, _description, _image, _uri);
    }

    /**
     * Reports an error when the error layout is absent, when it is visible, or when isError is
     * set.
     */
    public boolean getWebIsError() {
        if (cslError == null) {
            return true;
        }
        return cslError.getVisibility() == View.VISIBLE || isError;
    }

    /**
     * Checks in order. If there is history, it steps back. If RestaurantActivity is in the
     * activity stack, it just finishes. If MainActivity is missing, it opens MainActivity and
     * finishes. Otherwise it runs default back handling.
     */
    public void backAction() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (ActivityManager.getAppManager().containActivity(RestaurantActivity.class)) {
            finish();
        } else if (!ActivityManager.getAppManager().containActivity(MainActivity.class)) {
            ArmsUtils.startActivity(MainActivity.class);
            finish();
        } else {
            // Calls the superclass directly, because this class's onBackPressed would lead back
            // into backAction.
            super.onBackPressed();
        }
    }

    /**
     * Acts only when mUrl is non-empty. It marks the load as failed, swaps the WebView for the
     * error layout, and calls the onLoadError hook.
     */
    private void loadErrorContent() {
        if (!TextUtils.isEmpty(mUrl)) {
            isError = true;
            cslError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            onLoadError();
        }
    }

    /**
     * 加载出错时进度条走完
     */
    private void errorOperation() {
        mWebView.setVisibility(View.INVISIBLE);
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mProgressBar.setCurProgress(80, 3500L,
                () -> mProgressBar.setCurProgress(100, 3500L, () -> finishOperation(false)));
    }

    /**
     * 加载中更新进度条
     */
    private void loadingOperation(int progress) {
        if (!NetWorkUtils.isNetConnected(this)) {
            return;
        }
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (progress >= 80) {
            if (isContinue) {
                return;
            }
            mProgressBar.setCurProgress(100, 3000L, () -> {
                finishOperation(true);
                isContinue = false;
            });
            isContinue = true;
        } else {
            mProgressBar.setNormalProgress(progress);
        }
    }

    /**
     * 进度条走满后隐藏，并按结果显示错误页
     */
    private void finishOperation(boolean isSuccess) {
        mProgressBar.setNormalProgress(100);
        cslError.setVisibility(isSuccess ? View.INVISIBLE : View.VISIBLE);
        hideProgressWithAnim(mProgressBar);
    }

    //重试点击，经AOP切面后执行实际处理
    @AopKeep
    public void onClick(View view) {
        // The retry button's click enters here through the method reference in bindView.
        // WebActivityOnClickInvoke runs the suffixed method below.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(WebActivity.class, this, "onClick",
                "onClick$$da9d2e19e9ac8f233b8b69ffd53df833$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new WebActivityOnClickInvoke());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$da9d2e19e9ac8f233b8b69ffd53df833$$AndroidAOP(View view) {
        // Reloads the WebView's own current URL, which may differ from mUrl after navigation.
        // Nothing happens when the WebView reports no URL.
        if (view.getId() == R.id.tv_retry && !TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.loadUrl(mWebView.getUrl());
        }
    }

    /**
     * Empty hook that loadErrorContent calls after showing the error layout.
     */
    public void onLoadError() {

    }

    /**
     * The page supplies values of unknown type, so each one goes through BigDecimal's text form.
     * For example, orderId "12.0" becomes 12 and total "9.5" becomes 9.5. Both keys must be
     * present. The result comes back under request code 1002.
     */
    public void toOnlinePaymentActivity(HashMap<String, Object> extras) {
        Intent intent = new Intent(this, OnlinePaymentActivity.class);
        intent.putExtra("orderId", new BigDecimal(extras.get("orderId").toString()).intValue());
        intent.putExtra("total", new BigDecimal(extras.get("total").toString()).doubleValue());
        intent.putExtra("fromType", 2);
        intent.putExtra("updatePage", 2);
        intent.putExtra("menu_type", 5);
        startActivityForResult(intent, 1002);
    }

    /**
     * The constructor is private, so only this activity creates the client, in initWebView.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // With progress display off, the plain bar is forced to GONE on every update.
            if (!isShowProgress) {
                if (View.GONE != mProgressBar1.getVisibility()) {
                    mProgressBar1.setVisibility(View.GONE);
                }
            } else {
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    if (mProgressBar1.getVisibility() == View.VISIBLE) {
                        hideProgressWithAnim(mProgressBar1);
                    }
                } else {
                    //更新进度
                    if (mProgressBar1.getVisibility() != View.VISIBLE) {
                        // Clears any leftover animation before the bar shows again for a new load.
                        mProgressBar1.clearAnimation();
                        mProgressBar1.setVisibility(View.VISIBLE);
                    }
                }
                // Runs even at 100, after the bar is hidden, so the bar keeps the final value.
                mProgressBar1.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (isReceivedTitle) {
                if (title != null) {
                    if (title.startsWith("http://") || title.startsWith("https://")) {
                        toolbar.setTitle("");
                    } else {
                        mTitle = title;
                        toolbar.setTitle(mTitle);
                    }
                    if (!WebHelper.onReceivedTitle(view.getUrl(), title)) {
                        loadErrorContent();
                    }
                }
            }
        }
    }

    /**
     * The constructor is private; initWebView installs the only instance.
     */
    public class MyWebViewClient extends WebViewClient {

        private MyWebViewClient() {
        }

        /**
         * 防止加载网页时调起系统浏览器
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads pass into one method, so old and new WebView versions route links the
            // same way.
            String url = request.getUrl().toString();
            return actionShouldOverrideUrlLoading(view, url);
        }

        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return actionShouldOverrideUrlLoading(view, url);
        }

        /**
         * Returns true on every path except a null URL, including when it loads the URL itself. So
         * the WebView never follows a link on its own, and every page load passes through this
         * method. GoogleMapUrlUtils gets the first chance to take the URL.
         */
        private boolean actionShouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            LoganManager.wb_web(TAG, "加載->" + url);
            if (GoogleMapUrlUtils.handleUrl(WebActivity.this, url)) {
                return true;
            }

            try {
                // These schemes are handed to whichever app handles them. The catch below stops a
                // missing app from crashing the page.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    WebActivity.this.startActivity(intent);
                    return true;
                } else if (WebViewIntentUtils.isRicePon(url)) {
                    // WebViewIntentUtils parses the URL and calls action1 with string arguments or
                    // action2 with a key and a map. Each case turns the action into a toolbar
                    // change, a bus event or a method call on a known subclass.
                    WebViewIntentUtils.jumpPage(WebActivity.this, url, new WebViewIntentUtils.ActionCallback() {
                        @Override
                        public void action1(String... obj) {
                            // obj[0] is the action name, and the cases read their values from
                            // obj[1] and obj[2].
                            if (obj != null && 1 <= obj.length) {
                                switch (obj[0]) {
                                    case "action_coupon_exchange":
                                        EventBus.getDefault().post(obj[1], "delivery_coupon_no_from_h5_event");
                                        break;
                                    case "action_coupon_detail_choice":
                                        // Example: obj[1]="2" and obj[2]="5" gives the
                                        // coupon-details text followed by "(2/5)".
                                        mTitle = ArmsUtils.getString(WebActivity.this, R.string.coupon_details) + String.format("(%1$s/%2$s)", obj[1], obj[2]);
                                        toolbar.setTitle(mTitle);
                                        break;
                                    case "action_enter_brand":
                                        // Brand actions only work when this screen is a
                                        // JoinMemberCardWebActivity; in other screens they are
                                        // ignored.
                                        if (WebActivity.this instanceof JoinMemberCardWebActivity) {
                                            ((JoinMemberCardWebActivity) WebActivity.this).enterBrandEvent();
                                        }
                                        break;
                                    case "action_join_brand":
                                        if (WebActivity.this instanceof JoinMemberCardWebActivity) {
                                            ((JoinMemberCardWebActivity) WebActivity.this).joinBrandEvent();
                                        }
                                        break;
                                    case "action_call_phone":
                                        Util.callPhone(WebActivity.this, obj[1]);
                                        break;
                                    case "action_get_brand_name":
                                        if (!TextUtils.isEmpty(obj[1])) {
                                            toolbar.setTitle(obj[1]);
                                        }
                                        break;
                                    case "action_ready_order_code_dialog":
                                        EventBus.getDefault().post("action_ready_order_code_dialog_event");//自提单二维码
                                        break;
                                    case "action_show_order_state_dialog":
                                        EventBus.getDefault().post("action_show_order_state_dialog_event");//弹出订单状态提示
                                        break;
                                    case "action_del_favorite_success":
                                        toolbar.setRightText(ArmsUtils.getString(WebActivity.this, R.string.manage));
                                        break;
                                    case "action_del_favorite_failed":
                                        toolbar.setRightText(ArmsUtils.getString(WebActivity.this, R.string.delete));
                                        break;
                                    case "action_line_up_restaurant_map_activity":
                                        RxBus.getDefault().post("action_line_up_restaurant_map_activity_event");//查看餐厅等待地图
                                        break;
                                    case "action_cancel_order":
                                        EventBus.getDefault().post(obj[1], "action_cancel_order_event");//取消订单
                                        break;
                                    case "action_delete_order":
                                        EventBus.getDefault().post(obj[1], "action_delete_order_event");//删除订单
                                        break;
                                    case "action_delete_my_book_seat":
                                        EventBus.getDefault().post(obj[1], "action_delete_my_book_seat_event");//删除预约记录
                                        break;
                                    case "web_back":
                                        // "1" closes the screen. Any other value, or a missing
                                        // value, falls back to backAction.
                                        if (1 < obj.length) {
                                            webBackPressed("1".equals(obj[1]));
                                        } else {
                                            webBackPressed(false);
                                        }
                                        break;
                                    case "logout_and_to_login":
                                        // Clears the login state and returns to the login page.
                                        // "only_logout" clears the state but stays on this screen.
                                        exitLogin(true);
                                        break;
                                    case "only_logout":
                                        exitLogin(false);
                                        break;
                                    case "action_to_takeaway_restaurant_activity":
                                        if (WebActivity.this instanceof TakeawayAreaWebActivity) {
                                            ((TakeawayAreaWebActivity) WebActivity.this).toRestaurantActivity(obj[1]);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void action2(String key, HashMap<String, Object> extras) {
                            // Actions carrying a map of values. Most are forwarded to EventBus
                            // under a tag, so the screens that listen for that tag handle them.
                            switch (key) {
                                case "action_to_login":
                                    ((OnSaleDetailWebActivity) WebActivity.this).toLoginForResult();
                                    break;
                                case "action_to_online_pay":
                                    toOnlinePaymentActivity(extras);
                                    break;
                                case "action_message_jump":
                                    if (messageActionCallback != null) {
                                        messageActionCallback.dealMessageJump(extras);
                                    }
                                    break;
                                case "action_coupon_detail":
                                    EventBus.getDefault().post(extras, "action_coupon_detail_event");
                                    break;
                                case "action_deal_order_list":
                                    EventBus.getDefault().post(extras, "action_deal_order_list_event");
                                    break;
                                case "action_deal_collect_functions":
                                    EventBus.getDefault().post(extras, "action_deal_collect_functions_event");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    return true;
                } else if (url.startsWith("https://chat.whatsapp.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    WebActivity.this.startActivity(intent);
                    return true;
                } else if ("tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            int index = Math.max(url.lastIndexOf("/"), url.indexOf(":"));//tel:N and tel://N
                            String phoneNumber = url.substring(index + 1);
                            // ACTION_DIAL fills the dialer with the number but does not place the
                            // call.
                            Intent intentTel = new Intent(Intent.ACTION_DIAL);
                            intentTel.setData(Uri.parse("tel:" + phoneNumber));
                            WebActivity.this.startActivity(intentTel);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            ToastUtils.showShort(R.string.authorize_call_phone);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            // When the user has refused the permission for good, a dialog offers
                            // the app's system settings. The yes button opens them, and any button
                            // closes the dialog.
                            msgDialog = new CommonDialog(WebActivity.this, R.style.dialog_style, 0, 0,
                                    new View.OnClickListener() {
                                        @AopKeep
                                        public final void onClick$$37dcc2f84ef5020951988199e6201de5$$AndroidAOP(View v) {
                                            if (v.getId() == R.id.txt_yes) {
                                                DeviceUtils.startSetting(WebActivity.this);
                                            }
                                            msgDialog.dismiss();
                                        }

                                        //弹窗按钮点击，经AOP切面后执行实际处理
                                        @Override
                                        @AopKeep
                                        public void onClick(View v) {
                                            // Same join-point pattern as the activity's own
                                            // clicks. Here the target is this listener, and
                                            // WebActivityCallPhoneDialogClickInvoke makes the real
                                            // call.
                                            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(getClass(),
                                                    this, "onClick", "onClick$$37dcc2f84ef5020951988199e6201de5$$AndroidAOP");
                                            joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                                            joinPoint.setArgClasses(new Class[]{View.class});
                                            joinPoint.setParamNames(new String[]{"v"});
                                            joinPoint.setReturnClass(void.class);
                                            joinPoint.setArgs(new Object[]{v}, new WebActivityCallPhoneDialogClickInvoke());
                                            joinPoint.joinPointExecute(null);
                                        }
                                    });
                            msgDialog.show();
                            msgDialog.setTitle(ArmsUtils.getString(WebActivity.this, R.string.prompt));
                            msgDialog.setContext(ArmsUtils.getString(WebActivity.this, R.string.authorize_call_phone));
                        }
                    }, new RxPermissions(WebActivity.this), ArmsUtils.obtainAppComponentFromContext(WebActivity.this).rxErrorHandler());
                    return true;
                }
            } catch (Exception e) {
                // Returning true after an exception keeps the WebView from trying to load the
                // failing URL.
                e.printStackTrace();
                return true;
            }
            // Every other URL loads inside this WebView rather than in an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading GIF, then re-reads the right-button type from the intent.
            ivProgress.setVisibility(View.GONE);
            mRightType = mIntent.getIntExtra(RIGHT_IMG_TYPE, RIGHT_TYPE_NULL);
            //平板登入模式下的分享页面不做后续处理
            if (mRightType == RIGHT_TYPE_SHARE && flatbedloginStatus) {
                return;
            }

            // WebViewUtils adds click handlers to the page's images and resets their layout after
            // each load.
            WebViewUtils.addImageClickListener(mWebView);
            WebViewUtils.imgReset(mWebView);
            // The load counts as failed when the WebView carries a true web_is_error tag or when
            // WebHelper rejects its URL and title pair.
            if (((mWebView.getTag(R.id.web_is_error) instanceof Boolean) && (boolean) mWebView.getTag(R.id.web_is_error)) || !WebHelper.onReceivedTitle(mWebView.getUrl(), mWebView.getTitle())) {
                loadErrorContent();
            }
            // Shows the error layout or the WebView based on this load, then clears isError and
            // the tag so the next load starts clean.
            cslError.setVisibility(isError ? View.VISIBLE : View.GONE);
            mWebView.setVisibility(isError ? View.GONE : View.VISIBLE);
            isError = false;
            mWebView.setTag(R.id.web_is_error, false);
            // The script runs only when the starting URL_KEY contains the finished URL. Pages
            // reached by navigating elsewhere do not get it.
            String js_s = mIntent.getStringExtra("js_key");
            if (!TextUtils.isEmpty(js_s)) {
                LoganManager.wb_web(TAG, "js待執行:" + js_s);
                if (mIntent.getStringExtra("url_key").contains(url)) {
                    LoganManager.wb_web(TAG, "js執行");
                    mWebView.evaluateJavascript(js_s, null);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // When WebHelper does not accept the failing URL and code, the error layout is shown.
            // This only happens when mUrl is non-empty.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!WebHelper.onReceivedError(failingUrl, errorCode)) {
                loadErrorContent();
            }
        }
    }

    /**
     * 清理webview 缓存数据
     */
    private void clearWebViewResource() {
        // The order matters. JavaScript is turned off and the view is detached from its parent
        // before destroy. The clients are cleared so that no callback reaches the destroyed view,
        // and the field is set to null last. Exceptions are printed and swallowed.
        if (mWebView != null) {
            try {
                if (mWebView.getSettings() != null) {
                    mWebView.getSettings().setJavaScriptEnabled(false);
                }
                mWebView.removeAllViews();
                if (mWebView.getParent() != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                mWebView.setTag(null);
                mWebView.clearHistory();
                mWebView.clearFormData();
                mWebView.clearCache(true);
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提供给订单详情消息跳转使用
     */
    public void setMessageActionCallback(MessageActionCallback messageActionCallback) {
        // The action_message_jump action from a page goes to this callback. Passing null turns
        // that action off.
        this.messageActionCallback = messageActionCallback;
    }

    /**
     * Used by the page's web_back action. true finishes at once, and false takes the same path as
     * the back button.
     */
    public void webBackPressed(boolean isKillSelf) {
        if (isKillSelf) {
            killMyself();
        } else {
            backAction();
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin(boolean toLoginPage) {
        //关闭预定提醒服务
        SApplication.getInstance().cancelReminder();
        // Clears the stored login values and the cached food list. It then sends two state
        // broadcasts (type 0 and type 2), a member-card refresh broadcast and a user-info EventBus
        // event.
        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent.putExtra("type", 0);
        sendBroadcast(intent);
        SPUtils.remove(this, "islogin");
        SPUtils.remove(this, "dense_token");
        SPUtils.remove(this, "qrBoundUserId");
        SPUtils.remove(this, "memberId");
        LoganManager.w_code(TAG, "web退出登入exitLogin, 清除MEMBER_ID,BRAND_ID");
        SPUtils.remove(this, "primary_user");
        SPUtils.remove(this, "brandId");
        SPUtils.remove(this, "memberName");
        SPUtils.remove(this, "orderQR");

        SPUtils.remove(this, "dense_token");
        SPUtils.remove(this, "isShowSkyOrder");

        SApplication.getInstance().clearTempFoodsMap();
        LoganManager.w_broadcast(TAG + " UPDATE_SCANORDER_STATE");
        Intent intent1 = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent1.putExtra("type", 2);
        sendBroadcast(intent1);
        //通知刷新会员卡列表
        sendBroadcast(new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"));
        // "123" is only a payload; listeners react to the update_user_info_change_event tag.
        EventBus.getDefault().post("123", "update_user_info_change_event");
        if (toLoginPage) {
            //关闭所有页面，然后进入首页->登录页面
            ActivityManager.getAppManager().finishAllExcept(MainActivity.class);
            ArmsUtils.startActivity(LoginOrRegisterActivity.class);
        }
    }

    @Override
    @JavascriptInterface
    public void finish() {
        super.finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before starting the activity through ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // After a failed load, back leaves the screen at once instead of walking history.
        if (isError) {
            super.onBackPressed();
        } else {
            backAction();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        super.onResume();
        // Turns JavaScript back on each time the screen resumes. clearWebViewResource is what
        // turns it off.
        if (mWebView != null && mWebView.getSettings() != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // The back callback is unregistered before the WebView is destroyed, and super.onDestroy
        // runs last.
        unregisterPredictiveBackCallback();
        clearWebViewResource();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added gives an empty options menu.
        return true;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoading() {
        // Shows a shared progress dialog with the "now loading" text. hideLoading cancels it
        // through the same class.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initTheme() {
    }

    @Override
    public void initStatusBar(ImmersionBar barConfig) {
        // When StatusBarCompatUtils reports that it handled the Android 15+ status bar, the same
        // settings are applied again once the window is ready. Otherwise ImmersionBar sets the
        // theme colour, light status-bar text and system-window fitting.
        if (barConfig != null) {
            boolean apiEdge = StatusBarCompatUtils.applyAndroid15PlusStatusBar(
                    this,
                    barConfig,
                    themeColor,
                    false,
                    true
            );
            if (apiEdge) {
                StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(
                        this,
                        barConfig,
                        themeColor,
                        false,
                        true
                );
            } else {
                barConfig.autoDarkModeEnable(true)
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(false)
                        .keyboardEnable(true)
                        .statusBarColorInt(themeColor)
                        .init();
            }
        }
    }

    /**
     * Called first in initData, before anything touches these fields.
     */
    private void bindView() {
        toolbar = findViewById(R.id.title_bar_web);
        flWeb = findViewById(R.id.fl_web);
        mProgressBar = findViewById(R.id.progress_bar);
        mProgressBar1 = findViewById(R.id.progress_bar1);
        cslError = findViewById(R.id.csl_error);
        ivProgress = findViewById(R.id.iv_progress);
        container = findViewById(R.id.container);
        // The retry button is wired to the join-point onClick, so retries also pass through
        // ViewOnClickCut.
        findViewById(R.id.tv_retry).setOnClickListener(this::onClick);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressWithAnim(View view) {
        // Despite the name, no animation starts here: any running animation is cleared and the
        // view is hidden at once.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * Each launch helper that takes a URL logs it before starting, under a fixed tag.
     */
    private static void logOpenUrl(String url) {
        LoganManager.wb_web("WebActivity", String.format("loading url:%s", url));
    }

    /**
     * Holds the settings prompt dialog, which is replaced each time the call permission is refused
     * for good, so its click listener can dismiss it.
     */
    private CommonDialog msgDialog;


    //消息跳转回调
    public interface MessageActionCallback {
        /**
         * Receives the values map from the page's action_message_jump action.
         */
        void dealMessageJump(HashMap<String, Object> extras);
    }
}

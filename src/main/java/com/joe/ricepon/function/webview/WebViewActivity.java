/*
 * Hosts one WebView whose content and toolbar behaviour depend on the integer fromType extra read
 * in init: advert HTML or URLs, a brand clause fetched through UserAPI, download pages, order and
 * seat lists, or a passed-in title and content. init picks and loads the page, mWebViewClient
 * routes clicked links, and MyWebChromeClient drives the progress bar, alerts and title.
 * onPageFinished reveals either a share or a refresh button, and its click handler branches on the
 * same fromType. The brand clause arrives later through refresh, which renders its HTML. The
 * flatbed_login_status preference hides sharing and makes JsBean ignore page calls.
 */
package com.joe.ricepon.function.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.gmap.GoogleMapUrlUtils;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.ui.activity.FacebookShareActivity;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.ShareListDialog;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.util.ShareHelper;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.entity.ClauseInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.MatchUtils;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: webview
 */
public class WebViewActivity extends BaseActivity {
	private WebView webView;
	private int fromType = 0; // 0 广告内容; 1 广告链接; 2 加入會員 3-下载页面
	private ProgressBar progress;
	/**
	 * Alert dialog that MyWebChromeClient creates on first use and then reuses.
	 */
	private CommonDialog dialog;
	private String adPath;
	private Context mContext;
	/**
	 * Filled by refresh from the clause reply.
	 */
	private ClauseInfo clause = null;
	/**
	 * Advert id from the intent; 0 means none, and 1 keeps the share button hidden.
	 */
	private int adID;
	/**
	 * Page URL for fromType 3 and 10.
	 */
	private String apkDownPageURL;
	private LinearLayout ll_webview;
	MyAppToolbar toolbar;
	private String brandId; //品牌id
	private UserAPI api;
	/**
	 * Set only for fromType 1; every share method reads it.
	 */
	private AdvertisementInfo adInfo;
	private Gson gson;
	private boolean flatbedloginStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mContext = this;
		api = new UserAPI();
		gson = new Gson();
		// Any stored value other than -1 counts as a flatbed login; the cast assumes the
		// preference holds an int.
		flatbedloginStatus = (int) SPUtils.get(this, "flatbed_login_status", -1) != -1;
		initView();
		init();
	}

	@Override
	public void initView() {
		super.initView();
		ll_webview = findViewById(R.id.ll_webview);
		webView = findViewById(R.id.webView);
		progress = findViewById(R.id.progress);
		toolbar = findViewById(R.id.toolbar_title_web);
		// The button starts invisible and onPageFinished reveals it. On click, fromType 3 and
		// above reload the current URL, 1 opens the share dialog, and 0 or 2 call the page's
		// getAdvertInfo function through a javascript: URL.
		toolbar.initDefault(this, getThemeColor(), "").setRightTwoLayoutVisibility(View.INVISIBLE).setRightTwoOnclickListenter(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				if (fromType > 2) {
					// 刷新
					if (!TextUtils.isEmpty(webView.getUrl())) {
						webView.loadUrl(webView.getUrl());
					}
				} else if (fromType == 1) {
					showShareDialog();
				} else {
					webView.loadUrl("javascript:getAdvertInfo()");
				}


			}
		});
		WebSettings settings = webView.getSettings();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, HTTPS pages may load HTTP subresources; earlier releases keep the
			// platform default.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(mWebViewClient);
		// Back steps through page history while there is any; otherwise false lets the key event
		// pass on.
		webView.setOnKeyListener((view, i, keyEvent) -> {
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
				if (webView.canGoBack()) {  //按返回键操作并且能回退网页
					webView.goBack();  //后退
					return true;
				}
			}
			return false;
		});
	}

	private void addJavascriptInterface() {
	}

	/**
	 * Bridge for page calls: startFunction opens native screens from a type code and a JSON
	 * argument.
	 */
	public class JsBean {
		@SuppressLint("JavascriptInterface")
		@JavascriptInterface
		public void startFunction(int type, String json) {
			if (isFinishing()) {
				return;
			}

			// Read again on every call rather than taken from the cached field, so a change made
			// after onCreate still applies.
			int flatbedloginStatus = (int) SPUtils.get(WebViewActivity.this, "flatbed_login_status", -1);

			if (flatbedloginStatus != -1) {
				return;
			}

			// An empty argument and the literal text "null" both toast a missing-parameter
			// message.
			if (TextUtils.isEmpty(json) || json.equals("null")) {
				ToastUtil.toastInfo(getMContext(WebViewActivity.this), getString(R.string.no_relevant_parameters_were_passed_in));
				return;
			}

			try {
				JSONObject jsonObject = new JSONObject(json);
				// Types 1 and 3 open the restaurant page with menuType 6 or 1; type 2 opens
				// member-card joining for the brand; any other type does nothing. optString gives
				// an empty string for a missing key, which the isEmpty checks catch.
				if (type == 1 || type == 3) {
					String restaurantId = jsonObject.optString("restaurantId");
					if (TextUtils.isEmpty(restaurantId) || restaurantId.equals("null")) {
						return;
					}
					Intent intent = new Intent(getMContext(WebViewActivity.this), RestaurantActivity.class);
					intent.putExtra("id", restaurantId);
					if (type == 1) {
						intent.putExtra("menuType", 6);
					} else {
						intent.putExtra("menuType", 1);
					}
					startActivity(intent);
				} else if (type == 2) {
					String brand = jsonObject.optString("brandId");
					if (TextUtils.isEmpty(brand) || brand.equals("null")) {
						return;
					}
					// memberId falls back to 0 when none is stored; the current fromType is
					// forwarded.
					int memberId = (int) SPUtils.get(getMContext(WebViewActivity.this), "memberId", 0);
					JoinMemberCardWebActivity.enterActivity(getMContext(WebViewActivity.this), brand, String.valueOf(memberId), fromType, null, null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@SuppressLint("JavascriptInterface")
		@JavascriptInterface
		public void adResults(String json, String vouchers) {
		}
	}

	/**
	 * Static accessor for mContext, which onCreate sets to the activity itself; it is null before
	 * onCreate runs.
	 */
	public static Context getMContext(WebViewActivity webViewActivity) {
		return webViewActivity.mContext;
	}

	public static boolean getFlatbedloginStatus(WebViewActivity webViewActivity) {
		return webViewActivity.flatbedloginStatus;
	}

	private void init() {
		Intent intent = getIntent();
		// A missing extra gives 0, which falls through to the final branch that loads the advert
		// page by adID.
		fromType = intent.getIntExtra("fromType", 0);
		if (fromType == 1) {
			adInfo = (AdvertisementInfo) intent.getSerializableExtra("adInfo");
			if (adInfo != null) {
				setTitle(adInfo.getAdTitle());
				if (!TextUtils.isEmpty(adInfo.getAdType())) {
					// Only adType "1" loads the advert URL, with initWebView settings; "0", any
					// other value or an empty type renders adDesc as inline HTML with a null base
					// URL.
					if (adInfo.getAdType().equals("0")) {
						webView.loadDataWithBaseURL(null, adInfo.getAdDesc(), "text/html", "utf-8", null);
					} else if (adInfo.getAdType().equals("1")) {
						initWebView(webView);
						webView.loadUrl(adInfo.getAdUrl());
					} else {
						webView.loadDataWithBaseURL(null, adInfo.getAdDesc(), "text/html", "utf-8", null);
					}
				} else {
					webView.loadDataWithBaseURL(null, adInfo.getAdDesc(), "text/html", "utf-8", null);
				}
			}
		} else if (fromType == 2) {
			brandId = intent.getStringExtra("brandId");
			// The clause arrives later through refresh; Integer.valueOf throws if brandId is
			// missing or not numeric.
			api.getAppClause(this, true, 2, Integer.valueOf(brandId), 0);
		} else if (fromType == 3) {
			apkDownPageURL = intent.getStringExtra("url");
			initWebView(webView);
			webView.loadUrl(apkDownPageURL);
		} else if (fromType == 4 || fromType == 5) {
			initWebView(webView);
			int memberID = SApplication.getInstance().getMemberId();
			// Zero-pads the member id to ten digits, e.g. 42 becomes "0000000042".
			String medberId10 = String.format("%010d", memberID);
			String shopId10;
			String paramStr;
			if (fromType == 4) {
				//订餐记录
				String shopId = intent.getStringExtra("shopId");
				// With no shopId nothing is loaded. The shop id is padded like the member id and
				// placed among segments from MatchUtils.getRandom(12).
				if (!TextUtils.isEmpty(shopId)) {
					shopId10 = String.format("%010d", Integer.valueOf(shopId));
					paramStr = MatchUtils.getRandom(12) + medberId10 + MatchUtils.getRandom(12) + MatchUtils.getRandom(12) + shopId10 + MatchUtils.getRandom(12);
					webView.loadUrl("http://203.0.113.10:7070/web/bks/web/app/order/list.do?paramStr=" + paramStr);
				}
			} else {
				//订座列表
				paramStr = MatchUtils.getRandom(12) + medberId10 + MatchUtils.getRandom(12);
				// The seat list query carries only the padded member id, between two random
				// segments.
				webView.loadUrl("http://203.0.113.10:7070/web/bks/web/app/order/toMySeat.do?paramStr=" + paramStr);
			}
		} else if (fromType == 6) {
			String title = intent.getStringExtra("title");
			// Null, empty or the text "null" gives an empty title.
			setTitle(TextUtils.isEmpty(title) || title.equals("null") ? "" : title);
			String contentUrl = intent.getStringExtra("contentUrl");
			String content = intent.getStringExtra("content");

			WebSettings webSettings = webView.getSettings();
			webSettings.setSupportZoom(true);
			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
			initWebView(webView);
			// contentUrl wins over inline content. If neither is usable, for example both null or
			// "null" in any letter case, the view stays blank.
			if (!TextUtils.isEmpty(contentUrl) && !contentUrl.toLowerCase().equals("null")) {
				//2-假如这个地址也有数据，那么就加入这个地址信息
				webView.loadUrl(contentUrl);
			} else if ((!TextUtils.isEmpty(content) && !content.toLowerCase().equals("null"))) {

				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
		} else if (fromType == 10) {
			apkDownPageURL = intent.getStringExtra("url");
			initWebView(webView);
			// Goes through the activity's own shouldOverrideUrlLoading, not mWebViewClient, so
			// JavaScript is turned on and map or payment links are diverted before anything loads.
			shouldOverrideUrlLoading(webView, apkDownPageURL);
		} else {
			adID = intent.getIntExtra("adID", 0);
			// Besides the fromType 10 path, only this branch turns JavaScript on; the other types
			// render with the WebView default.
			webView.getSettings().setJavaScriptEnabled(true);
			addJavascriptInterface();
			initWebView(webView);
			// An adID of 0 leaves the page blank; otherwise the advert list page under
			// SApplication.adServerAddress() is loaded.
			if (adID > 0) {
				//1-加入服务器IP地址
				adPath = SApplication.adServerAddress() + "advert_item_list.html?advertId=" + adID;
				webView.loadUrl(adPath);
			}
		}
	}

	WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Types 0 and 1 get the share icon unless adID is 1 or a flatbed login is active.
			// Types above 2, except 6, get refresh. Types 2 and 6 never show the button.
			if (fromType < 2) {
				if (adID != 1) {
					if (flatbedloginStatus) {
						return;
					}
					toolbar.setRightTwoImg(R.drawable.icon_share).setRightTwoLayoutVisibility(View.VISIBLE);
				}
			} else if (fromType > 2) {
				if (fromType != 6) {
					toolbar.setRightTwoImg(R.drawable.ic_refresh).setRightTwoLayoutVisibility(View.VISIBLE);
				}
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Leaves the choice to the user: Continue calls proceed and loads despite the
			// certificate error, while Cancel calls cancel and stops the load.
			AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setPositiveButton(R.string.continues, (dialog, which) -> handler.proceed());
			builder.setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancel());
			final AlertDialog dialog = builder.create();
			dialog.show();

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A null URL returns false, so the WebView handles it itself.
			if (url == null) {
				return false;
			}


			// Map links that GoogleMapUrlUtils accepts are consumed here.
			if (GoogleMapUrlUtils.handleUrl(WebViewActivity.this, url)) {
				return true;
			}

			try {
				// App-scheme, mail and phone links go to whichever app handles them. If starting
				// it throws, for example when none is installed, the error is logged and true is
				// still returned, so the WebView does not try to load the link.
				if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
			// Everything else loads in this same view instead of an external browser.
			view.loadUrl(url);
			return true;
		}
	};

	@SuppressLint("StaticFieldLeak")
	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// One CommonDialog is created on first use and reused for every alert; its button only
			// dismisses it.
			if (dialog == null) {
				dialog = new CommonDialog(WebViewActivity.this, R.style.dialog_style, 1, 0, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
			dialog.show();
			dialog.setContext(message);
			dialog.setLeft(getString(R.string.sure));
			// The result is confirmed at once, so the page's script resumes without waiting for
			// the dialog to close.
			result.confirm();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100 and shows the current value for anything lower, including the
			// start of a new load.
			if (newProgress == 100) {
				progress.setVisibility(View.GONE);
			} else {
				progress.setVisibility(View.VISIBLE);
				progress.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (fromType == 1 || fromType == 2) {
			} else if (fromType == 6) {

			} else if (!TextUtils.isEmpty(title) && !title.startsWith("https://") && !title.startsWith("http://")) {
				toolbar.setCenterText(title);
			}
		}
	}

	/**
	 * Zoom and fit-to-screen settings. Every init branch that loads a URL calls this first, while
	 * inline advert HTML for type 1 renders without it.
	 */
	private void initWebView(WebView webView) {
		webView.setHorizontalScrollBarEnabled(false);//水平不显示
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);          //支持缩放
		webSettings.setBuiltInZoomControls(true);  //启用内置缩放装置
		webSettings.setUseWideViewPort(true);      //将图片调整到适合webview的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
	}

	/**
	 * Removes the view from ll_webview before destroy and clears the field, so a second call does
	 * nothing.
	 */
	private void destroyWebView() {
		if (webView != null) {
			ll_webview.removeView(webView);
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onDestroy() {
		destroyWebView();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void refresh(Object... params) {
		super.refresh(params);
		// Receives the UserAPI reply to the clause request from init: params[0] is the request
		// type, 0 here, and params[1] the response text. With code 1, the first element of data is
		// parsed into clause via Gson, and an empty array toasts that the brand has no rules. Any
		// other code toasts a failure.
		int type = (int) params[0];
		if (type == 0 && params.length > 0) {
			Object data = params[1];
			if (data != null && data instanceof String) {
				try {
					String json = data.toString();
					JSONObject jsonObject = new JSONObject(json);
					int code = jsonObject.optInt("code");
					if (code == 1) {
						JSONArray aData = jsonObject.optJSONArray("data");
						if (aData.length() > 0) {
							String info = aData.optString(0);
							clause = gson.fromJson(info, ClauseInfo.class);
						}
						if (aData.length() == 0) {
							ToastUtil.toastInfo(this, ArmsUtils.getString(this, R.string.get_rclause_isNull)); //品牌定義沒有規則
						}
						// A null clause ends processing, leaving the title and page unchanged.
						if (clause == null) {
							return;
						}
						if (!TextUtils.isEmpty(clause.getResourceName())) {
							toolbar.setCenterText(clause.getResourceName());
						} else {
							toolbar.setCenterText("");
						}

						// Empty content leaves the page blank but still applies the title set
						// above.
						if (!TextUtils.isEmpty(clause.getContent())) {
							webView.loadDataWithBaseURL(null, clause.getContent(), "text/html", "utf-8", null);
						}
					} else {
						ToastUtil.toastInfo(mContext, ArmsUtils.getString(this, R.string.get_register_clause_fail)); //获取注册条款失败
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@ClickLimit(limit = 400L)
	private void showShareDialog() {
		// The first option is offered only if AppUtils reports its app installed; the other two
		// are always added. The dialog reports a position in shareWays, which is mapped back to
		// the matching share method.
		List<Integer> shareWays = new ArrayList<>(3);

		if (AppUtils.isPackageInstalled(this, "com.facebook.katana")) {
			shareWays.add(ShareListDialog.getFacebook());

		}

		shareWays.add(ShareListDialog.getWechat());
		shareWays.add(ShareListDialog.getWhatsApp());


		ShareListDialog shareListDialog = new ShareListDialog(this, shareWays, index -> {
			Integer integer = shareWays.get(index);
			if (ShareListDialog.getFacebook() == integer) {
				shareFacebook();
			} else if (ShareListDialog.getWechat() == integer) {
				shareWechat();
			} else if (ShareListDialog.getWhatsApp() == integer) {
				shareWhatsApp();
			}
			return null;
		});
		shareListDialog.show();
	}

	private void shareFacebook() {
		// Needs adInfo, which only fromType 1 sets; without it nothing is shared.
		if (adInfo == null) {
			return;
		}

		String url = adInfo.getAdUrl();

		FacebookShareActivity.toShare(this, url);

	}

	private void shareWechatOrWhatsApp(String activityName) {

	}

	private void shareWechat() {
		if (adInfo == null) {
			return;
		}

		String title = adInfo.getAdTitle();
		String desc = adInfo.getAdName();
		String linkUrl = adInfo.getAdUrl();
		// Null or empty title and description become empty strings, and the bundled logo is
		// decoded as the thumbnail.
		title = TextUtils.isEmpty(title) ? "" : title;
		desc = TextUtils.isEmpty(desc) ? "" : desc;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		ShareHelper.INSTANCE.shareToWeChat(this, linkUrl, title, bitmap, desc);
	}

	private void shareWhatsApp() {
		if (adInfo == null) {
			return;
		}

		String title = adInfo.getAdTitle();
		String desc = adInfo.getAdName();
		String imageUrl = adInfo.getAdImage();
		String linkUrl = adInfo.getAdUrl();
		title = TextUtils.isEmpty(title) ? "" : title;
		desc = TextUtils.isEmpty(desc) ? "" : desc;
		// Passes the advert image URL rather than a bitmap.
		ShareHelper.INSTANCE.shareToWhatsApp(this, title, desc, imageUrl, linkUrl);
	}

	/**
	 * Handles the initial URL for fromType 10. It turns JavaScript on and diverts map links. Links
	 * containing either payment marker open externally, with an install prompt if none can be
	 * started, and http(s) URLs load in the view. Every path returns true, so a URL of any other
	 * scheme is silently dropped.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface();
		if (GoogleMapUrlUtils.handleUrl(WebViewActivity.this, url)) {
			return true;
		}

		if (url.contains("alipays:") || url.contains("alipay")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				new AlertDialog.Builder(this).setMessage("未檢測到支付寶客戶端，請安裝後重試")
						.setPositiveButton("立即安裝", (dialog, which) -> {
							Uri alipayUrl = Uri.parse("https://d.alipay.com");
							startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
						}).setNegativeButton(R.string.cancel, null).show();
			}
			return true;
		} else if (url.startsWith("http") || url.startsWith("https")) {
			view.loadUrl(url);
			return true;
		}
		return true;
	}

	/**
	 * Shows the message as a short toast through ToastUtils.
	 */
	private void showMessage(String message) {
		ToastUtils.showShort(message);
	}
}

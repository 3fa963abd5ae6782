/*
 * Shows one member-card product and lets the user spend points on it. onCreate builds the views
 * through initView, reads productId and balance from the Intent, and asks UserAPI for the details,
 * passing this activity and the tag 0. The reply comes back through refresh: tag 0 turns the JSON
 * into a ProductInfo for initPage, which fills the text, loads two rich-text WebViews, sets the
 * exchange button and countdown from the sale type and status, and starts the image carousel. The
 * exchange button opens a confirm dialog whose yes button sends the exchange with tag 1, and
 * success hands the remaining balance back to the caller.
 */
package com.joe.ricepon.function.membercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.PagerAdapter;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.entity.ImgInfo;
import com.joe.ricepon.entity.ProductInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.CountdownView;
import com.joe.ricepon.view.autoviewpager.AutoScrollViewPager;
import com.joe.ricepon.view.autoviewpager.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends BaseActivity implements
		View.OnClickListener, CountdownView.OnCountdownEndListener {

	/**
	 * Built in initHeadData once headViews is filled.
	 */
	private MyPagerAdapter pagerAdapter;
	private AutoScrollViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	ImageView ivBg;

	private ConstraintLayout rl_top;

	private TextView left_lable;
	private TextView product_name;
	private TextView required_integral;
	private TextView sold_sum;
	private TextView stock_sum;
	private TextView insufficient;
	private CountdownView cvCountdown;
	private  TextView right_lable;
	private TextView text_dw;
	private LinearLayout stock_layout;
	private Button exchange_btn;

	private LinearLayout custom_digitalclock_layout;
	private WebView desc_webView;
	private WebView clause_webView;

	/**
	 * Rounded, theme-coloured background for the enabled exchange button; created once in initView
	 * and reused by chageExchangeBtn.
	 */
	GradientDrawable mGradBtn = null;

	private CommonDialog confirmDialog;
	private Context mContext;

	private UserAPI api;
	private Gson gson;

	/**
	 * One inflated page per entry of imgList; MyPagerAdapter reads it for both count and pages.
	 */
	private ArrayList<View> headViews;

	private ArrayList<ImgInfo> imgList;
	/**
	 * Taken from the Intent (default 0) and sent with both the details and the exchange requests.
	 */
	private int productId;
	/**
	 * Cost of the product, parsed in initPage; stays 0 when the server value is empty or the text
	 * "null", so any balance passes the check.
	 */
	private double points = 0;
	/**
	 * Set by the caller through the Intent and not updated here; the returned balance is computed
	 * from it after a successful exchange.
	 */
	private double balance = 0;//当前 余额

	@SuppressLint("NewApi")
	private void chageExchangeBtn(boolean b) {
		exchange_btn.setClickable(b);
		if (b) {
			exchange_btn.setBackground(mGradBtn);
		} else {
			exchange_btn.setBackground(getResources().getDrawable(R.drawable.shape_gray_btn));
		}
	}

	/**
	 * Turns a relative duration into an absolute epoch time, e.g. 60000 gives one minute from now.
	 */
	private long getCountdownEndTime(long time){
		long systemTime=System.currentTimeMillis();
		long futureTime=systemTime+time;
		return futureTime;
	}
	/**
	 * Builds pages from imgList, so initPage must set imgList before calling this; when boolLoop
	 * is true the pager advances every 3500 ms.
	 */
	private void initHeadData(boolean boolLoop) {
		headViews = new ArrayList<View>();
		for (int i = 0; i < imgList.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.ad_viewpage_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.image);
			GlideUtils.displayRect2(mContext, iv, imgList.get(i).getImgUrl());
			headViews.add(view);
		}
		//图片页面适配器
		pagerAdapter = new MyPagerAdapter();
		// headViews is complete before the adapter is attached, since getCount reads its size
		// straight away.
		viewPager.setAdapter(pagerAdapter);
		//设置viewPager指示标
		pageIndicator.setViewPager(viewPager);

		if (boolLoop) { //轮播
			viewPager.setInterval(3500);
			viewPager.startAutoScroll();
		}

	}

	@SuppressLint("NewApi")
	private void initPage(ProductInfo item) {
		String productName = item.getProductName();
		if (!TextUtils.isEmpty(productName)) {
			setTitle(productName);
		}
		ivBg = (ImageView) findViewById(R.id.iv_bg);
		String imgUrl = item.getImgUrl();
		GlideUtils.displayRect2(this,ivBg,imgUrl);
		pageIndicator.setFillColor(Color.parseColor("#ff8c00")); // 选中的圆圈颜色
		pageIndicator.setPageColor(Color.parseColor("#e0e0e0"));

		String desc = item.getProductDesc();
		// Each rich text is delivered through its own LiveData observed with this activity's
		// lifecycle, so the HTML reaches the WebView on the main thread and only while the
		// activity is active.
		MutableLiveData<String> descData = new MutableLiveData<>();
		descData.observe(this,txt -> loadDescHtml(txt));
		RichTextWrapHelper.INSTANCE.loadRichText(this,desc,descData);

		String rules = item.getProductRules();
		MutableLiveData<String> rulesData = new MutableLiveData<>();
		rulesData.observe(this,txt -> loadClauseHtml(txt));
		RichTextWrapHelper.INSTANCE.loadRichText(this,rules,rulesData);

		product_name.setText(item.getProductName());

		String points = item.getPoints();
		// Guards Double.valueOf against empty input and the literal text "null".
		if (!TextUtils.isEmpty(points)
				&& !points.equals("null")) {
			this.points = Double.valueOf(points);  //积分
		}
		// Shows the raw server string, not the parsed double.
		required_integral.setText("" + points);
		sold_sum.setText("" + item.getSaleNum());

		imgList = item.getImgList();

		left_lable.setText(ArmsUtils.getString(this,R.string.remaining));
		right_lable.setText(ArmsUtils.getString(this,R.string.over));

		int saleType = item.getSaleType();
		int statusVal = item.getStatusVal(); //商品状态
		// Sale type 0 never shows a countdown: status 4 means sold out; otherwise the button
		// follows the balance check, e.g. balance 120 against points 150 disables it and shows the
		// insufficient message.
		if (saleType == 0) {
			custom_digitalclock_layout.setVisibility(View.GONE);
			if (statusVal == 4) {
				chageExchangeBtn(false);
				insufficient.setVisibility(View.VISIBLE);
				insufficient.setText(ArmsUtils.getString(this,R.string.sold_out));
			} else {
				if (balance >= this.points) {
					chageExchangeBtn(true);
				} else {
					chageExchangeBtn(false);
					insufficient.setVisibility(View.VISIBLE);
					insufficient.setText(ArmsUtils.getString(this,R.string.insufficient));
				}
			}
		} else {
			// For other sale types the status picks the state: 1 not started (shows the begin
			// time), 2 ended, 3 running, 4 sold out; any other status leaves the button disabled
			// as initView set it.
			if (statusVal == 1) {  //未开始
				chageExchangeBtn(false);
				custom_digitalclock_layout.setVisibility(View.GONE);
				insufficient.setVisibility(View.VISIBLE);
				insufficient.setText(item.getSacleBeginTime() + ArmsUtils.getString(mContext, R.string.open_grab));
			} else if (statusVal == 2) { //已结束
				insufficient.setVisibility(View.VISIBLE);
				custom_digitalclock_layout.setVisibility(View.GONE);
				insufficient.setText(ArmsUtils.getString(this,R.string.snapped_up));
				chageExchangeBtn(false);
			} else if (statusVal == 3) { // 进行中
				if (balance >= this.points) {
					chageExchangeBtn(true);
					// The server value is in seconds; e.g. 3600 becomes 3,600,000 ms, below one
					// day (86,400,000 ms), so the countdown runs, while 90000 becomes 90,000,000
					// ms and the expiry text is shown instead.
					long datediff = item.getDatediff() * 1000L; //活动结束时间距离现在的时间差	 毫秒
					if (datediff > 86400000) { //距离结束时间大于一天
						custom_digitalclock_layout.setVisibility(View.GONE);
						insufficient.setVisibility(View.VISIBLE);
						insufficient.setText(item.getExpires());
					} else {
						// When the countdown finishes, onEnd disables the button.
						cvCountdown.start(datediff);  //倒计时
						cvCountdown.setOnCountdownEndListener(this);
						custom_digitalclock_layout.setVisibility(View.VISIBLE);
						insufficient.setVisibility(View.GONE);
					}
				} else {
					chageExchangeBtn(false);
					custom_digitalclock_layout.setVisibility(View.GONE);
					insufficient.setVisibility(View.VISIBLE);
					insufficient.setText(ArmsUtils.getString(this,R.string.insufficient));
				}
			} else if (statusVal == 4) {
				chageExchangeBtn(false);
				insufficient.setVisibility(View.VISIBLE);
				custom_digitalclock_layout.setVisibility(View.GONE);
				insufficient.setText(ArmsUtils.getString(this,R.string.sold_out));
			}
		}

		// Stock is shown only when the flag is 1; otherwise stock_layout keeps its layout default.
		if (item.getDisplayStock() == 1) {
			stock_layout.setVisibility(View.VISIBLE);
			int type = item.getType();
			int stock = item.getStock(); //库存
			stock_sum.setText("" + stock);
			if (type == 1) {
				text_dw.setText(ArmsUtils.getString(mContext,R.string.fen));
			} else {
				text_dw.setText(ArmsUtils.getString(mContext,R.string.ge));
			}
		}
		// Runs last, after imgList was set above.
		initHeadData(true);
	}

	/* 加载富文本 */
	private void loadDescHtml(String txt) {
		if (desc_webView != null) {
			// With a null base URL the HTML has no origin to resolve relative links against.
			desc_webView.loadDataWithBaseURL(null, txt, "text/html", "utf-8", null);
		}

	}
	private void loadClauseHtml(String txt) {
		if (clause_webView != null) {
			clause_webView.loadDataWithBaseURL(null, txt, "text/html", "utf-8", null);
		}
	}

	/**
	 * Every dialog button dismisses it; only the yes button sends the exchange, tagged 1 so
	 * refresh treats the reply as an exchange result.
	 */
	public View.OnClickListener confirmDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			confirmDialog.dismiss();
			if (v.getId() == R.id.txt_yes){
				api.productExchange(SApplication.getInstance().getMemberId()+"", 1, productId,
						true, ArmsUtils.getString(ProductDetailsActivity.this,R.string.committing), ProductDetailsActivity.this, 1);

			}

		}
	};

	@SuppressLint("StringFormatInvalid")
	public void confirmDialog() {
		// A new dialog is built on each tap rather than reused.
		confirmDialog = new CommonDialog(mContext, R.style.dialog_style, 0, 0, confirmDialogListener);
		confirmDialog.show();
		// points is a double, so e.g. 150 is shown as "150.0".
		String content=String.format(ArmsUtils.getString(this,R.string.sure_exchange),	points+"");
		confirmDialog.setContext(content); //设置内容

	}


	@Override
	public void initView() {
		super.initView();
		setTitle(ArmsUtils.getString(this,R.string.product_details));
		displayRight();
		mContext = this;
		rl_top = (ConstraintLayout) findViewById(R.id.rl_top);

		viewPager = (AutoScrollViewPager)findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		// Keeps the header at a 79:60 width-to-height ratio, e.g. 1080 px wide gives 64800 / 79 =
		// 820 px high after integer division.
		int height = (screenWidth* 60)/79;
		params.height = height;

		params.width = ScreenUtils.getScreenWidth(mContext);
		rl_top.setLayoutParams(params);

		left_lable = (TextView) findViewById(R.id.left_lable);
		product_name = (TextView) findViewById(R.id.product_name);
		required_integral = (TextView) findViewById(R.id.required_integral);
		sold_sum = (TextView) findViewById(R.id.sold_sum);
		stock_sum = (TextView) findViewById(R.id.stock_sum);
		insufficient = (TextView) findViewById(R.id.insufficient);
		cvCountdown = (CountdownView) findViewById(R.id.cv_countdown);
		right_lable = (TextView) findViewById(R.id.right_lable);
		text_dw = (TextView) findViewById(R.id.text_dw);
		stock_layout = (LinearLayout) findViewById(R.id.stock_layout);
		custom_digitalclock_layout = (LinearLayout) findViewById(R.id.custom_digitalclock_layout);
		exchange_btn = (Button) findViewById(R.id.exchange_btn);
		desc_webView = (WebView) findViewById(R.id.desc_webView);
		clause_webView = (WebView) findViewById(R.id.clause_webView);
		BaseWebViewClient webViewClient = new BaseWebViewClient();
		desc_webView.setWebViewClient(webViewClient);
		clause_webView.setWebViewClient(webViewClient);
		exchange_btn.setOnClickListener(this);
		// Stays disabled until initPage decides from the loaded product.
		exchange_btn.setClickable(false); //默认false

		if(mGradBtn == null)
		{
			mGradBtn = new GradientDrawable();
			mGradBtn.setColor(getThemeColor());
			// Radius is in pixels, so the rounding looks smaller on dense screens.
			mGradBtn.setCornerRadius(9);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		mContext = this;
		initView();
		api = new UserAPI();
		gson = new Gson();


		Intent intent = getIntent();
		productId = intent.getIntExtra("productId", 0);
		String productName = intent.getStringExtra("productName");
		if (!TextUtils.isEmpty(productName)) {
			setTitle(productName);
		}

		balance = intent.getDoubleExtra("balance", 0);

		// Tag 0 marks the reply as product details in refresh.
		api.getProductDetails(productId, true, ArmsUtils.getString(this,R.string.now_loading), this, 0);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it cannot call onEnd on views that are gone.
		if (cvCountdown != null) {
			cvCountdown.stop();
		}
	}

	@Override
	public void onEnd(CountdownView cv) {
		/* 结束回调 */
		custom_digitalclock_layout.setVisibility(View.GONE);
		insufficient.setVisibility(View.VISIBLE);
		insufficient.setText(ArmsUtils.getString(this,R.string.snapped_up));
		chageExchangeBtn(false);
	}

	@Override
	public void refresh(Object... params) {
		super.refresh(params);
		int type = (Integer) params[0];

		if (type == 0) {
			if (params.length > 0) {
				Object object = params[1];
				if (object != null && object instanceof String) {

					try {
						String jsonStr = object.toString();
						JSONObject jsonObject1 = new JSONObject(jsonStr);
						String errorMsg1 = jsonObject1.optString("errorMsg");
						int code1 = jsonObject1.optInt("code");
						if (code1 == 1) {
							String data = jsonObject1.optString("data");
							// The "data" field is parsed again as text and mapped onto ProductInfo
							// with Gson.
							ProductInfo product = gson.fromJson(data, ProductInfo.class);
							initPage(product);
						} else {
							ToastUtil.toastInfo(mContext, errorMsg1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		} else if (type == 1) { //兑换返回
			if (params.length > 0) {
				Object object = params[1];
				if (object != null && object instanceof String) {

					try {
						String jsonStr = object.toString();
						JSONObject jsonObject1 = new JSONObject(jsonStr);
						String errorMsg1 = jsonObject1.optString("errorMsg");
						int code = jsonObject1.optInt("code");
						// The server message is shown whether or not the exchange succeeded.
						ToastUtil.toastInfo(mContext, errorMsg1);
						if (code == 1) {
							Intent intent = new Intent();
							// Returns the balance minus the cost, e.g. 500 - 150 gives 350.0, so
							// the caller can update without reloading.
							intent.putExtra("points",balance-points);
							setResult(DefaultConfig.RESULT_CODE_PROCESS_SUCCESS,intent);

							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	@Override
	@AopKeep
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.exchange_btn) {
			confirmDialog();
		}
	}

	/**
	 * Serves the prebuilt views in headViews; nothing is inflated here.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return headViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is the key object, which isViewFromObject matches by identity.
			container.addView(headViews.get(position));
			headViews.get(position).setOnClickListener(new View.OnClickListener() {
				@Override
				@AopKeep
				public void onClick(View v) {
				}
			});

			return headViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view stays in headViews, so the same instance is added again if the page comes
			// back.
			container.removeView((View) object);
		}
	}

}

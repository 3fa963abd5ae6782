/*
 * Shows a brand member card as a full-screen activity: a flip view holds the card face and a QR
 * code side, and the QR code is refreshed on a timer. onCreate sizes the views from the screen
 * width and fills the card text from the serialized memberCard extra. It then requests a code and
 * starts a sixty-second countdown that requests again and restarts itself each time it ends, until
 * onDestroy cancels it. Requests go through UserAPI with this activity and request type 1, and the
 * answer arrives in refresh, which shows a generated bitmap, a loaded image or a default picture.
 * Clicks pass through an AOP join point before the brand-layout handler runs.
 */
package com.joe.ricepon.function.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.WriterException;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.StatusBarUtil;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.FlipView;
import com.joe.ricepon.view.SelectableRoundedImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌会员卡
 */
public class MemberCardDialog extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private FlipView flip_view;
	private LinearLayout brand_layout, layout_2, secondLL;
	private Animation showAction;
	private Animation hideAction;
	// 二维码刷新的时间间隔，单位：毫秒
	private int refreshTime = 60 * 1000;
	private TimeCount timeCount;
	private ImageView card_qr_img;
	private ImageView card_qr_img_big;// 放大二维码
	private int qrImageSize;
	private UserAPI api;
	private TextView brand_name, level_name, integral, coupon;
	private int memberId;
	private SelectableRoundedImageView image;
	private BrandInfo.WalletBean memberCard;
	private int themeColor;
	
	/**
	 * Read from the launching intent in refreshQRcode and forwarded when the brand layout opens
	 * MemberCardActivity; it is false when the extra is absent.
	 */
	private boolean isBeppuMember;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		themeColor = getThemeColor();

		FrameLayout root = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.member_car_dialog1, null);
		flip_view = (FlipView) root.findViewById(R.id.flip_view);
		brand_layout = (LinearLayout) root.findViewById(R.id.brand_layout);
		layout_2 = (LinearLayout) root.findViewById(R.id.card_layout);

		// 修改LayoutParams，更改背景大小
		ViewGroup.LayoutParams params = flip_view.getLayoutParams();
		// Card height is 1.22 times the screen width minus a 20dp margin; for example, a 1080 px
		// screen and a 60 px margin give (1080 - 60) * 1.22 = 1244.4, truncated to 1244.
		params.height = (int) ((ScreenUtils.getScreenWidth(mContext) - ConvertDpAndPx.Dp2Px(mContext, 20)) * 1.22);
		flip_view.setLayoutParams(params);

		secondLL = (LinearLayout) root.findViewById(R.id.root_ll2);
		memberId = SApplication.getInstance().getMemberId();
		memberCard = (BrandInfo.WalletBean) getIntent().getSerializableExtra("memberCard");
		showAction = AnimationUtils.loadAnimation(mContext, R.anim.in_from_down);
		// Both pages must leave the inflated root first, because a view that still has a parent
		// cannot be added to another; FlipView then holds them as its two sides.
		root.removeView(layout_2);
		root.removeView(secondLL);
		flip_view.addViews(layout_2, secondLL);
		image = (SelectableRoundedImageView) root.findViewById(R.id.image);
		ViewGroup.LayoutParams params2 = image.getLayoutParams();
		// The background image takes 60% of the card height, for example 1244 * 0.6 = 746.4,
		// truncated to 746.
		params2.height = (int) (params.height * 0.6);
		image.setLayoutParams(params2);
		card_qr_img = (ImageView) root.findViewById(R.id.card_qr_img);
		card_qr_img_big = (ImageView) root.findViewById(R.id.card_qr_img_big);
		level_name = (TextView) root.findViewById(R.id.level_name);
		brand_name = (TextView) root.findViewById(R.id.brand_name);
		integral = (TextView) root.findViewById(R.id.integral);
		coupon = (TextView) root.findViewById(R.id.coupon);
		setContentView(root);

		// 设置透明状态栏
		StatusBarUtil.setTransparent(this);

		// Without the extra, the card text stays as inflated, but the QR request below still runs.
		if (memberCard != null) {
			String brandQrcodeBg = memberCard.getBrandQrcodeBg();
			// Skips both a missing value and the literal text "null".
			if (brandQrcodeBg != null && !brandQrcodeBg.equals("null")) {
				SApplication.imageLoader.displayImage(memberCard.getBrandQrcodeBg(), image, SApplication.options6);
			}
			// Concatenating with an empty string shows a null name as the text "null" instead of
			// passing null to setText.
			brand_name.setText(memberCard.getBrandName() + "");
			level_name.setText(memberCard.getLevelName() + "");

			integral.setTextColor(themeColor);
			integral.setText(memberCard.getPoints() + "");
			coupon.setTextColor(themeColor);
			coupon.setText(memberCard.getCouponCount() + ArmsUtils.getString(mContext, R.string.zhang));
		}

		flip_view.setAnimation(showAction);
		brand_layout.setOnClickListener(this);
		api = new UserAPI();
		timeCount = new TimeCount(refreshTime, 1000);// 60秒，1秒触发一次
		qrImageSize = ConvertDpAndPx.Dp2Px(mContext, 200);
		// The first code is requested at once so the user does not wait a full interval; api,
		// memberId and qrImageSize are all set above because this request and its answer in
		// refresh use them.
		refreshQRcode();
		timeCount.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timeCount != null) {
			// Cancelling stops the self-restarting loop; otherwise onFinish would keep sending
			// requests for a destroyed activity.
			timeCount.cancel();
			timeCount = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so tapping outside
		// clickable views closes the card.
		finish();

		return super.onTouchEvent(event);
	}

	@Override
	public void refresh(Object... params) {
		super.refresh(params);
		// params[0] is the request type passed to api.getQRcode (1 here) and params[1] the
		// response JSON string; any other type is ignored.
		switch ((int) params[0]) {
		case 1:
			if (params.length > 0) {
				Object obj = params[1];
				if (null != obj && obj instanceof String) {
					try {
						String json = obj.toString();
						JSONObject jsonObject = new JSONObject(json);
						int code = jsonObject.optInt("code");
						String errorMsg = jsonObject.optString("errorMsg");
						// A code of 1 means success, and the payload is chosen in order: the
						// qrcode text rendered locally as a qrImageSize square, else a quickMark
						// image URL, else default drawables.
						if (code == 1) {
							String qrcode = jsonObject.optString("qrcode");
							if (!TextUtils.isEmpty(qrcode)) {
								// The same bitmap fills both the small and the enlarged image.
								Bitmap bitmap = MakeQRCodeUtil.makeQRImage(qrcode, qrImageSize, qrImageSize);
								card_qr_img.setImageBitmap(bitmap);
								card_qr_img_big.setImageBitmap(bitmap);
							} else {
								String quickMark = jsonObject.optString("quickMark");
								if (!TextUtils.isEmpty(quickMark)) {
									SApplication.imageLoader.displayImage(quickMark, card_qr_img,
											SApplication.options6);
									SApplication.imageLoader.displayImage(quickMark, card_qr_img_big,
											SApplication.options6);
								} else {
									card_qr_img.setImageResource(com.jaydenxiao.common.R.drawable.defalut_logo_square_500);
									card_qr_img_big.setImageResource(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040);
								}
							}
						} else {
							// Any other code shows errorMsg, which optString returns as an empty
							// string when the key is absent.
							ToastUtil.toastInfo(mContext, errorMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (WriterException e) {
						e.printStackTrace();
					}

				}
			}

			break;
		}

	}

	public class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			refreshQRcode();
			// Restarting from onFinish turns the one-shot countdown into a refresh that repeats
			// every 60 seconds.
			this.start();
		}

		/**
		 * Ticks are unused; only the end of each countdown matters.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	public void refreshQRcode() {
		// The flag is re-read on every refresh and stored so the click handler can forward it.
		isBeppuMember = getIntent().getBooleanExtra("isBeppuMember", false);
		api.getQRcode(memberId + "", isBeppuMember, false, ArmsUtils.getString(mContext, R.string.now_loading), this, 1);// 获取会员卡二维码.
	}

	@AopKeep
	public final void onClick$$2086b83230633018a63f52213fa30a42$$AndroidAOP(View v) {
		// Only the brand layout has this listener; without a memberCard the click does nothing.
		if (v.getId() == R.id.brand_layout) {
			if (memberCard != null) {
				Intent intent = new Intent();
				intent.putExtra("memberCard", memberCard);
				intent.putExtra("isBeppuMember", isBeppuMember);
				switchToActivity(MemberCardActivity.class, intent);
				// The dialog closes after handing the card and flag to MemberCardActivity.
				finish();
			}
		}
	}

	// 点击事件经由切面 ViewOnClickCut 处理后再执行
	@Override
	@AopKeep
	public void onClick(View v) {
		// Builds a join point that names this method and its renamed body, then joinPointExecute
		// runs the matched ViewOnClickCut; the Invoke instance lets it call the body with v as
		// args[0].
		AndroidAopJoinPoint point = new AndroidAopJoinPoint(MemberCardDialog.class, this, "onClick",
				"onClick$$2086b83230633018a63f52213fa30a42$$AndroidAOP");
		point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		point.setArgClasses(new Class[]{View.class});
		point.setParamNames(new String[]{"arg0"});
		point.setReturnClass(void.class);
		point.setArgs(new Object[]{v}, new MemberCardDialog$Invoke22180638f38780b34a8b27bd90db16dd());
		point.joinPointExecute(null);
	}
}

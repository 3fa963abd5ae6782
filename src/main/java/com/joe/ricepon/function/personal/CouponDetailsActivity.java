/*
 * Shows the coupon passed in the intent extra "Coupon": its type name as the title, its image at
 * screen width, its remark rendered as HTML, and a validity line built from its begin and end
 * dates. onCreate sets the layout and then calls initView, which does all of the view binding.
 */
package com.joe.ricepon.function.personal;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.entity.CouponInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

@kotlin.Deprecated(message = "沒用到這個Activity, 優惠券相關的改成h5了")
@SuppressLint("NewApi")
public class CouponDetailsActivity extends BaseActivity {

	private TextView title;
	private TextView valid;
	private ImageView image;
	private CouponInfo Coupon;
	private Display display;
	private WebView webview;

	@Override
	public void initView() {
		super.initView();
		displayRight();
		setTitle(ArmsUtils.getString(this, R.string.coupon_details));
		title = (TextView) findViewById(R.id.title);
		valid = (TextView) findViewById(R.id.valid);
		image = (ImageView) findViewById(R.id.image);
		webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(new BaseWebViewClient());
		ViewGroup.LayoutParams params =  image.getLayoutParams();
		// The display width drives the image size; for example, a 1080-pixel-wide screen gives a
		// 1080 by 540 image.
		display =getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		params.width = point.x;        //图片宽为屏幕宽，高为宽的一半
		params.height = params.width / 2;
		image.setLayoutParams(params);

		Coupon = (CouponInfo) getIntent().getSerializableExtra("Coupon");
		// Without the extra, the text views keep their layout defaults and the web view stays
		// empty.
		if (Coupon != null) {
			title.setText(Coupon.getCouponTypeName());
            ImageLoader.getInstance().displayImage(Coupon.getImgUrl(), image, SApplication.options0);

            // The remark string is rendered as an HTML document rather than as plain text.
            webview.loadDataWithBaseURL(null, Coupon.getRemark(), "text/html", "utf-8", null);

			// Only the text before the first space is kept, so a date-time value shows as its date
			// part. An empty string still yields one empty element, which the emptiness checks
			// below catch.
			String[] beginDateResult = Coupon.getBeginDate().split(" ");
			String[] endateResult = Coupon.getEndDate().split(" ");
			String beginDate = beginDateResult[0];
			String endDate = endateResult[0];
			// With both dates, use_end is followed by "begin zhi end". With only one date, use_end
			// is followed by that date. With neither, the valid view keeps its layout text.
			if (null != beginDate && !beginDate.equals("")
					&& null != endDate && !endDate.equals("")) {
				valid.setText(ArmsUtils.getString(this, R.string.use_end)+ beginDateResult[0]+" " + ArmsUtils.getString(this, R.string.zhi)  + " " + endateResult[0]);
			} else if (null != beginDate && !beginDate.equals("")) {
				valid.setText(ArmsUtils.getString(this, R.string.use_end) + beginDateResult[0]);
			} else if (null != endDate && !endDate.equals("")) {
				valid.setText(ArmsUtils.getString(this, R.string.use_end) + endateResult[0]);
			}
		}
	}

	@Override
	public void refresh(Object... params) {
		super.refresh(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view must be set before initView, because initView looks up its views in
		// this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_details);
		initView();
	}

}

/*
 * Binds each coupon in a list to a row showing its image, name, validity period, spend threshold
 * and a selected check mark, and covers a row with an occlusion view when its coupon cannot apply
 * to the order. getView reuses rows through ViewHolder tags, then reads the coupon's begin and end
 * strings twice: once split on a space for display, and once parsed into millisecond times to test
 * that the current time lies strictly between them. A coupon counts as usable only when that
 * window holds and its spend amount is no more than the order total given to the constructor. The
 * list is kept by reference, not copied.
 */
package com.joe.ricepon.function.nearby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.CouponInfo;

import java.util.ArrayList;

public class OrderCouponAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CouponInfo> mCouponList;
    /**
     * Fixed at construction and compared with each coupon's spend value in getView to decide
     * whether the row is covered.
     */
    private double mTotal;   //订单总金额

    public OrderCouponAdapter(Context mContext, ArrayList<CouponInfo> mCouponList, double total) {
        this.mContext = mContext;
        this.mCouponList = mCouponList;
        this.mTotal = total;
    }

    @Override
    public int getCount() {
        return mCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated with no parent and its child views are cached in a ViewHolder
        // stored as the row's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_coupon_item, null);
            holder.setItemLayout((LinearLayout) convertView.findViewById(R.id.item_layout));
            holder.setCouponImage((ImageView) convertView.findViewById(R.id.coupon_image));
            holder.setGreenCheck((ImageView) convertView.findViewById(R.id.green_check));
            holder.setCouponName((TextView) convertView.findViewById(R.id.coupon_name));
            holder.setCouponRule((TextView) convertView.findViewById(R.id.coupon_rule));
            holder.setCouponTime((TextView) convertView.findViewById(R.id.coupon_time));
            holder.setOcclusionBg((TextView) convertView.findViewById(R.id.occlusion_bg));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row may carry whatever color it was given before.
        holder.getCouponName().setTextColor( SApplication.getInstance().getThemeColor() );

        CouponInfo coupon = mCouponList.get(position);

        String couponImageUrl = coupon.getImgUrl();
        couponImageUrl = TextUtils.isEmpty(couponImageUrl) ? "" : couponImageUrl;
        // The image view's tag remembers the last URL loaded into it, so a recycled row already
        // showing the same URL is not reloaded. A null URL becomes "" first, so on a fresh row
        // "".equals(null) is false and the load runs once.
        if (!couponImageUrl.equals(holder.getCouponImage().getTag())) {
            SApplication.getInstance().imageLoader.displayImage(couponImageUrl, holder.getCouponImage(), SApplication.options0);
            holder.getCouponImage().setTag(couponImageUrl);
        }
        holder.getCouponName().setText(coupon.getCouponTypeName() +"");

        // Splitting on a space leaves the date part in element 0 and any time part in element 1;
        // the element count is reused below to pick the parse format. An empty value yields a
        // one-element array holding "".
        String beginDate[] = new String[1];
        if (!TextUtils.isEmpty(coupon.getBeginDate())) {
            beginDate = coupon.getBeginDate().split(" ");
        } else {
            beginDate[0] = "";
        }
        String endDate[] = new String[1];
        if (!TextUtils.isEmpty(coupon.getEndDate())) {
            endDate = coupon.getEndDate().split(" ");
        } else {
            endDate[0] = "";
        }
        // Only the date parts are shown: both dates give "prefix begin to end", and a single date
        // gives the prefix followed by that date.
        if (beginDate[0] != null && !(beginDate[0]).equals("") && endDate[0] != null && !(endDate[0]).equals("")) {
            holder.getCouponTime().setText(ArmsUtils.getString(mContext, R.string.use_end) + beginDate[0] + " " + ArmsUtils.getString(mContext, R.string.zhi) + " " + endDate[0]);
        } else if (beginDate[0] != null && !(beginDate[0]).equals("")) {
            holder.getCouponTime().setText(ArmsUtils.getString(mContext, R.string.use_end) + beginDate[0]);
        } else if (endDate[0] != null && !(endDate[0]).equals("")) {
            holder.getCouponTime().setText(ArmsUtils.getString(mContext, R.string.use_end) + endDate[0]);
        } else {
            holder.getCouponTime().setText("");
        }

        if (!coupon.isIsused()) {
            holder.getGreenCheck().setVisibility(View.GONE);
        } else {
            holder.getGreenCheck().setVisibility(View.VISIBLE);
        }

        // right becomes true only when now is strictly inside the window. A missing begin leaves
        // 0, so any current time passes that side; a missing end also leaves 0, and since now < 0
        // is false, such a coupon is always covered.
        boolean right = false;
        long nowTime = System.currentTimeMillis();
        long beginDateLong = 0;
        // More than one element after the split means a time part is present, so the full
        // date-time format is used; a bare date uses the date-only format.
        if (beginDate.length > 1) {
            beginDateLong = TimeUtil.getDateByFormat(coupon.getBeginDate(), TimeUtil.dateFormatYMDHMS ).getTime();
        } else {
            if (!TextUtils.isEmpty(beginDate[0])) {
                beginDateLong = TimeUtil.getDateByFormat(coupon.getBeginDate(), TimeUtil.dateFormatYMD  ).getTime();
            }
        }
        long endDateLong = 0;
        if (endDate.length > 1) {
            endDateLong = TimeUtil.getDateByFormat(coupon.getEndDate(), TimeUtil.dateFormatYMDHMS  ).getTime();
        } else {
            if (!TextUtils.isEmpty(endDate[0])) {
                endDateLong = TimeUtil.getDateByFormat(coupon.getEndDate(), TimeUtil.dateFormatYMD  ).getTime();
            }
        }

        if (beginDateLong < nowTime && nowTime < endDateLong) {
            right = true;
        }
        // For example, spend 50 against a total of 40 shows the occlusion even inside the window.
        // Focusable is set only when covering and is not reset when the cover is hidden.
        if (coupon.getSpend() <= mTotal && right) {
            holder.getOcclusionBg().setVisibility(View.GONE);
        } else {
            holder.getOcclusionBg().setVisibility(View.VISIBLE);
            holder.getOcclusionBg().setFocusable(true);
        }

        // The rule text is the coupon_rule string, the spend amount and the be_usable string
        // joined together.
        holder.getCouponRule().setText(ArmsUtils.getString(mContext, R.string.coupon_rule) + coupon.getSpend() + "" + ArmsUtils.getString(mContext, R.string.be_usable));

        return convertView;
    }

    /**
     * Holds one row's child views; an instance is attached to its row as the tag.
     */
    public class ViewHolder {

        private ImageView couponImage;  //优惠券图片
        private ImageView greenCheck;   //打钩
        private TextView couponName;    //优惠券名称
        private TextView couponRule;    //优惠券规则(满多少减多少)
        private TextView couponTime;    //优惠券有效时间
        private TextView occlusionBg;   //遮挡背景
        private LinearLayout itemLayout;    // item背景


        public ImageView getCouponImage() {
            return couponImage;
        }

        public void setCouponImage(ImageView couponImage) {
            this.couponImage = couponImage;
        }

        public TextView getCouponName() {
            return couponName;
        }

        public void setCouponName(TextView couponName) {
            this.couponName = couponName;
        }

        public TextView getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(TextView couponRule) {
            this.couponRule = couponRule;
        }

        public TextView getCouponTime() {
            return couponTime;
        }

        public void setCouponTime(TextView couponTime) {
            this.couponTime = couponTime;
        }

        public ImageView getGreenCheck() {
            return greenCheck;
        }

        public void setGreenCheck(ImageView greenCheck) {
            this.greenCheck = greenCheck;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public void setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
        }

        public TextView getOcclusionBg() {
            return occlusionBg;
        }

        public void setOcclusionBg(TextView occlusionBg) {
            this.occlusionBg = occlusionBg;
        }
    }
}

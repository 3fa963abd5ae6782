/*
 * Supplies rows for a coupon-centre ListView, reusing inflated rows through a ViewHolder stored in
 * each row's tag. getView fills the shared fields, then picks one of four right-hand layouts from
 * the receive status: available, received, sold out or not started. Each layout method sets the
 * visibility of every swappable view, because a recycled row may still show another layout. An
 * available row's button records the tapped position and coupon type id, then sends the user to
 * login, asks the activity to receive the coupon, or opens the brand's member-card page.
 * Not-started rows run a countdown whose end time is cached per data object, and its expiry calls
 * back into the activity.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.game.ui.widget.CustomDigitalClock;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;
import com.mitador.ricepon.mvp.my.ui.activity.CouponCenterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.jaydenxiao.common.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Description: 优惠券中心
 */
public class CouponCenterAdapter extends BaseAdapter {

    /**
     * Typed as the concrete activity because rows call its updateReceiveCoupon, setRefreshing and
     * startActivityForResult.
     */
    private CouponCenterActivity mContext;
    private List<ReceiveCouponList.DataBean> mCouponCenterList;
    /**
     * Index of the row whose receive button was last tapped; written only by that click handler.
     */
    private int currentPosition = 0;
    //当前优惠券id
    private int currentCouponTypeId = 0;
    //未开始优惠券的结束时间
    private final Map<ReceiveCouponList.DataBean, Long> mEndTimes = new IdentityHashMap<>();

    public CouponCenterAdapter(CouponCenterActivity context, List<ReceiveCouponList.DataBean> dataBeans) {
        this.mContext = context;
        this.mCouponCenterList = dataBeans;
    }

    @Override
    public int getCount() {
        return mCouponCenterList.size();
    }

    /**
     * Returns the coupon type id saved by the latest receive tap, or 0 before any tap.
     */
    public int getCurrentCouponTypeId() {
        return currentCouponTypeId;
    }

    @Override
    public Object getItem(int position) {
        return mCouponCenterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        final ReceiveCouponList.DataBean dataBean = mCouponCenterList.get(position);
        // A null convertView means no row is available to recycle, so one is inflated and its
        // views looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.item_coupon_center, null);

            viewHolder.iv_coupon_image = (ImageView) convertView.findViewById(com.joe.ricepon.R.id.iv_coupon_image);
            viewHolder.tv_bookmark = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_bookmark);
            viewHolder.tv_name = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_name);
            viewHolder.tv_suitable_for = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_suitable_for);
            viewHolder.tv_valid_until = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_valid_until);
            viewHolder.rl_right_layout = (RelativeLayout) convertView.findViewById(com.joe.ricepon.R.id.rl_right_layout);
            viewHolder.rl_available_layout = (RelativeLayout) convertView.findViewById(com.joe.ricepon.R.id.rl_available_layout);
            viewHolder.rl_countdown_layout = (RelativeLayout) convertView.findViewById(com.joe.ricepon.R.id.rl_countdown_layout);
            viewHolder.iv_to_use = (ImageView) convertView.findViewById(com.joe.ricepon.R.id.iv_to_use);
            viewHolder.tv_has_robbed = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_has_robbed);
            viewHolder.tv_percentage = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_percentage);
            viewHolder.receive_progress = (QMUIProgressBar) convertView.findViewById(com.joe.ricepon.R.id.receive_progress);
            viewHolder.btn_immediately_receive = (RoundButton) convertView.findViewById(com.joe.ricepon.R.id.btn_immediately_receive);
            viewHolder.tv_countdown_text = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_countdown_text);
            viewHolder.tc_countdown = (CustomDigitalClock) convertView.findViewById(com.joe.ricepon.R.id.tc_countdown);
            viewHolder.tv_bottom_line = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_bottom_line);
            // Keeping the holder in the tag lets later binds skip every findViewById call.
            convertView.setTag(viewHolder);
        } else {
            //获得viewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These shared fields are rewritten on every bind, whatever the status.
        GlideUtils.displaySquare(mContext, viewHolder.iv_coupon_image, dataBean.getImgUrl());
        viewHolder.tv_bookmark.setText(dataBean.getCouponTypeName());
        viewHolder.tv_name.setText(dataBean.getCouponTypeName());
        viewHolder.tv_suitable_for.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.suitable_for) + dataBean.getBrandName());
        viewHolder.tv_valid_until.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.valid_until) + dataBean.getEndDate());

        //优惠券状态：1、可领取；2、已领取；3、已被抢完；4、未开始
        switch (dataBean.getReceivStatus()) {
            case 1:
                setAvailableLayout(viewHolder, dataBean, position);
                break;
            case 2:
                setHasReceviceLayout(viewHolder, dataBean);
                break;
            case 3:
                setHasRobbedLayout(viewHolder, dataBean);
                break;
            case 4:
                setCountdownLayout(viewHolder, dataBean);
                break;
        }
        // Only the final row shows the bottom line; the explicit GONE branch clears it from
        // recycled rows that were last before.
        if (position == mCouponCenterList.size() - 1) {
            viewHolder.tv_bottom_line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_bottom_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 可领取布局
     */
    private void setAvailableLayout(ViewHolder viewHolder, final ReceiveCouponList.DataBean dataBean, int position) {
        // The receive button's listener is replaced on every bind, so it always captures this
        // row's bean and position.
        viewHolder.rl_right_layout.setBackgroundColor(Color.parseColor("#D40400"));
        viewHolder.rl_countdown_layout.setVisibility(View.GONE);
        viewHolder.iv_to_use.setVisibility(View.GONE);
        viewHolder.tv_countdown_text.setVisibility(View.GONE);
        viewHolder.tc_countdown.setVisibility(View.GONE);
        viewHolder.rl_available_layout.setVisibility(View.VISIBLE);
        viewHolder.tv_has_robbed.setVisibility(View.VISIBLE);
        viewHolder.tv_percentage.setVisibility(View.VISIBLE);
        viewHolder.receive_progress.setVisibility(View.VISIBLE);
        viewHolder.btn_immediately_receive.setVisibility(View.VISIBLE);
        // txfloat rounds the ratio to two decimals before scaling: 37 received of 120 gives
        // 0.3083, formatted as 0.31, so the row shows 31% and the bar gets 31.
        int percent = Math.round(txfloat(dataBean.getReceivedCount(), dataBean.getReceivCount()) * 100);
        viewHolder.tv_percentage.setText(percent + "%");
        viewHolder.receive_progress.setProgress(percent);
        viewHolder.btn_immediately_receive.setStrokeColor(ArmsUtils.getColor(mContext, R.color.theme_white_color));
        viewHolder.btn_immediately_receive.setSolidColors(ArmsUtils.getColor(mContext, R.color.transparent));
        viewHolder.btn_immediately_receive.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.receive));

        viewHolder.btn_immediately_receive.setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {
                                                                         // Both values are stored before branching so the
                                                                         // activity can read the coupon type id back once
                                                                         // login returns.
                                                                         currentPosition = position;
                                                                         currentCouponTypeId = dataBean.getId();
                                                                         if (!SApplication.getLoginState()) {
                                                                             Intent intent = new Intent(mContext, LoginOrRegisterActivity.class);
                                                                             // Request code 0 is used for the login screen.
                                                                             mContext.startActivityForResult(intent, 0);
                                                                         } else {
                                                                             // An isAddBrand of 1 lets the coupon be received
                                                                             // directly; any other value routes to the brand's
                                                                             // member-card page first.
                                                                             if (dataBean.getIsAddBrand() == 1) {
                                                                                 mContext.updateReceiveCoupon(currentCouponTypeId);
                                                                             } else {
                                                                                 // memberId comes from shared preferences and falls
                                                                                 // back to 0 when nothing is stored.
                                                                                 int memberId = (int) SPUtils.get(mContext, "memberId", 0);
                                                                                 JoinMemberCardWebActivity.enterActivity(mContext, dataBean.getBrandId() + "", memberId + "", 3, null, null);
                                                                             }
                                                                         }
                                                                     }
                                                                 }
        );
    }

    /**
     * 未开始布局
     */
    private void setCountdownLayout(ViewHolder viewHolder, ReceiveCouponList.DataBean dataBean) {
        // This is the not-started layout. Its end time is computed once per coupon and reused on
        // later binds, so rebinding a row continues the same countdown.
        viewHolder.rl_right_layout.setBackgroundColor(Color.parseColor("#05A0D6"));
        viewHolder.rl_available_layout.setVisibility(View.GONE);
        viewHolder.iv_to_use.setVisibility(View.GONE);
        viewHolder.tv_has_robbed.setVisibility(View.GONE);
        viewHolder.tv_percentage.setVisibility(View.GONE);
        viewHolder.receive_progress.setVisibility(View.GONE);
        viewHolder.btn_immediately_receive.setVisibility(View.GONE);
        viewHolder.rl_countdown_layout.setVisibility(View.VISIBLE);
        viewHolder.tv_countdown_text.setVisibility(View.VISIBLE);
        viewHolder.tc_countdown.setVisibility(View.VISIBLE);

        // The button is hidden here, and clearing its listener drops any handler left by an
        // earlier layout on this recycled row.
        viewHolder.btn_immediately_receive.setOnClickListener(null);

        // 计时器必须显示到 控件上
        Long endTime = mEndTimes.get(dataBean);
        // The map compares keys by reference, not equals, so the first bind of a bean fixes its
        // end time and later binds reuse it; a reloaded list with new bean objects starts fresh
        // countdowns.
        if (endTime == null) {
            endTime = getCountdownEndTime(dataBean.getCountdown());
            mEndTimes.put(dataBean, endTime);
        }
        viewHolder.tc_countdown.setEndTime(endTime);
        // remainFiveMinutes is deliberately empty; only expiry triggers the activity refresh.
        viewHolder.tc_countdown.setClockListener(new CustomDigitalClock.ClockListener() {
            @Override
            public void remainFiveMinutes() {

            }

            @Override
            public void timeEnd() {
                mContext.setRefreshing();
            }
        });
    }

    /**
     * The countdown is treated as milliseconds from now plus a 2000 ms margin, with its sign
     * dropped: a countdown of 60000 bound at time T ends at T + 62000, and -60000 gives the same
     * result.
     */
    private long getCountdownEndTime(long time) {
        return System.currentTimeMillis() + 1000 * 2 + Math.abs(time);

    }

    public void destroy() {

    }

    /**
     * 已领取布局
     */
    private void setHasReceviceLayout(ViewHolder viewHolder, ReceiveCouponList.DataBean dataBean) {
        // A received coupon shows the available area without progress, and a solid red button that
        // opens the user's coupon page.
        viewHolder.rl_right_layout.setBackgroundColor(Color.parseColor("#FFFF93"));
        viewHolder.rl_available_layout.setVisibility(View.VISIBLE);
        viewHolder.iv_to_use.setVisibility(View.VISIBLE);
        viewHolder.btn_immediately_receive.setVisibility(View.VISIBLE);
        viewHolder.rl_countdown_layout.setVisibility(View.GONE);
        viewHolder.tv_countdown_text.setVisibility(View.GONE);
        viewHolder.tc_countdown.setVisibility(View.GONE);
        viewHolder.tv_has_robbed.setVisibility(View.GONE);
        viewHolder.tv_percentage.setVisibility(View.GONE);
        viewHolder.receive_progress.setVisibility(View.GONE);
        viewHolder.btn_immediately_receive.setStrokeColor(ArmsUtils.getColor(mContext, R.color.transparent));
        viewHolder.btn_immediately_receive.setSolidColors(Color.parseColor("#D40400"));
        viewHolder.btn_immediately_receive.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.to_used));
        // setOnClickListener also makes the button clickable again, which undoes the
        // setClickable(false) applied by the sold-out layout to a recycled row.
        viewHolder.btn_immediately_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponWebActivity.enterActivity(mContext);
            }
        });
    }

    /**
     * 已抢完布局
     */
    private void setHasRobbedLayout(ViewHolder viewHolder, ReceiveCouponList.DataBean dataBean) {
        // The sold-out layout mirrors the available one, with the same progress figures, but greys
        // out the button.
        viewHolder.rl_right_layout.setBackgroundColor(Color.parseColor("#D40400"));
        viewHolder.rl_countdown_layout.setVisibility(View.GONE);
        viewHolder.iv_to_use.setVisibility(View.GONE);
        viewHolder.tv_countdown_text.setVisibility(View.GONE);
        viewHolder.tc_countdown.setVisibility(View.GONE);
        viewHolder.rl_available_layout.setVisibility(View.VISIBLE);
        viewHolder.tv_has_robbed.setVisibility(View.VISIBLE);
        viewHolder.tv_percentage.setVisibility(View.VISIBLE);
        viewHolder.receive_progress.setVisibility(View.VISIBLE);
        viewHolder.btn_immediately_receive.setVisibility(View.VISIBLE);

        int percent = Math.round(txfloat(dataBean.getReceivedCount(), dataBean.getReceivCount()) * 100);
        viewHolder.tv_percentage.setText(percent + "%");
        viewHolder.receive_progress.setProgress(percent);
        viewHolder.btn_immediately_receive.setStrokeColor(ArmsUtils.getColor(mContext, R.color.transparent));
        viewHolder.btn_immediately_receive.setSolidColors(ArmsUtils.getColor(mContext, R.color.theme_grey_color));
        viewHolder.btn_immediately_receive.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.has_been_robbed));
        // Disabling clicks leaves any listener from an earlier bind attached but unreachable by
        // taps.
        viewHolder.btn_immediately_receive.setClickable(false);
    }

    public void updateItemView() {
    }

    //两个数字相除保留两位小数
    public static float txfloat(int dividend, int divisor) {
        // US symbols force a '.' decimal separator, so Float.valueOf can parse the text even where
        // the device locale writes 0,31.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds half-even, so 1 of 8 (exactly 0.125) becomes 0.12, not 0.13.
        return Float.valueOf(df.format((float) dividend / divisor));
    }

    /**
     * Holds the row's looked-up views; the outer adapter reads its private fields directly.
     */
    public class ViewHolder {
        private ImageView iv_coupon_image;        //优惠券主图
        private TextView tv_bookmark;              //标签
        private TextView tv_name;                 //名称
        private TextView tv_suitable_for;          //适用于
        private TextView tv_valid_until;           //有效期至
        private RelativeLayout rl_right_layout;           //优惠券最右边
        private RelativeLayout rl_countdown_layout;       //倒计时布局
        private ImageView iv_to_use;                   //去使用
        private RelativeLayout rl_available_layout;       //可领取布局
        private TextView tv_has_robbed;             //已抢文案
        private TextView tv_percentage;             //百分比
        private QMUIProgressBar receive_progress;           //领取进度
        private RoundButton btn_immediately_receive;      //立即领取按钮
        private TextView tv_countdown_text;              //即将抢文案
        private CustomDigitalClock tc_countdown;              //计时器
        private TextView tv_bottom_line;              //底部线
    }

}

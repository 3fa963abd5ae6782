/*
 * Binds each seat reservation to a list row through BaseQuickAdapter, writing the restaurant name,
 * date with weekday and time, party size, customer name and address as plain text. The entry's
 * state string picks a coloured status dot, a status label and whether the delete control shows.
 * The theme colour passed in at construction tints both the delete background and most status
 * dots. Taps on the content area and on the delete view are registered as child clicks, so the
 * hosting screen handles them through the adapter's child-click listener rather than here.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.List;

/**
 * @description 预定座位
 */
public class BookSeatAdapter extends BaseQuickAdapter<MyBookSeat.DataBean, BaseViewHolder> {

    /**
     * ARGB colour used for the delete background, the seated dot and the fallback dot; the created
     * state reuses its RGB at reduced alpha.
     */
    private int themeColor;
    private Context mContext;

    public BookSeatAdapter(Context context, @Nullable List<MyBookSeat.DataBean> data, int themeColor) {
        super(R.layout.item_book_seat, data);
        this.themeColor = themeColor;
        this.mContext = context;
        // Registering these ids makes BaseQuickAdapter forward taps on them to its child-click
        // listener; the adapter attaches no handler of its own.
        addChildClickViewIds(R.id.layout_book_seat_content, R.id.tv_book_seat_del);
    }

    /**
     * Runs on every bind, often with a recycled holder, so every branch below sets the dot, the
     * label and the delete visibility; a branch that skipped one would leave the previous entry's
     * value on screen.
     */
    @Override
    public void convert(BaseViewHolder helper, MyBookSeat.DataBean item) {
        // 店名
        helper.setText(R.id.tv_restaurant_name, item.getName());
        // 预定时间
        helper.setText(R.id.tv_book_seat_time, item.getDay() + "(" + item.getWeek() + ")" + item.getTime());
        // 预定人数
        helper.setText(R.id.tv_book_seat_num, item.getGroupSize() + "人");
        // 预定人名称
        helper.setText(R.id.tv_user_name, item.getCustomerName());
        // 店铺详细地址
        helper.setText(R.id.tv_book_seat_address, item.getAddressDetail());

        //  删除按钮背景色
        GradientDrawable gdTemp = new GradientDrawable();
        // A new drawable is built per bind so rows never share one mutable background.
        gdTemp.setColor(themeColor);
        gdTemp.setCornerRadius(mContext.getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_8));
        helper.getView(R.id.tv_book_seat_del_bg).setBackground(gdTemp);

        // 订单状态颜色
        if (!TextUtil.isEmptyOrNullOrUndefined(item.getState())) {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            TextView view = helper.getView(R.id.tv_book_seat_state_color);
            // States are matched by exact, case-sensitive string; any other non-empty value falls
            // through to the last branch.
            if (item.getState().equals("reservation-created")) {
                // Alpha 153 of 255 is about 60% opacity, so a theme colour of 0xFFE53935 becomes
                // 0x99E53935, a lighter dot than the seated state's full colour.
                gd.setColor(Color.argb(153, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));//实际色值
                // 已预定
                helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_booked));
                helper.getView(R.id.tv_book_seat_del).setVisibility(View.GONE);
            } else if (item.getState().equals("reservation-seated")) {
                gd.setColor(themeColor);
                // 已入座
                helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_already_seated));
                helper.getView(R.id.tv_book_seat_del).setVisibility(View.GONE);
            } else if (item.getState().equals("reservation-canceled")) {
                gd.setColor(mContext.getResources().getColor(R.color.color_86));
                // 已取消
                helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_canceled));
                // Only the canceled and table-cleaned states expose the delete control; every
                // other state hides it.
                helper.getView(R.id.tv_book_seat_del).setVisibility(View.VISIBLE);
            } else if (item.getState().equals("reservation-table-cleaned")) {
                gd.setColor(mContext.getResources().getColor(R.color.color_book_seat_completed));
                // 已完成
                helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_completed));
                helper.getView(R.id.tv_book_seat_del).setVisibility(View.VISIBLE);
            } else {
                // Unknown states read as booked but with a fully opaque theme dot, unlike the
                // created state's translucent one.
                gd.setColor(themeColor);
                // 已预定
                helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_booked));
                helper.getView(R.id.tv_book_seat_del).setVisibility(View.GONE);
            }
            view.setBackground(gd);
        } else {
            // A null, empty or undefined state is drawn exactly like the unknown-state branch: an
            // opaque theme dot, the booked label and no delete control.
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(themeColor);
            helper.getView(R.id.tv_book_seat_state_color).setBackground(gd);
            // 已预定
            helper.setText(R.id.tv_book_seat_state, ArmsUtils.getString(mContext, R.string.book_seat_booked));
            helper.getView(R.id.tv_book_seat_del).setVisibility(View.GONE);
        }
    }
}

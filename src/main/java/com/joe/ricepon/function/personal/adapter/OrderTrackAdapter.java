/*
 * Renders an order's tracking history as a vertical timeline in a RecyclerView, one row per
 * history entry. The constructor builds two oval drawables in the theme color, one filled and one
 * outlined, and every row reuses these same instances. `convert` picks each row's state text, time
 * text, text color and marker layout by comparing the row's adapter position with that entry's
 * status. A null entry is drawn as a step not yet reached, labelled from its position.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.OrderDetailsHistoryBean;
import com.joe.ricepon.util.TimeUtils;

import java.util.List;

public class OrderTrackAdapter extends BaseQuickAdapter<OrderDetailsHistoryBean, BaseViewHolder> {

    private Context context;
    private GradientDrawable discCircleDrawable; // 实心圆形
    private GradientDrawable hollowCircleDrawable; // 空心圆形
    private int themeColor;

    public OrderTrackAdapter(Context context, @Nullable List<OrderDetailsHistoryBean> data, int themeColor) {
        super(R.layout.item_order_track, data);
        this.context = context;
        this.themeColor = themeColor;
        discCircleDrawable = new GradientDrawable();
        discCircleDrawable.setShape(GradientDrawable.OVAL);
        discCircleDrawable.setColor(themeColor);

        hollowCircleDrawable = new GradientDrawable();
        hollowCircleDrawable.setShape(GradientDrawable.OVAL);
        // The stroke width is in pixels, so the outline is 2 px on every screen density.
        hollowCircleDrawable.setStroke(2, themeColor);
    }

    /**
     * 根据订单状态获取对应的文字
     */
    private String getStringByState(int state) {
        String state_msg = "";
        // Codes 8 and 9 share the cancelled label, and 10 means another courier was assigned. Any
        // other value, including 0 and negatives, yields an empty string.
        switch (state) {
            case 1:
                state_msg = "订单已创建";
                break;
            case 2:
                state_msg = "配送员已接单";
                break;
            case 10:
                state_msg = "已指派另一位配送員";
                break;
            case 3:
                state_msg = "配送員已到達店鋪附近";
                break;
            case 4:
                state_msg = "配送员已到店";
                break;
            case 5:
                state_msg = "訂單正在配送中";
                break;
            case 6:
                state_msg = "配送員已到達目的地附近";
                break;
            case 7:
                state_msg = "訂單已完成";
                break;
            case 8:
            case 9:
                state_msg = "訂單已取消";
                break;
           default:
                state_msg = "";
                break;
        }
        return state_msg;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderDetailsHistoryBean item) {

        if (item != null) {
            // A status of 0 means the entry carries no code, so the label is taken from the
            // position. For example, the row at position 2 shows `getStringByState(3)`, the
            // "courier near the store" text.
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_order_track_state, getStringByState(helper.getAdapterPosition() + 1));
            } else {
                helper.setText(R.id.tv_order_track_state, getStringByState(item.getStatus()));
            }
            // Rows are recycled, so the time view is made visible first and hidden again only when
            // there is nothing to show. A non-empty time string wins; otherwise a positive
            // `createTime` is formatted; otherwise the view is hidden.
            helper.setGone(R.id.tv_order_track_time, false);
            if (item.getTime() != null && item.getTime().length() > 0) {
                helper.setText(R.id.tv_order_track_time, item.getTime());
            } else if (item.getCreateTime() > 0) {
                helper.setText(R.id.tv_order_track_time, TimeUtils.getTime(item.getCreateTime(), TimeUtils.DEFAULT_DATE_NOT_SECOND));
            } else {
                helper.setGone(R.id.tv_order_track_time, true);
            }
            // A row counts as passed when its position is below its entry's status. For example,
            // position 2 with status 5 gets the dark color, while position 5 with status 5 gets
            // the faded one.
            if (helper.getAdapterPosition() < item.getStatus()){
                helper.setTextColor(R.id.tv_order_track_state, ContextCompat.getColor(context, R.color.color_3c));
            } else {
                helper.setTextColor(R.id.tv_order_track_state, ContextCompat.getColor(context, R.color.color_forty_3c));
            }
            // The two conditions are exact opposites, so exactly one of the normal and select
            // layouts stays visible in each row.
            helper.setGone(R.id.layout_order_track_normal, helper.getAdapterPosition() < item.getStatus()); // 未经过此订单状态，则显示状态
            helper.setGone(R.id.layout_order_track_select, helper.getAdapterPosition() >= item.getStatus()); // 经过此订单状态，则显示状态
        } else {

            // A null entry has no time and no status, so it always shows the normal layout.
            helper.setGone(R.id.tv_order_track_time, true);
            helper.setGone(R.id.layout_order_track_normal, false); // 未经过此订单状态，则显示状态
            helper.setGone(R.id.layout_order_track_select, true); // 经过此订单状态，则显示状态
            helper.setText(R.id.tv_order_track_state, getStringByState(helper.getAdapterPosition() + 1));
        }
        // The connector is recolored on every bind because the theme color comes from the
        // constructor, not from the layout.
        helper.setBackgroundColor(R.id.view_order_track_lint, themeColor);
        helper.getView(R.id.view_disc_circle).setBackground(discCircleDrawable);
        helper.getView(R.id.view_hollow_circle).setBackground(hollowCircleDrawable);
        // The connectors show on every row except the last.
        helper.setGone(R.id.view_order_track_lint, helper.getAdapterPosition() == getData().size() - 1);
        helper.setGone(R.id.view_order_track_normal_lint, helper.getAdapterPosition() == getData().size() - 1);
    }
}

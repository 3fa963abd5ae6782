/*
 * Shows a list of SelectedItem entries as rounded chips. Each chip's text comes from the item's
 * content, and its fill and text colours come from the item's status flag. DefaultAdapter inflates
 * item_book_seat_date_time for each row and binds it through DateTimeItemHolder. A tap only
 * forwards the item and its bound position to the registered listener, and the adapter never
 * changes status itself. To move the highlight, the caller must update the items and refresh the
 * list. The selected date and time strings are kept only for callers to set and read.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.mitador.ricepon.mvp.base.model.bean.SelectedItem;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.List;

/**
 * 日期时间选择适配器
 *
 */
public class BookSeatDateAdapter extends DefaultAdapter<SelectedItem> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Held for callers; setData colours rows from each item's status, not from this value.
     */
    private String SelectedDate;
    private String SelectedTime;

    public BookSeatDateAdapter(Context context, List<SelectedItem> list) {
        super(list);
        mContext = context;
    }

    @Override
    public BaseHolder<SelectedItem> getHolder(View v, int viewType) {
        return new DateTimeItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_book_seat_date_time;
    }

    public class DateTimeItemHolder extends BaseHolder<SelectedItem> {
        TextView tv_date_time;

        public DateTimeItemHolder(View v) {
            super(v);
            tv_date_time = v.findViewById(R.id.tv_date_time);
        }

        @Override
        public void setData(final SelectedItem selectedItem, final int position) {
            tv_date_time.setText(selectedItem.getContent());
            // A new drawable is built on every bind, so recycled rows never share one. The 8 dp
            // radius is converted to pixels, e.g. 16 px at density 2.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ArmsUtils.getColor(mContext, selectedItem.isStatus() ? com.jaydenxiao.common.R.color.theme_color : com.jaydenxiao.common.R.color.theme_white_color));
            gradientDrawable.setCornerRadius(ArmsUtils.dip2px(mContext, 8));
            tv_date_time.setBackground(gradientDrawable);
            tv_date_time.setTextColor(ArmsUtils.getColor(mContext, selectedItem.isStatus() ? com.jaydenxiao.common.R.color.theme_white_color : com.jaydenxiao.common.R.color.theme_text_color));
            // 设置事件监听
            tv_date_time.setOnClickListener(v -> {
                        // Clicks that arrive before a listener is set are ignored. The position
                        // reported is the one captured when the row was bound.
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(selectedItem, position);
                    }
            );
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(SelectedItem selectedItem, int position);
    }

    public String getSelectedDate() {
        return SelectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        SelectedDate = selectedDate;
    }

    public String getSelectedTime() {
        return SelectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        SelectedTime = selectedTime;
    }
}

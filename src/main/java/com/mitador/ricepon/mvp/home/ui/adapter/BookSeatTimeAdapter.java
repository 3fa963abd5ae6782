/*
 * Renders SelectedItem rows on the same layout as the date chips, but with a flat colour-resource
 * background instead of a rounded drawable. Each bind sets the text from the item's content and
 * swaps background and text colours on its status flag. Highlighted rows show white text on the
 * theme colour, and the rest show theme text on white. Taps go only to the registered listener,
 * with the item and its bound position. Moving the highlight is left to the caller, who updates
 * status and refreshes.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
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
public class BookSeatTimeAdapter extends DefaultAdapter<SelectedItem> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Stored only for callers to read back; row colours come from each item's status.
     */
    private String SelectedDate;
    private String SelectedTime;

    public BookSeatTimeAdapter(Context context, List<SelectedItem> list) {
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
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the previous row's look.
            if (selectedItem.isStatus()) {
                tv_date_time.setBackgroundResource(com.jaydenxiao.common.R.color.theme_color);
                tv_date_time.setTextColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_white_color));
            } else {
                tv_date_time.setBackgroundResource(com.jaydenxiao.common.R.color.theme_white_color);
                tv_date_time.setTextColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_text_color));
            }
            // 设置事件监听
            tv_date_time.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Without a listener the tap does nothing; the item and position are the
                     // final values captured when the row was bound.
                     if (mOnItemClickListener != null)
                         mOnItemClickListener.onItemClick(selectedItem, position);
                 }
            });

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

/*
 * Binds NewsInfo titles into a BaseQuickAdapter list in which exactly one row is drawn as
 * selected. The selected row gets a copy of the white rounded shape tinted with the theme color
 * and white text. Every other row gets the plain rounded shape and dark text. setSelection stores
 * the new index and rebinds the whole list so that the old row loses its highlight.
 */
package com.joe.ricepon.function.discount.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.NewsInfo;

import java.util.ArrayList;

public class DiscountAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelection is called.
     */
    private int selection; // 选择的index

    private int themeColor;
    public Context context;
    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged(); // 数据变化 刷新列表
    }

    public DiscountAdapter(Context context, int themeColor, int layoutResId, @Nullable ArrayList<NewsInfo> data) {
        super(layoutResId, data);
        this.context = context;
        this.themeColor = themeColor;
    }


    @Override
    public void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_latest_information, item.getTitle());
        // mutate() gives this row its own drawable state, so tinting it with themeColor does not
        // recolor other users of the same resource.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.shape_solid_white_fifteen_radius_btn).mutate();
        drawable.setColor(themeColor);
        // Compares the holder's adapter position, not the item, so the highlight follows the index
        // even when the data changes.
        if (helper.getAdapterPosition() == selection) {
            helper.getView(R.id.tv_latest_information).setBackground(drawable);
            ((TextView)helper.getView(R.id.tv_latest_information)).setTextColor(context.getResources().getColor(com.jaydenxiao.common.R.color.white));
        } else {
            helper.getView(R.id.tv_latest_information).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_fifteen_radius_btn));
            ((TextView)helper.getView(R.id.tv_latest_information)).setTextColor(context.getResources().getColor(R.color.color_222));
        }
    }
}

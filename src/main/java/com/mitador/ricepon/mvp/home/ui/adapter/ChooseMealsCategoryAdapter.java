/*
 * Feeds a ListView-style list of menu categories, showing each name and, when nonzero, the
 * category's total as a badge. One row is highlighted as selected. selectedPosition starts at 0,
 * so the first category is highlighted until setSelectedPosition is called, and that call also
 * redraws every row. Rows are recycled through a ViewHolder stored as the view's tag. Each bind
 * resets background, padding and typeface, so recycled rows pick up the right state.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitador.ricepon.mvp.home.model.bean.MenuCategoryInfo;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class ChooseMealsCategoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MenuCategoryInfo> list;
    /**
     * Index into list, not an id; a value that matches no position leaves no row highlighted.
     */
    private int selectedPosition;//选中的位置
    private int color_2;

    public ChooseMealsCategoryAdapter(Context context, ArrayList<MenuCategoryInfo> list) {
        this.context = context;
        this.list = list;
    }

    public ChooseMealsCategoryAdapter(Context context, ArrayList<MenuCategoryInfo> list, int color_2) {
        this.context = context;
        this.list = list;
        this.color_2 = color_2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated against parent without attaching, so the XML layout params apply and the
            // list adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.choose_meals_category_item, parent, false);
            holder = new ViewHolder();
            holder.category_name = view.findViewById(R.id.category_name);
            holder.number = view.findViewById(R.id.number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //清除当前焦点
        View focusView = ((FragmentActivity) context).getCurrentFocus();
        if (focusView != null) focusView.clearFocus();

        MenuCategoryInfo foodCategoryInfo = list.get(position);
        holder.category_name.setText(foodCategoryInfo.getCategoryName());

        // A zero total hides the badge, while a total of 3 shows "3". Prefixing an empty string
        // hands setText text rather than an int, which would be read as a resource id.
        if (foodCategoryInfo.getTotal() == 0)
            holder.number.setVisibility(View.GONE);
        else {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText("" + foodCategoryInfo.getTotal());
        }

        // The selected row gets the shadow background, a bold name and dp_14 bottom padding; other
        // rows get dp_12, a normal weight and a transparent background.
        if (position == selectedPosition) {//当前选中的Item改变背景颜色
            view.setBackgroundResource(R.drawable.shape_choose_meal_left_item_shadow_bg);

            holder.category_name.setPadding(getDiments(com.jaydenxiao.common.R.dimen.dp_10), getDiments(com.jaydenxiao.common.R.dimen.dp_10), getDiments(com.jaydenxiao.common.R.dimen.dp_8), getDiments(com.jaydenxiao.common.R.dimen.dp_14));
            holder.category_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setBackgroundResource(R.drawable.shape_choose_meal_left_item_tran_bg);

            holder.category_name.setTextColor(context.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color));

            holder.category_name.setPadding(getDiments(com.jaydenxiao.common.R.dimen.dp_10), getDiments(com.jaydenxiao.common.R.dimen.dp_10), getDiments(com.jaydenxiao.common.R.dimen.dp_8), getDiments(com.jaydenxiao.common.R.dimen.dp_12));
            holder.category_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return view;
    }

    /**
     * 根据ID获取尺寸
     */
    private int getDiments(int id) {
        // Returns the dimension in whole pixels, truncated toward zero.
        return context.getResources().getDimensionPixelOffset(id);
    }

    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds the visible rows, so the old selection loses its highlight
        // as the new one gains it.
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class ViewHolder {
        TextView category_name;
        TextView number;

        private ViewHolder() {
        }
    }
}

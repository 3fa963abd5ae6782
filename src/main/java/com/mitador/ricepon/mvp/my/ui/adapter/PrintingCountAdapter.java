/*
 * Fills a list of numbered stamp slots for PrintingDetailActivity, one row per PrintingCount in
 * the list. getView recycles rows through a ViewHolder kept in the view tag and labels each slot
 * with its one-based number. It shows the stamp icon only for slots already collected, reading the
 * collected and maximum counts from the item at that position.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.model.bean.PrintingCount;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingDetailActivity;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class PrintingCountAdapter extends BaseAdapter {
    /**
     * Used only as the context for inflating rows.
     */
    private PrintingDetailActivity mContext;
    /**
     * The list is kept by reference, and its size alone sets how many slots are drawn, independent
     * of the maxCount stored in each item.
     */
    private ArrayList<PrintingCount> mPrintingList;

    public PrintingCountAdapter(PrintingDetailActivity context, ArrayList<PrintingCount> list) {
        mContext = context;
        mPrintingList = list;
    }

    @Override
    public int getCount() {
        return mPrintingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrintingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated only when there is nothing to recycle. A recycled row keeps the
        // icon visibility of the slot it showed last, which is why both branches below set the
        // visibility explicitly.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_printing_count, null);
            mHolder.setFlContent((FrameLayout) convertView.findViewById(R.id.fl_content));
            mHolder.setTvCountBackgroup((TextView) convertView.findViewById(R.id.tv_count_backgroup));
            mHolder.setIvCountIcon((ImageView) convertView.findViewById(R.id.iv_count_icon));
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //加载数据
        PrintingCount bean = (PrintingCount) getItem(position);
        int hasCollectedCount = bean.getStampCount();
        // Icons are toggled per slot while fewer stamps than maxCount are collected, and all show
        // once maxCount is reached. Positions are
        // zero-based: with stampCount 3 and maxCount 10, positions 0–2 show the icon and positions
        // 3–9 hide it.
        if (hasCollectedCount<bean.getMaxCount()){
            if (position+1>hasCollectedCount){
               mHolder.getIvCountIcon().setVisibility(View.GONE);
            }else {
                mHolder.getIvCountIcon().setVisibility(View.VISIBLE);
            }

        } else {
            mHolder.getIvCountIcon().setVisibility(View.VISIBLE);
        }
        // The slot number is one-based, so position 0 shows "1"; the empty string turns the number
        // into text rather than a resource id.
        mHolder. getTvCountBackgroup().setText(""+(position+1));



        return convertView;
    }


    /**
     * Holds the views of one slot row, looked up once when the row is inflated and reused whenever
     * the row is recycled.
     */
    public class ViewHolder {
        private FrameLayout fl_content;
        private TextView tv_count_backgroup;
        private ImageView iv_count_icon;

        public void setFlContent(FrameLayout fl_content) {
            this.fl_content = fl_content;
        }

        public TextView getTvCountBackgroup() {
            return tv_count_backgroup;
        }

        public void setTvCountBackgroup(TextView tv_count_backgroup) {
            this.tv_count_backgroup = tv_count_backgroup;
        }

        public ImageView getIvCountIcon() {
            return iv_count_icon;
        }

        public void setIvCountIcon(ImageView iv_count_icon) {
            this.iv_count_icon = iv_count_icon;
        }
    }
}

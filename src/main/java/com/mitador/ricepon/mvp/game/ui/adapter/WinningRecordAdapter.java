/*
 * Binds winning records to list rows, reusing child views through a holder stored as each row's
 * tag. Each row shows the brand, the coupon type name, the begin and end dates joined by a tilde
 * exactly as the record holds them, and an avatar drawn through GlideUtils.displaySquare when a
 * URL exists. Only the final row shows its bottom line, and the adapter has no click handling.
 */
package com.mitador.ricepon.mvp.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.game.model.bean.WinningRecord;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class WinningRecordAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Held by reference, so getCount and the last-row test read its current size.
     */
    private ArrayList<WinningRecord.DataBean> mWinningRecordList;

    public WinningRecordAdapter(Context context, ArrayList<WinningRecord.DataBean> winningRecord) {
        this.mContext = context;
        this.mWinningRecordList = winningRecord;
    }

    @Override
    public int getCount() {
        return mWinningRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWinningRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, layout parameters declared on the item layout's root are not
            // applied here; the list supplies its own when it adds the row.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_winning_record, null);
            holder.tv_brand_name = view.findViewById(R.id.tv_brand_name);
            holder.tv_desc = view.findViewById(R.id.tv_desc);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_bottom_line = view.findViewById(R.id.tv_bottom_line);
            holder.iv_avatar = view.findViewById(R.id.iv_avatar);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // getItem is declared to return Object, so the entry is cast back here.
        WinningRecord.DataBean dataBean = (WinningRecord.DataBean) getItem(position);

        holder.tv_brand_name.setText(dataBean.getBrandName());

        holder.tv_desc.setText(dataBean.getCouponTypeName());

        holder.tv_time.setText(dataBean.getBeginDate() + "~" + dataBean.getEndDate());

        if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
            GlideUtils.displaySquare(mContext, holder.iv_avatar, dataBean.getImgUrl());
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous record's avatar
            // when this record has no URL.
            holder.iv_avatar.setImageDrawable(null);
        }

        // With three records, only position 2 passes this test and shows the line.
        if (position == mWinningRecordList.size() - 1) {
            holder.tv_bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bottom_line.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {

        private TextView tv_brand_name;
        private TextView tv_desc;
        private TextView tv_time;
        private ImageView iv_avatar;
        private TextView tv_bottom_line;

    }

}

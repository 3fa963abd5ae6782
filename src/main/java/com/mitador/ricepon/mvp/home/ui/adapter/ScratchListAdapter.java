/*
 * Binds Scratch.DataBean entries to item_scratch_list rows that show a name, a description, a
 * start/end time line and a background image. The time line and the image are set in every branch,
 * so a recycled row never keeps the previous entry's text or picture.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class ScratchListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null, because getCount calls size() without a check.
     */
    private ArrayList<Scratch.DataBean> mScratchList;

    public ScratchListAdapter(Context mContext, ArrayList<Scratch.DataBean> mScratchList) {
        this.mContext = mContext;
        this.mScratchList = mScratchList;
    }

    @Override
    public int getCount() {
        return mScratchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mScratchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_scratch_list, null);
            mHolder.iv_scratch_bg = (ImageView) convertView.findViewById(R.id.iv_scratch_bg);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_activity_desc = (TextView) convertView.findViewById(R.id.tv_activity_desc);
            mHolder.tv_startTime_endTime = (TextView) convertView.findViewById(R.id.tv_startTime_endTime);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Scratch.DataBean dataBean = (Scratch.DataBean) getItem(position);
        mHolder.tv_name.setText(dataBean.getName());
        mHolder.tv_activity_desc.setText(dataBean.getActivityDesc());
        // With both times set, "10:00" and "12:00" become "10:00 - 12:00". With only one set, that
        // one is shown alone, and with neither the text is emptied.
        if (!TextUtils.isEmpty(dataBean.getStartTime()) && !TextUtils.isEmpty(dataBean.getEndTime())) {
            mHolder.tv_startTime_endTime.setText((dataBean.getStartTime()+" - "+dataBean.getEndTime()));
        } else if (!TextUtils.isEmpty(dataBean.getStartTime())) {
            mHolder.tv_startTime_endTime.setText(dataBean.getStartTime());
        } else if (!TextUtils.isEmpty(dataBean.getEndTime())) {
            mHolder.tv_startTime_endTime.setText(dataBean.getEndTime());
        } else {
            mHolder.tv_startTime_endTime.setText("");
        }
        // A non-empty URL is loaded through GlideUtils.display, with scratch_list_backgroup and 0
        // as its last two arguments. An empty URL sets that drawable directly.
        if (!TextUtils.isEmpty(dataBean.getBgUrl())) {
            GlideUtils.display(mContext, mHolder.iv_scratch_bg, dataBean.getBgUrl(),
                    R.drawable.scratch_list_backgroup, 0);
        } else {
            mHolder.iv_scratch_bg.setImageResource(R.drawable.scratch_list_backgroup);
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so the four views are looked up only when a row is first inflated.
     */
    public class ViewHolder {

        private ImageView iv_scratch_bg;
        private TextView tv_name;
        private TextView tv_activity_desc;
        private TextView tv_startTime_endTime;

    }

}

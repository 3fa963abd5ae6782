/*
 * Backs a four-row list whose labels are read from string resources. The row at the index given at
 * construction is drawn in the supplied theme color, and every other row uses the default text
 * color. Each row shows a divider line, except the last one.
 */
package com.joe.ricepon.function.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

public class MessagePopWindowAdapter extends BaseAdapter {
    private Context mContext;
    private int themeColor;
    private int mPosition;
    private String[] typeStr;

    /**
     * mPosition is the row to highlight. The four labels are resolved once here, so getCount stays
     * at four for the adapter's whole life.
     */
    public MessagePopWindowAdapter(Context mContext, int themeColor, int mPosition) {
        this.mContext = mContext;
        this.themeColor = themeColor;
        this.mPosition = mPosition;
        typeStr = new String[]{
                ArmsUtils.getString(mContext,R.string.all_Read),
                ArmsUtils.getString(this.mContext,R.string.show_Unread),
                ArmsUtils.getString(this.mContext,R.string.show_Read),
                ArmsUtils.getString(this.mContext,R.string.show_All)};
    }

    @Override
    public int getCount() {
        return typeStr.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views carry their Holder as a tag, so findViewById runs only when a new row
        // is inflated.
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_clist_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both branches set a color because a recycled view may still hold the highlight color
        // from the row it showed before.
        if (mPosition == position) {
            holder.name.setTextColor(themeColor);
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.textColor1));
        }
        holder.name.setText(typeStr[position]);
        // With four rows, indices 0 to 2 show the divider and index 3 hides it. INVISIBLE keeps
        // the line's space in the layout.
        holder.viewLine.setVisibility(typeStr.length - 1 != position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public class Holder {
        private TextView name;
        private View viewLine;
    }


}

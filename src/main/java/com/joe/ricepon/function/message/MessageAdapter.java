package com.joe.ricepon.function.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.joe.ricepon.R;
import com.joe.ricepon.entity.MessageInfo;

import java.util.ArrayList;

/**
 * Row adapter for the message list. It keeps the list passed in rather than a copy, so the count
 * and rows follow that list.
 */
public class MessageAdapter extends BaseAdapter {

    private ArrayList<MessageInfo> mMsgList;
    private Context mContext;

    public MessageAdapter(Context context, ArrayList<MessageInfo> msgList) {
        mContext = context;
        mMsgList = msgList;
    }

    @Override
    public int getCount() {
        return mMsgList.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View rootView = view;
        // A new row is inflated only when no recycled view is passed in. The holder is stored as
        // the view's tag so recycled rows skip the findViewById lookups.
        if (rootView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(mContext).inflate(R.layout.message_list_item, null);

            holder.setLlContainer(rootView.findViewById(R.id.ll_container));
            holder.setMsgStatus(rootView.findViewById(R.id.msg_status));
            holder.setTextTime(rootView.findViewById(R.id.text_time));
            holder.setTextMsgTitle(rootView.findViewById(R.id.text_msg_title));
            holder.setTextMsgContent(rootView.findViewById(R.id.text_msg_content));
            holder.setIvMsgType(rootView.findViewById(R.id.iv_msg_type));
            rootView.setTag(holder);
        }else {
            holder = (ViewHolder) rootView.getTag();
        }

        // Every field below is set on both branches. Otherwise a recycled row would keep the icon,
        // marker or text of the message it showed before.
        MessageInfo msg = mMsgList.get(position);
        int read = msg.getReadStatus();
        int type = msg.getBreakTypes();
        // breakTypes 1 to 5 each pick their own icon. Any other value, including 0, gets the
        // notice icon.
        switch (type) {
            case 1:
                holder.getIvMsgType().setImageResource(R.drawable.icn_order);
                break;
            case 2:
                holder.getIvMsgType().setImageResource(R.drawable.icn_coupon_centre);
                break;
            case 3:
                holder.getIvMsgType().setImageResource(R.drawable.icn_booking);
                break;
            case 4:
                holder.getIvMsgType().setImageResource(R.drawable.icn_comment_vote);
                break;
            case 5:
                holder.getIvMsgType().setImageResource(R.drawable.icn_stamp);
                break;
            default:
                holder.getIvMsgType().setImageResource(R.drawable.icn_notice);
        }

        // Only a read status of exactly 0 shows the unread marker.
        if (read == 0) {
            holder.getMsgStatus().setVisibility(View.VISIBLE);
        }else {
            holder.getMsgStatus().setVisibility(View.GONE);
        }

        String title = msg.getTitle();
        // The literal text "null" is treated like an empty value and shown as blank. The same rule
        // applies to time and content below.
        if (!TextUtils.isEmpty(title) && !title.equals("null")) {
            holder.getTextMsgTitle().setText(title);
        }else {
            holder.getTextMsgTitle().setText("");
        }
        String time = msg.getCreateTime();
        if (!TextUtils.isEmpty(time) && !time.equals("null")) {
            holder.getTextTime().setText(time);
        }else {
            holder.getTextTime().setText("");
        }
        String content = msg.getContent();
        if (!TextUtils.isEmpty(content) && !content.equals("null")) {
            holder.getTextMsgContent().setText(content);
        }else {
            holder.getTextMsgContent().setText("");
        }

        return rootView;
    }

    public class ViewHolder {
        private ConstraintLayout ll_container;
        private ImageView msg_status;
        private TextView text_time;
        private TextView text_msg_title;
        private TextView text_msg_content;
        private ImageView iv_msg_type;

        public ConstraintLayout getLlContainer() {
            return ll_container;
        }

        public void setLlContainer(ConstraintLayout llContainer) {
            ll_container = llContainer;
        }

        public ImageView getMsgStatus() {
            return msg_status;
        }

        public void setMsgStatus(ImageView msgStatus) {
            msg_status = msgStatus;
        }

        public TextView getTextTime() {
            return text_time;
        }

        public void setTextTime(TextView textTime) {
            text_time = textTime;
        }

        public TextView getTextMsgTitle() {
            return text_msg_title;
        }

        public void setTextMsgTitle(TextView textMsgTitle) {
            text_msg_title = textMsgTitle;
        }

        public TextView getTextMsgContent() {
            return text_msg_content;
        }

        public void setTextMsgContent(TextView textMsgContent) {
            text_msg_content = textMsgContent;
        }

        public ImageView getIvMsgType() {
            return iv_msg_type;
        }

        public void setIvMsgType(ImageView ivMsgType) {
            iv_msg_type = ivMsgType;
        }
    }

    /**
     * Hides the unread marker of one row without rebinding it. Children are indexed from the first
     * visible row, so first visible 4 and position 6 give child 2. A negative offset means the row
     * is above the screen, and nothing is done.
     */
    public void updateView(ListView listView, int position) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int childIndex = position - firstVisiblePosition;
        if (childIndex >= 0) {
            View view = listView.getChildAt(childIndex);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.getMsgStatus().setVisibility(View.GONE);
        }

    }

}

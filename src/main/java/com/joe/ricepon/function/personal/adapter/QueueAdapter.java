/*
 * Lists tickets in a ListView in one of two modes, chosen by `mtype`. Mode 1 shows earned points
 * and the creation time. Any other value shows the number currently being called and the store's
 * open status. `getView` inflates `my_queue_list_item` only when no recycled view is offered,
 * caches its child views in a `ViewHolder` kept as the view's tag, then fills them from the
 * `TicketInfo` at that position. `mList` is held by reference, so the caller's list decides the
 * row count.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.TicketInfo;

import java.util.ArrayList;

/**
 * 类描述：我的排队、我的号单列表Adapter
 */
public class QueueAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, because `getCount` reads its size on every layout pass.
     */
    private ArrayList<TicketInfo> mList;
    /**
     * Only the value 1 selects the order-list branch; every other value, not just 0, takes the
     * queue branch.
     */
    private int mtype;//0: 我的排队;1:我的号单

    public QueueAdapter(Context context, ArrayList<TicketInfo> mList, int type) {
        this.mContext = context;
        this.mList = mList;
        this.mtype = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from `mList` inside `getView`, so nothing here depends on
        // `getItem` or `getItemId`.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; later binds read the holder
        // back from the tag in the else branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_queue_list_item, null);
            ViewHolder.setImage(holder, (ImageView) convertView.findViewById(R.id.image));
            ViewHolder.setTextName(holder, (TextView) convertView.findViewById(R.id.text_name));
            ViewHolder.setLeftLable(holder, (TextView) convertView.findViewById(R.id.left_lable));
            ViewHolder.setCurrentNumber(holder, (TextView) convertView.findViewById(R.id.current_number));
            ViewHolder.setRightLable(holder, (TextView) convertView.findViewById(R.id.right_lable));
            ViewHolder.setMyNumber(holder, (TextView) convertView.findViewById(R.id.my_number));

            ViewHolder.setTextDateLable(holder, (TextView) convertView.findViewById(R.id.text_date_lable));
            ViewHolder.setTextDate(holder, (TextView) convertView.findViewById(R.id.text_date));
            ViewHolder.setTextDesc(holder, (TextView) convertView.findViewById(R.id.text_desc));
            ViewHolder.setMiddleLine(holder, convertView.findViewById(R.id.middle_line));
            ViewHolder.setIntegral(holder, (TextView) convertView.findViewById(R.id.integral));
            ViewHolder.setLayoutData(holder, (LinearLayout) convertView.findViewById(R.id.layout_data));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TicketInfo info = mList.get(position);

        // 顯示圖片
        String restaurantImg = info.getRestaurantImg();
        // A null or empty URL becomes "" so that the `equals` check against the image tag below
        // works without a null test.
        if (TextUtils.isEmpty(restaurantImg)) {
            restaurantImg = "";
        }
        // The tag holds the URL last loaded into this ImageView. A recycled row that already shows
        // the same image skips the reload, and a new URL is loaded and then stored as the tag.
        Object Tag = ViewHolder.getImage(holder).getTag();
        if (!restaurantImg.equals(Tag)) {
            SApplication.getInstance();
            SApplication.imageLoader.displayImage(restaurantImg, ViewHolder.getImage(holder), SApplication.options0);
            ViewHolder.getImage(holder).setTag(restaurantImg);
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        ViewHolder.getTextName(holder).setText("" + info.getRestaurantName());
        // 設定排隊號碼
        String queueNo = info.getQueueNo();
        // A null, empty or literal "null" queue number shows the not-waiting text; otherwise the
        // head and the number are joined, so head "A" and number "12" show "A12".
        if (TextUtils.isEmpty(queueNo) || queueNo.equals("null")) {
            ViewHolder.getMyNumber(holder).setText(ArmsUtils.getString(mContext, R.string.not_wait));
        } else {
            ViewHolder.getMyNumber(holder).setText(info.getQueueHead() + info.getQueueNo());
        }

        // This branch hides the called number and shows the points view and the middle line, so a
        // recycled row coming from the other mode is switched over.
        if (mtype == 1) {//我的号单

            ViewHolder.getIntegral(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCurrentNumber(holder).setVisibility(View.GONE);
            ViewHolder.getMiddleLine(holder).setVisibility(View.VISIBLE);
            ViewHolder.getLeftLable(holder).setText(ArmsUtils.getString(mContext, R.string.get_integral));
            ViewHolder.getIntegral(holder).setText("" + info.getEarnPoints());

            ViewHolder.getTextDateLable(holder).setText(ArmsUtils.getString(mContext, R.string.create_date));
            // The creation time is shown as received, with no formatting.
            ViewHolder.getTextDate(holder).setText("" + info.getCreatetime());

        } else {//我的排队
            // The queue branch sets the middle line and the called number visibility itself,
            // undoing what the order-list branch may have left on a recycled row.
            ViewHolder.getMiddleLine(holder).setVisibility(View.GONE);
            // 設定目前叫號號碼
            ViewHolder.getCurrentNumber(holder).setVisibility(View.VISIBLE);
            ViewHolder.getTextDateLable(holder).setText(mContext.getResources().getString(R.string.last_update_time));
            int callTicketStatus = info.getStatus();// 正在等待或是已经叫号
            // Only statuses 0, 1 and 2 show a called number. Even then, a missing or "null" call
            // number falls back to the not-waiting text, as does every other status.
            if (callTicketStatus == 0 || callTicketStatus == 1 || callTicketStatus == 2) {
                String calledNo = info.getCallNo();
                if (TextUtils.isEmpty(calledNo) || calledNo.equals("null")) {
                    ViewHolder.getCurrentNumber(holder).setText(ArmsUtils.getString(mContext, R.string.not_wait));
                } else {

                    ViewHolder.getCurrentNumber(holder).setText(info.getQueueHead() + info.getCallNo());
                }
            } else {
                ViewHolder.getCurrentNumber(holder).setText(ArmsUtils.getString(mContext, R.string.not_wait));
            }
            // 獲取该店的营业状态
            int openStatus = info.getOpenStatus();// 营业状态:0暂停，1营业中，2休息
            // The description is hidden and the data layout shown before the status check, so a
            // recycled row from a closed store is reset. Status 1 then fills in the system time,
            // and statuses 0 or 2 swap the data layout for the description.
            ViewHolder.getTextDesc(holder).setVisibility(View.GONE);
            ViewHolder.getLayoutData(holder).setVisibility(View.VISIBLE);

            // 1:营业中
            if (openStatus == 1) {
                ViewHolder.getTextDate(holder).setText("" + info.getSysTime());
            } else if (openStatus == 0 || openStatus == 2) {// 0:暂停营业，2:休息
                ViewHolder.getLayoutData(holder).setVisibility(View.GONE);
                ViewHolder.getTextDesc(holder).setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views. The static getters and setters take the holder as an argument
     * rather than acting on the instance they are called on.
     */
    public class ViewHolder {
        private ImageView image;
        private TextView text_name;//店名
        private TextView left_lable;
        private TextView current_number;//正在叫号名
        private TextView right_lable;//恭喜获得、等待叫号
        private TextView my_number;//我的号码

        private TextView text_date_lable;
        private TextView text_date;
        private TextView text_desc;
        private View middle_line;
        private TextView integral;
        private LinearLayout layout_data;

        public static TextView getCurrentNumber(ViewHolder holder) {
            return holder.current_number;
        }

        public static void setCurrentNumber(ViewHolder holder, TextView current_number) {
            holder.current_number = current_number;
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getIntegral(ViewHolder holder) {
            return holder.integral;
        }

        public static LinearLayout getLayoutData(ViewHolder holder) {
            return holder.layout_data;
        }

        public static TextView getLeftLable(ViewHolder holder) {
            return holder.left_lable;
        }

        public static View getMiddleLine(ViewHolder holder) {
            return holder.middle_line;
        }

        public static TextView getMyNumber(ViewHolder holder) {
            return holder.my_number;
        }

        public static TextView getTextDate(ViewHolder holder) {
            return holder.text_date;
        }

        public static TextView getTextDateLable(ViewHolder holder) {
            return holder.text_date_lable;
        }

        public static TextView getTextDesc(ViewHolder holder) {
            return holder.text_desc;
        }

        public static TextView getTextName(ViewHolder holder) {
            return holder.text_name;
        }

        public static void setImage(ViewHolder holder, ImageView image) {
            holder.image = image;
        }

        public static void setIntegral(ViewHolder holder, TextView integral) {
            holder.integral = integral;
        }

        public static void setLayoutData(ViewHolder holder, LinearLayout layout_data) {
            holder.layout_data = layout_data;
        }

        public static void setLeftLable(ViewHolder holder, TextView left_lable) {
            holder.left_lable = left_lable;
        }

        public static void setMiddleLine(ViewHolder holder, View middle_line) {
            holder.middle_line = middle_line;
        }

        public static void setMyNumber(ViewHolder holder, TextView my_number) {
            holder.my_number = my_number;
        }

        public static void setRightLable(ViewHolder holder, TextView right_lable) {
            holder.right_lable = right_lable;
        }

        public static void setTextDate(ViewHolder holder, TextView text_date) {
            holder.text_date = text_date;
        }

        public static void setTextDateLable(ViewHolder holder, TextView text_date_lable) {
            holder.text_date_lable = text_date_lable;
        }

        public static void setTextDesc(ViewHolder holder, TextView text_desc) {
            holder.text_desc = text_desc;
        }

        public static void setTextName(ViewHolder holder, TextView text_name) {
            holder.text_name = text_name;
        }


    }

}

/*
 * Shows queue entries in one of two row layouts chosen by the adapter-wide mType: with mType 1
 * every row uses a name-and-remarks layout, otherwise every row shows table type, party size, the
 * number being called and the waiting count. The type depends on mType rather than on the
 * position, so all rows share one layout at a time. getViewTypeCount reports two types so the list
 * recycles views of each type separately, and getView casts a recycled row's tag to the holder
 * that matches the type. getItemViewType reads mType on every call, so rows bound after setmType
 * use the new layout.
 */
package com.joe.ricepon.function.nearby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitador.ricepon.mvp.home.model.bean.QueueDetails;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class TicketQueueListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<QueueDetails.QueueBean> mList;
    /**
     * A value of 1 selects TYPE_2; any other value, including the default 0, selects TYPE_1.
     */
    private int mType = 0;   //区分叫号取号页面和取号页面的布局区别

    public TicketQueueListAdapter(Context mContext, ArrayList<QueueDetails.QueueBean> list) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Under the BaseAdapter contract, every value returned by getItemViewType must lie in 0 to
     * VIEW_TYPE - 1, which TYPE_1 (0) and TYPE_2 (1) satisfy.
     */
    final int VIEW_TYPE = 2;  //列表item的布局种类有两种，下面两个值分别代表这两种情况
    final int TYPE_1 = 0;  // 叫号取号界面布局
    final int TYPE_2 = 1;  // 取号界面布局

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;   //返回布局种类有两种：ViewHolder1和ViewHolder2
    }

    @Override
    public int getItemViewType(int position) {
        // The -1 is always overwritten by one of the two branches below.
        int type = -1;
        if (mType == 1) {
            type = TYPE_2;
        } else {
            type = TYPE_1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        // A fresh row is inflated with no parent from the layout for its type, and its matching
        // holder is stored as the tag.
        if (convertView == null) {
            if (type == TYPE_1) {  // 使用第一种布局
                holder1 = new ViewHolder1();
                convertView = inflater.inflate(R.layout.tickes_queue_list_item, null);

                holder1.setTableType((TextView) convertView.findViewById(R.id.tv_table_type));
                holder1.setTablePeopleNumber((TextView) convertView.findViewById(R.id.tv_table_people_number));
                holder1.setCallingNumber((TextView) convertView.findViewById(R.id.tv_calling_number));
                holder1.setWaitTableNumber((TextView) convertView.findViewById(R.id.tv_wait_table_number));

                convertView.setTag(holder1);

            } else if (type == TYPE_2) {  // 使用第二种布局
                holder2 = new ViewHolder2();
                convertView = inflater.inflate(R.layout.choose_queue_list_item, null);

                holder2.setQueueName((TextView) convertView.findViewById(R.id.queue_name));
                holder2.setRemarks((TextView) convertView.findViewById(R.id.remarks));

                convertView.setTag(holder2);
            }

        } else {
            // A recycled convertView comes from the same view type, so the tag cast matches the
            // holder stored at inflation.
            if (type == TYPE_1) {  // 使用第一种布局
                holder1 = (ViewHolder1) convertView.getTag();
            } else if (type == TYPE_2) {  // 使用第二种布局
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }

        QueueDetails.QueueBean bean = mList.get(position);

        if (type == TYPE_1) {
            holder1.getTableType().setText(bean.getQueueHead());
            // Descl is wrapped in parentheses unless it is empty or already the literal "()"; for
            // example "2-4" is shown as "(2-4)".
            if (!TextUtils.isEmpty(bean.getDescl()) && !(bean.getDescl()).equals("()")) {
                holder1.getTablePeopleNumber().setText("(" + bean.getDescl() + ")");
            } else {
                holder1.getTablePeopleNumber().setText("");
            }

            // A missing queue number is shown as "---".
            if (!TextUtils.isEmpty(bean.getQueueNo())) {
                holder1.getCallingNumber().setText(bean.getQueueNo() + "");
            } else {
                holder1.getCallingNumber().setText("---");
            }

            // A waiting count of zero is also shown as "---" rather than 0.
            if (bean.getWaitCount() != 0) {
                holder1.getWaitTableNumber().setText(bean.getWaitCount() + "");
            } else {
                holder1.getWaitTableNumber().setText("---");
            }
        } else if (type == TYPE_2) {
            // The compact layout shows descl twice: in parentheses after the queue head, and again
            // as the remarks text.
            holder2.getQueueName().setText(bean.getQueueHead() + " (" + bean.getDescl() + ")");
            holder2.getRemarks().setText(bean.getDescl() + "");
        }

        return convertView;
    }


    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }


    /**
     * Child views of a TYPE_1 row.
     */
    public class ViewHolder1 {
        private TextView tableType;    //桌数类型
        private TextView tablePeopleNumber;    //几个人的桌数
        private TextView callingNumber;    //正在叫的号
        private TextView waitTableNumber;    //等待中的桌数


        public TextView getTableType() {
            return tableType;
        }

        public void setTableType(TextView tableType) {
            this.tableType = tableType;
        }

        public TextView getTablePeopleNumber() {
            return tablePeopleNumber;
        }

        public void setTablePeopleNumber(TextView tablePeopleNumber) {
            this.tablePeopleNumber = tablePeopleNumber;
        }

        public TextView getCallingNumber() {
            return callingNumber;
        }

        public void setCallingNumber(TextView callingNumber) {
            this.callingNumber = callingNumber;
        }

        public TextView getWaitTableNumber() {
            return waitTableNumber;
        }

        public void setWaitTableNumber(TextView waitTableNumber) {
            this.waitTableNumber = waitTableNumber;
        }
    }


    /**
     * Child views of a TYPE_2 row.
     */
    public class ViewHolder2 {

        private TextView queueName;  //队列名称
        private TextView remarks;    //队列信息

        public TextView getQueueName() {
            return queueName;
        }

        public void setQueueName(TextView queueName) {
            this.queueName = queueName;
        }

        public TextView getRemarks() {
            return remarks;
        }

        public void setRemarks(TextView remarks) {
            this.remarks = remarks;
        }
    }
}

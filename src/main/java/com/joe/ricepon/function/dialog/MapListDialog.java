/*
 * Shows a list of map apps in a dialog and reports the tapped item to the caller's
 * OnItemClickListener. A SmoothCheckBox sets the remember flag that the caller reads back through
 * isRemember. onCreate binds the views, caps the list at half the screen height and attaches the
 * inner AppAdapter, which inflates one row per MyAppInfo with its icon and name. setData swaps the
 * adapter's list and unchecks the box, so it must come after onCreate.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.entity.MyAppInfo;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.MaxHeightListView;
import com.joe.ricepon.view.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

public class MapListDialog extends Dialog {

    private AppAdapter adapter;
    private MaxHeightListView listView;
    private TextView tvTitle;
    private Context mContext;
    private SmoothCheckBox checkBox;
    /**
     * Updated by the checkbox listener and by setRemember, and read by the caller through
     * isRemember.
     */
    private boolean remember = false;
    private AdapterView.OnItemClickListener itemClickListener;  //该弹窗中点击不同地图应用
    public MapListDialog(Context context, AdapterView.OnItemClickListener listener) {
        super(context, R.style.dialog_style);
        mContext = context;
        itemClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The later setCanceledOnTouchOutside(true) overrides this call, so an outside touch does
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.map_list_dialog);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.checkBox);
        listView = findViewById(R.id.listView);
        // Caps the list at half the screen height; on a 1920 px tall screen, for example, the list
        // is at most 960 px.
        listView.setListViewHeight((int) (ScreenUtils.getScreenHeight(mContext) * .5));
        adapter = new AppAdapter();
        listView.setAdapter(adapter);
        // The caller's listener receives the position and can read the app from the adapter
        // through getItem.
        listView.setOnItemClickListener(itemClickListener);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                remember = isChecked;
            }
        });
    }


    /**
     * Throws NullPointerException before onCreate, because the adapter and checkbox are created
     * there.
     */
    public void setData(List<MyAppInfo> appInfos){
        adapter.setData(appInfos);
        checkBox.setChecked(false);
    }

    public void setRemember(boolean isRemember){
        remember = isRemember;
    }

    public boolean isRemember() {
        return remember;
    }

    /**
     * Holds whatever list setData passes, stored by reference with no copy, and refreshes the
     * ListView after each change.
     */
    public class AppAdapter extends BaseAdapter {

        List<MyAppInfo> myAppInfos = new ArrayList<>();

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, so getView is not asked for any position.
            return myAppInfos == null||myAppInfos.size() <= 0 ? 0 : myAppInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return myAppInfos == null||myAppInfos.size() <= 0 ? null : myAppInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so callers should use the position rather than the id.
            return 0;
        }

        public List<MyAppInfo> getData(){
            return myAppInfos;
        }

        public void setData(List<MyAppInfo> appInfos){
            this.myAppInfos = appInfos;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            final MyAppInfo info = myAppInfos.get(position);
            // Recycled rows reuse the ViewHolder in their tag, and only new rows are inflated and
            // have their views looked up.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_app_info, null);
                holder.iv_app_icon = (ImageView) view.findViewById(R.id.iv_app_icon);
                holder.tx_app_name = (TextView) view.findViewById(R.id.tv_app_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.iv_app_icon.setImageDrawable(info.getImage());
            holder.tx_app_name.setText(info.getAppName());
            return view;
        }

        public class ViewHolder {
            ImageView iv_app_icon;
            TextView tx_app_name;
        }
    }
}

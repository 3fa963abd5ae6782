/*
 * Lists the three supported UI languages and marks the saved one. Choosing a different one
 * switches the app's locale and restarts from the main screen. onCreate reads the saved "language"
 * preference into mPosition, then fills the list in the fixed order rhk, en, rcn that onItemClick
 * and the adapter rely on. The inner ListAdapter reads the outer list, mPosition and themeColor
 * directly, so these are set before the adapter is attached.
 */
package com.joe.ricepon.function.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;

import java.util.ArrayList;

public class LanguageSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    MyAppToolbar toolbar;//标题栏
    private ListView listView;
    private Context mContext;
    private ListAdapter adapter;
    private ArrayList<String> list;
    /**
     * Row index of the saved language: 0 for rhk, 1 for en, 2 for rcn.
     */
    private int mPosition = 0; //用来记录默认语言
    private int themeColor;


    @Override
    public void initView() {
        super.initView();
        toolbar = findViewById(R.id.toolbar_title_language_setting);
        toolbar.initDefault(this, getThemeColor(), ArmsUtils.getString(mContext, R.string.language));
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        mContext = this;
        themeColor = getThemeColor();
        // initView runs after mContext is set because it passes mContext to ArmsUtils.getString.
        initView();
        // An empty or unrecognised saved value leaves mPosition at 0, so the first entry is
        // marked.
        String language = (String) SPUtils.get(mContext, "language", "");
        if (language.equals("rhk")) {
            mPosition = 0;
        } else if (language.equals("en")) {
            mPosition = 1;
        } else if (language.equals("rcn")) {
            mPosition = 2;
        }
        // The order here must match the position checks in onCreate and onItemClick: 0 rhk, 1 en,
        // 2 rcn.
        list = new ArrayList<>();
        list.add(ArmsUtils.getString(mContext, R.string.language_rhk));
        list.add(ArmsUtils.getString(mContext, R.string.language_en));
        list.add(ArmsUtils.getString(mContext, R.string.language_rcn));
        adapter = new ListAdapter(mContext);
        listView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking the entry that is already marked just closes the screen.
        if (position!=mPosition) {
            //更改语言
                SPUtils.put(this, "is_change_language", 1);
                //切换语言
                if (position == 0) {
                    // Updates the locale of both this activity and the application context, then
                    // stores the language code through switchLanguage.
                    LanguageUtil.updateLocale(this, LanguageUtil.LOCALE_TAIWAN);
                    LanguageUtil.updateLocale(SApplication.context, LanguageUtil.LOCALE_TAIWAN);
                    LanguageUtil.switchLanguage(this, "rhk");
                } else if (position == 1) {
                    LanguageUtil.updateLocale(this, LanguageUtil.LOCALE_ENGLISH);
                    LanguageUtil.updateLocale(SApplication.context, LanguageUtil.LOCALE_ENGLISH);
                    LanguageUtil.switchLanguage(this, "en");
                } else {
                    // Any position other than 0 or 1, which here means 2, selects rcn.
                    LanguageUtil.updateLocale(this, LanguageUtil.LOCALE_CHINESE);
                    LanguageUtil.updateLocale(SApplication.context, LanguageUtil.LOCALE_CHINESE);
                    LanguageUtil.switchLanguage(this, "rcn");
                }
                //更改暂存的国家编号
                SPUtils.remove(this,"phoneCountry");
                //关闭时需要同时关闭隐藏页面
                ActivityManager.getAppManager().finishAllExcept(LanguageSettingActivity.class);
                // Starts MainActivity with NEW_TASK and CLEAR_TOP and closes this screen, which is
                // the last one left after finishAllExcept.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

        }else {
            finish();
        }
    }

    /**
     * Adapter over the outer list; getItemId returns 0 for every row, so row ids carry no meaning.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;

        public ListAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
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
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in their tag; new rows inflate
            // language_list_item and cache both TextViews.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.language_list_item, null);
                holder.language_name = (TextView) convertView.findViewById(R.id.language_name);
                holder.is_defauit = (TextView) convertView.findViewById(R.id.is_defauit);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the row at mPosition shows the is_defauit marker, tinted themeColor. Other rows
            // use INVISIBLE, which keeps the marker's space so row layout stays the same.
            if (mPosition == position) {
                holder.is_defauit.setTextColor(themeColor);
                holder.is_defauit.setVisibility(View.VISIBLE);
            } else {
                holder.is_defauit.setVisibility(View.INVISIBLE);
            }
            holder.language_name.setText(list.get(position));// 设置内容

            return convertView;
        }

        public class ViewHolder {

            private TextView language_name, is_defauit;
        }
    }

}

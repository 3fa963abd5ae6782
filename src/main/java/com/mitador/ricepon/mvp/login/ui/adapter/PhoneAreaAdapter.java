/*
 * Binds CountryBean rows to item_phone_area views for the country picker. getHolder makes a
 * PhoneAreaItemHolder for each inflated view. The holder looks up the flag, name and code views
 * once and fills them in setData. The row count is the size of mInfos, the list DefaultAdapter
 * keeps, so changes to that list show only after notifyDataSetChanged.
 */
package com.mitador.ricepon.mvp.login.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.joe.ricepon.R;

import java.util.List;

public class PhoneAreaAdapter extends DefaultAdapter<CountryBean> {

    /**
     * Used only by the inner holder, which passes it to GlideUtils.display when loading flags.
     */
    private Context mContext;

    public PhoneAreaAdapter(Context context, List<CountryBean> speedInfoBeans) {
        super(speedInfoBeans);
        mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_phone_area;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public BaseHolder<CountryBean> getHolder(View v, int viewType) {
        return new PhoneAreaItemHolder(v);
    }

    public class PhoneAreaItemHolder extends BaseHolder<CountryBean> {

        ImageView iv_area_flag;
        TextView tv_area_name;
        TextView tv_area_number;

        public PhoneAreaItemHolder(View view) {
            super(view);
            iv_area_flag = view.findViewById(R.id.iv_area_flag);
            tv_area_name = view.findViewById(R.id.tv_area_name);
            tv_area_number = view.findViewById(R.id.tv_area_number);
        }

        /**
         * Called for each bound row with that row's bean. The flag loads from getImgUrl, with
         * icon_area_china passed to GlideUtils as the default drawable.
         */
        @Override
        public void setData(CountryBean data, int position) {
            //加载国旗图标
            GlideUtils.display(mContext, iv_area_flag, data.getImgUrl(), R.drawable.icon_area_china, 0);
            tv_area_name.setText(data.getName());
            // A code of "86" displays as "+86". A null code would display as "+null", because %s
            // prints null that way.
            tv_area_number.setText(String.format("+%s", data.getCode()));

        }

    }
}

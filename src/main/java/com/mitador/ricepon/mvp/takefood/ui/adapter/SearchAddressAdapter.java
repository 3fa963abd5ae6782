/*
 * Lists address search results, showing each result's name and formatted address in an
 * item_search_address row. The Context is stored, but binding uses only the holder's two
 * TextViews.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitador.ricepon.mvp.takefood.model.bean.SearchResult;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.joe.ricepon.R;

import java.util.List;

public class SearchAddressAdapter extends DefaultAdapter<SearchResult.ResultsBean> {
    private Context mContext;
    public SearchAddressAdapter(Context context, List<SearchResult.ResultsBean> infos) {
        super(infos);
        mContext = context;
    }
    @Override
    public BaseHolder<SearchResult.ResultsBean> getHolder(View v, int viewType) {
        return new PhoneAreaItemHolder(v);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_address;
    }
    /**
     * The two text views are looked up once per inflated row. setData only replaces their text, so
     * nothing else needs resetting when a row is reused.
     */
    public class PhoneAreaItemHolder extends BaseHolder<SearchResult.ResultsBean>{

        TextView tv_name;
        TextView tv_address_detail;
        public PhoneAreaItemHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address_detail = itemView.findViewById(R.id.tv_address_detail);
        }

        @Override
        public void setData(SearchResult.ResultsBean data, int position) {
            tv_name.setText(data.getName());
            tv_address_detail.setText(data.getFormatted_address());
        }

    }
    @Override
    public int getItemCount() {
        return mInfos.size();
    }

}

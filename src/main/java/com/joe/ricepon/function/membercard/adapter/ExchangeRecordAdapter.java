/*
 * Binds exchange records one per row, showing each record's product image, its product name in the
 * theme color, its points with a unit string, and its creation time. getView inflates a row only
 * when no recycled view is given and caches the row's child views in a ViewHolder tag. It then
 * refills every field from the record at that position, so recycled rows carry nothing stale.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.ExchangeRecordInfo;

import java.util.ArrayList;

/**

 * 兑换记录列表适配器

 */
public class ExchangeRecordAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference and must be non-null, since getCount and getView read
     * it directly.
     */
    private ArrayList<ExchangeRecordInfo> mRecordList;
    private Context mContext;

    public ExchangeRecordAdapter(Context context, ArrayList<ExchangeRecordInfo> recordList) {
        this.mContext = context;
        this.mRecordList = recordList;
    }

    @Override
    public int getCount() {
        return mRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.exchange_record_item, null);
            viewHolder.setCommodityImage(view.findViewById(R.id.commodity_image));
            viewHolder.setCommodityName(view.findViewById(R.id.commodity_name));
            viewHolder.setIntegralAmount(view.findViewById(R.id.integral_amount));
            viewHolder.setExchangeTime(view.findViewById(R.id.exchange_time));
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set on every bind, so a recycled row also takes the current theme color.
        viewHolder.getCommodityName().setTextColor(SApplication.getInstance().getThemeColor());
        ExchangeRecordInfo exchangeRecordInfo = mRecordList.get(position);
        String image = exchangeRecordInfo.getImgUrl();
        // A missing URL is normalized to an empty string, so equals below never runs on null.
        if (TextUtils.isEmpty(image)) {
            image = "";
        }
        // The image view's tag remembers the loaded URL, so rebinding a row to the same record
        // skips the image loader call.
        if (!image.equals(viewHolder.getCommodityImage().getTag())) {
            SApplication.getInstance();
            SApplication.imageLoader.displayImage(image, viewHolder.getCommodityImage(), SApplication.options0);
            viewHolder.getCommodityImage().setTag(image);
        }
        String productName = exchangeRecordInfo.getProductName();
        // A product name that is empty or is the literal text null is shown as blank.
        if (!TextUtils.isEmpty(productName) && !productName.equals("null")) {
            viewHolder.getCommodityName().setText(exchangeRecordInfo.getProductName());
        } else {
            viewHolder.getCommodityName().setText("");
        }
        // For example, 120 points shows as 120 followed by a space and the text of the string
        // resource named minutes.
        viewHolder.getIntegralAmount().setText(exchangeRecordInfo.getPoints() + " " + ArmsUtils.getString(mContext, R.string.minutes));
        viewHolder.getExchangeTime().setText(exchangeRecordInfo.getCreateTime());
        return view;
    }

    /**
     * Holds one row's four child views, filled once when the row is inflated.
     */
    public class ViewHolder {

        private ImageView commodity_image;
        private TextView commodity_name;
        private TextView integral_amount;
        private TextView exchange_time;

        public ImageView getCommodityImage() {
            return commodity_image;
        }

        public void setCommodityImage(ImageView commodity_image) {
            this.commodity_image = commodity_image;
        }

        public TextView getCommodityName() {
            return commodity_name;
        }

        public void setCommodityName(TextView commodity_name) {
            this.commodity_name = commodity_name;
        }

        public TextView getIntegralAmount() {
            return integral_amount;
        }

        public void setIntegralAmount(TextView integral_amount) {
            this.integral_amount = integral_amount;
        }

        public TextView getExchangeTime() {
            return exchange_time;
        }

        public void setExchangeTime(TextView exchange_time) {
            this.exchange_time = exchange_time;
        }
    }
}

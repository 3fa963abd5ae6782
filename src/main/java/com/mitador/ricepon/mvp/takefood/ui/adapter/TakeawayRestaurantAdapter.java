/*
 * Binds a list of RestaurantInfo records into takeaway restaurant cards for a DefaultAdapter list.
 * Each row's holder resets its reusable views, then fills the image, the texts, the busy and
 * wait-time block, and either an explanation line or the minimum-spend row. The adapter-wide
 * mAddressInfo decides which of these two appears, and setAddressInfo swaps it and rebinds every
 * row. Taps on the card and on the favourite view go to the one listener registered through
 * setOnItemListener; while it is null, taps do nothing.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.entity.RestaurantInfo;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class TakeawayRestaurantAdapter extends DefaultAdapter<RestaurantInfo> {
    private Context mContext;
    /**
     * Card corner radius in pixels, converted once from 8dp in the constructor.
     */
    private int mRadius;
    private float mShadowAlpha = 0.5f;
    /**
     * Shadow elevation in dp; it is converted to pixels on every bind, with mShadowAlpha as the
     * shadow opacity.
     */
    private int mShadowElevationDp = 14;
    /**
     * Null means no delivery address is chosen yet, which makes every row show the address prompt
     * instead of the explanation or minimum spend.
     */
    private ReceiptAddressInfo mAddressInfo;
    private onItemClickListener listener;


    public TakeawayRestaurantAdapter(Context context, List<RestaurantInfo> infos, ReceiptAddressInfo addressInfo) {
        super(infos);
        this.mContext = context;
        this.mAddressInfo = addressInfo;
        mRadius = QMUIDisplayHelper.dp2px(context, 8);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_takeaway_restaurant;
    }

    @Override
    public BaseHolder<RestaurantInfo> getHolder(View v, int viewType) {
        return new TakeawayRestaurantItemHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list handed to the constructor, so rows track changes
        // made to that same list.
        return mInfos.size();
    }

    public class TakeawayRestaurantItemHolder extends BaseHolder<RestaurantInfo> {
        QMUILinearLayout ll_container;
        ImageView iv_restaurant_image;
        LinearLayout ll_busy;
        ImageView iv_busy_label;
        TextView tv_business_hours;
        RelativeLayout rl_delivery_fee;
        TextView tv_consumption_value;
        TextView tv_delivery_fee_loading;
        TextView tv_collecte;
        TextView tv_restaurant_explanation;
        TextView tv_restaurant_name;
        TextView tv_restaurant_description;
        TextView tv_restaurant_address;
        TextView tv_distance;

        public TakeawayRestaurantItemHolder(View itemView) {
            super(itemView);
            ll_container = (QMUILinearLayout) itemView.findViewById(R.id.ll_container);
            iv_restaurant_image = (ImageView) itemView.findViewById(R.id.iv_restaurant_image);
            ll_busy = (LinearLayout) itemView.findViewById(R.id.ll_busy);
            iv_busy_label = (ImageView) itemView.findViewById(R.id.iv_busy_label);
            tv_business_hours = (TextView) itemView.findViewById(R.id.tv_business_hours);
            rl_delivery_fee = (RelativeLayout) itemView.findViewById(R.id.rl_delivery_fee);
            tv_consumption_value = (TextView) itemView.findViewById(R.id.tv_consumption_value);
            tv_delivery_fee_loading = (TextView) itemView.findViewById(R.id.tv_delivery_fee_loading);
            tv_collecte = (TextView) itemView.findViewById(R.id.tv_collecte);
            tv_restaurant_explanation = (TextView) itemView.findViewById(R.id.tv_restaurant_explanation);
            tv_restaurant_name = (TextView) itemView.findViewById(R.id.tv_restaurant_name);
            tv_restaurant_description = (TextView) itemView.findViewById(R.id.tv_restaurant_description);
            tv_restaurant_address = (TextView) itemView.findViewById(R.id.tv_restaurant_address);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
        }

        @Override
        public void setData(RestaurantInfo data, int position) {
            // Holders are recycled, so these views are reset first; otherwise state from a
            // previously bound row would leak. The fee views use INVISIBLE so they keep their
            // space, and only setConsumptionValue shows them again.
            tv_collecte.setVisibility(View.GONE);
            tv_restaurant_explanation.setVisibility(View.INVISIBLE);
            tv_delivery_fee_loading.setVisibility(View.INVISIBLE);
            rl_delivery_fee.setVisibility(View.INVISIBLE);
            setRestaurantImage(data);
            setRestaurantInfo(data);
            setBusinessHours(data);
            setRestaurantExplanation(data);
            // Radius and shadow are reapplied on each bind, with the 14dp elevation converted to
            // pixels here.
            ll_container.setRadiusAndShadow(mRadius, QMUIDisplayHelper.dp2px(mContext, mShadowElevationDp), mShadowAlpha);
            // A new listener is attached on each bind so it captures this row's data and its
            // bind-time position.
            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data, position);
                    }
                }
            });
            tv_collecte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemFavorteClick(data, position);
                    }
                }
            });
        }

        /**
         * Shows the first image entry whose type is 2 and whose URL is non-empty. For entries
         * [type 1 "a", type 2 "", type 2 "b"], "b" is loaded. If no entry matches or the list is
         * null, the ImageView is left untouched.
         */
        private void setRestaurantImage(RestaurantInfo data) {
            List<RestaurantInfo.ImgUrlsNewBean> imgUrlsNew = data.getImgUrlsNew();
            if (imgUrlsNew != null) {
                int size = imgUrlsNew.size();
                for (int i = 0; i < size; i++) {
                    RestaurantInfo.ImgUrlsNewBean imgUrlsNewBean = imgUrlsNew.get(i);
                    if (imgUrlsNewBean.getType() == 2) {
                        if (!TextUtils.isEmpty(imgUrlsNewBean.getImgUrl())) {
                            GlideUtils.displayRect(iv_restaurant_image.getContext(), iv_restaurant_image, imgUrlsNewBean.getImgUrl());
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Each text is shown only when non-empty; otherwise it is cleared and set GONE so the
         * layout collapses around it.
         */
        private void setRestaurantInfo(RestaurantInfo data) {
            if (!TextUtils.isEmpty(data.getRestaurantName())) {
                tv_restaurant_name.setText(data.getRestaurantName());
                tv_restaurant_name.setVisibility(View.VISIBLE);
            } else {
                tv_restaurant_name.setText("");
                tv_restaurant_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getRestaurantDesc())) {
                tv_restaurant_description.setText(data.getRestaurantDesc());
                tv_restaurant_description.setVisibility(View.VISIBLE);
            } else {
                tv_restaurant_description.setText("");
                tv_restaurant_description.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getAddressDetail())) {
                tv_restaurant_address.setText(data.getAddressDetail());
                tv_restaurant_address.setVisibility(View.VISIBLE);
            } else {
                tv_restaurant_address.setText("");
                tv_restaurant_address.setVisibility(View.GONE);
            }
            // A positive favourite flag selects the filled icon. setBounds is required because
            // setCompoundDrawables draws with the drawable's current bounds, which are otherwise
            // empty.
            if (data.getIsFavorte() > 0) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.collecte_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collecte.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.collecte_not_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collecte.setCompoundDrawables(drawable, null, null, null);
            }
            // The distance text comes from the outer adapter's getDistance, which may return an
            // empty string.
            tv_distance.setText(getDistance(data));
        }

        /**
         * ll_busy starts GONE and becomes visible when the open status is 3 or the completion time
         * is non-zero. For example, status 1 with time 25 hides the busy label, shows " 25"
         * followed by a newline and the minutes string, and shows the container.
         */
        private void setBusinessHours(RestaurantInfo data) {
            ll_busy.setVisibility(View.GONE);
            if (data.getOpenStatus() == 3) {
                iv_busy_label.setVisibility(View.VISIBLE);
                ll_busy.setVisibility(View.VISIBLE);
            } else {
                iv_busy_label.setVisibility(View.GONE);
            }
            if (data.getCompletionTime() == 0) {
                tv_business_hours.setText("");
                tv_business_hours.setVisibility(View.GONE);
            } else {
                tv_business_hours.setText(" " + data.getCompletionTime() + "\n" + ArmsUtils.getString(mContext, R.string.mins));
                tv_business_hours.setVisibility(View.VISIBLE);
                ll_busy.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The fee row is reached only when an address exists and the explanation is empty. In
         * every other case it keeps the INVISIBLE state set in setData.
         */
        private void setRestaurantExplanation(RestaurantInfo data) {
            if (mAddressInfo == null) {
                tv_restaurant_explanation.setText(ArmsUtils.getString(mContext, R.string.takeaway_please_address_upper_right_corner));
                tv_restaurant_explanation.setVisibility(View.VISIBLE);
            } else {
                String restaurantExplanation = data.getRestaurantExplanation();
                if (!TextUtils.isEmpty(restaurantExplanation)) {
                    tv_restaurant_explanation.setText(restaurantExplanation);
                    tv_restaurant_explanation.setVisibility(View.VISIBLE);
                } else {
                    tv_restaurant_explanation.setVisibility(View.GONE);
                    setConsumptionValue(data);
                }
            }
        }

        /**
         * The delivery cost is a boxed Double, and null is treated as still loading. The ==
         * comparisons below unbox it. Both 0 and -1 hide the value and the row. Any other value,
         * such as 50.0, shows the minimum-consumption label, then ": HK$", then
         * MoneyUtils.getPlainString(50.0).
         */
        private void setConsumptionValue(RestaurantInfo data) {
            if (data.getDeliveryCost() != null) {
                if (data.getDeliveryCost() == 0.00) {
                    tv_consumption_value.setVisibility(View.INVISIBLE);
                    rl_delivery_fee.setVisibility(View.INVISIBLE);
                } else if (data.getDeliveryCost() == -1.00) {
                    tv_consumption_value.setVisibility(View.INVISIBLE);
                    rl_delivery_fee.setVisibility(View.INVISIBLE);
                } else {
                    tv_consumption_value.setText(ArmsUtils.getString(mContext, R.string.takeaway_minimum_consumption) + ": HK$" + MoneyUtils.getPlainString(data.getDeliveryCost()));
                    tv_consumption_value.setVisibility(View.VISIBLE);
                    rl_delivery_fee.setVisibility(View.VISIBLE);
                }
            } else {
                tv_consumption_value.setVisibility(View.INVISIBLE);
                // This is the only place the loading text is made visible.
                tv_delivery_fee_loading.setVisibility(View.VISIBLE);
                rl_delivery_fee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Treats the distance as metres, with null counted as 0. A zero distance gives an empty string
     * unless the shipany status is 1. Traces: 1500 gives "1.5km"; 1000 is not above 1000, so it
     * falls through to "1000.0m"; 0 with status 1 gives "≤100m"; 250 gives "250.0m", because
     * Double concatenation keeps the decimal; negative values give "".
     */
    private String getDistance(RestaurantInfo data) {
        Double m = data.getDistance();
        if (m == null) {
            m = new Double(0);
        }
        if (data.getShipanyStatus() != 1 && m == 0) {
            return "";
        }
        if (m > 1000) {

            return (m / 1000) + "km";
        }
        if (m >= 0 && m <= 100) {
            return "≤100m";
        }
        if (m < 0) {
            return "";
        }
        return m + "m";
    }

    /**
     * Set the shipping address
     */
    public void setAddressInfo(ReceiptAddressInfo addressInfo) {
        // Rebinding every row is needed because each row's explanation or fee display depends on
        // whether an address is set.
        this.mAddressInfo = addressInfo;
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemClickListener listener) {
        // Only one listener is kept; passing null turns off both click callbacks.
        this.listener = listener;
    }

    /**
     * item click and collection
     */
    public interface onItemClickListener {
        /**
         * Called when the whole card is tapped, with the row's data and its position at bind time.
         */
        void onItemClick(RestaurantInfo restaurantInfo, int position);

        /**
         * Called when the favourite view is tapped; the icon shown comes from the record's
         * favourite flag at bind time.
         */
        void onItemFavorteClick(RestaurantInfo restaurantInfo, int position);
    }

}

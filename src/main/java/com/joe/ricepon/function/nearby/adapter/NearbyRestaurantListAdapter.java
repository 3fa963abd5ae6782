/*
 * Binds a list of RestaurantInfo to ListView rows, using one of two row layouts for the whole
 * list. setmType picks the layout: 1 selects tickets_list_item with ViewHolder2, and any other
 * value selects near_restaurant_list_item with ViewHolder1. getView inflates a row and caches its
 * holder in the view tag, or reuses the tag of a recycled row, then fills every field from the
 * RestaurantInfo at that position. In the first layout a count badge shows the summed counts of
 * the restaurant's entries in SApplication's temp food list. updateView recomputes only that badge
 * for one visible row, so it needs rows built from the first layout.
 */
package com.joe.ricepon.function.nearby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.util.Util;

import java.util.ArrayList;

public class NearbyRestaurantListAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference as given; a null list is treated as empty
     * by getCount.
     */
    private ArrayList<RestaurantInfo> mList;
    private Context mContext;
    /**
     * Assigned in getView each time a new row is inflated, not in the constructor.
     */
    private LayoutInflater inflater;
    /**
     * Only the value 1 switches to the second layout; 0 and every other value use the first.
     */
    private int mType = 0;
    /**
     * View type ids returned by getItemViewType; 0 is never returned.
     */
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;

    /**
     * Only context and list are stored here; the inflater is obtained later, when the first row is
     * inflated.
     */
    public NearbyRestaurantListAdapter(Context context, ArrayList<RestaurantInfo> list) {

        this.mContext = context;
        this.mList = list;


    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so getView is never asked for a position
        // in a null list.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads mList directly instead of going through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * getItemViewType 返回 1 或 2，取值必须小于此数量。
     */
    @Override
    public int getViewTypeCount() {

        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on mType, never on position, so every row in the list shares one
        // layout at any given time.
        return (mType == 1) ? TYPE_2 : TYPE_1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // After the branches below, only the holder matching the type is non-null; the other stays
        // null and is not touched.
        ViewHolder1 holder = null;
        ViewHolder2 holder2 = null;
        View view = convertView;
        int type = getItemViewType(position);
        // With no recycled view, the row is inflated and each child view is looked up once and
        // stored in a new holder.
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_1:
                    holder = new ViewHolder1();
                    view = inflater.inflate(R.layout.near_restaurant_list_item, null);
                    holder.setRestaurantImg(holder, (ImageView) view.findViewById(R.id.restaurant_img));
                    holder.setRestaurantName(holder, (TextView) view.findViewById(R.id.restaurant_name));
                    holder.setFeaturesTv(holder, (TextView) view.findViewById(R.id.features_tv));
                    holder.setReviewsSum(holder, (TextView) view.findViewById(R.id.reviews_sum));
                    holder.setPerCapita(holder, (TextView) view.findViewById(R.id.per_capita));
                    holder.setDistanceTv(holder, (TextView) view.findViewById(R.id.distance_tv));
                    holder.setHot(holder, (ImageView) view.findViewById(R.id.hot));
                    holder.setRatingBar(holder, (RatingBar) view.findViewById(R.id.ratingBar));
                    holder.setNewest(holder, (ImageView) view.findViewById(R.id.newest));
                    holder.setJian(holder, (TextView) view.findViewById(R.id.jian));
                    holder.setFu(holder, (TextView) view.findViewById(R.id.fu));
                    holder.setTextSum(holder, (TextView) view.findViewById(R.id.text_sum));
                    // Storing the holder in the tag lets a recycled row skip the findViewById
                    // calls.
                    view.setTag(holder);
                    break;
                case TYPE_2:
                    holder2 = new ViewHolder2();
                    view = inflater.inflate(R.layout.tickets_list_item, null);
                    holder2.setRestaurantImg(holder2, (ImageView) view.findViewById(R.id.restaurant_img));
                    holder2.setRestaurantName(holder2, (TextView) view.findViewById(R.id.restaurant_name));
                    holder2.setDistanceTv(holder2, (TextView) view.findViewById(R.id.distance_tv));
                    holder2.setFeaturesTv(holder2, (TextView) view.findViewById(R.id.features_tv));
                    holder2.setReviewsSum(holder2, (TextView) view.findViewById(R.id.reviews_sum));
                    holder2.setAddressTv(holder2, (TextView) view.findViewById(R.id.address_tv));
                    holder2.setMobile(holder2, (TextView) view.findViewById(R.id.mobile));
                    holder2.setBusinessTime(holder2, (TextView) view.findViewById(R.id.business_time));
                    holder2.setWaitNumber(holder2, (TextView) view.findViewById(R.id.wait_number));
                    holder2.setRatingBar(holder2, (RatingBar) view.findViewById(R.id.ratingBar));
                    holder2.setHot(holder2, (ImageView) view.findViewById(R.id.hot));
                    holder2.setNewest(holder2, (ImageView) view.findViewById(R.id.newest));

                    holder2.setFen(holder2, (TextView) view.findViewById(R.id.fen));
                    holder2.setKuai(holder2, (TextView) view.findViewById(R.id.kuai));

                    view.setTag(holder2);
                    break;
            }

        } else {
            // ListView hands back recycled views per view type, so the tag of convertView is a
            // holder of the class that matches this type.
            switch (type) {
                case TYPE_1:
                    holder = (ViewHolder1) view.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder2) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_1:
                final RestaurantInfo item = mList.get(position);
                String restaurantImg = item.getRestaurantImg();
                // A null or empty image URL is replaced by "" before GlideUtils gets it.
                if (TextUtils.isEmpty(restaurantImg)) {
                    restaurantImg = "";
                }
                GlideUtils.displaySquare(mContext, holder.getRestaurantImg(holder), restaurantImg);

                //是否显示数量
                holder.getTextSum(holder).setVisibility(View.GONE);


                // Adds up getCount over the restaurant's temp food entries; for example, counts 2,
                // 5 and 1 give 8, shown at text size 12, while a total of 120 is shown at size 10.
                if (SApplication.getInstance().getTempFoods().containsKey(item.getId())) {
                    ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> tempFoodList = SApplication.getInstance().getTempFoodList(String.valueOf(item.getId()));
                    if (tempFoodList != null && tempFoodList.size() > 0) {
                        int temFoodNum = 0;
                        for (int j = 0; j < tempFoodList.size(); j++) {
                            temFoodNum += tempFoodList.get(j).getCount();
                        }
                        if (temFoodNum > 0) {

                            if (temFoodNum > 99) {
                                holder.getTextSum(holder).setTextSize(10);
                            } else {
                                holder.getTextSum(holder).setTextSize(12);
                            }
                            holder.getTextSum(holder).setVisibility(View.VISIBLE);
                            holder.getTextSum(holder).setText(temFoodNum + "");
                        }
                    }
                }


                // Concatenating with "" makes a null name render as the text null rather than
                // leaving the view empty.
                holder.getRestaurantName(holder).setText(item.getRestaurantName() + "");//名称

                // The feature line is shown only when it has text, so an empty feature takes up no
                // space.
                if (!TextUtils.isEmpty(item.getFeature())) {
                    holder.getFeaturesTv(holder).setVisibility(View.VISIBLE);

                    holder.getFeaturesTv(holder).setText(item.getFeature() + "");//简介
                } else {
                    holder.getFeaturesTv(holder).setVisibility(View.GONE);
                }

                // Above 1000 the range is divided by 100 and then by 10.0 and shown with
                // R.string.km; for an integer range, 1234 gives 12 and then 1.2, so digits past
                // the first decimal are dropped. 1000 and below are shown unchanged with
                // R.string.mi.
                if (item.getRange() > 1000) {
                    double distanceDouble = (item.getRange() / 100) / 10.0;
                    holder.getDistanceTv(holder).setText(distanceDouble + ArmsUtils.getString(mContext, R.string.km));//距离
                } else {
                    holder.getDistanceTv(holder).setText(item.getRange() + ArmsUtils.getString(mContext, R.string.mi));//距离
                }

                holder.getRatingBar(holder).setRating(item.getCommentStar());//星（评分）
                holder.getPerCapita(holder).setText(item.getPerCapita());//人均
                holder.getReviewsSum(holder).setText("(" + item.getOrderCount() + ")");//订单
                //减
                // 附-是否支持在线支付

                if (item.getIsSubtract() == 1) {
                    holder.getJian(holder).setVisibility(View.VISIBLE);
                } else {
                    holder.getJian(holder).setVisibility(View.GONE);
                }

                // Checking for null first keeps a missing online-pay value from being unboxed in
                // the comparison; null counts as not supported.
                if (item.getOnlinePay() != null && item.getOnlinePay() == 1) {
                    holder.getFu(holder).setVisibility(View.VISIBLE);
                } else {
                    holder.getFu(holder).setVisibility(View.GONE);
                }

                //新
                if (item.getIsNew() != null && item.getIsNew() == 1) {
                    holder.getNewest(holder).setVisibility(View.VISIBLE);
                } else {
                    holder.getNewest(holder).setVisibility(View.GONE);
                }
                //热
                if (item.getIsHot() == 1) {
                    holder.getHot(holder).setVisibility(View.VISIBLE);
                } else {
                    holder.getHot(holder).setVisibility(View.GONE);
                }
                break;
            case TYPE_2:
                // The second layout has no count badge; it shows address, phone action and open
                // status instead.
                final RestaurantInfo entityHolder2 = mList.get(position);
                String restaurantHolder2Img = entityHolder2.getRestaurantImg();
                if (TextUtils.isEmpty(restaurantHolder2Img)) {
                    restaurantHolder2Img = "";
                }
                GlideUtils.displaySquare(mContext, holder2.getRestaurantImg(holder2), restaurantHolder2Img);
                holder2.getRestaurantName(holder2).setText(entityHolder2.getRestaurantName() + "");//名称

                // Same distance rule as the first layout; both branches need to stay in step so
                // the two layouts show distances alike.
                if (entityHolder2.getRange() > 1000) {
                    double entityHolder2Double = (entityHolder2.getRange() / 100) / 10.0;
                    holder2.getDistanceTv(holder2).setText(entityHolder2Double + ArmsUtils.getString(mContext, R.string.km));//距离
                } else {
                    holder2.getDistanceTv(holder2).setText(entityHolder2.getRange() + ArmsUtils.getString(mContext, R.string.mi));//距离
                }
                if (entityHolder2.getIsNew() != null && entityHolder2.getIsNew() == 1) {
                    holder2.getNewest(holder2).setVisibility(View.VISIBLE);
                } else {
                    holder2.getNewest(holder2).setVisibility(View.GONE);
                }
                //热
                if (entityHolder2.getIsHot() == 1) {
                    holder2.getHot(holder2).setVisibility(View.VISIBLE);
                } else {
                    holder2.getHot(holder2).setVisibility(View.GONE);
                }

                // The fen label follows getIsRPoints == 1 and the kuai label follows getIsVip ==
                // 1.
                if (entityHolder2.getIsRPoints() == 1) {
                    holder2.getFen(holder2).setVisibility(View.VISIBLE);
                } else {
                    holder2.getFen(holder2).setVisibility(View.GONE);
                }
                if (entityHolder2.getIsVip() == 1) {
                    holder2.getKuai(holder2).setVisibility(View.VISIBLE);
                } else {
                    holder2.getKuai(holder2).setVisibility(View.GONE);
                }

                holder2.getRatingBar(holder2).setRating(entityHolder2.getCommentStar());//星（评分）

                // The address line is hidden when empty, matching how the first layout treats the
                // feature line.
                if (!TextUtils.isEmpty(entityHolder2.getAddressDetail())) {
                    holder2.getAddressTv(holder2).setVisibility(View.VISIBLE);
                    holder2.getAddressTv(holder2).setText(entityHolder2.getAddressDetail() + "");//地址
                } else {
                    holder2.getAddressTv(holder2).setVisibility(View.GONE);
                }
                // A new listener is set on every bind and replaces the one left on a recycled row;
                // it captures entityHolder2, so a tap dials the phone of the restaurant bound most
                // recently to this row.
                holder2.getMobile(holder2).setOnClickListener(new View.OnClickListener() {
                    @AopKeep
                    @Override
                    public void onClick(View v) {
                        Util.callPhone(mContext, entityHolder2.getRestaurantPhone());
                    }
                });

                // Status 0 shows R.string.rest, 1 shows the queue wait count followed by
                // R.string.table, and 2 shows R.string.off_line. Statuses 0 and 2 use the rest
                // background and 1 uses the business background. Any other status leaves the text
                // and background that the recycled row already had.
                switch (entityHolder2.getOpenStatus()) {
                    case 0:
                        holder2.getWaitNumber(holder2).setText(ArmsUtils.getString(mContext, R.string.rest));
                        holder2.getWaitNumber(holder2).setBackgroundResource(R.drawable.shape_status_rest_bg);
                        break;
                    case 1:
                        holder2.getWaitNumber(holder2).setText(entityHolder2.getQueueWaits() + ArmsUtils.getString(mContext, R.string.table));
                        holder2.getWaitNumber(holder2).setBackgroundResource(R.drawable.shape_status_business_bg);
                        break;
                    case 2:
                        holder2.getWaitNumber(holder2).setText(ArmsUtils.getString(mContext, R.string.off_line));
                        holder2.getWaitNumber(holder2).setBackgroundResource(R.drawable.shape_status_rest_bg);
                        break;

                }
                break;
        }
        return view;
    }

    /**
     * Maps a list position to an on-screen child through the first visible position; for example,
     * with position 7 and first visible 5 the child at index 2 is updated. Positions above the
     * visible range get a null child and return early. The tag is cast to ViewHolder1, so this
     * must only be called while mType is not 1; otherwise the cast throws ClassCastException.
     */
    public void updateView(ListView lv_list, int position, final RestaurantInfo itemInfo) {
        //只更新单独一项的数量显示，不刷新整个列表
        int visiblePosition = lv_list.getFirstVisiblePosition();
        //只有在可见区域才更新
        int offset = position - visiblePosition;

        // A position above the visible range makes the offset negative, so nothing is changed.
        if (offset < 0) {
            return;
        }
        View view = lv_list.getChildAt(offset);
        if (view == null) {
            return;
        } else if (view.getTag() == null) {
            return;
        }
        ViewHolder1 tag = (ViewHolder1) view.getTag();
        //是否显示数量
        tag.getTextSum(tag).setVisibility(View.GONE);
        // A null map means no restaurant has temp foods, so the badge stays hidden.
        if (SApplication.getInstance().getTempFoods() == null) {
            return;
        }
        if (SApplication.getInstance().getTempFoods().containsKey(itemInfo.getId())) {
            Log.e("joe", "餐厅状态 ==A== " + itemInfo.getOpenStatus());

            ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> tempFoodList = SApplication.getInstance().getTempFoodList(String.valueOf(itemInfo.getId()));
            // A missing or empty list returns with the badge already hidden.
            if (tempFoodList == null || tempFoodList.size() <= 0) {
                return;
            }
            int temFoodNum = 0;
            for (int j = 0; j < tempFoodList.size(); j++) {
                temFoodNum += tempFoodList.get(j).getCount();
            }
            if (temFoodNum > 0) {

                // Same size thresholds as getView: above 99 uses size 10, otherwise 12; change
                // both places together so a refreshed badge matches a freshly bound one.
                if (temFoodNum > 99) {
                    tag.getTextSum(tag).setTextSize(10);
                } else {
                    tag.getTextSum(tag).setTextSize(12);
                }

                tag.getTextSum(tag).setVisibility(View.VISIBLE);
                tag.getTextSum(tag).setText(temFoodNum + "");
            }
        }
    }

    /**
     * 为 1 时使用第二种列表项布局
     */
    public int getmType() {
        return mType;
    }

    /**
     * Takes effect only when rows are requested again, for example after notifyDataSetChanged;
     * rows already on screen keep their current layout until then.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Holds the child views of near_restaurant_list_item. Each getter ignores its argument and
     * returns this holder's own field, and each setter writes into the holder it is given. getView
     * always passes the holder itself, so both refer to the same object.
     */
    public class ViewHolder1 {
        private ImageView
                restaurant_img,//餐厅图片
        newest,//新店
        hot;//热
        /**
         * text_sum is the count badge that both getView and updateView update.
         */
        private TextView
                restaurant_name,//餐厅名
        features_tv,//简介
        distance_tv,//距离
        reviews_sum,//订单
        per_capita,//人均消费
        text_sum,//提示数量
        jian,//减
        fu;//附-是否支持在线支付

        private RatingBar
                ratingBar;//星（评分）


        public TextView getFeaturesTv(ViewHolder1 holder) {
            return features_tv;
        }

        public void setFeaturesTv(ViewHolder1 holder, TextView features_tv) {
            holder.features_tv = features_tv;
        }


        public TextView getTextSum(ViewHolder1 holder) {
            return text_sum;
        }

        public void setTextSum(ViewHolder1 holder, TextView hint_num) {
            holder.text_sum = hint_num;
        }

        public TextView getFu(ViewHolder1 holder) {
            return fu;
        }

        public void setFu(ViewHolder1 holder, TextView fu) {
            holder.fu = fu;
        }

        public TextView getJian(ViewHolder1 holder) {
            return jian;
        }

        public void setJian(ViewHolder1 holder, TextView jian) {
            holder.jian = jian;
        }

        public ImageView getNewest(ViewHolder1 holder) {
            return newest;
        }

        public void setNewest(ViewHolder1 holder, ImageView newest) {
            holder.newest = newest;
        }

        public ImageView getHot(ViewHolder1 holder) {
            return hot;
        }

        public void setHot(ViewHolder1 holder, ImageView hot) {
            holder.hot = hot;
        }

        public ImageView getRestaurantImg(ViewHolder1 holder) {
            return restaurant_img;
        }

        public void setRestaurantImg(ViewHolder1 holder, ImageView restaurant_img) {
            holder.restaurant_img = restaurant_img;
        }

        public TextView getRestaurantName(ViewHolder1 holder) {
            return restaurant_name;
        }

        public void setRestaurantName(ViewHolder1 holder, TextView restaurant_name) {
            holder.restaurant_name = restaurant_name;
        }

        public TextView getDistanceTv(ViewHolder1 holder) {
            return distance_tv;
        }

        public void setDistanceTv(ViewHolder1 holder, TextView distance_tv) {
            holder.distance_tv = distance_tv;
        }

        public TextView getReviewsSum(ViewHolder1 holder) {
            return reviews_sum;
        }

        public void setReviewsSum(ViewHolder1 holder, TextView reviews_sum) {
            holder.reviews_sum = reviews_sum;
        }

        public TextView getPerCapita(ViewHolder1 holder) {
            return per_capita;
        }

        public void setPerCapita(ViewHolder1 holder, TextView per_capita) {
            holder.per_capita = per_capita;
        }

        public RatingBar getRatingBar(ViewHolder1 holder) {
            return ratingBar;
        }

        public void setRatingBar(ViewHolder1 holder, RatingBar ratingBar) {
            holder.ratingBar = ratingBar;
        }
    }

    /**
     * Holds the child views of tickets_list_item and uses the same accessor pattern as
     * ViewHolder1, where getters read this instance and setters write to the holder argument.
     */
    public class ViewHolder2 {
        private ImageView
                restaurant_img,//餐厅图片
        newest,//新店
        hot;//热
        /**
         * getView fills wait_number from the open status and gives mobile a click listener that
         * dials the restaurant's phone number.
         */
        private TextView
                restaurant_name,//餐厅名
                wait_number,//等号数量
                features_tv,//简介
                distance_tv,//距离
                mobile,//手机
                business_time,//营业时间
                address_tv,//地址
                reviews_sum;//订单

        private RatingBar
                ratingBar;//星（评分）

        /**
         * Shown only when getIsRPoints is 1.
         */
        private TextView fen;
        /**
         * Shown only when getIsVip is 1.
         */
        private TextView kuai;

        public TextView getAddressTv(ViewHolder2 holder) {
            return address_tv;
        }

        public void setAddressTv(ViewHolder2 holder, TextView address_tv) {
            holder.address_tv = address_tv;
        }

        public TextView getBusinessTime(ViewHolder2 holder) {
            return business_time;
        }

        public void setBusinessTime(ViewHolder2 holder, TextView business_time) {
            holder.business_time = business_time;
        }

        public TextView getWaitNumber(ViewHolder2 holder) {
            return wait_number;
        }

        public void setWaitNumber(ViewHolder2 holder, TextView wait_number) {
            holder.wait_number = wait_number;
        }

        public TextView getMobile(ViewHolder2 holder) {
            return mobile;
        }

        public void setMobile(ViewHolder2 holder, TextView mobile) {
            holder.mobile = mobile;
        }


        public TextView getFeaturesTv(ViewHolder2 holder) {
            return features_tv;
        }

        public void setFeaturesTv(ViewHolder2 holder, TextView features_tv) {
            holder.features_tv = features_tv;
        }

        public ImageView getNewest(ViewHolder2 holder) {
            return newest;
        }

        public void setNewest(ViewHolder2 holder, ImageView newest) {
            holder.newest = newest;
        }

        public ImageView getHot(ViewHolder2 holder) {
            return hot;
        }

        public void setHot(ViewHolder2 holder, ImageView hot) {
            holder.hot = hot;
        }

        public ImageView getRestaurantImg(ViewHolder2 holder) {
            return restaurant_img;
        }

        public void setRestaurantImg(ViewHolder2 holder, ImageView restaurant_img) {
            holder.restaurant_img = restaurant_img;
        }

        public TextView getRestaurantName(ViewHolder2 holder) {
            return restaurant_name;
        }

        public void setRestaurantName(ViewHolder2 holder, TextView restaurant_name) {
            holder.restaurant_name = restaurant_name;
        }

        public TextView getDistanceTv(ViewHolder2 holder) {
            return distance_tv;
        }

        public void setDistanceTv(ViewHolder2 holder, TextView distance_tv) {
            holder.distance_tv = distance_tv;
        }

        public TextView getReviewsSum(ViewHolder2 holder) {
            return reviews_sum;
        }

        public void setReviewsSum(ViewHolder2 holder, TextView reviews_sum) {
            holder.reviews_sum = reviews_sum;
        }

        public RatingBar getRatingBar(ViewHolder2 holder) {
            return ratingBar;
        }

        public void setRatingBar(ViewHolder2 holder, RatingBar ratingBar) {
            holder.ratingBar = ratingBar;
        }

        public TextView getFen(ViewHolder2 holder) {
            return fen;
        }

        public void setFen(ViewHolder2 holder, TextView fen) {
            holder.fen = fen;
        }

        public TextView getKuai(ViewHolder2 holder) {
            return kuai;
        }

        public void setKuai(ViewHolder2 holder, TextView kuai) {
            holder.kuai = kuai;
        }
    }
}

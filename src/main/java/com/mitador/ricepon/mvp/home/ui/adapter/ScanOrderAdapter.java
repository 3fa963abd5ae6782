/*
 * Renders the food lines of a scanned table order. Each row shows the food's name, its count, and
 * a total from MoneyUtils.priceCalculation. It also shows either an accept icon or a strike line,
 * chosen by status and isAccept. A header with the order time and member name appears only on the
 * first row of each time-and-member group, which getSameItemByTimeAndName finds. Under each food,
 * getView rebuilds the nested detail rows on every bind: one scan_food_fine_item per item detail
 * and, inside it, one scan_food_fine_child_item per sub-detail, each with its own count, price and
 * strike line.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：扫桌页面点餐明细
 * <p>
 */
public class ScanOrderAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference. getCount treats a null list as empty.
     */
    private ArrayList<ScanOrder.FoodsBean> foodList;

    public ScanOrderAdapter(Context mContext, ArrayList<ScanOrder.FoodsBean> list) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.foodList = list;
    }

    @Override
    public int getCount() {
        if (foodList != null) {
            return foodList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return foodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //查找具有相同点餐时间订单
    public int getSameItemByTimeAndName(String goodsTime, String memberName) {
        // Scans from the start and returns the first index whose trimmed createTime equals
        // goodsTime and whose member name equals memberName, or -1 when none matches. A null
        // createTime, and a null or empty name on either side, compare as "". goodsTime must be
        // non-null. Example: rows 0 and 1 at "12:00" for member A and row 2 at "12:00" for member
        // B. Querying ("12:00", "A") returns 0, and ("12:00", "B") returns 2. getView calls this
        // once per bound row, so binding n rows can take up to n² comparisons.
        if (TextUtils.isEmpty(memberName)) {
            memberName = "";
        }
        for (int i = 0; i < getCount(); i++) {
            String orderTime = foodList.get(i).getCreateTime() == null ? "" : foodList.get(i).getCreateTime().trim();
            String member = foodList.get(i).getMemberName();
            if (TextUtils.isEmpty(member)) {
                member = "";
            }
            if (goodsTime.equals(orderTime) && memberName.equals(member)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reuses the ViewHolder from convertView's tag, or inflates scan_order_list_food_list_item and
     * caches its views. The header, icon and strike visibilities are set in every branch, because
     * a recycled row still carries the state of the position it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.scan_order_list_food_list_item, null);
            mHolder.food_name = (TextView) convertView.findViewById(R.id.food_name);
            mHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);

            mHolder.food_number = (TextView) convertView.findViewById(R.id.food_number);
            mHolder.food_price = (TextView) convertView.findViewById(R.id.text_price);
            mHolder.tc_content_layout = (LinearLayout) convertView.findViewById(R.id.tc_content_layout);
            mHolder.linear_time = (LinearLayout) convertView.findViewById(R.id.linear_time);
            // 加入是否接纳
            mHolder.img_accept = (ImageView) convertView.findViewById(R.id.img_accept);
            mHolder.line_delete = (TextView) convertView.findViewById(R.id.line_delete);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        ScanOrder.FoodsBean foodBean = foodList.get(position);

        String goodtime = foodBean.getCreateTime();
        // A row with no create time never shows a header.
        if (!TextUtils.isEmpty(goodtime)) {
            String memberName = foodBean.getMemberName();
            int sameItem = getSameItemByTimeAndName(goodtime, memberName);
            // In the example above, row 1 gets 0 back instead of its own position, so its header
            // is hidden while rows 0 and 2 show one.
            if (position == sameItem) {//列表同一个时间的在一起，只显示第一个时间
                mHolder.text_time.setText(goodtime);
                // 加入扫桌用户信息
                if (TextUtils.isEmpty(memberName) || memberName.equals("null")) {
                    mHolder.tv_username.setVisibility(View.GONE);
                } else {
                    mHolder.tv_username.setVisibility(View.VISIBLE);
                    String username;
                    // Example: a 12-character name shows its first 9 characters plus "...". A name
                    // of exactly 10 characters is shown whole.
                    if (memberName.length() > 10) {// 大于十个字符串只显示前面的9个
                        username = memberName.substring(0, 9)+"...";
                    } else {
                        username = memberName;
                    }
                    mHolder.tv_username.setText(username);
                }
                mHolder.linear_time.setVisibility(View.VISIBLE);
            } else {
                mHolder.linear_time.setVisibility(View.GONE);
            }
        } else {
            mHolder.linear_time.setVisibility(View.GONE);
        }

        int accept = foodBean.getIsAccept();
        int status = foodBean.getStatus();
        // Status 1 shows the strike line and hides the accept icon whatever isAccept is. Any other
        // status hides the strike line and shows the icon only when isAccept is 1.
        if (status == 1) {
            mHolder.img_accept.setVisibility(View.GONE);
            mHolder.line_delete.setVisibility(View.VISIBLE);
        } else {
            if (accept == 1) {
                mHolder.img_accept.setVisibility(View.VISIBLE);
            } else {
                mHolder.img_accept.setVisibility(View.GONE);
            }
            mHolder.line_delete.setVisibility(View.GONE);
        }

        int number = foodBean.getNumber();
        mHolder.food_name.setText("" + foodBean.getProductName());
        mHolder.food_number.setText("x" + number);
        // Computed from getPrice() and the count, but written to food_price only after the detail
        // rows are built.
        double priceCaculation = MoneyUtils.priceCalculation(foodBean.getPrice(), number);

        // 子类状态
        mHolder.tc_content_layout.removeAllViews();// 先清空子视图,防止重复添加
        List<ScanOrder.FoodsBean.ItemDetailBeanX> childList = foodBean.getItemDetail();
        // Detail views are inflated anew on every bind, not recycled.
        if (null != childList && childList.size() > 0) {
            for (int j = 0; j < childList.size(); j++) {
                ScanOrder.FoodsBean.ItemDetailBeanX childType = childList.get(j);
                View v = inflater.inflate(R.layout.scan_food_fine_item, null);
                TextView name = (TextView) v.findViewById(R.id.name);
                TextView sum = (TextView) v.findViewById(R.id.sum);
                TextView price = (TextView) v.findViewById(R.id.price);
                TextView itemLineDelete = (TextView) v.findViewById(R.id.item_line_delete);
                LinearLayout ll_chid_layout = (LinearLayout) v.findViewById(R.id.ll_chid_layout);

                name.setText("" + childType.getProductName());

                int itemStatus = childType.getStatus();
                // When the food itself has status 1, every detail strike is hidden, so the strike
                // shows only on the parent line. Otherwise a detail is struck when its own status
                // is 1.
                if (status == 1) {
                    itemLineDelete.setVisibility(View.GONE);
                } else {
                    if (itemStatus == 1) {
                        itemLineDelete.setVisibility(View.VISIBLE);
                    } else {
                        itemLineDelete.setVisibility(View.GONE);
                    }
                }

                int number2 = childType.getNumber();
                sum.setText("x" + number2);
                double oItemsPrice = MoneyUtils.priceCalculation(childType.getPrice(), number2);
                // A detail total of zero or less leaves the price blank instead of showing
                // R.string.mone followed by 0.0.
                if (oItemsPrice > 0.0) {
                    price.setText(ArmsUtils.getString(mContext, R.string.mone) + oItemsPrice);
                } else {
                    price.setText("");
                }
                // Sub-details go into this detail's ll_chid_layout, not tc_content_layout, so they
                // nest under their own detail.
                List<ScanOrder.FoodsBean.ItemDetailBeanX.ItemDetailBean> childChildList = childType.getItemDetail();
                if (null != childChildList && childChildList.size() > 0) {
                    for (int m = 0; m < childChildList.size(); m++) {
                        ScanOrder.FoodsBean.ItemDetailBeanX.ItemDetailBean childChildType = childChildList.get(m);
                        View v2 = inflater.inflate(R.layout.scan_food_fine_child_item, null);
                        TextView name2 = (TextView) v2.findViewById(R.id.name);
                        TextView sum2 = (TextView) v2.findViewById(R.id.sum);
                        TextView price2 = (TextView) v2.findViewById(R.id.price);
                        TextView itemLineDelete2 = (TextView) v2.findViewById(R.id.item_line_delete);
                        name2.setText("" + childChildType.getProductName());

                        int itemStatus2 = childChildType.getStatus();
                        // Only the food's status and the sub-detail's own status are checked here.
                        // The enclosing detail's status is ignored, so a sub-detail under a struck
                        // detail is struck only if its own status is 1.
                        if (status == 1) {
                            itemLineDelete2.setVisibility(View.GONE);
                        } else {
                            if (itemStatus2 == 1) {
                                itemLineDelete2.setVisibility(View.VISIBLE);
                            } else {
                                itemLineDelete2.setVisibility(View.GONE);
                            }
                        }

                        String subItemName = childChildType.getProductName();
                        int subNumber2 = childChildType.getNumber();
                        sum2.setText("x" + subNumber2);
                        double firstChildChildPrice = MoneyUtils.priceCalculation(childChildType.getPrice(), subNumber2);
                        if (firstChildChildPrice > 0.0) {
                            price2.setText(ArmsUtils.getString(mContext, R.string.mone) + firstChildChildPrice);
                        } else {
                            price2.setText("");
                        }
                        ll_chid_layout.addView(v2);
                    }
                }
                mHolder.tc_content_layout.addView(v);
            }
        }
        // Shows R.string.mone followed by the double as Java prints it, so a total of 12 appears
        // as "12.0".
        mHolder.food_price.setText(ArmsUtils.getString(mContext, R.string.mone) + priceCaculation);
        return convertView;
    }

    /**
     * Keeps the row's views in convertView's tag so a recycled row skips findViewById. The
     * children of tc_content_layout are still rebuilt on each bind.
     */
    public class ViewHolder {

        private TextView text_time;
        private LinearLayout linear_time;// 切割时间占位布局的
        private TextView food_name;
        private TextView food_number;
        private TextView food_price;
        private TextView tv_username;
        private LinearLayout tc_content_layout;
        private ImageView img_accept;
        private TextView line_delete;
    }
}

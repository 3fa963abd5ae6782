/*
 * Lists the foods of an order at up to three levels: each top-level food, its sub-items, and each
 * sub-item's children. getView reuses the row's holder, then rebuilds the nested block from
 * scratch. It clears ll_fine_layout and inflates one view per sub-item and one per child.
 * Quantities show as "x" plus the number, and prices come from MoneyUtils.priceCalculation of unit
 * price and quantity. The top-level price is always shown with the currency prefix, while nested
 * lines leave their price blank when it is zero or below.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.my.model.bean.AddReadyOrder;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.List;

/**
 * 取详情已点适配器
 */
public class ReadyOrderFoodAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddReadyOrder.DataBean.FoodListBeanX> foodList;
    /**
     * Created once from the constructor's context and reused for rows and every nested view.
     */
    private LayoutInflater inflater;

    public ReadyOrderFoodAdapter(Context context, List<AddReadyOrder.DataBean.FoodListBeanX> foodList) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.foodList = foodList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, yet getItem and getView still index the list directly.
        if (foodList != null) {
            return foodList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, which matters only if stable ids are turned on;
        // BaseAdapter turns them off by default.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return foodList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        com.mitador.ricepon.mvp.my.ui.adapter.ReadyOrderFoodAdapter.ViewHolder holder;
        // A holder is built only for a freshly inflated row; recycled rows get theirs back from
        // the tag.
        if (convertView == null) {
            holder = new com.mitador.ricepon.mvp.my.ui.adapter.ReadyOrderFoodAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_ready_order_food, null);
            holder.setTvName((TextView) convertView.findViewById(R.id.tv_name));
            holder.setTvNumber((TextView) convertView.findViewById(R.id.tv_number));
            holder.setTvPrice((TextView) convertView.findViewById(R.id.tv_price));
            holder.setLlFineLayout((LinearLayout) convertView.findViewById(R.id.ll_fine_layout));
            convertView.setTag(holder);
        } else {
            holder = (com.mitador.ricepon.mvp.my.ui.adapter.ReadyOrderFoodAdapter.ViewHolder) convertView.getTag();
        }
        AddReadyOrder.DataBean.FoodListBeanX foodBeanX = foodList.get(position);
        int number = foodBeanX.getNumber();
        holder.getTvName().setText(foodBeanX.getProductName() + "");
        holder.getTvNumber().setText("x" + number);
        // The line total is computed here but written to the price view only after the nested
        // views are built.
        double price = MoneyUtils.priceCalculation(foodBeanX.getPrice(), number);
        // Required because a recycled row still holds the nested views of the item it showed
        // before. Without this, sub-item views would pile up as the list scrolls.
        holder.getLlFineLayout().removeAllViews();
        List<AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX> itemList = foodBeanX.getItemList();
        // A null or empty sub-item list leaves the nested block empty.
        if (itemList != null) {
            if (itemList.size() > 0) {
                for (int i = 0; i < itemList.size(); i++) {
                    AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX beanX = itemList.get(i);
                    View view = inflater.inflate(R.layout.item_ready_order_food_fine, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_fine_name);
                    TextView tvNumber = (TextView) view.findViewById(R.id.tv_fine_number);
                    TextView tvPrice = (TextView) view.findViewById(R.id.tv_fine_price);
                    // A sub-item's children go into its own container, not into the row-level
                    // layout.
                    LinearLayout ll_chid_layout = (LinearLayout) view.findViewById(R.id.ll_chid_layout);
                    tvName.setText(beanX.getProductName() + "");
                    int number2 = beanX.getNumber();
                    tvNumber.setText("x" + number2);
                    double price2 = MoneyUtils.priceCalculation(beanX.getPrice(), number2);
                    // A price of zero or less shows no text. The amount is appended as a raw
                    // double, so 3 becomes "3.0", not "3.00".
                    if (price2 > 0) {
                        tvPrice.setText(ArmsUtils.getString(mContext, R.string.mone) + price2);
                    } else {
                        tvPrice.setText("");
                    }
                    List<AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX.ItemListBean> itemListChild = beanX.getItemList();
                    if (itemListChild != null) {
                        if (itemListChild.size() > 0) {
                            for (int j = 0; j < itemListChild.size(); j++) {
                                AddReadyOrder.DataBean.FoodListBeanX.ItemListBeanX.ItemListBean itemBean = itemListChild.get(j);
                                View view1 = inflater.inflate(R.layout.item_ready_order_food_fine_child, null);
                                TextView tvName1 = (TextView) view1.findViewById(R.id.tv_fine_child_name);
                                TextView tvNumber1 = (TextView) view1.findViewById(R.id.tv_fine_child_number);
                                TextView tvPrice1 = (TextView) view1.findViewById(R.id.tv_fine_child_price);
                                tvName1.setText(itemBean.getProductName() + "");
                                int number3 = itemBean.getNumber();
                                tvNumber1.setText("x" + number3);
                                double price3 = MoneyUtils.priceCalculation(itemBean.getPrice(), number3);
                                if (price3 > 0) {
                                    tvPrice1.setText(ArmsUtils.getString(mContext, R.string.mone) + price3);
                                } else {
                                    tvPrice1.setText("");
                                }
                                ll_chid_layout.addView(view1);
                            }
                        }
                    }
                    // The sub-item view is added to the row after its children are attached, so
                    // its block is complete when it enters the row.
                    holder.getLlFineLayout().addView(view);
                }
            }
        }
        // Unlike the nested lines, the top-level price is shown even when it is zero.
        holder.getTvPrice().setText(ArmsUtils.getString(mContext, R.string.mone) + price);
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_price;
        private LinearLayout ll_fine_layout;

        public TextView getTvName() {
            return tv_name;
        }

        public void setTvName(TextView tv_name) {
            this.tv_name = tv_name;
        }

        public TextView getTvNumber() {
            return tv_number;
        }

        public void setTvNumber(TextView tv_number) {
            this.tv_number = tv_number;
        }

        public TextView getTvPrice() {
            return tv_price;
        }

        public void setTvPrice(TextView tv_price) {
            this.tv_price = tv_price;
        }

        public LinearLayout getLlFineLayout() {
            return ll_fine_layout;
        }

        public void setLlFineLayout(LinearLayout ll_fine_layout) {
            this.ll_fine_layout = ll_fine_layout;
        }
    }
}

/*
 * Builds the list rows for a food order. Each row shows an item's name and quantity, followed by
 * nested rows for its set-meal components, and each component can hold its own sub-components. The
 * order list is kept by reference and read by position on every call. getView reuses a recycled
 * row through a Holder stored as the view's tag. It then resets the colours, hides the divider and
 * empties the nested container before filling it again, so nested rows from an earlier position
 * never linger. Holder exposes its child views only through static getters and setters.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.entity.HashMapInfo;
import com.joe.ricepon.entity.OrderCouponInfo;
import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.util.ArrayList;

public class TakeawayOrderFoodAdapter extends BaseAdapter {


    /**
     * Holds the order lines shown one per row; getCount and getView index into it directly, so it
     * must be non-null.
     */
    private ArrayList<ScanOrderFoodInfo> mList;
    private ArrayList<HashMapInfo> mOtherfees;
    private ArrayList<OrderCouponInfo> mDiscountfees;
    private Context mContext;
    /**
     * The -100 default is always replaced by the constructor argument.
     */
    private int mPayType = -100;
    private int mOrderType;
    /**
     * Created once from the constructor's context and reused for every row and nested-row
     * inflation.
     */
    private LayoutInflater inflater;

    /**
     * Stores the given lists by reference, without copying them; type becomes the order type.
     */
    public TakeawayOrderFoodAdapter(Context context, int type, int mPayType, ArrayList<ScanOrderFoodInfo> list, ArrayList<HashMapInfo> otherfees, ArrayList<OrderCouponInfo> discountfees) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mList = list;
        this.mOtherfees = otherfees;
        this.mDiscountfees = discountfees;
        this.mOrderType = type;
        this.mPayType = mPayType;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids follow the row index rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row binding has two phases: set up or recover the Holder, then reset and refill every
        // view, because a recycled row still shows another position's data.
        Holder holder;
        // Only a fresh row is inflated and its children looked up; a recycled row gets its Holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.confirm_order_food_list_item, null);
            Holder.setLine(holder, convertView.findViewById(R.id.line));
            Holder.setFoodName(holder, (TextView) convertView.findViewById(R.id.food_name));
            Holder.setFoodNumber(holder, (TextView) convertView.findViewById(R.id.food_number));
            Holder.setFoodTotal(holder, (TextView) convertView.findViewById(R.id.food_Total));
            Holder.setTcContentLayout(holder, (LinearLayout) convertView.findViewById(R.id.tc_content_layout));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Reset on every bind: the divider is hidden and all three texts take the theme text
        // colour, whatever a previous position left there.
        Holder.getLine(holder).setVisibility(View.GONE);
        Holder.getFoodName(holder).setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color));
        Holder.getFoodNumber(holder).setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color));
        Holder.getFoodTotal(holder).setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color));
        // Removes nested rows added for a previous position; without this, a recycled row would
        // pile up components from several items.
        Holder.getTcContentLayout(holder).removeAllViews();
        ScanOrderFoodInfo f = mList.get(position);
        String name = f.getProductName();
        int sum = f.getNumber();
        Holder.getFoodName(holder).setText(name);
        // Quantity is prefixed with "x", e.g. a number of 3 shows as "x3".
        Holder.getFoodTotal(holder).setText("x" + sum);

        // Set-meal items, each of which may contain its own child items
        ArrayList<ScanOrderFoodInfo> tcChild = f.getItemDetail();
        // A null item detail means a plain item with no nested rows.
        if (tcChild != null) {
            for (int i = 0; i < tcChild.size(); i++) {
                ScanOrderFoodInfo tcFood = tcChild.get(i);
                // One nested row per component, inflated anew each time because the container was
                // emptied above.
                View r_view = inflater.inflate(R.layout.order_food_fine_item, null);
                TextView tcFoodName = (TextView) r_view.findViewById(R.id.name);
                TextView tcFoodSum = (TextView) r_view.findViewById(R.id.sum);
                TextView tcFoodPrice = (TextView) r_view.findViewById(R.id.price);
                ViewGroup ll_child_fine_item = (LinearLayout) r_view.findViewById(R.id.ll_child_fine_item);
                tcFoodName.setText(tcFood.getProductName());
                // The component quantity uses the same "x" prefix, placed in the price view.
                tcFoodPrice.setText("x" + tcFood.getNumber());


                // A second level: sub-components of this component, rendered into the component
                // row's own child container.
                ArrayList<ScanOrderFoodInfo> mChlid = tcFood.getItemDetail();

                if (mChlid != null) {
                    for (int j = 0; j < mChlid.size(); j++) {
                        ScanOrderFoodInfo tcFood2 = mChlid.get(j);
                        // Inflated against the list's parent without attaching (false), so the
                        // root layout parameters are resolved before the view is added to the
                        // component's container.
                        View r_view2 = inflater.inflate(R.layout.order_food_fine_item_child, parent, false);
                        TextView tcFoodName2 = (TextView) r_view2.findViewById(R.id.name);
                        TextView tcFoodSum2 = (TextView) r_view2.findViewById(R.id.sum);
                        TextView tcFoodPrice2 = (TextView) r_view2.findViewById(R.id.price);

                        tcFoodName2.setText(tcFood2.getProductName());
                        tcFoodPrice2.setText("x" + tcFood2.getNumber());

                        ll_child_fine_item.addView(r_view2);
                    }
                }

                // The component row is added after its sub-rows are filled, so it arrives complete
                // with its children inside it.
                Holder.getTcContentLayout(holder).addView(r_view);


            }
        }

        return convertView;
    }

    /**
     * Caches one row's child views so rebinding avoids repeated lookups; the fields are reached
     * only through the static helpers below.
     */
    public class Holder {
        private View line;
        private TextView food_name;
        private TextView food_number;
        private TextView food_Total;
        private LinearLayout tc_content_layout;


        public static TextView getFoodTotal(Holder holder) {
            return holder.food_Total;
        }

        public static TextView getFoodName(Holder holder) {
            return holder.food_name;
        }

        public static TextView getFoodNumber(Holder holder) {
            return holder.food_number;
        }

        public static View getLine(Holder holder) {
            return holder.line;
        }

        public static LinearLayout getTcContentLayout(Holder holder) {
            return holder.tc_content_layout;
        }

        public static void setFoodTotal(Holder holder, TextView t) {
            holder.food_Total = t;
        }

        public static void setFoodName(Holder holder, TextView t) {
            holder.food_name = t;
        }

        public static void setFoodNumber(Holder holder, TextView t) {
            holder.food_number = t;
        }

        public static void setLine(Holder holder, View view) {
            holder.line = view;
        }

        public static void setTcContentLayout(Holder holder, LinearLayout l) {
            holder.tc_content_layout = l;
        }
    }


}

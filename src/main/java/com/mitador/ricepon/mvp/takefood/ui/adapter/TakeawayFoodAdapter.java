/*
 * Binds a list of ordered foods into RecyclerView rows showing name, quantity, line total and a
 * no-discount icon, plus nested rows from each item's fine-item tree when its isTC flag is
 * non-zero. onCreateViewHolder inflates a row and ViewHolder caches its views; onBindViewHolder
 * fills them and calls addChildFoodItem to rebuild the nested rows scaled by the ordered count.
 * Taps on the icon and the name go to private static wrappers that build an AndroidAopJoinPoint
 * for the click cut class. Each wrapper passes a companion InvokeMethod whose invoke calls the
 * matching public static handler, which shows the no-discount toast.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.ArrayList;
import java.util.List;

public class TakeawayFoodAdapter extends RecyclerView.Adapter<TakeawayFoodAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied; a null list is allowed and counts as empty in getItemCount.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mList;
    /**
     * Used for string resources and for inflating the nested rows.
     */
    private Context mContext;

    public TakeawayFoodAdapter(Context mContext, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mList.get(position);
        // A null name becomes an empty string so a recycled row does not keep the previous item's
        // text.
        if (foodsBean.getFoodName() != null) {
            viewHolder.getName().setText(foodsBean.getFoodName());
        } else {
            viewHolder.getName().setText("");
        }
        viewHolder.getCount().setText(String.format(mContext.getString(R.string.food_number), foodsBean.getCount()));
        // The line total is MoneyUtils.multiply of unit price and count, formatted by
        // getPlainString without the currency prefix that the nested rows add.
        viewHolder.getPrice().setText(MoneyUtils.getPlainString(MoneyUtils.multiply(foodsBean.getPrice(), foodsBean.getCount())));
        // An ablediscount of 0 shows the icon and any other value hides it; the click listener is
        // still set on every bind.
        viewHolder.getIvNoDiscount().setVisibility(foodsBean.getAblediscount()==0?View.VISIBLE:View.GONE);
        viewHolder.getIvNoDiscount().setOnClickListener(v -> _lambda$onBindViewHolder$0(v));
        viewHolder.getName().setOnClickListener(v -> _lambda$onBindViewHolder$1(foodsBean, v));
        // Holders are recycled, so earlier nested rows must be cleared first or they would pile up
        // under the next item bound here.
        viewHolder.getLlChlid().removeAllViews();
        // Nested rows are built only when isTC is non-zero, fineItemBeans is non-null and top1 has
        // at least one entry.
        if (mList.get(position).isTC() != 0) {
            final FoodFineItem.DataBean fineItemBeans = mList.get(position).getFineItemBeans();
            if (fineItemBeans != null) {
                final List<FoodFineItem.DataBean.Top1Bean> top1 = fineItemBeans.getTop1();
                if (fineItemBeans.getTop1() != null && fineItemBeans.getTop1().size() > 0) {
                    // The item view's parent can be null while the holder is detached; with
                    // attachToRoot false the parent is used only for layout params.
                    addChildFoodItem(viewHolder, top1, foodsBean.getCount(), ((ViewGroup) viewHolder.itemView.getParent()));
                }
            }
        }
    }

    /**
     * Adds one row per set-meal part under the item, each with its own nested child rows.
     * Counts and prices are scaled by the ordered quantity.
     */
    private void addChildFoodItem(ViewHolder holder, List<FoodFineItem.DataBean.Top1Bean> top1, int foodCount, ViewGroup parent) {
        // Adds one row per Top2 entry, not per Top1, so a Top1 with an empty Top2 list adds
        // nothing; getTop2, getTop3 and getTop4 must return non-null lists.
        for (int i = 0; i < top1.size(); i++) {
            final FoodFineItem.DataBean.Top1Bean top1Bean = top1.get(i);
            final List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2 = top1Bean.getTop2();
            for (int j = 0; j < top2.size(); j++) {
                final FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2.get(j);
                final List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3 = top2Bean.getTop3();
                // Inflated without attaching; the row is added to the holder's container only
                // after its child rows are filled.
                final View viewpl = LayoutInflater.from(mContext)
                        .inflate(R.layout.takeaway_food_fine_item, parent, false);
                final TextView name = viewpl.findViewById(R.id.name);
                final TextView sum = viewpl.findViewById(R.id.sum);
                final TextView price = viewpl.findViewById(R.id.price);
                final LinearLayout ll = viewpl.findViewById(R.id.ll_child_fine_item);

                name.setText(top2Bean.getName());

                // The part quantity scales with the ordered count, e.g. sum 2 and foodCount 3
                // gives 6.
                int mCount = top2Bean.getSum() * foodCount;
                double priceCalculation = MoneyUtils.priceCalculation(top2Bean.getPrice(), mCount);

                sum.setText(String.format(mContext.getString(R.string.food_number), mCount));
                // A zero or negative total leaves the price blank instead of showing the currency
                // prefix with a zero amount.
                if (priceCalculation > 0) {
                    price.setText(ArmsUtils.getString(mContext, R.string.mone) + MoneyUtils.getPlainString(priceCalculation));
                } else {
                    price.setText("");
                }
                // Top4 rows go into this row's own ll container, so they nest under the Top2 row
                // rather than in the holder's container.
                for (int m = 0; m < top3.size(); m++) {
                    final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3.get(m);
                    final List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4 = top3Bean.getTop4();
                    for (int k = 0; k < top4.size(); k++) {
                        final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4.get(k);
                        final View viewChlid = LayoutInflater.from(mContext)
                                .inflate(R.layout.takeaway_food_fine_item_child, parent, false);
                        final TextView name2 = viewChlid.findViewById(R.id.name);
                        final TextView sum2 = viewChlid.findViewById(R.id.sum);
                        final TextView price2 = viewChlid.findViewById(R.id.price);

                        name2.setText(top4Bean.getName());
                        // Scaled by both the ordered count and the Top3 group's sum, e.g. top4 sum
                        // 1, foodCount 3 and top3 sum 2 gives 6.
                        int count = top4Bean.getSum() * foodCount * top3Bean.getSum();
                        double priceCalculation2 = MoneyUtils.priceCalculation(top4Bean.getPrice(), count);
                        sum2.setText(String.format(mContext.getString(R.string.food_number), count));

                        if (priceCalculation2 > 0) {
                            price2.setText(ArmsUtils.getString(mContext, R.string.mone) + MoneyUtils.getPlainString(priceCalculation2));
                        } else {
                            price2.setText("");
                        }
                        ll.addView(viewChlid);
                    }

                }
                // Added only after the loop above, so the row already holds all of its Top4 child
                // rows.
                holder.getLlChlid().addView(viewpl);

            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // attachToRoot is false because RecyclerView adds the view itself; the view type i is
        // ignored since there is only one layout.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fetch_self_order_food_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @AopKeep
    public static final void _lambda$onBindViewHolder$0$$aff3dabd3808b5813904adec240a0354$$AndroidAOP(View v) {
        // Shows the toast on every tap; the icon is visible only when ablediscount is 0.
        ToastUtils.showShort(R.string.the_food_no_discount);
    }

    @AopKeep
    public static final void _lambda$onBindViewHolder$1$$465a9e2384ca3c735f42018d2c12d07e$$AndroidAOP(RestaurantInfoAndFood.FoodBean.FoodsBean food,
            View v) {
        // Tapping the name gives the same toast but only for non-discountable items; for any other
        // value the tap does nothing.
        if (food.getAblediscount() == 0) {
            ToastUtils.showShort(R.string.the_food_no_discount);
        }
    }

    // Routes the click through the ViewOnClickCut aspect before running the handler.
    @AopKeep
    private static void _lambda$onBindViewHolder$0(View v) {
        // The target is null because the handler is static; the join point names the lambda and
        // the static method the InvokeMethod calls.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeawayFoodAdapter.class, null,
                "lambda$onBindViewHolder$0", "lambda$onBindViewHolder$0$$aff3dabd3808b5813904adec240a0354$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // The argument array is paired with the InvokeMethod, which reads args[0] as the View, so
        // the order here must match its casts.
        point.setArgs(new Object[]{v}, new TakeawayFoodAdapter$Invoke57c36fb3dcc279d933d02ec89b953105());
        point.joinPointExecute(null);
    }

    // Routes the click through the ViewOnClickCut aspect before running the handler.
    @AopKeep
    private static void _lambda$onBindViewHolder$1(RestaurantInfoAndFood.FoodBean.FoodsBean food, View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeawayFoodAdapter.class, null,
                "lambda$onBindViewHolder$1", "lambda$onBindViewHolder$1$$465a9e2384ca3c735f42018d2c12d07e$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{RestaurantInfoAndFood.FoodBean.FoodsBean.class, View.class});
        point.setParamNames(new String[]{"food", "v"});
        point.setReturnClass(void.class);
        // The food comes before the View to match the casts in the InvokeMethod and the order set
        // by setArgClasses and setParamNames.
        point.setArgs(new Object[]{food, v}, new TakeawayFoodAdapter$Invokef0d693dfa4755b1c42f7962310b4bcaf());
        point.joinPointExecute(null);
    }

    /**
     * Finds the five row views once per inflated row so every bind reuses them; as an inner class,
     * each holder keeps a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView count;
        private TextView price;
        private LinearLayout ll_chlid;
        private ImageView iv_no_discount;

        public ViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.tv_fetch_self_food_name);
            count = view.findViewById(R.id.tv_fetch_self_food_count);
            price = view.findViewById(R.id.tv_fetch_self_food_price);
            ll_chlid = view.findViewById(R.id.ll_fetch_self_food_item_child_item);
            iv_no_discount = view.findViewById(R.id.iv_no_discount);
        }

        public TextView getName() {
            return name;
        }

        public TextView getCount() {
            return count;
        }

        public TextView getPrice() {
            return price;
        }

        public LinearLayout getLlChlid() {
            return ll_chlid;
        }
        public ImageView getIvNoDiscount() {
            return iv_no_discount;
        }
    }
}

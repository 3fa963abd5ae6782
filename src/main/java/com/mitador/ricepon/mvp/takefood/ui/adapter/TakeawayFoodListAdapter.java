/*
 * Binds a list of ordered food beans to confirm-order rows, each showing name, quantity, line
 * total and a no-discount marker, plus nested sub-item rows built from a four-level tree for items
 * flagged TC. getView recycles rows through Holder1 and rebinds every listener on each call. The
 * add and reduce buttons change the bean's count, drop the bean from mList at zero, ask the
 * presenter to recompute the bill and then refresh the list. Taps go through AndroidAopJoinPoint
 * with ViewOnClickCut named as the matching cut before the bodies run, while long-press repeats
 * call the same helpers directly. setEdit toggles the quantity controls on every row.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.takefood.presenter.ComfirmTakeawayOrderPresenter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.view.LongClickButton;

import java.util.ArrayList;
import java.util.List;

public class TakeawayFoodListAdapter extends BaseAdapter {

    /**
     * The list is held by reference, and presenter may be null, in which case add and reduce still
     * change counts but skip the bill update.
     */
    public TakeawayFoodListAdapter(Context mContext, ComfirmTakeawayOrderPresenter presenter, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mList) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mPresenter = presenter;
        this.mList = mList;
    }

    /**
     * Built once from mContext and reused for row, sub-item and sub-sub-item layouts.
     */
    private LayoutInflater inflater;
    private Context mContext;
    private ComfirmTakeawayOrderPresenter mPresenter;
    /**
     * Row order is list order; the add and reduce helpers mutate these beans and this list in
     * place.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mList;

    /**
     * Caches one row's child views; it is stored as the row view's tag so a recycled convertView
     * skips every findViewById.
     */
    public class Holder1 {
        private View line;
        private TextView tv_food_name;
        private ImageView iv_no_discount;
        private TextView tv_food_number;
        private TextView tv_food_total;
        private TextView tv_reduce_number;
        private LongClickButton btn_long_click_reduce;
        private TextView tv_add_number;
        private LongClickButton btn_long_click_add;
        /**
         * Holds TC sub-item views; it is cleared on each bind because a recycled row still carries
         * the previous item's children.
         */
        private LinearLayout tc_content_layout;

    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so no row is requested.
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter: getItem is always null and getItemId always
        // 0, so code needing a bean reads it from the list passed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder1 holder1;
        // Only a fresh row is inflated and its views looked up; a recycled row reuses the Holder1
        // in its tag.
        if (convertView == null) {
            holder1 = new Holder1();
            convertView = inflater.inflate(R.layout.takeaway_confirm_order_food_list_item, parent, false);
            holder1.line = convertView.findViewById(R.id.line);
            holder1.tv_food_name = convertView.findViewById(R.id.tv_food_name);
            holder1.iv_no_discount = convertView.findViewById(R.id.iv_no_discount);
            holder1.tv_food_number = convertView.findViewById(R.id.tv_food_number);
            holder1.tv_food_total = convertView.findViewById(R.id.tv_food_total);
            holder1.tv_add_number = convertView.findViewById(R.id.tv_add_number);
            holder1.tv_reduce_number = convertView.findViewById(R.id.tv_reduce_number);
            holder1.btn_long_click_reduce = convertView.findViewById(R.id.btn_long_click_reduce);
            holder1.btn_long_click_add = convertView.findViewById(R.id.btn_long_click_add);
            holder1.tc_content_layout = convertView.findViewById(R.id.tc_content_layout);
            convertView.setTag(holder1);
        } else
            holder1 = (Holder1) convertView.getTag();

        // Without this clear, each rebind would append another copy of the sub-item rows.
        holder1.tc_content_layout.removeAllViews();
        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mList.get(position);
        // Concatenation turns a null name into the text "null" instead of throwing.
        holder1.tv_food_name.setText("" + foodsBean.getFoodName());
        //商品数量
        holder1.tv_food_number.setText("x" + foodsBean.getCount());
        //商品总价
        double totalFoodPrice = MoneyUtils.priceCalculation(foodsBean.getPrice(), foodsBean.getCount());
        // The line total combines unit price and count via MoneyUtils and is prefixed with a
        // literal "$", unlike sub-item prices, which use R.string.mone.
        holder1.tv_food_total.setText("$" + MoneyUtils.getPlainString(totalFoodPrice));
        //显示不打折提示
        holder1.iv_no_discount.setVisibility(foodsBean.getAblediscount() == 0 ? View.VISIBLE : View.GONE);
        // The icon tap goes through a static helper that wraps the toast in a join point.
        holder1.iv_no_discount.setOnClickListener(view -> _lambda$getView$0(view));
        //显示不打折提示
        holder1.tv_food_name.setOnClickListener(view -> _lambda$getView$1(foodsBean, view));
        // Only visibility depends on edit mode; the add and reduce listeners below are bound
        // either way, and GONE buttons cannot be tapped.
        if (isEdit) {
            holder1.tv_add_number.setVisibility(View.VISIBLE);
            holder1.tv_reduce_number.setVisibility(View.VISIBLE);
            holder1.btn_long_click_reduce.setVisibility(View.VISIBLE);
            holder1.btn_long_click_add.setVisibility(View.VISIBLE);

        } else {
            holder1.tv_add_number.setVisibility(View.GONE);
            holder1.tv_reduce_number.setVisibility(View.GONE);
            holder1.btn_long_click_reduce.setVisibility(View.GONE);
            holder1.btn_long_click_add.setVisibility(View.GONE);
        }
        //显示TC
        if (foodsBean.isTC() != 0) {
            FoodFineItem.DataBean top3Json = foodsBean.getFineItemBeans();
            List<FoodFineItem.DataBean.Top1Bean> top1 = top3Json.getTop1();
            if (top3Json.getTop1().size() > 0) {
                //添加TC商品项
                addChildFoodItem(holder1, foodsBean, top1, parent);
            }
        }
        // New listeners are built on every bind so each captures the bean at the current position,
        // not the one this recycled row showed before.
        holder1.btn_long_click_add.setOnClickListener(new View.OnClickListener() {
            @AopKeep
            public final void onClick$$4d79d171197a1fa057902e84f084ef99$$AndroidAOP(View view) {
                addFood(foodsBean);
            }

            // Routes the click through the ViewOnClickCut aspect before running the body above
            @Override
            @AopKeep
            public void onClick(View view) {
                AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                        "onClick$$4d79d171197a1fa057902e84f084ef99$$AndroidAOP");
                point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                point.setArgClasses(new Class[]{View.class});
                point.setParamNames(new String[]{"v"});
                point.setReturnClass(void.class);
                // The Invoke class receives this listener as object and args[0] as the view, then
                // reflectively calls the body method above by name.
                point.setArgs(new Object[]{view},
                        new TakeawayFoodListAdapter$1$Invoke53b90b8223d8bcd6d9b5cf64dde2d6ef());
                point.joinPointExecute(null);
            }
        });

        holder1.btn_long_click_reduce.setOnClickListener(new View.OnClickListener() {
            @AopKeep
            public final void onClick$$cb9a8278b0f5b563939750792c476a8a$$AndroidAOP(View view) {
                reduceFood(foodsBean);
            }

            // Routes the click through the ViewOnClickCut aspect before running the body above
            @Override
            @AopKeep
            public void onClick(View view) {
                AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                        "onClick$$cb9a8278b0f5b563939750792c476a8a$$AndroidAOP");
                point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                point.setArgClasses(new Class[]{View.class});
                point.setParamNames(new String[]{"v"});
                point.setReturnClass(void.class);
                // The Invoke class receives this listener as object and args[0] as the view, then
                // reflectively calls the body method above by name.
                point.setArgs(new Object[]{view},
                        new TakeawayFoodListAdapter$2$Invoke4046eba0ddb119ee3932e2eab3c99b58());
                point.joinPointExecute(null);
            }
        });

        // Repeats from a held press call addFood directly, so they skip the click aspect that
        // single taps pass through.
        holder1.btn_long_click_add.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction(View view) {
                addFood(foodsBean);
            }
        });
        // Held-press repeats call reduceFood directly, without the click aspect.
        holder1.btn_long_click_reduce.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction(View view) {
                reduceFood(foodsBean);
            }
        });
        return convertView;
    }

    @AopKeep
    public static final void _lambda$getView$0$$d85d9364a16159f7ec72a35c793bd2b6$$AndroidAOP(View view) {
        // Shown unconditionally, because the icon is only visible for items whose ablediscount is
        // 0.
        ToastUtils.showShort(R.string.the_food_no_discount);
    }

    @AopKeep
    public static final void _lambda$getView$1$$224f8396168c6ecc3c194fb539c637fe$$AndroidAOP(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean,
            View view) {
        // The name is tappable for every item, so this check limits the toast to non-discountable
        // ones.
        if (foodsBean.getAblediscount() == 0) {
            ToastUtils.showShort(R.string.the_food_no_discount);
        }
    }

    // Routes the click through the ViewOnClickCut aspect before showing the toast
    @AopKeep
    private static void _lambda$getView$0(View view) {
        // There is no target instance because the helper is static; the matching Invoke class
        // ignores its object argument.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeawayFoodListAdapter.class, null, "lambda$getView$0",
                "lambda$getView$0$$d85d9364a16159f7ec72a35c793bd2b6$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new TakeawayFoodListAdapter$Invoked48ddac78b471f6f1e29cf6cc08e1352());
        point.joinPointExecute(null);
    }

    // Routes the click through the ViewOnClickCut aspect before showing the toast
    @AopKeep
    private static void _lambda$getView$1(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean, View view) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeawayFoodListAdapter.class, null, "lambda$getView$1",
                "lambda$getView$1$$224f8396168c6ecc3c194fb539c637fe$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Argument classes and names must line up with the args array below, bean first and view
        // second.
        point.setArgClasses(new Class[]{RestaurantInfoAndFood.FoodBean.FoodsBean.class, View.class});
        point.setParamNames(new String[]{"food", "v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{foodsBean, view}, new TakeawayFoodListAdapter$Invoke0763f77a60238673f816eaab785cfe62());
        point.joinPointExecute(null);
    }

    /**
     * Removes one unit. At 0 the bean is removed from mList, which is the same list object given
     * to the constructor, so that list shrinks too. Sub-item sums stay per unit of the item.
     */
    private void reduceFood(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        // Example: a count of 2 becomes 1 and the row stays; a count of 1 becomes 0 and the bean
        // is dropped.
        int count = foodsBean.getCount() - 1;
        foodsBean.setCount(count);
        //更新数量为0时，删除item
        if (count < 1) {
            // Removal is by object, so later rows move up one position on the next refresh.
            mList.remove(foodsBean);
        }
        //更新账单
        if (mPresenter != null) {
            // The bill is recomputed from the changed counts before the list redraws.
            mPresenter.updateBillPrice();
        }
        // Re-running getView refreshes quantity, line total and the scaled sub-item sums for the
        // new count.
        notifyDataSetChanged();
    }

    /**
     * Adds one unit with no upper limit. Sub-item sums stay per unit of the item.
     */
    private void addFood(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        int count = foodsBean.getCount() + 1;
        foodsBean.setCount(count);
        //更新账单
        if (mPresenter != null) {
            mPresenter.updateBillPrice();
        }
        // Refreshing rebinds the row, so the line total and TC sub-item sums follow the new count.
        notifyDataSetChanged();
    }

    /**
     * Walks Top1, Top2, Top3 and Top4 levels, producing one view per Top2 entry in
     * tc_content_layout and one nested view per Top4 entry inside that Top2 view; Top1 and Top3
     * produce no views of their own.
     */
    private void addChildFoodItem(Holder1 holder1, RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean, List<FoodFineItem.DataBean.Top1Bean> list, ViewGroup parent) {
        for (int i = 0; i < list.size(); i++) {
            FoodFineItem.DataBean.Top1Bean top1Bean = list.get(i);
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2 = top1Bean.getTop2();
            for (int j = 0; j < top2.size(); j++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2.get(j);
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3 = top2Bean.getTop3();
                // parent only supplies layout params; the view is not attached because it is added
                // to tc_content_layout once its children are filled.
                View childFoodView = inflater.inflate(R.layout.takeaway_food_fine_item, parent, false);
                TextView tv_top2_name = childFoodView.findViewById(R.id.name);
                TextView tv_top2_sum = childFoodView.findViewById(R.id.sum);
                TextView tv_top2_price = childFoodView.findViewById(R.id.price);
                LinearLayout ll_child_fine_item = childFoodView.findViewById(R.id.ll_child_fine_item);
                tv_top2_name.setText(top2Bean.getName());
                int smallSum = top2Bean.getSum();
                int sum = foodsBean.getCount();
                double price = top2Bean.getPrice();
                // Example: a Top2 sum of 2 with an item count of 3 shows x6, and the price is
                // computed for 6 units.
                int totalSum = smallSum * sum;
                double totalPrice = MoneyUtils.priceCalculation(price, totalSum);
                tv_top2_sum.setText("x" + totalSum);
                // A price of zero or below clears the text, so free sub-items show only name and
                // quantity.
                if (totalPrice > 0) {
                    String totalString = MoneyUtils.getPlainString(totalPrice);
                    // The currency prefix comes from R.string.mone rather than the literal "$"
                    // used for the row total.
                    tv_top2_price.setText(ArmsUtils.getString(mContext, R.string.mone) + totalString);
                } else {
                    tv_top2_price.setText("");
                }

                for (int k = 0; k < top3.size(); k++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3.get(k);
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4 = top3Bean.getTop4();
                    for (int l = 0; l < top4.size(); l++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4.get(l);
                        View childFoodViewChild = inflater.inflate(R.layout.takeaway_food_fine_item_child, parent, false);
                        TextView tv_child_name = childFoodViewChild.findViewById(R.id.name);
                        TextView tv_child_sum = childFoodViewChild.findViewById(R.id.sum);
                        TextView tv_child_price = childFoodViewChild.findViewById(R.id.price);
                        tv_child_name.setText(top4Bean.getName());
                        int smallSum1 = top4Bean.getSum();
                        double price1 = top4Bean.getPrice();
                        // Top4 sums are scaled by the item count alone: with count 3, a Top4 sum
                        // of 1 shows x3 whatever its Top2 sum is.
                        int totalSum1 = smallSum1 * sum;
                        double totalPrice1 = MoneyUtils.priceCalculation(price1, totalSum1);
                        tv_child_sum.setText("x" + totalSum1);
                        if (totalPrice1 > 0) {
                            String totalString1 = MoneyUtils.getPlainString(totalPrice1);
                            tv_child_price.setText(ArmsUtils.getString(mContext, R.string.mone) + totalString1);
                        } else {
                            // Clearing matters because each sub-item view is freshly inflated, so
                            // an empty price keeps the layout's default text out of view.
                            tv_child_price.setText("");
                        }

                        // Children go into this Top2 view's own nested layout before the Top2 view
                        // itself is attached.
                        ll_child_fine_item.addView(childFoodViewChild);
                    }
                }
                holder1.tc_content_layout.addView(childFoodView);
            }
        }
    }

    /**
     * A new adapter starts read-only, with the quantity controls hidden.
     */
    private boolean isEdit = false;

    /**
     * The refresh makes rows already on screen apply the new control visibility immediately.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}

/*
 * Drives the cart list of a restaurant screen: each row shows a food's name, count and line total,
 * and set meals also show a nested list of chosen sub-items. Touch listeners on the plus and minus
 * buttons record the pressed row in mPosition, and the click and long-press-repeat handlers later
 * use that index to change quantities through editFood. editFood mutates the shared food list in
 * place, recomputes counts and totals, pushes them to the hosting RestaurantActivity and posts an
 * EventBus update. When the list empties, it collapses the cart and posts a clear event instead.
 * Plain clicks pass through join-point wrappers, which reach the real handlers via the Invoke
 * classes.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodSelectListEvent;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.view.LongClickButton;
import com.joe.ricepon.view.MaxHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * <p>描述：购物车商品列表适配器</p>
 */
public class CartSelectFoodAdapter extends BaseAdapter {

    /**
     * 是否正在修改商品数量
     */
    private boolean deleteFoodFinish = false;
    private LayoutInflater mInflater;
    private RestaurantActivity mActivity;
    /**
     * Row index captured on the last press of a plus or minus button; the click and long-press
     * handlers act on this index. editFood sets it to -1 after removing a food, so the minus
     * handlers do nothing until the next press.
     */
    private int mPosition;
    /**
     * The cart items shown by the list. The caller's list object is kept and mutated here (counts
     * change, items are removed), and editFood casts it to ArrayList, so an ArrayList must be
     * supplied.
     */
    private List<RestaurantInfoAndFood.FoodBean.FoodsBean> mfoods;
    /**
     * List view hosting these rows; updateView finds a visible child in it to refresh one item
     * without rebinding the whole list.
     */
    private MaxHeightListView selected_food_list;
    private int themeColor;
    /**
     * Oval filled with the theme color, built once in the constructor and shared as the background
     * of every row's plus icon.
     */
    private GradientDrawable themeBg;

    /**
     * Keeps references to the activity, list view and food list, and prepares the themed oval
     * drawable used by all rows.
     */
    public CartSelectFoodAdapter(RestaurantActivity context, MaxHeightListView lv, List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods, int color) {
        mInflater = LayoutInflater.from(context);
        this.mActivity = context;
        this.selected_food_list = lv;
        this.mfoods = foods;
        this.themeColor = color;
        themeBg = new GradientDrawable();
        themeBg.setColor(themeColor);
        themeBg.setShape(GradientDrawable.OVAL);
    }

    @Override
    public int getCount() {
        return mfoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mfoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one cart row, reusing the holder stored in the view tag when a recycled view is passed
     * in. Recycled rows keep whatever the previous food set, so every piece of state that varies
     * per food is reset or rebound below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (null == convertView) {
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.choose_meals_shopping_cart_item, parent, false);
            hodler.food_name = (TextView) convertView.findViewById(R.id.food_name);
            hodler.unit = (TextView) convertView.findViewById(R.id.unit);
            hodler.ivEdit = (ImageView) convertView.findViewById(R.id.iv_edit);
            hodler.total_amount = (TextView) convertView.findViewById(R.id.total_amount);
            hodler.txtnum = (TextView) convertView.findViewById(R.id.txtnum);
            hodler.reduceIcon = (TextView) convertView.findViewById(R.id.txtsub);
            hodler.reduceClick = convertView.findViewById(R.id.reduceClick);
            hodler.addIcon = (TextView) convertView.findViewById(R.id.txtadd);
            hodler.addClick = convertView.findViewById(R.id.addClick);
            hodler.tc_content_layout = convertView.findViewById(R.id.tc_content_layout);
            hodler.tvBottom = convertView.findViewById(R.id.tv_bottom);

            // Text colors depend only on the theme, so they are set once when the row is inflated
            // rather than on every bind.
            hodler.unit.setTextColor(themeColor);
            hodler.total_amount.setTextColor(themeColor);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Final because the listeners created below capture this food; each bind replaces them, so
        // a recycled row acts on its current food.
        final RestaurantInfoAndFood.FoodBean.FoodsBean food = mfoods.get(position);

        hodler.food_name.setText(food.getFoodName());
        // Clears sub-item rows left by the previous food bound to this view; without it, set-meal
        // details would pile up on reuse.
        hodler.tc_content_layout.removeAllViews();

        /** 计算该商品的总价 */
        double totalMoney = MoneyUtils.priceCalculation(food.getPrice(), food.getCount());

        // Hidden by default so a recycled row that last showed a set meal does not keep its edit
        // icon, click handler or bottom text.
        hodler.ivEdit.setVisibility(View.GONE);
        hodler.ivEdit.setOnClickListener(null);
        hodler.tvBottom.setVisibility(View.GONE);
        /* 如果是套餐*/
        if (food.isTC() != 0) {
            /*可编辑显示编辑按钮*/
            if (food.getCart_edit() == 1) {
                hodler.ivEdit.setVisibility(View.VISIBLE);
                // The click goes through the edit join-point wrapper, which ends in the handler
                // that opens FoodFineItemActivity for this food.
                hodler.ivEdit.setOnClickListener(view -> _lambda$getView$0(food, view));
            } else {
                hodler.ivEdit.setVisibility(View.GONE);
                hodler.ivEdit.setOnClickListener(null);
            }
            // Selections form a four-level tree: each top2 item becomes a parent row, and each
            // top4 item under it becomes a child row in the parent's ll_child_fine_item layout.
            // Top1 and top3 only group them. Every list is iterated without a null check, so each
            // must be non-null.
            FoodFineItem.DataBean fineItemBeans = food.getFineItemBeans();
            if (fineItemBeans != null) {
                List<FoodFineItem.DataBean.Top1Bean> top1BeanList = fineItemBeans.getTop1();
                boolean canEdit = false;
                for (int i = 0; i < top1BeanList.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean top1Bean = top1BeanList.get(i);
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2BeanList = top1Bean.getTop2();
                    for (int i1 = 0; i1 < top2BeanList.size(); i1++) {
                        /*父节点展示*/
                        FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2BeanList.get(i1);
                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3BeanList = top2Bean.getTop3();
                        View inflate = mInflater.inflate(R.layout.food_fine_item, parent, false);
                        TextView tvName = inflate.findViewById(R.id.name);
                        TextView tvSum = inflate.findViewById(R.id.sum);
                        TextView tvPrice = inflate.findViewById(R.id.price);
                        LinearLayout selected_item_layout = inflate.findViewById(R.id.ll_child_fine_item);
                        tvName.setText(top2Bean.getName());
                        //选择个数=（父节点个数乘以自身个数）
                        int sum = top2Bean.getSum();
                        int count = food.getCount();
                        // Quantities scale with the cart count. A sub-item with sum 2 in a meal
                        // ordered 3 times shows x6, and its price is multiplied by 6.
                        double sumPrice = MoneyUtils.priceCalculation(top2Bean.getPrice(),sum*count);
                        tvSum.setText("x"+sum*count);
                        // Zero-priced sub-items show an empty price rather than the currency
                        // prefix followed by 0.
                        if (sumPrice > 0) {
                            tvPrice.setText(ArmsUtils.getString(mActivity, R.string.mone) + sumPrice);
                        } else {
                            tvPrice.setText("");
                        }
                        for (int i2 = 0; i2 < top3BeanList.size(); i2++) {
                            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3BeanList.get(i2);
                            /*二级节点展示*/
                            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4BeanList = top3Bean.getTop4();
                            for (int i3 = 0; i3 < top4BeanList.size(); i3++) {
                                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4BeanList.get(i3);
                                View inflateChild = mInflater.inflate(R.layout.food_fine_item_child, parent, false);
                                tvName = inflateChild.findViewById(R.id.name);
                                tvSum = inflateChild.findViewById(R.id.sum);
                                tvPrice = inflateChild.findViewById(R.id.price);
                                tvName.setText(top4Bean.getName());

                                int top4Sum = top4Bean.getSum();
                                double price = top4Bean.getPrice();
                                // Child rows scale the same way: top4 sum 1 with count 4 shows x4,
                                // and its price is multiplied by 4.
                                double sumPrice2 = MoneyUtils.priceCalculation(price,top4Sum*count);
                                tvSum.setText("x"+top4Sum*count);
                                if (sumPrice2 > 0) {
                                    tvPrice.setText(ArmsUtils.getString(mActivity,R.string.mone) + sumPrice2);
                                } else {
                                    tvPrice.setText("");
                                }
                                selected_item_layout.addView(inflateChild);
                            }
                        }
                        hodler.tc_content_layout.addView(inflate);
                        // Set once any parent row is added, so the bottom text appears only when
                        // at least one sub-item row exists.
                        canEdit = true;
                    }
                }
                if (canEdit) {
                    hodler.tvBottom.setVisibility(View.VISIBLE);
                }
            }
        }
        hodler.addIcon.setBackground(themeBg);
        // Line total is the unit price times count only. editFood also adds set-meal extra prices
        // when it computes pricesum and the cart total.
        hodler.total_amount.setText("" + totalMoney);
        hodler.txtnum.setText(food.getCount() + "");

        // An array because the anonymous class and lambdas can only capture effectively final
        // locals. Holding the flag in an array lets the touch listener change click[0] and the
        // long-press listener see the change.
        final boolean[] click = {true, false};
        hodler.addClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // On press, a set meal (isTC() == 1) or a food whose plus icon is editable
                // proceeds, unless its reached-limit icon is shown. Otherwise the limit dialog
                // appears, and returning true consumes the event so the button's own touch
                // handling is skipped.
                if (action == MotionEvent.ACTION_DOWN) {
                    //记录加号按钮按下的位置
                    if (food.isTC() == 1 || food.isAddIconEditable()) {
                        if (food.isShowReachedLimitIcon()) {
                            if (mActivity != null) {
                                mActivity.showFoodLimitTipsDialog();
                            }
                            return true;
                        }
                        // Records which row was pressed. The plus handlers below index mfoods by
                        // mPosition, not by the position captured for this row.
                        mPosition = position;
                        //套餐时不执行长按连加
                        click[0] = !(mfoods.get(mPosition).isTC() == 1);
                    } else {
                        if (mActivity != null) {
                            mActivity.showFoodLimitTipsDialog();
                        }
                        return true;
                    }
                }
                // Returning false lets the button process the press normally, so its click and
                // long-press listeners still fire.
                return false;
            }
        });

        hodler.reduceClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    //记录减号按钮按下的位置
                    mPosition = position;
                }
                return false;
            }
        });

        // Runs repeatedly while plus is held and only when click[0] allows it. Each repeat
        // re-checks the row at mPosition: rows with getInvisible() of 2 are skipped, and the limit
        // dialog is shown once adding is not allowed.
        hodler.addClick.setLongClickRepeatListener(v -> {
            if (click[0]) {
                if (mfoods.get(mPosition).getInvisible() == 2) {
                    return;
                }
                if (!mfoods.get(mPosition).isAddIconEditable() || mfoods.get(mPosition).isShowReachedLimitIcon()) {
                    if (mActivity != null) {
                        mActivity.showFoodLimitTipsDialog();
                    }
                    return;
                }
                // The row's captured food is what editFood changes; mPosition is only used to
                // locate the row for refreshing.
                editFood(1, mPosition, food);
            }
        });

        // Repeats while minus is held. deleteFoodFinish blocks a step while editFood is still
        // running, and an mPosition of -1 after a removal stops further repeats until a new press.
        hodler.reduceClick.setLongClickRepeatListener(v -> {
            if (!deleteFoodFinish) {
                if (mPosition != -1) {
                    editFood(-1, mPosition, food);
                }
            }
        });

        // Plain clicks call the join-point wrappers, not the handlers directly. The handlers are
        // reached through the Invoke classes passed to each join point.
        hodler.addClick.setOnClickListener(v -> _lambda$getView$4(food, v));
        hodler.reduceClick.setOnClickListener(v -> _lambda$getView$5(food, v));
        return convertView;
    }

    /**
     * Opens the set-meal editor, passing the food as foodInfo, type 1 and the activity's menu
     * type, then collapses the cart panel. FLAG_ACTIVITY_SINGLE_TOP reuses the editor if it is
     * already on top instead of stacking another instance.
     */
    @AopKeep
    public final void _lambda$getView$0$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP(RestaurantInfoAndFood.FoodBean.FoodsBean food,
            View view) {
        Log.e("FoodFineItemActivity", "跳轉2222222222");
        Intent intent = new Intent(mActivity, FoodFineItemActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("foodInfo", food);
        intent.putExtra("type", 1);
        intent.putExtra("menuType", mActivity.getMenuType());
        mActivity.launchActivity(intent);
        mActivity.collapse();
    }

    /**
     * Adds one unit to food after the same getInvisible, editable and limit checks as the
     * long-press path. There is no click[0] check, so set meals are not excluded here as they are
     * on long press.
     */
    @AopKeep
    public final void _lambda$getView$4$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP(RestaurantInfoAndFood.FoodBean.FoodsBean food,
            View v) {
        if (mfoods.get(mPosition).getInvisible() == 2) {
            return;
        }
        if (!mfoods.get(mPosition).isAddIconEditable() || mfoods.get(mPosition).isShowReachedLimitIcon()) {
            if (mActivity != null) {
                mActivity.showFoodLimitTipsDialog();
            }
            return;
        }
        editFood(1, mPosition, food);
    }

    /**
     * Removes one unit from food unless an edit is in progress or the row was just removed, which
     * leaves mPosition at -1.
     */
    @AopKeep
    public final void _lambda$getView$5$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP(RestaurantInfoAndFood.FoodBean.FoodsBean food,
            View v) {
        if (!deleteFoodFinish) {
            if (mPosition != -1) {
                editFood(-1, mPosition, food);
            }
        }
    }

    //点击事件交由 ViewOnClickCut 切面处理
    @AopKeep
    private void _lambda$getView$0(RestaurantInfoAndFood.FoodBean.FoodsBean food, View view) {
        // Describes the original lambda to the join point: declaring class, instance, its name and
        // the real handler's name, plus argument types, parameter names and void return.
        // InvokeEditFineItem is the callback that finally calls the edit handler.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CartSelectFoodAdapter.class, this, "lambda$getView$0",
                "lambda$getView$0$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{RestaurantInfoAndFood.FoodBean.FoodsBean.class, View.class});
        point.setParamNames(new String[]{"food", "view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{food, view}, new CartSelectFoodAdapter$InvokeEditFineItem());
        point.joinPointExecute(null);
    }

    @AopKeep
    private void _lambda$getView$4(RestaurantInfoAndFood.FoodBean.FoodsBean food, View v) {
        // Same join-point setup as the edit wrapper, with InvokeAddFood as the callback that
        // reaches the add handler.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CartSelectFoodAdapter.class, this, "lambda$getView$4",
                "lambda$getView$4$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{RestaurantInfoAndFood.FoodBean.FoodsBean.class, View.class});
        point.setParamNames(new String[]{"food", "v14"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{food, v}, new CartSelectFoodAdapter$InvokeAddFood());
        point.joinPointExecute(null);
    }

    @AopKeep
    private void _lambda$getView$5(RestaurantInfoAndFood.FoodBean.FoodsBean food, View v) {
        // Same join-point setup again, with InvokeReduceFood as the callback that reaches the
        // reduce handler.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CartSelectFoodAdapter.class, this, "lambda$getView$5",
                "lambda$getView$5$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{RestaurantInfoAndFood.FoodBean.FoodsBean.class, View.class});
        point.setParamNames(new String[]{"food", "v15"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{food, v}, new CartSelectFoodAdapter$InvokeReduceFood());
        point.joinPointExecute(null);
    }

    /**
     * Row views found once per inflated row and stored in its tag. getView and updateView both
     * read it, and the two LongClickButtons provide the repeat listeners used for held presses.
     */
    public class ViewHodler {
        private TextView food_name, unit, total_amount, txtnum, reduceIcon, addIcon, tvBottom;
        private LongClickButton addClick, reduceClick;
        private ImageView ivEdit;
        private LinearLayout tc_content_layout;
    }

    /**
     * Refreshes count, line total and plus background of one row in place, and returns early when
     * the row is off screen, since only visible rows have child views. Example: with rows 5 to 12
     * visible, position 7 maps to child index 2.
     */
    private void updateView(ListView lv, int position, RestaurantInfoAndFood.FoodBean.FoodsBean food) {
        int first = lv.getFirstVisiblePosition();
        int last = lv.getLastVisiblePosition();   //获取当前最后一个可见的item位置

        if (position < first || position > last) {
            return;
        }
        View v = lv.getChildAt(position - first);
        // Stops when no child or holder is found, since the holder's fields are read next.
        if (v == null || v.getTag() == null) {
            return;
        }
        ViewHodler hodler = (ViewHodler) v.getTag();
        int count = food.getCount();
        double money = MoneyUtils.priceCalculation(food.getPrice(), food.getCount());
        hodler.txtnum.setText("" + count);
        hodler.total_amount.setText("" + money);
        hodler.addIcon.setBackground(themeBg);
    }

    //修改数量
    public void editFood(int op, int position, RestaurantInfoAndFood.FoodBean.FoodsBean food) {
        // Changes food's count by op (1 adds one, -1 removes one), recomputes every item's
        // pricesum and the cart's piece count and total, refreshes the list and the activity, and
        // posts the new selection. deleteFoodFinish stays true until an exit path resets it, so
        // reduce actions arriving mid-edit are skipped.
        deleteFoodFinish = true;
        int sum = 0;
        double price = 0.0f;

        // Separate list filled after the change and posted in the update event, so later removals
        // from mfoods do not alter its membership.
        ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> singlefood = new ArrayList<>();
        food.getCount();

        int currentCount = food.getCount();
        if (op == 1) {
            currentCount += 1;
            food.getLimitType();
            // The limit check sees mfoods and food before the count is raised. If it reports a
            // limit, nothing changes and only the dialog is shown, skipped when the activity is
            // finishing.
            if (FoodLimitHelper.isFoodLimit(((ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>) mfoods), food)) {
                //商品数量已达限制
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.showFoodLimitTipsDialog();
                }
                deleteFoodFinish = false;
                return;
            } else {
                //商品数量未达限制
                food.setCount(currentCount);
                singlefood.addAll(mfoods);
            }
        } else if (op == -1) {
            // Limit entries are keyed as foodId-parentId-limitType: food 12 under parent 3 with
            // type 2 gives 12-3-2. For types 2 and 4 the reached-limit icon is cleared, since one
            // unit is being removed.
            HashMap<String, Integer> limitMap = SApplication.getInstance().getOrderFoodNumber();
            int parentId = food.getParentId();
            int foodId = food.getId();
            int limitType = food.getLimitType();
            food.setAddIconEditable(true); //数量减少，加号必可点击
            if (limitType == 2 || limitType == 4) {
                String availableCountKey = foodId + "-" + parentId + "-" + limitType;
                if (limitMap.containsKey(availableCountKey)) {
                    int availableCount = limitMap.get(availableCountKey);
                    limitMap.put(availableCountKey, availableCount);
                    SApplication.getInstance().setOrderFoodNumber(limitMap);
                }
                food.setShowReachedLimitIcon(false);
            }

            // Count 3 becomes 2, but a count of 1 or less becomes 0 and the food leaves mfoods.
            // mPosition is then -1, so held or tapped minus does nothing until a new press.
            if (currentCount > 1) {
                food.setCount(currentCount - 1);
            } else {
                food.setCount(0);
                mfoods.remove(food);
                mPosition = -1;
            }
            singlefood.addAll(mfoods);
        }
        // An empty cart collapses the panel and posts true under clear_food_event instead of the
        // update event, and no totals are pushed.
        if (mfoods.isEmpty()) {
            mActivity.collapse();
            EventBus.getDefault().post(true, "clear_food_event");
            deleteFoodFinish = false;
        } else {
            double totalMoney = 0;
            // Each item's pricesum is its unit price plus, for set meals, the fine-item extra
            // price, times its count. Example: price 10, extras 2.5 and count 2 give 25. sum adds
            // up counts, and price accumulates each pricesum through MoneyUtils.getScaleAmount.
            for (int i = 0; i < mfoods.size(); i++) {
                RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mfoods.get(i);
                sum += foodsBean.getCount();
                double curPrice = 0.0f;
                if (foodsBean.isTC() != 0) {
                    FoodFineItem.DataBean fineItemBeans = foodsBean.getFineItemBeans();
                    if (fineItemBeans != null) {
                        curPrice = fineItemBeans.getTotallExtraPrice();
                    }
                }
                double unPrice = MoneyUtils.sum(foodsBean.getPrice(), curPrice);
                totalMoney = MoneyUtils.priceCalculation(unPrice, foodsBean.getCount());
                mfoods.get(i).setPricesum(totalMoney);
                price = MoneyUtils.sum(price, totalMoney);
                price = MoneyUtils.getScaleAmount(price);
            }
            if (!mfoods.isEmpty()) {
                // Set meals and removals rebuild the whole list, because sub-item quantities
                // depend on count and removals shift rows. A plain count change only refreshes the
                // visible row through updateView.
                if (food.getCount() > 0) {
                    if (food.isTC() != 0) { //为套餐系列时显示编辑条目
                        notifyDataSetChanged();
                    } else {
                        updateView(selected_food_list, position, food);
                    }
                } else {
                    notifyDataSetChanged();
                }
                // Pushes the piece count and total to the activity's cart summary.
                mActivity.setTvTotal(sum);
                mActivity.setTvTotalAmount(price);
            }
            // The event carries the snapshot wrapped in a one-element outer list plus the edited
            // food, posted under update_food_select_list_event.
            ArrayList<ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>> food_list = new ArrayList();
            food_list.add(singlefood);
            UpdateFoodSelectListEvent event = new UpdateFoodSelectListEvent(food_list, food);
            EventBus.getDefault().post(event, "update_food_select_list_event");
            deleteFoodFinish = false;
        }
    }
}

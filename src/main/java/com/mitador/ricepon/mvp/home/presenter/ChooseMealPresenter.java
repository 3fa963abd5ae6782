/*
 * Runs the menu-and-cart screen of a restaurant ordering flow. It loads a shop's categories, foods
 * and notices from the model into a flat section list (a header row followed by that category's
 * foods) and a category list. It keeps a cart list, mSelectFoodList, in step with per-food counts
 * and per-category totals. User actions arrive as tagged EventBus events for add/reduce, add-on
 * choices, cart replacement and clearing; each path edits the cart, recomputes prices and posts
 * update_shopping_cart_data_event, then notifies the section and category adapters.
 * getLastSaveFoodsByMenuType is the only method that creates mSelectFoodList, so it must run
 * before any event or recompute touches the cart. initAdapter, run on a successful
 * getShopFoodList, creates the adapters that those paths notify. Quantities from earlier scan
 * orders are stored by getScanOrderList in SApplication and read back by the limit checks.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.FoodSection;
import com.mitador.ricepon.mvp.home.model.bean.MenuCategoryInfo;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.model.event.AddFoodFineEvent;
import com.mitador.ricepon.mvp.home.model.event.FoodAddDeleteOpeartEvent;
import com.mitador.ricepon.mvp.home.model.event.RoundingDataEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodSelectListEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateRestaurantStatusEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateShoppingCartDataEvent;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.ChooseMealsCategoryAdapter;
import com.mitador.ricepon.mvp.home.ui.adapter.ChooseMealsFoodAdapter;
import com.mitador.ricepon.mvp.home.ui.adapter.FoodSectionAdapter;
import com.mitador.ricepon.mvp.home.ui.fragment.ChooseMealFragment;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.FixCodeScanUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One presenter per fragment scope. The adapters it builds are given this class's own
 * mCategoryList and mFoodSectionList, so editing those lists in place and then notifying is how
 * the screen is updated.
 */
@FragmentScope
public class ChooseMealPresenter extends BasePresenter<ChooseMealContract.Model, ChooseMealContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Obtained by casting rootView in the constructor, so the view must be a ChooseMealFragment.
     */
    private ChooseMealFragment chooseMealFragment;
    /**
     * Captured once from the fragment in the constructor; if the fragment is not attached to an
     * activity at that moment, getActivity returns null and this field stays null.
     */
    private RestaurantActivity restaurantActivity;
    private ChooseMealsCategoryAdapter mCategoryAdapter;
    private ChooseMealsFoodAdapter mFoodAdapter;
    /*店铺菜品分类*/
    private ArrayList<MenuCategoryInfo> mCategoryList = new ArrayList<>();
    /*店铺菜品列表*/
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoodList = new ArrayList<>();
    /**
     * The cart. Each entry carries its own count and pricesum. A set food (isTC 1) can appear as
     * several entries, one per distinct tcId. It stays null until getLastSaveFoodsByMenuType
     * assigns it.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mSelectFoodList;
    private FoodSectionAdapter mFoodSectionAdapter;
    /**
     * Category header sections (food null) are interleaved with food sections. initFoodList sets
     * each food's position to its index in this list, and the event handlers use that index to
     * reach the menu's own FoodsBean.
     */
    private ArrayList<FoodSection> mFoodSectionList = new ArrayList<>();
    private ArrayList<String> mNoticeList = new ArrayList<>();//公 告
    /**
     * Set from the last UpdateFoodSelectListEvent. When it is null, message 1 of mHandler treats
     * the incoming cart as emptied and resets every count.
     */
    private RestaurantInfoAndFood.FoodBean.FoodsBean lastModifyFood = null;
    /**
     * Total units across all cart entries, rebuilt from zero each time prices are recomputed.
     */
    private int foodTotall = 0;
    /**
     * Copied from the latest FoodAddDeleteOpeartEvent. When it is 0, each cart change is also
     * applied as +1 or -1 to the choose-meals dialog's selected count.
     */
    private int fromType = 0;
    /**
     * Gates message 2 of mHandler so the food list is reloaded at most once per time the flag is
     * set; the handler clears it after reloading.
     */
    private boolean isfristLoad = false;
    /**
     * Food of the latest add/delete event. addFoodFineEvent's add-on path, addOrReduceOperate,
     * foodLimit and updateMarkId all read it, so they depend on such an event having arrived
     * first.
     */
    private RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood;

    @Inject
    public ChooseMealPresenter(ChooseMealContract.Model model, ChooseMealContract.View rootView) {
        super(model, rootView);
        // A view that is not a ChooseMealFragment, or an activity that is not a
        // RestaurantActivity, fails here with ClassCastException.
        this.chooseMealFragment = (ChooseMealFragment) rootView;
        this.restaurantActivity = (RestaurantActivity) chooseMealFragment.getActivity();
    }

    /**
     * These static helpers read, write or invoke private members of the given presenter. The Rx
     * and Handler callbacks below go through them rather than touching the fields directly.
     */
    public static RestaurantActivity getRestaurantActivityOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.restaurantActivity;
    }

    public static ChooseMealFragment getChooseMealFragmentOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.chooseMealFragment;
    }

    public static int getFromTypeOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.fromType;
    }

    public static boolean isFirstLoadOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.isfristLoad;
    }

    public static RestaurantInfoAndFood.FoodBean.FoodsBean getLastModifyFoodOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.lastModifyFood;
    }

    public static ChooseMealsCategoryAdapter getCategoryAdapterOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mCategoryAdapter;
    }

    public static ArrayList getCategoryListOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mCategoryList;
    }

    public static ArrayList getFoodListOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mFoodList;
    }

    public static FoodSectionAdapter getFoodSectionAdapterOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mFoodSectionAdapter;
    }

    public static ArrayList getFoodSectionListOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mFoodSectionList;
    }

    public static ArrayList getNoticeListOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mNoticeList;
    }

    public static ArrayList getSelectFoodListOf(ChooseMealPresenter chooseMealPresenter) {
        return chooseMealPresenter.mSelectFoodList;
    }

    public static void setFirstLoadOf(ChooseMealPresenter chooseMealPresenter, boolean firstLoad) {
        chooseMealPresenter.isfristLoad = firstLoad;
    }

    public static void setCategoryAdapterOf(ChooseMealPresenter chooseMealPresenter, ChooseMealsCategoryAdapter chooseMealsCategoryAdapter) {
        chooseMealPresenter.mCategoryAdapter = chooseMealsCategoryAdapter;
    }

    public static void updateChooseMealsDialogOf(ChooseMealPresenter chooseMealPresenter, int change) {
        chooseMealPresenter.updateChooseMealsDialog(change);
    }

    public static void filterFoodFor(ChooseMealPresenter chooseMealPresenter, List list) {
        chooseMealPresenter.filterFood(list);
    }

    public static FoodFineItem.DataBean getSetFoodSelectedFoodFineItemOf(ChooseMealPresenter chooseMealPresenter, FoodFineItem.DataBean dataBean) {
        return chooseMealPresenter.getSetFoodSelectedFoodFineItem(dataBean);
    }

    public static void initFoodListOf(ChooseMealPresenter chooseMealPresenter, List list, int openStatus) {
        chooseMealPresenter.initFoodList(list, openStatus);
    }

    public static void initNoticeOf(ChooseMealPresenter chooseMealPresenter, List list) {
        chooseMealPresenter.initNotice(list);
    }

    public static String replaceLunchboxPriceAllOf(ChooseMealPresenter chooseMealPresenter, FoodFineItem.DataBean dataBean) {
        return chooseMealPresenter.replaceLunchboxPriceAll(dataBean);
    }

    /**
     * Handles a request to discard the previous cart: empties it, zeroes every menu count and
     * category total, and re-enables each food's add icon.
     */
    @Subscriber(tag = "clear_last_time_food_event")
    @SuppressLint("NotifyDataSetChanged")
    private void clearLastTimeFoodEvent(boolean clear) {
        // Removing the sticky event first keeps it from being delivered again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(Boolean.class, "clear_last_time_food_event");
        ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> arrayList = this.mSelectFoodList;
        if (arrayList != null && arrayList.size() > 0) {
            this.mSelectFoodList.clear();
        }
        // The flag is set and clear_food_event is posted before the menu is reset, so other
        // listeners learn of the empty cart right away.
        RestaurantActivity.canUpDatedFoodList = true;
        EventBus.getDefault().post(Boolean.valueOf(true), "clear_food_event");
        // Each menu food goes back to zero with no reached-limit icon and an editable add button,
        // matching the now-empty cart.
        for (int i = 0; this.mFoodList != null && i < this.mFoodList.size(); i++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.mFoodList.get(i);
            foodsBean.setCount(0);
            foodsBean.setShowReachedLimitIcon(false);
            foodsBean.setAddIconEditable(true);
        }
        FoodSectionAdapter foodSectionAdapter = this.mFoodSectionAdapter;
        if (foodSectionAdapter != null) {
            foodSectionAdapter.notifyDataSetChanged();
        }
        for (int i2 = 0; this.mCategoryList != null && i2 < this.mCategoryList.size(); i2++) {
            this.mCategoryList.get(i2).setTotal(0);
        }
        // mCategoryAdapter is used without a null check, so this handler relies on initAdapter
        // having already run.
        this.mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 套餐加料選擇結果: type 1 替換已點清單中的同一食品, 否則以新加料加入當前食品
     */
    @Subscriber(tag = "add_food_fine_event")
    private void addFoodFineEvent(AddFoodFineEvent addFoodFineEvent) {
        // Type 1 replaces an existing cart entry with the edited set food. The search below uses
        // the same parentId, id and tcId rule as updatesFoods, so the edited food must still carry
        // the tcId of the entry being replaced.
        if (addFoodFineEvent.getType() == 1) {
            int entryIndex = -1;
            RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood = addFoodFineEvent.getCurrentClickFood();
            int i2 = 0;
            while (true) {
                if (i2 >= this.mSelectFoodList.size()) {
                    break;
                }
                RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.mSelectFoodList.get(i2);
                int parentId = foodsBean.getParentId();
                int id = foodsBean.getId();
                int parentId2 = currentClickFood.getParentId();
                int id2 = currentClickFood.getId();
                if (parentId == parentId2 && id == id2) {
                    String tcId = foodsBean.getTcId();
                    String tcId2 = currentClickFood.getTcId();
                    if (!TextUtils.isEmpty(tcId) && !TextUtils.isEmpty(tcId2) ? foodsBean.getTcId().equals(currentClickFood.getTcId()) : TextUtils.isEmpty(tcId) && TextUtils.isEmpty(tcId2)) {
                        entryIndex = i2;
                        break;
                    }
                }
                i2++;
            }
            // Removing and re-adding at entryIndex keeps the entry's place in the cart. If no entry
            // matches, nothing is changed or posted.
            if (entryIndex != -1) {
                // The replacement takes the markId of its new add-on choice as tcId, so later
                // events for this variant match it.
                currentClickFood.setTcId(currentClickFood.getFineItemBeans().getMarkId());
                this.mSelectFoodList.remove(entryIndex);
                this.mSelectFoodList.add(entryIndex, currentClickFood);
                // Every entry's pricesum and the cart total are rebuilt from scratch. Entries with
                // isTC 1 or 2 add their add-on extra to the unit price before multiplying; for
                // example, price 30, extras 5 and count 2 give priceCalculation(35, 2). Other
                // entries use price times count directly.
                this.foodTotall = 0;
                double cartTotal = 0.0d;
                for (int j = 0; j < this.mSelectFoodList.size(); j++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean entry = this.mSelectFoodList.get(j);
                    if (entry.isTC() != 0) {
                        this.foodTotall += entry.getCount();
                        FoodFineItem.DataBean fineItemBeans = entry.getFineItemBeans();
                        double totallExtraPrice = fineItemBeans != null ? fineItemBeans.getTotallExtraPrice() : 0.0d;
                        double sum = MoneyUtils.sum(entry.getPrice(), totallExtraPrice);
                        double priceCalculation = MoneyUtils.priceCalculation(sum, entry.getCount());
                        this.mSelectFoodList.get(j).setPricesum(priceCalculation);
                        cartTotal = MoneyUtils.sum(cartTotal, priceCalculation);
                    } else {
                        this.foodTotall += entry.getCount();
                        double price = entry.getPrice() * entry.getCount();
                        this.mSelectFoodList.get(j).setPricesum(price);
                        cartTotal = MoneyUtils.sum(cartTotal, price);
                    }
                }
                // The cart goes in as the only element of a new list, the same shape
                // updateFoodSelectListEvent reads back with get(0).
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.mSelectFoodList);
                EventBus.getDefault().post(new UpdateShoppingCartDataEvent(arrayList, cartTotal), "update_shopping_cart_data_event");
            }
        } else {
            // Any other type attaches the chosen add-ons to currentClickFood and adds one unit.
            // When the limit check blocks the add, only the limit dialog is shown and the add icon
            // is disabled; the cart and the dialog count stay as they were.
            FoodFineItem.DataBean currentClickFoodFine = addFoodFineEvent.getCurrentClickFoodFine();
            this.currentClickFood.setFineItemBeans(currentClickFoodFine);
            this.currentClickFood.setTcId(currentClickFoodFine.getMarkId());
            if (addOrReduceOperate("add")) {
                mRootView.showFoodLimitTipsDialog();
                this.currentClickFood.setAddIconEditable(false);
                return;
            }
            this.currentClickFood.setAddIconEditable(true);
            // Reorders the add-on groups and then recomputes markId and tcId from the new order,
            // so the tcId set just above can be replaced before updatesFoods looks for a matching
            // entry.
            sortFoodFineItemList(this.currentClickFood);
            updatesFoods(1, this.currentClickFood);
        }
        // The dialog count moves only on the add-on path, and only when it reached updatesFoods
        // without returning early.
        if (addFoodFineEvent.getType() != 1 && this.fromType == 0) {
            updateChooseMealsDialog(1);
        }
    }

    /**
     * Routes add, reduce, add_set_food and notify actions from the menu. The cart is changed
     * through the menu's own FoodsBean at the event food's position, not through the event's
     * object, so the menu row and the cart share that instance.
     */
    @Subscriber(tag = "food_add_delete_operate_event")
    private void foodAddDeleteOperateEvent(FoodAddDeleteOpeartEvent foodAddDeleteOpeartEvent) {
        Log.e(ChooseMealsFoodAdapter.class.getSimpleName(), "foodAddDeleteOperateEvent");
        String type = foodAddDeleteOpeartEvent.getType();
        this.currentClickFood = foodAddDeleteOpeartEvent.getCurrentClickFood();
        this.fromType = foodAddDeleteOpeartEvent.getFromType();
        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.currentClickFood;
        if (foodsBean == null) {
            return;
        }
        int position = foodsBean.getPosition();
        // An event whose position is not inside the current section list is dropped. This can
        // happen when the menu was rebuilt after the row was drawn.
        if (this.mFoodSectionList.size() <= position) {
            return;
        }
        RestaurantInfoAndFood.FoodBean.FoodsBean foodBean = this.mFoodSectionList.get(position).getFoodBean();
        if (type.equals("add") || type.equals("reduce") || type.equals("add_set_food")) {
            // Only adds can be blocked here; reduce always returns false from addOrReduceOperate,
            // though it still resets the add icon state.
            if (addOrReduceOperate(type)) {
                LoganManager.wb_order(TAG, "已達到此食品最大限制數量!");
                mRootView.showFoodLimitTipsDialog();
                return;
            }

            if (this.currentClickFood.isTC() == 1) {
                if (type.equals("add")) {
                    // For a set food with automod 1, an add opens the add-on picker instead of
                    // changing the cart; nothing is added to the cart in this handler.
                    if (this.currentClickFood.getAutomod() == 1) {
                        LoganManager.wb_order(TAG, "跳轉套餐選擇FoodFineItemActivity");
                        Intent intent = new Intent(chooseMealFragment.getContext(), FoodFineItemActivity.class);
                        intent.putExtra("foodId", this.currentClickFood.getId());
                        intent.putExtra("menuType", mRootView.getMenuType());
                        chooseMealFragment.startActivity(intent);
                    } else {
                        updatesFoods(1, foodBean);
                        if (this.fromType == 0) {
                            updateChooseMealsDialog(1);
                        }
                    }
                } else {
                    updatesFoods(-1, foodBean);
                    if (this.fromType == 0) {
                        updateChooseMealsDialog(-1);
                    }
                }
            } else {
                if (type.equals("add")) {
                    updatesFoods(1, foodBean);
                    if (this.fromType == 0) {
                        updateChooseMealsDialog(1);
                    }
                } else if (type.equals("add_set_food")) {
                    if (foodBean != null && foodBean.getCount() == 0) {
                        getCurrentFoodFineItemById(foodBean);
                    } else {
                        updatesFoods(1, foodBean);
                        if (this.fromType == 0) {
                            updateChooseMealsDialog(1);
                        }
                    }
                } else if (type.equals("reduce")) {
                    updatesFoods(-1, foodBean);
                    if (this.fromType == 0) {
                        updateChooseMealsDialog(-1);
                    }
                }
            }
        } else if (type.equals("notify")) {
            this.mCategoryAdapter.notifyDataSetChanged();
            FoodSectionAdapter foodSectionAdapter = this.mFoodSectionAdapter;
            if (foodSectionAdapter != null) {
                foodSectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the cart with the list carried by the event, keeping the same ArrayList instance.
     * The menu and category counts are then synced on the main looper through message 1, not
     * inside this call.
     */
    @Subscriber(tag = "update_food_select_list_event")
    private void updateFoodSelectListEvent(UpdateFoodSelectListEvent updateFoodSelectListEvent) {
        this.lastModifyFood = null;
        if (updateFoodSelectListEvent.getLastModifyFood() != null) {
            this.lastModifyFood = updateFoodSelectListEvent.getLastModifyFood();
        }
        // The payload is read as element 0 of the event's list and must be an ArrayList of cart
        // entries; any other shape fails at this cast.
        ArrayList arrayList = (ArrayList) updateFoodSelectListEvent.getList().get(0);
        if (!this.mSelectFoodList.isEmpty()) {
            this.mSelectFoodList.clear();
        }
        this.mSelectFoodList.addAll(arrayList);
        this.mHandler.sendEmptyMessage(1);
    }

    /**
     * 1: 依已點清單同步菜單與分類數量; 2: 首次載入時重新獲取食品列表
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 1 syncs the menu with the cart after a replacement. Message 2 reloads the
            // food list once, while the first-load flag is set.
            int i = message.what;
            if (i == 1) {
                // Only the row of the last modified food is updated. Its count becomes the sum
                // over all cart entries with that id; for example, two set-food variants of id 7
                // with counts 2 and 1 make the row show 3. Every category total is then rebuilt
                // from the cart by parentId.
                if (ChooseMealPresenter.this.lastModifyFood != null) {
                    int sameFoodCount = 0;
                    for (int i4 = 0; i4 < ChooseMealPresenter.this.mSelectFoodList.size(); i4++) {
                        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = ChooseMealPresenter.this.mSelectFoodList.get(i4);
                        if (foodsBean.getId() == ChooseMealPresenter.this.lastModifyFood.getId()) {
                            sameFoodCount += foodsBean.getCount();
                        }
                    }
                    if (ChooseMealPresenter.this.mFoodSectionList.size() > ChooseMealPresenter.this.lastModifyFood.getPosition()) {
                        FoodSection foodSection = ChooseMealPresenter.this.mFoodSectionList.get(ChooseMealPresenter.this.lastModifyFood.getPosition());
                        RestaurantInfoAndFood.FoodBean.FoodsBean foodBean = foodSection.getFoodBean();
                        if (foodBean != null) {
                            foodBean.setCount(sameFoodCount);
                            foodBean.setShowReachedLimitIcon(ChooseMealPresenter.this.lastModifyFood.isShowReachedLimitIcon());
                            foodBean.setAddIconEditable(ChooseMealPresenter.this.lastModifyFood.isAddIconEditable());
                        }
                    }
                    for (int i5 = 0; i5 < ChooseMealPresenter.this.mCategoryList.size(); i5++) {
                        MenuCategoryInfo menuCategoryInfo = ChooseMealPresenter.this.mCategoryList.get(i5);
                        int categoryTotal = 0;
                        for (int i2 = 0; i2 < ChooseMealPresenter.this.mSelectFoodList.size(); i2++) {
                            if (ChooseMealPresenter.this.mSelectFoodList.get(i2).getParentId() == menuCategoryInfo.getId()) {
                                categoryTotal += ChooseMealPresenter.this.mSelectFoodList.get(i2).getCount();
                            }
                        }
                        menuCategoryInfo.setTotal(categoryTotal);
                    }
                    FirebaseAnalyticsHelper.INSTANCE.log("add_to_cart", "添加購物車");
                } else {
                    for (int i7 = 0; i7 < ChooseMealPresenter.this.mFoodList.size(); i7++) {
                        ChooseMealPresenter.this.mFoodList.get(i7).setCount(0);
                    }
                    for (int i8 = 0; i8 < ChooseMealPresenter.this.mCategoryList.size(); i8++) {
                        ChooseMealPresenter.this.mCategoryList.get(i8).setTotal(0);
                    }
                    ChooseMealPresenter.this.mSelectFoodList.clear();
                    EventBus.getDefault().post(true, "clear_food_event");
                }
                if (ChooseMealPresenter.this.mFoodSectionAdapter != null) {
                    ChooseMealPresenter.this.mFoodSectionAdapter.notifyDataSetChanged();
                }
                if (ChooseMealPresenter.this.mCategoryAdapter != null) {
                    ChooseMealPresenter.this.mCategoryAdapter.notifyDataSetChanged();
                }
            } else if (i == 2 && ChooseMealPresenter.isFirstLoadOf(ChooseMealPresenter.this)) {
                ChooseMealPresenter.getChooseMealFragmentOf(ChooseMealPresenter.this).getFoodList(true, true);
                ChooseMealPresenter.setFirstLoadOf(ChooseMealPresenter.this, false);
            }
        }
    };

    /**
     * true-個數限制
     * false-正常
     *
     * @param type
     * @return boolean
     */
    private boolean addOrReduceOperate(String type) {
        // A food missing from mFoodList is never limited. The lookup goes by id only, so a food
        // with the same id in another category also counts as present.
        if (operatingFoodIndex(this.currentClickFood) == -1) {
            return false;
        }
        int limitType = this.currentClickFood.getLimitType();
        HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
        int parentId = this.currentClickFood.getParentId();
        int id = this.currentClickFood.getId();
        if (type.equals("add") || type.equals("add_set_food")) {
            ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> arrayList = this.mSelectFoodList;
            // For adds, FoodLimitHelper.isFoodLimit decides against the whole cart. A true result
            // also sets ChooseMealsFoodAdapter.isReceiver to false.
            if (arrayList != null && FoodLimitHelper.isFoodLimit(arrayList, this.currentClickFood)) {
                ChooseMealsFoodAdapter.isReceiver = false;
                return true;
            }
        } else if (type.equals("reduce")) {
            // A reduce always makes the add button usable again. For limitType 2 or 4, which also
            // count earlier orders, it also hides the reached-limit icon.
            this.currentClickFood.setAddIconEditable(true);
            if (limitType == 2 || limitType == 4) {
                if (orderFoodNumber.containsKey(id + "-" + parentId + "-" + limitType)) {
                    int intValue = orderFoodNumber.get(id + "-" + parentId + "-" + limitType).intValue();
                    orderFoodNumber.put(id + "-" + parentId + "-" + limitType, Integer.valueOf(intValue));
                    SApplication.getInstance().setOrderFoodNumber(orderFoodNumber);
                }
                this.currentClickFood.setShowReachedLimitIcon(false);
            }
        }
        return false;
    }

    /**
     * Applies per-person limits when the view's menu type is 2 and both limitAmount and
     * personNumber are positive. The maximum is personNumber times limitAmount; for example, 3
     * people with a limit of 2 give 6. It sets the food's add-icon state and returns i, reduced by
     * the count of any cart entries it removes. An i of -100 is returned unchanged.
     */
    private int initFoodLimit(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean, int i) {
        if (mRootView.getMenuType() == 2) {
            int limitAmount = foodsBean.getLimitAmount();
            if (limitAmount > 0 && SApplication.personNumber > 0) {
                HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
                int limitType = foodsBean.getLimitType();
                int maxCount = SApplication.personNumber * limitAmount;
                int parentId = foodsBean.getParentId();
                int id = foodsBean.getId();
                int count = foodsBean.getCount();
                foodsBean.getFoodName();
                // limitType 1 compares only the food's current count with the maximum.
                if (limitType == 1) {
                    if (count >= maxCount) {
                        foodsBean.setAddIconEditable(false);
                    } else {
                        foodsBean.setAddIconEditable(true);
                    }
                } else if (limitType == 2) {
                    // limitType 2 uses the quantity from earlier orders, under key id-parentId-2,
                    // when that key exists. For example, with 4 already ordered, 2 in this food
                    // and a maximum of 6, 4 is below 6 but 4 + 2 equals 6, so the add icon is
                    // disabled.
                    boolean countFromOrders = false;
                    if (orderFoodNumber.containsKey(id + "-" + parentId + "-" + limitType)) {
                        countFromOrders = true;
                        count = orderFoodNumber.get(id + "-" + parentId + "-" + limitType).intValue();
                    }
                    if (count >= maxCount) {
                        foodsBean.setShowReachedLimitIcon(true);
                        foodsBean.setAddIconEditable(false);
                    } else if ((countFromOrders ? count + foodsBean.getCount() : count) == maxCount) {
                        foodsBean.setShowReachedLimitIcon(true);
                        foodsBean.setAddIconEditable(false);
                    } else {
                        foodsBean.setShowReachedLimitIcon(false);
                        foodsBean.setAddIconEditable(true);
                    }
                }
                // When an id-parentId key exists, cart entries with this food's id are dropped
                // once the ordered quantity alone, or the ordered quantity plus the entry's count,
                // exceeds the maximum. The menu count is then set to 0.
                if (orderFoodNumber.containsKey(id + "-" + parentId)) {
                    int intValue = orderFoodNumber.get(id + "-" + parentId).intValue();
                    ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> arrayList = this.mSelectFoodList;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (int i3 = 0; i3 < this.mSelectFoodList.size(); i3++) {
                            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean2 = this.mSelectFoodList.get(i3);
                            if (id == foodsBean2.getId()) {
                                int count2 = foodsBean2.getCount();
                                if (intValue > maxCount || count2 + intValue > maxCount) {
                                    if (i != -100) {
                                        i -= count2;
                                    }
                                    this.mSelectFoodList.remove(i3);
                                    foodsBean.setCount(0);
                                }
                            }
                        }
                    }
                }
            }
        }
        return i;
    }

    /**
     * Decides whether one more unit of currentClickFood is blocked and sets the icon flags on
     * foodsBean. The limit type and amount come from foodsBean, while id, parentId and count come
     * from currentClickFood. Types 1 and 2 scale the limit by personNumber and have no limit when
     * that product is 0 or less. Types 3 and 4 use currentClickFood's limitAmount unscaled. Types
     * 2 and 4 add quantities from earlier orders; for example, type 4 with limit 3, 2 already
     * ordered and count 1 gives 3 ≥ 3, so the add is blocked.
     */
    private boolean foodLimit(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
        int limitType = foodsBean.getLimitType();
        int limitAmount = foodsBean.getLimitAmount();
        int personNumber = SApplication.personNumber;
        int maxCount = limitAmount * personNumber;
        int parentId = this.currentClickFood.getParentId();
        int id = this.currentClickFood.getId();
        int count = this.currentClickFood.getCount();
        if (limitType == 1) {
            if (maxCount <= 0) {
                return false;
            }
            if (count >= maxCount) {
                foodsBean.setAddIconEditable(false);
                return true;
            }
            foodsBean.setAddIconEditable(true);
        } else if (limitType == 2) {
            if (maxCount <= 0) {
                return false;
            }
            if (orderFoodNumber.containsKey(id + "-" + parentId + "-" + limitType)) {
                count += orderFoodNumber.get(id + "-" + parentId + "-" + limitType).intValue();
            }
            if (count >= maxCount) {
                foodsBean.setShowReachedLimitIcon(true);
                foodsBean.setAddIconEditable(false);
                return true;
            }
            foodsBean.setShowReachedLimitIcon(false);
            foodsBean.setAddIconEditable(true);
        } else if (limitType == 3) {
            if (count >= this.currentClickFood.getLimitAmount()) {
                foodsBean.setAddIconEditable(false);
                return true;
            }
            foodsBean.setAddIconEditable(true);
        } else if (limitType == 4) {
            if (orderFoodNumber.containsKey(id + "-" + parentId + "-" + limitType)) {
                count += orderFoodNumber.get(id + "-" + parentId + "-" + limitType).intValue();
            }
            if (count >= this.currentClickFood.getLimitAmount()) {
                foodsBean.setShowReachedLimitIcon(true);
                foodsBean.setAddIconEditable(false);
                return true;
            }
            foodsBean.setShowReachedLimitIcon(false);
            foodsBean.setAddIconEditable(true);
        }
        return false;
    }

    /**
     * Checks the category-wide limit for adding one unit. The count is that unit plus the cart
     * units in the same category whose own limitType is 0. Types 1 and 2 cap at personNumber times
     * parentLimitAmount; types 3 and 4 cap at parentLimitAmount alone; types 2 and 4 also add
     * earlier ordered units. For example, type 1, amount 2 and 2 people give a cap of 4, so 4
     * units in the cart make the count 5 and the method returns true. Any other type, or an amount
     * of 0 or less, returns false.
     */
    public boolean foodGroupLimit(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        int parentLimitAmount = foodsBean.getParentLimitAmount();
        if (parentLimitAmount > 0) {
            int parentLimitType = foodsBean.getParentLimitType();
            int groupMax = SApplication.personNumber * parentLimitAmount;
            // counts the item about to be added
            int count = 1;
            int size = this.mSelectFoodList.size();
            for (int i2 = 0; i2 < size; i2++) {
                RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean2 = this.mSelectFoodList.get(i2);
                if (foodsBean2.getParentId() == foodsBean.getParentId() && foodsBean2.getLimitType() == 0) {
                    count += foodsBean2.getCount();
                }
            }
            // These checks use > where foodLimit uses >=, because count here already includes the
            // unit being added.
            if (parentLimitType == 1) {
                return count > groupMax;
            } else if (parentLimitType == 2) {
                int orderFoodGroupTotall = getOrderFoodGroupTotall(foodsBean);
                if (orderFoodGroupTotall != 0) {
                    count += orderFoodGroupTotall;
                }
                return count > groupMax;
            } else if (parentLimitType == 3) {
                return count > parentLimitAmount;
            } else {
                if (parentLimitType == 4) {
                    int orderFoodGroupTotall = getOrderFoodGroupTotall(foodsBean);
                    if (orderFoodGroupTotall != 0) {
                        count += orderFoodGroupTotall;
                    }
                    return count > parentLimitAmount;
                }
            }
        }
        return false;
    }

    /**
     * Sums the earlier ordered quantities of foods in foodsBean's category whose limitType is 0.
     * Every key must be three dash-separated integers, as getScanOrderList builds them: a shorter
     * key throws ArrayIndexOutOfBoundsException and a non-numeric part throws
     * NumberFormatException.
     */
    private int getOrderFoodGroupTotall(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
        int total = 0;
        for (Map.Entry<String, Integer> entry : orderFoodNumber.entrySet()) {
            String key = entry.getKey();
            String[] split = key.split("-");
            int parentId = Integer.parseInt(split[1]);
            int limitType = Integer.parseInt(split[2]);
            if (parentId == foodsBean.getParentId() && limitType == 0) {
                total += entry.getValue().intValue();
            }
        }
        return total;
    }

    /**
     * change is added to the dialog's selected count, +1 or -1 in this class; nothing happens
     * without a dialog.
     */
    private void updateChooseMealsDialog(int change) {
        FoodSectionAdapter foodSectionAdapter = this.mFoodSectionAdapter;
        if (foodSectionAdapter != null && foodSectionAdapter.getChooseMealsDialog() != null) {
            this.mFoodSectionAdapter.getChooseMealsDialog().updateSelectedNum(change);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * replaceAll treats its first argument as a regex. This pattern has no special characters, so
     * every occurrence of the text in the JSON, in keys and in string values alike, is replaced.
     */
    private String replaceLunchboxPriceAll(FoodFineItem.DataBean dataBean) {
        return GsonUtils.GsonString(dataBean).replaceAll("lunchboxPrice", "lunchbox");
    }

    /**
     * Copies each Top3 of list and keeps, under each copy, only the Top4 items whose default
     * quantity is not 0. It returns [extra price total, lunchbox price total] for those items and
     * sets the copied Top3 list on top2Bean. A null or empty list returns [0, 0] and leaves
     * top2Bean's Top3 list unchanged. Top3 items add nothing to the totals.
     */
    private double[] addTop4Beans(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> list, FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean, int count) {
        double extraTotal = 0.0d;
        double lunchboxTotal = 0.0d;
        if (list == null || list.size() <= 0) {
            return new double[]{extraTotal, lunchboxTotal};
        }
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < list.size(); i2++) {
            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = list.get(i2);
            // The copy starts with an empty Top4 list, so a Top3 whose Top4 list is null or empty
            // ends with no Top4 items at all.
            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean createTop3Bean = createTop3Bean(top3Bean);
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4 = top3Bean.getTop4();
            if (top4 != null && top4.size() > 0) {
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < top4.size(); i3++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4.get(i3);
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean createTop4Bean = createTop4Bean(top4Bean);
                    // The default quantity is defmodifier times count, with count 0 treated as 1. For
                    // example, defmodifier "2", count 3 and price 1.5 give sum 6 and add 9.0 to the
                    // first total. A non-numeric defmodifier throws NumberFormatException.
                    int quantity = count != 0 ? Integer.parseInt(createTop4Bean.getDefmodifier()) * count : Integer.parseInt(createTop4Bean.getDefmodifier());
                    if (quantity != 0) {
                        createTop4Bean.setSum(quantity);
                        arrayList2.add(createTop4Bean);
                        extraTotal = MoneyUtils.sum(extraTotal, MoneyUtils.priceCalculation(createTop4Bean.getPrice(), createTop4Bean.getSum()));
                        lunchboxTotal = MoneyUtils.sum(lunchboxTotal, MoneyUtils.priceCalculation(createTop4Bean.getLunchboxPrice(), createTop4Bean.getSum()));
                    }
                }
                createTop3Bean.setTop4(arrayList2);
            }
            arrayList.add(createTop3Bean);
        }
        if (top2Bean != null) {
            top2Bean.setTop3(arrayList);
        }
        return new double[]{extraTotal, lunchboxTotal};
    }

    /**
     * 獲取當前餐點的餐點加料項目
     * (用於Set套餐)
     *
     * @param foodsBean
     */
    public void getCurrentFoodFineItemById(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        // Requests the add-on tree for this food id only; the response handling in
        // getFoodFineItemData then adds one unit with its default add-ons.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("foodId", Integer.valueOf(foodsBean.getId()));
        getFoodFineItemData(hashMap, foodsBean);
    }

    public void getFoodFineItemData(HashMap<String, Object> hashMap, RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        // The request runs on the io scheduler and results arrive on the main thread. Loading is
        // shown on subscribe and hidden after success or error. The chain is bound to the view's
        // lifecycle, so it is disposed with the view.
        this.mModel.getFoodFineItemData(hashMap).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                ChooseMealPresenter.this.mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            public void run() throws Exception {
                ChooseMealPresenter.this.mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<FoodFineItem>(this.mErrorHandler) {
            public void onError(Throwable th) {
                super.onError(th);
                ToastUtils.showShort(th.getMessage());
            }

            public void onNext(@NonNull FoodFineItem foodFineItem) {
                // Only code "1" with non-null data changes the cart. Code "1" with null data does
                // nothing; any other code shows the server's errorMsg.
                if ("1".equals(foodFineItem.getCode())) {
                    FoodFineItem.DataBean data = foodFineItem.getData();
                    if (data != null) {
                        // For menu type 2 the tree is sent through JSON with lunchboxPrice text
                        // renamed and parsed back before defaults are picked.
                        if (ChooseMealPresenter.this.mRootView.getMenuType() == 2) {
                            data = GsonUtils.GsonToBean(ChooseMealPresenter.replaceLunchboxPriceAllOf(ChooseMealPresenter.this, data), FoodFineItem.DataBean.class);
                        }
                        FoodFineItem.DataBean setFoodSelectedFoodFineItemOf = ChooseMealPresenter.getSetFoodSelectedFoodFineItemOf(ChooseMealPresenter.this, data);
                        foodsBean.setFineItemBeans(setFoodSelectedFoodFineItemOf);
                        ChooseMealPresenter.this.updatesFoods(1, foodsBean);
                        if (ChooseMealPresenter.getFromTypeOf(ChooseMealPresenter.this) == 0) {
                            ChooseMealPresenter.updateChooseMealsDialogOf(ChooseMealPresenter.this, 1);
                        }
                    }
                    return;
                }
                ToastUtils.showShort(foodFineItem.getErrorMsg());
            }
        });
    }

    /**
     * Builds a copy of the add-on tree holding only default selections, with the extra and
     * lunchbox totals set on the copy. Each Top1 group spends its own preferentialPrice budget and
     * stops once maxqty units are picked. The two totals, however, run across all groups. A null
     * or empty Top1 list yields a copy with no groups and both totals 0.
     */
    private FoodFineItem.DataBean getSetFoodSelectedFoodFineItem(FoodFineItem.DataBean dataBean) {
        ArrayList selectedTop1List = new ArrayList();
        List<FoodFineItem.DataBean.Top1Bean> top1 = dataBean.getTop1();
        double scaleAmount;
        double scaleAmount2;
        if (top1 != null && top1.size() > 0) {
            int selectedCount = 0;
            double extraTotal = 0.0d;
            double lunchboxTotal = 0.0d;
            for (int i2 = 0; i2 < top1.size(); i2++) {
                FoodFineItem.DataBean.Top1Bean top1Bean = top1.get(i2);
                // The group's index is written onto the original bean before the copy, so the copy
                // carries it as sorting.
                top1Bean.setSorting(i2);
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2 = top1Bean.getTop2();
                ArrayList selectedTop2List = new ArrayList();
                FoodFineItem.DataBean.Top1Bean createTop1Bean = createTop1Bean(top1Bean);
                double preferentialPrice = top1Bean.getPreferentialPrice();
                int maxqty = top1Bean.getMaxqty();
                selectedCount = 0;
                for (int i3 = 0; i3 < top2.size(); i3++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2.get(i3);
                    // Items whose defmodifier is "0" are not defaults and are skipped. A qty of 0
                    // counts as 1, and any quantity is capped at the group's maxqty.
                    if (!top2Bean.getDefmodifier().equals("0")) {
                        List top2Entries = new ArrayList();
                        int quantity = top2Bean.getQty() == 0 ? 1 : top2Bean.getQty();
                        if (maxqty < quantity) {
                            quantity = top1Bean.getMaxqty();
                        }
                        double price = top2Bean.getPrice();
                        // quantity not yet covered by the preferential price
                        int remainingCount = quantity;
                        // doubleToLongBits is 0 only for +0.0, so each unit is priced separately
                        // while any other budget remains. For example, with a budget of 10, an
                        // item price of 6 and qty 3: the first unit costs 0 and leaves 4, the
                        // second costs 2 and leaves 0, and the loop stops. The last unit then
                        // comes in below at full price 6, so this item adds 8.
                        if (Double.doubleToLongBits(preferentialPrice) != 0) {
                            for (int i6 = 0; i6 < quantity; i6++) {
                                if (selectedCount >= maxqty || Double.doubleToLongBits(preferentialPrice) == 0) {
                                    break;
                                }
                                selectedCount++;
                                // Each discounted unit becomes its own Top2 copy with sum 1, and
                                // its Top4 defaults are counted once.
                                FoodFineItem.DataBean.Top1Bean.Top2Bean createTop2Bean = createTop2Bean(top2Bean);
                                if (price <= preferentialPrice) {
                                    createTop2Bean.setPrice(0.0d);
                                    preferentialPrice = MoneyUtils.sub(preferentialPrice, price);
                                } else {
                                    createTop2Bean.setPrice(MoneyUtils.sub(price, preferentialPrice));
                                    preferentialPrice = 0.0d;
                                }
                                createTop2Bean.setSum(1);
                                createTop2Bean.setDefaultSelected(true);
                                top2Entries.add(createTop2Bean);
                                double sum = MoneyUtils.sum(extraTotal, MoneyUtils.priceCalculation(createTop2Bean.getPrice(), createTop2Bean.getSum()));
                                double sum2 = MoneyUtils.sum(lunchboxTotal, MoneyUtils.priceCalculation(createTop2Bean.getLunchboxPrice(), createTop2Bean.getSum()));
                                double[] addTop4Beans = addTop4Beans(top2Bean.getTop3(), createTop2Bean, 1);
                                extraTotal = MoneyUtils.sum(sum, addTop4Beans[0]);
                                lunchboxTotal = MoneyUtils.sum(sum2, addTop4Beans[1]);
                                remainingCount--;
                            }
                        }
                        // Units not covered by the budget become one merged entry at full price.
                        // Its Top4 defaults are multiplied by that count through addTop4Beans.
                        if (remainingCount > 0) {
                            selectedCount += remainingCount;
                            FoodFineItem.DataBean.Top1Bean.Top2Bean createTop2Bean2 = createTop2Bean(top2Bean);
                            createTop2Bean2.setSum(remainingCount);
                            createTop2Bean2.setDefaultSelected(true);
                            top2Entries.add(createTop2Bean2);
                            double sum3 = MoneyUtils.sum(extraTotal, MoneyUtils.priceCalculation(createTop2Bean2.getPrice(), createTop2Bean2.getSum()));
                            double sum4 = MoneyUtils.sum(lunchboxTotal, MoneyUtils.priceCalculation(createTop2Bean2.getLunchboxPrice(), createTop2Bean2.getSum()));
                            double[] addTop4Beans2 = addTop4Beans(top2Bean.getTop3(), createTop2Bean2, remainingCount);
                            extraTotal = MoneyUtils.sum(sum3, addTop4Beans2[0]);
                            lunchboxTotal = MoneyUtils.sum(sum4, addTop4Beans2[1]);
                        }
                        selectedTop2List.addAll(top2Entries);
                        // Once the group reaches maxqty, its remaining Top2 items are not looked
                        // at.
                        if (selectedCount >= maxqty) {
                            break;
                        }
                    }
                }
                createTop1Bean.setTop2(selectedTop2List);
                selectedTop1List.add(createTop1Bean);
            }
            // Both totals are passed through getScaleAmount before they are stored on the copy.
            scaleAmount = MoneyUtils.getScaleAmount(extraTotal);
            scaleAmount2 = MoneyUtils.getScaleAmount(lunchboxTotal);
        } else {
            scaleAmount = 0.0d;
            scaleAmount2 = 0.0d;
        }
        // The top-level copy gets the scaled totals and the list of default-only groups in place
        // of the server's groups.
        FoodFineItem.DataBean createFoodFineItemBean = createFoodFineItemBean(dataBean);
        createFoodFineItemBean.setTotallExtraPrice(scaleAmount);
        createFoodFineItemBean.setLunchboxPrice(scaleAmount2);
        createFoodFineItemBean.setTop1(selectedTop1List);
        return createFoodFineItemBean;
    }

    /**
     * Adds one unit of foodsBean to the cart when change is 1 and removes one for any other change. It then
     * rebuilds foodTotall, each entry's pricesum, the category total and the cart total, and posts
     * them on update_shopping_cart_data_event. For isTC 1 foods a cart entry matches only when its
     * tcId matches as well. Other foods match on parentId and id alone, so their add-on choices
     * never split them into separate entries.
     */
    public void updatesFoods(int change, RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        // Only mFoodList is null-checked. mSelectFoodList, mFoodSectionAdapter and
        // mCategoryAdapter are used below without checks, so the cart and both adapters must exist
        // before this runs.
        if (this.mFoodList == null) {
            return;
        }
        // sameEntryIndex: entry with the same food and add-ons; otherVariantIndex: same food with other add-ons
        int otherVariantIndex = -1;
        int sameEntryIndex = -1;
        for (int i3 = 0; i3 < this.mSelectFoodList.size(); i3++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean entry = this.mSelectFoodList.get(i3);
            int parentId = entry.getParentId();
            int id = entry.getId();
            int parentId2 = foodsBean.getParentId();
            int id2 = foodsBean.getId();
            if (parentId == parentId2 && id == id2) {
                if (foodsBean.isTC() != 1) {
                    sameEntryIndex = i3;
                    break;
                }
                String tcId = entry.getTcId();
                String tcId2 = foodsBean.getTcId();
                // Two tcIds match when both are non-empty and equal, or when both are empty. One
                // empty and one set never match. otherVariantIndex ends on the last same-food entry seen, so a
                // reduce with no exact variant takes its unit from that entry.
                if (!TextUtils.isEmpty(tcId) && !TextUtils.isEmpty(tcId2) ? tcId.equals(tcId2) : TextUtils.isEmpty(tcId) && TextUtils.isEmpty(tcId2)) {
                    sameEntryIndex = i3;
                    break;
                }
                otherVariantIndex = i3;
            }
        }
        // On an add with no matching entry, the passed object itself is stored in the cart with
        // count 1. When that object is a menu row's FoodsBean, the row and the cart entry then
        // share a count.
        if (foodsBean.isTC() == 1) {
            if (change == 1) {
                if (sameEntryIndex != -1) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean sameEntry = this.mSelectFoodList.get(sameEntryIndex);
                    sameEntry.setCount(sameEntry.getCount() + 1);
                } else {
                    foodsBean.setCount(1);
                    this.mSelectFoodList.add(foodsBean);
                }
            } else if (sameEntryIndex != -1) {
                RestaurantInfoAndFood.FoodBean.FoodsBean sameEntry = this.mSelectFoodList.get(sameEntryIndex);
                int count = sameEntry.getCount();
                if (count > 1) {
                    sameEntry.setCount(count - 1);
                    int limitType = foodsBean.getLimitType();
                    if (limitType == 1) {
                        sameEntry.setAddIconEditable(foodsBean.isAddIconEditable());
                    } else if (limitType == 2) {
                        sameEntry.setShowReachedLimitIcon(foodsBean.isShowReachedLimitIcon());
                        sameEntry.setAddIconEditable(foodsBean.isAddIconEditable());
                    }
                } else {
                    this.mSelectFoodList.remove(sameEntryIndex);
                }
            } else if (otherVariantIndex != -1) {
                RestaurantInfoAndFood.FoodBean.FoodsBean otherVariant = this.mSelectFoodList.get(otherVariantIndex);
                int count2 = otherVariant.getCount();
                if (count2 > 1) {
                    otherVariant.setCount(count2 - 1);
                    int limitType2 = foodsBean.getLimitType();
                    if (limitType2 == 1) {
                        otherVariant.setAddIconEditable(foodsBean.isAddIconEditable());
                    } else if (limitType2 == 2) {
                        otherVariant.setShowReachedLimitIcon(foodsBean.isShowReachedLimitIcon());
                        otherVariant.setAddIconEditable(foodsBean.isAddIconEditable());
                    }
                } else {
                    foodsBean.setCount(0);
                    this.mSelectFoodList.remove(otherVariantIndex);
                }
            }
        } else if (change == 1) {
            if (sameEntryIndex != -1) {
                RestaurantInfoAndFood.FoodBean.FoodsBean sameEntry = this.mSelectFoodList.get(sameEntryIndex);
                sameEntry.setCount(sameEntry.getCount() + 1);
            } else {
                foodsBean.setCount(1);
                this.mSelectFoodList.add(foodsBean);
            }
        } else if (sameEntryIndex != -1) {
            RestaurantInfoAndFood.FoodBean.FoodsBean sameEntry = this.mSelectFoodList.get(sameEntryIndex);
            int count3 = sameEntry.getCount();
            if (count3 > 1) {
                sameEntry.setCount(count3 - 1);
                int limitType3 = foodsBean.getLimitType();
                if (limitType3 == 1) {
                    sameEntry.setAddIconEditable(foodsBean.isAddIconEditable());
                } else if (limitType3 == 2) {
                    sameEntry.setShowReachedLimitIcon(foodsBean.isShowReachedLimitIcon());
                    sameEntry.setAddIconEditable(foodsBean.isAddIconEditable());
                }
            } else {
                foodsBean.setCount(0);
                this.mSelectFoodList.remove(sameEntryIndex);
            }
        }

        // Every pricesum, foodTotall and the cart total are rebuilt from the whole cart.
        // parentTotal collects only units in foodsBean's category; for example, a price-12 non-set
        // food with count 2 and a set food of price 30 with extras 5 and count 1 give
        // priceCalculation(12, 2) and priceCalculation(35, 1).
        this.foodTotall = 0;
        double cartTotal = 0.0d;
        int parentTotal = 0;
        for (int index = 0; index < this.mSelectFoodList.size(); index++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean bean = this.mSelectFoodList.get(index);

            this.foodTotall = this.foodTotall + bean.getCount();
            if (bean.isTC() != 0) {
                FoodFineItem.DataBean fineItemBeans = bean.getFineItemBeans();

                double extraPrice = fineItemBeans != null ? fineItemBeans.getTotallExtraPrice() : 0.0;
                double priceCalculation = MoneyUtils.priceCalculation(MoneyUtils.sum(bean.getPrice(), extraPrice), bean.getCount());
                this.mSelectFoodList.get(index).setPricesum(priceCalculation);

                cartTotal = MoneyUtils.sum(cartTotal, priceCalculation);
            } else {
                double priceCalculation = MoneyUtils.priceCalculation(bean.getPrice(), bean.getCount());
                this.mSelectFoodList.get(index).setPricesum(priceCalculation);

                cartTotal = MoneyUtils.sum(cartTotal, priceCalculation);
            }

            if (foodsBean.getParentId() == bean.getParentId()) {
                parentTotal = parentTotal + bean.getCount();
            }
        }
        // Only the category of the food just changed gets a new total; other categories keep
        // theirs.
        for (int index = 0; index < this.mCategoryList.size(); index++) {
            if (this.mCategoryList.get(index).getId() == foodsBean.getParentId()) {
                this.mCategoryList.get(index).setTotal(parentTotal);
            }
        }

        double scaleAmount = MoneyUtils.getScaleAmount(cartTotal);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.mSelectFoodList);
        EventBus.getDefault().post(new UpdateShoppingCartDataEvent(arrayList, scaleAmount), "update_shopping_cart_data_event");
        // A set food can sit in several cart entries, so its menu row count is recomputed as the
        // sum of all of them. The row is then refreshed with the adapter's food-number payload
        // instead of a full rebind.
        if (this.mFoodSectionAdapter.getItemCount() > foodsBean.getPosition()) {
            if (1 == foodsBean.isTC()) {
                ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> arrayList2 = this.mSelectFoodList;
                if (arrayList2 != null) {
                    int sameFoodCount = 0;
                    for (RestaurantInfoAndFood.FoodBean.FoodsBean next : arrayList2) {
                        if (next.getParentId() == foodsBean.getParentId() && next.getId() == foodsBean.getId()) {
                            sameFoodCount += next.getCount();
                        }
                    }
                    this.mFoodSectionAdapter.getData().get(foodsBean.getPosition()).getFoodBean().setCount(sameFoodCount);
                }
            }
            this.mFoodSectionAdapter.notifyItemChanged(foodsBean.getPosition(), this.mFoodSectionAdapter.getNotifyFoodNum());
        }
        this.mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the top-level add-on data through its copy constructor, so totals and groups can be
     * set on the copy.
     */
    private FoodFineItem.DataBean createFoodFineItemBean(FoodFineItem.DataBean dataBean) {
        return new FoodFineItem.DataBean(dataBean);
    }

    /**
     * Copies a group field by field with a new empty Top2 list, which
     * getSetFoodSelectedFoodFineItem then fills with the selected copies.
     */
    private FoodFineItem.DataBean.Top1Bean createTop1Bean(FoodFineItem.DataBean.Top1Bean top1Bean) {
        return new FoodFineItem.DataBean.Top1Bean(
                top1Bean.getInvisible(),
                top1Bean.getCustom_msg(),
                top1Bean.getFoodType(),
                top1Bean.getMaxqty(),
                top1Bean.getCart_edit(),
                top1Bean.getParentid(),
                top1Bean.getBlue_edit(),
                top1Bean.getF_m_id(),
                top1Bean.getAuto_merge(),
                top1Bean.getLunchboxPrice(),
                top1Bean.getId(),
                top1Bean.getMinqty(),
                top1Bean.isAutomod(),
                top1Bean.getPrice(),
                top1Bean.getPos_fid(),
                top1Bean.getName(),
                top1Bean.getDiffAmt(),
                top1Bean.getAuto_next(),
                top1Bean.getMultiple_select(),
                top1Bean.getShow_type(),
                top1Bean.getDefmodifier(),
                new ArrayList(),
                top1Bean.getSorting(),
                top1Bean.getSum(),
                top1Bean.getMarkId(),
                top1Bean.getTotallExtraPrice(),
                top1Bean.isShowCustomMsg(),
                top1Bean.isQualified()
        );
    }

    /**
     * Copies a Top2 item field by field with a new empty Top3 list, which addTop4Beans fills.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean createTop2Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean) {
        return new FoodFineItem.DataBean.Top1Bean.Top2Bean(
                top2Bean.getInvisible(),
                top2Bean.getCustom_msg(),
                top2Bean.getFoodType(),
                top2Bean.getMaxqty(),
                top2Bean.getCart_edit(),
                top2Bean.getParentid(),
                top2Bean.getBlue_edit(),
                top2Bean.getF_m_id(),
                top2Bean.getAuto_merge(),
                top2Bean.getLunchboxPrice(),
                top2Bean.getId(),
                top2Bean.getMinqty(),
                top2Bean.isAutomod(),
                top2Bean.getPrice(),
                top2Bean.getPos_fid(),
                top2Bean.getName(),
                top2Bean.getAuto_next(),
                top2Bean.getMultiple_select(),
                top2Bean.getShow_type(),
                top2Bean.getDefmodifier(),
                new ArrayList(),
                top2Bean.getSorting(),
                top2Bean.getSum(),
                top2Bean.getMarkId(),
                top2Bean.getTotallExtraPrice(),
                top2Bean.isShowCustomMsg(),
                top2Bean.isQualified(),
                top2Bean.isDefaultSelected(),
                top2Bean.getOriginalPrice()
        );
    }

    /**
     * Copies a Top3 item field by field with a new empty Top4 list, which addTop4Beans fills with
     * the defaults it keeps.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean createTop3Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean) {
        return new FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean(
                top3Bean.getInvisible(),
                top3Bean.getCustom_msg(),
                top3Bean.getFoodType(),
                top3Bean.getParentid(),
                top3Bean.getCart_edit(),
                top3Bean.getMaxqty(),
                top3Bean.getBlue_edit(),
                top3Bean.getF_m_id(),
                top3Bean.getExcmodifier(),
                top3Bean.getAuto_merge(),
                top3Bean.getLunchboxPrice(),
                top3Bean.getId(),
                top3Bean.isAutomod(),
                top3Bean.getMinqty(),
                top3Bean.getPrice(),
                top3Bean.getPos_fid(),
                top3Bean.getName(),
                top3Bean.getAuto_next(),
                top3Bean.getDiffAmt(),
                top3Bean.getMultiple_select(),
                top3Bean.getShow_type(),
                top3Bean.getDefmodifier(),
                new ArrayList(),
                top3Bean.getSorting(),
                top3Bean.getSum(),
                top3Bean.getMarkId(),
                top3Bean.getTotallExtraPrice(),
                top3Bean.isShowCustomMsg(),
                top3Bean.isQualified()
        );
    }

    /**
     * Copies a Top4 leaf field by field; it has no child list, so addTop4Beans only sets its sum.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean createTop4Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean) {
        return new FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean(
                top4Bean.getInvisible(),
                top4Bean.getCustom_msg(),
                top4Bean.getFoodType(),
                top4Bean.getParentid(),
                top4Bean.getCart_edit(),
                top4Bean.getMaxqty(),
                top4Bean.getBlue_edit(),
                top4Bean.getF_m_id(),
                top4Bean.getExcmodifier(),
                top4Bean.getAuto_merge(),
                top4Bean.getLunchboxPrice(),
                top4Bean.getId(),
                top4Bean.isAutomod(),
                top4Bean.getMinqty(),
                top4Bean.getPrice(),
                top4Bean.getPos_fid(),
                top4Bean.getName(),
                top4Bean.getAuto_next(),
                top4Bean.getDiffAmt(),
                top4Bean.getMultiple_select(),
                top4Bean.getShow_type(),
                top4Bean.getDefmodifier(),
                top4Bean.getSorting(),
                top4Bean.getSum(),
                top4Bean.getMarkId(),
                top4Bean.getTotallExtraPrice(),
                top4Bean.isShowCustomMsg(),
                top4Bean.isQualified(),
                top4Bean.isDefaultSelected()
        );
    }

    /**
     * addressId is the id of the delivery address, sent as addressId.
     */
    public void queryDeliveryFeeByTakeaway(String addressId) {
        // Sends the member id, the view's restaurant id and addressId. On success with data, the
        // delivery settings are saved in MyOrderManager and the lack price is set on the activity.
        // If the activity's restaurant has a non-empty explanation for its open status, that
        // explanation is shown instead of the delivery cost. A result that is not successful shows
        // the out-of-range message. Success with null data changes nothing.
        LoganManager.wb_order(this.TAG, "查詢外賣起送費");
        HashMap hashMap = new HashMap();
        hashMap.put("userId", SApplication.getInstance().getMemberId());
        hashMap.put("restaurantId", mRootView.getRestaurantId());
        hashMap.put("addressId", addressId);
        LogUtil.d(this.TAG, "deliveryFeeParams " + hashMap.get("userId") + "-" + hashMap.get("restaurantId") + "-" + hashMap.get("addressId"));
        this.mModel.queryDeliveryFee(hashMap).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                if (ChooseMealPresenter.this.mRootView != null) {
                    ChooseMealPresenter.this.mRootView.showLoading();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            public void run() throws Exception {
                if (ChooseMealPresenter.this.mRootView != null) {
                    ChooseMealPresenter.this.mRootView.hideLoading();
                }
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<TakeawayDeliveryFee>(this.mErrorHandler) {
            public void onError(Throwable th) {
                super.onError(th);
            }

            public void onNext(@NonNull TakeawayDeliveryFee takeawayDeliveryFee) {
                LogUtil.d(ChooseMealPresenter.this.TAG, "onNext：queryDeliveryFee  result :" + takeawayDeliveryFee.toString());
                if (takeawayDeliveryFee.isSuccess()) {
                    if (takeawayDeliveryFee.getData() != null) {
                        TakeawayDeliveryFee.DataBean data = takeawayDeliveryFee.getData();
                        double deliveryCost = data.getDeliveryCost();
                        int type = data.getType();
                        double lackPrice = data.getLackPrice();
                        MyOrderManager.getInstance().setDistributionType(data.getDistributionType());
                        MyOrderManager.getInstance().setDeliveryType(type);
                        MyOrderManager.getInstance().setDeliveryCost(deliveryCost);
                        ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).setLackPrice(lackPrice);
                        if (ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).getRestaurant() != null) {
                            int openStatus = ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).getRestaurant().getOpenStatus();
                            String restaurantExplanation = ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).getRestaurantExplanation(openStatus);
                            if (!TextUtils.isEmpty(restaurantExplanation)) {
                                LoganManager.wb_order(ChooseMealPresenter.this.TAG, "查詢外賣起送費,openStatus:" + openStatus + ",restaurantExplanation:" + restaurantExplanation);
                                ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).setRestaurantExplanation(restaurantExplanation);
                            } else {
                                ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).setDeliveryCost(deliveryCost);
                            }
                        } else {
                            ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).setDeliveryCost(deliveryCost);
                        }
                    }
                } else {
                    LoganManager.wb_order(ChooseMealPresenter.this.TAG, "不在配送範圍內");
                    ChooseMealPresenter.getRestaurantActivityOf(ChooseMealPresenter.this).setRestaurantExplanation(ArmsUtils.getString(SApplication.getAppContext(), R.string.delivery_is_out_of_range));
                }
            }
        });
    }

    /**
     * Nothing is built until restaurant data has been stored in FoodLimitHelper. Each adapter is
     * created only once and kept afterwards, so a later change in the restaurant's column setting
     * does not switch the layout.
     */
    public void initAdapter() {
        if (FoodLimitHelper.getRestaurantData() == null) {
            return;
        }
        boolean doubleColumn = false;
        if (this.mCategoryAdapter == null) {
            this.mCategoryAdapter = new ChooseMealsCategoryAdapter(this.chooseMealFragment.getActivity(), this.mCategoryList);
            this.mRootView.setCategoryAdapter(this.mCategoryAdapter);
        }
        if (this.mFoodSectionAdapter == null) {
            int layoutId = R.layout.choose_meals_new_food_item;
            // A shopMenuColum of 2 selects the double-column item layout and tells the adapter and
            // the view to use two columns.
            if (2 == FoodLimitHelper.getRestaurantData().getShopMenuColum()) {
                doubleColumn = true;
            }
            if (doubleColumn) {
                layoutId = R.layout.choose_meals_double_column_food_item;
            }
            this.mFoodSectionAdapter = new FoodSectionAdapter(this.mFoodSectionList, new Function0<Unit>() {
                public Unit invoke() {
                    mRootView.showFoodLimitTipsDialog();
                    return null;
                }
            }, layoutId, doubleColumn);
            this.mRootView.setFoodSectionAdapter(this.mFoodSectionAdapter, doubleColumn);
        }
    }

    public void refreshSelectedFoodNum() {
        if (this.mSelectFoodList != null) {
            this.mSelectFoodList.isEmpty();
        }
    }

    /**
     * showLoading decides whether the loading view is shown for this request.
     */
    public void getShopFoodList(HashMap<String, Object> hashMap, final boolean showLoading) {
        // On code "1", the adapters are created if needed, the category, food and notice lists are
        // cleared and rebuilt, and the open status is pushed to the section adapter. Any other
        // code hides loading and shows the server's errorMsg.
        LoganManager.wb_order(this.TAG, "獲取餐廳食品列表");
        this.mModel.getShopFoodList(hashMap).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                if (showLoading) {
                    mRootView.showLoading();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            public void run() throws Exception {
                if (showLoading) {
                    mRootView.hideLoading();
                }
            }
        }).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<RestaurantInfoAndFood>(this.mErrorHandler) {
            public void onNext(@NonNull RestaurantInfoAndFood restaurantInfoAndFood) {
                if ("1".equals(restaurantInfoAndFood.getCode())) {
                    FoodLimitHelper.setRestaurantData(restaurantInfoAndFood.getRestaurant());
                    ChooseMealPresenter.this.initAdapter();
                    // MoneyUtils.itemDecimals is a static shared by every MoneyUtils calculation.
                    // Menu type 2 takes it from the response; all other types reset it to 2.
                    if (2 == ChooseMealPresenter.this.mRootView.getMenuType()) {
                        MoneyUtils.itemDecimals = restaurantInfoAndFood.getItemDecimals();
                    } else {
                        MoneyUtils.itemDecimals = 2;
                    }
                    // The lists must be emptied before rebuilding, because initFoodList appends
                    // categories and initNotice appends notes to the existing lists.
                    if (!ChooseMealPresenter.getCategoryListOf(ChooseMealPresenter.this).isEmpty()) {
                        ChooseMealPresenter.getCategoryListOf(ChooseMealPresenter.this).clear();
                    }
                    if (!ChooseMealPresenter.getFoodListOf(ChooseMealPresenter.this).isEmpty()) {
                        ChooseMealPresenter.getFoodListOf(ChooseMealPresenter.this).clear();
                    }
                    if (!ChooseMealPresenter.getNoticeListOf(ChooseMealPresenter.this).isEmpty()) {
                        ChooseMealPresenter.getNoticeListOf(ChooseMealPresenter.this).clear();
                    }
                    RestaurantDetails.DataBean restaurant = restaurantInfoAndFood.getRestaurant();
                    FoodLimitHelper.setRestaurantData(restaurant);
                    List<RestaurantInfoAndFood.FoodBean> food = restaurantInfoAndFood.getFood();
                    List<RestaurantInfoAndFood.NotesBean> notes = restaurantInfoAndFood.getNotes();
                    // Foods and categories of other restaurants are removed from the response's
                    // own lists before the menu is built from them.
                    ChooseMealPresenter.filterFoodFor(ChooseMealPresenter.this, food);
                    ChooseMealPresenter.initNoticeOf(ChooseMealPresenter.this, notes);
                    if (restaurant == null) {
                        LoganManager.w_code(ChooseMealPresenter.this.TAG, "後台返回的餐廳信息為空!");
                        return;
                    }
                    SApplication.deliveryInterval = restaurant.getDeliveryInterval();
                    SApplication.foodInterval = restaurant.getFoodInterval();
                    // Menu types 2, 5 and 7 are always treated as open, whatever the server
                    // reports.
                    if (ChooseMealPresenter.this.mRootView.getMenuType() == 2 || ChooseMealPresenter.this.mRootView.getMenuType() == 5 || ChooseMealPresenter.this.mRootView.getMenuType() == 7) {
                        restaurant.setOpenStatus(1);
                    }
                    int openStatus = restaurant.getOpenStatus();
                    int isRange = restaurant.getIsRange();
                    ChooseMealPresenter.initFoodListOf(ChooseMealPresenter.this, food, openStatus);
                    if (ChooseMealPresenter.getChooseMealFragmentOf(ChooseMealPresenter.this).isCurrentLoadFoodList()) {
                        EventBus.getDefault().post(new UpdateRestaurantStatusEvent(2, "", "", restaurant, "ChooseMealPresenter-getShopFoodList-onNext"), "update_restaurant_status_event");
                    }
                    ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).setMenuType(ChooseMealPresenter.this.mRootView.getMenuType());
                    // Menu type 1 outside the range, and menu type 3 outside the range, show
                    // status 2 in the adapter. Type 1 outside the range also skips restoring the
                    // cart total. Every other case passes openStatus through and restores the cart
                    // total when the restaurant is open.
                    if (ChooseMealPresenter.this.mRootView.getMenuType() == 1 && isRange == 0) {
                        ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).setOpenStatus(2);
                    } else {
                        if (ChooseMealPresenter.this.mRootView.getMenuType() == 3) {
                            if (isRange == 1) {
                                ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).setOpenStatus(openStatus);
                            } else {
                                ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).setOpenStatus(2);
                            }
                        } else {
                            ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).setOpenStatus(openStatus);
                        }
                        if (restaurant.getOpenStatus() == 1) {
                            ChooseMealPresenter.this.initLastSelectFoodList();
                        }
                    }
                    if (ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this) != null) {
                        ChooseMealPresenter.getFoodSectionAdapterOf(ChooseMealPresenter.this).notifyDataSetChanged();
                    }
                    if (ChooseMealPresenter.getCategoryAdapterOf(ChooseMealPresenter.this) == null) {
                        ChooseMealPresenter.setCategoryAdapterOf(ChooseMealPresenter.this, new ChooseMealsCategoryAdapter(ChooseMealPresenter.getChooseMealFragmentOf(ChooseMealPresenter.this).getActivity(), ChooseMealPresenter.getCategoryListOf(ChooseMealPresenter.this), ChooseMealPresenter.this.mRootView.getThemeColor()));
                        ChooseMealPresenter.this.mRootView.setCategoryAdapter(ChooseMealPresenter.getCategoryAdapterOf(ChooseMealPresenter.this));
                    }
                    // The category scroll guide is shown while the preference is false or missing;
                    // it is not set to true here.
                    if (!((Boolean) SPUtils.get(ChooseMealPresenter.this.mApplication, "show_meal_category_scroll_guide", Boolean.FALSE)).booleanValue()) {
                        mRootView.setMealCategoryScrollGuide();
                    }
                    return;
                }
                ChooseMealPresenter.this.mRootView.hideLoading();
                ChooseMealPresenter.this.mRootView.showMessage(restaurantInfoAndFood.getErrorMsg());
            }
        });
    }

    /**
     * openStatus is the restaurant's open status. This rebuilds mFoodList and mFoodSectionList but appends
     * to mCategoryList, so the caller must clear mCategoryList first or categories repeat. A null
     * or empty list only logs and leaves all three lists as they are.
     */
    private void initFoodList(List<RestaurantInfoAndFood.FoodBean> list, int openStatus) {
        // Foods are sorted into isTC values as follows: itemCounts above 0 with automod 0 gives 2,
        // itemCounts above 0 with automod 1 gives 1, and anything else gives 0. For example,
        // itemCounts 3 with automod 1 marks a set food.
        if (list == null || list.isEmpty()) {
            LoganManager.w_code(this.TAG, "後台返回食品列表為空");
            return;
        }
        this.mFoodList.clear();
        this.mFoodSectionList.clear();
        //list.size(): 餐點類別數
        for (int i2 = 0, position = -1; i2 < list.size(); ) {
            RestaurantInfoAndFood.FoodBean foodBean = list.get(i2);
            String foodName = foodBean.getFoodName();
            int id = foodBean.getId();
            int limitAmount = foodBean.getLimitAmount();
            int limitType = foodBean.getLimitType();
            MenuCategoryInfo menuCategoryInfo = new MenuCategoryInfo();
            menuCategoryInfo.setId(id);
            menuCategoryInfo.setCategoryName(foodName);

            // The header takes the next position and each food the one after it, so every position
            // equals the item's index in mFoodSectionList; firstItemPosition is the header's
            // index.
            position = position + 1;
            this.mFoodSectionList.add(new FoodSection(true, foodName, null));

            menuCategoryInfo.setFirstItemPosition(this.mFoodSectionList.size() - 1);
            int foodTotal = 0;
            // Cart counts are carried into the menu only when the restaurant is open (openStatus is 1) and
            // the menu type is not 4.
            if (openStatus == 1 && mRootView.getMenuType() != 4 && this.mSelectFoodList != null && !this.mSelectFoodList.isEmpty()) {
                for (int j = 0; j < this.mSelectFoodList.size(); j++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.mSelectFoodList.get(j);
                    if (foodsBean.getParentId() == id) {
                        foodTotal = foodTotal + foodsBean.getCount();
                    }
                }
            }

            List<RestaurantInfoAndFood.FoodBean.FoodsBean> foodInfoList = foodBean.getFoods();
            for (int k = 0; foodInfoList != null && k < foodInfoList.size(); k++) {
                RestaurantInfoAndFood.FoodBean.FoodsBean foodInfo = foodInfoList.get(k);
                foodInfo.setParentName(foodName);
                foodInfo.setParentLimitAmount(limitAmount);
                foodInfo.setParentLimitType(limitType);
                if (foodInfo.getItemCounts() <= 0 || foodInfo.getAutomod() != 0) {
                    if (foodInfo.getItemCounts() <= 0 || foodInfo.getAutomod() != 1) {
                        foodInfo.setTC(0);
                    } else {
                        foodInfo.setTC(1);
                    }
                } else {
                    foodInfo.setTC(2);
                }
                if (openStatus == 1 && mRootView.getMenuType() != 4 && this.mSelectFoodList != null && !this.mSelectFoodList.isEmpty()) {
                    for (int selectIndex = 0; selectIndex < this.mSelectFoodList.size(); selectIndex++) {
                        RestaurantInfoAndFood.FoodBean.FoodsBean selectBean = this.mSelectFoodList.get(selectIndex);
                        // Matching cart entries add their count to the menu food, so several
                        // set-food variants add up, and their icon flags are copied across. A food
                        // with invisible 2 instead drops those units from the category total and
                        // marks the cart entry invisible, so initLastSelectFoodList removes it
                        // later.
                        if (selectBean.getParentId() == id && selectBean.getId() == foodInfo.getId()) {
                            if (foodInfo.getInvisible() != 2) {
                                int foodCount = foodInfo.getCount();
                                int selectCount = selectBean.getCount();
                                foodInfo.setCount(foodCount + selectCount);
                                foodInfo.setShowReachedLimitIcon(selectBean.isShowReachedLimitIcon());
                                foodInfo.setAddIconEditable(selectBean.isAddIconEditable());
                            } else {
                                foodTotal = foodTotal - selectBean.getCount();
                                this.mSelectFoodList.get(selectIndex).setInvisible(foodInfo.getInvisible());
                            }
                        }
                    }
                }

                position++;
                foodInfo.setPosition(position);
                this.mFoodList.add(foodInfo);
                this.mFoodSectionList.add(new FoodSection(false, foodName, foodInfo));
            }

            menuCategoryInfo.setTotal(foodTotal);
            this.mCategoryList.add(menuCategoryInfo);
            i2++;
        }
    }

    /**
     * Builds a key by joining, with no separator, the data id and then each group id, each Top2 id
     * and sum, each Top3 id and sum, and each Top4 id and sum. For example, data id 5, group 10
     * and one Top2 with id 3 and sum 2 give "51032". Every Top2 needs a non-null Top3 list, and
     * every Top3 a non-null Top4 list, because these are iterated without checks.
     */
    private void updateMarkId() {
        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.currentClickFood;
        if (foodsBean != null && foodsBean.getFineItemBeans() != null) {
            FoodFineItem.DataBean fineItemBeans = this.currentClickFood.getFineItemBeans();
            ArrayList arrayList = new ArrayList();
            if (fineItemBeans.getTop1() != null) {
                arrayList.addAll(fineItemBeans.getTop1());
            }
            StringBuilder sb = new StringBuilder();
            sb.append(fineItemBeans.getId());
            if (!arrayList.isEmpty()) {
                for (int i = 0; i < arrayList.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean top1Bean = (FoodFineItem.DataBean.Top1Bean) arrayList.get(i);
                    sb.append(top1Bean.getId());
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2 = top1Bean.getTop2();
                    if (top2 != null && !top2.isEmpty()) {
                        for (int i2 = 0; i2 < top2.size(); i2++) {
                            FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2.get(i2);
                            sb.append(top2Bean.getId());
                            sb.append(top2Bean.getSum());
                            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3 = top2Bean.getTop3();
                            for (int i3 = 0; i3 < top3.size(); i3++) {
                                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3.get(i3);
                                sb.append(top3Bean.getId());
                                sb.append(top3Bean.getSum());
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4 = top3Bean.getTop4();
                                for (int i4 = 0; i4 < top4.size(); i4++) {
                                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4.get(i4);
                                    sb.append(top4Bean.getId());
                                    sb.append(top4Bean.getSum());
                                }
                            }
                        }
                    }
                }
            }
            fineItemBeans.setMarkId(sb.toString());
            this.currentClickFood.setTcId(sb.toString());
        }
    }

    /**
     * Moves the groups whose foodType is 4 and whose parentid is this food's id to the front, both
     * parts keeping their order, then recomputes markId and tcId. A null or empty group list
     * leaves the order and tcId unchanged.
     */
    private void sortFoodFineItemList(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        FoodFineItem.DataBean fineItemBeans = foodsBean.getFineItemBeans();
        if (fineItemBeans == null) {
            return;
        }
        List<FoodFineItem.DataBean.Top1Bean> top1 = fineItemBeans.getTop1();
        if (top1 != null && !top1.isEmpty()) {
            int id = foodsBean.getId();
            ArrayList otherGroups = new ArrayList();
            ArrayList ownGroups = new ArrayList();
            for (FoodFineItem.DataBean.Top1Bean top1Bean : top1) {
                if (top1Bean.getFoodType() == 4 && top1Bean.getParentid() == id) {
                    ownGroups.add(top1Bean);
                } else {
                    otherGroups.add(top1Bean);
                }
            }
            ArrayList sortedGroups = new ArrayList();
            sortedGroups.addAll(ownGroups);
            sortedGroups.addAll(otherGroups);
            fineItemBeans.setTop1(sortedGroups);
            updateMarkId();
        }
    }

    /**
     * Walks both levels backwards so a removal never shifts an item that is still to be visited.
     * Foods and categories whose restaurantId is set and differs from the view's restaurant are
     * removed; a null restaurantId is kept. A view restaurant id that is not an integer throws
     * NumberFormatException.
     */
    private void filterFood(List<RestaurantInfoAndFood.FoodBean> list) {
        if (list != null && !list.isEmpty()) {
            for (int size = list.size() - 1; size >= 0; size--) {
                RestaurantInfoAndFood.FoodBean foodBean = list.get(size);
                List<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList = foodBean.getFoods();
                if (foodList != null && !foodList.isEmpty()) {
                    for (int i = foodList.size() - 1; i >= 0; i--) {
                        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = foodList.get(i);
                        if (foodsBean.getRestaurantId() != null && foodsBean.getRestaurantId().intValue() != Integer.parseInt(mRootView.getRestaurantId())) {
                            foodList.remove(foodsBean);
                        }
                    }
                }
                if (foodBean.getRestaurantId() != null && foodBean.getRestaurantId().intValue() != Integer.parseInt(mRootView.getRestaurantId())) {
                    list.remove(foodBean);
                }
            }
        }
    }

    /**
     * Appends the non-empty note names and then rebuilds the fragment's noticeStr from the whole
     * list, joined by three spaces; for example, notes "A" and "B" give "A   B". A null or empty
     * list leaves noticeStr and the carousel untouched.
     */
    private void initNotice(List<RestaurantInfoAndFood.NotesBean> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String noteName = list.get(i).getNoteName();
                if (!TextUtils.isEmpty(noteName)) {
                    this.mNoticeList.add(noteName);
                }
            }
            this.chooseMealFragment.noticeStr = "";
            for (int i2 = 0; i2 < this.mNoticeList.size(); i2++) {
                String str = this.mNoticeList.get(i2);
                if (TextUtils.isEmpty(this.chooseMealFragment.noticeStr)) {
                    this.chooseMealFragment.noticeStr = str;
                } else {
                    this.chooseMealFragment.noticeStr += "   " + str;
                }
            }
            this.chooseMealFragment.showCarouselText();
        }
    }

    /**
     * For menu types 2, 5 and 7, the cart is replaced by SApplication's saved list under the
     * restaurant id joined with a key. For example, restaurant "12" with key 5 uses "125", and a
     * missing list becomes a new empty cart. Other menu types keep an existing cart and only
     * create an empty one when there is none.
     */
    public void getLastSaveFoodsByMenuType(int menuType) {
        if (2 == menuType || 7 == menuType || 5 == menuType) {
            int foodListKey = -1;
            // Fixed-code mode and the view's menu type 2 read the key from the scanQRMenuType
            // preference, with defaults 5 and 2. The view's menu type 7 uses 7, and any other case
            // keeps -1.
            if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
                LoganManager.w_code(TAG, String.format("固定碼-獲取緩存已點食品, 當前小數位配置(itemDecimals):%s", Integer.valueOf(MoneyUtils.itemDecimals)));
                foodListKey = (Integer) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 5);
            } else if (2 == mRootView.getMenuType()) {
                LoganManager.w_code(TAG, String.format("掃碼點餐-獲取緩存已點食品, 當前小數位配置(itemDecimals):%s", Integer.valueOf(MoneyUtils.itemDecimals)));
                foodListKey = (Integer) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 2);
            } else if (7 == mRootView.getMenuType()) {
                LoganManager.w_code(TAG, "預點餐-獲取緩存已點食品");
                foodListKey = mRootView.getMenuType();
            }
            mSelectFoodList = SApplication.getInstance().getTempFoodList(mRootView.getRestaurantId() + foodListKey);
            if (mSelectFoodList == null) {
                mSelectFoodList = new ArrayList<>();
            }
        } else if (this.mSelectFoodList == null) {
            this.mSelectFoodList = new ArrayList<>();
        }
    }

    /**
     * Returns the first index in mFoodList with the same id, ignoring category, or -1 when none
     * matches.
     */
    private int operatingFoodIndex(RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
        for (int i = 0; i < this.mFoodList.size(); i++) {
            if (this.mFoodList.get(i).getId() == foodsBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds every menu count and category total from the cart. A food's count is the sum of
     * cart entries with the same parentId and id, and its icon flags come from the last such
     * entry; for example, entries with counts 1 and 2 give the row 3. mSelectFoodList must be
     * non-null for the category pass.
     */
    public void initFoodList() {
        for (int i = 0; i < this.mFoodList.size(); i++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.mFoodList.get(i);
            foodsBean.setCount(0);
            foodsBean.setShowReachedLimitIcon(false);
            foodsBean.setAddIconEditable(true);
        }
        for (MenuCategoryInfo menuCategoryInfo : this.mCategoryList) {
            menuCategoryInfo.setTotal(0);
        }
        for (int i2 = 0; i2 < this.mFoodList.size(); i2++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean2 = this.mFoodList.get(i2);
            if (this.mSelectFoodList != null) {
                int sameFoodCount = 0;
                for (int j = 0; j < this.mSelectFoodList.size(); j++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean selectFoodsBean = this.mSelectFoodList.get(j);
                    if (selectFoodsBean.getParentId() == foodsBean2.getParentId() && selectFoodsBean.getId() == foodsBean2.getId()) {
                        sameFoodCount += selectFoodsBean.getCount();
                        foodsBean2.setCount(sameFoodCount);
                        foodsBean2.setAddIconEditable(selectFoodsBean.isAddIconEditable());
                        foodsBean2.setShowReachedLimitIcon(selectFoodsBean.isShowReachedLimitIcon());
                    }
                }
            }
        }
        for (int i4 = 0; i4 < this.mCategoryList.size(); i4++) {
            MenuCategoryInfo menuCategoryInfo2 = this.mCategoryList.get(i4);
            int categoryTotal = 0;
            for (int j2 = 0; j2 < this.mSelectFoodList.size(); j2++) {
                if (this.mSelectFoodList.get(j2).getParentId() == menuCategoryInfo2.getId()) {
                    categoryTotal += this.mSelectFoodList.get(j2).getCount();
                }
            }
            menuCategoryInfo2.setTotal(categoryTotal);
        }
        FoodSectionAdapter foodSectionAdapter = this.mFoodSectionAdapter;
        if (foodSectionAdapter != null) {
            foodSectionAdapter.notifyDataSetChanged();
        }
        this.mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Zeroes every category total and refreshes the category adapter, leaving food counts and the
     * cart as they are.
     */
    public void clearCategoryTotals() {
        ArrayList<MenuCategoryInfo> categoryList = this.mCategoryList;

        if (categoryList != null) {
            for (int i2 = 0; i2 < categoryList.size(); i2++) {
                categoryList.get(i2).setTotal(0);
            }
        }
        if (this.mCategoryAdapter != null) {
            this.mCategoryAdapter.notifyDataSetChanged();
        }
    }

    public ChooseMealsCategoryAdapter getCategoryAdapter() {
        return this.mCategoryAdapter;
    }

    public ArrayList<MenuCategoryInfo> getCategoryList() {
        return this.mCategoryList;
    }

    public ChooseMealsFoodAdapter getFoodAdapter() {
        return this.mFoodAdapter;
    }

    public FoodSectionAdapter getFoodSectionAdapter() {
        return this.mFoodSectionAdapter;
    }

    public ArrayList<FoodSection> getFoodSectionList() {
        return this.mFoodSectionList;
    }

    public ArrayList<String> getNoticeList() {
        return this.mNoticeList;
    }

    public void setCategoryList(ArrayList<MenuCategoryInfo> mCategoryList) {
        this.mCategoryList = mCategoryList;
    }

    public void setFoodSectionAdapter(FoodSectionAdapter mFoodSectionAdapter) {
        this.mFoodSectionAdapter = mFoodSectionAdapter;
    }

    public void setNoticeList(ArrayList<String> mNoticeList) {
        this.mNoticeList = mNoticeList;
    }

    /**
     * 將指定id的食品標記為隱藏, 並從已點清單中移除
     */
    public void updateFoodStatus(ArrayList<Integer> list) {
        // Each menu food whose id is in list gets invisible 2. Its count is taken off its category
        // total and then set to 0. Cart entries with those ids are removed, and the cart total is
        // posted again. A null or empty list, or an empty menu, changes nothing.
        if (list != null && !list.isEmpty()) {
            ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList = this.mFoodList;
            if (foodList != null && !foodList.isEmpty()) {
                for (int i = 0; i < this.mFoodList.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = this.mFoodList.get(i);
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        if (foodsBean.getId() == list.get(i1).intValue()) {
                            foodsBean.setInvisible(2);
                            for (int i2 = 0; i2 < this.mCategoryList.size(); i2++) {
                                MenuCategoryInfo menuCategoryInfo = this.mCategoryList.get(i2);
                                if (menuCategoryInfo.getId() == foodsBean.getParentId()) {
                                    menuCategoryInfo.setTotal(menuCategoryInfo.getTotal() - foodsBean.getCount());
                                }
                            }
                            foodsBean.setCount(0);
                        }
                    }
                }
                FoodSectionAdapter foodSectionAdapter = this.mFoodSectionAdapter;
                if (foodSectionAdapter != null) {
                    foodSectionAdapter.notifyDataSetChanged();
                }
                this.mCategoryAdapter.notifyDataSetChanged();
                ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> selectFoodList = this.mSelectFoodList;
                if (selectFoodList != null && !selectFoodList.isEmpty()) {
                    Iterator<RestaurantInfoAndFood.FoodBean.FoodsBean> it2 = this.mSelectFoodList.iterator();
                    while (it2.hasNext()) {
                        RestaurantInfoAndFood.FoodBean.FoodsBean next = it2.next();
                        for (int i = 0; i < list.size(); i++) {
                            if (next.getId() == list.get(i).intValue()) {
                                it2.remove();
                            }
                        }
                    }
                }
                initLastSelectFoodList();
            }
        }
    }

    /**
     * Drops cart entries with invisible 2 and posts the scaled total of the rest. Each entry adds
     * priceCalculation(price plus add-on extra, count), whatever its isTC. The event is posted
     * even when the cart is null.
     */
    public void initLastSelectFoodList() {
        double cartTotal = 0.0d;
        ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> arrayList = this.mSelectFoodList;
        if (arrayList != null) {
            Iterator<RestaurantInfoAndFood.FoodBean.FoodsBean> it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                RestaurantInfoAndFood.FoodBean.FoodsBean entry = it2.next();
                if (entry.getInvisible() != 2) {
                    entry.getCount();
                    FoodFineItem.DataBean fineItemBeans = entry.getFineItemBeans();
                    cartTotal = MoneyUtils.sumAll(new double[]{cartTotal, MoneyUtils.priceCalculation(MoneyUtils.sum(entry.getPrice(), fineItemBeans != null ? fineItemBeans.getTotallExtraPrice() : 0.0d), entry.getCount())});
                } else {
                    it2.remove();
                }
            }
        }
        double scaleAmount = MoneyUtils.getScaleAmount(cartTotal);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(this.mSelectFoodList);
        EventBus.getDefault().post(new UpdateShoppingCartDataEvent(arrayList2, scaleAmount), "update_shopping_cart_data_event");
    }

    /**
     * On code "1", the order's foods are stored and the earlier ordered quantities are rebuilt.
     * Only lines with status 0 and limitType 0, 2 or 4 count, summed under the key
     * productId-parentId-limitType; for example, two lines of product 8 in category 3 with
     * limitType 2 and numbers 1 and 2 give "8-3-2" = 3. The new map replaces SApplication's
     * previous one completely. Any other code changes nothing.
     */
    public void getScanOrderList(HashMap<String, Object> hashMap) {
        LoganManager.wb_order(this.TAG, "獲取掃碼訂單");
        this.mModel.getScanOrderList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<ScanOrder>(this.mErrorHandler) {
            public void onNext(@NonNull ScanOrder scanOrder) {
                if ("1".equals(scanOrder.getCode())) {
                    MoneyUtils.itemDecimals = scanOrder.getItemDecimals();
                    List<ScanOrder.FoodsBean> foods = scanOrder.getFoods();
                    ScanOrder.ScanBean scan = scanOrder.getScan();
                    FoodLimitHelper.setScanOrderFoods(foods);
                    EventBus.getDefault().post(new UpdateShoppingCartDataEvent(null, -1.0), "update_shopping_cart_data_event");
                    HashMap hashMap = new HashMap();
                    if (foods != null && foods.size() > 0) {
                        for (int i = 0; i < foods.size(); i++) {
                            ScanOrder.FoodsBean foodsBean = foods.get(i);
                            if ((foodsBean.getLimitType() == 2 || foodsBean.getLimitType() == 4 || foodsBean.getLimitType() == 0) && foodsBean.getStatus() == 0) {
                                int parentId = foodsBean.getParentId();
                                int productId = foodsBean.getProductId();
                                int limitType = foodsBean.getLimitType();
                                int number = foodsBean.getNumber();
                                if (hashMap.containsKey(productId + "-" + parentId + "-" + limitType)) {
                                    int intValue = ((Integer) hashMap.get(productId + "-" + parentId + "-" + limitType)).intValue();
                                    hashMap.put(productId + "-" + parentId + "-" + limitType, Integer.valueOf(intValue + number));
                                } else {
                                    hashMap.put(productId + "-" + parentId + "-" + limitType, Integer.valueOf(number));
                                }
                            }
                        }
                    }
                    SApplication.getInstance().setOrderFoodNumber(hashMap);
                    // The person count from the scan drives the per-person limits in foodLimit,
                    // foodGroupLimit and initFoodLimit. The restaurant status and rounding events
                    // are posted only when scan data is present.
                    if (scan != null) {
                        SApplication.personNumber = scan.getPerson();
                        String restaurantName = scan.getRestaurantName();
                        EventBus.getDefault().post(new UpdateRestaurantStatusEvent(1, restaurantName, "ChooseMealPresenter-getScanOrderList-onNext"), "update_restaurant_status_event");
                        EventBus.getDefault().post(new RoundingDataEvent(scanOrder.getRounding(), scanOrder.getRoundingDecimal()), "update_rounding_data_event");
                    }
                }
            }
        });
    }
}

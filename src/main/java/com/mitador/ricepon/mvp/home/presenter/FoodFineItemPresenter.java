/*
 * Loads a product's nested option tree (Top1 groups holding Top2 items, which hold Top3 and then
 * Top4 entries) from the model and builds the choices shown on the selection screen.
 * getFoodFineItemData drives the flow. On a success code it stores the data in mAllFoodFineItem
 * and then runs initOriginalPrice, initDefalutMaxAndMin and initFoodFineItem in that order.
 * Together these split the groups between a main list and a plus list, and fill the default picks
 * into mTemporaryList and mSelectList. Event-bus messages then move groups between the two lists,
 * and clickSure totals the selection, posts it and closes the view. initAdapter must run before
 * the data arrives, because both adapters are notified without a null check.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem.DataBean;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem.DataBean.Top1Bean;
import com.mitador.ricepon.mvp.home.model.event.AddFoodFineEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodFineItemDataEvent;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.FoodFineItemAdapter;
import com.mitador.ricepon.mvp.home.ui.adapter.FoodFineItemPlusAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@ActivityScope
public class FoodFineItemPresenter
        extends BasePresenter<FoodFineItemContract.Model, FoodFineItemContract.View> {
    /**
     * Injected after construction. mErrorHandler is handed to the subscriber in
     * getFoodFineItemData, and onDestroy clears all four injected references after the base
     * teardown.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Created once in initAdapter over mFoodFineItemList and mSelectList, so it works on the same
     * list objects that this presenter changes. Every change must be followed by
     * notifyDataSetChanged.
     */
    private FoodFineItemAdapter mFoodFineItemAdapter;
    /**
     * Created once in initAdapter over mFoodFineItemPlusList.
     */
    private FoodFineItemPlusAdapter mFoodFineItemPlusAdapter;
    /**
     * 所有的精选商品数据
     */
    private DataBean mAllFoodFineItem;
    /**
     * Groups shown in the expandable list. When not in edit mode, these are the groups whose show
     * type is not 2, plus any groups moved in by updateFoodFineItemDataEvent.
     */
    private ArrayList<Top1Bean> mFoodFineItemList = new ArrayList<Top1Bean>();
    /**
     * Groups with show type 2, plus, in edit mode, groups that were not in the saved selection.
     * Entries are removed from this list by id when a group moves to the main list.
     */
    private ArrayList<Top1Bean> mFoodFineItemPlusList = new ArrayList<Top1Bean>();
    /**
     * The selection that clickSure totals and posts. It holds the copies that carry default picks,
     * or in edit mode the saved groups themselves.
     */
    private ArrayList<Top1Bean> mSelectList = new ArrayList<Top1Bean>();
    /**
     * 存储默认选中的或用户选中的商品数据
     */
    private List<Top1Bean> mTemporaryList = new ArrayList<Top1Bean>();
    /**
     * Ids of saved groups that have at least one Top2 item. This list is only created when the
     * operat type is 1 and stays null in every other mode.
     */
    private ArrayList<Integer> mGroupIds;

    @Inject
    public FoodFineItemPresenter(FoodFineItemContract.Model model,
                                 FoodFineItemContract.View rootView) {
        // The model and view come from dependency injection. The @Inject fields are only set after
        // this constructor returns, so they must not be used here.
        super(model, rootView);
    }

    /**
     * 按条件加入加量商品
     */
    private void addDefalutSelectedFineItemPlus(Top1Bean top1BeanPlus) {
        // Looks up the default-pick copies in mTemporaryList rather than the raw group, so the
        // selection gets the precomputed choices. Every show-type-2 copy with a matching id is
        // added. In edit mode mTemporaryList is never filled, so nothing is added.
        for (Top1Bean top1Bean : mTemporaryList) {
            if (top1Bean.getShow_type() == 2 && top1Bean.getId() == top1BeanPlus.getId()) {
                mSelectList.add(top1Bean);
            }
        }
    }

    /**
     * 造默认的第四级数据
     */
    private void addTop4Beans(List<DataBean.Top1Bean.Top2Bean.Top3Bean> top3List,
                              DataBean.Top1Bean.Top2Bean top2Bean,
                              int oldSum) {
        // Rebuilds the Top3 list of a Top2 copy. Each Top3 is copied, and only those Top4 entries
        // whose defmodifier multiplied by oldSum is non-zero are kept, marked as default, with
        // that product as their sum. For example, defmodifier "2" with oldSum 3 gives a sum of 6,
        // while "0" drops the entry. If top3List is null or empty, the copy's Top3 list is not
        // touched.
        if (top3List != null && top3List.size() > 0) {
            List<DataBean.Top1Bean.Top2Bean.Top3Bean> singleTop3List = new ArrayList<DataBean.Top1Bean.Top2Bean.Top3Bean>();
            for (int i = 0; i < top3List.size(); i++) {
                DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3List.get(i);
                DataBean.Top1Bean.Top2Bean.Top3Bean temporaryTop3Bean = createTop3Bean(top3Bean);
                List<DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3Bean.getTop4();
                if (top4List != null && top4List.size() > 0) {
                    List<DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> singleTop4List = new ArrayList<DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean>();
                    for (int j = 0; j < top4List.size(); j++) {
                        DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4List.get(j);
                        DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean temporaryTop4Bean = createTop4Bean(top4Bean);
                        temporaryTop4Bean.getName();
                        int count = 0;
                        // An oldSum of 0 gives the plain defmodifier, the same as a multiplier of
                        // 1. Integer.parseInt throws NumberFormatException if defmodifier is not
                        // an integer string.
                        if (oldSum == 0) {
                            count = Integer.parseInt(temporaryTop4Bean.getDefmodifier());
                        } else {
                            count = Integer.parseInt(temporaryTop4Bean.getDefmodifier()) * oldSum;
                        }
                        // A zero count means there is no default quantity, so that Top4 entry is
                        // left out of the rebuilt list entirely.
                        if (count != 0) {
                            temporaryTop4Bean.setSum(count);
                            temporaryTop4Bean.setDefaultSelected(true);
                            singleTop4List.add(temporaryTop4Bean);
                        }
                    }
                    temporaryTop3Bean.setTop4(singleTop4List);
                }
                singleTop3List.add(temporaryTop3Bean);
            }
            if (top2Bean != null) {
                top2Bean.setTop3(singleTop3List);
            }
        }
    }

    /**
     * Builds a new group from the source's getters but passes a new empty list for its Top2 items.
     * This lets initDefalutSelectedFineItem fill in only the default picks without adding to the
     * source group's list.
     */
    private Top1Bean createTop1Bean(Top1Bean top1Bean) {
        return new Top1Bean(
                top1Bean.getInvisible(), top1Bean.getCustom_msg(), top1Bean.getFoodType(),
                top1Bean.getMaxqty(), top1Bean.getCart_edit(), top1Bean.getParentid(),
                top1Bean.getBlue_edit(), top1Bean.getF_m_id(), top1Bean.getAuto_merge(),
                top1Bean.getLunchboxPrice(), top1Bean.getId(), top1Bean.getMinqty(),
                top1Bean.isAutomod(), top1Bean.getPrice(), top1Bean.getPos_fid(),
                top1Bean.getName(), top1Bean.getDiffAmt(), top1Bean.getAuto_next(),
                top1Bean.getMultiple_select(), top1Bean.getShow_type(), top1Bean.getDefmodifier(),
                new ArrayList<>(), top1Bean.getSorting(), top1Bean.getSum(),
                top1Bean.getMarkId(), top1Bean.getTotallExtraPrice(), top1Bean.isShowCustomMsg(),
                top1Bean.isQualified());
    }

    /**
     * Same field-by-field build as createTop1Bean, except that the source's own Top2 list is
     * passed to the constructor instead of a new empty list.
     */
    private Top1Bean createTop1Bean2(Top1Bean top1Bean) {
        return new Top1Bean(
                top1Bean.getInvisible(), top1Bean.getCustom_msg(), top1Bean.getFoodType(),
                top1Bean.getMaxqty(), top1Bean.getCart_edit(), top1Bean.getParentid(),
                top1Bean.getBlue_edit(), top1Bean.getF_m_id(), top1Bean.getAuto_merge(),
                top1Bean.getLunchboxPrice(), top1Bean.getId(), top1Bean.getMinqty(),
                top1Bean.isAutomod(), top1Bean.getPrice(), top1Bean.getPos_fid(),
                top1Bean.getName(), top1Bean.getDiffAmt(), top1Bean.getAuto_next(),
                top1Bean.getMultiple_select(), top1Bean.getShow_type(), top1Bean.getDefmodifier(),
                top1Bean.getTop2(), top1Bean.getSorting(), top1Bean.getSum(),
                top1Bean.getMarkId(), top1Bean.getTotallExtraPrice(), top1Bean.isShowCustomMsg(),
                top1Bean.isQualified());
    }

    /**
     * Builds a new Top2 from the source's getters, including its default flag and original price,
     * with a new empty list as the list argument. Callers then set the sum, the default flag and,
     * through addTop4Beans, the Top3 list on this new object, so the source item's sum stays as it
     * was.
     */
    private Top1Bean.Top2Bean createTop2Bean(Top1Bean.Top2Bean top2Bean) {
        return new Top1Bean.Top2Bean(
                top2Bean.getInvisible(), top2Bean.getCustom_msg(), top2Bean.getFoodType(),
                top2Bean.getMaxqty(), top2Bean.getCart_edit(), top2Bean.getParentid(),
                top2Bean.getBlue_edit(), top2Bean.getF_m_id(), top2Bean.getAuto_merge(),
                top2Bean.getLunchboxPrice(), top2Bean.getId(), top2Bean.getMinqty(),
                top2Bean.isAutomod(), top2Bean.getPrice(), top2Bean.getPos_fid(),
                top2Bean.getName(), top2Bean.getAuto_next(), top2Bean.getMultiple_select(),
                top2Bean.getShow_type(), top2Bean.getDefmodifier(), new ArrayList<>(),
                top2Bean.getSorting(), top2Bean.getSum(),
                top2Bean.getMarkId(), top2Bean.getTotallExtraPrice(), top2Bean.isShowCustomMsg(),
                top2Bean.isQualified(), top2Bean.isDefaultSelected(), top2Bean.getOriginalPrice());
    }

    /**
     * New Top3 built from the source's getters with a new empty list argument. addTop4Beans
     * replaces its Top4 list only when the source has Top4 entries.
     */
    private DataBean.Top1Bean.Top2Bean.Top3Bean createTop3Bean(DataBean.Top1Bean.Top2Bean.Top3Bean
                                                                       top3Bean) {
        return new DataBean.Top1Bean.Top2Bean.Top3Bean(
                top3Bean.getInvisible(), top3Bean.getCustom_msg(), top3Bean.getFoodType(),
                top3Bean.getParentid(), top3Bean.getCart_edit(), top3Bean.getMaxqty(),
                top3Bean.getBlue_edit(), top3Bean.getF_m_id(), top3Bean.getExcmodifier(),
                top3Bean.getAuto_merge(), top3Bean.getLunchboxPrice(), top3Bean.getId(),
                top3Bean.isAutomod(), top3Bean.getMinqty(), top3Bean.getPrice(),
                top3Bean.getPos_fid(), top3Bean.getName(), top3Bean.getAuto_next(),
                top3Bean.getDiffAmt(), top3Bean.getMultiple_select(), top3Bean.getShow_type(),
                top3Bean.getDefmodifier(), new ArrayList<>(), top3Bean.getSorting(),
                top3Bean.getSum(), top3Bean.getMarkId(), top3Bean.getTotallExtraPrice(),
                top3Bean.isShowCustomMsg(), top3Bean.isQualified());
    }

    private DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean createTop4Bean(DataBean.Top1Bean.Top2Bean
                                                                                .Top3Bean.Top4Bean
                                                                                top4Bean) {
        // New Top4 built from the source's getters, carrying the default-selected flag.
        // addTop4Beans then overwrites the sum and sets the flag to true.
        return new DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean(
                top4Bean.getInvisible(), top4Bean.getCustom_msg(), top4Bean.getFoodType(),
                top4Bean.getParentid(), top4Bean.getCart_edit(), top4Bean.getMaxqty(),
                top4Bean.getBlue_edit(), top4Bean.getF_m_id(), top4Bean.getExcmodifier(),
                top4Bean.getAuto_merge(), top4Bean.getLunchboxPrice(), top4Bean.getId(),
                top4Bean.isAutomod(), top4Bean.getMinqty(), top4Bean.getPrice(),
                top4Bean.getPos_fid(), top4Bean.getName(), top4Bean.getAuto_next(),
                top4Bean.getDiffAmt(), top4Bean.getMultiple_select(), top4Bean.getShow_type(),
                top4Bean.getDefmodifier(), top4Bean.getSorting(), top4Bean.getSum(),
                top4Bean.getMarkId(), top4Bean.getTotallExtraPrice(), top4Bean.isShowCustomMsg(),
                top4Bean.isQualified(), top4Bean.isDefaultSelected());
    }

    private void destroyRecycle() {
        // Both adapters are dereferenced without a check, so this must only run after initAdapter.
        // Afterwards the main, plus and temporary lists and mGroupIds are null, so no event or
        // initialisation may run after it.
        mFoodFineItemAdapter.onDestroy();
        mFoodFineItemPlusAdapter.onDestroy();
        mAllFoodFineItem = null;
        mFoodFineItemAdapter = null;
        mFoodFineItemPlusAdapter = null;
        if (mFoodFineItemList != null) {
            mFoodFineItemList.clear();
            mFoodFineItemList = null;
        }
        if (mFoodFineItemPlusList != null) {
            mFoodFineItemPlusList.clear();
            mFoodFineItemPlusList = null;
        }
        if (mTemporaryList != null) {
            mTemporaryList.clear();
            mTemporaryList = null;
        }
        if (mGroupIds != null) {
            mGroupIds.clear();
            mGroupIds = null;
        }
    }

    /**
     * @return 获取当前组选中的默认值
     */
    private List<Top1Bean.Top2Bean> getDefalutSelectedTop2Beans(Top1Bean.Top2Bean top2Bean,
                                                                double top2Price) {
        // Splits one item's quantity into single-unit default entries while the discount budget
        // top2Price lasts, and puts the rest into one entry. It writes each reduced price onto the
        // passed item itself, and each copy takes that price, while the local price keeps the
        // original. Example: qty 3, price 5, budget 8. Unit 1: item set to 0, budget 3. Unit 2: 5
        // > 3, so item set to 2, budget 0. The remainder entry then has sum 1 and price 2.
        List<Top1Bean.Top2Bean> top2List = new ArrayList<>();
        // A quantity of 0 counts as one unit.
        int sum = top2Bean.getQty() == 0 ? 1 : top2Bean.getQty();
        double price = top2Bean.getPrice();
        // doubleToLongBits is zero only for +0.0, so the split runs for any other value, including
        // -0.0 and negative budgets.
        if (Double.doubleToLongBits(top2Price) != 0) {
            int defaultSum = sum;
            for (int i = 0; i < defaultSum; i++) {
                if (Double.doubleToLongBits(top2Price) != 0) {
                    double remainingPrice = 0.0d;
                    if (price > top2Price) {
                        remainingPrice = MoneyUtils.sub(price, top2Price);
                        top2Bean.setPrice(remainingPrice);
                        top2Price = 0.0d;
                    } else {
                        remainingPrice = MoneyUtils.sub(top2Price, price);
                        top2Bean.setPrice(0.0d);
                        top2Price = remainingPrice;
                    }
                    Top1Bean.Top2Bean temporaryTop2Bean = createTop2Bean(top2Bean);
                    temporaryTop2Bean.setSum(1);
                    temporaryTop2Bean.setDefaultSelected(true);
                    top2List.add(temporaryTop2Bean);
                    sum--;
                } else {
                    break;
                }
            }
        }
        // The remainder copy is taken after the last price write, so it carries whatever price the
        // split loop left on the item.
        if (sum > 0) {
            Top1Bean.Top2Bean temporaryTop2Bean = createTop2Bean(top2Bean);
            temporaryTop2Bean.setSum(sum);
            temporaryTop2Bean.setDefaultSelected(true);
            top2List.add(temporaryTop2Bean);
        }
        return top2List;
    }

    /**
     * @return 获取所有的数据
     */
    public static DataBean getAllFoodFineItem(FoodFineItemPresenter presenter) {
        // Static read of the loaded data. It returns null before a successful load, and after
        // clickSure it returns the data with its Top1 list replaced by the selection.
        return presenter.mAllFoodFineItem;
    }

    /**
     * 设置二级分组的默认选中值
     *
     * @param top1Bean
     * @param isLastItem
     */
    private void initDefalutSelectedFineItem(Top1Bean top1Bean, boolean isLastItem) {
        // Builds one group's default picks on a copy whose Top2 list starts empty, and appends
        // that copy to mTemporaryList. The group's preferential price is a budget used up unit by
        // unit across its items in list order. Example: max 2, budget 10, item A price 6 and item
        // B price 7, each qty 1. A gives price 0 and leaves budget 4. B gives 7 - 4 = 3. tempSum
        // then reaches 2 and the walk stops.
        List<Top1Bean.Top2Bean> top2List = top1Bean.getTop2();
        List<Top1Bean.Top2Bean> temporaryList = new ArrayList<>();
        Top1Bean temporaryTop1Bean = createTop1Bean(top1Bean);
        double top1Price = top1Bean.getPreferentialPrice();
        //二级分组最大组成数量
        int groupMaxNum = top1Bean.getMaxqty();
        //用于控制每个一级分组的下二级分组的应该选中的默认数量
        int tempSum = 0;
        for (int i = 0; i < top2List.size(); i++) {
            // Items whose defmodifier is "0" are skipped. A null defmodifier would throw a
            // NullPointerException on equals.
            Top1Bean.Top2Bean top2Bean = top2List.get(i);
            //默认值不能为零
            if (!top2Bean.getDefmodifier().equals("0")) {
                List<Top1Bean.Top2Bean> singlelist = new ArrayList<>();
                // The item's quantity (0 counts as 1) is capped at the group maximum. After
                // initDefalutMaxAndMin a show-type-2 group can still have a maximum of 0, which
                // gives it no picks at all.
                int sum = top2Bean.getQty() == 0 ? 1 : top2Bean.getQty();
                //组内最大数量如果小于组件最大数，则取组内最大数量
                if (groupMaxNum < sum) {
                    sum = top1Bean.getMaxqty();
                }
                double top2Price = top2Bean.getPrice();
                // With no preferential price, the single-unit split is skipped and the whole
                // quantity goes into one full-price entry below.
                if (Double.doubleToLongBits(top1Price) != 0) {
                    int defaultSum = sum;
                    for (int j = 0; j < defaultSum; j++) {
                        // tempSum counts units across all items of this group. Once it reaches the
                        // group maximum, the split stops and the rest of the item goes into the
                        // single full-price entry.
                        //有组件和组件的组成数量有剩余则将剩余的数量加入组件组成中
                        if (tempSum < groupMaxNum && Double.doubleToLongBits(top1Price) != 0) {
                            tempSum++;
                            double remainingPrice = 0.0d;
                            Top1Bean.Top2Bean temporaryTop2Bean = createTop2Bean(top2Bean);
                            //有组件价格和分组价格有剩余则进行相减并加入组成,如果组件的价格小于分组的抵扣价格则直接抵扣组件价格，剩下的分组价格留给下一个组件的抵扣
                            if (top2Price > top1Price) {
                                remainingPrice = MoneyUtils.sub(top2Price, top1Price);
                                temporaryTop2Bean.setPrice(remainingPrice);
                                top1Price = 0.0d;
                            } else {
                                temporaryTop2Bean.setPrice(0.0d);
                                remainingPrice = MoneyUtils.sub(top1Price, top2Price);
                                top1Price = remainingPrice;
                            }
                            temporaryTop2Bean.setSum(1);
                            temporaryTop2Bean.setDefaultSelected(true);
                            singlelist.add(temporaryTop2Bean);
                            sum--;
                            // Each split entry is a single unit, so its Top4 defaults are scaled
                            // by 1.
                            addTop4Beans(top2Bean.getTop3(), temporaryTop2Bean, 1);
                        } else {
                            //组件价格没有低扣完，将剩余的组件投入组成
                            break;
                        }
                    }
                }
                // The whole remainder is added to tempSum, so tempSum can pass groupMaxNum. For
                // example, tempSum 1, max 2 and a remainder of 2 give 3. The check below then
                // stops further items.
                if (sum > 0) {
                    tempSum += sum;
                    Top1Bean.Top2Bean temporaryTop2Bean = createTop2Bean(top2Bean);
                    temporaryTop2Bean.setSum(sum);
                    temporaryTop2Bean.setDefaultSelected(true);
                    singlelist.add(temporaryTop2Bean);
                    addTop4Beans(top2Bean.getTop3(), temporaryTop2Bean, sum);
                }
                temporaryList.addAll(singlelist);
                // Once the group's maximum is reached, later items in the group get no defaults
                // even if their defmodifier is non-zero.
                if (tempSum >= groupMaxNum) {
                    break;
                }
            }
        }

        // mTemporaryList keeps one copy per group, in Top1 order, including groups with show type
        // 2.
        temporaryTop1Bean.setTop2(temporaryList);
        //存储默认选中的或用户选中的商品数据
        mTemporaryList.add(temporaryTop1Bean);
        // Runs only after the last group, so mTemporaryList holds every group's copy before
        // mSelectList is seeded.
        if (isLastItem) {
            /**
             * 当用户编辑状态是，并没有选中数据的情况下，将加购商品的第一个添加到专区分组并且高亮
             */
            if (mFoodFineItemList.size() == 0 && mFoodFineItemPlusList.size() > 0) {
                //将第一个加购商品放入专区默认显示，然后进行高亮
                mFoodFineItemList.add(mFoodFineItemPlusList.get(0));
                // The group's default-pick copy, found by id, is what gets selected, and the
                // search stops at the first match.
                for (Top1Bean top01Bean : mTemporaryList) {
                    if (top01Bean.getId() == mFoodFineItemList.get(0).getId()) {
                        mSelectList.add(top01Bean);
                        break;
                    }
                }
                // The moved group is removed from the plus list by id, so it now appears only in
                // the main list.
                removeDesignationItem(mFoodFineItemPlusList, mFoodFineItemPlusList.get(0));
            } else {
                // Otherwise every copy whose show type is not 2 is selected. Plus groups stay
                // unselected until updateFoodFineItemDataEvent moves one in.
                for (Top1Bean top01Bean : mTemporaryList) {
                    if (top01Bean.getShow_type() != 2) {
                        mSelectList.add(top01Bean);
                    }
                }

            }
        }
    }

    /**
     * 所有价格去差
     */
    private void initDiffAmtPrice() {
        // Lowers each positive Top2 price by its group's diffAmt, with a floor of zero. For
        // example, price 12 with diff 5 becomes 7, and price 4 with diff 5 becomes 0. It uses
        // plain subtraction and expects both the Top1 and Top2 lists to be non-null.
        for (int i = 0; i < mAllFoodFineItem.getTop1().size(); i++) {
            Top1Bean top1Bean = mAllFoodFineItem.getTop1().get(i);
            double diffPrice = top1Bean.getDiffAmt();
            for (int j = 0; j < top1Bean.getTop2().size(); j++) {
                Top1Bean.Top2Bean top2Bean = top1Bean.getTop2().get(j);
                double price = top2Bean.getPrice();
                if (diffPrice > 0 && price > 0) {
                    double cutPrice = price - diffPrice;
                    if (cutPrice > 0) {
                        top2Bean.setPrice(cutPrice);
                    } else {
                        top2Bean.setPrice(0);
                    }
                }
            }
        }
    }

    /**
     * @param isLastItem true 说明循环到最后一个
     *                   初始化编辑tuangouliebiao
     */
    private void initEditFineItem(Top1Bean top1Bean, List<Top1Bean> groupTop1List, boolean isLastItem) {
        // Places groups from the saved-selection state. Saved groups with show type 2 are held
        // back in groupTop1List and appended after the other saved groups at the end. Groups that
        // were not saved go to the plus list.
        int type = top1Bean.getShow_type();
        int id = top1Bean.getId();
        if (mGroupIds.contains(id)) {
            if (type == 2) {
                groupTop1List.add(top1Bean);
            } else {
                mFoodFineItemList.add(top1Bean);
            }
        } else {
            mFoodFineItemPlusList.add(top1Bean);
        }

        if (isLastItem) {
            if (groupTop1List.size() > 0) {
                for (int i = 0; i < groupTop1List.size(); i++) {
                    Top1Bean topItem = groupTop1List.get(i);
                    mFoodFineItemList.add(topItem);
                }
            }
            // If no saved group reached the main list, the first plus group is shown there too.
            // Unlike in initDefalutSelectedFineItem, it is not removed from the plus list and not
            // added to mSelectList.
            if (mFoodFineItemList.size() == 0 && mFoodFineItemPlusList.size() > 0) {
                mFoodFineItemList.add(mFoodFineItemPlusList.get(0));
            }
        }
    }

    /**
     * 化从showType属性化团狗哦菜列表
     *
     * @param top1Bean
     * @param isLastItem
     */
    private void initFineItemFromShowType(Top1Bean top1Bean, boolean isLastItem) {
        // Groups with show type 2 start in the plus list and all others in the main list.
        // isLastItem is not read.
        int type = top1Bean.getShow_type();
        if (type == 2) {
            mFoodFineItemPlusList.add(top1Bean);
        } else {
            mFoodFineItemList.add(top1Bean);
        }
    }

    private void initFoodFineItem() {
        // In edit mode (operat type 1) the ids of the saved selection's non-empty groups are
        // collected into mGroupIds, and if there are any, the saved selection is taken over as it
        // stands. In any other mode mGroupIds stays null.
        if (mRootView.getOperatType() == 1) {
            // The saved selection comes from the view's food info. A null value leaves mGroupIds
            // empty, so the default path below is used.
            DataBean dataBean = mRootView.getFoodInfo().getFineItemBeans();
            mGroupIds = new ArrayList<Integer>();
            if (dataBean != null) {
                List<Top1Bean> top1List = dataBean.getTop1();
                for (int j = 0; j < top1List.size(); j++) {
                    Top1Bean top1Bean = top1List.get(j);
                    if (top1Bean.getTop2().size() > 0) {
                        mGroupIds.add(top1Bean.getId());
                    }
                }
                if (mGroupIds.size() > 0) {
                    mSelectList.addAll(top1List);
                }
            }
        }
        // Every group is placed by either the edit path or the default path.
        List<Top1Bean> list = mAllFoodFineItem.getTop1();
        if (list != null && list.size() > 0) {
            List<Top1Bean> groupTop1List = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Top1Bean top1Bean = list.get(i);
                // The index is recorded as the position so that sortPlusFineItemByOldPosition can
                // later restore this order.
                top1Bean.setSorting(i);
                top1Bean.setPosition(i);
                boolean isLastItem = false;
                if (list.size() - 1 == i) {
                    isLastItem = true;
                }
                // When the operat type is 1, mGroupIds is always non-null, and the short-circuit
                // means it is never read in other modes.
                if (mRootView.getOperatType() == 1 && mGroupIds.size() > 0) {
                    initEditFineItem(top1Bean, groupTop1List, isLastItem);
                } else {
                    initFineItemFromShowType(top1Bean, isLastItem);
                    initDefalutSelectedFineItem(top1Bean, isLastItem);//设置二级分组的默认选中值
                }
            }
            // Both adapters must already exist, so initAdapter has to run before the data arrives.
            mFoodFineItemAdapter.notifyDataSetChanged();
            mFoodFineItemPlusAdapter.notifyDataSetChanged();
            mRootView.showPlusLable(mFoodFineItemPlusList.size());
            // Outside edit mode, the first group of the main list is expanded.
            if (mFoodFineItemList.size() > 0 && mRootView.getOperatType() != 1) {
                mRootView.getExpandableListView().expandGroup(0);
            }
        }
    }

    /**
     * 初始价格
     */
    private void initOriginalPrice() {
        // Records each Top2 item's current price as its original price when the original is unset
        // (-1 or 0). For example, -1 with price 8 becomes 8. Items that already have a real
        // original keep it. It runs before the default picks so the original reflects the price as
        // loaded.
        List<Top1Bean> top1BeanList = mAllFoodFineItem.getTop1();
        if (top1BeanList != null && top1BeanList.size() > 0) {
            for (int top1Index = 0; top1Index < top1BeanList.size(); top1Index++) {
                List<Top1Bean.Top2Bean> top2List = top1BeanList.get(top1Index).getTop2();
                if (top2List != null && top2List.size() > 0) {
                    for (int top2Index = 0; top2Index < top2List.size(); top2Index++) {
                        Top1Bean.Top2Bean top2Bean = top2List.get(top2Index);
                        if (top2Bean.getOriginalPrice() == -1 || top2Bean.getOriginalPrice() == 0) {
                            top2Bean.setOriginalPrice(top2Bean.getPrice());
                        }
                    }
                }
            }
        }
    }

    /**
     * @param toList     从哪个集合中删除
     * @param deleteItem 删除的item
     */
    private void removeDesignationItem(ArrayList<Top1Bean> toList, Top1Bean deleteItem) {
        // Removes every entry with a matching id, not just the first. Stepping i back after a
        // removal re-checks the element that shifted into that slot. For example, removing B from
        // [A, B, B, C] leaves [A, C].
        for (int i = 0; i < toList.size(); i++) {
            if (toList.get(i).getId() == deleteItem.getId()) {
                toList.remove(i);
                i--;
            }
        }
    }

    /**
     * @return 处理零级字段，replace lunchboxPrice为lunchbox
     */
    private String replaceLunchboxPriceAll() {
        // Serialises the whole data to JSON, renames the text lunchboxPrice to lunchbox, and the
        // caller parses the result back. The replacement is textual, so it applies to keys and to
        // any string value containing that text alike.
        return GsonUtils.GsonString(mAllFoodFineItem).replaceAll("lunchboxPrice", "lunchbox");
    }

    /**
     * 重组专区加购商品，按照在组件中的顺序
     */
    private void sortPlusFineItemByOldPosition(ArrayList<Top1Bean> list) {
        // Sorts ascending by the position recorded in initFoodFineItem, so a group sent back to
        // the plus list returns to its original slot. The comparator never returns 0.
        Collections.sort(list, new Comparator<Top1Bean>() {
            @Override
            public int compare(Top1Bean t1, Top1Bean t2) {
                int num = -1;
                if (t1.getPosition() > t2.getPosition()) {
                    num = 1;
                }
                return num;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Receives event-bus posts tagged updateFoodFineItemDataEvent.
     */
    @Subscriber(tag = "updateFoodFineItemDataEvent")
    private void updateFoodFineItemDataEvent(UpdateFoodFineItemDataEvent event) {
        // Type 2 moves a group from the plus list into the main list, selects its default copy and
        // expands it as the new last group. Any other type moves the group back, removes it by id
        // from the main list and the selection, and re-sorts the plus list.
        int type = event.getType();
        Top1Bean top1Bean = event.getTop1Bean();
        if (type == 2) {
            mFoodFineItemList.add(top1Bean);
            addDefalutSelectedFineItemPlus(top1Bean);
            removeDesignationItem(mFoodFineItemPlusList, top1Bean);
            int mFoodFineItemListSize = mFoodFineItemList.size();
            mRootView.getExpandableListView().expandGroup(mFoodFineItemListSize - 1);
        } else {
            removeDesignationItem(mFoodFineItemList, top1Bean);
            removeDesignationItem(mSelectList, top1Bean);
            mFoodFineItemPlusList.add(top1Bean);
            sortPlusFineItemByOldPosition(mFoodFineItemPlusList);
        }
        // The adapters share these lists, so they are refreshed and the plus count is shown again.
        mFoodFineItemAdapter.notifyDataSetChanged();
        mFoodFineItemPlusAdapter.notifyDataSetChanged();
        mRootView.showPlusLable(mFoodFineItemPlusList.size());
    }

    /**
     * 点击确定
     */
    public void clickSure() {
        // The mark id joins the root id, then each selected group id, and for each Top2, Top3 and
        // Top4 its id followed by its sum, with no separators. For example, root 7, group 3 and
        // item 12 with sum 2 give "73122". Prices and lunchbox charges add price times sum for
        // Top2 and Top4 only.
        double totalPrice = 0.0;
        double lunchbox = 0.0;
        StringBuffer sgb = new StringBuffer();
        sgb.append(mAllFoodFineItem.getId());
        if (mSelectList != null && mSelectList.size() > 0) {
            for (int top1Index = 0; top1Index < mSelectList.size(); top1Index++) {
                Top1Bean top1Bean = mSelectList.get(top1Index);
                sgb.append(top1Bean.getId());
                List<Top1Bean.Top2Bean> top2BeanList = top1Bean.getTop2();
                if (top2BeanList != null && top2BeanList.size() > 0) {
                    for (int top2Index = 0; top2Index < top2BeanList.size(); top2Index++) {
                        Top1Bean.Top2Bean top2Bean = top2BeanList.get(top2Index);
                        sgb.append(top2Bean.getId());
                        sgb.append(top2Bean.getSum());
                        totalPrice = MoneyUtils.sum(totalPrice, MoneyUtils.priceCalculation(top2Bean.getPrice(),
                                top2Bean.getSum()));
                        lunchbox = MoneyUtils.sum(lunchbox, MoneyUtils.priceCalculation(top2Bean.getLunchboxPrice(),
                                top2Bean.getSum()));
                        List<DataBean.Top1Bean.Top2Bean.Top3Bean> top3BeanList = top2Bean.getTop3();
                        // Top3 ids and sums go into the mark id, but their prices are not added to
                        // either total.
                        for (int top3Index = 0; top3Index < top3BeanList.size(); top3Index++) {
                            DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3BeanList.get(top3Index);
                            sgb.append(top3Bean.getId());
                            sgb.append(top3Bean.getSum());
                            List<DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4BeanList = top3Bean.getTop4();
                            for (int top4Index = 0; top4Index < top4BeanList.size(); top4Index++) {
                                DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4BeanList.get(top4Index);
                                sgb.append(top4Bean.getId());
                                sgb.append(top4Bean.getSum());
                                totalPrice = MoneyUtils.sum(totalPrice, MoneyUtils.priceCalculation(top4Bean.getPrice(),
                                        top4Bean.getSum()));
                                lunchbox = MoneyUtils.sum(lunchbox, MoneyUtils.priceCalculation(top4Bean.getLunchboxPrice(),
                                        top4Bean.getSum()));
                            }
                        }
                    }
                }
            }
            // Rounding happens only when something is selected. An empty selection posts totals of
            // 0.0.
            totalPrice = MoneyUtils.getScaleAmount(totalPrice);
            lunchbox = MoneyUtils.getScaleAmount(lunchbox);
        }
        mAllFoodFineItem.setMarkId(sgb.toString());
        mAllFoodFineItem.setTotallExtraPrice(totalPrice);
        mAllFoodFineItem.setLunchboxPrice(lunchbox);
        // The selection list itself becomes the data's Top1 list.
        mAllFoodFineItem.setTop1(mSelectList);
        // In edit mode the result is stored on the view's food info and that object is posted.
        // Otherwise the data itself is posted. The view is closed either way.
        if (mRootView.getOperatType() == 1) {
            mRootView.getFoodInfo().setFineItemBeans(mAllFoodFineItem);
            EventBus.getDefault().post(new AddFoodFineEvent(mRootView.getOperatType(),
                    mRootView.getFoodInfo()), "add_food_fine_event");
        } else {
            EventBus.getDefault().post(new AddFoodFineEvent(mRootView.getOperatType(),
                    mAllFoodFineItem), "add_food_fine_event");
        }
        mRootView.killMyself();
    }

    public FoodFineItemAdapter getFoodFineItemAdapter() {
        return mFoodFineItemAdapter;
    }

    /**
     * 获取精选商品数据
     */
    public void getFoodFineItemData(HashMap<String, Object> hashMap) {
        // The request is subscribed on the io scheduler. On error it is retried through
        // RetryWithDelay(3, 2). The later subscribeOn(mainThread) makes showLoading run on the UI
        // thread, and results arrive on the UI thread. Loading is hidden after termination, and
        // the chain is disposed with the view's lifecycle.
        mModel.getFoodFineItemData(hashMap)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FoodFineItem>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull FoodFineItem foodFineItemData) {
                        // Only the code "1" counts as success. Any other code shows the server's
                        // error message and changes nothing.
                        if ("1".equals(foodFineItemData.getCode())) {
                            mAllFoodFineItem = foodFineItemData.getData();
                            // Null data leaves the screen unfilled, and the sure button is not
                            // shown.
                            if (mAllFoodFineItem != null) {
                                //如果是来自加购商品界面打开
                                if (mRootView.getMenuType() == 2) {
                                    // For menu type 2 the data is replaced by a re-parsed copy
                                    // with the lunchbox rename.
                                    mAllFoodFineItem = GsonUtils
                                            .GsonToBean
                                                    (callReplaceLunchboxPriceAll
                                                            (FoodFineItemPresenter.this),
                                                            DataBean.class);
                                }
                                // The view gets the response's data object, which differs from
                                // mAllFoodFineItem when the re-parse above ran.
                                mRootView.setFoodNameAndPriceText(foodFineItemData.getData());
                                // Original prices are recorded first, then group limits are
                                // normalised, then lists and defaults are built, which relies on
                                // both earlier steps.
                                callInitOriginalPrice(FoodFineItemPresenter.this);
                                //进行数据加工
                                initDefalutMaxAndMin();
                                callInitFoodFineItem(FoodFineItemPresenter.this);
                                mRootView.showSureBtn(true);
                            }
                        } else {
                            ToastUtils.showShort(foodFineItemData.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 进行数据加工
     */
    public void initDefalutMaxAndMin() {
        // Raises a zero minimum or maximum to 1 for groups whose show type is not 2. This
        // guarantees that initDefalutSelectedFineItem gives such groups at least one default unit.
        // Show-type-2 groups keep their values.
        if (mAllFoodFineItem.getTop1() != null && mAllFoodFineItem.getTop1().size() > 0) {
            for (int top1Index = 0; top1Index < mAllFoodFineItem.getTop1().size(); top1Index++) {
                Top1Bean top1Bean = mAllFoodFineItem.getTop1().get(top1Index);
                //如果组件不是加量商品
                if (top1Bean.getShow_type() != 2) {
                    if (top1Bean.getMinqty() == 0) {
                        top1Bean.setMinqty(1);
                    }
                    if (top1Bean.getMaxqty() == 0) {
                        top1Bean.setMaxqty(1);
                    }
                    if (top1Bean.getTop2() != null) {
                        for (int top2Index = 0; top2Index < top1Bean.getTop2().size(); top2Index++) {
                            Top1Bean.Top2Bean top2Bean = top1Bean.getTop2().get(top2Index);
                            List<DataBean.Top1Bean.Top2Bean.Top3Bean> top3BeanList = top2Bean.getTop3();
                        }
                    }
                }
            }
        }
    }

    /**
     * The next three getters read through the main adapter, so they need initAdapter to have run.
     */
    public ArrayList<Top1Bean> getFoodFineItemList() {
        return mFoodFineItemAdapter.getFoodFineItemList();
    }

    public HashMap<Integer, String> getGroupCurrentCustomPosition() {
        return mFoodFineItemAdapter.getmGroupCurrentCustomPosition();
    }

    public ArrayList<Top1Bean> getSelectList() {
        return mFoodFineItemAdapter.getSelectList();
    }

    /**
     * Each adapter is created only once. Repeated calls keep the existing adapters and their list
     * references.
     */
    public void initAdapter(FoodFineItemActivity foodFineItemActivity) {
        if (mFoodFineItemAdapter == null) {
            mFoodFineItemAdapter = new FoodFineItemAdapter(foodFineItemActivity, mFoodFineItemList,
                    mSelectList, mRootView.getExpandableListView());
            mRootView.setFoodFineItemAdapter(mFoodFineItemAdapter);
        }
        if (mFoodFineItemPlusAdapter == null) {
            mFoodFineItemPlusAdapter = new FoodFineItemPlusAdapter(foodFineItemActivity,
                    mFoodFineItemPlusList);
            mRootView.setFoodFineItemPlusAdapter(mFoodFineItemPlusAdapter);
        }
    }

    /**
     * The single request parameter is sent under the key foodId.
     */
    public void initFoodFineItemData(int foodId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("foodId", foodId);
        getFoodFineItemData(hashMap);
    }

    //region 初始化数据逻辑
    public static void callInitFoodFineItem(FoodFineItemPresenter presenter) {
        presenter.initFoodFineItem();
    }

    /**
     * These static wrappers run private steps on an explicit presenter. getFoodFineItemData uses
     * them with FoodFineItemPresenter.this.
     */
    public static void callInitOriginalPrice(FoodFineItemPresenter presenter) {
        presenter.initOriginalPrice();
    }

    public static String callReplaceLunchboxPriceAll(FoodFineItemPresenter presenter) {
        return presenter.replaceLunchboxPriceAll();
    }

    /**
     * Replaces the loaded data without running any of the initialisation steps.
     */
    public static void setAllFoodFineItem(FoodFineItemPresenter presenter, DataBean bean) {
        presenter.mAllFoodFineItem = bean;
    }
    //endregion
}

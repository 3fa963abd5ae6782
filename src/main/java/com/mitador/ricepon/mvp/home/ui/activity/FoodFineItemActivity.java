/*
 * Shows the add-on choices for one food item as an expandable list of option groups, with a second
 * list and a confirm button, and keeps at most one group open at a time. initData binds the views,
 * reads the intent, installs the group listeners, and then hands this view to the presenter to
 * build adapters and load data for the food id. Data comes back through the contract setters: name
 * and price, hint text, both adapters, the extras label and the confirm button. Expand and
 * collapse callbacks update the presenter's group list and the adapter's current group position.
 * Event-bus subscribers collapse full groups, open the next unfilled one, and turn the confirm
 * button on or off.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.di.component.DaggerFoodFineItemComponent;
import com.mitador.ricepon.di.module.FoodFineItemModule;
import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.mitador.ricepon.mvp.home.model.FineItemIsQualified;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.presenter.FoodFineItemPresenter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.MaxHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @descper 点餐Item界面
 */
public class FoodFineItemActivity extends ISupportActivity<FoodFineItemPresenter> implements FoodFineItemContract.View
        , ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    TextView tv_food_name,tv_food_price,tv_most_selected_hint;
    RelativeLayout rl_title;
    LinearLayout ll_plus_lable;
    ExpandableListView expand_list;
    MaxHeightListView lv_other;
    Button btn_sure;
    /**
     * Created on the first enable and filled with the theme colour; after that, only its alpha
     * changes.
     */
    private GradientDrawable clearedGrad;
    /**
     * Passed to the presenter to load the options; it comes from foodInfo when the type is 1,
     * otherwise from the "foodId" extra, which defaults to 0.
     */
    private int mFoodId = 0;
    /**
     * Taken from the "type" extra (default 0); the value 1 means a whole food object was passed in
     * the intent.
     */
    private int mOperatType;
    private RestaurantInfoAndFood.FoodBean.FoodsBean mFoodInfo;
    /**
     * Only read and written through its public accessor pair.
     */
    private boolean clickExpandGroup = false;

    /**
     * Taken from the "menuType" extra with default 1 and exposed through getMenuType.
     */
    private int mMenuType;

    /**
     * Reset on every expand and on every confirm-button state call; when it reaches the group
     * count, the adapter's current group is cleared.
     */
    private int allGroupCollapsePosition = 0;//点击全部收起时 已经收起的item个数
    private AlphaAnimation alphaAnimation1;
    /**
     * Holds the last hint built for the open group.
     */
    private String tipText = "";

    private void bindView() {

        tv_food_name = findViewById(R.id.tv_food_name);
        tv_food_price = findViewById(R.id.tv_food_price);
        rl_title = findViewById(R.id.rl_title);
        ll_plus_lable = findViewById(R.id.ll_plus_lable);

        expand_list = findViewById(R.id.expand_list);
        lv_other = findViewById(R.id.lv_other);
        btn_sure = findViewById(R.id.btn_sure);
        tv_most_selected_hint = findViewById(R.id.tv_most_selected_hint);

        // Both clicks go through onClick, which picks the action by view id.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        btn_sure.setOnClickListener(this::onClick);
    }

    //根据各组的勾选数量 自动收起或展开group
    @Subscriber(tag = "expandFineItemGroupEvent")
    private void expandFineItemGroupEvent(String result){
        // Runs when the event-bus tag expandFineItemGroupEvent fires; a result of "OK" collapses a
        // full group even when its auto_next is 0.
        ArrayList<FoodFineItem.DataBean.Top1Bean> foodFineItemList = mPresenter.getFoodFineItemList();
        ArrayList<FoodFineItem.DataBean.Top1Bean> selectList = mPresenter.getSelectList();
        ArrayList<FoodFineItem.DataBean.Top1Bean> notExpandList = new ArrayList<>();
        ArrayList<Integer> notExpandPositions = new ArrayList<>();
        //先取出所有已选中且存在于列表中的group
        if(foodFineItemList != null && foodFineItemList.size() > 0 && selectList != null && selectList.size() > 0){
            for (int i = 0; i < selectList.size(); i++) {
                for (int j = 0; j < foodFineItemList.size(); j++) {
                    FoodFineItem.DataBean.Top1Bean fineItemData = selectList.get(i);
                    FoodFineItem.DataBean.Top1Bean dataListTop1 = foodFineItemList.get(j);
                    // Each selected bean is paired only with the first list position whose id
                    // matches, so ids that repeat in the list do not add it twice.
                    boolean containGroup = notExpandList.contains(fineItemData);

                    if(fineItemData.getId() == dataListTop1.getId() && !containGroup){
                        notExpandList.add(fineItemData);
                        notExpandPositions.add(j);
                    }
                }
            }
        }


        //遍历剩下每个group的勾选数量是否达到最值
        for (int i = 0; i < notExpandList.size(); i++) {
            // Selected groups are checked in selectList order; a full group may be collapsed and
            // the loop goes on, while most other cases end the method at the first group that is
            // not full.
            FoodFineItem.DataBean.Top1Bean dataListGroup = notExpandList.get(i);
            int groupPosition = notExpandPositions.get(i);
            FineItemIsQualified fineItemCombinationNeedPrice = null;
            FineItemIsQualified fineItemIsQualified = null;
            // A value of -1 means no group is open, so no qualification is looked up and
            // selectMaxCanBuy stays false.
            int currntGroupPosition = mPresenter.getFoodFineItemAdapter().getCurrntClickPosition();
            HashMap<Integer, FineItemIsQualified> fineItemQualifiedMap = mPresenter.getFoodFineItemAdapter().getQualifiedMap();
            if (currntGroupPosition != -1) {
                // The qualification comes from the id of the open group, not the group being
                // checked; both locals hold the same object.
                fineItemCombinationNeedPrice = fineItemQualifiedMap.get(foodFineItemList.get(currntGroupPosition).getId());
                fineItemIsQualified = fineItemCombinationNeedPrice;
            }


            int auto_next = dataListGroup.getAuto_next();//是否自动选择下一个 1 自动收起 0 不自动(result为OK时也收起)
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2 = dataListGroup.getTop2();
            if (top2 != null && top2.size() > 0) {
                // Adds up the sums of all items in the group; for example, sums of 1, 2 and 0 give
                // 3.
                int count = 0;
                for (int j = 0; j < top2.size(); j++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean top2bean = top2.get(j);
                    count = count + top2bean.getSum();
                }
                String combinationname = dataListGroup.getName();
                int groupMaxSelectedNum = dataListGroup.getMaxqty();//组最大选择数
                int groupMinSelectedNum = dataListGroup.getMinqty();//组最小选择数

                // Example with maxqty 3 and count 3: the group collapses if auto_next is 1 or the
                // result is "OK", and the loop then checks the next selected group.
                if (count == groupMaxSelectedNum) {
                    //如果增加到选择的数量刚好是最大选择值 实现自动选择下一个功能
                    if (auto_next == 1 || result.equals("OK")) {
                        expand_list.collapseGroup(groupPosition);//自动收起
                    }
                } else {
                    //其他情况 判断是否应该展开当前的item
                    boolean selectMaxCanBuy = false;
                    if(fineItemIsQualified != null){
                        selectMaxCanBuy = fineItemIsQualified.isSelectMaxQty();
                    }

                    // Example with maxqty 3: if this is not the open group and selectMaxCanBuy is
                    // true, a count of 2 opens the group and stops, while a count of 4 moves on to
                    // the next group. If this is the open group, or selectMaxCanBuy is false, the
                    // method stops with no change.
                    if(currntGroupPosition != groupPosition && selectMaxCanBuy){
                        if(count < groupMaxSelectedNum){//未选满 展开
                            expand_list.expandGroup(groupPosition);
                            return;
                        } else{//超过最大选择数 继续检查下一个
                                continue;
                        }
                    } else{
                        return;
                    }
                }
            } else {
                //从添加item判断展开
                boolean selectMaxCanBuy = false;
                // A group with no items always ends the loop; it opens when there is no
                // qualification, or when it is not the open group and select-max is allowed.
                if(fineItemCombinationNeedPrice != null){
                    selectMaxCanBuy = fineItemCombinationNeedPrice.isSelectMaxQty();
                    if(currntGroupPosition != groupPosition && selectMaxCanBuy){
                        expand_list.expandGroup(groupPosition);
                    }
                } else{//没有资格信息时 直接展开
                    expand_list.expandGroup(groupPosition);
                }

                return;
            }
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        mOperatType = intent.getIntExtra("type", 0);
        mMenuType = intent.getIntExtra("menuType", 1);
        if (mOperatType == 1) {
            // With type 1 the "foodInfo" extra must be present, because its id is read directly.
            mFoodInfo = intent.getParcelableExtra("foodInfo");
            mFoodId = mFoodInfo.getId();
        } else {
            mFoodId = getIntent().getIntExtra("foodId", 0);
        }
    }

    private void initListener() {
        expand_list.setOnGroupExpandListener(this);
        expand_list.setOnGroupCollapseListener(this);

        // Returning true consumes header taps so the list does not toggle them; groups open and
        // close only through calls in code.
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //禁用点击组头展开收起
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(alphaAnimation1 != null){
            alphaAnimation1.cancel();
            alphaAnimation1 = null;
        }
    }

    public boolean isClickExpandGroup() {
        return clickExpandGroup;
    }

    public void setClickExpandGroup(boolean clickExpandGroup) {
        this.clickExpandGroup = clickExpandGroup;
    }

    private void initBtnSureAnim(){
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order matters: views are bound before the listeners and the presenter use them, and
        // the intent is read before mFoodId is passed to the load.
        bindView();
        initIntent();
        initListener();
        mPresenter.initAdapter(this);
        mPresenter.initFoodFineItemData(mFoodId);
        initBtnSureAnim();
        // The confirm button starts disabled until an updateSureBtnStateEvent enables it.
        btnSureEnabled(false);
    }

    public void btnSureEnabled(boolean enabled){
        // The counter is reset on every call, even when the state already matches and the method
        // returns early.
        allGroupCollapsePosition = 0;

        // This leaves the background untouched when the button is already in the requested state.
        if(btn_sure.isEnabled() == enabled){
            return;
        }

        if(enabled){
            btn_sure.setEnabled(true);
            btn_sure.setClickable(true);

            if(clearedGrad == null){//背景只创建一次
                clearedGrad = new GradientDrawable();
                clearedGrad.setColor(themeColor);//填充颜色
                clearedGrad.setCornerRadius(9f); //设置圆角半径
                btn_sure.setBackground(clearedGrad);
            }

            // mutate keeps the alpha change from reaching drawables that share the same state; 255
            // is fully opaque, and 153 is 60% of 255.
            btn_sure.getBackground().mutate().setAlpha(255);
        } else{
            btn_sure.setEnabled(false);
            btn_sure.setClickable(false);
            // If the button was never enabled, this dims the background from the layout, because
            // clearedGrad does not exist yet.
            btn_sure.getBackground().mutate().setAlpha(153);
        }
    }

    @Override
    public void initTheme() {
        rl_title.setBackgroundColor(themeColor);
    }

    @Override
    public void initTopBar() {
    }

    //收起事件
    @Override
    public void onGroupCollapse(int groupPosition) {
        // A position outside the presenter's list leaves everything unchanged.
        if(mPresenter.getFoodFineItemList() != null && mPresenter.getFoodFineItemList().size() > groupPosition){
            mPresenter.getFoodFineItemList().get(groupPosition).setShowCustomMsg(false);

            allGroupCollapsePosition++;//点击全部收起 已经收起item的数量
            // Example: with 4 groups, four collapses with no expand in between bring the count to
            // 4, and the adapter's current group becomes -1 and redraws.
            if (allGroupCollapsePosition == mPresenter.getFoodFineItemList().size()) {
                mPresenter.getFoodFineItemAdapter().setCurrntGroupPosition(-1);
                mPresenter.getFoodFineItemAdapter().notifyDataSetChanged();
            }
        }
    }

    //展开事件
    @Override
    public void onGroupExpand(int groupPosition) {
        allGroupCollapsePosition = 0;//重置已收起的数量
        mPresenter.getFoodFineItemAdapter().isDelete = false;
        ArrayList<FoodFineItem.DataBean.Top1Bean> dataList = mPresenter.getFoodFineItemList();
        // Every other group is collapsed, so only groupPosition stays open.
        for (int i = 0; i < dataList.size(); i++) {
            if (i != groupPosition) {
                expand_list.collapseGroup(i);
            } else {
                FoodFineItem.DataBean.Top1Bean dataListGroup = dataList.get(i);
                // If the group was showing its custom message, its saved custom text is put back
                // into the adapter's edit box.
                if(dataListGroup.isShowCustomMsg()){
                   restoreCustomEvent(dataListGroup);
                }

                allGroupCollapsePosition = 0;//重置已收起的数量
                // expandFineItemGroupEvent reads this position to tell the open group from the
                // others.
                mPresenter.getFoodFineItemAdapter().setCurrntGroupPosition(i);//最大同一时间只有一个展开

                // Built as the hint string, a space, maxqty (for example 2), a space, and the
                // items string.
                tipText = ArmsUtils.getString(this, R.string.fineitem_current_group_most_selected_hint) + " "
                        + dataListGroup.getMaxqty() + " " + ArmsUtils.getString(this, R.string.items);
                setTopChooseHintText(tipText);
            }
        }
    }

    public void restoreCustomEvent(FoodFineItem.DataBean.Top1Bean dataListGroup){
        // Maps a group id to the index of its custom item, stored as a string; a missing or empty
        // value means nothing is restored.
        String currentGroupCustomPosition = mPresenter.getGroupCurrentCustomPosition().get(dataListGroup.getId());
        if(!TextUtils.isEmpty(currentGroupCustomPosition)){
            // The string is parsed as an index into the group's item list, so it must be a valid
            // integer within range.
            FoodFineItem.DataBean.Top1Bean.Top2Bean currentCustomEt = dataListGroup.getTop2().get(Integer.parseInt(currentGroupCustomPosition));
            FoodFineItem.DataBean.Top1Bean.Top2Bean customItem = currentCustomEt.getCustomItem();
            if(customItem != null){
                String customName = customItem.getName();
                if (!TextUtils.isEmpty(customName)){
                    // The edit box belongs to the adapter; the cursor is moved to the end of the
                    // restored text.
                    EditText et_custom = mPresenter.getFoodFineItemAdapter().getEt_custom();
                    et_custom.setText(customName);
                    et_custom.setSelection(customName.length());
                }
            }
        }
    }

    @Override
    public void setFoodNameAndPriceText(FoodFineItem.DataBean foodFineItemData) {
        tv_food_name.setText(foodFineItemData.getFood_name());
        // The price text is the mone string followed by the price.
        tv_food_price.setText(getString(R.string.mone) + foodFineItemData.getPrice());
    }

    @Override
    public void setTopChooseHintText(String topChooseHintText) {
        tv_most_selected_hint.setText(topChooseHintText);
    }

    @Override
    public void showPlusLable(int plusNum) {
        if(plusNum > 0){
            ll_plus_lable.setVisibility(View.VISIBLE);
        } else{
            ll_plus_lable.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSureBtn(boolean show) {
        if(show){
            btn_sure.setVisibility(View.VISIBLE);
        } else{
            btn_sure.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFoodFineItemAdapter(BaseExpandableListAdapter foodFineItemAdapter) {
        expand_list.setAdapter(foodFineItemAdapter);
    }

    @Override
    public void setFoodFineItemPlusAdapter(BaseAdapter foodFineItemPlusAdapter) {
        // The second list's height is set to 20% of the screen height; for example, a 2000 px
        // screen gives 400.
        lv_other.setListViewHeight(ScreenUtils.getScreenHeight(this) * 20 / 100);
        lv_other.setAdapter(foodFineItemPlusAdapter);
    }

    @AopKeep
    public void onClick(View view) {
        // The click is wrapped in a join point that names ViewOnClickCut as its matching cut; the
        // real dispatch is in the suffixed onClick method, which FoodFineItemActivityOnClickInvoke
        // reaches.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(FoodFineItemActivity.class, this, "onClick",
                "onClick$$d5c9fd85c04b556df22b109af481779d$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // The argument order must match the classes and names given just above.
        point.setArgs(new Object[]{view}, new FoodFineItemActivityOnClickInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$d5c9fd85c04b556df22b109af481779d$$AndroidAOP(View view) {
        // The action is chosen by view id: confirm goes to the presenter, and back finishes the
        // screen.
        int id = view.getId();
        if(id == R.id.btn_sure){
            // clickSure runs only when ViewUtils.isNotFastClick() returns true. Otherwise the click
            // is dropped.
            if(ViewUtils.isNotFastClick()){
                mPresenter.clickSure();
            }
        } else if(id == R.id.left_back){
            killMyself();
        }
    }

    @Override
    public int getOperatType() {
        return mOperatType;
    }

    @Override
    public RestaurantInfoAndFood.FoodBean.FoodsBean getFoodInfo() {
        return mFoodInfo;
    }

    @Override
    public int getMenuType() {
        return mMenuType;
    }

    @Override
    public int getThemeColor() {
        return themeColor;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public ExpandableListView getExpandableListView() {
        return expand_list;
    }

    @Subscriber(tag = "updateSureBtnStateEvent")
    public void updateSureBtnStateEvent(boolean enableSure){
        // Runs when the event-bus tag updateSureBtnStateEvent fires.
        btnSureEnabled(enableSure);
    }

    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(FoodFineItemActivity.this).setMessage(ArmsUtils.getString(FoodFineItemActivity.this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before any toast is shown.
        ToastUtils.showShort(Preconditions.checkNotNull(message));
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity passed into the module, then injects it, which
        // sets mPresenter before it is used.
        DaggerFoodFineItemComponent
                .builder()
                .appComponent(appComponent)
                .foodFineItemModule(new FoodFineItemModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_food_fine_item;
    }

}

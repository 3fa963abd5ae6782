/*
 * Defines the meal-choosing contract as a View that supplies context and receives adapters, plus a
 * Model that returns four server calls as Observables. A caller can read the restaurant id, order
 * id, menu type and theme color from the View. It requests food, scan order and delivery fee data
 * through the Model with a parameter map, then pushes category, food and section adapters back
 * into the View, which also shows a scroll guide and a food limit dialog.
 */
package com.mitador.ricepon.mvp.home.contract;

import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.ui.adapter.ChooseMealsFoodAdapter;
import com.mitador.ricepon.mvp.home.ui.adapter.FoodSectionAdapter;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ChooseMealContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Lets the caller request runtime permissions through the View's own RxPermissions
         * instance instead of creating one.
         */
        RxPermissions getRxPermissions();

        String getRestaurantId();

        int getThemeColor();

        int getMenuType();

        //设置菜品分类列表
        void setCategoryAdapter(BaseAdapter adapter);

        //设置菜品食物列表
        void setFoodAdapter(ChooseMealsFoodAdapter adapter);

        //设置分类列表适配器 index 设置指定数据
        void setFoodSectionAdapter(FoodSectionAdapter sectionAdapter, boolean isFirstIndex);

        int getOrderId();

        void setMealCategoryScrollGuide();

        void showFoodLimitTipsDialog();
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<FoodFineItem> getFoodFineItemData(HashMap<String, Object> hashMap);

        Observable<RestaurantInfoAndFood> getShopFoodList(HashMap<String, Object> hashMap);

        Observable<ScanOrder> getScanOrderList(HashMap<String, Object> hashMap);

        Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String, Object> hashMap);
    }
}

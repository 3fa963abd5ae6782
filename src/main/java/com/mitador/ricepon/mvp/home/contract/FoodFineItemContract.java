/*
 * Defines the food fine item contract: the Model loads FoodFineItem data from a parameter map. The
 * View lays that data out through an expandable list adapter and a second BaseAdapter, toggles the
 * confirm button, sets hint, name and price text and shows a plus label by index.
 */
package com.mitador.ricepon.mvp.home.contract;

import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FoodFineItemContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setFoodFineItemAdapter(BaseExpandableListAdapter adapter);

        void showSureBtn(boolean isShow);

        void setTopChooseHintText(String hintText);

        void setFoodFineItemPlusAdapter(BaseAdapter adapter);

        int getOperatType();

        int getMenuType();

        RestaurantInfoAndFood.FoodBean.FoodsBean getFoodInfo();

        /**
         * Exposes the ExpandableListView itself, so the caller can act on the list directly rather
         * than only setting its adapter.
         */
        ExpandableListView getExpandableListView();

        void showPlusLable(int index);

        void setFoodNameAndPriceText(FoodFineItem.DataBean data);
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<FoodFineItem> getFoodFineItemData(HashMap<String, Object> hashMap);
    }
}

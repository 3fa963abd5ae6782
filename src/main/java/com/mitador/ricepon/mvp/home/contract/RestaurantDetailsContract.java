/*
 * Defines the restaurant details contract: the Model fetches RestaurantDetails and BookSeatMaxSize
 * from a parameter map, while the View supplies the restaurant id and renders a rich-text details
 * string; the View has no setter for the max-size result.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RestaurantDetailsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        String getRestaurantId();

        //加载富文本详情
        void loadRestaurantRichDetails(String richDetails);
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<RestaurantDetails> getRestaurantById(HashMap<String, Object> hashMap);

        Observable<BookSeatMaxSize> getBookSeatMaxSize(HashMap<String, Object> hashMap);
    }
}

/*
 * Describes the takeaway confirmation screen: its model adds member-address and delivery-fee
 * queries to order data loading and order submission, and its view extends the shared
 * delivery-time view with pay types, fees, coupons, addresses, remark labels and a food list
 * adapter.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.joe.ricepon.entity.ReceiptAddressInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface ComfirmTakeawayOrderContract {


    /**
     * Redeclares getComfirmTakeawayOrderData and submitOrder, which BaseDeliveryTimeContract.Model
     * also has, because this Model extends the empty base model instead.
     */
    interface Model extends BaseTakeawayAndTakeMealContract.Model {


        Observable<TakeawayOrderData> getComfirmTakeawayOrderData(HashMap<String,Object> params);
        Observable<MemberAddressResult> getMemberAddress(HashMap<String,Object> params);
        Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String,Object> params);
        Observable<sumbitTakeawayResult> submitOrder(HashMap<String,Object> params);
    }

    /**
     * Declares setSelectCoupon and setRestaurantDiscount here as well as in FetchSelfFoodContract,
     * since the shared view does not have them.
     */
    interface View extends BaseDeliveryTimeContract.View {

        void resturnPayTypes(List<String> list);

        void setTvDeliveryTip(String text);

        void setSelectCoupon(String coupon, double minPrice);

        /**
         * 餐厅优惠
         */
        void setRestaurantDiscount(String coupon, double money);

        /**
         * 配送费
         */
        void setTvDistributionFee(double money);

        /**
         * 餐盒费
         */

        void setTvBoxFee(double money);



        void returnAddressInfoList(List<ReceiptAddressInfo> data);

        void returnRemarkLable(List<String> label);

        void setBoxFeeVisibility(int visibility);

        void setFoodAdapter(BaseAdapter foodAdapter);

        void returnCouponCountAndDeliverTimes( TakeawayOrderData.Data1Bean data1Bean);
    }

}

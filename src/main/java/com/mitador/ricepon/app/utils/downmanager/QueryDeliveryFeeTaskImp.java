/*
 * Wraps one delivery-fee query as a Runnable so it can be handed to a thread or executor; run
 * forwards the stored parameter map and request tag to the fragment's queryDeliveryFee on
 * whichever thread executes it.
 */
package com.mitador.ricepon.app.utils.downmanager;

import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment;

import java.util.HashMap;

public class QueryDeliveryFeeTaskImp implements Runnable {

    private HashMap<String,Object> deliveryFeeParams;
     private TakeawayRestaurantListFragment takeawayRestaurantListFragment;

    private int resquestTag;

    public QueryDeliveryFeeTaskImp(HashMap<String,Object> deliveryFeeParams, TakeawayRestaurantListFragment takeawayRestaurantListFragment, int resquestTag){
        // The map is stored by reference, so changes the caller makes to it before run executes
        // are seen by the query.
        this.deliveryFeeParams = deliveryFeeParams;
        this.takeawayRestaurantListFragment =  takeawayRestaurantListFragment;

        this.resquestTag = resquestTag;
    }
    @Override
    public void run() {
        takeawayRestaurantListFragment.queryDeliveryFee(deliveryFeeParams,resquestTag);
    }

}

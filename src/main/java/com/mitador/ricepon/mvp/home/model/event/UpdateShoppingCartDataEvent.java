/*
 * Carries the cart's item list and total price. foodTotall starts at 0 and nothing in this class
 * changes it, so getFoodTotall returns 0.
 */
package com.mitador.ricepon.mvp.home.model.event;

import java.util.ArrayList;

public class UpdateShoppingCartDataEvent {
    private ArrayList list;
    private double totalPrice;
    private int foodTotall = 0;

    public UpdateShoppingCartDataEvent(ArrayList list, double totalPrice) {
        this.list = list;
        this.totalPrice = totalPrice;
    }

    public int getFoodTotall() {
        return foodTotall;
    }

    public ArrayList getList() {
        return list;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}

/*
 * Pairs a Top1Bean from a food fine item with an int type code. Both come from the constructor and
 * can be swapped later through setters.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;

public class UpdateFoodFineItemDataEvent {
    private FoodFineItem.DataBean.Top1Bean top1Bean;
    private int type;

    public UpdateFoodFineItemDataEvent(FoodFineItem.DataBean.Top1Bean top1Bean, int type) {
        // The bean is stored by reference, not copied.
        this.top1Bean = top1Bean;
        this.type = type;
    }

    public FoodFineItem.DataBean.Top1Bean getTop1Bean() {
        return top1Bean;
    }

    public int getType() {
        return type;
    }

    public void setTop1Bean(FoodFineItem.DataBean.Top1Bean top1Bean) {
        this.top1Bean = top1Bean;
    }

    public void setType(int type) {
        this.type = type;
    }
}

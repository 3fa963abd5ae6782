/*
 * Groups an empty Model contract and an empty View contract that add nothing beyond the
 * framework's IModel and IView types.
 */
package com.mitador.ricepon.mvp.base.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WebContract {

    interface Model  extends IModel {

    }

    interface View  extends IView {



    }
}

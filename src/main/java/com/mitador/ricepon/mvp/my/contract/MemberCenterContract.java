/*
 * Declares empty view and model sides for a member center, adding nothing to IView and IModel.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MemberCenterContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}

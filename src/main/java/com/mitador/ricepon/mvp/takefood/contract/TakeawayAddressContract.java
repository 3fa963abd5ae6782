/*
 * Empty model and view roles with no members of their own.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface TakeawayAddressContract {

    interface Model extends IModel {

    }

    interface View extends IView {

    }

}

/*
 * Empty marker roles; ComfirmTakeawayOrderContract.Model builds on this Model interface.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface BaseTakeawayAndTakeMealContract {

    interface Model extends IModel {

    }

    interface View extends IView {

    }

}

/*
 * Defers a subclass's first data load until the fragment's activity is created and the fragment is
 * marked visible to the user, then runs it at most once per instance. onActivityCreated and
 * setUserVisibleHint both call the same guard, so whichever of the two arrives second triggers
 * onLazyLoad. The member helpers read the logged-in user's id, name and phone from shared
 * preferences on every call.
 */
package com.mitador.ricepon.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.SPUtils;

/**
 * des:懒加载Fragment
 */
public abstract class BaseLazyFragment<P extends IPresenter>  extends BaseFragment<P> {
    private boolean isPrepared;
    /**
     * Set only after onLazyLoad returns and never cleared here, so later visibility changes do not
     * load again.
     */
    private boolean isLazyLoaded;

    private void lazyLoad(){
        // A visibility hint can arrive before the activity exists; isPrepared turns that early
        // call into a no-op, and the call from onActivityCreated then completes the load.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    /**
     * 懒加载
     */
    @UiThread
    public abstract void onLazyLoad();

    /**
     * 获取用户id
     */

    public String getMemberId() {
        // The id is stored as an Integer and turned into text; with nothing stored this returns
        // "0".
        return ((Integer) SPUtils.get(getActivity(), "memberId", 0)) + "";
    }

    /**
     * 获取用户名
     */

    public String getMemberName() {
        return (String) SPUtils.get(getActivity(), "memberName", "");
    }
    /**
     * 获取手机号
     */

    public String getPhone() {
        return (String) SPUtils.get(getActivity(), "phone", "");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();

    }

}

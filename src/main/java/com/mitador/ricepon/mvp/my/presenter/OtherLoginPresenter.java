/*
 * Backs the sign-in platforms screen. The platform entries live in one list that the adapter is
 * built over. The bind, unbind and check replies act through the stored activity, which asks for
 * the list again after a change. Every request shows loading on the main thread, runs on the IO
 * scheduler, hides loading once it ends and is tied to the view's lifecycle. initOtherLoginAdapter
 * must run before binding, unbinding or checking, because those replies call the activity it
 * stores.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.model.bean.CheckThirdMember;
import com.mitador.ricepon.mvp.my.ui.activity.OtherLoginActivity;
import com.mitador.ricepon.mvp.my.ui.adapter.OtherLoginAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Other sign-in platforms: the list, binding a platform account after checking it is free, and
 * unbinding. Each change reloads the list.
 */
@ActivityScope
public class OtherLoginPresenter extends BasePresenter<OtherLoginContract.Model, OtherLoginContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * This list is final and refilled in place. The same instance is given to the adapter and
     * returned by getList.
     */
    private final List<BindPlatform.DataBean> mList = new ArrayList<>();
    private OtherLoginAdapter mAdapter;
    /**
     * Set by initOtherLoginAdapter and cleared in onDestroy. The bind, unbind and check replies
     * need it to be set.
     */
    private OtherLoginActivity mActivity;

    @Inject
    public OtherLoginPresenter(OtherLoginContract.Model model, OtherLoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Returns the live list, not a copy, so callers see later refills.
     */
    public List<BindPlatform.DataBean> getList() {
        return mList;
    }

    public void initOtherLoginAdapter(OtherLoginActivity activity) {
        mActivity = activity;
        // The adapter is made over mList, so the later clear, addAll and notifyDataSetChanged
        // calls show the new entries.
        mAdapter = new OtherLoginAdapter(activity, mList);
        mRootView.setAdapter(mAdapter);
    }

    /**
     * The list changes only on a good reply. A failed request leaves the current entries as they
     * are.
     */
    public void getOtherList(HashMap<String, Object> params) {
        mModel.getOtherList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BindPlatform>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BindPlatform platform) {
                        // A null data list counts as a failure: errorMsg is shown and the current
                        // entries stay.
                        if ("1".equals(platform.getCode()) && platform.getData() != null) {
                            mList.clear();
                            mList.addAll(platform.getData());
                            // If the adapter has not been made yet, the list is still filled, and
                            // an adapter made later over mList starts from it.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRootView.showMessage(String.valueOf(platform.getErrorMsg()));
                        }
                    }
                });
    }

    public void unbundingOther(HashMap<String, Object> params) {
        mModel.unbundingOther(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        // BaseRespose2 carries a numeric code, so it is compared with == here, not
                        // as a string as in the other replies.
                        if (respose.getCode() == 1) {
                            // On success, the activity is asked to reload; mList is not edited
                            // here.
                            mActivity.getOtherList();
                        } else {
                            mRootView.showMessage(String.valueOf(respose.getErrorMsg()));
                        }
                    }
                });
    }

    public void bundingOther(HashMap<String, Object> params) {
        mModel.bundingOther(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        if (respose.getCode() == 1) {
                            // Same handling as unbinding: code 1 reloads through the activity, and
                            // any other code shows errorMsg.
                            mActivity.getOtherList();
                        } else {
                            mRootView.showMessage(String.valueOf(respose.getErrorMsg()));
                        }
                    }
                });
    }

    /**
     * A free account (code "1") is bound to this member; one bound to another member shows the
     * bind dialog instead.
     */
    public void checkIsBindUser(HashMap<String, Object> params) {
        mModel.checkThirdMember(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckThirdMember>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckThirdMember check) {
                        // Any code other than "1" opens the bind dialog. A failed request goes
                        // only to the error handler and opens nothing.
                        if ("1".equals(check.getCode())) {
                            mActivity.bundingOther();
                        } else {
                            mActivity.showBindDialog();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the activity reference so the presenter does not keep the closed activity.
        this.mActivity = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

/*
 * Loads the data for the member card screen: the card itself, a membership level's description,
 * when the membership level expires, and the member's QR code. Each method asks the model on an IO
 * thread, retries failed requests, and delivers the reply to the view on the main thread, where a
 * success code picks the view callback. Most failures show a message, but a failed expiry request
 * is silent. Each callback checks that the view still exists before touching it, and all streams
 * are bound to the view's lifecycle.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.membercard.contract.MemberCardContract;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberCardInfoBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberDescBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberTypeExpireTimeBean;
import com.mitador.ricepon.mvp.membercard.model.bean.QrCodeBean;
import com.mitador.ricepon.mvp.membercard.ui.fragment.MemberCardFragment;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 我的集点卡 的业务处理Presenter.
 */
@FragmentScope
public class MemberCardPresenter extends BasePresenter<MemberCardContract.Model, MemberCardContract.View> {
    @Inject
	RxErrorHandler mErrorHandler;
    @Inject
	AppManager mAppManager;
    @Inject
	ImageLoader mImageLoader;
	@Inject
	Application mApplication;

	/**
	 * Holds the view cast to its concrete fragment type.
	 */
	private MemberCardFragment fragment;

	@Inject
	public MemberCardPresenter(MemberCardContract.Model model, MemberCardContract.View rootView) {
		super(model, rootView);
		// The cast requires rootView to be a MemberCardFragment; any other view implementation
		// makes construction fail with a ClassCastException.
		fragment = (MemberCardFragment)rootView;
	}

	/**
	 * 獲取用戶集點卡信息
	 * @param memberId	用户id
	 * @param phone		手机号
	 * @param brandId	品牌ID
	 */
	public void getMemberCardInfo(String memberId, String phone, String brandId, String memberType) {

		// A capacity of 4 fits the three fixed keys plus the optional one.
		HashMap<String, String> params = new HashMap<>(4);
		params.put("memberId", memberId);
		params.put("phone", phone);
		params.put("brandId", brandId);
		// memberType is sent under the key brandType, and only when it is not null. For example,
		// ("m1", "p1", "b1", null) sends three entries, and ("m1", "p1", "b1", "2") sends four.
		if (memberType != null) {
			params.put("brandType", memberType);
		}
		// The retry, up to 3 times 2 seconds apart, sits above doOnSubscribe. So the loader
		// appears once for all attempts and is hidden after the last attempt ends.
		mModel.getMemberCardInfo(params)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(disposable -> {
					if (mRootView != null) {
						mRootView.showLoading();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> {
					if (mRootView != null) {
						mRootView.hideLoading();
					}
				})
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<MemberCardInfoBean>(mErrorHandler) {
					@Override
					public void onNext(@NonNull MemberCardInfoBean sBean) {
						if (mRootView == null) {
							return;
						}

						// The code is an int here; only 1 reaches onGetMemberCardInfo.
						if (sBean.getCode() == 1) {
							mRootView.onGetMemberCardInfo(sBean);
						} else {
							mRootView.showMessage(sBean.getErrorMsg());
						}
					}//end of onNext
				});

	}//end of getMemberCardInfo


	/**
	 * 获取集点卡的等级的描述说明
	 */
	public void getMemberLevelInfo(String memberTypeId) {
		mModel.getMemberTypeDesc(memberTypeId)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(disposable -> {
					if (mRootView != null) {
						mRootView.showLoading();
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> {
					if (mRootView != null) {
						mRootView.hideLoading();
					}
				})
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<MemberDescBean>(mErrorHandler) {
					@Override
					public void onNext(@NonNull MemberDescBean bean) {
						if (mRootView == null) {
							return;
						}

						if (bean.isSuccess()) {
							mRootView.onGetMemberTypeDesc(bean);
						} else {
							// A failed description reply never shows server text, only the fixed
							// parsing-error string from resources.
							mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.response_error_data_parsing_error));
						}
					}//end of onNext
				});

	}//end of getMemberLevelInfo

	/**
	 * 獲取會員等級過期時間
	 */
	public void getMemberTypeExpireTime(String brandId, String brandType) {
		// Runs with no loading indicator.
		mModel.getMemberTypeExpireTime(brandId, brandType)
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<StatusBean<MemberTypeExpireTimeBean>>(mErrorHandler) {
					@Override
					public void onNext(@NonNull StatusBean<MemberTypeExpireTimeBean> sBean) {
						if (mRootView == null) {
							return;
						}

						// Needs both success and non-null data; otherwise nothing is shown and the
						// view keeps its current state.
						if (sBean !=null && sBean.isSuccess() && sBean.getData() != null) {
							mRootView.onGetMemberTypeExpireTime(sBean.getData());
						}
					}//end of onNext
				});

	}//end of getMemberTypeExpireTime



	/**
	 * 獲取會員專屬的二維碼信息
	 * @param memberId	用戶ID
	 */
	public void getQrCode(String memberId) {
		// The model receives the type as the string "1".
		int type = 1;

		mModel.getQrCode(memberId, String.valueOf(type))
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 2))
				.doOnSubscribe(disposable -> {
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> {
					// Nothing in this method calls showLoading, yet hideLoading still runs when
					// the request ends.
					if (mRootView != null) {
						mRootView.hideLoading();
					}
				})
				.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
				.subscribe(new ErrorHandleSubscriber<QrCodeBean>(mErrorHandler) {
					@Override
					public void onNext(@NonNull QrCodeBean qrCodeInfo) {
						if (mRootView == null ) {
							return;
						}
						if (qrCodeInfo.getCode() == 1) {
							mRootView.onGetQrCode(qrCodeInfo);
						} else {
							mRootView.showMessage(qrCodeInfo.getErrorMsg());
						}
					}//end of onNext
				});
	}//end of getQrCode


	/**
	 * Clears the injected references after the base class tears down; the fragment field is not
	 * cleared.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.mErrorHandler = null;
		this.mAppManager = null;
		this.mImageLoader = null;
		this.mApplication = null;
	}
}

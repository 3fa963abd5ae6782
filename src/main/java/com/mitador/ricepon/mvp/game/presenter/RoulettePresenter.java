/*
 * Presenter for the roulette screen. Each public method sends one model request on the io
 * scheduler and delivers its result on the main thread. The stream is bound to the view's
 * lifecycle, and the response goes to a matching view callback, while errors go to the shared
 * RxErrorHandler through ErrorHandleSubscriber. The prize check is the only call whose
 * subscription is kept in a field: a new check replaces an older one, and disposableCheckWiner can
 * stop it from outside. onDestroy releases the injected references after the base cleanup.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.mitador.ricepon.mvp.base.model.bean.CommonResult2;
import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The roulette: the game (by id or by brand) comes with the prize the backend has drawn for the
 * member's next spin; after the spin the prize is claimed (checkWiner), which the activity can
 * cancel when it closes.
 */
@ActivityScope
public class RoulettePresenter extends BasePresenter<RouletteContract.Model, RouletteContract.View> {
    /**
     * The factory sets these four fields after the constructor returns, so the constructor must
     * not read them; onDestroy nulls them again.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Holds only the latest checkWiner subscription. It is set when that request subscribes and
     * cleared by disposableCheckWiner, so it is null whenever no check has started since the last
     * clear.
     */
    private Disposable checkWinerDisposable;

    @Inject
    public RoulettePresenter(RouletteContract.Model model, RouletteContract.View rootView) {
        super(model, rootView);
    }

    /** 根据gameId查询详情 */
    public void getGameById(HashMap<String, Object> params) {
        // Shares the gameData pipeline with getGameByBrandId; only the model query differs.
        gameData(mModel.getGameById(params));
    }

    /** 根据brandId查询详情 */
    public void getGameByBrandId(HashMap<String, Object> params) {
        gameData(mModel.getGameByBrandId(params));
    }

    /**
     * Shows the loading indicator on subscribe and hides it after the stream completes or fails.
     * doAfterTerminate does not fire when the lifecycle binding disposes the stream first.
     */
    private void gameData(Observable<GameData> request) {
        // The first subscribeOn, nearest the source, decides that the request runs on io. The
        // second subscribeOn sits below doOnSubscribe and makes showLoading run on the main
        // thread.
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GameData>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull GameData gameData) {
                        mRootView.returnGameData(gameData);
                    }
                });
    }

    /** 中奖记录总数 */
    public void getWinningRecordCount(HashMap<String, Object> params) {
        // No loading indicator here. A response whose code is not "1", including a null code, is
        // dropped without any view callback.
        mModel.getWinningRecordCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CommonResult2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CommonResult2 result) {
                        if ("1".equals(result.getCode())) {
                            mRootView.returnWinningRecordCount(result.getTotalCount());
                        }
                    }
                });
    }

    /** 校验是否中奖 */
    public void checkWiner(HashMap<String, Object> params) {
        // Cancels any earlier check first, so at most one prize claim can still reach
        // returnCheckWiner.
        disposableCheckWiner();
        mModel.checkWiner(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> checkWinerDisposable = disposable)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckWiner>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckWiner checkWiner) {
                        mRootView.returnCheckWiner(checkWiner);
                    }
                });
    }

    /** Cancels a prize check still under way. */
    public void disposableCheckWiner() {
        // The null test covers the case where no check has started. The isDisposed test skips a
        // subscription that has already ended, for example after the lifecycle unbinding.
        if (checkWinerDisposable != null && !checkWinerDisposable.isDisposed()) {
            checkWinerDisposable.dispose();
        }
        // Cleared even when nothing was disposed, so a repeated call does nothing.
        checkWinerDisposable = null;
    }

    /** The countdown until the member may play again. */
    public void playGame(HashMap<String, Object> params) {
        // Every response is forwarded whatever its code; reading it is left to the view.
        mModel.playGame(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PlayGame>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PlayGame playGame) {
                        mRootView.returnPlayGameData(playGame);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

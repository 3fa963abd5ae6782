/*
 * Loads the member's games through the model and keeps the rows in one list that GameListAdapter
 * wraps, so each load changes that list in place and then notifies the adapter. If getGameList
 * runs before initAdapter, rows are still stored, and a later initAdapter wraps the same list. The
 * view is cast to GameListActivity for navigation, refresh and empty-state calls, so it must be
 * that activity.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;
import android.content.Intent;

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

import com.mitador.ricepon.mvp.game.contract.GameListContract;
import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.mitador.ricepon.mvp.game.ui.activity.GameListActivity;
import com.mitador.ricepon.mvp.game.ui.activity.RouletteActivity;
import com.mitador.ricepon.mvp.game.ui.adapter.GameListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's games, page by page: the presenter keeps the rows and the adapter that shows them;
 * page 1 replaces the rows, a later page adds to them.
 */
@ActivityScope
public class GameListPresenter extends BasePresenter<GameListContract.Model, GameListContract.View> {
    /**
     * These four fields are injected after construction, and onDestroy clears all of them.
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
     * The adapter wraps this same list, which is cleared and refilled in place and never replaced,
     * so the adapter always sees the current rows.
     */
    private final List<GameList.DataBean> mGameList = new ArrayList<>();
    /**
     * Null until initAdapter runs, then created once and reused.
     */
    private GameListAdapter mAdapter;

    @Inject
    public GameListPresenter(GameListContract.Model model, GameListContract.View rootView) {
        super(model, rootView);
    }

    /** Builds the adapter on the presenter's rows and hands it to the view. */
    public void initAdapter() {
        // The guard stops repeated calls from creating a second adapter and listener, but the view
        // still receives the existing adapter each time.
        if (mAdapter == null) {
            mAdapter = new GameListAdapter((GameListActivity) mRootView, mGameList);
            // A row's "play" opens its game on the roulette, by the game's id (fromType 1).
            mAdapter.setOnItemClickListener((game, pos) -> ((GameListActivity) mRootView).startActivity(
                    new Intent((GameListActivity) mRootView, RouletteActivity.class).putExtra("fromType", 1).putExtra("GameListBean", game)));
        }
        mRootView.setAdapter(mAdapter);
    }

    /**
     * 获取游戏列表
     *
     * @param showLoading whether the progress dialog shows while loading
     */
    public void getGameList(HashMap<String, Object> params, boolean showLoading) {
        // A missing or non-Integer pageIndex counts as page 1, for example: absent clears the rows
        // first, and 3 appends to them.
        int pageIndex = params.get("pageIndex") instanceof Integer ? (Integer) params.get("pageIndex") : 1;
        // The first subscribeOn runs the request on an io thread, the later subscribeOn(main)
        // moves doOnSubscribe and its showLoading onto the main thread, observeOn delivers results
        // there, hideLoading follows both success and error, and the lifecycle binding stops
        // delivery once the view's lifecycle ends.
        mModel.getGameList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // hideLoading still runs afterwards, even when no loading was shown.
                    if (showLoading) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GameList>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull GameList gameList) {
                        GameListActivity activity = (GameListActivity) mRootView;
                        // The refresh indicator stops on every reply, whether or not it succeeded,
                        // while a failed request goes to the error handler and skips this.
                        activity.onFinishRefresh();
                        // Only the code "1" counts as success, and any other code, null included,
                        // shows errorMsg and leaves the rows unchanged.
                        if ("1".equals(gameList.getCode())) {
                            // Page 1 or lower replaces the rows, while a later page adds to them,
                            // for example: 10 rows followed by page 2 with 10 more gives 20.
                            if (pageIndex <= 1) {
                                mGameList.clear();
                            }
                            // Null data still counts as success, so the page adds nothing, and on
                            // page 1 the list ends up empty.
                            if (gameList.getData() != null) {
                                mGameList.addAll(gameList.getData());
                            }
                            // The adapter is null if initAdapter has not run yet, but the rows are
                            // kept for it anyway.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // The empty-state layout follows the whole list and not the page, so
                            // an empty later page keeps the earlier rows showing.
                            activity.showNotDataLayoutStatus(mGameList.isEmpty());
                            // Passes the live list itself, so the view and the adapter share the
                            // same object.
                            mRootView.setGameList(mGameList);
                        } else {
                            ToastUtils.showShort(gameList.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references once the presenter is destroyed, while mGameList and
        // mAdapter are left as they are.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

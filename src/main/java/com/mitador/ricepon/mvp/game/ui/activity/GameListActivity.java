/*
 * Shows a paged game list with a title bar, an empty-state panel and pull-to-refresh. initView
 * supplies the layout id; initData binds the views, asks the presenter to build its adapter and
 * registers the item listener. onResume, pull-down and onRefresh reset pageIndex to 1 and set
 * isRefresh, while pull-up and onLoadMore keep the page and clear isRefresh. getGameList then
 * sends memberId, pageIndex and the page size to the presenter. isRefresh also decides in
 * showLoading whether a progress dialog appears.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerGameListComponent;
import com.mitador.ricepon.di.module.GameListModule;
import com.mitador.ricepon.mvp.game.contract.GameListContract;
import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.mitador.ricepon.mvp.game.presenter.GameListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.TimeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The view side of the game-list pair, and the listener for both pull-to-refresh and item clicks;
 * mPresenter comes from setupActivityComponent.
 */
public class GameListActivity extends ISupportActivity<GameListPresenter>
        implements GameListContract.View, PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener {
	TitleBar mTopBar;
	/**
	 * Page to request next, starting at 1. This class only ever sets it back to 1, so a later page
	 * is requested only after a setPageIndex call from elsewhere.
	 */
	private int pageIndex = 1;

	/************************************ MODEL START *******************************************/
	private boolean isRefresh = false;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	/************************************ MODEL END *******************************************/

	/************************************ VIEW START *******************************************/
	public ListView getList() {
		return list;
	}

	public TitleBar getmTopBar() {
		return mTopBar;
	}

	public void setmTopBar(TitleBar mTopBar) {
		this.mTopBar = mTopBar;
	}

	@Override
	public void initTopBar() {
		//titlebar
		mTopBar.setTitle(ArmsUtils.getString(this, R.string.game_list));
		mTopBar.setBackgroundColor(themeColor);
	}

	@Override
	public void initTheme() {

	}

	/**
	 * Assigned in bindView and null until initData runs, so setAdapter and getList must not be
	 * used before that.
	 */
	ListView list;
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// bindView must come first: initGameListView and setAdapter use list, which is null until
		// it runs.
		bindView();
		mPresenter.initAdapter();
		initGameListView();
	}
	LinearLayout not_data_layout;
	TextView tv_not_data_tip;
	private void bindView(){
		mTopBar = (TitleBar) findViewById(R.id.top_bar);
		list = (ListView) findViewById(R.id.list);
		not_data_layout = (LinearLayout)findViewById(R.id.not_data_layout);
		tv_not_data_tip = (TextView)findViewById(R.id.text_not_data);

        // The back arrow finishes the activity through killMyself.
        findViewById(R.id.left_back).setOnClickListener(v -> this.killMyself());
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		list.setAdapter(adapter);
	}

	/** 获取游戏列表 */
	private void getGameList(boolean isCanClick) {
		// Request parameters for one page; after onResume, for example, they carry pageIndex 1 and
		// DefaultConfig.PAGE_SIZE along with memberId.
		HashMap<String,Object> param = new HashMap<>();
		param.put("memberId",memberId);
		param.put("pageIndex",pageIndex);
		param.put("pageSize", DefaultConfig.PAGE_SIZE);
		// isCanClick is passed through unchanged; only onResume sends true.
		mPresenter.getGameList(param, isCanClick);
	}

	private void initGameListView(){
		list.setOnItemClickListener(this);
	}

	/**
	 * true shows the empty-state panel and resets its text to the shared empty-data hint; false
	 * hides it.
	 */
	public void showNotDataLayoutStatus(boolean isShow){
		if(!isShow){
			not_data_layout.setVisibility(View.GONE);
		}else{
			not_data_layout.setVisibility(View.VISIBLE);
			tv_not_data_tip.setText(getString(com.jaydenxiao.common.R.string.content_hint_empty_data));
		}
	}
	/************************************ VIEW END *******************************************/


	/************************************ PRESENTER START *******************************************/
	@Override
	public void setGameList(List<GameList.DataBean> list) {

	}

	/************************************ PRESENTER END *******************************************/


	/************************************ PullToRefresh START *******************************************/

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = TimeUtils.getTime(System.currentTimeMillis());
		// 显示最后更新的时间
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		// Back to the first page with isRefresh set, so showLoading shows no dialog for this
		// request.
		setPageIndex(1);
		setRefresh(true);
		getGameList(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Keeps pageIndex and clears isRefresh, so showLoading will show the progress dialog for
		// this request.
		setRefresh(false);
		getGameList(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the screen reloads from page 1, dropping any later page position.
		setPageIndex(1);
		setRefresh(true);
		getGameList(true);
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		setRefresh(false);
		getGameList(false);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		setPageIndex(1);
		setRefresh(true);
		getGameList(false);
	}

	/************************************ PullToRefresh END *******************************************/

	/************************************ AdapterView.OnItemClickListener START *******************************************/


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/************************************ AdapterView.OnItemClickListener END *******************************************/


	/**
	 * ////////////////////////////////////////////////////////////////////////////////////////////
	 * //                                                \|/
	 * //                                            .-----.
	 * //                                    ')____/\ \ / /
	 * //     ###############################\_ _____/ \_/______
	 * //     ###############  Arms Init Method  ###############
	 * //     ###############################/    \_____ ______
	 * //                                    .------' / \ \
	 * //                                            `-----'
	 * //                                                /|\
	 * ////////////////////////////////////////////////////////////////////////////////////////////
	 */


	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		// Builds the component from the app-wide component and a module holding this activity,
		// then injects mPresenter. initData and getGameList call mPresenter, so this injection
		// must happen before them.
		DaggerGameListComponent.builder()
				.appComponent(appComponent)
				.gameListModule(new GameListModule(this))
				.build()
				.inject(this);
	}


	/**
	 * 初始化布局
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		// The layout must contain top_bar, list, not_data_layout, text_not_data and left_back,
		// because bindView looks each one up by id.
		return R.layout.activity_game_list;
	}

	@Override
	public void showLoading() {
		// A dialog appears only for non-refresh loads, such as after onLoadMore clears isRefresh;
		// refreshes from onResume or a pull-down show none.
		if(!isRefresh()){
			CustomProgressDialog.createDialog(GameListActivity.this)
					.setMessage(ArmsUtils.getString(GameListActivity.this, R.string.now_loading)).show();
		}
	}

	@Override
	public void hideLoading() {
		// Cancelled unconditionally, so this runs even when showLoading showed nothing.
		CustomProgressDialog.cancelDialog();
	}

	@Override
	public void showMessage(@NonNull String message) {
		// Throws on a null message before any toast is shown.
		Preconditions.checkNotNull(message);
		ToastUtils.showShort(message);
	}


	@Override
	public void launchActivity(@NonNull Intent intent) {
		// A null intent throws here instead of reaching startActivity.
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}


	/**
	 * 关闭当前页面
	 */
	@Override
	public void killMyself() {
		finish();
	}

}

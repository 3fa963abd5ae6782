/*
 * Shows a paged list of exchange records for one brand. onCreate reads brandId and requests page
 * 1, and the pull-down, pull-up and load-more callbacks reset or advance pageIndex before
 * requesting again. Each response comes back through refresh, which first clears the list when
 * isRefresh is set, then parses the JSON data array with Gson into recordList and toggles the
 * empty-state layout.
 */
package com.joe.ricepon.function.membercard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.ExchangeRecordInfo;
import com.joe.ricepon.function.membercard.adapter.ExchangeRecordAdapter;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnRefreshListener {
	private Context mCotext;

	private ListView list;
	private LinearLayout not_data_layout;
	private TextView notDataTv;
	/**
	 * One-based page number sent with each request; pull-down resets it to 1, pull-up and
	 * load-more add one.
	 */
	private int pageIndex = 1;
	/**
	 * Tells refresh whether the next response replaces the list (true) or is appended to it
	 * (false).
	 */
	private boolean isRefresh = false;

	private ArrayList<ExchangeRecordInfo> recordList;
	private ExchangeRecordAdapter adapter;
	private String brandId;
	private UserAPI api;
	private Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		mCotext = this;
		initView();
		brandId = getIntent().getStringExtra("brandId");
		api = new UserAPI();
		gson = new Gson();

		// Only this first load passes true to show the loading dialog; later loads pass false.
		getProductLogs(true);
	}

	private void getProductLogs(boolean isShowLoadingDialog) {
		// The trailing 0 is the request type that comes back as obj[0] in refresh and selects case
		// 0 there.
		api.getProductLogs(SApplication.getInstance().getMemberId() + "", brandId, pageIndex, isShowLoadingDialog, ArmsUtils.getString(this, R.string.now_loading), this, 0);
	}

	@Override
	public void initView() {
		super.initView();
		setTitle(ArmsUtils.getString(this, R.string.exchange_record));
		displayRight();
		list = (ListView) findViewById(R.id.list);
		not_data_layout = (LinearLayout) findViewById(R.id.not_data_layout);
		notDataTv = (TextView) findViewById(R.id.text_not_data);

		recordList = new ArrayList<ExchangeRecordInfo>();
		adapter = new ExchangeRecordAdapter(mCotext, recordList);
		list.setAdapter(adapter);
	}

	@Override
	public void refresh(Object... obj) {
		super.refresh(obj);
		int type = (int) obj[0];
		// The list is cleared before the response is checked, so a failed pull-down leaves it
		// empty and only shows the error toast.
		if (isRefresh) {
			recordList.clear();
			adapter.notifyDataSetChanged();
		}

		onFinishRefresh();
		switch (type) {
		case 0:
			if (obj.length > 0 && obj[1] != null && obj[1] instanceof String) {
				JSONObject jsonObject;
				try {
					String data = obj[1].toString();
					jsonObject = new JSONObject(data);
					String errMsg = jsonObject.optString("errorMsg");
					int resCode = jsonObject.optInt("code");
					// Only code 1 is treated as success; any other code shows errorMsg instead.
					if (resCode == 1) {
						JSONArray array = jsonObject.optJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							ExchangeRecordInfo info = gson.fromJson(array.optString(i), ExchangeRecordInfo.class);
							recordList.add(info);
						}

						// The check is on the whole list, so an empty page during load-more keeps
						// the rows already shown.
						if (recordList.size() == 0) {
							not_data_layout.setVisibility(View.VISIBLE);
							notDataTv.setText(ArmsUtils.getString(this, R.string.not_exchange_record));
						} else {
							not_data_layout.setVisibility(View.GONE);
						}
					} else {
						ToastUtil.toastInfo(mCotext, errMsg);
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		pageIndex = 1;
		getProductLogs(false);
	}

	@Override
	public void onFinishRefresh() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = TimeUtils.getTime(System.currentTimeMillis());
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		isRefresh = true;
		pageIndex = 1;
		getProductLogs(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Moves to the next page, for example from 1 to 2, and appends its rows.
		isRefresh = false;
		pageIndex++;
		getProductLogs(false);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		pageIndex++;
		getProductLogs(false);
	}

}

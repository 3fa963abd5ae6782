/*
 * Fragment that lists nearby restaurants, or queue-enabled restaurants when the stored
 * "nearbyType" is not 0, and reloads them through UserAPI using the chosen filters, sort and
 * location. Each request passes this fragment as the callback with id 0, and the reply comes back
 * through refresh(), which parses the JSON, sorts the entries and redraws the shared list. View
 * clicks first build an AndroidAopJoinPoint so the ViewOnClickCut aspect runs, and the matching
 * Invoke class then calls the real click body. The location and screening dialogs are held in
 * fields that the inner DialogClick and DialogTouch listeners read, so those listeners do nothing
 * while the field for their type is null.
 */
package com.joe.ricepon.function.nearby;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.entity.NearbyScreenSecondModel;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.function.dialog.NearbyScreenDialog;
import com.joe.ricepon.function.dialog.NearbySelectLocationDialog;
import com.joe.ricepon.function.google.RestaurantMapActivity;
import com.joe.ricepon.function.nearby.adapter.NearbyRestaurantListAdapter;
import com.joe.ricepon.util.PermissionUtils;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyRestaurantListIndex extends BaseFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	/**
	 * UI data ui数据
	 */
	private ListView restaurant_listView;
	/**
	 * Replaced in UpDatePage, but every adapter wraps the same restaurantList, so changes to that
	 * list show after notifyDataSetChanged.
	 */
	private NearbyRestaurantListAdapter adapter;
	/**
	 * Shared with the adapter: refresh() clears it when isRefresh is set, appends the parsed rows
	 * and sorts it in place.
	 */
	private ArrayList<RestaurantInfo> restaurantList;

	// 0:当前位置附近
	private int currentNearbyType;

	/**
	 * Reused by both the category dialog (type 1) and the sort dialog (type 2); each open replaces
	 * the previous instance.
	 */
	private NearbyScreenDialog screenDialog;
	private NearbySelectLocationDialog selectLocation; // 区域和地点类 dialog
	/**
	 * When this is null or has blank coordinates, the request sends latitude and longitude 0.
	 */
	private HKCitySecondModel chooseLoc; // 选中城市

	/**
	 * Passed to the category dialog and read when building a request, where its ids are joined
	 * with trailing commas, for example ids 3 and 7 become "3,7,".
	 */
	private ArrayList<NearbyScreenSecondModel> screenList; // 二级列表选中的值

	/**
	 * function data 功能数据
	 */
	private UserAPI api;
	private Gson gson;
	private String dialogMsg;
	private String TAG = "joe";
	/**
	 * When true, refresh() empties the list before it adds the new results, so a reload replaces
	 * the rows instead of appending to them.
	 */
	private boolean isRefresh = false;
	/**
	 * Sent as the page number; both reload paths reset it to 1.
	 */
	private int pageIndex = 1;
	private String restaurant_types = "";
	/**
	 * Sent with each request and given to the sort dialog as its current choice; UpDatePage resets
	 * it to 0.
	 */
	private int sort = 0;
	private String sortName = "";

	/**
	 * Position of the last restaurant opened in nearby mode.
	 */
	private int itemIndex;

	/**
	 * other 其他
	 */
	private Activity context;

	/**
	 * page layout 页面布局
	 */
	private LinearLayout top_layout;
	private TextView Text_left;

	private LocationManager locManager;
	/**
	 * Requested with request code 16 on API 23 and above, right after the view is built.
	 */
	public String[] needPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE };
	private TextView icon_left;
	public String titleStr;
	private FloatingActionButton fab;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached activity, used here as the context for toasts.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.near_restaurant_list_index, container, false);
		// Below API 35 the root is padded down by the status bar height so its content starts
		// under the bar.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {//够不到35
			view.setPadding(view.getPaddingLeft(), ScreenUtils.getStatusHeight(requireContext()) + view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
		}
		isAddBack = false;

		// SPUtils returns an Object, so the stored value must be an Integer for this cast; 0, the
		// default, selects nearby mode.
		currentNearbyType = (int) SPUtils.get(getActivity(), "nearbyType", 0);
		// Must follow the read above, because initView calls UpDatePage with currentNearbyType.
		initView(view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PermissionUtils.checkPermissionArray(this, this.needPermissions, 16);
		}
		return view;
	}

	@Override
	public void initStatusBar(ImmersionBar mImmersionBar) {
		if (mImmersionBar != null) {
			mImmersionBar
					.autoDarkModeEnable(true)
					.fitsSystemWindows(false)
					.statusBarDarkFont(false)
					.statusBarColorInt(getThemeColor())
					.init();
		}
	}
	@Override
	public void initView(View view) {
		// Sets up the title bar, creates the list and adapter, the API and Gson instances, applies
		// the mode through UpDatePage and wires the floating button.
		super.initView(view);

		//设置标题栏的右边文字样式 Settings right style of the title bar
		Text_left = this.getButton_left();
		this.setRightText("");
		this.Text_left.setBackgroundResource(com.jaydenxiao.common.R.color.transparent);
		this.displayRight();

		icon_left = (TextView) view.findViewById(R.id.icon_left);
		restaurant_listView = (ListView) view.findViewById(R.id.list);
		restaurantList = new ArrayList<RestaurantInfo>();
		adapter = new NearbyRestaurantListAdapter(getActivity(), restaurantList);
		adapter.setmType(currentNearbyType);
		restaurant_listView.setAdapter(adapter);

		restaurant_listView.setOnItemClickListener(this);

		api = new UserAPI();
		gson = new Gson();
		dialogMsg = getActivity().getResources().getString(R.string.now_loading);
		// Must exist before any dialog or request reads it.
		screenList = new ArrayList<>();

		// Needs restaurant_listView and Text_left, which are assigned above, and replaces the
		// adapter created a few lines earlier.
		UpDatePage(currentNearbyType);

		fab = (FloatingActionButton) view.findViewById(R.id.fab);
		// Starts hidden with no animation.
		fab.hide(false);
		// Two listeners drive the button: the scroll direction shows or hides it, and onScroll
		// also forces it, for example hidden when the first visible row is 2 and shown when it is
		// 3.
		fab.attachToListView(restaurant_listView, new ScrollDirectionListener() {
			@Override
			public void onScrollDown() {
				fab.hide(); // 向下滑动，隐藏FloatingActionButton
			}

			@Override
			public void onScrollUp() {
				fab.show(); // 向上滑动，显示FloatingActionButton
			}
		}, new AbsListView.OnScrollListener() {
			// 滚动监听器
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 如第一个可见的item项大于2，则显示FloatingActionButton
				if (firstVisibleItem > 2) {
					fab.show();
				}
				else {
					fab.hide();
				}
			}
		});
		// One listener serves the button, the title and the left text; each click goes through the
		// join point in onClick.
		fab.setOnClickListener(this);
		getTitle_txt().setOnClickListener(this);
		Text_left.setOnClickListener(this);
	}

	public int[] getLocation(View v)
	{
	      // Returns {x, y, width, height}: the on-screen position plus the size measured with
	      // UNSPECIFIED specs, which is the view's wanted size rather than its laid-out size.
	      int[] loc=new int[4];
	      int[] location = new int[2];
	      v.getLocationOnScreen(location);
	      loc[0] = location[0];
	      loc[1] = location[1];
	      int w = View.MeasureSpec.makeMeasureSpec(0,
	                 View.MeasureSpec.UNSPECIFIED);
	      int h = View.MeasureSpec.makeMeasureSpec(0,
	                  View.MeasureSpec.UNSPECIFIED);
	      v.measure(w, h);
	      loc[2] = v.getMeasuredWidth();//得到控件的宽度
	      loc[3] = v.getMeasuredHeight();//得到控件的高度
	      return loc;
    }

	//获取顶部状态栏高度
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the system dimension is not found, so the result stays 0.
		if (resourceId > 0) {
			result = this.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void UpDatePage(int type) {
		// Resets the sort, the chosen location and the type filter, then rebuilds the adapter for
		// the new mode; the first setTitle is overwritten in both branches below.
		currentNearbyType = type;
		sort = 0;
		sortName = "";
		restaurant_types = "";
		chooseLoc = null;

		setTitle(ArmsUtils.getString(this.requireContext(), R.string.my_nearby));

		adapter = null;
		adapter = new NearbyRestaurantListAdapter(getActivity(), restaurantList);
		adapter.setmType(currentNearbyType);
		restaurant_listView.setAdapter(adapter);

		// Mode 0 hides the left button; any other mode shows it as a small framed "my queue
		// ticket" button with a different title.
		if(currentNearbyType == 0){
			Text_left.setVisibility(View.GONE);
			setTitle(ArmsUtils.getString(this.requireContext(), R.string.module2_hint));
		}else{
			Text_left.setVisibility(View.VISIBLE);
			setLeftText(ArmsUtils.getString(this.requireContext(), R.string.my_queue_ticket));
			setTitle(ArmsUtils.getString(this.requireContext(), R.string.nearby_queue));

			Text_left.setTextSize(11);
			Text_left.setGravity(Gravity.CENTER);
			setLeftBG(R.drawable.shape_btn_white_frame_bg);
			// These padding values are raw pixels.
			Text_left.setPadding(10,10,10,10);
		}
	}

	/**
	 * Real click body, reached only through the join point in onClick.
	 */
	@AopKeep
	public final void onClick$$e0178bf9fe481bb0047cf3a53b09cb86$$AndroidAOP(View v) {
		int id = v.getId();
		if (id == R.id.tvTitle) {
			//更新位置 update location
			//在Android 6.0及以上检查并请求存储权限 Check and request the storage permission on Android 6.0+
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// On API 23 and above the location dialog opens only when checkPermission returns
				// true for storage read, using request code 4.
				if (PermissionUtils.checkPermission(NearbyRestaurantListIndex.this,
						Manifest.permission.READ_EXTERNAL_STORAGE, 4)) {
					openTitle();
				}
			}else{
				openTitle();
			}
		} else if (id == R.id.title_left) {
				//我的排隊 My Queue
				if(SApplication.getLoginState()){
					String phone = (String) SPUtils.get(this.requireContext(),"phone","");
					MyQueueingWebActivity.enterActivity(requireContext(),phone);
				}else{
					switchToActivityForResult(LoginOrRegisterActivity.class,1);
				}
		} else if (id == R.id.icon_left) {
			ToastUtil.toastInfo(context, "搜索-------");
		} else if (id == R.id.title_right) {
			// 地图模式 Map mode
			switchToMap();
		} else if (id == R.id.fab) {
			 restaurant_listView.smoothScrollToPosition(0);
		}
	}

	@Override
	@AopKeep
	public void onClick(View v) {
		// 点击交给ViewOnClickCut切面处理 Clicks are routed through the ViewOnClickCut aspect
		AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(NearbyRestaurantListIndex.class, this, "onClick",
				"onClick$$e0178bf9fe481bb0047cf3a53b09cb86$$AndroidAOP");
		joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
		joinPoint.setArgClasses(new Class[]{View.class});
		joinPoint.setParamNames(new String[]{"v"});
		joinPoint.setReturnClass(void.class);
		joinPoint.setArgs(new Object[]{v}, new NearbyRestaurantListIndex$Invoke5ecc314ce722533c0c45172975587e60());
		joinPoint.joinPointExecute(null);
	}

	/**
	 * @Description:切换到地图页面，带上fromType和餐厅列表
	 *                    Switch to the map page, passing fromType and the restaurant list
	 */
	private void switchToMap() {
		Intent intent = new Intent();
		// The "rlist" extra holds a one-element list whose only element is restaurantList.
		intent.putExtra("fromType", 0);
		// 附加fromType传递参数
		// restaurantList传递
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		list.add(restaurantList);
		bundle.putParcelableArrayList("rlist", list);
		intent.putExtras(bundle);
		switchToActivity(RestaurantMapActivity.class, intent);
	}

	@Override
	public Context getContext() {
		return super.getContext();
	}

	/**
	 * @Description:点击类别, 确认类别，第二级的页面， type:1
	 */
	public void openCategory() {
		// A new dialog is built on each call, with type 1 listeners; it opens on tab 1 and gets
		// screenList as the selection it shows.
		screenDialog = new NearbyScreenDialog(0, getThemeColor(), getActivity(), R.style.ActivityDialog, this.title_bar_height, new DialogClick(1),
				new DialogTouch(1));
		// 点击外部位置监听事件 The click outside the boundary of the event listener
		screenDialog.setCanceledOnTouchOutside(true);
		screenDialog.show();
		screenDialog.chageUI(1);
		screenDialog.initScreenList(1, screenList, 0);
	}

	/**
	 * @Description:排序
	 */
	public void openSort() {
		// Same dialog class as the category one, opened on tab 2 with no list and the current sort
		// as its selection.
		screenDialog = new NearbyScreenDialog(0, getThemeColor(), getActivity(), R.style.ActivityDialog, this.title_bar_height, new DialogClick(2),
				new DialogTouch(2));
		// 点击外部位置监听事件 The click outside the boundary of the event listener
		screenDialog.setCanceledOnTouchOutside(true);
		screenDialog.show();
		screenDialog.chageUI(2);
		screenDialog.initScreenList(2, null, sort);
	}

	/**
	 * @Description: 选择城市地点
	 */
	public void openTitle() {
		// Opened from a title click; the type 0 listeners close it and can reset the location.
		selectLocation = new NearbySelectLocationDialog(0, getThemeColor(), getActivity(), R.style.ActivityDialog, this.title_bar_height, new DialogClick(0),
				new DialogTouch(0));
		// 点击外部位置监听事件 The click outside the boundary of the event listener
		selectLocation.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		selectLocation.setCanceledOnTouchOutside(true);
		selectLocation.show();
	}

	/**
	 * type 0: location dialog; 1: screen first, 2: screen second
	 */
	public class DialogClick implements View.OnClickListener {
		/**
		 * 0 = location dialog, 1 and 2 = screening dialog; this picks which fragment field the
		 * handler reads.
		 */
		private int mtype;

		public DialogClick(int type) {
			mtype = type;
		}

		@AopKeep
		public final void onClick$$32634986334260026ee4967aafae23a0$$AndroidAOP(View v) {
			if (mtype == 0) {
				if (selectLocation == null) {
					return;
				}
				// "My location" clears the chosen location, so the reload sends coordinates 0, 0
				// under the nearby title.
				if (v.getId() == R.id.my_locat_btn) {
					selectLocation.dismiss();
					setChooseLoc(NearbyRestaurantListIndex.this, null);
					setTitle(ArmsUtils.getString(requireContext(), R.string.my_nearby));
					onRefresh();
				}

			}else if (mtype == 1 || mtype == 2) {
				if (screenDialog == null) {
					return;
				}
				int id = v.getId();
				// Tapping the tab already shown closes the dialog, and tapping the other tab
				// switches to it; for example, with tab 1 showing, screen_second calls chageUI(2).
				if (id == R.id.screen_first) {
					if(screenDialog.getShowType() == 1){
						screenDialog.dismiss();
					}else{
						screenDialog.chageUI(1);
					}
				} else if (id == R.id.screen_second) {
					if(screenDialog.getShowType() == 2){
						screenDialog.dismiss();
					}else{
						screenDialog.chageUI(2);
					}
				}
			}

			// For types 0 to 2 the null checks above have already passed, so touching the top bar
			// areas closes whichever dialog this handler belongs to.
			if (mtype == 0 || mtype == 1 || mtype == 2) {
				int id = v.getId();
				if (id == R.id.top_left_linear || id == R.id.top_right_linear || id == R.id.top_title_linear) {
					if (mtype == 0) {
						selectLocation.dismiss();
					}else if (mtype == 1 || mtype == 2) {
						screenDialog.dismiss();
					}
				}
			}
		}

		@Override
		@AopKeep
		public void onClick(View v) {
			// Same join point pattern as the fragment's onClick, with the invoker for this inner
			// class.
			AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(DialogClick.class, this, "onClick",
					"onClick$$32634986334260026ee4967aafae23a0$$AndroidAOP");
			joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
			joinPoint.setArgClasses(new Class[]{View.class});
			joinPoint.setParamNames(new String[]{"v"});
			joinPoint.setReturnClass(void.class);
			joinPoint.setArgs(new Object[]{v},
					new NearbyRestaurantListIndex$DialogClick$Invoke50da693c3151159c806866a7d1f37cb9());
			joinPoint.joinPointExecute(null);
		}
	}

	/**
	 * type 0: location dialog; 1: screen first, 2: screen second
	 */
	public class DialogTouch implements View.OnTouchListener {

		private int mtype;

		public DialogTouch(int type) {
			mtype = type;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (mtype == 0) {
				if (selectLocation == null) {
					return false;
				}
			}else if (mtype == 1 || mtype == 2) {
				if (screenDialog == null) {
					return false;
				}
			}
			if (mtype == 0 || mtype == 1 || mtype == 2) {
				int id = view.getId();
				if (id == R.id.top_left_linear || id == R.id.top_title_linear || id == R.id.top_right_linear) {
					if (mtype == 0) {
						selectLocation.dismiss();
					}else if (mtype == 1 || mtype == 2) {
						screenDialog.dismiss();
					}
				}
			}
			return false;
		}

	}

	/**
	 * @Description: 获取筛选列表
	 */
	private void getRestaurantList(int type, boolean isShowProgress) {
		// Builds the request from the screening ids, the chosen location and sort; the reply
		// arrives in refresh() with id 0, which is the last argument here.
		int screenLen = screenList.size();
		String screen = "";
		if (screenLen > 0) {
			for (int i = 0; i < screenList.size(); i++) {
				screen += screenList.get(i).getId() + ",";
			}
		}
		double latitude, longitude;
		if (chooseLoc != null && !TextUtils.isEmpty(chooseLoc.getMapX().trim()) && !TextUtils.isEmpty(chooseLoc.getMapY().trim())) {
			// mapX is sent as latitude and mapY as longitude; Double.valueOf throws
			// NumberFormatException on non-numeric text.
			latitude = Double.valueOf(chooseLoc.getMapX().trim());
			longitude = Double.valueOf(chooseLoc.getMapY().trim());
		}else{
			latitude = 0;
			longitude = 0;
		}
		api.getNearbyRestaurantList(type, pageIndex, latitude, longitude, screen, sort, isShowProgress, dialogMsg, this, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

	@Override
	public void refresh(Object... object) {
		super.refresh(object);
		// object[0] is the request id from the API call; clearing happens before the reply is
		// checked, so a failed reload shows an empty list.
		int id = (int) object[0];
		if (isRefresh) {
			restaurantList.clear();
		}
		switch (id) {
		case 0:
			onFinishRefresh();
			JSONArray jsonArray;
			if (object.length > 0 && object[1] != null && object[1] instanceof String) {
				try {
					String content = object[1].toString();
					JSONObject jsonObject = new JSONObject(content);
					String errorMsg = jsonObject.optString("errorMsg");
					int code = jsonObject.optInt("code");
					// Only code 1 is success: each element of "data" is mapped by Gson to a
					// RestaurantInfo, added to the list, and the list is sorted by
					// RestaurantInfo's natural order.
					if (code == 1) {
						jsonArray = jsonObject.optJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							RestaurantInfo rInfo = gson.fromJson(jsonArray.optString(i), RestaurantInfo.class);
							restaurantList.add(rInfo);
						}
						Collections.sort(restaurantList);
						adapter.notifyDataSetChanged();
					}else{
						adapter.notifyDataSetChanged();
						// On any other code the server's errorMsg is shown as a toast.
						ToastUtil.toastInfo(getActivity(), errorMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					adapter.notifyDataSetChanged();
				}

			}
			break;
		default:
			// Any other request id only ends the refresh state and redraws.
			onFinishRefresh();
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Shows the time of this pull as the last-updated label, then reloads page 1 with no
		// progress dialog.
		String time = TimeUtils.getTime(System.currentTimeMillis());
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(time);
		isRefresh = true;
		pageIndex = 1;
		getRestaurantList(currentNearbyType, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onRefresh() {
		// Same reload as a pull-down but without the label; DialogClick calls it after the
		// location is reset.
		super.onRefresh();
		isRefresh = true;
		pageIndex = 1;
		getRestaurantList(currentNearbyType, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only in nearby mode with rows loaded, each row is redrawn through updateView at position
		// i+1, so the first restaurant is passed as 1.
		if (currentNearbyType == 0 && restaurantList != null && restaurantList.size() > 0) {
			ArrayList<String> f_id = new ArrayList<>();
			for (Map.Entry entry : SApplication.getInstance().getTempFoods().entrySet()) {
				f_id.add(entry.getKey().toString());
			}
			for(int i=0; i<restaurantList.size(); i++){
				RestaurantInfo restaurant = restaurantList.get(i);
				adapter.updateView(restaurant_listView, (i+1), restaurant);
			}
		}
	}

	/**
	 * These static accessors give other classes access to the fragment's private dialog and
	 * location fields.
	 */
	public static NearbyScreenDialog getScreenDialog(NearbyRestaurantListIndex fragment) {
		return fragment.screenDialog;
	}

	public static NearbySelectLocationDialog getSelectLocation(NearbyRestaurantListIndex fragment) {
		return fragment.selectLocation;
	}
	public static FloatingActionButton getFab(NearbyRestaurantListIndex fragment) {
		return fragment.fab;
	}

	public static void setChooseLoc(NearbyRestaurantListIndex fragment, HKCitySecondModel chooseLoc) {
		fragment.chooseLoc = chooseLoc;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Passes the restaurant id as a string; in nearby mode the list position is also the
		// request code, while other modes open ticket details only when openStatus is 1.
		RestaurantInfo rInfo = restaurantList.get(position);
		intent.putExtra("id", rInfo.getId() + "");
		if (currentNearbyType == 0) {//0:當前位置附近
			itemIndex = position;
			switchToActivityForResult(RestaurantActivity.class, intent, position);
		}else{
			//有queue ticket
			if(rInfo.getOpenStatus() == 1){
				switchToActivity(TicketsDetails.class, intent);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the login started from the queue button: request code 1 with the login
		// result code opens the queue page with the stored phone.
		if(requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE){
			String phone = (String) SPUtils.get(this.requireContext(),"phone","");
			MyQueueingWebActivity.enterActivity(requireContext(),phone);
		}
	}
}

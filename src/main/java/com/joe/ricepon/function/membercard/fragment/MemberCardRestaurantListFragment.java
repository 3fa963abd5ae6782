/*
 * Shows the restaurants of one member-card brand in a RecyclerView, loading them page by page
 * through UserAPI and reacting to taps and long presses on rows. Every server request here passes
 * this fragment and an integer code to UserAPI, and refresh switches on that same code: 1 for a
 * restaurant page, 2 for seat-booking settings, 3 for a scanned restaurant code and 4 for an
 * order-limit check. pageIndex and isRefresh, set before a list request, decide whether the reply
 * replaces or extends restaurantList. restaurantId and menuType are stored by the public request
 * methods so that refresh can open the right screen when the reply arrives. A first-use guide from
 * the adapter is shown after the list has laid out, but only while the fragment is visible and no
 * refresh is running.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.Controller;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.function.membercard.adapter.MemberCardRestaurantListRvAdapter;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastCustom;
import com.joe.ricepon.util.ToastUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:商家列表
 */

public class MemberCardRestaurantListFragment extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>,
        OnItemClickListener, OnItemLongClickListener
{

    /**
     * The empty-state layout and its text are shown only when restaurantList holds no rows after a
     * successful list reply.
     */
    private LinearLayout notDataLayout;
    private TextView notDataTv;
    private RecyclerView rvRefresh;

    /**
     * api
     */
    private UserAPI api = null;
    /**
     * gson
     */
    private Gson gson = null;
    /**
     * 加载提示语
     */
    private String loadMsg;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 是否刷新列表
     */
    private boolean isRefresh = false;

    /**
     * One-based page number sent with each list request. Load-more raises it, a refresh resets it
     * to 1, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;

    /**
     * 商家列表
     */
    private ArrayList<RestaurantInfo> restaurantList;
    /**
     * 首次加载开关
     */
    private boolean isFirstLoad = true;

    /**
     * 品牌Id
     */
    private String brandId = "";
    /**
     * 商家Id
     */
    private String restaurantId;

    /**
     * 点餐方式
     */
    private int menuType;
    /**
     * 列表适配器
     */
    private MemberCardRestaurantListRvAdapter adapter;

    /**
     * Stores the card under "cardInfo", which is the key onCreateView reads to get brandId.
     */
    public static MemberCardRestaurantListFragment newInstance(BrandInfo.WalletBean cardInfo)
    {
        MemberCardRestaurantListFragment fragment = new MemberCardRestaurantListFragment();
        Bundle args = new Bundle();
        args.putSerializable("cardInfo", cardInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the list and wires the adapter's click and long-click callbacks to this fragment. It
     * then requests page one only if isFirstLoad is still set.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, group, savedInstanceState);
            mContext = requireContext();
            // Without arguments, brandId keeps its initial empty value and the request is sent
            // with it as is.
            if (getArguments() != null)
            {
                BrandInfo.WalletBean cardInfo = (BrandInfo.WalletBean) getArguments().getSerializable("cardInfo");
                brandId = cardInfo.getBrandId();
            }
            View view = inflater.inflate(R.layout.member_card_restaurant_list, group, false);
            api = new UserAPI();
            gson = new Gson();
            rvRefresh = view.findViewById(R.id.rv_refresh);
            notDataLayout = view.findViewById(R.id.not_data_layout);
            notDataTv = view.findViewById(R.id.text_not_data);

            restaurantList = new ArrayList<>();
            // The hosting activity must be a MemberCardActivity, or this cast throws. The adapter
            // also gets this fragment.
            adapter = new MemberCardRestaurantListRvAdapter((MemberCardActivity) getActivity(), this);
            ArmsUtils.configRecyclerView(rvRefresh, new LinearLayoutManager(requireContext()));
            rvRefresh.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
            adapter.setList(restaurantList);
            // The listener is kept in a field so that checkState can remove it later. Any layout
            // pass of the list sets isLayoutChange, which setUserVisibleHint needs before it
            // checks the guide.
            rvRefresh.addOnLayoutChangeListener(layoutChangeListener = ((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> isLayoutChange = true));
            loadMsg = getString(R.string.now_loading);
            // Marks the view as built, so that updatePage may refresh it instead of only setting
            // isFirstLoad.
            isInitPage = true;
            // The first request shows the loading animation (isAnim true). Clearing the flag stops
            // a rebuilt view from requesting again, unless updatePage set it back before the view
            // existed.
            if (isFirstLoad)
            {
                api.GetBrandRestaurantOrCollecte("", brandId, pageIndex, true, loadMsg, this, 1);
                isFirstLoad = false;
            }
        initView(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives UserAPI replies as params[0] (the request code) and params[1] (the reply, expected
     * as a JSON string). Any other payload type makes the case return without changes.
     */
    @Override
    public void refresh(Object... params)
    {
        super.refresh(params);
        // The code is unboxed from an Object, so it must arrive as an Integer.
        int type = (int) params[0];
        Object data;
        String json;
        String errorMsg;

        switch (type)
        {
            case 1:
                //商家列表
                onFinishRefresh();
                data = params[1];
                // When this returns early the list and the adapter both keep the old rows.
                if (data == null || !(data instanceof String))
                {
                    if (!isRefresh)
                    {
                        // Undoes the increment made by onLoadMore or onPullUpToRefresh so that the
                        // same page is asked for again. For example, a failed load of page 3
                        // leaves pageIndex at 2, and the next load-more asks for 3. A refresh
                        // already set the page to 1 and needs no undo.
                        pageIndex--;
                    }
                    return;
                }
                json = data.toString();
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    errorMsg = jsonObject.optString("errorMsg");
                    int status = jsonObject.optInt("code");
                    // A code of 1 means success. Any other code shows errorMsg and leaves the list
                    // as it was.
                    if (status == 1)
                    {
                        // The list is cleared once a successful reply arrives, so a refresh replaces
                        // the page-one rows while a load-more call appends to what is already shown.
                        if (isRefresh)
                        {
                            if (restaurantList != null && restaurantList.size() > 0)
                            {
                                restaurantList.clear();
                            }
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null)
                        {
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++)
                            {
                                // Each array element is read back as its string form and parsed by
                                // Gson into a RestaurantInfo, then appended in server order.
                                RestaurantInfo restaurantInfo = gson.fromJson(jsonArray.optString(i), RestaurantInfo.class);
                                restaurantList.add(restaurantInfo);

                            }
                            // An empty page tells the refresh layout there is no more data, so
                            // load-more stops until onRefresh resets that flag. A reply with no
                            // "data" array does not set it.
                            if (jsonArray.length() == 0)
                            {
                                refreshLayout.setNoMoreData(true);
                            }
                        }

                        // The empty view depends on the whole list, not the page just received. An
                        // empty page 3 after two full pages still shows the rows.
                        if (restaurantList.size() == 0)
                        {
                            notDataLayout.setVisibility(View.VISIBLE);
                            notDataTv.setText(getString(R.string.not_data));
                        }
                        else
                        {
                            notDataLayout.setVisibility(View.GONE);
                        }

                        refreshLayout.onFinishRefresh();
                        adapter.setList(restaurantList);
                    }
                    else
                    {
                        // Same page rollback as above for a reply whose code is not 1.
                        if (!isRefresh)
                        {
                            pageIndex--;
                        }
                        ToastUtil.toastInfo(getActivity(), errorMsg);
                    }
                }
                catch (JSONException e)
                {
                    // A reply that is not valid JSON rolls the page back the same way and is only
                    // printed.
                    if (!isRefresh)
                    {
                        pageIndex--;
                    }
                    e.printStackTrace();
                }
                break;
            // The reply is parsed once as ReadyOrderScan to read its code. Code "1" opens a menu
            // or restaurant for a ready order, code "2" parses the same JSON again as
            // ScanOrderResult, and any other code shows errorMsg. The broad catch only prints any
            // failure in parsing or navigation.
            case 3:
                //用户扫餐厅二维码，查询餐厅成功结果
                data = params[1];
                if (data == null || !(data instanceof String))
                {
                    return;
                }
                json = data.toString();
                try
                {
                    ReadyOrderScan readyOrderScan = GsonUtils.GsonToBean(json, ReadyOrderScan.class);
                    if ("1".equals(readyOrderScan.getCode()) || "2".equals(readyOrderScan.getCode()))
                    {
                        if ("1".equals(readyOrderScan.getCode()))
                        {
                            //准备点餐
                            ReadyOrderScan.DataBean.RestaurantBean restaurant = readyOrderScan.getData() == null ? null : readyOrderScan.getData().getRestaurant();
                            ArrayList<ReadyOrderScan.DataBean.SummaryListBean> summaryList =
                                    readyOrderScan.getData() == null ? null : readyOrderScan.getData().getSummaryList();
                            // Navigation happens only when both data and its restaurant are
                            // present. Otherwise nothing is shown.
                            if (readyOrderScan.getData() != null && !(restaurant == null))
                            {
                                // The ordering process is recorded before any screen is started.
                                OrderingProcessManager.getInstance()
                                        .setCurrentNotReadyOrderOrderingProcess(mContext);
                                //判断跳转餐厅还是菜单
                                if (summaryList.size() > 1)
                                {
                                    //跳转菜单
                                    FoodKindActivity.startFoodKindActivity(mContext, restaurant.getId(),
                                            restaurant.getRestaurantName(),
                                            restaurant.getRestaurantImg(),
                                            restaurant.getServiceCharge(), summaryList);
                                }
                                else if (summaryList.size() == 1)
                                {
                                    //保存扫码的点餐方式
                                    SPUtils.put(mContext, "scanQRMenuType",
                                            summaryList.get(0).getId());
                                    // The choice depends on the size of summaryList. More than one
                                    // entry opens FoodKindActivity with the whole list. Exactly
                                    // one entry, such as a single menu type, stores its id under
                                    // "scanQRMenuType" and opens this restaurant. An empty list
                                    // goes to the branch below.
                                    RestaurantActivity.startRestaurantActivityFromReady(mContext,
                                            restaurant.getId(),
                                            restaurant.getServiceCharge());
                                }
                                else
                                {
                                    //直接跳转餐厅
                                    RestaurantActivity.startRestaurantActivityFromReady(mContext,
                                            restaurant.getId(),
                                            restaurant.getServiceCharge());
                                    //保存扫码的点餐方式
                                    int defaultMenuType = 2;
                                    // With no entries the restaurant opens first, then 2 is saved
                                    // under the same "scanQRMenuType" key used in the one-entry
                                    // case.
                                    SPUtils.put(mContext, "scanQRMenuType",
                                            defaultMenuType);
                                }
                            }
                        }
                        else
                        {
                            //立即扫码点餐
                            OrderingProcessManager.getInstance().setCurrentOrderingProcess(mContext,
                                    7);
                            // The scan-order path sets ordering process 7 first. Then
                            // ScanOrderCommonUtil handles the result before the restaurant screen
                            // opens with the restaurant id, order id and service charge.
                            ScanOrderResult scanOrderResult = GsonUtils.GsonToBean(json,
                                    ScanOrderResult.class);
                            if (scanOrderResult.getData() != null)
                            {
                                ScanOrderResult.DataBean data1 = scanOrderResult.getData();
                                //处理扫码结果
                                ScanOrderCommonUtil.scanSuccessResult(mContext, data1, false);
                                //跳转到餐厅页
                                int restaurantId1 =
                                        data1.getRestaurantId();
                                int scanId = data1.getOrderId();
                                // The service charge read from the result is passed as the last
                                // argument to startRestaurantActivityFromScanOrder.
                                double defaultMenuType = data1.getServiceCharge();
                                RestaurantActivity.startRestaurantActivityFromScanOrder(mContext,
                                        restaurantId1,
                                        scanId, defaultMenuType);
                            }
                        }
                    }
                    else
                    {
                        ToastUtil.toastInfo(getActivity(), readyOrderScan.getErrorMsg());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            // Reply to getBookSeatMaxSize. BookSeatActivity receives the restaurantId field stored
            // by that call, so the field must not change between the request and this reply.
            case 2:
                //查询关于定座的说明及人数设置等信息
                data = params[1];
                if (data == null || !(data instanceof String))
                {
                    return;
                }
                json = data.toString();
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    errorMsg = jsonObject.optString("errorMsg");
                    int status = jsonObject.optInt("code");
                    if (status == 1)
                    {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        // Even with code 1, a missing "data" object only shows errorMsg and no
                        // screen opens.
                        if (jsonData != null)
                        {
                            String noticeContent =
                                    jsonData.optString("noticeContent");
                            int minBookingGroupSize =
                                    jsonData.optInt("minBookingGroupSize");
                            int maxBookingGroupSize =
                                    jsonData.optInt("maxBookingGroupSize");
                            int imgSize =
                                    jsonData.optInt("imgSize");
                            String imgUrl =
                                    jsonData.optString("imgUrl");
                            BookSeatActivity.startBookSeatActivity(mContext, restaurantId, noticeContent, minBookingGroupSize, maxBookingGroupSize, imgSize, imgUrl);
                        }
                        else
                        {
                            ToastUtil.toastInfo(getActivity(), errorMsg);
                        }
                    }
                    else
                    {
                        ToastUtil.toastInfo(getActivity(), errorMsg);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            // Reply to checkOrderLimit. It opens the restaurant with the menuType field stored by
            // that call.
            case 4:
                //查询餐厅、菜单限制
                data = params[1];
                if (data == null || !(data instanceof String))
                {
                    return;
                }
                json = data.toString();
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    errorMsg = jsonObject.optString("errorMsg");
                    int status = jsonObject.optInt("code");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    // These defaults are used when "data" is missing. On status 1 or -1 the
                    // restaurant still opens with allowReply 0 and an empty name and id.
                    int allowReply = 0;
                    String restaurantName = "";
                    String id = "";
                    if (jsonData != null)
                    {
                        allowReply = jsonData.optInt("allowreply");
                        int orderLimitationNumber = jsonData.optInt("orderLimitationNumber");
                        restaurantName = jsonData.optString("restaurantName");
                        // The numeric id becomes a string, so 57 gives "57". A missing id gives
                        // "0", since optInt defaults to 0.
                        id = jsonData.optInt("id") + "";
                    }
                    //status 为 1 或 -1 时进入餐厅，其余提示错误信息
                    if (status == 1)
                    {
                        //成功进入页面
                        RestaurantActivity.startRestaurantActivityFromOther(mContext, menuType, id, restaurantName, allowReply, false);
                    }
                    else if (status == -1)
                    {
                        // Status -1 opens the same screen as status 1. The only difference is that
                        // the last argument is true instead of false.
                        RestaurantActivity.startRestaurantActivityFromOther(mContext, menuType, id, restaurantName, allowReply, true);
                    }
                    else
                    {
                        ToastUtils.showShort(errorMsg);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * The guide is checked only when the page becomes visible and the list has laid out at least
     * once since its layout listener was added.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            if (isLayoutChange)
            {
                //布局变化后检查引导状态
                checkState();
            }
        }

    }

    /**
     * Copies the restaurant's name, phone and address, each with its label, to the clipboard.
     * Missing parts are skipped. For example, a name and address with no phone gives two lines:
     * name-label+name, then newline, address-label+address.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
            int position)
    {
        try
        {
            // Position indexes restaurantList directly. A bad index is caught below and reported
            // as a failed copy.
            RestaurantInfo restaurantInfo = restaurantList.get(position);

            StringBuilder sb = new StringBuilder();

            String restaurantName = restaurantInfo.getRestaurantName();
            if (!TextUtils.isEmpty(restaurantName))
            {
                sb.append(mContext.getString(R.string.resta_name)).append(restaurantName);
            }

            String restaurantPhone = restaurantInfo.getRestaurantPhone();
            if (!TextUtils.isEmpty(restaurantPhone))
            {
                sb.append("\n").append(mContext.getString(R.string.resta_phone)).append(restaurantPhone);
            }

            String addressDetail = restaurantInfo.getAddressDetail();
            if (!TextUtils.isEmpty(addressDetail))
            {
                sb.append("\n").append(mContext.getString(R.string.resta_address)).append(addressDetail);
            }

            // Nothing is copied when all three fields are empty, and the failure message is shown
            // instead.
            if (sb.length() > 0)
            {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(sb.toString());

                ToastCustom toast = ToastCustom.makeText(mContext, mContext.getString(R.string.copy_success), sb.toString(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            else
            {
                ToastUtil.toastInfo(mContext, mContext.getString(R.string.copy_failed));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil.toastInfo(mContext, mContext.getString(R.string.copy_failed));
        }
        // The long press is always reported as handled, even when copying failed.
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
            int position)
    {
        //餐厅详情
        RestaurantInfo restaurantInfo = restaurantList.get(position);
        // The tapped restaurant is stored in FoodLimitHelper before its detail screen starts.
        FoodLimitHelper.setRestaurantInfo(restaurantInfo);
        RestaurantActivity.startRestaurantActivityFromDetails(mContext, String.valueOf(restaurantInfo.getId()), restaurantInfo.getCanpaiService(), restaurantInfo.getAllowreply());
    }

    /**
     * Load-more from the base fragment's refresh layout asks for the next page. isRefresh false
     * makes the reply append to the list.
     */
    @Override
    public void onLoadMore()
    {
        super.onLoadMore();
        pageIndex++;
        getRestaurantList(false, false);
    }

    /**
     * Pull-down from the PullToRefresh list sets its "last updated" label to the current time. It
     * then reloads page one as a replacing refresh.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView
                .getLoadingLayoutProxy(true, false)
                .setLastUpdatedLabel(label);
        pageIndex = 1;
        getRestaurantList(false, true);
    }

    /**
     * Pull-up behaves like onLoadMore: the next page, appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        pageIndex++;
        getRestaurantList(false, false);
    }

    /**
     * Reloads page one and replaces the list.
     */
    @Override
    public void onRefresh()
    {
        pageIndex = 1;
        // Re-enables load-more, which an earlier empty page may have switched off.
        refreshLayout.setNoMoreData(false);
        getRestaurantList(false, true);
    }

    /**
     * 刷新页面
     */
    public void updatePage()
    {
        // Before onCreateView has run, this only sets isFirstLoad so that the view loads on
        // creation. After that, it refreshes only when the list is still empty.
        if (!isInitPage)
        {
            this.isFirstLoad = true;
            return;
        }
        //第一次没有数据则去拉取数据
        if (restaurantList.size() == 0)
        {
            onRefresh();
        }
    }

    /**
     * Kept so that checkState can unregister the same listener that onCreateView added.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // isHide blocks checkState, and hiding removes any guide that is being shown.
        isHide = hidden;
        if (isHide)
        {
            if (controller != null)
            {
                controller.remove();
            }
        }
    }

    /**
     * 检查是否显示引导
     */
    private void checkState()
    {
        if (isHide)
        {
            return;
        }
        // The guide flag defaults to true, so the guide is offered until this key holds false.
        // Once it is false, the layout listener is removed and later layout passes no longer set
        // isLayoutChange.
        boolean isFirstEnterRestaurant = (boolean) SPUtils.get(requireContext(), "guide_restaurant", true);

        if (isFirstEnterRestaurant)
        {
            //第一次进入餐厅
            //如果当前有刷新就不显示
            if (refreshLayout.getState() == RefreshState.None)
            {
                // The guide is shown only while the refresh layout is idle. The returned
                // controller is kept so that onHiddenChanged can remove it.
                controller = adapter.showGuide();
            }
        }
        else
        {
            //删除监听
            rvRefresh.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Stores restaurantId for the code-2 reply, then requests the booking settings with a loading
     * message.
     */
    public void getBookSeatMaxSize(String restaurantId)
    {
        this.restaurantId = restaurantId;
        String loadMsg = ArmsUtils.getString(mContext, R.string.loading);
        api.getBookSeatMaxSize(restaurantId,
                true, loadMsg, this, 2);
    }

    /**
     * Stores the id and menu type that the code-4 reply uses to open the restaurant, then asks the
     * server for its order limits.
     */
    public void checkOrderLimit(String id, int menuType1)
    {
        //查询餐厅、菜单限制
        this.restaurantId = id;
        menuType = menuType1;
        String waitTip = ArmsUtils.getString(requireContext(), R.string.please_wait);
        api.checkOrderLimit(id, true, waitTip, this, 4);
    }

    /**
     * The guide shown by checkState, or null if no guide has been shown yet.
     */
    private Controller controller;

    /**
     * True while the fragment is hidden, as set by onHiddenChanged.
     */
    private boolean isHide;

    /**
     * False until onCreateView has built the list.
     */
    private boolean isInitPage = false;

    /**
     * Set by the layout listener and never cleared here.
     */
    private boolean isLayoutChange = false;

    /**
     * 获取餐厅列表
     *
     * @param isAnim    是否需要缓冲动画
     * @param isRefresh 是否要刷新列表
     */
    private void getRestaurantList(boolean isAnim, boolean isRefresh)
    {
        // The flag is set before the request so that the code-1 reply knows whether to clear or
        // append. The keyword is always empty here.
        this.isRefresh = isRefresh;
        String keyword = "";
        //餐厅列表
        api.GetBrandRestaurantOrCollecte(keyword, brandId, pageIndex, isAnim, loadMsg, this, 1);
    }


    /**
     * Sends the raw scan result with a wait message. The reply comes back as code 3.
     */
    public void scanRestaurantCode(String result)
    {
        String tip = ArmsUtils.getString(requireContext(), R.string.please_wait);
        api.scanRestaurantCode(result, true, tip, this, 3);
    }
}

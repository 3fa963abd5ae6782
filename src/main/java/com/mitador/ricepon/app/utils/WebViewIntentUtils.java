/*
 * Routes links with the "ricepon" scheme, found in loaded web pages, either to a native or web
 * screen or back to the caller as a named action. jumpPage checks the scheme through isRicePon,
 * which caches the raw URL and its parsed Uri in static fields. It then takes the path between
 * "://" and "?" and sends "activity_page" links to dealPathActivityPage and "action" links to
 * dealPathAction. Both handlers read their query values from that cached Uri, so isRicePon must
 * run on the same URL first, and any later isRicePon call changes what they see.
 */
package com.mitador.ricepon.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyCollectionWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.QueueDetailWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.SaleOrderDetailWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.TakeawayAreaWebActivity;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.personal.FeedbackActivity;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.function.ticket.OnSaleDetailWebActivity;
import com.joe.ricepon.function.ticket.OnSaleWebFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so the cached link below is one value shared by every caller of this
 * class rather than held per web page.
 */
public class WebViewIntentUtils {

    private static final String SCHEME_RICE_PON        = "ricepon";
    /**
     * Path value for links that open a screen; the query must then carry jump_name, matched
     * against the Page constants.
     */
    private static final String PATH_ACTIVITY          = "activity_page";
    /**
     * Path value for links that are passed back to the caller; the query must then carry
     * action_name, matched against the Action constants.
     */
    private static final String PATH_ACTION            = "action";
    private static final String PARAM_JUMP_NAME        = "jump_name";
    private static final String PARAM_ACTION_NAME      = "action_name";
    private static final String TAG = "WebViewIntentUtils";
    /**
     * Parsed form of the last URL passed to isRicePon. Both handlers read their parameters only
     * from here, and nothing clears it, so it keeps the previous link until the next check.
     */
    private static Uri uri;
    /**
     * Raw text of that same URL, kept because the order-list action forwards the whole link to the
     * callback under the key "url".
     */
    private static String reqUrl;

    /**
     * Returns true only when the scheme is exactly "ricepon", but caches the URL and its Uri in
     * both cases. It therefore has a side effect even for ordinary http links, and calling it just
     * to test a link replaces the state the handlers would read.
     */
    public static boolean isRicePon(String url) {
        reqUrl = url;
        uri = Uri.parse(url);
        return SCHEME_RICE_PON.equals(uri.getScheme());
    }

    /**
     * Entry point for a link from a page. It returns without effect on an empty URL, a non-ricepon
     * scheme, a URL without "?", or a path other than the two known ones. Otherwise it dispatches
     * to the matching handler. actionCallback is only used on the action path, and lifecycleOwner
     * is used only by the page types that depend on who hosts the page.
     */
    public static void jumpPage(LifecycleOwner lifecycleOwner, String url, ActionCallback actionCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This call fills uri and reqUrl, which the handlers below depend on, so it has to come
        // before either dispatch.
        if (!isRicePon(url)) {
            return;
        }
        LoganManager.wb_web(TAG,"加載->ricepon url:" + url);

        int schemeSeperatorIndex = url.indexOf("://") + 3;

        // Links without a query string are dropped, since both handlers need a query parameter to
        // decide what to do. In the example above "?" is at 24.
        int paramsIndex = url.indexOf("?");
        // the path lies between "://" and "?"
        if (schemeSeperatorIndex < 0 || paramsIndex < 0 || url.length() <= paramsIndex) {
            return;
        }
        // For the example this yields "activity_page/" (characters 10 to 23), and the step below
        // strips the slash.
        String pathName = url.substring(schemeSeperatorIndex,paramsIndex);
        // Both "activity_page/" and "activity_page" are accepted. Only one trailing slash is
        // removed, so "activity_page//" still fails the check below.
        if (pathName.endsWith("/")) {
            pathName = pathName.substring(0, pathName.length() - 1);
        }
        if(!PATH_ACTIVITY.equals(pathName) && !PATH_ACTION.equals(pathName)){
            return;
        }
        if(PATH_ACTIVITY.equals(pathName)) {
            dealPathActivityPage(lifecycleOwner);
        }else if(PATH_ACTION.equals(pathName)){
            dealPathAction(lifecycleOwner,actionCallback);
        }
    }

    /**
     * Opens the screen named by jump_name, reading every value from the cached uri. Most targets
     * start from the activity at the top of ActivityManager's stack, not from lifecycleOwner. Only
     * the order-details and external-browser cases look at lifecycleOwner.
     */
    private static void dealPathActivityPage(LifecycleOwner lifecycleOwner){
        if(uri == null){
            return;
        }
        String jumpPage = uri.getQueryParameter(PARAM_JUMP_NAME);
        // Logged-in member id from shared preferences, 0 when none is stored. It is read for every
        // page but only used by the coupon-detail and member-card cases.
        int memRefeId = (int) SPUtils.get(SApplication.getAppContext(), "memberId", 0);
        // Each case matches a Page constant. A jump_name that matches none does nothing, and
        // Page.ONLINE_PAYMENT_ACTIVITY has no case, so such links are ignored.
        switch (jumpPage){
            case Page.WEB_ACTIVITY_URL://加载H5
                String url = uri.getQueryParameter("url");
                // The url parameter is passed exactly as getQueryParameter returns it, with no
                // empty-value fallback, unlike most other cases.
                WebActivity.startWebActivity_url(ActivityManager.getAppManager().getTopActivity(), url, 0);
                break;
            case Page.WEB_ACTIVITY_AD://广告弹窗调转web	"ricepon://activity_page/?jump_name=WebActivity_Ad&id=xxx"
                String adId = uri.getQueryParameter("id");
                String advertId = TextUtil.isEmptyOrNullOrUndefined(adId)?"":adId;
                // The advert page URL is built from the server address. For id=12 it ends in
                // "advert_item_list.html?advertId=12", and a missing id leaves "advertId=" empty.
                String wfs = SApplication.getServerAddress()+"advert_item_list.html?advertId="+advertId;
                WebActivity.startWebActivity_url(ActivityManager.getAppManager().getTopActivity(), wfs,
                        201);
                break;
            case Page.WEB_ACTIVITY_COUPON_DETAIL://优惠券列表点击详情后调转web	"ricepon://activity_page/?jump_name=WebActivity_CouponDetail&index=0&pageNum=1"
                String coupon_detail_wfs = SApplication.getServerAddress()+"shop/appCouponDetail";
                String couponIndex = uri.getQueryParameter("index");
                String index = TextUtil.isEmptyOrNullOrUndefined(couponIndex)?"0":couponIndex;
                String ccounts = uri.getQueryParameter("pageNum");
                String couponCounts = TextUtil.isEmptyOrNullOrUndefined(ccounts)?"0":ccounts;
                // The order here is the argument order of the page's initParams JavaScript call:
                // member id, index, page count, language, theme color.
                List<String> list = Arrays.asList(String.valueOf(memRefeId),
                        String.valueOf(index),
                        String.valueOf(couponCounts),
                        WebJavaScriptUtil.getH5Language(),
                        WebJavaScriptUtil.getH5ThemeColor()
                );
                // The title gets the position appended. For index=2 and pageNum=5 it reads
                // "<coupon details text>(2/5)", and with both missing it becomes "(0/0)".
                String title1 = ArmsUtils.getString(SApplication.getAppContext(), R.string.coupon_details)
                        + String.format("(%1$s/%2$s)",index,couponCounts);
                WebActivity.startWebActivity_url_js(ActivityManager.getAppManager().getTopActivity(),
                        WebActivity.class, coupon_detail_wfs, WebJavaScriptUtil.getJsMethodStr("initParams", list),
                        title1, true,0);
                break;
            case Page.FEEDBACK_WEB_ACTIVITY://意见反馈 "ricepon://activity_page/?jump_name=FeedbackWebActivity&brandId=xxx"
                String bid = uri.getQueryParameter("brandId");
                String brandId = TextUtil.isEmptyOrNullOrUndefined(bid)?"":bid;
                Intent intent = new Intent(ActivityManager.getAppManager().getTopActivity(), FeedbackActivity.class);
                // fromType is 0 when no brand id was given and 1 when one was. The feedback screen
                // can use this to tell a general request from a brand-specific one.
                intent.putExtra("fromType",TextUtil.isEmptyOrNullOrUndefined(brandId)?0:1);
                intent.putExtra("brandId",brandId);
                ActivityManager.getAppManager().getTopActivity().startActivity(intent);
                break;
            // This jump name is accepted but has no effect. The two vote cases further down behave
            // the same way.
            case Page.TAKE_FOOD_INFO_ACTIVITY://通过取餐号查看订单状态
                break;
            case Page.JOIN_MEMBER_CARD_WEB_ACTIVITY://加入会员 "ricepon://activity_page/?jump_name=JoinMemberCardWebActivity&id=xxx"
                String ids = uri.getQueryParameter("id");
                String id = TextUtil.isEmptyOrNullOrUndefined(ids)?"":ids;
                // Both the card id and the member id are passed as strings. A missing id becomes
                // "" and a missing member id becomes "0".
                JoinMemberCardWebActivity.enterActivity(ActivityManager.getAppManager().getTopActivity(),String.valueOf(id),String.valueOf(memRefeId),0,null,null);

                break;
            case Page.WEB_ACTIVITY_LATEST_INFO_MORE://最新动态查看更多页面 "ricepon://activity_page/?jump_name=WebActivity_Latest_Info_More&id=xxx&title=xxx&columns=xxx"
                String wfs1 = SApplication.getServerAddress()+"shop/newMessageDetail";
                String titles = uri.getQueryParameter("title");
                String title = TextUtil.isEmptyOrNullOrUndefined(titles)?"":titles;
                String columnsParam = uri.getQueryParameter("columns");
                String columns = TextUtil.isEmptyOrNullOrUndefined(columnsParam)?"":columnsParam;
                String newsIdParam = uri.getQueryParameter("id");
                String newsId = TextUtil.isEmptyOrNullOrUndefined(newsIdParam)?"":newsIdParam;
                // Here initParams receives news id, language and columns in that order. The page
                // title comes separately from the title parameter, "" when missing.
                List<String> list1 = Arrays.asList(newsId,
                        WebJavaScriptUtil.getH5Language(),
                        columns);
                WebActivity.startWebActivity_url_js(ActivityManager.getAppManager().getTopActivity(),
                        WebActivity.class, wfs1, WebJavaScriptUtil.getJsMethodStr("initParams", list1),
                        title, true,0);
                break;
            case Page.VOTE_ACTIVITY_FOR_RESULT://投票界面
                break;
            case Page.MIPCA_ACTIVITY_CAPTURE://tab点击支付页面 "ricepon://activity_page/?jump_name=MipcaActivityCapture"
                ArmsUtils.startActivity(MipcaActivityCapture.class);
                break;
            case Page.MIPCA_ACTIVITY_CAPTURE_WITH_PARAMS://订单列表点支付"ricepon://activity_page/?jump_name=MipcaActivityCapture_With_Params&orderId=xxx&orderNo=xxx&total=xxx"
                // Unlike the plain capture case, this builds its own Intent so the order values
                // can ride along as extras. They are copied raw and may be null when a parameter
                // is absent.
                Intent payIntent = new Intent(ActivityManager.getAppManager().getTopActivity(), MipcaActivityCapture.class);
                payIntent.putExtra("orderId",uri.getQueryParameter("orderId"));
                payIntent.putExtra("orderNo",uri.getQueryParameter("orderNo"));
                payIntent.putExtra("total",uri.getQueryParameter("total"));
                // Fixed extra values that mark this launch as coming from the order list, read by
                // the capture screen.
                payIntent.putExtra("fromType",3);
                payIntent.putExtra("menuType",7);
                ArmsUtils.startActivity(payIntent);
                break;
            case Page.RESTAURANT_ACTIVITY_AD_CLICK://点击 活动 "ricepon://activity_page/?jump_name=RestaurantActivity_Ad_Click&restaurantId=xxx&type=2"
                String rid = uri.getQueryParameter("restaurantId");
                String resId = TextUtil.isEmptyOrNullOrUndefined(rid)?"":rid;
                String num = uri.getQueryParameter("type");
                // type defaults to "1" and is parsed with Integer.parseInt. A non-numeric value
                // such as "abc" throws NumberFormatException here, and nothing in this method
                // catches it.
                String orderType = TextUtil.isEmptyOrNullOrUndefined(num)?"1":num;
                RestaurantActivity.startRestaurantActivityFromWeb(ActivityManager.getAppManager().getTopActivity(),
                        Integer.parseInt(orderType),resId);
                break;
            case Page.RESTAURANT_ACTIVITY_DETAIL://点击 Rice Smart "ricepon://activity_page/?jump_name=RestaurantActivity_Detail&restaurantId=xxx&canpaiService=1&allowreply=1"
                String restaurantIdParam = uri.getQueryParameter("restaurantId");
                String restaurantId = TextUtil.isEmptyOrNullOrUndefined(restaurantIdParam)?"":restaurantIdParam;
                String service = uri.getQueryParameter("canpaiService");
                // Both flags default to "0" before parsing. For canpaiService=1 and a missing
                // allowreply the screen gets 1 and 0. Non-numeric text fails in parseInt as in the
                // case above.
                String canpaiService = TextUtil.isEmptyOrNullOrUndefined(service)?"0":service;
                String allow = uri.getQueryParameter("allowreply");
                String allowreply = TextUtil.isEmptyOrNullOrUndefined(allow)?"0":allow;
                RestaurantActivity.startRestaurantActivityFromDetails(ActivityManager.getAppManager().getTopActivity(),
                        restaurantId, Integer.parseInt(canpaiService),Integer.parseInt(allowreply));
                break;
            case Page.ON_SALE_DETAIL_WEB_ACTIVITY://onSale订单详情 "ricepon://activity_page/?jump_name=OnSaleDetailWebActivity&goodsId=xxx&pageStatus=xxx"
                String goodsId = uri.getQueryParameter("goodsId");
                String pageStatus = uri.getQueryParameter("pageStatus");
                // goodsId and pageStatus are passed without any default, so a missing parameter
                // arrives as null.
                OnSaleDetailWebActivity.enterActivity(ActivityManager.getAppManager().getTopActivity(),goodsId,pageStatus);
                break;
            case Page.VOTE_RESULT_ACTIVITY://只看投票结果
                break;
            case Page.TAKEAWAY_AREA_WEB_ACTIVITY://native外卖记录列表活动点击 "ricepon://activity_page/?jump_name=TakeawayAreaWebActivity&title=xxx"
                String areaTitle = uri.getQueryParameter("title");
                // The title is passed as given, null when absent.
                TakeawayAreaWebActivity.enterActivity(ActivityManager.getAppManager().getTopActivity(), areaTitle);
                break;
            case Page.QUEUE_DETAIL_WEB_ACTIVITY://排队详情"ricepon://activity_page/?jump_name=QueueDetailWebActivity&qid=xxx"
                String qids = uri.getQueryParameter("qid");
                qids = TextUtil.isEmptyOrNullOrUndefined(qids)? "" : qids;
                QueueDetailWebActivity.enterActivity(ActivityManager.getAppManager().getTopActivity(), qids);
                break;
            case Page.ORDER_DETAILS_WEB_ACTIVITY://native外卖订单详情 "ricepon://activity_page/?jump_name=OrderDetailsWebActivity&orderId=xxx"
                String orderId=uri.getQueryParameter("orderId");
                // The screen chosen depends on who hosts the page. The on-sale fragment and the
                // collection page open the sale-order detail, and any other host opens the general
                // order detail from the top activity.
                if(lifecycleOwner instanceof  OnSaleWebFragment){
                    OnSaleWebFragment onSaleWebFragment = (OnSaleWebFragment) lifecycleOwner;
                    SaleOrderDetailWebActivity.enterActivity(onSaleWebFragment.getActivity(),orderId);
                    // After opening the detail, an RxBus event with this string is posted;
                    // subscribers elsewhere react to it.
                    RxBus.getDefault().post("action_redirect_new_on_sale");
                }else if(lifecycleOwner instanceof  MyCollectionWebActivity){
                    MyCollectionWebActivity collectHomeWebActivity = (MyCollectionWebActivity) lifecycleOwner;
                    SaleOrderDetailWebActivity.enterActivity(collectHomeWebActivity,orderId);
                    // The collection page is both the launcher of the detail and the one told to
                    // redirect, so the detail opens first and the host then switches its own view.
                    collectHomeWebActivity.redirectToCollectHome();
                }else{
                    OrderDetailWebActivity.enterActivity(ActivityManager.getAppManager().getTopActivity(),orderId);
                }
                break;
            case Page.EXTERNAL_BROWSER_URL://外部浏览器分享链接 "ricepon://activity_page/?jump_name=External_Browser_Url&url=urlEnCode"
                try{
                    // getQueryParameter returns the decoded value, so a percent-encoded url
                    // parameter becomes a usable link before Uri.parse.
                    String browserUrl = uri.getQueryParameter("url");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
                    // The browser intent is started from the host itself. Hosts that are neither
                    // an Activity, an androidx Fragment nor a framework Fragment start nothing,
                    // with no error.
                    if(lifecycleOwner instanceof  Activity){
                        Activity activity = (Activity) lifecycleOwner;
                        activity.startActivity(browserIntent);
                    }else if(lifecycleOwner instanceof  Fragment){
                        Fragment fragment = (Fragment) lifecycleOwner;
                        fragment.startActivity(browserIntent);
                    }else if(lifecycleOwner instanceof  android.app.Fragment){
                        android.app.Fragment fragment = (android.app.Fragment) lifecycleOwner;
                        fragment.startActivity(browserIntent);
                    }
                }catch (Exception e){
                    // Any failure, for example no installed app able to view the link or a missing
                    // url parameter, is printed and the link is dropped.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Passes a named action and its parameters to the caller instead of acting on it here. Without
     * a callback the link is ignored. action1 carries the action name followed by string values,
     * and action2 carries the name plus a map of values.
     */
    private static void dealPathAction(LifecycleOwner lifecycleOwner,ActionCallback actionCallback){
        if(uri == null || actionCallback == null){
            return;
        }
        String action = uri.getQueryParameter(PARAM_ACTION_NAME);
        // Each case matches an Action constant. Unknown names do nothing, and
        // Action.ACTION_DEL_FAVORITE_FAILED has no case.
        switch(action){
            case Action.ACTION_WEB_BACK://isFinish=1 true
                String isFinish = uri.getQueryParameter("isFinish");
                // Only a null value becomes "0"; an empty isFinish= is passed on as "". The
                // callback gets ("web_back", isFinish).
                isFinish = isFinish == null?"0":isFinish;
                actionCallback.action1(Action.ACTION_WEB_BACK,isFinish);
                break;
            case Action.ACTION_DEL_FAVORITE_SUCCESS:
                actionCallback.action1(Action.ACTION_DEL_FAVORITE_SUCCESS);
                break;
            case Action.ACTION_ONLY_LOGOUT:
                actionCallback.action1(Action.ACTION_ONLY_LOGOUT);
                break;
            case Action.ACTION_LOGOUT_AND_TO_LOGIN:
                actionCallback.action1(Action.ACTION_LOGOUT_AND_TO_LOGIN);
                break;
            case Action.ACTION_TO_LOGIN:
                // This action is sent through action2 with a null map, so a receiver handling
                // ACTION_TO_LOGIN must not assume the map exists.
                actionCallback.action2(Action.ACTION_TO_LOGIN,null);
                break;
            case Action.ACTION_COUPON_EXCHANGE://优惠券兑换"ricepon://action/?action_name=action_coupon_exchange&couponNo=xxx"
                String cNo = uri.getQueryParameter("couponNo");
                // A missing couponNo becomes "", but an empty one is passed on as is.
                cNo = cNo == null?"":cNo;
                actionCallback.action1(Action.ACTION_COUPON_EXCHANGE,cNo);
                break;
            case Action.ACTION_COUPON_DETAIL_CHOICE://优惠券使用弹窗基于优惠券详情列表Native交互"ricepon://action/?action_name=action_coupon_detail_choice&index=0&couponCounts=xxx"
                String ind = uri.getQueryParameter("index");
                ind = TextUtil.isEmptyOrNullOrUndefined(ind)?"0":ind;
                String counts = uri.getQueryParameter("couponCounts");
                counts = TextUtil.isEmptyOrNullOrUndefined(counts)?"0":counts;
                // The callback receives three strings in order: the action name, the index and the
                // count. For a link with no parameters they are "0" and "0".
                actionCallback.action1(Action.ACTION_COUPON_DETAIL_CHOICE,ind,counts);
                break;
            case Action.ACTION_COUPON_DETAIL://跳转native优惠券详情列表"ricepon://action/?action_name=action_coupon_detail&index=xxx&pageNum=xxx"
                String index = uri.getQueryParameter("index");
                String pageNum = uri.getQueryParameter("pageNum");
                // index and pageNum go in raw, so the map can hold null values when the link lacks
                // them.
                HashMap<String,Object> couponData = new HashMap<>(3);
                couponData.put("index",index);
                couponData.put("pageNum",pageNum);
                actionCallback.action2(Action.ACTION_COUPON_DETAIL,couponData);
                break;
            case Action.ACTION_READY_ORDER_CODE_DIALOG://备餐号提示弹窗"ricepon://action/?action_name=action_ready_order_code_dialog&orderId=xxx"
                String orderId = uri.getQueryParameter("orderId");
                actionCallback.action1(Action.ACTION_READY_ORDER_CODE_DIALOG,orderId);
                break;
            case Action.ACTION_SHOW_ORDER_STATE_DIALOG://打开订单取餐状态弹窗"ricepon://action/?action_name=action_show_order_state_dialog"
                actionCallback.action1(Action.ACTION_SHOW_ORDER_STATE_DIALOG);
                break;
            case Action.ACTION_DEAL_COLLECT_FUNCTIONS://点击cooollect 功能"ricepon://action/?action_name=action_deal_collect_functions&serviceId=xxx&restaurantId=xxx&allowreply=xxx&openStatus=xxx"
                String serviceId = uri.getQueryParameter("serviceId");
                String restaurantId = uri.getQueryParameter("restaurantId");
                String allowreply = uri.getQueryParameter("allowreply");
                String openStatus = uri.getQueryParameter("openStatus");
                // All four values are stored raw under their query names, null when missing.
                HashMap<String,Object> collectData = new HashMap<>(3);
                collectData.put("serviceId",serviceId);
                collectData.put("restaurantId",restaurantId);
                collectData.put("allowreply",allowreply);
                collectData.put("openStatus",openStatus);
                actionCallback.action2(Action.ACTION_DEAL_COLLECT_FUNCTIONS,collectData);
                break;
            case Action.ACTION_HIDE_BOTTOM_TAB_BAR://隐藏/显示底部Tab"ricepon://action/?action_name=hide_bottom_tab_bar&value=0"
                String value = uri.getQueryParameter("value");
                // value is passed as given, so a link without it reaches the callback as null.
                actionCallback.action1(Action.ACTION_HIDE_BOTTOM_TAB_BAR,value);
                break;
            case Action.ACTION_DEAL_ORDER_LIST://点击订单列表"ricepon://action/?action_name=action_deal_order_list&orderId=xxx&orderType=xxx&restaurantName=xxx&orderNo=xxx&totalAmount=xxx&type=xxx"
                String orderId2 = uri.getQueryParameter("orderId");
                String orderType = uri.getQueryParameter("orderType");
                String orderNo = uri.getQueryParameter("orderNo");
                String totalAmount = uri.getQueryParameter("totalAmount");
                String type = uri.getQueryParameter("type");
                String restaurantName = uri.getQueryParameter("restaurantName");

                HashMap<String,Object> orderData = new HashMap<>(7);
                // Besides the parsed fields, the whole link text cached by isRicePon is included,
                // so the receiver can read parameters not copied into the map.
                orderData.put("url",reqUrl);
                orderData.put("type",type);
                orderData.put("orderId",orderId2);
                orderData.put("orderType",orderType);
                orderData.put("orderNo",orderNo);
                orderData.put("restaurantName",restaurantName);
                orderData.put("totalAmount",totalAmount);
                actionCallback.action2(Action.ACTION_DEAL_ORDER_LIST,orderData);
                break;
            case Action.ACTION_ENTER_BRAND://进入官网"ricepon://action/?action_name=action_enter_brand"
                actionCallback.action1(Action.ACTION_ENTER_BRAND);
                break;
            case Action.ACTION_JOIN_BRAND://加入品牌"ricepon://action/?action_name=action_join_brand"
                actionCallback.action1(Action.ACTION_JOIN_BRAND);
                break;
            case Action.ACTION_DELETE_MY_BOOK_SEAT://取消订座"			ricepon://action/?action_name=action_delete_my_book_seat&reservationId=xxx
                String reservationId = uri.getQueryParameter("reservationId");
                // Each of these single-value actions forwards the raw parameter, null when the
                // link lacks it, as the second argument of action1.
                actionCallback.action1(Action.ACTION_DELETE_MY_BOOK_SEAT,reservationId);
                break;
            case Action.ACTION_CALL_PHONE://拨打电话"ricepon://action/?action_name=action_call_phone&phone=xxx"
                String phone = uri.getQueryParameter("phone");
                actionCallback.action1(Action.ACTION_CALL_PHONE,phone);
                break;
            case Action.ACTION_GET_BRAND_NAME://获取品牌名称"ricepon://action/?action_name=action_get_brand_name&brandName=xxx"
                String brandName = uri.getQueryParameter("brandName");
                actionCallback.action1(Action.ACTION_GET_BRAND_NAME,brandName);
                break;
            case Action.ACTION_DELETE_ORDER://删除订单"ricepon://action/?action_name=action_delete_order&orderId=xxx"
                String orderId3 = uri.getQueryParameter("orderId");
                actionCallback.action1(Action.ACTION_DELETE_ORDER,orderId3);
                break;
            case Action.ACTION_CANCEL_ORDER://取消订单"ricepon://action/?action_name=action_cancel_order&orderId=xxx"
                // The orderId parameter is forwarded as the cancel target, through the same
                // action1 shape as the delete case above.
                String periodId = uri.getQueryParameter("orderId");
                actionCallback.action1(Action.ACTION_CANCEL_ORDER,periodId);
                break;
            case Action.ACTION_MESSAGE_JUMP://消息中心跳转"ricepon://action/?action_name=action_message_jump&breakTypes=xxx&orderId=xxx&brandId=xxx"
                String breakTypeStr = uri.getQueryParameter("breakTypes");
                // breakTypes defaults to "0" and is stored as an Integer, not a String. For
                // breakTypes=3 the map holds 3, and non-numeric text throws in Integer.parseInt.
                breakTypeStr = TextUtil.isEmptyOrNullOrUndefined(breakTypeStr)?"0":breakTypeStr;
                String orderId4 = uri.getQueryParameter("orderId");
                String brandId = uri.getQueryParameter("brandId");
                HashMap<String,Object> messageJumpData = new HashMap<>(3);
                messageJumpData.put("breakTypes",Integer.parseInt(breakTypeStr));
                messageJumpData.put("orderId",orderId4);
                messageJumpData.put("brandId",brandId);
                actionCallback.action2(Action.ACTION_MESSAGE_JUMP,messageJumpData);
                break;
            case Action.ACTION_TO_TAKEAWAY_RESTAURANT_ACTIVITY:
                //action_to_takeaway_restaurant_activity&restaurantId=xxx
                String restaurantId3 = uri.getQueryParameter("restaurantId");
                actionCallback.action1(Action.ACTION_TO_TAKEAWAY_RESTAURANT_ACTIVITY,restaurantId3);
                break;
            case Action.ACTION_TO_ONLINE_PAY:
                //点击在线支付	ricepon://action/?action_name=action_to_online_pay&orderId=xxx&totalAmount=xxx
                String orderId5 = uri.getQueryParameter("orderId");
                String totalAmount5 = uri.getQueryParameter("totalAmount");
                // The amount is read from totalAmount but stored under the key "total", so
                // receivers must look it up by that name.
                HashMap<String,Object> payData = new HashMap<>(2);
                payData.put("orderId",orderId5);
                payData.put("total",totalAmount5);
                actionCallback.action2(Action.ACTION_TO_ONLINE_PAY,payData);
                break;
            case Action.ACTION_LINE_UP_RESTAURANT_MAP_ACTIVITY:
                actionCallback.action1(Action.ACTION_LINE_UP_RESTAURANT_MAP_ACTIVITY);
                break;
        }
    }

    /**
     * Implemented by the page host to act on forwarded actions. Which method fires depends on the
     * action, so an implementation should handle its action names in both.
     */
    public interface ActionCallback{
        /**
         * The first element is always the action name, and any parameters follow in the order the
         * case passes them. Parameters can be null when the link lacks them.
         */
        void action1(String... action);
        /**
         * Used for actions whose values are grouped in a map keyed by parameter name. The map is
         * null for the to-login action.
         */
        void action2(String action, HashMap<String,Object> objectMap);
    }

    /**
     * Values of the action_name query parameter, each compared with String.equals in
     * dealPathAction, so they must match the link text exactly.
     */
    public static class Action{
        public static final String ACTION_WEB_BACK = "web_back";//返回上一级
        /**
         * No case in dealPathAction uses this value, so a link carrying it has no effect.
         */
        public static final String ACTION_DEL_FAVORITE_FAILED = "action_del_favorite_failed";//取消收藏失败
        public static final String ACTION_DEL_FAVORITE_SUCCESS = "action_del_favorite_success";//取消收藏成功
        public static final String ACTION_ONLY_LOGOUT = "only_logout";//退出
        public static final String ACTION_LOGOUT_AND_TO_LOGIN = "logout_and_to_login";//退出并跳转登录页
        public static final String ACTION_TO_LOGIN = "action_to_login";//跳转到登录页面
        public static final String ACTION_COUPON_EXCHANGE = "action_coupon_exchange";//优惠券兑换
        public static final String ACTION_COUPON_DETAIL_CHOICE = "action_coupon_detail_choice";//优惠券使用弹窗基于优惠券详情列表Native交互
        public static final String ACTION_COUPON_DETAIL = "action_coupon_detail";//跳转native优惠券详情列表
        public static final String ACTION_READY_ORDER_CODE_DIALOG = "action_ready_order_code_dialog";//备餐号提示弹窗
        public static final String ACTION_SHOW_ORDER_STATE_DIALOG = "action_show_order_state_dialog";//打开订单取餐状态弹窗
        public static final String ACTION_DEAL_COLLECT_FUNCTIONS = "action_deal_collect_functions";//点击cooollect 功能
        public static final String ACTION_HIDE_BOTTOM_TAB_BAR = "hide_bottom_tab_bar";//隐藏/显示底部Tab
        public static final String ACTION_ENTER_BRAND = "action_enter_brand";//进入官网
        public static final String ACTION_JOIN_BRAND = "action_join_brand";//加入品牌
        public static final String ACTION_DEAL_ORDER_LIST = "action_deal_order_list";//点击订单列表
        public static final String ACTION_DELETE_MY_BOOK_SEAT = "action_delete_my_book_seat";//取消订座：ricepon://action/?action_name=action_delete_my_book_seat&reservationId=xxx
        public static final String ACTION_CALL_PHONE = "action_call_phone";//拨打电话
        public static final String ACTION_GET_BRAND_NAME = "action_get_brand_name";//获取品牌名称
        public static final String ACTION_DELETE_ORDER = "action_delete_order";//删除订单：ricepon://action/?action_name=action_delete_order&orderId=xxx
        public static final String ACTION_CANCEL_ORDER = "action_cancel_order";//取消订单：ricepon://action/?action_name=action_cancel_order&orderId=xxx
        public static final String ACTION_MESSAGE_JUMP = "action_message_jump";//消息中心跳转
        public static final String ACTION_TO_TAKEAWAY_RESTAURANT_ACTIVITY = "action_to_takeaway_restaurant_activity";//跳转：ricepon://action/?action_name=action_to_takeaway_restaurant_activity&restaurantId=xxx
        public static final String ACTION_TO_ONLINE_PAY = "action_to_online_pay";//点击在线支付
        public static final String ACTION_LINE_UP_RESTAURANT_MAP_ACTIVITY = "action_line_up_restaurant_map_activity";
    }

    /**
     * Values of the jump_name query parameter matched in dealPathActivityPage; exact,
     * case-sensitive text.
     */
    public static class Page{//jump_name
        public static final String MIPCA_ACTIVITY_CAPTURE = "MipcaActivityCapture";
        public static final String WEB_ACTIVITY_URL = "WebActivity_Url";//通用跳转H5
        public static final String WEB_ACTIVITY_AD = "WebActivity_Ad";//广告弹窗跳转H5 "ricepon://activity_page/?jump_name=WebActivity_Ad&id=xxx"
            public static final String WEB_ACTIVITY_COUPON_DETAIL = "WebActivity_CouponDetail";//优惠券详情H5跳转
        public static final String FEEDBACK_WEB_ACTIVITY = "FeedbackWebActivity";//意见反馈"ricepon://activity_page/?jump_name=FeedbackWebActivity&brandId=xxx"
        public static final String TAKE_FOOD_INFO_ACTIVITY = "TakeFoodInfoActivity";//通过取餐号查看订单状态
        public static final String JOIN_MEMBER_CARD_WEB_ACTIVITY = "JoinMemberCardWebActivity";//加入会员 "ricepon://activity_page/?jump_name=JoinMemberCardWebActivity&id=xxx"
        public static final String WEB_ACTIVITY_LATEST_INFO_MORE = "WebActivity_Latest_Info_More";//最新动态查看更多页面 "ricepon://activity_page/?jump_name=WebActivity_Latest_Info_More&id=xxx&title=xxx&columns=xxx"
        public static final String VOTE_ACTIVITY_FOR_RESULT = "VoteActivity_ForResult";//投票界面
        public static final String MIPCA_ACTIVITY_CAPTURE_WITH_PARAMS = "MipcaActivityCapture_With_Params";//订单列表点支付
        public static final String RESTAURANT_ACTIVITY_AD_CLICK = "RestaurantActivity_Ad_Click";//点击活动
        public static final String RESTAURANT_ACTIVITY_DETAIL = "RestaurantActivity_Detail";//点击 rice smart banner
        /**
         * No case in dealPathActivityPage uses this value, so a link with this jump_name has no
         * effect.
         */
        public static final String ONLINE_PAYMENT_ACTIVITY = "OnlinePaymentActivity";//点击订单详情页面的支付按钮
        public static final String ON_SALE_DETAIL_WEB_ACTIVITY = "OnSaleDetailWebActivity";
        public static final String VOTE_RESULT_ACTIVITY = "VoteResultActivity";//只看投票结果
        public static final String TAKEAWAY_AREA_WEB_ACTIVITY = "TakeawayAreaWebActivity";//native外卖记录列表活动点击 "ricepon://activity_page/?jump_name=TakeawayAreaWebActivity&title=xxx"
        public static final String QUEUE_DETAIL_WEB_ACTIVITY = "QueueDetailWebActivity";//排队详情
        public static final String ORDER_DETAILS_WEB_ACTIVITY = "OrderDetailsWebActivity";//native外卖订单详情页面
        public static final String EXTERNAL_BROWSER_URL = "External_Browser_Url";//外部浏览器分享链接
    }

}

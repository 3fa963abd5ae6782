/*
 * Builds the request parameters for the member app's server calls and hands them to the request
 * methods inherited from BaseAPI. Most methods fill a fresh HashMap, write a line to
 * LoganManager.w_network, and call request with an endpoint path, an HTTP verb, the loading-dialog
 * flag and text, the calling screen and the integer what. File uploads use a loopj RequestParams
 * with requestUploadFile instead, logout uses requestExit, one delivery-fee call uses request2
 * with a full URL, and error-log upload sends a JSON body through requestForJsonByPost. Several
 * endpoints have overloads that differ only in whether the caller is a BaseActivity, BaseFragment,
 * BaseFragmentActivity or a BaseDialog with a Context, which selects the matching request
 * overload. Shared values such as the member id, registration id, restaurant id and version come
 * from the SApplication singleton at call time, and the class keeps no state besides its own
 * single instance.
 */
package com.joe.ricepon.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.logan.LoganManager;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.BaseDialog;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.common.BaseFragmentActivity;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.Bean;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.DESUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method only assembles parameters and delegates, so what is sent on the wire is decided by
 * the key names and value types chosen here. Some overload pairs put the same key with different
 * value types, a String in one and a boxed number in the other. Check both overloads before
 * changing a key or type.
 */
public class UserAPI extends BaseAPI {
    /**
     * The shared instance is created lazily by getInstance. Because the field is public, code
     * elsewhere can also read or assign it directly.
     */
    public static UserAPI instance = null;

    /**
     * Returns the single shared UserAPI and creates it on the first call. Later calls return that
     * same object for as long as the field stays non-null. The null check and the assignment are
     * not synchronized.
     */
    public static UserAPI getInstance(){
        if(instance==null){
            instance = new UserAPI();
        }
        return instance;
    }

    /**
     * 獲取用戶系統設置或餐廳設置
     */
    public void getSystemSettings(String restaurantId, String settingNames, boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取餐廳配置");
        HashMap<String,Object> data = new HashMap<>();
        // The member id is read from the application singleton at call time, not passed in, so it
        // reflects whichever member is current when the call is made.
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", restaurantId);
        data.put("settingNames", settingNames);
        // Uses the request overload that takes two extra path strings after what. The first is
        // member-web/api/ everywhere in this class; the second varies between ricepon-system,
        // ricepon-order, ricepon-member and ricepon-restaurant. Keep the pair with the endpoint it
        // belongs to.
        request("restaurantExt/getBySettingNameList", data, "GET", isShowingDialog, text,
                activity, what, "member-web/api/", "ricepon-system/api/");
    }

    /**
     * 點餐QR 提交服務器處理
     */
    public void ScanById(int memberId, String qrcode, String shareCode, boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("点餐QR 提交服务器处理");
        HashMap<String,Object> data = new HashMap<>();
        // Unlike getSystemSettings, the member id here comes from the caller as an int, so it is
        // boxed as an Integer in the map rather than read from SApplication.
        data.put("memberId", memberId);
        data.put("qrcode", qrcode);
        data.put("shareCode", shareCode);
        // The endpoint string keeps its trailing question mark as part of the path handed to
        // request. Paths with and without it both appear in this class, so copy the exact string
        // when adding an overload.
        request("scan/getScanById?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * The Kotlin Deprecated annotation marks this method for Kotlin callers. The body is built the
     * same way as the other scan calls, posting memberId and qrcode to scan/getScanMenu.
     */
    @kotlin.Deprecated(message = "沒使用到")
    public void getScanOrderList(String memberId, String qrcode, boolean isShowingDialog, String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取扫码点餐订单");
        HashMap<String,Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("qrcode", qrcode);
        request("scan/getScanMenu?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * QRCode兌換積分
     */
    public void bindEncashQRcode(int memberId, String data, boolean isShowingDialog, String text, BaseActivity activity, int what){
        // The scanned payload goes under the key data in a map named requestData, so the parameter
        // name data does not clash with the map variable.
        LoganManager.w_network("QRCode兑换积分");
        HashMap<String,Object> requestData = new HashMap<>();
        requestData.put("memberId", memberId);
        requestData.put("data", data);
        request("scan/bindEncashQRcode?", requestData, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * QRCode兌換積分
     */
    public void bindEncashQRcode(int memberId, String data, boolean isShowingDialog, String text, BaseFragmentActivity activity, int what){
        // Same request as the BaseActivity overload above. The only difference is the caller type,
        // which chooses the request overload that accepts a BaseFragmentActivity.
        LoganManager.w_network("QRCode兑换积分");
        HashMap<String,Object> requestData = new HashMap<>();
        requestData.put("memberId", memberId);
        requestData.put("data", data);
        request("scan/bindEncashQRcode?", requestData, "POST", isShowingDialog,
                text, activity, what);
    }


    /**
     * 最新資訊 - 模糊搜索
     */
    public void serarchDiscount(int id,String adTitle, int pageIndex, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("最新资讯 - 模糊搜索（id ---  2餐厅推介3餐厅精选4小编精选）");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The id is stored as a String under the key Id with a capital I, while getDiscountMore
        // stores it under lowercase id. Map keys are case-sensitive, so these are two different
        // parameter names.
        data.put("Id",""+id);
        data.put("adTitle",adTitle);
        data.put("pageIndex",""+pageIndex);
        // Page index and page size are both turned into strings by concatenating with an empty
        // string. For example, pageIndex 3 becomes "3".
        data.put("pageSize",""+ DefaultConfig.PAGE_SIZE);
        request("advertisement/findRestaurantInfo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 根據條件獲取附近餐廳列表
     */
    public void getNearbyRestaurantList(int queueService, int pageIndex, double mapX, double mapY, String restaurantCategorys,
                                        int sortBy, boolean isShowingDialog, String text, BaseFragment fragment, int what){
        LoganManager.w_network("根據條件獲取附近餐廳列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // brandId is always sent as an empty string, so the nearby-restaurant search is never
        // narrowed to one brand from this method.
        data.put("brandId","");
        data.put("queueService", ""+queueService);
        data.put("pageIndex", ""+pageIndex);
        // pageSize is put as the raw DefaultConfig.PAGE_SIZE value, not as a string, unlike
        // pageIndex on the line above.
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        // In this fragment overload the coordinates are turned into strings, so mapX 114.1 becomes
        // "114.1". The activity overload below puts them as boxed Doubles instead.
        data.put("mapX", ""+mapX);
        data.put("mapY", ""+mapY);
        data.put("restaurantCategorys", restaurantCategorys);
        data.put("sortBy", sortBy);
        request("restaurant/getRestaurantInfoByLat?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 附近餐廳列表
     */
    public void getNearbyRestaurantList(int queueService, int pageIndex, double mapX, double mapY, String restaurantCategorys,
                                        int sortBy, boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("附近餐廳列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("brandId","");
        data.put("queueService", ""+queueService);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        // Here mapX and mapY are autoboxed to Double rather than turned into strings as in the
        // fragment overload. How each type is encoded is left to request.
        data.put("mapX", mapX);
        data.put("mapY", mapY);
        data.put("restaurantCategorys", restaurantCategorys);
        data.put("sortBy", sortBy);
        request("restaurant/getRestaurantInfoByLat?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取用戶檔期取票列表
     */
    public void getTickets(String restaurantId, String phone, int logs, boolean isShowingDialog, String text,
                              BaseFragment fragment, int what){
        LoganManager.w_network("獲取用戶檔期取票列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // TextUtils.isEmpty is true for both null and a zero-length string. In either case the
        // restaurantId key is left out entirely rather than sent empty, so the ticket list is not
        // filtered by restaurant.
        if(!TextUtils.isEmpty(restaurantId)) data.put("restaurantId", restaurantId);
        data.put("phone", phone);
        data.put("logs", logs);
        request("queue/getTickets?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取用戶檔期單張票
     */
    public void getTickets(String qid, String phone, boolean isShowingDialog, String text,
                           BaseDialog dialog, Context context, int what){
        LoganManager.w_network("獲取用戶檔期单张票");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("qid", qid);
        data.put("phone", phone);
        // logs is fixed at 1 for the single-ticket lookup by qid. The list variant above takes
        // logs from its caller.
        data.put("logs", 1);
        // The dialog overload of request is used, so the BaseDialog and its Context are both
        // forwarded. This lets a dialog make the call without an activity or fragment.
        request("queue/getTickets?", data, "POST", isShowingDialog,
                text, dialog, context, what);
    }

    /**
     * 附近餐廳取票列表
     */
    public void getNearbyQueueList(int pageIndex, String mapX, String mapY, boolean isShowingDialog,
                                   String text, BaseFragment fragment, int what){
        LoganManager.w_network("附近餐廳取票列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // As in getNearbyRestaurantList, brandId is always empty. The coordinates arrive already
        // as strings and are put unchanged.
        data.put("brandId", "");
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        data.put("mapX", mapX);
        data.put("mapY", mapY);
        request("restaurant/getRestaurant?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取品牌廣告
     */
    public void getADByBrandId(String parentId, boolean isShowingDialog, String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取品牌廣告");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("parentId",parentId);
        request("advertisement/getAdvertisementInfoByParentId?", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 呼叫服務
     */
    public void callWaiter(String name, String function, String qrcode, boolean isShowingDialog, String text,
                           BaseFragment fragment, int what){
        LoganManager.w_network("呼叫服務");
        HashMap<String,Object> data = new HashMap<>();
        data.put("name",name);
        data.put("function", function);
        data.put("qrcode", qrcode);
        request("scan/callWaiter?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 查詢是否含有未結賬的掃碼點餐訂單
     */
    public void queryScanOrder(String memberId, boolean isShowingDialog, String text,
                               BaseFragmentActivity fragment, int what){
        LoganManager.w_network("查询是否含有未结账的扫码点餐订单");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        request("scan/checkScan?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 檢測更新版本
     */
    public void checkAppVersion(boolean isShowingDialog, String text, BaseFragmentActivity fragment, int what){
        LoganManager.w_network("檢測更新");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The version is sent as the version name and version code joined by a pipe. For example,
        // name 1.0 with code 10 gives "1.0|10".
        data.put("version", SApplication.VerName+"|"+ SApplication.VerCode);
        request("system/checkAppVersion?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 檢測更新版本
     */
    public void checkAppVersion(boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("檢測更新");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("version", SApplication.VerName+"|"+ SApplication.VerCode);
        request("system/checkAppVersion?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 取消收藏
     */
    public void delCollecte(String memberId, String restaurantId, boolean isShowingDialog,
                            String text, BaseFragmentActivity fragment, int what){
        LoganManager.w_network("取消收藏");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("restaurantId", restaurantId);
        request("restaurant/delFavorite?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 取消收藏
     */
    public void delCollecte(String memberId, String restaurantId, boolean isShowingDialog,
                            String text, BaseActivity activity, int what){
        LoganManager.w_network("取消收藏");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("restaurantId", restaurantId);
        request("restaurant/delFavorite?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 添加收藏信息
     * 参数：memberId用户id，restaurantId餐厅id
     */
    public void addCollecte(String memberId, String restaurantId,boolean isShowingDialog, String text,
                            BaseFragmentActivity fragment, int what){
        LoganManager.w_network("添加收藏");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("restaurantId", restaurantId);
        request("restaurant/addFavorite?", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 獲取品牌餐廳列表或收藏列表或品牌下的收藏
     * 参数：memberId用户id，brandId品牌id，pageIndex当前页
     */
    public void GetBrandRestaurantOrCollecte(String memberId,String brandId, int pageIndex, boolean isShowingDialog,
                                             String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取品牌餐廳列表或收藏列表或品牌下的收藏");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("restaurant/getRestaurantNew?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取品牌餐廳列表或收藏列表或品牌下的收藏
     * 参数：memberId用户id，brandId品牌id，pageIndex当前页
     */
    public void GetBrandRestaurantOrCollecte(String memberId,String brandId, int pageIndex, boolean isShowingDialog,
                                             String text, BaseActivity activity, int what){
        // This activity overload builds the same request as the fragment version but writes no
        // LoganManager line.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("restaurant/getRestaurantNew?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 鑒別餐廳是否收藏
     */
    public void getCollecteState(String memberId, String restaurantId,boolean isShowingDialog,
                                 String text, BaseFragmentActivity fragment, int what){
        LoganManager.w_network("获取用户是否收藏某个餐厅");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("restaurantId", restaurantId);
        request("restaurant/getFavorite?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取會員卡列表
     */
    public void getMemberCardList(String memberId, int pageIndex, boolean isShowingDialog,
                                  String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取会员卡列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("pageIndex", ""+pageIndex);
        // Here pageSize is turned into a string, whereas several other list calls put the raw int.
        data.put("pageSize", ""+DefaultConfig.PAGE_SIZE);
        request("member/getWallet", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 獲取會員卡信息
     */
    public void getMemberInfo(int memberId, String mobile, BrandInfo.WalletBean walletBean,
                              boolean isShowingDialog, String text,
                              BaseFragment fragment, int what){
        LoganManager.w_network("获取会员卡信息");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("phone", mobile);
        // walletBean must not be null, because getBrandId and getBrandType are called on it
        // directly.
        data.put("brandId", walletBean.getBrandId());
        // brandType is added only when the wallet's brand type is 1. Any other value leaves the
        // key out rather than sending it.
        if(walletBean.getBrandType()==1){
            data.put("brandType", 1);
        }
        request("member/getMemberInfoOth1?", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 獲取會員等級描述
     */
    public void getMemberLevelInfo(int id, boolean isShowingDialog,
                                   String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取会员等级描述");
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        // A GET request under a public/ path, passing only the numeric id.
        request("public/memberTypeDescription/get?", data, "GET", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 獲取提交回饋所需的標簽
     */
    public void getFeedbackLabel(String brandId, int type, boolean isShowingDialog,
                                 String text, BaseActivity activity, int what){
        LoganManager.w_network("获取标签");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("brandId", brandId);
        data.put("type", type);
        request("system/getFeedbackLabel?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 意見反饋
     */
    public void feedback(String memberId, String brandId, String sugContent,boolean isShowingDialog,
                         String text, BaseActivity activity, int what){
        LoganManager.w_network("意见反馈");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("content", sugContent);
        // Device details come from the Android Build class: the OS release string and the device
        // model, followed by the app version name from AppUtils.
        data.put("ver", Build.VERSION.RELEASE);
        data.put("product", Build.MODEL);
        data.put("appVer", AppUtils.getVerName(activity));
        request("system/addFeedback", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 意見反饋（圖片）
     */
    public void feedbackImg(String memberId, String brandId, File files,boolean isShowingDialog,
                         String text, BaseActivity activity, int what){
        // File uploads use loopj RequestParams instead of a HashMap, because requestUploadFile
        // takes that type and RequestParams can carry a File part.
        RequestParams data = new RequestParams();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        // The file is sent under the key content, the same key the text feedback uses for its
        // message body. Unlike the text version, this method writes no LoganManager line.
        try {
            // loopj RequestParams.put with a File throws FileNotFoundException when the file
            // cannot be used. The catch then returns, so no request is sent and the caller gets no
            // callback from this method.
            data.put("content", files);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        data.put("ver", Build.VERSION.RELEASE);
        data.put("product", Build.MODEL);
        data.put("appVer", AppUtils.getVerName(activity));

        // requestUploadFile takes no HTTP verb argument, so how the multipart request is sent is
        // decided there rather than here.
        requestUploadFile("system/addFeedback", data, isShowingDialog, text,
                activity, what);
    }

    /**
     * 獲取意見反饋列表
     */
    public void getFeedbackRecord(String memberId, String brandId, int pageIndex, int pageSize,
                                  boolean isShowingDialog, String text,
                                  BaseActivity activity, int what){
        LoganManager.w_network("获取意见反馈记录");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("pageIndex", ""+pageIndex);
        // Page size comes from the caller here instead of DefaultConfig.PAGE_SIZE, and is turned
        // into a string.
        data.put("pageSize", ""+pageSize);
        request("system/findFeedback?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取查询餐厅的评论信息
     * @param labelName 标签名称
     */
    public void getResturantCommentSummary(int type, String restaurantId, int needSummary,
                                           String labelName, int pageIndex, boolean isShowingDialog,
                                           String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取餐厅的评论信息");
        // Initial capacity 6 is a sizing hint for the six keys put below. The map still grows if
        // more are added.
        HashMap<String, Object> data = new HashMap<>(6);
        data.put("type", ""+type);
        // Concatenating with an empty string turns a null restaurantId into the four-character
        // text "null" instead of leaving the value null.
        data.put("restaurantId", ""+restaurantId);
        data.put("needSummary", ""+needSummary);
        data.put("labelName", labelName);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("restaurant/getResturantCommentSummary?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 获取消费记录
     */
    public void getConsumptionList(String memberId, String brandId, int brandType, int pageIndex, int flag,
                                   boolean isShowingDialog, String text,
                                   BaseActivity activity, int what){
        LoganManager.w_network("获取消费记录");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        // type is always "1" and flag comes from the caller as a string. For example, flag 2 is
        // sent as "2".
        data.put("type", "1");
        data.put("flag", ""+flag);
        if(brandType == 1){
            data.put("brandType", 1);
        }
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", ""+DefaultConfig.PAGE_SIZE);
        request("member/pointDetails", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取优惠券列表
     */
    public void getCouponList(String memberId, String brandId, int brandType, int type, int pageIndex, boolean isShowingDialog,
                              String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取優惠劵列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        // Same rule as getConsumptionList: the brandType key appears only for brand type 1.
        if(brandType == 1)  data.put("brandType", 1);
        data.put("type", ""+type);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", ""+DefaultConfig.PAGE_SIZE);
        request("member/getMemberCoupon", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 获取验证码
     */
    public void getVerifyCode(String phone,String smsType,int countryId,String type,boolean isShowingDialog,
                              String text, BaseActivity activity, int what){
        LoganManager.w_network("获取短信验证码");
        HashMap<String,Object> data = new HashMap<>();
        data.put("phone",phone);
        data.put("smsType", smsType);
        data.put("type",type);
        // countryId is boxed as an Integer. The languageId value "4" is a fixed string on every
        // call.
        data.put("countryId", countryId);
        data.put("languageId", "4");
        request("system/sendSms", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取验证码
     */
    public void getVerifyCodeForOther(String phone,String smsType, String type,boolean isShowingDialog,
                              String text, BaseActivity activity, int what){
        // Differs from getVerifyCode in three ways: no countryId, the sendSms1 path instead of
        // sendSms, and no LoganManager line.
        HashMap<String,Object> data = new HashMap<>();
        data.put("phone",phone);
        data.put("smsType", smsType);
        data.put("type",type);
        data.put("languageId", "4");
        request("system/sendSms1", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 登录
     */
    public void login(String phone,String password, boolean isShowingDialog, String text,
                      BaseActivity activity, int what){
        LoganManager.w_network("用户登录");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // All puts share one try block, so a failure stops at the first throwing line. If
        // DESUtil.encrypt throws, phone is already in the map but password, type and mobileToken
        // are not. The request is still sent with that partial map.
        try {
            data.put("phone",phone);
            // The password is passed through DESUtil.encrypt before it is put, so the map never
            // holds the plain password.
            data.put("password", DESUtil.encrypt(password));
            data.put("type", "1");
            // mobileToken is the registration id from SApplication, read at call time.
            data.put("mobileToken", SApplication.getInstance().getRegistrationID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call sits outside the try block, so it runs whether or not filling the map threw.
        request("system/loginOth", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 刪除會員卡
     */
    public void delMemberCard(String memberId, String brandId, boolean isShowingDialog, String text,
                              BaseActivity activity, int what){
        LoganManager.w_network("刪除會員卡");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId",memberId);
        data.put("brandId",brandId);
        request("member/delWallet?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(String memberId, int type, int readStatus, int pageIndex, boolean isShowingDialog,
                               String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取消息列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("type", ""+type);
        if(readStatus == 2){
            data.put("readStatus", "");
        }else{
            data.put("readStatus", ""+readStatus);
        }

        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("pushInfo/getPushInfoByUser?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 获取未读消息的数量
     */
    public void getMsgUnreadCount(String memberId, boolean isShowingDialog,
                               String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取未读消息数量");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        request("pushInfo/getTypeGroupCount?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 讀消息
     */
    public void readMessage(int pushId, int isAlarm, boolean isShowingDialog,
                            String text, BaseFragment fragment, int what){
        LoganManager.w_network("讀消息");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("pushId", ""+pushId);
        data.put("isAlarm", isAlarm);
        request("pushInfo/readPushInfo?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 讀消息
     */
    public void readMessage(String memberId, boolean isShowingDialog,
                            String text, BaseFragmentActivity activity, int what){
        LoganManager.w_network("讀消息");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        request("pushInfo/readPushInfo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取會員卡一些信息
     */
    public void findPointAndCoupon(String memberId,String brandId, boolean isShowingDialog,
                                   String text, BaseFragment fragment, int what){
        LoganManager.w_network("获取青禾积分 点击会员卡调用");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("brandType", 1);
        request("member/findPointAndCoupon", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取優惠廣告
     */
    public void getDiscountAD(boolean isShowingDialog, String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取優惠廣告");
        request("advertisement/getNews?", new HashMap<String, Object>(), "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取优惠信息列表（更多二级目录界面）--- 模糊搜索
     */
    public void getDiscountMore(int id, int pageIndex, boolean isShowingDialog,
                                String text, BaseActivity activity,  int what){
        LoganManager.w_network("最新资讯 - 模糊搜索（id ---  2餐厅推介3餐厅精选4小编精选）");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id",""+id);
        data.put("pageIndex",""+pageIndex);
        data.put("pageSize",""+DefaultConfig.PAGE_SIZE);
        request("advertisement/getNewsMore?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 重置密码，修改密码
     */
    public void resetPwd(String phone,String oldpwd ,String pwd,int pwdType, boolean isShowingDialog,
                         String text, BaseActivity activity, int what){
        LoganManager.w_network("重置密码 ， 修改密码");
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            data.put("phone",phone);
            // oldpwd is encrypted and sent only when it is non-null, non-empty and not the literal
            // text "null". For example, null, "" and "null" all leave the key out, while "abc" is
            // encrypted and sent.
            if(oldpwd!=null && !oldpwd.equals("") && !oldpwd.equals("null")){
                data.put("oldpwd", DESUtil.encrypt(oldpwd));
            }
            // If the encryption of oldpwd above throws, this line is skipped and the map holds
            // only phone. The request below is still sent.
            data.put("password", DESUtil.encrypt(pwd));
            data.put("pwdType", ""+pwdType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("system/setPassword", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 忘记密码-验证码验证
     */
    public void checkVerifyForget(String phone,String authCode, boolean isShowingDialog, String text,
                                  BaseActivity activity, int what){
        LoganManager.w_network("忘记手机号码验证码验证");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("phone",phone);
        data.put("authCode", authCode);
        request("system/forgetPassword", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 注册
     * @param invitationCode 推荐註冊邀請碼
     */
    public void register(int memberId, String phone, String password, String authCode, String invitationCode,boolean isShowingDialog,
                         String text, BaseActivity activity, int what){
        LoganManager.w_network("用户注册");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The put order matters on failure. memberId and phone go in before encryption, so a
        // throwing encrypt leaves only those two keys, and authCode and code are never added.
        try {
            data.put("memberId", memberId);
            data.put("phone", phone);
            data.put("password", DESUtil.encrypt(password));
            data.put("mobileToken", SApplication.getInstance().getRegistrationID());
            data.put("authCode", authCode);
            data.put("code", invitationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("system/registerOth", data, "POST", isShowingDialog,
                text, activity, what);
    }


    /**
     * 改绑手机号
     */
    public void modifyMobile(String oldphone,String phone,String authCode,String password, boolean isShowingDialog,
                             String text, BaseActivity activity, int what){
        LoganManager.w_network("修改手機號碼");
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            data.put("oldphone", oldphone);
            data.put("phone", phone);
            data.put("authCode", authCode);
            // Encryption is the last put here, so a throw leaves oldphone, phone and authCode in
            // place and only omits password.
            data.put("password", DESUtil.encrypt(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        request("member/updateMemberPhone", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 第三方登录
     */
    public void otherLogin(int type,String openId,int sex,String name,String phone,String email,String headImg, boolean isShowingDialog,
                             String text, BaseActivity activity, int what){
        LoganManager.w_network("第三方登录接口");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("type", type);
        // The registration id from SApplication goes with the third-party identity, as it does in
        // login and register.
        data.put("mobileToken", SApplication.getInstance().getRegistrationID());
        data.put("openId", openId);
        data.put("sex", sex);
        data.put("name", name);
        data.put("phone", phone);
        data.put("email", email);
        data.put("headImg", headImg);
        request("system/loginFromOther", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 綁定第三方平台
     */
    public void bundingOther(int memberId, String openId, int type, boolean isShowingDialog,
                             String text, BaseActivity activity, int what){
        LoganManager.w_network("绑定第三方平台");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("openId", openId);
        data.put("type", type);
        request("system/bundingOther?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 校验第三方账号是否已经绑定其他用户
     */
    public void checkThirdMember(String openId,int type, boolean isShowingDialog,
                           String text, BaseActivity activity, int what){
        LoganManager.w_network("校验第三方账号是否已经绑定其他用户");
        HashMap<String, Object> data = new HashMap<>();
        data.put("openId", openId);
        data.put("type", type);
        request("system/CheckThirdMember?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 解绑第三方平台
     * @param customerId 第三方账号id
     */
    public void unbundingOther(int customerId, boolean isShowingDialog,
                                 String text, BaseActivity activity, int what){
        LoganManager.w_network("解绑第三方平台");
        HashMap<String, Object> data = new HashMap<>();
        // Unbinding needs only the third-party account id, not the member id.
        data.put("customerId", customerId);
        request("system/unbundingOther?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取第三方登錄綁定列表
     */
    public void getOtherLoginBindingList(String memberId, boolean isShowingDialog,
                                         String text, BaseActivity activity, int what){
        LoganManager.w_network("获取第三方登录绑定列表");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        request("system/getOtherList?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 修改票狀態
     */
    public void updateTicketStruts(String updateBy,int qid,int status,boolean isShowingDialog,
                                   String text, BaseDialog dialog,Context context, int what){
        LoganManager.w_network("修改票状态");
        HashMap<String, Object> data = new HashMap<>();
        data.put("updateBy", updateBy);
        data.put("qid", qid);
        data.put("status", status);
        // type is fixed at 1 for every status change from this method; status and qid come from
        // the caller.
        data.put("type", 1);
        request("queue/updateStruts?", data, "POST", isShowingDialog,
                text, dialog, context, what);
    }

    /**
     * 取票
     */
    public void createTicket(String restaurantId, String phone, int qhid, int pax, boolean isShowingDialog,
                             String text, BaseActivity activity, int what){
        LoganManager.w_network("取票");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        data.put("phone", phone);
        data.put("qhid", qhid);
        data.put("pax", pax);
        request("queue/createTicket?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取排隊信息
     */
    public void getQueueDetails(String restaurantId, int all, String phone, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取排隊信息");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        data.put("all", all);
        data.put("phone", phone);
        request("queue/getQueueInfo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 查詢訂單狀態
     * @param orderId 订单Id
     */
    public void getOrderState(String orderId, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取訂單狀態");
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        request("order/getOrderStatus?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 退出登录
     */
    public void loginOut(){
        LoganManager.w_network("退出调用");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The member id is read from SApplication and turned into a string, so an int id such as
        // 42 is sent as "42".
        data.put("memberId", ""+SApplication.getInstance().getMemberId());
        // requestExit takes only the path and the map. There is no dialog flag, text, host screen
        // or what code, so this call can run with no screen attached.
        requestExit("system/logout?", data);
    }

    /**
     * 上传用户头像
     */
    public void uploadMemberImg(int memberId, File file, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("上傳會員頭像");
        RequestParams data = new RequestParams();
        // RequestParams is given the int member id directly, without turning it into a string
        // first.
        data.put("memberId", memberId);
        try {
            data.put("file", file);
        } catch (FileNotFoundException e) {
            // The failure is also written to the LoganManager network log before returning, so a
            // missing avatar file leaves a trace even though no request is sent.
            LoganManager.w_network("上傳會員頭像,FileNotFoundException");
            e.printStackTrace();
            return;
        }
        requestUploadFile("member/uploadMemberImg?", data, isShowingDialog,
                text, activity, what);
    }

    /**
     * 預點餐送單，memberId 為 0 時以 userId 代替
     */
    public void submitReadyOrder(int memberId, String restaurantId, int userId, String userName, String qrCode, double totalAmount,
                                 double serviceCharge, double serviceAmout, int summary, JSONArray foods,
                                 boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("预点餐送单");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // apiversion 2 goes with both pre-order submission and findOrderCode, and is also set in
        // createOrder and submitOrderForScan.
        data.put("apiversion", 2);
        // A memberId of 0 falls back to userId. For example, memberId 0 with userId 57 sends 57,
        // and memberId 12 sends 12.
        if(memberId==0){
            data.put("memberId", userId);
        }else{
            data.put("memberId", memberId);
        }

        data.put("restaurantId", restaurantId);
        data.put("userId", userId);
        data.put("userName", userName);
        // The food lines are sent as the JSONArray's JSON text, so the server receives one string
        // field rather than nested parameters. foods must not be null.
        data.put("foods", foods.toString());
        data.put("qrCode", qrCode);
        data.put("totalAmount", totalAmount);
        data.put("serviceCharge", serviceCharge);
        // The parameter named serviceAmout is stored under the key serviceAmount.
        data.put("serviceAmount", serviceAmout);
        data.put("summary", summary);
        request("qrcode/addOrder", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 根据二维码提交餐厅编号
     */
    public void scanRestaurantCode(String restaurantId,  boolean isShowingDialog, String text,
                                   BaseActivity activity, int what){
        LoganManager.w_network("预点餐 餐厅QR 扫码");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", restaurantId);
        request("qrcode/scanRestaurantCode", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 根据二维码提交餐厅编号
     */
    public void scanRestaurantCode(String restaurantId,  boolean isShowingDialog, String text,
                                   BaseFragment fragment, int what){
        LoganManager.w_network("预点餐 餐厅QR 扫码");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", restaurantId);
        request("qrcode/scanRestaurantCode", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 预点餐查询是否分配台号
     */
    public void findOrderCode(String orderCode, boolean isShowingDialog, String text,
                              BaseActivity activity, int what){
        LoganManager.w_network("预点餐查询是否分配台号");
        HashMap<String, Object> data = new HashMap<>();
        data.put("apiversion", 2);
        data.put("orderCode", orderCode);
        request("qrcode/findOrderCode", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 预点餐查询是否分配台号
     */
    public void findOrderCode(String orderCode, boolean isShowingDialog, String text,
                              BaseFragment fragment, int what){
        LoganManager.w_network("预点餐查询是否分配台号");
        HashMap<String, Object> data = new HashMap<>();
        data.put("apiversion", 2);
        data.put("orderCode", orderCode);
        request("qrcode/findOrderCode", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 提交评价
     */
    public void submitComment(int orderId, String restaurantScore, String remarkDetail,
                              boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("提交评价");
        HashMap<String, Object> data = new HashMap<String, Object>(3);
        data.put("orderId", ""+orderId);
        data.put("restaurantComment", restaurantScore);
        data.put("detailComments", remarkDetail);
        request("order/addComment4Order?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取订单信息以及评论标签
     */
    public void getOrderAndCommentLabel(int orderId, boolean isShowingDialog,
                                        String text, BaseActivity activity, int what){
        LoganManager.w_network("获取订单信息以及评论标签");
        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("orderId", ""+orderId);
        request("order/getOrderComment2?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 在线支付支付界面初始化数据获取
     */
    public void getOnlinePaymentInitData(int orderId, boolean isShowingDialog,
                                         String text, BaseActivity activity, int what){
        LoganManager.w_network("获取在线支付页面初始数据");
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        request("order/confirmPay?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取支付QRcode
     */
    public void getPayQrcode(int chpayType, int orderId, boolean isShowingDialog, String text,
                             BaseActivity activity, int what){
        LoganManager.w_network("获取支付QRcode");
        HashMap<String, Object> data = new HashMap<>();
        data.put("chpayType", chpayType);
        data.put("orderId", orderId);
        request("pay/requestYED?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 查询TNG订单支付状态
     */
    public void getTNGPaymentStatus(int needId, boolean isShowingDialog, String text,
                                    BaseActivity activity, int what){
        LoganManager.w_network("查询TNG订单支付状态");
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", needId);
        request("tng/getTNGTransactionInfo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取會員二維碼
     */
    public void getQRcode(String memberId, boolean isShowingDialog,
                             String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取會員二維碼");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("type", "1");
        request("member/quickMark", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取會員二維碼
     */
    public void getQRcode(String memberId, boolean withBrandType, boolean isShowingDialog,
                          String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取會員二維碼");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("type", "1");
        if(withBrandType){
            data.put("brandType", 1);
        }
        request("member/quickMark", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 鑒別二維碼有没有授權
     */
    public void isAuth(String authCode, boolean isShowingDialog, String text,
                       BaseActivity activity, int what){
        LoganManager.w_network("固定二维码查询是否授权");
        HashMap<String, Object> data = new HashMap<>();
        data.put("authCode", authCode);
        request("qrcode/isAuth", data, "GET", isShowingDialog,
                text, activity, what);
    }

    /**
     * 固定二維碼生成授權碼
     */
    public void createAuthCode(String restaurantId, String qrcode, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("固定二维码生成授权码");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", restaurantId);
        data.put("qrCode", qrcode);
        request("qrcode/createAuthCode", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 固定二維碼下單
     * @param withPayment 為 true 時附帶支付方式及優惠券
     */
    public void addTableOrder(String userName, String restaurantId, String qrCode, int person, int summaryId,
                              double totalAmount, double serviceCharge, double serviceAmount, JSONArray foodData,
                              boolean withPayment, boolean altPayment, String couponIds, boolean isShowingDialog,
                              String text, BaseActivity activity, int what){
        LoganManager.w_network("固定碼下单");
        HashMap<String, Object> data = new HashMap<>();
        // Member id is taken from SApplication, not from a parameter. The userName parameter is
        // stored under the key memberName.
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("memberName", userName);
        data.put("restaurantId", restaurantId);
        data.put("qrCode", qrCode);
        data.put("summaryId", summaryId);
        data.put("foods", foodData.toString());
        // check 1 and orderType 9 are fixed on every call to this method.
        data.put("check",1);
        data.put("orderType",9);
        data.put("person", person);
        data.put("totalAmount",totalAmount);
        data.put("serviceCharge", serviceCharge);
        data.put("serviceAmount", serviceAmount);
        // Payment keys are added only when withPayment is true. Without them the order carries no
        // paymentMethod, payType or couponIds.
        if(withPayment) {
            // altPayment picks both codes together. true gives paymentMethod 0 and payType 2, and
            // false gives paymentMethod 1 and payType 1.
            data.put("paymentMethod", altPayment ? 0 : 1);
            data.put("payType", altPayment ? 2 : 1);
            // couponIds is skipped when it is null or empty, so no empty coupon list is sent.
            if(!TextUtils.isEmpty(couponIds)) {
                data.put("couponIds", couponIds);
            }
        }
        request("qrcode/addTableOrder", data, "POST", isShowingDialog,
                text, activity, what);
    }



    /**
     * 固定二维码去支付下单
     */
    public void addTableOrder2(String restaurantId, String qrCode, int summary, JSONArray foodData, double totalAmount,
                               double tableNo, double auxiliaryData, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("固定二维码去支付下单");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", restaurantId);
        data.put("qrCode", qrCode);
        data.put("summaryId", summary);
        data.put("foods", foodData.toString());
        data.put("totalAmount",totalAmount);
        // The serviceCharge and serviceAmount keys take the tableNo and auxiliaryData parameters,
        // in that order.
        data.put("serviceCharge", tableNo);
        data.put("serviceAmount", auxiliaryData);
        request("qrcode/addTableOrder2", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 根據 RESTAURANTID 查餐廳信息
     */
    public void getRestaurantById(String restaurantId, boolean isShowingDialog, String text,
                                  BaseFragment fragment, int what){
        LoganManager.w_network("根據ID獲取餐廳");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id",restaurantId);
        request("restaurant/getRestaurantInfoById?", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 固定QR 掃碼
     */
    public void scanTableQrcode(String qrcode, boolean isShowingDialog, String text,
                                BaseActivity activity, int what){
        LoganManager.w_network("固定QR 扫码");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The scanned table code goes under qrCode with a capital C, as in the other qrcode/
        // calls. The scan/ calls use lowercase qrcode.
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("qrCode", qrcode);
        // This request is routed with the member-web/api/ and ricepon-order/api/ pair rather than
        // ricepon-system.
        request("qrcode/scanTableQrcodeNew", data, "POST", isShowingDialog,
                text, activity, what, "member-web/api/", "ricepon-order/api/");
    }

    /**
     * 獲取訂單確認頁面所需數據
     */
    public void getConfirmOrderData(int isDefault, String memberId, int shopId, int pageIdex, boolean isShowingDialog,
                                    String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取訂單確認頁面所需數據");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("shopId", shopId);
        data.put("pageIndex", ""+pageIdex);
        // isdefault is sent as "1" only when isDefault is 1. Any other value leaves the key out
        // entirely.
        if(isDefault==1){
            data.put("isdefault", "" + isDefault);
        }
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("member/getAddressAndResSetting?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * Asks for the number of coupons usable for an order amount. The member id comes from
     * SApplication, and usageType is fixed at 6.
     */
    public void getCouponNum(int brandId, double orderAmount, boolean isShowingDialog,
                                    String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取滿足條件可使用的優惠券數量");
        // Capacity 3 is only a hint; four keys are put, and the map grows as needed.
        HashMap<String, Object> data = new HashMap<>(3);
        data.put("memberId", SApplication.getInstance().getMemberId());
        data.put("brandId", brandId);
        data.put("orderAmount", orderAmount);
        data.put("usageType", 6);
        // A GET with the ricepon-member/api/ second segment. It is one of the few calls here that
        // uses GET.
        request("member/memberCoupon/getAvailableCouponQuantity", data, "GET", isShowingDialog,
                text, activity, what,"member-web/api/", "ricepon-member/api/");
    }

    /**
     * 獲取下單可用優惠劵
     */
    public void getOrderCoupon(String memberId, String brandId, int usageType, boolean isShowingDialog,
                               String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取下單可用優惠劵");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("usageType", usageType);
        request("member/getMemberCouponByMemberId?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取交貨地址列表
     * @param isDefault = 1 只有一條默认地址
     */
    public void getReceiptAddressList(int isDefault, String memberId, int pageIndex, boolean isShowingDialog,
                                      String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取收貨地址列表");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("pageIndex", ""+pageIndex);
        // Same rule as getConfirmOrderData: only isDefault 1 adds isdefault, sent as "1".
        if(isDefault==1){
            data.put("isdefault", "" + isDefault);
        }
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("member/getMemberAddress?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取交貨地址列表
     * @param isDefault = 1 只有一條默认地址
     */
    public void getReceiptAddressList(int isDefault, String memberId, int pageIndex, boolean isShowingDialog,
                                      String text, BaseFragmentActivity activity, int what){
        // Same request as the BaseActivity overload, without the LoganManager line.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        data.put("pageIndex", ""+pageIndex);
        if(isDefault==1){
            data.put("isdefault", "" + isDefault);
        }
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("member/getMemberAddress?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 添加收貨地址
     */
    public void addReceiptAddress(String memberId, int isdefault, String receiver,
                                  String phone, String sex, int type,
                                  String cityName, String detailedAddr, String address, boolean isShowingDialog,
                                  String text, BaseActivity activity, int what){
        LoganManager.w_network("添加收貨地址");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("memberId", memberId);
        // isdefault is boxed as an Integer here, whereas the address list calls send it as a
        // string.
        data.put("isdefault", isdefault);
        data.put("receiver", receiver);
        data.put("phone", phone);
        data.put("sex", sex);
        data.put("type", type);
        data.put("currentAddress", cityName);
        // The three address parameters map to different keys. cityName goes to currentAddress,
        // address goes to dimensionMap, and detailedAddr goes to address.
        data.put("dimensionMap", address);
        data.put("address", detailedAddr);
        request("member/addMemberAddress?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 修改收貨地址
     */
    public void updateReceiptAddress(String receiptId, String memberId,int isdefault, String receiver,
                                  String phone, String sex, int type,
                                  String cityName, String detailedAddr, String address, boolean isShowingDialog,
                                  String text, BaseActivity activity, int what){
        LoganManager.w_network("修改收貨地址");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id", receiptId);
        data.put("memberId", memberId);
        data.put("isdefault", isdefault);
        data.put("receiver", receiver);
        data.put("phone", phone);
        data.put("sex", sex);
        data.put("type", type);
        data.put("currentAddress", cityName);
        data.put("dimensionMap", address);
        data.put("address", detailedAddr);
        request("member/updateMemberAddress?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 刪除收貨地址
     */
    public void delReceiptAddress(String receiptId, boolean isShowingDialog, String text,
                                  BaseActivity activity, int what){
        LoganManager.w_network("刪除收貨地址");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("id",receiptId);
        request("member/delMemberAddress?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 修改用戶信息 是否完善資料
     */
    public void updateUserInfo(String memberId, String memberName, String email, String birthday,
                               String sex,int check, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("更新个人资料");
        HashMap<String, Object> data = new HashMap<>();
        // Profile fields go into a nested map that is serialized to one JSON string, so they reach
        // the server inside a single data parameter.
        HashMap<String, Object> memberInfo = new HashMap<>();
        memberInfo.put("memberName", memberName);
        memberInfo.put("email", email);
        memberInfo.put("birthday", birthday);
        memberInfo.put("sex", sex);
        // check is included as "1" only when it equals 1; otherwise the key is absent from the
        // JSON.
        if(check==1){
            memberInfo.put("check", ""+check);
        }
        // disName and proName are always present as empty strings in the JSON.
        memberInfo.put("disName", "");
        memberInfo.put("proName", "");
        data.put("memberId", memberId);
        // fastjson JSON.toJSONString serializes the nested map. For example, name "Ann" with check
        // 1 produces a JSON object holding memberName, email, birthday, sex, check "1" and the two
        // empty keys.
        data.put("data", JSON.toJSONString(memberInfo));
        request("member/updateMemberInfo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails(int orderId, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("獲取訂單詳情");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("orderId",orderId);
        request("order/getOrderDetailsByOrderId?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails(int orderId, boolean isShowingDialog,
                                String text, BaseFragment fragment, int what){
        LoganManager.w_network("獲取訂單詳情");
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("orderId",orderId);
        request("order/getOrderDetailsByOrderId?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 查询配送费
     */
    public void queryDeliveryFee(String baseUrl, String addressId, boolean isShowingDialog,
                                String text, BaseActivity fragment, int what){
        LoganManager.w_network("查詢配送費");
        HashMap<String, Object> data = new HashMap<String, Object>();
        // userId and restaurantId come from SApplication, not from parameters, so a restaurant
        // must already be current in the app before this call.
        data.put("userId", SApplication.getInstance().getMemberId());
        data.put("restaurantId", SApplication.getInstance().getRestaurantId());
        data.put("addressId", addressId);
        // request2 receives a full URL built by prefixing the caller's baseUrl. For example, a
        // baseUrl ending in a slash yields that URL plus ricepon-gsa/api/gsa/queryDeliveryFee.
        request2(baseUrl+"ricepon-gsa/api/gsa/queryDeliveryFee", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取訂單列表
     */
    public void getOrderList(String memberId, String brandId, String shopId, String status,
                             int pageIndex, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("获取订单列表");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("shopId", shopId);
        data.put("status", status);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("order/getOrderList2?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 修改訂單狀態
     */
    public void updateOrderStatus(String memberId, String orderId, int status, String updateBy,
                                  boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("修改訂單狀態");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("orderId", orderId);
        data.put("status", ""+status);
        // type is fixed at "2" and status is sent as a string, so status 5 becomes "5".
        data.put("type", "2");
        data.put("updateBy", updateBy);
        request("order/updateOrderStatus?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 修改訂單狀態
     */
    public void updateOrderStatus(String memberId, String orderId, int status, String updateBy,
                                  boolean isShowingDialog, String text, BaseFragment fragment, int what){
        LoganManager.w_network("修改訂單狀態");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("orderId", orderId);
        data.put("status", ""+status);
        data.put("type", "2");
        data.put("updateBy", updateBy);
        request("order/updateOrderStatus?", data, "POST", isShowingDialog,
                text, fragment, what);
    }


    /**
     * 获取服务员确认扫码状态
     */
    public void getServerComfirmStatus(int orderId, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("获取服务员确认扫码状态");
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        request("pay/searchPay", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取全部功能模塊配置
     */
    public void getSettingSection(int memberId, String settingSection, boolean isShowingDialog,
                                  String text, BaseFragmentActivity activity, int what){
        LoganManager.w_network("獲取全部功能模塊配置");
        HashMap<String, Object> data = new HashMap<>();
        // A memberId of 0 leaves the key out, so the settings are requested without a member.
        if(memberId!=0){
            data.put("memberId", memberId);
        }
        data.put("settingSection", settingSection);
        // GET under a public/ path with the ricepon-system/api/ segment, like getMemberSetting and
        // getCountryList.
        request("public/memberSetting/settingSection/get", data, "GET", isShowingDialog,
                text, activity, what, "member-web/api/", "ricepon-system/api/");
    }

    /**
     * 獲取單項會員設置
     */
    public void getMemberSetting(int memberId, String settingName, String settingSection, boolean isShowingDialog,
                                 String text, BaseFragmentActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        if(memberId!=0){
            data.put("memberId", memberId);
        }
        data.put("settingName", settingName);
        data.put("settingSection", settingSection);
        request("public/memberSetting/get", data, "GET", isShowingDialog,
                text, activity, what, "member-web/api/", "ricepon-system/api/");
    }

    /**
     * 獲取國家列表
     */
    public void getCountryList(boolean isShowingDialog,
                                  String text, BaseFragmentActivity activity, int what){
        LoganManager.w_network("獲取國家列表");
        // A null map is passed instead of an empty one, so request must accept a null parameter
        // map on this path.
        request("public/country/list", null, "GET", isShowingDialog,
                text, activity, what, "member-web/api/", "ricepon-system/api/");
    }

    /**
     * 創建訂單
     */
    public void createOrder(JSONObject data, boolean isShowingDialog,
                                    String text, BaseActivity activity, int what){
        LoganManager.w_network("創建訂單");
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("apiversion", 2);
        // The whole order JSONObject is sent as text under order, next to apiversion 2. data must
        // not be null.
        requestData.put("order", data.toString());
        request("order/addOrder2?", requestData, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 掃碼送單
     */
    public void submitOrderForScan(JSONObject data, boolean isShowingDialog,
                                   String text, BaseActivity activity, int what){
        LoganManager.w_network("扫码送单");
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("apiversion", 2);
        // Same shape as createOrder, apiversion 2 plus the order JSON text, but posted to the scan
        // additional-order path.
        requestData.put("order", data.toString());
        request("scan/additionalOrder?", requestData, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * Posts the caller's own map unchanged to system/getResourceInfo with null text. The map is
     * handed on directly, so later changes by the caller to that map object are not isolated from
     * this call.
     */
    public void updateWallet(BaseFragment activity, boolean isShowingDialog, HashMap<String,Object> params,int what){
        LoganManager.w_network("獲取APP條款");
        request("system/getResourceInfo", params, "POST", isShowingDialog,
                null, activity, what);
    }

    /**
     * Posts the shop status and shop id with no LoganManager line.
     */
    public void shopHeartbeat(int shopStatus, String gsposShopId, boolean isShowingDialog, String text, BaseFragmentActivity fragmentActivity, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("shopStatus", shopStatus);
        data.put("gsposShopId", gsposShopId);
        request("shop/shopHeartbeat?", data, "POST", isShowingDialog,
                text, fragmentActivity, what);
    }

    /**
     * 檢查電話號碼
     */
    public void checkCallCodePhone(String phone, boolean isShowingDialog, String text,
                                   BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        request("code/checkCallCodePhone", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * Same single phone parameter as checkCallCodePhone, but a different path and no log line.
     */
    public void findCallCode(String phone, boolean isShowingDialog, String text,
                             BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        request("code/findCallCode", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 驗證外賣限制接口
     */
    public void checkOrderLimit(String restaurantId, boolean isShowingDialog, String text,
                                BaseActivity activity, int what){
        LoganManager.w_network("验证外卖限制接口（收藏頁面）");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        request("order/checkOrderLimit", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 驗證外賣限制接口
     */
    public void checkOrderLimit(String restaurantId, boolean isShowingDialog, String text,
                                BaseFragment fragment, int what){
        LoganManager.w_network("验证外卖限制接口");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        request("order/checkOrderLimit", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 檢查餐廳校驗碼是否正確
     */
    public void checkRestaurantCode(int restaurantId, String restaurantCheckCode, boolean isShowingDialog,
                                    String text, BaseActivity activity, int what){
        LoganManager.w_network("檢查餐廳校驗碼是否正確");
        HashMap<String, Object> data = new HashMap<>(3);
        data.put("restaurantId", restaurantId);
        data.put("restaurantCheckCode", restaurantCheckCode);
        // A GET routed with the ricepon-restaurant/api/ segment; restaurantId is boxed as an
        // Integer.
        request("restaurant/checkRestaurantCheckCode", data, "GET", isShowingDialog,
                text, activity, what, "member-web/api/", "ricepon-restaurant/api/");
    }

    /**
     * 根據二維碼兌換優惠券
     */
    public void exchangeByCode(String memberId, String code, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("根據 二維碼 兌換 優惠券");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("code", code);
        request("coupon/exchangeByCode", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 批量兌換優惠券
     */
    public void exchangeById(String memberId, String ids, boolean isShowingDialog, String text,
                             BaseFragmentActivity activity, int what){
        LoganManager.w_network("批量兌換優惠券");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("ids", ids);
        request("coupon/exchangeById", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 批量兌換優惠券
     */
    public void exchangeById(String memberId, String ids, boolean isShowingDialog, String text,
                             BaseActivity activity, int what){
        // Identical to the BaseFragmentActivity overload except for the host type and the missing
        // log line.
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("ids", ids);
        request("coupon/exchangeById", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 兌換口令券
     */
    public void exchangeCoupon(String memberId, String brandId, int restaurantId, String couponNo, int usageType,
                               boolean isShowingDialog, String text, BaseActivity activity, int what){
        LoganManager.w_network("兌換口令券");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("restaurantId", restaurantId);
        data.put("couponNo", couponNo);
        data.put("usageType", usageType);
        request("coupon/exchange", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 兌換口令券
     */
    public void exchangeCoupon(String memberId, String brandId, int restaurantId, String couponNo, int usageType,
                               boolean isShowingDialog, String text, BaseFragmentActivity activity, int what){
        LoganManager.w_network("兌換口令券");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("brandId", brandId);
        data.put("restaurantId", restaurantId);
        data.put("couponNo", couponNo);
        data.put("usageType", usageType);
        request("coupon/exchange", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 根據優惠碼查詢優惠券，type 不會提交
     */
    public void findCouponByNo(String memberId, String couponNo, int type, boolean isShowingDialog,
                               String text, BaseFragmentActivity activity, int what){
        LoganManager.w_network("根據 優惠碼 查詢優惠券");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("couponNo", couponNo);
        // Only memberId and couponNo are sent; the type parameter is accepted but never put in the
        // map.
        request("coupon/findCouponByNo", data, "POST", isShowingDialog,
                text, activity, what);
    }

    public void findGameByMemberId(String memberId, boolean isShowingDialog, String text,
                                   BaseFragment fragment, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        request("games/findGameByMemberId", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    public void getAdvertisementInfoById(int id, boolean isShowingDialog, String text,
                                         BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        request("advertisement/getAdvertisementInfoById?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取APP條款，type 為 -1 時不帶條件，type 為 2 時附帶品牌id
     */
    public void getAppClause(BaseActivity activity, boolean isShowingDialog, int type, int brandId, int what){
        LoganManager.w_network("獲取APP條款");
        HashMap<String, Object> data = new HashMap<>();
        // type -1 leaves the map empty. Any other type adds type as a string, and 2 also adds
        // brandId. For example, type 1 gives {type:"1"}, and type 2 with brand 8 gives {type:"2",
        // brandId:"8"}.
        if(type != -1){
            data.put("type", ""+type);
            if(type == 2){
                data.put("brandId", ""+brandId);
            }
        }
        // text is passed as null, so no custom dialog text is supplied for this call.
        request("system/getResourceInfo", data, "POST", isShowingDialog,
                null, activity, what);
    }

    /**
     * 獲取APP條款，type 為 -1 時不帶條件，type 為 2 時附帶品牌id
     */
    public void getAppClause(BaseFragment fragment, boolean isShowingDialog, int type, int brandId, int what){
        LoganManager.w_network("獲取APP條款");
        HashMap<String, Object> data = new HashMap<>();
        if(type != -1){
            data.put("type", ""+type);
            if(type == 2){
                data.put("brandId", ""+brandId);
            }
        }
        request("system/getResourceInfo", data, "POST", isShowingDialog,
                null, fragment, what);
    }

    /**
     * 獲取訂座最大選擇人數
     */
    public void getBookSeatMaxSize(String restaurantId, boolean isShowingDialog, String text,
                                   BaseFragment fragment, int what){
        LoganManager.w_network("获取订座最大选择人数");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        request("book/getMaxSize", data, "GET", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 獲取訂座最大選擇人數
     */
    public void getBookSeatMaxSize(String restaurantId, boolean isShowingDialog, String text,
                                   BaseActivity activity, int what){
        LoganManager.w_network("获取订座最大选择人数");
        HashMap<String, Object> data = new HashMap<>();
        data.put("restaurantId", restaurantId);
        request("book/getMaxSize", data, "GET", isShowingDialog,
                text, activity, what);
    }

    public void getBrandDataById(int memberId, String brandId, boolean isShowingDialog, String text,
                                 BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        data.put("brandId", brandId);
        if(memberId != 0){
            data.put("memberId", memberId);
        }
        request("brand/getBrandInfoByIdOth", data, "POST", isShowingDialog,
                text, activity, what);
    }

    public void getFoodTC(String foodId, String topId, boolean isShowingDialog, String text,
                          BaseFragment fragment, int what){
        HashMap<String, Object> data = new HashMap<>();
        // foodId and topId are each optional. If both are null or empty, an empty map is posted.
        if(!TextUtils.isEmpty(foodId)){
            data.put("foodId", foodId);
        }
        if(!TextUtils.isEmpty(topId)){
            data.put("topId", topId);
        }
        request("food/getFoodItem?", data, "POST", isShowingDialog,
                text, fragment, what);
    }

    public void getFoodTC(int foodId, boolean isShowingDialog, String text,
                          BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        // This int overload calls a different path, food/findFoodCombo, not food/getFoodItem, so
        // the two getFoodTC overloads reach different endpoints.
        data.put("foodId", foodId);
        request("food/findFoodCombo?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 以鍵值列表發出 GET 請求
     */
    public void getGetData(BaseActivity activity, List<Bean> list, String path, boolean isShowingDialog,
                           String text, int what){
        HashMap<String, Object> data = new HashMap<>();
        // Copies each Bean's key and values into the map in list order. A null list throws, an
        // empty list sends no parameters, and a repeated key keeps only its last value.
        for(int i = 0; i < list.size(); i++){
            data.put(list.get(i).getKey(), list.get(i).getValues());
        }
        request(path, data, "GET", isShowingDialog,
                text, activity, what);
    }

    /**
     * 以鍵值列表發出 GET 請求
     */
    public void getGetData(BaseFragment fragment, List<Bean> list, String path, boolean isShowingDialog,
                           String text, int what){
        HashMap<String, Object> data = new HashMap<>();
        for(int i = 0; i < list.size(); i++){
            data.put(list.get(i).getKey(), list.get(i).getValues());
        }
        request(path, data, "GET", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 以鍵值列表發出 POST 請求
     */
    public void getPostData(BaseActivity activity, List<Bean> list, String path, boolean isShowingDialog,
                            String text, int what){
        HashMap<String, Object> data = new HashMap<>();
        // Same copying rule as getGetData: later entries with a duplicate key overwrite earlier
        // ones, and the path comes from the caller unchanged.
        for(int i = 0; i < list.size(); i++){
            data.put(list.get(i).getKey(), list.get(i).getValues());
        }
        request(path, data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 以鍵值列表發出 POST 請求
     */
    public void getPostData(BaseFragment fragment, List<Bean> list, String path, boolean isShowingDialog,
                            String text, int what){
        HashMap<String, Object> data = new HashMap<>();
        for(int i = 0; i < list.size(); i++){
            data.put(list.get(i).getKey(), list.get(i).getValues());
        }
        request(path, data, "POST", isShowingDialog,
                text, fragment, what);
    }

    /**
     * 以鍵值列表發出 POST 請求
     */
    public void getPostData(BaseFragmentActivity activity, List<Bean> list, String path, boolean isShowingDialog,
                            String text, int what){
        HashMap<String, Object> data = new HashMap<>();
        for(int i = 0; i < list.size(); i++){
            data.put(list.get(i).getKey(), list.get(i).getValues());
        }
        request(path, data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取商品詳情
     */
    public void getProductDetails(int productId, boolean isShowingDialog, String text,
                                  BaseActivity activity, int what){
        LoganManager.w_network("获取商品详情");
        HashMap<String, Object> data = new HashMap<>();
        data.put("productId", ""+productId);
        request("product/getProductInfoById?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取兌換商品列表，pageIndex 不會提交
     */
    public void getProductList(String brandId, int pageIndex, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("獲取兌換商品列表");
        HashMap<String, Object> data = new HashMap<>();
        data.put("brandId", brandId);
        // Only brandId is sent. The pageIndex parameter is accepted but not put.
        request("product/getProductInfoByBrandId?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取品牌積分商城兌換記錄
     */
    public void getProductLogs(String memberId, String brandId, int pageIndex, boolean isShowingDialog,
                               String text, BaseActivity activity, int what){
        LoganManager.w_network("获取品牌积分商城兑换记录");
        HashMap<String, Object> data = new HashMap<>();
        data.put("brandId", brandId);
        data.put("memberId", memberId);
        data.put("pageIndex", ""+pageIndex);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        request("product/getProductLogs?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 商品兌換
     */
    public void productExchange(String memberId, int count, int productId, boolean isShowingDialog,
                                String text, BaseActivity activity, int what){
        LoganManager.w_network("商品兑换");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("count", ""+count);
        data.put("productId", ""+productId);
        request("product/exchange?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取投票列表
     */
    public void getVoteHead(int orderId, int pageIndex, boolean isShowingDialog, String text,
                            BaseActivity activity, int what){
        LoganManager.w_network("获取投票列表");
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("pageIndex", ""+pageIndex);
        // Page size is fixed at 20 here instead of DefaultConfig.PAGE_SIZE.
        data.put("pageSize", 20);
        request("votes/voteHead?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 提交投票數據
     */
    public void voteBallot(String memberId, int orderId, int voteTicketId, String voteData, boolean isShowingDialog,
                           String text, BaseActivity activity, int what){
        LoganManager.w_network("提交投票数据");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("orderId", orderId);
        data.put("voteTicketId", voteTicketId);
        data.put("data", voteData);
        request("votes/voteBallot?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 投票結果獲取
     */
    public void voteHistory(String memberId, int orderId, boolean isShowingDialog, String text,
                            BaseActivity activity, int what){
        LoganManager.w_network("投票结果获取");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("orderId", orderId);
        request("votes/voteHistory?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 獲取品牌二維碼
     */
    public void getbrandQrcode(String brandId, boolean isShowingDialog, String text,
                               BaseActivity activity, int what){
        LoganManager.w_network("获取品牌二维码");
        HashMap<String, Object> data = new HashMap<>();
        data.put("brandId", brandId);
        request("brand/brandQrcode?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 加入品牌，check 為 1 時一併提交
     */
    public void joinBrand(int check, int memberId, String phone, String brandId, boolean isShowingDialog,
                          String text, BaseActivity activity, int what){
        HashMap<String, Object> data = new HashMap<>();
        // memberId is turned into a string, so 42 becomes "42". check is put as an Integer and
        // only when it is 1.
        data.put("memberId", ""+memberId);
        data.put("phone", phone);
        data.put("brandId", brandId);
        if(check == 1){
            data.put("check", check);
        }
        request("member/joinBrand", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 判斷掃描點餐訂單狀態
     */
    public void querygetRestaurantScanById(String qrcode, boolean isShowingDialog, String text,
                                           BaseFragmentActivity activity, int what){
        LoganManager.w_network("判断扫描点餐订单状态");
        HashMap<String, Object> data = new HashMap<>();
        data.put("qrcode", qrcode);
        request("scan/getRestaurantScanById?", data, "POST", isShowingDialog,
                text, activity, what);
    }

    /**
     * 解綁QR
     */
    public void unbundingQrcode(String memberId, String qrcode, boolean isShowingDialog, String text,
                                BaseFragment fragment, int what){
        LoganManager.w_network("解绑QR");
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("qrcode", qrcode);
        request("scan/unbundingQrcode?", data, "POST", isShowingDialog,
                text, fragment, what);
    }



    /**
     * 上传错误日志
     */
    @ClickLimit(limit = 10000L)
    @AopKeep
    public void uploadErrorLogNew(Context context, String memberId, String errorLog) {
        LoganManager.w_network("錯誤日誌上傳");

        // The error report is built as an org.json JSONObject and sent as a raw JSON body rather
        // than as form parameters.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorType", 1);
            jsonObject.put("platformType", 0);
            jsonObject.put("deviceType", 1);
            jsonObject.put("systemVersion", Build.VERSION.RELEASE);
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("appVersion", SApplication.VerName);
            jsonObject.put("errorContent", errorLog);
            // String.format with %s puts the member id text after the label. For example, "42"
            // gives "member id:42", and a null memberId gives "member id:null".
            jsonObject.put("errorUserDetails", String.format("member id:%s", memberId));
            // StringEntity encodes the JSON text as UTF-8. Its constructor can throw
            // UnsupportedEncodingException, which the multi-catch below handles.
            StringEntity postingString = new StringEntity(jsonObject.toString(),"UTF-8");
            // requestForJsonByPost takes a Context rather than a screen type, plus the usual
            // member-web/ricepon-system path pair. Errors from the org.json puts or the entity
            // stop the method before this call, so nothing is sent.
            requestForJsonByPost(context, "public/systemAlarmErrorLogs/add", postingString,
                    "member-web/api/", "ricepon-system/api/");

        } catch (JSONException | UnsupportedEncodingException e) {
            // Any JSONException or encoding failure is only printed. The log is dropped and the
            // caller is not told.
            e.printStackTrace();
        }
    }
}

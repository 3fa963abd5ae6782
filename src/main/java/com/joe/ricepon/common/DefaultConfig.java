/*
 * Holds the app's shared constants in one static namespace: preference keys, numeric result and
 * error codes, server base addresses and API path segments, plus broadcast action names in Action
 * and APK update settings in Update. No value is computed at run time beyond string concatenation
 * of constants, which the compiler folds. Several fields are static but not final. Any code may
 * reassign those, and every later reader then sees the new value.
 */
package com.joe.ricepon.common;

public class DefaultConfig {
    //是用户切换语言
    public static final String IS_CHANGE_LANGUAGE = "is_change_language";
    public static final String HOME_FUNCTION = "Home_Bottom_Function";
    public static final String DEFAULT_FUNCTION = "Home_Default_Function";
    /**
     * The result codes 100 to 110 in this class are all distinct, so a returned code matches
     * exactly one name. A new code should avoid this range so it doesn't collide.
     */
    public static final int LOGIN_RESULT_CODE = 100;
    public static final int USER_RESULT_CODE = 101;

    public static final int RESULT_CODE_REFRESH_UI = 102;

    /**
     * The error codes form their own block, 10000 to 10003, well away from the result codes in the
     * hundreds.
     */
    public static final int ERROR = 10001;

    public static final int RE_LOGIN_SUCCESS = 103;
    // 服务出错
    public static final int EXCEPTION = 10002;
    // token失效
    public static final int TOKEN_INVILD = 10000;
    //cookie失效
    public static final int COOKIE_INVILD = 10003;
    public static final int BTN_NO_RESULT_CODE = 104;
    public static final int BTN_YES_RESULT_CODE = 105;
    public static final int RESULT_CODE_EXIT_APP = 106;
    public static final int REGISTER_RESULT_CODE = 107;
    public static final int RESULT_CODE_PROCESS_SUCCESS = 108;
    public static final int RESULT_CODE_PROCESS_FAIL = 109;
    public static final int MSG_RECEIVED_CODE = 110;
    public static final String PASS_WORD = "password";
    public static final String MEMBER_NAME = "memberName";
    /**
     * Key for the member id. CrashHandler reads it through SPUtils.get with a default of 0 and
     * casts the result to int. Changing this text leaves any id already saved under the old text
     * unread.
     */
    public static final String MEMBER_ID = "memberId";
    public static final String ISLOGIN = "islogin";
    public static final String OTHER_LOGIN = "otherLogin";
    public static final String IS_PRIMARY_USER = "primary_user";
    public static final String HEAD_URL = "headImg";
    public static final String JOIN_BRAND = "joindBrand";
    public static final String PHONE = "phone";
    public static final String PHONE_COUNTRY = "phoneCountry";
    public static final String EMAIL = "email";
    public static final String SEX = "sex";
    public static final String TOKEN = "dense_token";
    public static final String BIRTHDAY = "birthday";
    public static final String RESTAURANT_ID = "restaurantId";
    public static final String LANGUAGE = "language";
    public static final String API_VERSION = "apiversion";
    public static final String BRAND_ID = "brandId";
    public static final String NEARBY_TYPE = "nearbyType";
    public static final String TAKEAWAY_DISTRIBUTION_TYPE = "distributionType";
    public static final String CACHE_FOLDER_NAME = "Ricepon";
    public static final int CORNER_RADIUS = 9;
    public static final String ISOPENPUSH = "isOpenPush";
    public static final String OLD_PWD = "oldpwd";
    public static final String FROM_TYPE = "from_type";
    public static final String IS_OPEN_GUIDE = "isOpenGuide";
    public static final String IS_FIRST_INTO_APP = "isFirstIntoApp";
    public static final String IS_FIRST_BOUND = "isFirstBound";
    /**
     * Not final, unlike its neighbours. An assignment anywhere changes it for all readers. Because
     * it is not a constant, other classes read it at run time instead of having it inlined when
     * they compile.
     */
    public static String IS_OPEN_HOME_MENU = "is_open_home_menu";

    public static final String IS_OPEN_MASKED_GUIDE = "isOpenMaskedGuide";
    public static final String GUIDE_COUPON = "guide_coupon";
    public static final String GUIDE_SCAN = "guide_scan";
    public static final String GUIDE_INTEGER = "guide_integer";
    public static String IS_OPEN_ONLINE_RESTAURANT = "is_open_Online_Restaurant";
    public static final String GUIDE_LATEST = "guide_latest_info";
    public static final String GUIDE_RESTAURANT = "guide_restaurant";
    public static final String DOWN_GLATBED_GUIDE_IMAGE = "down_flatbed_guide_image_event";
    public static final String SCAN_POSITION = "scanbutton.position";
    public static final String THEME_COLOR = "App_Theme_Color";
    public static final String IS_FIRST_SCAN_CODE_ORDER = "isFirstScanCodeOrder";
    public static final String IS_FIRST_SCAN_CODE_ORDER_TO_MENU = "isFirstScanCodeOrderToMenu";
    public static final String IS_TIME_OUT = "isTimeOut";
    public static final String IS_FINISH = "isFinish";
    public static final String IS_SHOW_QRCODE_BTN = "isShowQRCode_btn";
    public static final String IS_SHOW_SKY_ORDER = "isShowSkyOrder";
    public static final String IS_SHOW_NOTIFY = "is_show_notify";
    public static final String PACKAGE_NAME = "com.joe.ricepon";
    public static final String INTO_ADDRESS = "into_address";
    public static final String ADDRESS_INFO = "address_info";
    public static String IS_OPEN_SHAKE = "is_open_shake";
    /**
     * Refers to SECRETKEY_VALUES, which is declared further down. The qualified name
     * DefaultConfig.SECRETKEY_VALUES keeps this forward reference legal, and since both parts are
     * constants the whole URL is a compile-time constant.
     */
    public static final String SCREEN_TYPE_URL = "food/downXmlFoodCategorys?secretKey=" + DefaultConfig.SECRETKEY_VALUES;
    /**
     * Codes "1" to "4", one per verification purpose. They are Strings, so compare them with
     * equals and not against the int constants ONE to FOUR.
     */
    public static final String VERIFY_CODE_TYPE_REGISTER = "1";
    public static final String VERIFY_CODE_TYPE_LOGIN = "2";
    public static final String VERIFY_CODE_TYPE_FORGET = "3";
    public static final String VERIFY_CODE_TYPE_MODIFY_PHONE = "4";
    /**
     * Named small integers, each holding the number its name spells. ELEVEN and TWELVE further
     * down extend the set.
     */
    public static final int TEN = 10;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int FIVE = 5;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int NINE = 9;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    /**
     * Three payment types numbered 0 to 2. They share values with ZERO to TWO but are separate
     * constants.
     */
    public static final int PAYMENT_TYPES_SHOP = 0;
    public static final int PAYMENT_TYPES_DELIVERY = 1;
    public static final int PAYMENT_TYPES_ONLINE = 2;
    public static final String SECRETKEY_VALUES = "YOUR_SECRET_KEY";
    public static final long LocalNotificationId = 10000000;
    public static final long UPDATE_SCAN_ORDER_TIME = 5000;
    public static final long UPDATE_TICKET_TIME = 30000;
    public static final String CALL_PHONE ="call.phone";
    public static final String CALL_RETRY ="call.retry";
    public static int SCROLL_MIX_HEIGHT = 100;
    public static final String LOG_TAG ="devlog";
    /**
     * Three consecutive codes, 3000 to 3002, in a block of their own apart from the other codes.
     */
    public static final int SCAN_ORDER = 3000;
    public static final int FIX_CODE_ORDER_TO_SCAN_ORDER = 3001;
    public static final int READY_ORDER_KEY_TO_SCAN_ORDER = 3002;

    public static final int MENU_TYPE_TAKEAWAY = 1;
    public static final int MENU_TYPE_SCAN = 2; //二维码里面的menu
    /**
     * Same value, 2, as MENU_TYPE_SCAN. A comparison against either constant matches both.
     */
    public static final int MENU_TYPE_RESERVATIONS = 2; //預定清單
    public static final int MENU_TYPE_TAKE = 3;
    public static final int MENU_TYPE_MENU = 4;
    public static final int MENU_TYPE_FIX = 5;
    public static final int MENU_TYPE_DETAILS = 6;
    public static final int MENU_TYPE_READY = 7;

    //外卖列表
    public static final int ORDER_TYPE_TAKEAWAY = 1; //外卖列表清单
    /**
     * Each ORDER_TYPE value equals the MENU_TYPE with the same suffix, running from 1 to 7, with 2
     * used twice in both sets.
     */
    public static final int ORDER_TYPE_SCAN = 2; //scan order清单
    /**
     * Same value, 2, as ORDER_TYPE_SCAN. A comparison against either constant matches both.
     */
    public static final int ORDER_TYPE_RESERVATIONS = 2; //预定清单
    public static final int ORDER_TYPE_TAKE = 3;
    public static final int ORDER_TYPE_MENU = 4;
    public static final int ORDER_TYPE_FIX = 5;
    public static final int ORDER_TYPE_DETAILS = 6;
    public static final int ORDER_TYPE_READY = 7;

    public static final String ORDER_ID = "orderId";
    public static final String ORDER_QR = "orderQR";
    //订单二维码餐厅状态默认
    public static final String ORDER_QR_MENU_TYPE = "scanQRMenuType";

    // 分享二维码
    public static final String SHARE_QR_CONTENT = "shareCode";
    public static final String SHARE_QR_IMAGE_DESC = "qrImageDesc";
    public static final String SHARE_QR_IMAGE_URL = "qrImageUrl";

    public static final String CURRENT_COUNTRY_ID = "currentCountryId";
    public static final String CURRENT_COUNTRY_CODE = "currentCountryCode";
    public static final String CURRENT_COUNTRY_NAME = "currentCountryName";

    // 中文(语言名) HK(地区名)
    public static final String GET_VERIFY_CODE_SERVER_TYPE_CN = "webChineseSmsManager";
    public static final String GET_VERIFY_CODE_SERVER_TYPE_HK = "accessYouSmsManager";

    // 自定义軟鍵盤加密名值
    public static  final String ENCRYPT_KEY = "encryptKey";

    //是否获得过注册验证码
    public static final String REGISTER_MOBILE = "registerMobile";
    public static final String isFirstVipCard = "isFirstVipCard";
    public static String PAY_SERVER_ADDRESS = "pay_server_address";

    /**
     * Payment method ids are not consecutive. Along with this 11, the block further down holds 5,
     * 6, 8 and 9, so checks should name the constants rather than test a numeric range.
     */
    public static final int PAYMENT_METHOD_SERVER_COMFIRM = 11;
    public static String REMEMBER_MAP = "rememberMap";

    // Post加密命名
    public static String FLATBED_SYSTEM_ACCOUNT = "666666";
    public static String FLATBED_SYSTEM_PWD = "YOUR_FLATBED_SYSTEM_PWD";

    public static String SYSTEM_ACCOUNT = "888888";
    public static String SYSTEM_ACCOUNT_PWD = "YOUR_SYSTEM_ACCOUNT_PWD";

    public static String TEST_SYSTEM_ACCOUNT_PWD = "YOUR_TEST_SYSTEM_ACCOUNT_PWD";
    /**
     * 443 is the standard default port for the https scheme named in SCHEME_HTTPS.
     */
    public static final int HTTPS_PORT = 443;
    public static final String CONTENT_CHARSET = "UTF-8";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";

    /**
     * Each server base address ends with a slash and is not final, so it can be reassigned at run
     * time. The API path segments below have no leading slash, so a base plus a segment, such as
     * FORMAL_SERVER_ADDRESS + PAY_REQUEST_URL, has exactly one separator between them.
     */
    public static String HK_TEST_SERVER_ADDRESS = "https://hktest.mealapp.example/";
    public static String PRE_RELEASE_SERVER_ADDRESS = "https://prf-m.mealapp.example/";
    public static String FORMAL_SERVER_ADDRESS = "https://m.mealapp.example/";
    public static String AWS_SERVER_ADDRESS = "https://aws.mealapp.example/";

    /**
     * Base addresses of the outside web services the app asks itself: the maps web service
     * (RoutePlanningActivity's reverse geocoding) and WeChat's web API (WXEntryActivity's access
     * token and user info). Not final, so a setting can point them elsewhere.
     */
    public static String MAPS_API_ADDRESS = "https://maps.googleapis.com/";
    public static String WECHAT_API_ADDRESS = "https://api.weixin.qq.com/";

    public static String ROOT_SERVER_ADDRESS = "root_server_address";

    public static final String QR_DATA ="qrData";   //请求的二维码数据

    public static String SERVER_TYPE ="server_type";
    public static String SERVER_TYPE_NAME_AWS = "aws";
    public static String SERVER_TYPE_NAME_FORMAL = "formal";
    public static String SERVER_TYPE_NAME_HK_TEST = "hkTest";
    public static String SERVER_TYPE_NAME_PRE_TEST = "preTest";

    /**
     * Relative path segments with a trailing slash and no leading slash, so an endpoint name can
     * follow straight after them.
     */
    public static final String MEMBER_WEB_API_URL ="member-web/api/"; //旧接口
    public static final String RICEPON_MEMBER_API_URL ="ricepon-member/api/";   //新接口
    public static final String PAY_REQUEST_URL ="ricepon-pay/api/";     //支付接口

    /**
     * Carries no scheme and no trailing slash, unlike the server base addresses.
     */
    public static final String GINGER_SOFT_WEB_HOME_URL ="www.vendorsite.example"; //Html的跳转链接

    public static final String RICEPON_SYSTEM_API_URL ="ricepon-system/api/";

    public static final String MEMBER_WEB_URL ="member-web/";

    /**
     * Not final. Changing it changes the value every later reader gets.
     */
    public static int PAGE_SIZE = 15;

    public static char pwdChar = '*';

    public static final String CITY_XML_VER = "cityXmlVer";

    public static final String CATEGORY_XML_VER = "categoryXmlVer";

    public static final String CITY_FILE_NAME = "city.xml";

    public static final String SCREEN_TYPE_FILE_NAME = "nearbyScreen.xml";

    /**
     * Uses the simple name SECRETKEY_VALUES, which is legal here because that field is declared
     * earlier in the class. The result is a compile-time constant.
     */
    public static final String AREA_URL = "restaurant/downXmlRestaurantArea?secretKey=" + SECRETKEY_VALUES;

    public static final String QR_CODE_BOUND_PERSON_ID ="qrBoundUserId"; //二维码绑定人id

    public static final String PWD_TYPE ="pwdType";  //密码的类型

    public static final String FIX_TABLE_QR = "fix_table_qr"; //微信公众号二维码地址

    public static final String FIX_SCAN_ORDER_QR = "fix_scan_order_qr"; //二维码桌台扫码界面或者跳转类型

    //广播相关
    public static class Action {
        /**
         * Each action string is PACKAGE_NAME, a dot, and an upper-case suffix. Keep them unique,
         * because a receiver filtering on one string also gets anything sent under a duplicate.
         */
        public static final String ORDER_TIMING_REMINDER = "com.joe.ricepon.ORDER_TIMING_REMINDER";
        public static final String NEARBY_UPDATE_BY_FILTER = "com.joe.ricepon.NEARBY_UPDATE_BY_FILTER";

        public static final String SHOW_REMINDER_DIALOG = "com.joe.ricepon.SHOW_REMINDER_DIALOG";
        public static final String NETWORK_ERROR = "com.joe.ricepon.NETWORK_ERROR";

        public static final String UPDATA_FOOD_STATUS = "com.joe.ricepon.UPDATA_FOOD_STATUS";


        public static final String CLOSE_PAGE = "com.joe.ricepon.CLOSE_PAGE";
        public static final String UPDATE_SHOPPING_CART_DATE = "com.joe.ricepon.UPDATE_SHOPPING_CART_DATE";

        public static final String UPDATE_FOOD_FINE_ITEM_DATA = "com.joe.ricepon.UPDATE_FOOD_FINE_ITEM_DATA";
        public static final String CLEAR_LAST_TIME_FOOD = "com.joe.ricepon.CLEAR_LAST_TIME_FOOD";
        public static final String UNFOLD_FOOD_FINE_ITEM_GROUP = "com.joe.ricepon.UNFOLD_FOOD_FINE_ITEM_GROUP";
        public static final String UNFOLD_FOOD_NUMBER = "com.joe.ricepon.UNFOLD_FOOD_NUMBER";
        public static final String ADD_FOOD_FINE_ITEM = "com.joe.ricepon.ADD_FOOD_FINE_ITEM";
        public static final String FOOD_FINE_ITEM_GROUP_OPEN_OR_CLOSE = "com.joe.ricepon.FOOD_FINE_ITEM_GROUP_OPEN_OR_CLOSE";
        public static final String EMPTY_FOOD = "com.joe.ricepon.EMPTY_FOOD";
        public static final String UPDATE_MY_LOCATION = "com.joe.ricepon.UPDATE_MY_LOCATION";
        public static final String UPDATE_SCANORDER_STATE = "com.joe.ricepon.UPDATE_SCANORDER_STATE";
        public static final String NOTIFICATION_CLICK = "com.joe.ricepon.NOTIFICATION_CLICK";

        public static final String UPDATE_RESTAURANT_STATUS = "com.joe.ricepon.UPDATE_RESTAURANT_STATUS";

        public static final String FORGETPWD_GET_VERIFY_CODE = "com.joe.ricepon.FORGETPWD_GET_VERIFY_CODE";
        public static final String MODIFYPWD_GET_VERIFY_CODE = "com.joe.ricepon.MODIFYPWD_GET_VERIFY_CODE";
        public static final String REGISTER_GET_VERIFY_CODE = "com.joe.ricepon.REGISTER_GET_VERIFY_CODE";
        public static final String SHOW_BINDENCASH_SUCCESS = "com.joe.ricepon.SHOW_BINDENCASH_SUCCESS"; //显示绑定eCash卡成功
        public static final String SHOW_PROMPT_ORDER_CLOSE_DIALOG = "com.joe.ricepon.SHOW_PROMPT_ORDER_CLOSE_DIALOG"; //显示能退的最后三个适应取消订单的dialog

        public static final String SWEEP_SINGLES_TIMING = "com.joe.ricepon.SWEEP_SINGLES_TIMING"; //扫描倒计时发送的广播
        public static final String REFRESH_MEMBERCARD_LIST = "com.joe.ricepon.REFRESH_MEMBERCARD_LIST"; //绑定和解绑定再刷新卡列表

    }


    /**
     * APK update settings. SAVE_PATH joins CACHE_FOLDER_NAME, "/" and "apk" into "Ricepon/apk", a
     * relative path with no leading slash.
     */
    public static class Update {

        /**
         * Two handler codes, 17 and 18, kept clear of OPERATE_1 to OPERATE_6, which hold 1 to 6.
         */
        public static final int CHECK_UPDATE_HANDLE_FALSE = 17;
        public static final int CHECK_UPDATE_HANDLE_TRUE = 18;
        public static final String FILE_NAME = "Ricepon.apk";
        public static final String SAVE_PATH = CACHE_FOLDER_NAME + "/" + "apk";
        /**
         * The standard MIME type for Android package archives.
         */
        public static final String INSTALL_APK = "application/vnd.android.package-archive";
        public static final int OPERATE_1 = 1;
        public static final int OPERATE_2 = 2;
        public static final int OPERATE_3 = 3;
        public static final int OPERATE_4 = 4;
        public static final int OPERATE_5 = 5;
        public static final int OPERATE_6 = 6;
    }

    public static final int ELEVEN = 11;
    public static final int TWELVE = 12;


    /**
     * Declared out of numeric order: 5, 8, 6 and then 9.
     */
    public static final int PAYMENT_METHOD_TNGPAY = 5;
    public static final int PAYMENT_METHOD_ALIPAY = 8;
    public static final int PAYMENT_METHOD_ALIPAY_HK = 6;
    public static final int PAYMENT_METHOD_WECHAT = 9;


    /**
     * SA_STATUS_0 and SA_STATUS_01 to SA_STATUS_03 hold 0 to 3, while SA_STATUS_1 to SA_STATUS_3
     * hold -1 to -3. The leading zero, not the last digit alone, marks the non-negative ones.
     */
    public static final int SA_STATUS_0 = 0;
    public static final int SA_STATUS_01 = 1;
    public static final int SA_STATUS_02 = 2;
    public static final int SA_STATUS_03 = 3;

    public static final int SA_STATUS_1 = -1;
    public static final int SA_STATUS_2 = -2;
    public static final int SA_STATUS_3 = -3;


    //手机号长度问题使用该字段
    public static final int MOBILE_TYPE_CH_LENGTH =11;  //中国手机号长度
    public static final int MOBIEL_TYPE_HK_LENGTH =8;    //香港手机长度


}

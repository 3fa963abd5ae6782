/*
 * Handles the text of a scanned code. It plays a beep and vibrates, reads the payload after
 * "?arg=", and routes it by its JSON "type" to table ordering, restaurant lookup, coupon exchange,
 * cash-voucher binding, fixed-table scanning, member-card pages, or a not-supported dialog that
 * resumes scanning. Most routes send a UserAPI request that passes this activity and a numeric
 * tag, and refresh switches on the same tag values to handle each reply, usually finishing the
 * page. Fields such as qrString, shopid, menuType, encashQRcode and shareCode are set before a
 * request or login and read again when the reply or login result arrives. onCreate must run first
 * because it creates api.
 */
package com.joe.ricepon.function.scan

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import com.joe.ricepon.common.DefaultConfig
import com.mitador.ricepon.app.annotation.ComputeDuration
import com.mitador.ricepon.app.manage.OrderingProcessManager
import com.mitador.ricepon.app.utils.JsonUtils
import com.mitador.ricepon.app.utils.LogUtil
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity
import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.jess.arms.logan.LoganManager.w_scan
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.GsonUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.MainActivity
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.api.UserAPI
import com.joe.ricepon.function.dialog.NoSupportDialog
import com.joe.ricepon.util.Base64
import com.joe.ricepon.util.FixCodeScanUtil
import com.joe.ricepon.util.ToastUtil
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * 掃碼介面
 *
 */
class MipcaActivityCapture : ScanActivity() {

    /**
     * Recomputed on every onResume from the ringer mode; both initBeepSound and
     * playBeepSoundAndVibrate check it before touching the player.
     */
    private var playBeep = false// 是否有音效

    /**
     * 播放音乐播放器
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts false and becomes true on the first onResume; no code here sets it back to false.
     */
    private var vibrate = false
    /**
     * Starts from the launch extra, is overwritten by "menutype" from scanned ordering codes, and
     * is passed to RestaurantActivity in the restaurant-status reply (tag 5).
     */
    private var menuType = 0// 外送, 自取, 早午晚餐

    /**
     * Read from the launch intent only when menuType is 7. It is used when the tag 4 reply has
     * code "2".
     */
    private var orderId = 0// 外送, 自取

    /**
     * Created in onCreate; every request helper dereferences it with !!, so none may run before
     * onCreate.
     */
    private var api: UserAPI? = null

    /**
     * True when the stored "flatbed_login_status" is anything other than -1, the default used when
     * the key is missing. In that state qrCodeResult acts only on type 2 codes and ignores the
     * double-encoded form.
     */
    private var flatbedloginStatus = false
    /**
     * Taken from "shopid" in a scanned ordering code and sent as a string to checkOrderLimit.
     */
    private var shopid = 0// 商店 ID
    /**
     * Set from "QR" for type 2 and type 4 codes. scanResultJudge sends it, the ScanById reply
     * stores it as "orderQR", and a successful login with request code 1 reuses it.
     */
    private var qrString: String = ""// 二维码扫码字符串
    /**
     * Empty until scanSuccessResult copies the server's "shareCode". Later ScanById calls send it,
     * and the join-member page opened for code -2 receives it.
     */
    private var shareCode = ""
    /**
     * Holds the "data" value of a type 3 code. It is forwarded to MainActivity or the login page,
     * sent by bindEncashQRcode after login request 2, and passed to the member-card page when
     * binding returns -5.
     */
    private var encashQRcode = ""

    /**
     * Alias of this activity used as the Context argument in many calls; set in onCreate and
     * cleared in onDestroy.
     */
    private var mContext: Context? = null
    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    /**
     * Reads menuType, reads orderId only when menuType is 7, reads the flatbed flag and creates
     * the API client. For example, a launch with menuType 3 and orderId 9 leaves orderId at 0.
     */
    @ComputeDuration
    @AopKeep
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val launchIntent = intent
        menuType = launchIntent.getIntExtra("menuType", 0)
        // menuType 為 7 時才帶入 orderId
        if (menuType == 7) {
            orderId = launchIntent.getIntExtra("orderId", 0)
        }
        // The stored value is cast to Int, so a value saved under this key with another type would
        // throw ClassCastException here.
        flatbedloginStatus = (SPUtils.get(this, "flatbed_login_status", -1) as Int) != -1
        api = UserAPI()
        w_scan(String.format("enter 掃碼頁面, params:(menuType:%1\$s, orderId:%2\$s)", menuType, orderId))
    }

    /**
     * Releases the beep player before the base teardown. Setting it to null means initBeepSound
     * would build a fresh one if it ran again.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        mContext = null
        super.onDestroy()
    }

    /**
     * Beeping is allowed only in normal ringer mode; silent or vibrate mode turns it off for this
     * resume. initBeepSound builds the player at most once, so a player from an earlier resume is
     * kept even when playBeep turns false, and playing then relies on the playBeep check.
     */
    @ComputeDuration
    @AopKeep
    override fun onResume() {
        super.onResume()
        var playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        this.playBeep = playBeep
        initBeepSound()
        vibrate = true
    }

    /**
     * 不支持的二維碼提示, 關閉後繼續掃碼
     */
    fun showNoSupportDialog() {
        val tipsDialog: Dialog = NoSupportDialog(this)
        tipsDialog.setOnDismissListener {
            w_scan("隱藏不支持第三方二維碼提示彈窗, 繼續掃碼")
            remoteView?.resumeContinuouslyScan()
        }
        tipsDialog.show()
    }

    /**
     * 解析掃到的二維碼內容, 內容在 ?arg= 之後
     *
     * @param result
     */
    private fun qrCodeResult(result: String) {
        // A result without "?arg=" goes straight to the not-supported dialog. Otherwise there are
        // three paths: a "_ricepon_" suffix means a Base64 ordering code; "_ricepon_" elsewhere
        // means only type 6 exchange is read; no marker means a URL-encoded JSON object routed by
        // "type".
        if (result.contains("?arg=")) {
            // The 5 skips the five characters of "?arg="; trim drops characters at or below a
            // space. For example, "a?arg= abc " gives "abc".
            val qrRealContent = result.substring(result.indexOf("?arg=") + 5).trim { it <= ' ' }
            if (result.contains("_ricepon_")) {
                // Suffix path: for "p?arg=XYZ_ricepon_", the text between "?arg=" and the first
                // "_ricepon_" is "XYZ". It is URL-decoded, Base64-decoded as UTF-8, and parsed as
                // JSON.
                if (result.endsWith("_ricepon_")) {// 代表是外賣
                    w_scan("外賣,自取二維碼_ricepon_結尾")
                    val qrContent = result.substring(result.indexOf("?arg=") + 5, result.indexOf("_ricepon_")).trim { it <= ' ' }
                    try {
                        val decodeTakeawayContent = URLDecoder.decode(qrContent, "utf-8")
                        w_scan(String.format("先轉碼再用Base64解密decodeTakeawayContent:%s", decodeTakeawayContent))
                        try {
                            val qrContent = String(Base64.decode(decodeTakeawayContent), Charsets.UTF_8)
                            w_scan(String.format("掃碼領取優惠券Base64解密,qrContent:%s", qrContent))
                            try {
                                val qrJsonObj = JSONObject(qrContent)
                                val type = qrJsonObj.optInt("type")
                                if (!TextUtils.isEmpty(qrContent)) {
                                    // Types 1 and 7 take the same steps, storing menutype and
                                    // shopid and then checking the restaurant. Any other type does
                                    // nothing here: no dialog, no finish.
                                    when (type) {
                                        1 -> {
                                            menuType = qrJsonObj.optInt("menutype")
                                            shopid = qrJsonObj.optInt("shopid")
                                            checkOrderLimit("" + shopid)
                                        }
                                        7 -> {
                                            menuType = qrJsonObj.optInt("menutype")
                                            shopid = qrJsonObj.optInt("shopid")
                                            checkOrderLimit("" + shopid)
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                w_scan(String.format("JSONException e:%s", e.message))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            w_scan(String.format("Exception e:%s", e.message))
                        }
                    } catch (ex: UnsupportedEncodingException) {
                        ex.printStackTrace()
                        w_scan(String.format("UnsupportedEncodingException e:%s", ex.message))
                    }
                } else {
                    // Marker present but not at the end: the whole payload after "?arg=" is
                    // URL-decoded and parsed as JSON, and only type 6 is acted on.
                    try {
                        val decodeContent = URLDecoder.decode(qrRealContent, "utf-8")
                        w_scan(String.format("轉碼decodeTakeawayContent:%s", decodeContent))
                        try {
                            val qrJsonObj = JSONObject(decodeContent)
                            if (qrJsonObj.optInt("type") == 6) {
                                val qrContent = qrJsonObj.optString("QR")
                                exchangeByCode(qrContent)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            w_scan(String.format("JSONException e:%s", e.message))
                        }
                    } catch (ex: UnsupportedEncodingException) {
                        ex.printStackTrace()
                        w_scan(String.format("UnsupportedEncodingException e:%s", ex.message))
                    }

                }
            } else {
                try {
                    // Plain path: the payload is URL-decoded once. Empty text shows the
                    // not-supported dialog.
                    val decodeContent = URLDecoder.decode(qrRealContent, "utf-8")
                    w_scan(String.format("URLDecoder decode qrContent:%s", decodeContent))
                    if (!TextUtils.isEmpty(decodeContent)) {
                        // When still true at the end, the page finishes. Types 2 and 3 set it
                        // false so the page stays open for the pending ScanById reply or login
                        // result. Type 4 and the flatbed early return leave before that check.
                        var toContinueScanning = true// 是否關閉掃碼頁面
                        // If the decoded text still contains "%7B", the payload was encoded twice.
                        // For example, "%257B" decodes to "%7B", so the brace-stripping branch
                        // below handles it.
                        if (!decodeContent.contains("%7B")) {
                            try {
                                val qrJsonObj = JSONObject(decodeContent)
                                val type = qrJsonObj.optInt("type")
                                // Returns before the finish check, so the page stays open after
                                // ignoring the code.
                                if (flatbedloginStatus && type != 2) {
                                    // 平板登入狀態下只處理 type 2
                                    return
                                }
                                when (type) {
                                    1 -> {
                                        // Type 1: when launched from GuideVideoActivity (its
                                        // simple name in "into_address"), the brandId goes to
                                        // MainActivity and this page finishes. Otherwise the
                                        // join-member-card page opens with mode 0, and the page
                                        // closes through the finish check.
                                        val brandId = qrJsonObj.optInt("brandId")
                                        val intoAddress = intent.getStringExtra("into_address")
                                        if (null != intoAddress && intoAddress == GuideVideoActivity::class.java.simpleName) {
                                            val mainIntent = Intent(this, MainActivity::class.java)
                                            mainIntent.putExtra("brandId", brandId)
                                            mainIntent.putExtra("into_address", intent.getStringExtra("into_address"))
                                            startActivity(mainIntent)
                                            finish()
                                        } else {
                                            val memberId = SPUtils.get(mContext, "memberId", 0) as Int
                                            JoinMemberCardWebActivity.enterActivity(mContext, brandId.toString(), memberId.toString(), 0, null, null)
                                        }
                                    }
                                    2 -> {
                                        // The page stays open until refresh handles the ScanById
                                        // reply (tag 0), which finishes it.
                                        toContinueScanning = false
                                        qrString = qrJsonObj.optString("QR")
                                        scanResultJudge()
                                    }
                                    3// 現金與現券二維碼
                                    -> {
                                        // Type 3: a logged-in user goes to MainActivity with
                                        // CLEAR_TOP and the voucher data, and the early return
                                        // skips the rest. A guest from the guide video is sent to
                                        // login carrying the data. Any other guest logs in for
                                        // request code 2, and onActivityResult then calls
                                        // bindEncashQRcode.
                                        toContinueScanning = false
                                        encashQRcode = qrJsonObj.optString("data")
                                        if (SApplication.getLoginState()) {
                                            val mainIntent = Intent(this, MainActivity::class.java)
                                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            mainIntent.putExtra("qrData", encashQRcode)
                                            startActivity(mainIntent)
                                            finish()
                                            return
                                        }
                                        if (null != intent.getStringExtra("into_address") && intent.getStringExtra("into_address") == GuideVideoActivity::class.java.simpleName) {
                                            val intent = Intent(this, LoginOrRegisterActivity::class.java)
                                            intent.putExtra("into_address", getIntent().getStringExtra("into_address"))
                                            intent.putExtra("qrData", encashQRcode)
                                            startActivity(intent)
                                            finish()
                                        } else {
                                            switchToActivityForResult(LoginOrRegisterActivity::class.java, 2)
                                        }
                                    }
                                    4// 固定台
                                    -> {
                                        // Type 4: the QR is stored under "fix_table_qr" before
                                        // FixCodeScanActivity opens. The return skips finish so
                                        // this page stays alive to receive the 1008 result.
                                        qrString = qrJsonObj.optString("QR")
                                        SPUtils.put(mContext, "fix_table_qr", qrString)
                                        scanTableQrcode()
                                        return
                                    }
                                    5 -> {
                                        // Keeps only the text before the first "-". "123-4"
                                        // becomes "123", and text without "-" is kept whole. The
                                        // result is sent as a restaurant id with tag 4.
                                        var callbellContent = qrJsonObj.optString("data")
                                        callbellContent = callbellContent.substringBefore("-")
                                        w_scan("qrCodeResult  restaurantId:  $callbellContent")
                                        scanRestaurantCode(callbellContent)
                                    }
                                    6 -> {
                                        val qrContent = qrJsonObj.optString("QR")
                                        exchangeByCode(qrContent)
                                    }
                                    else ->
                                        // 如果有JSONObject, 但不是已知的 type
                                        ToastUtil.toastInfo(this, decodeContent)
                                }
                            } catch (e: JSONException) {
                                // Invalid JSON or a null value while routing shows the
                                // not-supported dialog.
                                e.printStackTrace()
                                w_scan(String.format("JSONException e:%s", e.message))
                                showNoSupportDialog()
                            } catch (e: NullPointerException) {
                                w_scan(String.format("NullPointerException e:%s", e.message))
                                showNoSupportDialog()
                            }
                        } else {
                            // Flatbed mode ignores this form and returns before the finish check.
                            if (flatbedloginStatus) {
                                return
                            }
                            // 內容仍帶有編碼過的大括號, 去掉頭尾三個字元後重新組成 JSON
                            val splits = "{" + decodeContent.substring(3, decodeContent.length - 3) + "}"
                            w_scan("qrCodeResult splits: $splits")
                            try {
                                val qrJsonObj = JSONObject(splits)
                                menuType = qrJsonObj.optInt("menutype")
                                qrJsonObj.optInt("type")
                                shopid = qrJsonObj.optInt("shopid")
                                checkOrderLimit("" + shopid)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                w_scan(String.format("JSONException e:%s", e.message))
                            }
                        }

                        if (toContinueScanning) {
                            finish()
                        }
                    } else {
                        showNoSupportDialog()
                    }
                } catch (ex: UnsupportedEncodingException) {
                    ex.printStackTrace()
                    w_scan(String.format("UnsupportedEncodingException e:%s", ex.message))
                }

            }
        } else {
            showNoSupportDialog()
        }
    }

    /**
     * @param qrCode
     */
    override fun scanResult(qrCode: String) {
        super.scanResult(qrCode)
        playBeepSoundAndVibrate()
        qrCodeResult(qrCode)
    }

    /**
     * Request 1 with a login success broadcasts a member-card list refresh and resubmits qrString.
     * Request 2 with a login success binds the voucher from the type 3 scan. Request 1008 acts
     * only when the returned "fixCodeResp" extra is a FixCodeResponse; any other result does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {// 登入成功,重新掃碼
            sendBroadcast(Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST"))
            scanResultJudge()
        } else if (requestCode == 2 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            bindEncashQRcode()
        } else if (1008 == requestCode && null != intent) {// 固定台功能
            val fixCodeExtra = intent.getSerializableExtra("fixCodeResp")
            var fixCodeResponse: FixCodeResponse? = null
            if (fixCodeExtra is FixCodeResponse) {
                fixCodeResponse = fixCodeExtra
            }
            if (null != fixCodeResponse) {
                FixCodeScanUtil.actionFixCode(this, fixCodeResponse)
            }
        }
    }

    /**
     * param[0] is the tag given to the UserAPI helpers below (0 ScanById, 1 voucher binding, 4
     * restaurant code, 5 restaurant status, 6 exchange), or DefaultConfig.ERROR. It is cast to
     * Int, so a non-Int value throws ClassCastException.
     */
    override fun refresh(vararg param: Any?) {
        when (param[0] as Int) {
            0// 掃碼點餐
            -> {
                if (null != param[1] && param[1] is String) {
                    try {
                        val ret = param[1] as String
                        val returnObject = JSONObject(ret)
                        returnObject.optString("errorMsg")
                        val errorCode = returnObject.optInt("code")
                        // Codes -2 and 1 are handled in the else branch. Every other code opens
                        // MainActivity with CLEAR_TOP and passes the code as "scanOrderType" along
                        // with the message and the restaurant and table names.
                        if (errorCode != -2 && errorCode != 1) {
                            var hotelName = returnObject.optString("restaurantName")
                            var tableName = returnObject.optString("tableName")
                            // For -7 the names come from the "previousTable" JSON string when
                            // present. For other codes only the table name is replaced, from
                            // "restaurantScan".
                            if (-7 == errorCode) {
                                val previousTable = returnObject.optString("previousTable")
                                if (!TextUtils.isEmpty(previousTable)) {
                                    val previousTableObj = JSONObject(previousTable)
                                    hotelName = previousTableObj.optString("restaurantName")
                                    tableName = previousTableObj.optString("tableName")
                                }
                            } else {
                                val restaurantScanObj = returnObject.optString("restaurantScan")
                                if (!TextUtils.isEmpty(restaurantScanObj)) {
                                    val restaurantScan = JSONObject(restaurantScanObj)
                                    tableName = restaurantScan.optString("tableName")
                                }
                            }
                            val mainIntent = Intent(mContext, MainActivity::class.java)
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mainIntent.putExtra("scanOrderType", errorCode)
                            mainIntent.putExtra("errMsg", returnObject.optString("errorMsg"))
                            mainIntent.putExtra("hotelName", hotelName)
                            mainIntent.putExtra("tableName", tableName)
                            startActivity(mainIntent)
                        } else {
                            w_scan(String.format("掃碼點餐提交訂單qrString=: %s", qrString))
                            SPUtils.put(mContext, "orderQR", qrString)

                            // Code 1 marks the scan state, sets ordering process 2, and saves the
                            // session through scanSuccessResult. Code -2 opens the join-member
                            // page in mode 1 with the current shareCode.
                            if (errorCode == 1) {// 掃碼點餐成功, 提交訂單
                                SApplication.isUpdateScanOrderState = true// 更新掃碼狀態, 避免切換其他頁面依然掃碼動作
                                OrderingProcessManager.getInstance().setCurrentOrderingProcess(mContext, 2)
                                scanSuccessResult(returnObject)
                            } else {// 代表需要加入品牌會員
                                val brandId = returnObject.optInt("brandId")
                                val memberId = SPUtils.get(mContext, "memberId", 0) as Int
                                JoinMemberCardWebActivity.enterActivity(mContext, brandId.toString(), memberId.toString(), 1, shareCode, null)
                            }
                        }
                        // Every parsed ScanById reply, and a JSON failure, closes the page.
                        finish()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        w_scan(String.format("JSONException e:%s", e.message))
                        finish()
                    }

                }
            }

            1// 綁定現金與現券二維碼
            -> if (null != param[1] && param[1] is String) {
                try {
                    val ret = param[1] as String
                    val allTheJsonObj = JSONObject(ret)
                    val errorMsg = allTheJsonObj.optString("errorMsg")
                    val errorCode = allTheJsonObj.optInt("code")
                    // Code -5 needs brand membership. The "null" comparison matters because
                    // org.json optString returns the text "null" for a JSON null value.
                    if (errorCode == -5) {
                        val brandId = allTheJsonObj.optJSONObject("data").optString("brandId")
                        if (!TextUtils.isEmpty(brandId) && brandId != "null") {
                            val brandIdNumber = brandId.toInt()
                            val memberId = SPUtils.get(this, "memberId", 0) as Int
                            JoinMemberCardWebActivity.enterActivity(this, brandIdNumber.toString(), memberId.toString(), 2, "", encashQRcode)
                        }
                    } else if (errorCode == 1) {
                        val data = allTheJsonObj.optJSONObject("data")
                        val pointsNowOut = data.optString(POINTSNOWOUT)// 本次消費獲得
                        val pointsAddOut = data.optString(POINTSADDOUT)// 年度累計
                        val billAmount = data.optString(BILLAMOUNT)// 再消費XX元可升等
                        val intent = Intent()
                        intent.action = "com.joe.ricepon.SHOW_BINDENCASH_SUCCESS"
                        intent.putExtra(POINTSNOWOUT, pointsNowOut)// 本次消費獲得
                        intent.putExtra(POINTSADDOUT, pointsAddOut)// 年度累計
                        intent.putExtra(BILLAMOUNT, billAmount)// 再消費XX元可升等
                        sendBroadcast(intent)
                        setResult(1, intent)
                    } else {
                        ToastUtil.toastInfo(this, errorMsg)
                    }
                    finish()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    w_scan(String.format("JSONException e:%s", e.message))
                }
            }

            // Tag 2 replies are read but not acted on.
            2 -> {
                // 沒有後續處理
                param[1]
            }

            4 -> {
                if (param.size > 0 && null != param[1] && param[1] is String) {
                    try {
                        val ret = param[1] as String
                        val readyOrderScan = GsonUtils.GsonToBean(ret, ReadyOrderScan::class.java)
                        // Code "1" opens the menu flow. A summaryList with more than one entry
                        // opens FoodKindActivity. Exactly one entry stores its id as
                        // "scanQRMenuType". An empty or missing list stores 2. Code "2" sets
                        // ordering process 7, saves the order, and opens the restaurant with the
                        // launch orderId.
                        if (readyOrderScan.code == "1" || readyOrderScan.code == "2") {
                            if (readyOrderScan.code == "1") {
                                val restaurant = readyOrderScan.data?.restaurant
                                val summaryList = readyOrderScan.data?.summaryList
                                if (null != readyOrderScan.data && null != restaurant) {
                                    OrderingProcessManager.getInstance().setCurrentNotReadyOrderOrderingProcess(this)
                                    if (summaryList != null && summaryList.size > 1) {
                                        FoodKindActivity.startFoodKindActivity(mContext, restaurant.id, restaurant.restaurantName, restaurant.restaurantImg, restaurant.serviceCharge, summaryList)
                                    } else if (summaryList != null && summaryList.size == 1) {
                                        SPUtils.put(mContext, "scanQRMenuType", summaryList[0].id)
                                        RestaurantActivity.startRestaurantActivityFromReady(mContext, restaurant.id, restaurant.serviceCharge)
                                    } else {
                                        SPUtils.put(mContext, "scanQRMenuType", 2)
                                        RestaurantActivity.startRestaurantActivityFromReady(mContext, restaurant.id, restaurant.serviceCharge)
                                    }
                                } else {
                                    ToastUtil.toastInfo(this, getString(R.string.response_error_data_parsing_error))
                                }

                            } else {
                                OrderingProcessManager.getInstance().setCurrentOrderingProcess(mContext, 7)
                                val scanOrderResult = GsonUtils.GsonToBean(ret, ScanOrderResult::class.java)
                                if (null != scanOrderResult.data) {
                                    val dataBean = scanOrderResult.data
                                    ScanOrderCommonUtil.scanSuccessResult(mContext, dataBean, false)
                                    RestaurantActivity.startRestaurantActivityFromScanOrder(this, dataBean.restaurantId, orderId, dataBean.serviceCharge)
                                }
                            }
                            // Only codes "1" and "2" finish here. Other codes show errorMsg and
                            // keep the page open, and a parsing exception also finishes.
                            finish()
                        } else {
                            ToastUtil.toastInfo(this, readyOrderScan.errorMsg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                }
            }

            5// 檢查餐廳狀態
            -> {
                if (null != param[1] && param[1] is String) {
                    try {
                        val ret = param[1] as String
                        val allTheJsonObj = JSONObject(ret)
                        val errMsg = allTheJsonObj.optString("errorMsg")
                        val errorCode = allTheJsonObj.optInt("code")
                        // Code -1 shows the message and returns without finishing. Code 1 opens
                        // the restaurant with false as the last argument; every other code passes
                        // true.
                        if (errorCode == -1) {
                            ToastUtil.toastInfo(mContext, errMsg)
                            return
                        }
                        val obj = allTheJsonObj.optJSONObject("data")
                        val allowReply = obj.optInt("allowreply")// 是否支援評論功能
                        val restaurantName = obj.optString("restaurantName")
                        val restaurantId = "" + obj.optInt("id")
                        LogUtil.d("FIVE", ret)
                        if (errorCode == 1) {
                            RestaurantActivity.startRestaurantActivityFromOther(this, menuType, restaurantId, restaurantName, allowReply, false)
                        } else {// 美食
                            RestaurantActivity.startRestaurantActivityFromOther(this, menuType, restaurantId, restaurantName, allowReply, true)
                        }
                        finish()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            6 -> if (null != param[1] && param[1] is String) {
                // An empty reply just closes the page. Otherwise each entry adds one line: the
                // success text when its code is 0, or its own msg. For example, entries with codes
                // 0 and 3 (msg "expired") give the success line, then "expired".
                val ret = param[1].toString()
                w_scan("exchangeByCode six: $ret")
                if (TextUtils.isEmpty(ret)) {
                    finish()
                    return
                }
                val batchExchangeCoupon = JsonUtils.parseObject(ret, BatchExchangeCoupon::class.java)
                if (batchExchangeCoupon.isSuccess) {
                    var msg = ""
                    for (bean in batchExchangeCoupon.data) {
                        if (bean.code == 0) {
                            msg += getString(R.string.exchange) + getString(R.string.public_success) + "\n"
                        } else {
                            msg += bean.msg + "\n"
                        }
                    }
                    // Drops the newline added after the last entry so the toast has no blank
                    // trailing line.
                    if (msg.endsWith("\n")) {
                        msg = msg.substring(0, msg.length - 1)
                    }
                    ToastUtil.toastInfoLong(this, msg)
                } else {
                    ToastUtil.toastInfo(this, getString(R.string.exchange) + getString(R.string.public_failure))
                }
                finish()
            }

            // An error shows the not-supported dialog only when the second parameter is the Int 1;
            // other errors are ignored here.
            DefaultConfig.ERROR -> if (param.size > 1) {
                val flag = param[1]
                if (flag is Int && 1 == flag) {
                    showNoSupportDialog()
                }
            }
        }
    }

    /**
     * 檢查餐廳狀態, 堂食,外送之類等等
     */
    private fun checkOrderLimit(restaurantId: String) {
        // Sends tag 5, which refresh handles as the restaurant-status reply.
        api!!.checkOrderLimit(restaurantId, true, resources.getString(R.string.please_wait), this, 5)
    }

    /**
     * 掃碼點餐
     */
    private fun scanResultJudge() {
        // Sends the member id, qrString and shareCode with tag 0; the reply opens the ordering
        // flow in refresh.
        api!!.ScanById(SApplication.getInstance().memberId, qrString, shareCode, true, resources.getString(R.string.please_wait), this, 0)
    }

    /**
     * 掃碼點餐成功, 保存狀態並進入餐廳頁面
     *
     * @param jsonObj
     */
    private fun scanSuccessResult(jsonObj: JSONObject) {
        val restaurantId = jsonObj.optInt("restaurantId")
        val orderId = jsonObj.optInt("orderId")
        val status = jsonObj.optInt("status")
        val isFirst = jsonObj.optInt("isFirst")// 是否第一次進入
        val ownNer = jsonObj.optInt("isOwner")// 首位點的客人
        val isTimeOut = jsonObj.optInt("isTimeOut")// 1-> 代表超時
        val summaryId = jsonObj.optInt("summaryId")// 掃碼點餐類型
        val shareUrl = jsonObj.optString("shareUrl")// 二維碼圖片路徑
        val shareContext = jsonObj.optString("shareContext")// 二維碼圖片描述
        val shareCodeContent = jsonObj.optString("shareCodeContent")
        var qrCodeContent = jsonObj.optString("qrCodeContent")// 原本二維碼字串
        shareCode = jsonObj.optString("shareCode")

        SApplication.personNumber = jsonObj.optInt("person")

        val tempContent = jsonObj.toString()
        var serviceCharge = 0.0// 服務費
        // The key is checked first because org.json optDouble returns NaN for a missing key, and
        // the 0.0 default is wanted instead. The check searches the whole JSON text, so the key
        // appearing inside a nested object also passes.
        if (tempContent.contains("serviceCharge")) {
            serviceCharge = jsonObj.optDouble("serviceCharge")
        }
        // For a first visit, the first orderer (isOwner 1) sets both first-time flags, while other
        // guests clear "isFirstBound". Both cases mark the first scan order and clear the cart. A
        // repeat visit removes all three flags.
        if (isFirst > 0) {// 每間店第一次
            if (ownNer == 1) {// 第一個人點餐
                SPUtils.put(mContext, "isFirstBound", true)
                SPUtils.put(mContext, "isFirstScanCodeOrderToMenu", true)
            } else {
                SPUtils.remove(mContext, "isFirstBound")
            }
            SPUtils.put(mContext, "isFirstScanCodeOrder", true)// 掃碼點餐後的首次狀態
            SApplication.getInstance().clearTempFoodsMap()// 清除購物車內容
        } else {
            SPUtils.remove(mContext, "isFirstBound")
            SPUtils.remove(mContext, "isFirstScanCodeOrderToMenu")
            SPUtils.remove(mContext, "isFirstScanCodeOrder")// 掃碼點餐後的首次狀態
        }
        // A "registerShare" of 1 stores the share-button flag; any other value removes it.
        if (jsonObj.optInt("registerShare") == 1) {
            SPUtils.put(mContext, "isShowQRCode_btn", true)// 是否顯示二維碼送朋友位置
        } else {
            SPUtils.remove(mContext, "isShowQRCode_btn")// 是否顯示二維碼送朋友位置
        }
        SPUtils.put(mContext, "restaurantId", restaurantId)
        SPUtils.put(mContext, "orderId", orderId)
        SPUtils.put(mContext, "primary_user", ownNer)// 是否首位點餐
        SPUtils.put(mContext, "qrImageUrl", shareUrl)// 二維碼圖片路徑
        SPUtils.put(mContext, "shareCode", shareCodeContent)
        SPUtils.put(mContext, "qrImageDesc", shareContext)// 二維碼圖片描述
        SPUtils.put(mContext, "scanQRMenuType", summaryId)// 掃碼點餐類型

        SPUtils.put(mContext, "isTimeOut", isTimeOut) // 1-> 代表超時

        RestaurantActivity.startRestaurantActivityFromScanOrder(this, restaurantId, orderId, serviceCharge)
    }


    /**
     * 掃描桌碼, 有切換頁面, 為防狀態殘留, 採用intent
     */
    private fun scanTableQrcode() {
        // Request code 1008 is matched in onActivityResult, which passes the returned
        // FixCodeResponse to FixCodeScanUtil.
        startActivityForResult(Intent(this, FixCodeScanActivity::class.java), 1008)
    }

    /**
     * @param restaurantId
     */
    private fun scanRestaurantCode(restaurantId: String) {
        // Sends tag 4; refresh then opens FoodKindActivity or RestaurantActivity depending on the
        // reply.
        api!!.scanRestaurantCode(restaurantId, true, resources.getString(R.string.please_wait), this, 4)
    }

    /**
     * Runs after the login for request 2 succeeds and sends the stored type 3 data with tag 1.
     */
    private fun bindEncashQRcode() {
        api!!.bindEncashQRcode(SApplication.getInstance().memberId, encashQRcode, true, resources.getString(R.string.please_wait), this, 1)
    }

    /**
     * 兌換碼, 未登入則先進入登入頁
     *
     * @param qrCode
     */
    private fun exchangeByCode(qrCode: String) {
        w_scan("exchangeByCode code: " + qrCode)
        if (!SApplication.getLoginState()) {
            ToastUtils.showShort(resources.getString(R.string.please_login_or_register_tips))
            ArmsUtils.startActivity(LoginOrRegisterActivity::class.java)
            finish()
            return
        }
        api!!.exchangeByCode("" + SApplication.getInstance().memberId, qrCode, true, resources.getString(R.string.please_wait), this, 6)

    }

    /**
     * 初始化Beep掃碼成功聲音
     */
    private fun initBeepSound() {
        // Builds the player only when beeping is allowed and none exists yet. If loading the raw
        // sound throws IOException, the player is set to null, so playBeepSoundAndVibrate skips
        // the sound.
        if (playBeep && mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud,
            // so we now play on the music stream.
            w_scan("初始化Beep掃碼成功聲音")
            // Makes the hardware volume keys adjust the music stream while this page is shown,
            // which matches the stream the beep plays on.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(beepListener)

            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor,
                        file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                mediaPlayer = null
            }

        }
    }

    /**
     * beepListener rewinds the player to position 0 after each play, so start replays the beep
     * from the beginning on every scan. Vibration depends only on the vibrate flag, not on the
     * ringer mode.
     */
    private fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * The three public keys name both the values read from the binding reply and the extras on the
     * success broadcast, so receivers can read them by the same names.
     */
    companion object {

        const val BILLAMOUNT = "billAmount"
        const val POINTSADDOUT = "pointsAddOut"
        const val POINTSNOWOUT = "pointsNowOut"

        /**
         * Vibration length in milliseconds.
         */
        private const val VIBRATE_DURATION = 200L
        /**
         * Full volume, applied to both the left and right channels of the beep.
         */
        private const val BEEP_VOLUME = 1.00f
    }
}

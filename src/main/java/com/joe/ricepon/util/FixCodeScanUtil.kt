/*
 * Handles the server's answer to a fixed-table QR scan by choosing the next screen and saving the
 * ordering session. actionFixCode checks the response in a set order: the brand-join case for
 * logged-in users, the table-not-found codes, the login-required case, and an unpaid order at
 * another table. Each of these cases shows a message or opens a screen, then returns. Otherwise it
 * writes the restaurant, order, menu type, payment type and confirmation flag to SPUtils,
 * FoodLimitHelper.menuType and MoneyUtils, sets the ordering process and opens RestaurantActivity.
 * The three properties later read that state back, so they reflect the last completed call.
 */
package com.joe.ricepon.util

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mitador.ricepon.app.manage.OrderingProcessManager
import com.mitador.ricepon.app.utils.MoneyUtils
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity
import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity
import com.mitador.ricepon.util.FoodLimitHelper
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.MainActivity
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.common.DefaultConfig
import com.joe.ricepon.function.dialog.NoSupportDialog
import com.joe.ricepon.function.scan.MipcaActivityCapture
import java.math.BigDecimal
import org.json.JSONException

object FixCodeScanUtil {
    /**
     * A null response skips every branch and only finishes the activity. Only JSONException is
     * caught; in that case the scan screen is finished after the error is logged.
     */
    fun actionFixCode(activity: ComponentActivity, data: FixCodeResponse?) {
        LoganManager.w_scan("處理固定碼掃碼跳轉邏輯")
        try {
            if (data != null) {
                // The stored value is read here and written back unchanged at the save step below.
                val fixCode = SPUtils.get(activity, "fix_table_qr", "")
                if (SApplication.getLoginState()) {
                    // This check runs before the table checks. A logged-in user with this error
                    // code goes to the brand-join page even if realData is missing.
                    if (data.success == false && "not.select.brand.001" == data.errCode) {
                        LoganManager.w_scan("已經登入&&未加入品牌-跳轉加入品牌頁")
                        // data.data is turned into text, parsed as a BigDecimal, and the fraction
                        // is dropped. For example, "123.0" becomes "123".
                        JoinMemberCardWebActivity.enterActivity(activity, BigDecimal(data.data.toString()).toLong().toString(), SPUtils.get(activity, "memberId", 0).toString(), 4, null, null)
                        activity.finish()
                        return
                    }
                }
                // These three early exits show a toast and return without finishing the activity,
                // so the user stays on the current screen.
                if("order.0002" == data.errCode){
                    ToastUtils.showShort("找不到餐桌!")
                    return
                }
                if("fixed.code.error.0001" == data.errCode){
                    ToastUtils.showShort("找不到餐桌!")
                    return
                }
                if(data.realData == null){
                    ToastUtils.showShort("找不到餐桌!")
                    return
                }
                // The login prompt applies only when fixedLoginConfig is exactly 0. A null value
                // or any other number lets the flow continue.
                if (data.realData!!.fixedLoginConfig != null && data.realData!!.fixedLoginConfig == 0) {
                    if (!SApplication.getLoginState()) {
                        LoganManager.w_scan("必須登錄&&未登入-顯示吐司-1.5s後跳轉登入頁")
                        val tip: String = ArmsUtils.getString(activity, R.string.tv_please_log_in_and_order_food)
                        val dialog = NoSupportDialog(activity, tip)
                        dialog.show()
                        val handler = Handler(Looper.getMainLooper())
                        // This observer clears the pending delayed task when the activity is
                        // destroyed, so the login screen is not started from a dead activity. The
                        // observer then removes itself.
                        activity.lifecycle.addObserver(object: LifecycleObserver {
                            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                            fun onDestroy() {
                                if (null != handler) {
                                    handler.removeCallbacksAndMessages(null)
                                }
                                activity.lifecycle.removeObserver(this)
                            }
                        })
                        // After 1.5 seconds the dialog is dismissed, but only if the activity is
                        // still running. The login page is then opened, tagged with the capture
                        // screen's simple name.
                        handler.postDelayed(Runnable {
                            val intent = Intent(activity, LoginOrRegisterActivity::class.java)
                            intent.putExtra("into_address", MipcaActivityCapture::class.java.simpleName)
                            if (!activity.isFinishing) {
                                dialog.dismiss()
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        }, 1500)
                        return
                    }
                }
                if (data.realData!!.status == 2) {
                    // A missing scan counts as a null table name. So with status 2 and a named
                    // table, a null scan also leads to this redirect.
                    if(data.realData!!.scan?.tableName != data.realData!!.table?.tableName){
                        var errorMsg: String? = null
                        // The message starts with "有" when the scan table name is empty. Otherwise
                        // it starts with the name plus "號桌", for example "A3號桌訂單還沒結賬…".
                        errorMsg = if(TextUtils.isEmpty(data.realData!!.scan?.tableName)){
                            "有"
                        }else{
                            data.realData!!.scan?.tableName + "號桌"
                        }
                        errorMsg += "訂單還沒結賬, 請聯繫服務員結賬後掃碼, 或使用其他瀏覽器掃碼"

                        LoganManager.w_scan(errorMsg!!)

                        val intent = Intent(activity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("scanOrderType", -7)
                        intent.putExtra("errMsg", errorMsg)
                        intent.putExtra("hotelName", "")
                        intent.putExtra("tableName",
                            if(TextUtils.isEmpty(data.realData!!.scan?.tableName)){
                                ""
                            }else{
                                data.realData!!.scan?.tableName + "號桌"
                            })
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                }
                var qrType: Int
                var summaryId: Int = -1
                // qrType is 2 when the response has a scan record and 5 when it does not. A scan
                // record also supplies the saved QR content and summaryId, with -1 when summaryId
                // is absent.
                qrType = if (null != data.realData!!.scan) {
                    LoganManager.w_scan("掃碼-固定碼-已下單-固定碼轉掃碼點餐")
                    SPUtils.put(activity, "fix_scan_order_qr", data.realData!!.scan!!.qrcodeContent ?: "")
                    summaryId = data.realData!!.scan!!.summaryId ?: -1
                    2
                }else{
                    LoganManager.w_scan("掃碼-固定碼")
                    5
                }

                // This is a shared singleton field, and isFixCodeMode reads it later.
                FoodLimitHelper.menuType = qrType

                val orderId: Int = data.realData!!.orderId ?: 0
                val restId: Int = data.realData!!.table?.restaurantId ?: 0
                val serviceCharge = data.realData!!.table?.serviceCharge ?: 0.0

                // Each MoneyUtils setting is changed only when the server sends a value. Otherwise
                // the value from an earlier session stays in place.
                data.realData!!.itemDecimals?.let { MoneyUtils.itemDecimals = it.toInt() }
                data.realData!!.table?.rounding?.let { MoneyUtils.rounding = it.toInt() }
                data.realData!!.table?.roundingDecimal?.let { MoneyUtils.roundingDecimal = it.toInt() }

                SPUtils.put(activity, "fix_table_qr", fixCode)
                SPUtils.put(activity, "fix_has_confirm", data.realData!!.status == 2)
                SPUtils.put(activity, "restaurantId", restId)
                SPUtils.put(activity, "orderId", orderId)
                // A positive summaryId wins. Otherwise the value is 9 if menuType equals
                // MENU_TYPE_FIX, or else menuType itself. For example, summaryId 12 saves 12, and
                // summaryId -1 with qrType 2 saves 2 unless MENU_TYPE_FIX is 2.
                SPUtils.put(activity, "scanQRMenuType", if(summaryId > 0) summaryId else if (DefaultConfig.MENU_TYPE_FIX == FoodLimitHelper.menuType) 9 else FoodLimitHelper.menuType)
                SPUtils.put(activity, "fix_table_name", data.realData!!.table?.tableName ?: "")
                // Only fixedPayment equal to 1 gives payNow 0. A null value or any other value
                // gives 1.
                val payNow = if (data.realData!!.fixedPayment != null && 1 == data.realData!!.fixedPayment) 0 else 1 //固定碼支付方式：1. 餐後支付  0. 在線支付/店內支付
                SPUtils.put(activity, "fix_pay_type", payNow)
                LoganManager.w_scan("固定碼支付方式-" + if (payNow == 0) "在線支付/店內支付" else "餐後支付")
                // This overwrites the flag saved a few lines earlier, so pay-now sessions never
                // count as confirmed, even with status 2.
                if (payNow == 0) {
                    SPUtils.put(activity, "fix_has_confirm", false)
                }
                LoganManager.w_scan("設置當前點餐流程為固定碼")
                OrderingProcessManager.getInstance().setCurrentOrderingProcess(activity, DefaultConfig.MENU_TYPE_FIX)
                // The value is -1 when a head count must be entered (codeInputPerson is 1 and
                // there is no orderId) and -2 otherwise. A scan record overrides both.
                var personCount = -1
                if (data.realData!!.codeInputPerson != null && 1 == data.realData!!.codeInputPerson && null == data.realData!!.orderId) {
                    LoganManager.w_scan("固定碼-需要輸入人數")
                } else {
                    personCount = -2
                }

                if(data.realData!!.scan != null){
                    // The scan's head count is kept at least 1, so a null or 0 person value gives
                    // 1.
                    personCount = Math.max(1, data.realData!!.scan!!.person ?: 0)
                    LoganManager.w_scan("scan不為null, 人數取值scan的person:" + personCount)
                }
                LoganManager.w_scan("跳轉餐牌頁")
                RestaurantActivity.startRestaurantActivityFromFix(activity, restId, serviceCharge, personCount)
                activity.finish()
            }
            activity.finish()
        } catch (e: JSONException) {
            e.printStackTrace()
            LoganManager.w_scan(String.format("JSONException e:%s", e.message))
            activity.finish()
        }
    }

    //是否属于固定码点餐模式
    val isFixCodeMode: Boolean
        get() {
            // This is true when either the saved ordering process or the shared menuType matches,
            // so it depends on state left by an earlier actionFixCode.
            val result = if (OrderingProcessManager.getInstance().getCurrentOrderingProcess(SApplication.getAppContext()) == DefaultConfig.FIX_CODE_ORDER_TO_SCAN_ORDER || DefaultConfig.MENU_TYPE_FIX == FoodLimitHelper.menuType) true else false
            LoganManager.w_scan("isFixCodeMode:" + result)
            return result
        }

    //固定码&在線支付/店內支付
    val isFixCodePayNow: Boolean
        get() {
            // The value defaults to -1 when nothing is saved, which yields false.
            val payType = SPUtils.get(SApplication.getAppContext(), "fix_pay_type", -1) as Int
            val result = payType == 0
            LoganManager.w_scan("isFixCodePayNow:" + result)
            return result
        }

    val isConfirmOrder: Boolean
        get() {
            // The value is false when nothing is saved. It is true only if the last actionFixCode
            // saw status 2 and payNow was 1.
            val result = true == SPUtils.get(SApplication.getAppContext(), "fix_has_confirm", false)
            LoganManager.w_scan("isConfirmOrder:" + result)
            return result
        }

}

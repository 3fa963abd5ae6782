/*
 * Shows the order list as a web page and turns app-wide EventBus events into dialogs and API
 * calls. Each API call passes a request code (1 order-code lookup, 2 order details, 3 status
 * update), and the result comes back through refresh(), where param[0] is that code and param[1]
 * the raw JSON string. Details feed the stored order fields that showReadyOrderCodeDialog
 * assembles into a dialog, and a successful status update reloads the page. The fragment is
 * registered on EventBus from onCreate to onDestroy, and most handlers first check which activity
 * is on top.
 */
package com.joe.ricepon.function.ticket

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.mitador.ricepon.app.manage.OrderingProcessManager
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil
import com.mitador.ricepon.app.utils.ToastUtils
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity
import com.mitador.ricepon.mvp.my.helper.OrderH5Helper
import com.mitador.ricepon.mvp.my.model.bean.AddReadyOrder
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity
import com.mitador.ricepon.mvp.my.ui.widget.dialog.ReadyOrderCodeDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.base.ActivityManager
import com.jess.arms.logan.LoganManager
import com.jess.arms.utils.GsonUtils
import com.jess.arms.utils.SPUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication
import com.joe.ricepon.api.UserAPI
import com.joe.ricepon.common.BaseWebFragment
import com.joe.ricepon.function.dialog.CommonDialog
import org.json.JSONObject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 訂單列表
 */
class MyOrderWebFragment : BaseWebFragment() {

    /**
     * Replaced with a new dialog on every cancelOrderDialog call; the click listener reads this
     * field to dismiss whichever dialog is current.
     */
    private var cancelDialog: CommonDialog? = null

    private var readyOrderCodeDialog: ReadyOrderCodeDialog? = null

    /**
     * Stays null until an order-details response of type 5 with an "itemList" array arrives, and
     * showReadyOrderCodeDialog does nothing while it is null.
     */
    private var itemList: ArrayList<AddReadyOrder.DataBean.FoodListBeanX>? = null

    private var orderCode: String? = null

    private var createTime: String? = null

    /**
     * Like createTime, this is overwritten by every details response, whatever its orderType.
     */
    private var totalAmount = 0.0

    /**
     * isCancel true sends status 6 and false sends status 7; both requests use request code 3, so
     * their results land in the third branch of refresh().
     */
    private fun cancelOrderDialog(orderId: String?, isCancel: Boolean) {
        cancelDialog = CommonDialog(requireContext(), R.style.dialog_style,
            0, 0) { v ->
            cancelDialog?.dismiss()
            // Every click dismisses the dialog, but only the confirm button sends a request.
            if (R.id.txt_yes == v.id) {
                // Falls back to "" when no member name is stored.
                val userName =
                    SPUtils.get(requireContext(), "memberName", "") as String
                if (isCancel) {
                    api.updateOrderStatus(
                        SApplication.instance.getMemberId().toString(),
                        orderId,
                        6,
                        userName,
                        true,
                        "",
                        this,
                        3
                    )
                } else {
                    // Runs only on the delete path, before that request is sent.
                    SApplication.instance.getUserInfo(requireContext())
                    api.updateOrderStatus(
                            SApplication.instance.getMemberId().toString(),
                        orderId,
                        7,
                            userName,
                        true,
                        "",
                        this,
                        3
                    )
                }
            }
        }
        // The title and body text are set only after show() is called, and both are chosen by
        // isCancel.
        cancelDialog!!.show()
        cancelDialog?.setTitle(
            resources.getString(if (isCancel) R.string.cancel_order else R.string.delete_order)
        )
        cancelDialog?.setContext(
            resources.getString(if (isCancel) R.string.is_not_cancel_order else R.string.is_not_delete_order)
        )
    }

    /**
     * 取消預點二維碼確認彈出框
     */
    private fun cancelReadyOrderCodeDialog() {
        // The field is null until the ready-order dialog has been shown once.
        if (readyOrderCodeDialog != null) {
            readyOrderCodeDialog!!.cancel()
        }
    }

    private val api: UserAPI by lazy { UserAPI() }

    /**
     * 頂部界面既不是訂單列表也不是餐廳頁面時返回true，不彈框；false反之彈框
     */
    private fun conditionTopActivity(): Boolean {
        // Activities are compared by simple class name, so two classes with the same simple name
        // in different packages would match.
        val simpleName: String = ActivityManager.getAppManager().topActivity.javaClass.simpleName
        return (OrderWebActivity::class.java.simpleName != simpleName
                && RestaurantActivity::class.java.simpleName != simpleName)
    }

    /**
     * Reads "order" and "itemList" at the top level of the whole response, not under "data". For
     * example, orderType 5 with an itemList of 2 entries stores 2 items plus the order code and
     * opens the dialog.
     */
    private fun onGetOrderDetailsByOrderId(o: JSONObject) {
        val order = o.optJSONObject("order")
        val orderType = order.optInt("orderType")
        createTime = order.optString("createTime")
        totalAmount = order.optDouble("totalAmount")
        if (5 == orderType) {
            // This matches the text "itemList" anywhere in the serialized JSON; the optJSONArray
            // null check after it covers the case where the key is absent or not an array.
            if (o.toString().contains("itemList")) {
                val jsonArray = o.optJSONArray("itemList") ?: return
                // A fresh list replaces any earlier one, so items from a previous order never
                // carry over.
                itemList = ArrayList()
                var i = 0
                while (itemList != null && i < jsonArray.length()) {
                    // Each array element is turned back into its string form and parsed on its own
                    // by Gson.
                    itemList!!.add(Gson().fromJson(jsonArray.optString(i), AddReadyOrder.DataBean.FoodListBeanX::class.java))
                    i++
                }
                // orderCode is updated only on this type-5 path; for other order types it keeps
                // its earlier value.
                orderCode = order.optString("orderCode")

                //展示弹框
                showReadyOrderCodeDialog()
            }
        }
    }

    /**
     * A null or empty id sends nothing; otherwise the id must be numeric text, because it is
     * converted with toInt().
     */
    private fun requestOrderDetailData(orderId: String?) {
        if (TextUtils.isEmpty(orderId)) {
            return
        }
        api.getOrderDetails(
            orderId!!.toInt(),
            true,
            "",
            this,
            2
        )
    }

    /**
     * Builds the dialog's DataBean from the fields stored by onGetOrderDetailsByOrderId. A new
     * dialog is created each time, and builder() runs before show().
     */
    private fun showReadyOrderCodeDialog() {
        if (itemList == null) {
            return
        }
        val orderCodeBean = AddReadyOrder.DataBean.OrderCodeBean()
        orderCodeBean.orderCode = orderCode
        val orderInfoBean = AddReadyOrder.DataBean.OrderInfoBean()
        orderInfoBean.createTime = createTime
        orderInfoBean.totalAmount = totalAmount
        val dataBean = AddReadyOrder.DataBean()
        dataBean.setFoodList2(itemList)
        dataBean.orderCode = orderCodeBean
        dataBean.orderInfo = orderInfoBean
        readyOrderCodeDialog = ReadyOrderCodeDialog(requireContext())
        readyOrderCodeDialog!!.setAddReadyOrderData(dataBean)
        readyOrderCodeDialog!!.setFromType(3)
        readyOrderCodeDialog!!.builder()
        readyOrderCodeDialog!!.show()
    }

    /**
     * Empty override, so no status bar styling is applied here.
     */
    override fun initStatusBar(immersionBar: ImmersionBar?) {

    }

    /**
     * Empty override, so no top margin is set for the status bar here.
     */
    override fun setStatusBarMarginTop() {

    }

    /**
     * Any parsing exception inside a branch is caught and only its stack trace is printed, and a
     * non-String response is ignored.
     */
    override fun refresh(vararg param: Any?) {
        super.refresh(*param)
        when(param[0] as Int) {
            1 -> {
                val response = param[1]
                if (response is String) {
                    runCatching {
                        val jo = JSONObject(response)
                        val code = jo.optInt("code")
                        val errorMsg = jo.optString("errorMsg")
                        val data = jo.optJSONObject("data")
                        // code 1 means success; errorMsg is shown as a toast even then.
                        if (1 == code) {
                            ToastUtils.showShort(errorMsg)
                            cancelReadyOrderCodeDialog()
                            // Sets the ordering process to 7 before any navigation happens.
                            OrderingProcessManager.getInstance().setCurrentOrderingProcess(requireContext(), 7)
                            // The restaurant page opens only when "data" is present; the broadcast
                            // and the flag below are sent either way.
                            if (data != null) {
                                val dataBean = GsonUtils.GsonToBean(data.toString(), ScanOrderResult.DataBean::class.java) as ScanOrderResult.DataBean
                                ScanOrderCommonUtil.scanSuccessResult(requireContext(), dataBean, true)
                                RestaurantActivity.startRestaurantActivityFromScanOrder(requireContext(), dataBean.restaurantId, dataBean.orderId, dataBean.serviceCharge)
                            }
                            LoganManager.w_broadcast("$TAG UPDATE_SCANORDER_STATE")
                            // Sends the broadcast with type 0 and also sets the application-wide
                            // flag that the scan-order state was updated.
                            val intent = Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE")
                            intent.putExtra("type", 0)
                            toSendBroadcast(intent)
                            SApplication.isUpdateScanOrderState = true
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }
            2 -> {
                val response = param[1]
                if (response is String) {
                    runCatching {
                        val jo = JSONObject(response)
                        val code = jo.optInt("code")
                        val msg = jo.optString("errorMsg")
                        if (code == 1) {
                            // Passes the whole response object, which is why
                            // onGetOrderDetailsByOrderId reads its keys from the top level.
                            onGetOrderDetailsByOrderId(jo)
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }
            3 -> {
                val response = param[1]
                if (response is String) {
                    runCatching {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.optInt("code")
                        val msg = jsonObject.optString("errorMsg")
                        if (1 == code) {
                            // After a cancel or delete succeeds, the page reloads so the list
                            // shows the new status.
                            reload()
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }
        }
    }

    /**
     * 訂單點擊取消按鈕
     */
    @Subscriber(tag = "action_cancel_order_event")
    fun actionCancelOrderEvent(orderId: String?) {
        // Ignored unless the order list or the restaurant page is on top.
        if (conditionTopActivity()) return
        cancelOrderDialog(orderId, true)
    }

    /**
     * 訂單點擊刪除按鈕
     */
    @Subscriber(tag = "action_delete_order_event")
    fun actionDeleteOrderEvent(orderId: String?) {
        if (conditionTopActivity()) return
        cancelOrderDialog(orderId, false)
    }

    /**
     * 掃描預約/即時訂單碼
     */
    @Subscriber(tag = "action_find_order_code_event")
    fun actionFindOrderCode(orderCode: String?) {
        // Stricter than conditionTopActivity: only OrderWebActivity on top lets the lookup run.
        if (OrderWebActivity::class.java.simpleName != ActivityManager.getAppManager().topActivity.javaClass.simpleName) return
        api.findOrderCode(orderCode, true, "", this, 1)
    }

    /**
     * 訂單處理相關
     */
    @Subscriber(tag = "action_deal_order_list_event")
    fun actionDealOrderListEvent(maps: HashMap<String, Any?>?) {
        if (OrderWebActivity::class.java.simpleName != ActivityManager.getAppManager().topActivity.javaClass.simpleName) return
        // The map is handed to OrderH5Helper unchanged, including a null value.
        OrderH5Helper.dealAction(requireContext(), maps)
    }

    /**
     * 預約中點擊一鍵預點
     */
    @Subscriber(tag = "action_ready_order_code_dialog_event")
    fun actionReadyOrderCodeDialogEvent(orderId: String) {
        // Fetches order details with request code 2; the dialog appears only if the response
        // describes a type-5 order.
        if (conditionTopActivity()) return
        requestOrderDetailData(orderId)
    }

    private fun toSendBroadcast(intent: Intent) {
        requireActivity().sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribers stay registered for the fragment's whole life, including while other
        // activities are on top; the top-activity checks in the handlers limit what runs.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the page, including the return from another activity.
        reload()
    }

    //刷新H5页面，不重新请求url
    fun reload() {
        // Reloads the web view's current URL rather than the initial one, so the H5 page the user
        // is on stays open; a null URL does nothing.
        if (mWebView != null) {
            LoganManager.wb_web(TAG, "h5刷新,獲取最新數據,不重新請求url")
            val url = mWebView.url
            if (url != null) {
                mWebView.loadUrl(url)
            }
        }
    }

    companion object {
        /**
         * 构造fragment
         */
        @JvmStatic
        fun newInstance(key: String): MyOrderWebFragment {

            val fragment = MyOrderWebFragment()
            val bundle = Bundle()
            // The key travels in the fragment arguments under "key".
            bundle.putString("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }

}

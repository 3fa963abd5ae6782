/*
 * Tracks which ordering flow is active through three boolean flags in SPUtils: scan order,
 * fix-code order and ready (reservation) order. setCurrentOrderingProcess turns exactly one flag
 * on for codes 2, 5 and 7, the same codes FoodManager treats as menu types.
 * getCurrentOrderingProcess maps the first true flag to a DefaultConfig constant. The reset
 * methods only ever write false, so they can end a flow but never start one.
 */
package com.mitador.ricepon.app.manage;

import android.content.Context;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.common.DefaultConfig;

/**
 * 用于维护当前的订餐流程的状态的类
 */
public class OrderingProcessManager {

    /**
     * Built eagerly when the class loads, and the private constructor keeps it the only instance.
     */
    private static final OrderingProcessManager ourInstance = new OrderingProcessManager();
    private static final String SCAN_ORDER_KEY = "scan_Order";
    private static final String FIX_CODE_ORDER_KEY = "fix_Code_Order";
    private static final String READY_ORDER_KEY = "ready_order";


    public static OrderingProcessManager getInstance() {
        return ourInstance;
    }

    private OrderingProcessManager() {
    }

    /**
     * 获取当前的流程类型
     *
     * @param context 上下文
     * @return 返回流程类型的唯一标识,无流程时返回-1
     */
    public int getCurrentOrderingProcess(Context context) {
        // Flags are checked in the order scan, fix code, ready, so if more than one is true the
        // earlier one wins.
        if ((Boolean) SPUtils.get(context, SCAN_ORDER_KEY, false)) {
            return DefaultConfig.SCAN_ORDER;
        }
        if ((Boolean) SPUtils.get(context, FIX_CODE_ORDER_KEY, false)) {
            return DefaultConfig.FIX_CODE_ORDER_TO_SCAN_ORDER;
        }
        if ((Boolean) SPUtils.get(context, READY_ORDER_KEY, false)) {
            return DefaultConfig.READY_ORDER_KEY_TO_SCAN_ORDER;
        }
        // -1 means no flow, which is also the result when no flags have been stored yet.
        return -1;
    }

    /**
     * 重置本地订餐流程
     *
     * @param context 上下文
     */
    public void resetCurrentOrderingProcess(Context context) {
        // After this call, getCurrentOrderingProcess returns -1.
        SPUtils.put(context, SCAN_ORDER_KEY, false);
        SPUtils.put(context, FIX_CODE_ORDER_KEY, false);
        SPUtils.put(context, READY_ORDER_KEY, false);
    }

    /**
     * 重置固定条码的流程
     *
     * @param context 上下文
     */
    public void setCurrentNotFixCodeOrderingProcess(Context context) {
        SPUtils.put(context, FIX_CODE_ORDER_KEY, false);
    }

    /**
     * 重置预订流程
     *
     * @param context 上下文
     */
    public void setCurrentNotReadyOrderOrderingProcess(Context context) {
        SPUtils.put(context, READY_ORDER_KEY, false);
    }

    /**
     * 重置扫码流程
     *
     * @param context 上下文
     */
    public void setCurrentNotScanOrderingProcess(Context context) {
        SPUtils.put(context, SCAN_ORDER_KEY, false);
    }

    /**
     * 设置当前的流程状态
     *
     * @param context 上下文
     * @param type    需要设置为的流程状态
     */
    public void setCurrentOrderingProcess(Context context, int type) {
        // 0 leaves the current flow untouched, and so does any value other than 2, 5 or 7.
        if (type == 0) {
            return;
        }
        // Each branch writes all three flags, so at most one is true afterwards; for example,
        // after type 5 getCurrentOrderingProcess returns FIX_CODE_ORDER_TO_SCAN_ORDER.
        if (2 == type) {
            SPUtils.put(context, SCAN_ORDER_KEY, true);
            SPUtils.put(context, FIX_CODE_ORDER_KEY, false);
            SPUtils.put(context, READY_ORDER_KEY, false);
        } else if (5 == type) {
            SPUtils.put(context, SCAN_ORDER_KEY, false);
            SPUtils.put(context, FIX_CODE_ORDER_KEY, true);
            SPUtils.put(context, READY_ORDER_KEY, false);
        } else if (7 == type) {
            SPUtils.put(context, SCAN_ORDER_KEY, false);
            SPUtils.put(context, FIX_CODE_ORDER_KEY, false);
            SPUtils.put(context, READY_ORDER_KEY, true);
        }
    }
}

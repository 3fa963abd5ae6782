/*
 * Throttles annotated methods. Each call builds a key from the target class, the method name and
 * the parameter types, and canClick compares the current time with the last allowed time stored
 * for that key in timeMap. A blocked call returns null and may show tips. An allowed call records
 * its time, lets smartClearMap trim the map and then runs the original method. The map belongs to
 * this cut instance.
 */
package com.mitador.ricepon.app.aspectj

import android.text.TextUtils
import com.mitador.ricepon.app.annotation.ClickLimit
import com.mitador.ricepon.app.utils.ToastUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.jess.arms.logan.LoganManager

class ClickLimitCut : BasePointCut<ClickLimit> {

    private val CACHE_MIN_SIZE = 5 // 清理後保留的快取池元素個數
    private val CACHE_MAX_SIZE = 20 // 達到多少開始清空快取池
    private val timeMap: HashMap<String, Long> by lazy { HashMap<String, Long>() } // 點選總快取池

    /**
     * 校驗頻繁點選是否可以繼續
     * @param methodKey 紀錄使用者點選的方法
     * @param currentTime 當前時間
     * @param limit 限制時間(毫秒)
     */
    private fun canClick(methodKey: String, currentTime: Long, limit: Long): Boolean {
        var timeCache: Long = 0 // 前次方法執行時間
        // A new key is compared against 0, so its first call passes unless limit exceeds the
        // current epoch milliseconds.
        if (timeMap.containsKey(methodKey)) {
            timeCache = timeMap[methodKey]!!
        }

        // Example: with limit 800, last allowed at 1000 and now 1500, 800 > 500 blocks the call
        // and leaves the map unchanged. A call at 1900 then passes, because 800 > 900 is false,
        // and stores 1900.
        if (limit > (currentTime - timeCache)) {
            return false
        }

        timeMap[methodKey] = currentTime
        return true
    }

    /**
     * 清除最舊的快取池元素,只保留CACHE_MIN_SIZE個
     */
    private fun smartClearMap() {
        // Trimming starts only once 20 or more keys are stored.
        if (CACHE_MAX_SIZE > timeMap.size) {
            return
        }

        val sortList = ArrayList(timeMap.entries)
        sortList.sortWith(Comparator { o1, o2 ->
            if (0 < o1.value - o2.value) 1 else -1
        })

        LoganManager.w_code(ClickLimitCut::class.java.simpleName, String.format("執行頻繁攔截快取池清理前timeMap.size=%s", timeMap.size))
        // Entries are sorted oldest first, so with 20 keys the first 15 are removed and the 5 most
        // recent stay.
        val clearSize = timeMap.size - CACHE_MIN_SIZE
        for (index in 0 until clearSize) {
            try {
                timeMap.remove(sortList[index].key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LoganManager.w_code(ClickLimitCut::class.java.simpleName, String.format("執行頻繁攔截快取池清理成功,當前timeMap.size=%s", timeMap.size))
    }

    override fun invoke(joinPoint: ProceedJoinPoint, anno: ClickLimit): Any? {
        val limit: Long = anno.limit // 自訂點選間隔時間
        val tips = anno.tips // 給使用者的提示
        // A limit of 0 or less, which is the annotation's default, turns off throttling.
        if (0 >= limit) {
            // 無自訂限制時間,返回原方法
            return joinPoint.proceed()
        }

        val currentTime = System.currentTimeMillis() // 當前時間(毫秒)
        val keyBuild = StringBuilder(5)
        for (cl in joinPoint.targetMethod.parameterTypes) {
            keyBuild.append(cl.simpleName)
        }

        // 點擊方法key值->類名.方法名.入參字串
        val methodKey: String = String.format("%1\$s.%2\$s.%3\$s", joinPoint.target?.javaClass?.simpleName, joinPoint.targetMethod.name, keyBuild.toString())

        if (!canClick(methodKey, currentTime, limit)) {
            // 屬於頻繁點選->不予許執行業務
            LoganManager.w_code(ClickLimitCut::class.java.simpleName, String.format("點擊->執行頻繁攔截:%s()", methodKey))

            if (!TextUtils.isEmpty(tips)) {
                ToastUtils.showShort(tips)
            }
            return null
        }

        smartClearMap() // 守護快取池大小
        return joinPoint.proceed()
    }

}

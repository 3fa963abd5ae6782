/*
 * Logs each intercepted onClick call as a one-line click record in the Logan log, then lets the
 * original handler run. invoke finds the View among the arguments and looks up its resource id
 * name and any text. It fills clickTemplate with these, the view's class and the top activity's
 * class. Whether logging is skipped, succeeds or throws, the original method still proceeds.
 */
package com.mitador.ricepon.app.aspectj

import android.view.View
import android.widget.TextView
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.jess.arms.base.ActivityManager
import com.jess.arms.logan.LoganManager

class ViewOnClickCut : MatchClassMethod {
    /**
     * Placeholders in order are id entry name, text, view class and activity class, for example
     * "click id(R.id.btn_ok) OK | Button MainActivity".
     */
    private val clickTemplate = "click id(R.id.%1\$s) %2\$s | %3\$s %4\$s"
    override fun invoke(
        joinPoint: ProceedJoinPoint,
        methodName: String
    ): Any? {
        //按钮点击事件
        val args = joinPoint.args
        // Null or empty argument lists skip logging, as do one-argument calls whose first argument
        // is no View and two-argument calls whose second argument is no View.
        if (args == null || args.isEmpty() || (1 == args.size && args[0] !is View) || (2 == args.size && args[1] !is View)
        ) {
            return joinPoint.proceed()
        }
        // With three or more arguments the second is still taken, and the check below skips
        // logging when it is no View.
        val view = if (1 == args.size) {
            args[0]
        } else {
            args[1]
        }

        if (view !is View || view.context == null) {
            return joinPoint.proceed()
        }

        try {
            val id: Int = view.id
            // View.NO_ID has no entry name; ids created at runtime make
            // getResourceEntryName throw, which the catch below absorbs.
            val idName = if (View.NO_ID != id) view.context.resources.getResourceEntryName(id) else ""
            val text: String = if (view is TextView) view.text.toString() else ""
            // If there is no top activity, reading its class throws and the catch below absorbs
            // it, so nothing is logged.
            val clickStr = String.format(
                clickTemplate,
                idName,
                text,
                view.javaClass.simpleName,
                ActivityManager.getAppManager().topActivity.javaClass.simpleName
            )
            LoganManager.w_click(clickStr);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return joinPoint.proceed()
    }

}

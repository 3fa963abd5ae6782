/*
 * Logs a touch on any View when the finger lifts, using the same record format as the click
 * logger, then runs the original onTouchEvent. invoke checks that the only argument is a
 * MotionEvent and that the target is a visible View with a context while a top activity exists.
 * Only ACTION_UP writes a log line. Any exception during lookup or formatting is printed, and the
 * original method still runs.
 */
package com.mitador.ricepon.app.aspectj

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod
import com.jess.arms.base.ActivityManager
import com.jess.arms.logan.LoganManager

class ViewOnTouchCut : MatchClassMethod {
    /**
     * Same layout as the click logger, so touch and click records read alike.
     */
    private val clickTemplate: String = "click id(R.id.%1\$s) %2\$s | %3\$s %4\$s"
    override fun invoke(joinPoint: ProceedJoinPoint, methodName: String): Any? {
        // The labelled run lets the guard below leave logging with return@log and fall through to
        // the single proceed at the end.
        try { run log@{
            val arg = joinPoint.args
            if (arg != null && arg.size == 1 && arg[0] is MotionEvent) {
                val view = if (joinPoint.target is View) joinPoint.target as View else null
                // Invisible views, views without a context, or no top activity skip logging.
                if (view == null || view.context == null || view.visibility != View.VISIBLE || ActivityManager.getAppManager().topActivity == null) {
                    return@log
                }
                val event = arg[0] as MotionEvent?
                if (event == null) {
                    // Returns from invoke directly, so the final proceed is not reached a second
                    // time.
                    return joinPoint.proceed()
                }
                val action = event.action
                // Only the raw ACTION_UP value matches, so each gesture logs at most once; DOWN,
                // MOVE and CANCEL pass through silently.
                if (MotionEvent.ACTION_UP == action) {
                    val id: Int = view.id
                    // View.NO_ID has no entry name; runtime-generated ids make this lookup throw,
                    // which the catch absorbs.
                    val idName = if (View.NO_ID != id) view.context.resources.getResourceEntryName(id) else ""
                    val text: String = if (view is TextView) view.text.toString() else ""
                    val clickStr = String.format(clickTemplate,
                        idName,
                        text,
                        view.javaClass.simpleName,
                        ActivityManager.getAppManager().topActivity.javaClass.simpleName)
                    LoganManager.w_click(clickStr);
                }
            }
        } } catch (e: Exception) {
            e.printStackTrace()
        }
        return joinPoint.proceed()
    }
}

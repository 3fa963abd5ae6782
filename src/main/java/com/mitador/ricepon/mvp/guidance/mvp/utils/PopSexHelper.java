/*
 * Shows a bottom popup holding a scrolling LoopView list and dismisses it when the done view is
 * clicked. The constructor inflates the layout, builds the PopupWindow, wires the done click and
 * configures the window, so every setter and show can be called right after construction. A click
 * on the done view goes to _lambda$new$0, which builds an AndroidAopJoinPoint naming the click-cut
 * class; the invoker class then runs the kept method that dismisses the window. Callers fill the
 * list with setListData, may attach scroll and dismiss listeners, and then call show with a parent
 * view.
 */
package com.mitador.ricepon.mvp.guidance.mvp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopScrollListener;
import com.jaydenxiao.common.commonwidget.popupWindow.LoopView;
import com.joe.ricepon.R;

import java.util.List;

public class PopSexHelper {
    private Context context;
    private PopupWindow pop;
    private View view;
    private LoopView sexLoopView;
    private List<String> listSex;
    private OnClickOkListener onClickOkListener;

    public interface OnClickOkListener {
        void onClickOk(String value);
    }

    private String year, month, day;


    /**
     * Inflating with a null root drops the layout root's own params. Width (match parent) and
     * height (wrap content) come from the PopupWindow constructor instead, and its final true
     * makes the window focusable.
     */
    public PopSexHelper(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.layout_sex_select, null);
        pop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The lambda does not dismiss directly; it hands the click to the join point so the
        // configured cut runs around the dismiss.
        view.findViewById(R.id.loopview_done_tv).setOnClickListener(v -> _lambda$new$0(v));
        sexLoopView = (LoopView) view.findViewById(R.id.sex_loopView);
        initPop();
    }

    private void initPop() {
        // Uses the input-method animation for showing and hiding, and asks for resize behaviour
        // when the soft keyboard appears while the popup has focus.
        pop.setAnimationStyle(android.R.style.Animation_InputMethod);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    @AopKeep
    public final void _lambda$new$0$$cd5ef837bcf67e084c3bdb4f88f78b02$$AndroidAOP(View v) {
        pop.dismiss();
    }

    // Routes the click through the AndroidAOP click cut before dismissing
    @AopKeep
    private void _lambda$new$0(View v) {
        // The two strings name the lambda and its kept body. The cut class, argument type,
        // parameter name and return type then describe the call so the cut can match and inspect
        // it.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(PopSexHelper.class, this, "lambda$new$0",
                "lambda$new$0$$cd5ef837bcf67e084c3bdb4f88f78b02$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        // Pairs the clicked view with the invoker that runs the dismiss if the cut lets the call
        // proceed. joinPointExecute with null then starts that chain.
        point.setArgs(new Object[]{v}, new PopSexHelper$Invokee1b83b878916f41a951f2e2bbc85ba3e());
        point.joinPointExecute(null);
    }

    /**
     * Replaces the items shown and resets the selection to the first one, so each new list starts
     * at position 0.
     */
    public void setListData(List<String> listSex) {
        this.listSex = listSex;
        sexLoopView.setDataList(listSex);
        sexLoopView.setInitPosition(0);
    }

    /**
     * The scroll listener is passed straight to the LoopView; this class keeps no copy.
     */
    public void setLoopListener(LoopScrollListener listener) {
        sexLoopView.setLoopListener(listener);
    }




    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        pop.setOnDismissListener(onDismissListener);
    }

    /**
     * Pins the popup to the bottom of the parent's window with no offset. The parent view only
     * supplies the window to attach to.
     */
    public void show(View parent) {
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}

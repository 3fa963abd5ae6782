/*
 * A fragment that inflates the baseframe_index layout, sets its title from titleStr and shows both
 * title-bar sides through the BaseFragment helpers. Clicks go through onClick, which fills an
 * AndroidAopJoinPoint with the class, method names, argument types and an InvokeMethod helper,
 * then executes it. The cut named in ViewOnClickCut decides whether the suffixed body runs. The
 * refresh override only delegates to BaseFragment.
 */
package com.joe.ricepon.function.outhermodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseFragment;

@SuppressLint("ValidFragment")
public class Module6 extends BaseFragment implements View.OnClickListener {

    private Activity context;
    /**
     * initView reads this once as the title, so callers must assign it before onCreateView runs. A
     * later change does not update the shown title.
     */
    public String titleStr;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle(titleStr);
        displayLeft();
        displayRight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate, so this is still null in any code that runs before the fragment is
        // created.
        context = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mContentView = inflater.inflate(R.layout.baseframe_index, container, false);
        // Cleared before initView runs, so the base setup inside initView already sees the
        // no-back-button setting.
        isAddBack = false;
        initView(mContentView);
        return mContentView;
    }

    // Click handling is routed through the AOP join point to the cut matched below
    @Override
    @AopKeep
    public void onClick(View v) {
        // The second name must match the suffixed method below, because the Invoke helper passed
        // in setArgs calls that exact method when the join point proceeds.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(Module6.class, this, "onClick",
                "onClick$$fa6b49f5aadcbd943a870f3249035d8c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new Module6$Invoke5e57a6d039f71da306047fadc849bb49());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$fa6b49f5aadcbd943a870f3249035d8c$$AndroidAOP(View v) {

    }


    @Override
    public void refresh(Object... params) {
        super.refresh(params);
    }
}

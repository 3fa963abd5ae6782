/*
 * Shows a drop-down country list under an anchor view and stores the chosen country. The adapter
 * is built in the constructor, while the PopupWindow is built on the first show and reused after
 * that. Each show call toggles the popup. Picking a row dismisses it, writes the country's id,
 * code and name through SPUtils, then notifies the Callback. showPopupPhoneArea passes the body
 * method to an AndroidAopJoinPoint with an InvokeMethod that calls it.
 */
package com.mitador.ricepon.mvp.login.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.ui.adapter.PhoneAreaAdapter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class PopPhoneAreaHelper {
    /**
     * Callers must keep the Context and anchor alive and must not show after destroy(), since
     * get() then returns null and the code uses the result directly.
     */
    private WeakReference<Context> context;
    private WeakReference<View> view;

    private List<CountryBean> countryBeans;
    private PopupWindow popupPhoneArea;
    private PhoneAreaAdapter mPhoneAreaAdapter;

    private Callback callback;

    public PopPhoneAreaHelper(WeakReference<Context> context, WeakReference<View> view, List<CountryBean> countryBeans) {
        this.context = context;
        this.view = view;
        this.countryBeans = countryBeans;
        initAdapter();
    }

    @SuppressLint("CheckResult")
    private void initAdapter() {
        if (mPhoneAreaAdapter == null) {
            mPhoneAreaAdapter = new PhoneAreaAdapter(context.get(), countryBeans);
        }
        // The listener reads popupPhoneArea and callback when a row is clicked, so a popup built
        // later and a callback set after construction are both used.
        mPhoneAreaAdapter.setOnItemClickListener((itemView, position, bean, adapterPosition) -> {
            if (popupPhoneArea != null) {
                popupPhoneArea.dismiss();
            }
            // Three separate writes under fixed keys; the callback runs only after all three.
            SPUtils.put(context.get(), "currentCountryId", bean.getId());
            SPUtils.put(context.get(), "currentCountryCode", bean.getCode());
            SPUtils.put(context.get(), "currentCountryName", bean.getName());
            if (callback != null) {
                callback.onCountrySelected(bean);
            }
        });
    }

    /**
     * After this the helper cannot show again: the popup is gone and rebuilding it needs
     * context.get(), which the clear makes null.
     */
    public void destroy() {
        if (null != context) {
            context.clear();
        }
        if (null != view) {
            view.clear();
        }
        if (popupPhoneArea != null) {
            popupPhoneArea.dismiss();
            popupPhoneArea = null;
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 国家区号选择框
     */
    @AopKeep
    public final void showPopupPhoneArea$$88be99af8f8277034d2e722af1253dd7$$AndroidAOP() {
        // Built once: inflated with no parent, full width, with height wrapping the list.
        if (popupPhoneArea == null) {
            View phoneAreaView = LayoutInflater.from(context.get()).inflate(R.layout.pop_phone_area, null, false);
            popupPhoneArea = new PopupWindow(phoneAreaView, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rv_phone_area = phoneAreaView.findViewById(R.id.rv_phone_area);
            rv_phone_area.setLayoutManager(new LinearLayoutManager(context.get()));
            rv_phone_area.setNestedScrollingEnabled(false);
            rv_phone_area.setHasFixedSize(true);
            rv_phone_area.setFocusable(false);
            rv_phone_area.setAdapter(mPhoneAreaAdapter);
            mPhoneAreaAdapter.notifyDataSetChanged();
        }
        // Toggle: a call while the popup is shown dismisses it instead of showing it again.
        if (popupPhoneArea.isShowing()) {
            popupPhoneArea.dismiss();
        } else {
            popupPhoneArea.setOutsideTouchable(true);
            popupPhoneArea.setTouchable(true);
            // Anchored below the view given at construction; outside-touchable and touchable are
            // set again on every show.
            popupPhoneArea.showAsDropDown(view.get());
        }

    }

    /**
     * 经点击限流切面调用国家区号选择框
     */
    @ClickLimit(limit = 600L)
    @AopKeep
    public void showPopupPhoneArea() {
        // The join point gets the class, this instance, the public method name and the name of the
        // method that holds the body, which the ClickLimit(limit = 600L) annotation marks here.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(PopPhoneAreaHelper.class, this, "showPopupPhoneArea",
                "showPopupPhoneArea$$88be99af8f8277034d2e722af1253dd7$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        // No arguments are passed; the InvokeMethod is what finally calls the body method.
        point.setArgs(null, new PopPhoneAreaHelper$Invoke736ecd990cc43a45797697222a06044a());
        point.joinPointExecute(null);
    }

    /**
     * Called once per pick, after the popup is dismissed and the three preferences are written.
     */
    public interface Callback{
        void onCountrySelected(CountryBean bean);
    }
}

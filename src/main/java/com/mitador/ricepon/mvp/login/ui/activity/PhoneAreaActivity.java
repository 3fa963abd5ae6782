/*
 * Lists countries or regions with their dialing codes and hands the one the user taps back to the
 * caller. initData builds the adapter over mCountryList and then fills that list, either from a
 * JSON string cached in SPUtils or, when none is cached, by asking the presenter. returnContryList
 * is the view method that takes a fetched list. A tap saves the choice in SPUtils, puts the
 * CountryBean in the result Intent and finishes the activity.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerPhoneAreaComponent;
import com.mitador.ricepon.mvp.login.contract.PhoneAreaContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.presenter.PhoneAreaPresenter;
import com.mitador.ricepon.mvp.login.ui.adapter.PhoneAreaAdapter;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaActivity extends ISupportActivity<PhoneAreaPresenter> implements PhoneAreaContract.View {

    /**
     * Despite the request-code label, this goes to setResult as the result code, so a caller
     * checks resultCode against 1000.
     */
    public static final int CHOOSE_PHONE_AREA_RESULT = 1000;                        //选择电话区域请求码
    MyAppToolbar toolbar_title;
    RecyclerView recycler_country;

    private PhoneAreaAdapter mPhoneAreaAdapter;
    /**
     * Changed in place by initCountryList and returnContryList, each followed by
     * notifyDataSetChanged on the adapter built over this list.
     */
    private List<CountryBean> mCountryList = new ArrayList<>();

    @Override
    public void initStatusBar(ImmersionBar immersionBar) {
        super.initStatusBar(immersionBar);
        immersionBar.statusBarColor(com.jaydenxiao.common.R.color.white).init();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_area;
    }

    @Override
    public void initTopBar() {
        toolbar_title = (MyAppToolbar) findViewById(R.id.toolbar_title);
        toolbar_title.setBackgroundColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_white_color));
        toolbar_title.setCenterText(ArmsUtils.getString(this, R.string.select_country_region));
        toolbar_title.setCenterTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.black));
        toolbar_title.setLeftImg(R.drawable.ic_back_black);
        // The click body only finishes the activity. It lives in the suffixed method so that
        // onClick can route it through the join point.
        toolbar_title.getRlLeftLayout().setOnClickListener(new View.OnClickListener() {
            @AopKeep
            public final void onClick$$044852f38f7668fd2b83fef3aeeff3a7$$AndroidAOP(View v) {
                killMyself();
            }

            // Routes the click through the ViewOnClickCut aspect
            @Override
            @AopKeep
            public void onClick(View v) {
                AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                        "onClick$$044852f38f7668fd2b83fef3aeeff3a7$$AndroidAOP");
                point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                point.setArgClasses(new Class[]{View.class});
                point.setParamNames(new String[]{"v"});
                point.setReturnClass(void.class);
                // The Invoke helper reaches the suffixed body by reflection, because an anonymous
                // class gives no type to cast the target to.
                point.setArgs(new Object[]{v}, new PhoneAreaActivity$2$Invoke631f6a358c7cd0a2c336748d5ac089d8());
                point.joinPointExecute(null);
            }
        });
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initAdapter();
        initCountryList();
    }

    /**
     * The adapter and RecyclerView binding are set up only on the first call, but the item
     * listener is reattached on every call. recycler_country stays null until this runs.
     */
    public void initAdapter() {
        if (mPhoneAreaAdapter == null) {
            mPhoneAreaAdapter = new PhoneAreaAdapter(this, mCountryList);
            recycler_country = (RecyclerView) findViewById(R.id.recycler_country);
            recycler_country.setAdapter(mPhoneAreaAdapter);
        }
        mPhoneAreaAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                CountryBean selDicInfoBean = (CountryBean) data;
                // Id, code and name are saved under fixed keys before returning, so they still
                // exist after this activity finishes.
                SPUtils.put(PhoneAreaActivity.this, "currentCountryId", selDicInfoBean.getId());
                SPUtils.put(PhoneAreaActivity.this, "currentCountryCode", selDicInfoBean.getCode());
                SPUtils.put(PhoneAreaActivity.this, "currentCountryName", selDicInfoBean.getName());
                Intent intent = new Intent();
                // putExtra accepts a CountryBean only because it is Serializable or Parcelable.
                intent.putExtra("countryBean", selDicInfoBean);
                setResult(CHOOSE_PHONE_AREA_RESULT, intent);
                killMyself();
            }
        });
    }

    private void initCountryList() {

        // The key holds the country list as a JSON array string. The empty default means nothing
        // is cached.
        String country = (String) SPUtils.get(this, "phoneCountry", "");
        if (!TextUtils.isEmpty(country)) {
            List<CountryBean> dicInfoList = JsonUtils.parseArray(country, CountryBean.class);
            mCountryList.addAll(dicInfoList);
            // The adapter exists here only because initData calls initAdapter first. Reordering
            // those calls would dereference a null adapter.
            mPhoneAreaAdapter.notifyDataSetChanged();
        } else {
            // Nothing is cached, so the presenter is asked for the list. returnContryList is the
            // view method that accepts it.
            mPresenter.getCountryList();
        }
    }

    @Override
    public void returnContryList(List<CountryBean> list) {
        // Clears before adding so that a second delivery replaces the rows instead of duplicating
        // them.
        if (mCountryList.size() > 0) mCountryList.clear();
        mCountryList.addAll(list);
        mPhoneAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPhoneAreaComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(this, R.string.now_login))
                .show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}

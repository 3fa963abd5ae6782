/*
 * Shows two linked wheels, provinces and the cities of the chosen province, and broadcasts the
 * current pair on every change. onCreate binds the views and registers this activity as the change
 * listener for both wheels. It then loads the province list and fills the city wheel, preselects
 * the province and city passed in the launching intent, and broadcasts once. The province list,
 * the per-province city lists and the current selection fields come from CityBaseActivity. The
 * confirm text, or a touch that reaches the activity, finishes it.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.common.CityBaseActivity;
import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.util.StatusBarUtil;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 城市选择dialog
 */
public class CityDialogActivity extends CityBaseActivity implements OnWheelChangedListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private TextView tv_comfirm;

    /**
     * Passed to both wheel adapters and sent with each broadcast.
     */
    private int languageType = 2;

    /**
     * 初始化城市dialog
     *
     * @param cityFirst  省份
     * @param citySecond 城市
     */
    private void initCityDialog(HKCityFirstModel cityFirst, HKCitySecondModel citySecond) {

        // When either argument is null the wheels keep their positions and the broadcast carries
        // the current hkCityFirst and hkCitySecond.
        initDefaultCity(cityFirst, citySecond);
        if (cityFirst != null && citySecond != null) {

            // Moves the province wheel to the index whose id matches; with no match it stays where
            // it was.
            for (int i = 0; i < hkCityList.size(); i++) {
                if (hkCityList.get(i).getId().equals(cityFirst.getId())) {
                    mViewProvince.setCurrentItem(i);
                }
            }

            // Finds the given city by id inside the city list of the given province and moves the
            // city wheel to that index.
            for (int i = 0; i < hkSecondList.size(); i++) {
                ArrayList<HKCitySecondModel> temCityList = hkSecondList.get(cityFirst.getId());
                if (temCityList != null) {
                    for (int j = 0; j < temCityList.size(); j++) {
                        if (temCityList.get(j).getId().equals(citySecond.getId())) {
                            mViewCity.setCurrentItem(j);
                        }
                    }
                }
            }
        }
        // 广播选中的城市信息
        Intent intent = new Intent("com.joe.ricepon.function.personal.address.city_refresh");
        // Receivers read the keys languageType, cityfirst with a lowercase f, and citySecond; the
        // incoming intent uses cityFirst instead.
        intent.putExtra("languageType", languageType);
        intent.putExtra("cityfirst", hkCityFirst);
        intent.putExtra("citySecond", hkCitySecond);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_dialog);
        StatusBarUtil.setTransparent(this);
        setUpViews();
        setUpListener();
        // setUpData runs after the listeners are added, and initCityDialog runs last, so its
        // preselection starts from filled wheels.
        setUpData();

        Intent intent = getIntent();
        initCityDialog((HKCityFirstModel) intent.getSerializableExtra("cityFirst"),
                (HKCitySecondModel) intent.getSerializableExtra("citySecond"));
    }

    @SuppressLint("WrongViewCast")
    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);
        tv_comfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CityDialogActivity.this.finish();
            }
        });
    }

    private void setUpData() {
        initProvinceDatas();
        // The province wheel uses type 1 with the province list; the city wheel uses type 2 with a
        // city list.
        mViewProvince.setViewAdapter(new ArrayWheelAdapter(this, 1, hkCityList, null, languageType));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        updateCities();
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {

        try {
            // Reads the province at the wheel's current index, stores it in hkCityFirst and
            // rebuilds the city wheel from that province's cities, using an empty list when there
            // are none, then resets the city wheel to the first entry. Failures, such as an empty
            // province list, are printed and leave the previous state.
            int pCurrent = mViewProvince.getCurrentItem();
            hkCityFirst = hkCityList.get(pCurrent);
            ArrayList<HKCitySecondModel> temCityList = hkSecondList.get(hkCityFirst.getId());
            if (temCityList == null) {
                temCityList = new ArrayList<HKCitySecondModel>();
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter(this, 2, null, temCityList, languageType));
            mViewCity.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滑轮监听事件
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel and selects the first city; a city change
        // takes the city at newValue in the current province's list. Either way the new pair is
        // broadcast.
        if (wheel == mViewProvince) {
            updateCities();
            hkCitySecond = hkSecondList.get(hkCityFirst.getId()).get(0);
        } else if (wheel == mViewCity) {
            hkCitySecond = hkSecondList.get(hkCityFirst.getId()).get(newValue);
        }

        Intent intent = new Intent("com.joe.ricepon.function.personal.address.city_refresh");
        intent.putExtra("languageType", languageType);
        intent.putExtra("cityfirst", hkCityFirst);
        intent.putExtra("citySecond", hkCitySecond);
        sendBroadcast(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes on any touch the child views do not consume, such as one outside the wheels.
        finish();
        return super.onTouchEvent(event);
    }
}

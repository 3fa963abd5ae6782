/*
 * Lists FoodFineItem.DataBean.Top1Bean entries as rows with a name and a plus icon. A click on
 * either view goes to a static router method that builds an AndroidAopJoinPoint matched to
 * ViewOnClickCut. That join point reaches the real body through one of the two $Invoke classes.
 * Each body posts an UpdateFoodFineItemDataEvent with the bean and 2 on the default EventBus.
 * onDestroy empties and drops the list, after which the adapter shows no rows.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodFineItemDataEvent;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 精品点餐
 */

public class FoodFineItemPlusAdapter extends BaseAdapter {

    private FoodFineItemActivity mContext;
    private LayoutInflater inflater;
    /**
     * This is the caller's own list object, so onDestroy's clear also empties it for the caller.
     */
    private ArrayList<FoodFineItem.DataBean.Top1Bean> mList;

    public FoodFineItemPlusAdapter(FoodFineItemActivity mContext, ArrayList<FoodFineItem.DataBean.Top1Bean> mList) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list, whether passed in or left by onDestroy, counts as zero rows.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the ViewHolder from convertView's tag, or inflates food_fine_plus_item and caches its
     * two views. Both listeners are set again on every bind, so a recycled row always acts on the
     * bean at its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.food_fine_plus_item, null);
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mHolder.iv_plus_add = (ImageView) convertView.findViewById(R.id.iv_plus_add);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final FoodFineItem.DataBean.Top1Bean mTop1Bean = mList.get(position);
        String name = mTop1Bean.getName();
        // The literal text "null" is shown as an empty title.
        if (name.equals("null")) {
            name = "";
        }
        mHolder.tvTitle.setText(name);
        mHolder.tvTitle.setOnClickListener(v -> _lambda$getView$0(mTop1Bean, v));
        mHolder.iv_plus_add.setOnClickListener(v -> _lambda$getView$1(mTop1Bean, v));
        return convertView;
    }

    /**
     * Body for a title click: posts the row's bean with 2 under the tag
     * "updateFoodFineItemDataEvent". The View argument is not used.
     */
    @AopKeep
    public static final void _lambda$getView$0$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP(FoodFineItem.DataBean.Top1Bean mTop1Bean, View v) {
        EventBus.getDefault().post(new UpdateFoodFineItemDataEvent(mTop1Bean, 2), "updateFoodFineItemDataEvent");
    }

    /**
     * Body for an iv_plus_add click: posts the same event, value 2 and tag as the title body, so
     * subscribers cannot tell the two clicks apart.
     */
    @AopKeep
    public static final void _lambda$getView$1$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP(FoodFineItem.DataBean.Top1Bean mTop1Bean, View v) {
        EventBus.getDefault().post(new UpdateFoodFineItemDataEvent(mTop1Bean, 2), "updateFoodFineItemDataEvent");
    }

    // 点击事件交由 AndroidAOP 的 ViewOnClickCut 切面处理后再执行
    @AopKeep
    private static void _lambda$getView$0(FoodFineItem.DataBean.Top1Bean mTop1Bean, View v) {
        // The target is null because the body is static. The join point is given the original and
        // renamed method names, the ViewOnClickCut class name to match, the argument types, names
        // and values, and a void return. The body is reached only through the
        // $Invokee5c43bb9aa236bbcc6def4a4abf43cfb object passed to setArgs.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(FoodFineItemPlusAdapter.class, null, "lambda$getView$0",
                "lambda$getView$0$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{FoodFineItem.DataBean.Top1Bean.class, View.class});
        joinPoint.setParamNames(new String[]{"mTop1Bean", "v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{mTop1Bean, v}, new FoodFineItemPlusAdapter$Invokee5c43bb9aa236bbcc6def4a4abf43cfb());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    private static void _lambda$getView$1(FoodFineItem.DataBean.Top1Bean mTop1Bean, View v) {
        // Same setup as the title router, but for lambda$getView$1 and the
        // $Invokebd064ed1dac4d1a07aa1c78306d444cd bridge.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(FoodFineItemPlusAdapter.class, null, "lambda$getView$1",
                "lambda$getView$1$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{FoodFineItem.DataBean.Top1Bean.class, View.class});
        joinPoint.setParamNames(new String[]{"mTop1Bean", "v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{mTop1Bean, v}, new FoodFineItemPlusAdapter$Invokebd064ed1dac4d1a07aa1c78306d444cd());
        joinPoint.joinPointExecute(null);
    }

    public void onDestroy() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    public class ViewHolder {

        private TextView tvTitle;
        private ImageView iv_plus_add;

    }
}

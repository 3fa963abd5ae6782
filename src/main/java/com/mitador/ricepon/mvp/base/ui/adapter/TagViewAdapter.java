/*
 * Grid adapter that shows each TagViewBean as a RoundButton and lets the user select one tag at a
 * time. Colors, column count, item height and style (1 is filled, anything else is outlined) are
 * set through setters before binding. setItemWidth must run after setColCount, because it divides
 * the screen width by the column count. On the first pass, defaultCheckedIndex decides the
 * selection; after that, each bean's checked flag decides the colors. A click goes through an AOP
 * join point into the handler, which checks only the clicked bean, records its id, redraws all
 * items and notifies the listener.
 */
package com.mitador.ricepon.mvp.base.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mitador.ricepon.mvp.base.model.bean.TagViewBean;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.List;

public class TagViewAdapter extends DefaultAdapter<TagViewBean> {
    /**
     * -1 means no default. Any other value is compared with adapter positions during the first
     * pass only.
     */
    private int defaultCheckedIndex = -1;
    private Context mContext;
    private boolean firstInit = true;//是不是首次初始化(只是为了应用下默认选中)
    private OnClickCheckedListener listener;
    private int checkedColor;
    private int defaultStrokeColor;
    private int defaultTextColor;
    private int defaulSolidColor;
    private int colCount = 3;
    /**
     * Id of the bean last bound or clicked as checked; it stays 0 until one is found.
     */
    private int mCurrentSelectedTagId;
    private int style = 2;//显示样式 1：填充，2：描边
    /**
     * Pixel width of one column, computed by setItemWidth; it is 0 until that method runs.
     */
    private int itemWidth;
    private int itemHegiht;

    public int getCurrentSelectedTagId(){
        return mCurrentSelectedTagId;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public void setItemHegiht(int itemHegiht) {
        this.itemHegiht = itemHegiht;
    }

    public void setItemWidth() {
        // Integer division, for example a 1080 px screen at density 3 gives (1080 - 15) / 3 = 355
        // px per column.
        this.itemWidth = (ArmsUtils.getScreenWidth(mContext) - ArmsUtils.dip2px(mContext, 5)) / colCount;
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setDefaultStrokeColor(int defaultStrokeColor) {
        this.defaultStrokeColor = defaultStrokeColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDefaulSolidColor(int defaulSolidColor) {
        this.defaulSolidColor = defaulSolidColor;
    }

    /**
     * 是否显示默认选中项
     *
     * @param defaultCheckedIndex 默认选中的tag索引号，-1表示没有
     */
    public void setDefaultCheckedIndex(int defaultCheckedIndex) {
        // Takes effect only while firstInit is true, that is, before the first pass ends and
        // before any click.
        this.defaultCheckedIndex = defaultCheckedIndex;
    }

    public TagViewAdapter(Context mContext, List<TagViewBean> infos) {
        super(infos);
        // The context is needed by setItemWidth and by every bind for dp-to-pixel conversion.
        this.mContext = mContext;
    }

    @Override
    public BaseHolder<TagViewBean> getHolder(View v, int viewType) {
        return new TagViewItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tag_view;
    }

    @Override
    public int getItemCount() {
        // Counts directly from the backing list, so changes to that list show up only after a
        // notify call.
        return mInfos.size();
    }

    public class TagViewItemHolder extends BaseHolder<TagViewBean> {
        RoundButton btn_tag;

        public TagViewItemHolder(View itemView) {
            super(itemView);
            btn_tag = (RoundButton) itemView.findViewById(R.id.btn_tag);
        }

        @Override
        public void setData(TagViewBean tagViewBean, int position) {
            GridLayoutManager.LayoutParams layoutParams;
            layoutParams = (GridLayoutManager.LayoutParams) btn_tag.getLayoutParams();
            // The button is the column width minus 8 dp, for example 355 - 24 = 331 px at density
            // 3.
            layoutParams.width = itemWidth - ArmsUtils.dip2px(mContext, 8);
            // itemHegiht is a dp value converted to pixels here; it starts at 0 until
            // setItemHegiht is called.
            layoutParams.height = ArmsUtils.dip2px(mContext, itemHegiht);

            layoutParams.leftMargin = ArmsUtils.dip2px(mContext, 7);
            btn_tag.setLayoutParams(layoutParams);

            btn_tag.setText(tagViewBean.getTagName());

            //初始化时应用默认的选中项
            if (firstInit) {
                // The -1 check keeps "no default" from ever matching. Only the bean at
                // defaultCheckedIndex is checked and its id recorded; every other bean is reset to
                // unchecked.
                if (defaultCheckedIndex != -1 && defaultCheckedIndex == position) {
                    if(style == 1){
                        btn_tag.setSolidColors(checkedColor);
                    }
                    else {
                        btn_tag.setStrokeColor(checkedColor);
                    }
                    btn_tag.setTextColor(checkedColor);
                    mCurrentSelectedTagId = tagViewBean.getId();
                    tagViewBean.setChecked(true);
                } else {
                    if(style == 1){
                        btn_tag.setSolidColors(defaulSolidColor);
                    }
                    else{
                        btn_tag.setStrokeColor(defaultStrokeColor);
                    }

                    btn_tag.setTextColor(defaultTextColor);
                    tagViewBean.setChecked(false);
                }
            } else {
                // After the first pass, each bean's own checked flag drives its colors, so the
                // selection is kept when holders are rebound.
                if (tagViewBean.isChecked()) {
                    if(style == 1){
                        btn_tag.setSolidColors(checkedColor);
                    }
                    else{
                        btn_tag.setStrokeColor(checkedColor);
                    }
                    btn_tag.setTextColor(checkedColor);
                    mCurrentSelectedTagId = tagViewBean.getId();
                } else {
                    if(style == 1){
                        btn_tag.setSolidColors(defaulSolidColor);
                    }
                    else{
                        btn_tag.setStrokeColor(defaultStrokeColor);
                    }
                    btn_tag.setTextColor(defaultTextColor);
                }
            }

            // Cleared once the default position (or any position when there is none) is bound,
            // so every later bind takes the checked-flag branch.
            if (firstInit && position >= defaultCheckedIndex) {
                // With defaultCheckedIndex 4, binds of positions 0 to 3 stay in the first-pass
                // branch and the bind of position 4 ends it. With -1, the bind of position 0 ends
                // it.
                firstInit = false;
            }

            // Each bind sets a new listener, so the lambda captures the bean now shown in this
            // recycled holder.
            btn_tag.setOnClickListener((v) -> _lambda$setData$0(tagViewBean, v));
        }

        @AopKeep
        public final void _lambda$setData$0$$057f80858635e890aa0baefdc021563c$$AndroidAOP(TagViewBean tagViewBean, View v) {
            // Every bean is unchecked before the clicked one is checked, which leaves exactly one
            // checked flag.
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setChecked(false);
            }
            tagViewBean.setChecked(true);
            mCurrentSelectedTagId = tagViewBean.getId();
            // Clearing firstInit here makes the redraw below use the checked flags instead of
            // defaultCheckedIndex.
            firstInit = false;
            // A full redraw is used because the position of the previous selection is not stored.
            notifyDataSetChanged();
            if(listener != null){
                listener.onClickChecked(tagViewBean);
            }
        }

        // 点击先经过 ViewOnClickCut 切面，再执行上面的处理
        @AopKeep
        private void _lambda$setData$0(TagViewBean tagViewBean, View v) {
            // The join point is given the original lambda name and the renamed handler, along with
            // the argument types, parameter names and void return. It also receives the Invoke
            // bridge that calls the handler. joinPointExecute(null) starts that chain.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(TagViewItemHolder.class, this, "lambda$setData$0",
                    "lambda$setData$0$$057f80858635e890aa0baefdc021563c$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{TagViewBean.class, View.class});
            point.setParamNames(new String[]{"tagViewBean", "v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{tagViewBean, v},
                    new TagViewAdapter$TagViewItemHolder$Invoke817dffba3580f53f2d857ce7710a4255());
            point.joinPointExecute(null);
        }
    }

    public void setOnClickCheckedListener(OnClickCheckedListener click) {
        // Only one listener is kept; a later call replaces it, and null turns the callback off.
        listener = click;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Called after the flags are updated and a redraw is requested, so the checked state is
     * already final when the listener runs.
     */
    public interface OnClickCheckedListener {
        void onClickChecked(TagViewBean tagViewBean);
    }
}

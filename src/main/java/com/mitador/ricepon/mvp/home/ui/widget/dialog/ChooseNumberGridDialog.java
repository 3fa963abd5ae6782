/*
 * Shows a non-cancelable dialog with a grid of number buttons, from a start value up to but not
 * including an end value, and reports the chosen number to a listener when confirm is pressed.
 * Callers set the title, range and "more" flag through the chained setters, then call builder() to
 * fill the grid, then show(). The grid adapter reads and writes the dialog's fields, so each tap
 * toggles the selection, updates currentChooseNumber and switches confirm on or off through
 * setSureBtnStatus. With the "more" flag on, the grid first stops at value 11 and adds a hint
 * cell; tapping that cell swaps in the full range.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ScreenUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.ArrayList;

public class ChooseNumberGridDialog {

    private Context mContext;
    private Dialog dialog;

    private RelativeLayout lLayout_bg;
    private TextView tv_title;
    private GridView gv_number;
    private TextView btn_cancel;
    private TextView btn_sure;


    /**
     * 最小课时
     */
    private int mStartNumber = 1;
    /**
     * 最大课时
     */
    private int mEndNumber = 20;
    /**
     * 当前选择的课时
     */
    private int currentChooseNumber = 1;
    /**
     * 是否已经选择课时
     */
    private boolean isNeedSure = false;
    /**
     * 是否有更多课时
     */
    private boolean mHaveMore = false;

    /**
     * Inflates the layout and creates the dialog right away, so the views exist before any setter
     * or builder() runs.
     */
    public ChooseNumberGridDialog(Context context){
        this.mContext = context;
        initView();
    }

    /**
     * Builds a fresh list of unselected cells and binds a new adapter to it. With start 1, end 20
     * and "more" on, it yields cells 1 to 11 plus the hint cell, twelve in all. With "more" off it
     * yields 1 to 19.
     */
    private void initGirdNumber(){
       ArrayList<ChooseNumnber> list = new ArrayList<>();
        for (int i = mStartNumber; i < mEndNumber; i++) {
            // The test is on the value, not the index. With start 5 the hint cell follows 5 to 11
            // at index 7, and an end of 12 or less never reaches it.
            if (i != 1 && i == 12 && getHaveMore()){
                /**第12个按钮显示为更多按钮*/
                list.add(new ChooseNumnber(ArmsUtils.getString(mContext,R.string.module6_hint),false));
                break;
            }
            list.add(new ChooseNumnber(i+"",false));
        }

        /**判断确定按钮是否能点击,如果有一个课时被选中,确定按钮变为可点击*/
        for (int i = 0; i <  list.size(); i++) {
            // Every cell was just created unselected, so this branch does not fire for a freshly
            // built list.
            if (list.get(i).isClickCurruntNumber()){
                setSureBtnStatus(true);
                break;
            }
        }

        /**新开的dialog是默认不可被确定的*/
        if (!isNeedSure){
            // isNeedSure starts false, so the first build shows confirm in its disabled look.
            setSureBtnStatus(false);
        }

        NumberAdapter adapter = new NumberAdapter(mContext,list);
        // GridView takes these spacings in pixels.
        gv_number.setHorizontalSpacing(15);
        gv_number.setVerticalSpacing(15);
        gv_number.setAdapter(adapter);

    }

    private void initView(){
        // Inflated with no parent, so the root's own layout params are not applied; the width of
        // lLayout_bg is set explicitly below instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_grid_choose_number, null);

        lLayout_bg =  view.findViewById(R.id.lLayout_bg);
        tv_title = view.findViewById(R.id.tv_title);
        gv_number = view.findViewById(R.id.gv_number);
        btn_cancel =view.findViewById(R.id.btn_cancel);
        btn_sure = view.findViewById(R.id.btn_sure);

        //定义Dialog布局和参数
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside taps do not close the dialog until setCancelable(true) is
        // called.
        dialog.setCancelable(false);

        //调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext)*0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        // Cancel only closes the dialog and does not notify the listener.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }

    public interface onChooseNumberListener{
        void onChooseNumber(int number);
    }

    /**
     * 更新确定按钮状态
     * @param isNeedSure  是否需要
     */
    private void setSureBtnStatus(boolean isNeedSure){
        // The flag drives behaviour as well as looks, because the confirm click handler checks it
        // before reporting; focusability alone does not stop clicks.
        this.isNeedSure = isNeedSure;
        if (this.isNeedSure) {
            btn_sure.setBackgroundResource(R.drawable.shape_bg_rect_fillet_theme_5);
            btn_sure.setTextColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_white_color));
            btn_sure.setFocusable(true);
        }else {
            btn_sure.setBackgroundResource(R.drawable.shape_bg_rect_fillet_theme_grey_5);
            btn_sure.setTextColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_white_color));
            btn_sure.setFocusable(false);
        }
    }

    /**
     * Views exist from the constructor, so the title can be set at any time.
     */
    public ChooseNumberGridDialog setTitile(String title){
        tv_title.setText(title);
        return this;
    }

    public ChooseNumberGridDialog setTitile(int id){
        tv_title.setText(ArmsUtils.getString(mContext,id));
        return this;
    }


    /**
     * 最大课时
     */
    public ChooseNumberGridDialog setEndNumber(int mEndNumber) {
        // The end is exclusive: 20 gives a top cell of 19. builder() reads it, and so does the
        // hint cell's expansion later.
        this.mEndNumber = mEndNumber;
        return this;
    }

    /**
     * 最小课时
     */
    public ChooseNumberGridDialog setStartNumber(int mStartNumber) {
        this.mStartNumber = mStartNumber;
        return this;
    }

    /**
     * 当前选择的课时
     */
    public void setCurrentChooseNumber(int currentChooseNumber) {
        // Only stores the value; no grid cell is marked by this.
        this.currentChooseNumber = currentChooseNumber;
    }

    /**
     * 获取当前选择的几号课时
     */
    public int getCurrentChooseNumber(){
        // Still holds the last pick after a second tap undoes that pick, so it is only meaningful
        // once confirm fires.
        return currentChooseNumber;
    }

    /**
     * 是否有更多课时
     */
    public ChooseNumberGridDialog setHaveMore(boolean isHaveMore){
        // Must be set before builder() for the hint cell to appear; the adapter turns it off once
        // the hint cell is tapped.
        this.mHaveMore = isHaveMore;
        return this;
    }

    public boolean getHaveMore(){
        return mHaveMore;
    }

    /**
     * 设置确定按钮的监听事件
     */
    public ChooseNumberGridDialog setOnNumerChooseListener(final onChooseNumberListener listener){
        // Replaces any earlier confirm listener. A press while nothing is chosen does nothing;
        // otherwise the listener gets the chosen number and the dialog closes.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNeedSure) {
                    listener.onChooseNumber(getCurrentChooseNumber());
                    cancel();
                }
            }
        });
        return this;
    }

    public void show(){
        dialog.show();
    }

    /**
     * Fills the grid from the current settings, so call it after the setters and before show(), or
     * the grid stays empty.
     */
    public ChooseNumberGridDialog builder(){
        initGirdNumber();
        return  this;
    }

    public ChooseNumberGridDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Both the cancel button and a successful confirm close the dialog through here.
     */
    public void cancel() {
        dialog.cancel();
    }

    /**
     * Declared as an inner class so it can use the dialog's flags, range and grid view; it mutates
     * the list from initGirdNumber in place on each tap.
     */
    public class NumberAdapter extends BaseAdapter{
        private ArrayList<ChooseNumnber> mList;
        private Context mContext;


        public NumberAdapter(Context mContext,ArrayList<ChooseNumnber> list){
            this.mContext = mContext;
            this.mList = list;
        }
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ChooseNumnber getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Cells have no other key, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // The layout is inflated only for a new cell; a recycled cell brings its holder back
            // through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_choose_number, null);
                holder.btn_number = convertView.findViewById(R.id.btn_number);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ChooseNumnber chooseNumnber = getItem(position);
            // Colours are set on every bind because a recycled view may still show another cell's
            // state.
            if (chooseNumnber.isClickCurruntNumber()){
                holder.btn_number.setBackgroundResource(R.drawable.shape_bg_rect_fillet_theme_5);
                holder.btn_number.setTextColor(ArmsUtils.getColor(mContext,com.jaydenxiao.common.R.color.theme_white_color));
            }else {
                holder.btn_number.setBackgroundResource(R.drawable.shape_bg_rect_fillet_theme_backgroud_5);
                holder.btn_number.setTextColor(ArmsUtils.getColor(mContext,com.jaydenxiao.common.R.color.theme_text_color));
            }
            holder.btn_number.setText(chooseNumnber.getNumber());
            // A new listener is set on each bind, so it captures this position and this cell
            // rather than those of a recycled view.
            holder.btn_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint cell is recognised by comparing its label with the same string
                    // resource used to create it.
                    if (getHaveMore() && chooseNumnber.getNumber().equals(ArmsUtils.getString(mContext,R.string.module6_hint))){
                        /** 如果有更多按钮*/
                        setHaveMore(false);
                        /**取消确定按钮  */
                        setSureBtnStatus(false);
                        /**剔除旧数据*/
                        mList.clear();
                        /**放入新数据*/
                        for (int i = mStartNumber; i < mEndNumber; i++) {
                            // With start 1 and end 20, this replaces the twelve cells with
                            // nineteen numbered ones.
                            mList.add(new ChooseNumnber(i+"",false));
                        }
                        // With more than 40 values, the grid gets a fixed height of 70% of the
                        // screen width, so it scrolls instead of stretching the dialog.
                        if (mEndNumber > 40){
                            /**最大课时超过40时限定表格高度*/
                            GridView gridView = gv_number;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (ScreenUtils.getScreenWidth(mContext) * 0.7));
                            gridView.setLayoutParams(params);
                        }
                    }else if (isNeedSure && chooseNumnber.getNumber().equals(getCurrentChooseNumber()+"")){
                        setSureBtnStatus(false);
                    }else {
                        setSureBtnStatus(true);
                    }

                    // Clears every mark first, so at most one cell is marked after this tap.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setClickCurruntNumber(false);
                        // Once the more cell is gone, index 11 shows its own number from the
                        // start value. After an expansion this is the value it already holds.
                        if (!getHaveMore() && i == 11){
                            /**没有更多按钮时,第12个按钮显示为12*/
                            mList.get(i).setNumber((mStartNumber + i) + "");
                        }
                    }

                    // After an undo or an expansion, isNeedSure is false, so no cell is marked and
                    // the current number keeps its old value.
                    if (isNeedSure){
                        /**标记被点击的课时并记录为当前选择*/
                        mList.get(position).setClickCurruntNumber(true);
                        // Tapping the hint cell leaves isNeedSure false, so its label is not
                        // parsed here.
                        setCurrentChooseNumber(Integer.parseInt(mList.get(position).getNumber()));
                    }

                    // Redraws all cells so that cleared marks, the new mark or the expanded list
                    // appear.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }


        public class ViewHolder {
            Button btn_number;
        }
    }

    /**
     * 课时实体
     */
    public class ChooseNumnber{

        /**
         * 编号
         */
        private String number;

        /**
         * 是否被选择
         */
        private boolean clickCurruntNumber;

        /**
         * @param number 编号
         * @param clickCurruntNumber 是否被选中
         */
        public ChooseNumnber(String number,boolean clickCurruntNumber){
            // The label is kept as text so the same type can hold either a number or the hint
            // string.
            this.number = number;
            this.clickCurruntNumber = clickCurruntNumber;
        }

        public String getNumber() {
            return number;
        }

        public boolean isClickCurruntNumber() {
            return clickCurruntNumber;
        }

        public void setClickCurruntNumber(boolean clickCurruntNumber) {
            this.clickCurruntNumber = clickCurruntNumber;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

}

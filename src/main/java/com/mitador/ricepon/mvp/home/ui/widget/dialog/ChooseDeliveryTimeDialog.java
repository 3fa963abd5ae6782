/*
 * Shows a bottom sheet that slides up and fades in when shown, and slides down and fades out
 * before it really closes. The sheet holds a two-column picker built by the nested builder. The
 * builder gathers left group labels and, for each left index, a list of right-hand time slots. It
 * then inflates the layout and wires a left list and a right list whose adapters read the
 * builder's shared selection fields. Tapping a left row changes the selected group and refreshes
 * both lists, so the right list switches to that group's slots; tapping a right row records the
 * pair, calls the listeners and dismisses the dialog.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.utils.ArmsUtils;
import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseDeliveryTimeDialog extends Dialog {
    private static final String TAG = "ChooseDeliveryTimeDialog";
    //动画持续时间
    private static final int mAnimationDuration = 200;
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    /**
     * Set true only while the closing animation runs; dismiss() returns early while it is true, so
     * repeated dismiss calls during the slide-down start no second animation.
     */
    private boolean mIsAnimating = false;
    /**
     * The view last given to any setContentView overload; both animations run on it, and they do
     * nothing while it is null.
     */
    private View mContentView;

    public ChooseDeliveryTimeDialog(Context context) {
        // Uses the QMUI bottom sheet style for the window.
        super(context, R.style.QMUI_BottomSheet);
    }

    /**
     * Slides the content down by its own height while fading it out, then closes the dialog
     * through the superclass once the animation ends.
     */
    private void animateDown() {
        View mDialogView = getDialogContentView(this);
        if (mDialogView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Fill-after holds the view at the end state, hidden below, until the window is actually
        // removed, so it does not jump back into place.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Raising the flag here makes dismiss() ignore further calls until the animation
                // is over.
                setAnimating(ChooseDeliveryTimeDialog.this, true);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimating(ChooseDeliveryTimeDialog.this, false);
                // The real dismiss is posted to the view's queue rather than run inside the
                // animation callback; any exception it throws is logged with its stack trace
                // instead of propagating.
                getDialogContentView(ChooseDeliveryTimeDialog.this).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calls Dialog.dismiss directly, since this class's dismiss() would
                            // start the closing animation again.
                            ChooseDeliveryTimeDialog.super.dismiss();
                        } catch (Exception e) {
                            QMUILog.w(TAG, "dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDialogView.startAnimation(animationSet);
    }

    /**
     * Mirror of animateDown: moves the view from one own-height below into place while fading from
     * transparent to opaque. It sets no animating flag, so a dismiss during the opening animation
     * starts the closing one at once.
     */
    private void animateUp() {
        View mDialogView = getDialogContentView(this);
        if (mDialogView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mDialogView.startAnimation(animationSet);
    }

    @Override
    public void setContentView(int resId) {
        // Inflated with no parent, so layout attributes on the layout root are not applied; the
        // view is kept in mContentView for the animations.
        super.setContentView(mContentView = LayoutInflater.from(getContext()).inflate(resId, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(mContentView = view);
    }

    /**
     * 获取弹窗内容视图
     *
     * @param dialog
     * @return
     */
    public static View getDialogContentView(ChooseDeliveryTimeDialog dialog) {
        // Same as dialog.getContentView(); returns null until a setContentView overload has run.
        return dialog.getContentView();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        // This is the overload the builder uses, passing full width and half the screen height.
        super.setContentView(mContentView = view, params);
    }

    /**
     * 设置动画状态
     *
     * @param dialog
     * @param isAnimating
     */
    public static void setAnimating(ChooseDeliveryTimeDialog dialog, boolean isAnimating) {
        // Static so the anonymous animation listener can set the flag on the enclosing dialog.
        dialog.mIsAnimating = isAnimating;
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        // Replaces the immediate close with the slide-down animation; the window goes away only
        // when that animation ends.
        animateDown();
    }

    public interface OnBottomSheetShowListener {
        /**
         * Called from show() right after the opening animation is started.
         */
        void onShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor view's padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //宽度取屏幕宽高中的较小值
        int marginWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int marginHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        // Example: a 1080 by 2340 portrait screen gives width 1080, and the same screen in
        // landscape (2340 by 1080) also gives 1080, so the sheet keeps its portrait width when
        // rotated.
        params.width = marginWidth >= marginHeight ? marginHeight : marginWidth;
        getWindow().setAttributes(params);//此处可以设置dialog显示的位置
        // A touch outside cancels the dialog, which goes through dismiss() and so plays the
        // closing animation.
        setCanceledOnTouchOutside(true);

    }

    /**
     * 获取mContentView对象
     *
     * @return
     */
    public View getContentView() {
        return mContentView;
    }

    @Override
    public void show() {
        // The window is shown first so the content view is on screen when the opening animation
        // starts; the listener runs once the animation has been started, not after it finishes.
        super.show();
        animateUp();
        if (mOnBottomSheetShowListener != null) {
            mOnBottomSheetShowListener.onShow();
        }
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener onBottomSheetShowListener) {
        this.mOnBottomSheetShowListener = onBottomSheetShowListener;
    }

    /**
     * Builds the picker dialog. Data and listeners are set first, then build() creates the dialog
     * and views; setRightOnItemClickListener and setmRightAdapter act on the right list view and
     * so need build() to have run.
     */
    public static class BottomListGroupSheetBuilder {

        private Context mContext;
        private String mTitle;
        private ChooseDeliveryTimeDialog mDialog;
        private List<BottomLeftItemData> mLeftItems;
        private HashMap<Integer, List<BottomRightItemData>> mRightItems;

        private BaseAdapter mLeftAdapter;
        private BaseAdapter mRightAdapter;
        private TextView mTitleTv;
        private ListView mLeftView;
        private ListView mRightView;
        private AdapterView.OnItemClickListener onItemClickListener;
        /**
         * Left index and right index of the slot that carries the check mark; the default {0, 0}
         * marks the first slot of the first group.
         */
        private int[] mLastTimeCheckedIndex = new int[]{0, 0};
        /**
         * Currently shown left group; the left adapter reads it to highlight a row and the right
         * adapter to pick which slot list to show.
         */
        private int mLeftCheckedIndex = 0;
        private int mRightCheckedIndex = 0;
        /**
         * Text of the selected left row; build() sets it to the first left item and each left
         * click replaces it.
         */
        private String mLeftCheckedText;
        private OnSheetItemClickListener mBottomListGroupSheetListener;
        /**
         * 1 selects the delivery-immediately label for the quick-service slot; any other value
         * selects the quick-reservation label.
         */
        private int fromType = 0;

        public BottomListGroupSheetBuilder(Context context) {
            this.mContext = context;
            mLeftItems = new ArrayList<>();
            mRightItems = new HashMap<>();
        }

        public BottomListGroupSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public BottomListGroupSheetBuilder setTitle(int resId) {
            mTitle = ArmsUtils.getString(mContext, resId);
            return this;
        }

        public BottomListGroupSheetBuilder addLeftItem(String item) {
            mLeftItems.add(new BottomLeftItemData(item));
            return this;
        }

        public BottomListGroupSheetBuilder addLeftItems(List<BottomLeftItemData> items) {
            mLeftItems.addAll(items);
            return this;
        }

        /**
         * The array is kept by reference, not copied, so a later click on a right row writes the
         * new pair into the caller's array. Entries 0 and 1 must exist.
         */
        public BottomListGroupSheetBuilder setlastTimeCheckedIndex(int[] index) {
            mLastTimeCheckedIndex = index;
            mLeftCheckedIndex = mLastTimeCheckedIndex[0];
            mRightCheckedIndex = mLastTimeCheckedIndex[1];
            return this;
        }

        /**
         * Replaces any slot list already stored for that left index; a left index with no entry
         * shows an empty right list.
         */
        public BottomListGroupSheetBuilder addRightItem(int leftIndex, List<BottomRightItemData> items) {
            mRightItems.put(leftIndex, items);
            return this;
        }

        public BottomListGroupSheetBuilder addRightItems(HashMap<Integer, List<BottomRightItemData>> items) {
            mRightItems.putAll(items);
            return this;
        }

        public void setBottomListGroupSheetListener(OnSheetItemClickListener bottomListGroupSheetListener) {
            mBottomListGroupSheetListener = bottomListGroupSheetListener;
        }

        public void setmRightAdapter(BaseAdapter mRightAdapter) {
            this.mRightAdapter = mRightAdapter;
            mRightView.setAdapter(mRightAdapter);
        }

        /**
         * Before build() the adapter is stored and used by buildViews in place of the default left
         * adapter; after build() it is set on the list at once.
         */
        public void setmLeftAdapter(BaseAdapter mLeftAdapter) {
            this.mLeftAdapter = mLeftAdapter;
            if (mLeftView != null) {
                mLeftView.setAdapter(mLeftAdapter);
            }
        }

        /**
         * Returns the left group currently shown, which is already updated when the left click
         * listener runs.
         */
        public int getLeftSelectIndex() {
            return mLeftCheckedIndex;
        }

        /**
         * 右边选项点击事件监听
         *
         * @param onItemClickListener
         */
        public void setRightOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            // The listener is set on the right list view, which exists only after build(); each
            // right row's click forwards to it.
            if (mRightView != null) {
                mRightView.setOnItemClickListener(onItemClickListener);
            }
        }

        /**
         * 左边选项点击事件监听, 在默认的选中处理中回调
         *
         * @param onItemClickListener
         */
        public void setLeftOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            // Stored and called from the default left click handler after the selected index and
            // text are updated, before the lists are refreshed.
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Inflates the layout, finds the title, left list and right list, and attaches adapters
         * and the left click handler; build() calls it once per dialog.
         */
        private View buildViews() {
            View view = View.inflate(mContext, getContentViewLayoutId(), null);
            mTitleTv = (TextView) view.findViewById(com.joe.ricepon.R.id.tv_title);
            mLeftView = (ListView) view.findViewById(com.joe.ricepon.R.id.left_listView);
            mRightView = (ListView) view.findViewById(com.joe.ricepon.R.id.right_listView);
            LinearLayout.LayoutParams leftLayoutParamsList = (LinearLayout.LayoutParams) mLeftView.getLayoutParams();
            // The left list gets the same height as the dialog content, half the screen height.
            leftLayoutParamsList.height = getListMaxHeight();
            // A null or empty title hides the title view so it takes no space.
            if (mTitle != null && mTitle.length() > 0) {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(mTitle);
            } else {
                mTitleTv.setVisibility(View.GONE);
            }
            if (mLeftAdapter == null) {
                mLeftAdapter = new BottomLeftListAdapter();
            }
            mLeftView.setAdapter(mLeftAdapter);
            // Order matters: the index changes before the external listener and the refresh, so
            // both the listener and the right adapter see the new group.
            mLeftView.setOnItemClickListener((parent, view1, position, id) -> {
                mLeftCheckedText = mLeftItems.get(position).text;
                mLeftCheckedIndex = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view1, position, id);
                }
                notifyAllDataSetChanged();
            });
            // The right adapter is always replaced by the built-in one here, so an adapter passed
            // through setmRightAdapter before build() is not used.
            mRightAdapter = new BottomRightListAdapter();
            mRightView.setAdapter((BottomRightListAdapter) mRightAdapter);
            // Scrolls the right list so the restored right index is in view.
            mRightView.setSelection(mRightCheckedIndex);
            return view;
        }

        /**
         * 返回列表的最大准确高度. 目前为屏幕可视区域高度的 50%.
         *
         * @return
         */
        public int getListMaxHeight() {
            // Example: on a screen 2340 pixels high this returns 1170; the cast drops any
            // fraction.
            return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.50);
        }

        /**
         * 可用于继承后自定义内容的布局id.
         *
         * @return
         */
        public int getContentViewLayoutId() {
            // Override to supply another layout; it must still contain tv_title, left_listView and
            // right_listView. The left list must sit in a LinearLayout, since its params are cast
            // to LinearLayout.LayoutParams.
            return com.joe.ricepon.R.layout.dialog_group_choose;
        }

        /**
         * 创建ChooseDeliveryTimeDialog.
         */
        public ChooseDeliveryTimeDialog build() {
            // Each call creates a new dialog and new views, and mDialog then points to the newest
            // dialog, which the right rows dismiss.
            mDialog = new ChooseDeliveryTimeDialog(mContext);
            View contentView = buildViews();
            mDialog.setContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getListMaxHeight()));
            // With no left items the selected text stays as it was.
            if (mLeftItems.size() > 0) {
                mLeftCheckedText = mLeftItems.get(0).text;
            }
            return mDialog;
        }

        /**
         * Refreshes both lists; called after each left click so the highlight moves and the right
         * list reloads the new group's slots.
         */
        public void notifyAllDataSetChanged() {
            if (mLeftAdapter != null) {
                mLeftAdapter.notifyDataSetChanged();
            }
            if (mRightAdapter != null) {
                mRightAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Lists mLeftItems in order, painting the row at mLeftCheckedIndex with the white theme
         * color and all others with the background color.
         */
        public class BottomLeftListAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return mLeftItems.size();
            }

            @Override
            public BottomLeftItemData getItem(int position) {
                return mLeftItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewLeftHolder holder;
                BottomLeftItemData item = getItem(position);
                // Rows are recycled: the holder stored in the view's tag saves looking up the text
                // view again on reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.item_group_left, parent, false);
                    holder = new ViewLeftHolder();
                    holder.tv_text = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_text);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewLeftHolder) convertView.getTag();
                }
                if (mLeftCheckedIndex == position) {
                    holder.tv_text.setBackgroundResource(com.jaydenxiao.common.R.color.theme_white_color);
                } else {
                    holder.tv_text.setBackgroundResource(com.jaydenxiao.common.R.color.theme_background_color);
                }
                holder.tv_text.setText(item.text);
                return convertView;
            }
        }

        public class BottomRightListAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                // A group missing from the map yields zero rows.
                if (mRightItems.containsKey(mLeftCheckedIndex)) {
                    return mRightItems.get(mLeftCheckedIndex).size();
                } else {
                    return 0;
                }
            }

            @Override
            public BottomRightItemData getItem(int position) {
                if (mRightItems.containsKey(mLeftCheckedIndex)) {
                    return mRightItems.get(mLeftCheckedIndex).get(position);
                } else {
                    // For a missing group an empty item is returned; its null start time makes
                    // getView skip filling the texts.
                    return new BottomRightItemData();
                }
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewRightHolder holder;
                BottomRightItemData item = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.item_group_right, parent, false);
                    holder = new ViewRightHolder();
                    holder.tv_text1 = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_text1);
                    holder.tv_text2 = (TextView) convertView.findViewById(com.joe.ricepon.R.id.tv_text2);
                    holder.iv_check = (ImageView) convertView.findViewById(com.joe.ricepon.R.id.iv_check);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewRightHolder) convertView.getTag();
                }
                // Example: with the stored pair {1, 2} and left group 1 shown, row 2 gets the
                // check mark; with left group 0 shown no row is marked, since the stored left
                // index is 1.
                if (mLastTimeCheckedIndex[0] == mLeftCheckedIndex && mLastTimeCheckedIndex[1] == position) {
                    holder.iv_check.setVisibility(View.VISIBLE);
                } else if (mLastTimeCheckedIndex[0] == mLeftCheckedIndex && mRightCheckedIndex == position) {
                    holder.iv_check.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_check.setVisibility(View.INVISIBLE);
                }
                // Only items with a start time get their labels set.
                if (!TextUtils.isEmpty(item.getStartTime())) {
                    // Only the first slot of the first group can show the quick-service label
                    // instead of a time range.
                    if (mLeftCheckedIndex == 0 && position == 0) {
                        TimeUtil.StampToData(TimeUtil.dateFormatYMDHM, System.currentTimeMillis());
                        if (BottomRightItemData.isQuickServiceData(item)) {
                            if (fromType == 1) {
                                holder.tv_text1.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.delivery_immediately));
                            } else {
                                holder.tv_text1.setText(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.quick_reservation));
                            }
                        } else {
                            holder.tv_text1.setText(item.getStartTimeHM() + "-" + item.getEndTimeHM());
                        }
                    } else {
                        holder.tv_text1.setText(item.getStartTimeHM() + "-" + item.getEndTimeHM());
                    }
                    // Example: a price of 2.5 shows "($2.5" followed by the fee text resource; a
                    // price of exactly zero hides the fee line.
                    if (item.getDistributionPrice() != 0.00) {
                        holder.tv_text2.setVisibility(View.VISIBLE);
                        holder.tv_text2.setText("($" + item.getDistributionPrice() + ArmsUtils.getString(mContext, com.joe.ricepon.R.string.distribution_fee_right_brackets));
                    } else {
                        holder.tv_text2.setVisibility(View.GONE);
                    }
                }
                // The row handles its own click, so the list's item click listener does not fire
                // by itself and is called by hand below.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The pair is stored before the callback so the listener receives the new
                        // selection in lastIndex.
                        mRightCheckedIndex = position;
                        mLastTimeCheckedIndex[0] = mLeftCheckedIndex;
                        mLastTimeCheckedIndex[1] = mRightCheckedIndex;
                        if (mBottomListGroupSheetListener != null) {
                            mBottomListGroupSheetListener.onClick(mDialog, v, position, mLastTimeCheckedIndex, item);
                        }
                        AdapterView.OnItemClickListener rightListener = mRightView.getOnItemClickListener();
                        if (rightListener != null) {
                            rightListener.onItemClick(mRightView, v, position, getItemId(position));
                        }
                        // Runs the animated dismiss of the most recently built dialog.
                        mDialog.dismiss();
                    }
                });
                return convertView;
            }
        }

        /**
         * Receives the dialog, the clicked row, its position within the group, the shared
         * selected-pair array and the slot data.
         */
        public interface OnSheetItemClickListener {
            void onClick(ChooseDeliveryTimeDialog dialog, View itemView, int index, int[] lastIndex, BottomRightItemData itemData);
        }

        public static class ViewLeftHolder {
            TextView tv_text;
        }

        public static class ViewRightHolder {
            TextView tv_text1;
            TextView tv_text2;
            ImageView iv_check;
        }

        /**
         * A left group; the left adapter reads only text, and no code here reads the list fields.
         */
        public static class BottomLeftItemData {
            String text;
            List<Long> startTime;
            List<Long> endTime;
            List<Float> deliveryCharge;
            List<Integer> timeInterval;

            public BottomLeftItemData() {
            }

            public BottomLeftItemData(String text) {
                this.text = text;
            }

            public String getText() {
                return text;
            }

            public List<Long> getStartTime() {
                return startTime;
            }

            public List<Long> getEndTime() {
                return endTime;
            }

            public List<Float> getDeliveryCharge() {
                return deliveryCharge;
            }

            public List<Integer> getTimeInterval() {
                return timeInterval;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setStartTime(List<Long> startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(List<Long> endTime) {
                this.endTime = endTime;
            }

            public void setDeliveryCharge(List<Float> deliveryCharge) {
                this.deliveryCharge = deliveryCharge;
            }

            public void setTimeInterval(List<Integer> timeInterval) {
                this.timeInterval = timeInterval;
            }
        }

        /**
         * One time slot in the right list: startTime decides whether the row is filled, the HM
         * strings form the shown range, distributionPrice drives the fee line and isQuickService
         * the special first-slot label.
         */
        public static class BottomRightItemData {
            private String startTime;
            private String startTimeHM;
            private String endTime;
            private String endTimeHM;
            private double distributionPrice = 0.00;
            private boolean isQuickService = false;

            public BottomRightItemData() {
            }

            public static boolean isQuickServiceData(BottomRightItemData data) {
                return data.isQuickService;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStartTimeHM() {
                return startTimeHM;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEndTimeHM() {
                return endTimeHM;
            }

            public double getDistributionPrice() {
                return distributionPrice;
            }

            public boolean isQuickService() {
                return isQuickService;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStartTimeHM(String startTimeHM) {
                this.startTimeHM = startTimeHM;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEndTimeHM(String endTimeHM) {
                this.endTimeHM = endTimeHM;
            }

            public void setDistributionPrice(double distributionPrice) {
                this.distributionPrice = distributionPrice;
            }

            public void setQuickService(boolean quickService) {
                isQuickService = quickService;
            }
        }
    }
}

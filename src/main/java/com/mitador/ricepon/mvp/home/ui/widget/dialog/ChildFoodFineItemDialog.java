/*
 * Shows a dialog where the user picks sub-items for each group of one top-level menu item, then
 * sends the result to a listener. The caller constructs it, which inflates the view and creates
 * the Dialog. It then sets the full option set, the current item, the click type, the operate type
 * and the parent position, and calls builder and show in that order. builder fills mAllData with
 * the option groups and makes mSelectTo2Bean, a working copy whose group list is indexed like the
 * adapter rows. FoodAdapter draws each group as tags, writes every tap into that copy, redraws,
 * and rechecks each group's min/max counts, which sets nextStep and the confirm button color. Each
 * click handler first builds an AndroidAopJoinPoint matched to the cut class ViewOnClickCut, which
 * reaches the body through an InvokeMethod bridge.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollListview;
import com.mitador.ricepon.mvp.home.model.FineItemIsQualified;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.tagview.Tag;
import com.joe.ricepon.view.tagview.TagListView;
import com.joe.ricepon.view.tagview.TagView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildFoodFineItemDialog {
    private int themeColor;
    /**
     * Assigned by the FoodAdapter constructor and used by getView to inflate rows, so it is null
     * until builder has created an adapter.
     */
    private LayoutInflater mInflater;
    private FoodAdapter adapter;
    /**
     * Rebuilt on each builder call from the full option set; FoodAdapter keeps this same list as
     * its rows, so row i is group i of mAllTop2Bean.
     */
    private List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> mAllData;
    /**
     * Holds "name 請選擇至少 n 個細項" while some group is short of its minimum, and is reset to ""
     * whenever showCompleteIcon(true) runs.
     */
    private String noQualifiedTip;
    /**
     * Working copy of the selection; its group at index i holds the chosen sub-items for adapter
     * row i, and only btn_sure moves it into mCurrentTo2Bean.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean mSelectTo2Bean;
    /**
     * Full option set whose groups become the rows; builder returns early when it is null.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean mAllTop2Bean;
    /**
     * Item being added or edited; builder copies from it, and a confirm replaces its group list
     * and markId before it is handed to the listener.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean mCurrentTo2Bean;

    //點擊交由AOP切面處理後再執行實際邏輯
    @AopKeep
    public void onClick(View v) {
        // The join point records the class, the public name and the body name and matches the cut
        // class ViewOnClickCut. joinPointExecute lets the AOP library decide the call, and it
        // reaches the body through ChildFoodFineItemDialog$InvokeOnClick, so argument order here
        // must match the casts there.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChildFoodFineItemDialog.class, this, "onClick",
                "onClick$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ChildFoodFineItemDialog$InvokeOnClick());
        point.joinPointExecute(null);
    }

    /**
     * Body of onClick. It closes the soft keyboard first, so the keyboard goes away for both
     * buttons. Then iv_close cancels, and btn_sure confirms only when nextStep is true; otherwise
     * the tap leaves the dialog open and unchanged.
     */
    @AopKeep
    public final void onClick$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP(View v) {
        //隐藏软键盘
        View root = dialog.getWindow().peekDecorView();
        // peekDecorView does not create the decor view, so it can be null before the window is set
        // up; the keyboard step is then skipped.
        if (null != root) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            cancel();
        } else if (id == R.id.btn_sure) {
            // nextStep is written only by showCompleteIcon, so confirming is possible only after
            // the qualification check (or the adapter constructor) has marked the selection
            // complete.
            if (nextStep) {
                //树状拷贝数据
                mCurrentTo2Bean.getTop3().clear();
                mCurrentTo2Bean.getTop3().addAll(mSelectTo2Bean.getTop3());
                //ID+QTY字串，做为重复流菜用...
                StringBuffer sb = new StringBuffer();
                // Concatenates without separators: the item id, then each group's id and sum, then
                // each sub-item's id and sum. For example, item 5 with group 12 (sum 0) holding
                // sub-item 30 (sum 2) gives "5120302".
                sb.append(mCurrentTo2Bean.getId());
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3List = mCurrentTo2Bean.getTop3();
                for (int i = 0; i < top3List.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3 = top3List.get(i);
                    sb.append(top3.getId());
                    sb.append(top3.getSum());
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4 = top3.getTop4();
                    for (int j = 0; j < top4.size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4.get(j);
                        sb.append(top4Bean.getId());
                        sb.append(top4Bean.getSum());
                    }
                }
                // markId is set before the callback so the listener receives it on the object.
                mCurrentTo2Bean.setMarkId(sb.toString());
                // Passes the operate type and parent position unchanged, and the same
                // mCurrentTo2Bean object the caller supplied, now holding the confirmed groups.
                listener.getData(mOperatType, parentPosition, mCurrentTo2Bean);
                // The dialog closes only after the listener returns; closing through iv_close or
                // rl_close never calls the listener.
                cancel();
            }
        }
    }

    /**
     * Set once in the constructor and called only from the btn_sure branch of the click body.
     */
    private ChildFoodFineItemDialog.DataBackListener listener;

    /**
     * Receives the confirmed item; the third argument is the updated item itself, not a position.
     */
    public interface DataBackListener {
        void getData(int operatType, int parentPositon, FoodFineItem.DataBean.Top1Bean.Top2Bean childPositon);
    }

    /**
     * Created in initView during construction, so setCancelable, show and cancel work right after
     * the constructor returns.
     */
    private Dialog dialog;
    /**
     * Found in bindView from child_food_fine_item_dialog. tv_total_amount shows the total of every
     * chosen sub-item, and btn_sure's background reflects nextStep.
     */
    TextView tvTitle;
    QMUIRoundButton btn_sure;
    RelativeLayout rl_close;
    TextView tv_total_amount;
    NoScrollListview listView;
    LinearLayout ll_dialog;
    /**
     * Typed as FoodFineItemActivity; used as the Context for inflating, strings, colors and the
     * input method service.
     */
    private FoodFineItemActivity mContext;
    /**
     * Not read by the dialog itself, only passed back through the listener.
     */
    private int parentPosition;
    /**
     * 0 或1 分别代表 新增或编辑
     */
    private int mOperatType = 0;
    /**
     * Read by builder: 0 copies the sub-items already chosen in mCurrentTo2Bean, and any other
     * value seeds the selection from each option's defmodifier.
     */
    private int mClickType = 0;
    /**
     * Gates btn_sure; stays false until showCompleteIcon(true) runs.
     */
    private boolean nextStep = false;
    /**
     * Set to true the first time initTop4FineItem finds a checked option with custom_msg 1;
     * nothing here sets it back to false.
     */
    private boolean lastLoad = false;

    /**
     * Builds the whole dialog view at once, but the list stays empty until the setters and builder
     * have run.
     */
    public ChildFoodFineItemDialog(FoodFineItemActivity context, ChildFoodFineItemDialog.DataBackListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
    }

    /**
     * Overrides the false set in initView; returns this so it can be chained before show.
     */
    public ChildFoodFineItemDialog setCancelable(boolean isTrue) {
        dialog.setCancelable(isTrue);
        return this;
    }

    /**
     * The setters only store values. builder reads mAllTop2Bean, mCurrentTo2Bean and mClickType,
     * so these must be called before builder. When mAllTop2Bean is non-null, mCurrentTo2Bean must
     * be non-null too, because builder reads it directly.
     */
    public void setAllTop2Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean mAllTop2Bean) {
        this.mAllTop2Bean = mAllTop2Bean;
    }

    public void setClickType(int mClickType) {
        this.mClickType = mClickType;
    }

    public void setCurrentTo2Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean mCurrentTo2Bean) {
        this.mCurrentTo2Bean = mCurrentTo2Bean;
    }

    public void setOperatType(int mOperatType) {
        this.mOperatType = mOperatType;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    private void bindView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        btn_sure = (QMUIRoundButton) view.findViewById(R.id.btn_sure);
        rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        listView = (NoScrollListview) view.findViewById(R.id.listView);
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        // The method reference goes to onClick, so both buttons pass through the join point before
        // the body runs.
        btn_sure.setOnClickListener(this::onClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onClick);
    }

    private void initView() {
        // Inflated with a null parent, so the layout's root LayoutParams are not applied; that is
        // why ll_dialog gets explicit params below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_food_fine_item_dialog, null);
        bindView(view);
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The dialog starts non-cancelable (the back key does not close it) until
        // setCancelable(true) is called. The panel is then given 75% of the screen height,
        // truncated to int; a 2000 px screen gives 1500 px.
        dialog.setCancelable(false);
        //调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, (int) (ScreenUtils.getScreenHeight(mContext) * 0.75)));
        // rl_close also cancels, but through its own join point in _lambda$initView$0.
        rl_close.setOnClickListener(v -> _lambda$initView$0(v));
    }

    @AopKeep
    public final void _lambda$initView$0$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP(View v) {
        // Same effect as iv_close: dismisses without calling the listener.
        cancel();
    }

    //點擊交由AOP切面處理後再執行實際邏輯
    @AopKeep
    private void _lambda$initView$0(View v) {
        // Same pattern as onClick, with ChildFoodFineItemDialog$InvokeInitViewLambda as the bridge
        // that runs the cancel body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChildFoodFineItemDialog.class, this, "lambda$initView$0",
                "lambda$initView$0$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ChildFoodFineItemDialog$InvokeInitViewLambda());
        point.joinPointExecute(null);
    }

    /**
     * Fills the rows and the working copy from the values set earlier and installs a fresh
     * adapter. Its constructor can already set nextStep, and getView refines it as rows are drawn.
     */
    public ChildFoodFineItemDialog builder() {
        // A new list on each call keeps repeated builder calls from stacking groups.
        mAllData = new ArrayList<>();
        // With no option set it returns before the title, the working copy and the adapter are
        // made, so nextStep stays false and btn_sure does nothing.
        if (mAllTop2Bean == null) return this;
        String tname = mAllTop2Bean.getName();
        tvTitle.setText(tname);

        // A null group list leaves mAllData empty, which the adapter constructor treats as already
        // complete.
        if (mAllTop2Bean.getTop3() != null) mAllData.addAll(mAllTop2Bean.getTop3());

        // The copy gets its own empty group list, so filling it never touches mCurrentTo2Bean's
        // list.
        mSelectTo2Bean = createTop2Bean(mCurrentTo2Bean);
        //复制数据
        if (mCurrentTo2Bean.getTop3() != null) {
            //新增
            if (mClickType == 0) {
                // Add mode copies each group and each chosen sub-item, keeping their sums and
                // default flags, so taps change the copies and not the caller's item until
                // confirm.
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3List = mCurrentTo2Bean.getTop3();
                for (int i = 0; i < top3List.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3List.get(i);
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Child = createTop3Bean(top3Bean);
                    top3Child.setSum(top3Bean.getSum());
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3Bean.getTop4();
                    // Each group's sub-item list must be non-null here; there is no null check.
                    for (int j = 0; j < top4List.size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4List.get(j);
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Child = createTop4Bean(top4Bean);
                        top4Child.setSum(top4Bean.getSum());
                        top4Child.setDefaultSelected(top4Bean.isDefaultSelected());
                        top3Child.getTop4().add(top4Child);
                    }
                    // Groups keep the order of mCurrentTo2Bean, and getView pairs them with rows
                    // by index.
                    mSelectTo2Bean.getTop3().add(top3Child);
                }
            } else {
                //编辑
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3List = mAllTop2Bean.getTop3();
                // Edit mode starts from the full option set instead of the current item, so the
                // working copy has one group per row in the same order as mAllData.
                for (int i = 0; i < top3List.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top3List.get(i);
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Child = createTop3Bean(top3Bean);
                    top3Child.setSum(top3Bean.getSum());
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3Bean.getTop4();
                    for (int j = 0; j < top4List.size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4List.get(j);
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Child = createTop4Bean(top4Bean);
                        // defmodifier must be a non-null numeric string: "0" skips the option, and
                        // "2" adds it with sum 2. Any other text makes Integer.parseInt throw
                        // NumberFormatException.
                        if (top4Bean.getDefmodifier().equals("0")) {
                            continue;
                        }
                        int no = Integer.parseInt(top4Bean.getDefmodifier());
                        top4Child.setSum(no);
                        top4Child.setDefaultSelected(top4Bean.isDefaultSelected());
                        top3Child.getTop4().add(top4Child);
                    }
                    // A group is added even when all its options were skipped, which keeps the
                    // group indexes aligned with the rows.
                    mSelectTo2Bean.getTop3().add(top3Child);
                }
            }
        }
        // The adapter shares mAllData; setAdapter makes the ListView request rows, and each
        // getView call rechecks qualification.
        adapter = new FoodAdapter(mAllData);
        listView.setAdapter(adapter);
        return this;
    }

    /**
     * Copies every scalar field of the item but gives it a new empty group list, so the caller's
     * groups are never shared with the working copy.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean createTop2Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean allTo2Bean) {
        FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = new FoodFineItem.DataBean.Top1Bean.Top2Bean(allTo2Bean.getInvisible(), allTo2Bean.getCustom_msg(),
                allTo2Bean.getFoodType(), allTo2Bean.getMaxqty(), allTo2Bean.getCart_edit(), allTo2Bean.getParentid(),
                allTo2Bean.getBlue_edit(), allTo2Bean.getF_m_id(), allTo2Bean.getAuto_merge(), allTo2Bean.getLunchboxPrice(), allTo2Bean.getId(),
                allTo2Bean.getMinqty(), allTo2Bean.isAutomod(), allTo2Bean.getPrice(), allTo2Bean.getPos_fid(), allTo2Bean.getName(),
                allTo2Bean.getAuto_next(), allTo2Bean.getMultiple_select(),
                allTo2Bean.getShow_type(), allTo2Bean.getDefmodifier(), new ArrayList<>(),
                allTo2Bean.getSorting(), 1, allTo2Bean.getMarkId(), allTo2Bean.getTotallExtraPrice(), allTo2Bean.isShowCustomMsg(),
                allTo2Bean.isQualified(), allTo2Bean.isDefaultSelected(), allTo2Bean.getOriginalPrice());
        return top2Bean;
    }

    /**
     * Copies a group's fields with a new empty sub-item list; callers add the sub-items and set
     * the sum afterwards.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean createTop3Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean oldTop3) {
        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = new FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean(
                oldTop3.getInvisible(), oldTop3.getCustom_msg(), oldTop3.getFoodType(), oldTop3.getParentid(),
                oldTop3.getCart_edit(), oldTop3.getMaxqty(), oldTop3.getBlue_edit(),
                oldTop3.getF_m_id(), oldTop3.getExcmodifier(), oldTop3.getAuto_merge(), oldTop3.getLunchboxPrice(),
                oldTop3.getId(), oldTop3.isAutomod(), oldTop3.getMinqty(),
                oldTop3.getPrice(), oldTop3.getPos_fid(), oldTop3.getName(),
                oldTop3.getAuto_next(), oldTop3.getDiffAmt(),
                oldTop3.getMultiple_select(), oldTop3.getShow_type(),
                oldTop3.getDefmodifier(), new ArrayList<>(),
                oldTop3.getSorting(), 1, oldTop3.getMarkId(),
                oldTop3.getTotallExtraPrice(), oldTop3.isShowCustomMsg(), oldTop3.isQualified());
        return top3Bean;
    }

    /**
     * Copies one sub-item's fields; builder then sets the sum and the default flag on the copy
     * itself.
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean createTop4Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean) {
        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Child = new FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean(
                top4Bean.getInvisible(), top4Bean.getCustom_msg(),
                top4Bean.getFoodType(), top4Bean.getParentid(),
                top4Bean.getCart_edit(), top4Bean.getMaxqty(),
                top4Bean.getBlue_edit(), top4Bean.getF_m_id(),
                top4Bean.getExcmodifier(), top4Bean.getAuto_merge(),
                top4Bean.getLunchboxPrice(), top4Bean.getId(),
                top4Bean.isAutomod(), top4Bean.getMinqty(),
                top4Bean.getPrice(), top4Bean.getPos_fid(),
                top4Bean.getName(), top4Bean.getAuto_next(),
                top4Bean.getDiffAmt(), top4Bean.getMultiple_select(),
                top4Bean.getShow_type(), top4Bean.getDefmodifier(),
                top4Bean.getSorting(), 1, top4Bean.getMarkId(),
                top4Bean.getTotallExtraPrice(), top4Bean.isShowCustomMsg(), top4Bean.isQualified(),
                top4Bean.isDefaultSelected());
        return top4Child;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses the dialog without calling the listener.
     */
    public void cancel() {
        dialog.cancel();
    }

    /**
     * Draws one row per group in mData. It reads and writes the outer mSelectTo2Bean by row
     * position, and writes nextStep through showCompleteIcon.
     */
    public class FoodAdapter extends BaseAdapter {

        /**
         * The same list object as mAllData, so groups changed here (custom item, flags, sums) are
         * the option objects themselves.
         */
        private List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> mData;
        /**
         * Keyed by group id; groups with the same id share one entry. Each setQualifiedMapData
         * pass overwrites the entries.
         */
        private Map<Integer, FineItemIsQualified> qualifiedMap = new HashMap<>();
        /**
         * Filled with the last unqualified group found, for building noQualifiedTip.
         */
        private String tip_name = null;
        private int tip_minQty = 0;

        public FoodAdapter(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> data) {
            // Sets the outer mInflater, which getView needs.
            mInflater = LayoutInflater.from(mContext);
            this.mData = data;
            // An empty list, or one where no sub-item has a nonzero minimum, allows confirming at
            // once; otherwise nextStep waits for getView.
            if (mData.size() == 0) {
                showCompleteIcon(true);
            } else if (isAllGroupMinQtyForZero(mData)) {
                showCompleteIcon(true);
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from mData by position inside getView, so nothing else uses getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler holder;
            // Standard holder pattern: views are looked up once per inflated row and kept as the
            // row's tag.
            if (convertView == null) {
                holder = new ViewHodler();
                convertView = mInflater.inflate(R.layout.child_food_fine_item_dialog_item, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_group_most_selected_hint = (TextView) convertView.findViewById(R.id.tv_group_most_selected_hint);
                holder.tvFood = (TextView) convertView.findViewById(R.id.tv_food);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.rlGroup = (RelativeLayout) convertView.findViewById(R.id.rl_group);
                holder.tagList = (TagListView) convertView.findViewById(R.id.tagview);
                holder.ll_coustom = (LinearLayout) convertView.findViewById(R.id.ll_coustom);
                holder.et_custom = (EditText) convertView.findViewById(R.id.et_custom);
                holder.btn_ok = (ToggleButton) convertView.findViewById(R.id.btn_ok);
                convertView.setTag(holder);
            } else {
                holder = (ViewHodler) convertView.getTag();
            }
            // Recycled rows would otherwise keep the previous group's tags.
            holder.tagList.removeAllViews();
            //大項資料:foodBean
            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean = mData.get(position);
            //小項資料List:top4BeanList
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4BeanList = fineItemBean.getTop4();
            // The working copy's groups; index position is expected to be this row's group.
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3BeanList = mSelectTo2Bean.getTop3();
            //已經被處理過的資料:selectTop4BeanList
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList;
            //自定義項目資料
            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean customItem = fineItemBean.getCustomItem();
            // When the working copy has fewer groups than this row index, an empty copy of the
            // group with sum 0 is appended and used as the row's selection.
            if (top3BeanList.size() > position) {
                selectTop4BeanList = top3BeanList.get(position).getTop4();
            } else {
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = createTop3Bean(fineItemBean);
                top3Bean.setSum(0);
                selectTop4BeanList = top3Bean.getTop4();
                top3BeanList.add(top3Bean);
            }
            // The custom text field follows the group flag, which tag taps and the OK toggle
            // change.
            if (fineItemBean.isShowCustomMsg()) {
                holder.ll_coustom.setVisibility(View.VISIBLE);
            } else {
                holder.ll_coustom.setVisibility(View.GONE);
            }
            //設置項目名稱
            initFoodName(holder, fineItemBean, selectTop4BeanList);
            //設置項目的總價
            initItemTotalPrice(holder, selectTop4BeanList);
            // A group with a null option list shows only its name and price: no tags, no total
            // refresh and no qualification check.
            if (top4BeanList != null) {
                if (customItem != null) {
                    //自定义项目回显
                    String text = customItem.getName();
                    if (!TextUtils.isEmpty(text)) {
                        holder.et_custom.setText(text);
                        holder.et_custom.setSelection(text.length());
                    }
                }
                //初始化小項設置的最大選擇數
                initMaximumSelectedNumberHint(holder, fineItemBean.getMaxqty());
                //設置總金額
                setTotalAomout(top3BeanList);
                //設置小項目資料
                initTop4FineItem(position, holder, selectTop4BeanList, top4BeanList, fineItemBean, customItem);
                //初始化確認按鈕點擊事件監聽
                initBtnOkClickListener(position, holder, selectTop4BeanList, fineItemBean, customItem);
                //統計可以的數據
                setQualifiedMapData(top3BeanList);
                //查詢大項是否合格
                showGroupCompleteIcon(holder, fineItemBean);
            }
            return convertView;
        }

        /**
         * 設置QualifiedMap的數據，標記是否滿足最小，最大選擇數；
         *
         * @param  collectTop3BeanList 收集select調樹狀結構資料...
         */
        private void setQualifiedMapData(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> collectTop3BeanList) {
            // The first pass marks every group unqualified with sum 0, so a group with no chosen
            // items stays unqualified.
            for (int i = 0; i < mData.size(); i++) {//依據所有資料建置Map
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean bean = mData.get(i);
                int id = bean.getId();
                String name = bean.getName();
                int maxQty = bean.getMaxqty();//最大選擇數
                int minQty = bean.getMinqty();//最小選擇數
                FineItemIsQualified qualified = new FineItemIsQualified();
                qualified.setQualified(false);
                qualified.setName(name);
                qualified.setMaxQty(maxQty);
                qualified.setMinQty(minQty);
                qualified.setTotalSum(0);
                qualifiedMap.put(id, qualified);
            }
            // 依據使用者已點選的資料判斷是否合格，如果合格則修改狀態.
            for (int i = 0; i < collectTop3BeanList.size(); i++) {
                // The second pass adds up the sub-item sums of each chosen group.
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean bean = collectTop3BeanList.get(i);
                int id = bean.getId();
                String name = bean.getName();
                int maxQty = bean.getMaxqty();//最大選擇數
                int minQty = bean.getMinqty();//最小選擇數
                if (bean.getTop4() != null) {
                    int sum = 0;
                    for (int j = 0; j < bean.getTop4().size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4 = bean.getTop4().get(j);
                        sum = sum + top4.getSum();
                        FineItemIsQualified childItem = new FineItemIsQualified();
                        // Checked only after the last sub-item, so the entry reflects the full
                        // sum. With min 1 and max 3, sums 1 and 2 make 3 and qualify; an empty
                        // sub-item list never reaches this and stays unqualified.
                        if (j == bean.getTop4().size() - 1 && sum >= minQty && sum <= maxQty) {
                            childItem.setQualified(true);
                            childItem.setName(name);
                            childItem.setMaxQty(maxQty);
                            childItem.setMinQty(minQty);
                            childItem.setTotalSum(sum);
                            qualifiedMap.put(id, childItem);
                        }
                    }
                }
            }
            // An empty map skips the loop, leaving nextStep as it was.
            boolean isAllQualified = true;
            //檢查是否滿足多選的要求Map裡要全是true 才是可以下一步
            List<Integer> ids = new ArrayList<>();//Map裡每一小項的index.
            for (Integer b : qualifiedMap.keySet()) {
                ids.add(b);
            }
            // isAllQualified never returns to true, so the call in the last iteration decides
            // nextStep: false if any group is unqualified, unless no chosen sub-item has a nonzero
            // minimum. HashMap order decides which unqualified group names the tip.
            for (Integer id : ids) {
                FineItemIsQualified qualified = qualifiedMap.get(id);
                if (!qualified.isQualified()) {//不滿足
                    tip_name = qualified.getName();
                    tip_minQty = qualified.getMinQty();
                    isAllQualified = false;
                }
                if (!isAllQualified && !isAllGroupMinQtyForZero(collectTop3BeanList)) {
                    noQualifiedTip = tip_name + " 請選擇至少" + tip_minQty + "個細項";
                    showCompleteIcon(false);
                } else {
                    showCompleteIcon(true);
                }
            }
        }

        /**
         * 如果所有問題的最小值為0,則可以下一步。
         */
        private boolean isAllGroupMinQtyForZero(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> fineItemItemDataList) {
            // Looks at each sub-item's own minqty, not the group's. It returns true for an empty
            // list or groups with null sub-item lists, and false as soon as one nonzero value is
            // found.
            boolean isAllGroupMinQty = true;
            for (int i = 0; i < fineItemItemDataList.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemItemData = fineItemItemDataList.get(i);
                if (fineItemItemData.getTop4() != null) {
                    for (int j = 0; j < fineItemItemData.getTop4().size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean minItem = fineItemItemData.getTop4().get(j);
                        if (minItem.getMinqty() != 0) {
                            isAllGroupMinQty = false;
                            // break leaves only the inner loop, but the flag stays false, so the
                            // result is still false.
                            break;
                        }
                    }
                }
            }
            return isAllGroupMinQty;
        }

        /**
         * 根據完成狀態設置下一步狀態及確認按鈕顏色
         */
        private void showCompleteIcon(boolean isComplete) {
            // The only place nextStep is written after construction.
            nextStep = isComplete;
            if (isComplete) {
                noQualifiedTip = "";
            }
            if (isComplete) {
                // Green means confirm will work; btnBackgroundColor means the tap is ignored.
                btn_sure.setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.green_400));
            } else {
                btn_sure.setBackgroundColor(ArmsUtils.getColor(mContext, R.color.btnBackgroundColor));
            }
        }

        /**
         * 查詢該大項是否滿足選擇數
         */
        private void showGroupCompleteIcon(ViewHodler holder, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemItemData) {
            boolean isQualifiedSingle = false;//單項是否滿足
            if (qualifiedMap == null) return;
            if (qualifiedMap.containsKey(fineItemItemData.getId())) {
                isQualifiedSingle = qualifiedMap.get(fineItemItemData.getId()).isQualified();
            }
        }

        /**
         * 設置總金額，控制隱藏和顯示
         *
         * @param top3BeanList 已選擇的大項資料
         */
        private void setTotalAomout(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3BeanList) {
            // Adds price times quantity of every chosen sub-item in every group, so the footer
            // shows the whole selection and not just this row. It runs in each getView, so it
            // refreshes after each tap. Every group's sub-item list must be non-null.
            double sum = 0.0;
            double totalSum = 0.0;
            double dis = 0;
            for (int i = 0; i < top3BeanList.size(); i++) {
                for (int l = 0; l < top3BeanList.get(i).getTop4().size(); l++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4 = top3BeanList.get(i).getTop4().get(l);
                    int no = top4.getSum();
                    sum = MoneyUtils.sum(sum, MoneyUtils.priceCalculation(top4.getPrice(), no));
                }
            }
            totalSum = MoneyUtils.getScaleAmount(sum + dis);
            // Shows the amount rounded by MoneyUtils.getScaleAmount, e.g. 12.5 gives "$12.5".
            // INVISIBLE keeps the layout space when the total is zero.
            if (totalSum != 0.0) {
                tv_total_amount.setVisibility(View.VISIBLE);
                tv_total_amount.setText("$" + totalSum);
            } else {
                tv_total_amount.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Row views kept as the convertView tag; the confirm-button bridge receives it as its
         * first argument.
         */
        public class ViewHodler {
            TextView tvName;
            TextView tv_group_most_selected_hint;
            TextView tvFood;
            TextView tvPrice;
            RelativeLayout rlGroup;
            TagListView tagList;
            LinearLayout ll_coustom;
            EditText et_custom;
            ToggleButton btn_ok;
        }

        private void initFoodName(ViewHodler holder, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean, List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList) {
            // A group with a minimum shows its progress; for example, a group named Sauce with 2
            // chosen and min 3 shows "Sauce（2/3)". Groups with min 0 show the bare name.
            if (fineItemBean.getMinqty() != 0) {
                int total = 0;
                for (int i = 0; i < selectTop4BeanList.size(); i++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = selectTop4BeanList.get(i);
                    if (top4Bean.getSum() != 0) {
                        total += top4Bean.getSum();
                    }
                }
                holder.tvName.setText(fineItemBean.getName() + "（" + total + "/" + fineItemBean.getMinqty() + ")");
            } else {
                holder.tvName.setText(fineItemBean.getName());
            }
        }

        /**
         * 設置項目的總價
         */
        private void initItemTotalPrice(ViewHodler holder, final List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList) {
            // Sums price times quantity for this row's selection only. It shows the R.string.mone
            // prefix plus the amount, or blank when the amount is not above 0.
            double sum = 0.0;
            double dis = 0;
            for (int i = 0; i < selectTop4BeanList.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = selectTop4BeanList.get(i);
                int no = top4Bean.getSum();
                sum += MoneyUtils.priceCalculation(top4Bean.getPrice(), no);
                mContext.getMenuType();
            }
            sum = sum + dis;
            sum = MoneyUtils.getScaleAmount(sum);
            if (sum > 0.0d) {
                holder.tvPrice.setText(mContext.getString(R.string.mone) + sum);
            } else {
                holder.tvPrice.setText("");
            }
        }

        /**
         * 初始化設置小項最大選擇數顯示
         */
        private void initMaximumSelectedNumberHint(ViewHodler holder, int maxqty) {
            //設置小項標題上的提示內容
            holder.tv_group_most_selected_hint.setText(ArmsUtils.getString(mContext, R.string.fineitem_most_selected_how_many_hint) + " " + maxqty + " " + ArmsUtils.getString(mContext, R.string.items));
        }


        /**
         * 設置小項目資料
         */
        private void initTop4FineItem(int position, ViewHodler holder, final List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList, List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4BeanList, final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean, final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean customItem) {
            // One Tag per option, checked when a chosen sub-item has the same id. Each tag carries
            // the option object so the click handler can get it back.
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < top4BeanList.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4BeanList.get(i);
                boolean isChecked = false;
                for (int j = 0; j < selectTop4BeanList.size(); j++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean selectBean = selectTop4BeanList.get(j);
                    if (top4Bean.getId() == selectBean.getId()) {
                        // Marks lastLoad the first time a checked option has custom_msg 1.
                        if (!lastLoad) {
                            if (selectBean.getCustom_msg() == 1) {
                                lastLoad = true;
                            }
                        }
                        isChecked = true;
                        break;
                    }
                }
                boolean isInvisible = top4Bean.getInvisible() == 0;
                String name = top4Bean.getName();
                // The literal text "null" shows as an empty title.
                if (name.equals("null")) {
                    name = "";
                }
                Tag t = new Tag();
                t.setId(top4Bean.getId());
                t.setChecked(isChecked);
                t.setEdit(false);
                t.setDefaultChecked(top4Bean.isDefaultSelected());
                t.setInvisible(isInvisible);
                t.setTitle(name);
                t.setName(name);
                t.setObject(top4Bean);
                tags.add(t);
            }
            //選擇項目的回顯
            holder.tagList.setTags(tags, true);
            //標簽點擊事件監聽
            holder.tagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
                @Override
                public void onTagClick(TagView tag, Tag b) {
                    //b是選項src,tag是選項dest...
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = (FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean) b.getObject();
                    // A checked tag adds the option to this row's selection, and an unchecked one
                    // removes it.
                    if (tag.isChecked()) {
                        int maxQtyNo = fineItemBean.getMaxqty();//當下的四級資料的性質maxQTY...
                        int minQtyNo = fineItemBean.getMinqty();//當下的四級資料的性質minQTY...
                        // The same list as this row's selection in the working copy.
                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = mSelectTo2Bean.getTop3().get(position).getTop4();
                        //top4Bean下面的項目數量的總合.
                        int allSum = 0;
                        for (int i = 0; i < top4List.size(); i++) {
                            allSum = allSum + top4List.get(i).getSum();
                        }
                        //超過上限
                        if (maxQtyNo == allSum) {//超過上限要刪除原有的重來...
                            boolean b_tryCut = cutBackFineItem(top4List);
                            if (!b_tryCut) {//無法退選...
                                tag.setCheckEnable(false);
                                return;
                            }

                        }
                        // If the custom field is already showing, tapping the custom option that
                        // is already set hides the field and tapping another custom option shows
                        // it. Otherwise any custom option shows it. Plain options change neither.
                        if (fineItemBean.isShowCustomMsg()) {
                            //因為會在getView之前判斷，所以這邊不會有null睹在外面了
                            if (top4Bean.getCustom_msg() == 0) {
                                //選中的是普通項目
                            } else {
                                //是自定義選項
                                if (customItem != null) {
                                    //將點選的項目換掉
                                    if (customItem.getId() == top4Bean.getId()) {
                                        //拍撤
                                        fineItemBean.setCustomItem(top4Bean);
                                        fineItemBean.setShowCustomMsg(false);
                                    } else {
                                        //拍加
                                        fineItemBean.setCustomItem(top4Bean);
                                        fineItemBean.setShowCustomMsg(true);
                                    }
                                }
                            }
                        } else {
                            if (top4Bean.getCustom_msg() == 0) {
                                //點選的是普通項目
                            } else {
                                fineItemBean.setCustomItem(top4Bean);
                                fineItemBean.setShowCustomMsg(true);
                            }
                        }
                        // Puts the custom option's name in the text box, with the cursor at the
                        // end.
                        if (fineItemBean.getCustomItem() != null) {
                            String text = fineItemBean.getCustomItem().getName();
                            if (!TextUtils.isEmpty(text)) {
                                holder.et_custom.setText(text);
                                holder.et_custom.setSelection(text.length());
                            }
                        }
                        // Sum 1 is written on the option object from mAllData, and that same
                        // object is added to the working copy, so both share it.
                        top4Bean.setSum(1);
                        mSelectTo2Bean.getTop3().get(position).getTop4().add(top4Bean);
                    } else {
                        //預設選項不能取消
                        if (!b.isDefaultChecked()) {
                            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = mSelectTo2Bean.getTop3().get(position).getTop4();
                            for (int i = 0; i < top4List.size(); i++) {
                                if (top4Bean.getId() == top4List.get(i).getId()) {
                                    // Any removal clears the group's custom item and hides its
                                    // field, even when the removed option is a plain one.
                                    fineItemBean.setCustomItem(null);
                                    fineItemBean.setShowCustomMsg(false);
                                    // Zeroing before removal also resets the shared option object,
                                    // which mAllData still holds.
                                    top4List.get(i).setSum(0);
                                    top4List.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // Redraws every row, which reruns the totals, name counts and qualification
                    // check with the new selection.
                    notifyDataSetChanged();
                }
            });
        }


        /**
         * 初始化確認按鈕點擊事件監聽
         */
        private void initBtnOkClickListener(final int position, final ViewHodler holder, final List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList, final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean, final FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean customItem) {
            // Each bind starts the toggle unchecked, so a redraw clears it.
            holder.btn_ok.setChecked(false);
            // The lambda passes through the join point in _lambda$initBtnOkClickListener$0 before
            // the body runs.
            holder.btn_ok.setOnClickListener(v -> _lambda$initBtnOkClickListener$0(holder, position, fineItemBean, customItem, selectTop4BeanList, v));
        }

        @AopKeep
        public final void _lambda$initBtnOkClickListener$0$$7ef35979de28e5de2c43888a0aa3a64c$$AndroidAOP(ViewHodler holder, int position, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean customItem, List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList, View v) {
            // Empty text unchecks the toggle and shows a toast without touching the selection.
            // Checking renames the custom item, and unchecking removes it.
            String text = holder.et_custom.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = mSelectTo2Bean.getTop3().get(position).getTop4();
                boolean checked = holder.btn_ok.isChecked();
                if (!checked) {//取消打勾時移除自定義項目
                    // Finds the group's current custom item by id in this row's selection, zeroes
                    // it and removes it.
                    for (int i = 0; i < top4List.size(); i++) {
                        if (fineItemBean.getCustomItem() != null) {
                            if (top4List.get(i).getId() == fineItemBean.getCustomItem().getId()) {
                                top4List.get(i).setSum(0);
                                top4List.remove(i);
                                break;
                            }
                        }
                    }
                    notifyDataSetChanged();
                } else {//打勾時更新自定義項目名稱
                    int maxQtyNo = fineItemBean.getMaxqty();
                    int minQtyNo = fineItemBean.getMinqty();
                    //top4Bean下面的項目，目前所有sum總和
                    int allSum = 0;
                    // Counts every pick except the custom item. If customItem is null, allSum
                    // stays 0.
                    for (int i = 0; i < top4List.size(); i++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean qtyTop4Bean = top4List.get(i);
                        if (customItem != null) {
                            if (qtyTop4Bean.getId() != customItem.getId()) {//自定義項目本身不列入計算...
                                allSum = allSum + qtyTop4Bean.getSum();
                            }
                        }
                    }
                    boolean b_tryCut = false;
                    // At the maximum, one non-default pick is given back. If none can be, it
                    // returns with the name unchanged.
                    if (maxQtyNo == allSum) {//超過上限要刪除原有的重來...
                        //如果是要對剛加入的物件更換內容，是有可能改到自己的。
                        b_tryCut = cutBackFineItem(top4List);
                        if (!b_tryCut) {
                            //無法退選...
                            return;
                        }
                    }
                    // selectTop4BeanList is the same list as top4List, so the chosen copy of the
                    // custom item gets the typed name.
                    for (int i = 0; i < selectTop4BeanList.size(); i++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean updateFineItemBean = selectTop4BeanList.get(i);
                        if (customItem != null) {
                            if (updateFineItemBean.getId() == customItem.getId()) {
                                updateFineItemBean.setName(text);
                            }
                        }
                    }
                    // Renames the captured custom item too and hides the field; the redraw then
                    // shows the new name.
                    if (customItem != null) {
                        customItem.setName(text);
                        fineItemBean.setShowCustomMsg(false);
                    }

                    notifyDataSetChanged();
                }
            } else {
                holder.btn_ok.setChecked(false);//自定義欄位打勾，如果自定義欄位為空則消除...
                ToastUtils.showShort(ArmsUtils.getString(mContext, R.string.fineitem_please_enter_custom_information));
            }
        }

        //點擊交由AOP切面處理後再執行實際邏輯
        @AopKeep
        private void _lambda$initBtnOkClickListener$0(ViewHodler holder, int position, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean fineItemBean, FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean customItem, List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> selectTop4BeanList, View v) {
            // Packs the six arguments in the order
            // ChildFoodFineItemDialog$FoodAdapter$InvokeBtnOkLambda casts them back. The int
            // position is boxed with Conversions.intObject and unboxed there with
            // Conversions.intValue, so any change to the parameters must change both sides.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(FoodAdapter.class, this,
                    "lambda$initBtnOkClickListener$0",
                    "lambda$initBtnOkClickListener$0$$7ef35979de28e5de2c43888a0aa3a64c$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{ViewHodler.class, int.class,
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.class,
                    FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean.class, List.class, View.class});
            point.setParamNames(new String[]{"holder", "position", "fineItemBean", "customItem", "selectTop4BeanList",
                    "view"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{holder, Conversions.intObject(position), fineItemBean, customItem, selectTop4BeanList, v},
                    new ChildFoodFineItemDialog$FoodAdapter$InvokeBtnOkLambda());
            point.joinPointExecute(null);
        }
    }

    /**
     * 當大項不合格時，嘗試退掉一個已購買的細項。
     *
     * @param top4List 已選擇的細項
     * @return 是否退選成功。
     */
    private boolean cutBackFineItem(List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List) {
        // Frees one slot in a group that has reached its maximum. The first non-default pick loses
        // one from its sum, or is removed when its sum is 1; [default A, B sum 2] leaves B at 1.
        // It returns false for an empty list or when every pick is a default.
        if (top4List.size() == 0) {
            return false;
        }
        int tarPosition = -1;
        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean tarBean = null;
        for (int i = 0; i < top4List.size(); i++) {
            if (!top4List.get(i).isDefaultSelected()) {
                tarBean = top4List.get(i);
                tarPosition = i;
                break;
            }
        }
        if (tarBean != null) {
            int oriSum = tarBean.getSum();
            if (oriSum > 1) {
                tarBean.setSum(oriSum - 1);
            } else {
                // tarPosition is valid here because it was set together with tarBean.
                top4List.remove(tarPosition);
            }
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Feeds an ExpandableListView in which each group is one step of an item configuration. A group
 * header shows a timeline number, a title, the price of the chosen entries, the chosen entries as
 * deletable tags, a chosen/minimum count and an optional OK button; the single child row lists
 * every offered option as a tag, plus a custom-text box. mData holds the offered tree per group,
 * and mSelectList holds the chosen Top2 entries at the same index. Child tag taps, the custom OK
 * toggle and the dialog callback getData write into mSelectList and then call
 * notifyDataSetChanged. The header rebind then recomputes mQualifiedMap and posts EventBus events
 * for expanding groups and for the page's confirm button. mGroupHolder and mChildHolder point at
 * the row being bound, so the helper methods only act correctly while getGroupView or getChildView
 * runs.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.mvp.home.model.FineItemIsQualified;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodFineItemDataEvent;
import com.mitador.ricepon.mvp.home.ui.activity.FoodFineItemActivity;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChildFoodFineItemDialog;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.util.KeyboardUitl;
import com.joe.ricepon.view.tagview.Tag;
import com.joe.ricepon.view.tagview.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * 美食精品适配器
 **/

public class FoodFineItemAdapter extends BaseExpandableListAdapter implements ChildFoodFineItemDialog.DataBackListener {
    /**
     * Offered options per group, indexed by group position; each entry's getTop2 is the list of
     * tappable options. The list passed to the constructor is kept as is, and onDestroy clears it
     * and sets it to null.
     */
    private ArrayList<FoodFineItem.DataBean.Top1Bean> mData;
    /**
     * Chosen entries per group, read by the same index as mData in getChildView,
     * initSelectedFineItem and the click handlers, so it needs an entry for every group position
     * that is bound. notifyData replaces it.
     */
    private ArrayList<FoodFineItem.DataBean.Top1Bean> mSelectList;
    /**
     * Holder of the group row currently being bound. It is reassigned in every getGroupView, and
     * helpers such as initName, isShowOKBtn and the two time-line box setters write into whatever
     * row it points at.
     */
    private ViewHolder mGroupHolder;
    /**
     * Holder of the child row currently being bound, reassigned in every getChildView.
     * getEt_custom returns the EditText of this row.
     */
    private ChildHolder mChildHolder;
    /**
     * Qualification of each group, keyed by the Top1Bean id. setTop1QualifiedState rebuilds it on
     * every group bind that has a non-empty selection list, and setQualifiedState and
     * setSureBtnState read it afterwards.
     */
    private HashMap<Integer, FineItemIsQualified> mQualifiedMap = new HashMap<>();
    /**
     * Maps a group id to the index, as a decimal string, of the option in that group's getTop2
     * that was last tapped and needs custom text. Both the child tag handler and the child OK
     * toggle parse it with Integer.parseInt.
     */
    private HashMap<Integer, String> mGroupCurrentCustomPosition = new HashMap<>();
    /**
     * Set to true by the header tag-delete listener. On the next bind, setQualifiedState may post
     * an expand event because of it. setSureBtnState jumps to an unfinished group and sets it back
     * to false once such a group is found.
     */
    public boolean isDelete = false;
    private ExpandableListView expandList;
    private FoodFineItemActivity mContext;
    /**
     * Theme color read once in the constructor; rows inflated later all use this value for spools,
     * the status dot and the time-line boxes.
     */
    private int themeColor;
    /**
     * Position of the group whose child tag was tapped last; it stays 0 until the first tap.
     */
    private int currntClickPosition = 0;
    /**
     * Group whose time-line box is drawn in the selected style by initTimeline. -1, set when a
     * header tap collapses a group, selects none.
     */
    private int currntGroupPosition = 0;  //选中的grop 分区

    public int getCurrntClickPosition() {
        return currntClickPosition;
    }

    /**
     * Stores the passed lists themselves, so additions and removals made through mSelectList are
     * visible to the activity that holds the same list.
     */
    public FoodFineItemAdapter(FoodFineItemActivity context, ArrayList<FoodFineItem.DataBean.Top1Bean> mData,
                               ArrayList<FoodFineItem.DataBean.Top1Bean> mSelectList, ExpandableListView expandList) {
        this.mContext = context;
        this.mData = mData;
        this.mSelectList = mSelectList;
        this.expandList = expandList;
        // SPUtils.get returns an Object that is cast to int. The theme_color resource is the
        // default when no color was stored under "App_Theme_Color".
        themeColor = (int) SPUtils.get(context, "App_Theme_Color", ArmsUtils.getColor(context, R.color.theme_color));
    }

    /**
     * Swaps in a new selection list and rebinds every row, so headers recompute price, count and
     * qualification from it.
     */
    public void notifyData(ArrayList<FoodFineItem.DataBean.Top1Bean> mSelectList) {
        this.mSelectList = mSelectList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // After onDestroy sets mData to null this reports 0 groups.
        return mData != null ? mData.size() : 0;
    }

    /**
     * A group has one child row only when it offers at least one Top2 option; that row shows all
     * options at once. So childPosition passed to getChildView is 0, and groups without options
     * cannot expand to any content.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // 每组只显示一个子视图（标签列表）
        return mData.size() > 0 && groupPosition != -1 && mData.get(groupPosition).getTop2().size() > 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    /**
     * Because the child row shows the whole option list, this indexes getTop2 by childPosition and
     * returns only the first offered option for the single child.
     */
    @Override
    public FoodFineItem.DataBean.Top1Bean.Top2Bean getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getTop2().get(childPosition);
    }

    /**
     * Ids are plain positions; hasStableIds reports false, so the list does not rely on them
     * staying tied to the same data when lists change.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取组视图
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated and wired only once. The theme colors for the two spools and
        // the oval status dot are applied here because they do not depend on the group. A recycled
        // view gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.food_fine_group_item, null);
            mGroupHolder = new ViewHolder();
            //组一
            ViewHolder.setTvTimeLineBox(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_time_line_box));
            ViewHolder.setTvTopSpool(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_top_spool));
            ViewHolder.setTvBottomSpool(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_bottom_spool));
            //组二
            ViewHolder.setLlTitle(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.ll_title));
            ViewHolder.setTvTitle(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_title));
            ViewHolder.setTvPrice(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_price));
            ViewHolder.setIvPlusFlag(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.iv_plus_flag));
            ViewHolder.setTagListView(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tagview));
            //下方确认按钮和选择个数
            ViewHolder.setTvCurrentChooseCount(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_current_choose_count));
            ViewHolder.setIvCurrentChooseStatus(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.iv_current_choose_status));
            ViewHolder.setBtnOk(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.btn_ok));
            ViewHolder.setLlTaglist(mGroupHolder, convertView.findViewById(com.joe.ricepon.R.id.ll_taglist));
            ViewHolder.getTvTopSpool(mGroupHolder).setBackgroundColor(themeColor);
            ViewHolder.getTvBottomSpool(mGroupHolder).setBackgroundColor(themeColor);
            // Oval filled with the theme color, set behind the status icon that isShowOKBtn shows
            // once a group qualifies.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(themeColor);
            gradientDrawable.setShape(GradientDrawable.OVAL);
            ViewHolder.getIvCurrentChooseStatus(mGroupHolder).setBackground(gradientDrawable);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (ViewHolder) convertView.getTag();
        }

        // Old tags are cleared first because a recycled row may hold another group's chosen tags.
        // initSelectedFineItem only adds tags when this group has choices, so an empty group ends
        // up with an empty tag list.
        ViewHolder.getTagListView(mGroupHolder).removeAllViews();
        // The header reads the offered tree from mData, while the chosen entries are read from
        // mSelectList in initSelectedFineItem.
        final FoodFineItem.DataBean.Top1Bean top1Bean = (FoodFineItem.DataBean.Top1Bean) getGroup(groupPosition);
        String name = top1Bean.getName();
        // An autoNext of 2 shows the OK button, disabled until the group qualifies. The same value
        // is passed to initSelectedFineItem, where any other value lets a delete post the expand
        // event.
        final int autoNext = top1Bean.getAuto_next();
        // A showType of 2 shows the quick-add plus icon; initShowType hides it for any other
        // value.
        int showType = top1Bean.getShow_type();

        //时间轴
        initTimeline(groupPosition);
        //名称
        initName(name);
        //是否有确定按钮
        initAutoNext(autoNext);
        //显示类型
        initShowType(groupPosition, showType, top1Bean);
        //选则精品
        initSelectedFineItem(top1Bean, groupPosition, isExpanded, autoNext);

        /**
         * 时间轴点击事件
         */
        ViewHolder.getTvTimeLineBox(mGroupHolder).setOnClickListener(v -> onTimeLineBoxClick(isExpanded, groupPosition, v));

        /**
         * 大图标题点击事件
         */
        ViewHolder.getLlTitle(mGroupHolder).setOnClickListener(v -> onTitleClick(isExpanded, groupPosition, v));

        /**
         * 确认按钮点击事件
         */
        ViewHolder.getBtnOk(mGroupHolder).setOnClickListener(v -> onGroupOkClick(isExpanded, v));
        // The three listeners set above capture isExpanded and groupPosition from this bind, so a
        // tap acts on the state the row was last drawn with.
        return convertView;
    }


    /**
     * 获取子视图
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // As in getGroupView, views are looked up and the spool is colored only on first inflate;
        // a recycled row reuses its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(com.joe.ricepon.R.layout.food_fine_child_item, null);
            mChildHolder = new ChildHolder();
            ChildHolder.setVTagLine(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.v_tag_line));
            ChildHolder.setTagListView(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.tagview));
            ChildHolder.setLlCoustom(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.ll_coustom));
            ChildHolder.setEtCustom(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.et_custom));
            ChildHolder.setTbtnOk(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.tbtn_ok));
            ChildHolder.setTvTimeLineSpool(mChildHolder, convertView.findViewById(com.joe.ricepon.R.id.tv_time_line_spool));
            ChildHolder.getTvTimeLineSpool(mChildHolder).setBackgroundColor(themeColor);
            convertView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) convertView.getTag();
        }
        //先将集合都删除，再来添加item
        ChildHolder.getTagListView(mChildHolder).removeAllViews();
        // Runs on every child bind, so the rebind after a tag tap also hides the soft keyboard
        // opened for the custom box.
        KeyboardUitl.closeKeybord(ChildHolder.getEtCustom(mChildHolder), mContext);
        FoodFineItem.DataBean.Top1Bean top1Bean = (FoodFineItem.DataBean.Top1Bean) getGroup(groupPosition);
        // displayTop2List is what can be tapped. currentListTop2, taken from mSelectList at the
        // same index, is what is already chosen and is used to disable single-select options
        // already picked.
        List<FoodFineItem.DataBean.Top1Bean.Top2Bean> displayTop2List = top1Bean.getTop2();

        List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentListTop2 = mSelectList.get(groupPosition).getTop2();

        // The custom-text box follows the group's showCustomMsg flag, which the child tag handler
        // sets when a tapped option has a non-zero custom_msg.
        if (top1Bean.isShowCustomMsg()) {
            ChildHolder.getLlCoustom(mChildHolder).setVisibility(View.VISIBLE);
        } else {
            ChildHolder.getLlCoustom(mChildHolder).setVisibility(View.GONE);
        }

        // The divider above the tags is shown only when the group already has at least one chosen
        // entry.
        if (currentListTop2 != null && currentListTop2.size() > 0) {
            ChildHolder.getVTagLine(mChildHolder).setVisibility(View.VISIBLE);
        } else {
            ChildHolder.getVTagLine(mChildHolder).setVisibility(View.GONE);
        }
        initChildTimeLine(groupPosition);
        initTop2FineItem(displayTop2List, currentListTop2, top1Bean);
        // Listeners are reattached on every bind so that a recycled child row acts on the group it
        // now shows.
        initBtnOkClickListener(groupPosition, childPosition);
        initTop2TagClickListener(groupPosition, childPosition);
        return convertView;
    }

    /**
     * The spool under the last group is hidden so the time line stops there; INVISIBLE keeps its
     * space so the layout does not shift.
     */
    private void initChildTimeLine(int groupPosition) {
        if (groupPosition == mData.size() - 1) {  //最后一个时间轴 隐藏
            ChildHolder.getTvTimeLineSpool(mChildHolder).setVisibility(View.INVISIBLE);
        } else {
            ChildHolder.getTvTimeLineSpool(mChildHolder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化可选的top2标签
     */
    private void initTop2FineItem(List<FoodFineItem.DataBean.Top1Bean.Top2Bean> displayTop2List,
                                  List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentListTop2,
                                  FoodFineItem.DataBean.Top1Bean top1Bean) {
        // Builds one unchecked, non-editable Tag per offered option; the Tag id is the option's
        // index in displayTop2List. Nothing is set when the group offers no options, and the list
        // was already cleared in getChildView.
        if (displayTop2List != null && displayTop2List.size() > 0) {
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < displayTop2List.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = displayTop2List.get(i);
                boolean canChecked;
                // For a single-select option (multiple_select 0), the sums of chosen entries with
                // the same id are added up. For example, a chosen entry with id 7 and sum 1 gives
                // selectedCount 1, so option 7 cannot be tapped again. Multi-select options stay
                // tappable.
                if (top2Bean.getMultiple_select() == 0) {
                    //不可多选时，已选过的不能再选
                    int selectedCount = 0;
                    for (int j = 0; j < currentListTop2.size(); j++) {
                        if (top2Bean.getId() == currentListTop2.get(j).getId()) {
                            selectedCount += currentListTop2.get(j).getSum();
                        }
                    }
                    canChecked = selectedCount <= 0;
                } else {
                    canChecked = true;
                }
                // An option marked default-selected is not tappable whatever the counts say.
                // initSelectedFineItem sets this flag on the mData option when a chosen entry with
                // the same id is default.
                if (top2Bean.isDefaultSelected()) {
                    canChecked = false;
                }
                // The Tag's invisible flag is true when the bean's invisible value is 0, and false
                // for any other value.
                boolean invisible = top2Bean.getInvisible() == 0;
                // A qty of 0 is shown as 1.
                int qty = top2Bean.getQty() == 0 ? 1 : top2Bean.getQty();
                Tag tag = new Tag();
                tag.setId(i);
                tag.setChecked(false);
                tag.setEdit(false);
                tag.setCanChecked(canChecked);
                tag.setInvisible(invisible);
                String top2Name = top2Bean.getName();
                // The literal text "null" from the data is shown as an empty name.
                if (top2Name.equals("null")) {
                    top2Name = "";
                }
                tag.setName(top2Name);
                tag.setQty(qty);
                tag.setTitle(top2Name);
                tag.setObject(top2Bean);
                // The tag is marked as having a third list when the option is automod and has top3
                // entries. Tapping such an option opens ChildFoodFineItemDialog instead of adding
                // it directly.
                tag.setHasThirdList(top2Bean.isAutomod() && top2Bean.getTop3() != null && top2Bean.getTop3().size() > 0);
                tags.add(tag);
            }
            ChildHolder.getTagListView(mChildHolder).setTags(tags, true);
        }
    }


    /**
     * 子项不可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row as a whole cannot be selected; all interaction goes through the tag and
        // toggle listeners inside it.
        return false;
    }

    /**
     * 初始化标题名
     */
    private void initName(String name) {
        // name must not be null because equals is called on it. The literal "null" is shown as an
        // empty title.
        if (name.equals("null")) {
            name = "";
        }
        ViewHolder.getTvTitle(mGroupHolder).setText(name);
    }

    /**
     * 初始化是否隐藏确认按钮
     */
    private void initAutoNext(int AutoNext) {
        // With 2 the button is shown disabled and gray. setQualifiedState enables it later in the
        // same bind if the group qualifies. Other values remove it from the layout.
        if (AutoNext == 2) {//显示
            ViewHolder.getBtnOk(mGroupHolder).setEnabled(false);//默认不可点击
            ViewHolder.getBtnOk(mGroupHolder).setBackgroundResource(com.joe.ricepon.R.drawable.shape_bg_add_gray);
            ViewHolder.getBtnOk(mGroupHolder).setVisibility(View.VISIBLE);
        } else {//隐藏
            ViewHolder.getBtnOk(mGroupHolder).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化时间轴
     */
    private void initTimeline(int groupPosition) {
        //时间轴处理
        if (groupPosition == 0) { //第一个时间轴 隐藏
            // The top spool is hidden for the first group and the bottom spool for the last, so
            // the line joins only between groups. A single group hides both.
            ViewHolder.getTvTopSpool(mGroupHolder).setVisibility(View.INVISIBLE);
        } else {
            ViewHolder.getTvTopSpool(mGroupHolder).setVisibility(View.VISIBLE);
        }
        if (groupPosition == mData.size() - 1) {  //最后一个时间轴 隐藏
            ViewHolder.getTvBottomSpool(mGroupHolder).setVisibility(View.INVISIBLE);
        } else {
            ViewHolder.getTvBottomSpool(mGroupHolder).setVisibility(View.VISIBLE);
        }
        //标注序号
        ViewHolder.getTvTimeLineBox(mGroupHolder).setText(groupPosition + 1 + "");
        // The box is drawn selected when it matches currntGroupPosition. A later setSureBtnState
        // in the same bind can change that field, and the change shows on the next rebind.
        if (currntGroupPosition == groupPosition) {
            setTimeLineBoxSelected();
        } else {
            setTimeLineBoxNomal();
        }

    }

    /**
     * 设置时间轴一般未选中时状
     */
    public void setTimeLineBoxNomal() {
        // Outline style: the stroke is 2 px wide in the theme color and the number is drawn in the
        // theme color. This acts on the time-line box of mGroupHolder and does nothing when that
        // holder has no box.
        if (ViewHolder.getTvTimeLineBox(mGroupHolder) != null) {
            GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(com.joe.ricepon.R.drawable.food_fine_shape_time_line_box_nomal);
            drawable.setStroke(2, themeColor);
            ViewHolder.getTvTimeLineBox(mGroupHolder).setBackground(drawable);
            ViewHolder.getTvTimeLineBox(mGroupHolder).setTextColor(themeColor);
        }
    }

    /**
     * Only stored here; the new selection appears when rows are next bound. Passing -1 leaves no
     * box selected.
     */
    public void setCurrntGroupPosition(int currntGroupPosition) {
        this.currntGroupPosition = currntGroupPosition;
    }

    /**
     * 时间轴选中状态
     */
    public void setTimeLineBoxSelected() {
        // Filled style: the box background is the theme color and the number is white, applied to
        // the box of mGroupHolder.
        if (ViewHolder.getTvTimeLineBox(mGroupHolder) != null) {
            GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(com.joe.ricepon.R.drawable.food_fine_shape_time_line_box_selected);
            drawable.setColor(themeColor);
            ViewHolder.getTvTimeLineBox(mGroupHolder).setBackground(drawable);
            ViewHolder.getTvTimeLineBox(mGroupHolder).setTextColor(ArmsUtils.getColor(mContext, R.color.theme_white_color));
        }
    }


    /**
     * 处理显示类型
     */
    private void initShowType(int groupPosition, int showType, FoodFineItem.DataBean.Top1Bean top1Bean) {
        // With showType 2 the plus icon posts UpdateFoodFineItemDataEvent(top1Bean, 1) under the
        // "updateFoodFineItemDataEvent" tag. Otherwise the listener is removed and the icon
        // hidden, so a recycled row cannot keep a previous group's quick-add handler.
        if (showType == 2) {
            ViewHolder.getIvPlusFlag(mGroupHolder).setVisibility(View.VISIBLE);
            ViewHolder.getIvPlusFlag(mGroupHolder).setOnClickListener(new View.OnClickListener() {
                // This method holds the body of the click. onClick below does not run it directly;
                // the join point reaches it through
                // FoodFineItemAdapter$1$Invokecee9ca1f4e4800b88b44dc5b37576d66, which looks it up
                // by this exact name.
                @AopKeep
                public final void onClick$$91eb9ba3d825dc4fd2dd9c749d3c8476$$AndroidAOP(View v) {
                    //通知快速添加
                    EventBus.getDefault().post(new UpdateFoodFineItemDataEvent(top1Bean, 1), "updateFoodFineItemDataEvent");
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    // Describes this call to AndroidAopJoinPoint: the target, the method names,
                    // ViewOnClickCut as the matching cut, a View argument named v and a void
                    // return. It then hands over the view together with the invoker that runs the
                    // body method.
                    AndroidAopJoinPoint mPoint = new AndroidAopJoinPoint(getClass(), this, "onClick", "onClick$$91eb9ba3d825dc4fd2dd9c749d3c8476$$AndroidAOP");
                    mPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                    mPoint.setArgClasses(new Class[]{View.class});
                    mPoint.setParamNames(new String[]{"v"});
                    mPoint.setReturnClass(void.class);
                    mPoint.setArgs(new Object[]{v}, new FoodFineItemAdapter$1$Invokecee9ca1f4e4800b88b44dc5b37576d66());
                    mPoint.joinPointExecute(null);
                }
            });
        } else {
            ViewHolder.getIvPlusFlag(mGroupHolder).setOnClickListener(null);
            ViewHolder.getIvPlusFlag(mGroupHolder).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the selection list is null or empty. In that case the price, count, OK
     * button and status views keep whatever this row showed at its last bind.
     */
    private void initSelectedFineItem(final FoodFineItem.DataBean.Top1Bean mSelectTop1Bean, int groupPosition, boolean isExpanded, int autoNext) {
        if (mSelectList != null && mSelectList.size() > 0) {
            FoodFineItem.DataBean.Top1Bean currentSelectTop1Bean = mSelectList.get(groupPosition);
            //同步优惠价格
            currentSelectTop1Bean.setPreferentialPrice(mData.get(groupPosition).getPreferentialPrice());
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentTop2List = currentSelectTop1Bean.getTop2();
            // amount adds sum × price for each chosen entry, plus sum × price for every top4 under
            // it. For example, an entry with sum 2 and price 3.5 and one top4 with sum 1 and price
            // 1 gives 2×3.5 + 1×1 = 8.0.
            double amount = 0;
            if (currentTop2List != null && currentTop2List.size() > 0) {
                List<Tag> tags = new ArrayList<Tag>();
                for (int i = 0; i < currentTop2List.size(); i++) {
                    final FoodFineItem.DataBean.Top1Bean.Top2Bean currentTop2Bean = currentTop2List.get(i);
                    int sum = currentTop2Bean.getSum();
                    //统计总价
                    amount = MoneyUtils.sum(amount, MoneyUtils.multiply(sum, currentTop2Bean.getPrice()));
                    mContext.getMenuType();
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean> all2Top2List = mData.get(groupPosition).getTop2();
                    FoodFineItem.DataBean.Top1Bean.Top2Bean all2Top2Bean = null;
                    // Finds the offered option with the same id; if several match, the last one
                    // wins. It also copies the default-selected mark onto that option in mData, so
                    // initTop2FineItem makes it untappable.
                    for (int k = 0; k < all2Top2List.size(); k++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean _all2top2bean = all2Top2List.get(k);
                        //获取 all2Top2List 所选的currentTop2Bean
                        if (_all2top2bean.getId() == currentTop2Bean.getId()) {
                            all2Top2Bean = _all2top2bean;
                        }
                        //默认选中
                        if (currentTop2Bean.isDefaultSelected() && currentTop2Bean.getId() == _all2top2bean.getId()) {
                            _all2top2bean.setDefaultSelected(true);
                        }
                    }
                    // The tag is editable, opening the edit dialog on tap, only when the chosen
                    // entry has blue_edit 1 and the matching offered option has top3 entries.
                    boolean blue_edit = currentTop2Bean.getBlue_edit() == 1 && all2Top2Bean.getTop3() != null && all2Top2Bean.getTop3().size() > 0;
                    boolean invisible = currentTop2Bean.getInvisible() == 0;
                    Tag tag = new Tag();
                    // id is the entry's index in the chosen list, which the tag click listener
                    // uses to fetch the entry back. id2 is the option id, which the delete
                    // listener uses for matching.
                    tag.setId(i);
                    tag.setId2(currentTop2Bean.getId());
                    tag.setChecked(true);

                    //所有的tag 都可以删除
                    tag.setEdit(blue_edit);
                    tag.setInvisible(invisible);
                    tag.setDefaultChecked(currentTop2Bean.isDefaultSelected());
                    // Every chosen tag gets a delete control, whether it is editable or not.
                    tag.setCanDelete(true);
                    String top2Name = currentTop2Bean.getName();
                    if (top2Name.equals("null")) {
                        top2Name = "";
                    }
                    // The label is the option name followed by ",name" for every top4 under every
                    // top3. For example, "Burger" with top4 items "Cola" and "Fries" gives
                    // "Burger,Cola,Fries". Each top3 must have a non-null top4 list.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(top2Name);
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top2CurrentTop3List = currentTop2Bean.getTop3();
                    if (top2CurrentTop3List != null && top2CurrentTop3List.size() > 0) {
                        //拼接top4名称
                        for (int j = 0; j < top2CurrentTop3List.size(); j++) {
                            FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top2CurrentTop3List.get(j);
                            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3Bean.getTop4();
                            for (int n = 0; n < top4List.size(); n++) {
                                stringBuffer.append(",");
                                String goodsName = top4List.get(n).getName();
                                stringBuffer.append(goodsName);
                                //统计总价
                                amount = MoneyUtils.sum(amount, MoneyUtils.multiply(top4List.get(n).getSum(), top4List.get(n).getPrice()));
                                mContext.getMenuType();
                            }
                        }
                    }
                    // The name is set before any count suffix because the delete listener rebuilds
                    // the same comma-joined string and compares it with this name.
                    tag.setName(stringBuffer.toString());
                    // The title adds the count when sum exceeds 1; for example,
                    // "Burger,Cola,Fries" with sum 2 gives "Burger,Cola,Friesx2".
                    if (sum > 1) {
                        stringBuffer.append("x").append(sum);
                    }
                    tag.setTitle(stringBuffer.toString());
                    tag.setObject(currentTop2Bean);
                    tags.add(tag);
                }
                ViewHolder.getTagListView(mGroupHolder).setTags(tags, true);


                //删除GoodsTag
                TagListView currentGoodsList = ViewHolder.getTagListView(mGroupHolder);
                // On delete, the tag view is removed, then the listener looks for the first chosen
                // entry whose id equals the tag's id2 and whose rebuilt label equals the tag's
                // name. It then marks this group current, sets isDelete and rebinds. During that
                // rebind setSureBtnState may expand a group that still needs choices.
                currentGoodsList.setOnTagDeleteClickListener((v, tagDelete) -> {
                    ViewHolder.getTagListView(mGroupHolder).removeTag(tagDelete);
                    //同步删除已选数据
                    for (int j = 0; j < currentTop2List.size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean tag2 = currentTop2List.get(j);
                        String name = tag2.getName();

                        StringBuffer top2stringBuffer = new StringBuffer();
                        top2stringBuffer.append(name);
                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top2current_top3 = tag2.getTop3();
                        if (top2current_top3 != null && top2current_top3.size() > 0) {
                            //拼接top4名称
                            for (int m = 0; m < top2current_top3.size(); m++) {
                                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top2current_top3.get(m);
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3Bean.getTop4();

                                for (int n = 0; n < top4List.size(); n++) {
                                    top2stringBuffer.append(",");
                                    String goodsName = top4List.get(n).getName();
                                    top2stringBuffer.append(goodsName);

                                }
                            }
                        }
                        String currentTagName = tagDelete.getName();
                        if (tag2.getId() == tagDelete.getId2() && top2stringBuffer.toString().equals(currentTagName)) {
                            // Deleting takes one unit off: sum 3 becomes 2, and sum 1 removes the
                            // entry. The break stops the loop after the first match.
                            int sum = tag2.getSum();//删除一个 还剩下几个
                            if (sum > 1) {
                                tag2.setSum(sum - 1);
                            } else {
                                currentTop2List.remove(tag2);
                            }
                            break;
                        }
                    }
                    this.currntGroupPosition = groupPosition;
                    isDelete = true;

                    //刷新数据
                    notifyDataSetChanged();

                });

                //itemTag点击事件
                ViewHolder.getTagListView(mGroupHolder).setOnTagClickListener((view, tag) -> {
                    // The rebind runs before any dialog opens. An editable tag then opens
                    // ChildFoodFineItemDialog in edit mode (operatType 1, clickType 0) for the
                    // chosen entry and its matching offered option. The dialog reports back
                    // through getData, which rebinds without changing the list for operatType 1.
                    notifyDataSetChanged();
                    //可编辑的标签弹出编辑框
                    if (tag.isEdit()) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean top2Params = (FoodFineItem.DataBean.Top1Bean.Top2Bean) tag.getObject();
                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean> _all2top2List = mData.get(groupPosition).getTop2();
                        FoodFineItem.DataBean.Top1Bean.Top2Bean _all2top2bean = null;
                        for (int j = 0; j < _all2top2List.size(); j++) {
                            FoodFineItem.DataBean.Top1Bean.Top2Bean _all2top2Bean = _all2top2List.get(j);
                            //获取 all2Top2List 所选的currentTop2Bean
                            if (_all2top2Bean.getId() == top2Params.getId()) {
                                _all2top2bean = _all2top2Bean;
                            }
                        }

                        //防止快速重复点击弹出多个弹框
                        if (ViewUtils.isNotFastClick()) {
                            //删除编辑
                            FoodFineItem.DataBean.Top1Bean.Top2Bean top2TagDelete = mSelectList.get(groupPosition).getTop2().get(tag.getId());
                            // tag.getId() is the index assigned in the loop above, so the fetched
                            // entry is the tapped one as long as the chosen list has not changed
                            // since this row was bound.
                            ChildFoodFineItemDialog dialog = new ChildFoodFineItemDialog(mContext, this);
                            dialog.setParentPosition(groupPosition);
                            dialog.setOperatType(1);
                            dialog.setClickType(0);
                            dialog.setCurrentTo2Bean(top2TagDelete);
                            dialog.setAllTop2Bean(_all2top2bean);
                            dialog.builder();
                            dialog.show();
                        }

                    }
                });
            }
            //更新mQualifiedMap数据
            setTop1QualifiedState();
            //当前组已选个数
            setCurrentGroupChooseCount(mSelectTop1Bean, currentTop2List);
            // Runs after setTop1QualifiedState has rebuilt mQualifiedMap for all groups.
            // setSureBtnState then reads the whole map, so the order of these calls matters.
            setQualifiedState(mSelectTop1Bean, isExpanded, autoNext);
            //刷新确认按钮状态
            setSureBtnState();

            // The total is rounded by MoneyUtils.getScaleAmount. A result of 0 or less shows an
            // empty price; for example, a group whose chosen entries are all free shows nothing.
            double scaleAmount = MoneyUtils.getScaleAmount(amount + 0);
            if (scaleAmount <= 0) {
                ViewHolder.getTvPrice(mGroupHolder).setText("");
            } else {
                ViewHolder.getTvPrice(mGroupHolder).setText(String.valueOf(scaleAmount));
            }

        }
    }


    /**
     * 当前组的个数对比
     */
    private void setCurrentGroupChooseCount(FoodFineItem.DataBean.Top1Bean top1Bean, List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentTop2List) {
        // The shown count is the sum of the sums, against the group's minqty. For example, entries
        // with sums 1 and 2 and minqty 3 show "(3/3)". The list must not be null.
        int count = 0;
        for (int i = 0; i < currentTop2List.size(); i++) {
            count += currentTop2List.get(i).getSum();
        }
        ViewHolder.getTvCurrentChooseCount(mGroupHolder).setText("(" + count + "/" + top1Bean.getMinqty() + ")");
    }

    /**
     * 进行判断并设置当前组数据是否符合条件
     */
    private void setQualifiedState(FoodFineItem.DataBean.Top1Bean top1Bean, boolean isExpanded, int AutoNext) {
        // A qualified group shows the status dot and enables the OK button. When the row is
        // expanded, or after a delete in a group without an OK button (autoNext not 2), it posts
        // "Qualified" under "expandFineItemGroupEvent", unless the page reports that the expansion
        // came from a header tap. An unqualified group only hides the dot, and the button keeps
        // the disabled state set by initAutoNext.
        int id = top1Bean.getId();
        if (mQualifiedMap.containsKey(id) && mQualifiedMap.get(id).isQualified()) {
            isShowOKBtn(true);  //满足条件 显示确定按钮
            ViewHolder.getBtnOk(mGroupHolder).setEnabled(true);
            if ((isExpanded || (isDelete && AutoNext != 2)) && !mContext.isClickExpandGroup()) {
                //通知页面处理分组展开
                EventBus.getDefault().post("Qualified", "expandFineItemGroupEvent");
            }
        } else {
            isShowOKBtn(false);
        }
    }

    /**
     * Despite the name, this toggles the status dot rather than the button. INVISIBLE keeps the
     * dot's space so the count text does not move.
     */
    public void isShowOKBtn(boolean isVisible) {
        if (isVisible) {
            ViewHolder.getIvCurrentChooseStatus(mGroupHolder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getIvCurrentChooseStatus(mGroupHolder).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 确认按钮的状态
     */
    private void setSureBtnState() {
        // Counts the qualified groups. While isDelete is set, it also takes the position of the
        // first entry met that is either unqualified or qualified but below its maximum. HashMap
        // key order decides which entry is met first, not group position.
        int checkedGroup = 0;
        int falseGroup = -1;
        Set<Integer> keys = mQualifiedMap.keySet();
        for (int id : keys) {
            FineItemIsQualified mapBean = mQualifiedMap.get(id);
            if (mapBean != null && mapBean.isQualified()) {
                checkedGroup++;
                if (isDelete && !mapBean.isSelectMaxQty() && falseGroup == -1) {
                    falseGroup = mapBean.getPosition();
                }
            } else {
                if (isDelete && falseGroup == -1) {
                    falseGroup = mapBean.getPosition();
                }
            }
        }
        // When such a group exists after a delete, it becomes the selected time-line group and is
        // expanded, and isDelete is cleared. If none is found, isDelete stays true for the next
        // bind.
        if (isDelete && falseGroup != -1) {
            currntGroupPosition = falseGroup;
            expandList.expandGroup(falseGroup);
            isDelete = false;
        }

        // The confirm state posted to the page is true only when every group qualifies; for
        // example, 2 qualified out of 3 posts false.
        if (checkedGroup == mData.size()) {
            EventBus.getDefault().post(true, "updateSureBtnStateEvent");
        } else {
            EventBus.getDefault().post(false, "updateSureBtnStateEvent");
        }
    }



    /**
     * 初始化并更新各组是否满足条件
     */
    private void setTop1QualifiedState() {
        // The first pass puts an unqualified entry, with its min, max and position, for every
        // offered group, keyed by id. If two groups share an id, the first one's entry is kept.
        if (mData != null && mData.size() > 0) {
            mQualifiedMap.clear();
            for (int i = 0; i < mData.size(); i++) {
                FoodFineItem.DataBean.Top1Bean top1Bean = mData.get(i);
                int id = top1Bean.getId();
                String name = top1Bean.getName();
                if (!mQualifiedMap.containsKey(id)) {
                    FineItemIsQualified isQualifiedBean = new FineItemIsQualified();
                    isQualifiedBean.setQualified(false);
                    isQualifiedBean.setSelectMaxQty(false);
                    isQualifiedBean.setName(name);
                    isQualifiedBean.setMaxQty(top1Bean.getMaxqty());
                    isQualifiedBean.setMinQty(top1Bean.getMinqty());
                    isQualifiedBean.setPosition(i);
                    mQualifiedMap.put(id, isQualifiedBean);
                }
            }
        }

        // The second pass replaces the entry of each group in mSelectList with a new object that
        // carries only name, position and the result. mSelectList must not be null here.
        for (int j = 0; j < mSelectList.size(); j++) {
            FoodFineItem.DataBean.Top1Bean selectTop1Bean = mSelectList.get(j);
            int id = selectTop1Bean.getId();
            String name = selectTop1Bean.getName();
            // maxqty is raised to at least 1. With minqty 1 and maxqty 0, a single chosen unit
            // gives count 1, which is qualified and at the maximum.
            int maxqty = Math.max(1, selectTop1Bean.getMaxqty());
            int minqty = selectTop1Bean.getMinqty();

            int count = 0;
            if (selectTop1Bean.getTop2() != null && selectTop1Bean.getTop2().size() > 0) {
                int size = selectTop1Bean.getTop2().size();
                for (int k = 0; k < selectTop1Bean.getTop2().size(); k++) {
                    FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = selectTop1Bean.getTop2().get(k);
                    int top2Id = top2Bean.getId();
                    count += top2Bean.getSum();
                }
            }
            FineItemIsQualified isQualifiedBean = new FineItemIsQualified();
            isQualifiedBean.setName(name);
            isQualifiedBean.setPosition(j);
            // A group qualifies when minqty ≤ count ≤ max. For example, minqty 2 and maxqty 3 with
            // count 2 qualifies but is not at the maximum, so setSureBtnState may still choose it
            // after a delete.
            if (count >= minqty && count <= maxqty) {
                isQualifiedBean.setQualified(true);
                if (count == maxqty) {
                    isQualifiedBean.setSelectMaxQty(true);
                } else {
                    isQualifiedBean.setSelectMaxQty(false);
                }
            } else {
                isQualifiedBean.setQualified(false);
            }
            mQualifiedMap.put(id, isQualifiedBean);
        }
    }

    /**
     * 初始化确认按钮点击事件
     */
    private void initBtnOkClickListener(int groupPosition, int childPosition) {
        // The toggle is reset to unchecked on every bind. The holder is stored in the toggle's tag
        // so the click body reaches this row's EditText even after mChildHolder has moved to
        // another row.
        ChildHolder.getTbtnOk(mChildHolder).setChecked(false);
        ChildHolder.getTbtnOk(mChildHolder).setTag(mChildHolder);
        ChildHolder.getTbtnOk(mChildHolder).setOnClickListener(v -> onBtnOkClick(groupPosition, v));
    }

    /**
     * 初始化top2点击标签事件
     *
     * @param groupPosition
     * @param childPosition
     */
    private void initTop2TagClickListener(int groupPosition, int childPosition) {
        //子类的标签点击事件（top2）
        ChildHolder.getTagListView(mChildHolder).setOnTagClickListener((view, tag) -> {
            // Records the tapped group and tells the page this is not a header-tap expansion,
            // which lets setQualifiedState post the expand event on the rebind.
            currntClickPosition = groupPosition;
            mContext.setClickExpandGroup(false);
            // Only a tag whose view reports checked is handled, and it is unchecked at once. The
            // choice itself is stored in mSelectList and shown as a tag in the group header.
            if (view.isChecked()) {  // 取消选中的item
                view.setChecked(false);

                FoodFineItem.DataBean.Top1Bean currentSelectTop1Bean = mSelectList.get(groupPosition);
                final List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currenttop2List = currentSelectTop1Bean.getTop2();

                FoodFineItem.DataBean.Top1Bean.Top2Bean curTop2Bean = (FoodFineItem.DataBean.Top1Bean.Top2Bean) tag.getObject();

                //有万能模板 并且有 top3
                if (curTop2Bean.isAutomod() && curTop2Bean.getTop3() != null && curTop2Bean.getTop3().size() > 0) {
                    // An automod option with top3 entries opens ChildFoodFineItemDialog in add
                    // mode (operatType 0, clickType 1). The dialog gets a fresh copy to fill and
                    // the offered option as template, and the result comes back through getData.
                    // Default-checked tags do nothing here.
                    if (!tag.isDefaultChecked()) {
                        //防止快速重复点击弹出多个弹框
                        if (ViewUtils.isNotFastClick()) {
                            //弹出dialog编辑
                            ChildFoodFineItemDialog dialog = new ChildFoodFineItemDialog(mContext, this);
                            dialog.setParentPosition(groupPosition);
                            dialog.setOperatType(0);
                            dialog.setClickType(1);
                            dialog.setCurrentTo2Bean(createTop2Bean(curTop2Bean));
                            dialog.setAllTop2Bean(curTop2Bean);
                            dialog.builder();
                            dialog.show();
                        }
                    }
                } else {
                    FoodFineItem.DataBean.Top1Bean top1Bean = mData.get(groupPosition);
                    // max is at least 1 and is compared with the total of chosen sums.
                    int max = Math.max(1, top1Bean.getMaxqty());
                    int min = top1Bean.getMinqty();
                    //点击上面的标签，填加或者删除
                    int ChooseCount = 0;
                    for (int i = 0; i < currenttop2List.size(); i++) {
                        ChooseCount += currenttop2List.get(i).getSum();
                    }

                    //确认按钮不自动进入下一步,选择item已经等于maxqty
                    if (top1Bean.getAuto_next() == 2) {//需要点击确认
                        // At capacity, one unit of the first non-default choice is dropped to make
                        // room. For example, with max 1 and A chosen, tapping B replaces A. If
                        // every chosen entry is default, nothing is removed and the tap is
                        // ignored. Both auto_next branches apply the same rule.
                        if (max == ChooseCount && !removeBackFineItem(currenttop2List)) {
                            return;
                        }
                    } else {//不需要点击确认,自动进入下一步
                        if (max == ChooseCount && !removeBackFineItem(currenttop2List)) {
                            return;
                        }
                    }

                    // Decides whether the tapped option is added now, or held until custom text is
                    // entered.
                    boolean isCurrentPck = true;//是否将当前item加入已选列表

                    if (top1Bean.isShowCustomMsg()) { //需要填写后才能继续下一步
                        // This branch handles a group whose custom box is already open and an
                        // option that needs text. The previously stored index is looked up, so an
                        // entry for this group id must already exist in
                        // mGroupCurrentCustomPosition. Tapping a different option attaches a fresh
                        // custom item, keeps the box open and adds nothing. Tapping the same
                        // option again adds it and closes the box.
                        if (curTop2Bean.getCustom_msg() != 0) { //点击的item需要填写
                            //获取上一次需要填写的标签,与当前点击的标签比较
                            FoodFineItem.DataBean.Top1Bean.Top2Bean currentPositionConst = mData.get(groupPosition).getTop2().get(Integer.parseInt(mGroupCurrentCustomPosition.get(top1Bean.getId())));

                            if (currentPositionConst != null) {
                                if (currentPositionConst.getId() != curTop2Bean.getId()) {
                                    curTop2Bean.setCustomItem(createTop2Bean(curTop2Bean));
                                    top1Bean.setShowCustomMsg(true);
                                    isCurrentPck = false;
                                } else {
                                    isCurrentPck = true;
                                    curTop2Bean.setCustomItem(createTop2Bean(curTop2Bean));
                                    top1Bean.setShowCustomMsg(false);
                                }
                            }
                            // Stores the index of the tapped option as a decimal string; if
                            // several options share its id, the last one wins.
                            for (int i = 0; i < top1Bean.getTop2().size(); i++) {
                                if (top1Bean.getTop2().get(i).getId() == curTop2Bean.getId()) {
                                    mGroupCurrentCustomPosition.put(top1Bean.getId(), i + "");
                                }
                            }
                        }
                    } else {
                        // With the box closed, an option that needs text is not added. A fresh
                        // custom item is attached, the box is opened and the index is recorded.
                        // For example, tapping X opens the box; typing text and pressing the child
                        // OK toggle adds X with that text.
                        if (curTop2Bean.getCustom_msg() != 0) {//需要填写
                            curTop2Bean.setCustomItem(createTop2Bean(curTop2Bean));

                            top1Bean.setShowCustomMsg(true);
                            for (int i = 0; i < top1Bean.getTop2().size(); i++) {
                                if (top1Bean.getTop2().get(i).getId() == curTop2Bean.getId()) {
                                    mGroupCurrentCustomPosition.put(top1Bean.getId(), i + "");
                                }
                            }
                            isCurrentPck = false;
                        }
                    }
                    if (isCurrentPck) {
                        // getCurrentIndex matches on both id and name. An existing multi-select
                        // entry with auto_merge 1, the same name and no preferential price gets
                        // its sum raised by 1. Otherwise a copy is added. If multiple_select is
                        // not 1, nothing is added. A new option is added through defalutSelected
                        // with sum 1 and its default top4 items.
                        int position = getCurrentIndex(currenttop2List, curTop2Bean);
                        if (position != -1) {
                            FoodFineItem.DataBean.Top1Bean.Top2Bean currentTop2Bean = currenttop2List.get(position);
                            if (currentTop2Bean.getMultiple_select() == 1) {
                                if (currentTop2Bean.getAuto_merge() == 1) {
                                    //如果该实体已经存在,设置sum值,否则添加
                                    if (curTop2Bean.getName().equals(currentTop2Bean.getName()) && mData.get(groupPosition).getPreferentialPrice() <= 0) {
                                        currentTop2Bean.setSum(currentTop2Bean.getSum() + 1);
                                    } else {
                                        mSelectList.get(groupPosition).getTop2().add(createTop2Bean(curTop2Bean));
                                    }
                                } else {
                                    currenttop2List.add(defalutSelected(curTop2Bean));
                                }
                            }
                        } else {
                            currenttop2List.add(defalutSelected(curTop2Bean));
                        }
                    }

                    // Puts the option's earlier custom text back into the box, with the cursor at
                    // its end.
                    if (curTop2Bean.getCustomItem() != null) {
                        String customName = curTop2Bean.getCustomItem().getName();
                        if (!TextUtils.isEmpty(customName)) {
                            ChildHolder.getEtCustom(mChildHolder).setText(customName);
                            ChildHolder.getEtCustom(mChildHolder).setSelection(customName.length());
                        }
                    }
                    //每次点击重新调整金额的优惠记录
                    double preferentialPrice = mSelectList.get(groupPosition).getPreferentialPrice();
                    // The group's preferential price is spent over the chosen entries in order.
                    // For each entry it covers up to qty units, where qty 0 counts as 1 and qty is
                    // capped at the group maxqty, each compared with the entry's original price.
                    // For example, a discount of 10 over entries priced 6 and 8 gives the first a
                    // price of 0 with 4 left, and the second a price of 4 with 0 left. Entries
                    // reached after the discount is used up keep their price. With qty above 1 the
                    // same entry is priced again, so it ends with the last value set.
                    double orginalPrice;
                    int maxqty = mSelectList.get(groupPosition).getMaxqty();
                    for (int i = 0; i < currenttop2List.size(); i++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean top2 = currenttop2List.get(i);
                        int qty = (top2.getQty() == 0 ? 1 : top2.getQty());
                        qty = (maxqty < qty ? mSelectList.get(groupPosition).getMaxqty() : qty);
                        int preferentialUseCount = 0;
                        // The bit comparison treats the discount as absent only when it is exactly
                        // 0.0.
                        if (Double.doubleToLongBits(preferentialPrice) != Double.doubleToLongBits(0)) {
                            orginalPrice = top2.getOriginalPrice();
                            while (preferentialUseCount < qty) {
                                if (Double.doubleToLongBits(preferentialPrice) == Double.doubleToLongBits(0)) {
                                    break;
                                }
                                if (orginalPrice > preferentialPrice) {
                                    top2.setPrice(MoneyUtils.sub(orginalPrice, preferentialPrice));
                                    preferentialPrice = 0;
                                } else {
                                    top2.setPrice(0);
                                    preferentialPrice = MoneyUtils.sub(preferentialPrice, orginalPrice);
                                }
                                preferentialUseCount++;
                            }
                        }
                    }


                    //刷新列表
                    notifyDataSetChanged();
                    // 滚动到当前组
                    expandList.smoothScrollToPosition(groupPosition);
                }
            }

        });
    }

    /**
     * Returns the last index whose id and name both equal the option's, or -1 if none. Names must
     * not be null.
     */
    private int getCurrentIndex(List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentList, FoodFineItem.DataBean.Top1Bean.Top2Bean curTop2Bean) {
        int position = -1;
        for (int i = 0; i < currentList.size(); i++) {
            FoodFineItem.DataBean.Top1Bean.Top2Bean currentTop2Bean = currentList.get(i);
            if (currentTop2Bean.getId() == curTop2Bean.getId() && currentTop2Bean.getName().equals(curTop2Bean.getName())) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 弹框编辑完成后回传数据
     */
    @Override
    public void getData(int operatType, int parentPosition, FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean) {
        // Callback from ChildFoodFineItemDialog. Only operatType 0 (add) changes the list; any
        // other value only rebinds. At capacity, one non-default unit is dropped first. The result
        // of that removal is not checked, so the new entry is added even when nothing could be
        // removed.
        FoodFineItem.DataBean.Top1Bean currentSelectTop1Bean = mSelectList.get(parentPosition);
        List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentTop2List = currentSelectTop1Bean.getTop2();
        if (operatType == 0) {
            int max = Math.max(1, currentSelectTop1Bean.getMaxqty());
            int min = currentSelectTop1Bean.getMinqty();
            int autoNext = currentSelectTop1Bean.getAuto_next();
            int chooseCount = 0;
            for (int i = 0; i < currentTop2List.size(); i++) {
                chooseCount += currentTop2List.get(i).getSum();
            }
            if (autoNext == 2) {//需要点击确认
                if (chooseCount == max) {
                    removeBackFineItem(currentTop2List);
                }
            } else {//不需要点击确认,自动进入下一步
                if (chooseCount == max) {
                    removeBackFineItem(currentTop2List);
                }
            }
            //查找id相同且markId相同的已选实体
            int position = -1;
            // The search stops at the first entry with the same id. It counts as a match only when
            // both markIds are non-empty and equal. For example, a chosen entry with id 5 and mark
            // "m1" against a returned entry with id 5 and mark "m2" gives -1, so the returned
            // entry is added separately.
            for (int i = 0; i < currentTop2List.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean selectedTop2Bean = currentTop2List.get(i);
                if (selectedTop2Bean.getId() == top2Bean.getId()) {
                    String markId = selectedTop2Bean.getMarkId();
                    String newMarkId = top2Bean.getMarkId();
                    if (!TextUtils.isEmpty(markId) && !TextUtils.isEmpty(newMarkId) && markId.equals(newMarkId)) {
                        position = i;
                    }
                    break;
                }
            }
            // The merge rules are the same as for a direct tap: only multi-select entries with
            // auto_merge, the same name and no preferential price have their sum raised. Other
            // multi-select matches are added as a new entry, and a single-select match adds
            // nothing.
            if (position != -1) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean selectedTop2Bean = currentTop2List.get(position);
                if (selectedTop2Bean.getMultiple_select() == 1) {
                    if (selectedTop2Bean.getAuto_merge() == 1) {
                        if (selectedTop2Bean.getName().equals(top2Bean.getName()) && mData.get(parentPosition).getPreferentialPrice() <= 0) {
                            selectedTop2Bean.setSum(selectedTop2Bean.getSum() + 1);
                        } else {
                            currentTop2List.add(top2Bean);
                        }
                    } else {
                        currentTop2List.add(top2Bean);
                    }
                }
            } else {
                currentTop2List.add(top2Bean);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 返回全部精品数据
     */
    public ArrayList<FoodFineItem.DataBean.Top1Bean> getFoodFineItemList() {
        // Returns the adapter's own list, so changes made by the caller reach the adapter. After
        // onDestroy it returns a new empty list.
        if (mData != null) {
            return mData;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 返回所有选中标签下的List集合
     */
    public ArrayList<FoodFineItem.DataBean.Top1Bean> getSelectList() {
        // Like getFoodFineItemList, this returns the live selection list, or a new empty list once
        // it has been cleared and set to null.
        if (mSelectList != null) {
            return mSelectList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The live map, rebuilt on each group bind, so its contents reflect the last rebind.
     */
    public HashMap<Integer, FineItemIsQualified> getQualifiedMap() {
        return mQualifiedMap;
    }

    public HashMap<Integer, String> getmGroupCurrentCustomPosition() {
        return mGroupCurrentCustomPosition;
    }

    /**
     * Returns the EditText of the child row bound most recently.
     */
    public EditText getEt_custom() {
        return ChildHolder.getEtCustom(mChildHolder);
    }

    /**
     * Because the lists are the ones passed in, clearing them also empties the caller's lists.
     * After this, getGroupCount reports 0.
     */
    public void onDestroy() {
        mGroupHolder = null;
        mChildHolder = null;
        if (mData != null) {
            mData.clear();
            mData = null;
        }
        if (mSelectList != null) {
            mSelectList.clear();
            mSelectList = null;
        }
        if (mGroupCurrentCustomPosition != null) {
            mGroupCurrentCustomPosition.clear();
            mGroupCurrentCustomPosition = null;
        }
    }


    /**
     * 移除第一个非默认选中的item，无可移除项时返回false
     */
    private boolean removeBackFineItem(List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentListTop2) {
        //没有已选数据时直接返回
        if (currentListTop2.size() == 0) {
            // An empty list counts as success, so callers go on to add the tapped option.
            return true;
        }
        // The first entry that is not default-selected is chosen for removal. For example, [D
        // (default), A sum 2] becomes [D, A sum 1] and returns true, while [D] alone returns
        // false.
        FoodFineItem.DataBean.Top1Bean.Top2Bean currentRemoveTop2bean = null; //获取要移除的2级数据
        int selectIndex = 0;
        for (int i = 0; i < currentListTop2.size(); i++) {
            FoodFineItem.DataBean.Top1Bean.Top2Bean top2bean = currentListTop2.get(i);
            if (!top2bean.isDefaultSelected()) {
                currentRemoveTop2bean = top2bean;
                selectIndex = i;
                break;
            }
        }
        if (currentRemoveTop2bean != null) {
            int sum = currentRemoveTop2bean.getSum();
            if (sum > 1) {
                currentRemoveTop2bean.setSum(sum - 1);
            } else {
                currentListTop2.remove(selectIndex);
            }
            return true;
        }
        return false;
    }

    /**
     * 新建二级类型数据
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean createTop2Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean) {
        // Copies the scalar fields into a new bean with an empty top3 list. The argument after
        // getSorting is passed as 1 rather than copied from the source, so copies start from that
        // fixed value.
        FoodFineItem.DataBean.Top1Bean.Top2Bean currentTop2 = new FoodFineItem.DataBean.Top1Bean.Top2Bean(top2Bean.getInvisible(),
                top2Bean.getCustom_msg(),
                top2Bean.getFoodType(),
                top2Bean.getMaxqty(),
                top2Bean.getCart_edit(),
                top2Bean.getParentid(),
                top2Bean.getBlue_edit(),
                top2Bean.getF_m_id(),
                top2Bean.getAuto_merge(),
                top2Bean.getLunchboxPrice(),
                top2Bean.getId(),
                top2Bean.getMinqty(),
                top2Bean.isAutomod(),
                top2Bean.getPrice(),
                top2Bean.getPos_fid(),
                top2Bean.getName(),
                top2Bean.getAuto_next(),
                top2Bean.getMultiple_select(),
                top2Bean.getShow_type(),
                top2Bean.getDefmodifier(),
                new ArrayList<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean>(),//特殊处理
                top2Bean.getSorting(),
                1,//特殊处理
                top2Bean.getMarkId(),
                top2Bean.getTotallExtraPrice(),
                top2Bean.isShowCustomMsg(),
                top2Bean.isQualified(),
                top2Bean.isDefaultSelected(),
                top2Bean.getOriginalPrice());
        return currentTop2;
    }

    /**
     * 新建top3实体
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean createTop3Bean(FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean) {
        // Copies the scalar fields, including sum, into a new bean with an empty top4 list.
        // defalutSelected fills that list afterwards.
        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean currentTop3 = new FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean(
                top3Bean.getInvisible(),
                top3Bean.getCustom_msg(),
                top3Bean.getFoodType(),
                top3Bean.getParentid(),
                top3Bean.getCart_edit(),
                top3Bean.getMaxqty(),
                top3Bean.getBlue_edit(),
                top3Bean.getF_m_id(),
                top3Bean.getExcmodifier(),
                top3Bean.getAuto_merge(),
                top3Bean.getLunchboxPrice(),
                top3Bean.getId(),
                top3Bean.isAutomod(),
                top3Bean.getMinqty(),
                top3Bean.getPrice(),
                top3Bean.getPos_fid(),
                top3Bean.getName(),
                top3Bean.getAuto_next(),
                top3Bean.getDiffAmt(),
                top3Bean.getMultiple_select(),
                top3Bean.getShow_type(),
                top3Bean.getDefmodifier(),
                new ArrayList<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean>(),//特殊处理
                top3Bean.getSorting(),
                top3Bean.getSum(),
                top3Bean.getMarkId(),
                top3Bean.getTotallExtraPrice(),
                top3Bean.isShowCustomMsg(),
                top3Bean.isQualified()
        );
        return currentTop3;

    }


    /**
     * 新建默认选中的item实体，top4只保留默认选项
     */
    private FoodFineItem.DataBean.Top1Bean.Top2Bean defalutSelected(FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean) {
        // Builds a chosen entry with sum 1, where each top3 is copied and keeps only top4 items
        // whose defmodifier is "1". For example, top4 items marked "1", "0", "1" leave the first
        // and third. Those top4 objects are the same ones held in mData, and their sum is set to 1
        // there too. defmodifier must not be null.
        FoodFineItem.DataBean.Top1Bean.Top2Bean currentTop2 = createTop2Bean(top2Bean);
        currentTop2.setSum(1);
        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top2Top3List = top2Bean.getTop3();
        if (top2Top3List != null && top2Top3List.size() > 0) {
            List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top2Top3ListSecondList = new ArrayList<>();
            for (int i = 0; i < top2Top3List.size(); i++) {
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean top3Bean = top2Top3List.get(i);
                FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean currentTop3 = createTop3Bean(top3Bean);
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top3Top4List = top3Bean.getTop4();
                if (top3Top4List != null && top3Top4List.size() > 0) {
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> tempTop4List = new ArrayList<>();
                    for (int j = 0; j < top3Top4List.size(); j++) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top3Top4List.get(j);
                        if (top4Bean.getDefmodifier().equals("1")) {
                            top4Bean.setSum(1);
                            tempTop4List.add(top4Bean);
                        }
                    }
                    currentTop3.setTop4(tempTop4List);
                }
                top2Top3ListSecondList.add(currentTop3);
            }
            currentTop2.setTop3(top2Top3ListSecondList);
        }
        return currentTop2;
    }

    /**
     * Body of the time-line box tap. An expanded group is collapsed, its time-line selection
     * cleared to -1 and the rows rebound. A collapsed group is marked as a header-tap expansion
     * and expanded, which stops setQualifiedState from posting another expand event.
     */
    @AopKeep
    public final void lambda$getGroupView$0$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP(boolean isExpanded, int groupPosition, View view) {
        if (isExpanded) {
            mContext.setClickExpandGroup(false);
            expandList.collapseGroup(groupPosition);
            currntGroupPosition = -1;
            notifyDataSetChanged();
        } else {
            mContext.setClickExpandGroup(true);
            expandList.expandGroup(groupPosition);
        }
    }

    /**
     * Body of the title tap, with the same collapse and expand rules as the time-line box.
     */
    @AopKeep
    public final void lambda$getGroupView$1$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP(boolean isExpanded, int groupPosition, View view) {
        if (isExpanded) {
            mContext.setClickExpandGroup(false);
            expandList.collapseGroup(groupPosition);
            currntGroupPosition = -1;
            notifyDataSetChanged();
        } else {
            mContext.setClickExpandGroup(true);
            expandList.expandGroup(groupPosition);
        }
    }

    /**
     * Body of the group OK button. Only an expanded group posts "OK" under
     * "expandFineItemGroupEvent"; a tap on a collapsed group does nothing.
     */
    @AopKeep
    public final void lambda$getGroupView$2$$600688f7639f8c7daa9ae48a397a8f98$$AndroidAOP(boolean isExpanded, View view) {
        if (isExpanded) {
            mContext.setClickExpandGroup(false);
            EventBus.getDefault().post("OK", "expandFineItemGroupEvent");
        }
    }

    /**
     * Body of the child OK toggle. The view's tag must be the ChildHolder stored by
     * initBtnOkClickListener. Empty text shows a toast and unchecks the toggle. Otherwise the
     * toggle is checked and the held custom item is added. Nothing is added when no custom index
     * was recorded for this group.
     */
    @AopKeep
    public final void lambda$initBtnOkClickListener$5$$5dbbb2dcb9752d3a86f1b6e784bbfb29$$AndroidAOP(int groupPosition, View view) {
        ChildHolder childHolder = (ChildHolder) view.getTag();
        String customText = ChildHolder.getEtCustom(childHolder).getText().toString();
        if (!TextUtils.isEmpty(customText)) {
            ChildHolder.getTbtnOk(childHolder).setChecked(true);
            String customPosition = mGroupCurrentCustomPosition.get(mData.get(groupPosition).getId());
            if (!TextUtils.isEmpty(customPosition)) {
                // The custom item must already have been attached by a tag tap. It takes the typed
                // text as its name, so the match done by getCurrentIndex below compares against
                // that text.
                FoodFineItem.DataBean.Top1Bean.Top2Bean customItem = mData.get(groupPosition).getTop2().get(Integer.parseInt(customPosition)).getCustomItem();
                customItem.setName(customText);
                customItem.setCustomItem(customItem);
                List<FoodFineItem.DataBean.Top1Bean.Top2Bean> allTop2List = mData.get(groupPosition).getTop2();
                int index = -1;
                for (int i = 0; i < allTop2List.size(); i++) {
                    if (allTop2List.get(i).getId() == customItem.getId()) {
                        index = i;
                        break;
                    }
                }
                // Once the option is found among the offered list, the capacity and merge rules
                // are the same as for a tap. Each addition is a fresh copy made by createTop2Bean,
                // so later edits to the held custom item do not change entries already added.
                if (index != -1) {
                    FoodFineItem.DataBean.Top1Bean top1Bean = mData.get(groupPosition);
                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean> currentTop2List = mSelectList.get(groupPosition).getTop2();
                    int max = Math.max(1, top1Bean.getMaxqty());
                    int min = top1Bean.getMinqty();
                    int chooseCount = 0;
                    for (int i = 0; i < currentTop2List.size(); i++) {
                        chooseCount += currentTop2List.get(i).getSum();
                    }
                    if (top1Bean.getAuto_next() == 2) {//需要点击确认
                        if (max == chooseCount && !removeBackFineItem(currentTop2List)) {
                            return;
                        }
                    } else {//不需要点击确认,自动进入下一步
                        if (max == chooseCount && !removeBackFineItem(currentTop2List)) {
                            return;
                        }
                    }
                    int position = getCurrentIndex(currentTop2List, customItem);
                    if (position != -1) {
                        FoodFineItem.DataBean.Top1Bean.Top2Bean selectedTop2Bean = currentTop2List.get(position);
                        if (selectedTop2Bean.getMultiple_select() == 1) {
                            if (selectedTop2Bean.getAuto_merge() == 1) {
                                if (selectedTop2Bean.getName().equals(customItem.getName()) && mData.get(groupPosition).getPreferentialPrice() <= 0) {
                                    selectedTop2Bean.setSum(selectedTop2Bean.getSum() + 1);
                                } else {
                                    mSelectList.get(groupPosition).getTop2().add(createTop2Bean(customItem));
                                }
                            } else {
                                mSelectList.get(groupPosition).getTop2().add(createTop2Bean(customItem));
                            }
                        }
                    } else {
                        mSelectList.get(groupPosition).getTop2().add(createTop2Bean(customItem));
                    }
                } else {
                    mSelectList.get(groupPosition).getTop2().add(createTop2Bean(customItem));
                }
                notifyDataSetChanged();
                expandList.smoothScrollToPosition(groupPosition);
            }
        } else {
            ToastUtils.showShort(ArmsUtils.getString(mContext, com.joe.ricepon.R.string.fineitem_please_enter_custom_information));
            ChildHolder.getTbtnOk(childHolder).setChecked(false);
        }
    }

    /**
     * Routes a time-line box tap through AndroidAopJoinPoint with ViewOnClickCut. Conversions
     * boxes isExpanded and the group position, and
     * FoodFineItemAdapter$Invokef15437a6306e9cff21295ca470ce3917 unboxes them again to call
     * lambda$getGroupView$0.
     */
    @AopKeep
    private void onTimeLineBoxClick(boolean isExpanded, int groupPosition, View v) {
        AndroidAopJoinPoint mPoint = new AndroidAopJoinPoint(FoodFineItemAdapter.class,FoodFineItemAdapter.this,"lambda$getGroupView$0","lambda$getGroupView$0$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP");
        mPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        mPoint.setArgClasses(new Class[]{boolean.class,int.class,View.class});
        mPoint.setParamNames(new String[]{"isExpanded","parentPosition","view"});
        mPoint.setReturnClass(void.class);
        mPoint.setArgs(new Object[]{Conversions.booleanObject(isExpanded), Conversions.intObject(groupPosition), v}, new FoodFineItemAdapter$Invokef15437a6306e9cff21295ca470ce3917());
        mPoint.joinPointExecute(null);
    }

    /**
     * Routes a title tap the same way, through
     * FoodFineItemAdapter$Invoke560435d1e588596ac74aff0cd2859fb2, to lambda$getGroupView$1.
     */
    @AopKeep
    private void onTitleClick(boolean isExpanded, int groupPosition, View v) {
        AndroidAopJoinPoint mPoint = new AndroidAopJoinPoint(FoodFineItemAdapter.class,FoodFineItemAdapter.this,"lambda$getGroupView$1","lambda$getGroupView$1$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP");
        mPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        mPoint.setArgClasses(new Class[]{boolean.class,int.class,View.class});
        mPoint.setParamNames(new String[]{"isExpanded","parentPosition","view"});
        mPoint.setReturnClass(void.class);
        mPoint.setArgs(new Object[]{Conversions.booleanObject(isExpanded), Conversions.intObject(groupPosition), v}, new FoodFineItemAdapter$Invoke560435d1e588596ac74aff0cd2859fb2());
        mPoint.joinPointExecute(null);
    }

    /**
     * Routes a group OK tap through FoodFineItemAdapter$Invoke9a3c473ff7460ab94dbcf774995778e0 to
     * lambda$getGroupView$2. Only isExpanded and the view are passed.
     */
    @AopKeep
    private void onGroupOkClick(boolean isExpanded, View v) {
        AndroidAopJoinPoint mPoint = new AndroidAopJoinPoint(FoodFineItemAdapter.class,FoodFineItemAdapter.this,"lambda$getGroupView$2","lambda$getGroupView$2$$600688f7639f8c7daa9ae48a397a8f98$$AndroidAOP");
        mPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        mPoint.setArgClasses(new Class[]{boolean.class,View.class});
        mPoint.setParamNames(new String[]{"isExpanded","view"});
        mPoint.setReturnClass(void.class);
        mPoint.setArgs(new Object[]{Conversions.booleanObject(isExpanded), v}, new FoodFineItemAdapter$Invoke9a3c473ff7460ab94dbcf774995778e0());
        mPoint.joinPointExecute(null);
    }

    /**
     * Routes a child OK toggle tap through
     * FoodFineItemAdapter$Invoke9b6e642c7af2a01d1cd964e0d83bc8b8 to
     * lambda$initBtnOkClickListener$5, with the group position and the toggle view.
     */
    @AopKeep
    private void onBtnOkClick(int groupPosition, View v) {
        AndroidAopJoinPoint mPoint = new AndroidAopJoinPoint(FoodFineItemAdapter.class,FoodFineItemAdapter.this,"lambda$initBtnOkClickListener$5","lambda$initBtnOkClickListener$5$$5dbbb2dcb9752d3a86f1b6e784bbfb29$$AndroidAOP");
        mPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        mPoint.setArgClasses(new Class[]{int.class,View.class});
        mPoint.setParamNames(new String[]{"parentPosition","view"});
        mPoint.setReturnClass(void.class);
        mPoint.setArgs(new Object[]{Conversions.intObject(groupPosition), v}, new FoodFineItemAdapter$Invoke9b6e642c7af2a01d1cd964e0d83bc8b8());
        mPoint.joinPointExecute(null);
    }

    /**
     * ViewHolder
     */
    public class ViewHolder {
        /**
         * Views of one group row, looked up once on inflate and reached through the static
         * accessor pairs below.
         */
        private TextView tvTitle, tvPrice, tv_top_spool, tv_bottom_spool, tv_time_line_box, tv_current_choose_count;
        private TagListView mTagListView;
        private ImageView iv_plus_flag, iv_current_choose_status;
        private Button btnOk;
        private LinearLayout ll_title, ll_taglist;

        public static TextView getTvTitle(ViewHolder viewHolder) {
            return viewHolder.tvTitle;
        }

        public static void setTvTitle(ViewHolder viewHolder, TextView tvTitle) {
            viewHolder.tvTitle = tvTitle;
        }

        public static TextView getTvPrice(ViewHolder viewHolder) {
            return viewHolder.tvPrice;
        }

        public static void setTvPrice(ViewHolder viewHolder, TextView tvPrice) {
            viewHolder.tvPrice = tvPrice;
        }

        public static TextView getTvTopSpool(ViewHolder viewHolder) {
            return viewHolder.tv_top_spool;
        }

        public static void setTvTopSpool(ViewHolder viewHolder, TextView tv_top_spool) {
            viewHolder.tv_top_spool = tv_top_spool;
        }

        public static TextView getTvBottomSpool(ViewHolder viewHolder) {
            return viewHolder.tv_bottom_spool;
        }

        public static void setTvBottomSpool(ViewHolder viewHolder, TextView tv_bottom_spool) {
            viewHolder.tv_bottom_spool = tv_bottom_spool;
        }

        public static TextView getTvTimeLineBox(ViewHolder viewHolder) {
            return viewHolder.tv_time_line_box;
        }

        public static void setTvTimeLineBox(ViewHolder viewHolder, TextView tv_time_line_box) {
            viewHolder.tv_time_line_box = tv_time_line_box;
        }

        public static TextView getTvCurrentChooseCount(ViewHolder viewHolder) {
            return viewHolder.tv_current_choose_count;
        }

        public static void setTvCurrentChooseCount(ViewHolder viewHolder, TextView tv_current_choose_count) {
            viewHolder.tv_current_choose_count = tv_current_choose_count;
        }

        public static TagListView getTagListView(ViewHolder viewHolder) {
            return viewHolder.mTagListView;
        }

        public static void setTagListView(ViewHolder viewHolder, TagListView tagListView) {
            viewHolder.mTagListView = tagListView;
        }

        public static ImageView getIvPlusFlag(ViewHolder viewHolder) {
            return viewHolder.iv_plus_flag;
        }

        public static void setIvPlusFlag(ViewHolder viewHolder, ImageView iv_plus_flag) {
            viewHolder.iv_plus_flag = iv_plus_flag;
        }

        public static ImageView getIvCurrentChooseStatus(ViewHolder viewHolder) {
            return viewHolder.iv_current_choose_status;
        }

        public static void setIvCurrentChooseStatus(ViewHolder viewHolder, ImageView iv_current_choose_status) {
            viewHolder.iv_current_choose_status = iv_current_choose_status;
        }

        public static Button getBtnOk(ViewHolder viewHolder) {
            return viewHolder.btnOk;
        }

        public static void setBtnOk(ViewHolder viewHolder, Button btnOk) {
            viewHolder.btnOk = btnOk;
        }

        public static LinearLayout getLlTitle(ViewHolder viewHolder) {
            return viewHolder.ll_title;
        }

        public static void setLlTitle(ViewHolder viewHolder, LinearLayout ll_title) {
            viewHolder.ll_title = ll_title;
        }

        public static void setLlTaglist(ViewHolder viewHolder, LinearLayout ll_taglist) {
            viewHolder.ll_taglist = ll_taglist;
        }
    }


    /**
     * ChildHolder
     */
    public class ChildHolder {
        /**
         * Views of the single child row. The toggle's tag points back to this holder so its click
         * body can find the row's EditText.
         */
        private TagListView mTagListView;
        private ToggleButton tbtn_ok;
        private TextView tv_time_line_spool;
        private LinearLayout ll_coustom;
        private EditText et_custom;
        private View vTagLine;


        public static TextView getTvTimeLineSpool(ChildHolder childHolder) {
            return childHolder.tv_time_line_spool;
        }

        public static void setTvTimeLineSpool(ChildHolder childHolder, TextView tv_time_line_spool) {
            childHolder.tv_time_line_spool = tv_time_line_spool;
        }

        public static TagListView getTagListView(ChildHolder childHolder) {
            return childHolder.mTagListView;
        }

        public static void setTagListView(ChildHolder childHolder, TagListView tagListView) {
            childHolder.mTagListView = tagListView;
        }

        public static LinearLayout getLlCoustom(ChildHolder childHolder) {
            return childHolder.ll_coustom;
        }

        public static void setLlCoustom(ChildHolder childHolder, LinearLayout ll_coustom) {
            childHolder.ll_coustom = ll_coustom;
        }

        public static EditText getEtCustom(ChildHolder childHolder) {
            return childHolder.et_custom;
        }

        public static void setEtCustom(ChildHolder childHolder, EditText et_custom) {
            childHolder.et_custom = et_custom;
        }

        public static ToggleButton getTbtnOk(ChildHolder childHolder) {
            return childHolder.tbtn_ok;
        }

        public static void setTbtnOk(ChildHolder childHolder, ToggleButton tbtn_ok) {
            childHolder.tbtn_ok = tbtn_ok;
        }

        public static View getVTagLine(ChildHolder childHolder) {
            return childHolder.vTagLine;
        }

        public static void setVTagLine(ChildHolder childHolder, View vTagLine) {
            childHolder.vTagLine = vTagLine;
        }
    }

}

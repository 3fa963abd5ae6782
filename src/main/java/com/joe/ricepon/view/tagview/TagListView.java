/*
 * Shows a list of Tag objects as toggleable TagView chips in a flow layout, keeping the Tag list
 * and the child views in step. Each add goes through addTag(Tag, boolean), which appends to mTags
 * and then builds and attaches a view in inflateTagView, while setTags clears both before
 * re-adding. A tag's flags choose its layout (plain or with a delete button), text, colours,
 * ability to be checked and drawables. Tag clicks and delete clicks go through an AOP join point
 * that ends in the @AopKeep methods, which call the registered listeners. Check changes write back
 * to the Tag and call their listener directly.
 */
package com.joe.ricepon.view.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.binioter.guideview.DimenUtil;
import com.mitador.ricepon.mvp.my.ui.widget.TriangleLabelView;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ConvertDpAndPx;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener{
    /**
     * Model list in insertion order, kept parallel to the child views by the add, set and remove
     * methods.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagDeleteClickListener mOnTagDeleteClickListener;
    private OnTagCheckedChangedListener mOnTagCheckedChangedListener;
    private boolean mIsDeleteMode;
    /**
     * Zero or less means unset; inflateTagView then falls back to R.drawable.tag_bg and stores it
     * here, so later tags reuse it.
     */
    private int mTagViewBackgroundResId;
    /**
     * Only tested against zero in inflateTagView: zero or less gives the text R.color.lableColor1.
     */
    private int mTagViewTextColorResId;
    /**
     * Read once in init and used for checkable tags' text and for the stroke built in initBg.
     */
    private int themeColor;
    /**
     * Text colour for tags whose checking is turned off.
     */
    private int hintColor;
    private Context context;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // The stored preference is cast to Integer, so it must hold an int; when absent, the
        // library's theme_color resource is the default.
        themeColor = (Integer) SPUtils.get(context, "App_Theme_Color",
                ArmsUtils.getColor(context, com.jaydenxiao.common.R.color.theme_color));
        hintColor = getResources().getColor(R.color.lableColor1);
    }

    public void addTag(Tag tag) {
        addTag(tag, false);
    }

    public void addTag(int tagId, String title) {
        addTag(tagId, title, false);
    }

    public void addTag(int tagId, String title, boolean defaultChecked) {
        Tag tag = new Tag(tagId, title);
        addTag(tag, defaultChecked);
    }

    public void addTag(Tag tag, boolean defaultChecked) {
        mTags.add(tag);
        inflateTagView(tag, defaultChecked);
    }

    public void addTags(List<Tag> tags) {
        addTags(tags, false);
    }

    public void addTags(List<Tag> tags, boolean defaultChecked) {
        final int size = tags.size();
        for (int i = 0; i < size; i++) {
            final Tag tag = tags.get(i);
            addTag(tag, defaultChecked);
        }
    }

    public void setTags(List<? extends Tag> tags) {
        setTags(tags, false);
    }

    public void setTags(List<? extends Tag> tags, boolean defaultChecked) {
        // Views and models are both cleared first, so this replaces rather than appends; an empty
        // list leaves the layout empty.
        removeAllViews();
        mTags.clear();
        final int size = tags.size();
        for (int i = 0; i < size; i++) {
            final Tag tag = tags.get(i);
            addTag(tag, defaultChecked);
        }
    }

    public void removeAllTag() {
        mTags.clear();
        removeAllViews();
    }

    public void removeTag(Tag tag) {
        mTags.remove(tag);

        View childView = getViewByTag(tag);
        // findViewWithTag returns the TagView itself, but the direct child of this layout is the
        // inflated layout around it, so climb parents until reaching that child.
        while (childView != null && childView.getParent() != this && childView.getParent() instanceof View) {
            childView = (View) childView.getParent();
        }
        removeView(childView);
    }

    public View getViewByTag(Tag tag) {
        return findViewWithTag(tag);
    }

    private void inflateTagView(final Tag tag, boolean defaultChecked) {
        View view = View.inflate(getContext(), R.layout.tag, null);
        TagView tagView;
        View frameLayout = null;
        // Non-deletable tags use R.layout.tag and show the triangle label only when the tag has a
        // third list. Deletable tags use R.layout.tag_delete, whose delete button is hidden for
        // default-checked tags.
        if(!tag.isCanDelete()){
           tagView = view.findViewById(R.id.tag_view);
           TriangleLabelView label = view.findViewById(R.id.tlv_table_type);
           if(tag.isHasThirdList() && label != null){
               label.setVisibility(View.VISIBLE);
           }
        }else {
            frameLayout = View.inflate(getContext(), R.layout.tag_delete, null);
            tagView = frameLayout.findViewById(R.id.tagview);
            Button button = frameLayout.findViewById(R.id.btn_delete);
            if(tag.isDefaultChecked()){
                button.setVisibility(GONE);
            }else {
                // 删除点击经由 AOP 切面分发
                button.setOnClickListener(v -> {
                    // The arguments, their classes and their names must match the target method's
                    // parameters position by position, because InvokeDeleteClick casts objArr[0],
                    // [1] and [2] in that order.
                    AndroidAopJoinPoint point = new AndroidAopJoinPoint(TagListView.class, this, "lambda$inflateTagView$0",
                            "lambda$inflateTagView$0$$bf5cdc2bb9bc111c63201a20d69efd7e$$AndroidAOP");
                    point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                    point.setArgClasses(new Class[]{TagView.class, Tag.class, View.class});
                    point.setParamNames(new String[]{"finalLocalTagView", "t", "v"});
                    point.setReturnClass(void.class);
                    point.setArgs(new Object[]{tagView, tag, v}, new TagListView$InvokeDeleteClick());
                    point.joinPointExecute(null);
                });
            }
        }


        tagView.setText(tag.getTitle());
        // The Tag stored as the view tag is what onClick reads back and what getViewByTag searches
        // for.
        tagView.setTag(tag);
        tagView.setTypeface(Typeface.create("BOLD",Typeface.BOLD));

        if (mTagViewTextColorResId <= 0) {
            tagView.setTextColor(getResources().getColor(R.color.lableColor1));
        }
        if (mTagViewBackgroundResId <= 0) {
            mTagViewBackgroundResId = R.drawable.tag_bg;
        }
        // The layout-wide background goes on first; a per-tag background resource further down
        // overrides it.
        tagView.setBackgroundResource(mTagViewBackgroundResId);
        // With defaultChecked false this forces the view unchecked and blocks the next setChecked,
        // so tag.isChecked() is ignored; with true the tag's checked state is applied.
        tagView.setCheckEnable(defaultChecked);
        tagView.setChecked(tag.isChecked());
        // Edit tags get a right-side icon bounded to 14dp square, since setCompoundDrawables uses
        // the bounds as set. Other tags have all compound drawables cleared.
        if(tag.isEdit()){
            Drawable drawable= getResources().getDrawable(R.drawable.ic_food_item_edit);
            //设置图片的大小
            drawable.setBounds(
                    0,
                    0,
                    ArmsUtils.getDimens(getContext(), com.jaydenxiao.common.R.dimen.dp_14),
                    ArmsUtils.getDimens(getContext(), com.jaydenxiao.common.R.dimen.dp_14)
            );
            tagView.setCompoundDrawablePadding(ConvertDpAndPx.Dp2Px(getContext(), 5));
            tagView.setCompoundDrawables(null, null,drawable, null);
        }else {
            tagView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        // When isInvisible is true the tag stays usable: checkable ones take the theme colour and
        // state-list background, the rest show hint-coloured plain text. When false, checking is
        // disabled and the fineitem_stop string is appended to the title.
        if (tag.isInvisible()){
            if(tag.isCanChecked()){
                // Re-enables checking but does not re-apply tag.isChecked(), so the view keeps the
                // state set by setCheckEnable(defaultChecked)/setChecked above (unchecked if
                // defaultChecked is false).
                tagView.setCheckEnable(true);
                tagView.setTextColor(themeColor);
                tagView.setBackground(initBg(context));
            }else {
                // setCheckEnable(false) also forces the view unchecked.
                tagView.setCheckEnable(false);
                tagView.setText(tag.getTitle());
                tagView.setTextColor(hintColor);
            }
        }else {
            tagView.setCheckEnable(false);
            tagView.setText(tag.getTitle() + " " + ArmsUtils.getString(context, R.string.fineitem_stop));
            tagView.setTextColor(hintColor);
        }

        // Per-tag resources override everything set above, including initBg's background; zero or
        // less means none.
        if(tag.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        // Replaces the edit icon when either id is positive; the side passed as 0 is cleared.
        if(tag.getLeftDrawableResId() > 0 || tag.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
        }
        // Single-character titles get 25dp horizontal and 6dp vertical padding, so the chip is not
        // too narrow.
        if (tag.getTitle().length() == 1){
            tagView.setPadding(ArmsUtils.dip2px(getContext(), 25),ArmsUtils.dip2px(getContext(), 6),ArmsUtils.dip2px(getContext(), 25),ArmsUtils.dip2px(getContext(), 6));
        }


        // All tags share this layout as their click listener, and onClick dispatches through the
        // aspect.
        tagView.setOnClickListener(this);

        // Attached after the setChecked calls above, so those don't notify. Later toggles update
        // the Tag model before the listener sees it.
        tagView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tag.setChecked(isChecked);
            if (mOnTagCheckedChangedListener != null) {
                mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) buttonView, tag);
            }
        });

        // The outer view is added rather than the TagView, which is why removeTag climbs parents
        // to find what to remove.
        if(!tag.isCanDelete()){
            addView(view);
        }else {
            addView(frameLayout);
        }
    }

    /**
     * Both states get a 1dp theme-colour stroke and tag_corner_radius corners; only the checked
     * state is also filled with a fixed light colour.
     */
    private StateListDrawable initBg(Context context){
        StateListDrawable stateListDrawable = new StateListDrawable();
        // 修饰未勾选状态的GradientDrawable
        GradientDrawable gdUnChecked = new GradientDrawable();
        gdUnChecked.setCornerRadius(context.getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.tag_corner_radius));
        // 指定描边宽度（px）和描边颜色
        gdUnChecked.setStroke(DimenUtil.dp2px(context,1), themeColor);

        // 修饰勾选状态的GradientDrawable
        GradientDrawable gdChecked = new GradientDrawable();
        gdChecked.setCornerRadius(context.getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.tag_corner_radius));
        // 指定描边宽度（px）和描边颜色
        gdChecked.setStroke(DimenUtil.dp2px(context,1), themeColor);
        gdChecked.setColor(Color.parseColor("#FFEDF1"));

        // Order matters: StateListDrawable uses the first matching entry, and the empty state set
        // added next matches every state, so the checked entry must come first.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gdChecked);
        stateListDrawable.addState(new int[]{}, gdUnChecked);
        return stateListDrawable;
    }

    /**
     * Delete-click body, reached from the join point through InvokeDeleteClick. It does nothing
     * when no delete listener is set, and v is not passed on.
     */
    @AopKeep
    public final void lambda$inflateTagView$0$$bf5cdc2bb9bc111c63201a20d69efd7e$$AndroidAOP(TagView tagView, Tag tag,
            View v) {
        if (mOnTagDeleteClickListener != null) {
            mOnTagDeleteClickListener.onTagDeleteClick(tagView, tag);
        }
    }

    // 点击经由 AOP 切面分发
    @Override
    @AopKeep
    public void onClick(View v) {
        // Instead of handling the click here, the click is packaged as a join point matched by the
        // ViewOnClickCut aspect, and the real body runs through TagListView$InvokeOnClick.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TagListView.class, this, "onClick",
                "onClick$$1836ab5a221b426ab13aea6808a8ebc8$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new TagListView$InvokeOnClick());
        point.joinPointExecute(null);
    }

    /**
     * Clicks from views other than TagView are ignored; the Tag comes from the view tag set in
     * inflateTagView.
     */
    @AopKeep
    public final void onClick$$1836ab5a221b426ab13aea6808a8ebc8$$AndroidAOP(View v) {
        if(v instanceof TagView){
            Tag tag = (Tag) v.getTag();
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TagView) v, tag);
            }
        }
    }

    /**
     * Returns the live list, not a copy; editing it adds or removes no views.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public void setDeleteMode(boolean deleteMode) {
        mIsDeleteMode = deleteMode;
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
        mOnTagCheckedChangedListener = onTagCheckedChangedListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagDeleteClickListener(OnTagDeleteClickListener onTagDeleteClickListener) {
        mOnTagDeleteClickListener = onTagDeleteClickListener;
    }

    /**
     * Applies only to tags inflated afterwards; existing views keep their background.
     */
    public void setTagViewBackgroundRes(int tagViewBackgroundRes) {
        mTagViewBackgroundResId = tagViewBackgroundRes;
    }

    public void setTagViewTextColorRes(int tagViewTextColorRes) {
        mTagViewTextColorResId = tagViewTextColorRes;
    }

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView, Tag tag);
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    public interface OnTagDeleteClickListener {
        void onTagDeleteClick(TagView tagView, Tag tag);
    }
}

/*
 * Binds a flat list of foods to menu rows under sticky category headers, and turns taps on each
 * row's add and reduce controls into events posted on the EventBus; the adapter never changes a
 * count itself. getView fills a recycled row from the food bean and picks the row's control state
 * from the food's invisible flag, isTC and limit flags, along with menuType, the stored isTimeOut
 * value and whether a restaurant explanation is set. On ACTION_DOWN, the touch listeners store the
 * pressed row in the shared mPosition field, and the click and long-click handlers then act on
 * mFoodList.get(mPosition), so the press must arrive before the click. Clicks run through
 * AndroidAOP join points whose bodies are called by the ChooseMealsFoodAdapter…Invoke classes.
 * After an add, updateView redraws one visible row in place, and startAddAnim flies a badge from
 * the last tapped add button to RestaurantActivity.animEndLocation.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.home.model.bean.MenuCategoryInfo;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.event.FoodAddDeleteOpeartEvent;
import com.mitador.ricepon.mvp.home.presenter.ChooseMealPresenter;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.fragment.ChooseMealFragment;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.view.LongClickButton;
import com.joe.ricepon.view.stickylist.StickyListHeadersAdapter;
import com.joe.ricepon.view.stickylist.StickyListHeadersListView;
import com.joe.ricepon.view.stickylist.WrapperView;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * The section indexer is built by refreshUI from the category list, while headers come from each
 * food's parent id and parent name; the two are computed independently of each other.
 */
public class ChooseMealsFoodAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private String TAG = getClass().getSimpleName();
    private ChooseMealPresenter mPresenter;
    public static boolean isReceiver;
    /**
     * Index of the row whose control was pressed last. The touch listeners set it on ACTION_DOWN,
     * and every add and reduce handler reads it in place of a position captured at bind time.
     */
    private int mPosition;
    private LayoutInflater mInflater;
    private ArrayList<MenuCategoryInfo> mCategoryList = new ArrayList<>();
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoodList;
    private String[] mCountries;
    private ChooseMealFragment mFragment;
    private int[] mSectionIndices;
    private String[] mSectionLetters;
    public String num = "0";
    private int sum = 0;
    private int numselect = 0;
    private GradientDrawable themeBg;
    private double pricesumli;
    private int typeselsect;
    private ImageView buyImg;
    private TextView animation;
    /**
     * The add button tapped last. startAddAnim uses its window location as the badge's start, and
     * it stays null until the first add passes its checks.
     */
    private View view;
    private Context context;
    private ViewGroup anim_mask_layout;
    /**
     * With menuType 4, or with menuType 2 and a stored isTimeOut of 1, getView hides the add and
     * reduce controls; call setMenuType before the rows bind.
     */
    private int menuType;
    private int openStatus = 0;
    private int isTimeOut;
    private int color_2;
    /**
     * When this is non-empty, getView removes every row's click handlers and shows a gray add
     * button.
     */
    private String restaurantExplanation;
    public ChooseMealsFoodAdapter(ChooseMealFragment fragment, Context mcontext, ChooseMealPresenter mpresenter, ArrayList<MenuCategoryInfo> categoryList, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList, int color_2) {
        this.context = mcontext;
        this.mPresenter = mpresenter;
        mInflater = LayoutInflater.from(mcontext);
        this.mFragment = fragment;
        this.mCategoryList = categoryList;
        this.mFoodList = foodList;
        this.color_2 = color_2;
        // Read once from SPUtils with a default of 0; no other code here reads it again, so a
        // value stored later does not reach this adapter.
        isTimeOut = (int) SPUtils.get(mcontext, "isTimeOut", 0);
        // A single oval drawable in the theme color is shared by every row's add button and by
        // updateView.
        themeBg = new GradientDrawable();
        themeBg.setColor(color_2);
        themeBg.setShape(GradientDrawable.OVAL);
    }



    @Override
    public int getCount() {
        // Every food entry is a row, including ad entries.
        return mFoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFoodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever foods are inserted or removed.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler holder;
        // Views are inflated and looked up only for a new row; a recycled row returns its holder
        // through its tag.
        if (convertView == null) {
            holder = new ViewHodler();

            convertView = mInflater.inflate(R.layout.choose_meals_new_food_item, parent, false);
            holder.addIcon = convertView.findViewById(R.id.txtadd);
            holder.addClick = convertView.findViewById(R.id.addClick);
            holder.reduceIcon = convertView.findViewById(R.id.txtsub);
            holder.reduceClick = convertView.findViewById(R.id.reduceClick);
            holder.txtoldvalue = convertView.findViewById(R.id.txtoldvalue);
            holder.txtnum = convertView.findViewById(R.id.txtnum);
            holder.nowprice_mone = convertView.findViewById(R.id.nowprice_mone);
            holder.txtfoodname = convertView.findViewById(R.id.txtfoodname);
            holder.mTvFoodDetails = convertView.findViewById(R.id.food_details);
            holder.txtstarttime = convertView.findViewById(R.id.starttime);
            holder.txtgan = convertView.findViewById(R.id.zhi);
            holder.txtendtime = convertView.findViewById(R.id.endtime);
            holder.txtsold = convertView.findViewById(R.id.sold);
            holder.txtnowprice = convertView.findViewById(R.id.txtnowprice);
            holder.imagemeal = convertView.findViewById(R.id.imagemeal);
            holder.text_sell_out = convertView.findViewById(R.id.text_sell_out);
            holder.shadow_bg = convertView.findViewById(R.id.shadow_bg);
            // Price colors are set only when the row is inflated, because color_2 is fixed for the
            // life of the adapter.
            holder.nowprice_mone.setTextColor(color_2);
            holder.txtnowprice.setTextColor(color_2);
            holder.iv_reached_limit = convertView.findViewById(R.id.iv_reached_limit);
            holder.iv_ad_bg = convertView.findViewById(R.id.iv_ad_bg);
            holder.rl_right_area = convertView.findViewById(R.id.rl_right_area);

            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // context must be a FragmentActivity, or this cast throws.
        View focusView = ((FragmentActivity) context).getCurrentFocus();
        if (focusView != null) {
            focusView.clearFocus(); // 如果有，则清除焦点，不让EdiText获取焦点
        }
        // 删除线
        holder.txtoldvalue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        final RestaurantInfoAndFood.FoodBean.FoodsBean data = mFoodList.get(position);
        //初始化各个参数值
        String imgUrl = data.getImgUrlSmall();
        // Use the small image, and fall back to the full image only when the small URL is empty.
        if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(data.getImageUrl())) {
            imgUrl = data.getImageUrl();
        }
        // The URL stored in the image tag avoids a reload when a recycled row shows the same food
        // again, and a null URL always reloads. For example, a row last tagged a.jpg and bound to
        // a.jpg again keeps its bitmap, while a row bound to b.jpg loads b.jpg and takes the new
        // tag.
        if (holder.imagemeal.getTag() == null || imgUrl == null || !imgUrl.equals(holder.imagemeal.getTag())) {
            GlideUtils.display(context, holder.imagemeal, imgUrl, R.drawable.ic_food_default, 0);

            holder.imagemeal.setTag(imgUrl);
        }
        // Ad entries swap the food image and the right-hand area for the ad image. In the other
        // branch both must be shown again, because a recycled row may have held an ad.
        if (!TextUtils.isEmpty(data.getAdImage())) {
            holder.imagemeal.setVisibility(View.GONE);
            holder.rl_right_area.setVisibility(View.GONE);
            holder.iv_reached_limit.setVisibility(View.GONE);
            holder.shadow_bg.setVisibility(View.GONE);
            holder.text_sell_out.setVisibility(View.GONE);
            holder.iv_ad_bg.setVisibility(View.VISIBLE);
            GlideUtils.display(context, holder.iv_ad_bg, data.getAdImage(), R.drawable.default_backgroud, context.getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_8));
        } else {
            holder.imagemeal.setVisibility(View.VISIBLE);
            holder.rl_right_area.setVisibility(View.VISIBLE);
            holder.iv_ad_bg.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so that it carries this row's position and
        // holder.
        holder.imagemeal.setOnClickListener(v -> onImageClick(position, holder, v));
        int count = data.getCount();

        // A positive count shows the count and reduce controls next to the add button, and zero
        // leaves only the add button. Steps further down may hide all of them.
        if (count > 0) {
            setBtnVisibility(holder, View.VISIBLE, View.VISIBLE);
            holder.txtnum.setText("" + count);
        } else {//0
            holder.txtnum.setText("0");
            setBtnVisibility(holder, View.VISIBLE, View.GONE);
        }
        if (!TextUtils.isEmpty(data.getFoodName())) {
            holder.txtfoodname.setText(data.getFoodName());
        } else {
            holder.txtfoodname.setText("");
        }

        //食品详情
        if (!TextUtils.isEmpty(data.getFoodDesc())) {
            holder.mTvFoodDetails.setText(data.getFoodDesc());
            holder.mTvFoodDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mTvFoodDetails.setText("");
            holder.mTvFoodDetails.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getBeginTime())) {
            holder.txtstarttime.setText(data.getBeginTime());
            holder.txtgan.setVisibility(View.VISIBLE);
        } else {
            holder.txtstarttime.setText("");
            holder.txtgan.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getEndTime())) {
            holder.txtendtime.setText(data.getEndTime());
        } else {
            holder.txtendtime.setText("");
        }
        // A market price above zero is shown as the struck-through original price with the
        // currency string. Otherwise the view is made INVISIBLE, not GONE, so it keeps its space
        // in the layout.
        if (data.getMarketPrice() > 0) {
            holder.txtoldvalue.setText(String.format(ArmsUtils.getString(context, R.string.original_price) + ArmsUtils.getString(context, R.string.mone) + "%s", String.valueOf(MoneyUtils.getPlainString(data.getMarketPrice()))));
            holder.txtoldvalue.setVisibility(View.VISIBLE);
        } else {
            holder.txtoldvalue.setText("$0");
            holder.txtoldvalue.setVisibility(View.INVISIBLE);
        }
        holder.txtnowprice.setText(MoneyUtils.getPlainString(data.getPrice()));
        // isSold 0 hides the sold label here. The totalSold check below may set its text or hide
        // it, but never shows it again.
        if (data.getIsSold() == 0) {
            holder.txtsold.setVisibility(View.INVISIBLE);
        } else {
            holder.txtsold.setVisibility(View.VISIBLE);
        }
        // Reset the add background and every overlay first, because a recycled row can still show
        // the sell-out mask or limit icon of its previous food; the branches below turn them back
        // on where needed.
        holder.addIcon.setBackground(themeBg);
        holder.text_sell_out.setVisibility(View.GONE);
        holder.shadow_bg.setVisibility(View.GONE);
        holder.iv_reached_limit.setVisibility(View.GONE);
        // A stored isTimeOut of 1 with menuType 2 hides all count controls, overriding the
        // count-based choice made above.
        if (1 == isTimeOut && 2 == menuType) {
            //设置暂无时段
            setBtnVisibility(holder, View.GONE, View.GONE);
        }
        // menuType 4 hides the controls and the sold label. All other types show the sold count
        // and go through the availability states below.
        if (menuType == 4) {
            setBtnVisibility(holder, View.GONE, View.GONE);
            //菜单情况去除销量
            holder.txtsold.setVisibility(View.INVISIBLE);
        } else {
            if (data.getTotalSold() > 0) {
                // sold_count is formatted with the integer totalSold.
                holder.txtsold.setText(String.format(context.getString(R.string.sold_count), data.getTotalSold()));
            } else {
                holder.txtsold.setVisibility(View.INVISIBLE);
            }
            // Add and reduce handlers are attached only while no restaurant explanation is set;
            // the else branch removes them.
            if (TextUtils.isEmpty(restaurantExplanation)) {
                // invisible 3 hides the add control. invisible 2 marks the food paused, with a
                // mask and a gray add button. Any other value shows the limit icon as the flag
                // says and colors the add button by isAddIconEditable: theme color or gray.
                if (data.getInvisible() == 3) {
                    holder.addIcon.setVisibility(View.INVISIBLE);
                    holder.addClick.setVisibility(View.INVISIBLE);
                } else if (data.getInvisible() == 2) {
                    //显示食品暂停
                    holder.text_sell_out.setVisibility(View.VISIBLE);
                    holder.shadow_bg.setVisibility(View.VISIBLE);
                    setAddButtonText(data, holder.addIcon);
                    holder.addIcon.setBackgroundResource(R.drawable.shape_bg_add_gray);
                } else {
                    if (data.isShowReachedLimitIcon()) {
                        holder.iv_reached_limit.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_reached_limit.setVisibility(View.GONE);
                    }
                    if (data.isAddIconEditable()) {
                        setAddButtonText(data, holder.addIcon);
                        holder.addIcon.setBackground(themeBg);
                    } else {
                        setAddButtonText(data, holder.addIcon);
                        holder.addIcon.setBackgroundResource(R.drawable.shape_bg_add_gray);
                    }
                    //隐藏遮罩
                    holder.text_sell_out.setVisibility(View.GONE);
                    holder.shadow_bg.setVisibility(View.GONE);
                }


                // Locals captured by a lambda must be effectively final, so the touch listener
                // passes its decision to the long-click listener through this array; only element
                // 0 is used.
                final boolean[] isAdd = {false, false};
                holder.addClick.setOnTouchListener((v, event) -> {
                    // On press, a food that is isTC 1 or editable, and not at its limit, stores
                    // this row in mPosition. isAdd[0] is true unless isTC is 1, so isTC 1 foods
                    // still get clicks but no long-click adds. Any other case shows the limit
                    // dialog, and returning true consumes the press so the button's own touch
                    // handling does not run.
                    if (MotionEvent.ACTION_DOWN == event.getAction()) {
                        LogUtil.d("totaltotal-----:  " + data.isShowReachedLimitIcon());
                        if ((1 == data.isTC() || data.isAddIconEditable()) && !data.isShowReachedLimitIcon()) {
                            mPosition = position;
                            isAdd[0] = !(mFoodList.get(position).isTC() == 1);
                        } else {
                            if (mFragment != null) {
                                mFragment.showFoodLimitTipsDialog();
                            }
                            return true;
                        }
                    }
                    // Returning false lets the button's own click and long-click handling go on
                    // once mPosition is set.
                    return false;
                });
                // A press on reduce only stores the row; the count is checked in the handlers.
                holder.reduceClick.setOnTouchListener((v, event) -> {
                    if (MotionEvent.ACTION_DOWN == event.getAction()) {
                        mPosition = position;
                    }
                    return false;
                });
                holder.addClick.setLongClickRepeatListener(v -> {
                    // isAdd[0] holds the decision from the last press on this row's add button,
                    // and the paused and limit checks run again against mPosition on every call.
                    if (isAdd[0]) {
                        if (mFoodList.get(mPosition).getInvisible() == 2) {
                            return;
                        }
                        if (mFoodList.get(mPosition).isAddIconEditable() && !mFoodList.get(mPosition).isShowReachedLimitIcon()) {
                            view = v;
                            addFood();
                        } else {
                            if (mFragment != null) {
                                mFragment.showFoodLimitTipsDialog();
                            }
                        }
                    }
                });
                holder.reduceClick.setLongClickRepeatListener(v -> {
                    int countItem = mFoodList.get(mPosition).getCount();
                    // A count of 1 becomes 0 with this reduce, so the reduce icon and the count
                    // slide out and are hidden before the reduce event is posted.
                    if (countItem == 1) {
                        holder.reduceIcon.setAnimation(getHiddenAnimation());
                        holder.txtnum.setAnimation(getHiddenAnimation());
                        holder.reduceIcon.setVisibility(View.GONE);
                        holder.reduceClick.setVisibility(View.GONE);
                        holder.txtnum.setVisibility(View.GONE);
                    }
                    // At a count of 0 nothing is posted, so further long-click calls after
                    // reaching zero have no effect.
                    if (countItem > 0) {
                        reduceFood();
                    }
                });
                // Clicks go through the join-point wrappers below, not straight to the bodies.
                holder.addClick.setOnClickListener(this::onAddClick);
                holder.reduceClick.setOnClickListener(v -> onReduceClick(holder, v));
            } else {
                // Remove all handlers so a recycled row cannot act on a food while an explanation
                // is set; the add button keeps its normal label on a gray background.
                holder.addClick.setOnClickListener(null);
                holder.addClick.setLongClickRepeatListener(null);
                holder.reduceClick.setOnClickListener(null);
                holder.reduceClick.setLongClickRepeatListener(null);
                setAddButtonText(data, holder.addIcon);
                holder.addIcon.setBackgroundResource(R.drawable.shape_bg_add_gray);
            }


        }

        return convertView;
    }

    // Click handlers are routed through AndroidAOP join points; the original bodies follow each one.
    @AopKeep
    private void onAddClick(View v15) {
        // Builds a join point that names this adapter's add-click body and matches the
        // ViewOnClickCut class, with one View argument and a void return. joinPointExecute runs
        // the cut, and the body is called through the ChooseMealsFoodAdapterAddClickInvoke passed
        // with the arguments.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChooseMealsFoodAdapter.class, this, "lambda$getView$5",
                "lambda$getView$5$$eb84d100970918935475c47bb8e972fd$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v15"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v15}, new ChooseMealsFoodAdapterAddClickInvoke());
        point.joinPointExecute(null);
    }

    /**
     * isNotFastClick2 drops rapid repeat taps. The food comes from mPosition, which the touch
     * listener set on ACTION_DOWN.
     */
    @AopKeep
    public final void lambda$getView$5$$eb84d100970918935475c47bb8e972fd$$AndroidAOP(View v15) {
        if (ViewUtils.isNotFastClick2()) {
            LoganManager.wb_order(TAG, "添加食品");
            // A paused food (invisible 2) is logged and ignored.
            if (mFoodList.get(mPosition).getInvisible() == 2) {
                LoganManager.wb_order(TAG, "添加食品,食品暫停");
                return;
            }
            // An add goes ahead only for an editable food below its limit. The tapped view is kept
            // so startAddAnim can start from it.
            if (mFoodList.get(mPosition).isAddIconEditable() && !mFoodList.get(mPosition).isShowReachedLimitIcon()) {
                view = v15;
                Log.e(TAG, "holder.addClick");
                addFood();

            } else {
                LoganManager.wb_order(TAG, "添加食品,已達到最大限制數量!");
                if (mFragment != null) {
                    mFragment.showFoodLimitTipsDialog();
                }
            }
        }
    }

    @AopKeep
    private void onReduceClick(ViewHodler holder, View v16) {
        // Same join-point setup as onAddClick, but it also carries the holder so the body can hide
        // this row's reduce controls. The argument order must match
        // ChooseMealsFoodAdapterReduceClickInvoke, which reads args[0] as the holder and args[1]
        // as the view.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChooseMealsFoodAdapter.class, this, "lambda$getView$6",
                "lambda$getView$6$$8c4b287354c2a858f4505e550288aca1$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{ViewHodler.class, View.class});
        point.setParamNames(new String[]{"holder", "v16"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{holder, v16}, new ChooseMealsFoodAdapterReduceClickInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void lambda$getView$6$$8c4b287354c2a858f4505e550288aca1$$AndroidAOP(ViewHodler holder, View v16) {
        LoganManager.wb_order(TAG, "減少食品");
        // Works like the reduce long-click handler: at a count of 1 the controls are hidden before
        // the event that brings the count to 0, and at 0 nothing is posted.
        int countTxt = mFoodList.get(mPosition).getCount();

        if (countTxt == 1) {
            holder.reduceIcon.setAnimation(getHiddenAnimation());
            holder.txtnum.setAnimation(getHiddenAnimation());
            holder.reduceIcon.setVisibility(View.GONE);
            holder.reduceClick.setVisibility(View.GONE);
            holder.txtnum.setVisibility(View.GONE);
        }
        if (countTxt > 0) {
            reduceFood();
        }
    }

    private void reduceFood() {
        RestaurantInfoAndFood.FoodBean.FoodsBean data = mFoodList.get(mPosition);
        // Posts a reduce-by-one event for the food at mPosition under the
        // food_add_delete_operate_event tag; this adapter does not change the count itself.
        FoodAddDeleteOpeartEvent addOpeartEvent = new FoodAddDeleteOpeartEvent("reduce", 1, data);
        EventBus.getDefault().post(addOpeartEvent, "food_add_delete_operate_event");
    }

    private void addFood() {
        Log.e(TAG, "holder.Food");
        RestaurantInfoAndFood.FoodBean.FoodsBean data = mFoodList.get(mPosition);
        // isTC 2 foods post add_set_food in place of add. Both events carry a quantity of 1 and
        // the food bean.
        if (data.isTC() == 2) {
            FoodAddDeleteOpeartEvent addOpeartEvent = new FoodAddDeleteOpeartEvent("add_set_food", 1, data);
            EventBus.getDefault().post(addOpeartEvent, "food_add_delete_operate_event");
        } else {
            FoodAddDeleteOpeartEvent addOpeartEvent = new FoodAddDeleteOpeartEvent("add", 1, data);
            EventBus.getDefault().post(addOpeartEvent, "food_add_delete_operate_event");
        }
    }


    @ClickLimit(limit = 600)
    @AopKeep
    private void showChooseMealsDialog(int position, ViewHodler holder) {
        // This join point has no cut class names. Conversions.intObject boxes the position because
        // arguments travel in an Object array, and ChooseMealsFoodAdapterShowDialogInvoke unboxes
        // it again.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChooseMealsFoodAdapter.class, this, "showChooseMealsDialog",
                "showChooseMealsDialog$$278b4b11191650fe16ffcd51eec520cd$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[]{int.class, ViewHodler.class});
        point.setParamNames(new String[]{"position", "holder"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{Conversions.intObject(position), holder},
                new ChooseMealsFoodAdapterShowDialogInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void showChooseMealsDialog$$278b4b11191650fe16ffcd51eec520cd$$AndroidAOP(int position, ViewHodler holder) {
    }

    public Bitmap getAddDrawBitMap() {
        // The badge view is built once and then reused: a 50 by 50 pixel oval in the theme color
        // showing "1".
        if (animation == null) {
            animation = new TextView(context);
            GradientDrawable menuBg = new GradientDrawable();
            menuBg.setColor(color_2);
            menuBg.setShape(GradientDrawable.OVAL);
            animation.setBackground(menuBg);
            animation.setText("1");
            animation.setTextSize(10f);
            animation.setTextColor(context.getResources().getColor(com.jaydenxiao.common.R.color.white));
            animation.setWidth(50);
            animation.setHeight(50);
            animation.setGravity(Gravity.CENTER);
        }
        // Each call renders the badge again through convertViewToBitmap.
        return convertViewToBitmap(animation);
    }

    public Bitmap convertViewToBitmap(View view) {

        // The view has no parent to lay it out, so UNSPECIFIED specs let it take its own preferred
        // size. Laying it out at the origin then gives it bounds, so the drawing cache has
        // something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(),

                view.getMeasuredHeight());

        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    private void setBtnVisibility(ViewHodler holder, int showAction, int place) {
        // showAction applies to the add icon and its click area; place applies to the count text
        // and to the reduce icon and its click area.
        holder.txtnum.setVisibility(place);
        holder.addIcon.setVisibility(showAction);
        holder.addClick.setVisibility(showAction);
        holder.reduceIcon.setVisibility(place);
        holder.reduceClick.setVisibility(place);
    }

    private void setAddButtonText(RestaurantInfoAndFood.FoodBean.FoodsBean data, TextView addIcon) {
        // isTC 2 labels the button with the "with" string and isTC 1 with "choose"; any other
        // value uses the "meal" string.
        if (2 == data.isTC()) {
            addIcon.setText(ArmsUtils.getString(context, R.string.with));
        } else if (1 == data.isTC()) {
            addIcon.setText(ArmsUtils.getString(context, R.string.choose));
        } else {
            addIcon.setText(context.getString(R.string.meal));
        }
    }


    private Animation getHiddenAnimation() {
        // A 500 ms hiding animation that slides the view right by twice its own width while fading
        // it out. The rotation goes from 0 to 0, so the view does not turn.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * Keeps one row's views in the row's tag so that rebinding skips findViewById.
     */
    public class ViewHodler {
        TextView nowprice_mone;
        TextView addIcon;
        TextView reduceIcon;
        TextView txtoldvalue;//删除线的原价
        TextView txtnum;//数量
        TextView txtfoodname;//食品名称
        TextView txtgan;//“-”线
        TextView txtstarttime;//开始时间
        TextView txtendtime;//结束时间
        TextView txtsold;//已售份数
        TextView txtnowprice;//现价格
        ImageView imagemeal;//食品图片
        TextView text_sell_out;
        TextView shadow_bg;
        TextView mTvFoodDetails;
        LongClickButton addClick;
        LongClickButton reduceClick;
        ImageView iv_reached_limit;
        ImageView iv_ad_bg;
        RelativeLayout rl_right_area;
    }

    @AopKeep
    private void onImageClick(int position, ViewHodler holder, View v) {
        // A tap on the food image goes through a join point matched to ViewOnClickCut, with
        // position, holder and view as arguments. Its body calls showChooseMealsDialog, which has
        // a second join point of its own.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ChooseMealsFoodAdapter.class, this, "lambda$getView$0",
                "lambda$getView$0$$c0b1820dd080c608eba6de04bb248cbc$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{int.class, ViewHodler.class, View.class});
        point.setParamNames(new String[]{"position", "holder", "arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{Conversions.intObject(position), holder, v},
                new ChooseMealsFoodAdapterImageClickInvoke());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void lambda$getView$0$$c0b1820dd080c608eba6de04bb248cbc$$AndroidAOP(int position, ViewHodler holder, View v) {

        showChooseMealsDialog(position, holder);
    }


    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    /**
     * After the next layout pass, sets the text. If it wraps past maxLines, the text is cut at the
     * end of line index maxLines - 1, the last allowed line, and "..." is appended. For maxLines 2
     * and a text whose second line ends at offset 38, the view shows the first 38 characters plus
     * "...".
     */
    public void setMaxEcplise(TextView mTextView, int maxLines, String txtstringValu) {
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTextView.setText(txtstringValu);
                if (mTextView.getLineCount() > maxLines) {
                    int index = mTextView.getLayout().getLineEnd(maxLines - 1);
                    CharSequence text = txtstringValu.subSequence(0, index);
                    CharSequence text2 = text + "...";
                    // The listener removes itself before setting the shorter text, because setText
                    // causes another layout pass and a listener still attached would run again on
                    // it.
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                    mTextView.setText(text2);

                } else {
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

    /**
     * The annotation silences the lint API-level check on removeOnGlobalLayoutListener; a null
     * observer is ignored.
     */
    @SuppressLint("NewApi")
    private void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer == null) {
            return;
        }
        observer.removeOnGlobalLayoutListener(listener);
    }


    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getNum() {
        return num;
    }

    /**
     * Total units selected across all foods, summed from each bean's count; every call also
     * overwrites the sum and numselect fields. For counts 2, 0 and 3 it returns 5.
     */
    public int getSum() {
        sum = 0;
        for (int i = 0; i < mFoodList.size(); i++) {
            numselect = mFoodList.get(i).getCount();
            mFoodList.get(i).getId();
            sum = sum + numselect;
        }
        return sum;
    }

    /**
     * Recomputed from each food's getPricesum on every call, so a value stored through
     * setPricesumli is replaced at the next read.
     */
    public double getPricesumli() {
        pricesumli = 0;
        for (int i = 0; i < mFoodList.size(); i++) {
            pricesumli += mFoodList.get(i).getPricesum();
        }

        return pricesumli;
    }

    public void setPricesumli(int pricesumli) {
        this.pricesumli = pricesumli;
    }

    /**
     * Rebinds all rows, because the explanation decides whether getView attaches the add and
     * reduce handlers or removes them.
     */
    public void setRestaurantExplanation(String restaurantExplanation) {
        this.restaurantExplanation = restaurantExplanation;
        notifyDataSetChanged();
    }

    public void setTypeselsect(int typeselsect) {
        this.typeselsect = typeselsect;
    }

    public int getTypeselsect() {
        return typeselsect;
    }


    /**
     * Redraws one row in place without rebinding the whole list. addFood.getPosition() must be the
     * food's index in the list, and a row outside the visible range is skipped because getView
     * binds it when it scrolls in.
     */
    public void updateView(StickyListHeadersListView listView, RestaurantInfoAndFood.FoodBean.FoodsBean addFood) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        int position = addFood.getPosition();
        if (position >= firstPosition && position <= lastPosition) {
            // Child views are indexed from the first visible row. For first visible 5 and position
            // 7, the row is child 2.
            WrapperView wrapperView = (WrapperView) listView.getListChildAt(position - firstPosition);
            TextView addBtn = wrapperView.findViewById(R.id.txtadd);
            LongClickButton doubleClickButton = wrapperView.findViewById(R.id.addClick);
            TextView subBtn = wrapperView.findViewById(R.id.txtsub);
            LongClickButton subClickButton = wrapperView.findViewById(R.id.reduceClick);
            TextView textView = wrapperView.findViewById(R.id.txtnum);
            ImageView iv_reached_limit = wrapperView.findViewById(R.id.iv_reached_limit);
            int count = addFood.getCount();
            // Unlike getView, a count of 0 leaves the add button's visibility as it is and hides
            // only the count and reduce controls.
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.VISIBLE);
                doubleClickButton.setVisibility(View.VISIBLE);
                subBtn.setVisibility(View.VISIBLE);
                subClickButton.setVisibility(View.VISIBLE);
                textView.setText(count + "");
            } else {
                textView.setText("0");
                subBtn.setVisibility(View.GONE);
                subClickButton.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
            // Uses the same invisible codes as getView, but the sell-out mask is left alone. A
            // non-editable food also has its add button disabled and made unclickable, and an
            // editable one has it enabled again.
            if (addFood.getInvisible() == 3) {
                //隐藏加号食品消失
                addBtn.setVisibility(View.INVISIBLE);

            } else if (addFood.getInvisible() == 2) {
                setAddButtonText(addFood, addBtn);
                addBtn.setBackgroundResource(R.drawable.shape_bg_add_gray);
            } else {
                if (addFood.isShowReachedLimitIcon()) {
                    iv_reached_limit.setVisibility(View.VISIBLE);
                } else {
                    iv_reached_limit.setVisibility(View.GONE);
                }
                if (addFood.isAddIconEditable()) {
                    setAddButtonText(addFood, addBtn);
                    addBtn.setBackground(themeBg);
                    addBtn.setClickable(true);
                    addBtn.setEnabled(true);
                } else {
                    setAddButtonText(addFood, addBtn);
                    //显示灰色
                    addBtn.setClickable(false);
                    addBtn.setEnabled(false);
                    addBtn.setBackgroundResource(R.drawable.shape_bg_add_gray);
                }
            }
        }
    }

    /**
     * Rebuilds the section index from the category names. With no categories, the previous indices
     * and letters stay and no refresh is sent.
     */
    public void refreshUI() {
        mCountries = new String[mCategoryList.size()];
        for (int i = 0; i < mCategoryList.size(); i++) {
            mCountries[i] = mCategoryList.get(i).getCategoryName();
        }
        if (mCountries.length > 0) {
            mSectionIndices = getSectionIndices();
            mSectionLetters = getSectionLetters();
            notifyDataSetChanged();
        }
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.choose_meals_food_header, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.sticky_list_item_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();

        }

        // The header shows the food's parent name, and getHeaderId groups rows by parent id; both
        // come from the food bean, not from the category list.
        holder.title.setText(mFoodList.get(position).getParentName());
        return convertView;
    }


    @Override
    public long getHeaderId(int position) {
        return mFoodList.get(position).getParentId();
    }

    public class HeaderViewHolder {

        TextView title;
    }

    @Override
    public int getPositionForSection(int section) {
        // Clamps the requested section into 0 to mFoodList.size() - 1 and returns it as the
        // position: 5 with 3 foods gives 2, and -1 gives 0. With an empty list, any non-negative
        // section gives -1.
        if (section >= mFoodList.size()) {
            section = mFoodList.size() - 1;
        } else if (section < 0) {
            section = 0;
        }
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start index is at or below position. With mSectionIndices
        // {0, 3, 7}, position 5 stops at 7 and returns 1, position 0 returns 0, and position 10
        // passes every start and returns 2. refreshUI must have built the indices first.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        // Records the index of each category name that differs from the one before it: {A, A, B,
        // B, C} gives {0, 2, 4}. Only neighbors merge, so {A, B, A} gives {0, 1, 2}. mCountries
        // must not be empty, which refreshUI checks before calling.
        String lastFirstChar = mCountries[0];
        for (int i = 0; i < mCountries.length; i++) {
            if (i == 0 || !mCountries[i].equals(lastFirstChar)) {

                lastFirstChar =mCountries[i];

                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    private String[] getSectionLetters() {
        // Each section's label is the category name at its start index, so {A, A, B, B, C} gives
        // {A, B, C}.
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = mCountries[mSectionIndices[i]];
        }
        return letters;
    }

    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * position the view inside the animation layer at the given location
     */
    private View addViewToAnimLayout(ViewGroup parent, View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        // Window coordinates become left and top margins, which place the view at that point
        // inside the full-screen layer from createAnimLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The fragment must be attached, because this reaches the activity's decor view. Every
        // animation adds a new full-screen transparent layer on top, and setAnim removes it when
        // the animation ends.
        ViewGroup rootView = (ViewGroup) mFragment.getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }


    public void startAddAnim() {

        // Does nothing until an add handler has stored a tapped view. The badge starts at that
        // view's window location.
        if (null != view) {
            int[] start_location = new int[2]; 
            view.getLocationInWindow(start_location); 
            buyImg = new ImageView(context); //buyImg是动画的图片
            buyImg.setImageBitmap(getAddDrawBitMap()); 
            setAnim(buyImg, start_location);

        }
    }

    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        // Every call gets its own layer. The final local maskLayout keeps this call's layer for
        // removal, because the next animation replaces the field.
        anim_mask_layout = createAnimLayout();
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v); 
        View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        // The static RestaurantActivity.animEndLocation array is the badge's target point in the
        // window.
        int[] end_location = RestaurantActivity.animEndLocation; 

        // endX is forced to zero or below, so the badge always moves left or not at all: start x
        // 900 and end x 100 give -800, while start x 100 and end x 300 give 200, which flips to
        // -200.
        int endX = 0 - start_location[0] + end_location[0];
        if (endX > 0) {
            endX = -endX;
        }

        // endY is the plain vertical distance, with no change of sign.
        int endY = end_location[1] - start_location[1]; 

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0); 
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0); 
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator: X moves linearly while Y speeds up, so
        // the path curves, and both run for the 300 ms set on the whole set.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(300); 

        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the badge is hidden and removal of the layer is posted, so it runs
                // after this callback returns; the null parent check skips a layer that is already
                // detached.
                v.setVisibility(View.GONE);
                maskLayout.post(() -> {
                    ViewGroup parent = (ViewGroup) maskLayout.getParent();
                    if (parent != null) {
                        parent.removeView(maskLayout);
                    }
                });
            }
        });

    }
}

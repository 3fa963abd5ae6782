/*
 * Shows a centered dialog that pages through a list of foods and lets the user add or remove the
 * food on the current page. The constructor stores its inputs. onCreate then binds the views and
 * calls initDialog, which sets the adapter, the start page and the listeners, and fills the text.
 * Each page change refreshes the price, name, description, count and plus-button look from
 * mCurrentFood. Add and reduce actions post tagged EventBus events and do not change the shown
 * count themselves. updateSelectedNum and MyReceiver change that count from outside and write it
 * back into mFoodList.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.event.FoodAddDeleteOpeartEvent;
import com.mitador.ricepon.mvp.home.ui.adapter.ChooseMealsFoodAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.adapter.ChooseMealsDialogViewPagerAdapter;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.LongClickButton;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChooseMealsDialog extends Dialog {


    private Context mContext;
    private ViewPager mViewPager;
    private TextView tv_details;

    private TextView tv_sallow;
    private ImageView iv_close;
    private LongClickButton iv_plussign;
    private LongClickButton iv_minus;
    private TextView et_number;
    private TextView text_sell_out;
    private TextView price;

    /**
     * Starting quantity text. When the shop is open and menuType is not 4, initDialog shows it,
     * and "" or "0" hides the minus button and the count.
     */
    private String num;//数量
    /**
     * Pager index shown first; it is applied after the adapter is set.
     */
    private int position;//位置
    //商家营业状态:1 營業中
    private int openStatus;
    //堂食or外卖
    private int menuType;
    //是否是打包时间段
    private int isTimeOut;
    //关闭
    private TextView close_btn;


    private TextView txtall;
    private TextView txtcurr;

    /**
     * Shared by every handler. The pager index is reduced modulo its size, so a non-empty list is
     * needed wherever that modulo runs.
     */
    private List<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoodList;

    private ChooseMealsDialogViewPagerAdapter mViewPagerAdapter;

    /**
     * Set only by updateIntroAndDot, so it stays null until a refresh with a non-empty list. It is
     * read by setAddButtonText, MyReceiver and updateSelectedNum.
     */
    private RestaurantInfoAndFood.FoodBean.FoodsBean mCurrentFood;
    private int themeColor;
    /**
     * Oval in the theme color, used as the plus background whenever adding is allowed; otherwise
     * the gray shape_bg_add_gray drawable replaces it.
     */
    private GradientDrawable themeBg;
    private LinearLayout ll_number;
    /**
     * When non-empty, every refresh greys out and disables the plus button.
     */
    private final String restaurantExplanation;


    public ChooseMealsDialog(Context context, List<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList, String num, int
            position, int openStatus, int menuType, int isTimeOut, int themeColor, String mRestaurantExplanation) {
        super(context, R.style.addialog);

        mContext = context;

        mFoodList = foodList;
        this.num = num;
        this.position = position;
        this.openStatus = openStatus;
        this.menuType = menuType;
        this.isTimeOut = isTimeOut;

        this.themeColor = themeColor;
        this.restaurantExplanation = mRestaurantExplanation;
        //初始化带主题色的圆形背景
        themeBg = new GradientDrawable();
        themeBg.setColor(themeColor);
        themeBg.setShape(GradientDrawable.OVAL);
    }

    /**
     * The content view must be set before initView can find views, and initView must run before
     * initDialog, which uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_meals_dialog);
        initView();
        initDialog();
    }

    private void initView() {

        ll_number = findViewById(R.id.ll_number);
        txtcurr = findViewById(R.id.txtcurr);
        txtall = findViewById(R.id.txtall);
        close_btn = findViewById(R.id.close_btn);
        iv_minus = findViewById(R.id.minus);
        iv_plussign = findViewById(R.id.plussign);
        tv_details = findViewById(R.id.textView_details);
        tv_sallow = findViewById(R.id.textView_sallow);
        et_number = findViewById(R.id.editText_number);
        iv_close = findViewById(R.id.iv_close);
        price = findViewById(R.id.price);
        text_sell_out = findViewById(R.id.text_sell_out);
        text_sell_out.setText("（" + ArmsUtils.getString(mContext, R.string.sold_out) + "）");

        mViewPager = findViewById(R.id.viewPager);
        // Lets a long description scroll inside its own view.
        tv_sallow.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView ivPriceUnit = findViewById(R.id.iv_price_unit);
        //set color
        ivPriceUnit.setTextColor(themeColor);

        iv_plussign.setBackground(themeBg);
        price.setTextColor(themeColor);


        Window window = this.getWindow();  //获得Dialog 窗口
        // The dialog is 75% of the screen width, for example 810 px on a 1080 px screen. The same
        // value becomes the pager height below, so the pager is square.
        int width = ScreenUtils.getScreenWidth(mContext) * 75 / 100;
        WindowManager.LayoutParams attributes = window.getAttributes();   //获得窗口对应的属性
        attributes.gravity = Gravity.CENTER; //设置居中
        attributes.width = width;

        window.setAttributes(attributes); //设置属性

        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = width;
        mViewPager.setLayoutParams(layoutParams);// 使设定生效

    }

    /**
     * 初始化
     */
    public void initDialog() {

        // The adapter goes in before setCurrentItem, since ViewPager ignores page changes while it
        // has no adapter.
        mViewPagerAdapter = new ChooseMealsDialogViewPagerAdapter(mFoodList, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);


        mViewPager.setCurrentItem(position);
        initListener();


        // Runs after setCurrentItem so the text and count describe the food at position.
        updateIntroAndDot();

        // The quantity row is hidden for menuType 2 during the time-out period (isTimeOut 1) and
        // for menuType 4.
        if (1 == isTimeOut && 2 == menuType) {

            ll_number.setVisibility(View.GONE);
        }
        if (menuType == 4) {
            ll_number.setVisibility(View.GONE);
        } else {
            if (openStatus == 1) {
                // The text parsed here was set from the food's count by updateIntroAndDot. The num
                // check below sets the same views again, so num decides what stays shown.
                if (Integer.valueOf(et_number.getText().toString().trim()) <= 0) {
                    iv_minus.setVisibility(View.GONE);
                    et_number.setVisibility(View.GONE);
                    et_number.setText("0");
                } else {
                    iv_minus.setVisibility(View.VISIBLE);
                    et_number.setVisibility(View.VISIBLE);
                }
                // For example, num "2" shows minus and "2", while "" or "0" hides both and stores
                // "0".
                if (!num.equals("") && !(num.equals("0"))) {
                    iv_minus.setVisibility(View.VISIBLE);
                    et_number.setVisibility(View.VISIBLE);
                    et_number.setText(num);
                } else {
                    iv_minus.setVisibility(View.GONE);
                    et_number.setVisibility(View.GONE);
                    et_number.setText("0");
                }
            }
        }
        // Total for the "current / all" counter; txtcurr is filled by updateIntroAndDot.
        if (mFoodList != null) {
            txtall.setText(mFoodList.size() + "");
        }
    }

    /**
     * 初始化
     */
    private void initListener() {
        // While plus is held, each repeat maps the pager index to a list index, for example 7 % 5
        // = 2. Set-choice foods (isTC 1) are skipped here because adding one dismisses the dialog.
        iv_plussign.setLongClickRepeatListener(v -> {
            int size = mViewPager.getCurrentItem() % mFoodList.size();
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mFoodList.get(size);
            if (foodsBean.isTC() != 1) {
                addFood(foodsBean);
            }
        });
        iv_minus.setLongClickRepeatListener(v -> {
            int size = mViewPager.getCurrentItem() % mFoodList.size();
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mFoodList.get(size);
            if (foodsBean.isTC() != 1) {

                reduceFood(foodsBean);
            }
        });

        // Single taps go through the methods that carry @ClickLimit(300L), not straight to addFood
        // and reduceFood.
        iv_plussign.setOnClickListener(v -> {
            clickAddFood();
        });
        iv_minus.setOnClickListener(v -> {
            clickReduceFood();
        });

        iv_close.setOnClickListener(v -> {
            this.cancel();
        });

        // Only page selection matters: it reloads the food details and the 1-based counter.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIntroAndDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 更新viewpage的介绍
     */
    private void updateIntroAndDot() {
        // With no foods, the views keep whatever they showed before.
        if (mFoodList == null || mFoodList.isEmpty())
            return;


        int size = mViewPager.getCurrentItem() % mFoodList.size();
        // Display position is 1-based, so list index 2 shows "3".
        int current = (mViewPager.getCurrentItem() % mFoodList.size() + 1);

        txtcurr.setText(current + "");

        mCurrentFood = mFoodList.get(size);
        //价格
        price.setText(String.format(ArmsUtils.getString(mContext, R.string.many_fen), mCurrentFood.getPrice() + ""));
        //价格下展示的描述


        String foodName = mCurrentFood.getFoodName();
        if (!TextUtils.isEmpty(foodName)) {
            tv_details.setText(foodName);
        } else {
            tv_details.setText("");
        }
        String foodDesc = mCurrentFood.getFoodDesc();
        if (!TextUtils.isEmpty(foodDesc)) {
            tv_sallow.setText(foodDesc);
        } else {
            tv_sallow.setText("");
        }
        // A count of 0 stores "0" as text so later Integer parsing of et_number still works.
        int number = mCurrentFood.getCount();
        if (number == 0) {
            et_number.setVisibility(View.GONE);
            iv_minus.setVisibility(View.GONE);
            et_number.setText("0");
        } else {
            et_number.setVisibility(View.VISIBLE);
            iv_minus.setVisibility(View.VISIBLE);
            et_number.setText(number + "");
        }
        // When open, getInvisible picks the plus state. 3 makes it INVISIBLE, which keeps its
        // space. 2 marks it sold out, hides the count and uses gray. Other values show it, themed
        // or gray by isAddIconEditable. A closed shop always shows gray.
        if (openStatus == 1) {
            if (mCurrentFood.getInvisible() == 3) {
                iv_plussign.setVisibility(View.INVISIBLE);
            } else if (mCurrentFood.getInvisible() == 2) {
                et_number.setVisibility(View.GONE);
                iv_minus.setVisibility(View.GONE);
                text_sell_out.setVisibility(View.VISIBLE);
                setAddButtonText();
                iv_plussign.setVisibility(View.GONE);
                iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
            } else {
                text_sell_out.setVisibility(View.GONE);
                iv_plussign.setVisibility(View.VISIBLE);
                if (mCurrentFood.isAddIconEditable()) {
                    setAddButtonText();
                    iv_plussign.setBackground(themeBg);
                } else {
                    setAddButtonText();
                    iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
                }
            }
        } else {
            text_sell_out.setVisibility(View.GONE);

            setAddButtonText();
            iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
        }
        // Applied after the branches above, so it overrides them on every page; the click and
        // long-click listeners are cleared and the button is disabled.
        if (!TextUtils.isEmpty(restaurantExplanation)) {
            setAddButtonText();
            iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
            iv_plussign.setOnClickListener(null);
            iv_plussign.setOnLongClickListener(null);
            iv_plussign.setEnabled(false);
        }
    }

    /**
     * 根据套餐类型显示加号按钮的文字
     */
    private void setAddButtonText() {
        // Label by isTC: 2 shows "with", 1 shows "choose", anything else shows "meal".
        if (mCurrentFood.isTC() == 2) {
            iv_plussign.setText(ArmsUtils.getString(mContext, R.string.with));
        } else if (mCurrentFood.isTC() == 1) {
            iv_plussign.setText(ArmsUtils.getString(mContext, R.string.choose));
        } else {
            iv_plussign.setText(ArmsUtils.getString(mContext, R.string.meal));
        }
    }

    @ClickLimit(limit = 300L)
    private void clickAddFood() {
        // Uses the food at the current page, not mCurrentFood, though both match after a refresh.
        int size = mViewPager.getCurrentItem() % mFoodList.size();
        addFood(mFoodList.get(size));
    }

    @ClickLimit(limit = 300L)
    private void clickReduceFood() {
        int size = mViewPager.getCurrentItem() % mFoodList.size();
        reduceFood(mFoodList.get(size));
    }

    /**
     * 增加的方法
     *
     * @param bean
     */
    private void addFood(RestaurantInfoAndFood.FoodBean.FoodsBean bean) {


        //增加
        Log.e(ChooseMealsFoodAdapter.class.getSimpleName(), "Dialog.addFood");

        // Adding only happens when the shop is open and getInvisible is 0. A food already marked
        // not editable shows the limit toast and posts nothing.
        if (openStatus == 1 && bean.getInvisible() == 0) {
            if (!bean.isAddIconEditable()) {

                ToastUtil.toastInfo(mContext, ArmsUtils.getString(mContext, R.string.food_limit));
                return;
            }
            // For menuType 2 with a positive limit and known party size, the limit scales with the
            // number of people: limitAmount 2 and 3 people give 6. The count checked is the one
            // before this add, and this tap's event is still posted. The recomputed flag therefore
            // only blocks the next tap.
            if (menuType == 2) {
                int limitAmount = bean.getLimitAmount();
                int limitNum = 0;
                if (limitAmount > 0 && SApplication.personNumber > 0) {

                    HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
                    int limitType = bean.getLimitType();

                    limitAmount = limitAmount * SApplication.personNumber;
                    int parentId = bean.getParentId();
                    int id = bean.getId();
                    int count = bean.getCount();
                    // Type 1 compares the food's own count, so a count of 6 against a limit of 6
                    // disables further adds.
                    if (limitType == 1) {
                        if (count >= limitAmount) {
                            bean.setAddIconEditable(false);
                        } else {
                            bean.setAddIconEditable(true);
                        }
                    } else if (limitType == 2) {
                        // Type 2 reads the app-wide order count under a key such as "12-5-2"
                        // (id-parentId-limitType) and falls back to the food's count when the key
                        // is absent.
                        limitNum = orderFoodNumber.containsKey(id + "-" + parentId + "-" + limitType) ?
                                orderFoodNumber.get
                                        (id + "-" + parentId + "-" + limitType)
                                : count;
                        if (limitNum >= limitAmount) {
                            bean.setAddIconEditable(false);
                            bean.setShowReachedLimitIcon(true);

                        } else {
                            bean.setAddIconEditable(true);
                            bean.setShowReachedLimitIcon(false);
                        }
                    }

                }
                // Repaints the plus button from the flag just computed.
                if (bean.isAddIconEditable()) {
                    iv_plussign.setBackground(themeBg); //加号
                } else {
                    iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray); //加号
                }
            }
            // Set-choice foods close the dialog, and the add event is still posted afterwards.
            if (bean.isTC() == 1) {
                this.dismiss();
            }
            // Set meals post "add_set_food" and all others post "add", both under the
            // food_add_delete_operate_event tag.
            if (bean.isTC() == 2) {//加号按钮 套餐
                EventBus.getDefault().post(new FoodAddDeleteOpeartEvent("add_set_food", 0, bean), "food_add_delete_operate_event");
            } else {
                EventBus.getDefault().post(new

                        FoodAddDeleteOpeartEvent("add", 0, bean), "food_add_delete_operate_event");
            }
        }
    }

    /**
     * Unlike addFood, no shop-status or visibility check is made. The "reduce" event is posted for
     * every call.
     */
    private void reduceFood(RestaurantInfoAndFood.FoodBean.FoodsBean bean) {
        //减少
        //兼容堂食,新增减少食物时变成能够再次点击加号。
        if (this.menuType == 2) {
            int limitAmount = bean.getLimitAmount();
            // For menuType 2 with a limit, a reduction re-enables adding for both limit types and
            // clears the reached-limit icon for type 2.
            if (limitAmount > 0 && SApplication.personNumber > 0) {
                int limitType = bean.getLimitType();
                int id = bean.getId(); //foodId
                if (limitType == 1) {
                    bean.setAddIconEditable(true);
                } else if (limitType == 2) {
                    bean.setAddIconEditable(true);
                    bean.setShowReachedLimitIcon(false);
                }
            }
            if (bean.isAddIconEditable()) {
                iv_plussign.setBackground(themeBg); //加号
            } else {
                iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray); //加号
            }
        }
        EventBus.getDefault().post(new FoodAddDeleteOpeartEvent("reduce", 0, bean), "food_add_delete_operate_event");
    }


    /**
     * Applies a count change for action com.joe.ricepon.UNFOLD_FOOD_NUMBER in the same way as
     * updateSelectedNum.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            if (intent.getAction().equals("com.joe.ricepon.UNFOLD_FOOD_NUMBER")) {
                Bundle bundle = intent.getExtras();
                // "type" defaults to 0, which only re-reads the shown count and repaints.
                int type = bundle.getInt("type", 0);
                int size = mViewPager.getCurrentItem() % mFoodList.size();
                if (type == 1) {
                    // Arithmetic is done on the shown text, for example "2" with type -1 becomes
                    // "1".
                    int number = Integer.valueOf(et_number.getText().toString().trim()) + 1;

                    et_number.setText(number + "");
                } else if (type == -1) {
                    int number = Integer.valueOf(et_number.getText().toString().trim()) - 1;
                    et_number.setText(number + "");
                }
                int number = Integer.valueOf(et_number.getText().toString().trim());
                // At zero or below, the count and minus are hidden and plus is shown again.
                if (number <= 0) {
                    et_number.setVisibility(View.GONE);
                    iv_minus.setVisibility(View.GONE);
                    iv_plussign.setVisibility(View.VISIBLE);
                } else {
                    et_number.setVisibility(View.VISIBLE);
                    iv_minus.setVisibility(View.VISIBLE);
                }
                // Writes the count back so updateIntroAndDot shows it again when this page is
                // revisited.
                mFoodList.get(size).setCount(number);
                // The label and background follow mCurrentFood's editable flag; the label strings
                // match setAddButtonText.
                if (mCurrentFood.isAddIconEditable()) {
                    if (mCurrentFood.isTC() == 2) {
                        iv_plussign.setText(ArmsUtils.getString(context, R.string.with));
                        iv_plussign.setBackground(themeBg);
                    } else if (mCurrentFood.isTC() == 1) {
                        iv_plussign.setText(ArmsUtils.getString(mContext, R.string.choose));
                        iv_plussign.setBackground(themeBg);
                    } else {
                        iv_plussign.setText(ArmsUtils.getString(context, R.string.meal));
                        iv_plussign.setBackground(themeBg);
                    }
                } else {

                    setAddButtonText();
                    iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
                }
            }
        }
    }

    /**
     * 数量变化
     *
     * @param flag
     */
    public void updateSelectedNum(int flag) {
        int size = mViewPager.getCurrentItem() % mFoodList.size();
        if (flag == 1) {
            int number = Integer.parseInt(et_number.getText().toString().trim()) + 1;

            et_number.setText(number + "");
        } else if (flag == -1) {

            int number = Integer.parseInt(et_number.getText().toString().trim()) - 1;
            et_number.setText(number + "");
        }
        int number = Integer.parseInt(et_number.getText().toString().trim());
        if (number <= 0) {

            et_number.setVisibility(View.GONE);
            iv_minus.setVisibility(View.GONE);
            iv_plussign.setVisibility(View.VISIBLE);
        } else {
            et_number.setVisibility(View.VISIBLE);
            iv_minus.setVisibility(View.VISIBLE);
        }
        // Keeps the list entry in step with the display so a page change shows the same count.
        mFoodList.get(size).setCount(number);
        // The themed background is used only while the current food is still editable; otherwise
        // the button goes gray with its usual label.
        if (mCurrentFood.isAddIconEditable()) {
            if (mCurrentFood.isTC() == 2) {
                iv_plussign.setText(ArmsUtils.getString(mContext, R.string.with));
                iv_plussign.setBackground(themeBg);
            } else if (mCurrentFood.isTC() == 1) {
                iv_plussign.setText(ArmsUtils.getString(mContext, R.string.choose));
                iv_plussign.setBackground(themeBg);
            } else {
                iv_plussign.setText(ArmsUtils.getString(mContext, R.string.meal));
                iv_plussign.setBackground(themeBg);
            }
        } else {
            setAddButtonText();
            iv_plussign.setBackgroundResource(R.drawable.shape_bg_add_gray);
        }
    }
}

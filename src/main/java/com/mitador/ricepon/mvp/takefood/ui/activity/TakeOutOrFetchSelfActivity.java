/*
 * Lets the user pick takeaway or self-pickup for one restaurant before opening the restaurant
 * screen. initData binds the views, reads the restaurant extras from the launching Intent, builds
 * the theme-coloured option backgrounds, and then asks the presenter for restaurant info. The
 * presenter's answer arrives in loadInfo, which selects takeaway, shows both options and loads the
 * logo. Option taps update menuType and restyle both groups through setSelected, and confirm
 * passes menuType on to RestaurantActivity. Clicks go through an AndroidAop join point, which
 * reaches the real handler by way of TakeOutOrFetchSelfActivityInvoker.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerTakeOutOrFetchSelfComponent;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.takefood.contract.TakeOutOrFetchSelfContract;
import com.mitador.ricepon.mvp.takefood.model.bean.RestaurantTakeOrSelfBean;
import com.mitador.ricepon.mvp.takefood.presenter.TakeOutOrFetchSelfPresenter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.CircleImageView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;

public class TakeOutOrFetchSelfActivity extends ISupportActivity<TakeOutOrFetchSelfPresenter> implements TakeOutOrFetchSelfContract.View,
        View.OnClickListener {

    LinearLayout ll_takeaway;

    ImageView iv_takeaway;

    TextView tv_takeaway;

    LinearLayout ll_fetch_self;

    ImageView iv_fetch_self;

    TextView tv_fetch_self;

    RoundButton confirm;

    RelativeLayout rl_title;

    CircleImageView iv_restaurant_logo;

    /**
     * Both stay null until initData assigns them, and only the checked shape gets a 1dp stroke in
     * themeColor; setSelected reads them, so it must run after initData.
     */
    private GradientDrawable checkDrawable, normalDrawable;

    // 1 = takeaway, 3 = fetch self
    private int menuType = DefaultConfig.MENU_TYPE_TAKEAWAY;
    /**
     * These three come from the launching Intent and are passed unchanged to RestaurantActivity
     * whether the user confirms or the presenter calls toTakeAwayOrFetchSelf.
     */
    private String restaurantId ;
    private String restaurantName ;
    private int allowreply;
    @Override
    public void initTheme() {
    }

    /**
     * Must run before any other use of the view fields, which is why initData calls it first; the
     * confirm listener is attached by looking the same id up again.
     */
    private void bindView() {
        rl_title = findViewById(R.id.rl_content);
        confirm = findViewById(R.id.takeout_fetch_self_confirm);
        iv_restaurant_logo = findViewById(R.id.iv_restaurant_logo);

        ll_takeaway = findViewById(R.id.ll_takeaway);
        iv_takeaway = findViewById(R.id.iv_takeaway);
        tv_takeaway = findViewById(R.id.tv_takeaway);

        ll_fetch_self = findViewById(R.id.ll_fetch_self);
        iv_fetch_self = findViewById(R.id.iv_fetch_self);
        tv_fetch_self = findViewById(R.id.tv_fetch_self);

        findViewById(R.id.takeout_fetch_self_confirm).setOnClickListener(this);
        findViewById(R.id.left_back).setOnClickListener(this);
        ll_takeaway.setOnClickListener(this);
        ll_fetch_self.setOnClickListener(this);
    }

    /**
     * Only direct children are inspected. A selected TextView gets the theme colour and an
     * unselected one gets base_color_1, but every ImageView gets the theme colour filter either
     * way. Because of that, callers clear the filter and reset the image of the unselected group
     * afterwards.
     */
    private void setSelected(@NonNull final ViewGroup viewGroup, boolean isSelected) {
        viewGroup.setBackground(isSelected ? checkDrawable : normalDrawable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) viewGroup.getChildAt(i);
                // The saved "App_Theme_Color" value is cast to int, so it must have been stored as
                // an int; when nothing is saved, the theme_color resource is used instead.
                tv.setTextColor(isSelected ? (int) SPUtils.get(TakeOutOrFetchSelfActivity.this, "App_Theme_Color", getResources().getColor(com.jaydenxiao.common.R.color.theme_color)) : getResources().getColor(R.color.base_color_1));

            } else if (viewGroup.getChildAt(i) instanceof ImageView) {
                ImageView iv = (ImageView) viewGroup.getChildAt(i);
                iv.setColorFilter((int) SPUtils.get(TakeOutOrFetchSelfActivity.this, "App_Theme_Color", getResources().getColor(com.jaydenxiao.common.R.color.theme_color)));
            }
        }
    }

    @Override
    public void initTopBar() {
        rl_title.setBackgroundColor(themeColor);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_take_out_or_fetch_self;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindView();
        // If "allowreply" is missing it defaults to 0, and a missing "id" or "restaurantName"
        // leaves the field null.
        restaurantId = getIntent().getStringExtra("id");
        restaurantName = getIntent().getStringExtra("restaurantName");
        allowreply = getIntent().getIntExtra("allowreply", 0);

        // The casts assume both shape resources load as GradientDrawable; otherwise initData
        // throws ClassCastException.
        checkDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.takeaway_parent_checked_shape);
        normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.takeaway_parent_normal_shape);
        checkDrawable.setStroke(getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.dp_1), themeColor);
        confirm.setSolidColors(themeColor);
        // The result comes back through loadInfo, which sets the starting selection only after the
        // data arrives.
        mPresenter.getInfo(restaurantId);
    }

    @Override
    @AopKeep
    public void onClick(View view) {
        // Packs the call into a join point: the matching cut class, the argument types, the
        // parameter names, void as the return type, and an invoker that knows how to run the real
        // handler body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeOutOrFetchSelfActivity.class, this, "onClick",
                "onClick$$cf88ff524af25abe2dabc0b9d9d1021e$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new TakeOutOrFetchSelfActivityInvoker());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$cf88ff524af25abe2dabc0b9d9d1021e$$AndroidAOP(View view) {
        // Dispatches on the tapped view's id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.takeout_fetch_self_confirm) {
            // Sends the current menuType (1 or 3), then closes this screen.
            RestaurantActivity.startRestaurantActivityFromOther(TakeOutOrFetchSelfActivity.this, menuType, restaurantId, restaurantName, allowreply, false);
            finish();
        } else if (id == R.id.ll_takeaway) {
            // setSelected(false) still leaves the theme filter on the other group's icon, so the
            // filter is cleared and the normal image restored. For example, tapping takeaway after
            // fetch self turns the fetch-self icon back to ic_fetchself_normal, uncoloured.
            menuType = DefaultConfig.MENU_TYPE_TAKEAWAY;
            setSelected((ViewGroup) view, true);
            setSelected(ll_fetch_self, false);
            iv_fetch_self.clearColorFilter();
            iv_fetch_self.setImageResource(R.drawable.ic_fetchself_normal);
        } else if (id == R.id.ll_fetch_self) {
            // This mirrors the takeaway branch, with the takeaway icon being the one reset.
            menuType = DefaultConfig.MENU_TYPE_TAKE;
            setSelected((ViewGroup) view, true);
            setSelected(ll_takeaway, false);
            iv_takeaway.clearColorFilter();
            iv_takeaway.setImageResource(R.drawable.ic_takeaway_normal);

        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // inject stores the presenter into mPresenter through
        // TakeOutOrFetchSelfActivity_MembersInjector; initData later calls mPresenter.getInfo.
        DaggerTakeOutOrFetchSelfComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws right here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created and shown through a static helper, and hideLoading cancels it by
        // the same static route.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(TakeOutOrFetchSelfActivity.this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void toTakeAwayOrFetchSelf(int type) {
        // Uses the type supplied by the caller rather than menuType, and leaves this screen open.
        RestaurantActivity.startRestaurantActivityFromOther(TakeOutOrFetchSelfActivity.this, type, restaurantId, restaurantName, allowreply, false);
    }

    @Override
    public void loadInfo(RestaurantTakeOrSelfBean.DataBean bean) {
        // Resets the screen to takeaway selected, matching menuType's starting value of 1, then
        // shows both options.
        setSelected(ll_takeaway, true);
        setSelected(ll_fetch_self, false);
        iv_fetch_self.clearColorFilter();
        iv_fetch_self.setImageResource(R.drawable.ic_fetchself_normal);
        ll_takeaway.setVisibility(View.VISIBLE);
        ll_fetch_self.setVisibility(View.VISIBLE);
        // bean must not be null, since its image is read here to load the logo.
        GlideUtils.displaySquare(this, iv_restaurant_logo, bean.getRestaurantImg());

    }

    @NonNull
    public Drawable tintDrawable(@NonNull Drawable drawable, int tintColor) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, tintColor);
        return wrapDrawable;
    }
}

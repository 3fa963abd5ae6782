/*
 * Lets the user pick a food kind from a three-column tag grid before going on to a restaurant's
 * menu. startFoodKindActivity packs the restaurant's id, name, image URL, service charge and
 * summary list into extras. initData binds the views, reads those extras, hands the summary list
 * to the presenter and loads the restaurant image. The adapter that setFoodKindTagViewAdapter
 * receives fills the grid. Clicks enter onClick, which builds a join point so the ViewOnClickCut
 * cut runs before the real handler. Submit stores the presenter's selected tag id in shared
 * preferences, opens RestaurantActivity and finishes this screen.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.glide.GlideRoundTransformUtil;
import com.mitador.ricepon.di.component.DaggerFoodKindComponent;
import com.mitador.ricepon.di.module.FoodKindModule;
import com.mitador.ricepon.mvp.base.ui.adapter.TagViewAdapter;
import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan;
import com.mitador.ricepon.mvp.home.presenter.FoodKindPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.CircleImageView;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 美食种类
 */
public class FoodKindActivity extends ISupportActivity<FoodKindPresenter> implements FoodKindContract.View {
    /**
     * The view fields stay null until bindView runs, so code that touches them, such as initTheme
     * or initTopBar, depends on bindView having run first.
     */
    TitleBar mTopBar;
    CircleImageView iv_brand;
    RoundButton btn_submit;
    RecyclerView recycler_food_kind;
    /**
     * Read from the "serviceCharge" extra, 0.0 when absent; it is only forwarded to
     * RestaurantActivity on submit.
     */
    private double serviceCharge;
    private String restaurantImg;
    private String restaurantName;
    /**
     * Read from the "id" extra, -1 when absent, and passed on to RestaurantActivity on submit.
     */
    private int restaurantId;
    /**
     * The initial 1 is overwritten in initIntent, by -1 if the extra is missing;
     * startFoodKindActivity always sends 7.
     */
    private int menuType = 1;
    /**
     * Never null once initIntent has run, so the presenter always receives a list, possibly empty.
     */
    private List<ReadyOrderScan.DataBean.SummaryListBean> summaryList;

    private void bindView() {
        mTopBar = findViewById(R.id.top_bar);
        iv_brand = findViewById(R.id.iv_brand);
        btn_submit = findViewById(R.id.btn_submit);
        recycler_food_kind = findViewById(R.id.recycler_food_kind);
        // Both listeners route through onClick rather than the handler body, so the click cut runs
        // for each of them.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        btn_submit.setOnClickListener(this::onClick);
    }

    @Override
    public void initTheme() {
        btn_submit.setBackgroundColor(themeColor);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_food_kind;
    }

    private void initIntent() {
        Intent intent = getIntent();
        menuType = intent.getIntExtra("menuType", -1);
        restaurantId = intent.getIntExtra("id",-1);
        restaurantName = intent.getStringExtra("restaurantName");
        restaurantImg = intent.getStringExtra("restaurantImg");
        serviceCharge = intent.getDoubleExtra("serviceCharge",0.00);
        // getParcelableArrayListExtra returns null when the extra is absent, so an empty list
        // replaces it.
        summaryList = intent.getParcelableArrayListExtra("summaryList");
        if(summaryList == null){
            summaryList = new ArrayList<>();
        }
    }

    private void initRestaurantImg() {
        // With a null or empty URL nothing is loaded and iv_brand keeps whatever the layout gives
        // it.
        if(!TextUtils.isEmpty(restaurantImg)){
            iv_brand.setScaleType(ImageView.ScaleType.FIT_XY);
            // Caches on disk with DiskCacheStrategy.ALL, applies GlideRoundTransformUtil and shows
            // R.drawable.logo if the load fails.
            GlideArms.with(FoodKindActivity.this)
                    .load(restaurantImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransformUtil(this))
                    .error(R.drawable.logo)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to its normal failure handling,
                            // which shows the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is set here, and returning false below lets Glide also
                            // deliver it to iv_brand.
                            iv_brand.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into(iv_brand);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before the presenter's adapter reaches
        // recycler_food_kind, and initIntent must run before summaryList is handed over.
        bindView();
        initIntent();
        mPresenter.initFoodKindAdapter(summaryList);
        initRestaurantImg();
    }

    @Override
    public int getThemeColor() {
        return themeColor;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a module wrapping this view, then
        // inject(this) fills mPresenter; mPresenter is only usable after this call.
        DaggerFoodKindComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .foodKindModule(new FoodKindModule(this))
                .build()
                .inject(this);
    }


    @AopKeep
    public final void onClick$$5eccb34a05c315477693613597e84f86$$AndroidAOP(View view){
        int id = view.getId();
        // Any other view id falls through and does nothing.
        if (id == R.id.left_back) {
            killMyself();
        } else if (id == R.id.btn_submit) {
            // The selected tag id is saved under "scanQRMenuType" before RestaurantActivity
            // starts.
            SPUtils.put(this,"scanQRMenuType",mPresenter.getCurrentSelectedTagId());
            RestaurantActivity.startRestaurantActivityFromReady(this,restaurantId, serviceCharge);
            // Finishing removes this screen from the back stack, so going back from
            // RestaurantActivity skips it.
            killMyself();
        }
    }

    // Click entry point: runs the matched click cut before the woven body above.
    @AopKeep
    public void onClick(View view){
        // Names the public method and the body method that the join point will end up invoking.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(FoodKindActivity.class, this, "onClick",
                "onClick$$5eccb34a05c315477693613597e84f86$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        // The Invoke object casts the target back to this activity and calls the handler body with
        // args[0].
        joinPoint.setArgs(new Object[]{view}, new FoodKindActivity$Invokea1265e5bfd98af87bd743d998b71fc67());
        joinPoint.joinPointExecute(null);
    }

    @Override
    public void initTopBar() {
        // Title is the "restaurantName" extra and is null if that extra was not sent.
        mTopBar.setTitle(restaurantName);
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public void setFoodKindTagViewAdapter(TagViewAdapter tagViewAdapter) {
        recycler_food_kind.setAdapter(tagViewAdapter);
        // The layout manager is set after the adapter; items are laid out once both are present.
        initFoodKindRecycleView();
    }

    public void initFoodKindRecycleView() {
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 3, OrientationHelper.VERTICAL,false);
        recycler_food_kind.setLayoutManager(gridLayoutManager);
        recycler_food_kind.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws NullPointerException on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws here before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * @param restaurantName 店铺名字
     */

    public static void startFoodKindActivity(Context context, int restaurantId, String restaurantName, String restaurantImg,double serviceCharge,ArrayList<ReadyOrderScan.DataBean.SummaryListBean> summaryList) {
        Intent intent = new Intent(context, FoodKindActivity.class);
        // Always 7 here, so a screen opened this way never keeps initIntent's -1 fallback.
        intent.putExtra("menuType",7);
        intent.putExtra("id",restaurantId);
        intent.putExtra("restaurantName",restaurantName);
        intent.putExtra("restaurantImg",restaurantImg);
        intent.putExtra("serviceCharge",serviceCharge);
        // The key must match the one initIntent reads, or the list arrives empty.
        intent.putParcelableArrayListExtra("summaryList",summaryList);
        context.startActivity(intent);
    }
}

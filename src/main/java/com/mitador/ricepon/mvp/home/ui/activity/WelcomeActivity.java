/*
 * Shows the opening screen: a ViewPager of guide pages with a slow zoom animation, then a move to
 * GuideVideoActivity once the privacy clause has been agreed. The pages come from images saved
 * under the flatbed guide path, or from the default start drawable. initData builds the pages,
 * then asks the presenter for the clause (only while it is unagreed), settings and countries.
 * setAppClause posts message 1 to mhandler to show RegisterClauseDialog, whose answers come back
 * as message 100 (agree) or 101 (refuse). Four paths reach startGuideVideoActivity: message 100,
 * the animation ending on a single page, the pager resting on the last page, and a click on the
 * last guide image; guideStarted and the stored flag let only the first call after agreement act.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerWelcomeComponent;
import com.mitador.ricepon.di.module.WelcomeModule;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.mitador.ricepon.mvp.home.presenter.WelcomePresenter;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.dialog.RegisterClauseDialog;
import com.joe.ricepon.util.FileUtils;
import com.joe.ricepon.util.StatusBarCompatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Serves as the presenter's view and listens to its own zoom animation and to vp_guide's page
 * changes.
 */
public class WelcomeActivity extends ISupportActivity<WelcomePresenter> implements WelcomeContract.View, Animation.AnimationListener, ViewPager.OnPageChangeListener{
    private AppComponent mAppComponent;
    private ViewPager vp_guide;
    /**
     * True when a "flatbed_login_status" value other than the default -1 is stored; stored 0 gives
     * true, while a missing key gives false.
     */
    private boolean flatbed_login_status;
    /**
     * Pages shown by GViewPagerAdapter; setWelcomeImage replaces this list, and onDestroy clears
     * it and sets it to null.
     */
    private List<View> views = new ArrayList<>();
    private ClauseInfo.DataBean clause;//条款信息
    private RegisterClauseDialog dialog = null;
    /**
     * Latch set by the first startGuideVideoActivity call that passes the agreement check, so
     * later triggers do nothing.
     */
    private boolean guideStarted = false;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mAppComponent=appComponent;
        // Injection supplies mPresenter, with this activity as its view through WelcomeModule.
        DaggerWelcomeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .welcomeModule(new WelcomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initTheme() {
    }

    @Override
    public void initTopBar() {

    }


    @Override
    public void initStatusBar(ImmersionBar mImmersion) {
        // When the helper handles the Android 15+ transparent status bar it returns true and the
        // ImmersionBar setup below is skipped.
        if (StatusBarCompatUtils.applyAndroid15PlusTransparentStatusBar(this, mImmersion, false, false)) {
            return;
        }
        if (mImmersion != null) {
            mImmersion.transparentBar()
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        // Translucent flags are cleared so that the transparent bar colours set below take effect
        // instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Together these flags let the layout draw beneath the status and navigation bars.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiFlags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        return R.layout.activity_welcome;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().registerSticky(this);
        vp_guide = (ViewPager) findViewById(R.id.viewPager);
        // Must run after vp_guide is assigned, because setWelcomeImage sets its adapter and
        // animation.
        initDeviceyType();
        // Once agreement is stored, no clause is fetched and no dialog appears, so only the
        // animation or paging moves on.
        if(!((Boolean) SPUtils.get(this, "privacy_agreement", false))) {
            mPresenter.getAppClause();
        }
       mPresenter.getSettingSection();
        mPresenter.getCountryList();
    }

    /**
     * 检测当前使用的设备类型，并加载不同的欢迎页
     */
    private void initDeviceyType(){
        flatbed_login_status = (int)  SPUtils.get(this, "flatbed_login_status",-1) != -1;
        if(flatbed_login_status) {
            int userId = (int) SPUtils.get(this, "user_id", 0);
            // A stored id of 0 means there is no user: no config request is sent, but the saved
            // images are still tried.
            if (userId!= 0){
                getFlatvbedConfig(userId);
            }
            setWelcomeImage(flatbed_login_status);
        } else {
            setWelcomeImage(false);
        }
    }

    private void setWelcomeImage(boolean flatbed_status){
        views = new ArrayList<>();
        ViewGroup.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        if(flatbed_status){
            List<String> imageUrls = DataHelper.getPicturesByPath(FileUtils.FLATBED_GUIDE_IMAGE_PATH);
            // Each path that is non-empty and that BitmapFactory can decode becomes a page; any
            // other path is skipped.
            if(null != imageUrls && imageUrls.size() > 0){//有数据
                for(int i = 0; i < imageUrls.size(); i ++){
                    if (!TextUtils.isEmpty(imageUrls.get(i))){
                        Bitmap bmp = BitmapFactory.decodeFile(imageUrls.get(i));
                        if(null != bmp){
                            ImageView iv = new ImageView(this);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            iv.setLayoutParams(mParams);
                            iv.setImageBitmap(bmp);
                            views.add(iv);
                            // The listener goes only to the image from the last path in the list;
                            // if that file is skipped, no page has one.
                            if(i == imageUrls.size() - 1){
                                iv.setOnClickListener(v -> onGuideImageClick(v));
                            }
                        }
                    }
                }
            } else {
                // No saved images, so a single page shows the default start drawable.
                int bitmap = R.drawable.app_start;
                ImageView im = new ImageView(this);
                im.setScaleType(ImageView.ScaleType.CENTER_CROP);
                im.setLayoutParams(mParams);
                im.setImageResource(bitmap);
                views.add(im);
            }
        } else {
            int bitmap = R.drawable.app_start;
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(mParams);
            iv.setImageResource(bitmap);
            views.add(iv);
        }
        vp_guide.setAdapter(new GViewPagerAdapter());
        // A single page cannot scroll, so it gets no page listener and relies on onAnimationEnd
        // instead.
        if(views.size() > 1){
            vp_guide.addOnPageChangeListener(this);
        }
        //添加动画
        ScaleAnimation mAnimation = new ScaleAnimation(
                1.02f, 1.06f
                ,1.03f, 1.06f
                , Animation.RELATIVE_TO_SELF,0.5f
                , Animation.RELATIVE_TO_SELF,0.5f);
        // The zoom runs from 1.02 to 1.06 horizontally and from 1.03 to 1.06 vertically about the
        // centre over 3000 ms, and fillAfter holds the final scale.
        mAnimation.setDuration(3000);
        mAnimation.setFillAfter(true);
        vp_guide.setAnimation(mAnimation);
        mAnimation.setAnimationListener(this);
    }
    /**
     * Runs on the main looper, so dialog and activity calls happen on the UI thread; the clause
     * dialog reports back by sending 100 or 101 here.
     */
    private Handler mhandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 100://同意协议
                    // Stored before startGuideVideoActivity, which returns early unless this flag
                    // reads true.
                    SPUtils.put(WelcomeActivity.this,"privacy_agreement",true);
                    if(null != dialog){
                        dialog.dismiss();
                    }
                    startGuideVideoActivity();
                    break;
                case 101://拒绝协议
                    SPUtils.put(WelcomeActivity.this,"privacy_agreement",false);
                    // Refusing closes every activity and ends the process, so the app cannot be
                    // used without agreement.
                    ActivityManager.getAppManager().finishAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                case 1://显示协议
                    // The isFinishing check keeps a dialog from being shown on an activity that is
                    // already closing.
                    if(null != clause && !WelcomeActivity.this.isFinishing()){
                        dialog = RegisterClauseDialog.createDialog(WelcomeActivity.this);
                        dialog.setCancelable(false);
                        // String concatenation turns a null name into the text "null" instead of
                        // passing null.
                        dialog.setTitle(""+clause.getResourceName());
                        dialog.setListener(mhandler);
                        dialog.setChecked(false);
                        dialog.show();
                        String mediaStr =  clause.getContent();
                        // Rich text arrives later through this LiveData; because it is observed
                        // with the activity as owner, it reaches the dialog only while the
                        // activity is started.
                        MutableLiveData<String> mutableData = new MutableLiveData<>();
                        mutableData.observe(WelcomeActivity.this, (Observer<String>) unescapedHtml -> {
                            if(null != dialog){
                                dialog.setContent(unescapedHtml);
                            }
                        });
                        RichTextWrapHelper.INSTANCE.loadRichText(WelcomeActivity.this,mediaStr,mutableData);
                    }
                    break;
            }
        }
    };
    /**
     * Each page object is its own View from views, which is why isViewFromObject compares
     * identity.
     */
    public class GViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // views is null after onDestroy, and the count then drops to 0.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
    }
    private void startGuideVideoActivity(){
        // Goes on only once, and only after the clause is agreed.
        if (guideStarted || !(Boolean) SPUtils.get(this, "privacy_agreement", false)) {
            return;
        }
        guideStarted = true;
        // Opened with intent data while other activities are on the stack, it simply finishes back
        // to them; guideStarted is still set.
        if(null != getIntent() && null != getIntent().getData() && ActivityManager.getAppManager().getStack().size() > 1) {
            finish();
        } else {
            Intent intent = new Intent(this,GuideVideoActivity.class);
            intent.putExtra("down_flatbed_guide_image_event", true);
            // Hands GuideVideoActivity the presenter's image URLs together with a flag.
            intent.putExtra("flatbedGuideImage", mPresenter.getImageUrls());
            // After a successful config request, the saved images that setWelcomeImage reads are
            // deleted before leaving.
            if(mPresenter.getFlatvbedConfigSuccess){
                DataHelper.deleteDir(new File(FileUtils.FLATBED_GUIDE_IMAGE_PATH));//删除图片
            }
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Called from initDeviceyType, only with a non-zero stored id; the presenter sends the map.
     */
    public void getFlatvbedConfig(int userId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("secretKey","YOUR_SECRET_KEY");
        mPresenter.getFlatvbedConfig(map);
    }
    @Override
    public void killMyself() {
        finish();
    }
    @Override
    public void showLoading() {
        // Each call creates a new dialog; hideLoading closes it through the static cancelDialog.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }
    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected here before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }
    // 点击经 AOP 切面 ViewOnClickCut 处理后再执行 onGuideImageClickAndroidAOP
    @AopKeep
    private void onGuideImageClick(View v){
        // The argument classes, parameter names and void return describe
        // onGuideImageClickAndroidAOP(View), and InvokeOnGuideImageClick casts args[0] to View on
        // that basis.
        AndroidAopJoinPoint aoPoint = new AndroidAopJoinPoint(WelcomeActivity.class, this, "lambda$setWelcomeImage$0",
                "lambda$setWelcomeImage$0$$31e2fc9ad831ba2f0a27645779cce3c3$$AndroidAOP");
        aoPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        aoPoint.setArgClasses(new Class[]{View.class});
        aoPoint.setParamNames(new String[]{"v"});
        aoPoint.setReturnClass(void.class);
        aoPoint.setArgs(new Object[]{v}, new WelcomeActivity$InvokeOnGuideImageClick());
        aoPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void onGuideImageClickAndroidAOP(View v){
        startGuideVideoActivity();
    }
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only a lone page moves on by itself; with several pages, onPageScrolled decides.
        if(views.size() == 1) {
            // Without agreement, nothing happens here; message 100 moves on once the user agrees.
            if(!((Boolean) SPUtils.get(this, "privacy_agreement", false))) {
                return;
            }
            startGuideVideoActivity();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the sticky registration in initData and drops the sticky event kept under this
        // class.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(WelcomeActivity.class);
        if(null != dialog){
            dialog.dismiss();
        }
        if(null != views){
            views.clear();
            views = null;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires once the pager rests exactly on the last page; for example, with 3 pages, position
        // 2 with offset 0 and 0 pixels.
        if (position == views.size() - 1 && positionOffset == 0.0 && positionOffsetPixels == 0) {
            startGuideVideoActivity();
        }
    }
    @Override
    public void onPageSelected(int position) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppClause(ClauseInfo data) {
        // Uses only the first clause entry; an empty list throws IndexOutOfBoundsException here.
        clause = data.getData().get(0);
        // The dialog is built when message 1 is handled on the main looper, not directly in this
        // callback.
        mhandler.sendEmptyMessage(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop means this screen does not stay in the back stack once it is hidden,
        // for example behind GuideVideoActivity.
        this.killMyself();
    }
}

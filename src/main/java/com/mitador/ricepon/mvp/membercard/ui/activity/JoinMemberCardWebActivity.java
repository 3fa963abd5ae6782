/*
 * Shows a brand's detail web page and drives the flow of joining that brand's member card.
 * enterActivity stores the brand and source parameters in static fields and opens the page;
 * initData then asks the presenter for brand info, which updateView caches. Joining needs a login,
 * then the brand's clause, fetched once and shown in a dialog; agreeing posts message 100 to
 * mhandler, which calls joinBrand, and the presenter's joinSuccess branches on fromType. Each
 * annotated method is split into a wrapper that builds an AndroidAopJoinPoint and a suffixed body
 * method; the join point reaches the body through the matching Invoke class, so callers must use
 * the wrapper for the annotations to take part.
 */
package com.mitador.ricepon.mvp.membercard.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mitador.ricepon.app.annotation.CheckLogin;
import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerJoinMemberCardWebComponent;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.mitador.ricepon.mvp.home.ui.widget.CircleImageView;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardWebContract;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.mitador.ricepon.mvp.membercard.presenter.JoinMemberCardWebPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.RegisterClauseDialog;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.function.scan.FixCodeScanActivity;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.ScreenUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class JoinMemberCardWebActivity extends WebActivity<JoinMemberCardWebPresenter>
        implements JoinMemberCardWebContract.View {
    /**
     * Static so enterActivity can set them before any instance exists; a later enterActivity call
     * overwrites them for every instance, including one still open. fromType picks the joinSuccess
     * branch, and the value 4 picks the scan path in clickCompleted.
     */
    private static int fromType;
    private static String brandId;
    private static String encashQRcode;
    private static String shareCodeStr;
    /**
     * Latest clause dialog; mhandler's message 100 dismisses it through getDialog.
     */
    private RegisterClauseDialog dialog;
    /**
     * First entry from setAppClause; while null, joinBrandEvent requests the clause instead of
     * posting message 1, and showClauseDialog does nothing.
     */
    private ClauseInfo.DataBean clause;

    /**
     * Dialog from showMessageOrder; its confirm handler dismisses it before finishing.
     */
    private CommonDialog toastDialog;
    private CircleImageView cardImg;
    private TextView tvCardName;
    private RoundButton completedBtn;
    private ImageView ivGif;

    /**
     * Set by updateView and again by joinSuccess; above zero together with a non-null memberCard
     * makes enterBrandEvent open the card page instead of joining.
     */
    private int walletCount = 0;
    private BrandInfo brandInfo;
    /**
     * First wallet entry from updateView; stays null when the wallet was null or empty.
     */
    private BrandInfo.WalletBean memberCard;

    /**
     * Besides the statics, builds the brandDetail URL from the server address and an initParams
     * script call holding brandId, brandName, theme colour and language in that order. brandName
     * goes only to the page; shareCode and encashQRcode are read later by scanResultJudge,
     * sendAddCardBroadcast and startToMainActivity.
     */
    public static void enterActivity(Context context, String brandId, String brandName, int fromType, String shareCode, String encashQRcode) {
        JoinMemberCardWebActivity.fromType = fromType;
        JoinMemberCardWebActivity.brandId = brandId;

        JoinMemberCardWebActivity.shareCodeStr = shareCode;
        JoinMemberCardWebActivity.encashQRcode = encashQRcode;


        String url = SApplication.getServerAddress() + "shop/brandDetail";
        String[] params = {
                brandId,
                brandName,
                WebJavaScriptUtil.getH5ThemeColor(),
                WebJavaScriptUtil.getH5Language()
        };
        String jsMethodStr = WebJavaScriptUtil.getJsMethodStr("initParams", Arrays.asList(params));
        startWebActivity_url_js(context, JoinMemberCardWebActivity.class, url, jsMethodStr, "", true, 0);
    }


    private void sendAddCardBroadcast() {
        LoganManager.w_code(TAG, "發送廣播通知新增會員卡");
        Intent intent = new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST");
        intent.putExtra("type", fromType);
        intent.putExtra("encashQRcode", encashQRcode);
        // Setting the package limits delivery to receivers inside this app; the receiver gets the
        // source type and the encash QR code.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Returns early when updateView has not run yet. Inflating with attachToRoot true adds the
     * success layout into fl_web over the web content, and the returned group is fl_web itself, so
     * the child lookups search that parent.
     */
    private void showJoinSuccessView() {
        LoganManager.w_code(TAG, "顯示加入品牌成功佈局");
        if (brandInfo == null) {
            LoganManager.w_code(TAG, "brandInfo==null");
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ViewGroup addMembershipCardSuccessGroup = (ViewGroup) layoutInflater.inflate(R.layout.activity_add_membership_card_success, (ViewGroup) findViewById(R.id.fl_web), true);
        cardImg = (CircleImageView) addMembershipCardSuccessGroup.findViewById(R.id.iv_add_card_img);
        tvCardName = (TextView) addMembershipCardSuccessGroup.findViewById(R.id.tv_add_card_success_name);
        completedBtn = (RoundButton) addMembershipCardSuccessGroup.findViewById(R.id.btn_add_card_completed);
        ivGif = (ImageView) addMembershipCardSuccessGroup.findViewById(R.id.iv_gif);

        tvCardName.setText(String.format(getString(R.string.now_you_can_use_member_card), brandInfo.getBrandName()));

        completedBtn.setSolidColors(themeColor);
        // Sets the loop count to 1 on a GifDrawable so the animation plays once; both callbacks
        // return false so Glide still puts the drawable into ivGif itself.
        Glide.with(ivGif.getContext())
                .load(R.drawable.gif_add_card_completed)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }
                })
                .into(ivGif);
        // The click goes through the join-point wrapper, which reaches clickCompleted via
        // InvokeCompletedButtonClick.
        completedBtn.setOnClickListener(this::_lambda$showJoinSuccessView$2);

        GlideUtils.displayRoundAngleCard(this, cardImg, brandInfo.getBrandImgUrl(), 0);

        // The cast requires cardImg's parent to be a LinearLayout. Width is 60% of the screen and
        // height 0.6078 of that: a 1080 px screen gives 648, and 648 × 0.6078 = 393.85, truncated
        // to 393.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cardImg.getLayoutParams();
        linearParams.width = (int) (ScreenUtils.getScreenWidth(this) * 0.6);
        linearParams.height = (int) (linearParams.width * 0.6078);
        cardImg.setLayoutParams(linearParams);

        Animation addCardAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_add_card);
        cardImg.startAnimation(addCardAnimation);
    }

    /**
     * Builds a join point naming the body method, the click aspect class to match, one View
     * parameter named v and a void return, then executes it with the clicked view.
     */
    @AopKeep
    private void _lambda$showJoinSuccessView$2(View view) {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this,
                "lambda$showJoinSuccessView$2",
                "lambda$showJoinSuccessView$2$$93e2863204417db2721d59c2d949f444$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new JoinMemberCardWebActivity$InvokeCompletedButtonClick());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void lambda$showJoinSuccessView$2$$93e2863204417db2721d59c2d949f444$$AndroidAOP(View view) {
        clickCompleted();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Brand info is requested after base initialisation, so brandInfo, walletCount and
        // memberCard are filled before the user can join.
        super.initData(savedInstanceState);
        getBrandInfoByIdOth();
    }

    public void getBrandInfoByIdOth() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        // memberId is left out of the request when it is 0.
        if (memberId != 0) {
            params.put("memberId", memberId);
        }
        mPresenter.getBrandInfoByIdOth(params);
    }

    @Override
    public void updateView(BrandInfo brandInfo) {
        // Only the first wallet entry is kept; a null or empty wallet leaves any earlier
        // memberCard unchanged rather than clearing it.
        this.brandInfo = brandInfo;

        walletCount = brandInfo.getWalletCount();
        List<BrandInfo.WalletBean> wallet = brandInfo.getWallet();
        if (wallet != null && wallet.size() > 0) {
            memberCard = wallet.get(0);
        }
    }

    /**
     * Registered as a field initializer, so it happens during construction, before the activity
     * starts, as the Activity Result API requires. A result without data is ignored; otherwise its
     * fixCodeResp extra is passed to FixCodeScanUtil.
     */
    private ActivityResultLauncher<Intent> fixCodeLaunch =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        if (null != result.getData()) {
                            FixCodeResponse fixCodeResponse = (FixCodeResponse) result.getData().getSerializableExtra("fixCodeResp");
                            FixCodeScanUtil.INSTANCE.actionFixCode(this, fixCodeResponse);
                        }
                    });

    @CheckLogin(requestCode = 1)
    @AopKeep
    public void enterBrandEvent() {
        // Wrapper with no arguments; executing the join point reaches the body through
        // InvokeEnterBrandEvent.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "enterBrandEvent",
                "enterBrandEvent$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeEnterBrandEvent());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void enterBrandEvent$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        // When logged in and holding a card, the card page opens with it and this page finishes.
        // When logged in without one, it goes on to join. When logged out, it goes to login, whose
        // result reloads brand info in onActivityResult.
        if (SApplication.getLoginState()) {//已登入
            if (walletCount > 0 && null != memberCard) {
                Intent intent = new Intent(this, MemberCardActivity.class);
                intent.putExtra("memberCard", memberCard);
                ArmsUtils.startActivity(intent);
                killMyself();
            } else {
                joinBrandEvent();
            }
        } else {//未登入 跳到登入頁面
            LoganManager.w_code(TAG, "進入品牌enterBrandEvent, 未登入跳轉登入頁");
            jumpToLogin();
        }
    }

    @CheckLogin(requestCode = 1)
    @ClickLimit(limit = 1000)
    @AopKeep
    public void joinBrandEvent() {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "joinBrandEvent",
                "joinBrandEvent$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeJoinBrandEvent());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void joinBrandEvent$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        // The clause is fetched on first use only. setAppClause posts message 1 after the fetch,
        // and a cached clause posts it directly, so both paths end in showClauseDialog on the main
        // thread.
        if (SApplication.getLoginState()) {//登入操作
            if (clause == null) {
                getAppClause();
            } else {
                mhandler.sendEmptyMessage(1);
            }
        } else {
            LoganManager.w_code(TAG, "加入品牌joinBrandEvent, 未登入跳轉登入頁");
            jumpToLogin();
        }
    }

    @ClickLimit(limit = 1000)
    @AopKeep
    public void getAppClause() {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "getAppClause",
                "getAppClause$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeGetAppClause());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void getAppClause$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        // Asks for clause type 2 for the current brandId; the reply arrives in setAppClause.
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 2);
        param.put("brandId",brandId);
        mPresenter.getAppClause(param);
    }

    @Override
    public void setAppClause(ClauseInfo clauseInfo) {
        // get(0) needs at least one entry in the data list; only that first clause is kept.
        clause = clauseInfo.getData().get(0);
        mhandler.sendEmptyMessage(1);
    }

    @ClickLimit(limit = 1000)
    @AopKeep
    private void showClauseDialog() {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "showClauseDialog",
                "showClauseDialog$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeShowClauseDialog());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void showClauseDialog$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        // Shows nothing without a clause. The dialog gets mhandler as its listener, and mhandler
        // handles 100 by dismissing it and joining. The content loads asynchronously:
        // RichTextWrapHelper fills the LiveData, which is observed with this activity as lifecycle
        // owner, so each value goes to whatever dialog the field holds at that moment.
        if (clause == null) {
            return;
        }
        if (!isFinishing()) {
            dialog = RegisterClauseDialog.createDialog(this);
            dialog.setTitle(clause.getResourceName()+"");
            dialog.setListener(mhandler);
            if (!isFinishing()) {
                dialog.show();
            }
            String clausContent = clause.getContent();
            MutableLiveData<String> stringLiveData = new MutableLiveData<>();
            stringLiveData.observe(this, (Observer<String>) content -> {
                if (dialog != null) {
                    dialog.setContent(content);
                }
            });
            RichTextWrapHelper.INSTANCE.loadRichText(this, clausContent, stringLiveData);
        }
    }

    @ClickLimit(limit = 1000)
    @AopKeep
    public void joinBrand(int check) {
        // check is boxed with Conversions.intObject for the join point, and InvokeJoinBrand
        // unboxes it again.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "joinBrand",
                "joinBrand$$e4a48e458e563f9bf4d7d47079f897c8$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[]{int.class});
        joinPoint.setParamNames(new String[]{"check"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{Conversions.intObject(check)}, new JoinMemberCardWebActivity$InvokeJoinBrand());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void joinBrand$$e4a48e458e563f9bf4d7d47079f897c8$$AndroidAOP(int check) {
        // The request uses the member id from the application, the inherited phone and the static
        // brandId. check is sent only when it equals 1, so the -1 passed by mhandler leaves it
        // out.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("memberId", SApplication.getInstance().getMemberId());// 用户ID
        params.put("phone", phone);
        params.put("brandId", brandId);//品牌id
        if(check == 1){
            params.put("check", check);
        }
        // Stops and goes to login, without calling the presenter, when the stored member id equals
        // the string "0" or "".
        if ("0".equals(params.get("memberId")) || "".equals(params.get("memberId"))) {
            LoganManager.w_code(TAG, String.format("加入品牌請求參數攔截-會員id為%s", params.get("memberId")));
            jumpToLogin();
            return;
        }
        // A brandId of "0" or "" likewise ends in the login redirect instead of a join request.
        if ("0".equals(params.get("brandId")) || "".equals(params.get("brandId"))) {
            LoganManager.w_code(TAG, String.format("加入品牌請求參數攔截-品牌id為%s", params.get("brandId")));
            jumpToLogin();
            return;
        }
        if (mPresenter != null) {
            mPresenter.joinBrand(params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches jumpToLogin. After a login result, the phone and member id are
        // re-read from SPUtils and brand info is fetched again, which refreshes walletCount and
        // memberCard.
        if (requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            this.phone = (String) SPUtils.get(this, "phone", "");
            this.memberId =(int) SPUtils.get(this, "memberId",0);
            getBrandInfoByIdOth();
        }
    }

    @ClickLimit(limit = 1000)
    @AopKeep
    private void clickCompleted() {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "clickCompleted",
                "clickCompleted$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeClickCompleted());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void clickCompleted$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        // Both branches set result 100 and store islogin as true. With fromType 4, the fixed-code
        // scanner opens through fixCodeLaunch and this page stays open for the result; every other
        // type goes to the main screen and finishes.
        if (4 == fromType) {
            LoganManager.w_code(TAG, "加入會員成功-完成按鈕點擊-請求固定碼掃碼接口");
            setResult(100);
            SPUtils.put(this, "islogin", true);

            Intent intent = new Intent(this, FixCodeScanActivity.class);
            fixCodeLaunch.launch(intent);
        } else {
            setResult(100);
            SPUtils.put(this, "islogin", true);
            startToMainActivity();
            killMyself();
        }
    }

    @ClickLimit(limit = 1000)
    @AopKeep
    private void startToMainActivity() {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this, "startToMainActivity",
                "startToMainActivity$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[0]);
        joinPoint.setArgClasses(new Class[0]);
        joinPoint.setParamNames(new String[0]);
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(null, new JoinMemberCardWebActivity$InvokeStartToMainActivity());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void startToMainActivity$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP() {
        LoganManager.w_code(TAG, "跳轉首頁");
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task; qrData carries
        // the static encashQRcode, which may be null.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("qrData", encashQRcode);
        startActivity(intent);
    }

    /**
     * jump to login page
     */
    @Override
    public void jumpToLogin() {
        // Uses request code 1, so onActivityResult reloads brand data after login.
        ToastUtils.showShort(ArmsUtils.getString(this, R.string.please_login_or_register_tips));
        Intent intent = new Intent(this, LoginOrRegisterActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void joinSuccess(JoinMember joinMember) {
        // walletCount takes the response's total row count, but memberCard is not updated. Type 1
        // submits the saved order QR, 2 opens the main screen without finishing, 3 posts
        // join_member_card_event and finishes, and any other type, including 4, broadcasts and
        // shows the success view.
        walletCount = joinMember.getTotalRowNum();
        switch (fromType) {
            case 1:
                scanResultJudge();
                break;
            case 2:
                startToMainActivity();
                break;
            case 3:
                LoganManager.w_code(TAG, "post join_member_card_event");
                EventBus.getDefault().post(true, "join_member_card_event");
                killMyself();
                break;
            default:
                sendAddCardBroadcast();
                showJoinSuccessView();

                break;
        }
    }

    @AopKeep
    private void _lambda$showMessageOrder$3(View view) {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(JoinMemberCardWebActivity.class, this,
                "lambda$showMessageOrder$3",
                "lambda$showMessageOrder$3$$93e2863204417db2721d59c2d949f444$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new JoinMemberCardWebActivity$InvokeMessageConfirmClick());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void lambda$showMessageOrder$3$$93e2863204417db2721d59c2d949f444$$AndroidAOP(View view) {
        // The activity finishes even when toastDialog is null.
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
        finish();
    }

    @Override
    public void showMessageOrder(String message) {
        // The dialog is shown before its text and button label are set. The key listener consumes
        // only back's ACTION_UP; the ACTION_DOWN event and other keys still pass to the dialog.
        toastDialog = new CommonDialog(this, R.style.dialog_style, 1, 0, this::_lambda$showMessageOrder$3);
        toastDialog.show();
        toastDialog.setContext(message);
        toastDialog.setLeft(ArmsUtils.getString(this, R.string.sure));
        //禁用返回键功能
        toastDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            return false;
        });
    }

    public void scanResultJudge() {
        // Reads the order QR saved under orderQR, empty when absent, and sends it with memberId
        // and the static share code to getScanById.
        String qrString = (String) SPUtils.get(this, "orderQR", "");
        LoganManager.wb_login(TAG, String.format("点餐QR 提交服务器处理,qrString:%s", qrString));

        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("qrcode", qrString);
        params.put("shareCode", shareCodeStr);
        mPresenter.getScanById(params);
    }

    /**
     * Bound to the main looper, so messages from setAppClause, joinBrandEvent and the clause
     * dialog run on the UI thread. Message 100 re-reads phone from SPUtils before joining with
     * check -1, which keeps check out of the request.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://显示服务协议框
                    JoinMemberCardWebActivity.this.showClauseDialog();
                    break;
                case 100://同意协议
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                    phone = (String) SPUtils.get(JoinMemberCardWebActivity.this, "phone", "");
                    JoinMemberCardWebActivity.this.joinBrand(-1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with the app component and this view, then injects this activity,
        // which is what supplies mPresenter.
        DaggerJoinMemberCardWebComponent //如找不到該類,請編譯一下項目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        // Sent on every destroy, before the base teardown, with no type or QR extras, unlike
        // sendAddCardBroadcast.
        Intent intent = new Intent("com.joe.ricepon.REFRESH_MEMBERCARD_LIST");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        super.onDestroy();
    }

    private RegisterClauseDialog getDialog() {
        // Null until showClauseDialog first creates a dialog.
        return dialog;
    }
}

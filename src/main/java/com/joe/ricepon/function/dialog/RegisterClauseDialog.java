/*
 * A terms dialog that shows HTML clause text in a WebView with a checkbox and an agree button, and
 * reports the user's decision to a caller-supplied Handler as AGREE_CLAUSE or NOT_AGREE_CLAUSE.
 * createDialog sets the content view and runs initView before the dialog is shown, so setTitle,
 * setContent, setChecked and setListener can be called right away; only instances made this way
 * have their views bound. onCreate later fixes the window size and blocks outside taps. Clicks on
 * the clause text and on the agree button pass through an AndroidAopJoinPoint, which reaches the
 * matching ...Aop method via the Invoke adapter classes. Dismissing the dialog tears down the
 * WebView, and detaching it clears the Handler's queue.
 */
package com.joe.ricepon.function.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseWebViewClient;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.util.WebViewUtil;
import com.joe.ricepon.view.SmoothCheckBox;

/**
 * Describe:注册条款弹窗
 */
public class RegisterClauseDialog extends AppCompatDialog {

    /**
     * Sent as Message.what through sendEmptyMessage in onAgreeClickAop.
     */
    public final static int AGREE_CLAUSE = 100;//同意协议
    public final static int NOT_AGREE_CLAUSE = 101;//不同意协议

    GradientDrawable mGrad = null;
    GradientDrawable mGradBg = null;
    private Button agree_btn;
    private SmoothCheckBox check_clause;
    private TextView clause_title,check_clause_text;
    private WebView clause_webView;
    private RelativeLayout clause_layout;

    private Handler handler;
    /**
     * The box starts ticked. The change listener is attached only after this setChecked, so the
     * button keeps its layout text until the box changes or setChecked is called.
     */
    private boolean defaultCheck = true;


    public RegisterClauseDialog(Context context) {
        super(context);
    }

    public RegisterClauseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 创建一个实例
     * @param context 上下文
     * @return RegisterClauseDialog
     */
    public static RegisterClauseDialog createDialog(Context context){
        RegisterClauseDialog dialog = new RegisterClauseDialog(context, R.style.addialog);

        // The content view must be set before initView, because initView binds every field with
        // findViewById.
        dialog.setContentView(R.layout.layout_register_clause_dialog);

        dialog.initView(context);

        //设置多语言
        LanguageUtil.switchLanguage(context);

        return dialog;
    }



    private void initView(Context context){

        clause_title = findViewById(R.id.clause_title);
        check_clause_text = findViewById(R.id.check_clause_text);
        clause_webView = findViewById(R.id.clause_webView);
        check_clause = findViewById(R.id.check_clause);
        check_clause.setChecked(defaultCheck);
        agree_btn = findViewById(R.id.agree_btn);
        clause_layout = findViewById(R.id.clause_layout);

        if (mGradBg == null){
            mGradBg = new GradientDrawable();
            mGradBg.setColor(ArmsUtils.getColor(context, R.color.lightgray));
            mGradBg.setCornerRadius(9);
        }


        if (mGrad == null) {
            mGrad = new GradientDrawable();
            // The button colour comes from the saved "App_Theme_Color" preference and falls back
            // to theme_color; the cast to int expects the stored value to be an Integer.
            mGrad.setColor((int) SPUtils.get(context, "App_Theme_Color", ArmsUtils.getColor(getContext(), com.jaydenxiao.common.R.color.theme_color)));
            mGrad.setCornerRadius(9);
        }

        agree_btn.setBackground(mGrad);

        // 初始化webView相关属性
        WebViewUtil.initWebView(clause_webView, false);
        clause_webView.setWebViewClient(new BaseWebViewClient());

        clause_layout.setBackground(mGradBg);

        //复选框监听
        check_clause.setOnCheckedChangeListener((checkBox, isChecked) -> {
            // The label follows the box: checked shows a confirm text, unchecked shows a back
            // text, which matches onAgreeClickAop dismissing when the box is unchecked.
            if (isChecked){
                agree_btn.setText(ArmsUtils.getString(getContext(), R.string.sure));
            }
            else {
                agree_btn.setText(ArmsUtils.getString(getContext(), R.string.back));
            }

        });

        //文字点击事件
        check_clause_text.setOnClickListener(check_clause_text -> {
            // Routed through the join point so the click cut runs before onCheckClauseTextClickAop
            // toggles the box.
            onCheckClauseTextClick(check_clause_text);
        });

        //dialog取消监听
        setOnDismissListener((dialog) ->{
            // After dismissal the WebView is detached and destroyed, so this instance cannot load
            // content again.
            if (clause_webView != null) {
                clearWebViewResource(clause_webView);
            }
        });


    }

    private void initWindow(){

        Window window = this.getWindow();
        // Without a window or context there is nothing to size, so the default layout stays.
        if (window == null || getContext() == null)
            return;

        int margin20 = ArmsUtils.getDimensPx(getContext(), com.jaydenxiao.common.R.dimen.dp_20);
        int margin35 = ArmsUtils.getDimensPx(getContext(), com.jaydenxiao.common.R.dimen.dp_35);

        // 设置对话框的大小和位置
        window.setLayout(ScreenUtils.getScreenWidth(getContext()) - margin20*2,ScreenUtils.getScreenHeight(getContext())-ScreenUtils.getStatusHeight(getContext())-margin35*2);
        window.setGravity(Gravity.CENTER);

    }


    public Button getAgree_btn() {
        return agree_btn;
    }

    public SmoothCheckBox getCheck_clause() {
        return check_clause;
    }


    public void setChecked(boolean checked){
        check_clause.setChecked(checked);
        // Sets the label explicitly after changing the box, so the text matches the state even if
        // no change event fires.
        if (check_clause.isChecked()){
            agree_btn.setText(ArmsUtils.getString(getContext(), R.string.agree));
        }
        else {
            agree_btn.setText(ArmsUtils.getString(getContext(), R.string.back));
        }
    }

    public void setContent(String content){
        // With no base URL, the string is loaded as UTF-8 HTML directly into the WebView.
        clause_webView.loadDataWithBaseURL(null, content, "text/html",  "utf-8", null);
    }

    public void setListener(Handler handler) {
        this.handler = handler;
        // The agree button has no click handler until this runs, and onAgreeClickAop sends to this
        // handler, so it must be non-null.
        agree_btn.setOnClickListener(this::onAgreeClick);

    }

    public void setTitle(String title){
        clause_title.setText(title);
    }

    /**
     * 清除资源
     * @param mWebView
     */
    private void clearWebViewResource(WebView mWebView){
        try {
            if (mWebView != null) {
                // JavaScript is turned off first so no script runs during teardown, and the view
                // is removed from its parent before destroy() is called.
                if (mWebView.getSettings() != null){
                    //先关闭js运行
                    mWebView.getSettings().setJavaScriptEnabled(false);
                }

                mWebView.removeAllViews();
                if (mWebView.getParent() != null)
                    ((ViewGroup)mWebView.getParent()).removeView(mWebView);
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                mWebView.setTag(null);
                mWebView.clearHistory();
                mWebView.clearFormData();
                mWebView.clearCache(true);

                mWebView.destroy();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    // 点击经由切面 ViewOnClickCut 执行
    @AopKeep
    private void onCheckClauseTextClick(View v){
        // The join point records the target, argument types, parameter names and return type, then
        // runs; the cut class listed by name decides whether the call proceeds to
        // onCheckClauseTextClickAop through the Invoke adapter.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RegisterClauseDialog.class, this, "lambda$initView$1",
                "lambda$initView$1$$8cf3727f29b25a7da8ffdd54ad289ed9$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new RegisterClauseDialog$Invokeae2007135cfe34a5a5b0935c6bfbe3c5());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onCheckClauseTextClickAop(View v){
        // performClick toggles the box as a tap would, which fires the change listener and updates
        // the button label.
        check_clause.performClick();
    }

    // 点击经由切面 ViewOnClickCut 执行
    @AopKeep
    private void onAgreeClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RegisterClauseDialog.class, this, "lambda$setListener$3",
                "lambda$setListener$3$$8cf3727f29b25a7da8ffdd54ad289ed9$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new RegisterClauseDialog$Invokefb7f7315669c94782adbcbed7b07bfca());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onAgreeClickAop(View v) {

        // Checked sends AGREE_CLAUSE and leaves the dialog open for the caller to close; unchecked
        // dismisses first and then sends NOT_AGREE_CLAUSE.
        if (check_clause.isChecked()) {
            handler.sendEmptyMessage(AGREE_CLAUSE);
        } else {//未勾选则关闭弹窗
            dismiss();
            handler.sendEmptyMessage(NOT_AGREE_CLAUSE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Outside taps are ignored, so the dialog closes only through the button or through a
        // dismiss call.
        setCanceledOnTouchOutside(false);
        //设置多语言
        LanguageUtil.switchLanguage(getContext());

        initWindow();


    }

    @Override
    public void onDetachedFromWindow() {
        // 如果 handler != null 那么就移除所有的任务和消息
        if (handler != null) {
            // A null token removes every pending callback and message on the caller's Handler,
            // including ones this dialog did not post.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }


}

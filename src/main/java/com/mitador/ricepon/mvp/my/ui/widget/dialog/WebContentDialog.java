/*
 * Shows a titled WebView dialog for either HTML text or a URL, sized to 85% of the screen width
 * and 70% of its height. Callers construct it, call builder to enable JavaScript and DOM storage,
 * set a title, load content and show; each step returns this for chaining. The close icon routes
 * through an aspect join point to onCloseClickedAop, which cancels the dialog. Back presses and
 * outside taps do not close it.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonutils.ScreenUtils;
import com.joe.ricepon.R;

public class WebContentDialog {
    private Context mContext;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private ImageView iv_close;
    private TextView tv_title;
    private WebView mWebView;

    public WebContentDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_web_content, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // For example, a 1080 by 1920 pixel screen gives a 918 by 1344 pixel panel, with the
        // products truncated to int.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) * 0.85), (int) (ScreenUtils.getScreenHeight(mContext) * 0.7)));
        iv_close.setOnClickListener(this::onCloseClicked);
    }

    public WebContentDialog builder() {
        // Call this before loadContent or loadUrl so pages load with JavaScript and DOM storage
        // on.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    // Routes the close click through the ViewOnClickCut aspect.
    @AopKeep
    private void onCloseClicked(View v) {
        // Wraps the View argument with WebContentDialogCloseInvoker and runs the ViewOnClickCut
        // aspect, which decides whether onCloseClickedAop is reached.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(WebContentDialog.class, this, "lambda$initView$0",
                "lambda$initView$0$$d1a30beaf714d826eb348d4c8ab70cf8$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{v}, new WebContentDialogCloseInvoker());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void onCloseClickedAop(View v) {
        cancel();
    }

    public void cancel() {
        dialog.cancel();
    }

    public WebContentDialog loadContent(String htmlContent) {
        // Skips null, empty input and the literal text null in any case, which leaves the current
        // page. Otherwise it loads the HTML as UTF-8 text/html with no base URL.
        if (!TextUtils.isEmpty(htmlContent) && !htmlContent.toLowerCase().equals("null")) {
            mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
        return this;
    }

    public WebContentDialog loadUrl(String contentUrl) {
        // Same guard as loadContent: empty URLs and the text null are ignored.
        if (!TextUtils.isEmpty(contentUrl) && !contentUrl.toLowerCase().equals("null")) {
            mWebView.loadUrl(contentUrl);
        }
        return this;
    }

    public WebContentDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public WebContentDialog show() {
        dialog.show();
        return this;
    }
}

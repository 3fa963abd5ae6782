/*
 * Shows a dialog with a member card image and a time string, sized to 85% of the screen width and
 * not cancellable by default. The constructor inflates the layout and builds the Dialog at once;
 * callers then set the image URL and time, call builder() to push those values into the views, and
 * call show(). The setters only store values, so builder() must run after them for anything to
 * appear. A click on the close button goes through a join point whose handler body calls cancel().
 */
package com.mitador.ricepon.mvp.membercard.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mitador.ricepon.app.utils.TextUtil;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ScreenUtils;

public class MembercardDialog {

    /**
     * Used for inflation, for building the Dialog, for the Glide request and for reading the
     * screen width.
     */
    private Context mContext;

    private Dialog dialog;

    /**
     * Held until builder() copies it into the time TextView; a later change is not shown until
     * builder() runs again.
     */
    private String mebercardAddTime;

    private String membercardImageUrl;

    /**
     * View references filled by bindView from the inflated layout; they stay null until initView
     * has run.
     */
    LinearLayout ll_dialog;
    ImageView iv_membercard;
    TextView tv_add_membercard_time;
    ImageView iv_close;

    private void bindView(View view){
        ll_dialog = view.findViewById(R.id.ll_dialog);
        iv_membercard = view.findViewById(R.id.iv_membercard);
        tv_add_membercard_time = view.findViewById(R.id.tv_add_membercard_time);
        iv_close = view.findViewById(R.id.iv_close);
    }


    public MembercardDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView(){
        // No parent is passed, so the root view's layout_ attributes from XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_membercard, null);
        bindView(view);
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 设置是否可以点击外部区域取消弹框
        dialog.setCancelable(false);
        // Width is 85% of the screen width, truncated to int; a width of 1080 gives 918. Height
        // wraps the content.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        ll_dialog.setLayoutParams(layoutParam);
        iv_close.setOnClickListener(this::_lambda$initView$0);
    }

    public MembercardDialog builder(){
        // With an empty or null URL no load starts and the image view keeps what the layout gives
        // it. With a URL, the same default drawable shows while loading, on error and for a null
        // model.
        if(!TextUtils.isEmpty(membercardImageUrl)){
            GlideArms.with(mContext).load(membercardImageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                    .error(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                    .fallback(com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040)
                    .into(iv_membercard);
        }
        // The stored time is passed through TextUtil.isEmptyReturnString before display, so a null
        // value goes to that helper, not straight to setText.
        tv_add_membercard_time.setText(TextUtil.isEmptyReturnString(mebercardAddTime));
        return this;
    }

    /**
     * Overrides the false set in initView. It works before or after builder().
     */
    public MembercardDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    public void show (){
        dialog.show();
    }

    public void cancel(){
        dialog.cancel();
    }

    // Routes the close click through the ViewOnClickCut aspect before running the real handler
    @AopKeep
    private void _lambda$initView$0(View view){
        // The join point is given this instance, the handler's name and the name of the method
        // that holds the real body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MembercardDialog.class, this, "lambda$initView$0",
                "lambda$initView$0$$0746aced310bbb06ca968f80904609c7$$AndroidAOP");
        // Only this cut class is matched for the call.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        // MembercardDialogInvoke is what finally calls the real body, with the clicked view as its
        // only argument.
        point.setArgs(new Object[]{view}, new MembercardDialogInvoke());
        // Control passes to the matched cut. The cut reaches the handler body through the invoker
        // given above.
        point.joinPointExecute(null);
    }

    /**
     * The real close handler ignores the view and cancels the dialog.
     */
    @AopKeep
    public final void lambda$initView$0$$0746aced310bbb06ca968f80904609c7$$AndroidAOP(View view){
        cancel();
    }

    /**
     * Only stores the value; call builder() afterwards for it to show.
     */
    public void setMebercardAddTime(String mebercardAddTime) {
        this.mebercardAddTime = mebercardAddTime;
    }

    /**
     * Only stores the URL; builder() starts the image load from it.
     */
    public void setMembercardImageUrl(String membercardImageUrl) {
        this.membercardImageUrl = membercardImageUrl;
    }
}

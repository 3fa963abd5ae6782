/*
 * A dialog that shows the result of a QR scan: an optional image, a title, a description and an
 * error line, closed by a close icon. The fluent setters only store values; build() copies them
 * into the views, which are bound in onCreate, so build must run after show() has created the
 * dialog. DialogHelper turns a result code, order number, table number and server message into
 * those texts, reuses one dialog instance, and calls show before build. The close click passes
 * through an AndroidAopJoinPoint that reaches
 * onClick$$d10ab2b9253805939fdda8256edcd400$$AndroidAOP via the Invoke adapter.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.lang.ref.WeakReference;

/**
 * Describe: 扫码结果提示对话框
 */
public class ScanStateDialog extends Dialog {

    ImageView ivImgWelcome;
    TextView tvWelcomeDialogTitle;
    TextView tvWelcomeDialogDest;
    TextView tvErrMsg;
    private int image;
    private String title = "";
    private String desc = "";
    private String errMsg = "";
    private Context context;
    /**
     * The title's top margin as set in the layout; build restores it whenever an image is shown.
     */
    private int titleTopMargin;

    public ScanStateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ScanStateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_state);
        setCanceledOnTouchOutside(false);

        bindView();

        initWindow();
    }

    private void bindView() {
        ivImgWelcome = findViewById(R.id.iv_img_welcome);
        tvWelcomeDialogTitle = findViewById(R.id.tv_welcome_dialog_title);
        // Captured at bind time, before build can change it, so the layout value can be restored
        // later.
        titleTopMargin = ((ConstraintLayout.LayoutParams) tvWelcomeDialogTitle.getLayoutParams()).topMargin;
        tvWelcomeDialogDest = findViewById(R.id.tv_welcome_dialog_dest);
        tvErrMsg = findViewById(R.id.tv_err_msg);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this::onClick);

    }

    private void initWindow() {
        Window window = this.getWindow();
        if (window != null) {
            // 去掉窗口默认的背景
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog spans the full width, and its height follows the content.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    // 点击经由切面 ViewOnClickCut 执行
    @AopKeep
    public void onClick(View view) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScanStateDialog.class, this, "onClick",
                "onClick$$d10ab2b9253805939fdda8256edcd400$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"view"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new ScanStateDialog$Invokeb13f2ea624ec1b3d4165d50541da993b());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$d10ab2b9253805939fdda8256edcd400$$AndroidAOP(View view) {

        // Only the close icon is registered with this handler; the id check keeps other views from
        // dismissing the dialog.
        if (view.getId() == R.id.iv_dialog_close) {
            dismiss();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public ScanStateDialog setImage(int image) {
        this.image = image;
        return this;
    }

    public ScanStateDialog setTitle(String title) {
        // Null or empty input becomes "", so build never passes null to setText.
        this.title = TextUtils.isEmpty(title) ? "" : title;
        return this;
    }

    public ScanStateDialog setDesc(String desc) {
        this.desc = TextUtils.isEmpty(desc) ? "" : desc;

        return this;
    }

    public ScanStateDialog setErrMsg(String errMsg) {
        this.errMsg = TextUtils.isEmpty(errMsg) ? "" : errMsg;
        return this;
    }

    public ScanStateDialog build() {

        // An image id of 0 means no image: the image view is hidden and the title gets a dp_25 top
        // margin instead.
        if (image == 0) {
            ivImgWelcome.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWelcomeDialogTitle.getLayoutParams();
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.dp_25);
        } else {
            ivImgWelcome.setImageResource(image);
            ivImgWelcome.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWelcomeDialogTitle.getLayoutParams();
            // Restores the captured layout margin, so a dialog reused after a no-image build lines
            // up again.
            layoutParams.topMargin = titleTopMargin;
            tvWelcomeDialogTitle.setLayoutParams(layoutParams);
        }

        tvWelcomeDialogTitle.setText(title);
        tvWelcomeDialogDest.setText(desc);
        tvErrMsg.setText(errMsg);

        return this;
    }

    /**
     * Derives the dialog's texts and image from a scan result code and shows one reused
     * ScanStateDialog. The context is held weakly, and context.get() is used without a check, so
     * the Context must still be alive when showScanStateDialog runs.
     */
    public static class DialogHelper {
        /**
         * The four codes initDataByCode handles explicitly; any other code takes the default
         * branch.
         */
        public static final int CODE_11_FINISHED = -11; // 代表订单已完成
        public static final int CODE_12_CANCELED = -12; // 代表订单已取消
        public static final int CODE_7_UNFINISHED = -7; // 代表订单未完成，处于进行中
        public static final int CODE_3_INVALID = -3; // 无效二维码

        private ScanStateDialog dialog;
        private String title = "";
        private String desc = "";
        private String errMsg = "";
        private int image;
        private WeakReference<Context> context;

        public DialogHelper(WeakReference<Context> context) {
            this.context = context;
        }


        /**
         * 根据code展示对应的功能
         * @param orderNo
         * @param errMsg
         */
        private void initDataByCode(int code, String orderNo, String tableNumber, String errMsg) {
            orderNo = TextUtils.isEmpty(orderNo) ? "" : orderNo;
            errMsg = TextUtils.isEmpty(errMsg) ? "" : errMsg;
            // A non-empty table number becomes the formatted param_table_number phrase, for
            // example "12" formatted into that string; an empty one stays "".
            tableNumber = TextUtils.isEmpty(tableNumber) ? "" : String.format(ArmsUtils.getString(context.get(), R.string.param_table_number), tableNumber);

            // Only a finished order shows the welcome image; every other code hides it through
            // build's image == 0 branch.
            image = code == CODE_11_FINISHED ? R.drawable.img_welcome : 0;

            switch (code) {
                case CODE_11_FINISHED: // 已完成订单
                    title = ArmsUtils.getString(context.get(), R.string.thank_you_for_coming);
                    desc = String.format(ArmsUtils.getString(context.get(), R.string.param_order_has_paid), tableNumber) + "\n" + ArmsUtils.getString(context.get(), R.string.we_hope_to_serve_you_again_next_time);
                    this.errMsg = ArmsUtils.getString(context.get(), R.string.order_has_finished);
                    break;
                case CODE_12_CANCELED: // 已取消订单
                    title = tableNumber + ArmsUtils.getString(context.get(), R.string.orderDetailsMerchantState5);
                    desc = ArmsUtils.getString(context.get(), R.string.please_contact_waiter_confirm);
                    this.errMsg = ArmsUtils.getString(context.get(), R.string.order_has_canceled);
                    break;
                case CODE_7_UNFINISHED: // 未完成订单
                    // An empty table phrase falls back to the literal 有, so the format argument is
                    // orderNo followed by either the table phrase or that literal, for example
                    // "A1" plus "有".
                    tableNumber = TextUtils.isEmpty(tableNumber) ? "有" : tableNumber;
                    title = String.format(ArmsUtils.getString(context.get(), R.string.param_order_no_pay), orderNo + tableNumber);
                    desc = ArmsUtils.getString(context.get(), R.string.please_contact_waiter_confirm_or_other_scan);
                    this.errMsg = ArmsUtils.getString(context.get(), R.string.there_is_an_open_order);
                    break;
                case CODE_3_INVALID: //  无效二维码
                    // A "(" in the server message selects the share-count case, which shows the
                    // raw message as the error line instead of the generic invalid text.
                    if (errMsg.contains("(")) {
                        title = ArmsUtils.getString(context.get(), R.string.prompt);
                        desc = ArmsUtils.getString(context.get(), R.string.share_person_number_over);
                        this.errMsg = errMsg;
                    } else {
                        title = ArmsUtils.getString(context.get(), R.string.invalid_qr_code);
                        desc = ArmsUtils.getString(context.get(), R.string.please_contact_waiter_confirm);
                        this.errMsg = ArmsUtils.getString(context.get(), R.string.invalid_qr);
                    }
                    break;
                default:
                    title = ArmsUtils.getString(context.get(), R.string.prompt);
                    // Unknown codes show the message and the code joined by a comma; for example,
                    // errMsg "timeout" with code -5 gives "timeout,-5".
                    desc = String.format("%1$s,%2$s", errMsg, code);
                    this.errMsg = ArmsUtils.getString(context.get(), R.string.invalid_qr);
                    break;

            }
        }


        public void showScanStateDialog(int code, String orderNo, String tableNumber, String errMsg) {

            initDataByCode(code, orderNo, tableNumber, errMsg);

            // Created once with the helper's context and reused by later calls.
            if (dialog == null) {
                dialog = new ScanStateDialog(context.get());
            }

            dialog.setImage(image).setTitle(title).setDesc(desc).setErrMsg(this.errMsg);

            // A visible dialog is dismissed and then shown again, so the new texts appear in a
            // fresh display.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog.show();        //显示
            // build must follow show, because the first show runs onCreate, which binds the views;
            // calling build first on a new dialog would hit null views.
            dialog.build();        //设置显示的内容

        }


    }
}

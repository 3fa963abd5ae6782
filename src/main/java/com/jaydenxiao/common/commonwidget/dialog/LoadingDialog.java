package com.jaydenxiao.common.commonwidget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.R;

/**
 * The module's loading dialog: a spinner over a message. One shows at a time; a new one replaces
 * the one still showing.
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;

    private LoadingDialog() {
    }

    /**
     * Shows the dialog with the default message; the back key closes it.
     */
    public static Dialog showDialogForLoading(Activity context) {
        return showDialogForLoading(context, context.getString(R.string.loading_default_message), true);
    }

    /**
     * Shows the dialog with msg; cancelable says whether the back key closes it.
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingText = view.findViewById(R.id.id_tv_loading_dialog_text);
        loadingText.setText(msg);

        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (mLoadingDialog == d) {
                mLoadingDialog = null;
            }
        });
        mLoadingDialog = dialog;
        if (!context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

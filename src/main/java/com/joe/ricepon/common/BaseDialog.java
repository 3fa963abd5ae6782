/*
 * Dialog base that keeps the Context it was built with and reapplies the saved app language when
 * created. refresh handles the same message codes as BaseActivity.refresh, but only the network
 * error code does anything: it shows a toast through the kept context.
 */
package com.joe.ricepon.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LanguageUtil;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ToastUtil;

public class BaseDialog extends AppCompatDialog {
    private Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the language applies before a subclass inflates its views.
        LanguageUtil.switchLanguage(getContext());
    }

    /**
     * 处理通用消息：10001 网络不可用
     */
    public void refresh(Object... msg) {
        // msg[0] must be an Integer message code; token expiry and unknown codes do nothing here.
        int msgType = ((int) msg[0]);
        switch (msgType){
            case DefaultConfig.TOKEN_INVILD:
                break;
            case DefaultConfig.ERROR:
                ToastUtil.toastInfo(mContext,ArmsUtils.getString(mContext,R.string.response_error_network_unavailable));
                break;
            default:
                break;
        }
    }
}

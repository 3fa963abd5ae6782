/*
 * Dialog subclass with no behaviour of its own: each of its three constructors passes its
 * arguments unchanged to the matching Dialog constructor.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * Order Details Dialog.
 */
public class OrderDetailsDialog extends Dialog {
    public OrderDetailsDialog(@NonNull Context context) {
        super(context);
    }

    public OrderDetailsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public OrderDetailsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

/*
 * Wraps a Toast whose view is an inflated two-line layout. makeText builds it, and setGravity and
 * show pass straight through to the wrapped toast, so calls follow the usual order of make, place,
 * then show.
 */
package com.joe.ricepon.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.joe.ricepon.R;

/**
 * 自定义提示: a toast with a title line and a content line.
 */
public class ToastCustom {

    private final Toast toast;

    private ToastCustom(Context context, String title, String content, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.shared_toast_custom, null);
        ((TextView) view.findViewById(R.id.tv_toast_title)).setText(title);
        TextView tvContent = view.findViewById(R.id.tv_toast_content);
        tvContent.setText(content);
        // A null or empty content hides the second line, so the toast shows the title alone.
        tvContent.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        // The layout is inflated with the caller's context, while the Toast itself is given the
        // application context.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
    }

    public static ToastCustom makeText(Context context, String title, String content, int duration) {
        return new ToastCustom(context, title, content, duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}

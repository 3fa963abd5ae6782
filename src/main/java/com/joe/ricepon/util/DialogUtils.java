/*
 * Builds a centered dialog with a transparent background from a layout resource, and subclasses
 * fill it in initLayout through a ViewHepler. show builds lazily with createDialogView, which
 * inflates the layout into a new helper, lets the subclass populate it, then applies the window
 * size. Each dismissal clears the helper's view cache, drops its content view and nulls dialog, so
 * the next show builds everything again. Clicks registered with setViewClick pass through an
 * AndroidAOP join point before reaching the callback.
 */
package com.joe.ricepon.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;

import java.lang.ref.WeakReference;

public abstract class DialogUtils {
    /**
     * Null until createDialogView runs and again after each dismissal; show and isShowing treat
     * null as not built.
     */
    private Dialog dialog = null;
    private Context mContext;
    private int xmlLayout;
    private int style = R.style.PhotoDialog;

    /**
     * Copied into the window only when the dialog is built, so setWidth or setHeight called after
     * show takes effect on the next build; for example setWidth(600) gives a 600 px wide window.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private DialogInterface.OnDismissListener mOnDismissListener;

    public DialogUtils(Context context, int xmlLayout) {
        mContext = context;
        this.xmlLayout = xmlLayout;
    }

    /**
     * Empties the cached lookups and detaches the content view so the dismissed helper holds no
     * views; nulling dialog makes the next show rebuild.
     */
    public final void onDismiss(ViewHepler viewHepler, DialogInterface dialogInterface) {
            if (ViewHepler.getViews(viewHepler) != null) {
                ViewHepler.getViews(viewHepler).clear();
                ViewHepler.setContentView(viewHepler, null);
            }
          
            dialog = null;
    }

    /**
     * Called once per build, after inflation and before the view is set on the dialog; receives
     * this so subclass callbacks can dismiss it.
     */
    public abstract void initLayout(ViewHepler viewHepler, DialogUtils dialogUtils);

    public DialogUtils createDialogView() {

        dialog = new Dialog(mContext, style);

        ViewHepler viewHepler = new ViewHepler(mContext, xmlLayout);
        initLayout(viewHepler, this);
        dialog.setContentView(viewHepler.getContentView());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            // A color of 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.getDecorView().setBackgroundResource(android.R.color.transparent);
        }

        lp.height = mHeight;
        lp.width = mWidth;
        window.setAttributes(lp);

        // Touching outside or pressing back cancels the dialog, which dismisses it and runs the
        // listener below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(dialogInterface -> {
            // Internal cleanup runs first, so a user listener already sees getDialog() return
            // null.
            onDismiss(viewHepler, dialogInterface);
            if (null != mOnDismissListener) {
                mOnDismissListener.onDismiss(dialogInterface);
            }
        });
        return this;
    }

    /**
     * 销毁dialog
     */
    public DialogUtils dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return null != dialog && dialog.isShowing();
    }

    public DialogUtils setHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    /**
     * The lambda reads this field when dismissal happens, so it may be set before or after show.
     */
    public DialogUtils setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    public DialogUtils setWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    public DialogUtils show() {
        // Builds on the first call and after each dismissal, so initLayout runs again each time
        // the dialog reappears.
        if (null == dialog) {
            createDialogView();
        }
        dialog.show();
        return this;
    }

    /**
     * Caches views by id from the inflated layout; the context is held weakly and used only for
     * Glide loads.
     */
    public static class ViewHepler {
        public final SparseArray views = new SparseArray();
        public View contentView;
        public WeakReference contextRef;

        public ViewHepler(Context context, int layoutId) {
            contextRef = new WeakReference(context);
            // Inflating without a parent ignores the root's layout_width and layout_height, so the
            // size comes from mWidth and mHeight.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        public static SparseArray getViews(ViewHepler viewHepler) {
            return viewHepler.views;
        }

        public View getContentView() {
            return contentView;
        }

        public static void setContentView(ViewHepler viewHepler, View contentView) {
            viewHepler.contentView = contentView;
        }

        /**
         * Checks the cache, then falls back to findViewById and caches the result; an id absent
         * from the layout caches null and is searched again next time, and after dismissal a cache
         * miss fails because contentView is null.
         */
        public final View getImageView(int viewId) {
            ImageView view = (ImageView) views.get(viewId);
            if (view == null) {
                view = (ImageView) contentView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        /**
         * The cast to T is unchecked, so asking for the wrong type fails with a ClassCastException
         * where the result is used.
         */
        public <T extends View> T getView(int viewId) {
            View view = (View) views.get(viewId);
            if (view == null) {
                view = contentView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public ViewHepler setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView view = (ImageView) getView(viewId);
            view.setImageBitmap(bitmap);
            return this;
        }


        /**
         * id serves as placeholder, error and fallback image, the fallback covering a null url;
         * radius is the corner radius in pixels.
         */
        public ViewHepler setImageByUrl(int viewId, String url, int radius, int id) {
            ImageView imageView = (ImageView) getImageView(viewId);
            Glide.with((Context) contextRef.get()).load(url).
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                    .error(id).fallback(id).placeholder(id).
                    into(imageView);
            return this;
        }

        public ViewHepler setImageResource(int viewId, int resId) {
            ImageView view = (ImageView) getView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public ViewHepler setLayoutParams(int viewId, ViewGroup.LayoutParams layoutParams) {
            View view = getView(viewId);
            view.setLayoutParams(layoutParams);
            return this;
        }

        public ViewHepler setText(int viewId, String value) {
            TextView view = (TextView) getView(viewId);
            // Null is replaced with an empty string before it reaches the TextView.
            if (value == null) {
                value = "";
            }
            view.setText(value);
            return this;
        }

        public void setViewClick(int viewId, final ViewClickCallBack viewClickCallBack) {
            View view = (View) this.views.get(viewId);
            if (null == view) {
                view = this.contentView.findViewById(viewId);
                this.views.put(viewId, view);
            }
            // The listener goes through _lambda$setViewClick$0 instead of calling the callback, so
            // the click cut named there can intercept each click.
            view.setOnClickListener(view1 -> _lambda$setViewClick$0(viewClickCallBack, view1));
        }

        /**
         * Routes the click through the AndroidAOP join point so the click cut can intercept it.
         */
        @AopKeep
        private static void _lambda$setViewClick$0(ViewClickCallBack viewClickCallBack, View view) {
            // Argument classes, parameter names and the args array must keep the same order,
            // callback then view, because the invoker reads args[0] and args[1] that way; the
            // target is null because the method is static.
            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ViewHepler.class, null, "lambda$setViewClick$0",
                    "lambda$setViewClick$0$$7ff2bddd14cf92758ac62be82bb85b66$$AndroidAOP");
            joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            joinPoint.setArgClasses(new Class[]{ViewClickCallBack.class, View.class});
            joinPoint.setParamNames(new String[]{"callBack", "v"});
            joinPoint.setReturnClass(void.class);
            joinPoint.setArgs(new Object[]{viewClickCallBack, view},
                    new DialogUtils$ViewHepler$Invoke54004447b32b2913031cfaa97579b753());
            joinPoint.joinPointExecute(null);
        }

        public interface ViewClickCallBack {
            void doClickAction(View view);
        }

        @AopKeep
        public static final void _lambda$setViewClick$0$$7ff2bddd14cf92758ac62be82bb85b66$$AndroidAOP(ViewClickCallBack viewClickCallBack, View view) {
            viewClickCallBack.doClickAction(view);
        }
    }
}

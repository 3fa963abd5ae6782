/*
 * Shows a non-cancelable, full-width dialog with a coupon QR code and a close icon. The
 * constructor inflates the layout and sizes the window. Callers then set the type and either the
 * content or the image URL, call builder() to fill the image, and call show(). With type 1 the
 * code is drawn locally from the content string; any other type fetches the image from the URL
 * through the app's shared image loader. The setters only store values, so changes made after
 * builder() do not reach the image until builder() runs again.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaydenxiao.common.commonutils.ScreenUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CouponQrCodeDialog {

    private Dialog dialog;//定义一个变量
    private RelativeLayout lLayout_bg;
    private ImageView iv_qrcode;
    private ImageView iv_close;

    private Activity mContext;
    private String qrCotent;
    private String qrUrl;
    private int type = 0;// 0 表示传递
    // 过来的是二维码图片url，1 表示 传递过来的是二维码具体内容，根据具体内容生成二维码

    public CouponQrCodeDialog(Activity context) {
        mContext = context;
        initView();
    }

    /**
     * Fills iv_qrcode from whatever setType, setQrCotent and setQrUrl left in the fields, so those
     * setters must run before this.
     */
    private void createQrCode() {
        if (type == 1) {
            // 生成二维码内容
            try {
                // Null or empty content is replaced by a single space, so the encoder is never
                // handed an empty string.
                if (TextUtils.isEmpty(qrCotent)) {
                    qrCotent = " ";
                }
                Bitmap bitmap = MakeQRCodeUtil.makeQRImage(qrCotent,
                        ConvertDpAndPx.Dp2Px(mContext, 200),
                        ConvertDpAndPx.Dp2Px(mContext, 200));
                iv_qrcode.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Every type other than 1 ends up here, including the default 0; the loader fills the
            // view asynchronously from qrUrl.
            ImageViewAware imageViewAware = new ImageViewAware(iv_qrcode, false);
            SApplication.imageLoader.displayImage(qrUrl, imageViewAware);

        }
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_white_backgroup_qrcode, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActivityDialog);
        dialog.setContentView(view);
        // Back presses and outside touches do not close the dialog, so the close icon is the
        // user's only way out.
        dialog.setCancelable(false);

        // These calls size the dialog's window. Width becomes the
        // display width, and height becomes the screen height minus 48dp.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = mContext.getWindowManager().getDefaultDisplay()
                .getWidth();
        params.height = ScreenUtils.getScreenHeight(mContext) - ArmsUtils.dip2px(mContext, 48);
        dialog.getWindow().setAttributes(params);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Builds the image once from the current fields and returns this for chaining.
     */
    public CouponQrCodeDialog builder() {
        // 生成二维码
        createQrCode();
        return this;
    }

    public void cancel() {
        dialog.cancel();
    }

    public String getQrCotent() {
        return qrCotent;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public int getType() {
        return type;
    }

    public void setQrCotent(String qrCotent) {
        this.qrCotent = qrCotent;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CouponQrCodeDialog show() {
        dialog.show();
        return this;
    }

}

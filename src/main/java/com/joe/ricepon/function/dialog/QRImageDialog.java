/*
 * Shows a square image at three quarters of the screen width, with an optional title, description
 * and close icon. When type is 1 the image is a QR code generated locally from qrUrl; otherwise
 * qrUrl is loaded as an image through the app's image loader. Every dismiss, including the one
 * from the close icon, first notifies an optional DismissListener. The setters reach views that
 * initView looks up, so they work only after onCreate has run.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.MakeQRCodeUtil;
import com.joe.ricepon.util.ScreenUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * QR code dialog.
 */
@SuppressLint("NewApi")
public class QRImageDialog extends Dialog{
    private int type = 0;
    private String title;
    private String qrUrl;
    private String desc ;
    private Context mContext;
    private TextView textTitle,tv_line,tv_desc;
    private ImageView qr_img;
    private ImageView iv_close;
    /**
     * Leaves type at 0, so qrUrl is loaded as an image rather than encoded. desc stays null, so
     * the description keeps its layout text.
     */
    public QRImageDialog(Context context, String Title, int theme, String qr_url) {
        super(context, theme);
        this.mContext = context;
        this.qrUrl = qr_url;
        this.title = Title;
    }


    public QRImageDialog(Context context, int theme, int type, String title, String url, String desc) {
        super(context, theme);
        mContext = context;
        this.type = type;
        this.qrUrl = url;
        this.title = title;
        this.desc = desc;
    }

    public QRImageDialog(Context context) {
        super(context);
    }

    private void initView(){

        textTitle = (TextView) findViewById(R.id.title);
        tv_line = (TextView) findViewById(R.id.tv_line);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        qr_img = (ImageView) findViewById(R.id.qr_img);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        // An empty value or the literal string "null" leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)&&!title.equals("null")){
            textTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)&&!desc.equals("null")){
            tv_desc.setText(desc);
        }

        if(type==1){
            //生成二维码
            try {
                // An empty URL is replaced by a single space, so the generator always gets a
                // non-empty string.
                if (TextUtils.isEmpty(qrUrl)) qrUrl=" ";
                // Width and height both come from the dp_200 dimension passed through Dp2Px, so
                // the code is square. Any exception is printed and the image stays empty.
                Bitmap qrCodeBitmap2 = MakeQRCodeUtil.makeQRImage(qrUrl,
                        ConvertDpAndPx.Dp2Px(mContext, ArmsUtils.getDimens(mContext, com.jaydenxiao.common.R.dimen.dp_200)),
                        ConvertDpAndPx.Dp2Px(mContext, ArmsUtils.getDimens(mContext, com.jaydenxiao.common.R.dimen.dp_200)));
                qr_img.setImageBitmap(qrCodeBitmap2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Loads qrUrl into qr_img through the shared SApplication.imageLoader.
            ImageViewAware imageViewAware = new ImageViewAware(qr_img, false);
            SApplication.imageLoader.displayImage(qrUrl, imageViewAware);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public void dismiss() {
        // Called before the window closes, on every dismiss path, and only if a listener was set.
        if (mDismissListener!=null)mDismissListener.onDismiss();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_dialog);
        initView();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080 px wide screen gives a 810 px wide dialog. Height is left as the
        // layout sets it.
        p.width = (int) (ScreenUtils.getScreenWidth(mContext)* 0.75);    //宽度设置为屏幕的0.75
        getWindow().setAttributes(p);     //设置生效
        
        // Logs each time the dialog is shown, tagged with the class's simple name.
        LoganManager.w_code(this.getClass().getSimpleName(),"商户二维码展示");
    }



    private DismissListener mDismissListener;

    /**
     * Takes a String, so it overloads rather than replaces Dialog's title methods. It writes to
     * the in-layout title view, which is null before onCreate.
     */
    public void setTitle(String title) {
        this.textTitle.setText(title);
    }

    /**
     * Holds at most one listener; a later call replaces the earlier one.
     */
    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface  DismissListener{
        void onDismiss();
    }

    /**
     * Like the other setters below, this touches a view found in initView and needs onCreate to
     * have run first.
     */
    public void setCloseVisibility(int visibility){
        iv_close.setVisibility(visibility);
    }

    public void setTvDescVisibility(int visibility){
        tv_desc.setVisibility(visibility);
    }
    public void setTvTitleVisibility(int visibility){
        textTitle.setVisibility(visibility);
    }

    public void setTvLineVisibility(int visibility){
        tv_line.setVisibility(visibility);
    }
    public void setDesc(String desc){
        tv_desc.setText(desc);
    }
}

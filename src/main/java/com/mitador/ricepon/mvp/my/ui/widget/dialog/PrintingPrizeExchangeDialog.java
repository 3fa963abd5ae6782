/*
 * Builds a non-cancelable prize-exchange dialog sized to 85% of the screen. It shows a prize
 * image, a name, the required count, an HTML description in a WebView and an exchange button. The
 * constructor inflates and wires the views; callers then chain the setters, loadProtocol and
 * setExchangeBtnStatus, attach a listener with setExchangeListener, and call show(). Inside the
 * dialog only the close icon cancels it, while the exchange button reports clicks to the caller
 * and leaves the dialog open.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingDetailActivity;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.jaydenxiao.common.commonutils.ScreenUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

public class PrintingPrizeExchangeDialog {
    private PrintingDetailActivity mContext;
    private Dialog dialog;//定义一个变量
    private ImageView iv_close;
    private RelativeLayout lLayout_bg;
    private WebView mWebView;
    private ImageView iv_prize;
    private TextView tv_prize_name;
    private TextView tv_need_printing_count;
    private RoundButton btn_exchange;

    private int currentPrintingCount;

    public PrintingPrizeExchangeDialog(PrintingDetailActivity context) {
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_printing_prize_exchange, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_prize = (ImageView) view.findViewById(R.id.iv_prize);
        tv_prize_name = (TextView) view.findViewById(R.id.tv_prize_name);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        tv_need_printing_count = (TextView) view.findViewById(R.id.tv_need_printing_count);
        btn_exchange = (RoundButton) view.findViewById(R.id.btn_exchange);
        //定义dialog布局和参数
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // The background layout gets 85% of the screen in each direction, truncated to whole
        // pixels; a 720 x 1280 screen gives 612 x 1088.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext)*0.85), (int) (ScreenUtils.getScreenHeight(mContext)*0.85)));

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void cancel() {
        dialog.cancel();
    }

    /**
     * JavaScript and DOM storage are enabled before loading, so scripts in the HTML string can
     * run. The string is decoded as UTF-8 with no base URL.
     */
    public PrintingPrizeExchangeDialog loadProtocol(String content) {
        WebSettings settings = mWebView.getSettings();
        //设置使用够执行JS脚本
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
        return this;
    }
    /**
     * Does no work and only returns this for chaining.
     */
    public PrintingPrizeExchangeDialog builder() {
        return this;
    }

    /**
     * With false the button turns grey and stops responding to taps; with true it turns blue and
     * becomes clickable. Because setOnClickListener makes a view clickable again, call
     * setExchangeListener before this method, or a disabled button will respond to taps.
     */
    public PrintingPrizeExchangeDialog setExchangeBtnStatus(boolean cam){
        if (!cam) {//不可以兑换
            btn_exchange.setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_grey_color));
            btn_exchange.setClickable(false);
        }else {
            btn_exchange.setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.blue));
            btn_exchange.setClickable(true);
        }

        return this;
    }
    /**
     * Applies the same colour and clickability rules as setExchangeBtnStatus.
     */
    public PrintingPrizeExchangeDialog setExchangeBtnStatus2(boolean cam){
        if (!cam) {//不可以兑换
            btn_exchange.setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.theme_grey_color));
            btn_exchange.setClickable(false);
        }else {
            btn_exchange.setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.blue));
            btn_exchange.setClickable(true);
        }

        return this;
    }

    /**
     * The listener is called on every click with no null check, and the dialog stays open, so the
     * caller decides when to cancel it. This returns nothing and so cannot be chained.
     */
    public void setExchangeListener(final onExchangeListener listener){
        btn_exchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExchange();
            }
        });
    }

    public PrintingPrizeExchangeDialog setPrizeImage(String url) {
        GlideUtils.displayRect2(mContext, iv_prize, url);
        return this;
    }

    public PrintingPrizeExchangeDialog setPrizeName(String prize_name) {
        tv_prize_name.setText(prize_name);
        return this;
    }

    public PrintingPrizeExchangeDialog setPrizePrintingCount(String count) {
        // Shows the count followed directly by a localized suffix string, with no separator added.
        tv_need_printing_count.setText(count+ArmsUtils.getString(mContext, R.string.printing_exchange));
        return this;
    }

    public void show() {
        dialog.show();
    }



    public interface onExchangeListener{
        void onExchange();
    }
    public interface onCompleteListener{
        void onComplete();
    }

}

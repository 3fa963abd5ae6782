/*
 * Shows a non-cancelable queue ticket dialog with the restaurant name, queue number, party size
 * and time, plus a button that saves the ticket as an image. The setters fill the text views and
 * return this for chaining. setSaveOrderListener attaches a SaveOrderClickListener that snapshots
 * rl_content and later hands the bitmap back through the dialog's handler. The static accessors
 * let that listener and its delayed task reach the private content layout and handler from inside
 * the package.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.jaydenxiao.common.commonutils.ScreenUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

public class QueueSaveOrderDialog {
    private Context mContext;
    private Dialog dialog;//定义一个变量
    private RelativeLayout rl_container;
    private RelativeLayout rl_content;
    private TextView tv_restaurant_name;
    private TextView tv_queuing_head;
    private TextView tv_dinsh_people_number;
    private TextView tv_time;
    private RoundButton btn_save_order_number;
    private View view;

    /**
     * The handler is created along with the object, so it posts to the looper of the thread that
     * built the dialog.
     */
    private Handler mHandler = new Handler();

    public QueueSaveOrderDialog(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_queue_save_order, null);
        rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_restaurant_name = (TextView) view.findViewById(R.id.tv_restaurant_name);
        tv_queuing_head = (TextView) view.findViewById(R.id.tv_queuing_head);
        tv_dinsh_people_number = (TextView) view.findViewById(R.id.tv_dinsh_people_number);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        btn_save_order_number = (RoundButton) view.findViewById(R.id.btn_save_order_number);

        //定义dialog布局和参数
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // The outer container takes 85% of the screen width and 75% of its height; a 1080 x 1920
        // screen gives 918 x 1440.
        rl_container.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext)*0.85), (int) (ScreenUtils.getScreenHeight(mContext)*0.75)));
    }

    public void cancel() {
        dialog.cancel();
    }

    /**
     * 是否可取消
     */
    public QueueSaveOrderDialog setCancelable(boolean cancel){
        // Replaces the false set in initView; passing true lets back presses close the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public QueueSaveOrderDialog builder() {
        return this;
    }

    public QueueSaveOrderDialog setPeopleNumber(String number){
        // Appends a localized suffix to the number with no separator.
        tv_dinsh_people_number.setText(number+ArmsUtils.getString(mContext,R.string.queue_people_dining));
        return this;
    }
    public QueueSaveOrderDialog setQueuenNumber(String number){
        tv_queuing_head.setText(number);
        return this;
    }

    public QueueSaveOrderDialog setRestaurantName(String name){
        tv_restaurant_name.setText(name);
        return this;
    }

    public QueueSaveOrderDialog setSaveOrderListener(final onSaveOrderListener listener){
        // A null listener is accepted: the snapshot is still taken, but nothing receives it.
        btn_save_order_number.setOnClickListener(new SaveOrderClickListener(this,listener));
        return this;
    }

    public QueueSaveOrderDialog setTime(String time) {
        tv_time.setText(time);
        return this;
    }

    public QueueSaveOrderDialog show() {
        dialog.show();
        return this;
    }


    public static RelativeLayout getContentLayout(QueueSaveOrderDialog dialog) {
        return dialog.rl_content;
    }

    public static Handler getHandler(QueueSaveOrderDialog dialog) {
        return dialog.mHandler;
    }

    public interface onSaveOrderListener{
        void onSaveOrder(Bitmap bitmap);
    }
}

/*
 * Shows a list of prizes that can be redeemed with a count held by the adapter, and runs a
 * two-step redemption flow from each row. getView binds one DataBean per row and colors its
 * exchange button by comparing the stored count with the prize's required count and its remaining
 * stock. A tap opens a PrintingPrizeExchangeDialog, whose exchange callback chooses a warning or a
 * confirmation through showMessage. Confirming calls the host activity's printingConvertPrize with
 * ids from the row and the brand id from the stored Data1Bean. The activity sets the count and
 * that bean through the two setters, and both are read when rows are bound or buttons are pressed.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.my.model.bean.PrintingDetail;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingDetailActivity;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.PrintingPrizeExchangeDialog;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CommonDialog;

import java.util.ArrayList;

/**
 * 优惠次数兑奖的list
 */
public class PrintingPrizeAdapter extends BaseAdapter {

    /**
     * Typed as the concrete activity rather than a plain Context, because rows read its theme
     * color and a confirmed redemption calls its printingConvertPrize.
     */
    private PrintingDetailActivity mContext;
    private ArrayList<PrintingDetail.DataBean> mPrintingList;
    /**
     * Holds only the most recently opened exchange dialog; each tap replaces it, so
     * cancelPrintingPrizeExchangeDialog closes only that one.
     */
    private PrintingPrizeExchangeDialog mDialog;
    /**
     * Reused across showMessage calls; any earlier dialog is cancelled before a new one is built.
     */
    private CommonDialog msgDialog;//提示弹窗
    /**
     * Defaults to 0 until set, so until then every prize whose required count is above zero shows
     * a grey button.
     */
    private int mCurrentPrintingCount;
    /**
     * Supplies the brand id sent with a confirmed redemption; it is read only when the confirm
     * button is pressed.
     */
    private PrintingDetail.Data1Bean mData1Bean;

    public PrintingPrizeAdapter(PrintingDetailActivity context, ArrayList<PrintingDetail.DataBean> printingList) {
        super();
        this.mContext = context;
        this.mPrintingList = printingList;
    }


    @Override
    public int getCount() {
        // No null check here, so the list passed to the constructor must be non-null.
        return mPrintingList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mPrintingList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        PrintingDetail.DataBean item = (PrintingDetail.DataBean) getItem(position);

        LogUtil.d("getView", "getView: " + position);

        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_printing_prize, null);
            holder.setLlPrize((LinearLayout) convertView.findViewById(R.id.ll_prize));
            holder.setIvPrize((ImageView) convertView.findViewById(R.id.iv_prize));
            holder.setTvPrizeName((TextView) convertView.findViewById(R.id.tv_prize_name));
            holder.setTvPrizeDescription((TextView) convertView.findViewById(R.id.tv_prize_description));
            holder.setBtnExchange((RoundButton) convertView.findViewById(R.id.btn_exchange));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse. Values
        // without '#' and malformed ones caught below both fall back to the activity theme color,
        // so a recycled row never keeps the previous item's color.
        if (!TextUtils.isEmpty(item.getBgColor()) && item.getBgColor().contains("#")) {
            try {
                holder.getLlPrize().setBackgroundColor(Color.parseColor(item.getBgColor()));
            } catch (IllegalArgumentException e) {
                holder.getLlPrize().setBackgroundColor(mContext.getThemeColor());
            }
        } else {
            holder.getLlPrize().setBackgroundColor(mContext.getThemeColor());
        }

        //商品图片
        GlideUtils.displaySquare(mContext, holder.getIvPrize(), item.getImgUrl());

        holder.getTvPrizeName().setText(item.getPrizeName());
        holder.getTvPrizeDescription().setText(item.getDescription());
        // The label is the required count followed by the localized suffix, for example 5 followed
        // by that string.
        holder.getBtnExchange().setText(item.getExchangePro() + ArmsUtils.getString(mContext, R.string.printing_exchange));

        //兑换次数小于所需兑换次数，显示按钮为灰色
        if (mCurrentPrintingCount < item.getExchangePro()) {
            holder.getBtnExchange().setBackgroundColor(ArmsUtils.getColor(mContext,
                    com.jaydenxiao.common.R.color.theme_grey_color));
        } else {
            //兑换次数大于所需兑换次数，进行判断
            //剩余数量
            holder.getBtnExchange().setBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.blue));
            if (item.getNum() == 0) {
                holder.getBtnExchange().setBackgroundColor(ArmsUtils.getColor(mContext,
                        com.jaydenxiao.common.R.color.theme_grey_color));
            } else {
                holder.getBtnExchange().setBackgroundColor(ArmsUtils.getColor(mContext,
                        com.jaydenxiao.common.R.color.blue));
            }
        }

        //点击兑换
        holder.getBtnExchange().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by ViewUtils.isNotFastClick; when that returns false the tap does
                // nothing.
                if (ViewUtils.isNotFastClick()) {
                    mDialog = new PrintingPrizeExchangeDialog(mContext).builder();
                    mDialog.setPrizeImage(item.getImgUrl());
                    mDialog.setPrizeName(item.getPrizeName());
                    mDialog.loadProtocol(item.getProtocol());
                    mDialog.setPrizePrintingCount(item.getExchangePro() + "");

                    //兑换次数小于所需兑换次数，显示按钮为灰色
                    if (mCurrentPrintingCount < item.getExchangePro()) {
                        mDialog.setExchangeBtnStatus(false);
                    } else {
                        //兑换次数大于所需兑换次数，进行判断
                        //剩余数量
                        mDialog.setExchangeBtnStatus(true);
                        if (item.getNum() == 0) {
                            mDialog.setExchangeBtnStatus2(false);
                        } else {
                            mDialog.setExchangeBtnStatus2(true);
                        }
                    }

                    mDialog.setExchangeListener(new PrintingPrizeExchangeDialog.onExchangeListener() {
                        @Override
                        public void onExchange() {
                            // Stock is checked before the count, so an out-of-stock prize shows
                            // the limit message even when the count is also too low. Only when
                            // both checks pass does the user get the type 0 confirmation.
                            if (item.getNum() == 0) {
                                showMessage(
                                        1,
                                        ArmsUtils.getString(mContext, R.string.printing_prompt_reached_the_limit),
                                        item);
                            } else if (mCurrentPrintingCount < item.getExchangePro()) {
                                showMessage(
                                        1,
                                        ArmsUtils.getString(mContext, R.string.printing_prompt_not_enough_to_redeem),
                                        item);
                            } else {
                                showMessage(
                                        0,
                                        ArmsUtils.getString(mContext, R.string.printing_prompt_confirm_this_prize),
                                        item);
                            }
                        }
                    });

                    mDialog.show();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        private LinearLayout ll_prize;
        private ImageView iv_prize;
        private TextView tv_prize_name;
        private TextView tv_prize_description;
        private RoundButton btn_exchange;

        public LinearLayout getLlPrize() {
            return ll_prize;
        }

        public void setLlPrize(LinearLayout ll_prize) {
            this.ll_prize = ll_prize;
        }

        public ImageView getIvPrize() {
            return iv_prize;
        }

        public void setIvPrize(ImageView iv_prize) {
            this.iv_prize = iv_prize;
        }

        public TextView getTvPrizeName() {
            return tv_prize_name;
        }

        public void setTvPrizeName(TextView tv_prize_name) {
            this.tv_prize_name = tv_prize_name;
        }

        public TextView getTvPrizeDescription() {
            return tv_prize_description;
        }

        public void setTvPrizeDescription(TextView tv_prize_description) {
            this.tv_prize_description = tv_prize_description;
        }

        public RoundButton getBtnExchange() {
            return btn_exchange;
        }

        public void setBtnExchange(RoundButton btn_exchange) {
            this.btn_exchange = btn_exchange;
        }
    }

    /**
     * 显示对话框
     * MessageType 0 询问，1 提示
     *
     * @param MessageType 0 询问，1 提示
     * @param ContentText 文字内容
     */
    public void showMessage(int MessageType, String ContentText, final PrintingDetail.DataBean dataBean) {
        // Cancelling the previous prompt first keeps at most one message dialog open from this
        // adapter.
        if (msgDialog != null) {
            msgDialog.cancel();
        }
        switch (MessageType) {
            case 0://询问
                msgDialog = new CommonDialog(mContext, R.style.dialog_style,
                        0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any other button closes the dialog without redeeming. Redemption uses
                        // the DataBean captured when this prompt was built.
                        if (v.getId() == R.id.txt_yes) {
                            //兑换奖品
                            mContext.printingConvertPrize(
                                    dataBean.getHeadId(),
                                    dataBean.getCouponId(),
                                    dataBean.getId(),
                                    dataBean.getExchangePro(),
                                    mData1Bean.getBrandId());
                        }
                        msgDialog.dismiss();
                    }
                });
                break;
            case 1://提示
                msgDialog = new CommonDialog(mContext, R.style.dialog_style,
                        1, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgDialog.dismiss();
                    }
                });
                break;
        }
        // The title is always the shared prompt string; only the body text changes from call to
        // call.
        msgDialog.show();
        msgDialog.setTitle(ArmsUtils.getString(mContext, R.string.prompt));
        msgDialog.setContext(ContentText);
    }

    public void cancelPrintingPrizeExchangeDialog() {
        // Does nothing if no exchange dialog has been opened yet.
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Does not refresh rows by itself; notifyDataSetChanged is needed to recolor buttons already
     * on screen.
     */
    public void setCurrentPrintingCount(int currentPrintingCount) {
        this.mCurrentPrintingCount = currentPrintingCount;
    }

    public void setCurrentPrintingData(PrintingDetail.Data1Bean data1Bean) {
        this.mData1Bean = data1Bean;
    }
}

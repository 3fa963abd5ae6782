/*
 * Lists online payment methods for OnlinePaymentActivity, showing either all of them or only the
 * first three when folded. setAdapterData takes the full list and an expanded flag, rebuilds
 * mShowPayType and refreshes the list; getCount, getItem and getView read only mShowPayType. Each
 * row takes its icon and fallback name from the channel id, its shown name from the bean when set,
 * an optional remark line, and a check mark from the bean's checked flag.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitador.ricepon.app.constant.PayChannelKt;
import com.mitador.ricepon.app.constant.PayConstant;
import com.mitador.ricepon.mvp.my.model.bean.PayTypeInfo;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.joe.ricepon.R;

import java.util.ArrayList;

/**
 * 在线支付类型adapter
 */
public class PayTypeAdapter extends BaseAdapter {

    /**
     * Lists longer than this value are folded to their first three entries unless expanded.
     */
    private int DEFAULT_SHOW_COUNT = 3;

    /**
     * Icons picked by index in getView; index 1 serves several Alipay-style channels.
     */
    private int logios[] = {
            R.drawable.tnglogo,
            R.drawable.alipay_logo,
            R.drawable.wx_logo,
            R.drawable.alipay_logo,
            R.drawable.hsbchk,
            R.drawable.payme_logo,
            R.drawable.ic_visa
    };

    /**
     * Fallback names used only by the first four channel branches in getView.
     */
    private int payNames[] = {
            R.string.tngpay,//TNG钱包
            R.string.alipay_hk,//支付宝
            R.string.wxpay,//微信钱包
            R.string.alipay//支付宝
    };

    public class ViewHolder {
        ImageView ivIcon;    //图标
        TextView tvPayName;  //支付名称
        TextView tvPayDesc;  //支付描述信息
        ImageView ivCheck;   //选中状态

    }

    private OnlinePaymentActivity mActivity;

    protected ArrayList<PayTypeInfo.DataBean.PayTypeBean> mAllPayType = null;
    protected ArrayList<PayTypeInfo.DataBean.PayTypeBean> mShowPayType = new ArrayList<>();//当前显示的支付类型

    public PayTypeAdapter(OnlinePaymentActivity activity) {
        mActivity = activity;
    }

    /**
     * Returns payName unless it is null or empty, else args; for example ("", "X") gives "X".
     */
    private String getPayName(String payName,String args){

        return TextUtils.isEmpty(payName) ? args : payName;
    }

    @Override
    public int getCount() {
        if (mShowPayType != null) {
            return mShowPayType.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mShowPayType.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PayTypeInfo.DataBean.PayTypeBean bean = mShowPayType.get(position);

        int icon = 0; //支付类型图标
        String payTypeName = ""; //支付类型名称

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_pay_type, null);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvPayName = (TextView) convertView.findViewById(R.id.tv_pay_name);
            viewHolder.tvPayDesc = (TextView) convertView.findViewById(R.id.tv_pay_desc);
            viewHolder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Ids are tested in order and the first matching branch wins; an unmatched id keeps icon 0
        // and shows the bean's name or a blank.
        int payId = bean.getId();
        // 支付渠道：5 TNG钱包，6 支付宝钱包，8 支付宝，9/35/36 微信，19/1019 汇丰
        if (payId == PayConstant.PAYMENT_METHOD_TNGPAY) {
            icon = logios[0];
            payTypeName = getPayName(bean.getPayName(),mActivity.getString(payNames[0]));
        } else if (payId == PayConstant.PAYMENT_METHOD_ALIPAY_HK) {
            icon = logios[1];
            payTypeName = getPayName(bean.getPayName(),mActivity.getString(payNames[1]));
        } else if (payId == PayConstant.PAYMENT_METHOD_WECHAT || payId == PayConstant.PAYMENT_METHOD_WECHAT_CANTEEN || payId == PayConstant.PAYMENT_METHOD_WECHAT_PLATFORM) {
            icon = logios[2];
            payTypeName = getPayName(bean.getPayName(),mActivity.getString(payNames[2]));
        } else if (payId == PayConstant.PAYMENT_METHOD_ALIPAY) {
            icon = logios[3];
            payTypeName = getPayName(bean.getPayName(),mActivity.getString(payNames[3]));
        } else if (payId == PayConstant.PAYMENT_METHOD_HSBC || payId == PayConstant.PAYMENT_METHOD_HSBC_19) {
            // These channels pass an empty fallback, so an empty payName shows no name.
            icon = logios[4];
            payTypeName = getPayName(bean.getPayName(),"");
        } else if (PayChannelKt.isPayMe(payId)) {//payme
            icon = logios[5];
            payTypeName = getPayName(bean.getPayName(),"");
        } else if (PayChannelKt.isYedpay(payId)) {//yedpay
            icon = logios[1];
            payTypeName = getPayName(bean.getPayName(),"");
        } else if (PayChannelKt.isQfpayVisaMaster(payId)) {//qfpay visa master
            icon = logios[6];
            payTypeName = getPayName(bean.getPayName(),"");
        } else if (PayChannelKt.isQfpayAlipay(payId)) {//qfpay alipay
            icon = logios[1];
            payTypeName = getPayName(bean.getPayName(),"");
        } else {
            payTypeName = getPayName(bean.getPayName(),"");
            icon = 0;
        }

        viewHolder.ivIcon.setImageResource(icon);
        viewHolder.tvPayName.setText(payTypeName);

        //支付描述信息可能没有
        String desc = bean.getRemarks();
        // Visibility is set both ways on every bind because recycled rows can keep the previous
        // row's state.
        if (!TextUtils.isEmpty(desc)) {
            viewHolder.tvPayDesc.setVisibility(View.VISIBLE);
            viewHolder.tvPayDesc.setText(desc);
        } else {
            viewHolder.tvPayDesc.setVisibility(View.GONE);
        }

        boolean isSelect = bean.isChecked();
        // 选中则显示打钩标志
        if (isSelect) {
            viewHolder.ivCheck.setImageResource(R.drawable.check_on_s);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.check_off_s);
        }
        return convertView;
    }

    /**
     * Sets the full list and the expanded flag. For example, with 5 types and isClick false,
     * mShowPayType becomes entries 0, 1 and 2; with isClick true it holds all 5; with 3 or fewer
     * it holds all of them either way; with null it stays empty.
     */
    public void setAdapterData(ArrayList<PayTypeInfo.DataBean.PayTypeBean> payData, boolean isClick) {
        mAllPayType = payData;

        mShowPayType.clear();
        if (mAllPayType != null) {
            if (mAllPayType.size() <= DEFAULT_SHOW_COUNT) {
                mShowPayType.addAll(mAllPayType);
            } else {
                //此时支付类型可以折叠隐藏，如果是展开状态，则全部显示;反之折叠只显示前三个支付类型
                if (isClick) {
                    mShowPayType.addAll(mAllPayType);
                } else {
                    //超过三个时,只添加前三个
                    if (mAllPayType.size() > 3) {
                        mShowPayType.add(mAllPayType.get(0));
                        mShowPayType.add(mAllPayType.get(1));
                        mShowPayType.add(mAllPayType.get(2));
                    } else {
                        mShowPayType.addAll(mAllPayType);
                    }
                }
            }
        }

        // The list is redrawn from the rebuilt mShowPayType.
        notifyDataSetChanged();
    }
}

/*
 * Lists saved delivery addresses in a ListView. Each row shows the receiver, an optional title
 * from the sex code, the phone, the address, a default marker and an edit icon. Text color follows
 * an optional selection list read in step with the address list. Tapping the edit icon goes
 * through `_lambda$getView$0`, which builds a join point naming a click-cut class and this file's
 * invoker. The invoker then calls the public method that opens the address editor for result,
 * which requires the context to be an Activity.
 */
package com.joe.ricepon.function.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.personal.AddOrEditReceiptAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class ReceiptAddressListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ReceiptAddressInfo> mAddressList;
    /**
     * Entries line up index by index with `mAddressList`. Each one must contain "_", and only the
     * part after the first "_" is read, as a boolean.
     */
    private List<String> mSelectedStatusList;

    public ReceiptAddressListAdapter(Context context,
                                     ArrayList<ReceiptAddressInfo> addressList, List<String> selectedStatusList) {
        this.context = context;
        this.mAddressList = addressList;
        // Both lists are held by reference, so the caller's lists decide what each row shows.
        this.mSelectedStatusList = selectedStatusList;// 當期選擇的地址，店家或其他需求

    }

    @Override
    public int getCount() {
        return mAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.receipt_address_list_item, null);

            hodler = new ViewHodler();

            ViewHodler.setNameMobileTv(hodler, (TextView) convertView
                    .findViewById(R.id.name_mobile_tv));
            ViewHodler.setAddressTv(hodler, (TextView) convertView.findViewById(R.id.address_tv));
            ViewHodler.setIsDefauit(hodler, (TextView) convertView.findViewById(R.id.is_defauit));
            ViewHodler.setEditBtn(hodler, (ImageView) convertView.findViewById(R.id.edit_btn));

            convertView.setTag(hodler);
        } else {

            hodler = (ViewHodler) convertView.getTag();
        }

        // `getCount` reads the address list, so a non-empty selection list must have at least as
        // many entries as there are addresses.
        final ReceiptAddressInfo receiptAddressInfo = mAddressList.get(position);
        String sex = "";
        // Code 1 appends the "man" title and code 2 the "lady" title, each after a space; any
        // other code adds nothing. The row then reads receiver, title, two spaces, phone.
        if (receiptAddressInfo.getSex() ==1) {
            sex = " " + ArmsUtils.getString(context,R.string.man);
        } else if(receiptAddressInfo.getSex()==2) {
            sex = " " + ArmsUtils.getString(context,R.string.lady);
        } else {
            sex = "";
        }
        ViewHodler.getNameMobileTv(hodler).setText(receiptAddressInfo.getReceiver()+ sex + "  " + receiptAddressInfo.getPhone());
        // The full current address is preferred. Otherwise city, area and street are joined with
        // no separators.
        if (!TextUtils.isEmpty(receiptAddressInfo.getCurrentAddress())) {
            ViewHodler.getAddressTv(hodler).setText(receiptAddressInfo.getCurrentAddress());
        } else {
            ViewHodler.getAddressTv(hodler).setText(receiptAddressInfo.getCityTw() + receiptAddressInfo.getAreaTw() + receiptAddressInfo.getAddress());
        }
        if (receiptAddressInfo.getIsdefault() == 1) {
            ViewHodler.getIsDefauit(hodler).setVisibility(View.VISIBLE);
        } else {
            ViewHodler.getIsDefauit(hodler).setVisibility(View.GONE);
        }
        // 傳進來的list有值時，依選中狀態設定地址顏色，否則使用黑色
        if (mSelectedStatusList != null && mSelectedStatusList.size() >0) {
            // `parseBoolean` is true only for "true" ignoring case, so an entry such as "3_false"
            // or "3_yes" grays out the row.
            boolean isSelected = Boolean.parseBoolean(mSelectedStatusList.get(position).split("_")[1]);
            if (!isSelected) {
                ViewHodler.getNameMobileTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.theme_hint_color));
                ViewHodler.getAddressTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.theme_hint_color));
            } else {
                ViewHodler.getNameMobileTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.black));
                ViewHodler.getAddressTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.black));
            }
        } else {
            ViewHodler.getNameMobileTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.black));
            ViewHodler.getAddressTv(hodler).setTextColor(ArmsUtils.getColor(context,com.jaydenxiao.common.R.color.black));
        }
        // The listener is replaced on every bind, so a recycled row edits its current address
        // rather than the one it showed before.
        ViewHodler.getEditBtn(hodler).setOnClickListener((view) -> _lambda$getView$0(receiptAddressInfo, view));
        return convertView;
    }

    /**
     * Opens the editor in mode 1 with the tapped address under the "Address" extra. It uses
     * request code 1, so the hosting Activity's result handler sees requestCode 1. The cast throws
     * if the adapter was built with a non-Activity context.
     */
    @AopKeep
    public final void _lambda$getView$0$$396a73b5029bad6c9ce985aa123cfd1c$$AndroidAOP(ReceiptAddressInfo receiptAddressInfo,
            View view) {
        Intent intent = new Intent(context,
                AddOrEditReceiptAddressActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("Address", receiptAddressInfo);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    // 點擊事件經由AOP切面轉發
    @AopKeep
    private void _lambda$getView$0(ReceiptAddressInfo receiptAddressInfo, View view) {
        // The join point records the click target's name and the name of the method that holds the
        // real body.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ReceiptAddressListAdapter.class, this, "lambda$getView$0",
                "lambda$getView$0$$396a73b5029bad6c9ce985aa123cfd1c$$AndroidAOP");
        // The cut class named here is matched against the click, and the chain ends in the invoker
        // passed to `setArgs`.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // The argument classes, parameter names and argument values must stay in the same order as
        // the invoker's casts, address first and view second.
        point.setArgClasses(new Class[]{ReceiptAddressInfo.class, View.class});
        point.setParamNames(new String[]{"address", "arg0"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{receiptAddressInfo, view}, new ReceiptAddressListAdapter$Invoke1990262c0a8721f3517d7dd148678c1b());
        point.joinPointExecute(null);
    }

    /**
     * The constructor is private, so only this adapter creates holders, one per inflated row.
     */
    public class ViewHodler {

        private TextView name_mobile_tv;            // 姓名，連絡電話
        private TextView address_tv;                // 收貨地址
        private TextView is_defauit;                // 是否為預設收貨地址
        private ImageView edit_btn;                 // 編輯

        private ViewHodler() {
        }

        public static TextView getAddressTv(ViewHodler hodler) {
            return hodler.address_tv;
        }

        public static ImageView getEditBtn(ViewHodler hodler) {
            return hodler.edit_btn;
        }

        public static TextView getIsDefauit(ViewHodler hodler) {
            return hodler.is_defauit;
        }

        public static TextView getNameMobileTv(ViewHodler hodler) {
            return hodler.name_mobile_tv;
        }

        public static void setAddressTv(ViewHodler hodler, TextView address_tv) {
            hodler.address_tv = address_tv;
        }

        public static void setEditBtn(ViewHodler hodler, ImageView edit_btn) {
            hodler.edit_btn = edit_btn;
        }

        public static void setIsDefauit(ViewHodler hodler, TextView is_defauit) {
            hodler.is_defauit = is_defauit;
        }

        public static void setNameMobileTv(ViewHodler hodler, TextView name_mobile) {
            hodler.name_mobile_tv = name_mobile;
        }

    }

}

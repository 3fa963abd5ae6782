/*
 * Feeds a list widget with one row per wallet card plus a final add row. getView inflates or
 * reuses a row, sizes the card and add images from the screen width, and loads the card cover
 * through the app's shared imageLoader. The top label shows only on the first row. The last row
 * shows only the add image, whose click opens MipcaActivityCapture through a join point matched
 * against ViewOnClickCut.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.SelectableRoundedImageView;

import java.util.ArrayList;

public class MemberCardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BrandInfo.WalletBean> mlist;
    /**
     * Read only in getView. When false, the no-card hint shows exactly when the list is empty.
     * When true, the hint's visibility is never set.
     */
    private boolean mFlatbedloginStatus;

    public MemberCardAdapter(ArrayList<BrandInfo.WalletBean> list, Context context, boolean flatbedloginStatus) {
        super();
        this.mlist = list;
        this.context = context;
        mFlatbedloginStatus = flatbedloginStatus;
    }

    public class ViewHolder {
        private TextView tvTop;//仅在第一项显示
        private LinearLayout llMembercardimg;
        private SelectableRoundedImageView cicle;
        private ImageView ivAdd;
        private LinearLayout ll_no_card_hint;//没有会员卡的提示
    }

    @Override
    public int getCount() {
        // The extra row is the add entry. Three cards give four rows: positions 0 to 2 are cards
        // and 3 is the add image. An empty list still yields one add row.
        return mlist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 as the id for every position, so callers cannot look up cards
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Sizing runs only on first inflation. Reused rows keep these heights, with their holder
        // in the row's tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.member_cardview_item, null);
            vh.tvTop = (TextView) convertView.findViewById(R.id.tv_top);
            vh.llMembercardimg = (LinearLayout) convertView.findViewById(R.id.ll_membercardimg);
            vh.cicle = (SelectableRoundedImageView) convertView.findViewById(R.id.cicle);
            vh.ivAdd = (ImageView) convertView.findViewById(R.id.iv_add);
            vh.ll_no_card_hint = (LinearLayout) convertView.findViewById(R.id.ll_no_card_hint);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.cicle.getLayoutParams();
            // The card height is 0.6078 of the screen width minus 20 dp. For a 1080 px screen
            // where 20 dp is 60 px, (1080 - 60) * 0.6078 = 619.9, which truncates to 619 px.
            params.height = (int) ((ScreenUtils.getScreenWidth(context) - ConvertDpAndPx.Dp2Px(context, 20)) * 0.6078);
            vh.cicle.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vh.ivAdd.getLayoutParams();
            // Multiplying before dividing keeps the 293/646 ratio in integer math: 1020 * 293 /
            // 646 = 298860 / 646 = 462 px after truncation.
            params1.height = (ScreenUtils.getScreenWidth(context) - ConvertDpAndPx.Dp2Px(context, 20)) * 293 / 646;
            vh.ivAdd.setLayoutParams(params1);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            vh.tvTop.setVisibility(View.VISIBLE);
        } else {
            vh.tvTop.setVisibility(View.GONE);
        }

        // Only the last row has a position equal to the list size. With an empty list that is row
        // 0, which then shows both the top label and the add image.
        if (position == mlist.size()) {
            vh.ivAdd.setVisibility(View.VISIBLE);
            vh.llMembercardimg.setVisibility(View.GONE);
        } else {
            vh.ivAdd.setVisibility(View.GONE);
            vh.llMembercardimg.setVisibility(View.VISIBLE);

            String coverurl = mlist.get(position).getBrandImgUrl();
            // Null becomes "" so the equals call below never runs on null.
            if (TextUtils.isEmpty(coverurl)) {
                coverurl = "";
            }
            // The cover view's own tag holds the URL last loaded into it. A reused row already
            // showing this URL skips the reload, while a fresh view (tag null) always loads.
            if (!coverurl.equals(vh.cicle.getTag())) {

                SApplication.getInstance();
                SApplication.imageLoader.displayImage(
                        coverurl
                        , vh.cicle
                        , SApplication.options6);
                vh.cicle.setTag(coverurl);
            }
        }

        if (!mFlatbedloginStatus) {
            if (mlist.size() ==0){
                vh.ll_no_card_hint.setVisibility(View.VISIBLE);
            }else {
                vh.ll_no_card_hint.setVisibility(View.GONE);
            }
        }


        vh.ivAdd.setOnClickListener(new AddCardClickListener());

        return convertView;
    }

    // Opens the scanner; clicks go through ViewOnClickCut first
    class AddCardClickListener implements View.OnClickListener {

        @AopKeep
        public final void onClick$$15a0bb5b5d768a9f4d879cd79e14dbe3$$AndroidAOP(View arg0) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
            // Activity.
            Intent openScannercameraintent = new Intent(context, MipcaActivityCapture.class);
            openScannercameraintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openScannercameraintent);
        }

        @Override
        @AopKeep
        public void onClick(View arg0) {
            // The view is the only argument, at index 0, and MemberCardAdapterClickInvoke casts it
            // back before calling the body.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(AddCardClickListener.class, this, "onClick",
                    "onClick$$15a0bb5b5d768a9f4d879cd79e14dbe3$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"arg0"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{arg0}, new MemberCardAdapterClickInvoke());
            point.joinPointExecute(null);
        }
    }
}

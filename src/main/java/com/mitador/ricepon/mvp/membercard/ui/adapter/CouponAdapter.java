/*
 * Shows a list of coupons from BrandInfo, with every row using the same image-and-text layout.
 * Each time a row is bound, the divider is shown, the image height is set to half the screen
 * width, an empty or missing URL becomes "", the image loads only when that URL differs from the
 * one in the ImageView's tag, and the coupon name is set as the text. The tag check keeps a
 * recycled row bound to the same URL from loading the image again.
 */
package com.mitador.ricepon.mvp.membercard.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.ScreenUtils;

import java.util.List;

public class CouponAdapter extends DefaultAdapter<BrandInfo.CouponsBean> {

    private Context mContext;

    public CouponAdapter(Context mContext, List<BrandInfo.CouponsBean> infos) {
        super(infos);
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses this one layout.
        return R.layout.item_img_text_line;
    }

    @Override
    public BaseHolder<BrandInfo.CouponsBean> getHolder(View v, int viewType) {
        return new CouponItemHolder(v);
    }

    public class CouponItemHolder extends BaseHolder<BrandInfo.CouponsBean> {

        TextView line;
        TextView tv_text;
        ImageView iv_img;

        public CouponItemHolder(View itemView) {
            super(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void setData(BrandInfo.CouponsBean data, int position) {
            // These padding values are raw pixels.
            iv_img.setPadding(2, 0, 2, 0);

            line.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
            // The value is computed in integer math, for example 720 * 50 / 100 = 360 for a screen
            // 720 pixels wide.
            lp.height = ScreenUtils.getScreenWidth(mContext) * 50 / 100;
            iv_img.setLayoutParams(lp);

            String url = data.getImgUrl();
            // Any URL that this check rejects becomes "", which keeps the equals call below from
            // running on null. All rows without an image share the tag "", so rebinding one such
            // row after another skips the loader call.
            if (TextUtil.isEmptyOrNullOrUndefined(url)) {
                url = "";
            }
            // The first bind finds a null tag, so the loader always runs at least once for each
            // holder.
            if (!url.equals(iv_img.getTag())) {
                SApplication.getInstance().imageLoader.displayImage(url, iv_img,
                        SApplication.options1);
                iv_img.setTag(url);
            }

            // The coupon name is set on every bind, even when the image step is skipped.
            tv_text.setText(data.getCouponName());
        }


    }

}

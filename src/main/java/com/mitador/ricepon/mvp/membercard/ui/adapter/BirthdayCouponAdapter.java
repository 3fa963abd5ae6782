/*
 * Shows a list of birthday coupons from BrandInfo, with every row using the same image-and-text
 * layout. Each time a row is bound, the divider is shown, the image height is set to half the
 * screen width, the image is loaded through the application-wide loader only if the URL changed,
 * and the coupon name is set as the text. The URL is kept in the ImageView's tag so that a
 * recycled row bound to the same URL does not load the image again.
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

public class BirthdayCouponAdapter extends DefaultAdapter<BrandInfo.BirthdayCouponsBean> {

    /**
     * Used only to read the screen width when sizing each image.
     */
    private Context mContext;

    public BirthdayCouponAdapter(Context mContext, List<BrandInfo.BirthdayCouponsBean> infos) {
        super(infos);
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_img_text_line;
    }

    @Override
    public BaseHolder<BrandInfo.BirthdayCouponsBean> getHolder(View v, int viewType) {
        return new BirthdayCouponItemHolder(v);
    }

    public class BirthdayCouponItemHolder extends BaseHolder<BrandInfo.BirthdayCouponsBean> {

        TextView line;
        TextView tv_text;
        ImageView iv_img;

        public BirthdayCouponItemHolder(View itemView) {
            super(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void setData(BrandInfo.BirthdayCouponsBean data, int position) {
            // The padding is in pixels, not dp, so it looks different on screens with different
            // densities.
            iv_img.setPadding(2, 0, 2, 0);

            line.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
            // The multiplication happens before the integer division, so a screen 1080 pixels wide
            // gives 1080 * 50 / 100 = 540 and a width of 1081 gives 54050 / 100 = 540.
            lp.height = ScreenUtils.getScreenWidth(mContext) * 50 / 100;
            iv_img.setLayoutParams(lp);


            // The result is used with equals on the next line, so this relies on the TextUtil call
            // returning a non-null string.
            String url = TextUtil.isEmptyReturnString(data.getImgUrl());
            // On the first bind the tag is null and equals returns false, so the image loads;
            // later binds with the same URL skip the loader call.
            if (!url.equals(iv_img.getTag())) {
                SApplication.getInstance().imageLoader.displayImage(url, iv_img,
                        SApplication.options1);
                // The tag is set right after the load request, so a different URL on the next bind
                // starts a new load.
                iv_img.setTag(url);
            }

            tv_text.setText(data.getCouponName());
        }
    }

}

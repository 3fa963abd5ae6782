package com.joe.ricepon.view.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;

/**
 * Guide on the member centre's "my coupons" entry: a tip below the highlighted view with two
 * buttons. "Got it" stores guide_coupon false so the guide is not shown again; "next time" only
 * closes it.
 */
public class CouponGuide {

    /**
     * Builds and shows the guide over the fragment's activity, and returns its controller so the
     * caller can remove it.
     */
    public Controller show(View view, Fragment fragment) {
        return getGuide(view, fragment.getActivity(), NewbieGuide.with(fragment)).show();
    }

    private Builder getGuide(View view, Context activity, Builder builder) {
        return builder
                .setLabel("coupon_page")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 20, new RelativeGuide(R.layout.guide_coupon, Gravity.BOTTOM, 0) {
                            @Override
                            public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                                marginInfo.leftMargin = 0;
                                marginInfo.rightMargin = 0;
                            }

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView btn = view.findViewById(R.id.btn);
                                TextView nextTip = view.findViewById(R.id.next_tip);
                                btn.setOnClickListener(v -> {
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    controller.remove();
                                    //不再显示优惠券引导
                                    SPUtils.put(activity, "guide_coupon", false);
                                });
                                nextTip.setOnClickListener(v -> {
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    controller.remove();
                                });
                            }
                        })
                        .setEverywhereCancelable(false));
    }

    /**
     * Optional. Both close paths check it for null before calling onHidden.
     */
    public OnHiddenListenter onHiddenListenter;

    public void setOnHiddenListenter(OnHiddenListenter onHiddenListenter) {
        this.onHiddenListenter = onHiddenListenter;
    }
}

/*
 * Shows a one-page guide over a fragment: the given view is highlighted with a rounded rectangle,
 * and the R.layout.guide_coupon card is placed below it. The card's arrow and content play entry
 * animations. Taps elsewhere do not dismiss the page, so the card's button is the way out; it
 * removes the guide and writes false under the guide_coupon preference key.
 */
package com.joe.ricepon.view.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.joe.ricepon.view.Interpolator.MyBounceInterpolator;

/**
 * 会员中心优惠券入口的引导: highlights the coupon entry with a card below it; the button closes it and stores false under guide_coupon.
 */
public class CouponGuide {

    /**
     * The fragment must be attached, since its activity is the context for the animations and the
     * preference write.
     */
    public Controller show(View v, Fragment fragment) {
        return getGuide(v, fragment.getActivity(), NewbieGuide.with(fragment));
    }

    private Controller getGuide(final View view, final Context activity, Builder builder) {
        // The label guide_coupon names this guide to the guide library; the preference key written
        // on close is the same string.
        return builder.setLabel("guide_coupon").alwaysShow(true).addGuidePage(GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 20, 0, new RelativeGuide(R.layout.guide_coupon, Gravity.BOTTOM, 0) {
                    @Override
                    public void offsetMargin(MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                        // Both side margins are forced to 0, so the card is not shifted sideways
                        // to follow the highlighted view.
                        marginInfo.leftMargin = 0;
                        marginInfo.rightMargin = 0;
                    }

                    @Override
                    public void onLayoutInflated(View layout, Controller controller) {
                        TextView btn = layout.findViewById(R.id.btn);
                        btn.setOnClickListener(v -> {
                            // The guide is removed first, then the flag is stored with the
                            // activity as context.
                            controller.remove();
                            SPUtils.put(activity, "guide_coupon", false);
                        });
                        Animation arrow = AnimationUtils.loadAnimation(activity, R.anim.anim_parent_bottom_to_top);
                        // Only the arrow's animation runs through MyBounceInterpolator; the
                        // content keeps the interpolator its animation resource gives it.
                        arrow.setInterpolator(new MyBounceInterpolator());
                        layout.findViewById(R.id.arrow).startAnimation(arrow);
                        layout.findViewById(R.id.content_layout).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_guide_content_small_to_big));
                    }
                })
                .setEverywhereCancelable(false))
                .show();
    }
}

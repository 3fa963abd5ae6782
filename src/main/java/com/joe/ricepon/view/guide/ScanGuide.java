/*
 * Builds a one-page newbie guide labelled scan_page that circles the given view and places one
 * layout below it. When that layout inflates, it wires two dismiss buttons and starts three
 * animations: the content growth, an oblique arrow move and the button area growth. The arrow and
 * the button area become visible as their animations start. Both buttons call the optional hidden
 * listener and remove the guide, and only btn also stores guide_scan as false.
 */
package com.joe.ricepon.view.guide;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;

public class ScanGuide {


    public Builder create(View view, Activity activity) {
        return getGuide(view, activity, NewbieGuide.with(activity));
    }

    public Builder create(View view, Fragment fragment) {
        // The fragment must be attached, because its getActivity() is the Context for the
        // animations and the preference write.
        return getGuide(view, fragment.getActivity(), NewbieGuide.with(fragment));
    }

    /**
     * Unlike AddCardGuide, every view is looked up locally in the inflation callback, so no fields
     * are shared between callbacks.
     */
    private Builder getGuide(View view, Context activity, Builder builder) {

        return builder
                .setLabel("scan_page")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.CIRCLE, 20, new RelativeGuide(R.layout.guide_scan, Gravity.BOTTOM, 0) {
                            @Override
                            public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                                // Zeroes both side margins that the guide computed for the layout.
                                marginInfo.leftMargin = 0;
                                marginInfo.rightMargin = 0;
                            }

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView btn = view.findViewById(R.id.btn);
                                ImageView imageView = view.findViewById(R.id.arrow);
                                TextView nextTip = view.findViewById(R.id.next_tip);
                                ConstraintLayout guideBtnLayout = view.findViewById(R.id.guide_btn_layout);
                                // The listener is read at click time, so it may be set after
                                // building.
                                btn.setOnClickListener(v -> {
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    // The preference is written after the guide is removed; the
                                    // nextTip handler below skips this write.
                                    controller.remove();
                                    //不再显示扫码引导
                                    SPUtils.put(activity,"guide_scan",false);
                                });
                                nextTip.setOnClickListener(v -> {
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    controller.remove();

                                });
                                // The content grows in while the arrow and the button area
                                // animate.
                                ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
                                contentLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.anim_small_to_big));


                                // The animation starts before its listener is attached, but it
                                // runs on the next draw, so onAnimationStart still reaches the
                                // listener.
                                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_to_top_oblique);
                                imageView.startAnimation(anim);
                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // Shows the arrow at the first animated frame rather than
                                        // at inflation.
                                        imageView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                // Uses the helper's returned animation to attach the listener
                                // after the start, as with the arrow.
                                startAnimation(guideBtnLayout, R.anim.anim_guide_content_small_to_big, activity)
                                        .setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                // Reveals the button area as its growth animation
                                                // begins.
                                                guideBtnLayout.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                            }
                        })
                        .setEverywhereCancelable(false));
    }

    /**
     * Public field with a getter and setter; when null, clicks only remove the guide.
     */
    public OnHiddenListenter onHiddenListenter;

    public OnHiddenListenter getOnHiddenListenter() {
        return onHiddenListenter;
    }

    public void setOnHiddenListenter(OnHiddenListenter onHiddenListenter) {
        this.onHiddenListenter = onHiddenListenter;
    }

    /**
     * Same helper as in AddCardGuide: loads, starts and returns the animation so a listener can be
     * attached.
     */
    public Animation startAnimation(View view, int animResId, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        view.startAnimation(animation);
        return animation;
    }
}

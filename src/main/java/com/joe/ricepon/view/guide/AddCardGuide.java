/*
 * Builds a one-page newbie guide that circles the given view twice. An upper layout plays the
 * arrow and content animations, and a lower layout holds the two dismiss buttons. The two layouts
 * share state through the nextTip and btn fields: the lower layout's inflation fills them and the
 * end of the upper arrow animation reveals them. Either button fires the optional hidden listener
 * and removes the guide, but only btn also stores a false preference flag.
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
import android.widget.LinearLayout;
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
import com.joe.ricepon.util.MyAnimatorUtils;

public class AddCardGuide {

    public AddCardGuide() {
    }

    public Builder create(View view, Activity activity) {
        return getGuide(view, activity, NewbieGuide.with(activity));
    }

    public Builder create(View view, Fragment fragment) {
        // The fragment must be attached, since fragment.getActivity() supplies the Context used
        // for animations and the preference write.
        return getGuide(view, fragment.getActivity(), NewbieGuide.with(fragment));
    }

    /**
     * Set only when the lower layout inflates; until then they are null, and the arrow's end
     * callback skips revealing them.
     */
    private TextView nextTip;
    private TextView btn;

    /**
     * The activity parameter may be any Context; it loads the animations and writes the preference
     * flag.
     */
    public Builder getGuide(View view, Context activity, Builder builder) {
        return builder
                .setLabel("page")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.CIRCLE, 0, 15, new RelativeGuide(R.layout.guide_add_card, Gravity.TOP, 0) {
                    @Override
                    public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                        // Zeroes the left margin that the guide computed for the upper layout.
                        marginInfo.leftMargin = 0;
                    }

                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        ImageView imageView = view.findViewById(R.id.arrow);
                        MyAnimatorUtils.floatAnim(imageView,1000);
                        // The returned animation receives the listener, so the tips appear only
                        // once the arrow's top-to-bottom animation finishes, while floatAnim runs
                        // on the same arrow.
                        startAnimation(imageView, R.anim.anim_top_to_bottom,activity).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Checks only nextTip because both fields are assigned in the same
                                // callback.
                                if (nextTip != null) {
                                    nextTip.setVisibility(View.VISIBLE);
                                    btn.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        LinearLayout contentLayout = view.findViewById(R.id.content_layout);
                        // The content grows in alongside the arrow animation.
                        contentLayout.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.anim_small_to_big));
                    }
                })
                .setEverywhereCancelable(false)
                        .addHighLight(view, HighLight.Shape.CIRCLE, 0, 15, new RelativeGuide(R.layout.guide_understand_btn, Gravity.BOTTOM, 0) {
                            @Override
                            public void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View highTargetView) {
                                // Zeroes both side margins of the lower button layout.
                                marginInfo.leftMargin = 0;
                                marginInfo.rightMargin = 0;
                            }

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                nextTip = view.findViewById(R.id.next_tip);
                                nextTip.setOnClickListener(v -> {
                                    // The listener is read at click time, so one set after
                                    // building is still used.
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    // Unlike btn, leaves the isFirstVipCard preference untouched.
                                    controller.remove();
                                });
                                btn = view.findViewById(R.id.btn);
                                btn.setOnClickListener(v -> {
                                    if (onHiddenListenter != null) {
                                        onHiddenListenter.onHidden();
                                    }
                                    controller.remove();


                                    //不再显示添加卡引导
                                    SPUtils.put(activity,"isFirstVipCard",false);
                                });

                            }
                        })
                        .setEverywhereCancelable(false));

    }

    /**
     * Public and also exposed through a getter and setter; null means clicks only remove the
     * guide.
     */
    public OnHiddenListenter onHiddenListenter;

    public OnHiddenListenter getOnHiddenListenter() {
        return onHiddenListenter;
    }

    public void setOnHiddenListenter(OnHiddenListenter onHiddenListenter) {
        this.onHiddenListenter = onHiddenListenter;
    }

    /**
     * Returns the started animation so callers can attach a listener afterwards.
     */
    public Animation startAnimation(View view, int animResId, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        view.startAnimation(animation);
        return animation;
    }

}

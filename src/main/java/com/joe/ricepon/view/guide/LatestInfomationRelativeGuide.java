/*
 * Supplies the latest-information guide layout for the highlighted view and drives its animations
 * and dismissal. The guide library inflates the layout from the id passed to the constructor and
 * calls onLayoutInflated, which binds the button and starts the animations through the owning
 * LatestInfomationGuide. A button click goes to _lambda$onLayoutInflated$0, which builds an
 * AndroidAopJoinPoint whose invoker, LatestInfomationInvoke, calls the @AopKeep static handler.
 * That handler removes the guide and stores false under "guide_latest_info".
 */
package com.joe.ricepon.view.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.RelativeGuide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.view.Interpolator.MyBounceInterpolator;

class LatestInfomationRelativeGuide extends RelativeGuide {

    final LatestInfomationGuide guide;
    final Activity activity;

    public LatestInfomationRelativeGuide(final LatestInfomationGuide invoice, int layoutId, int gravity, int offset, final Activity activity) {
        // Here the gravity is TOP | BOTTOM and the offset 0, both passed in from
        // LatestInfomationGuide.getGuide.
        super(layoutId, gravity, offset);

        this.guide = invoice;
        this.activity = activity;
    }

    @AopKeep
    public static final void _lambda$onLayoutInflated$0$$69e728f22cd5b720df62120df81c0eab$$AndroidAOP(
            Controller controller,
            Activity activity,
            View v
    ) {
        // Removing through the controller dismisses the whole guide, which is needed because
        // touches elsewhere cannot cancel it.
        controller.remove();
        SPUtils.put(activity, "guide_latest_info", false);
    }

    @Override
    public void offsetMargin(MarginInfo marginInfo, ViewGroup container, View highLight) {
        // Zeroing both side margins lets the layout span the container's width whatever the
        // highlight's horizontal position.
        marginInfo.leftMargin = 0;
        marginInfo.rightMargin = 0;
    }

    @Override
    public void onLayoutInflated(View view, final Controller controller) {

        final TextView button = view.findViewById(R.id.btn);
        LinearLayout contentLayout = view.findViewById(R.id.btn_layout);

        // The activity field is passed along so the handler can write the preference without
        // holding this instance.
        button.setOnClickListener(v ->_lambda$onLayoutInflated$0(controller, activity, v));

        guide.startAnimation(view.findViewById(R.id.layout), R.anim.anim_alpha, activity);
        guide.startAnimation(view.findViewById(R.id.gesture_toleft), R.anim.anim_right_degrees, activity);
        guide.startAnimation(view.findViewById(R.id.gesture_toleft), R.anim.anim_rotate_right_toleft, activity);

        // Loaded directly rather than through guide.startAnimation so the interpolator is set
        // before the animation starts.
        Animation rightToLeft = AnimationUtils.loadAnimation(activity, R.anim.anim_right_to_left);
        rightToLeft.setInterpolator(new MyBounceInterpolator());
        view.findViewById(R.id.img_right_to_left).startAnimation(rightToLeft);
        guide.startAnimation(view.findViewById(R.id.gesture_totop), R.anim.anim_gesture_totop, activity);
        Animation bottomToTop = AnimationUtils.loadAnimation(activity, R.anim.anim_parent_bottom_to_top);
        bottomToTop.setInterpolator(new MyBounceInterpolator());
        view.findViewById(R.id.img_bottom_totop).startAnimation(bottomToTop);
        Animation contentScaleIn = guide.startAnimation(contentLayout, R.anim.anim_guide_content_small_to_big, activity);
        // The button becomes visible only when the content scale-in starts, so it appears together
        // with the content.
        contentScaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                button.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    // Routes the click through the AndroidAOP click cut before running the handler
    @AopKeep
    private static void _lambda$onLayoutInflated$0(Controller controller, Activity activity, View v) {
        // The target is null because the handler is static; the two names tie the join point to
        // the handler it ends in.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(LatestInfomationRelativeGuide.class, null,
                "lambda$onLayoutInflated$0", "lambda$onLayoutInflated$0$$69e728f22cd5b720df62120df81c0eab$$AndroidAOP");
        // Only this one cut class is matched for the click.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{Controller.class, Activity.class, View.class});
        point.setParamNames(new String[]{"controller", "activity", "v"});
        point.setReturnClass(void.class);
        // The array order must match the casts at indexes 0 to 2 in LatestInfomationInvoke.
        point.setArgs(new Object[]{controller, activity, v}, new LatestInfomationInvoke());
        // The handler is reached through LatestInfomationInvoke when the join point proceeds.
        point.joinPointExecute(null);
    }
}

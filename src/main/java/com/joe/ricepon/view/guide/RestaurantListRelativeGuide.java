/*
 * Supplies the restaurant-list guide layout and drives its animations and dismissal. The guide
 * library inflates the layout from the constructor's id and calls onLayoutInflated, which binds
 * the button, scales in the content and reveals the arrow and button through animations started by
 * the owning RestaurantListGuide. A click goes to _lambda$onLayoutInflated$0, which builds an
 * AndroidAopJoinPoint whose invoker, RestaurantListInvoke, calls the @AopKeep static handler. That
 * handler removes the guide and stores false under "guide_restaurant".
 */
package com.joe.ricepon.view.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.RelativeGuide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;

class RestaurantListRelativeGuide extends RelativeGuide {

    final RestaurantListGuide guide;
    final Context context;

    public RestaurantListRelativeGuide(final RestaurantListGuide code, int layoutId, int gravity, int offSet, final Context context) {
        super(layoutId, gravity, offSet);

        this.guide = code;
        this.context = context;
    }

    @AopKeep
    public static final void _lambda$onLayoutInflated$0$$71c4cb76375ea212b4b43af4098ac715$$AndroidAOP(
            Controller controller,
            Context activity,
            View v
    ) {
        // Removal goes through the controller because touches elsewhere cannot cancel this guide.
        controller.remove();
        SPUtils.put(activity, "guide_restaurant", false);
    }

    @Override
    public void offsetMargin(MarginInfo marginInfo, ViewGroup container, View highLight) {
        // Zeroing the side margins lets the layout span the container's width wherever the
        // highlight sits.
        marginInfo.leftMargin = 0;
        marginInfo.rightMargin = 0;
    }

    @Override
    public void onLayoutInflated(View view, final Controller controller) {

        final ImageView imageView = (ImageView) view.findViewById(R.id.arrow);
        final TextView button = view.findViewById(R.id.btn);
        // The context field is passed in so the static handler can write the preference.
        button.setOnClickListener(v ->_lambda$onLayoutInflated$0(controller, context, v));

        LinearLayout contentLayout = view.findViewById(R.id.content_layout);

        guide.startAnimation(contentLayout, R.anim.anim_small_to_big, context);
        Animation imageBottomToTop = guide.startAnimation(imageView, R.anim.anim_bottom_to_top, context);
        // The arrow is shown only when its bottom-to-top animation starts, so it never appears
        // before it moves.
        imageBottomToTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation buttonScaleIn = guide.startAnimation(button, R.anim.anim_guide_content_small_to_big, context);
        // Likewise the button is revealed at the start of its scale-in.
        buttonScaleIn.setAnimationListener(new Animation.AnimationListener() {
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
    private static void _lambda$onLayoutInflated$0(Controller controller, Context context, View v) {
        // The target is null because the handler is static.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantListRelativeGuide.class, null,
                "lambda$onLayoutInflated$0", "lambda$onLayoutInflated$0$$71c4cb76375ea212b4b43af4098ac715$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{Controller.class, Context.class, View.class});
        // The name "activity" matches the handler's parameter name, though its type is Context.
        point.setParamNames(new String[]{"controller", "activity", "v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{controller, context, v}, new RestaurantListInvoke());
        // The handler is reached through RestaurantListInvoke when the join point proceeds.
        point.joinPointExecute(null);
    }
}

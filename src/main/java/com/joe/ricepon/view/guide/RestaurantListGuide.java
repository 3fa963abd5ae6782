/*
 * Builds a one-page guide that highlights a given view with a rounded rectangle and places the
 * restaurant-list layout below it. Unlike the latest-information guide, getGuide and both create
 * overloads return the configured Builder without showing it, so the caller must call show() on
 * the result. startAnimation is called back by RestaurantListRelativeGuide to animate the inflated
 * layout.
 */
package com.joe.ricepon.view.guide;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.joe.ricepon.R;

public class RestaurantListGuide {

    public Builder getGuide(final View view, Context context, Builder builder) {

        // Touching anywhere does not cancel the page, so the layout's button is the way out; 25 is
        // the corner radius and 0 the padding.
        return builder.setLabel("page").alwaysShow(true).addGuidePage(GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 25, 0, new RestaurantListRelativeGuide(this, R.layout.guide_restaurant_list, Gravity.BOTTOM, 0, context))
                .setEverywhereCancelable(false));

    }


    public Builder create(View v, Activity activity) {
        Builder builder = NewbieGuide.with(activity);
        return getGuide(v, activity, builder);
    }

    public Builder create(View v, Fragment fragment) {
        Builder builder = NewbieGuide.with(fragment);
        // The fragment must be attached, since its activity is the context for animations and
        // preferences.
        return getGuide(v, fragment.getActivity(), builder);
    }


    /**
     * Returns the started animation so callers can attach listeners to it.
     */
    public Animation startAnimation(View view, int animId, Context mContext) {
        Animation sa = AnimationUtils.loadAnimation(mContext, animId);
        view.startAnimation(sa);
        return sa;
    }

}

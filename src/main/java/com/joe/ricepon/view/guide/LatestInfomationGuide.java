/*
 * Builds and shows a one-page guide that highlights a given view with a rounded rectangle and
 * attaches the latest-information layout to it. Either show overload gets a NewbieGuide Builder
 * from an activity or a fragment and passes it to getGuide, which configures the page and shows it
 * at once, returning the Controller. startAnimation is called back by
 * LatestInfomationRelativeGuide to animate the inflated layout.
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
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.joe.ricepon.R;

public class LatestInfomationGuide {

    public Controller getGuide(final View view, final Activity activity, Builder builder) {

        // The page cannot be dismissed by touching anywhere, so the layout's button handler is the
        // way this page closes; 25 is the highlight's corner radius and 0 its padding.
        return builder.setLabel("page").alwaysShow(true).addGuidePage(GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 25, 0, new LatestInfomationRelativeGuide(this, R.layout.guide_latest_infomation, Gravity.TOP | Gravity.BOTTOM, 0, activity))
                .setEverywhereCancelable(false))
                .show();
    }


    public Controller show(View v, Activity activity) {
        Builder builder = NewbieGuide.with(activity);
        return getGuide(v, activity, builder);
    }

    public Controller show(View v, Fragment fragment) {
        Builder builder = NewbieGuide.with(fragment);
        // The fragment must be attached, because its activity becomes the context for animations
        // and preferences in the relative guide.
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

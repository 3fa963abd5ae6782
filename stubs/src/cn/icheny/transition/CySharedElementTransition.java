// Stand-in for CySharedElementTransition (cn.icheny.transition), written for this app.
package cn.icheny.transition;

import android.app.Activity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The enter animation of a screen opened as a shared-element transition: its content grows from
 * 90% and fades in.
 */
public final class CySharedElementTransition {
    private static final long DURATION_MS = 300;

    private CySharedElementTransition() {
    }

    public static void runEnterAnim(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.setAlpha(0f);
        content.setScaleX(0.9f);
        content.setScaleY(0.9f);
        content.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(DURATION_MS)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}

/*
 * Supplies a default dim alpha that scales linearly up to MAX_DIM_ALPHA and leaves transformView
 * to subclasses; for example, appear 0.35 over parallax 0.7 gives 0.35.
 */
package com.joe.ricepon.view.bottomsheet;

import android.view.View;

public abstract class BaseViewTransformer implements ViewTransformer {

    public static final float MAX_DIM_ALPHA = 0.7f;

    @Override
    public float getDimAlpha(float appearPercent, float parallaxViewAppearPercent, float dissmissPercent,
                             BottomSheetLayout parent, View parallaxView) {
        return (appearPercent / parallaxViewAppearPercent) * MAX_DIM_ALPHA;
    }

}

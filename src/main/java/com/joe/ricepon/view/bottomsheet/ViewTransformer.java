package com.joe.ricepon.view.bottomsheet;

import android.view.View;

/** Transform a view in a translation offset range */
public interface ViewTransformer {
    /**
     * Applies a transform to the view for the given appear, parallax and dismiss percents of the
     * parent sheet.
     */
    void transformView(float appearPercent, float parallaxViewAppearPercent, float dissmissPercent,
                       BottomSheetLayout parent, View parallaxView);

    /**
     * Calculate the dim alpha value.
     */
    float getDimAlpha(float appearPercent, float parallaxViewAppearPercent, float dissmissPercent,
                      BottomSheetLayout parent, View parallaxView);
}

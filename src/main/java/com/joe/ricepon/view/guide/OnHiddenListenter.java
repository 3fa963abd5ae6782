/*
 * Declares a single no-argument callback that the guides invoke before removing themselves.
 */
package com.joe.ricepon.view.guide;

public interface OnHiddenListenter {
    void onHidden();
}

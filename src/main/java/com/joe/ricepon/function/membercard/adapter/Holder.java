/*
 * Holder pairing an icon image with a loading progress bar.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

class Holder {
    public ImageView ivIcon;
    public ProgressBar pbLoad;

    public Holder() {
    }

}

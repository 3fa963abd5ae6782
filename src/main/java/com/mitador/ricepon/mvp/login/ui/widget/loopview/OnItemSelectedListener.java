package com.mitador.ricepon.mvp.login.ui.widget.loopview;

/**
 * Told the index of the item a {@link LoopView} stops on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

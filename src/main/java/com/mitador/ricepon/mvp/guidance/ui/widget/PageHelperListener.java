/*
 * Callback that binds one model of type T to an item view at a position.
 */
package com.mitador.ricepon.mvp.guidance.ui.widget;

import android.view.View;

public interface PageHelperListener<T> {

    void getItemView(View itemView, T model, int position);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A footer view shown below the content while loading more. */
public interface RefreshFooter {
    View getView();
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when it is installed: the layout that holds it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}

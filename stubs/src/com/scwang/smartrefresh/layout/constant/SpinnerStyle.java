// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while the content is pulled. */
public enum SpinnerStyle {
    /** The header moves down with the content. */
    Translate
}

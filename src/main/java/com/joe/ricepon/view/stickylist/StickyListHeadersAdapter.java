package com.joe.ricepon.view.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows belong to sections: rows with the same header id share one header.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Rows of one section must be next to each other and return the same id.
     */
    long getHeaderId(int position);
}

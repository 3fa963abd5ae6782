// Stand-in for the support library's RecyclerView, which the served floatingactionbutton 1.3.0 AAR names in its signatures.
package android.support.v7.widget;

import android.content.Context;

/** Only the types that com.melnykov.fab links against; the app's lists are androidx RecyclerViews. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    /** The support library's scroll callback, as the FAB's scroll detector extends it. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private OnScrollListener supportListener;

    public void setOnScrollListener(OnScrollListener listener) {
        supportListener = listener;
    }
}

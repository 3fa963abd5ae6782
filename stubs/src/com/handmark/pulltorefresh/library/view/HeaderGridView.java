// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this app.
package com.handmark.pulltorefresh.library.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with full-width header and footer rows. Each header or footer takes a whole row:
 * its first cell holds the view stretched over the grid's width, the other cells of the row stay
 * empty. Headers and footers must be added before {@link #setAdapter(ListAdapter)}.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private ListAdapter wrapped;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        refreshWrapper();
    }

    public void addFooterView(View view) {
        footers.add(view);
        refreshWrapper();
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        wrapped = adapter;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        refreshWrapper();
    }

    private void refreshWrapper() {
        if (wrapped != null) {
            super.setAdapter(new RowAdapter(wrapped));
        }
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** Holds a header or footer view and measures it over the whole width of the grid. */
    private final class FullWidthCell extends FrameLayout {
        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Takes the height of the row's header or footer, or of the row's cells before it, and shows nothing. */
    private static final class FillerCell extends View {
        private View rowView;
        private int column;

        FillerCell(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = rowView != null ? rowView.getMeasuredHeight() : 0;
            // A pad cell of the last row: the grid has added the row's cells before it (and this cell), in order.
            ViewGroup grid = rowView == null && getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
            int at = grid == null ? -1 : grid.indexOfChild(this);
            for (int i = 1; i <= column && at - i >= 0; i++) {
                height = Math.max(height, grid.getChildAt(at - i).getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private final class RowAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver o) {
            super.registerDataSetObserver(o);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver o) {
            super.unregisterDataSetObserver(o);
            adapter.unregisterDataSetObserver(observer);
        }

        private int headerCells() {
            return headers.size() * columns();
        }

        private int itemCells() {
            int count = adapter.getCount();
            if (footers.isEmpty()) {
                return count;
            }
            int c = columns();
            return (count + c - 1) / c * c;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItem(item);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItemId(item);
            }
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && item < adapter.getCount() && adapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItemViewType(item);
            }
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int c = columns();
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getView(item, convertView, parent);
            }
            View rowView;
            int column;
            if (item < 0) {
                rowView = headers.get(position / c);
                column = position % c;
            } else if (item < itemCells()) {
                FillerCell empty = new FillerCell(getContext());
                empty.column = item % c;
                return empty;
            } else {
                int footerCell = item - itemCells();
                rowView = footers.get(footerCell / c);
                column = footerCell % c;
            }
            if (column == 0) {
                ViewGroup oldParent = (ViewGroup) rowView.getParent();
                if (oldParent instanceof FullWidthCell) {
                    return oldParent;
                }
                if (oldParent != null) {
                    oldParent.removeView(rowView);
                }
                FullWidthCell cell = new FullWidthCell(getContext());
                cell.addView(rowView);
                return cell;
            }
            FillerCell filler = new FillerCell(getContext());
            filler.rowView = rowView;
            return filler;
        }
    }
}

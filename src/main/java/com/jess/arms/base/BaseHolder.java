package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder of {@link DefaultAdapter}: it shows one item ({@link #setData}) and reports clicks
 * on its item view to the adapter.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Shows data, the item at position.
     */
    public abstract void setData(@NonNull T data, int position);

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (mOnViewClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnViewClickListener.onViewClick(view, position);
        }
    }

    void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}

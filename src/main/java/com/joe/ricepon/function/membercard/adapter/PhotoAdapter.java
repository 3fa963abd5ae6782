/*
 * Feeds a grid with image URLs from the list it is given, one cell per URL, and loads each URL
 * into the cell's ImageView through the application's shared image loader. A null list shows an
 * empty grid.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.util.List;

/**
 * The grid of a brand's photos (image URLs) on the member card's photo page.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;

    public PhotoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list; the grid asks only for
        // positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since plain URLs carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when none is offered for reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.member_card_photo_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_img);
        // The image is loaded again each time, so a reused cell shows the URL of its new position.
        SApplication.imageLoader.displayImage(mList.get(position), image, SApplication.options1);
        return convertView;
    }
}

/*
 * Adapts the shared Bimp.tempSelectBitmap list to a grid of 72 dp square image cells. While fewer
 * images than uploadImgNumber are chosen, one add-image cell follows them. The list is read on
 * every call, so update must run after it changes.
 */
package com.joe.ricepon.view.imagepreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.joe.ricepon.R;
import com.joe.ricepon.util.ConvertDpAndPx;

/**
 * 已选图片的格子: one square cell per image in Bimp.tempSelectBitmap, then an add cell while fewer
 * than uploadImgNumber are chosen (its position is tempSelectBitmap.size()).
 */
public class ImagesGridViewAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Upper bound on the cells shown; the default of 1 allows a single image.
     */
    private int uploadImgNumber = 1;

    public ImagesGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setUploadImgNumber(int uploadImgNumber) {
        this.uploadImgNumber = uploadImgNumber;
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = Bimp.tempSelectBitmap.size();
        // E.g. with uploadImgNumber 9: 3 images give 4 cells, 9 give 9, and 12 still give 9, with
        // no add cell.
        return size < uploadImgNumber ? size + 1 : Math.min(size, uploadImgNumber);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and returns null.
        return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Any ImageView is reused as is, since its size and scale type were set when it was first
        // made.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            int size = ConvertDpAndPx.Dp2Px(context, 72);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Cells at or past the list's size show the add icon, which covers the one extra cell
        // getCount allows.
        if (position < Bimp.tempSelectBitmap.size()) {
            imageView.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
        } else {
            imageView.setImageResource(R.drawable.shared_ic_add_image);
        }
        return imageView;
    }
}

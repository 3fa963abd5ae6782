/*
 * Binds advertisement entries to rows that show a stretched image and an optional title, separated
 * by dividers. Each inflated row gets an image height tied to the screen width and a ViewHolder
 * stored as its tag. Binding then hides the divider on the last row, loads the image only when its
 * URL changed, and hides the title when it is empty.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;

public class LatestNewsAdapter extends BaseAdapter {

    private ArrayList<AdvertisementInfo> mlist;
    private Context mContext;
    /**
     * Image height as a percentage of the screen width.
     */
    private double imageHeight = 50.0;

    public LatestNewsAdapter(ArrayList<AdvertisementInfo> list, Context context) {
        this.mlist = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested and getView never touches the null
        // list.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_img_text_line, null);
            holder.setImg(view.findViewById(R.id.iv_img));
            holder.setLine(view.findViewById(R.id.line));
            holder.setText(view.findViewById(R.id.tv_text));

            // FIT_XY stretches the image to fill its fixed box, because the height below ignores
            // the image's own aspect ratio.
            holder.getImg().setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast requires a RelativeLayout parent. On a 1080 px wide screen, the height is
            // 1080 * 50 / 100 = 540 px, truncated to an int.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getImg().getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) * imageHeight / 100);
            holder.getImg().setLayoutParams(layoutParams);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The last row drops its divider; with one entry, position 0 is both first and last, so no
        // divider shows.
        if (mlist.size() - 1 == position) {
            holder.getLine().setVisibility(View.GONE);
        } else {
            holder.getLine().setVisibility(View.VISIBLE);
        }

        AdvertisementInfo item = mlist.get(position);
        String image = item.getAdImage();
        if (TextUtils.isEmpty(image)) {
            image = "";
        }
        // The tag caches the last URL, which avoids reloading the same image into a recycled row.
        if (!image.equals(holder.getImg().getTag())) {
            SApplication.getInstance();
            SApplication.imageLoader.displayImage(image, holder.getImg(), SApplication.options1);
            holder.getImg().setTag(image);
        }
        String adTitle = item.getAdTitle();
        // Visibility is reset both ways because a recycled row may have hidden its title for an
        // earlier entry.
        if (!TextUtils.isEmpty(adTitle)) {
            holder.getText().setVisibility(View.VISIBLE);
            holder.getText().setText(adTitle);
        } else {
            holder.getText().setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {

        private ImageView img;
        private TextView line;
        private TextView text;

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getLine() {
            return line;
        }

        public void setLine(TextView line) {
            this.line = line;
        }

        public TextView getText() {
            return text;
        }

        public void setText(TextView text) {
            this.text = text;
        }
    }
}

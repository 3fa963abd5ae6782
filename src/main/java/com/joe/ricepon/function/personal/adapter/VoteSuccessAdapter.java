/*
 * Shows candidates in a read-only grid with an avatar, a name and, in multi-vote configurations,
 * the vote count. The constructor reads the flags and the column count once, so later changes to
 * the config object are not picked up. The config must be non-null, and its column count nonzero,
 * because getView divides the parent width by it. Every call inflates a fresh cell and ignores
 * convertView, so nothing carries over between positions.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.VoteConfigInfo;
import com.joe.ricepon.entity.VoteInfo;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.view.SelectableRoundedImageView;

import java.util.ArrayList;

public class VoteSuccessAdapter extends BaseAdapter {
    private ArrayList<VoteInfo> votes;
    private Context mContext;
    private int isMultiple;
    private int isShowSeq;
    private VoteConfigInfo mVoteConfig;
    private int numColumns;

    public VoteSuccessAdapter(Context context, VoteConfigInfo voteConfig, ArrayList<VoteInfo> votes) {
        this.mContext = context;
        this.votes = votes;
        this.mVoteConfig = voteConfig;
        // These values are copied out of the config here and never read from it again.
        this.isMultiple = mVoteConfig.getIsMultiple();
        this.isShowSeq = mVoteConfig.getIsShowSeq();
        this.numColumns = mVoteConfig.getItemCol();
    }

    @Override
    public int getCount() {
        return votes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell for every position, inflated against parent without attaching. It is sized
        // like VoteAdapter's cells: a square whose side is parent width / numColumns minus 10dp.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vate_success_list_item, parent, false);
        holder = new ViewHolder();
        ViewHolder.setIvAvatar(holder, (SelectableRoundedImageView) view.findViewById(R.id.iv_avatar));
        view.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth() / numColumns - ConvertDpAndPx.Dp2Px(mContext, 10), parent.getWidth() / numColumns - ConvertDpAndPx.Dp2Px(mContext, 10)));
        ViewHolder.setTvName(holder, (TextView) view.findViewById(R.id.tv_name));
        ViewHolder.setTvNumber(holder, (TextView) view.findViewById(R.id.tv_number));
        VoteInfo voteInfo = votes.get(position);
        // Only multi-vote configurations change the badge: shown with the count when it is above
        // zero, hidden otherwise; single-vote keeps the layout's default.
        if (isMultiple != 0) {
            int num = voteInfo.getVoteNum();
            if (num > 0) {
                ViewHolder.getTvNumber(holder).setVisibility(View.VISIBLE);
                ViewHolder.getTvNumber(holder).setText(num + "");
            } else {
                ViewHolder.getTvNumber(holder).setVisibility(View.GONE);
            }
        }
        String name = voteInfo.getItemName();
        if (!TextUtils.isEmpty(name))
            ViewHolder.getTvName(holder).setText(name);
        else
            ViewHolder.getTvName(holder).setText("");

        String url = voteInfo.getItemUrl();
        // A null URL becomes "" so that equals below can be called on it.
        url = TextUtils.isEmpty(url) ? "" : url;
        // On a freshly inflated view the tag starts unset, so this test passes and the image is
        // loaded for every cell.
        if (!url.equals(ViewHolder.getIvAvatar(holder).getTag())) {
            SApplication.getInstance();
            SApplication.imageLoader.displayImage(url, ViewHolder.getIvAvatar(holder), SApplication.options4);
            ViewHolder.getIvAvatar(holder).setTag(url);
        }
        return view;
    }

    /**
     * Holds the cell's child views for the binding code in getView; the fields are reached only
     * through static accessors.
     */
    public class ViewHolder {
        private SelectableRoundedImageView ivAvatar;
        private TextView tvNumber;
        private TextView tvName;


        public static TextView getTvNumber(ViewHolder holder) {
            return holder.tvNumber;
        }

        public static TextView getTvName(ViewHolder holder) {
            return holder.tvName;
        }

        public static SelectableRoundedImageView getIvAvatar(ViewHolder holder) {
            return holder.ivAvatar;
        }

        public static void setTvName(ViewHolder holder, TextView textView) {
            holder.tvName = textView;
        }

        public static void setTvNumber(ViewHolder holder, TextView textView) {
            holder.tvNumber = textView;
        }

        public static void setIvAvatar(ViewHolder holder, SelectableRoundedImageView roundedImageView) {
            holder.ivAvatar = roundedImageView;
        }

    }
}

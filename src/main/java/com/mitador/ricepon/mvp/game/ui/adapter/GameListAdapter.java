/*
 * Binds a list of game entries to list rows, reusing each row's child views through a holder kept
 * as the row view's tag. Every bind sets the brand, the description, a start~end range built from
 * both dates passed through TimeUtil.formatDate with the YMDHM and YMD patterns, and an image
 * loaded with Glide. Only the final row shows its bottom line. A tap on the play text forwards the
 * bound entry and its position to the listener set through setOnItemClickListener.
 */
package com.mitador.ricepon.mvp.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.joe.ricepon.R;

import java.util.List;

/**
 * 描述：游戏列表Adapter
 */
public class GameListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Held by reference, so the caller's later changes show up in getCount and in the last-row
     * test after notifyDataSetChanged.
     */
    private List<GameList.DataBean> mGameList;

    public GameListAdapter(Context context, List<GameList.DataBean> gameList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mGameList = gameList;
    }

    @Override
    public int getCount() {
        return mGameList.size();
    }

    @Override
    public GameList.DataBean getItem(int i) {
        return mGameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        View view;
        // Final so that the click listener created below captures the entry bound to this row.
        final GameList.DataBean dataBean = getItem(position);
        // Views are inflated and looked up only for a fresh row; a recycled row brings its holder
        // back through getTag.
        if (null == convertView) {
            viewHodler = new ViewHodler();
            view = mInflater.inflate(R.layout.item_game_list, parent, false);
            viewHodler.iv_game_image = view.findViewById(R.id.iv_game_image);
            viewHodler.tv_brand_name = view.findViewById(R.id.tv_brand_name);
            viewHodler.tv_game_name = view.findViewById(R.id.tv_game_name);
            viewHodler.tv_time = view.findViewById(R.id.tv_time);
            viewHodler.tv_to_play = view.findViewById(R.id.tv_to_play);
            viewHodler.tv_bottom_line = view.findViewById(R.id.tv_bottom_line);

            view.setTag(viewHodler);
        } else {
            view = convertView;
            viewHodler = (ViewHodler) view.getTag();
        }

        viewHodler.tv_brand_name.setText(dataBean.getBrandName());

        viewHodler.tv_game_name.setText(dataBean.getGameDesc());

        String startTime = TimeUtil.formatDate(dataBean.getStartDate(), TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatYMD);
        String endTime = TimeUtil.formatDate(dataBean.getEndDate(), TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatYMD);
        viewHodler.tv_time.setText(startTime + "~" + endTime);

        if (!TextUtils.isEmpty(dataBean.getImgUrl())) {
            Glide.with(mContext).load(dataBean.getImgUrl())
                    .into(viewHodler.iv_game_image);
        } else {
            // Loading null into the view replaces any earlier request on this recycled ImageView,
            // so the row does not keep the previous entry's picture.
            Glide.with(mContext).load((String) null)
                    .into(viewHodler.iv_game_image);
        }

        // The last row makes its bottom line visible; other rows hide it.
        if (position == mGameList.size() - 1) {
            viewHodler.tv_bottom_line.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_bottom_line.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one from the entry this row showed
        // before.
        viewHodler.tv_to_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(dataBean, position);
                }
            }
        });

        return view;
    }

    public class ViewHodler {

        private TextView tv_brand_name;
        private TextView tv_game_name;
        private TextView tv_time;
        private TextView tv_to_play;
        private ImageView iv_game_image;
        private TextView tv_bottom_line;

    }

    /**
     * Read when the tap happens, not at bind time, so a listener set after rows are drawn still
     * receives clicks; while it is null, taps are ignored.
     */
    private OnViewClickListener mOnViewClickListener;

    public void setOnItemClickListener(OnViewClickListener l) {
        mOnViewClickListener = l;
    }

    public interface OnViewClickListener {

        void onViewClick(GameList.DataBean game, int pos);

    }

}

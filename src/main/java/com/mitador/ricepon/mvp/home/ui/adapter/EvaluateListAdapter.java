/*
 * Binds restaurant comments into a list, one row per CommentListBean. Each row shows an avatar,
 * member name, time, optional text, a star rating and a row of recommended food tags. Row views
 * are recycled through a ViewHolder kept in the view's tag. Each holder owns its own TagAdapter,
 * wired to its FlowTagLayout once, at inflation. Every bind sets or hides each part, so recycled
 * rows do not keep content from the comment they showed before.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitador.ricepon.mvp.home.model.bean.ResturantCommentSummary;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.view.flow.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The field keeps the caller's list reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ResturantCommentSummary.CommentListBeanX.CommentListBean> commentList;

    public EvaluateListAdapter(Context mContext, ArrayList<ResturantCommentSummary.CommentListBeanX.CommentListBean> commentList) {
        this.mContext = mContext;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_list_item, null);
            holder.icon_avatar = view.findViewById(R.id.icon_avatar);
            holder.text_name = view.findViewById(R.id.text_name);
            holder.text_time = view.findViewById(R.id.text_time);
            holder.text_content = view.findViewById(R.id.text_content);
            holder.ratingBar = view.findViewById(R.id.ratingBar);
            holder.recommend_layout = view.findViewById(R.id.recommend_layout);
            holder.flow_label = view.findViewById(R.id.flow_label);
            // Created once per inflated row and reused on later binds, which pass the new food
            // names to clearAndAddAll instead of building a new adapter.
            holder.tagAdapter = new TagAdapter(mContext, 2);
            holder.flow_label.setTagCheckedMode(3);
            holder.flow_label.setAdapter(holder.tagAdapter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ResturantCommentSummary.CommentListBeanX.CommentListBean comment = commentList.get(position);

        String imgUrl = comment.getMemberHeadImgUrl();
        // Null or empty URLs become "", so the equals call below never runs on null and rows
        // without an avatar share one tag value.
        if (TextUtils.isEmpty(imgUrl)) imgUrl = "";
        // The ImageView's tag remembers the URL last loaded into it. A recycled row with the same
        // URL skips reloading, while a different URL triggers displayImage and a new tag.
        if (!imgUrl.equals(holder.icon_avatar.getTag())) {
            SApplication.imageLoader.displayImage(imgUrl, holder.icon_avatar, SApplication.options8);
            holder.icon_avatar.setTag(imgUrl);
        }
        // String concatenation turns the value into text before setText.
        holder.text_name.setText("" + comment.getMemberName());
        holder.text_time.setText("" + comment.getCreatTime());

        // Text is hidden for null or empty comments, so the row shows only the header, rating and
        // tags.
        if (!TextUtils.isEmpty(comment.getComment())) {
            holder.text_content.setVisibility(View.VISIBLE);
            holder.text_content.setText("" + comment.getComment());
        } else
            holder.text_content.setVisibility(View.GONE);

        holder.ratingBar.setRating(comment.getStars());

        // A null list and an empty list both hide the recommendation block, while two foods give
        // two tags and a visible block.
        List<ResturantCommentSummary.CommentListBeanX.CommentListBean.RescommentFoodBean> rescommentFoodBeans = comment.getRecommentFoodList();
        if (rescommentFoodBeans != null) {
            ArrayList<String> foodArrayList = new ArrayList<>();
            for (int i = 0; i < rescommentFoodBeans.size(); i++)
                foodArrayList.add(rescommentFoodBeans.get(i).getFoodName());
            if (foodArrayList.size() > 0) {
                holder.recommend_layout.setVisibility(View.VISIBLE);
                holder.tagAdapter.clearAndAddAll(foodArrayList);
            } else
                holder.recommend_layout.setVisibility(View.GONE);
        } else
            holder.recommend_layout.setVisibility(View.GONE);

        return view;
    }

    public class ViewHolder {
        private ImageView icon_avatar;
        private TextView text_name;
        private TextView text_time;
        private TextView text_content;
        private RatingBar ratingBar;
        private LinearLayout recommend_layout;
        private FlowTagLayout flow_label;

        private TagAdapter tagAdapter;
    }
}

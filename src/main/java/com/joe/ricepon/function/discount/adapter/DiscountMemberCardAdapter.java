/*
 * Lists member-card posters in a RecyclerView, binding each NewsInfoChild's title and image into a
 * card sized from the screen width. A click on an item passes through an AndroidAopJoinPoint that
 * names the ViewOnClickCut aspect. The join point then runs the click body through the companion
 * InvokeMethod class, and that body opens JoinMemberCardWebActivity for the poster and the stored
 * member id.
 */
package com.joe.ricepon.function.discount.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.mvp.membercard.ui.activity.JoinMemberCardWebActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.NewsInfoChild;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.SelectableRoundedImageView;

import java.util.List;

public class DiscountMemberCardAdapter extends RecyclerView.Adapter<DiscountMemberCardAdapter.ViewHolder> {
    private Context context;
    private List<NewsInfoChild> mList;
    private String TAG = "DiscountMemberCardAdapter";

    private int imageHeight; //百分比

    public DiscountMemberCardAdapter(Context context, List<NewsInfoChild> mList, int imageHeight) {
        this.context = context;
        this.mList = mList;
        this.imageHeight = imageHeight;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Swaps the list reference without notifying, so the RecyclerView keeps the old rows until it
     * is told to refresh.
     */
    public void setDiscountMemberCardList(List<NewsInfoChild> mAdList) {
        this.mList = mAdList;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int index) {

        // The left label is shown only on the first card and is explicitly hidden on recycled
        // holders at later positions.
        if(index == 0) {
            viewHolder.tvLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLeft.setVisibility(View.GONE);
        }

        final NewsInfoChild adv = mList.get(index);
        viewHolder.tv_desc.setVisibility(View.GONE);
        String desc = adv.getAdTitle();
        // The literal text "null" is treated like an empty title, so the description stays hidden.
        if (!TextUtils.isEmpty(desc) && !desc.equals("null")) {
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setText(desc);
        }

        String url = adv.getAdImage();
        // An empty or null URL becomes "" so that the tag comparison below works on a non-null
        // string.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // The URL stored in the view tag skips reloading when a recycled holder already shows the
        // same image.
        if (!url.equals(viewHolder.srlMemberCardImage.getTag())){
                SApplication.imageLoader.displayImage(url, viewHolder.srlMemberCardImage, SApplication.options6);
                viewHolder.srlMemberCardImage.setTag(url);
            }
        // The lambda passes its work to the join-point method so that the click goes through the
        // aspect.
        viewHolder.itemView.setOnClickListener(view1 -> {
            _lambda$onBindViewHolder$0(adv, view1);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_member_card_list, parent, false);
        return new ViewHolder(item, imageHeight);
    }

    @AopKeep
    public final void _lambda$onBindViewHolder$0$$f1ec79ed2db56289b5838672dae4ddf9$$AndroidAOP(NewsInfoChild adv, View view1) {
        int posterId = adv.getId();
        int memberId = (int)SPUtils.get(context,"memberId", 0);
        JoinMemberCardWebActivity.enterActivity(context, String.valueOf(posterId), String.valueOf(memberId), 0, "","");
    }

    // Routes the item click through the ViewOnClickCut aspect before running the click body
    @AopKeep
    private void _lambda$onBindViewHolder$0(NewsInfoChild adv, View view1) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(DiscountMemberCardAdapter.class, this,
                "lambda$onBindViewHolder$0", "lambda$onBindViewHolder$0$$f1ec79ed2db56289b5838672dae4ddf9$$AndroidAOP");
        // Names the aspect class that the join point applies to this click.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{NewsInfoChild.class, View.class});
        point.setParamNames(new String[]{"adv", "view"});
        point.setReturnClass(void.class);
        // Supplies the arguments together with the invoker that calls the click body once the
        // aspect lets the call proceed.
        point.setArgs(new Object[]{adv, view1}, new DiscountMemberCardAdapter$Invokee784bb5e95c8f3ee6485116cfae6e3f5());
        point.joinPointExecute(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final SelectableRoundedImageView srlMemberCardImage;
        public final TextView tvLeft;
        public final TextView tv_desc;

        public ViewHolder(View itemView, int imageHeight) {
            super(itemView);

            srlMemberCardImage = itemView.findViewById(R.id.srl_membercardimage);
            tvLeft = itemView.findViewById(R.id.tv_left);
            tv_desc = itemView.findViewById(R.id.tv_desc);

            int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
            // Integer math keeps 75 percent of the screen, e.g. 1080 px gives 810 px.
            int cardWidth = (screenWidth * 75) / 100 ;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) srlMemberCardImage.getLayoutParams();
            // The height is width times 0.6078, e.g. 810 px gives 492 px after truncation.
            layoutParams.height = (int) (cardWidth * 0.6078);
            layoutParams.width = cardWidth;
            srlMemberCardImage.setLayoutParams(layoutParams);
        }
    }
}

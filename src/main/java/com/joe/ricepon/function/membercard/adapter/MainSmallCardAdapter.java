/*
 * Shows wallet cards as small RecyclerView rows. Each row loads the brand image with Glide, shows
 * the brand and level names, and slides up and fades in when it first appears. Neither click on a
 * row, the row itself or its clickEnable label, runs its body directly. Each builds an
 * AndroidAopJoinPoint matched against ViewOnClickCut, which reaches the body through
 * MainSmallCardAdapterItemClickInvoke or MainSmallCardAdapterClauseClickInvoke. A row click
 * becomes a label click while the label is visible, so both paths can end in the
 * OnGetAppClauseListenter callback with the card's brand id.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitador.ricepon.mvp.home.ui.widget.CircleImageView;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;

import java.util.List;

public class MainSmallCardAdapter extends RecyclerView.Adapter<MainSmallCardAdapter.ViewHoder> {

    private Context context;
    private List<BrandInfo.WalletBean> mCardList;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind,
     * and scrolling back to lower positions does not replay the animation.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Set once any entry animation ends. From then on, runEnterAnimation returns at once for every
     * position.
     */
    private boolean animationsLocked = false;
    private boolean delayEnterAnimation = true;

    private OnItemClickListener mOnItemClickListener;
    private OnGetAppClauseListenter getAppClauseListenter;

    public MainSmallCardAdapter(Context context, List<BrandInfo.WalletBean>bean, OnGetAppClauseListenter getAppClauseListenter) {
        this.context = context;
        this.mCardList = bean;
        this.getAppClauseListenter = getAppClauseListenter;
    }

    /**
     * Each position animates at most once, and only in increasing order. The view starts 500 px
     * below with zero alpha and returns over 700 ms. With the stagger on, position 5 waits 20 * 5
     * = 100 ms before it starts.
     */
    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(500);
            view.setAlpha(0);
            view.animate()
                    .translationY(0)
                    .alpha(1.f)
                    .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                    .setDuration(700)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mCardList == null ? 0 : mCardList.size();
    }

    public MainSmallCardAdapter.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void notifyData(List<BrandInfo.WalletBean> cardList) {
        super.notifyDataSetChanged();
        mCardList = cardList;
    }

    public void setmOnItemClickListener(MainSmallCardAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull final MainSmallCardAdapter.ViewHoder holder, int position) {
        // The row click handler is attached only if a listener is set at bind time, so setting one
        // later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _lambda$onBindViewHolder$0(holder, position, v);
                }
            });
        }

        runEnterAnimation(holder.itemView, position);

        // DiskCacheStrategy.ALL caches both the source and the transformed image. The same default
        // drawable covers loading, a null URL (fallback) and a failed load (error).
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(mCardList.get(position).getBrandImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.placeholder(R.drawable.default_member_card_img).fallback(R.drawable.default_member_card_img).error(R.drawable.default_member_card_img).into(holder.mIvCard);
        holder.mTvTitle.setText(mCardList.get(position).getBrandName() + mCardList.get(position).getLevelName());
        // Both branches set visibility because holders are recycled. Without the else branch, a
        // reused row could keep the label from a card whose value was 2.
        if(mCardList.get(position).getIsDelete() == 2) {
            holder.clickEnable.setVisibility(View.VISIBLE);
        }else {
            holder.clickEnable.setVisibility(View.GONE);
        }

        // Attached on every bind, unlike the row click, so a click on the visible label always
        // reaches the clause path.
        holder.clickEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _lambda$onBindViewHolder$1(position, v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_small_card, parent, false);
        return new ViewHoder(view);
    }


    public class ViewHoder extends RecyclerView.ViewHolder {

        CircleImageView mIvCard;
        TextView mTvTitle;
        TextView clickEnable;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            mIvCard = (CircleImageView) itemView.findViewById(R.id.item_main_small_card_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.item_main_small_card_title);
            clickEnable = (TextView) itemView.findViewById(R.id.click_enable_one);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvCard.getLayoutParams();

            // The image height comes from the dp_90 dimension times 0.6078. Where dp_90 is 270 px,
            // the height is (int) 164.1 = 164 px. The cast above requires the image's parent to be
            // a ConstraintLayout.
            params.height = (int) (context.getResources().getDimension(com.jaydenxiao.common.R.dimen.dp_90) * 0.6078);
            mIvCard.setLayoutParams(params);
        }
    }

    // Item click body, run by the AOP join point
    @AopKeep
    public final void lambda$onBindViewHolder$0$$d1bbea7fdf6068a4c99f3a850c4de06d$$AndroidAOP(MainSmallCardAdapter.ViewHoder holder, int position, View view){
        // While the label shows, a row click is turned into a label click, so the row reaches the
        // clause callback instead of mOnItemClickListener.
        if (holder.clickEnable.getVisibility()==View.VISIBLE){
            holder.clickEnable.performClick();
        }else {
            mOnItemClickListener.onItemClick(holder.itemView, position);
        }
    }

    // Clause click body, run by the AOP join point
    @AopKeep
    public final void lambda$onBindViewHolder$1$$8c72a3df35435827400d4438da7d292a$$AndroidAOP(int position, View view){
        if (getAppClauseListenter != null){
            // The position was captured at bind time and is not re-read from the holder.
            getAppClauseListenter.getAppClause(mCardList.get(position).getBrandId());
        }
    }

    // Routes the item click through ViewOnClickCut before the body runs
    @AopKeep
    private void _lambda$onBindViewHolder$0(MainSmallCardAdapter.ViewHoder holder, int position, View view){
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainSmallCardAdapter.class, this,
                "lambda$onBindViewHolder$0", "lambda$onBindViewHolder$0$$d1bbea7fdf6068a4c99f3a850c4de06d$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Argument classes, parameter names and args must keep the body's order, because the
        // invoke class reads args by index: 0 holder, 1 position, 2 view. Position is boxed with
        // Conversions.intObject to fit the Object array.
        point.setArgClasses(new Class[]{ViewHoder.class, int.class, View.class});
        point.setParamNames(new String[]{"holder", "position", "v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{holder, Conversions.intObject(position), view},
                new MainSmallCardAdapterItemClickInvoke());
        point.joinPointExecute(null);
    }

    // Routes the clause click through ViewOnClickCut before the body runs
    @AopKeep
    private void _lambda$onBindViewHolder$1(int position, View view){
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(MainSmallCardAdapter.class, this,
                "lambda$onBindViewHolder$1", "lambda$onBindViewHolder$1$$8c72a3df35435827400d4438da7d292a$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Same setup with two arguments: index 0 is the boxed position and index 1 is the view,
        // matching MainSmallCardAdapterClauseClickInvoke.
        point.setArgClasses(new Class[]{int.class, View.class});
        point.setParamNames(new String[]{"position", "v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{Conversions.intObject(position), view},
                new MainSmallCardAdapterClauseClickInvoke());
        point.joinPointExecute(null);
    }

    /**
     * Receives the brand id of a card whose label was clicked, or whose row was clicked while the
     * label showed.
     */
    public interface OnGetAppClauseListenter{

        void getAppClause(String brandId);

    }

}

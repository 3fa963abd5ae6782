/*
 * Lists exchange coupons, with each row showing brand, name, date range, image, a selection
 * checkbox and expandable usage-rule text. Each bind writes the checkbox state back into its data
 * item, so getExchangeCouponList can later collect the checked items. When the Context is a
 * MyCouponWebActivity, the item's remark goes to RichTextWrapHelper together with a fresh
 * LiveData. Each value posted to that LiveData is turned into HTML text by loadRichTextImage,
 * which fetches inline images on an IO thread. Rule-toggle clicks pass through an AndroidAOP join
 * point before they reach the holder's toggle body.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.util.RichTextWrapHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.view.SmoothCheckBox;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ExchangeCouponAdapter extends DefaultAdapter<ExchangeCoupon.DataBean> {
    /**
     * Used for resources, preferences, Glide and as the LiveData lifecycle owner; the rich-text
     * branch in setData runs only when this is a MyCouponWebActivity.
     */
    private Context mContext;
    public ExchangeCouponAdapter(Context context, List<ExchangeCoupon.DataBean> infos) {
        super(infos);
        mContext = context;
    }
    @Override
    public BaseHolder<ExchangeCoupon.DataBean> getHolder(View v, int viewType) {
        return new ExchangeCouponHolder(v);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_exchange_coupon;
    }
    /**
     * Builds a new list of the items whose selected flag is set, in adapter order, and returns an
     * empty list when nothing is checked. The checkbox listener in setData keeps those flags
     * current.
     */
    public List<ExchangeCoupon.DataBean> getExchangeCouponList(){
        List<ExchangeCoupon.DataBean> data = new ArrayList<>();
        for (ExchangeCoupon.DataBean dataBean:mInfos){
            if (dataBean.isSelected()) {
                data.add(dataBean);
            }
        }
        return data;
    }
    /**
     * One holder is reused for many items, so per-bind state (listeners, LiveData observers,
     * pending HTML loads, visibility) is reset at the start of each bind.
     */
    public class ExchangeCouponHolder extends BaseHolder<ExchangeCoupon.DataBean>{

        ImageView iv_coupon;
        TextView tv_brand_name;
        TextView tv_coupon_name;
        TextView tv_time;
        TextView tv_rule;
        SmoothCheckBox cb_selected;
        LinearLayout ll_wave_gray;
        ImageView iv_rule_more;
        FrameLayout fl_rule_more;
        ImageView iv_coupon_has_none;
        ConstraintLayout csl_item;
        /**
         * These keep the LiveData and the HTML load from the last bind, so the next bind can
         * detach and cancel them.
         */
        MutableLiveData<String> ruleObservable;
        Disposable ruleDisposable;


        public ExchangeCouponHolder(View itemView) {
            super(itemView);
            iv_coupon = itemView.findViewById(R.id.iv_coupon);
            tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
            tv_coupon_name = itemView.findViewById(R.id.tv_coupon_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            cb_selected = itemView.findViewById(R.id.cb_selected);
            ll_wave_gray = itemView.findViewById(R.id.ll_wave_gray);
            tv_rule = itemView.findViewById(R.id.tv_rule);
            fl_rule_more = itemView.findViewById(R.id.fl_rule_more);
            iv_coupon_has_none = itemView.findViewById(R.id.iv_coupon_has_none);
            iv_rule_more = itemView.findViewById(R.id.iv_rule_more);
            csl_item = itemView.findViewById(R.id.csl_item);
        }

        @Override
        @SuppressLint("CheckResult")
        public void setData(ExchangeCoupon.DataBean data, int position) {
            tv_brand_name.setText(data.getBrandName());
            // The colour comes from the stored "App_Theme_Color" preference, with the theme_color
            // resource as the default when nothing is stored.
            tv_coupon_name.setTextColor((int) SPUtils.get(mContext, "App_Theme_Color", ContextCompat.getColor(mContext, com.jaydenxiao.common.R.color.theme_color)));
            tv_coupon_name.setText(data.getCouponTypeName1());
            // Missing dates become empty strings instead of "null"; for example, begin "A" with no
            // end shows "A" followed by the zhi string and nothing after it.
            String startTime = "";
            String endTime = "";
            if (!TextUtils.isEmpty(data.getBeginDateStr())){
                startTime = data.getBeginDateStr();
            }
            if (!TextUtils.isEmpty(data.getEndDateStr())){
                endTime = data.getEndDateStr();
            }
            tv_time.setText(startTime + mContext.getString(R.string.zhi) + endTime);

            GlideUtils.displayRect(mContext, iv_coupon, data.getImgUrl());

            // The old listener must be cleared first: on a recycled holder it still captures the
            // previous item, and setChecked would otherwise write this item's state into that
            // item.
            cb_selected.setOnCheckedChangeListener(null);
            cb_selected.setChecked(data.isSelected());
            cb_selected.setOnCheckedChangeListener((checkBox, isChecked) -> {
                data.setSelected(isChecked);
            });

            // The 19 wave images, each dp_16 wide and dp_4 tall, are added only while the strip is
            // empty, so rebinding a recycled holder does not stack more of them.
            if (ll_wave_gray.getChildCount() == 0){
                for (int i =0; i < 19;i++){
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_16),mContext.getResources().getDimensionPixelSize(com.jaydenxiao.common.R.dimen.dp_4));
                    imageView.setLayoutParams(lp);
                    imageView.setImageResource(R.drawable.ic_wave_gray);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ll_wave_gray.addView(imageView);
                }
            }
            if (mContext instanceof MyCouponWebActivity){
                String rule = data.getRemark();
                // Drops the previous item's observer and cancels its pending HTML load, so a slow
                // earlier result cannot overwrite this item's rule text.
                if (ruleObservable != null) {
                    ruleObservable.removeObservers((MyCouponWebActivity)mContext);
                }
                if (ruleDisposable != null) {
                    ruleDisposable.dispose();
                }
                // A new LiveData is created per bind and observed with the activity as lifecycle
                // owner; each posted value starts loadRichTextImage, and its Disposable is kept
                // for the next bind.
                MutableLiveData<String> observable = new MutableLiveData<>();
                ruleObservable = observable;
                observable.observe((MyCouponWebActivity)mContext,s -> {
                    ruleDisposable = loadRichTextImage(s,tv_rule);
                });
                RichTextWrapHelper.INSTANCE.loadRichText((MyCouponWebActivity)mContext,rule,observable);
            }
            // Clicks go through _lambda$setData$4, which wraps them in an AndroidAOP join point
            // before the toggle body runs.
            fl_rule_more.setOnClickListener(v -> _lambda$setData$4(v));
            // Type 3 shows the marker, hides the checkbox with INVISIBLE so it keeps its space,
            // and uses the grey shape. Other types restore the normal look, which a recycled row
            // needs.
            if (3 == data.getType()){
                iv_coupon_has_none.setVisibility(View.VISIBLE);
                cb_selected.setVisibility(View.INVISIBLE);
                csl_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_cccccc_8));
            }else {
                iv_coupon_has_none.setVisibility(View.GONE);
                cb_selected.setVisibility(View.VISIBLE);
                csl_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_white_8));
            }
        }

        /**
         * A tag of null or 0 means collapsed: the arrow turns to 180° over 500 ms, then the text
         * allows 1000 lines. Otherwise the arrow turns back and the text drops to 2 lines. The tag
         * flips at once, so a second click during the animation takes the other branch. Because
         * the tag sits on the view, it carries over when the holder is rebound.
         */
        @AopKeep
        public final void _lambda$setData$4$$15ab45c00a657830ccf92b37e829f511$$AndroidAOP(View v) {
            if (iv_rule_more.getTag()==null || (int)iv_rule_more.getTag()==0) {
                iv_rule_more.animate().rotation(180).setDuration(500).withEndAction(() -> {
                    tv_rule.setMaxLines(1000);
                }).start();
                iv_rule_more.setTag(1);
            }else {
                iv_rule_more.animate().rotation(0).setDuration(500).withEndAction(() -> {
                    tv_rule.setMaxLines(2);
                }).start();
                iv_rule_more.setTag(0);
            }
        }

        // Routes the rule toggle click through the ViewOnClickCut aspect
        @AopKeep
        private void _lambda$setData$4(View v) {
            // Describes the call: the target class and instance, the declared name and the body
            // name, the ViewOnClickCut class to match, one View argument named v and a void
            // return. InvokeRuleMoreClick is the callback that reaches the body.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(ExchangeCouponHolder.class, this, "lambda$setData$4",
                    "lambda$setData$4$$15ab45c00a657830ccf92b37e829f511$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new ExchangeCouponAdapter$ExchangeCouponHolder$InvokeRuleMoreClick());
            point.joinPointExecute(null);
        }


    }
    /**
     * Counts every item in mInfos, selected or not.
     */
    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Returns the Disposable so setData can cancel a load started for an earlier item.
     */
    @SuppressLint("CheckResult")
    private Disposable loadRichTextImage(String content,TextView dest){
        // The HTML is built inside the Observable so the blocking image downloads run on the IO
        // scheduler; only setText runs on the main thread.
        return Observable.create((ObservableOnSubscribe<CharSequence>) emitter -> {
            // Each img src is opened as a URL and decoded into a Drawable sized to its intrinsic
            // width and height. Any exception from a bad URL, a failed download or sizing is
            // printed, and null is returned for that image.
            Html.ImageGetter imgGetter = source -> {
                Drawable drawable = null;
                URL url;
                try {
                    url = new URL(source);
                    try (InputStream is = url.openStream()) {
                        drawable = Drawable.createFromStream(is, ""); // 获取网路图片
                    }

                    drawable.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                    drawable = null;
                }
                return drawable;
            };
            // The content is inserted into the use_rule format string before parsing, with no tag
            // handler. One value is emitted and the stream never completes.
            emitter.onNext(Html.fromHtml(String.format(mContext.getString(R.string.use_rule),content), imgGetter, null));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            dest.setText(charSequence);
        });
    }

}

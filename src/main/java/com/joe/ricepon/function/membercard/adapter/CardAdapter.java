/*
 * Binds a list of wallet brand entries to list rows and appends one extra row at the end for
 * adding a card. getCount reports one more than the list size. For positions below the size,
 * getView shows the brand image and name; at the position equal to the size, it hides the card
 * layout and shows the add-card layout. Each inflated row keeps its child views in a ViewHolder
 * stored as the row's tag, and its sizes are fixed once from the screen width. Clicks on the
 * add-card image go through an AndroidAOP join point, which CardAdapterClickInvoke resolves back
 * to the listener body that opens MipcaActivityCapture.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference and must be non-null, because getCount and getView
     * call size() on it directly.
     */
    ArrayList<BrandInfo.WalletBean> mlist;
    Context context;

    public CardAdapter(ArrayList<BrandInfo.WalletBean> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The extra slot is the add-card row, so an empty list still yields one row; three brands
        // give a count of 4, with the add row at position 3.
        return mlist.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Rows are built from the position alone, so no item object or stable id is exposed.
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
            view = LayoutInflater.from(context).inflate(R.layout.my_member_card_item, null);
            holder.setImg(view.findViewById(R.id.img));
            holder.setTopTv(view.findViewById(R.id.top_tv));
            holder.setText(view.findViewById(R.id.text));
            holder.setMemberCardLayout(view.findViewById(R.id.member_card_layout));
            holder.setAddcardLayout(view.findViewById(R.id.addcard_layout));
            holder.setAddcard(view.findViewById(R.id.addcard));

            // The cast assumes the image's parent is a RelativeLayout. The height keeps a 95:156
            // ratio to the screen width less 20 dp: with a width of 1080 and Dp2Px returning 60,
            // it is 1020*95/156 = 621 after integer division.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getImg().getLayoutParams();
            layoutParams.height = (ScreenUtils.getScreenWidth(context) - ConvertDpAndPx.Dp2Px(context, 20)) * 95 / 156;
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            holder.getImg().setLayoutParams(layoutParams);

            // Same pattern with a 293:646 ratio on a LinearLayout parent: 1020*293/646 = 462.
            // Sizing runs only at inflation, so recycled rows keep these values.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.getAddcardLayout().getLayoutParams();
            layoutParams2.height = (ScreenUtils.getScreenWidth(context) - ConvertDpAndPx.Dp2Px(context, 20)) * 293 / 646;
            layoutParams2.width = ScreenUtils.getScreenWidth(context);
            holder.getAddcardLayout().setLayoutParams(layoutParams2);

            holder.getAddcard().setBackgroundResource(R.drawable.add_member_card_select);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Visibility is set in both branches because a recycled row may come from another
        // position; only the first row shows the top text.
        if (position == 0) {
            holder.getTopTv().setVisibility(View.VISIBLE);
        } else {
            holder.getTopTv().setVisibility(View.GONE);
        }

        // Position equal to the list size is the trailing add-card row, and it reads no list
        // entry, so mlist.get never goes out of range.
        if (position == mlist.size()) {
            holder.getMemberCardLayout().setVisibility(View.GONE);
            holder.getAddcardLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getAddcardLayout().setVisibility(View.GONE);
            holder.getMemberCardLayout().setVisibility(View.VISIBLE);
            BrandInfo.WalletBean item = mlist.get(position);
            String image = item.getBrandImgUrl();
            // A null or empty URL becomes an empty string, so equals below is never called on
            // null.
            if (TextUtils.isEmpty(image)) {
                image = "";
            }
            // The image view's tag holds the last URL loaded into it. A recycled row already
            // showing this URL skips the reload, while a fresh view with a null tag always loads.
            if (!image.equals(holder.getImg().getTag())) {
                SApplication.getInstance();
                SApplication.imageLoader.displayImage(image, holder.getImg(), SApplication.options6);
                holder.getImg().setTag(image);
            }
            // String concatenation turns a null brand name into the visible text null.
            holder.getText().setText("" + item.getBrandName());
        }

        // A new listener is attached on every bind, replacing the previous one on a recycled row.
        holder.getAddcard().setOnClickListener(new View.OnClickListener() {
            @AopKeep
            public final void onClick$$09502d5df2cac3ab31c8d224ee165cab$$AndroidAOP(View view) {
                Intent intent = new Intent(context, MipcaActivityCapture.class);
                // Lets startActivity work when context is not an Activity, where starting without
                // a new task flag is rejected.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            // Routes the click through the ViewOnClickCut aspect before running the body above.
            @Override
            @AopKeep
            public void onClick(View view) {
                // The join point records the public method name and the body method's name, so the
                // aspect can proceed into the body.
                AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                        "onClick$$09502d5df2cac3ab31c8d224ee165cab$$AndroidAOP");
                point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                point.setArgClasses(new Class[]{View.class});
                point.setParamNames(new String[]{"arg0"});
                point.setReturnClass(void.class);
                // Passes the clicked view as the only argument, plus the invoker that reflectively
                // calls the body method when the aspect proceeds.
                point.setArgs(new Object[]{view}, new CardAdapterClickInvoke());
                point.joinPointExecute(null);
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on each
     * bind.
     */
    public class ViewHolder {

        private ImageView img;
        private TextView top_tv;
        private TextView text;
        private RelativeLayout member_card_layout;
        private LinearLayout addcard_layout;
        private ImageView addcard;

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getTopTv() {
            return top_tv;
        }

        public void setTopTv(TextView top_tv) {
            this.top_tv = top_tv;
        }

        public TextView getText() {
            return text;
        }

        public void setText(TextView text) {
            this.text = text;
        }

        public RelativeLayout getMemberCardLayout() {
            return member_card_layout;
        }

        public void setMemberCardLayout(RelativeLayout member_card_layout) {
            this.member_card_layout = member_card_layout;
        }

        public LinearLayout getAddcardLayout() {
            return addcard_layout;
        }

        public void setAddcardLayout(LinearLayout addcard_layout) {
            this.addcard_layout = addcard_layout;
        }

        public ImageView getAddcard() {
            return addcard;
        }

        public void setAddcard(ImageView addcard) {
            this.addcard = addcard;
        }


    }
}

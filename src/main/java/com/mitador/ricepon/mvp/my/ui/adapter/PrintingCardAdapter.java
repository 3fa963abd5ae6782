/*
 * Binds a list of stamp cards to rows for a PrintingActivity list, each showing images, name,
 * description, end time, collected and required counts, a bottom colour and an optional corner
 * label. getView reuses a recycled row's ViewHolder or inflates a new one, fills it from the bean
 * at that position, and picks the label from the card's start and end dates. It also wires two
 * clicks: tapping the swipeable card opens PrintingDetailActivity with the card id unless the card
 * is slid open, and tapping the top text calls the activity's stampStick with the card's scid. The
 * viewholder field is shared state, so disSlide acts on whichever holder getView bound last.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingActivity;
import com.mitador.ricepon.mvp.my.ui.activity.PrintingDetailActivity;
import com.mitador.ricepon.mvp.my.ui.widget.TriangleLabelView;
import com.mitador.ricepon.mvp.my.ui.widget.slide.SlideLayout;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.joe.ricepon.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Des:印花list
 */
public class PrintingCardAdapter extends BaseAdapter {
    /**
     * Typed as PrintingActivity rather than a plain Context because the top-text click calls its
     * stampStick method; it also serves as the context for inflating rows and loading images.
     */
    private PrintingActivity mContext;
    /**
     * The list is kept by reference, not copied, and the count, items and ids all read it
     * directly, so a caller that changes it must call notifyDataSetChanged before the list
     * redraws.
     */
    private ArrayList<Printing.DataBean> mPrintingList;


    public PrintingCardAdapter(PrintingActivity context, ArrayList<Printing.DataBean> list) {
        mContext = context;
        mPrintingList = list;
    }

    @Override
    public int getCount() {
        return mPrintingList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrintingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item when the list is
        // reordered.
        return position;
    }

    /**
     * Overwritten on every getView call, so it holds the holder of the row bound most recently
     * rather than one record per row; it stays null until the first row is bound.
     */
    private ViewHolder viewholder = null;

    /**
     * Closes the slide layout of the most recently bound row through setOpen(false, false); before
     * any row is bound the null check makes this do nothing.
     */
    public void disSlide() {
        if (viewholder != null && viewholder.getSlSlide() != null)
            viewholder.getSlSlide().setOpen(false, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row and looks up its children; a recycled row
        // gets its holder back from the view tag. Because rows are reused, every view below must
        // be reset on each bind.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_printing_card, null);
            viewholder.setSlSlide((SlideLayout) convertView.findViewById(R.id.sl_slide));
            viewholder.setIvTopBackgroud((ImageView) convertView.findViewById(R.id.iv_top_backgroud));
            viewholder.setTvTop((TextView) convertView.findViewById(R.id.tv_top));
            viewholder.setIvBrandLogo((ImageView) convertView.findViewById(R.id.iv_brand_logo));
            viewholder.setIvDescription((ImageView) convertView.findViewById(R.id.iv_description));
            viewholder.setTvStampName((TextView) convertView.findViewById(R.id.tv_stamp_name));
            viewholder.setTvDescriptionName((TextView) convertView.findViewById(R.id.tv_description_name));
            viewholder.setTvEndTime((TextView) convertView.findViewById(R.id.tv_end_time));
            viewholder.setTvCurrentCount((TextView) convertView.findViewById(R.id.tv_current_count));
            viewholder.setTvNeedCount((TextView) convertView.findViewById(R.id.tv_need_count));
            viewholder.setTlvTypeTag((TriangleLabelView) convertView.findViewById(R.id.tlv_type_tag));
            viewholder.setLlContent((RelativeLayout) convertView.findViewById(R.id.ll_content));
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        //每次进来都要判断一次
        viewholder.getSlSlide().close();
        //加载数据
        Printing.DataBean bean = (Printing.DataBean) getItem(position);
        // The top background and the description image load through the rect helper and the brand
        // logo through the square one, each with the URL taken straight from the bean.
        GlideUtils.displayRect(mContext, viewholder.getIvTopBackgroud(), bean.getTopUrl());
        GlideUtils.displaySquare(mContext, viewholder.getIvBrandLogo(), bean.getBrandLogoUrl());
        GlideUtils.displayRect(mContext, viewholder.getIvDescription(), bean.getImgUrl());
        String stampName = bean.getStampName();
        viewholder.getTvStampName().setText(stampName);
        viewholder.getTvDescriptionName().setText(bean.getDescription());
        viewholder.getTvEndTime().setText(bean.getEndTime());
        // Concatenating with an empty string turns the int into text, so setText receives a
        // CharSequence instead of treating the number as a string resource id.
        viewholder.getTvCurrentCount().setText("" + bean.getStampCount());
        viewholder.getTvNeedCount().setText("" + bean.getMaxCount());
        // The bottom colour string must be in a form Color.parseColor accepts, such as "#RRGGBB";
        // any other string throws IllegalArgumentException out of getView.
        viewholder.getLlContent().setBackgroundColor(Color.parseColor(bean.getBottomColor()));
        // The label is worked out only when a start or an end time is present; when both are
        // empty, the final else hides it.
        if (!TextUtils.isEmpty(bean.getStartTime()) || !TextUtils.isEmpty(bean.getEndTime())) {

            // The end date and the current date both pass through TimeUtil.getTimeToStamp with the
            // same year-month-day pattern and are read as ints. Today is first formatted from the
            // system clock with that pattern, so both values are compared on the same scale.
            int endYmd = Integer.parseInt(TimeUtil.getTimeToStamp(bean.getEndTime(), TimeUtil.dateFormatYMD));
            int today = Integer.parseInt(TimeUtil.getTimeToStamp(TimeUtil.StampToData(TimeUtil.dateFormatYMD, System.currentTimeMillis()), TimeUtil.dateFormatYMD));
            //判断是否为新印花所需
            DateFormat format = new SimpleDateFormat(TimeUtil.dateFormatYMD);
            try {
                //服务器开始日期加3天
                Date newDay = format.parse(bean.getStartTime() == null ? "" : bean.getStartTime());
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTime(newDay);
                // Adding three days gives the date until which a card counts as new. Calendar
                // rolls over month ends, so a start on the 30th of a 30-day month becomes the 3rd
                // of the next month.
                newCalendar.add(Calendar.DATE, 3);
                String newSub = format.format(newCalendar.getTime());
                //当前日期加三天
                Date now = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                // Today plus three days marks the far edge of the expiry window checked below.
                calendar.add(Calendar.DATE, 3);
                String today2 = format.format(calendar.getTime());
                //判断显示种类并着色
                //转成long类型
                long today_long = TimeUtil.getTimeToStamp2(newSub, TimeUtil.dateFormatYMD);
                long today_long2 = TimeUtil.getTimeToStamp2(today2, TimeUtil.dateFormatYMD);
                // The expiry label is checked first, so it takes priority over the new label: it
                // shows when the end date is after today but before today plus three days. For
                // example, a card ending two days from now passes both today < endYmd and
                // today_long2 > endYmd, and it gets the red label even if it started only
                // yesterday.
                if (!TextUtils.isEmpty(bean.getEndTime()) && today < endYmd && today_long2 > endYmd) {//结束时间快到了

                    viewholder.getTlvTypeTag().setPrimaryText(R.string.printing_will_expire);
                    viewholder.getTlvTypeTag().setTriangleBackgroundColorResource(com.jaydenxiao.common.R.color.red);
                    viewholder.getTlvTypeTag().setPrimaryTextColorResource(com.jaydenxiao.common.R.color.theme_white_color);
                    viewholder.getTlvTypeTag().setVisibility(View.VISIBLE);


                } else if (!TextUtils.isEmpty(bean.getStartTime())
                        && today < endYmd && today < today_long) { //新印花
                    // Reached only when the card is not about to expire. The label shows while
                    // today is before both the end date and the start date plus three days, so a
                    // card that started yesterday keeps the yellow label for two more days.
                    viewholder.getTlvTypeTag().setPrimaryText(R.string.printing_new_debut);
                    viewholder.getTlvTypeTag().setTriangleBackgroundColorResource(com.jaydenxiao.common.R.color.yellow_900);
                    viewholder.getTlvTypeTag().setPrimaryTextColorResource(com.jaydenxiao.common.R.color.theme_white_color);
                    viewholder.getTlvTypeTag().setVisibility(View.VISIBLE);


                } else { //隐藏
                    // INVISIBLE rather than GONE keeps the label's space in the layout. It must be
                    // set explicitly because a recycled row may still show a label from its
                    // previous item.
                    viewholder.getTlvTypeTag().setVisibility(View.INVISIBLE);
                }
            } catch (ParseException e) {
                // Only the expiry test can run here, using the same rule as above with a freshly
                // computed today plus three days. A card with a missing or unreadable start time
                // therefore never shows the new label.
                e.printStackTrace();
                // 开始日期无法解析时，仍按结束日期判断是否快到期
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 3);
                long today_long2 = TimeUtil.getTimeToStamp2(format.format(calendar.getTime()), TimeUtil.dateFormatYMD);
                if (!TextUtils.isEmpty(bean.getEndTime()) && today < endYmd && today_long2 > endYmd) {
                    viewholder.getTlvTypeTag().setPrimaryText(R.string.printing_will_expire);
                    viewholder.getTlvTypeTag().setTriangleBackgroundColorResource(com.jaydenxiao.common.R.color.red);
                    viewholder.getTlvTypeTag().setPrimaryTextColorResource(com.jaydenxiao.common.R.color.theme_white_color);
                    viewholder.getTlvTypeTag().setVisibility(View.VISIBLE);
                } else {
                    viewholder.getTlvTypeTag().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            viewholder.getTlvTypeTag().setVisibility(View.INVISIBLE);
        }

        // Corner, text size and padding are applied on every bind after the branches, and they are
        // the same for every row.
        viewholder.getTlvTypeTag().setCorner(TriangleLabelView.Corner.TOP_RIGHT);
        viewholder.getTlvTypeTag().setPrimaryTextSize(12);
        viewholder.getTlvTypeTag().setLabelCenterPadding(10);
        // A new listener is set on each bind so that a click uses the bean for this position, not
        // the one the recycled row showed before.
        viewholder.getSlSlide().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a slid-open card only closes it; a tap on a closed card opens the
                // detail screen for this card's id.
                if (((SlideLayout) v).isOpen()) {
                    ((SlideLayout) v).close();
                } else {
                    PrintingDetailActivity.startPrintingDetailActivity(mContext, bean.getId());
                }
            }
        });
        viewholder.getTvTop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this card's scid to the activity's stampStick, which carries out the
                // action for the top text.
                mContext.stampStick(bean.getScid());
            }
        });
        return convertView;
    }




    /**
     * Caches the child views of one inflated row so that a recycled row skips the findViewById
     * lookups; each instance lives in its row's tag.
     */
    public class ViewHolder {
        private SlideLayout sl_slide;
        private ImageView iv_top_backgroud;
        private TextView tv_top;
        private ImageView iv_brand_logo;
        private ImageView iv_description;
        private TextView tv_stamp_name;
        private TextView tv_description_name;
        private TextView tv_end_time;
        private TextView tv_current_count;
        private TextView tv_need_count;
        private TriangleLabelView tlv_type_tag;
        private RelativeLayout ll_content;
        private TextView tv_delete;


        public SlideLayout getSlSlide() {
            return sl_slide;
        }

        public void setSlSlide(SlideLayout ssl_content) {
            this.sl_slide = ssl_content;
        }

        public ImageView getIvTopBackgroud() {
            return iv_top_backgroud;
        }

        public void setIvTopBackgroud(ImageView iv_top_backgroud) {
            this.iv_top_backgroud = iv_top_backgroud;
        }

        public TextView getTvTop() {
            return tv_top;
        }

        public void setTvTop(TextView tv_top) {
            this.tv_top = tv_top;
        }

        public ImageView getIvBrandLogo() {
            return iv_brand_logo;
        }

        public void setIvBrandLogo(ImageView iv_brand_logo) {
            this.iv_brand_logo = iv_brand_logo;
        }

        public ImageView getIvDescription() {
            return iv_description;
        }

        public void setIvDescription(ImageView iv_description) {
            this.iv_description = iv_description;
        }

        public TextView getTvStampName() {
            return tv_stamp_name;
        }

        public void setTvStampName(TextView tv_stamp_name) {
            this.tv_stamp_name = tv_stamp_name;
        }

        public TextView getTvDescriptionName() {
            return tv_description_name;
        }

        public void setTvDescriptionName(TextView tv_description_name) {
            this.tv_description_name = tv_description_name;
        }

        public TextView getTvEndTime() {
            return tv_end_time;
        }

        public void setTvEndTime(TextView tv_end_time) {
            this.tv_end_time = tv_end_time;
        }

        public TextView getTvCurrentCount() {
            return tv_current_count;
        }

        public void setTvCurrentCount(TextView tv_current_count) {
            this.tv_current_count = tv_current_count;
        }

        public TextView getTvNeedCount() {
            return tv_need_count;
        }

        public void setTvNeedCount(TextView tv_need_count) {
            this.tv_need_count = tv_need_count;
        }

        public TriangleLabelView getTlvTypeTag() {
            return tlv_type_tag;
        }

        public void setTlvTypeTag(TriangleLabelView tlv_type_tag) {
            this.tlv_type_tag = tlv_type_tag;
        }

        public RelativeLayout getLlContent() {
            return ll_content;
        }

        public void setLlContent(RelativeLayout ll_content) {
            this.ll_content = ll_content;
        }
    }
}

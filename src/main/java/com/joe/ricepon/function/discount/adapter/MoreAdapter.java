/*
 * Lists NewsInfoChild articles in a BaseAdapter using one of two row layouts. Which layout is used
 * depends on the adapter-wide id_2 set by setTypeId, not on the position. Type-1 rows show an
 * image sized from the column count of the NewsInfo and imageHeight, plus a description. Type-2
 * rows show a card image, a title and a top label on the first row only. Both types cache holders
 * in view tags and store the image URL in the image's tag so that rebinding skips loading the same
 * image again.
 */
package com.joe.ricepon.function.discount.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.home.ui.widget.CircleImageView;
import com.jess.arms.utils.DeviceUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.NewsInfo;
import com.joe.ricepon.entity.NewsInfoChild;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 顯示文章列表的Adapter
 */

public class MoreAdapter extends BaseAdapter {
	public class ViewHolder1 {
		private CircleImageView img;
		private TextView desc;
		public static CircleImageView getImg(ViewHolder1 holder) { return holder.img; }
		public static void setImg(ViewHolder1 holder, CircleImageView img) { holder.img = img; }
		public static TextView getDesc(ViewHolder1 holder) { return holder.desc; }
		public static void setDesc(ViewHolder1 holder, TextView desc) { holder.desc = desc; }
	}

	public class ViewHolder2 {
		private CircleImageView srlMemberCardImage;
		private TextView tvTop;
		private TextView title;
		private TextView desc;
		public static CircleImageView getSrlMemberCardImage(ViewHolder2 holder) { return holder.srlMemberCardImage; }
		public static void setSrlMemberCardImage(ViewHolder2 holder, CircleImageView srlMemberCardImage) { holder.srlMemberCardImage = srlMemberCardImage; }
		public static TextView getTvTop(ViewHolder2 holder) { return holder.tvTop; }
		public static void setTvTop(ViewHolder2 holder, TextView tvTop) { holder.tvTop = tvTop; }
		public static TextView getTitle(ViewHolder2 holder) { return holder.title; }
		public static void setTitle(ViewHolder2 holder, TextView title) { holder.title = title; }
		public static TextView getDesc(ViewHolder2 holder) { return holder.desc; }
		public static void setDesc(ViewHolder2 holder, TextView desc) { holder.desc = desc; }
	}

	/**
	 * ListView keeps a separate recycle pool for each of these two types, so the view type values
	 * must stay below this count.
	 */
	final int VIEW_TYPE = 2;
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	private int imageHeight = 50; //百分比
	private int id_2;
	private ArrayList<NewsInfoChild> mAdList;
	private Context mContext;
	private NewsInfo newsInfo;

	public MoreAdapter(Context context, ArrayList<NewsInfoChild> mAdList) {
		this.mContext = context;
		this.mAdList = mAdList;

	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row gets the same type: id_2 equal to 4 selects the card layout, and any other
		// value selects the scroll layout.
		if (id_2 == 4) {
			return TYPE_2;
		} else
			return TYPE_1;
	}

	@Override
	public int getCount() {
		return mAdList == null ? 0 : mAdList.size();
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
	public View getView(int index, View convertView, ViewGroup parent) {

		int type = getItemViewType(index);

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		// Holders and image heights are only set up when a view is inflated, so a recycled
		// convertView keeps the height computed when it was created.
		if (convertView == null) {
			if (type == TYPE_1) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discount_detail_scroll, null);
				holder1 = new ViewHolder1();
				ViewHolder1.setImg(holder1, (CircleImageView) convertView.findViewById(R.id.img));
				ViewHolder1.setDesc(holder1, (TextView) convertView.findViewById(R.id.tv_desc));

				int width = ScreenUtils.getScreenWidth(mContext);
				int itemHeight;
				   if (imageHeight >= 50) {   // 依据轮播宽度的百分比调整显示宽度
                   // The horizontal margins of the columns are removed before taking the
                   // percentage, e.g. width 1080, 15dp as 45 px and 2 columns give (1080 − 135) ×
                   // 50 / 100 = 472, which requires setNewsInfo to be called first.
                   itemHeight = (int) ((width - DeviceUtils.dpToPixel(mContext, 15.0F) * (newsInfo.getColumns() + 1)) * imageHeight / 100.0F);
                } else {
                   // Below 50 the percentage applies to the full screen width, e.g. 1080 × 30 /
                   // 100 = 324.
                   itemHeight = ScreenUtils.getScreenWidth(mContext) * imageHeight / 100;
                }
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder1.getImg(holder1).getLayoutParams();
				layoutParams.height = itemHeight;
				ViewHolder1.getImg(holder1).setLayoutParams(layoutParams);
				convertView.setTag(holder1);
			} else {   // TYPE_2
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discount_list_card, null);
				holder2 = new ViewHolder2();
				ViewHolder2.setSrlMemberCardImage(holder2, (CircleImageView) convertView.findViewById(R.id.srl_membercardimage));
				ViewHolder2.setTvTop(holder2, (TextView) convertView.findViewById(R.id.tv_top));
				ViewHolder2.setTitle(holder2, (TextView) convertView.findViewById(R.id.tv_title));
				ViewHolder2.setDesc(holder2, (TextView) convertView.findViewById(R.id.tv_desc));
				ViewHolder2.getDesc(holder2).setVisibility(View.GONE);

				LinearLayout.LayoutParams layoutParamsBig = (LinearLayout.LayoutParams) ViewHolder2.getSrlMemberCardImage(holder2).getLayoutParams();
				// The card image height is always the given percentage of the screen width,
				// whatever the column count.
				layoutParamsBig.height = ScreenUtils.getScreenWidth(mContext) * imageHeight / 100;
				ViewHolder2.getSrlMemberCardImage(holder2).setLayoutParams(layoutParamsBig);

				convertView.setTag(holder2);
			}
		} else {
			// The cast relies on ListView giving back only convertViews of the same view type,
			// each tagged with its matching holder when it was created.
			if (type == TYPE_1) {
				holder1 = (ViewHolder1) convertView.getTag();
			} else if (type == TYPE_2) {
				holder2 = (ViewHolder2) convertView.getTag();
			}
		}

		final NewsInfoChild adv = mAdList.get(index);
		String desc = adv.getAdTitle();

		if (type == TYPE_2) {

			// A null, empty or literal "null" title is shown as an empty string.
			desc = TextUtils.isEmpty(desc) || desc.equals("null") ? "" : desc;
			ViewHolder2.getTitle(holder2).setText(desc);

			if (index == 0) {
				ViewHolder2.getTvTop(holder2).setVisibility(View.VISIBLE);
			}else {
				ViewHolder2.getTvTop(holder2).setVisibility(View.GONE);
			}

			String url = adv.getAdImage();
			url = !TextUtils.isEmpty(url) ? url : "";
			// Skips reloading when this image view's tag already holds the same URL, which matters
			// for recycled rows.
			if (!url.equals(ViewHolder2.getSrlMemberCardImage(holder2).getTag())) {
				SApplication.getInstance();
				SApplication.imageLoader.displayImage(url, ViewHolder2.getSrlMemberCardImage(holder2), SApplication.options6);
				ViewHolder2.getSrlMemberCardImage(holder2).setTag(url);
			}
		} else {
			if (!TextUtils.isEmpty(desc) && !desc.equals("null")) {
				ViewHolder1.getDesc(holder1).setText(desc);
			} else {
				ViewHolder1.getDesc(holder1).setText("");
			}
			String url = adv.getAdImage();
			url = !TextUtils.isEmpty(url) ? url : "";

			if (!url.equals(ViewHolder1.getImg(holder1).getTag())) {
				// id_2 values 2, 6 and 7 use square corners, and every other value uses the
				// rounded-rect loader.
				if (id_2 == 2 || id_2 == 6 || id_2 == 7 )
                    GlideUtils.displayCornersSquare(mContext, ViewHolder1.getImg(holder1), url);
                else
                GlideUtils.displayRoundRect2(mContext, ViewHolder1.getImg(holder1), url);
				ViewHolder1.getImg(holder1).setTag(url);
			}
		}

		return convertView;
	}

	/**
	 * Replaces the list reference and redraws, and a null list shows zero rows through getCount.
	 */
	public void notifyData(ArrayList<NewsInfoChild> mAdList) {
		this.mAdList = mAdList;
		super.notifyDataSetChanged();
	}

	/**
	 * Only views inflated after this call use the new percentage, because existing rows were sized
	 * when they were created.
	 */
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	/**
	 * Must be set before type-1 rows are built while imageHeight is 50 or more, since getView
	 * reads its column count.
	 */
	public void setNewsInfo(NewsInfo newsInfo) {
		this.newsInfo = newsInfo;
	}

	/**
	 * Changes the row layout of the whole list, because getItemViewType reads this value for every
	 * position.
	 */
	public void setTypeId(int id_2) {
		this.id_2 = id_2;
	}


}

/*
 * Turns a list of tag values into styled TextView chips for an adapter-backed view. The
 * constructor type picks one of several text and background styles. The runtime class of each item
 * decides the label: FineItem shows its modifier name, String shows itself, and RestaurantService
 * shows a localized menu name or its own name on a rounded background tinted with its color. The
 * list is filled through clearAndAddAll, or through the live list returned by getmDataList.
 */
package com.joe.ricepon.function.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.FineItem;
import com.joe.ricepon.entity.RestaurantService;

import java.util.ArrayList;

public class TagAdapter<T> extends BaseAdapter {
	private final Context mContext;
	private final ArrayList<T> mDataList;
	/**
	 * Values 1, 2 and 3 select the styles in getView, and 0 or any other value falls through to
	 * the default selector style.
	 */
	private int mType = 0; //普通类型

	public TagAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
	}

	public TagAdapter(Context context, int type) {
		mContext = context;
		mDataList = new ArrayList<>();
		mType = type;
	}

	/**
	 * Replaces the contents in place and does not call notifyDataSetChanged, so the view only
	 * redraws once the adapter is notified.
	 */
	public void clearAndAddAll(ArrayList<T> list) {
		mDataList.clear();
		mDataList.addAll(list);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tag_item is inflated on every call and convertView is not reused, so each chip
		// starts from the layout's own defaults before the styling below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
		TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

		if(mType == 1) {
			tvTag.setTextSize(14f);
			// setPadding takes pixels, while setTextSize(float) takes scaled pixels.
			tvTag.setPadding(18, 5, 18, 5);
			tvTag.setTextColor(mContext.getResources().getColorStateList(R.drawable.submit_evaluate_label_text_selector));
			tvTag.setBackgroundResource(R.drawable.submit_evaluate_label_selector_bg);
		} else if(mType == 2) {
			tvTag.setTextSize(12f);
			tvTag.setPadding(15, 5, 15, 5);
			tvTag.setTextColor(mContext.getResources().getColor(R.color.lableColor1));
			tvTag.setBackgroundResource(R.drawable.ellipse_label_gray_frame_bg);
		} else if(mType == 3) {
			// type 3 keeps the layout's own styling
		} else {
			tvTag.setTextSize(14f);
			tvTag.setPadding(18, 5, 18, 5);
			tvTag.setTextColor(mContext.getResources().getColorStateList(R.drawable.default_label_text_selector));
			tvTag.setBackgroundResource(R.drawable.default_label_selector_bg);
		}
		// Only FineItem, String and RestaurantService get text set, and items of any other class
		// keep whatever text the layout holds.
		T t = mDataList.get(position);
		if(t instanceof FineItem) {
			// Concatenating with "" makes a null modifier name show as the text "null".
			tvTag.setText("" + ((FineItem) t).getModifierName());
		} else if(t instanceof String) {
			tvTag.setText(String.valueOf(t));
		} else if(t instanceof RestaurantService) {
			RestaurantService service = (RestaurantService) t;
			// RestaurantService chips override the size, padding and text color chosen by mType
			// above.
			tvTag.setTextSize(16f);
			tvTag.setPadding(40, 15, 40, 15);
			tvTag.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.white));

			String colorStr = service.getColor();
			int defaultId = R.color.maya_blue_color;
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setCornerRadius(9f);
			int menu_id = service.getId();
			// Ids 0 to 5 map to fixed string resources, e.g. id 3 shows restaurant_menu3, and any
			// other id such as 9 shows the service's own name.
			switch(menu_id) {
				case 0:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu0));
					break;
				case 1:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu1));
					break;
				case 2:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu2));
					break;
				case 3:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu3));
					break;
				case 4:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu4));
					break;
				case 5:
					tvTag.setText(ArmsUtils.getString(mContext,R.string.restaurant_menu5));
					break;
				default:
					tvTag.setText(service.getName() + "");
					break;
			}
			// Color.parseColor throws on strings it cannot read, and both that case and an empty
			// color fall back to maya_blue_color.
			if(!TextUtils.isEmpty(colorStr)) {
				try {
					gradientDrawable.setColor(Color.parseColor(colorStr));
				} catch(Exception e) {
					e.printStackTrace();
					gradientDrawable.setColor(mContext.getResources().getColor(defaultId));
				}
			} else {
				gradientDrawable.setColor(mContext.getResources().getColor(defaultId));
			}
			tvTag.setBackground(gradientDrawable);
		}
		return view;
	}
	/**
	 * Returns the adapter's own backing list rather than a copy, so edits to it change what
	 * getView shows.
	 */
	public ArrayList<T> getmDataList() {
		return mDataList;
	}
}

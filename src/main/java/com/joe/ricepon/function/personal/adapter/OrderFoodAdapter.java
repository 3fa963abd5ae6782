/*
 * Shows the food lines of an order, one ScanOrderFoodInfo per row, with its name, quantity and
 * total. Each item's getItemDetail children are inflated as nested rows into tc_content_layout.
 * Each child's own details go one level deeper, into that child's ll_child_fine_item. The order
 * type and pay type decide which prices appear. Types 1 and 3, and type 9 with pay type -100, hide
 * both the row total and detail prices. Type 2 hides only the detail prices.
 */
package com.joe.ricepon.function.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.util.ArrayList;

public class OrderFoodAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ScanOrderFoodInfo> mList;
	private LayoutInflater inflater;
	private int mOrderType;
	/**
	 * The constructor always overwrites this -100 default. With order type 9, a pay type of -100
	 * hides prices.
	 */
	private int mPayType = -100;

	public OrderFoodAdapter(Context context, int orderType, int payType, ArrayList<ScanOrderFoodInfo> list) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.mList = list;
		this.mOrderType = orderType;
		this.mPayType = payType;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches the child views of one confirm_order_food_list_item2 row, kept in the row's tag.
	 */
	public class Holder {
		private View line;
		private TextView food_name;
		private TextView food_number;
		private TextView food_Total;
		private LinearLayout tc_content_layout;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.confirm_order_food_list_item2, null);
			holder.line = convertView.findViewById(R.id.line);
			holder.food_name = (TextView) convertView.findViewById(R.id.food_name);
			holder.food_number = (TextView) convertView.findViewById(R.id.food_number);
			holder.food_Total = (TextView) convertView.findViewById(R.id.food_Total);
			holder.tc_content_layout = (LinearLayout) convertView.findViewById(R.id.tc_content_layout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Colours are reset and old nested views removed on every bind. Without this, a reused row
		// would keep the detail rows of earlier items and add new ones on top.
		holder.line.setVisibility(View.GONE);
		holder.food_name.setTextColor(mContext.getResources().getColor(R.color.textColor1));
		holder.food_Total.setTextColor(mContext.getResources().getColor(R.color.textColor1));
		holder.tc_content_layout.removeAllViews();
		ScanOrderFoodInfo item = mList.get(position);
		ArrayList<ScanOrderFoodInfo> subItems = item.getItemDetail();
		// The loop condition also checks for null, so an item without details gets no nested rows.
		for (int j = 0; subItems != null && j < subItems.size(); j++) {
			ScanOrderFoodInfo subitem = subItems.get(j);
			// Inflated with no parent, so layout parameters declared on the layout's root are not
			// applied.
			View detailItemSub = inflater.inflate(R.layout.order_food_fine_item2, null);
			TextView title = (TextView) detailItemSub.findViewById(R.id.name);
			TextView tvOtherNum = (TextView) detailItemSub.findViewById(R.id.sum);
			TextView price = (TextView) detailItemSub.findViewById(R.id.price);
			LinearLayout content_bottom_ll = (LinearLayout) detailItemSub.findViewById(R.id.ll_child_fine_item);
			title.setText(subitem.getProductName());
			int pronum = subitem.getNumber();
			// these order types show no price for detail items
			if (mOrderType == 1 || mOrderType == 2
					|| mOrderType == 3
					|| (mOrderType == 9 && mPayType == -100)) {
				price.setText("");
				// The count is always shown as "x" plus the number, for example "x2", whether or
				// not the price is hidden.
				tvOtherNum.setText("x" + pronum);
			} else {
				// The amount comes from MoneyUtils.priceCalculation on the unit price and count.
				// Zero or less shows no price.
				double foodPrice = MoneyUtils.priceCalculation(subitem.getPrice(), pronum);
				if (foodPrice > 0) {
					// The double is appended as Java prints it, so 12 becomes the prefix plus
					// "12.0" and 12.5 the prefix plus "12.5".
					price.setText(ArmsUtils.getString(mContext, R.string.mone) + foodPrice);
				} else {
					price.setText("");
				}
				tvOtherNum.setText("x" + pronum);
			}
			ArrayList<ScanOrderFoodInfo> subItem = subitem.getItemDetail();
			// Second-level details follow the same price and count rules and go inside the child's
			// own container. Nesting stops at this depth.
			for (int k = 0; subItem != null && k < subItem.size(); k++) {
				ScanOrderFoodInfo subitems = subItem.get(k);
				// Unlike the first level, this uses the list's parent for layout parameters
				// without attaching to it.
				View detailItemSubItem = inflater.inflate(R.layout.order_food_fine_item_child2, parent, false);
				TextView subTitle = (TextView) detailItemSubItem.findViewById(R.id.name); 
				TextView tvSubOtherNum = (TextView) detailItemSubItem.findViewById(R.id.sum);
				TextView subPrice = (TextView) detailItemSubItem.findViewById(R.id.price);
				subTitle.setText(subitems.getProductName());
				int subpronum = subitems.getNumber();
				if (mOrderType == 1 || mOrderType == 2
						|| mOrderType == 3
						|| (mOrderType == 9 && mPayType == -100)) {
					subPrice.setText("");
					tvSubOtherNum.setText("x" + subpronum);
				} else {
					double subfoodPrice = MoneyUtils.priceCalculation(subitems.getPrice(), subpronum);
					if (subfoodPrice > 0) {
						subPrice.setText(mContext.getString(R.string.mone) + subfoodPrice);
					} else {
						subPrice.setText("");
					}
					tvSubOtherNum.setText("x" + subpronum);
				}
				content_bottom_ll.addView(detailItemSubItem);
			}
			holder.tc_content_layout.addView(detailItemSub);
		}

		String food_namestr = item.getProductName();
		// The row total is computed even when hidden. For example, a 0 result still prints as
		// "$0.0" for order types that show totals.
		double food_totalstr = MoneyUtils.priceCalculation(item.getPrice(), item.getNumber());
		int food_numberstr = item.getNumber();
		// Type 2 is not in this check, so type 2 rows show their total even though their detail
		// prices are hidden.
		if (mOrderType == 1 || mOrderType == 3
				|| (mOrderType == 9 && mPayType == -100)) {
			holder.food_Total.setText("");
		} else {
			holder.food_Total.setText("$" + food_totalstr);
		}
		holder.food_number.setText("x" + food_numberstr);
		holder.food_name.setText(food_namestr);

		return convertView;
	}

}

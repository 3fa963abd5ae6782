/*
 * Lists an order's fee lines first and its coupons after them, in one adapter over two lists.
 * Positions below mList.size() show a HashMapInfo key and value, and later positions show
 * mDiscountfees entries as coupon rows with a negative amount. The order type and pay type decide
 * whether any amount is shown. Types 1 and 3, and type 9 with pay type -100, leave the amount
 * blank.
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

import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.HashMapInfo;
import com.joe.ricepon.entity.OrderCouponInfo;

import java.util.ArrayList;

public class DiscountAndOtherFeesAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMapInfo> mList;
	private ArrayList<OrderCouponInfo> mDiscountfees;
	private LayoutInflater inflater;
	private int mOrderType;
	/**
	 * The constructor always replaces the -100 initializer. With order type 9, -100 is the pay
	 * type that hides amounts.
	 */
	private int mPayType=-100;

	public DiscountAndOtherFeesAdapter(Context context, int orderType,int payType,
			ArrayList<HashMapInfo> list, ArrayList<OrderCouponInfo> discountfees) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.mList = list;
		this.mDiscountfees = discountfees;  
		this.mOrderType=orderType;
		this.mPayType=payType;		
	}

	@Override
	public int getCount() {
		// For example, 2 fees and 1 coupon give 3 rows: positions 0–1 are fees and position 2 is
		// the coupon.
		return mList.size()+ mDiscountfees.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Caches the child views of one confirm_order_food_list_item row, kept in the row's tag.
	 */
	public class Holder {
		private View line;
		private TextView food_name;
		private TextView food_number;
		private TextView food_total;
		private LinearLayout tc_content_layout;
	}

	@SuppressLint("NewApi") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.confirm_order_food_list_item, null);
			holder.line = convertView.findViewById(R.id.line);
			holder.food_name = (TextView) convertView.findViewById(R.id.food_name);
			holder.food_number = (TextView) convertView.findViewById(R.id.food_number);
			holder.food_total = (TextView) convertView.findViewById(R.id.food_Total);
			holder.tc_content_layout = (LinearLayout) convertView.findViewById(R.id.tc_content_layout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Reset on every bind, because a reused row may hold the divider state or nested views of
		// another position.
		holder.line.setVisibility(View.GONE);
		holder.tc_content_layout.removeAllViews();
		
		// Positions inside the fee list index mList directly.
		if(!mList.isEmpty()&&position<mList.size()){
			HashMapInfo item = mList.get(position);
			// these order types show no amount
			if( mOrderType == 1 || mOrderType == 3||(mOrderType==9&&mPayType==-100)){
				holder.food_total.setText("");	
			}else{
				// Fee amounts are shown as "$" followed by the stored value text.
				holder.food_total.setText("$" + item.getValueStr());
			}  
			holder.food_name.setText(item.getKeyStr()); 
			holder.food_total.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color));
		}else{			
			// Moves the position past the fee rows. For example, position 2 with 2 fees gives
			// coupon index 0.
			int indexId= position-mList.size();
			if(indexId<mDiscountfees.size()){
				OrderCouponInfo info =mDiscountfees.get(indexId);
				// Every coupon row uses the same localized "coupon" label instead of a per-coupon
				// name.
				holder.food_name.setText(ArmsUtils.getString(mContext, R.string.coupon));
				if( mOrderType == 1 || mOrderType == 3||(mOrderType==9&&mPayType==-100)){
					holder.food_total.setText("");	
				}else{
					// Coupon amounts show as "-$" plus the discount amount, in the theme colour.
					if( mOrderType == 2){
						holder.food_total.setText("-$" +info.getDiscountAmount() );
					}
					else{
						holder.food_total.setText("-$" + info.getDiscountAmount() );
					} 
					holder.food_total.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_color));
				}
			}
		}
		// Name colour and a 14sp size for both texts are applied to every row, whatever its kind.
		holder.food_name.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color.theme_text_color)); 
		holder.food_name.setTextSize(14);
		holder.food_total.setTextSize(14); 
		return convertView;
	}

}

/*
 * Binds a list of ConsumptionInfo records to rows of item_cousumption_record, reusing rows through
 * ViewHolder. Each row shows the restaurant image from the app's shared image loader, the shop
 * name and bill amount, points added and used, net points with a sign and colour, the bill number
 * when present, and the creation time. The two static helpers turn the record's date text into
 * seconds and back into a shorter display form. The adapter keeps a reference to the caller's
 * list, so getCount follows changes to it. getItem returns null and getItemId returns 0 for every
 * position.
 */
package com.joe.ricepon.function.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.ConsumptionInfo;
import com.joe.ricepon.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConsumptionRecordAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ConsumptionInfo> mConsumption;
 
	public ConsumptionRecordAdapter(Context context,
			ArrayList<ConsumptionInfo> consumption) {
		super(); 
		this.mContext = context;
		this.mConsumption = consumption;


	}

	@Override
	public int getCount() {
		return mConsumption.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created only when the row is first inflated and is fetched from the tag
		// when the row is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.item_cousumption_record, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.use_tv = (TextView) convertView.findViewById(R.id.use_tv);
			holder.get_tv = (TextView) convertView.findViewById(R.id.get_tv);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.balance = (TextView) convertView.findViewById(R.id.balance);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.number_tv);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.use = (TextView) convertView.findViewById(R.id.use);
			holder.get = (TextView) convertView.findViewById(R.id.get);
			holder.time = (TextView) convertView.findViewById(R.id.time);  
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ConsumptionInfo item = mConsumption.get(position); 
		holder.name.setTextColor(SApplication.getInstance().getThemeColor());
		String img = item.getRestaurantImg(); 

		// A null URL becomes "" so the equals check below cannot throw.
		if(TextUtils.isEmpty(img)) img= "";
		
		// The tag holds the URL last requested for this ImageView, so a reused row with the same
		// URL skips the reload and a new URL starts a fresh display.
		if (!img.equals(holder.image.getTag())) { 
			SApplication.getInstance();
			SApplication.imageLoader.displayImage(img, holder.image,
					SApplication.options4); 
			holder.image.setTag(img);
		}
		holder.name.setText(item.getShopname().trim());
		holder.balance.setText(item.getBillamount().trim());
		  
		// Net points are points added minus points used. For example, "10" and "2.5" give 7.5,
		// shown as "+" before subZeroAndDot("7.5"). Both strings must parse as numbers, or
		// Double.valueOf throws NumberFormatException.
		double points = Double.valueOf(item.getPointsAdd().trim())
				- Double.valueOf(item.getPointsUse().trim()); 
		 
		if(points>0){
			holder.amount.setText("+"+Util.subZeroAndDot(points+""));
			holder.amount.setTextColor(SApplication.getInstance().getThemeColor());
		}else{ 
			holder.amount.setText(Util.subZeroAndDot(points+""));
			// Zero keeps the theme colour with no sign. Negative values already carry "-" from the
			// number and use the minus colour.
			if(points==0){
				holder.amount.setTextColor(SApplication.getInstance().getThemeColor());
			}else{
				holder.amount.setTextColor(mContext.getResources().getColor(
						R.color.expenses_record_item_minus_textcolor));
			}
			
		}
		
		holder.get.setText(item.getPointsAdd().trim());
		holder.use.setText(item.getPointsUse().trim()); 
		// Parses createDate as "yyyy-MM-dd HH:mm:ss" into seconds and formats it back as
		// "yyyy-MM-dd HH:mm", dropping the seconds. Text that will not parse becomes 0 and is
		// shown as the time of second 0.
		holder.time.setText(getDateFromSeconds(getSecondsFromDate(item.getCreateDate().trim())+""));

		// Visibility is set in both branches because a reused row may still carry the state of an
		// earlier record.
		if (item.getBillno() == null || item.getBillno().equals("")) { 
			holder.number.setVisibility(View.GONE);
			holder.tvNumber.setVisibility(View.GONE);
		} else { 
			holder.tvNumber.setVisibility(View.VISIBLE);
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setText(item.getBillno().trim());
		}
		return convertView;
	}

	
	
	/**
	 * Converts epoch seconds held as text into "yyyy-MM-dd HH:mm" by multiplying by 1000 for
	 * milliseconds. Null gives a single space. Non-numeric text leaves the Date at the current
	 * time, because the exception is swallowed.
	 */
	public static String getDateFromSeconds(String time) {

		if (time == null)
			return " ";
		Date date = new Date();
		try {
			date.setTime(Long.parseLong(time) * 1000);
		} catch (NumberFormatException nfe) {

		}

		// A new formatter is made on each call and uses the device's default time zone, the same
		// one getSecondsFromDate parses with.
		SimpleDateFormat file = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return file.format(date);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns whole seconds, dropping
	 * the milliseconds. Null, blank or unparsable text returns 0.
	 */
	public static long getSecondsFromDate(String dateTime) {
		if (dateTime == null || dateTime.trim().equals(""))
			return 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = df.parse(dateTime);
			return date.getTime() / 1000;
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return 0;
	}


	

	/**
	 * Caches the child views of one inflated row so getView does not look them up on every bind.
	 */
	public class ViewHolder {

		private ImageView image;
		private TextView use_tv;
		private TextView get_tv;
		private TextView name;
		private TextView amount;
		private TextView balance;
		private TextView tvNumber;
		private TextView number;
		private TextView use;
		private TextView get;
		private TextView time;
		
		
	}

 
	 

}

/*
 * Presents a list of time strings in a themed dialog whose height is set to 65% of the screen
 * height. The four-argument constructor stores the list and an item-click listener, and onCreate
 * hands them to TimeAdapter and the ListView, so both must be set before the dialog is first
 * shown. While the list is scrolled past its first row, line_layout is shown; it hides again once
 * the first row returns.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;

// 选择时间

public class NearbyReservationDialog extends Dialog {

	private Context mContext;
	private LinearLayout lineardialog;
	private LinearLayout line_layout;
	private ArrayList<String> mTimeList;
	private ListView time_listView;
	private TimeAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	public NearbyReservationDialog(Context context) {
		// This constructor leaves the list and listener null, so the list shows no rows and item
		// clicks are not handled.
		super(context);
		this.mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_reservation_dialog);

		lineardialog = (LinearLayout) findViewById(R.id.time_dialog);
		ViewGroup.LayoutParams params = lineardialog.getLayoutParams();
		// Multiplying before dividing keeps integer precision; for example, a 1920 px screen gives
		// 1920 * 65 / 100 = 1248.
		params.height = ScreenUtils.getScreenHeight(mContext) * 65 / 100;
		lineardialog.setLayoutParams(params);
		line_layout = (LinearLayout) findViewById(R.id.line_layout);
		time_listView = (ListView) findViewById(R.id.time_listView);
		adapter = new TimeAdapter(mTimeList);
		time_listView.setAdapter(adapter);
		time_listView.setOnItemClickListener(itemClickListener);

		time_listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// The first visible position is 0 only while the first row is at least partly on
				// screen, so line_layout appears as soon as that row scrolls away.
				if (time_listView.getFirstVisiblePosition() == 0) {
					line_layout.setVisibility(View.GONE);
				} else {
					line_layout.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * 带有样式参数的构造方法
	 * 
	 * @param context
	 * @param theme
	 */
	public NearbyReservationDialog(Context context, int theme, ArrayList<String> mTimeList, AdapterView.OnItemClickListener itemClickListener) {
		super(context, theme);
		this.mContext = context;
		this.mTimeList = mTimeList;
		this.itemClickListener = itemClickListener;
	}

	public class TimeAdapter extends BaseAdapter {

		private ArrayList<String> mTimeList;

		public TimeAdapter(ArrayList<String> mTimeList) {
			this.mTimeList = mTimeList;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so getView is never asked for a row.
			return mTimeList == null ? 0 : mTimeList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return no data, so a click listener receives an id of 0 and
			// must index the time list by position itself.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// New rows inflate the item layout once and keep its TextView in the tag, and recycled
			// rows reuse that holder instead of searching the view again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.reservation_time_list_item, null);

				holder.time_tv = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.time_tv.setText(mTimeList.get(position) + "");
			return convertView;
		}

		public class ViewHolder {

			private TextView time_tv;
		}
	}
}

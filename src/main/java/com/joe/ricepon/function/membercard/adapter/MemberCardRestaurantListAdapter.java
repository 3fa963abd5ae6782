/*
 * Binds a list of restaurants to rows that show a hot badge, an image, the name, the address and a
 * row of service tags. Tapping a tag dispatches on the service id: it opens ticket details, hands
 * booking, order-limit or scan work to the activity's restaurant list fragment, or opens
 * RestaurantActivity. getView remembers the first row's tag layout in mFtlBtns, and showGuide
 * anchors a guide overlay on it. The builder and controller fields outlive each call, so the guide
 * is built once and can be shown again later.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.entity.RestaurantService;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragment;
import com.joe.ricepon.function.nearby.TicketsDetails;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.SmoothCheckBox;
import com.joe.ricepon.view.flow.FlowTagLayout;
import com.joe.ricepon.view.guide.RestaurantListGuide;

import java.util.ArrayList;

public class MemberCardRestaurantListAdapter extends BaseAdapter {
	private ArrayList<RestaurantInfo> mList;
	private MemberCardActivity mContent1;
	private MemberCardRestaurantListFragment fragment;
	/**
	 * Created on the first showGuide call that finds a usable anchor; later calls reuse it instead
	 * of building a new guide.
	 */
	private Builder builder;
	private Controller controller;
	/**
	 * Set by getView for row 0 only when that row has services, and cleared after the first guide
	 * is shown.
	 */
	private FlowTagLayout mFtlBtns;
	
	public MemberCardRestaurantListAdapter(MemberCardActivity context,
			MemberCardRestaurantListFragment f, ArrayList<RestaurantInfo> mList) {
		mContent1 = context;
		fragment = f;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final Holder holder;
		// Recycled rows reuse the Holder stored as the view tag, so every field below is reset on
		// each bind.
		if (view == null) {
			view = LayoutInflater.from(getTypeContent()).inflate(
					R.layout.member_card_restaurant_list_item, parent,
					false);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final RestaurantInfo info = mList.get(position);


        //设置是否是热点商家
        if (info.getIsHot()==1){
            holder.hot.setVisibility(View.VISIBLE);
        }else {
            holder.hot.setVisibility(View.GONE);
        }

        holder.mcBox.setVisibility(View.GONE);
		
		String url = info.getRestaurantImg();
		String tag = "";
		if (!TextUtils.isEmpty(url))
			tag = url;
		// A recycled ImageView keeps the URL it last loaded as its tag, so the image is only
		// reloaded when the row's URL differs; a null or empty URL is treated as "".
		if (!tag.equals(holder.restaurant_img.getTag())) {
			SApplication.imageLoader.displayImage(tag, holder.restaurant_img,
					SApplication.options3);
			holder.restaurant_img.setTag(tag);
		}

		// 餐厅名称
		holder.restaurant_name.setText(info.getRestaurantName() + "");

		// 餐厅地址
		holder.address_tv.setText(info.getAddressDetail());

		// 按钮
		holder.ftl_btns.setVisibility(View.VISIBLE);
		final ArrayList<RestaurantService> menu2 = info.getMenu2();
		// The holder's adapter is shared across binds, so its tags are replaced with this
		// restaurant's services each time.
		holder.tagAdapter.clearAndAddAll(menu2);
		// Only position 0 with at least one service supplies the guide anchor.
		if (menu2 != null && position==0) {
			if (menu2 != null && menu2.size() > 0) {
				mFtlBtns = holder.ftl_btns;
			}
		}
		// The listener is replaced on every bind so the captured info and menu2 belong to the row
		// now shown.
		holder.ftl_btns
				.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
					@Override
					public void onItemClick(FlowTagLayout parent, View view,
							int position) {
						// Records the tapped restaurant before any branch runs, including the ones
						// that do nothing.
						FoodLimitHelper.setRestaurantInfo(info);

						int orderable = info.getOpenStatus();
						// Here position is the tapped tag's index within menu2, not the row
						// position.
						RestaurantService tagBean = menu2.get(position);
						if (tagBean == null) {
							return;
						}
						int tagId = tagBean.getId();
						if (tagId == 1) {
							// Ticket details open only when openStatus is 1; any other value shows
							// the business-rest toast.
							if (orderable == 1) {
								Intent intent = new Intent(getTypeContent(),
										TicketsDetails.class);
								intent.putExtra("id",
										info.getId() + "");
								getTypeContent().startActivity(intent);
							} else {
								ToastUtil.toastInfo(getTypeContent(),
										getTypeContent().getResources()
												.getString(R.string.business_rest));
							}
						}
						// 座位预定
						else if (tagId == 2) {
							// Ids 2, 0 and 5 go through the activity's restaurantList fragment,
							// not the fragment field, and are silently dropped if either is
							// missing.
							if (getTypeContent() instanceof MemberCardActivity) {
								MemberCardActivity f = (MemberCardActivity) getTypeContent();
								if (f != null) {
									MemberCardRestaurantListFragment l = f.restaurantList;
									if (l != null) {
										l.getBookSeatMaxSize(info.getId() + "");
									}
								}
							}
						}
						else if (tagId == 0) {
							if (getTypeContent() instanceof MemberCardActivity) {
								MemberCardActivity f = (MemberCardActivity) getTypeContent();
								if (f != null) {
									MemberCardRestaurantListFragment l = f.restaurantList;
									if (l != null) {
										l.checkOrderLimit(info.getId() + "", 1);
									}
								}
							}
						}
						// 扫码点单
						else if (tagId == 5) {
							if (getTypeContent() instanceof MemberCardActivity) {
								MemberCardActivity f = (MemberCardActivity) getTypeContent();
								if (f != null) {
									MemberCardRestaurantListFragment l = f.restaurantList;
									if (l != null) {
										l.scanRestaurantCode(info.getId() + "");
									}
								}
							}
						}
						else if (tagId == 3 || tagId == 4) {
							// Ids 3 and 4 are passed through as the tab id along with the
							// restaurant id and reply flag.
							RestaurantActivity.startRestaurantActivityFromOther(
									getTypeContent(), tagId, info.getId() + "",
									"", info.getAllowreply(), false);
						}
					}
				});
		return view;
	}

	/**
	 * Always the MemberCardActivity given to the constructor.
	 */
	private Context getTypeContent() {
		return mContent1;
	}

	public static Context getAdapterContext(MemberCardRestaurantListAdapter adapter) {
		return adapter.getTypeContent();
	}

	public class Holder {
        SmoothCheckBox mcBox;
		//餐厅图片
		ImageView restaurant_img;
		TextView restaurant_name;
		TextView address_tv;
		FlowTagLayout ftl_btns;
		TagAdapter tagAdapter;
		TextView reservation_btn;
		ImageView hot;


        public Holder(View view) {
            mcBox = (SmoothCheckBox) view.findViewById(R.id.mcBox);

			this.restaurant_img = (ImageView) view.findViewById(R.id.restaurant_img);
			this.restaurant_name = (TextView) view.findViewById(R.id.restaurant_name);
			this.address_tv = (TextView) view.findViewById(R.id.address_tv);
			this.ftl_btns = (FlowTagLayout) view.findViewById(R.id.ftl_btns);
			this.reservation_btn = (TextView) view
					.findViewById(R.id.reservation_btn);

			//是否是热点商家
			this.hot = (ImageView) view.findViewById(R.id.iv_hot);

			// tagadapter
			ftl_btns.setTagCheckedMode(0);
			this.tagAdapter = new TagAdapter<RestaurantService>(
					getAdapterContext(MemberCardRestaurantListAdapter.this), 3);
			ftl_btns.setAdapter(tagAdapter);
		}

	}

	/**
	 * show runs in a posted Runnable, so the first call usually returns null or a previous
	 * controller rather than the one it schedules. Nothing happens when row 0 has not been bound
	 * with services.
	 */
	public Controller showGuide() {
		if (mFtlBtns != null && mFtlBtns.getChildCount() > 0) {
			if (builder == null) {
				if (fragment == null) {
					builder = new RestaurantListGuide().create(mFtlBtns,
							(Activity) getTypeContent());
				} else {
					builder = new RestaurantListGuide().create(mFtlBtns,
							fragment);
				}
				mFtlBtns.post(new Runnable() {
					@Override
					public void run() {
						controller = builder.show();
						// Clearing the anchor makes later calls no-ops until getView binds row 0
						// again.
						mFtlBtns = null;
					}
				});
			} else if (controller != null && !controller.isShowing()) {
				mFtlBtns.post(new Runnable() {
					@Override
					public void run() {
						controller = builder.show();
					}
				});
			}
		}
		return controller;
	}
}

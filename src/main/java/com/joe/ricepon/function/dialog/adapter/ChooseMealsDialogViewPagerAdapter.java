/*
 * Shows food images in a pager for the choose-meals dialog, inflating one page per position and
 * loading its image through GlideUtils. The pager reports Integer.MAX_VALUE pages and maps each
 * position back onto the food list by modulo, so swiping wraps around the list. destroyItem
 * removes exactly the view that instantiateItem added and returned, and isViewFromObject matches
 * those two by identity.
 */
package com.joe.ricepon.function.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.joe.ricepon.R;

import java.util.List;

public class ChooseMealsDialogViewPagerAdapter extends PagerAdapter {
	private List<RestaurantInfoAndFood.FoodBean.FoodsBean> mList;
	private Context mContext;

	public ChooseMealsDialogViewPagerAdapter(List<RestaurantInfoAndFood.FoodBean.FoodsBean> list, Context context) {
        this.mContext = context;
		this.mList = list;
    }

	@Override
	public int getCount() {
		// The near-endless count lets the user keep swiping in either direction, while
		// instantiateItem folds each position back into the list's range.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup v, final int position) {
		View view = View.inflate(mContext, R.layout.choose_meals_dialog_viewpage_adapter_item, null);
		ImageView mIvImage = (ImageView) view.findViewById(R.id.image);

		// Position modulo list size picks the food, e.g. position 7 with 3 foods shows index 1, so
		// the list must hold at least one item.
		String foodImgUrl = mList.get(position % mList.size()).getImageUrl();
		if(foodImgUrl != null && !foodImgUrl.equals(mIvImage.getTag())) {
			GlideUtils.display(mContext, mIvImage, foodImgUrl, R.drawable.food_dialog_default, 0);
			mIvImage.setTag(foodImgUrl);
		}

		v.addView(view);
		return view;
	}

}

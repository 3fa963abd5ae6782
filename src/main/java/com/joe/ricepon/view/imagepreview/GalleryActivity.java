/*
 * Shows a full-screen, swipeable pager of zoomable images and keeps a "current/total" title in the
 * toolbar. The images come either from the shared Bimp.tempSelectBitmap list or from a URL list
 * passed in the intent. initView builds one PhotoView per image into listViews, hands that list to
 * MyPageAdapter and jumps to the intent's starting page. In URL mode only the first page is
 * fetched up front. The page-change listener fetches each page as it is selected through
 * LoadingImg, which shows a progress dialog while an empty view waits for the image loader.
 */
package com.joe.ricepon.view.imagepreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.jaydenxiao.common.R;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.zoom.PhotoView;
import com.joe.ricepon.zoom.ViewPagerFixed;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GalleryActivity extends BaseActivity {
	MyAppToolbar toolbar;
	RelativeLayout photo_relativeLayout;  //所属布局页面
	private Intent intent;
	private ViewPagerFixed pager;  //自定义pager
	private MyPageAdapter adapter;
	private TextView positionTextView;  //标题页数
	/**
	 * 0 selects the local Bimp list; any other value reads image URLs from the "urls" extra.
	 */
	private int previewType;
	private ArrayList<String> imgUrls;
	private int location = 0;//默认初始页数位置

	private ArrayList<View> listViews = null;
	public List<Bitmap> bmp = new ArrayList<Bitmap>();
	public List<String> drr = new ArrayList<String>();
	public List<String> del = new ArrayList<String>();

	private CustomProgressDialog dialog;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.joe.ricepon.R.layout.plugin_camera_gallery);
		context = GalleryActivity.this;
		this.initView();
		this.initListener();

	}

	@Override
	public void initView() {
		super.initView();

		// init title
		toolbar = findViewById(com.joe.ricepon.R.id.title_bar_camera_gallery);
		toolbar.initDefault(this, getThemeColor(), "");
		initTitle();
		intent = getIntent();
		previewType = intent.getIntExtra("previewType", 0);
		int position = intent.getIntExtra("ID", 0);  //初始显示的页
		pager = (ViewPagerFixed) findViewById(com.joe.ricepon.R.id.gallery01);
		pager.addOnPageChangeListener(pageChangeListener);
		// In local mode listViews stays null when Bimp.tempSelectBitmap is empty, and the adapter
		// then reports zero pages.
		if (previewType == 0) {
			// UI初始化
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				initListViews(Bimp.tempSelectBitmap.get(i).getBitmap());  //本地选择图片的初始化
			}
			this.setTitleText((position + 1) + "/" + Bimp.tempSelectBitmap.size());
		} else {
			imgUrls = intent.getStringArrayListExtra("urls");
			// Without the "urls" extra no views are built, and the pager ends up with no pages.
			if (imgUrls != null) {
					this.setTitleText((position + 1) + "/" + imgUrls.size());
					if (listViews == null) {
						listViews = new ArrayList<>();
					}
					for (int i = 0; i < imgUrls.size(); i++) {  //imgUrls长度表示总页数
						PhotoView photo = new PhotoView(this);
						photo.setBackgroundColor(Color.BLACK);
						photo.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						listViews.add(photo);
						if (i == 0) {  //初始化时只加载第一张，其余在翻页时加载
							LoadingImg(i);  //加载网络图片，注意是photo进行填充
						}
					}
			}
		}
		// The adapter reads the page count only once here, so listViews must be fully built before
		// this line.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		pager.setPageMargin(10);//page间隙
		pager.setCurrentItem(position);  //当前页

	}

	private void initTitle() {
	}

	private void setTitleText(String text) {
		this.toolbar.setCenterText(text);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		// In URL mode the image is requested again on every selection, including pages already
		// shown. LoadingImg relies on imgUrls and listViews sharing the same indexes.
		public void onPageSelected(int position) {
			location = position;
			if (previewType == 0) {
				setTitleText((location + 1) + "/" + Bimp.tempSelectBitmap.size());
			} else {
				setTitleText((location + 1) + "/" + imgUrls.size());
				LoadingImg(location);
			}
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	};

	/***
	 *网络加载图片
	 */
	private void LoadingImg(final int position) {
		// position indexes both listViews and imgUrls, which initView filled in step with one view
		// per URL.
		final PhotoView img = (PhotoView) listViews.get(position);
		SApplication.getInstance();
		SApplication.imageLoader.displayImage(imgUrls.get(position), img, new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
				img.setImageResource(R.drawable.defalut_logo_rect_1420_1040);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (dialog != null) {
					dialog.dismiss();
				}
				img.setImageBitmap(loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (dialog != null) {
					dialog.dismiss();
				}
				img.setImageResource(R.drawable.defalut_logo_rect_1420_1040);
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// Any earlier dialog is dismissed first so only one is open. A page that already
				// shows an image, such as a revisited one, skips the spinner.
				Drawable loadingDrawable = img.getDrawable();
				if (dialog != null) {
					dialog.dismiss();
				}
				if (loadingDrawable == null) {  //避免本来已经有图片了，却弹出dialog
					dialog = CustomProgressDialog.createDialog(GalleryActivity.this);
					dialog.setMessage(ArmsUtils.getString(context, com.joe.ricepon.R.string.loading));
					dialog.show();
				}
			}
		});

	}

	/***
	 * 本地加载图片的存放方式
	 */
	private void initListViews(Bitmap bm) {
		if (listViews == null)
			listViews = new ArrayList<>();
		PhotoView img = new PhotoView(this);//构造PhotoView对象  
		img.setBackgroundColor(Color.BLACK);
		img.setImageBitmap(bm);
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listViews.add(img);
	}

	public class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;
		private int size;

		/**
		 * size is fixed here or in setListViews, so views added to the list later are not counted
		 * until setListViews is called again.
		 */
		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that every page is stale, so after
			// notifyDataSetChanged all pages are destroyed and instantiated again.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(listViews.get(position % size));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Any exception from addView is swallowed, and the same view is still returned as the
			// page key that isViewFromObject compares against.
			try {
				((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
			} catch (Exception e) {

			}
			return listViews.get(position % size);
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps a spinner from a load still in progress from outliving the
		// activity.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();  
	}
}

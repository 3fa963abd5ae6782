/*
 * Shows a restaurant's reviews: a summary (overall stars, recommendation rate, delivery time), a
 * row of filter labels and a paged list of comments. Each load goes through getCommentSummary,
 * which calls UserAPI with this fragment as callback, and the answer arrives in refresh with
 * request type 0 and a JSON string. The first successful answer fills the summary and the labels
 * once, then turns off needSummary. After that, a label click reloads page 1 and replaces the
 * list, while loading more asks for the next page and appends it. EvaluateListAdapter draws
 * commentList straight from the fragment's field, so the list must be changed before
 * notifyDataSetChanged is called.
 */
package com.joe.ricepon.function.nearby.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.CommentInfo;
import com.joe.ricepon.entity.CommentLabelInfo;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.flow.FlowTagLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
@SuppressLint("ValidFragment")
public class NearbyEvaluateFragment extends BaseFragment implements
		 AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private  ListView list;
	private RatingBar ratingBar_evaluate;
	private TextView text_recommended_proportion;
	private LinearLayout ll_delivery;
	private TextView text_delivery_time;
	private FlowTagLayout filter_flow_label;

	/**
	 * Label objects parsed from the first summary. labelList is built from it in the same order,
	 * so a tag position in filter_flow_label indexes this list directly.
	 */
	private ArrayList<CommentLabelInfo> topLabel;
	private ArrayList<CommentInfo> commentList;
	private ArrayList<String> labelList;
	private EvaluateListAdapter adapter;
	private TagAdapter topLabelAdapter;

	private Gson gson;
	private UserAPI api;

	private Context mContext;
	/**
	 * Label filter sent with every request. It starts empty and is replaced by the clicked tag's
	 * name.
	 */
	private String labelName="";
	/**
	 * One-based page number sent to the API. A label click resets it to 1, and each load-more call
	 * adds 1.
	 */
	private int pageIndex = 1;
	/**
	 * 1 asks the server for the summary part as well. It drops to 0 after the first successful
	 * summary or on any load-more call, and nothing sets it back to 1.
	 */
	private int needSummary = 1;

	/**
	 * Guards the summary and label parsing in refresh so that it runs only for the first
	 * successful answer. Later pages therefore do not add duplicate labels.
	 */
	private boolean isUpdate = true;
	/**
	 * True when the next answer should replace commentList (first load, label click), and false
	 * when it should be appended (load more).
	 */
	private boolean isClear = true;

	private String restaurantId;
	private int mType;

	private int themeColor;

	public NearbyEvaluateFragment() {
	}

	/**
	 * restaurantId and type are stored here and sent unchanged with every request from
	 * getCommentSummary.
	 */
	public NearbyEvaluateFragment(String restaurantId,int type) {
		this.restaurantId = restaurantId;
		this.mType = type;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for inflating list rows and showing toasts in the adapter and in refresh.
		mContext = getActivity();
		themeColor = getThemeColor();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.pulltorefresh_listview, container, false);
		initView(view);

		// Pull-down refresh is turned off, so paging is driven only by the load-more callbacks.
		refreshLayout.setEnableRefresh(false);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		list = (ListView) view.findViewById(R.id.list);

		ratingBar_evaluate = (RatingBar) view.findViewById(R.id.ratingBar_evaluate);
		text_recommended_proportion = (TextView) view.findViewById(R.id.text_recommended_proportion);
		ll_delivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
		text_delivery_time = (TextView) view.findViewById(R.id.text_delivery_time);
		filter_flow_label = (FlowTagLayout) view.findViewById(R.id.filter_flow_label);

		topLabel = new ArrayList<>();
		commentList = new ArrayList<>();
		labelList = new ArrayList<>();

		// The header is added before setAdapter is called, and its row sits above the comment
		// rows.
		View listHead =  LayoutInflater.from(mContext).inflate(R.layout.evaluation_list_head, null);
		list.addHeaderView(listHead);
		adapter = new EvaluateListAdapter();
		list.setAdapter(adapter);

		topLabelAdapter = new TagAdapter(getActivity());
		filter_flow_label.setTagCheckedMode(4);
		filter_flow_label.setAdapter(topLabelAdapter);
		// labelList is still empty here, so the tag row shows nothing until the first summary
		// arrives in refresh.
		topLabelAdapter.clearAndAddAll(labelList);

		api = new UserAPI();
		gson = new Gson();

		list.setOnItemClickListener(this);
		filter_flow_label.setOnTagClickListener((parent, view1, position) -> {
			// Only the filter, page and clear flag are reset. needSummary stays 0 after the first
			// success, so a label click reloads only comments.
			labelName = topLabel.get(position).getLabelName();
			pageIndex = 1;
			isClear = true;

			getCommentSummary(false);
		});

		// Loads at once only if the page is already visible. Otherwise setUserVisibleHint starts
		// the first load when the page is shown.
		if (commentList.size() == 0 && getUserVisibleHint())
			getCommentSummary(true);

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (commentList != null && adapter != null)
			adapter.notifyDataSetChanged();
	}

	private void getCommentSummary(boolean isShowDialog) {
		// The trailing 0 is the request type that refresh reads from param[0]. Passing this makes
		// the fragment the receiver of the answer.
		api.getResturantCommentSummary(mType,restaurantId, needSummary, labelName, pageIndex, isShowDialog, getActivity().getResources().getString(R.string.now_loading), this, 0);
	}

	@Override
	public void refresh(Object... param) {
		super.refresh(param);
		// Only type 0, the comment summary request, is handled below. Other types only end the
		// refresh indicator.
		int type = (int) param[0];

		onFinishRefresh();
		if(type==0){
			// The list is cleared before the JSON is checked. So a failed answer to a label click
			// leaves the list empty and shows only the error toast.
			if (isClear) {
				commentList.clear();
				adapter.notifyDataSetChanged();
			}

			if (param.length > 0) {
				Object object = param[1];
				if (object != null && object instanceof String) {
					String json = object.toString();
					try {
						JSONObject jobj=new JSONObject(json);
						int code=jobj.optInt("code");
						String errorMsg=jobj.optString("errorMsg");
						if(code==1){
							if (isUpdate) {
								isUpdate = false;
								needSummary = 0;

								double star = jobj.optDouble("star");
								ratingBar_evaluate.setRating((float) star);

								// For example, "85" is shown as "85%". An empty value or the text
								// "null" is shown as "0%".
								String recommendationRate = jobj.optString("recommendationRate");
								text_recommended_proportion.setTextColor(themeColor);
								if (! TextUtils.isEmpty(recommendationRate) && ! recommendationRate.equals("null"))
									text_recommended_proportion.setText(recommendationRate+"%");
								else
									text_recommended_proportion.setText("0%");

								text_delivery_time.setTextColor(themeColor);
								// optInt gives 0 when the key is missing, so the row then shows 0
								// minutes. Only a negative value hides the row, and INVISIBLE
								// keeps its space in the layout.
								int deliveryTime = jobj.optInt("deliveryTime");
								if (deliveryTime >= 0) {
									ll_delivery.setVisibility(View.VISIBLE);
									text_delivery_time.setText(deliveryTime + getActivity().getResources()
											.getString(R.string.mins));
									SpannableStringBuilder style = new SpannableStringBuilder(
											text_delivery_time.getText().toString());//需要处理的文本，类型为String
									ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(themeColor);//需要修改的部分
									ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.lableColor1));

									String result = text_delivery_time.getText().toString().trim();
									// The number and the unit get different colours. With
									// deliveryTime 30, the theme colour covers characters 0 to 2
									// and lableColor1 covers from 2 to the end of the trimmed
									// text.
									style.setSpan(foregroundColorSpan, 0, String.valueOf(deliveryTime).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //start和end之间的字符串进行修改颜色
									style.setSpan(foregroundColorSpan1, String.valueOf(deliveryTime).length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //start和end之间的字符串进行修改颜色
									text_delivery_time.setText(style);
								} else {
									ll_delivery.setVisibility(View.INVISIBLE);
								}

								JSONArray labels=jobj.optJSONArray("labels");
								if (null!=labels){
									for (int i = 0; i < labels.length(); i++) {
										String cliamLabelJson = labels.optString(i);
										CommentLabelInfo labelInfo = gson.fromJson(cliamLabelJson, CommentLabelInfo.class);
										topLabel.add(labelInfo);
									}
								}
								if (topLabel.size() > 0) {
									for (int i = 0; i < topLabel.size(); i++) {
										CommentLabelInfo item = topLabel.get(i);
										// Each tag reads as name plus count. For example, a label
										// "Tasty" with value 12 becomes "Tasty(12)".
										labelList.add(item.getLabelName() + "(" + item.getValue() + ")");
									}
									filter_flow_label.setVisibility(View.VISIBLE);
									ArrayList<Integer> defaultSelected = new ArrayList<>();
									// Marks the first tag as selected. The label filter itself
									// stays empty until a tag is clicked.
									defaultSelected.add(0);//设置默认选中的item
									filter_flow_label.setDefaultSelectedS(defaultSelected);
									topLabelAdapter.clearAndAddAll(labelList);
								}

							}

							JSONObject commentListObject = jobj.optJSONObject("commentList");
							// Comments sit in a nested object, with commentList inside
							// commentList. Entries are appended, so after a cleared list this page
							// replaces the old one.
							JSONArray commentLists = commentListObject.optJSONArray("commentList");
							if (null!=commentLists){
								for (int i = 0; i < commentLists.length(); i++) {
									String json1 = commentLists.optString(i);
									CommentInfo promotion = gson.fromJson(json1, CommentInfo.class);
									commentList.add(promotion);
								}
							}

							adapter.notifyDataSetChanged();
						}else {
							// Shows the server's errorMsg when code is not 1. The summary and list
							// then stay as they were, apart from any clearing done above.
							ToastUtil.toastInfo(mContext,""+errorMsg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}


		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lists are set to null when the fragment is destroyed.
		topLabel = null;
		commentList = null;
		labelList = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// isVisible() keeps this from loading before the view exists. The empty check stops a
		// reload each time the page is shown again.
		if (isVisibleToUser && isVisible() && commentList.size() == 0)
			getCommentSummary(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		pageIndex ++;
		// Later pages never ask for the summary again. isClear false makes refresh append this
		// page.
		needSummary = 0;
		isClear = false;
		getCommentSummary(false);
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		pageIndex ++;
		needSummary = 0;
		isClear = false;
		getCommentSummary(false);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Pull-down refresh has nothing to load, so it only stops the indicator.
		onFinishRefresh();
	}

	/**
	 * Reads the fragment's commentList directly. getItem and getItemId return fixed values, so
	 * rows must be looked up through commentList.
	 */
	public class EvaluateListAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return commentList.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when none is recycled. The holder keeps the child views,
			// including a per-row TagAdapter for recommended foods, on the view's tag.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_list_item,
						null);
				ViewHolder.setIconAvatar(holder, (ImageView) view.findViewById(R.id.icon_avatar));
				ViewHolder.setTextName(holder, (TextView) view.findViewById(R.id.text_name));
				ViewHolder.setTextTime(holder, (TextView) view.findViewById(R.id.text_time));
				ViewHolder.setTextContent(holder, (TextView) view.findViewById(R.id.text_content));
				ViewHolder.setRatingBar(holder, (RatingBar) view.findViewById(R.id.ratingBar));
				ViewHolder.setRecommendLayout(holder, (LinearLayout) view.findViewById(R.id.recommend_layout));
				ViewHolder.setFlowLabel(holder, (FlowTagLayout) view.findViewById(R.id.flow_label));
				ViewHolder.setTagAdapter(holder, new TagAdapter<String>(getActivity(),2));
				ViewHolder.getFlowLabel(holder).setTagCheckedMode(3);
				ViewHolder.getFlowLabel(holder).setAdapter(ViewHolder.getTagAdapter(holder));

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			CommentInfo cmtInfo = commentList.get(position);
			String imgSrc = cmtInfo.getMemberHeadImgUrl();
			// A null or empty URL is turned into "" so that the equals check below works. The
			// avatar loader then gets "" as its address.
			if(TextUtils.isEmpty(imgSrc)){
				imgSrc = "";
			}
			// 头像地址未变时不重复加载
			if (!imgSrc.equals(ViewHolder.getIconAvatar(holder).getTag())) {
				SApplication.imageLoader.displayImage(imgSrc,
						ViewHolder.getIconAvatar(holder), SApplication.options8);
				ViewHolder.getIconAvatar(holder).setTag(imgSrc);
			}

			ViewHolder.getTextName(holder).setText(""+cmtInfo.getMemberName());
			ViewHolder.getTextTime(holder).setText(""+cmtInfo.getCreatTime());
			if(!TextUtils.isEmpty(cmtInfo.getComment())){
				ViewHolder.getTextContent(holder).setVisibility(View.VISIBLE);
				ViewHolder.getTextContent(holder).setText(""+cmtInfo.getComment());
			}else{
				ViewHolder.getTextContent(holder).setVisibility(View.GONE);
			}

			ViewHolder.getRatingBar(holder).setRating((float) cmtInfo.getStars());

			ArrayList<CommentInfo.Food> list = cmtInfo.getRecommentFoodList();
			// Food names are shown only when the list has entries. Otherwise the block is hidden,
			// so a recycled row does not keep the previous comment's tags.
			if (list != null) {
				ArrayList<String> name = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					CommentInfo.Food food = list.get(i);
					name.add(food.getFoodName());
				}
				if (name.size() > 0) {
					ViewHolder.getRecommendLayout(holder).setVisibility(View.VISIBLE);
					ViewHolder.getTagAdapter(holder).clearAndAddAll(name);
				}else {
					ViewHolder.getRecommendLayout(holder).setVisibility(View.GONE);
				}
			} else {
				ViewHolder.getRecommendLayout(holder).setVisibility(View.GONE);
			}

			return view;
		}

		@SuppressWarnings("all")
		public class ViewHolder {
			private ImageView icon_avatar;
			private TextView text_name;
			private TextView text_time;
			private TextView text_content;
			private RatingBar ratingBar;
			private LinearLayout recommend_layout;
			private FlowTagLayout flow_label;
			private TagAdapter tagAdapter;

			public static void setIconAvatar(ViewHolder holder, ImageView icon_avatar){
				holder.icon_avatar = icon_avatar;
			}

			public static void setTextName(ViewHolder holder, TextView text_name){
				holder.text_name = text_name;
			}

			public static void setTextTime(ViewHolder holder, TextView text_time){
				holder.text_time = text_time;
			}

			public static void setTextContent(ViewHolder holder, TextView text_content){
				holder.text_content = text_content;
			}

			public static void setRatingBar(ViewHolder holder, RatingBar ratingBar){
				holder.ratingBar = ratingBar;
			}

			public static void setRecommendLayout(ViewHolder holder, LinearLayout recommend_layout){
				holder.recommend_layout = recommend_layout;
			}

			public static void setFlowLabel(ViewHolder holder, FlowTagLayout flow_label){
				holder.flow_label = flow_label;
			}

			public static void setTagAdapter(ViewHolder holder, TagAdapter tagAdapter){
				holder.tagAdapter = tagAdapter;
			}

			public static ImageView getIconAvatar(ViewHolder holder){
				return holder.icon_avatar;
			}

			public static TextView getTextName(ViewHolder holder){
				return holder.text_name;
			}

			public static TextView getTextTime(ViewHolder holder){
				return holder.text_time;
			}

			public static TextView getTextContent(ViewHolder holder){
				return holder.text_content;
			}

			public static RatingBar getRatingBar(ViewHolder holder){
				return holder.ratingBar;
			}

			public static LinearLayout getRecommendLayout(ViewHolder holder){
				return holder.recommend_layout;
			}

			public static FlowTagLayout getFlowLabel(ViewHolder holder){
				return holder.flow_label;
			}

			public static TagAdapter getTagAdapter(ViewHolder holder){
				return holder.tagAdapter;

			}



		}
	}
}

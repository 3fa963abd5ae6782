/*
 * Shows the restaurants of one member card's brand in a list and refreshes them on demand.
 * getRestaurantList asks UserAPI for a page of that brand's restaurants, passing this fragment as
 * the callback. The answer comes back through refresh, which parses the JSON with Gson into
 * restaurantList. That list is the one RestaurantAdapter holds, so notifyDataSetChanged redraws
 * it. Tapping a row opens RestaurantActivity with the row's position as request code. On return,
 * onActivityResult uses that code to redraw only that row's cart badge, which is built from the
 * application-wide temporary food map.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡餐厅列表页面
 */
@SuppressLint("ValidFragment")
public class
MemberCardRestaurantListFragmentBF extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private ListView restaurant_listView;// 列表
    private UserAPI api = null;
    private Gson gson = null;
    /**
     * Read from getThemeColor each time the view is created.
     */
    private int themeColor;
    private ArrayList<RestaurantInfo> restaurantList;
    private RestaurantAdapter adapter;
    /**
     * When true, the next successful response clears the list before appending, so a refresh
     * replaces rows instead of adding to them.
     */
    private boolean isRefresh = false;// 是否刷新
    /**
     * Page number sent on every refresh; nothing in this class changes it from 1.
     */
    private int pageIndex = 1;
    /**
     * Also used as the request code when the restaurant page is opened, so onActivityResult can
     * tell which row to update.
     */
    private int itemIndex;// 点击条目的索引
    /**
     * Holds the context given to the constructor until onCreate replaces it with the host
     * activity.
     */
    private Context mContext;
    /**
     * Set by the two-argument constructor, which also keeps it in the arguments, and read back from
     * them in onCreate when the system recreates the fragment. getRestaurantList reads its brand id,
     * so that constructor must be used before any load.
     */
    private BrandInfo.WalletBean mCardInfo;

    public MemberCardRestaurantListFragmentBF() {
    }

    /**
     * 构造函数
     *
     * @param context
     * @param cardInfo
     */
    public MemberCardRestaurantListFragmentBF(Context context, BrandInfo.WalletBean cardInfo) {
        mContext = context;
        mCardInfo = cardInfo;
        Bundle args = new Bundle();
        args.putSerializable("cardInfo", cardInfo);
        setArguments(args);
    }

    /**
     * 获取餐厅列表
     */
    public void getRestaurantList(int index, boolean isLogin, boolean isFirstLoadData) {
        // api and gson are created on first use; refresh parses with gson, so a load must go
        // through here before any response is handled.
        if (api == null) {
            api = new UserAPI();
        }
        if (gson == null) {
            gson = new Gson();
        }
        // The third argument decides whether refresh clears the list, whatever isRefresh held
        // before.
        isRefresh = isFirstLoadData;
        // The trailing 0 is the value refresh checks in its first parameter; results arriving with
        // any other value there are ignored.
        api.GetBrandRestaurantOrCollecte("", mCardInfo.getBrandId(), index, isLogin,
                ArmsUtils.getString(mContext, R.string.now_loading),
                this, 0);
    }

    /**
     * Returns null when the fragment was built with the no-argument constructor and is not yet
     * created.
     */
    public static Context getHostContext(MemberCardRestaurantListFragmentBF mFragment) {
        return mFragment.mContext;
    }

    /**
     * Null until onCreateView has inflated the layout.
     */
    public static ListView getRestaurantListView(MemberCardRestaurantListFragmentBF mFragment) {
        return mFragment.restaurant_listView;
    }

    /**
     * 从餐厅页返回后更新对应条目
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is the position saved by onItemClick, so tapping row 3 and coming back
        // with code 3 redraws row 3; the result code is not checked, and only the cart badge
        // changes.
        if (requestCode == itemIndex) {
            adapter.updateView(itemIndex, restaurantList.get(itemIndex));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on the host activity is the context, even if the two-argument constructor
        // supplied another one.
        mContext = getActivity();
        // Restores the card when the system rebuilt the fragment through the no-argument
        // constructor.
        if (getArguments() != null) {
            mCardInfo = (BrandInfo.WalletBean) getArguments().getSerializable("cardInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        themeColor = getThemeColor();
        View view = inflater.inflate(R.layout.member_card_restaurant_list, container, false);
        restaurant_listView = (ListView) view.findViewById(R.id.list);
        // A fresh list is made each time the view is built, so a rebuilt view stays empty until
        // the next load fills it.
        restaurantList = new ArrayList<RestaurantInfo>();
        restaurant_listView.setOnItemClickListener(this);

        // The adapter keeps this same list instance; refresh adds to it and then calls
        // notifyDataSetChanged.
        adapter = new RestaurantAdapter(restaurantList);
        restaurant_listView.setAdapter(adapter);
        return view;
    }

    /**
     * 列表点击事件通知
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemIndex = position;
        Intent intent = new Intent();
        // Passes the tapped RestaurantInfo and a fromType of 1 to RestaurantActivity.
        intent.putExtra("fromType", 1);
        intent.putExtra("restaurant", restaurantList.get(itemIndex));
        // Passing the position as the request code is what lets onActivityResult find the row
        // again.
        switchToActivityForResult(RestaurantActivity.class, intent, itemIndex);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Shows the current time as the pull header's last-updated label before reloading.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                label);
        isRefresh = true;
        // Reloads page pageIndex without login, with isFirstLoadData true, so the response
        // replaces the whole list.
        getRestaurantList(pageIndex, false, true);
    }

    /**
     * 上拉不做处理
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        isRefresh = true;
        // Same reload as pull-down: first page, not logged in, with the list cleared on success.
        getRestaurantList(pageIndex, false, true);
    }

    @Override
    public void refresh(Object... param) {
        super.refresh(param);
        // Only results whose first parameter equals the 0 passed by getRestaurantList are handled.
        if ((Integer) param[0] == 0) {
            // The refresh indicator stops before parsing, so it also stops when the body is not a
            // string or the JSON is malformed.
            onFinishRefresh();
            if (isRefresh) {
                // Clears only in refresh mode; otherwise new rows are appended after the current
                // ones. isRefresh keeps its value after this.
                if (restaurantList.size() > 0) {
                    restaurantList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            if (param.length > 1) {
                Object obj = param[1];
                // The body is handled only when it arrives as a String.
                if (obj != null && obj instanceof String) {
                    try {
                        String data = obj.toString();
                        JSONObject object = new JSONObject(data);
                        String msg = object.optString("errorMsg");
                        // A code of 1 means success. Any other code shows errorMsg as a toast, and
                        // that text is empty when the key is missing.
                        if (object.optInt("code") == 1) {
                            JSONArray dataArray = object.optJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each array element is turned back into text and parsed on its
                                // own, so {"code":1,"data":[{...},{...}]} appends two rows.
                                RestaurantInfo restaurantInfo = gson.fromJson(dataArray.optString(i),
                                        RestaurantInfo.class);
                                restaurantList.add(restaurantInfo);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastInfo(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 餐厅列表适配器
     */
    public class RestaurantAdapter extends BaseAdapter {
        /**
         * Same list instance as restaurantList in the fragment, so changes there show here after
         * notifyDataSetChanged.
         */
        private ArrayList<RestaurantInfo> mList;

        public RestaurantAdapter(ArrayList<RestaurantInfo> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from restaurantList by position, not through this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Row views are inflated once and then recycled. The child views are cached in a
            // Holder kept as the view's tag, so a reused row skips findViewById.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.near_restaurant_list_item, null);
                Holder.setRestaurantImg(holder, (ImageView) convertView.findViewById(R.id.restaurant_img));
                Holder.setRestaurantName(holder, (TextView) convertView.findViewById(R.id.restaurant_name));
                Holder.setFeaturesTv(holder, (TextView) convertView.findViewById(R.id.features_tv));
                Holder.setReviewsSum(holder, (TextView) convertView.findViewById(R.id.reviews_sum));
                Holder.setPerCapita(holder, (TextView) convertView.findViewById(R.id.per_capita));
                Holder.setDistanceTv(holder, (TextView) convertView.findViewById(R.id.distance_tv));
                Holder.setState(holder, (TextView) convertView.findViewById(R.id.state));
                Holder.setRatingBar(holder, (RatingBar) convertView.findViewById(R.id.ratingBar));
                Holder.setJian(holder, (TextView) convertView.findViewById(R.id.jian));
                Holder.setFu(holder, (TextView) convertView.findViewById(R.id.fu));
                Holder.setHot(holder, (ImageView) convertView.findViewById(R.id.hot));
                Holder.setNewest(holder, (ImageView) convertView.findViewById(R.id.newest));
                Holder.setTextSum(holder, (TextView) convertView.findViewById(R.id.text_sum));
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            RestaurantInfo restaurant = mList.get(position);
            SApplication.getInstance();
            // Loads the picture through the application-wide image loader with its options4
            // settings.
            SApplication.imageLoader.displayImage(restaurant.getRestaurantImg(),
                    Holder.getRestaurantImg(holder), SApplication.options4);
            // Hiding the badge first matters because a recycled row may still show another
            // restaurant's count.
            Holder.getTextSum(holder).setVisibility(View.GONE);
            // A badge is shown only when the temporary food map has this restaurant's id and
            // openStatus is 1.
            if (SApplication.getInstance().getTempFoods()
                    .containsKey(restaurant.getId())
                    && restaurant.getOpenStatus() == 1) {
                ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList =
                        SApplication.getInstance().getTempFoodList(String.valueOf(restaurant.getId()));
                if (foodList != null && foodList.size() > 0) {
                    int num = 0;
                    // Adds up the count of every food item; for counts 2 and 3 the badge reads "5"
                    // at size 12, and above 99 it uses size 10.
                    for (int j = 0; j < foodList.size(); j++) {
                        num += foodList.get(j).getCount();
                    }
                    if (num > 0) {
                        if (num > 99) {
                            Holder.getTextSum(holder).setTextSize(10);
                        } else {
                            Holder.getTextSum(holder).setTextSize(12);
                        }
                        Holder.getTextSum(holder).setVisibility(View.VISIBLE);
                        Holder.getTextSum(holder).setText("" + num);
                    }
                }
            }
            Holder.getRestaurantName(holder).setText("" + restaurant.getRestaurantName());
            if (!TextUtils.isEmpty(restaurant.getFeature())) {
                Holder.getFeaturesTv(holder).setVisibility(View.VISIBLE);
                Holder.getFeaturesTv(holder).setText("" + restaurant.getFeature());
            } else {
                Holder.getFeaturesTv(holder).setVisibility(View.GONE);
            }
            // Only ranges over 1000 show a distance; with an integer range of 2345, 2345/100 is 23
            // and 23/10d is 2.3, followed by the km string. Ranges up to 1000 show empty text.
            if (restaurant.getRange() > 1000) {
                Holder.getDistanceTv(holder).setText(
                        ((restaurant.getRange() / 100) / 10d) + ArmsUtils.getString(mContext, R.string.km));
            } else {
                Holder.getDistanceTv(holder).setText("");
            }
            Holder.getRatingBar(holder).setRating(restaurant.getCommentStar());
            Holder.getPerCapita(holder).setText(restaurant.getPerCapita());
            Holder.getReviewsSum(holder).setText("(" + restaurant.getOrderCount() + ")");
            // Each flag shows its badge only when it equals 1. onlinePay and isNew are boxed, so
            // they are checked for null first.
            if (restaurant.getIsSubtract() == 1) {
                Holder.getJian(holder).setVisibility(View.VISIBLE);
            } else {
                Holder.getJian(holder).setVisibility(View.GONE);
            }
            if (restaurant.getOnlinePay() != null && restaurant.getOnlinePay().intValue() == 1) {
                Holder.getFu(holder).setVisibility(View.VISIBLE);
            } else {
                Holder.getFu(holder).setVisibility(View.GONE);
            }
            if (restaurant.getIsNew() != null && restaurant.getIsNew().intValue() == 1) {
                Holder.getNewest(holder).setVisibility(View.VISIBLE);
            } else {
                Holder.getNewest(holder).setVisibility(View.GONE);
            }
            if (restaurant.getIsHot() == 1) {
                Holder.getHot(holder).setVisibility(View.VISIBLE);
            } else {
                Holder.getHot(holder).setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches one row's child views. It uses static accessors that take the holder as an
         * argument instead of instance methods.
         */
        public class Holder {
            private ImageView restaurant_img;
            private TextView restaurant_name;// 餐馆名称
            private TextView features_tv;// 特色
            private RatingBar ratingBar;// 评分
            private TextView reviews_sum;// 评论次数
            private TextView per_capita;// 人均
            private TextView distance_tv;// 距离
            private TextView state;
            private TextView jian;
            private TextView fu;
            private ImageView hot;
            private ImageView newest;
            private TextView text_sum;

            public static TextView getFu(Holder holder) {
                return holder.fu;
            }

            public static TextView getJian(Holder holder) {
                return holder.jian;
            }

            public static TextView getFeaturesTv(Holder holder) {
                return holder.features_tv;
            }

            public static void setFeaturesTv(Holder holder, TextView features_tv) {
                holder.features_tv = features_tv;
            }

            public static void setState(Holder holder, TextView state) {
                holder.state = state;
            }

            public static void setFu(Holder holder, TextView fu) {
                holder.fu = fu;
            }

            public static void setJian(Holder holder, TextView jian) {
                holder.jian = jian;
            }

            public static ImageView getHot(Holder holder) {
                return holder.hot;
            }

            public static void setHot(Holder holder, ImageView hot) {
                holder.hot = hot;
            }

            public static ImageView getNewest(Holder holder) {
                return holder.newest;
            }

            public static void setNewest(Holder holder, ImageView newest) {
                holder.newest = newest;
            }

            public static TextView getTextSum(Holder holder) {
                return holder.text_sum;
            }

            public static void setTextSum(Holder holder, TextView text_sum) {
                holder.text_sum = text_sum;
            }

            public static TextView getDistanceTv(Holder holder) {
                return holder.distance_tv;
            }

            public static void setDistanceTv(Holder holder, TextView distance_tv) {
                holder.distance_tv = distance_tv;
            }

            public static RatingBar getRatingBar(Holder holder) {
                return holder.ratingBar;
            }

            public static void setRatingBar(Holder holder, RatingBar ratingBar) {
                holder.ratingBar = ratingBar;
            }

            public static TextView getReviewsSum(Holder holder) {
                return holder.reviews_sum;
            }

            public static void setReviewsSum(Holder holder, TextView reviews_sum) {
                holder.reviews_sum = reviews_sum;
            }

            public static TextView getPerCapita(Holder holder) {
                return holder.per_capita;
            }

            public static void setPerCapita(Holder holder, TextView per_capita) {
                holder.per_capita = per_capita;
            }

            public static ImageView getRestaurantImg(Holder holder) {
                return holder.restaurant_img;
            }

            public static void setRestaurantImg(Holder holder, ImageView restaurant_img) {
                holder.restaurant_img = restaurant_img;
            }

            public static TextView getRestaurantName(Holder holder) {
                return holder.restaurant_name;
            }

            public static void setRestaurantName(Holder holder, TextView restaurant_name) {
                holder.restaurant_name = restaurant_name;
            }
        }

        /**
         * 更新条目上的购物车数量显示
         *
         * @param position
         * @param restaurantInfo
         */
        public void updateView(int position, RestaurantInfo restaurantInfo) {
            // getChildAt counts only the rows now on screen, so the adapter position is made
            // relative to the first visible one; with first visible 5, position 7 is child 2.
            int index = position - restaurant_listView.getFirstVisiblePosition();
            // A negative index means the row has scrolled off the top; nothing is redrawn then,
            // and getView will rebuild the row when it comes back.
            if (index >= 0) {
                View view = restaurant_listView.getChildAt(index);
                Holder holder = (Holder) view.getTag();
                RestaurantInfo restaurant = restaurantInfo;
                // Repeats getView's badge rule for this single row: hide, then show the summed
                // count if it is above zero.
                Holder.getTextSum(holder).setVisibility(View.GONE);
                if (SApplication.getInstance().getTempFoods()
                        .containsKey(restaurant.getId())
                        && restaurant.getOpenStatus() == 1) {
                    ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList =
                            SApplication.getInstance().getTempFoodList(String.valueOf(restaurant.getId()));
                    if (foodList != null && foodList.size() > 0) {
                        int num = 0;
                        for (int j = 0; j < foodList.size(); j++) {
                            num += foodList.get(j).getCount();
                        }
                        if (num > 0) {
                            if (num > 99) {
                                Holder.getTextSum(holder).setTextSize(10);
                            } else {
                                Holder.getTextSum(holder).setTextSize(12);
                            }
                            Holder.getTextSum(holder).setVisibility(View.VISIBLE);
                            Holder.getTextSum(holder).setText("" + num);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a member card's points balance and the brand's product groups, and opens product details
 * or the points and exchange records. onCreate reads the card, builds the views, then asks UserAPI
 * for products; refresh parses the reply into producList, which ListViewAdapter renders with a
 * fresh GridViewAdapter per row. Tapping an item stores it in lastProduct and, unless its status
 * is 4, opens details with request code 2. A success result updates points in the card and
 * SApplication, then clears and reloads the list. Clicks pass through AndroidAOP join points
 * before the real handlers run.
 */
package com.joe.ricepon.function.membercard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollGridView;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.ProductInfo;
import com.joe.ricepon.entity.ProductListInfo;
import com.joe.ricepon.util.MatchUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换页面
 */
public class IntegralMallActivity extends BaseActivity implements View.OnClickListener{

    //标题
    MyAppToolbar toolbar;
    //积分
    private TextView integral;
    private Button record_btn;
    private RelativeLayout integral_layout;
    private LinearLayout exchange_record_layout;
    private ListView listView;

    private UserAPI api;
    private Gson gson;
    private Context mContext;
    /**
     * Product groups shared by reference with ListViewAdapter; refresh appends to it and
     * onActivityResult clears it, and both changes show after notifyDataSetChanged. It stays null
     * when no card info was passed.
     */
    private ArrayList<ProductListInfo> producList = null;
    private ListViewAdapter listAdapter;

    /**
     * Card passed in as the "cardInfo" extra; when absent, initView stops after the toolbar and no
     * product list is requested.
     */
    private BrandInfo.WalletBean mCardInfo;

    /**
     * Product last tapped in a grid; toProductDetailsActivity reads its id and name, and
     * onActivityResult reads its type to decide whether the coupon count grows.
     */
    private ProductInfo lastProduct = null;

    @Override
    public void initView() {
        super.initView();
        toolbar = findViewById(R.id.toolbar_integral);
        toolbar.initDefault(this, getThemeColor(), ArmsUtils.getString(this, R.string.integral_mall));
        // Without card info the rest of the screen is never bound: producList and listAdapter stay
        // null and no listeners are set, which is why onActivityResult checks mCardInfo again.
        if (mCardInfo == null) return;
        integral_layout = findViewById(R.id.integral_layout);
        exchange_record_layout = findViewById(R.id.exchange_record_layout);
        listView = findViewById(R.id.listView);

        integral = findViewById(R.id.integral);
        record_btn = findViewById(R.id.my_consumption_record);

        integral.setTextColor(getThemeColor());

        // mutate() gives this button its own drawable state, so recoloring it to the theme color
        // does not change other views that use the same shape resource.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_stroke_blue_5).mutate();
        drawable.setColor(getThemeColor());
        record_btn.setBackground(drawable);

        producList = new ArrayList();
        // The adapter keeps this same list object rather than a copy, so later adds and clears in
        // the activity reach it directly.
        listAdapter = new ListViewAdapter(producList);
        listView.setAdapter(listAdapter);

        // integral_layout also routes to onClick, but the click handler has no branch for its id,
        // so tapping it does nothing.
        integral_layout.setOnClickListener(this);
        record_btn.setOnClickListener(this);
        // The exchange record row opens the record (onClick handles its id; it had no listener).
        exchange_record_layout.setOnClickListener(this);

        setIntegral(mCardInfo.getPoints());
    }

    /**
     * Shows decimals only when there is a positive fractional part: 12.5 > 12 prints "12.5", while
     * 12.0 is not greater than 12 and goes through MatchUtils.getscale with scale 0. A negative
     * value such as -1.5 casts to -1, so it also takes the getscale branch.
     */
    private void setIntegral(double result) {
        if (result > (int) result) {
            integral.setText(String.valueOf(result));
        } else {
            integral.setText(String.valueOf(MatchUtils.getscale(result, 0)));
        }
    }

    /**
     * Requests the brand's product groups with this activity as the callback; refresh only parses
     * when its first argument is 0, and this call passes 0 last. showDialog is true on first load
     * and false on the silent reload after an exchange.
     */
    private void upData(boolean showDialog) {
        api.getProductList(mCardInfo.getBrandId()+"", mCardInfo.getBrandType(), showDialog,
                ArmsUtils.getString(this, R.string.now_loading),this , 0);
    }

    /**
     * Only request code 2, the product details screen, is handled; the exchange record screen
     * started with code 1 returns here without effect. On a success code the returned "points"
     * extra, 0 when missing, becomes the new balance in both the card and SApplication.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == DefaultConfig.RESULT_CODE_PROCESS_SUCCESS) {
                if (mCardInfo == null) return;
                double value = data.getDoubleExtra("points", 0);
                mCardInfo.setPoints(value);
                SApplication.points = value;
                // Only a type 1 product raises the card's stored coupon count by one, and the
                // shared coupon count follows it.
                if (lastProduct != null) {
                    if (lastProduct.getType() == 1) {
                        mCardInfo.setCouponCount(mCardInfo.getCouponCount()+1);
                        SApplication.couponCount = mCardInfo.getCouponCount();//更新优惠券的数量
                    }
                }
                setIntegral(mCardInfo.getPoints());
                // The list is emptied and the adapter notified before reloading because refresh
                // only appends; without this every group would show twice after the reply.
                if (producList.size() > 0) {
                    producList.clear();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                upData(false);
                // Tells the screen that started this one that its card data changed, since points
                // and possibly the coupon count were updated here.
                setResult(DefaultConfig.RESULT_CODE_REFRESH_UI);
            }
        }
    }

    /**
     * Needs lastProduct set by a grid item tap and a non-null mCardInfo; request code 2 is what
     * onActivityResult waits for to refresh the balance.
     */
    public void toProductDetailsActivity() {
        Intent intent = new Intent();
        intent.putExtra("balance", mCardInfo.getPoints());
        intent.putExtra("productId", lastProduct.getId());
        intent.putExtra("productName", lastProduct.getProductName());
        switchToActivityForResult(ProductDetailsActivity.class, intent, 2);
    }
    /**
     * Outer list adapter with one row per product group, each row hosting a NoScrollGridView for
     * that group's products. It reads the activity's list by reference, so getCount follows adds
     * and clears without a new adapter.
     */
    public class ListViewAdapter extends BaseAdapter {
        ArrayList<ProductListInfo> mProducList;

        public ListViewAdapter(ArrayList<ProductListInfo> producList) {
            this.mProducList = producList;
        }

        @Override
        public int getCount() {
            if (mProducList == null) {
                return 0;
            } else {
                return mProducList.size();
            }
        }

        /**
         * Returns null and 0 for every position; getView reads mProducList by position directly
         * instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder storage = null;
            View view = v;
            final ProductListInfo storageItem = mProducList.get(position);
            final ArrayList<ProductInfo> productList = storageItem.getProductList();

            // Recycled rows reuse the holder stored in the view's tag, so findViewById runs only
            // when a row is first inflated.
            if (view == null) {
                storage = new ViewHolder();
                // Inflated with no parent, so the item layout's root layout attributes are not
                // applied against the ListView.
                view = LayoutInflater.from(getContext4(IntegralMallActivity.this)).inflate(R.layout.integral_mall_list_main_item, null);
                storage.setListTitle((TextView) view.findViewById(R.id.listTitle));
                storage.setGridView((NoScrollGridView) view.findViewById(R.id.gridView));
                view.setTag(storage);
            } else {
                storage = (ViewHolder) view.getTag();
            }
            // Prefixing "" turns a null group name into the text "null" rather than failing.
            storage.getListTitle().setText("" + storageItem.getGroupName());
            String str = storageItem.getCols();
            int cols = 1;
            // Column count comes from a string: empty, "null" or "0" keep the default 1, while "2"
            // gives 2. Any other non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(str) && !str.equals("null") && !str.equals("0")) {
                cols = Integer.valueOf(str);
            }
            str = storageItem.getHeight();
            double height = 50;
            // Image height follows the same rules with a default of 50, so "120.5" gives 120.5; it
            // is handed to the grid adapter.
            if (!TextUtils.isEmpty(str) && !str.equals("null") && !str.equals("0")) {
                height = Double.valueOf(str);
            }
            storage.getGridView().setNumColumns(cols);
            //gridApdater得到商品图片资源 的Adapter
            if (storage.getGridView() != null) {

                // A fresh grid adapter is built on every bind, so a recycled row never shows
                // another group's products; the column count set on it also picks the cell layout.
                GridViewAdapter gridApdater = new GridViewAdapter();
                for (ProductInfo model : productList){
                    // Logs each product's image URL to standard output on every bind.
                    System.out.println("img url:"+model.getImgUrl());
                }

                gridApdater.setmList(productList);
                gridApdater.setmNumColumns(cols);
                gridApdater.setmImageHeight(height);
                storage.getGridView().setAdapter(gridApdater);

            }
            // The listener is reset on each bind and captures this row's productList, so position1
            // indexes the right group. Status 4 items are stored in lastProduct but do not open
            // the details screen.
            storage.getGridView().setOnItemClickListener((parent1, view1, position1, id) -> {
                lastProduct = productList.get(position1);
                if(lastProduct.getStatusVal() != 4){//不是售罄状态
                    toProductDetailsActivity();
                }
            });
            return view;
        }

        /**
         * Caches the row's title and grid views between binds.
         */
        public class ViewHolder {
            private TextView listTitle;
            private NoScrollGridView gridView;

            public TextView getListTitle() {
                return listTitle;
            }

            public void setListTitle(TextView listTitle) {
                this.listTitle = listTitle;
            }

            public NoScrollGridView getGridView() {
                return gridView;
            }

            public void setGridView(NoScrollGridView gridView) {
                this.gridView = gridView;
            }
        }
    }


    /**
     * Order matters: mCardInfo must be read before initView, which checks it, and api must exist
     * before upData. gson is created here and is only used once a reply reaches refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        // Kept for getContext4, which the adapters use to inflate layouts and load strings.
        mContext = this;
        mCardInfo = (BrandInfo.WalletBean) getIntent().getSerializableExtra("cardInfo");
        initView();
        api = new UserAPI();
        gson = new Gson();

        if (mCardInfo != null) upData(true);
    }

    // 点击经由 ViewOnClickCut 切面分发，实际处理在下面的方法中
    @AopKeep
    @Override
    public void onClick(View v) {
        // Builds a join point naming this proxy method and the real handler, lists ViewOnClickCut
        // as the matching cut, and passes the View plus an invoke object that calls the real
        // handler; joinPointExecute then runs the call through that cut.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(IntegralMallActivity.class, this, "onClick",
                "onClick$$84cbc93b2aba34221f5ca9e41ae84edc$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"arg0"});
        point.setReturnClass(void.class);
        // The single argument is the clicked view, matching the arg class and parameter name set
        // above.
        point.setArgs(new Object[]{v}, new IntegralMallActivity$Invokeeb487fa863fede0190f6a3252a06fd03());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$84cbc93b2aba34221f5ca9e41ae84edc$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.my_consumption_record) {
            IntegralRecordWebActivity.enterActivity(this, mCardInfo.getBrandId());
        } else if (id == R.id.exchange_record_layout) {
            //兑换记录
            Intent intent = new Intent();
            intent.putExtra("brandId", mCardInfo.getBrandId());
            switchToActivityForResult(ExchangeRecordActivity.class, intent, 1);
        }
    }

    /**
     * Callback for UserAPI replies, where obj[1] must be a JSON string. Code 1 means success, and
     * each element of its "data" array is parsed by Gson into a ProductListInfo and appended; any
     * other code shows errorMsg as a toast. The adapter is notified in both cases, and a malformed
     * body is only logged.
     */
    @Override
    public void refresh(Object... obj) {
        super.refresh(obj);
        if((int) obj[0] ==0 && obj.length>0) {
            Object data = obj[1];
            if (data != null) {
                if (data instanceof String) {
                    String jsonData = data.toString();
                    try {
                        JSONObject jsonObj = new JSONObject(jsonData);
                        String msg = jsonObj.optString("errorMsg");
                        int code = jsonObj.optInt("code");
                        if (code == 1) {
                            JSONArray ja = jsonObj.optJSONArray("data");
                            for (int i = 0; i < ja.length(); i++) {
                                ProductListInfo brandInfo = gson.fromJson(ja.optString(i), ProductListInfo.class);
                                producList.add(brandInfo);
                            }
                        } else {
                            // optString gives an empty string when errorMsg is absent, so the
                            // toast can be blank.
                            ToastUtil.toastInfo(mContext, msg);
                        }
                        listAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Static accessor for the activity's context; it returns null until onCreate has set mContext.
     */
    static Context getContext4(IntegralMallActivity a){
        return a.mContext;
    }

/**
 * Grid adapter for one product group. Its view type comes only from the column count: 2 columns
 * use the detailed card with points, stock and sale state, and any other count uses a plain image
 * and name cell.
 */
public class GridViewAdapter extends BaseAdapter {

    /**
     * These values double as view type indexes, so they must stay below getViewTypeCount.
     */
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;

    private LayoutInflater inflater;
    ArrayList<ProductInfo> mList = null;


    private int mNumColumns = 1;
    private double mImageHeight = 50;

    public void notifyData(ArrayList<ProductInfo> list) {
        mList = list;
        super.notifyDataSetChanged();
    }

    public void setmNumColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void setmImageHeight(double height) {
        mImageHeight = height;
    }

    public void setmList(ArrayList<ProductInfo> listz) {
        mList = listz;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }


    }

    /**
     * Returns the position itself, boxed as an Integer, or null past the end, rather than the
     * product.
     */
    @Override
    public Object getItem(int position) {
        if (position >= getCount())
            return null;
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell in one grid gets the same type, since only the column count is checked.
        if (mNumColumns == 2) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    /**
     * Must be larger than every type index returned; 3 covers indexes 1 and 2, leaving index 0
     * unused.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        ViewHolder2 storage2 = null;
        ViewHolder1 storage1 = null;
        View view = v;
        int type = getItemViewType(position);// 获取类型
        // A recycled view always matches the current type because the framework recycles per view
        // type, so its tag holds the matching holder.
        if (view == null) {
            inflater = LayoutInflater.from(getContext4(IntegralMallActivity.this));
            if (type == TYPE_1) {
                storage1 = new ViewHolder1();
                view = inflater.inflate(R.layout.integral_mall_list_item1, null);
                storage1.setImg((ImageView) view.findViewById(R.id.img));
                storage1.setName((TextView) view.findViewById(R.id.title_tv));
                view.setTag(storage1);
            } else if (type == TYPE_2) {
                storage2 = new ViewHolder2();
                view = inflater.inflate(R.layout.integral_mall_new_list_item2, null);
                storage2.setImg((ImageView) view.findViewById(R.id.img));
                storage2.setRequiredIntegral((TextView) view.findViewById(R.id.required_integral));
                storage2.setDesc((TextView) view.findViewById(R.id.desc));
                storage2.setStock((TextView) view.findViewById(R.id.stock));
                storage2.setState((TextView) view.findViewById(R.id.state));
                storage2.setTvSnapUp((TextView) view.findViewById(R.id.tv_snap_up));
                storage2.setTvSnapUpGray((TextView) view.findViewById(R.id.tv_snap_up_gray));
                view.setTag(storage2);
            }
        } else {
            if (type == TYPE_1) {
                storage1 = (ViewHolder1) view.getTag();
            } else if (type == TYPE_2) {
                storage2 = (ViewHolder2) view.getTag();
            }
        }
        if (type == TYPE_1) {
            final ProductInfo info = mList.get(position);
            //加载商品展示图片
            GlideUtils.display(storage1.getImg().getContext(), storage1.getImg(),
                    info.getImgUrl(), R.drawable.ic_food_default, 0);
            // The name label is hidden when empty and shown again explicitly otherwise, because a
            // recycled cell may still be hidden from its last product.
            String text = info.getProductName();
            if (!TextUtils.isEmpty(text)) {
                storage1.getName().setVisibility(View.VISIBLE);
                storage1.getName().setText(text);
            } else {
                storage1.getName().setVisibility(View.GONE);
            }
            return view;
        } else if (type == TYPE_2) {
            final ProductInfo info = mList.get(position);
            GlideUtils.display(storage2.getImg().getContext(), storage2.getImg(),
                    info.getImgUrl(), R.drawable.ic_food_default, 0);
            // need_integer is a format string filled with the product's points.
            storage2.getRequiredIntegral().setText(
                    String.format(getContext4(IntegralMallActivity.this).getString(R.string.need_integer),
                            info.getPoints()));
            String tv = info.getProductName();
            if (!TextUtils.isEmpty(tv)) {
                storage2.getDesc().setText(tv);
            } else {
                storage2.getDesc().setText("");
            }
            int displayStock = info.getDisplayStock();
            int productType = info.getType();
            int stock = info.getStock();
            // Stock is shown only when display is enabled and 1 to 100 remain: 30 shows, while 0
            // or 150 hide the label. Products of type 1 use the copies wording.
            if (displayStock == 1 && stock <= 100 && stock > 0) {
                storage2.getStock().setVisibility(View.VISIBLE);
                if (productType == 1) {
                    storage2.getStock().setText(String.format(getContext4(IntegralMallActivity.this).getString(R.string.remaining_size_copies), stock));
                } else {
                    storage2.getStock().setText(String.format(getContext4(IntegralMallActivity.this).getString(R.string.remaining_size), stock));
                }
            } else {
                storage2.getStock().setVisibility(View.GONE);
            }


            int status = info.getStatusVal();
            // Both labels are hidden first because a recycled cell keeps the visibility set for
            // its last product; each branch below re-shows only what applies.
            storage2.getState().setVisibility(View.GONE);
            storage2.getTvSnapUp().setVisibility(View.GONE);
            //是否配置了抢购的配置
            if (info.getSaleType() == 0) {
                //没有配置
            } else {
                // Sale labels apply only when saleType is not 0. Status 1 shows the begin time
                // followed by open_grab when a time is set, 2 shows snapped_up in the state label,
                // and 3 shows panic_buying.
                if (status == 1) {
                    //未开抢
                    //判断开抢时间是否为空
                    if (TextUtils.isEmpty(info.getSacleBeginTime()) || info.getSacleBeginTime().equals("null")) {
                        //开抢时间为空的，不做任何处理

                    } else {
                        //开抢时间多为时分
                        storage2.getTvSnapUp().setVisibility(View.VISIBLE);
                        storage2.getTvSnapUp().setText(info.getSacleBeginTime() + getString(R.string.open_grab));
                    }
                } else if (status == 2) {
                    //已抢光
                    storage2.getState().setVisibility(View.VISIBLE);
                    storage2.getState().setText(getContext4(IntegralMallActivity.this).getResources().getString(R.string.snapped_up));
                } else if (status == 3) {
                    //抢购中
                    storage2.getTvSnapUp().setVisibility(View.VISIBLE);
                    storage2.getTvSnapUp().setText(ArmsUtils.getString(getContext4(IntegralMallActivity.this), R.string.panic_buying));

                }
            }

            // Status 4 is checked outside the saleType test, so the sold-out label appears whether
            // or not a sale is configured; the same status blocks opening details in the outer
            // adapter.
            if (status == 4) {
                //已售罄
                storage2.getState().setVisibility(View.VISIBLE);
                storage2.getState().setText(ArmsUtils.getString(getContext4(IntegralMallActivity.this), R.string.sold_out));
            }
            // The state label's click goes through _lambda$getView$0, the join point wrapper
            // below.
            storage2.getState().setOnClickListener(GridViewAdapter::_lambda$getView$0);
            return view;
        }

        return view;
    }

    // 状态标签的点击经由 ViewOnClickCut 切面分发，本身不做处理
    @AopKeep
    private static void _lambda$getView$0(View view) {
        // Same pattern as the activity's onClick but static: the target is null and the invoke
        // object calls the static method below.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(GridViewAdapter.class, null, "lambda$getView$0",
                "lambda$getView$0$$e940deada3e94649bda0cead5fd9db39$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view},
                new IntegralMallActivity$GridViewAdapter$Invokeb69c78ac93018352a6e9bccb157f1f86());
        point.joinPointExecute(null);
    }

    @AopKeep
    public static final void lambda$getView$0$$e940deada3e94649bda0cead5fd9db39$$AndroidAOP(View view) {
    }


    /**
     * Holder for the non-two-column cell, caching its image and name views.
     */
    public class ViewHolder1 {
        private ImageView img;
        private TextView name;

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }

    }    public class ViewHolder2 {
        //商品图片
        private ImageView img;
        //需要的积分
        private TextView required_integral;
        //商品描述
        private TextView desc;
        //剩余张数
        private TextView stock;
        //商品状态
        private TextView state;

        /**
         * tvSnapUp shows either the sale begin time or the in-progress text for the product.
         */
        private TextView tvSnapUp;
        private TextView tvSnapUpGray;


        public TextView getState() {
            return state;
        }

        public void setState(TextView state) {
            this.state = state;
        }

        public TextView getDesc() {
            return desc;
        }

        public void setDesc(TextView desc) {
            this.desc = desc;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }



        public TextView getRequiredIntegral() {
            return required_integral;
        }

        public void setRequiredIntegral(TextView required_integral) {
            this.required_integral = required_integral;
        }


        public TextView getStock() {
            return stock;
        }

        public void setStock(TextView stock) {
            this.stock = stock;
        }

        public TextView getTvSnapUp() {
            return tvSnapUp;
        }

        public void setTvSnapUp(TextView tvSnapUp) {
            this.tvSnapUp = tvSnapUp;
        }

        public TextView getTvSnapUpGray() {
            return tvSnapUpGray;
        }

        public void setTvSnapUpGray(TextView tvSnapUpGray) {
            this.tvSnapUpGray = tvSnapUpGray;
        }
    }


}
}

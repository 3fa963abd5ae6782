/*
 * Shows a brand's latest news for a member card: a list of ads under an auto-scrolling banner
 * pager of top ads. newInstance puts the card in the arguments, and onCreateView reads it back.
 * getADByBrandId can be called before the view exists; it then only records a pending request,
 * which onCreateView sends once the lists and adapter are ready. The response comes back through
 * refresh under tag 0, the same tag passed to the API call. refresh parses the JSON, splits the
 * entries by type into banner and list data, and rebuilds the pager.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import com.mitador.ricepon.mvp.base.ui.widget.NoScrollListview;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.google.gson.Gson;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.entity.AdvertisementInfo;
import com.joe.ricepon.function.membercard.adapter.LatestNewsAdapter;
import com.joe.ricepon.util.ToastUtil;
import com.joe.ricepon.view.autoviewpager.AutoScrollViewPager;
import com.joe.ricepon.view.autoviewpager.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * Use the {@link MemberCardLatestNewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class MemberCardLatestNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key under which newInstance stores the serialized card and onCreateView reads it.
     */
    private static final String cardInfo = "cardInfo";
    private BrandInfo.WalletBean mCardInfo;
    private NoScrollListview gridView;
    private LatestNewsAdapter adapter;
    private ArrayList<AdvertisementInfo> adList;
    private AutoScrollViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private ArrayList<View> headViews;
    private MyPagerAdapter pagerAdapter;
    private int themeColor;
    /**
     * api and gson are created lazily in getADByBrandId, and refresh and the pending request in
     * onCreateView both rely on them.
     */
    private UserAPI api = null;
    private Gson gson = null;
    private String loadMsg;
    /**
     * isInitPage turns true at the end of onCreateView, once both lists exist; isfristLoad records
     * a request made before that point.
     */
    private boolean isInitPage = false;
    private boolean isfristLoad = false;
    private ArrayList<AdvertisementInfo> topAdList;
    private ScrollView scrollView;

    public void getADByBrandId(boolean isAutoPlay) {
        if (api == null)
            api = new UserAPI();
        if (gson == null)
            gson = new Gson();
        // Before the view exists, topAdList is still null, so the request is deferred instead of
        // sent.
        if (!isInitPage) {
            isfristLoad = true;
            return;
        }
        // Fetches only while the banner list is empty: after a response with two type-1 ads, later
        // calls do nothing, but a response with no type-1 entries lets the next call fetch again.
        if (topAdList != null && topAdList.size() == 0) {
            getADListByBrandId(isAutoPlay);
        }

    }

    private void getADListByBrandId(boolean isAutoPlay) {
        //获取广告图片
        api.getADByBrandId(mCardInfo.getBrandId() + "", isAutoPlay, loadMsg, this, 0);
    }

    @Override
    public void refresh(Object... obj) {
        super.refresh(obj);
        // obj[0] must be the Integer tag, and obj[1] the raw response.
        int index = (Integer) obj[0];
        switch (index) {
            case 0:// 获取广告图片
                // Old data is cleared before parsing so that a reload does not append duplicates;
                // the list adapter is notified at once, so the list empties even if the response
                // then fails.
                if (topAdList.size() > 0) {
                    topAdList.clear();
                }
                if (adList.size() > 0) {
                    adList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (obj.length > 0) {
                    // A non-string result leaves both lists empty.
                    if (!(obj[1] instanceof String)) {
                        return;
                    }
                    String result = obj[1].toString();
                    try {
                        JSONObject object = new JSONObject(result);
                        String errorMsg = object.optString("errorMsg");
                        // Code 1 means success; any other code shows errorMsg in a toast, and the
                        // "" concatenation keeps the message a string.
                        if (object.optInt("code") == 1) {// success
                            JSONArray array = object.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                AdvertisementInfo info = gson.fromJson(
                                        array.optString(i), AdvertisementInfo.class);
                                // Type 1 goes to the banner and every other type goes to the list;
                                // for example, types [1, 2, 1] give two banner pages and one list
                                // row.
                                if (info.getType() == 1)
                                    topAdList.add(info);
                                else
                                    adList.add(info);
                            }
                            // The banner is rebuilt with auto-play on, whatever flag the request
                            // was made with.
                            initHeadData(true);
                            // Scrolls back to the top so that the new banner is in view after a
                            // reload.
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastInfo(getActivity(), errorMsg + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bean 会员卡信息
     * @return A new instance of fragment MemberCardLatestNewsFragment.
     */
    public static MemberCardLatestNewsFragment newInstance(BrandInfo.WalletBean bean) {
        // The card travels in the arguments rather than a field, so it is still there when the
        // fragment is recreated through the empty constructor.
        MemberCardLatestNewsFragment fragment = new MemberCardLatestNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable(cardInfo, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public MemberCardLatestNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // mCardInfo is set only when arguments exist, and both request paths read its brand
            // id.
            mCardInfo = (BrandInfo.WalletBean) getArguments().getSerializable(cardInfo);
        }
        themeColor = getThemeColor();
        View view = inflater.inflate(R.layout.member_card_latest_news, container, false);
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        pageIndicator.setFillColor(themeColor);

        gridView = (NoScrollListview) view.findViewById(R.id.gridView);

        /*新闻信息 start*/
        adList = new ArrayList<AdvertisementInfo>();
        topAdList = new ArrayList<AdvertisementInfo>();
        adapter = new LatestNewsAdapter(adList, getActivity());
        gridView.setAdapter(adapter);
        // Keeps the list from taking focus, so it cannot pull the enclosing ScrollView down to
        // itself.
        gridView.setFocusable(false);
        gridView.setOnItemClickListener(this);

        loadMsg = getActivity().getResources().getString(R.string.now_loading);
        isInitPage = true;


        // The deferred request always asks for auto-play, and it uses the api that getADByBrandId
        // created before setting the flag.
        if (isfristLoad) {
            api.getADByBrandId(mCardInfo.getBrandId() + "", true, loadMsg, this, 0);
            isfristLoad = false;
        }
        return view;
    }

    /**
     * ViewPager广告条
     *
     * @param isAutoPlay 是否自动播放
     */
    private void initHeadData(boolean isAutoPlay) {
        // Rebuilds every page on each call, inflating one view per top ad; the shared image loader
        // fills each ImageView.
        headViews = new ArrayList<>();
        ImageView imageView;
        View view;
        for (int i = 0; i < topAdList.size(); i++) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.ad_viewpage_item, null);
            imageView = (ImageView) view.findViewById(R.id.image);
            SApplication.imageLoader.displayImage(topAdList.get(i).getAdImage(), imageView, SApplication.options0);

            headViews.add(view);
        }
        pagerAdapter = new MyPagerAdapter();
        // A fresh adapter replaces the old one, and the indicator is re-bound so its dot count
        // follows the new page count.
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        if (isAutoPlay) {
            // Pages advance every 3500 ms.
            viewPager.setInterval(3500);
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Serves the prebuilt views in headViews; each page's key object is its own view.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return headViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in headViews, so the same instance is added again
            // when the page returns.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            container.addView(headViews.get(position));
            // The listener is set again each time the page is instantiated; its handler body is
            // empty, so a tap passes through the join point and changes nothing here.
            headViews.get(position).setOnClickListener(new View.OnClickListener() {

                // Routes the click through the ViewOnClickCut aspect, which then runs the handler below.
                @Override
                @AopKeep
                public void onClick(View v) {
                    // getClass() here is the anonymous listener's class, and the invoker calls
                    // that listener's handler.
                    AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                            "onClick$$05e6a9d95460b4da5af9b5f769879625$$AndroidAOP");
                    point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                    point.setArgClasses(new Class[]{View.class});
                    point.setParamNames(new String[]{"v"});
                    point.setReturnClass(void.class);
                    point.setArgs(new Object[]{v}, new InvokeMethod() {
                        @Override
                        public Object invoke(Object target, Object[] args) {
                            onClick$$05e6a9d95460b4da5af9b5f769879625$$AndroidAOP((View) args[0]);
                            return null;
                        }
                    });
                    point.joinPointExecute(null);
                }

                @AopKeep
                public final void onClick$$05e6a9d95460b4da5af9b5f769879625$$AndroidAOP(View v) {
                }
            });
            return headViews.get(position);
        }
    }
}

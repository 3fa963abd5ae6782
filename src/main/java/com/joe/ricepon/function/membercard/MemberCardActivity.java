/*
 * Shows one brand's membership card as a toolbar above a tabbed ViewPager, where the tabs come
 * from a comma-separated list of function ids in the card passed in the launching intent. onCreate
 * reads the card and keeps only the supported ids in topMenuList. It then builds the views and
 * pager, registers a broadcast receiver and selects the default tab. The adapter, the receiver,
 * the toolbar buttons and setAddressText all turn a pager position into a function id through
 * topMenuList and currentPagePosition. Results from the address list and settings screens either
 * update the takeaway page's address or close the screen.
 */
package com.joe.ricepon.function.membercard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.game.ui.activity.ScratchListActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.ui.fragment.MemberCardFragment;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.my.ui.widget.PagerSlidingTabStrip;
import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LanguageUtil;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseFragmentActivity;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.membercard.fragment.MemberCardDetailsFragment;
import com.joe.ricepon.function.membercard.fragment.MemberCardLatestNewsFragment;
import com.joe.ricepon.function.membercard.fragment.MemberCardPhotoFragment;
import com.joe.ricepon.function.membercard.fragment.MemberCardRestaurantListFragment;
import com.joe.ricepon.function.personal.ChatFeedbackWebActivity;
import com.joe.ricepon.function.personal.ReceiptAddressListActivity;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.StatusBarCompatUtils;
import com.joe.ricepon.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡详情 包括 个人会员卡信息 附近门店 等
 */
public class MemberCardActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Broadcast action that asks the page at the "position" string extra to reload; MyReceiver
     * handles it.
     */
    public static final String REFRESH_ACTION_NAME1 = "com.joe.ricepon.function.membercard.refresh";
    /**
     * Registered alongside the refresh action, but onReceive does nothing for it.
     */
    public static final String UPDATE_SCRATCH_STATUS = "com.joe.ricepon.function.update.scratch.status";
    /**
     * Card taken from the "memberCard" extra; onCreate and initView dereference it, so the
     * activity needs that extra.
     */
    private BrandInfo.WalletBean CardInfo;

    MyAppToolbar appToolbar;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;

    /**
     * Phone number read from SPUtils key "phone" (default ""), passed to the member card page when
     * it is refreshed.
     */
    private String mobile;
    private int themeColor;

    private MyPagerAdapter myPagerAdapter;


    /**
     * Page fragments created lazily by getPageItemById and cached in these fields, so each
     * function id gets one instance per activity object.
     */
    public MemberCardRestaurantListFragment restaurantList;
    private TakeawayRestaurantListFragment takeawayRestaurantListFragment;
    private MemberCardLatestNewsFragment latestnews;
    private MemberCardPhotoFragment photo;
    private MemberCardDetailsFragment details;
    private MemberCardFragment index;
    /**
     * Selected pager index kept as a string and parsed back to index topMenuList when the right
     * toolbar button or setAddressText runs.
     */
    private String currentPagePosition = "0";//子菜单位置

    private MemberCardActivity.MyReceiver receiver;
    /**
     * Function id of the tab to show first; onCreate replaces it with the card's default function,
     * and setDefaultMenuById may replace it again with "1" or the first tab's id.
     */
    private String defaultMeunId = "1";

    /**
     * Tab titles keyed by function id strings "0" to "5"; getPageTitle looks them up by the id of
     * each position.
     */
    private HashMap<String, String> topMenuTitleList;
    /**
     * Function ids of the visible tabs in tab order, so pager position i shows the page for
     * topMenuList.get(i).
     */
    private ArrayList<String> topMenuList;
    /**
     * Ids this screen supports ("1", "2", "5"); onCreate uses it only to filter topMenuList.
     */
    private ArrayList<String> totalTopMenuList;
    private View view_fill;
    private ImageView iv_scratch;
    private String scratchStatus;
    private LinearLayout ll_fix_code_header;
    private boolean isBeppuMember;
    private ReceiptAddressInfo addressInfo;
    private boolean hasMemberAddress;

    /**
     * Fallback tabs, member card then restaurant list, used when the card's bottomFunction is
     * blank or filters down to nothing.
     */
    private void addDefaultFunction() {
        topMenuList.add(Function.getKey(Function.MEMBER_CARD));
        topMenuList.add(Function.getKey(Function.RESTAURANT_LIST));
    }

    /**
     * String keys of the supported function ids; they match the keys of topMenuTitleList and the
     * cases in getPageItemById.
     */
    public enum Function {
        MEMBER_CARD("1"),
        RESTAURANT_LIST("2"),
        TAKEAWAY_RESTAURANT_LIST("5");

        private final String key;

        Function(String key) {
            this.key = key;
        }

        public static String getKey(Function function) {
            return function.key;
        }
    }

    /**
     * "0" hides the scratch icon and "1" or "2" shows it; any other value keeps the current
     * visibility but is still stored for onClick. The status must be non-null, since switching on
     * a null string throws.
     */
    public void updateScratchStatus(String status) {
        this.scratchStatus = status;
        switch (status) {
            case "0":
                iv_scratch.setVisibility(View.GONE);
                break;
            case "1":
            case "2":
                iv_scratch.setVisibility(View.VISIBLE);
                break;
        }
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Turns the "position" extra into an index, gets that page through the adapter and
            // refreshes it by its function id. With topMenuList ["1","2"] and position "1", the id
            // is 2 and the restaurant list's updatePage runs.
            if (action.equals(REFRESH_ACTION_NAME1)) {
                String position = intent.getStringExtra("position");
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
                Fragment fragmentFromPager = adapter.getItem(Integer.valueOf(position));
                int functionId = getIdByPosition(Integer.valueOf(position));

                refreshPage(fragmentFromPager, functionId);
            } else if (action.equals(UPDATE_SCRATCH_STATUS)) {

            }
        }
    }

    /**
     * Only ids 1, 2 and 4 do any work: id 1 sends the member card page a Message with what 0 and
     * the phone number, id 2 calls updatePage, and id 4 reloads news ads. Ids 0 and 3 only cast
     * the fragment, and other ids are ignored.
     */
    private void refreshPage(Fragment fragmentFromPager, int functionId) {
        switch (functionId) {
            case 0:
                MemberCardDetailsFragment business_detail = (MemberCardDetailsFragment) fragmentFromPager;
                break;
            case 1:
                MemberCardFragment member_card = (MemberCardFragment) fragmentFromPager;
                Message message = new Message();
                message.what = 0;
                message.obj = mobile;
                member_card.setData(message);
                break;
            case 2:
                MemberCardRestaurantListFragment restaruant_list = (MemberCardRestaurantListFragment) fragmentFromPager;
                restaruant_list.updatePage();
                break;
            case 3:
                TakeawayRestaurantListFragment fragment = (TakeawayRestaurantListFragment) fragmentFromPager;
                break;
            case 4:
                MemberCardLatestNewsFragment news = (MemberCardLatestNewsFragment) fragmentFromPager;

                news.getADByBrandId(true);
                break;
        }
    }

    /**
     * Out-of-range positions show a toast and close the screen, yet still return 1 so the caller
     * gets the member card id. Example: with ["1","5"], position 1 returns 5.
     */
    private int getIdByPosition(int position) {
        if (topMenuList == null || position >= topMenuList.size()) {
            ToastUtils.showShort("functions data error");
            finish();
            return 1;
        }

        return Integer.parseInt(topMenuList.get(position));
    }


    /**
     * Linear search returning the first position whose id matches, or -1 when the id is not a
     * visible tab.
     */
    private int getPositionById(String menuId) {
        for (int i = 0; i < topMenuList.size(); i++) {
            if (topMenuList.get(i).equals(menuId)) return i;
        }
        return -1;
    }

    public BrandInfo.WalletBean getCardInfo() {
        return CardInfo;
    }

    /**
     * Needs CardInfo and a filled topMenuList first, because the toolbar reads the brand name and
     * the adapter's count is the size of topMenuList.
     */
    private void initView() {
        appToolbar = findViewById(R.id.title_bar_member_card);
        appToolbar.setCenterText(CardInfo.getBrandName() + "")
                .setTitleBarBg(themeColor)
                .setCenterImg(R.drawable.ic_icon)
                .setCenterIvVisibility(View.GONE)
                .setCenterImgPadding(getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.icon_padding))
                .setLeftImg(com.jaydenxiao.common.R.drawable.icon_return)
                .setLeftOnclickListenter(v -> finish())
                .setRightOneOnclickListenter(v -> {
                    LogUtil.d(TAG, "currentPagePosition: " + currentPagePosition);
                    // On the member card tab, the first right button opens chat feedback for this
                    // brand. On the takeaway tab it opens the address list with request code 2,
                    // and on other tabs it does nothing.
                    if (topMenuList.get(Integer.parseInt(currentPagePosition)).equals("1")) {
                        ChatFeedbackWebActivity.enterActivity(MemberCardActivity.this,
                                String.valueOf(CardInfo.getBrandId()), CardInfo.getBrandName(), CardInfo.getBrandLogoUrl());
                    } else if (topMenuList.get(Integer.parseInt(currentPagePosition)).equals("5")) {
                        switchToActivityForResult(ReceiptAddressListActivity.class, new Intent(), 2);
                    }
                })
                .setRightTwoOnclickListenter(v -> {
                    // Opens settings with request code 1; the member info icon is added only once
                    // the member card fragment exists.
                    Intent intent = new Intent();
                    intent.putExtra("card", CardInfo);
                    if (index != null) {
                        intent.putExtra("brandMemberInfoIcon", index.getBrandMemberInfoIcon());
                    }
                    switchToActivityForResult(MemberCardSettingActivity.class, intent, 1);
                })
                .setRightOneImg(R.drawable.ic_customer_service)
                .setRightTwoImg(R.drawable.member_card_setting);

        // On the takeaway tab the left text shows the address, and tapping it opens the address
        // list with the same request code 2 that onActivityResult handles.
        appToolbar.getTvLeftText().setOnClickListener(v -> {
                    switchToActivityForResult(ReceiptAddressListActivity.class, new Intent(), 2);
                }
        );
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        view_fill = findViewById(R.id.view_fill);
        iv_scratch = findViewById(R.id.iv_scratch);
        ll_fix_code_header = findViewById(R.id.ll_fix_code_header);
        ll_fix_code_header.setVisibility(View.GONE);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myPagerAdapter);
        // Keeps up to two pages on each side alive, so with at most three supported tabs none of
        // them is destroyed while swiping.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new position, then picks the toolbar layout from the tab's id.
                // Because topMenuTitleList has six entries, positions 0 to 4 are checked by id;
                // any later position gets the card layout.
                currentPagePosition = String.valueOf(position);
                if (topMenuList != null && (position + 1) < topMenuTitleList.size()) {
                    if (topMenuList.get(position).equals("2")) {
                        setRestaurantListRightImg();
                    } else if (topMenuList.get(position).equals("5")) {
                        setTakeawayRightImg();
                        // Lets the takeaway page refresh its location display each time its tab is
                        // shown.
                        if (takeawayRestaurantListFragment != null) {
                            takeawayRestaurantListFragment.updateLocationUI();
                        }
                    } else {
                        setCardRightImg();
                    }
                } else {
                    setCardRightImg();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Binds the strip to the pager; tab labels come from MyPagerAdapter.getPageTitle.
        tabs.setViewPager(pager, true);
        tabs.setShouldExpand(true);
        tabs.setFromType(1);
        tabs.setSelectedTextColor(themeColor);
        tabs.setIndicatorColor(themeColor);
        tabs.setVisibility(View.VISIBLE);

        // Fades the fill overlay in while the tabs animate in; when the tab animation ends, the
        // overlay is hidden.
        view_fill.startAnimation(AnimationUtils.loadAnimation(this,R.anim.dark_fade_in_1000));

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_indicator_top_to_show);
        tabs.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view_fill.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_scratch.setOnClickListener(this);
    }

    /**
     * Restaurant list layout: centre image instead of title text, right buttons hidden and no left
     * address text.
     */
    private void setRestaurantListRightImg() {
        appToolbar.setCenterIvVisibility(View.VISIBLE).setCenterTvVisibility(View.INVISIBLE)
                .setRightOneTvVisibility(View.GONE)
                .setRightTwoTvVisibility(View.INVISIBLE)
                .setRightOneIvVisibility(View.GONE)
                .setRightTwoIvVisibility(View.INVISIBLE)
                .setLeftTvVisibility(View.GONE);
    }

    /**
     * Takeaway layout: shows the left text with a location icon and resets it to the
     * choose-location prompt each time the tab is selected. setAddressText replaces the prompt
     * once an address is chosen.
     */
    private void setTakeawayRightImg() {
        appToolbar.setCenterTvVisibility(View.INVISIBLE)
                .setRightOneIvVisibility(View.GONE)
                .setRightTwoIvVisibility(View.INVISIBLE)
                .setRightOneTvVisibility(View.GONE)
                .setRightTwoTvVisibility(View.INVISIBLE)
                .setCenterIvVisibility(View.VISIBLE)
                .setLeftTvVisibility(View.VISIBLE);

        TextView tvLeftText = appToolbar.getTvLeftText();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_location_white_small);
        // setCompoundDrawables draws only within the drawable's bounds, so they must be set to its
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLeftText.setCompoundDrawables(drawable, null, null, null);
        tvLeftText.setText(getString(R.string.takeaway_please_choose_location));
        appToolbar.resetTitleLayout();
    }

    /**
     * Card layout: title text plus the customer service and settings icon buttons.
     */
    private void setCardRightImg() {
        appToolbar.setCenterTvVisibility(View.VISIBLE).setCenterIvVisibility(View.INVISIBLE)
                .setLeftTvVisibility(View.GONE).setRightOneTvVisibility(View.GONE)
                .setRightTwoTvVisibility(View.GONE)
                .setRightOneIvVisibility(View.VISIBLE)
                .setRightTwoIvVisibility(View.VISIBLE)
                .setRightOneImg(R.drawable.ic_customer_service)
                .setRightTwoImg(R.drawable.member_card_setting);
    }

    /**
     * Position 0 is already the pager's starting page, so it calls tabs.sendBroadcast() instead of
     * setCurrentItem. An unknown id falls back to "1" if that tab exists, otherwise to the first
     * tab's id, and an empty id becomes "1"; each fallback then calls this method again. Example:
     * with ["5"] and an empty default, "1" is not found, so "5" is chosen at position 0.
     */
    private void setDefaultMenuById(String defaultMeunId) {
        if (!TextUtils.isEmpty(defaultMeunId)) {
            int position = getPositionById(defaultMeunId);
            if (position > -1) {
                if (position == 0) {
                    tabs.sendBroadcast();
                } else {
                    pager.setCurrentItem(position);
                }
            } else {
                if (topMenuList.contains("1")) {
                    this.defaultMeunId = "1";
                } else {
                    this.defaultMeunId = getIdByPosition(0) + "";
                }
                setDefaultMenuById(MemberCardActivity.this.defaultMeunId);
            }
        } else {
            this.defaultMeunId = "1";
            setDefaultMenuById("1");
        }
    }

    /**
     * Puts city and area in the current locale before the street address, with no separator. For
     * Chinese, English and Taiwan locales this adds the localized city and area; any other locale
     * gets only getAddress().
     */
    public String getAddressLanguage(Context context, ReceiptAddressInfo addressInfo) {
        Locale locale = LanguageUtil.getCurrentLocale(context);
        //根据地区来显示市
        String str;
        if (locale.equals(LanguageUtil.LOCALE_CHINESE)) {
            str = addressInfo.getCityCn() + addressInfo.getAreaCn();
        } else if (locale.equals(LanguageUtil.LOCALE_ENGLISH)) {
            str = addressInfo.getCityEn() + addressInfo.getAreaEn();
        } else if (locale.equals(LanguageUtil.LOCALE_TAIWAN)) {
            str = addressInfo.getCityTw() + addressInfo.getAreaTw();
        } else {
            str = "";
        }
        return str + addressInfo.getAddress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 closes this screen when settings reports the card deleted. Request 2 with
        // success reads the "address" extra, prefers its currentAddress text, shows it and hands
        // the address to the takeaway page.
        if (requestCode == 1 && resultCode == MemberCardSettingActivity.DELMEMBERCAR_OK) {
            finish();
        } else if (requestCode == 2 && resultCode == DefaultConfig.RESULT_CODE_PROCESS_SUCCESS) {
            addressInfo = (ReceiptAddressInfo) data.getSerializableExtra("address");
            String addr = "";
            if (!TextUtils.isEmpty(addressInfo.getCurrentAddress())) {
                addr = addressInfo.getCurrentAddress();
            } else {
                addr = getAddressLanguage(this, addressInfo);
            }
            setAddressText(addr);
            if (takeawayRestaurantListFragment != null) {
                takeawayRestaurantListFragment.setAddressInfo(addressInfo, true);
            }
        }

    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);

    }

    @Override
    public void initStatusBar(final ImmersionBar immersionBar) {
        // Returns early without a bar. If the Android 15+ helper applies the theme-colored bar, it
        // is applied again once ready and the method returns; otherwise ImmersionBar sets the
        // theme color with light status bar icons.
        if (immersionBar == null) {
            return;
        }
        if (StatusBarCompatUtils.applyAndroid15PlusStatusBar(this, immersionBar, getThemeColor(), false, false)) {
            StatusBarCompatUtils.applyAndroid15PlusStatusBarWhenReady(this, immersionBar, getThemeColor(), false, false);
            return;
        }
        immersionBar.autoDarkModeEnable(true).fitsSystemWindows(true).statusBarDarkFont(
                false).statusBarColorInt(getThemeColor()).init();
    }

    public boolean isBeppuMember() {
        return isBeppuMember;
    }

    @Override
    public void onClick(View v) {
        // Status "2" opens the scratch list for this brand unless the brand id is "0"; status "1"
        // or an empty status does nothing.
        if (v.getId() == R.id.iv_scratch) {
                if (!TextUtils.isEmpty(scratchStatus)) {
                    switch (scratchStatus) {
                        case "1":
                            break;
                        case "2":
                            if (!CardInfo.getBrandId().equals("0")) {
                                ScratchListActivity.startScratchListActivity(this, CardInfo.getBrandId() + "");
                            }
                            break;
                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the screen and its theme color, reads the saved phone number and the card from the
        // intent, then clears the address kept in MyOrderManager.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_member_card);
        themeColor = getThemeColor();
        mobile = (String) SPUtils.get(this, "phone", "");

        Intent intent = getIntent();
        if (intent != null) {
            CardInfo = (BrandInfo.WalletBean) intent.getSerializableExtra("memberCard");
            isBeppuMember = intent.getBooleanExtra("isBeppuMember", false);
        }
        MyOrderManager.getInstance().setAddressInfo(null);
        // Titles are registered for all six ids even though only the three in totalTopMenuList can
        // become tabs.
        topMenuTitleList = new HashMap<String, String>();
        topMenuTitleList.put("0", ArmsUtils.getString(this, R.string.business_details));
        topMenuTitleList.put("1", ArmsUtils.getString(this, R.string.member_card));
        topMenuTitleList.put("2", ArmsUtils.getString(this, R.string.Take_out_restaurant_list));
        topMenuTitleList.put("3", ArmsUtils.getString(this, R.string.photo));
        topMenuTitleList.put("4", ArmsUtils.getString(this, R.string.latest_news));
        topMenuTitleList.put("5", ArmsUtils.getString(this, R.string.takeaway_restaurant_list));

        totalTopMenuList = new ArrayList<String>();
        totalTopMenuList.add(Function.getKey(Function.MEMBER_CARD));
        totalTopMenuList.add(Function.getKey(Function.RESTAURANT_LIST));
        totalTopMenuList.add(Function.getKey(Function.TAKEAWAY_RESTAURANT_LIST));

        topMenuList = new ArrayList<>();
        // Only the whole string is trimmed before splitting, so "1, 2" yields "1" and " 2", and "
        // 2" is then dropped by the supported-id filter.
        if (!TextUtils.isEmpty(CardInfo.getBottomFunction()) && !TextUtils.isEmpty(CardInfo.getBottomFunction().trim())) {
            String[] topMenus = CardInfo.getBottomFunction().trim().split(",");
            if (topMenus.length != 0) {
                Collections.addAll(topMenuList, topMenus);
            }
        } else {
            LoganManager.w_error("獲取bottomFunction配置失敗, 添加默認功能");
            addDefaultFunction();
        }
        // May be null or empty; setDefaultMenuById replaces such a value with "1".
        defaultMeunId = CardInfo.getDefaultFunction();
        // 只保留支持的功能菜單
        HashSet<String> validTopMenuSet = new LinkedHashSet<>();
        // Only ids in totalTopMenuList ("1", "2", "5") survive. Passing them through a set
        // drops duplicates, so "1,1,2" gives two tabs, and the tab order follows the order
        // written in bottomFunction.
        for (String key : topMenuList){
            if(totalTopMenuList.contains(key)){
                validTopMenuSet.add(key);
            }
        }
        topMenuList.clear();
        topMenuList.addAll(validTopMenuSet);
        validTopMenuSet.clear();

        // If no configured id is supported, the default two tabs are used so the pager is never
        // empty.
        if (topMenuList.isEmpty()) {
            LoganManager.w_error("bottomFunction菜單欄為空, 後台配置有誤");
            addDefaultFunction();
        }


        initView();

        // Listens for both actions through CompatUtil with no permission; onDestroy unregisters
        // the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(REFRESH_ACTION_NAME1);
        intentFilter.addAction(UPDATE_SCRATCH_STATUS);
        receiver = new MyReceiver();
        CompatUtil.registerBroadcastReceiver(this, receiver, intentFilter, null);

        setDefaultMenuById(defaultMeunId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering keeps a second onDestroy pass from unregistering
        // it twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Maps pager positions to fragments through topMenuList. FragmentPagerAdapter asks getItem
     * only for positions with no existing fragment, and getPageItemById returns cached instances.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override

        public int getCount() {
            return topMenuList.size();
        }

        /**
         * Creates each page on first request and returns the cached one afterwards; ids 1, 2 and 4
         * receive the card, and unknown ids return null.
         */
        private Fragment getPageItemById(int pid) {
            switch (pid) {
                case 1:
                    if (index == null)
                        index = MemberCardFragment.newInstance(CardInfo);
                    return index;
                case 0:
                    if (details == null)
                        details = new MemberCardDetailsFragment();
                    return details;
                case 2:
                    if (restaurantList == null)
                        restaurantList = MemberCardRestaurantListFragment.newInstance(CardInfo);
                    return restaurantList;
                case 3:
                    if (photo == null)
                        photo = new MemberCardPhotoFragment();
                    return photo;
                case 4:
                    if (latestnews == null)
                        latestnews = MemberCardLatestNewsFragment.newInstance(CardInfo);
                    return latestnews;
                case 5:
                    if (takeawayRestaurantListFragment == null)
                        takeawayRestaurantListFragment = TakeawayRestaurantListFragment.newInstance();
                    return takeawayRestaurantListFragment;
                default:
                    return null;
            }
        }

        @Override

        public Fragment getItem(int position) {
            // Position to id to fragment, e.g. position 0 with topMenuList ["2","1"] gives the
            // restaurant list.
            Fragment fragment = getPageItemById(getIdByPosition(position));
            System.out.println("current fragment:" + fragment.toString());
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topMenuTitleList.get(getIdByPosition(position) + "");
        }

    }

    /**
     * Handles params[0] == 1 with a JSON string in params[1]. A code other than 1 shows errorMsg
     * as a toast, and a JSON parse error only prints its stack trace.
     */
    @Override
    public void refresh(Object... params) {
        super.refresh(params);
        if ((int) params[0] == 1 && params.length > 0) {
            if (params[1] != null && params[1] instanceof String) {
                try {
                    String body = params[1].toString();
                    JSONObject json = new JSONObject(body);
                    String msg = json.optString("errorMsg");
                    int errorCode = json.optInt("code");
                    if (errorCode == 1) {
                        // With code 1, the "data" array is parsed into addresses. If the address
                        // id saved in MyOrderManager appears in the list, that address is found
                        // and nothing else is changed.
                        List<ReceiptAddressInfo> list = GsonUtils.GsonToList(json.optString("data"),
                                ReceiptAddressInfo.class);
                        if (list != null && list.size() > 0) {
                            ReceiptAddressInfo selectAddress = null;
                            String currentAddressId = MyOrderManager.getInstance().getAddressId();
                            if (!TextUtils.isEmpty(currentAddressId)) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (currentAddressId.equals(list.get(i).getId())) {
                                        selectAddress = list.get(i);
                                        break;
                                    }
                                }
                            }

                            //如果沒有尋找到之前選擇的地址，則按照默認地址或者列表第一個
                            if (selectAddress == null) {
                                // The loop does not break, so the last default address wins.
                                // Example: A(0), B(1), C(1) selects C. The first entry is used
                                // only when no default exists and no address was set earlier, for
                                // example from onActivityResult.
                                for (ReceiptAddressInfo address : list) {
                                    if (address.getIsdefault() == 1) {
                                        this.addressInfo = address;
                                    }
                                }
                                if (addressInfo == null) {
                                    addressInfo = list.get(0);
                                }
                                MyOrderManager.getInstance().setAddressInfo(addressInfo);
                            }
                        }
                    } else {
                        ToastUtil.toastInfo(this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Acts only while the takeaway tab is selected; an empty address shows the choose-location
     * prompt.
     */
    public void setAddressText(String addr) {
        if (!TextUtils.isEmpty(currentPagePosition)) {
            if (topMenuList.get(Integer.parseInt(currentPagePosition)).equals("5")) {
                if (!TextUtils.isEmpty(addr)) {
                    appToolbar.setLeftText(addr);
                } else {
                    appToolbar.setLeftText(getString(R.string.takeaway_please_choose_location));
                }
            }
        }

    }
}

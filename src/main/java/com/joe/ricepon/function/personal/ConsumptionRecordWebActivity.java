/*
 * Shows a record list page in a web view and lets the user switch the record kind from a drop-down
 * under the title bar. enterActivity stores the caller's origin and brand type in statics, builds
 * the page URL and an initParams script call, then starts the activity. onCreate copies those
 * statics into instance fields, or restores the fields from saved state. initTopBar uses the
 * fields to choose one fixed title or three selectable ones. Tapping the title builds a popup
 * list; picking an entry updates the title and passes the entry's index to the page's changeFlag
 * function.
 */
package com.joe.ricepon.function.personal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.WebJavaScriptUtil;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.view.BackgroundDarkPopupWindow;

import java.util.Arrays;

public class ConsumptionRecordWebActivity extends WebActivity implements View.OnClickListener {
    /**
     * Both statics are written by enterActivity and copied into each instance when it is first
     * created; the copies are kept in the saved state so a recreated instance keeps its own values.
     */
    private static int from;
    private static String brandType = "-1";
    private int mFrom;
    private String mBrandType;
    private Context mContext;
    private ListAdapter topAdapter;
    private int mPosition = 0;
    private BackgroundDarkPopupWindow popupwindow;
    private String[] typeStr;

    /**
     * Must run before the activity is created, because onCreate reads the statics set here; a
     * later call overwrites them for any instance created afterwards.
     */
    public static void enterActivity(Context context, int from, String dateS, String dateE, String brandType) {
        ConsumptionRecordWebActivity.from = from;
        ConsumptionRecordWebActivity.brandType = brandType;
        int mMemberId = (int) SPUtils.get(context, "memberId", 0);

        String url = SApplication.getServerAddress() + "shop/appIntegralList";
        // initParams takes its arguments by position: member id, language, theme color, start
        // date, end date, then "1" only when brandType is "1" and an empty string otherwise.
        String[] function_params = {String.valueOf(mMemberId),
                WebJavaScriptUtil.getH5Language(),
                WebJavaScriptUtil.getH5ThemeColor(),
                dateS,
                dateE,
                "1".equals(brandType) ? "1" : ""};
        String title = ArmsUtils.getString(context, R.string.all_record);
        startWebActivity_url_js(context, ConsumptionRecordWebActivity.class, url, WebJavaScriptUtil.getJsMethodStr("initParams", Arrays.asList(function_params)), title, true, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated instance takes its own saved values, so a later enterActivity call that
        // changed the statics cannot alter it; the statics are used only if a key is missing.
        if (savedInstanceState != null) {
            mFrom = savedInstanceState.getInt("from", from);
            mBrandType = savedInstanceState.getString("brandType", brandType);
        } else {
            mFrom = from;
            mBrandType = brandType;
        }
        // The fields are assigned before super.onCreate, so they are already set if the base class
        // calls initTopBar during it.
        super.onCreate(savedInstanceState);
        mContext = ConsumptionRecordWebActivity.this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from", mFrom);
        outState.putString("brandType", mBrandType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initTopBar() {
        // Only origin 1 together with brand type "1" gets a single title with no arrow and no
        // title listener; for example from=1 with brandType "0" still gets the three-entry menu.
        if (mFrom == 1 && "1".equals(mBrandType)) {
            typeStr = new String[]{getString(R.string.all_integral_record)};
            //无下拉
        } else {
            typeStr = new String[]{getString(R.string.all_record), getString(R.string.use_integral_record), getString(R.string.get_integral_record)};
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its own minimum size.
            Drawable drawable = getResources().getDrawable(R.drawable.ico_08);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toolbar.getTitle_text().setCompoundDrawables(null, null, drawable, null);  //设置文字右边图片图片
            toolbar.getTitle_text().setCompoundDrawablePadding(10);
            toolbar.setTitleBarListener(this);
        }
        // mPosition is 0 until a popup selection changes it, and popup positions come from typeStr
        // itself, so the index stays in range.
        toolbar.setTitle(typeStr[mPosition]);
        toolbar.setBackgroundColor(themeColor);
    }

    /**
     * A new popup and adapter are built each time the menu opens, so the adapter highlights
     * whatever mPosition holds at that moment.
     */
    public void initmPopupWindowView() {
        View customView = getLayoutInflater().inflate(R.layout.popview_item, null, false);

        ListView listView = customView.findViewById(R.id.popview_listView);
        topAdapter = new ListAdapter();
        listView.setAdapter(topAdapter);
        popupwindow = new BackgroundDarkPopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setDarkStyle(R.style.DarkAnimation);
        popupwindow.drakFillView(findViewById(R.id.fl_web));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing the entry that is already selected only closes the popup. Any other entry
            // changes the title and the page filter together; for example, the second entry sends
            // javascript:changeFlag(1).
            if (mPosition != position) {
                mPosition = position;
                toolbar.setTitle(typeStr[position]);
                StringBuilder builder = new StringBuilder(15);
                builder.append("javascript:");
                builder.append(String.format("changeFlag(%s)", position));
                mWebView.evaluateJavascript(builder.toString(), null);
            }
            popupwindow.dismiss();
        });
    }

    @AopKeep
    public final void onClick$$3e5d948b158c28299e250ecc36121ade$$AndroidAOP(View v) {
        // Back steps through web history while isBack is set and history exists; otherwise it
        // closes the activity.
        if (v.getId() == R.id.left_back) {
            if (isBack && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                killMyself();
            }

            return;
        }
        // The title acts as a toggle: an open popup is dismissed, otherwise a new one is built and
        // shown directly below the title view.
        if (v.getId() == com.jaydenxiao.common.R.id.Relative_title) {

            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
            } else {
                initmPopupWindowView();
                popupwindow.showAsDropDown(v, 0, 0);
            }
        }
    }

    // Clicks are routed through the AOP join point so that ViewOnClickCut can intercept them
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ConsumptionRecordWebActivity.class, this, "onClick",
                "onClick$$3e5d948b158c28299e250ecc36121ade$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        // The invoker passed with the arguments is the object that finally calls the body method
        // with v.
        joinPoint.setArgs(new Object[]{v}, new ConsumptionRecordWebActivity$Invokedf6532eae285d01fe602e281c57c575a());
        joinPoint.joinPointExecute(null);
    }


    /**
     * Lists the typeStr entries for the popup, coloring the entry at mPosition with the theme
     * color and the others with the normal text color.
     */
    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeStr.length;
        }

        @Override
        public Object getItem(int i) {
            // Entries are identified only by position, which is all the click handler uses, so
            // this class never reads these placeholder values.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A recycled row already carries its holder in its tag, so the inflate and view lookup
            // happen once per row view.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.nearby_location_clist_item, parent, false);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            if (mPosition == position) {
                holder.name.setTextColor(getThemeColor());
            } else {
                holder.name.setTextColor(mContext.getResources().getColor(R.color.textColor1));
            }
            holder.name.setText(typeStr[position]);
            // The size is in sp and the padding in pixels; both are reapplied on every bind,
            // including for recycled rows.
            holder.name.setTextSize(16);
            holder.name.setPadding(10, 15, 10, 15);
            return convertView;
        }

        public class Holder {
            private TextView name;
        }
    }
}

/*
 * Builds a filter dialog for the nearby screen with two modes: a two-level picker and a single
 * sort list. In the picker, a left list of first-level groups drives a right list of items that
 * can be chosen. Picks are kept in selectedList and mirrored in each item's choose flag. The Sure
 * button and a sort pick each send a broadcast, whose action depends on the from-type, and then
 * close the dialog. Views are bound only in onCreate, so chageUI, initScreenList and the height
 * setters must run after the dialog is created. Clicks on this dialog pass through an AOP join
 * point before reaching the real handler.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.NearbyScreenBaseAlertDialog;
import com.joe.ricepon.entity.NearbyScreenFirstModel;
import com.joe.ricepon.entity.NearbyScreenSecondModel;
import com.joe.ricepon.function.nearby.NearbyNearbyRestaurantListActivity;
import com.joe.ricepon.util.ScreenUtils;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class NearbyScreenDialog extends NearbyScreenBaseAlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context mContext;
    /**
     * Title bar height in pixels, passed as dp50_value; onCreate subtracts one and a half of it
     * from the screen height to size top_layout.
     */
    private int title_bar_height = 0;
    /**
     * Index of the highlighted row in the left (A) list; it is -1 until onCreate sets it to 0, and
     * only a click on a different row changes it.
     */
    private int leftSelected = -1;
    /**
     * Fetched in onCreate; chageUI and the height setters read the display width from it, so they
     * need onCreate to have run.
     */
    private WindowManager wmManager;
    private LinearLayout top_layout, top_left_linear, top_title_linear, top_right_linear, list_layout, choose_layout;
    private TextView bottom_tv, screen_first, screen_second, selected_tv;
    private Button sure_btn,cleared_btn;
    private ListView a_listView, b_listView, c_listView;
    /**
     * Right-hand (B) items for the current left row. BListAdapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<NearbyScreenSecondModel> screenSecondList;
    private AListAdapter adapter;
    private BListAdapter badapter;
    private CListAdapter cadapter;

    /**
     * 1 means the two-level picker, 2 the sort list, and -1 not set yet; it is only recorded here,
     * and chageUI switches the views.
     */
    private int showType = -1;
    /**
     * Index into sortList of the chosen sort; CListAdapter draws this row in the theme color.
     */
    private int sortPosition = 0;
    //记录点击的选择餐厅的值
    private ArrayList<NearbyScreenSecondModel> selectedList;
    /**
     * 1 sends broadcasts to the restaurant list screen's action; any other value uses the filter
     * update action.
     */
    private int mfromType = 0;
    /**
     * Rounded theme-colored background for the clear button; it is created on the first non-empty
     * selection text and then reused.
     */
    private GradientDrawable clearedGrad = null;
    private int themeColor;
    private View.OnClickListener onClick;
    private View.OnTouchListener onTouch;
    /**
     * Five sort labels from string resources, in the order whose index is sent as sortType.
     */
    private ArrayList<String> sortList;

    /**
     * Stores the settings, prepares the inherited filter data through the base class calls, then
     * builds the sort labels; no views are touched here because they are bound in onCreate.
     */
    public NearbyScreenDialog(int fromType, int color, Context context, int themeResId, int dp50_value, View.OnClickListener click, View.OnTouchListener onTouch) {
        super(context, themeResId);
        mfromType = fromType;
        themeColor = color;
        mContext = context;
        title_bar_height = dp50_value;
        onClick = click;
        this.onTouch = onTouch;
        initProvinceDatas(mContext);//初始化筛选栏标本数据
        initDefaultScreen(null, null);

        sortList = new ArrayList<>();
        sortList.add(ArmsUtils.getString(mContext, R.string.sort0));
        sortList.add(ArmsUtils.getString(mContext, R.string.sort1));
        sortList.add(ArmsUtils.getString(mContext, R.string.sort2));
        sortList.add(ArmsUtils.getString(mContext, R.string.sort3));
        sortList.add(ArmsUtils.getString(mContext, R.string.sort4));
    }

    /**
     * Sets only the base dialog and the context; theme color, from-type, title bar height,
     * listeners and sort labels keep their defaults.
     */
    public NearbyScreenDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Type 1 shows the A and B lists with the chosen-items bar and sizes list_layout to the full
     * display width and half the screen height, e.g. a screen 1920 px tall gives 960. Type 2 shows
     * only the sort list and fits list_layout's height to its rows. Any other type only records
     * showType.
     */
    public void chageUI(int type) {
        showType = type;
        if (type == 1) {
            a_listView.setVisibility(View.VISIBLE);
            b_listView.setVisibility(View.VISIBLE);
            choose_layout.setVisibility(View.VISIBLE);
            c_listView.setVisibility(View.GONE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) list_layout.getLayoutParams();
            lp.width = wmManager.getDefaultDisplay().getWidth();
            lp.height = ScreenUtils.getScreenHeight(mContext) / 2;
            list_layout.setLayoutParams(lp);
        } else if (type == 2) {
            a_listView.setVisibility(View.GONE);
            b_listView.setVisibility(View.GONE);
            choose_layout.setVisibility(View.GONE);
            c_listView.setVisibility(View.VISIBLE);
            setHeightC();
        }
    }

    public int getShowType() {
        return this.showType;
    }

    public void setShowType(int mtype) {
        this.showType = mtype;
    }

    /**
     * Restores state from the caller. selectedList is always replaced by a new list, so earlier
     * picks are dropped even for type 2. Type 1 copies a non-empty mlist, re-marks matching items
     * in the current right list and shows their names; an empty mlist leaves the selection empty
     * and the text unchanged. Type 2 only stores mPosition as the sort row and redraws the sort
     * list.
     */
    public void initScreenList(int resultType, ArrayList<NearbyScreenSecondModel> mlist, int mPosition) {
        selectedList = new ArrayList<>();
        if (resultType == 1) {
            if (mlist.size() > 0) {
                selectedList.addAll(mlist);
                initScreenList();
                badapter.notifyDataSetChanged();

                // Puts a comma after each name, so picks a and b show as "a,b,".
                String str = "";
                for(int i=0;i<selectedList.size();i++){
                    str+=selectedList.get(i).getName()+",";
                }
                selected_tv.setText(str);
            }

        } else if (resultType == 2) {
            this.sortPosition = mPosition;
            cadapter.notifyDataSetChanged();
        }

    }

    /**
     * Left column of first-level groups; each row shows the group's name and how many second-level
     * items it holds, e.g. a group with 3 items shows "3". getItem and getItemId are placeholders,
     * since clicks use the position directly.
     */
    public class AListAdapter extends BaseAdapter {

        private ArrayList<NearbyScreenFirstModel> screenFirstList;

        public AListAdapter(ArrayList<NearbyScreenFirstModel> mscreenFirstList) {
            screenFirstList = mscreenFirstList;
        }

        @Override
        public int getCount() {
            return screenFirstList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's Holder from its tag, and inflates and tags a new row only
            // when none is given.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_alist_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.sum = (TextView) convertView.findViewById(R.id.sum);
                holder.alist_item = (RelativeLayout) convertView.findViewById(R.id.alist_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Only the row at leftSelected gets a white background, so the current group stands
            // out.
            if (position == leftSelected) {
                holder.alist_item.setBackgroundResource(com.jaydenxiao.common.R.color.white);
            } else {
                holder.alist_item.setBackgroundResource(R.color.backgroundColor);
            }

            NearbyScreenFirstModel model = screenFirstList.get(position);

            int sum = model.getScreenSecondList().size();
            holder.sum.setText(sum + "");
            holder.name.setText(model.getName());

            return convertView;
        }

        public class Holder {
            private TextView name, sum;
            private RelativeLayout alist_item;

        }


    }

    /**
     * Right column of second-level items; items whose choose flag is set are drawn in the theme
     * color, and the rest in the normal text color.
     */
    public class BListAdapter extends BaseAdapter {

        private ArrayList<NearbyScreenSecondModel> screenSecondList;

        public BListAdapter(ArrayList<NearbyScreenSecondModel> mscreenSecondList) {
            screenSecondList = mscreenSecondList;
        }

        @Override
        public int getCount() {
            return screenSecondList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_blist_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            NearbyScreenSecondModel model = screenSecondList.get(position);
            if(model.isChoose()){
                holder.name.setTextColor(themeColor);
            }else{
                holder.name.setTextColor(mContext.getResources().getColor(R.color.textColor1));
            }
            holder.name.setText(model.getName());
            return convertView;
        }

        public class Holder {
            private TextView name;

        }


    }

    /**
     * Sort list over sortList; the row at sortPosition is drawn in the theme color.
     */
    public class CListAdapter extends BaseAdapter {

        private ArrayList<String> mSortList;

        public CListAdapter(ArrayList<String> list) {
            mSortList = list;
        }

        @Override
        public int getCount() {
            return mSortList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_clist_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.name.setText(mSortList.get(position));
            if(sortPosition == position){
                holder.name.setTextColor(themeColor);
            }else{
                holder.name.setTextColor(mContext.getResources().getColor(R.color.textColor1));
            }

            return convertView;
        }

        public class Holder {
            private TextView name;

        }


    }

    // Runs the click through the AOP click cut, which then calls the handler below
    @Override
    @AopKeep
    public void onClick(View v) {
        // Describes the call to the join point: the handler's renamed name, the cut class to
        // match, its View argument named v, the void return, and the Invoke class that calls the
        // handler.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(NearbyScreenDialog.class, this, "onClick",
                "onClick$$085a0177856b96593b534786cf7e7da1$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new NearbyScreenDialog$Invoke6c4861e7eef1d9cfb025245bdb26af28());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$085a0177856b96593b534786cf7e7da1$$AndroidAOP(View v) {
        // The bottom area closes the dialog, Sure broadcasts the selection as type 1, and Clear
        // drops every selection.
        int id = v.getId();
        if (id == R.id.bottom_tv) {
            this.dismiss();
        } else if (id == R.id.sure_btn) {
            Intent i;
            if (mfromType == 1) {
                i = new Intent(NearbyNearbyRestaurantListActivity.ACTION_NEARBY_NEARBY_SCREEN);
            } else {
                i = new Intent("com.joe.ricepon.NEARBY_UPDATE_BY_FILTER");
            }
            i.putExtra("type", 1);

            Bundle bundle = new Bundle();
            // The whole selectedList goes in as the single element of the parcelable list stored
            // under "screenlist".
            ArrayList nlist = new ArrayList<>();
            nlist.add(selectedList);
            bundle.putParcelableArrayList("screenlist", nlist);
            i.putExtras(bundle);

            mContext.sendBroadcast(i);

            this.dismiss();
        } else if (id == R.id.cleared_btn) {
            // Emptying selected_tv fires its TextWatcher, which hides the text and greys out and
            // disables this button.
            if(selectedList.size()>0){
                selectedList.clear();
            }
            selected_tv.setText("");
            // Resets flags only on the current right list. When another group is opened,
            // initScreenList re-marks its items from the now empty selectedList.
            for(int i=0;i<screenSecondList.size();i++){
                screenSecondList.get(i).setChoose(false);
            }
            badapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything below, or chageUI, reads the display size.
        wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.nearby_screen_condition_dialog);


        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        top_left_linear = (LinearLayout) findViewById(R.id.top_left_linear);
        top_title_linear = (LinearLayout) findViewById(R.id.top_title_linear);
        top_right_linear = (LinearLayout) findViewById(R.id.top_right_linear);
        list_layout = (LinearLayout) findViewById(R.id.list_layout);
        choose_layout = (LinearLayout) findViewById(R.id.choose_layout);
        a_listView = (ListView) findViewById(R.id.A_listView);
        b_listView = (ListView) findViewById(R.id.B_listView);
        c_listView = (ListView) findViewById(R.id.c_listView);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        screen_first = (TextView) findViewById(R.id.screen_first);
        screen_second = (TextView) findViewById(R.id.screen_second);
        selected_tv = (TextView) findViewById(R.id.selected_tv);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        cleared_btn = (Button) findViewById(R.id.cleared_btn);

        // Sizes the top area to the screen height minus one and a half title bars and 3 px, e.g.
        // 1920 - (150 × 1.5 + 3) = 1692.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
        int screen_height = wmManager.getDefaultDisplay().getHeight();
        lp.height = (int) (screen_height - (title_bar_height * 1.5 + 3));
        top_layout.setLayoutParams(lp);

        // The left column starts on row 0. The right column is seeded with a copy of the inherited
        // screenFirstModel's item list, if there is one; later left clicks refill this same list.
        leftSelected = 0;
        adapter = new AListAdapter(screenList);

        screenSecondList = new ArrayList<>();
        if (screenFirstModel != null) {
            if (screenFirstModel.getScreenSecondList() != null) {
                screenSecondList.addAll(screenFirstModel.getScreenSecondList());
            }
        }
        badapter = new BListAdapter(screenSecondList);

        cadapter = new CListAdapter(sortList);

        a_listView.setAdapter(adapter);
        b_listView.setAdapter(badapter);
        c_listView.setAdapter(cadapter);

        // One listener serves all three lists; onItemClick tells them apart by the parent view's
        // id.
        a_listView.setOnItemClickListener(this);
        b_listView.setOnItemClickListener(this);
        c_listView.setOnItemClickListener(this);

        // An alpha of 100 out of 255 makes the bottom area's background semi-transparent.
        bottom_tv.getBackground().setAlpha(100);
        bottom_tv.setOnClickListener(this);

        // Header and tab views hand clicks and touches to the caller's listeners instead of this
        // dialog.
        top_left_linear.setOnClickListener(onClick);
        top_title_linear.setOnClickListener(onClick);
        top_right_linear.setOnClickListener(onClick);
        screen_first.setOnClickListener(onClick);
        screen_second.setOnClickListener(onClick);

        top_left_linear.setOnTouchListener(onTouch);
        top_title_linear.setOnTouchListener(onTouch);
        top_right_linear.setOnTouchListener(onTouch);
        screen_first.setOnTouchListener(onTouch);
        screen_second.setOnTouchListener(onTouch);
        // Any touch on the bottom area closes the dialog. Returning false leaves the event
        // unconsumed, so the click listener still runs too.
        bottom_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NearbyScreenDialog.this.dismiss();
                return false;
            }
        });


        selected_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the chosen-names text. Non-empty text shows it and
                // enables the clear button with the theme background; empty text hides it and
                // disables the button with the grey shape.
                if(selected_tv.getText().toString().trim().length()>0){
                    selected_tv.setVisibility(View.VISIBLE);
                    if(clearedGrad == null){
                        clearedGrad = new GradientDrawable();
                        clearedGrad.setColor(themeColor);
                        clearedGrad.setCornerRadius(9);
                    }
                    cleared_btn.setBackground(clearedGrad);
                    cleared_btn.setClickable(true);
                }else{
                    selected_tv.setVisibility(View.GONE);
                    cleared_btn.setBackgroundResource(R.drawable.shape_gray_btn);
                    cleared_btn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //添加样式代码
        GradientDrawable mGradiendbackground = new GradientDrawable();
        mGradiendbackground.setColor(themeColor);
        mGradiendbackground.setCornerRadius(9);
        sure_btn.setBackground(mGradiendbackground);
        sure_btn.setOnClickListener(this);

        // The clear button starts unclickable until a pick makes the names text non-empty.
        cleared_btn.setOnClickListener(this);
        cleared_btn.setClickable(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Left list: a click on a new group highlights it, swaps the right list to that group's
        // items and re-marks those already in selectedList. A click on the current group does
        // nothing.
        if (parent.getId() == R.id.A_listView) {

            if (leftSelected != position) {
                leftSelected = position;
                adapter.notifyDataSetChanged();
                if (screenSecondList.size() > 0) {
                    screenSecondList.clear();
                }
                screenSecondList.addAll(screenList.get(leftSelected).getScreenSecondList());
                initScreenList();
                badapter.notifyDataSetChanged();
            }
        } else if (parent.getId() == R.id.B_listView) {
            // Right list: toggles the item. Removal matches on id rather than on the object,
            // because selectedList may hold models passed in through initScreenList instead of
            // these ones.
            NearbyScreenSecondModel amodel = screenSecondList.get(position);
            if (amodel.isChoose()) {
                amodel.setChoose(false);
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).getId() == amodel.getId()) {
                        selectedList.remove(i);
                    }
                }
            } else {
                amodel.setChoose(true);
                selectedList.add(screenSecondList.get(position));
            }
            // Names are rebuilt from scratch after each toggle, so the text always follows
            // selectedList's order.
            String str = "";
            for(int i=0;i<selectedList.size();i++){
                str+=selectedList.get(i).getName()+",";
            }
            selected_tv.setText(str);
            badapter.notifyDataSetChanged();
        } else if (parent.getId() == R.id.c_listView) {

            // Sort list: the pick is broadcast right away as type 2 with its index and label, and
            // the dialog closes; no Sure press is needed.
            sortPosition = position ;
            Intent i ;
            if(mfromType == 1){
                i = new Intent(NearbyNearbyRestaurantListActivity.ACTION_NEARBY_NEARBY_SCREEN);
            }else{
                i = new Intent("com.joe.ricepon.NEARBY_UPDATE_BY_FILTER");
            }
            i.putExtra("type",2);
            i.putExtra("sortType",sortPosition);
            i.putExtra("sortName",sortList.get(sortPosition));
            mContext.sendBroadcast(i);

            this.dismiss();
        }
    }

    /**
     * 设置高度
     */
    public void setHeight() {

        // Sums the measured height of a freshly built row for every left-list item. measure(0, 0)
        // passes UNSPECIFIED specs, so each row takes its natural height, e.g. 6 rows of 120 px
        // give list_layout 720 px.
        int totalHeight = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, a_listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) list_layout.getLayoutParams();
        lp.width = wmManager.getDefaultDisplay().getWidth();
        lp.height = totalHeight;
        list_layout.setLayoutParams(lp);

    }

    /**
     * Same sizing as setHeight but over the sort rows, so five rows of 100 px make list_layout 500
     * px tall; chageUI calls it for type 2.
     */
    public void setHeightC() {

        int totalHeight = 0;
        final int count = cadapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = cadapter.getView(i, null, c_listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) list_layout.getLayoutParams();
        lp.width = wmManager.getDefaultDisplay().getWidth();
        lp.height = totalHeight;
        list_layout.setLayoutParams(lp);

    }

    /**
     * Makes the choose flags of the current right list match selectedList. It clears every flag,
     * then sets the flag on each item whose id equals any selected id, so it runs whenever the
     * list is refilled or the selection is replaced.
     */
    private void initScreenList() {
        for (int i = 0; i < screenSecondList.size(); i++) {
            screenSecondList.get(i).setChoose(false);
        }
        for (int i = 0; i < screenSecondList.size(); i++) {
            for (int j = 0; j < selectedList.size(); j++) {
                if (screenSecondList.get(i).getId() == selectedList.get(j).getId()) {
                    screenSecondList.get(i).setChoose(true);
                }
            }
        }
    }
}

/*
 * Shows a two-column location picker: the left list holds first-level areas, and the right list
 * holds the sub-areas of the highlighted one. Tapping a left row records its index, moves the
 * highlight and refills the shared second-level list in place, so the right adapter redraws.
 * Tapping a right row broadcasts the chosen sub-area, with an action picked by fromType, then
 * dismisses. The header sections and the location button hand their clicks and touches to the
 * caller's listeners, and touching the dim bottom strip closes the dialog. onCreate sizes the top
 * area and the list area from the display size.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

import com.joe.ricepon.R;
import com.joe.ricepon.common.CityBaseAlertDialog;
import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;
import com.joe.ricepon.function.nearby.NearbyNearbyRestaurantListActivity;

import java.util.ArrayList;

/**
 * @desc: 选择城市对话框
 */
@SuppressLint("NewApi")
public class NearbySelectLocationDialog extends CityBaseAlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener {


    private Context mContext;
    private WindowManager wmManager;
    /**
     * Used only to shrink the top area: onCreate subtracts one and a half times this value plus 3
     * from the display height.
     */
    private int title_bar_height = 0;
    private int themeColor;

    private LinearLayout top_layout,top_left_linear,top_title_linear,top_right_linear;
    private LinearLayout list_layout;
    private ListView a_listView,b_listView;

    private TextView bottom_tv;

    private AListAdapter adapter;
    private BListAdapter badapter;
    private HKCitySecondModel lastCity;

    /**
     * Index of the highlighted left row. It is -1 until onCreate sets it to 0, and AListAdapter
     * compares each position against it when binding.
     */
    private int leftSelected = -1;
    /**
     * The right-hand rows. The same list object is handed to BListAdapter, so it must be cleared
     * and refilled in place, never reassigned, or the adapter keeps showing stale data.
     */
    private ArrayList<HKCitySecondModel> hkCitySecondList;
    /**
     * The caller's listener, shared by the three header sections and the location button. This
     * class only handles bottom_tv itself.
     */
    private View.OnClickListener onClick;
    private Button locat_btn;
    /**
     * A value of 1 sends the restaurant-list screen action on selection, and any other value sends
     * the filter-update action.
     */
    private int mfromType = 0;
    private View.OnTouchListener onTouch;					// 触摸事件

    /**
     * Runs the inherited initProvinceDatas and initDefaultCity before the dialog is created.
     * onCreate then reads the inherited hkCityList and hkCityFirst.
     */
    public NearbySelectLocationDialog(int fromType,int themeColor, Context context, int theme, int title_bar_height, View.OnClickListener onClick, View.OnTouchListener onTouch) {
        super(context, theme);
        mfromType = fromType;
        this.themeColor = themeColor;
        this.mContext = context;
        this.title_bar_height = title_bar_height;
        this.onClick = onClick;
        this.onTouch = onTouch;
        initProvinceDatas(mContext);
        initDefaultCity(null, null);
    }

    /**
     * Sets only the context: the callbacks stay null, themeColor stays 0 and the inherited data
     * setup that the other constructor runs is skipped.
     */
    public NearbySelectLocationDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        setContentView(R.layout.nearby_select_location_dialog);

        top_layout = (LinearLayout)this.findViewById(R.id.top_layout);
        top_left_linear = (LinearLayout)this.findViewById(R.id.top_left_linear);
        top_title_linear = (LinearLayout)this.findViewById(R.id.top_title_linear);
        top_right_linear = (LinearLayout)this.findViewById(R.id.top_right_linear);
        list_layout = (LinearLayout)this.findViewById(R.id.list_layout);
        a_listView = (ListView)this.findViewById(R.id.A_listView);
        b_listView = (ListView)this.findViewById(R.id.B_listView);
        bottom_tv = (TextView)this.findViewById(R.id.bottom_tv);
        locat_btn = (Button)this.findViewById(R.id.my_locat_btn);

        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)top_layout.getLayoutParams();
        // The cast truncates the double. For example, a 1920 px display with a 101 px title bar
        // gives 1920 - (151.5 + 3) = 1765.5, stored as 1765.
        layoutparams.height = (int)( wmManager.getDefaultDisplay().getHeight() - (title_bar_height*1.5 +3) );
        top_layout.setLayoutParams(layoutparams);

        // Row 0 starts highlighted, but the right list is filled from hkCityFirst rather than from
        // hkCityList.get(0). Tapping row 0 afterwards changes nothing, because it equals
        // leftSelected.
        leftSelected = 0;
        adapter = new AListAdapter(hkCityList);
        hkCitySecondList = new ArrayList<HKCitySecondModel>();
        hkCitySecondList.addAll(hkCityFirst.getSecondList());

        badapter = new BListAdapter(hkCitySecondList);
        a_listView.setAdapter(adapter);
        b_listView.setAdapter(badapter);

        a_listView.setOnItemClickListener(this);
        b_listView.setOnItemClickListener(this);

        // Alpha 100 out of 255 leaves the strip's background partly see-through.
        bottom_tv.getBackground().setAlpha(100);
        bottom_tv.setOnClickListener(this);
        top_left_linear.setOnClickListener(onClick);
        top_title_linear.setOnClickListener(onClick);
        top_right_linear.setOnClickListener(onClick);

        top_left_linear.setOnTouchListener(onTouch);
        top_title_linear.setOnTouchListener(onTouch);
        top_right_linear.setOnTouchListener(onTouch);

        // Dismisses on the very first touch event, such as the press itself, before a click can
        // complete. Returning false lets the view keep handling the event.
        bottom_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // A rounded fill in the caller's theme colour. The radius is in pixels.
        GradientDrawable background_locat_btn= new GradientDrawable();
        background_locat_btn.setColor(themeColor);
        background_locat_btn.setCornerRadius((float)9);
        locat_btn.setBackground(background_locat_btn);

        locat_btn.setOnClickListener(onClick);

        setHeight();
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_tv) {
            this.dismiss();
        }
    }

    /**
     * Tells the two lists apart by view id and uses position throughout, since both adapters
     * return 0 from getItemId.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(adapterView.getId() == R.id.A_listView){
            // Re-tapping the highlighted row is ignored. Otherwise the highlight moves and the
            // right list's contents are swapped for the newly chosen area's sub-areas.
            if(leftSelected != position){
                leftSelected = position;
                // Needed because the highlight is decided in getView, so rows must be re-bound to
                // repaint.
                adapter.notifyDataSetChanged();
                if(hkCitySecondList.size()>0){
                    hkCitySecondList.clear();
                }
                hkCitySecondList.addAll(hkCityList.get(leftSelected).getSecondList());
                badapter.notifyDataSetChanged();
            }
        }else if(adapterView.getId() == R.id.B_listView){

            Intent intent;
            if(mfromType ==1)
            {
                intent = new Intent(NearbyNearbyRestaurantListActivity.ACTION_NEARBY_NEARBY_SCREEN);
            }
            else {
                intent = new Intent("com.joe.ricepon.NEARBY_UPDATE_BY_FILTER");
            }

            intent.putExtra("type", 0);
            // The position indexes hkCitySecondList, which is exactly what the right adapter
            // displays. Receivers get the sub-area under "chooseLocation", with "type" always 0.
            intent.putExtra("chooseLocation", hkCitySecondList.get(position));
            mContext.sendBroadcast(intent);

            NearbySelectLocationDialog.this.dismiss();
        }
    }

    /**
     * Binds the left list directly to the list passed in. getItem always returns null, so callers
     * look rows up by position.
     */
    public class AListAdapter extends BaseAdapter{

        private ArrayList<HKCityFirstModel> hkCityFirstList;

        public AListAdapter(ArrayList<HKCityFirstModel> list){
            this.hkCityFirstList = list;
        }

        @Override
        public int getCount() {
            return hkCityFirstList.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * Reuses recycled row views through a Holder kept in the view tag, and inflates only when
         * convertView is null. The background is white for the leftSelected row and
         * backgroundColor otherwise. The count shown is the size of that area's sub-area list, so
         * an area with 5 sub-areas shows "5".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_alist_item, null);
                holder.name = (TextView)convertView.findViewById(R.id.name);
                holder.sum = (TextView)convertView.findViewById(R.id.sum);
                holder.alist_item = (RelativeLayout)convertView.findViewById(R.id.alist_item);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }

            if(position == leftSelected) {
                holder.alist_item.setBackgroundResource(com.jaydenxiao.common.R.color.white);                //选中状态
            }else{
                holder.alist_item.setBackgroundResource(R.color.backgroundColor);                //正常状态
            }

            HKCityFirstModel city = hkCityFirstList.get(position);
            holder.name.setText(city.getNameTw());
            int cityNum = city.getSecondList().size();
            holder.sum.setText(cityNum+"");
            return convertView;
        }

        public class Holder{

            private TextView name;
            private TextView sum;
            private RelativeLayout alist_item;
        }

    }

    /**
     * Holds the very same list object as the dialog's hkCitySecondList, so changes made in
     * onItemClick show up after notifyDataSetChanged.
     */
    public class BListAdapter extends BaseAdapter{

        private ArrayList<HKCitySecondModel> hkCitySecondList;

        public BListAdapter(ArrayList<HKCitySecondModel> list){
            this.hkCitySecondList = list;
        }

        @Override
        public int getCount() {

            return hkCitySecondList.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * Same holder reuse as the left adapter; each row shows only the sub-area's getNameTw
         * text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if(convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.nearby_location_blist_item, null);
                holder.name = (TextView)convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            HKCitySecondModel city = hkCitySecondList.get(position);
            holder.name.setText(city.getNameTw());

            return convertView;
        }

        public class Holder{

            private TextView name;

        }

    }

    /**
     * Runs last in onCreate, after the adapters and wmManager are set.
     */
    public void setHeight(){
        int list_count = adapter.getCount();
        for( int i=0; i<list_count; i++){

            View listItem = adapter.getView(i, null, a_listView);
            listItem.measure(0, 0);
            listItem.getMeasuredHeight();
        }


        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)list_layout.getLayoutParams();
        layoutparams.width = wmManager.getDefaultDisplay().getWidth();//自适应屏幕的宽度
        // Width matches the display, and height is half the display plus 120 px. For example, a
        // 1920 px tall display gives 960 + 120 = 1080.
        layoutparams.height= wmManager.getDefaultDisplay().getHeight()/2+ 120;
        list_layout.setLayoutParams(layoutparams);
    }

}

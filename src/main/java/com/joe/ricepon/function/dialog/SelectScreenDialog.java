/*
 * Filter popup that lists the choices of one category, picked by mType: 1 for type, 2 for cuisine,
 * 3 for sort condition. The inner adapter reads the same mType and the same list to count rows and
 * draw them, tinting the row whose id matches the current selection. A tap closes the dialog and,
 * only when the chosen entry's id differs from the current one, sends a what=1 Message to the
 * caller's Handler carrying the chosen model and the category number. The caller must pass in a
 * non-null list and a non-null current model for the category shown.
 */
package com.joe.ricepon.function.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.entity.NearbySearchConditioneModel;
import com.joe.ricepon.entity.NearbySearchCuisineModel;
import com.joe.ricepon.entity.NearbySearchTypeModel;

import java.util.ArrayList;

/**
 *@描述 : 筛选对话框
 */
public class SelectScreenDialog extends AlertDialog implements AdapterView.OnItemClickListener {

    /**
     * Current selection for each category; the getId() of the one matching mType is compared with
     * row ids, so it must be non-null while that category is shown.
     */
    private NearbySearchTypeModel             mCurrentType;
    private NearbySearchConditioneModel       mCurrentSequence;
    private NearbySearchCuisineModel          mCurrentCuisine;
    /**
     * Choice lists indexed by ListView position; only the one picked by mType is read.
     */
    private ArrayList<NearbySearchTypeModel>  mTypeModels;
    private ArrayList<NearbySearchCuisineModel> mCuisines;
    private ArrayList<NearbySearchConditioneModel> mConditione;
    /**
     * Category selector: 1 for type, 2 for cuisine, 3 for sort condition; any other value gives an
     * empty list and ignored clicks.
     */
    private int                                     mType;
    private Context         mContext;
    /**
     * Receives the selection message; nothing is sent when the picked row matches the current
     * selection.
     */
    private Handler         mHandler;
    private String          mDefaultType;
    private WindowManager wmManager;
    private ListView      screen_list;
    private ScreenListAdapter adapter;

    /**
     * Stores references only; the view is built in onCreate, so list contents are read when the
     * dialog is first shown.
     */
    public SelectScreenDialog(Context context, NearbySearchTypeModel currentType,
                              NearbySearchCuisineModel currentCuisine, NearbySearchConditioneModel currentSequence,
                              ArrayList<NearbySearchTypeModel> typeModels,
                              ArrayList<NearbySearchCuisineModel> cuisines,
                              ArrayList<NearbySearchConditioneModel>
                                      conditiones, int type, Handler handler) {
        super(context);
        mContext = context;
        mCurrentType = currentType;
        mCurrentCuisine = currentCuisine;
        mCurrentSequence = currentSequence;
        mTypeModels = typeModels;
        mCuisines = cuisines;
        mConditione = conditiones;
        mType = type;
        mHandler = handler;
    }

    /**
     * Same as above, but passes a theme resource to AlertDialog.
     */
    public SelectScreenDialog(Context context, int theme, NearbySearchTypeModel currentType,
                              NearbySearchCuisineModel currentCuisine, NearbySearchConditioneModel
                                      currentSequence, ArrayList<NearbySearchTypeModel> typeModels,
                              ArrayList<NearbySearchCuisineModel> cuisines, ArrayList<NearbySearchConditioneModel>
                                      conditiones, int type, Handler
                                      handler){
        super(context, theme);
        mContext = context;
        mCurrentType = currentType;
        mCurrentCuisine = currentCuisine;
        mCurrentSequence = currentSequence;
        mTypeModels = typeModels;
        mCuisines = cuisines;
        mConditione = conditiones;
        mType = type;
        mHandler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wmManager = (WindowManager) mContext.getSystemService(Context
                .WINDOW_SERVICE);
        setContentView(R.layout.nearby_screen_dialog);
        screen_list = (ListView) findViewById(R.id.screen_list);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) screen_list.getLayoutParams();
        // The list width is one third of the default display width, so 1080 px gives 360 px; the
        // cast assumes the list's parent is a LinearLayout.
        params.width = wmManager.getDefaultDisplay().getWidth() / 3;
        screen_list.setLayoutParams(params);
        adapter = new ScreenListAdapter();
        screen_list.setAdapter(adapter);
        screen_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed first, so it closes even when the tap leaves the selection
        // unchanged.
        dismiss();
        if(mType == 1){
            // A message is posted only on a real change: with current type id 5, tapping the row
            // whose id is 5 sends nothing, while any other row sends what=1 with the model under
            // "name" and mType under "type".
            if(!mCurrentType.getId().equals(mTypeModels.get(position).getId())){
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("name",mTypeModels.get(position));
                bundle.putInt("type",mType);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }else if(mType == 2){
            // Same change check and message shape, applied to cuisines.
            if(!mCurrentCuisine.getId().equals(mCuisines.get(position).getId())){
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("name",mCuisines.get(position));
                bundle.putInt("type",mType);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }else if(mType == 3){
            // Same change check and message shape, applied to sort conditions.
            if(!mCurrentSequence.getId().equals(mConditione.get(position).getId())){
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putSerializable("name",mConditione.get(position));
                bundle.putInt("type",mType);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }
    }

    public class ScreenListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count follows mType, so it matches the list that onItemClick and getView
            // index into.
            if(mType == 1){
                return mTypeModels.size();
            }else if(mType == 2){
                return mCuisines.size();
            }else if(mType == 3){
                return mConditione.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // onItemClick and getView read the lists directly by position instead of going through
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View view;
            // View holder pattern: a new row is inflated with its TextView cached in the tag, and
            // a recycled row reuses that cached TextView.
            if (convertView == null) {
                holder = new Holder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.nearby_spinner_item, null);
                holder.typeName = (TextView) view.findViewById(R.id.typeName);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }

            if(mType == 1){
                NearbySearchTypeModel typeModel = mTypeModels.get(position);
                // The row whose id, as a string, equals the current selection's id is drawn in the
                // theme color, and all others use textColor1. Both branches set the color, which a
                // recycled row needs in order to drop a stale highlight.
                if(mCurrentType.getId().equals(""+typeModel.getId())){
                    holder.typeName.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color
                            .theme_color));
                }else{
                    holder.typeName.setTextColor(mContext.getResources().getColor(R.color.textColor1));
                }
                holder.typeName.setText(""+typeModel.getName());
            }else if(mType == 2){
                NearbySearchCuisineModel cuisineModel = mCuisines.get(position);
                if(mCurrentCuisine.getId().equals(""+cuisineModel.getId())){
                    holder.typeName.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color
                            .theme_color));
                }else{
                    holder.typeName.setTextColor(mContext.getResources().getColor(R.color.textColor1));
                }
                holder.typeName.setText(""+cuisineModel.getName());
            }else if(mType == 3){
                NearbySearchConditioneModel conditioneModel = mConditione.get(position);
                if(mCurrentSequence.getId().equals(""+conditioneModel.getId())){
                    holder.typeName.setTextColor(mContext.getResources().getColor(com.jaydenxiao.common.R.color
                            .theme_color));
                }else{
                    holder.typeName.setTextColor(mContext.getResources().getColor(R.color.textColor1));
                }
                holder.typeName.setText(""+conditioneModel.getName());
            }
            return view;
        }

        /**
         * Per-row cache of the label view, stored in the row's tag.
         */
        public class Holder {
            private TextView typeName;
        }
    }
}

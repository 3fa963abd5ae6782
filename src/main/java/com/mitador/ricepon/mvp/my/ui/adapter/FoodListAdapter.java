/*
 * Binds a list of ScanOrderFoodInfo items to rows that each hold a name, a recommend and a
 * not-recommend check box, and a CountEditText description, and writes the user's choices back
 * into those same items. Each check box gets a RecommendClick that keeps the pair exclusive, sets
 * likes to 1, 0 or -1, and shows the description only while not-recommend is checked. Typed text
 * is kept in the text array by row position so it survives row recycling. The focus listener
 * attaches one shared myWatcher to whichever EditText has focus, and index tells that watcher
 * which row to write to.
 */
package com.mitador.ricepon.mvp.my.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.CountEditText;
import com.joe.ricepon.R;
import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.util.ArrayList;

public class FoodListAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<ScanOrderFoodInfo> mFoods = null;
    /**
     * Position of the row whose description last got a touch-up or focus; -1 until one does. myWatcher
     * writes into text[index].
     */
    private int index = -1;
    /**
     * One watcher shared by every row, created on the first focus change and moved between
     * EditTexts as focus moves.
     */
    private myWatcher mWatcher;

    /**
     * Description text per row position, null until that row's text changes; allocated on the
     * first getView with the list size at that moment.
     */
    private String text[];


    public FoodListAdapter(ArrayList<ScanOrderFoodInfo> foods) {
        mFoods = foods;
    }

    public FoodListAdapter(Context context, ArrayList<ScanOrderFoodInfo> foods) {
        mContext = context;
        mFoods = foods;
    }

    @Override
    public int getCount() {
        return mFoods.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row is inflated once and its child views cached in a ViewHolder kept as the view's
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.submit_evaluation_list_item, null);

            viewHolder.setTextFoodName( (TextView) convertView.findViewById(R.id.text_foodName));
            viewHolder.setRecommendBtn( (CheckBox) convertView.findViewById(R.id.recommend_btn));
            viewHolder.setNotRecommendBtn( (CheckBox) convertView.findViewById(R.id.not_recommend_btn));
            viewHolder.setEditDesc( (CountEditText) convertView.findViewById(R.id.edit_desc));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(text==null){
            text=new String[mFoods.size()];
        }

        final ScanOrderFoodInfo scanOrderFoodInfo = mFoods.get(position);

        // Listeners are replaced on every bind so they capture this row's position; they are
        // attached before the checked state is restored below, so restoring it fires them too.
        viewHolder.getRecommendBtn().setOnCheckedChangeListener(new RecommendClick(position, viewHolder.getRecommendBtn(), viewHolder.getNotRecommendBtn(), viewHolder.getEditDesc()));

        viewHolder.getNotRecommendBtn().setOnCheckedChangeListener(new RecommendClick(position, viewHolder.getRecommendBtn(), viewHolder.getRecommendBtn(), viewHolder.getEditDesc()));

        viewHolder.getTextFoodName().setText(scanOrderFoodInfo.getProductName() + "");

        // Likes 0 means not recommended, 1 recommended, any other value neither. Because the
        // listeners fire, they end on the same value: for likes 0, clearing recommend may set -1,
        // then checking not-recommend sets 0 again.
        if(scanOrderFoodInfo.getLikes() == 0) {

            viewHolder.getRecommendBtn().setChecked(false);
            viewHolder.getNotRecommendBtn().setChecked(true);
        } else if(scanOrderFoodInfo.getLikes() == 1) {

            viewHolder.getRecommendBtn().setChecked(true);
            viewHolder.getNotRecommendBtn().setChecked(false);
        } else {
            viewHolder.getRecommendBtn().setChecked(false);
            viewHolder.getNotRecommendBtn().setChecked(false);
        }

        // Visibility is set on every bind because a recycled row may still carry the previous
        // row's state.
        if(viewHolder.getNotRecommendBtn().isChecked()) {

            if (viewHolder.getEditDesc().getVisibility() == View.GONE) {

                viewHolder.getEditDesc().setVisibility(View.VISIBLE);
            }
        } else {

            if (viewHolder.getEditDesc().getVisibility() == View.VISIBLE) {

                viewHolder.getEditDesc().setVisibility(View.GONE);
            }
        }


        // A touch-up records this row even before focus arrives; returning false lets the EditText
        // handle the touch as usual.
        viewHolder.getEditDesc().getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = position;
                }
                return false;
            }
        });

        viewHolder.getEditDesc().getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText mEditText = (EditText)v;
                if (mWatcher == null) {
                    mWatcher = new myWatcher();
                }
                // The watcher is attached only while this EditText has focus and detached when it
                // loses it, so a single EditText feeds the watcher at a time.
                if (hasFocus) {
                    index = position;
                    mEditText.addTextChangedListener(mWatcher);
                } else {
                    mEditText.removeTextChangedListener(mWatcher);

                }
            }
        });


        // Clearing and then re-requesting focus only for the row matching index keeps the row
        // being edited focused after a rebind, while other recycled rows drop focus.
        viewHolder.getEditDesc().getEditText().clearFocus();
        if (index != -1 && index == position) {
            viewHolder.getEditDesc().getEditText().requestFocus();
        }

        // Restores the saved text and copies it into the item's evaluateStr, placing the cursor at
        // the end. Otherwise both are cleared so a recycled row does not show another row's text.
        if (text[position] != null) {
            mFoods.get(position).setEvaluateStr(text[position] + "");
            viewHolder.getEditDesc().getEditText().setText(text[position] + "");
            viewHolder.getEditDesc().getEditText().setSelection(viewHolder.getEditDesc().getEditText().getText().length());
        } else {
            mFoods.get(position).setEvaluateStr("");
            viewHolder.getEditDesc().getEditText().setText("");
        }

        return convertView;
    }


    /**
     * Maps one check box's state to likes for the row it was created for, choosing its branch by
     * the view id of the box that changed.
     */
    public class RecommendClick implements CompoundButton.OnCheckedChangeListener {

        private CheckBox mCheckBoxYes;
        private CheckBox mCheckBoxNot;
        private int mPosition;
        private CountEditText editDesc;

        public RecommendClick(int index, CheckBox checkBoxYes, CheckBox checkBoxNot, CountEditText editDesc) {
            mPosition = index;
            mCheckBoxYes = checkBoxYes;
            mCheckBoxNot = checkBoxNot;
            this.editDesc = editDesc;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int rId = buttonView.getId();

            if (rId == R.id.recommend_btn) {
                if(isChecked) {

                    // Unchecking the other box fires that box's listener, which sets -1, before
                    // this line sets 1, so the final value is 1.
                    mCheckBoxNot.setChecked(false);
                    mFoods.get(mPosition).setLikes(1);

                } else {

                    mFoods.get(mPosition).setLikes(-1);

                }

                // The description is hidden whenever the recommend box changes, whether it was
                // checked or unchecked.
                if (editDesc.getVisibility() == View.VISIBLE) {
                    editDesc.setVisibility(View.GONE);
                }

            } else if (rId == R.id.not_recommend_btn) {

                if (isChecked) {
                    mCheckBoxYes.setChecked(false);
                    mFoods.get(mPosition).setLikes(0);

                    if (editDesc.getVisibility() == View.GONE) {
                        editDesc.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFoods.get(mPosition).setLikes(-1);

                    if (editDesc.getVisibility() == View.VISIBLE) {
                        editDesc.setVisibility(View.GONE);
                    }

                }
            }

        }


    }

    /**
     * Holds the four child views that are looked up once per inflated row.
     */
    public class ViewHolder {

        private TextView text_foodName;
        private CheckBox recommend_btn;
        private CheckBox not_recommend_btn;
        private CountEditText edit_desc;

        public TextView getTextFoodName() {
            return text_foodName;
        }

        public void setTextFoodName(TextView text_foodName) {
            this.text_foodName = text_foodName;
        }

        public CheckBox getRecommendBtn() {
            return recommend_btn;
        }

        public void setRecommendBtn(CheckBox recommend_btn) {
            this.recommend_btn = recommend_btn;
        }

        public CheckBox getNotRecommendBtn() {
            return not_recommend_btn;
        }

        public void setNotRecommendBtn(CheckBox not_recommend_btn) {
            this.not_recommend_btn = not_recommend_btn;
        }

        public CountEditText getEditDesc() {
            return edit_desc;
        }

        public void setEditDesc(CountEditText edit_desc) {
            this.edit_desc = edit_desc;
        }
    }

    /**
     * Only afterTextChanged does work; it relies on index having been set by the touch or focus
     * listener.
     */
    public class myWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the text under index, the row whose EditText has focus, and in that row's item.
            text[index] = s.toString();
            mFoods.get(index).setEvaluateStr(s.toString());
        }
    }
}

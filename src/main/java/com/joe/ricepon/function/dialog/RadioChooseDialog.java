/*
 * A dialog for picking one of three radio options, which are stored as the integer code 0, 1 or 2,
 * with a confirm view whose click listener the caller supplies. The four-argument constructor
 * stores the starting code and the listener. onCreate inflates the layout, and initView then
 * checks the matching button and wires the group so each check change rewrites radioType through
 * onRadioGroupChanged and selectRadioBtn. Callers read the result with getRadioType, typically
 * inside their own confirm listener. The text and visibility setters use views found in initView,
 * so they only work once onCreate has run, for example after show().
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.joe.ricepon.R;

/**
 * Describe:性别选择对话框
 */
@SuppressLint("NewApi")
public class RadioChooseDialog extends Dialog {


    private RadioGroup radio_group;
    private TextView textTitle, sure_btn;
    private RadioButton rb_boy, rb_girl, rb_confidentiality;
    private View.OnClickListener listener;
    /**
     * The one-argument constructor keeps this default of 1; a value other than 0, 1 or 2 leaves no
     * button checked at first.
     */
    private int radioType = 1;// 默认选中[0.保密][1.男][2.女]

    GradientDrawable mGrad = null;


    public RadioChooseDialog(Context context) {
        super(context);
    }

    public RadioChooseDialog(Context context, int themeResId, int radioType, View.OnClickListener listener) {
        super(context, themeResId);
        this.radioType = radioType;
        this.listener = listener;
    }


    private void initView() {
        textTitle = (TextView) findViewById(R.id.dialog_title);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        rb_boy = (RadioButton) findViewById(R.id.rb_boy);
        rb_girl = (RadioButton) findViewById(R.id.rb_girl);
        rb_confidentiality = (RadioButton) findViewById(R.id.rb_confidentiality);

        sure_btn = (TextView) findViewById(R.id.txt_yes);
        // With the one-argument constructor listener is null, so the confirm view gets no click
        // handler.
        sure_btn.setOnClickListener(listener);


        if (radioType == 2) {
            rb_girl.setChecked(true);
        } else if (radioType == 1) {
            rb_boy.setChecked(true);
        } else if (radioType == 0) {
            rb_confidentiality.setChecked(true);
        }


        // The listener is attached after the initial setChecked above, so the initial selection
        // does not trigger selectRadioBtn; after that every change keeps radioType in step with
        // the checked button.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> onRadioGroupChanged(RadioChooseDialog.this));

    }

    private void selectRadioBtn() {
        // If nothing is checked this returns -1, no branch matches, and radioType keeps its
        // previous value.
        int checkedId = radio_group.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_confidentiality) {
            radioType = 0;
        } else if (checkedId == R.id.rb_boy) {
            radioType = 1;
        } else if (checkedId == R.id.rb_girl) {
            radioType = 2;
        }
    }

    public int getRadioType() {
        return radioType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.radio_choose_dialog);

        initView();

    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; hiding the button does not change radioType
     * even if it was the selected one.
     */
    public void setRbRonfidentialityShow(int visibility) {
        rb_confidentiality.setVisibility(visibility);
    }

    public void setRigthText(String text) {
        rb_girl.setText(text);
    }

    public void setRigthText2(String text) {
        rb_confidentiality.setText(text);
    }

    public void setTitle(String text) {
        textTitle.setText(text);
    }

    public void setleftText(String text) {
        rb_boy.setText(text);
    }

    /**
     * Static bridge called from the group's checked-change lambda; it only re-reads the checked
     * button into the given instance.
     */
    public static void onRadioGroupChanged(RadioChooseDialog instance) {
        instance.selectRadioBtn();
    }
}

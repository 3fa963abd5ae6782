/*
 * Edits an order remark and returns it through setResult. onCreate fills the field with the passed
 * remark and builds one tappable view per label. Each text change refreshes the "n/50" counter
 * through showCount. addLabel appends a tapped label only when the result stays within MAX_LENGTH.
 * The confirm button returns the trimmed text.
 */
package com.joe.ricepon.function.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseActivity;

import java.util.ArrayList;

/**
 * The remark of a takeaway or pick-up order. The caller passes the current remark ("remark") and
 * the restaurant's remark labels ("labeList"); a label tapped is added to the remark. Confirming
 * returns result code 20 with the remark under "remark".
 */
public class OrderRemarkActivity extends BaseActivity {
    /**
     * The result code is 20, not RESULT_OK, so the caller must compare against RESULT_REMARK.
     */
    public static final int RESULT_REMARK = 20;
    /**
     * Bounds what a label tap may produce and is the total shown in the counter.
     */
    public static final int MAX_LENGTH = 50;

    private EditText et_remark;
    private TextView tv_remark_count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_remark);
        et_remark = findViewById(R.id.et_remark);
        tv_remark_count = findViewById(R.id.tv_remark_count);
        findViewById(R.id.ll_title).setBackgroundColor(getThemeColor());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            Intent data = new Intent();
            // Trimmed, so spaces typed at either end are not returned.
            data.putExtra("remark", et_remark.getText().toString().trim());
            setResult(RESULT_REMARK, data);
            finish();
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String remark = getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            et_remark.setText(remark);
            // The cursor goes to the end so further typing continues the passed remark.
            et_remark.setSelection(et_remark.getText().length());
        }
        // Called directly because an empty passed remark sets no text and so fires no watcher; the
        // counter would otherwise stay blank.
        showCount();
        ArrayList<String> labels = getIntent().getStringArrayListExtra("labeList");
        LinearLayout ll_lable = findViewById(R.id.ll_lable);
        if (labels != null) {
            for (String label : labels) {
                TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_order_remark_lable, ll_lable, false);
                item.setText(label);
                // Each listener keeps its own label, so a tap adds the text of that view only.
                item.setOnClickListener(v -> addLabel(label));
                ll_lable.addView(item);
            }
        }
    }

    /** Adds a label to the remark, separated by a space, as long as it fits. */
    private void addLabel(String label) {
        String text = et_remark.getText().toString().trim();
        // For a remark "少辣" and the label "不要葱", the result is "少辣 不要葱"; an empty remark takes the
        // label alone, with no leading space.
        String next = TextUtils.isEmpty(text) ? label : text + " " + label;
        // When the joined text would pass 50 characters the tap changes nothing.
        if (next.length() <= MAX_LENGTH) {
            et_remark.setText(next);
            et_remark.setSelection(next.length());
        }
    }

    private void showCount() {
        // Counts the untrimmed text, so spaces are included.
        tv_remark_count.setText(et_remark.getText().length() + "/" + MAX_LENGTH);
    }
}

package com.joe.ricepon.function.nearby;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.joe.ricepon.R;

/**
 * Test entry of the settings screen: the page shown after an order was cancelled, with a button
 * back to where the member came from.
 */
public class OrderCancelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        findViewById(R.id.btn_order_cancel_back).setOnClickListener(v -> finish());
    }
}

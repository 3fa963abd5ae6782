package com.mitador.ricepon.mvp.guidance.ui.activity;

import android.os.Bundle;

import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.DefaultConfig;

/**
 * Shown once registration has made the member a member: its button (or back) returns
 * {@link DefaultConfig#LOGIN_RESULT_CODE}, so the registration screens close and the screen that
 * asked for a sign-in goes on.
 */
public class AlreadyVipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_already_vip);
        setResult(DefaultConfig.LOGIN_RESULT_CODE);
        findViewById(R.id.btn_already_vip_start).setOnClickListener(v -> finish());
    }
}

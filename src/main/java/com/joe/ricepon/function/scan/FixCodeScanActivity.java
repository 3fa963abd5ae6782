/*
 * Requests the table data for a stored table code and returns the answer to the caller. onCreate
 * reads the code from preferences and starts the request with REQUEST_SCAN_TABLE. UserAPI answers
 * through refresh, which passes a JSON string tagged with that code to returnResponse. Other
 * messages go to BaseActivity, and the screen closes on DefaultConfig.ERROR. Closing without
 * setResult gives the caller the default RESULT_CANCELED.
 */
package com.joe.ricepon.function.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.home.model.bean.Data;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;

/**
 * 固定台码: sends the table QR stored under fix_table_qr to the fixed-code scan request and hands
 * the answer back to the caller as the FixCodeResponse extra "fixCodeResp" (realData filled from
 * data on success). Without a stored QR or on a network failure it closes with no data.
 */
public class FixCodeScanActivity extends BaseActivity {

    private static final String TAG = "FixCodeScanActivity";
    public static final String EXTRA_FIX_CODE_RESP = "fixCodeResp";
    private static final int REQUEST_SCAN_TABLE = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_code_scan);
        // An absent preference reads as "", which the emptiness check below treats the same as no
        // code.
        String qrCode = (String) SPUtils.get(this, "fix_table_qr", "");
        if (TextUtils.isEmpty(qrCode)) {
            LoganManager.w_scan("固定碼掃碼,沒有桌碼");
            finish();
            return;
        }
        LoganManager.w_scan("固定碼掃碼,請求桌碼資料");
        new UserAPI().scanTableQrcode(qrCode, true, ArmsUtils.getString(this, R.string.please_wait), this, REQUEST_SCAN_TABLE);
    }

    @Override
    public void refresh(Object... msg) {
        // A match needs msg[0] to equal the request code and msg[1] to be the JSON text; anything
        // else falls through to the shared handling.
        if (msg != null && msg.length > 1 && Integer.valueOf(REQUEST_SCAN_TABLE).equals(msg[0]) && msg[1] instanceof String) {
            returnResponse((String) msg[1]);
            return;
        }
        super.refresh(msg);
        if (msg != null && msg.length > 0 && Integer.valueOf(DefaultConfig.ERROR).equals(msg[0])) {
            finish();
        }
    }

    private void returnResponse(String json) {
        Gson gson = new Gson();
        FixCodeResponse response;
        try {
            response = gson.fromJson(json, FixCodeResponse.class);
            if (response != null && Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null) {
                // data is turned back into JSON and parsed as Data, giving callers a typed
                // realData. It is filled only when success is true and data is present.
                response.setRealData(gson.fromJson(gson.toJson(response.getData()), Data.class));
            }
        } catch (Exception e) {
            LoganManager.w_scan("固定碼掃碼,資料解析失敗:" + e.getMessage());
            // A parse failure still returns RESULT_OK, but without the extra, so the caller must
            // check whether the extra is present.
            response = null;
        }
        Intent data = new Intent();
        if (response != null) {
            data.putExtra(EXTRA_FIX_CODE_RESP, response);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}

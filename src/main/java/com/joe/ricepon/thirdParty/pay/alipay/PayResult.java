/*
 * Reads resultStatus, result and memo out of the map handed in. isPaid compares only resultStatus.
 * A null map leaves all three null, which reads as not paid.
 */
package com.joe.ricepon.thirdParty.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay payment result: resultStatus "9000" is paid, "8000" is being processed, anything else
 * (such as "6001", cancelled) is not paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public boolean isPaid() {
        // Only "9000" counts, so "8000" (still processing) is reported as not paid too.
        // TextUtils.equals also accepts a null status without throwing.
        return TextUtils.equals(resultStatus, "9000");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Used for logging, with each value in braces so empty values stay visible.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

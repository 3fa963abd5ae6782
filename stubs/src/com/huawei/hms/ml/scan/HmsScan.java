// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.ml.scan;

/** One decoded code: its text and format. */
public class HmsScan extends HmsScanBase {
    public final String originalValue;
    public final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}

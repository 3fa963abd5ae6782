// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.ml.scan;

/** The code formats a scan can look for. */
public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
}

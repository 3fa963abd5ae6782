// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.ml.scan;

/** Which formats to decode, and whether the input is a still photo (decoded more thoroughly). */
public class HmsScanAnalyzerOptions {
    public final int[] scanTypes;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int[] scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int[] scanTypes = {HmsScanBase.ALL_SCAN_TYPE};
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int[] all = new int[moreTypes.length + 1];
            all[0] = type;
            System.arraycopy(moreTypes, 0, all, 1, moreTypes.length);
            scanTypes = all;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, photoMode);
        }
    }
}

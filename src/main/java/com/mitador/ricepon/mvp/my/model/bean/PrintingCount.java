/*
 * Carries a stamp count, a maximum count and two boolean flags, all supplied together when the
 * object is built.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class PrintingCount {
    private int stampCount;
    private int maxCount;
    private boolean showStamp;
    private boolean isShrink;

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every caller
     * must pass all four values.
     */
    public PrintingCount(int stampCount, int maxCount, boolean showStamp, boolean isShrink) {
        this.stampCount = stampCount;
        this.maxCount = maxCount;
        this.showStamp = showStamp;
        this.isShrink = isShrink;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getStampCount() {
        return stampCount;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The parameter is named shrink rather than isShrink, so the assignment reaches the field
     * without needing this.
     */
    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    public void setStampCount(int stampCount) {
        this.stampCount = stampCount;
    }
}

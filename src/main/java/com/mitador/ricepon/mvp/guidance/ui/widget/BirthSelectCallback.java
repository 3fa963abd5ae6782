package com.mitador.ricepon.mvp.guidance.ui.widget;

/**
 * Receives the current year, month and day strings each time a birth picker wheel changes.
 */
public interface BirthSelectCallback {

    /**
     * 回调
     * @param year
     * @param month
     * @param day
     */
    public void backBirth(String year, String month, String day);
}

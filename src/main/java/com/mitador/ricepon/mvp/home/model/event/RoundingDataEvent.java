/*
 * Carries two int rounding settings, rounding and roundingDecimal, which are set by the
 * constructor and can be changed through setters. The class does no range check, so any int value
 * passes through unchanged.
 */
package com.mitador.ricepon.mvp.home.model.event;

public class RoundingDataEvent {

    private int rounding;
    private int roundingDecimal;

    public RoundingDataEvent(int rounding, int roundingDecimal) {
        this.rounding = rounding;
        this.roundingDecimal = roundingDecimal;
    }

    public int getRounding() {
        return rounding;
    }

    public int getRoundingDecimal() {
        return roundingDecimal;
    }

    public void setRounding(int rounding) {
        this.rounding = rounding;
    }

    public void setRoundingDecimal(int roundingDecimal) {
        this.roundingDecimal = roundingDecimal;
    }
}

/*
 * Holds a parent position and an expanded flag. Both values have setters, so a receiver may adjust
 * and reuse the same event object.
 */
package com.mitador.ricepon.mvp.home.model.event;

public class FoodFineItemGroupOpenOrCloseEvent {
    private int parentPosition;
    private boolean isExpanded;

    public FoodFineItemGroupOpenOrCloseEvent(int parentPosition, boolean isExpanded) {
        this.parentPosition = parentPosition;
        this.isExpanded = isExpanded;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}

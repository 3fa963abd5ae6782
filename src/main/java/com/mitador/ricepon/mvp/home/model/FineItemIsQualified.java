/*
 * Mutable holder for a total, a qualified flag, minimum and maximum quantities, a select-max flag,
 * a position and a name. Each field has one plain getter and one setter, and no method checks or
 * links the values.
 */
package com.mitador.ricepon.mvp.home.model;

public class FineItemIsQualified {

    /**
     * Until they are set, the ints read as 0, the booleans as false and name as null.
     */
    private int totalSum;
    private boolean isQualified;
    private int minQty;
    private int maxQty;
    private boolean isSelectMaxQty;
    private int position;
    private String name;

    public int getMaxQty() {
        return maxQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalSum() {
        return totalSum;
    }

    /**
     * The boolean getters use the is prefix while the setters drop it, so the bean properties are
     * named qualified and selectMaxQty.
     */
    public boolean isQualified() {
        return isQualified;
    }

    public boolean isSelectMaxQty() {
        return isSelectMaxQty;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    public void setSelectMaxQty(boolean selectMaxQty) {
        isSelectMaxQty = selectMaxQty;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }
}

/*
 * Serializable holder for one modifier choice of an item: its ids, the modifier name, a quantity,
 * a POS id, a price and a default flag. It has only getters and setters.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 细项
 */
public class FineItem implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure, and any
     * change to its members makes older serialized copies unreadable.
     */
    private boolean defult;
    private int fid;
    private int mid;
    private String modifierName;
    private int number;
    private String posFid;
    /**
     * price is a double and number an int; no total is computed here.
     */
    private double price;
    private int topId;

    public int getFid() {
        return fid;
    }

    public int getMid() {
        return mid;
    }

    public String getModifierName() {
        return modifierName;
    }

    public int getNumber() {
        return number;
    }

    public String getPosFid() {
        return posFid;
    }

    public double getPrice() {
        return price;
    }

    public int getTopId() {
        return topId;
    }

    public boolean isDefult() {
        return defult;
    }

    public void setDefult(boolean defult) {
        this.defult = defult;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPosFid(String posFid) {
        this.posFid = posFid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }
}

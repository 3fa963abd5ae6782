/*
 * Describes one option in a set meal as a serializable bean of names, identifiers, a price and a
 * count. These are read and written only through accessors, with no validation.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 套餐配备
 */
public class TCOptionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * marketPrice is a String while price is a double, so comparing the two needs parsing first.
	 */
	private String modifierName, topid, imageUrl, posFid, marketPrice;
	private double price;
	/**
	 * number starts at 1, so an option never given a count still reports a quantity of one; mid
	 * starts at 0.
	 */
	private int mid, number = 1;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getMarketPrice() {
		return marketPrice;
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

	public String getTopid() {
		return topid;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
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

	public void setTopid(String topid) {
		this.topid = topid;
	}
}

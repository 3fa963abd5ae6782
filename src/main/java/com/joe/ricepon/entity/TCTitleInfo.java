/*
 * Describes a set-meal selection group as a serializable bean of names, an image, two prices and
 * the bounds minqty and maxqty, each with a plain getter and setter. Nothing here checks that
 * minqty does not exceed maxqty or that the prices are non-negative.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 套餐选配
 */
public class TCTitleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String modifierName, imageUrl, foodName;
	private double lunchboxPrice, price1;
	/**
	 * All three default to 0 until set, so an unset maxqty reads as zero.
	 */
	private int mid, minqty, maxqty;

	public String getFoodName() {
		return foodName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getLunchboxPrice() {
		return lunchboxPrice;
	}

	public int getMaxqty() {
		return maxqty;
	}

	public int getMid() {
		return mid;
	}

	public int getMinqty() {
		return minqty;
	}

	public String getModifierName() {
		return modifierName;
	}

	public double getPrice1() {
		return price1;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLunchboxPrice(double lunchboxPrice) {
		this.lunchboxPrice = lunchboxPrice;
	}

	public void setMaxqty(int maxqty) {
		this.maxqty = maxqty;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setMinqty(int minqty) {
		this.minqty = minqty;
	}

	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}

	public void setPrice1(double price1) {
		this.price1 = price1;
	}
	
}

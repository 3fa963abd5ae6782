/*
 * Holds one dish entry as a plain serializable bean whose fields are set and read through matching
 * accessors. Through itemDetail, an entry can carry nested entries of the same type, so entries
 * can form a tree; the only logic is the lazy list getter.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 菜品信息
 */
public class ScanOrderFoodInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String productId, productName, memberName, evaluateStr, createTime;
	private double price;
	/**
	 * likes starts at -1 while the other ints start at 0, so -1 marks a likes value that was never
	 * set, unlike an explicit zero.
	 */
	private int isAccept, parentId, number, limitType, status, likes = -1;
	private ArrayList<ScanOrderFoodInfo> itemDetail;

	public String getCreateTime() {
		return createTime;
	}

	public String getEvaluateStr() {
		return evaluateStr;
	}

	public int getIsAccept() {
		return isAccept;
	}

	/**
	 * Never returns null: if no list is set, the first call creates and stores an empty one, so
	 * items added to the returned list stay in this object.
	 */
	public ArrayList<ScanOrderFoodInfo> getItemDetail() {
		if (itemDetail == null) {
			itemDetail = new ArrayList<ScanOrderFoodInfo>();
		}
		return itemDetail;
	}

	public int getLikes() {
		return likes;
	}

	public int getLimitType() {
		return limitType;
	}

	public String getMemberName() {
		return memberName;
	}

	public int getNumber() {
		return number;
	}

	public int getParentId() {
		return parentId;
	}

	public double getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public int getStatus() {
		return status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEvaluateStr(String evaluateStr) {
		this.evaluateStr = evaluateStr;
	}

	public void setIsAccept(int isAccept) {
		this.isAccept = isAccept;
	}

	/**
	 * Accepts null; a later getItemDetail call then swaps in a new empty list.
	 */
	public void setItemDetail(ArrayList<ScanOrderFoodInfo> itemDetail) {
		this.itemDetail = itemDetail;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setLimitType(int limitType) {
		this.limitType = limitType;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}

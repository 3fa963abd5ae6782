/*
 * Carries one queue ticket record as a serializable bean, grouping the ticket's numbers and
 * statuses with the restaurant it belongs to and the party size. Every member is a direct getter
 * or setter over a field, with no parsing, validation or derived values, so whatever a caller
 * stores comes back unchanged.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * Q位信息
 */
public class TicketInfo implements Serializable {

	/**
	 * An explicit serial version stops Java serialization from deriving one from the class shape,
	 * so a field change alone does not alter it.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Times such as createtime and sysTime, and numbers such as callNo, queueNo and phoneNo, are
	 * kept as raw strings; this class neither parses nor formats them.
	 */
	private String callNo, createtime, addressDetail, phoneNo,
			restaurantDesc, restaurantId, restaurantName, sysTime, queueHead,
			queueNo, queueDesc, restaurantPhone, restaurantImg;
	/**
	 * Stored as a double, so earnPoints can hold fractional values.
	 */
	private double earnPoints;
	/**
	 * All of these default to 0 when never set, so a zero waitCount or pax cannot be told apart
	 * from a missing value.
	 */
	private int qid, callId, invalidPax, pax, qhid, openStatus, status,
			waitCount;

	public String getAddressDetail() {
		return addressDetail;
	}

	public int getCallId() {
		return callId;
	}

	public String getCallNo() {
		return callNo;
	}

	public String getCreatetime() {
		return createtime;
	}

	public double getEarnPoints() {
		return earnPoints;
	}

	public int getInvalidPax() {
		return invalidPax;
	}

	/**
	 * openStatus and status are separate integers, and this class gives no meaning to their
	 * values.
	 */
	public int getOpenStatus() {
		return openStatus;
	}

	public int getPax() {
		return pax;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public int getQhid() {
		return qhid;
	}

	public int getQid() {
		return qid;
	}

	public String getQueueDesc() {
		return queueDesc;
	}

	public String getQueueHead() {
		return queueHead;
	}

	public String getQueueNo() {
		return queueNo;
	}

	public String getRestaurantDesc() {
		return restaurantDesc;
	}

	public String getRestaurantId() {
		return restaurantId;
	}

	public String getRestaurantImg() {
		return restaurantImg;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public String getRestaurantPhone() {
		return restaurantPhone;
	}

	public int getStatus() {
		return status;
	}

	public String getSysTime() {
		return sysTime;
	}

	public int getWaitCount() {
		return waitCount;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public void setCallId(int callId) {
		this.callId = callId;
	}

	public void setCallNo(String callNo) {
		this.callNo = callNo;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEarnPoints(double earnPoints) {
		this.earnPoints = earnPoints;
	}

	public void setInvalidPax(int invalidPax) {
		this.invalidPax = invalidPax;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public void setPax(int pax) {
		this.pax = pax;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setQhid(int qhid) {
		this.qhid = qhid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public void setQueueDesc(String queueDesc) {
		this.queueDesc = queueDesc;
	}

	public void setQueueHead(String queueHead) {
		this.queueHead = queueHead;
	}

	public void setQueueNo(String queueNo) {
		this.queueNo = queueNo;
	}

	public void setRestaurantDesc(String restaurantDesc) {
		this.restaurantDesc = restaurantDesc;
	}

	public void setRestaurantId(String restaurantId) {
		this.restaurantId = restaurantId;
	}

	public void setRestaurantImg(String restaurantImg) {
		this.restaurantImg = restaurantImg;
	}

	public void setRestaurantName(String restaurantName) {
		this.restaurantName = restaurantName;
	}

	public void setRestaurantPhone(String restaurantPhone) {
		this.restaurantPhone = restaurantPhone;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public void setWaitCount(int waitCount) {
		this.waitCount = waitCount;
	}

}

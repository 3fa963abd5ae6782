/*
 * Holds one vote item. id, vdid, sumNum and ticketNum are stored as strings but read back as ints
 * through getters that turn missing values into 0.
 */
package com.joe.ricepon.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 投票信息
 */
public class VoteInfo implements Serializable {
	private String id, itemName, itemDesc, itemUrl, vdid, sumNum, ticketNum;
	private int voteNum, voteSeq;

	/**
	 * Returns 0 when id is null, empty or the literal text "null"; otherwise it parses the text,
	 * so "12" gives 12, while non-numeric text such as "abc" makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int getId() {
		return !TextUtils.isEmpty(id) && !id.equals("null") ? Integer
				.valueOf(id) : 0;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemUrl() {
		return itemUrl;
	}

	/**
	 * Follows the same rule as getId: null, empty or "null" give 0, and any other text is parsed.
	 */
	public int getSumNum() {
		return !TextUtils.isEmpty(sumNum) && !sumNum.equals("null") ? Integer
				.valueOf(sumNum) : 0;
	}

	public int getTicketNum() {
		return !TextUtils.isEmpty(ticketNum) && !ticketNum.equals("null") ? Integer
				.valueOf(ticketNum) : 0;
	}

	public int getVdid() {
		return !TextUtils.isEmpty(vdid) && !vdid.equals("null") ? Integer
				.valueOf(vdid) : 0;
	}

	public int getVoteNum() {
		return voteNum;
	}

	public int getVoteSeq() {
		return voteSeq;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}

	public void setSumNum(String sumNum) {
		this.sumNum = sumNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public void setVdid(String vdid) {
		this.vdid = vdid;
	}

	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}

	public void setVoteSeq(int voteSeq) {
		this.voteSeq = voteSeq;
	}
}

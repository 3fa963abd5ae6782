/*
 * Holds the settings of one vote topic as a serializable bean: text and URLs for the topic and its
 * terms, plus integer flags, counts and layout sizes. Every member only stores or returns its
 * field, so no count or size is checked or computed here.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 投票-投票主题信息
 */
public class VoteConfigInfo implements Serializable {
	/**
	 * This class declares no serialVersionUID, so Java serialization computes one from the class
	 * structure, and adding or removing a field changes it.
	 */
	private String voteName, tncName, tncContent, topDescUrl, termsDesc, contenturl;
	/**
	 * isShowSeq, isMultiple and showTop are ints rather than booleans, so callers compare them to
	 * numbers. Every field here defaults to 0 when unset.
	 */
	private int vtId, isShowSeq, isMultiple, voteNum, tickteNum, tickteSum,
			topDescHeight, showTop, itemHeight, itemCol, ticktePerson;

	public String getContenturl() {
		return contenturl;
	}

	public int getIsMultiple() {
		return isMultiple;
	}

	public int getIsShowSeq() {
		return isShowSeq;
	}

	/**
	 * itemCol, itemHeight and topDescHeight are returned exactly as stored, with no unit
	 * conversion.
	 */
	public int getItemCol() {
		return itemCol;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public int getShowTop() {
		return showTop;
	}

	public String getTermsDesc() {
		return termsDesc;
	}

	public int getTickteNum() {
		return tickteNum;
	}

	public int getTicktePerson() {
		return ticktePerson;
	}

	public int getTickteSum() {
		return tickteSum;
	}

	public String getTncContent() {
		return tncContent;
	}

	public String getTncName() {
		return tncName;
	}

	public int getTopDescHeight() {
		return topDescHeight;
	}

	public String getTopDescUrl() {
		return topDescUrl;
	}

	public String getVoteName() {
		return voteName;
	}

	public int getVoteNum() {
		return voteNum;
	}

	public int getVtId() {
		return vtId;
	}

	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}

	public void setIsMultiple(int isMultiple) {
		this.isMultiple = isMultiple;
	}

	public void setIsShowSeq(int isShowSeq) {
		this.isShowSeq = isShowSeq;
	}

	public void setItemCol(int itemCol) {
		this.itemCol = itemCol;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setShowTop(int showTop) {
		this.showTop = showTop;
	}

	public void setTermsDesc(String termsDesc) {
		this.termsDesc = termsDesc;
	}

	public void setTickteNum(int tickteNum) {
		this.tickteNum = tickteNum;
	}

	public void setTicktePerson(int ticktePerson) {
		this.ticktePerson = ticktePerson;
	}

	public void setTickteSum(int tickteSum) {
		this.tickteSum = tickteSum;
	}

	public void setTncContent(String tncContent) {
		this.tncContent = tncContent;
	}

	public void setTncName(String tncName) {
		this.tncName = tncName;
	}

	public void setTopDescHeight(int topDescHeight) {
		this.topDescHeight = topDescHeight;
	}

	public void setTopDescUrl(String topDescUrl) {
		this.topDescUrl = topDescUrl;
	}

	public void setVoteName(String voteName) {
		this.voteName = voteName;
	}

	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}

	public void setVtId(int vtId) {
		this.vtId = vtId;
	}

}

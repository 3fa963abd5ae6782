/*
 * Holds one page of a member's receipt addresses, together with the response code, error message,
 * server date string and paging counters. The class only stores and returns these values and does
 * not check that curPageNum, pageSize, totalPageNum and totalRowNum agree with each other or with
 * the size of the list.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

import com.joe.ricepon.entity.ReceiptAddressInfo;

import java.util.List;

/**
 * 得到用户收货地址
 */
public class MemberAddressResult {

    private String code;
    private int curPageNum;
    /**
     * setData keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getData. The list may also be null.
     */
    private List<ReceiptAddressInfo> data;
    private String errorMsg;
    private int pageSize;
    private String systemDate;
    private int totalPageNum;
    private int totalRowNum;

    public String getCode() {
        return code;
    }

    public int getCurPageNum() {
        return curPageNum;
    }

    public List<ReceiptAddressInfo> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurPageNum(int curPageNum) {
        this.curPageNum = curPageNum;
    }

    public void setData(List<ReceiptAddressInfo> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }
}

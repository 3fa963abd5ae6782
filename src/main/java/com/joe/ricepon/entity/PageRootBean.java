/*
 * Holds one page of a paged result: a code, an error text, the page's list of MessageInfo entries,
 * and the page counters.
 */
package com.joe.ricepon.entity;

import java.util.List;

public class PageRootBean {
    private int code;
    /**
     * The counters are stored as given; nothing checks that curPageNum is within totalPageNum or
     * that data holds pageSize entries.
     */
    private int curPageNum;
    private List<MessageInfo> data;
    private String errorMsg;
    private int pageSize;
    private int totalPageNum;
    private int totalRowNum;

    public int getCode() {
        return code;
    }

    public int getCurPageNum() {
        return curPageNum;
    }

    /**
     * Returns the stored list itself, or null when setData was never called.
     */
    public List<MessageInfo> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurPageNum(int curPageNum) {
        this.curPageNum = curPageNum;
    }

    public void setData(List<MessageInfo> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }
}

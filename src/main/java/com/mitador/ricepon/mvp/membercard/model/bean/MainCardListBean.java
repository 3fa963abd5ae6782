/*
 * Holds a paged list reply whose data items are BrandInfo.WalletBean records, with an int code and
 * errorMsg, a brandId and several counters. It carries page and curPageNum, and also count and
 * totalRowNum, as independent fields. Nothing here keeps either pair equal, so read the one that
 * the filling code actually sets.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.util.List;

public class MainCardListBean {

    private int brandId;
    private int code;
    private int count;
    private int curPageNum;
    private String errorMsg;
    /**
     * gameCount is separate from count. All counters default to 0 when unset, and data defaults to
     * null.
     */
    private int gameCount;
    private int page;
    private int pageSize;
    private int totalPageNum;
    private int totalRowNum;
    /**
     * The element type is the nested WalletBean of BrandInfo, so changes to that class change what
     * this list holds.
     */
    private List<BrandInfo.WalletBean> data;

    public int getBrandId() {
        return brandId;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public int getCurPageNum() {
        return curPageNum;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getPage() {
        return page;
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

    public List<BrandInfo.WalletBean> getData() {
        return data;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurPageNum(int curPageNum) {
        this.curPageNum = curPageNum;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setPage(int page) {
        this.page = page;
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

    public void setData(List<BrandInfo.WalletBean> data) {
        this.data = data;
    }

}

/*
 * Holds a paged restaurant list response: a code string, an error message, a list of
 * RestaurantInfo, a count, a brand block in Data2Bean and paging figures in PageBean. Every member
 * only stores and returns values, so the class keeps no link between count, the page counters and
 * the size of the list. The nested objects and the list are held by reference, and each may be
 * null until set.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

import com.joe.ricepon.entity.RestaurantInfo;

import java.util.List;

public class TakeawayRestaurant {

    private String code;
    /**
     * count and PageBean.totalCount are separate fields, and nothing here makes them agree, so
     * readers should choose one source deliberately.
     */
    private int count;
    /**
     * setData keeps the caller's list rather than a copy, so later changes to that list show
     * through getData.
     */
    private List<RestaurantInfo> data;
    private Data2Bean data2;
    private String errorMsg;
    private PageBean page;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<RestaurantInfo> getData() {
        return data;
    }

    public Data2Bean getData2() {
        return data2;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PageBean getPage() {
        return page;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<RestaurantInfo> data) {
        this.data = data;
    }

    public void setData2(Data2Bean data2) {
        this.data2 = data2;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class Data2Bean {

        private String brandCustomText;
        private String brandLogoUrl;
        private String brandMemberIfoIcon;
        private String brandName;
        /**
         * The colour, logo URL and icon are raw strings with no format check, so parsing a colour
         * or loading an image can fail on bad or null values, and the reader must handle that.
         */
        private String brandThemeColor;

        public String getBrandCustomText() {
            return brandCustomText;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public String getBrandMemberIfoIcon() {
            return brandMemberIfoIcon;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandThemeColor() {
            return brandThemeColor;
        }

        public void setBrandCustomText(String brandCustomText) {
            this.brandCustomText = brandCustomText;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
        }

        public void setBrandMemberIfoIcon(String brandMemberIfoIcon) {
            this.brandMemberIfoIcon = brandMemberIfoIcon;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandThemeColor(String brandThemeColor) {
            this.brandThemeColor = brandThemeColor;
        }
    }

    public static class PageBean {

        /**
         * The four page figures are independent ints, and pageCount is not computed here from
         * totalCount and pageSize. For example, totalCount 25 with pageSize 10 is never checked
         * against a pageCount of 3.
         */
        private int pageCount;
        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageCount() {
            return pageCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}

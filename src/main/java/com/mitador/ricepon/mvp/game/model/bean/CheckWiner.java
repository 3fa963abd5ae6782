/*
 * Holds the reply of the win check as a mutable bean: top-level status and win fields plus one
 * nested GameBean and one nested MemberBean. Every member is a private field with a plain getter
 * and setter, so the object has no logic and no checks; whatever fills it sets the fields, and
 * readers get them back unchanged. Nested objects and the detail list are held by reference, so a
 * getter hands out the same instance the bean keeps.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.util.List;

/**
 * This is the element type of the Observable from both GameService.checkWiner and
 * GameModel.checkWiner.
 */
public class CheckWiner {
    /**
     * A status number kept as an int; it reads 0 when nothing has set it, which cannot be told
     * apart from a real 0.
     */
    private int code;
    /**
     * Null until set, so callers reading it must allow for null.
     */
    private String errorMsg;
    /**
     * Both nested beans start as null, and getGame or getMember return null until setGame or
     * setMember runs, so chained calls such as getGame().getId() need a null check first.
     */
    private GameBean game;
    private MemberBean member;
    private int type;
    /**
     * win, winId and type are plain ints with no range checks; 0 is both the Java default and a
     * possible stored value.
     */
    private int win;
    private int winId;
    /**
     * winUrl and winprizeDesc are text kept as given, with no format check on the URL.
     */
    private String winUrl;
    private String winprizeDesc;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public GameBean getGame() {
        return game;
    }

    public MemberBean getMember() {
        return member;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored int as is; any meaning for particular values rests with the caller, since
     * nothing here maps them.
     */
    public int getWin() {
        return win;
    }

    /**
     * Returns 0 when no id was set, which looks the same as a stored id of 0.
     */
    public int getWinId() {
        return winId;
    }

    public String getWinUrl() {
        return winUrl;
    }

    public String getWinprizeDesc() {
        return winprizeDesc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public void setWinId(int winId) {
        this.winId = winId;
    }

    public void setWinUrl(String winUrl) {
        this.winUrl = winUrl;
    }

    public void setWinprizeDesc(String winprizeDesc) {
        this.winprizeDesc = winprizeDesc;
    }

    /**
     * A separate class from GameData.GameBean even though the fields match, so an instance of one
     * cannot be passed where the other is expected; copying needs field-by-field setters.
     */
    public static class GameBean {
        private String bgColor;
        private String bgImgurl;
        private int brandId;
        private String brandName;
        private String createBy;
        private String createTime;
        /**
         * createTime and createTimes are distinct fields, one text and one int, set by separate
         * setters; nothing keeps them in step, and the same holds for updateTime/updateTimes and
         * optTime/optTimes.
         */
        private int createTimes;
        private String endDate;
        private String gameDesc;
        private String gameType;
        private int id;
        private String imgUrl;
        /**
         * isDelete and isEnable are ints, not booleans, so any number can be stored, and 0 is also
         * what an unset field reads.
         */
        private int isDelete;
        private int isEnable;
        private String optTime;
        private int optTimes;
        /**
         * The three refills fields and ruleType are independent ints with no checks between them;
         * for example, refillsQty may be set without refillsInterval.
         */
        private int refillsInterval;
        private int refillsQty;
        private int refillsType;
        private int ruleType;
        private String sid;
        private String startDate;
        private int startFreeCredit;
        /**
         * Its accessors are getTAndC and setTAndC, with a capital T after get and set.
         */
        private String tAndC;
        private String updateBy;
        private String updateTime;
        private int updateTimes;
        private int usePoints;
        /**
         * Stays null until setGameDetail runs, so code looping over it must check for null.
         */
        private List<String> gameDetail;

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImgurl() {
            return bgImgurl;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public String getGameType() {
            return gameType;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getRefillsInterval() {
            return refillsInterval;
        }

        public int getRefillsQty() {
            return refillsQty;
        }

        public int getRefillsType() {
            return refillsType;
        }

        public int getRuleType() {
            return ruleType;
        }

        public String getSid() {
            return sid;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getStartFreeCredit() {
            return startFreeCredit;
        }

        public String getTAndC() {
            return tAndC;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public int getUsePoints() {
            return usePoints;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean.
         */
        public List<String> getGameDetail() {
            return gameDetail;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImgurl(String bgImgurl) {
            this.bgImgurl = bgImgurl;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setGameDesc(String gameDesc) {
            this.gameDesc = gameDesc;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setRefillsInterval(int refillsInterval) {
            this.refillsInterval = refillsInterval;
        }

        public void setRefillsQty(int refillsQty) {
            this.refillsQty = refillsQty;
        }

        public void setRefillsType(int refillsType) {
            this.refillsType = refillsType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartFreeCredit(int startFreeCredit) {
            this.startFreeCredit = startFreeCredit;
        }

        public void setTAndC(String tAndC) {
            this.tAndC = tAndC;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }

        public void setUsePoints(int usePoints) {
            this.usePoints = usePoints;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here.
         */
        public void setGameDetail(List<String> gameDetail) {
            this.gameDetail = gameDetail;
        }
    }

    /**
     * Likewise distinct from GameData.MemberBean despite the matching fields.
     */
    public static class MemberBean {
        private String createBy;
        private String createTime;
        private int createTimes;
        /**
         * endTime is text with no parsing here, so any date format is kept as given and nothing in
         * this class compares it.
         */
        private String endTime;
        /**
         * freeCount, freeCredit and points are ints with no lower bound, so a negative value can
         * be stored and read back.
         */
        private int freeCount;
        private int freeCredit;
        private String gameDesc;
        /**
         * gameId and memberId are separate from id; setting one leaves the others unchanged.
         */
        private int gameId;
        private int id;
        /**
         * An int flag like the ones in GameBean; any number is accepted.
         */
        private int isAdd;
        private int memberId;
        private String memberName;
        private String optTime;
        private int optTimes;
        private int points;
        /**
         * A String here and in GameBean, held as text with no length or format check.
         */
        private String sid;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public int getFreeCredit() {
            return freeCredit;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public int getGameId() {
            return gameId;
        }

        public int getId() {
            return id;
        }

        public int getIsAdd() {
            return isAdd;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getPoints() {
            return points;
        }

        public String getSid() {
            return sid;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        /**
         * Overwrites the value outright; nothing adds to or subtracts from the old value.
         */
        public void setFreeCredit(int freeCredit) {
            this.freeCredit = freeCredit;
        }

        public void setGameDesc(String gameDesc) {
            this.gameDesc = gameDesc;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAdd(int isAdd) {
            this.isAdd = isAdd;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Like every other setter, this overwrites the field with no validation or notification.
         */
        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }
    }
}

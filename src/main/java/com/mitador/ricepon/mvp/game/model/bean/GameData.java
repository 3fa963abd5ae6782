/*
 * Holds the reply of the game detail lookups as a mutable bean. It has top-level status fields,
 * the same win fields as CheckWiner plus a total count, and one nested GameBean and one nested
 * MemberBean. Every member is a private field read and written through a plain getter and setter
 * with no checks, so the object carries data only. GameService.getGameById and
 * GameService.getGameByBrandId both decode into this one type, so a change to its fields affects
 * both lookups.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.util.List;

/**
 * Mirrors CheckWiner field for field except for total, yet the two classes share no supertype, so
 * code handling both must treat them separately.
 */
public class GameData {
    /**
     * Reads 0 until set, the same as a stored 0, so a missing status cannot be told from a zero
     * status.
     */
    private int code;
    /**
     * Null until set; callers that show it should allow for null.
     */
    private String errorMsg;
    /**
     * game and member begin as null and stay so until their setters run, so a caller must check
     * before calling into them.
     */
    private GameBean game;
    private MemberBean member;
    /**
     * The one field CheckWiner lacks; an int with no check, so negative or zero counts are stored
     * as given.
     */
    private int total;
    private int type;
    /**
     * win, winId and type hold whatever ints they are given; this class attaches no meaning to any
     * value.
     */
    private int win;
    private int winId;
    private String winUrl;
    /**
     * winUrl and winprizeDesc are kept as raw text; the URL is not parsed or checked.
     */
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

    /**
     * Returns 0 when no total was set, which is also a valid count, so an empty result and an
     * unset field look alike.
     */
    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public int getWin() {
        return win;
    }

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

    public void setTotal(int total) {
        this.total = total;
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
     * Separate from CheckWiner.GameBean even though its fields match one for one, so a value from
     * one cannot be assigned to the other without copying each field.
     */
    public static class GameBean {
        private String bgColor;
        private String bgImgurl;
        private int brandId;
        private String brandName;
        private String createBy;
        private String createTime;
        /**
         * Each of createTime, updateTime and optTime has an int twin ending in s; the pairs are
         * set independently, and nothing keeps a text value and its int in agreement.
         */
        private int createTimes;
        /**
         * startDate and endDate are plain text; no parsing or ordering check happens here, so an
         * end before a start is stored as is.
         */
        private String endDate;
        private String gameDesc;
        private String gameType;
        private int id;
        private String imgUrl;
        /**
         * isDelete and isEnable take any int, not just 0 and 1, and read 0 when unset.
         */
        private int isDelete;
        private int isEnable;
        private String optTime;
        private int optTimes;
        /**
         * refillsInterval, refillsQty and refillsType are independent ints; setting one does not
         * require or change the others.
         */
        private int refillsInterval;
        private int refillsQty;
        private int refillsType;
        private int ruleType;
        private String sid;
        private String startDate;
        /**
         * startFreeCredit and usePoints are ints with no bounds, so negative values are kept as
         * given.
         */
        private int startFreeCredit;
        private String tAndC;
        private String updateBy;
        private String updateTime;
        private int updateTimes;
        private int usePoints;
        /**
         * Null until setGameDetail runs; code iterating it needs a null check.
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

        /**
         * The accessor name uses a capital T after get, matching setTAndC.
         */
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
         * Hands back the very list the bean holds, so changes made through the result show in this
         * bean.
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
         * Stores the given list by reference without copying; passing null leaves the field null.
         */
        public void setGameDetail(List<String> gameDetail) {
            this.gameDetail = gameDetail;
        }
    }

    /**
     * A class of its own, distinct from CheckWiner.MemberBean despite identical fields.
     */
    public static class MemberBean {
        private String createBy;
        private String createTime;
        private int createTimes;
        private String endTime;
        /**
         * freeCount and freeCredit are ints with no floor; the setters overwrite them outright
         * rather than adding to the old value.
         */
        private int freeCount;
        private int freeCredit;
        private String gameDesc;
        /**
         * gameId, memberId and id are three separate ints; setting one never updates another.
         */
        private int gameId;
        private int id;
        private int isAdd;
        private int memberId;
        private String memberName;
        private String optTime;
        private int optTimes;
        /**
         * points has no bounds either, so a negative balance can be stored and read back.
         */
        private int points;
        /**
         * Held as text, like sid in GameBean, with no format check.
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

        /**
         * Returns the raw text, or null if unset; any date handling is left to the caller.
         */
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

        /**
         * Returns the stored int untouched; the bean does not turn it into a boolean.
         */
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
         * Like every setter in this file, it simply replaces the field, with no validation and no
         * notice to other objects.
         */
        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }
    }
}

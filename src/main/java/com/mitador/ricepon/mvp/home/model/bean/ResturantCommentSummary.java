/*
 * Holds a restaurant's comment-summary response: a status code and error message, rating figures,
 * a list of labels and one page of comments. Comments nest three levels deep. CommentListBeanX
 * carries the paging counters and the list, each CommentListBean is one comment, and each comment
 * may list RescommentFoodBean entries that pair a food id with a name. Every class only stores and
 * returns values; nothing here pages, sorts or aggregates the data.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.util.List;

public class ResturantCommentSummary {

    private String code;
    /**
     * Wraps one page of comments rather than a bare list. The items are reached through
     * getCommentList().getCommentList(), and each level should be null-checked because both start
     * null.
     */
    private CommentListBeanX commentList;
    /**
     * deliveryTime and star are doubles while recommendationRate is a String, so the rate is kept
     * exactly as given and any numeric use needs parsing by the caller.
     */
    private double deliveryTime;
    private String errorMsg;
    private String recommendationRate;
    private double star;
    private List<LabelsBean> labels;

    public String getCode() {
        return code;
    }

    public CommentListBeanX getCommentList() {
        return commentList;
    }

    public double getDeliveryTime() {
        return deliveryTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public String getRecommendationRate() {
        return recommendationRate;
    }

    public double getStar() {
        return star;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentList(CommentListBeanX commentList) {
        this.commentList = commentList;
    }

    public void setDeliveryTime(double deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setRecommendationRate(String recommendationRate) {
        this.recommendationRate = recommendationRate;
    }

    /**
     * Takes an int, which Java widens to double on assignment, so values stored through this
     * setter are whole numbers. getStar still returns a double: setStar(4) makes getStar() return
     * 4.0.
     */
    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Paging data. curPageNum, totalPageNum and totalRowNum are stored as given, with no check
     * that the current page lies within the total or that the list size matches the row count.
     */
    public static class CommentListBeanX {

        private List<CommentListBean> commentList;
        private int curPageNum;
        private int totalPageNum;
        private int totalRowNum;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getCurPageNum() {
            return curPageNum;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public int getTotalRowNum() {
            return totalRowNum;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public void setCurPageNum(int curPageNum) {
            this.curPageNum = curPageNum;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        public void setTotalRowNum(int totalRowNum) {
            this.totalRowNum = totalRowNum;
        }

        /**
         * One comment. The two similarly named time fields, creatTime and createTime, are
         * independent Strings, so setting one leaves the other unchanged; createTimes is a
         * separate int.
         */
        public static class CommentListBean {

            private String comment;
            private String creatTime;
            private String createBy;
            private String createTime;
            private int createTimes;
            private String foodName;
            private int id;
            /**
             * Stored as given; nothing here increments it, so the count changes only when setLikes
             * is called.
             */
            private int likes;
            private String memberHeadImgUrl;
            private int memberId;
            private String memberName;
            private String optTime;
            private int optTimes;
            /**
             * Null until set, and the getter returns the stored list itself, so callers should
             * check for null before iterating.
             */
            private List<RescommentFoodBean> recommentFoodList;
            private int relationId;
            private String sid;
            /**
             * An int per comment, unlike the double star on the summary; no range is enforced.
             */
            private int stars;
            private int type;
            private String updateBy;
            private String updateTime;
            private int updateTimes;

            public String getComment() {
                return comment;
            }

            public String getCreatTime() {
                return creatTime;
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

            public String getFoodName() {
                return foodName;
            }

            public int getId() {
                return id;
            }

            public int getLikes() {
                return likes;
            }

            public String getMemberHeadImgUrl() {
                return memberHeadImgUrl;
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

            public List<RescommentFoodBean> getRecommentFoodList() {
                return recommentFoodList;
            }

            public int getRelationId() {
                return relationId;
            }

            public String getSid() {
                return sid;
            }

            public int getStars() {
                return stars;
            }

            public int getType() {
                return type;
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

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreatTime(String creatTime) {
                this.creatTime = creatTime;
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

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public void setMemberHeadImgUrl(String memberHeadImgUrl) {
                this.memberHeadImgUrl = memberHeadImgUrl;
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

            public void setRecommentFoodList(List<RescommentFoodBean> recommentFoodList) {
                this.recommentFoodList = recommentFoodList;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setStars(int stars) {
                this.stars = stars;
            }

            public void setType(int type) {
                this.type = type;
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

            /**
             * Pairs a food id with its name. Its foodName is separate from the comment's own
             * foodName field.
             */
            public static class RescommentFoodBean {

                private int foodId;
                private String foodName;

                public int getFoodId() {
                    return foodId;
                }

                public String getFoodName() {
                    return foodName;
                }

                public void setFoodId(int foodId) {
                    this.foodId = foodId;
                }

                public void setFoodName(String foodName) {
                    this.foodName = foodName;
                }
            }
        }
    }

    /**
     * One label entry. restaurantId is held as a String here, while ids such as memberId and
     * relationId in these beans are ints, so comparing it with an int id needs a conversion first.
     * labelName and name are independent fields.
     */
    public static class LabelsBean {

        private int brandId;
        private int id;
        private String labelName;
        private String name;
        private String restaurantId;
        /**
         * Stored as given; this class does not sort the labels list by it.
         */
        private int seq;
        /**
         * starCount is not checked against any range, and value stays a String that is never
         * parsed here.
         */
        private int starCount;
        private String value;

        public int getBrandId() {
            return brandId;
        }

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getName() {
            return name;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public int getSeq() {
            return seq;
        }

        public int getStarCount() {
            return starCount;
        }

        public String getValue() {
            return value;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

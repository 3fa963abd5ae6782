/*
 * Serializable record of one user comment. It holds the rating, like count, creation time, author
 * details, related order and relation ids, the text, and a list of recommended foods held as the
 * inner class Food. Every member is a plain field with a getter and setter, so the class adds no
 * rules of its own.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * stars is a double, so half ratings such as 3.5 fit.
     */
    private double stars;
    private int likes;
    /**
     * The creation time is kept as text and is not parsed here.
     */
    private String creatTime;
    private int relationId;
    private int id;
    private String memberHeadImgUrl;
    private int type;
    private int orderId;
    private int memberId;
    private String memberName;
    private String comment;
    private String createBy;
    /**
     * This single foodName sits beside the per-item names in recommentFoodList, and the class does
     * not keep them in step.
     */
    private String foodName;
    private ArrayList<Food> recommentFoodList;
    public String getComment() {
        return comment;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreateBy() {
        return createBy;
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

    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set, so changes made
     * through it show in this comment.
     */
    public ArrayList<Food> getRecommentFoodList() {
        return recommentFoodList;
    }

    public int getRelationId() {
        return relationId;
    }

    public double getStars() {
        return stars;
    }

    public int getType() {
        return type;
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

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRecommentFoodList(ArrayList<Food> recommentFoodList) {
        this.recommentFoodList = recommentFoodList;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setStars(double stars) {
        this.stars = stars;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Food is an inner class, not static, so each instance holds a hidden reference to its
     * CommentInfo. Serializing a Food therefore also writes that enclosing comment, and code
     * outside builds one as comment.new Food().
     */
    public class Food implements Serializable {
        private static final long serialVersionUID = 1L;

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

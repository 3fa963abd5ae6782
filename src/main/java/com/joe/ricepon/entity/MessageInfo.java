package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * One member message as the message list returns it. breakTypes picks the icon (1 order,
 * 2 coupon centre, 3 booking, 4 comment or vote, 5 stamp, other: notice); readStatus 0 is unread.
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int readStatus;
    private int breakTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getBreakTypes() {
        return breakTypes;
    }

    public void setBreakTypes(int breakTypes) {
        this.breakTypes = breakTypes;
    }
}

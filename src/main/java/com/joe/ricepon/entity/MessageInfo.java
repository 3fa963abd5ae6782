/*
 * Serializable message with its title, content, creation time as text, its kind and its read
 * state, each exposed through a getter and setter.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 消息: breakTypes is its kind, readStatus 0 unread.
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String createTime;
    /**
     * The message's kind as a number. Its values are not defined in this class.
     */
    private int breakTypes;
    /**
     * 0 means unread. An unset field is also 0, so a new object reads as unread.
     */
    private int readStatus;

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

    public int getBreakTypes() {
        return breakTypes;
    }

    public void setBreakTypes(int breakTypes) {
        this.breakTypes = breakTypes;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}

/*
 * Serializable holder of a clause's title and its HTML text, with a getter and setter for each.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 条款: its title (resourceName) and HTML content.
 */
public class ClauseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the clause's title.
     */
    private String resourceName;
    /**
     * The raw HTML markup as received.
     */
    private String content;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

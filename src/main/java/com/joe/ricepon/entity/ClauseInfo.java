package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * One clause (terms) record as the clause endpoint lists it in data[]: its title and HTML content.
 */
public class ClauseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int type;
    private String resourceName;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

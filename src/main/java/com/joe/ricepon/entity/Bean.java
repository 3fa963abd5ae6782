/*
 * Holds one key and its value, both fixed in the constructor with getters only, in a Serializable
 * object.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 请求参数的一个键值对
 */
public class Bean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private Object values;

    public Bean(String key, Object values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public Object getValues() {
        return values;
    }
}

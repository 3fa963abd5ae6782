/*
 * Serializable key/value string pair with an optional description. It is filled by one of two
 * constructors and then read or changed through plain getters and setters.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class HashMapInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String keyStr;
    private String desc;
    private String valueStr;

    /**
     * Leaves desc null; use the three-argument constructor or setDesc when a description is
     * needed.
     */
    public HashMapInfo(String keyStr, String valueStr)
    {
        super();
        this.keyStr = keyStr;
        this.valueStr = valueStr;
    }

    public HashMapInfo(String keyStr, String valueStr, String desc)
    {
        super();
        this.keyStr = keyStr;
        this.valueStr = valueStr;
        this.desc = desc;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getKeyStr()
    {
        return keyStr;
    }

    public String getValueStr()
    {
        return valueStr;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setKeyStr(String keyStr)
    {
        this.keyStr = keyStr;
    }

    public void setValueStr(String valueStr)
    {
        this.valueStr = valueStr;
    }
}

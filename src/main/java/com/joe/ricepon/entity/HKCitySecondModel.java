/*
 * Serializable holder of one record's id, three name strings and a map coordinate pair. Every
 * value is kept as a String and read or written only through plain getters and setters, which do
 * no checking or conversion.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class HKCitySecondModel implements Serializable
{
    /**
     * Explicit serial version; Java serialization rejects a stream whose stored version differs
     * from this value.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String nameCn;
    private String nameTw;
    private String nameEn;
    /**
     * Both coordinates are strings, so callers must parse them before doing any arithmetic.
     */
    private String mapX;
    private String mapY;

    public String getId()
    {
        return id;
    }

    public String getMapX()
    {
        return mapX;
    }

    public String getMapY()
    {
        return mapY;
    }

    public String getNameCn()
    {
        return nameCn;
    }

    public String getNameEn()
    {
        return nameEn;
    }

    public String getNameTw()
    {
        return nameTw;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMapX(String mapX)
    {
        this.mapX = mapX;
    }

    public void setMapY(String mapY)
    {
        this.mapY = mapY;
    }

    public void setNameCn(String nameCn)
    {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn)
    {
        this.nameEn = nameEn;
    }

    public void setNameTw(String nameTw)
    {
        this.nameTw = nameTw;
    }
}

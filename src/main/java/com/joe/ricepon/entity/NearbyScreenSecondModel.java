/*
 * Serializable leaf entry with an int id, a name and a selection flag that starts false.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class NearbyScreenSecondModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private boolean isChoose = false;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isChoose()
    {
        return isChoose;
    }

    /**
     * The parameter isChoose shadows the field, so the this. prefix is required here.
     */
    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}

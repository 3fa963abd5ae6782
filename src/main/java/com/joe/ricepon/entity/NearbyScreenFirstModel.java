/*
 * Serializable named group with an int id that holds a list of NearbyScreenSecondModel entries,
 * forming a two-level choice tree.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyScreenFirstModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    /**
     * Not initialized, so getScreenSecondList returns null until setScreenSecondList runs; the
     * list is stored by reference.
     */
    private ArrayList<NearbyScreenSecondModel> screenSecondList;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public ArrayList<NearbyScreenSecondModel> getScreenSecondList()
    {
        return screenSecondList;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setScreenSecondList(ArrayList<NearbyScreenSecondModel> screenSecondList)
    {
        this.screenSecondList = screenSecondList;
    }
}

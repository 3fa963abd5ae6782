/*
 * Serializable entry holding an id, a title, four layout integers and a list of NewsInfoChild
 * items. It can be built empty, from a title alone, or by copying another instance.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现模块频道的info
 */
public class NewsInfo implements Serializable
{
    /**
     * Unlike the other serializable types here, this class declares no serialVersionUID, so Java
     * derives one from the class shape and any change to its members alters it.
     */
    private int id;
    private String title;
    private int height;
    private int sort;
    private int columns;
    private int rows;
    private ArrayList<NewsInfoChild> ads;

    public NewsInfo()
    {
        super();
    }

    /**
     * Only title is set; the int fields stay 0 and ads stays null.
     */
    public NewsInfo(String title)
    {
        super();
        this.title = title;
    }

    /**
     * Copies every field. ads is the same list object, so edits
     * show in both. A null model throws NullPointerException.
     */
    public NewsInfo(NewsInfo model)
    {
        id = model.id;
        title = model.title;
        height = model.height;
        sort = model.sort;
        columns = model.columns;
        rows = model.rows;
        ads = model.ads;
    }

    public ArrayList<NewsInfoChild> getAds()
    {
        return ads;
    }

    public int getColumns()
    {
        return columns;
    }

    public int getHeight()
    {
        return height;
    }

    public int getId()
    {
        return id;
    }

    public int getRows()
    {
        return rows;
    }

    public int getSort()
    {
        return sort;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Stores the list by reference. A copy made earlier keeps the old list, so a later setAds on
     * one instance does not affect the other.
     */
    public void setAds(ArrayList<NewsInfoChild> ads)
    {
        this.ads = ads;
    }

    public void setColumns(int columns)
    {
        this.columns = columns;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setRows(int rows)
    {
        this.rows = rows;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

}

/*
 * Serializable top level of the search tree: an id and a name that own a list of
 * NearbySearchCuisineModel entries.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbySearchTypeModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private ArrayList<NearbySearchCuisineModel> cuisineList;

    /**
     * Leaves id, name and cuisineList null, so getCuisineList then returns null, not an empty
     * list.
     */
    public NearbySearchTypeModel()
    {
        super();
    }

    /**
     * Stores the list argument itself rather than a copy.
     */
    public NearbySearchTypeModel(String id, String name, ArrayList<NearbySearchCuisineModel> cuisineList)
    {
        super();
        this.id = id;
        this.name = name;
        this.cuisineList = cuisineList;
    }

    public ArrayList<NearbySearchCuisineModel> getCuisineList()
    {
        return cuisineList;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setCuisineList(ArrayList<NearbySearchCuisineModel> cuisineList)
    {
        this.cuisineList = cuisineList;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}

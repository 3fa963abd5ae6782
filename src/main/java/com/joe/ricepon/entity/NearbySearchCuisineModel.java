/*
 * Serializable middle level of a three-level search tree: an id and a name plus a list of
 * NearbySearchConditioneModel children, itself listed under NearbySearchTypeModel.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbySearchCuisineModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private ArrayList<NearbySearchConditioneModel> conditioneList;

    /**
     * The no-argument constructor leaves all three fields null until the setters run.
     */
    public NearbySearchCuisineModel()
    {
        super();
    }

    /**
     * Keeps the passed list by reference, so later changes to it show through getConditioneList.
     */
    public NearbySearchCuisineModel(String id, String name, ArrayList<NearbySearchConditioneModel> conditioneList)
    {
        super();
        this.id = id;
        this.name = name;
        this.conditioneList = conditioneList;
    }

    public ArrayList<NearbySearchConditioneModel> getConditioneList()
    {
        return conditioneList;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setConditioneList(ArrayList<NearbySearchConditioneModel> conditioneList)
    {
        this.conditioneList = conditioneList;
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

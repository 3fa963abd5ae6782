package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * Lowest level of the nearby search conditions: one sort order ("sequence") of a cuisine.
 */
public class NearbySearchConditioneModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public NearbySearchConditioneModel()
    {
        super();
    }

    public NearbySearchConditioneModel(String id, String name)
    {
        super();
        this.id = id;
        this.name = name;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}

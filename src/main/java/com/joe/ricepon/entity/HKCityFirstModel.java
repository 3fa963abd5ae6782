/*
 * Serializable top-level area record with an id, map coordinates as text, names in three language
 * forms, and a list of second-level areas.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HKCityFirstModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * The coordinates are kept as strings and are not parsed here.
     */
    private String mapX;
    private String mapY;
    private String nameCn;
    private String nameEn;
    private String nameTw;
    private ArrayList<HKCitySecondModel> secondList;

    public String getId() {
        return id;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameTw() {
        return nameTw;
    }

    /**
     * When no list is set, the first call creates and stores an empty one, so this never returns
     * null and items added to the returned list stay in this model.
     */
    public ArrayList<HKCitySecondModel> getSecondList() {
        if (null == secondList) {
            secondList = new ArrayList<>();
        }
        return secondList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMapX(String mapX) {
        this.mapX = mapX;
    }

    public void setMapY(String mapY) {
        this.mapY = mapY;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameTw(String nameTw) {
        this.nameTw = nameTw;
    }

    /**
     * Setting null is allowed; the next getSecondList call replaces it with a new empty list.
     */
    public void setSecondList(ArrayList<HKCitySecondModel> secondList) {
        this.secondList = secondList;
    }


}

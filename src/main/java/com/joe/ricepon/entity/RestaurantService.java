package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 餐厅提供的服务 (取票, 订座, 外卖...): id picks the function, color is the tag's colour text
 * such as "#3BA0E3".
 */
public class RestaurantService implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

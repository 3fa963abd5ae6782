/*
 * Holds one menu category's name, id, item count and the position of its first item, and can be
 * passed through Java serialization.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.Serializable;

public class MenuCategoryInfo implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /** 分类名称 */
    private String categoryName;
    /** 该分类下有多少个菜 */
    private int total = 0;
    /** 分类id */
    private int id;
    /** 该分类下第一个菜的位置 */
    private int firstItemPosition = 0;

    /**
     * Returns 0 until set, the same value as a category at the very start, so 0 alone cannot show
     * the position was never set.
     */
    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    public void setFirstItemPosition(int firstItemPosition) {
        this.firstItemPosition = firstItemPosition;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}

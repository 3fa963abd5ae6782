/*
 * Mutable holder for one tag button, with every field settable, and unset fields read as 0, null
 * and false.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * 标签按钮的数据: id, shown name and whether it is the checked one.
 */
public class TagViewBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String tagName;
    /**
     * Marks this tag as checked, and callers flip it through setChecked when the selection
     * changes.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

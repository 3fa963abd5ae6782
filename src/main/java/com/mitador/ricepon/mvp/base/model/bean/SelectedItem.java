/*
 * Selectable entry whose text is fixed at construction, while its selected flag can be changed
 * later through setStatus.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * 可选项: the shown content and whether it is the selected one.
 */
public class SelectedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * True means selected, and it is the only field that can change after construction.
     */
    private boolean status;

    public SelectedItem(String content, boolean status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

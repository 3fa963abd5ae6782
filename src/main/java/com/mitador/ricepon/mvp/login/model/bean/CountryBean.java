/*
 * Holds one country of the phone area list. It is Serializable so a chosen country can travel as
 * an Intent extra, as LoginOrRegisterActivity does under "countryBean", and the list itself is
 * cached as JSON and parsed back into these objects.
 */
package com.mitador.ricepon.mvp.login.model.bean;

import java.io.Serializable;

/**
 * 手机号的国家/地区: id is sent to the server, code is the dialing code (852, 86...), imgUrl its
 * flag.
 */
public class CountryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int code;
    private String name;
    private String imgUrl;

    public CountryBean() {
    }

    /**
     * Leaves imgUrl null. LoginOrRegisterActivity builds (1, 852, "") this way as its fallback
     * when no country list is loaded.
     */
    public CountryBean(int id, int code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

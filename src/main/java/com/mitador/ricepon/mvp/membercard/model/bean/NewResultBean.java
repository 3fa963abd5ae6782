/*
 * Holds an id, a title and a list of card entries, each with its own id, title and image. With no
 * setters, only same-package code or reflection can fill the fields.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.util.List;

public class NewResultBean {
    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<CardBean> getAds() {
        return ads;
    }

    List<CardBean> ads;

    /**
     * True only when id is exactly 5: id 5 gives true, while the default 0 gives false.
     */
    public boolean isPopularCard() {
        return 5 == id;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing NewResultBean
     * and needs one to be created.
     */
    public class CardBean   {
        int id;
        String adTitle;
        String adImage;

        public String getAdImage() {
            return adImage;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public int getId() {
            return id;
        }

    }
}

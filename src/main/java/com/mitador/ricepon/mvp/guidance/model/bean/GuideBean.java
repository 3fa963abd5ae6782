/*
 * Carries one guide page's display data as four strings: background color, intro text, animation
 * data and title. It has plain accessors and no validation or defaults, so any field never set
 * stays null.
 */
package com.mitador.ricepon.mvp.guidance.model.bean;

public class GuideBean {

    private String bgColor;//背景颜色
    private String intro; //引导页介绍
    /**
     * Held as a raw string; nothing in this class parses or checks it.
     */
    private String jsonAnimation; //动画
    private String title; //大标题标

    public String getBgColor() {
        return bgColor;
    }

    public String getIntro() {
        return intro;
    }

    public String getJsonAnimation() {
        return jsonAnimation;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJsonAnimation(String jsonAnimation) {
        this.jsonAnimation = jsonAnimation;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Contract for supplying toolbar appearance settings, each returned as a plain int; nothing here
 * shows how callers use them.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

public interface IActivityToolbar {

    int getToolbarBackgroundColor();

    int getToolbarTitileIcon();

    int getToolbarTitileColor();

    int getToolbarRight();

    int getToolbarackIcon();

    int getToolbarackVisible();

    int getToolbarRightColor();

    int getToolbarRight1();

    int getToolbarRight2();

}

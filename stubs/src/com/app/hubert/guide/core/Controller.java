// Stand-in for the NewbieGuide library (com.app.hubert.guide), written for this app.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

/**
 * A shown guide: its overlay sits over the activity's decor view, one page at a time, until
 * {@link #remove()} (or, for everywhere-cancelable pages, a touch past the last page).
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout current;
    private int index;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /** Shows the guide from its first page, unless its label has been shown enough times. */
    public void show() {
        if (showing || builder.guidePages.isEmpty() || builder.activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = TextUtils.isEmpty(builder.label) ? "" : builder.label;
        int shown = prefs.getInt(key, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(key, shown + 1).apply();
        showing = true;
        index = 0;
        showPage(index);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Takes the guide off the screen. */
    public void remove() {
        removePage();
        showing = false;
    }

    /** Moves on to the next page, or closes the guide after the last one. */
    void next() {
        if (index + 1 < builder.guidePages.size()) {
            removePage();
            index++;
            showPage(index);
        } else {
            remove();
        }
    }

    private void showPage(int position) {
        GuidePage page = builder.guidePages.get(position);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new GuideLayout(builder.activity, page, this);
        decor.addView(current, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removePage() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}

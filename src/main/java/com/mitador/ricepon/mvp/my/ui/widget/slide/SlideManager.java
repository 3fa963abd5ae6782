/*
 * Keeps the list of open SlideLayout views, fed by onChange on each open or close, so closeAll can
 * shut every other open view.
 */
package com.mitador.ricepon.mvp.my.ui.widget.slide;

import java.util.ArrayList;
import java.util.List;

public class SlideManager {

    private List<SlideLayout> slides = new ArrayList<>();

    /**
     * Returns true only if some view other than ignoreThis was closed.
     */
    public boolean closeAll(SlideLayout ignoreThis) {
        if (slides.size() <= 0) {
            return false;
        }

        boolean hasClosed = false;
        for (int i = 0; i < slides.size(); i++) {
            SlideLayout view = slides.get(i);
            if (view != null && view != ignoreThis) {
                view.close();
                slides.remove(view);
                // Steps back because remove shifted the next view into slot i.
                i--;
                hasClosed = true;
            }
        }
        return hasClosed;
    }

    public void onChange(SlideLayout view, boolean isOpen) {
        if (isOpen) {
            slides.add(view);
        } else {
            slides.remove(view);
        }
    }
}

// Stand-in for the NewbieGuide library (com.app.hubert.guide), written for this app.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One screen of a guide: its highlights (each with an optional layout beside it). */
public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Highlights {@code view}; {@code padding} grows the uncovered shape on every side. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding, RelativeGuide relativeGuide) {
        return addHighLight(view, shape, 0, padding, relativeGuide);
    }

    /** As above; {@code round} is the corner radius of a ROUND_RECTANGLE. */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    /** True (the default): a touch anywhere moves on to the next page or closes the guide. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}

// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.scankit;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

/** Holds the camera preview: a FrameLayout whose first child is the preview TextureView. */
public class ProviderRemoteView extends FrameLayout {
    private final TextureView textureView;

    public ProviderRemoteView(Context context) {
        super(context);
        FrameLayout previewFrame = new FrameLayout(context);
        textureView = new TextureView(context);
        previewFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(previewFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }
}

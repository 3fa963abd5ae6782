package com.jess.arms.oaId;

import androidx.annotation.NonNull;

/**
 * Older device id callback; IDeviceId pairs it with a deprecated doGet.
 */
@Deprecated
public interface IGetter {
    void onDeviceIdGetComplete(@NonNull String paramString);

    void onDeviceIdGetError(@NonNull Exception paramException);
}

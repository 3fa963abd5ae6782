/*
 * Deprecated callback receiving a device id or the fetch error.
 */
package com.jess.arms.oaId;

import androidx.annotation.NonNull;

@Deprecated
public interface IGetter {
    void onDeviceIdGetComplete(@NonNull String deviceId);

    void onDeviceIdGetError(@NonNull Exception error);
}

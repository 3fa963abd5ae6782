package com.jess.arms.oaId;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.oaId.defaultImp.DefaultDeviceIdUtils;

/**
 * The id of this device in the logs and reports: a hash of its hardware ids, or, where none can
 * be read, a random id made once and kept.
 */
public final class DeviceID {
    private static volatile String sDeviceId;

    private DeviceID() {
    }

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            synchronized (DeviceID.class) {
                if (TextUtils.isEmpty(sDeviceId)) {
                    String deviceId = DefaultDeviceIdUtils.getDeviceId(context);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DefaultDeviceIdUtils.getDefaultDeviceIds(context);
                    }
                    sDeviceId = deviceId;
                }
            }
        }
        return sDeviceId;
    }
}

/*
 * Gives every instance the same device UUID, held in a static field and in a private preferences
 * file. The first construction in a process reads the stored id. Only when none is stored does it
 * derive a UUID from ANDROID_ID, or make a random one, and save it. Later constructions reuse the
 * static value and touch neither preferences nor settings.
 */
package com.joe.ricepon.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一标识: built once from ANDROID_ID (a random UUID where that id is missing or is the
 * known shared emulator value) and kept in preferences, so it stays the same across starts.
 */
public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * volatile makes the double-checked lock below see a fully set UUID from any thread.
     */
    protected static volatile UUID uuid;

    @SuppressLint("HardwareIds")
    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    // A stored id wins over ANDROID_ID, so a change in that setting does not
                    // change the UUID.
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            if (androidId != null && !BROKEN_ANDROID_ID.equals(androidId)) {
                                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID gives
                                // the same UUID even after the preferences are cleared.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                uuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is always supported, so this exception does not occur in
                            // practice; it is rethrown only to satisfy the checked signature.
                            throw new RuntimeException(e);
                        }
                        // apply saves in the background. The static field already holds the value,
                        // so this process does not wait for the write.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}

/*
 * Builds device identifiers from several sources. getDeviceId gathers IMEI, Android ID, build
 * serial and a pseudo ID derived from build fields, joins the non-empty ones with '|', hashes the
 * result with SHA-1 and hex-encodes it behind a fixed prefix. getDefaultDeviceIds instead returns
 * a random ID that is created once and then kept in SPUtils under "uid". Each source getter
 * catches its own exceptions and returns an empty string, so a failing source only drops that part
 * from the hash input.
 */
package com.jess.arms.oaId.defaultImp;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.SPUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DefaultDeviceIdUtils {
    /**
     * Each byte is masked with 0xff so negative bytes map to 0–255, and one-digit results get a
     * leading zero to keep two characters per byte; e.g. bytes {-1, 10} give "ff" and "a", padded
     * and uppercased to "FF0A".
     */
    public static String toHex(byte[] data) {
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String s = Integer.toHexString(data[i] & 0xff);
            if (s.length() == 1) {
                stringbuilder.append("0");
            }
            stringbuilder.append(s);
        }
        return stringbuilder.toString().toUpperCase(Locale.CHINA);
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPseudoUniqueId() {
        try {
            // Each field length is reduced to its last decimal digit, e.g. a 12-character MODEL
            // gives 2, so the digit string depends only on the lengths of the build fields.
            int boardDigit = Build.BOARD.length() % 10;
            int brandDigit = Build.BRAND.length() % 10;
            int deviceDigit = Build.DEVICE.length() % 10;
            int hardwareDigit = Build.HARDWARE.length() % 10;
            int idDigit = Build.ID.length() % 10;
            int modelDigit = Build.MODEL.length() % 10;
            int productDigit = Build.PRODUCT.length() % 10;
            int serialDigit = Build.SERIAL.length() % 10;
            String digits = "3883756" + boardDigit + brandDigit + deviceDigit + hardwareDigit + idDigit + modelDigit + productDigit + serialDigit;
            // The high 64 bits come from the digit string's hash and the low 64 from the serial's
            // hash, each int widened to long, so the same build values always give the same UUID.
            UUID uuid = new UUID(digits.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);//获取系统服务
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static final String getDefaultDeviceIds(Context context) {
        // A stored non-empty value is returned as is; only when none is stored is a random UUID
        // generated, stripped of dashes to 32 hex characters, prefixed and saved.
        String deviceId = (String) SPUtils.get(context, "uid", "");
        if (TextUtils.isEmpty(deviceId)) {
            UUID uuid = UUID.randomUUID();
            String uid = uuid.toString().replace("-", "");
            deviceId = "ricepon_uid_" + uid;
            SPUtils.put(context, "uid", deviceId);
        }
        LoganManager.w_code("DefaultDeviceIdUtils", "getDefaultDeviceIds = " + deviceId);
        return deviceId;
    }

    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        // IMEI
        String imei = getImei(context);
        // AndroidID
        String androidId = getAndroidId(context);
        // 硬件序列号
        String serial = getSerial();
        // PseudoUniqueID
        String pseudo = getPseudoUniqueId();
        pseudo = pseudo.replace("-", "");

        // Only non-empty parts are appended, each of the first three followed by '|', e.g. with no
        // IMEI the input is "androidId|serial|pseudo"; if pseudo is empty a trailing '|' remains.
        if (imei != null && imei.length() > 0) {
            deviceId.append(imei);
            deviceId.append("|");
        }
        if (androidId != null && androidId.length() > 0) {
            deviceId.append(androidId);
            deviceId.append("|");
        }
        if (serial != null && serial.length() > 0) {
            deviceId.append(serial);
            deviceId.append("|");
        }
        if (pseudo != null && pseudo.length() > 0) {
            deviceId.append(pseudo);
        }
        String temp = deviceId.toString();
        // An empty input, or an empty hash when sha1 fails, ends in null, so callers must handle
        // null; a successful hash gives the prefix plus 40 uppercase hex characters.
        if (temp.length() > 0) {
            try {
                byte[] hash = sha1(temp);
                String sha1 = toHex(hash);
                if (sha1 != null && sha1.length() > 0) {
                    return "ricepon_" + sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}

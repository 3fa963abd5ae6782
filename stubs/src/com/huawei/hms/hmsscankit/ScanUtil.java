// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.EnumMap;
import java.util.Map;

/** Decodes codes in a picture on the device (with ZXing). */
public final class ScanUtil {
    private ScanUtil() {
    }

    /** The codes found in {@code bitmap}; an empty array when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean onlyQr = false;
        boolean thorough = false;
        if (options != null) {
            thorough = options.photoMode;
            onlyQr = true;
            // As in RemoteView, the scan types only count when all of them are QR, and any other
            // list decodes every format, where Scan Kit keeps to the types asked for. Non-QR hits
            // also come back as ALL_SCAN_TYPE, not as their own format.
            for (int type : options.scanTypes) {
                if (type != HmsScanBase.QRCODE_SCAN_TYPE) {
                    onlyQr = false;
                }
            }
        }
        Result result = decode(new RGBLuminanceSource(width, height, pixels), onlyQr, thorough);
        if (result == null) {
            return new HmsScan[0];
        }
        int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? HmsScanBase.QRCODE_SCAN_TYPE : HmsScanBase.ALL_SCAN_TYPE;
        return new HmsScan[]{new HmsScan(result.getText(), type)};
    }

    static Result decode(LuminanceSource source, boolean onlyQr, boolean thorough) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (onlyQr) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, java.util.Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        if (thorough) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException first) {
            reader.reset();
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException second) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }
}

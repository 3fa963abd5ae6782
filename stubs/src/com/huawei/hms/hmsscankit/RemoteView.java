// Stand-in for the Huawei Scan Kit (com.huawei.hms), written for this app.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.ProviderRemoteView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera preview that looks for codes: the back camera shows in a TextureView (inside a
 * ProviderRemoteView, its first child), and while scanning, one preview frame at a time is asked
 * of the camera (a one-shot preview callback) and decoded on the device; the next frame is asked
 * for once that one is decoded without a hit. Each hit goes to the result callback on the main
 * thread. Follow the host's lifecycle with the on... methods.
 */
public class RemoteView extends FrameLayout {
    private static final String TAG = "RemoteView";

    /** Gets the codes found in a frame. */
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private final boolean continuouslyScan;
    private final boolean onlyQr;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private ProviderRemoteView provider;
    private OnResultCallback callback;
    private Camera camera;
    private boolean resumed;
    private boolean scanning = true;
    private boolean decoding;
    private boolean light;
    private boolean destroyed;

    private RemoteView(Builder builder) {
        super(builder.context);
        this.continuouslyScan = builder.continuouslyScan;
        // Only a format list made up of QR alone narrows decoding, to QR codes. Any other choice,
        // such as a single barcode format, decodes every format ZXing reads, whereas Scan Kit
        // looks only for the formats that were set.
        boolean qr = builder.formats.length > 0;
        for (int format : builder.formats) {
            if (format != HmsScanBase.QRCODE_SCAN_TYPE) {
                qr = false;
            }
        }
        this.onlyQr = qr;
    }

    public void onCreate(Bundle savedInstanceState) {
        provider = new ProviderRemoteView(getContext());
        addView(provider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        provider.getTextureView().setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (camera != null) {
                    try {
                        camera.setPreviewTexture(surface);
                    } catch (java.io.IOException e) {
                        Log.w(TAG, "preview not shown", e);
                    }
                    fitPreview();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                fitPreview();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        openCamera();
        requestFrame();
    }

    public void onPause() {
        resumed = false;
        releaseCamera();
    }

    public void onStop() {
        releaseCamera();
    }

    public void onDestroy() {
        destroyed = true;
        releaseCamera();
        decoder.shutdownNow();
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
        requestFrame();
    }

    /** True while the torch is on. */
    public boolean getLightStatus() {
        return light;
    }

    /** Turns the torch on or off. */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            boolean on = !light;
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            light = on;
        } catch (RuntimeException e) {
            Log.w(TAG, "torch not available", e);
        }
    }

    private void openCamera() {
        if (camera != null || provider == null) {
            return;
        }
        try {
            int id = backCameraId();
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            camera.setDisplayOrientation((info.orientation - displayRotation() + 360) % 360);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            if (provider.getTextureView().isAvailable()) {
                camera.setPreviewTexture(provider.getTextureView().getSurfaceTexture());
            }
            camera.startPreview();
            light = false;
            fitPreview();
        } catch (Exception e) {
            Log.w(TAG, "camera not available", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.setOneShotPreviewCallback(null);
            camera.release();
            camera = null;
            decoding = false;
            light = false;
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private int displayRotation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Scales the preview to fill the view without stretching it (centre crop). */
    private void fitPreview() {
        if (camera == null || provider == null) {
            return;
        }
        TextureView view = provider.getTextureView();
        int vw = view.getWidth();
        int vh = view.getHeight();
        if (vw == 0 || vh == 0) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        boolean portrait = vh > vw;
        float pw = portrait ? size.height : size.width;
        float ph = portrait ? size.width : size.height;
        float scale = Math.max(vw / pw, vh / ph);
        Matrix matrix = new Matrix();
        matrix.setScale(pw * scale / vw, ph * scale / vh, vw / 2f, vh / 2f);
        view.setTransform(matrix);
    }

    /** Asks the camera for its next preview frame, unless one is asked for or being decoded. */
    private void requestFrame() {
        // With continuous scanning turned off, no frame is ever asked for here, so nothing is
        // decoded and the callback never runs. In Scan Kit, that setting instead gives one result
        // and then stops scanning.
        if (!resumed || !scanning || !continuouslyScan || decoding || destroyed || camera == null || callback == null) {
            return;
        }
        decoding = true;
        camera.setOneShotPreviewCallback(this::decodeFrame);
    }

    /** Decodes a preview frame (NV21: its first width x height bytes are the luminance). */
    private void decodeFrame(byte[] data, Camera from) {
        if (from != camera || data == null) {
            decoding = false;
            return;
        }
        Camera.Size size;
        try {
            size = from.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            decoding = false;
            return;
        }
        int w = size.width;
        int h = size.height;
        decoder.execute(() -> {
            Result result = ScanUtil.decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false), onlyQr, false);
            main.post(() -> {
                decoding = false;
                if (destroyed || !scanning || callback == null) {
                    return;
                }
                if (result != null) {
                    // Any code that is not a QR code is reported here as ALL_SCAN_TYPE, while Scan
                    // Kit reports the code's own format, such as EAN-13.
                    int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                            ? HmsScanBase.QRCODE_SCAN_TYPE : HmsScanBase.ALL_SCAN_TYPE;
                    callback.onResult(new HmsScan[]{new HmsScan(result.getText(), type)});
                }
                requestFrame();
            });
        });
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan = true;
        private int[] formats = {HmsScanBase.ALL_SCAN_TYPE};

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The whole preview frame is decoded: the box only frames the view for the user. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            int[] all = new int[moreFormats.length + 1];
            all[0] = format;
            System.arraycopy(moreFormats, 0, all, 1, moreFormats.length);
            formats = all;
            return this;
        }

        public RemoteView build() {
            if (context == null) {
                throw new IllegalStateException("RemoteView needs an Activity");
            }
            return new RemoteView(this);
        }
    }
}

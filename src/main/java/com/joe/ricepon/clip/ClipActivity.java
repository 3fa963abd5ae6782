package com.joe.ricepon.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.util.ImageTools;
import com.joe.ricepon.util.ImageUtil;

import java.io.File;

/**
 * Cuts a square head portrait out of a photo. Takes the photo as the Uri extra "path" ("mode" 1
 * for a photo just taken, whose EXIF orientation is applied), shows the centre square, and on
 * confirm saves it as a JPEG in the cache and returns its file path as the String extra "path".
 */
public class ClipActivity extends Activity {

    /** Side, in pixels, of the saved portrait at most. */
    private static final int MAX_SIDE = 640;

    private ImageView clipImage;
    private Bitmap clipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        clipImage = findViewById(R.id.clip_image);
        TextView ok = findViewById(R.id.clip_ok);
        TextView cancel = findViewById(R.id.clip_cancel);

        Uri uri = getIntent().getParcelableExtra("path");
        int mode = getIntent().getIntExtra("mode", 0);
        clipped = loadSquare(uri, mode);
        if (clipped != null) {
            clipImage.setImageBitmap(clipped);
        }

        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        ok.setOnClickListener(v -> {
            if (clipped == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            File out = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            File saved = ImageUtil.saveBitmapFile(clipped, out.getPath());
            Intent data = new Intent();
            if (saved != null) {
                data.putExtra("path", saved.getPath());
            }
            setResult(saved != null ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        });
    }

    /**
     * The largest centred square of the photo, scaled to at most MAX_SIDE; null when the photo
     * cannot be read.
     */
    private Bitmap loadSquare(Uri uri, int mode) {
        if (uri == null) {
            return null;
        }
        File file = ImageUtil.uriToFileApiQ(this, uri);
        if (file == null) {
            return null;
        }
        Bitmap bitmap = ImageUtil.getImage(file.getPath());
        if (bitmap == null) {
            return null;
        }
        if (mode == 1) {
            bitmap = ImageTools.rotateBitmapByDegree(bitmap, ImageTools.getBitmapDegree(file.getPath()));
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, left, top, side, side);
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        return square;
    }
}

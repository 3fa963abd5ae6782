package com.joe.ricepon.util;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相册选图
 */
public class PhotoActionHelper {

    /**
     * @param mimeType the kind of image to pick, any image for null
     */
    public static Intent createPickImageIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType == null ? "image/*" : mimeType);
        return intent;
    }
}

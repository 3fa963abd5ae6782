/*
 * Opens GalleryActivity over photos placed in the static Bimp.tempSelectBitmap list and checks its
 * pager and position counter. The list outlives a test, so the After method clears it; without
 * that, photos from one test would add to the next test's count.
 */
package com.joe.ricepon.view.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.entity.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @After
    public void clearSelection() {
        Bimp.tempSelectBitmap.clear();
    }

    /** Feedback's preview of the picked photos: opens on the tapped one, counts them all, paging moves the count. */
    @Test
    public void feedbackPreviewShowsThePickedPhotosWithTheirCount() {
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            // Tiny 4x4 bitmaps are enough, since only the count and position are checked.
            item.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            Bimp.tempSelectBitmap.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        intent.putExtra("previewType", 0);
        // ID is the zero-based start index, so 1 opens on the second photo and the counter reads
        // 2/3.
        intent.putExtra("ID", 1);
        GalleryActivity gallery = (GalleryActivity) Screens.open(intent);

        ViewPager pager = gallery.findViewById(R.id.gallery01);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The view texts are the failure message, so a wrong counter shows what was on screen.
        assertTrue(Screens.texts(gallery.getWindow().getDecorView()).toString(),
                Screens.texts(gallery.getWindow().getDecorView()).contains("2/3"));

        // Moving to index 2 must update the counter to 3/3 while the screen stays open.
        pager.setCurrentItem(2);
        assertTrue(Screens.texts(gallery.getWindow().getDecorView()).contains("3/3"));
    }
}

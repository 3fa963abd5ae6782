/*
 * Produces a blurred image of part of the screen for an ImageView. getCacheBitmapFromView
 * snapshots a source view, and blurViewFromScreenCapture crops that snapshot to the target's
 * position and size. blurBitmap then halves the crop and blurs it with RenderScript, and the
 * result is set on the target.
 */
package com.mitador.ricepon.mvp.login.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.widget.ImageView
import com.mitador.ricepon.app.annotation.ComputeDuration
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep

object BlurHelper {
    fun blurBitmap(context: Context?, image: Bitmap, blurRadius: Float): Bitmap? {
        val matrix = Matrix()
        // Halves both dimensions before blurring, so a 400x200 input yields a 200x100 blurred
        // bitmap, and that smaller bitmap is what is returned.
        matrix.postScale(0.5f, 0.5f)
        val inputBitmap = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, false)
        val outputBitmap =
            Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, Bitmap.Config.ARGB_8888)
        val rs = RenderScript.create(context)
        // U8_4 means four 8-bit channels per pixel, matching the ARGB_8888 output allocation.
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        // ScriptIntrinsicBlur only accepts radii in (0, 25]; blurViewFromScreenCapture passes 22.
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        // forEach writes into the allocation, not the bitmap, so copyTo must move the pixels into
        // outputBitmap before the RenderScript objects are destroyed.
        tmpOut.copyTo(outputBitmap)
        // Releases the native resources; a fresh RenderScript context is created and destroyed on
        // every call.
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        return outputBitmap
    }

    @ComputeDuration
    @AopKeep
    fun blurViewFromScreenCapture(target: ImageView?, from: View?) {
        // With either view missing there is nothing to capture or display, so it returns without
        // doing anything.
        if (target == null || from == null) {
            return
        }
        try {
            val cacheBitmapFromView = getCacheBitmapFromView(from)
            if (cacheBitmapFromView != null) {
                // The crop uses target.x/y, which are offsets within the target's parent, plus the
                // target's width and height; createBitmap throws if that rectangle extends past
                // the snapshot, and the catch below absorbs it.
                val screenshot = Bitmap.createBitmap(
                    cacheBitmapFromView,
                    target.x.toInt(), target.y.toInt(), target.width, target.height
                )
                target.setImageBitmap(
                    blurBitmap(
                        target.context,
                        screenshot,
                        22f
                    )
                )
                //释放资源
                cacheBitmapFromView.recycle()

                screenshot.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCacheBitmapFromView(view: View): Bitmap? {
        val drawingCacheEnabled = true
        view.isDrawingCacheEnabled = drawingCacheEnabled
        view.buildDrawingCache(drawingCacheEnabled)
        val drawingCache = view.drawingCache
        var bitmap: Bitmap? = null
        if (drawingCache != null) {
            // Copies the drawing cache so the copy outlives the cache; returns null when the view
            // produced no cache.
            bitmap = Bitmap.createBitmap(drawingCache)
            view.isDrawingCacheEnabled = false
        }
        return bitmap
    }
}

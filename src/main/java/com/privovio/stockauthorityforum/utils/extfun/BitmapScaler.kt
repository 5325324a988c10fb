/*
 * Decodes an image file and scales it to a given width, keeping its aspect ratio.
 * computeScaleParams reads only the image bounds and picks a power-of-two sample size, so the full
 * image is never loaded. The constructor opens the file twice, once for the bounds and once to
 * decode, then rescales the decoded bitmap to newWidth and stores it in scaled.
 */
package com.privovio.stockauthorityforum.utils.extfun

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

internal class BitmapScaler @Throws(IOException::class) constructor(file: File?, newWidth: Int) {
    internal class ScaleInfo {
        var scale = 0f
        var sampleSize = 0
    }
    var scaled: Bitmap? = null

    private fun computeScaleParams(image: InputStream?, maxWidth: Int): ScaleInfo {
        val onlyBoundsOption = BitmapFactory.Options()
        onlyBoundsOption.inJustDecodeBounds = true
        BitmapFactory.decodeStream(image, null, onlyBoundsOption)
        var height = onlyBoundsOption.outWidth
        var width = onlyBoundsOption.outHeight
        val info = ScaleInfo()
        // Integer division comes before toFloat, so an image 1000 wide with maxWidth 300 gives a
        // scale of 3.0.
        info.scale = (height / maxWidth).toFloat()
        info.sampleSize = 1
        val maxHeight = (width / info.scale).toInt()
        height /= 2
        width /= 2
        // Example: bounds 1600 by 1200 with maxWidth 400 give scale 4 and maxHeight 300; the
        // halvings pass at 800 by 600 and 400 by 300, so sampleSize ends at 4.
        while (height >= maxWidth && width >= maxHeight) {
            info.sampleSize *= 2
            height /= 2
            width /= 2
        }
        return info
    }

    init {
        // The bounds pass uses up this stream, so the decode below opens a fresh one.
        var scaleInfo = FileInputStream(file).use { computeScaleParams(it, newWidth) }
        FileInputStream(file).use { image ->
            val matrix = Matrix()
            matrix.postScale(scaleInfo.scale, scaleInfo.scale)
            val options = BitmapFactory.Options()
            options.inSampleSize = scaleInfo.sampleSize
            val decodedBitmap = BitmapFactory.decodeStream(image, null, options)
            scaled = decodedBitmap
            // This throws if the file could not be decoded.
            val orgWidth = decodedBitmap!!.width
            val orgHeight = decodedBitmap.height
            // Both axes use the width ratio, so the height follows the aspect ratio, and filtering
            // is on when the bitmap is redrawn.
            val scaleWidth = newWidth.toFloat() / orgWidth
            scaled = Bitmap.createBitmap(
                decodedBitmap, 0, 0, orgWidth, orgHeight,
                Matrix().apply { postScale(scaleWidth, scaleWidth) }, true
            )
        }

    }
}

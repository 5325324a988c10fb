/*
 * Produces a Bitmap scaled to a requested width from an asset, a file or a resource. Each
 * constructor first reads only the image bounds and turns them into a power-of-two sample size
 * with computeScale. It then decodes the image at that reduced size into the bitmap field, and
 * applyScale resizes the result to exactly the requested width while keeping the aspect ratio.
 * Callers read the result with getScaled, which is null when decoding failed.
 */
package com.privovio.community.utils.storage

import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import java.io.File
import java.io.IOException
import java.io.InputStream

class BitmapScaler {

    private var bitmap: Bitmap? = null

    @Throws(IOException::class)
    constructor(manager: AssetManager, assetName: String, newWidth: Int) {
        // The bounds pass consumes the stream, so the asset is opened a second time for the real
        // decode below.
        var scale = manager.open(assetName).use {
            computeScaleFromStream(it, newWidth)
        }
        manager.open(assetName).use {
            decodeScaledStream(it, scale)
            applyScale(newWidth)
        }
    }

    @Throws(IOException::class)
    constructor(file: File, newWidth: Int) {

        var scale = file.inputStream().use {
            computeScaleFromStream(it, newWidth)
        }

        file.inputStream().use {
            decodeScaledStream(it, scale)
            applyScale(newWidth)
        }
    }

    @Throws(IOException::class)
    constructor(resources: Resources, resId: Int, newWidth: Int) {
        // Get height and with of bitmap file
        val options = BitmapFactory.Options()
        // With this flag set, only outWidth and outHeight are filled in and no pixels are decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)

        // Compute sizes
        val scale = computeScale(options.outWidth, options.outHeight, newWidth)

        // Decode the image scaled smaller, except if the image is already too small
        val matrix = Matrix()
        matrix.postScale(scale.scale, scale.scale)
        val scaleOptions = BitmapFactory.Options()
        scaleOptions.inSampleSize = scale.sampleSize
        bitmap = BitmapFactory.decodeResource(resources, resId, scaleOptions)

        applyScale(newWidth)
    }

    /**
     * Halves the size while both halves stay at or above the target, doubling sampleSize each
     * time. Example: 4000x3000 to width 500 gives scale 8 and reqHeight 375, then halvings to
     * 2000x1500, 1000x750 and 500x375, so sampleSize is 8. An image narrower than reqWidth gives
     * scale 0 and an infinite reqHeight, so sampleSize stays 1.
     */
    private fun computeScale(outWidth: Int, outHeight: Int, reqWidth: Int): ScaleOptions {
        var outWidth = outWidth
        var outHeight = outHeight
        val options = ScaleOptions()
        options.scale = (outWidth / reqWidth).toFloat()
        options.sampleSize = 1
        val reqHeight = (outHeight / options.scale).toInt()
        while (outWidth / 2 >= reqWidth && outHeight / 2 >= reqHeight) {
            outWidth /= 2
            outHeight /= 2
            options.sampleSize *= 2
        }
        return options
    }

    private fun computeScaleFromStream(stream: InputStream, newWidth: Int): ScaleOptions {

        // Get height and with of bitmap file
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(stream, null, options)

        // Compute sizes
        return computeScale(options.outWidth, options.outHeight, newWidth)
    }

    private fun decodeScaledStream(stream: InputStream, scale: ScaleOptions) {
        // Decode the image scaled smaller, except if the image is already too small
        val matrix = Matrix()
        matrix.postScale(scale.scale, scale.scale)
        val scaleOptions = BitmapFactory.Options()
        scaleOptions.inSampleSize = scale.sampleSize
        bitmap = BitmapFactory.decodeStream(stream, null, scaleOptions)
    }

    /**
     * A decoded width of 500 with newWidth 480 gives a factor of 0.96. That factor is applied to
     * both axes, so the height keeps its ratio. When decoding returned null, the field stays null.
     */
    private fun applyScale(newWidth: Int) {
        val middleBitmap = bitmap ?: return

        val sizeX = middleBitmap.width
        val sizeY = middleBitmap.height
        val factor = newWidth / sizeX.toFloat()

        // Create and configure the matrix to scale the bitmap
        val matrix = Matrix()
        matrix.postScale(factor, factor)

        // Apply the factor to the bitmap
        bitmap = Bitmap.createBitmap(middleBitmap, 0, 0, sizeX, sizeY, matrix, true)
    }


    fun getScaled(): Bitmap? {
        return bitmap
    }

    /**
     * Holds the width ratio from integer division and the sample size passed to inSampleSize.
     */
    internal class ScaleOptions {
        var scale = 0f
        var sampleSize = 0
    }
}

package com.privovio.compress_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * The image to compress and the folder its compressed copy is written to.
 */
data class CompressSetting(
    val originFile: File,
    val outputFolder: File
)

/** The longest side of a compressed image, in pixels. */
private const val MAX_SIDE = 1280

/**
 * Writes a JPEG copy of the image, scaled down so that its longest side is at most 1280 pixels and
 * turned upright as its EXIF orientation says. Null when the file is not an image.
 */
fun resizeAndCompressAndRotateImage(setting: CompressSetting): File? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(setting.originFile.path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
        sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(setting.originFile.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: return null
    val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height))
    val degrees = when (ExifInterface(setting.originFile.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
    val matrix = Matrix().apply {
        postScale(scale, scale)
        postRotate(degrees)
    }
    val image = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    setting.outputFolder.mkdirs()
    val output = File(setting.outputFolder, "compressed_${System.currentTimeMillis()}.jpg")
    FileOutputStream(output).use { image.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return output
}

package com.privovio.android_linenrufuture.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

private val transportableMimeTypes = setOf("image/jpeg", "image/png")

/**
 * Lets the user pick one image; the result's data is its content URI.
 */
fun getPickImageIntent(): Intent =
    Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)

/**
 * Copies the image at [imageUrl] (a content or file URI) into the cache directory.
 */
fun Context.getImage(imageUrl: String): File {
    val file = File(cacheDir, "picked_image")
    contentResolver.openInputStream(Uri.parse(imageUrl)).use { input ->
        file.outputStream().use { output -> input?.copyTo(output) }
    }
    return file
}

/**
 * A JPEG or PNG file can be uploaded as it is.
 */
fun File.isImageTransportable(): Boolean {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, options)
    return options.outMimeType in transportableMimeTypes
}

/**
 * Re-encodes [file] as JPEG in the cache directory; null when it is no image.
 */
fun getTransportableImage(context: Context, file: File): File? {
    val bitmap = BitmapFactory.decodeFile(file.path) ?: return null
    val output = File(context.cacheDir, "transportable_image.jpg")
    output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return output
}

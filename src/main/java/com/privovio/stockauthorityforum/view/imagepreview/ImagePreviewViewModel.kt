/*
 * Holds the images being previewed and the index of the current one, and saves the current image
 * to the device. setSrc has to run before downloadPicture, because the URL is read from that list
 * at currentPosition. Glide fetches the URL as a bitmap. The bitmap is then written as a JPEG into
 * the media store on Android Q and later, and into the app's external Pictures folder before that.
 * Success or failure is published through isDownloadSuccess. getCacheImageFile is a separate
 * helper that writes a PNG into the cache.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.SingleLiveEvent
import com.privovio.stockauthorityforum.model.data.Image
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.launch

class ImagePreviewViewModel : ViewModel() {
    /**
     * Set from outside the class; downloadPicture reads the image at this index, so it has to be
     * below the list's size.
     */
    var currentPosition: Int = 0
    private val _imageSrc = SingleLiveEvent<List<Image>>()
    val imageSrc: LiveData<List<Image>>
        get() = _imageSrc
    private val downloadSuccess = MutableLiveData<Boolean>()
    val isDownloadSuccess: LiveData<Boolean>
        get() = downloadSuccess

    @SuppressLint("CheckResult")
    fun downloadPicture(context: Context) {
        // This is null when no list has been set or the image has no imageUrl, and then failure is
        // reported without any load.
        val imageUrl = _imageSrc.value?.get(currentPosition)?.imageUrl
        if (imageUrl != null) {
            Glide
                .with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Runs after Glide has decoded the bitmap; the save is passed to the coroutine
                    // wrapper so the result is set from viewModelScope.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        saveMediaToStorage(resource, context)
                    }

                    // No reference to the bitmap is kept outside onResourceReady, so nothing needs
                    // to be released here.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    // A picture that cannot be loaded is reported as not saved.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        downloadSuccess.value = false
                    }
                })
        }else{
            downloadSuccess.value = false
        }
    }

    // Saves the downloaded bitmap in the view model scope and reports the result
    private fun saveMediaToStorage(bitmap: Bitmap, context: Context) {
        viewModelScope.launch {
            // Launching in viewModelScope sets the LiveData on the main thread. The result is
            // false when no output stream could be opened or the media store refuses the file.
            downloadSuccess.value = runCatching { context.saveMediaToStorage(bitmap) }.getOrDefault(false)
        }
    }

    @Throws(IOException::class)
    fun getCacheImageFile(context: Context, bitmap: Bitmap): File {
        // Always writes to images/image.png under the cache directory, so each call overwrites the
        // previous file.
        val dir = File(context.cacheDir, "images")
        dir.mkdirs()
        val fileOut = FileOutputStream("${dir}/image.png")
        // The quality value 100 has no effect for PNG, because PNG is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOut)
        fileOut.flush()
        fileOut.close()
        val imageDir = File(context.cacheDir, "images")
        return File(imageDir, "image.png")
    }

    @SuppressLint("Recycle")
    @Throws(FileNotFoundException::class)
    fun Context.saveMediaToStorage(bitmap: Bitmap): Boolean {
        val filename = "${System.currentTimeMillis()}.jpg"
        // On Q and later the image goes through MediaStore into Pictures/<app name>/; if insert or
        // openOutputStream returns null, fos is null.
        val fos: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentResolver?.let { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/${this@saveMediaToStorage.getString(
                                    R.string.forum_app_name)}/")
                }
                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                imageUri?.let {
                    resolver.openOutputStream(it)
                }
            }
        } else {
            // Before Q the file goes into the app-specific external Pictures directory.
            val imagesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, filename)
            FileOutputStream(image)
        }

          // use closes the stream after compress; the result is compress's Boolean, or false when
          // there is no stream.
          return fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
    }

    /**
     * Replaces the list without resetting currentPosition.
     */
    fun setSrc(list: List<Image>){
        _imageSrc.value = list
    }

    companion object
}

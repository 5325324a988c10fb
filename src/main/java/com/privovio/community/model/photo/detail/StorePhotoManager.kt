/*
 * Saves a bitmap as a full-quality PNG into a folder under the shared Pictures directory, with all
 * work run on the IO dispatcher. The Q-and-above path inserts a MediaStore record, streams the
 * image into it, and deletes that record if writing fails. The older path writes a file directly
 * and returns its absolute path. IOExceptions raised inside either try come back as a failed
 * Result.
 */
package com.privovio.community.model.photo.detail

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorePhotoManager(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /**
     * Store image above Q.
     *
     * @param contentResolver resolver used to insert the MediaStore record
     * @param folderName folder under Pictures
     * @param fileName name of the image file
     * @param outputBitmap bitmap saved as PNG
     *
     * @return success, or failure with the IOException
     */
    @TargetApi(Build.VERSION_CODES.Q)
    suspend fun storeImageAboveQ(
        contentResolver: ContentResolver,
        folderName: String,
        fileName: String,
        outputBitmap: Bitmap
    ): Result<Unit> = withContext(ioDispatcher) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" +
                        folderName
            )
        }

        // Kept outside the try so the catch block can delete a record that was inserted before the
        // failure.
        var uri: Uri? = null

        return@withContext try {
            // A null insert result skips the whole block and reaches the last elvis, which throws.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.also {
                uri = it
                // use closes the stream even when compress fails and throws.
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    if (!outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                        throw IOException("Failed to save bitmap.")
                    }
                } ?: throw IOException("Failed to get output stream.")
            } ?: throw IOException("Failed to create new MediaStore record.")
            Result.success(Unit)
        } catch (e: IOException) {
            e.printStackTrace()
            // Removes the record whose write failed so it is not left behind.
            uri?.let { orphanUri -> contentResolver.delete(orphanUri, null, null) }
            Result.failure(e)
        }
    }

    suspend fun storeImageBelowQ(
        folderName: String,
        fileName: String,
        outputBitmap: Bitmap
    ): Result<String> = withContext(ioDispatcher) {
        // This throw sits outside the try, so it reaches the caller instead of becoming a failed
        // Result.
        val pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) ?: throw IOException("No Pictures Folder")

        // Create new directory
        val newFolder = File(pictureDirectory, folderName)
        // mkdir returns false when the folder already exists. Its result is not checked, so a
        // folder that cannot be made shows up as an IOException when the stream opens below.
        newFolder.mkdir()

        val imageFile = File(newFolder, fileName)

        return@withContext try {
            FileOutputStream(imageFile).use { outputStream ->
                if(!outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    // Deletes the partly written file, and the catch then turns the throw into a
                    // failure.
                    imageFile.delete()
                    throw IOException("Failed to save bitmap.")
                }
                outputStream.flush()
                // This Result is the value of use, and so of the try expression.
                Result.success(imageFile.absolutePath)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Result.failure(e)
        }
    }
}

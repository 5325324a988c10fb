/*
 * Turns a picked image Uri into a compressed original file and a resized thumbnail, records both
 * file paths through PhotoPathDao, and returns the pair as a Result. dealImageUri drives the flow.
 * It asks dealUploadImageFile for a two-item list, which dealRawImageFile builds in the fixed
 * order original then thumbnail. Every error becomes a failed Result instead of an exception.
 */
package com.privovio.community.model.livestream.detail.chat

import android.content.Context
import android.net.Uri
import com.privovio.community.source.local.photo.PhotoPath
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.utils.storage.ImageFileHelper
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 照片上傳助手
 *
 * @param context context
 * @param photoDao photoDao
 * @param ioDispatcher io 協程 Dispatcher
 */
class PhotoUploadHelper(
    private val context: Context,
    private val photoDao: PhotoPathDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object

    private val imageHelper by lazy { ImageFileHelper() }

    /**
     * 處理圖片
     *
     * @param imageUri 原始 Uri
     * @return onSuccess value 是 Pair(原檔File, 縮圖File)
     */
    suspend fun dealImageUri(imageUri: Uri): Result<Pair<File?, File?>> = withContext(ioDispatcher) {
        // runCatching catches the RuntimeExceptions thrown below and returns them as
        // Result.failure, so callers check the Result rather than catching.
        runCatching {
            val files = dealUploadImageFile(imageUri) ?: throw RuntimeException("No File can upload.")
            val rawFile = files[0]
            val thumbnailFile = files[1]
            if (rawFile == null) {
                throw RuntimeException("Raw file cannot upload.")
            }

            // The original's path is stored before the thumbnail is checked, so a null thumbnail
            // still leaves the original's path recorded while the call returns a failure.
            withContext(Dispatchers.IO) {
                photoDao.insertPath(PhotoPath(rawFile.absolutePath))
            }
            if (thumbnailFile == null) {
                throw RuntimeException("Thumbnail file cannot upload")
            }
            withContext(Dispatchers.IO) {
                photoDao.insertPath(PhotoPath(thumbnailFile.absolutePath))
            }
            Pair(rawFile, thumbnailFile)
        }
    }

    /**
     * 由 Uri 取得原圖檔案，並產生原圖與縮圖清單
     */
    private suspend fun dealUploadImageFile(imageUri: Uri): List<File?>? = withContext(Dispatchers.IO) {
        // If compression yields null, the function returns null, and dealImageUri reports "No File
        // can upload."
        val rawImageFile = imageHelper.getCompressImageFile(context, imageUri) ?: return@withContext null
        // The thumbnail is named after the current time in milliseconds.
        dealRawImageFile(rawImageFile, "tempThumbnail_" + System.currentTimeMillis())
    }

    /**
     * 回傳 [原圖, 縮圖]
     */
    private fun dealRawImageFile(rawImageFile: File, fileName: String): List<File?> {
        // The order is fixed because dealImageUri reads index 0 as the original and index 1 as the
        // thumbnail. The thumbnail entry may be null.
        return listOf(
            rawImageFile,
            imageHelper.getResizeImageFile(
                context,
                fileName,
                ImageFileHelper.THUMBNAIL_MAX_WIDTH,
                rawImageFile.path
            )
        )
    }

}

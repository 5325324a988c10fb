/*
 * Reads, writes and prepares image files on device storage. Folders resolve either under the
 * external storage root or under the app's external files directory, and are created on demand.
 * Saves pick PNG or JPEG from the file name's extension and write at full quality. Other methods
 * make copies in the cache directory: scaled with BitmapScaler, rotated by EXIF orientation, or
 * copied from a content Uri and passed to resizeAndCompressAndRotateImage. A few helpers split
 * paths and names.
 */
package com.privovio.community.utils.storage

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import com.privovio.compress_image.CompressSetting
import com.privovio.compress_image.resizeAndCompressAndRotateImage
import com.orhanobut.logger.Logger

import util.FileNameBuilder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageFileHelper {

    companion object {
        /**
         * These companion values are mutable, so a change affects every later reader.
         */
        var MEMBER_IMAGE_FOLDER = ".AppHeadImage"
        var STICKER_IMAGE_FOLDER = ".AppStickerImage"
        var DEFAULT_QUALITY = 100
        var DEFAULT_COMPRESS_QUALITY = 10
        var THUMBNAIL_MAX_WIDTH = 200

    }

    /**
     * Get Folder
     *
     * @param folderName - 產生此 folder，用來儲存 App 所有檔案
     * @return folder
     */
    fun getFolder(folderName: String): File? {
        // 路徑：Environment.getExternalStorageDirectory() +
        // File.separator + <folderName>
        val folder = File(
            Environment.getExternalStorageDirectory()
                .toString(), folderName
        )
        // Returns null when the folder is missing and cannot be created; an existing folder is
        // returned as is.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null
            }
        }
        return folder
    }

    /**
     * 儲存圖片
     *
     * @param oriBitmap - 要儲存的Bitmap
     * @param folder - 資料夾名稱
     * @param fileName - 檔案名稱
     * @return - true: 儲存成功
     * false: 儲存失敗
     */
    fun saveImage(
        oriBitmap: Bitmap,
        folder: String,
        fileName: String
    ): Boolean {
        // Returns false before any write when the folder cannot be resolved.
        val targetFolder = getFolder(folder) ?: return false
        return saveBitmap(oriBitmap, targetFolder, fileName)
    }

    /**
     * 儲存圖片
     *
     * @param oriBitmap - 要儲存的Bitmap
     * @param folder - 資料夾
     * @param fileName - 檔案名稱
     * @return - true: 儲存成功
     * false: 儲存失敗
     */
    private fun saveBitmap(
        oriBitmap: Bitmap,
        folder: File,
        fileName: String
    ): Boolean {
        val file = File(folder, fileName)
        Log.i("saveImage", "" + file)

        // An existing file is removed first; if it cannot be removed, the save reports false.
        if (file.exists()) { // 先檸查確認檔案是否存在
            if (file.delete() == false) { //刪除原本檔案
                return false
            }
        }
        try {
            val imageExt = getImageExtend(fileName)
            // The extension of fileName picks the format, so "a.PNG" gives PNG; a name without a
            // supported extension returns false.
            val bmTargetFileType =
                getCompressFormat(imageExt)
                    ?: // 副檔名有錯，停止執行Bitmap儲存
                    return false
            // Any exception from opening or writing the stream is logged and turned into false.
            FileOutputStream(file).use { fileOutputStream ->
                oriBitmap.compress(bmTargetFileType, DEFAULT_QUALITY, fileOutputStream)
                fileOutputStream.flush()
            }
            return true
        } catch (e: Exception) {
            val msg = e.message
            Log.w("SaveImage", msg ?: "")
            return false
        }
    }

    /**
     * Get Context folder
     *
     * @param folderName
     * @return
     */
    fun getContextFolder(context: Context, folderName: String): File? {
        // 路徑：context.getExternalFilesDir(null) +
        // File.separator + <folderName>
        val folder = File(context.getExternalFilesDir(null)!!.toString(), folderName)
        // Returns null only when the folder is absent and mkdirs fails; a null getExternalFilesDir
        // result has already thrown NullPointerException at the !! above.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null
            }
        }
        return folder
    }

    /**
     * Save context Image
     *
     * @param context
     * @param oriBitmap
     * @param folder
     * @param fileName
     * @return
     */
    fun saveContextImage(
        context: Context,
        oriBitmap: Bitmap,
        folder: String,
        fileName: String
    ): Boolean {
        val contextFolder = getContextFolder(context, folder) ?: return false
        return saveBitmap(oriBitmap, contextFolder, fileName)
    }

    /**
     * 取用圖片
     *
     * @param folder 資料夾名稱
     * @param fileName 檔案名稱
     * @return 圖片:存在 ; null:不存在
     */
    fun getContextImage(
        context: Context,
        folder: String,
        fileName: String
    ): Bitmap? {
        var bitmap: Bitmap? = null
        // Returns null when the folder cannot be resolved, the file is absent, or decoding fails;
        // decode exceptions are swallowed.
        val contextFolder = getContextFolder(context, folder) ?: return null
        val file = File(contextFolder, fileName)
        if (file.exists()) {
            try {
                val options = BitmapFactory.Options()
                // Requests 32-bit ARGB pixels, one byte per channel.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                bitmap = BitmapFactory.decodeFile(file.path, options)
            } catch (e: Exception) {
            }
        }
        return bitmap
    }

    /**
     * 判斷context圖片是否存在
     *
     * @param folder 資料夾名稱
     * @param fileName 檔案名稱
     * @return true: 檔案存在
     * false: 檔案不存在
     */
    fun checkContextImageExist(
        context: Context,
        folder: String,
        fileName: String
    ): Boolean {
        // Resolving the folder may create it, even though this method only checks for the file.
        val contextFolder = getContextFolder(context, folder) ?: return false
        val file = File(contextFolder, fileName)
        return file.exists()
    }

    /**
     * 刪除圖片
     *
     * @param file
     */
    fun deleteFile(file: File?): Boolean {
        // True when there is nothing to delete (a null or absent file) or the delete succeeded;
        // false only when an existing file could not be removed.
        return file == null || !file.exists() || file.delete()
    }

    fun getImageNameFromFilePath(url: String): String {
        // "dir/sub/a.jpg" gives "a.jpg"; with no '/' the index is -1 and the whole string is
        // returned.
        val indexOfLastSlash = url.lastIndexOf('/')
        return url.substring(indexOfLastSlash + 1)
    }

    fun getFolderNameFromFilePath(url: String): String {
        val startIndex = 0
        // "/x/y/a.jpg" is cut to "/x/y" and returns "y"; a path without any '/' makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        val endIndex = url.lastIndexOf('/')
        val folderFullPath = url.substring(startIndex, endIndex)
        val indexOfLastSlash = folderFullPath.lastIndexOf('/')
        return folderFullPath.substring(indexOfLastSlash + 1)
    }

    fun getResizeImageFile(
        context: Context,
        imageName: String,
        maxWidth: Int,
        oriFilePath: String
    ): File? {
        val cacheFolder = context.cacheDir ?: return null
        var croppedImageName: String
        // A name with a dot has its extension text replaced, so "photo.png" becomes "photo.jpg"; a
        // name without a dot is passed to FileNameBuilder.withExtension.
        croppedImageName = if (imageName.lastIndexOf(".") != -1) {
            val ext = getImageExtend(imageName)
            imageName.replace(
                ext,
                ".jpg"
            )
        } else {
            FileNameBuilder.withExtension(
                imageName,
                ".jpg"
            )
        }
        val croppedFile = File(cacheFolder, croppedImageName)
        // A stale cached copy that cannot be deleted makes the method return null.
        if (croppedFile.exists()) { // 先檸查確認檔案是否存在
            if (croppedFile.delete() == false) { //刪除原本檔案
                return null
            }
        }

        try {
            // The constructor reads the file twice and may throw IOException, which the catch
            // below logs and turns into null.
            val bitmapScaler =
                BitmapScaler(
                    File(oriFilePath),
                    maxWidth
                )
            // Null when the source could not be decoded.
            val croppedBitmap = bitmapScaler.getScaled() ?: return null
            FileOutputStream(croppedFile).use { fileOutputStream ->
                croppedBitmap.compress(
                        Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, fileOutputStream
                    )
                fileOutputStream.flush()
            }
            return croppedFile
        } catch (e: Exception) {
            Logger.w(e.message.toString())
            return null
        }
    }

    @Throws(IOException::class)
    fun rotateRightOrientation(uri: Uri, contentResolver: ContentResolver): Bitmap {
        // A Uri the resolver cannot open becomes an IOException rather than a null result.
        val inputStream =
            contentResolver.openInputStream(uri) ?: throw IOException("...")
        inputStream.use {
            val oriBitmap = BitmapFactory.decodeStream(it) ?: throw IOException("無法取得檔案。")

            // Decoding consumed the first stream, so the EXIF data is read from a second stream
            // opened on the same Uri.
            val exif = (contentResolver.openInputStream(uri) ?: throw IOException("...")).use { stream -> ExifInterface(stream) }
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            val matrix = Matrix()
            // Undefined, normal and unknown orientations return the decoded bitmap itself; the
            // other cases build a matrix. Mirrored cases combine a rotation with a horizontal
            // flip; FLIP_VERTICAL, for example, is a 180 degree turn followed by a mirror across
            // the vertical axis.
            when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> {
                    return oriBitmap
                }
                ExifInterface.ORIENTATION_NORMAL -> {
                    // 上 0
                    return oriBitmap
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->
                    // 上 180, 翻轉
                    matrix.setScale(-1f, 1f)

                ExifInterface.ORIENTATION_ROTATE_180 ->
                    // 下 180
                    matrix.setRotate(180f)

                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }

                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }

                ExifInterface.ORIENTATION_ROTATE_90 ->
                    // 右 90
                    matrix.setRotate(90f)

                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }

                ExifInterface.ORIENTATION_ROTATE_270 ->
                    // 左 90
                    matrix.setRotate(-90f)
                else -> return oriBitmap
            }

            // The new bitmap applies the matrix, so in the 90 and 270 degree cases its width and
            // height are swapped relative to the source.
            return Bitmap.createBitmap(
                oriBitmap, 0, 0, oriBitmap.width, oriBitmap.height, matrix,
                true
            )
        }
    }

    fun getCompressImageFile(
        context: Context,
        uri: Uri
    ): File? {

        // Works in the cache folder "community/image", created here if missing.
        val folder = File(
            context.cacheDir,
            "community/image"
        )
        if (folder.exists() == false) {
            folder.mkdirs()
        }

        // 儲存至cache
        val oriFile = context.contentResolver.openInputStream(
            uri
        )?.use {
            // The temp file name carries the current time in milliseconds.
            val tempFile = File(
                folder,
                "origin_" + System.currentTimeMillis()
            )
            tempFile.createNewFile()
            tempFile.outputStream().use { fileOutputStream ->
                it.copyTo(fileOutputStream)
            }
            tempFile
        }

        // A Uri the resolver cannot open returns null without calling the compressor.
        return if (oriFile == null) {
            null
        } else {
            // The compressor's result is returned as is; the temporary copy is deleted once it
            // returns.
            val result = resizeAndCompressAndRotateImage(
                CompressSetting(
                    oriFile,
                    folder,
                )
            )
            // 將原始暫存檔刪除
            oriFile.delete()
            result
        }
    }

    fun getImageExtend(url: String): String {
        // Returns from the last dot to the end, so "a/b.c.jpg" gives ".jpg"; without a dot,
        // lastIndexOf is -1 and the whole string comes back.
        val extendIndex = url.lastIndexOf('.')
        return url.substring(extendIndex)
    }

    fun getCompressFormat(extend: String): Bitmap.CompressFormat? {
        // Matching is case-insensitive; any other extension yields null, which saveBitmap treats
        // as unsupported.
        return when (extend.lowercase()) {
            ".png" -> Bitmap.CompressFormat.PNG
            ".jpg", ".jpeg" -> Bitmap.CompressFormat.JPEG
            else -> null
        }
    }

    fun getImageQuality(fileLength: Long): Int {
        // The threshold is 1.5 MiB, which is 1,572,864 bytes. A 2,000,000-byte file gets
        // DEFAULT_COMPRESS_QUALITY (10 unless changed); anything at or below the threshold gets
        // DEFAULT_QUALITY.
        return if (fileLength > 1.5 * 1024 * 1024) {
            DEFAULT_COMPRESS_QUALITY
        } else {
            DEFAULT_QUALITY
        }
    }

}

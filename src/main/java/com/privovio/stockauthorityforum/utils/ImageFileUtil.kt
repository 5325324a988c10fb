/*
 * Saves, loads, resizes and compresses bitmap files for the forum. saveContextImage and
 * checkContextImageExist work in named folders under the app's external files directory, while
 * saveImage uses a folder under the external storage root. Both save methods end in
 * saveBitmapToFile, which picks PNG or JPEG from the file name's extension via getImageExtend.
 * Images picked through a content Uri are copied into cacheDir/forum/image and compressed there,
 * and getResizeImageFile writes a scaled JPEG straight into cacheDir. Folder names and quality are
 * mutable companion fields, so a change affects every instance and every later call.
 */
package com.privovio.stockauthorityforum.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.privovio.compress_image.CompressSetting
import com.privovio.compress_image.resizeAndCompressAndRotateImage
import com.privovio.stockauthorityforum.utils.extfun.BitmapScaler
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * 圖片操作的Util
 */
class ImageFileUtil {

    /**
     * DEFAULT_QUALITY is the 0–100 quality handed to Bitmap.compress; PNG output ignores it
     * because that format is lossless.
     */
    companion object {
        /** 用戶頭貼Folder */
        var MEMBER_IMAGE_FOLDER = ".CMoneyHeadImage"

        /** 貼圖Folder */
        var STICKER_IMAGE_FOLDER = ".CMoneyStickerImage"

        /** 圖片壓縮比例 */
        var DEFAULT_QUALITY = 100
    }

    /**
     * 取得圖片編碼
     */
    private fun getCompressFormatByExtension(extension: String): Bitmap.CompressFormat? {
        // The match ignores case and expects the leading dot that getImageExtend keeps, e.g.
        // "photo.JPG" gives ".jpg" and so JPEG, while ".gif" gives null, which makes the caller
        // refuse to save.
        return when (extension.lowercase()) {
            ".png" -> {
                Bitmap.CompressFormat.PNG
            }
            ".jpg", ".jpeg" -> {
                Bitmap.CompressFormat.JPEG
            }
            else -> {
                null
            }
        }
    }

    /**
     * 進行檔案操作前，先取得 File
     *
     * @param context Context
     * @param folder Folder Name
     *
     * @return Folder
     */
    private fun getOrCreateExternalFolder(context: Context, folder: String): File? {
        val rootPath = context.getExternalFilesDir(null)!!.toString()
        val thePath = File(rootPath, folder)

        // Null only when the folder is missing and mkdirs fails; an existing folder is reused as
        // it is.
        return if (!thePath.exists() && !thePath.mkdirs()) {
            null
        } else {
            thePath
        }
    }

    /**
     * 負責實際存成圖片檔案的地方
     *
     * @param oriBitmap Bitmap
     * @param folder File
     * @param fileName File Name
     *
     * @return 是否存成功
     */
    private fun saveBitmapToFile(
        oriBitmap: Bitmap,
        folder: File,
        fileName: String
    ): Boolean {
        val fileInside = File(folder, fileName)
        Log.i("saveImage", "$fileInside")

        // Any existing file is removed first so the new bitmap replaces it; if that removal fails,
        // nothing is written.
        if (fileInside.exists() && !fileInside.delete()) {
            return false
        }

        return try {
            // A name without a dot makes getImageExtend throw, and the catch below turns that into
            // false.
            val format =
                getCompressFormatByExtension(getImageExtend(fileName)) ?: return false
            // use closes the stream even if compress or flush throws.
            FileOutputStream(fileInside).use { stream ->
                oriBitmap.compress(format, DEFAULT_QUALITY, stream)
                stream.flush()
            }
            true
        } catch (e: Exception) {
            Log.w("SaveImage", e.message ?: "")
            // A failed write removes the partial file so a later exists check does not find a
            // broken image.
            fileInside.delete()
            false
        }
    }

    /**
     * 檢查圖片是否存在
     *
     * @param context Context
     * @param folder Folder Name
     * @param fileName File Name
     *
     * @return 是否存在
     */
    fun checkContextImageExist(context: Context, folder: String, fileName: String): Boolean {
        // Looking up the folder also creates it; false when it cannot be created.
        val folderRoot = getOrCreateExternalFolder(context, folder) ?: return false
        return File(folderRoot, fileName).exists()
    }

    /**
     * 刪除檔案
     */
    fun deleteFile(file: File?): Boolean {
        // A null or already-missing file counts as deleted and returns true; false comes only from
        // a failed delete.
        if (file == null || !file.exists()) {
            return true
        }

        return file.delete()
    }

    /**
     * 外部挑選圖片回來壓縮
     */
    fun getCompressImageFile(context: Context, uri: Uri): File? {
        // The copied original and the compressed result both go under cacheDir/forum/image,
        // created on demand.
        val cacheRoot = context.cacheDir
        val dir = File(cacheRoot, "forum/image")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // A null stream from the resolver ends the method with null before any file is created;
        // each copy is named by the current time in milliseconds.
        val originFile = context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val originFile = File(dir, "origin_${System.currentTimeMillis()}")
            originFile.createNewFile()
            FileOutputStream(originFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            originFile
        } ?: return null

        // The library call receives the copy and the target directory, and its returned file is
        // passed back as is, after the uncompressed copy is deleted so only the compressed result
        // stays in the cache.
        val compressSetting = CompressSetting(
            originFile,
            dir
        )
        val compressedFile = resizeAndCompressAndRotateImage(compressSetting)
        originFile.delete()
        return compressedFile
    }

    /**
     * get context image
     *
     * @param context Context
     * @param folder Folder Name
     * @param fileName File Name
     *
     * @return Bitmap
     */
    fun getContextImage(context: Context, folder: String, fileName: String): Bitmap? {
        val folderRoot = getOrCreateExternalFolder(context, folder) ?: return null
        val file = File(folderRoot, fileName)

        // Null for a missing file, for a decode exception, or when decodeFile cannot decode the
        // data.
        if (file.exists()) {
            return try {
                val option =
                    BitmapFactory.Options().also { it.inPreferredConfig = Bitmap.Config.ARGB_8888 }

                BitmapFactory.decodeFile(file.path, option)
            } catch (e: Exception) {
                null
            }
        }

        return null
    }

    /**
     * get image file extend
     *
     * @param url String
     *
     * @return Extend
     */
    fun getImageExtend(url: String) = url.substring(url.lastIndexOf('.'))

    /**
     * 在 cacheDir 檔案夾內，產生縮放後的圖片。可以在對話框中使用。
     * 圖片長寬比例不變
     *
     * @param context Context
     * @param imageName 圖名稱，使用 . 判斷要輸出的副檔名
     * @param maxWidth 限制圖片寬度
     * @param oriFilePath 原始檔案路徑
     *
     * @return 縮放圖檔，如果過程失敗回傳 null
     */
    @Suppress("SameParameterValue")
    fun getResizeImageFile(
        context: Context,
        imageName: String,
        maxWidth: Int,
        oriFilePath: String
    ): File? {
        // Output is always JPEG: "avatar.png" has the extension ".png" replaced to give
        // "avatar.jpg", and "avatar" has no dot, so ".jpg" is appended.
        val srcPath = context.cacheDir ?: return null

        // 統一存成 jpg
        val filename = when {
            imageName.lastIndexOf(".") != -1 -> {
                imageName.replace(getImageExtend(imageName), ".jpg")
            }
            else -> "$imageName.jpg"
        }

        val fileInside = File(srcPath, filename)
        // An existing file of that name is replaced; if it cannot be deleted the method gives
        // null.
        if (fileInside.exists() && !fileInside.delete()) {
            return null
        }

        return try {
            // Scaling runs inside use, so an exception in BitmapScaler or compress still closes
            // the stream, and the catch removes the file.
            FileOutputStream(fileInside).use { stream ->
                val croppedImage = BitmapScaler(File(oriFilePath), maxWidth).scaled
                croppedImage?.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, stream)
                stream.flush()
            }

            fileInside
        } catch (e: Exception) {
            Logger.w(e.message.toString())
            fileInside.delete()
            null
        }
    }

    /**
     * save image to folder
     *
     * @param context Context
     * @param oriBitmap Bitmap
     * @param folder Folder Name
     * @param fileName File Name
     *
     * @return 是否儲存成功
     */
    fun saveContextImage(
        context: Context,
        oriBitmap: Bitmap,
        folder: String,
        fileName: String
    ): Boolean {
        val folderRoot = getOrCreateExternalFolder(context, folder) ?: return false
        return saveBitmapToFile(oriBitmap, folderRoot, fileName)
    }

    /**
     * save image to memory
     *
     * @param oriBitmap Bitmap
     * @param folder Folder Name
     * @param fileName File Name
     *
     * @return 是否儲存成功
     */
    fun saveImage(oriBitmap: Bitmap, folder: String, fileName: String): Boolean {
        val dir = Environment.getExternalStorageDirectory().toString()
        var thePath: File? = File(dir, folder)

        // thePath is set to null only to mark that the folder was missing and mkdirs failed, which
        // makes the method return false.
        if (!thePath!!.exists() && !thePath.mkdirs()) {
            thePath = null
        }

        return if (thePath == null) {
            false
        } else {
            saveBitmapToFile(oriBitmap, thePath, fileName)
        }
    }
}

/*
 * Launches the system camera to write a photo into a temp file and reports the outcome to one
 * registered listener. startToTakePicture creates the file, remembers its path and records it in
 * the database. onActivityResult, forwarded from the host activity, passes that path to the
 * listener on success. clearCachePhoto later turns the recorded paths into deletion work. The
 * listener is held weakly, so a listener that is not referenced elsewhere receives nothing.
 */
package com.privovio.community.utils.camara

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.work.WorkManager
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.photo.PhotoPath
import com.privovio.community.utils.CommunitySharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraManager(
    private val context: Context,
    private val communitySharedPreferences: CommunitySharedPreferences,
    private val dataBase : CommunityDatabase
) {

    /**
     * 拍照後，儲存的照片路徑
     */
    private var currentPhotoPath: String? = null

    /**
     * 拍照後，相關callback
     */
    @Volatile
    private var callbackRef: WeakReference<ICameraOnResult>? = null

    /**
     * 註冊拍照後需要回傳的對象
     *
     * @param onResult 完成拍照後，進行callback的對象
     */
    fun registerCallback(onResult: ICameraOnResult?) {
        // Passing null also forgets the pending photo path, so a later success result reports
        // nothing.
        if (onResult == null) {
            callbackRef = null
            currentPhotoPath = null
            return
        }
        callbackRef = WeakReference(onResult)
    }

    /**
     * 開始進行拍照。
     */
    fun startToTakePicture(activity: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Create the File where the photo should go
        val photoFile: File? = try {
            val timeStamp: String =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN).format(Date())
            val storageDir: File? =
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Without an app-specific pictures directory, the method returns before any intent is
            // sent.
            storageDir ?: return
            File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            ).apply {
                currentPhotoPath = absolutePath
                val path = absolutePath
                // The path is recorded on a background coroutine so that clearCachePhoto can find
                // the file later, even if no photo is ever taken.
                GlobalScope.launch(Dispatchers.IO) {
                    dataBase.pathDao().insertPath(PhotoPath(path))
                }
            }
        } catch (ex: IOException) {
            null
        }
        photoFile?.also { file ->
            val photoURI: Uri = FileProvider.getUriForFile(
                activity,
                communitySharedPreferences.providerAuthority,
                file
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            try {
                // onActivityResult checks for this same request code. If no camera app exists, the
                // failure is ignored and no callback fires.
                activity.startActivityForResult(takePictureIntent, 1011)
            } catch (activityNotFoundException: ActivityNotFoundException) {

            }
        }
    }

    fun clearCachePhoto() {
        GlobalScope.launch(Dispatchers.IO) {
            // Each recorded path becomes its own one-time request, which removes both the file and
            // its row.
            val allItems = dataBase.pathDao().queryAll()
            allItems.forEach { photoPath ->
                WorkManager.getInstance(context.applicationContext)
                    .enqueue(PhotoTempFileRemoveWorker.createPhotoDeleteWork(photoPath))
            }
        }
    }

    /**
     * 將拍照後的結果傳回相關callback
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1011) {
            when (resultCode) {
                RESULT_OK -> {
                    // Success reports a file URI for the remembered path and ignores data. Without
                    // a path or a live listener, nothing is reported.
                    callbackRef?.get()?.also { callback ->
                        currentPhotoPath?.also { path ->
                            callback.onSuccess(Uri.fromFile(File(path)))
                        }
                    }
                }

                RESULT_CANCELED -> {
                    callbackRef?.get()?.onCancel()
                }

                else -> {
                    callbackRef?.get()
                        ?.onError(resultCode, IllegalStateException("Unknown Result code"))
                }
            }
        }
    }

    companion object
}

/*
 * Takes a photo with the system camera into a temporary JPEG in the app's external pictures
 * folder, then reports that file's Uri to a registered callback. startToTakePicture checks the
 * camera permission first. When it is granted, it creates the file, stores its absolute path in
 * photoPath, passes a FileProvider Uri as EXTRA_OUTPUT and starts the capture for a result. The
 * host must forward onActivityResult here, where the stored path becomes a file Uri for the
 * callback. The callback is held only weakly, so the caller must keep its own reference.
 */
package com.privovio.stockauthorityforum.model.manager

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.privovio.stockauthorityforum.R
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 相機 Manager
 */
internal class CameraManager {
    /**
     * 相機開啟後結果回調
     */
    interface CameraCallback {
        /**
         * 成功
         *
         * @param uri [Uri]
         */
        fun onSuccess(uri: Uri)
    }

    /**
     * A weak reference, so the callback is lost once nothing else refers to it.
     */
    @Volatile
    private var callbackRef: WeakReference<CameraCallback>? = null

    /**
     * 相機暫存檔案路徑
     */
    private var photoPath: String? = null

    /**
     * 當接收到 [requestCode] = [FORUM_CAMARA_PICK_PHOTO_REQ] 並且 [resultCode] 等同於 Activity.RESULT_OK
     * 由相機暫存檔案路徑取得照相機之後的照片 [Uri]
     *
     * @param requestCode 需等同於 [FORUM_CAMARA_PICK_PHOTO_REQ] 才能取得圖片
     * @param resultCode 若等同於 Activity.RESULT_OK 才判斷為成功
     * @param data 相機回傳資料（未使用）
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result Intent is ignored because the camera writes to the EXTRA_OUTPUT file, so only
        // photoPath identifies the photo.
        if (requestCode == FORUM_CAMARA_PICK_PHOTO_REQ) {
            //選取成功
            if (resultCode == Activity.RESULT_OK) {
                // With no live callback the result is dropped, and photoPath is kept.
                val cameraCallback = callbackRef?.get() ?: return
                photoPath?.let { filePath ->
                    val fileUri = Uri.fromFile(File(filePath))
                    cameraCallback.onSuccess(fileUri)
                }
            }
        }
    }

    /**
     * 註冊 Camera 相機選圖完成 Callback
     *
     * @param cameraCallback Callback instance
     */
    fun registerCallback(cameraCallback: CameraCallback?) {
        // Passing null unregisters the callback and forgets any pending path, so a later camera
        // result delivers nothing.
        cameraCallback ?: run {
            this.callbackRef = null
            photoPath = null
            return
        }
        this.callbackRef = WeakReference(cameraCallback)
    }

    /**
     * 開始拍照，提示使用者進入系統相機進行拍照
     *
     * @param activity [Activity]
     */
    fun startToTakePicture(activity: Activity) {
        //先判斷是否有使用相機權限
        val hasPermissionCamera = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        )
        //如果有使用權限
        if (hasPermissionCamera == PackageManager.PERMISSION_GRANTED) {
            //開啟相機
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoFile: File? = try {
                // Produces a name like JPEG_<yyyyMMdd_HHmmss>_, and createTempFile adds a unique
                // suffix plus .jpg.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN)
                    .format(Date())
                // Without external files storage the method returns without launching the camera.
                val storageDir: File = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return
                File.createTempFile(
                    "JPEG_${timeStamp}_",
                    ".jpg",
                    storageDir
                ).also {
                    // The path must be stored before launching, since onActivityResult reads it
                    // back.
                    photoPath = it.absolutePath
                }
            } catch (ex: IOException) {
                // On an IOException there is no file, so the camera is silently not started.
                null
            }
            photoFile?.also {
                // The authority comes from a string resource and must match a FileProvider
                // declared for this app.
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    activity.getString(R.string.forum_file_provider),
                    it
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                try {
                    // If no app handles the capture, the exception is swallowed and the temp file
                    // and photoPath remain.
                    activity.startActivityForResult(intent, FORUM_CAMARA_PICK_PHOTO_REQ)
                } catch (e: ActivityNotFoundException) {
                    // 沒有可處理拍照的 App，忽略
                }
            }
        }
        //如果沒有使用相機權限 / 首次 / 勾選下次不再顯示
        else {
            //如果可以彈出提示訊息
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
                Toast.makeText(activity, activity.getString(R.string.forum_no_camera_permission_text), Toast.LENGTH_SHORT).show()
            }
            //進行系統授權
            else {
                // Request code 100 differs from the capture code, and this class does not retry
                // the capture after the permission is granted.
                ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), 100)
            }
        }
    }

    companion object {
        /**
         * 相機拍照的 requestCode
         */
        private const val FORUM_CAMARA_PICK_PHOTO_REQ = 1011
    }
}

package com.privovio.stockauthorityforum.model.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import java.lang.ref.WeakReference

/**
 * 打開相簿的 Manager，集中於 model 做管理
 */
internal class StorageManager {

    companion object {

        /**
         * 相簿選圖的 requestCode
         */
        private const val FORUM_STORAGE_PICK_PHOTO_REQ = 1010

        @Volatile
        private var sharedInstance: StorageManager? = null

        /**
         * 取得單例
         */
        fun getInstance(): StorageManager {
            // The instance is created only when none exists yet and is then reused by every
            // caller.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: StorageManager().also { sharedInstance = it }
            }
        }
    }

    /**
     * Held weakly, so a callback that is no longer referenced elsewhere receives nothing.
     */
    private var callbackRef: WeakReference<PickImageResult>? = null

    /**
     * 當接收到 [requestCode] = [FORUM_STORAGE_PICK_PHOTO_REQ] 並且 [resultCode] 等同於 Activity.RESULT_OK
     * 回傳 data -> [Uri] 應可以取到選取的圖片
     *
     * @param requestCode 需等同於 [FORUM_STORAGE_PICK_PHOTO_REQ] 才能取得圖片
     * @param resultCode 若等同於 Activity.RESULT_OK 才判斷為成功
     * @param data 相片 [Uri]
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FORUM_STORAGE_PICK_PHOTO_REQ && resultCode == Activity.RESULT_OK) {
            // A result without a data Uri is ignored silently.
            val uri: Uri = data?.data ?: return
            callbackRef?.get()?.onSuccess(uri)
        }
    }

    /**
     * 註冊 Storage 相簿選圖完成 Callback
     *
     * @param storageCallback Callback instance
     */
    fun registerCallback(storageCallback: PickImageResult?) {
        storageCallback ?: run {
            this.callbackRef = null
            return
        }
        this.callbackRef = WeakReference(storageCallback)
    }

    /**
     * 開啟相簿選擇
     *
     * @param activity [Activity]
     */
    fun startGetStoragePhoto(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The result goes to the activity's onActivityResult, which must pass it to this manager.
        activity.startActivityForResult(intent, FORUM_STORAGE_PICK_PHOTO_REQ)
    }

    /**
     * 開啟相簿選擇
     *
     * @param fragment [Fragment]
     */
    fun startGetStoragePhoto(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The result goes to the fragment's onActivityResult, not the activity's, so the fragment
        // must pass it to this manager.
        fragment.startActivityForResult(intent, FORUM_STORAGE_PICK_PHOTO_REQ)
    }
}

/*
 * Launches the system picker for a gallery image and reports the outcome to one registered
 * listener. startGetStoragePhoto starts the pick with request code 1010, and the host forwards its
 * onActivityResult here. The result then reaches the IStorageOnResult last passed to
 * registerCallback. That listener is held weakly, so this class does not keep it alive.
 */
package com.privovio.community.utils.storage

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

import java.lang.ref.WeakReference

class StorageManager {
    @Volatile
    private var callback: WeakReference<IStorageOnResult>? = null
    /**
     * Fragment結果等在onActivityResult後呼叫
     * */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1010: 選取相簿照片的 request code
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result without a Uri is dropped without any callback.
                val uri = data?.data ?: return
                callback?.get()?.onSuccess(uri)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback?.get()?.onCancel()
            } else {
                callback?.get()?.onError(
                    resultCode, IllegalStateException("Unknown Result code")
                )
            }
        }
    }

    fun startGetStoragePhoto(activity: Activity) {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,

        )
        activity.startActivityForResult(
            intent,
            1010
        )
    }

    fun registerCallback(onResult: IStorageOnResult?) {
        if (onResult == null) {
            this.callback = null
            return
        }
        this.callback = WeakReference(onResult)
    }

    companion object {
        @Volatile
        private var instance: StorageManager? = null
        /**
         * Returns the stored instance when one is set; otherwise it creates and stores a new one
         * while holding the companion's lock.
         */
        fun getInstance(): StorageManager {
            if (instance != null)
                return instance!!

            synchronized(this) {
                val newInstance = StorageManager()
                instance = newInstance
                return newInstance
            }
        }
    }

}

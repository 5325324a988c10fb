/*
 * Saves a bitmap to device storage for the photo detail screen, with one path for Android Q and
 * later and one for earlier versions. Each store call raises a shared loading flag, runs the
 * StorePhotoManager call in viewModelScope, lowers the flag, then reports the outcome through
 * one-shot events.
 */
package com.privovio.community.page.photo.detail

import android.annotation.TargetApi
import android.content.ContentResolver
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.photo.detail.StorePhotoManager
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import kotlinx.coroutines.launch

class PhotoDetailViewModel(private val storelManager: StorePhotoManager = StorePhotoManager()) :
    ViewModel() {

    private val mutableLoadingLD = lazy {
        MutableLiveData<Boolean>(null)
    }
    private val mutableLoading: MutableLiveData<Boolean>
            by mutableLoadingLD
    /**
     * Read-only view of the loading flag; it holds null until the first store call sets it.
     */
    val isLoading: LiveData<Boolean> = mutableLoading

    /**
     * 儲存圖片錯誤事件
     */
    private val storeImageErrorLD = lazy {
        MutableEvent<Throwable>(null)
    }
    /**
     * Reading the lazy's value here creates the event when the ViewModel is built, so observers
     * can subscribe before any store call.
     */
    val storeImageError: Event<Throwable> = storeImageErrorLD.value

    /**
     * 儲存圖片成功事件
     */
    private val storeSuccessLD = lazy {
        MutableEvent<Boolean>(null)
    }
    val storeSuccess: Event<Boolean> = storeSuccessLD.value

    /**
     * 圖片儲存完成，分享至圖庫事件(Android版本低於Q)
     */
    private val sharedPathToGalleryLD = lazy {
        MutableEvent<String>(null)
    }
    val sharedPathToGallery: Event<String> = sharedPathToGalleryLD.value

    /**
     * 儲存圖片Android版本高於Q(含)
     */
    @TargetApi(Build.VERSION_CODES.Q)
    @MainThread
    fun storePhotoAboveQ(
        contentResolver: ContentResolver,
        folderName: String,
        fileName: String,
        bitmap: Bitmap
    ) {
        // LiveData setValue must run on the main thread, which is why these methods are marked
        // @MainThread.
        mutableLoadingLD.value.value = true
        viewModelScope.launch {
            val result = storelManager.storeImageAboveQ(
                contentResolver,
                folderName,
                fileName,
                bitmap
            )
            // The flag is cleared before the result events, so observers see loading end first.
            mutableLoadingLD.value.value = false
            result.onSuccess {
                storeSuccessLD.value.value = true
            }.onFailure {
                // On failure, a false success event is sent first, then the error event with the
                // throwable.
                storeSuccessLD.value.value = false
                storeImageErrorLD.value.value = it
            }
        }
    }

    /**
     * 儲存圖片Android版本低於Q(不含)
     */
    @MainThread
    fun storePhotoBelowQ(
        folderName: String,
        fileName: String,
        bitmap: Bitmap
    ) {
        mutableLoadingLD.value.value = true
        viewModelScope.launch {
            val result = storelManager.storeImageBelowQ(
                folderName,
                fileName,
                bitmap
            )
            mutableLoadingLD.value.value = false
            result.onSuccess {
                storeSuccessLD.value.value = true
                // Only this pre-Q path passes the stored path onward, after the success event.
                sharedPathToGalleryLD.value.value = it
            }.onFailure {
                storeSuccessLD.value.value = false
                storeImageErrorLD.value.value = it
            }
        }
    }
}

/*
 * Fetches a media URL for an id through MediaDataSource and republishes the result as a
 * GetVideoEvent. The data source's callback moves to the main dispatcher before setting the
 * LiveData value, because LiveData.value may only be set on the main thread. videoDetail, title
 * and previewImage are mutable fields that this class never reads itself.
 */
package com.privovio.community.page.videodetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.community.source.MediaDataSource
import com.privovio.stockauthorityforum.model.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoDetailModel(private val mediaDataSource: MediaDataSource) : ViewModel() {

    var videoDetail: VideoDetail? = null
    var title: String = ""
    var previewImage: String = ""

    /**
     * Kept private and exposed only as read-only LiveData, so observers cannot set events.
     */
    private val mutableVideoEvent: MutableLiveData<GetVideoEvent> = SingleLiveEvent()
    val getVideoEvent: LiveData<GetVideoEvent> = mutableVideoEvent

    fun getVideoUrl(id: Long) {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            mediaDataSource.getMediaUrl(id) { result ->
                // Deliver the outcome on the main thread
                withContext(Dispatchers.Main) {
                    result
                        .onSuccess {
                            mutableVideoEvent.value = GetVideoEvent.Success(it)
                        }
                        .onFailure {
                            mutableVideoEvent.value = GetVideoEvent.Error(it)
                        }
                }
            }
        }
    }

    sealed class GetVideoEvent {
        data class Success(val url: String) : GetVideoEvent()
        data class Error(val throwable: Throwable) : GetVideoEvent()
    }
}

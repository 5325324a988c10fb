/*
 * One observer does one of two jobs, chosen by the constructor used. Built with a VideoViewModel
 * and a MediatorLiveData, it treats each change as the new CMoney list. It then merges that list
 * with the current YouTube list in the view model's coroutine scope and writes the result into the
 * mediator. Built with a SingleLiveEvent and another observer, it forwards a change only while the
 * event's pending flag is set, and clears the flag so the wrapped observer gets each value once.
 */
package app.video.internal

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.privovio.community.page.video.VideoViewModel
import com.privovio.stockauthorityforum.model.SingleLiveEvent
import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import kotlinx.coroutines.launch

class VideoListObserver : Observer<Any> {
    val owner: Any
    val delegate: Any

    constructor(owner: VideoViewModel, delegate: MediatorLiveData<List<VideoPost>>) {
        this.owner = owner
        this.delegate = delegate
    }

    constructor(owner: SingleLiveEvent<*>, delegate: Observer<Any>?) {
        this.owner = owner
        // A null delegate throws here, at construction, not on the first change.
        this.delegate = delegate!!
    }

    override fun onChanged(value: Any?) {
        when (owner) {
            is VideoViewModel -> {
                val viewModel = owner
                val dataList = delegate as MediatorLiveData<List<VideoPost>>
                viewModel.viewModelScope.launch {

                    // The YouTube list is read when the coroutine runs, and an empty list is used
                    // if none has loaded yet.
                    dataList.value = viewModel.combineVideosUseCase(
                        cmoneyVideos = value as List<CMoneyVideo>,
                        youtubeVideos = viewModel.youtubeVideosLiveData.value ?: emptyList(),
                        hasMore = viewModel.hasMoreVideos
                    )

                }
            }

            is SingleLiveEvent<*> -> {
                val event = owner
                @Suppress("unchecked_cast")
                val temp = delegate as Observer<Any>
                if (event.pending.compareAndSet(true, false)) {
                    temp.onChanged(value)
                }
            }
        }
    }


}

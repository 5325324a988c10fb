/*
 * Builds a paged video feed from CMoney videos and, optionally, one YouTube channel, and publishes
 * their merged list as posts. fetchVideoList launches a coroutine that fetches the next CMoney
 * page for the configured source and then the next YouTube page. Each fetch replaces one of two
 * list holders, and each replacement re-runs combineVideosUseCase with the other holder's current
 * list. Per-source has-more flags are set before each list is replaced. Loading state and fetch
 * errors are exposed through separate observables.
 */
package com.privovio.community.page.video

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class VideoViewModel(
    private val videoSource: VideoSource,
    private val cmoneyVideoListUseCase: FetchCMoneyVideoListUseCase,
    private val cmoneyBoughtVideoListUseCase: FetchCMoneyBoughtVideoListUseCase,
    private val youtubeVideoListUseCase: FetchYoutubeVideoListUseCase,
    private val combineVideosUseCase: CombineVideosUseCase,
) : ViewModel() {

    /**
     * Replaced whole on each successful YouTube fetch; while it is empty, the next request passes
     * no time cursor.
     */
    private val youtubeVideosLiveData: MutableLiveData<List<YoutubeVideo>> by lazy {
        MutableLiveData<List<YoutubeVideo>>().apply {
            value = emptyList()
        }
    }

    /**
     * Replaced whole on each successful CMoney fetch; its size is the offset for the next page.
     */
    private val cmoneyVideosLiveData: MutableLiveData<List<CMoneyVideo>> by lazy {
        MutableLiveData<List<CMoneyVideo>>().apply {
            value = emptyList()
        }
    }

    private val fetchErrorEvent: MutableEvent<Throwable> by lazy {
        MutableEvent<Throwable>(null)
    }

    val fetchError: Event<Throwable> = fetchErrorEvent

    private val loadingLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>(null)
    }

    /**
     * Stays null until a fetch that starts from an empty CMoney list sets it to true.
     */
    val isLoading: LiveData<Boolean?> = loadingLiveData

    val showPosts: LiveData<List<VideoPost>>

    init {
        // Source callbacks only run once showPosts has an active observer, so the has-more flags
        // declared below this block are initialized by then.
        showPosts = MediatorLiveData<List<VideoPost>>()
            .apply {
                value = emptyList()
                /**
                 * When cmoney video list changed
                 */
                addSource(cmoneyVideosLiveData) { cmoneyVideos ->
                    // The merged list is assigned inside a coroutine, so it appears after the
                    // change is handled.
                    viewModelScope.launch {
                        // hasMoreVideos is read when this coroutine runs, so it reflects the flag
                        // set just before the list changed.
                        value = combineVideosUseCase(
                            cmoneyVideos = cmoneyVideos,
                            youtubeVideos = youtubeVideosLiveData.value ?: emptyList(),
                            hasMoreVideos = hasMoreVideos
                        )
                    }
                }
                /**
                 * When youtube video list changed
                 */
                addSource(youtubeVideosLiveData) { youtubeVideos ->
                    viewModelScope.launch {
                        value = combineVideosUseCase(
                            cmoneyVideos = cmoneyVideosLiveData.value ?: emptyList(),
                            youtubeVideos = youtubeVideos,
                            hasMoreVideos = hasMoreVideos
                        )
                    }
                }
            }
    }

    var promoteShown: Boolean = false
    private var hasMoreCMoneyVideos: Boolean = true
    private var hasMoreYoutubeVideos: Boolean = true

    /**
     * True while either source may still have more videos to load
     */
    private val hasMoreVideos: Boolean
        get() = hasMoreCMoneyVideos || hasMoreYoutubeVideos

    /**
     * Whether the new list grew by at least [fetchCount] items compared to the old one
     */
    private fun checkHasMoreVideos(newList: List<*>, oldList: List<*>, fetchCount: Int): Boolean {
        // For example, growing from 10 to 20 items with a count of 10 gives 10 >= 10, so true;
        // reaching only 15 gives 5, so false.
        return newList.size - oldList.size >= fetchCount
    }

    @MainThread
    fun fetchVideoList(
        tagList: List<Int>,
        youtubeChannelId: String?
    ) {
        // With 20 CMoney videos held, the request skips 20.
        val skipCount = cmoneyVideosLiveData.value?.count() ?: 0
        if (skipCount == 0) {
            ///[skipCount] == 0 代表首次加載
            loadingLiveData.value = true
        }
        viewModelScope.launch {
            // Without a channel, or for bought videos, only CMoney paging decides hasMoreVideos.
            if (videoSource == VideoSource.Bought || youtubeChannelId == null) hasMoreYoutubeVideos = false
            when (videoSource) {
                VideoSource.Paid -> {
                    // Asks for the next ten videos matching tagList; dealFetchList stores the
                    // result and its has-more flag.
                    cmoneyVideoListUseCase.invoke(
                        skipCount = skipCount,
                        fetchCount = 10,
                        chargeType = 0,
                        tagList = tagList,
                        block = ::dealFetchList
                    )
                }

                VideoSource.Bought -> {
                    cmoneyBoughtVideoListUseCase.invoke(
                        skipCount = skipCount,
                        fetchCount = 10,
                        block = ::dealFetchList
                    )
                    // Bought videos never fetch YouTube, so loading is cleared here before
                    // returning.
                    loadingLiveData.value = false
                    return@launch
                }

                else -> return@launch
            }

            // The YouTube page is requested only after the CMoney call returns, so both run in
            // sequence within one coroutine.
            youtubeChannelId?.let { dealFetchYoutubeList(channelId = it) }

            loadingLiveData.value = false
        }
    }

    private suspend fun dealFetchList(result: Result<List<CMoneyVideo>>) {
        // Results are handled on the main thread because they write LiveData values directly.
        withContext(Dispatchers.Main) {
            result
                .onSuccess {
                    // The flag is set before the list so the merge triggered by the list change
                    // already sees it.
                    hasMoreCMoneyVideos = checkHasMoreVideos(
                        newList = it,
                        oldList = cmoneyVideosLiveData.value ?: emptyList<CMoneyVideo>(),
                        fetchCount = 10
                    )
                    cmoneyVideosLiveData.value = it
                }
                .onFailure {
                    fetchErrorEvent.value = it
                }
        }
    }

    private suspend fun dealFetchYoutubeList(channelId: String) {
        // The earliest publication date among held videos is the paging cursor; with no videos it
        // is null.
        val lastPubDateInMillis = youtubeVideosLiveData.value?.minByOrNull {
            it.pubDate
        }?.pubDate

        // Milliseconds become whole seconds, e.g. 5,500 ms becomes 5.
        val lastPubDateInSec = lastPubDateInMillis?.let { date ->
            TimeUnit.MILLISECONDS.toSeconds(date.timeInMillis)
        }
        val fetchCount = 10
        // This runs on the launching viewModelScope coroutine, which uses the main dispatcher, so
        // the LiveData writes below happen there.
        youtubeVideoListUseCase(
            youtubeChannelId = channelId,
            amount = fetchCount,
            time = lastPubDateInSec
        ).onSuccess { youtubeVideoList ->
            val currentList = youtubeVideosLiveData.value ?: emptyList()
            // This is the same growth test as checkHasMoreVideos: the returned list must be at
            // least ten items longer than the held one.
            hasMoreYoutubeVideos = (youtubeVideoList.size - currentList.size) >= fetchCount
            youtubeVideosLiveData.value = youtubeVideoList
        }.onFailure {
            fetchErrorEvent.value = it
        }
    }

    companion object
}

/*
 * Holds the media screen's state as read-only LiveData over internal mutable copies, which
 * separate FlowCollector classes write as fetch results arrive. Each playlist fetch sets loading,
 * launches in viewModelScope, wraps the use case flow with handleError and collects it into a
 * collector that stores the data and ends loading. Paging calls read nextPageToken and the current
 * items from the stored playlist, so a more-fetch does nothing until a first-page result has been
 * stored. Adding and removing favorites only call the use case; here the favorite list is set only
 * by fetchFavorite's collector.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.module.usecase.LectureUseCase
import com.privovio.android_linenrufuture.module.usecase.MediaUseCaseImpl
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaLoadingEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaViewModel(
    private val youtubeMediaUseCase: MediaUseCaseImpl,
    private val lectureUseCase: LectureUseCase) : ViewModel() {
    /**
     * Internal so the collector classes in this package can write it, while screens observe only
     * the LiveData view below.
     */
    internal val mutableLiveSchoolPlaylist = MutableLiveData<YoutubeViewData>()
    val liveLiveSchoolPlaylist: LiveData<YoutubeViewData> = mutableLiveSchoolPlaylist

    internal val mutableWeekReportPlaylist = MutableLiveData<YoutubeViewData>()
    val liveWeekReportPlaylist: LiveData<YoutubeViewData> = mutableWeekReportPlaylist

    internal val mutableFavoritePlaylist = MutableLiveData<YoutubeViewData>()
    val liveFavoritePlaylist: LiveData<YoutubeViewData> = mutableFavoritePlaylist

    private val mutableMediaClickState= MutableLiveData<MediaClickState>()
    val liveMediaClickState: LiveData<MediaClickState> = mutableMediaClickState

    /**
     * Starts as EndLoading, so observers see a finished state before any fetch runs.
     */
    private val mutableMediaLoadingEvent = MutableLiveData<MediaLoadingEvent>(MediaLoadingEvent.EndLoading)
    val liveMediaLoadingEvent : LiveData<MediaLoadingEvent> = mutableMediaLoadingEvent

    private val mutableMediaException = MutableLiveData<Exception>()
    val liveMediaException: LiveData<Exception> = mutableMediaException

    /**
     * Any exception from the upstream fetch but cancellation is published to liveMediaException
     * and clears the loading state, so it never reaches viewModelScope.
     */
    private fun handleError(upstream: Flow<YoutubeViewData>): Flow<YoutubeViewData> {
        return flow {
            try {
                emitAll(upstream)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope still stops the
                // collection.
                throw e
            } catch (e: Exception) {
                // The error is set before loading is cleared, and the flow then completes
                // normally, so the launching coroutine ends without an exception.
                mutableMediaException.value = e
                setLoading(false)
            }
        }
    }

    // Appends the new items that are not already in the list, newest first.
    internal fun update(originalList: List<YoutubeViewData.Item>, newList: List<YoutubeViewData.Item>): List<YoutubeViewData.Item> {
        // Example: original ids a,b and new ids b,c give reviseResult c, so the result holds a,b,c
        // ordered by publish date.
        val reviseResult = ArrayList<YoutubeViewData.Item>()
        for (newItem in newList) {
            val isMatch = originalList.none { it.videoId == newItem.videoId }
            if (isMatch) reviseResult.add(newItem)
        }

        val result = originalList.toMutableList()
        result.addAll(reviseResult)
        // Lists of zero or one item are returned unsorted, which also skips parsing their dates.
        if (result.size > 1) {
            result.sortWith(PublishDateComparator())
        }

        return result
    }

    fun addFavorite(videoId: String){
        viewModelScope.launch{
            youtubeMediaUseCase.addFavorite(videoId)
        }
    }

    fun setLoading(isLoading: Boolean) {
        val event = if (isLoading) {
            MediaLoadingEvent.IsLoading
        } else {
            MediaLoadingEvent.EndLoading
        }
        mutableMediaLoadingEvent.value = event
    }

    fun fetchFavorite(){
        viewModelScope.launch {
            // FavoriteFlowCollector only stores each emission; the loading state is not changed on
            // this path.
            youtubeMediaUseCase.getFavoriteListByVideoIds().collect (FavoriteFlowCollector(this@MediaViewModel))
        }
    }

    fun fetchLiveSchoolPlayList() {
        // Loading is raised before launch and cleared by the collector on emission or by
        // handleError on failure.
        setLoading(true)
        viewModelScope.launch {
            val flow = youtubeMediaUseCase.fetchLiveSchoolPlayList()
            handleError(flow).collect(LiveSchoolFlowCollector(this@MediaViewModel))
        }
    }

    fun fetchMoreLiveSchoolPlayList(){
        // With no next token there is no further page, so the call returns without raising
        // loading.
        val pageToken = mutableLiveSchoolPlaylist.value?.nextPageToken ?: return
        setLoading(true)
        // Items are read before launch, so the collector merges into the list as it stood when
        // paging started.
        val originalList = mutableLiveSchoolPlaylist.value?.itemList ?: ArrayList()
        viewModelScope.launch {
            val flow = youtubeMediaUseCase.fetchLiveSchoolPlayList(pageToken)
            handleError(flow).collect(MoreLiveSchoolFlowCollector(this@MediaViewModel, originalList))
        }
    }

    fun fetchMoreWeekReportPlaylist(){
        val pageToken = mutableWeekReportPlaylist.value?.nextPageToken ?: return
        setLoading(true)
        val originalList = mutableWeekReportPlaylist.value?.itemList ?: ArrayList()
        viewModelScope.launch {
            val flow = youtubeMediaUseCase.fetchWeekReportPlayList(pageToken)
            handleError(flow).collect(MoreWeekReportFlowCollector(this@MediaViewModel, originalList))
        }
    }

    fun fetchWeekReportPlaylist(){
        setLoading(true)
        viewModelScope.launch {
            val flow = youtubeMediaUseCase.fetchWeekReportPlayList()
            handleError(flow).collect(WeekReportFlowCollector(this@MediaViewModel))
        }
    }

    suspend fun getDynamicLinkVideo(mediaId: Long): DynamicLinkVideoDetail? {
        // Runs the lookup in viewModelScope's context, so it uses that scope's dispatcher and job.
        return withContext(viewModelScope.coroutineContext) {
            lectureUseCase.getDynamicLinkVideo(mediaId)
        }
    }

    fun removeFavorite(videoId: String){
        viewModelScope.launch {
            youtubeMediaUseCase.removeFavorite(videoId)
        }
    }

    fun setOnMediaClickState(value: MediaClickState) {
        mutableMediaClickState.value = value
    }

    companion object

}

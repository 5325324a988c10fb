/*
 * Exposes lecture lists and lecture events to the UI as read-only LiveData backed by private
 * mutable holders. Fetch methods launch coroutines in viewModelScope that collect use case flows
 * and push each emission into LiveData, so collection stops when the view model is cleared.
 * Purchase URLs go out through the same event holder as other main lecture events.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.module.usecase.LectureUseCase
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import com.privovio.android_linenrufuture.view.mediacontent.data.MainLectureEvent

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LectureViewModel(private val useCase: LectureUseCase) : ViewModel() {

    private val mutableAllLectures = MutableLiveData<List<LectureViewData>>()
    val liveAllLectures: LiveData<List<LectureViewData>>
        get() = mutableAllLectures

    private val mutablePaidLectures = MutableLiveData<List<PaidMediaLecture>>()
    val livePaidLectures: LiveData<List<PaidMediaLecture>>
        get() = mutablePaidLectures

    private val mutableMainLectureEvent = MutableLiveData<MainLectureEvent>()
    val liveMainLectureEvent: LiveData<MainLectureEvent>
        get() = mutableMainLectureEvent

    fun fetchAllLectures() {
        viewModelScope.launch {
            // Each emission replaces the whole list, and each call starts another collector
            // writing to the same LiveData.
            useCase.fetchAllLectures().collect {
                mutableAllLectures.value = it
            }
        }
    }

    fun fetchPaidLectures() {
        viewModelScope.launch {
            useCase.fetchPaidLectures().collect {
                mutablePaidLectures.value = it
            }
        }
    }

    suspend fun getDynamicLinkVideo(mediaId: Long): DynamicLinkVideoDetail? {
        // Running in viewModelScope ties the lookup to the view model's lifetime, so await throws
        // cancellation if the view model is cleared.
        return viewModelScope.async {
            useCase.getDynamicLinkVideo(mediaId)
        }.await()
    }

    fun setMainLectureEvent(event: MainLectureEvent?) {
        // A null event is delivered to observers as null.
        mutableMainLectureEvent.value = event
    }

    fun setPurchaseEvent(mediaId: Long) {
        viewModelScope.launch {
            // Null URLs are dropped, so only non-null results become purchase events.
            useCase.getPurchaseUrl(mediaId).filterNotNull().collect {
                setMainLectureEvent(
                    MainLectureEvent.PurchaseUrlEvent(
                        it
                    )
                )
            }
        }
    }
}

package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.module.usecase.DynamicLinkUseCase
import kotlinx.coroutines.launch

class DynamicLinkTransferViewModel(
    private val dynamicLinkUseCase: DynamicLinkUseCase,
) : ViewModel() {

    /**
     * asLiveData collects each flow only while it has an active observer, and stops a few seconds
     * after the last observer leaves.
     */
    val liveTargetType: LiveData<TargetType> = dynamicLinkUseCase.liveTargetType.asLiveData()

    val liveTargetTypeMain: LiveData<TargetType.Main> =
        dynamicLinkUseCase.liveTargetTypeMain.asLiveData()
    val liveTargetTypeFuture: LiveData<TargetType.Futures> =
        dynamicLinkUseCase.liveTargetTypeFuture.asLiveData()
    val liveTargetTypeMonitor: LiveData<TargetType.Monitor> =
        dynamicLinkUseCase.liveTargetTypeMonitor.asLiveData()
    val liveTargetTypeNotice: LiveData<TargetType.Notice> =
        dynamicLinkUseCase.liveTargetTypeNotice.asLiveData()
    val liveTargetTypeVideo: LiveData<TargetType.Video> =
        dynamicLinkUseCase.liveTargetTypeVideo.asLiveData()
    val liveTargetTypeLecture: LiveData<TargetType.Lecture> =
        dynamicLinkUseCase.liveTargetTypeLecture.asLiveData()
    val liveTargetTypeArticle: LiveData<TargetType.Article> =
        dynamicLinkUseCase.liveTargetTypeArticle.asLiveData()
    val liveTargetTypeClub: LiveData<TargetType.Club> =
        dynamicLinkUseCase.liveTargetTypeClub.asLiveData()
    val liveTargetTypeMore: LiveData<TargetType.More> =
        dynamicLinkUseCase.liveTargetTypeMore.asLiveData()

    // Always yields TargetType.NAN, whatever the flag.
    fun <T : TargetType> getTargetType(flag: Boolean = false): TargetType {
        return TargetType.NAN
    }

    /**
     * The write runs in viewModelScope, so the caller does not wait for it, and it is cancelled if
     * the ViewModel is cleared first.
     */
    fun setTargetType(targetType: TargetType) {
        viewModelScope.launch {
            dynamicLinkUseCase.setTargetType(targetType)
        }
    }

    /**
     * Clearing sets TargetType.NAN rather than null, so NAN is the value observers see when there
     * is no target.
     */
    fun clearTargetType() {
        viewModelScope.launch {
            dynamicLinkUseCase.setTargetType(TargetType.NAN)
        }
    }
}

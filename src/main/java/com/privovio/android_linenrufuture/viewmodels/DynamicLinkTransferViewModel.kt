/*
 * Bridges a dynamic-link use case to the UI. The current target type and one typed stream per
 * destination are converted from the use case's flows into LiveData. Writes go back to the use
 * case from viewModelScope coroutines: setTargetType stores a given target, and clearTargetType
 * resets it by storing TargetType.NAN.
 */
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
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val liveTargetType: LiveData<TargetType> = dynamicLinkUseCase.liveTargetType.asLiveData()

    /**
     * Each stream below is typed to one TargetType subclass; which values reach it depends on the
     * use case's getter.
     */
    val liveTargetTypeMain: LiveData<TargetType.Main> =
        dynamicLinkUseCase.getLiveTargetTypeMain().asLiveData()
    val liveTargetTypeFuture: LiveData<TargetType.Futures> =
        dynamicLinkUseCase.getLiveTargetTypeFuture().asLiveData()
    val liveTargetTypeMonitor: LiveData<TargetType.Monitor> =
        dynamicLinkUseCase.getLiveTargetTypeMonitor().asLiveData()
    val liveTargetTypeNotice: LiveData<TargetType.Notice> =
        dynamicLinkUseCase.getLiveTargetTypeNotice().asLiveData()
    val liveTargetTypeVideo: LiveData<TargetType.Video> =
        dynamicLinkUseCase.getLiveTargetTypeVideo().asLiveData()
    val liveTargetTypeLecture: LiveData<TargetType.Lecture> =
        dynamicLinkUseCase.getLiveTargetTypeLecture().asLiveData()
    val liveTargetTypeArticle: LiveData<TargetType.Article> =
        dynamicLinkUseCase.getLiveTargetTypeArticle().asLiveData()
    val liveTargetTypeClub: LiveData<TargetType.Club> =
        dynamicLinkUseCase.getLiveTargetTypeClub().asLiveData()
    val liveTargetTypeMore: LiveData<TargetType.More> =
        dynamicLinkUseCase.getLiveTargetTypeMore().asLiveData()

    // Always yields TargetType.NAN, whatever the flag.
    fun <T : TargetType> getTargetType(flag: Boolean = false): TargetType {
        return TargetType.NAN
    }

    fun setTargetType(targetType: TargetType) {
        // Storing happens in a coroutine, so setTargetType may return before the use case has
        // stored the value.
        viewModelScope.launch {
            dynamicLinkUseCase.setTargetType(targetType)
        }
    }

    fun clearTargetType() {
        viewModelScope.launch {
            dynamicLinkUseCase.setTargetType(TargetType.NAN)
        }
    }
}

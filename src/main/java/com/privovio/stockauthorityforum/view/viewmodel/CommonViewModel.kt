/*
 * Carries intents of type T from senders to observers through one shared flow. Both methods launch
 * in viewModelScope, so their coroutines stop when the ViewModel is cleared.
 */
package com.privovio.stockauthorityforum.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
@FlowPreview
class CommonViewModel<T> : ViewModel() {

    /**
     * With replay 1, a late observer still receives the last intent. With DROP_OLDEST, emit never
     * suspends.
     */
    private val intents = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Each call starts its own collector, so calling it twice runs actions twice per intent.
     */
    fun observe(action: (intent: T) -> Unit) = viewModelScope.launch {
        intents.collect {
            action(it)
        }
    }

    fun send(commonIntent: T) = viewModelScope.launch {
        intents.emit(commonIntent)
    }
}

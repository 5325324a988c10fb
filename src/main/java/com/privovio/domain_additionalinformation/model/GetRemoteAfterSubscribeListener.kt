/*
 * Wraps an output listener so that, once a WebSocket subscription is confirmed, a suspend fetch
 * runs on a background scope. Its value goes to the output listener's onLatest and its failure to
 * onError. The other callbacks are forwarded straight through.
 */
package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class GetRemoteAfterSubscribeListener<T>(
    private val outputListener: AdditionalInformationWebSocketAndApiListener<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    private val block: suspend CoroutineScope.() -> Result<T>
) : AdditionalInformationWebSocketListener {

    /**
     * Defaults to Dispatchers.Default unless the given context names a dispatcher. The
     * SupervisorJob is parented to any Job in that context, so cancelling that Job cancels pending
     * fetches.
     */
    private val scope = CoroutineScope(Dispatchers.Default + context + SupervisorJob(context[Job]))

    /**
     * A wrapper compares equal to its raw output listener and shares its hash.
     */
    override fun equals(other: Any?): Boolean = outputListener == other

    override fun hashCode(): Int = outputListener.hashCode()

    override fun onInformation(information: AdditionalInformation) {
        outputListener.onInformation(information)
    }

    override fun onError(throwable: Throwable) {
        outputListener.onError(throwable)
    }

    override fun onSubscribed() {
        outputListener.onSubscribed()
        // The fetch starts after onSubscribed is forwarded and runs asynchronously, so
        // onInformation calls may arrive before onLatest.
        scope.launch {
            val result = block()
            result.onSuccess {
                outputListener.onLatest(it)
            }.onFailure {
                outputListener.onError(it)
            }
        }
    }

    override fun onSubscribeFailed() {
        outputListener.onSubscribeFailed()
    }

}

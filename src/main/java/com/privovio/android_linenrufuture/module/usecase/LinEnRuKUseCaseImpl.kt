/*
 * Turns the repository's subscriber callbacks into flows that callers collect. Each callback only
 * queues an Action on an unbounded actor channel, and one coroutine then handles the actions in
 * arrival order: packed lists go to packedFlow, realtime items go to realtimeFlow and then
 * interrupt the realtime accumulation, and exceptions are stored in exceptionFlow. subscribe()
 * registers with both the repository and the accumulation use case only once, and unsubscribe()
 * undoes both and clears the flag.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetAllDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepository
import com.privovio.android_linenrufuture.repositories.GetAllSubscriber
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LinEnRuKUseCaseImpl<T : AdditionalInformation>(
    private val getAllDataType: GetAllDataType,
    private val nMinuteKRepository: GetAllAfterSubscribeRepository,
    private val accumulateRealtimeKUseCase: AccumulateRealtimeKUseCase,
    computeDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LinEnRuKUseCase<T> {

    /**
     * SupervisorJob keeps the scope alive if one child coroutine fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    /**
     * replay = 1 gives a collector that starts late the most recent packed list at once.
     */
    private val packedFlow = MutableSharedFlow<List<T>>(replay = 1)

    private val realtimeFlow = MutableSharedFlow<T>(replay = 1)

    override fun onPacked(): Flow<List<T>> = packedFlow

    override fun onRealtime(): Flow<T> = realtimeFlow

    /**
     * actionChannel is set up after this object, but it is read only inside a callback, and
     * callbacks can fire only once subscribe() has passed this object to the repository.
     */
    private val subscriber = object : GetAllSubscriber<T> {
        override fun getDataType(): GetAllDataType = getAllDataType

        // This method's T shadows the class's T, so the list is converted in the actor through
        // convertT.
        override fun <T : AdditionalInformation> onPacked(list: List<T>) {
            logg("onPacked ${this.getDataType()} ${list.size}")
            // Callbacks return at once. Each one queues its action in arrival order, and the actor
            // then handles the actions one at a time.
            actionChannel.trySend(Action.OnPackedEnRuK(list))
        }

        override fun <T : AdditionalInformation> onRealtime(data: T) {
            logg("onRealtime $data")
            actionChannel.trySend(Action.OnRealtimeEnRuK(data))
        }

        override fun onException(exception: AdditionalInformationException) {
            logg("onException ${exception.message}")
            actionChannel.trySend(Action.OnException(exception))
        }

    }

    // Serializes subscriber callbacks and forwards them to the flows
    private val actionChannel: SendChannel<Action> = scope.actor(capacity = Channel.UNLIMITED) {
        // The loop runs until the channel is closed, so only one action is handled at a time.
        for (action in channel) {
            when (action) {
                is Action.OnPackedEnRuK -> packedFlow.emit(action.list.mapNotNull { convertT(it) })
                is Action.OnRealtimeEnRuK -> {
                    // The interrupt runs after the emit, even when convertT yields null.
                    convertT(action.data)?.let { realtimeFlow.emit(it) }
                    accumulateRealtimeKUseCase.interruptAccumulateK()
                }
                is Action.OnException -> exceptionFlow.value = action.exception
            }
        }
    }

    private val exceptionFlow = MutableStateFlow<AdditionalInformationException?>(null)

    /**
     * Stops a second subscribe() from registering the subscriber again; unsubscribe() clears it.
     */
    private var subscribed = false

    /**
     * T is erased here, so the cast checks only the AdditionalInformation bound and returns the
     * argument as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convertT(information: AdditionalInformation): T? = information as? T

    sealed class Action {
        class OnPackedEnRuK(val list: List<AdditionalInformation>) : Action()
        class OnRealtimeEnRuK(val data: AdditionalInformation) : Action()
        class OnException(val exception: AdditionalInformationException) : Action()
    }

    override fun subscribe() {
        when (subscribed) {
            true -> logg("subscribe 已訂閱 ${getAllDataType.kClazz}")
            false -> {
                logg("subscribe 首次訂閱 ${getAllDataType.kClazz}")
                subscribed = true
                nMinuteKRepository.subscribe(subscriber)
                // 僅在訂閱監聽時才需要訂閱累積變動值
                accumulateRealtimeKUseCase.subscribe()
            }
        }
    }

    /**
     * Runs every step without checking the flag, so it also runs when nothing was subscribed.
     */
    override fun unsubscribe() {
        subscribed = false
        nMinuteKRepository.unsubscribe(subscriber)
        accumulateRealtimeKUseCase.unsubscribe()
    }

    /**
     * Passes through the accumulation use case's flow, which is used only while subscribed.
     */
    override fun onAccumulateFutureCalculation(): Flow<AccumulateFuturesCalculationTarget?> =
        accumulateRealtimeKUseCase.flowAccumulateFutureCalculation

    companion object {
        /**
         * Turns every logg call on or off for this class.
         */
        private val LOG_ENABLED = true

        fun logg(message: String) {
            if (LOG_ENABLED) {
                Logg.debugLog("LinEnRuKUseCase", message)
            }
        }
    }

}

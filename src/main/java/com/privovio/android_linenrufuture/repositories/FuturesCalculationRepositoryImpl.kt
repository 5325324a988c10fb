/*
 * Keeps realtime futures-calculation subscriptions per commKey through injected use cases, and
 * turns subscriber changes and incoming data into Action messages for one actor coroutine run by
 * FuturesActionProcessor. Public calls return at once and do their work in coroutines on a
 * SupervisorJob scope. subscribeCommKey holds a mutex, drops a commKey that already has a
 * listener, starts a commodity fetch, records a CalculationGetTargetListener and subscribes it.
 * Each listener turns its callbacks into OnException, RealtimeFutureCalculation or
 * InformedFutureCalculation actions and retries failed subscriptions after a delay.
 * getTargetListeners is the shared record of live listeners that the subscribe, unsubscribe and
 * retry paths all check.
 */
package com.privovio.android_linenrufuture.repositories

import app.repository.coroutines.CommKeyMatchPredicate
import app.repository.coroutines.FuturesActionProcessor
import app.repository.coroutines.FuturesCommodityFetcher
import app.repository.coroutines.UnsubscribeAllListenersCoroutine
import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetTargetDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Copies its constructor arguments into public vals so helper classes that receive this instance,
 * such as FuturesActionProcessor and FuturesCommodityFetcher, can reach the use cases, Gson and
 * dispatcher.
 */
class FuturesCalculationRepositoryImpl(

    indexCommodityGetAllUseCase: GetAllUseCase,
    calculationSubscribeUseCase: GetTargetAfterSubscribeTargetUseCase,
    calculationUnsubscribeUseCase: UnsubscribeUseCase,

    gson: Gson,

    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : FuturesCalculationRepository {

    val getAllUseCase = indexCommodityGetAllUseCase
    val subscribeTargetUseCase = calculationSubscribeUseCase
    val unsubscribeUseCase = calculationUnsubscribeUseCase

    val gson = gson

    val computeDispatcher = computeDispatcher

    /**
     * With a SupervisorJob, one failed child coroutine does not cancel the scope or its siblings,
     * so later launches and the actor keep working.
     */
    val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    /**
     * Makes the duplicate check and the listener add in subscribeCommKey one step, so two
     * concurrent subscribes for the same commKey cannot both pass the check.
     */
    val mutex = Mutex()

    /**
     * Methods in this class never change this deque directly; they send AddFutureSubscriber,
     * RemoveSubscribe or ClearAllSubscribers to the actor instead.
     */
    val subscribers =
        ConcurrentLinkedDeque<CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>>()

    val commodityCache = ConcurrentHashMap<String, FuturesCommodity>()
    /**
     * Normally holds one listener per commKey; retry coroutines read it to tell whether their
     * listener is still live.
     */
    val getTargetListeners = ConcurrentLinkedDeque<CalculationGetTargetListener>()

    /**
     * The actor reads its mailbox in one coroutine, so actions are handled one at a time in the
     * order they arrive; with the default zero capacity each send suspends until the processor
     * takes the message.
     */
    val actionChannel: SendChannel<Action> = scope.actor {
        FuturesActionProcessor(this@FuturesCalculationRepositoryImpl).process(this)
    }

    /**
     * The add action is taken by the actor before subscribeCommKey starts, so data from the new
     * listener cannot reach the processor ahead of its subscriber.
     */
    override fun subscribeFuture(subscriber: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>) {
        scope.launch {
            actionChannel.send(Action.AddFutureSubscriber(subscriber))

            subscribeCommKey(subscriber.subscribeCommKy)
        }

    }

    /**
     * Only removes the downstream subscriber; the commKey's listener and realtime subscription
     * stay in place.
     */
    override fun unSubscribe(subscriber: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>) {
        scope.launch {
            actionChannel.send(Action.RemoveSubscribe(subscriber = subscriber))
        }
    }

    override fun unsubscribeAll() {
        scope.launch {
            actionChannel.send(Action.ClearAllSubscribers)

            unsubscribeAllGetTarget()
        }
    }

    /**
     * True if any listener matches; a linear scan over the deque.
     */
    private fun checkIsCommKeySubscribed(commKey: String): Boolean =
        getTargetListeners.filter { it.commKey == commKey }.isNotEmpty()

    /**
     * For example, two calls with "K": the first adds and subscribes a listener, the second finds
     * it and returns after logging, without fetching.
     */
    internal suspend fun subscribeCommKey(commKey: String): Unit = withContext(computeDispatcher) {
        mutex.withLock {
            if (checkIsCommKeySubscribed(commKey)) {
                logg("$commKey 重複訂閱")
                return@withContext
            }
            // Launches the fetch and does not wait, so the mutex is released without waiting for
            // the network.
            fetchFutureCommodity()

            CalculationGetTargetListener(
                commKey = commKey,
                dataType = GetTargetDataType.FUTURE_CALCULATION

            ).apply {
                // Added before subscribing so a duplicate call is rejected and a failed-subscribe
                // retry finds the listener.
                this@FuturesCalculationRepositoryImpl.getTargetListeners.add(this)
                subscribeGetTargetUseCase(this)
            }

        }
    }

    private fun subscribeGetTargetUseCase(listener: CalculationGetTargetListener) {
        logg("${listener.commKey} 新訂閱")

        // value carries the raw key while apiValue is its JSON array form, so "K" becomes ["K"].
        subscribeTargetUseCase.invoke(
            listener = listener,
            typeKClass = listener.dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            keyNamePath = listener.dataType.keyNamePath,
            value = listener.commKey,
            apiValue = gson.toJson(listOf(listener.commKey)),
            cacheStrategy = listener.dataType.cacheStrategy
        )
    }

    /**
     * Hands this withContext scope to UnsubscribeAllListenersCoroutine so its work runs on the
     * compute dispatcher.
     */
    private suspend fun unsubscribeAllGetTarget() {
        withContext(computeDispatcher) {
            UnsubscribeAllListenersCoroutine(
                repository = this@FuturesCalculationRepositoryImpl
            ).unsubscribeAll(this)
        }
    }

    internal fun unsubscribeCalculationUseCase(
        listener: CalculationGetTargetListener,
        dataType: GetTargetDataType
    ) {
        // Unlike the subscribe call, this passes no apiValue or cacheStrategy.
        unsubscribeUseCase.invoke(
            listener = listener,
            typeKClass = dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            keyNamePath = dataType.keyNamePath,
            value = listener.commKey
        )
    }

    /**
     * Unsubscribes every matching listener in parallel and waits for all of them before removing
     * them; with no match, awaitAll returns at once and removeIf changes nothing.
     */
    internal suspend fun unsubscribeCommKey(commKey: String) {
        withContext(computeDispatcher) {
            getTargetListeners.filter { it.commKey == commKey }.map { oldListener ->

                async {
                    unsubscribeCalculationUseCase(oldListener, oldListener.dataType)
                }
            }.awaitAll()

            // Once removed, pending retries for these listeners find them missing and do not
            // resubscribe.
            getTargetListeners.removeIf(CommKeyMatchPredicate(commKey))
        }
    }

    /**
     * Must unsubscribe first, or subscribeCommKey would still see the old listener and return as a
     * duplicate; the new listener starts with retryCount 0.
     */
    internal suspend fun resubscribeFuturesByCommKey(commKey: String) {
        unsubscribeCommKey(commKey = commKey)
        subscribeCommKey(commKey = commKey)
    }

    private fun fetchFutureCommodity() {
        scope.launch {
            FuturesCommodityFetcher(this@FuturesCalculationRepositoryImpl).fetch()
        }
    }

    /**
     * The public API sends only the three subscriber actions; listener callbacks send the last
     * three, and CleanData and OnAllFutureCommodity are never sent in this class.
     */
    sealed class Action {
        class AddFutureSubscriber(
            val subscriber: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>
        ) : Action()

        class RemoveSubscribe(
            val subscriber: CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity>
        ) : Action()

        object ClearAllSubscribers : Action()

        object CleanData : Action()

        class OnAllFutureCommodity(val commodityList: List<FuturesCommodity>) : Action()

        class InformedFutureCalculation(val calculationList: List<FuturesCalculationTarget>) :
            Action()

        class RealtimeFutureCalculation(val calculation: FuturesCalculationTarget) : Action()

        class OnException(val exception: AdditionalInformationException) : Action()
    }


    /**指數期貨管理的listener*/
    inner class CalculationGetTargetListener(
        val commKey: String,
        val dataType: GetTargetDataType
    ) : AdditionalInformationTargetListener {

        /**
         * Counts failed subscribes for this listener object and is never reset after a success.
         */
        var retryCount = 0

        /**
         * Wraps the throwable with the data type's class so the processor knows which kind of data
         * failed.
         */
        override fun onError(throwable: Throwable) {
            scope.launch {
                logg("$commKey future_listener onError ${throwable.message}")
                val action = Action.OnException(
                    AdditionalInformationException(
                        dataType.kClazz,
                        throwable
                    )
                )
                actionChannel.send(action)
            }
        }

        /**
         * Drops any information that is not a FuturesCalculationTarget; unlike onLatest, it does
         * not filter by commKey.
         */
        override fun onInformation(information: AdditionalInformation) {
            scope.launch {
                logg("$commKey future_listener onInformation $information")

                if (information is FuturesCalculationTarget) {
                    actionChannel.send(
                        Action.RealtimeFutureCalculation(information)
                    )
                }
            }
        }

        override fun onSubscribeFailed() {

            scope.launch {
                logg("$commKey future_listener onSubscribeFailed")
                // Post-increment compares the old value: with a limit of 2, the first failure
                // checks 0<2 and the second 1<2, so both retry, while the third checks 2<2 and
                // stops.
                if (retryCount++ < EnRuFutureConfigHelper.RETRY_COUNT) {
                    scope.launch {
                        // Waits 30 s, then resubscribes this same listener object if it is still
                        // in getTargetListeners.
                        delay(EnRuFutureConfigHelper.RETRY_DELAY_MILLISECONDS)
                        if (getTargetListeners.contains(this@CalculationGetTargetListener)) {
                            subscribeGetTargetUseCase(this@CalculationGetTargetListener)
                        }
                    }
                }
            }

        }

        /**
         * Only logs; success does not reset retryCount.
         */
        override fun onSubscribed() {
            logg("$commKey onSubscribed")
        }

        /**
         * Keeps only targets for this listener's commKey and sends the list even when it is empty.
         */
        override fun onLatest(data: List<AdditionalInformation>) {
            logg("$commKey future_listener onLatest $data")

            scope.launch {
                val calculationList =
                    data.filterIsInstance<FuturesCalculationTarget>()
                        .filter { it.commKey == commKey }
                actionChannel.send(
                    Action.InformedFutureCalculation(
                        calculationList = calculationList
                    )
                )
            }

        }

    }

    /**
     * Every diagnostic in this class comes through here, and each message string is still built at
     * its call site.
     */
    fun logg(message: String) {
        // Logging is intentionally a no-op.
    }

}

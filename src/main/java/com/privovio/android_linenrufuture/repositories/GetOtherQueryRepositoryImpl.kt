/*
 * Delivers realtime additional-information updates to registered subscribers, and sends every
 * change to the subscriber list through one actor coroutine so that the list is only touched
 * inside that loop. subscribe queues the subscriber, registers the shared listener with the
 * realtime provider for the subscriber's data type, and starts a one-off FetchOtherQueryCoroutine
 * that is given this repository. Realtime pushes arrive on the listener and are queued to the
 * actor as OnRealtime. unsubscribe queues a removal, after which the actor releases the provider
 * subscription for LINENRU_MARKET or LINENRU_LIGHTS once no remaining subscriber uses that type.
 */
package com.privovio.android_linenrufuture.repositories

import app.repository.coroutines.FetchOtherQueryCoroutine
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetOtherQueryDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationOtherQueryListener
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryAfterSubscribeOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class GetOtherQueryRepositoryImpl(
    internal val getOtherQueryUseCase: GetOtherQueryUseCase,
    private val subscribeOtherQueryUseCase: GetOtherQueryAfterSubscribeOtherQueryUseCase,
    private val unsubscribeUseCase: UnsubscribeUseCase,
    internal val gson: Gson,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : GetOtherQueryRepository {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope or its sibling
     * coroutines; the actor and every launch below run on computeDispatcher, which is
     * Dispatchers.Default unless one is passed in.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + computeDispatcher)

    // 依序處理訂閱者變更與資料通知
    internal val actionChannel = coroutineScope.actor<Action> {
        // Actions are handled one at a time in the order they reach the channel, so adding,
        // removing and notifying never overlap on the mutable subscribers list.
        for (action in channel) {
            when (action) {
                is Action.AddSubscriber -> {
                    subscribers.add(action.newSubscriber)
                }
                is Action.OnApi -> notify(subscribers, action.data)
                is Action.OnException -> Unit
                is Action.OnRealtime -> notify(subscribers, action.data)
                is Action.Unsubscribe -> {
                    subscribers.remove(action.subscriber)
                    // The release check runs after the removal, so the departing subscriber's own
                    // type no longer counts as in use.
                    releaseUnusedTypes()
                }
            }
        }
    }

    /**
     * Plain mutable list with no locking; it is only read or changed inside the actor loop.
     */
    private val subscribers = mutableListOf<GetOtherQuerySubscriber>()

    /**
     * AddSubscriber and Unsubscribe change the list; OnApi and OnRealtime both pass their data to
     * every current subscriber through onRealtimeData.
     */
    sealed class Action {

        class AddSubscriber(val newSubscriber: GetOtherQuerySubscriber) : Action()

        class OnApi(val data: AdditionalInformation) : Action()

        class OnRealtime(val data: AdditionalInformation) : Action()

        class OnException(val exception: AdditionalInformationException) : Action()

        class Unsubscribe(val subscriber: GetOtherQuerySubscriber) : Action()
    }

    /**
     * The same instance is passed to both the subscribe and unsubscribe use cases for every data
     * type, and only onInformation forwards data; the other callbacks only log.
     */
    private val listener = object : AdditionalInformationOtherQueryListener {
        override fun onInformation(information: AdditionalInformation) {
            Logg.debugLog("LinenruMarketUseCase", "onInformation $information")
            // The callback is not a suspend function, so the suspending send is wrapped in a new
            // coroutine on the repository scope.
            coroutineScope.launch {
                actionChannel.send(Action.OnRealtime(information))
            }
        }

        override fun onError(throwable: Throwable) {
            Logg.debugLog("LinenruMarketUseCase", "onError ${throwable.localizedMessage}")
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            Logg.debugLog("LinenruMarketUseCase", "onLatest ${data.size}")
        }

        override fun onSubscribed() {
            Logg.debugLog("LinenruMarketUseCase", "onSubscribed")
        }

        override fun onSubscribeFailed() {
            Logg.debugLog("LinenruMarketUseCase", "onSubscribeFailed")
        }
    }

    /**
     * Calls each subscriber synchronously on the actor's coroutine, in list order, so a slow
     * subscriber delays every action queued after it.
     */
    private fun notify(subscribers: List<GetOtherQuerySubscriber>, information: AdditionalInformation) {
        subscribers.forEach {
            it.onRealtimeData(information)
        }
    }

    override fun subscribe(subscriber: GetOtherQuerySubscriber) {
        // The add is only queued, so the subscriber joins the list when the actor processes it,
        // not when this method returns.
        coroutineScope.launch {
            actionChannel.send(Action.AddSubscriber(subscriber))
        }
        val type = subscriber.dataType
        // Runs once per subscribe call, even when an earlier subscriber already uses the same
        // type; apiValue is a one-element JSON array holding the type's jsonValueCommKey.
        subscribeOtherQueryUseCase.invoke(
            listener = listener,
            typeKClass = type.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            requestType = type.requestType,
            responseType = type.responseType,
            apiValue = gson.toJson(listOf(type.jsonValueCommKey)),
            cacheStrategy = type.cacheStrategy
        )
        // If the API fetch fails, the subscriber gets no snapshot (the actor drops OnException),
        // but it still receives realtime updates. runCatching also catches cancellation here.
        coroutineScope.launch {
            kotlin.runCatching {
                FetchOtherQueryCoroutine(this@GetOtherQueryRepositoryImpl, type).fetch()
            }.onFailure { exception ->
                exception.printStackTrace()
            }
        }
    }

    /**
     * One listener is shared by all subscribers, and a realtime type is released for it only
     * once no remaining subscriber uses that type.
     */
    override fun unsubscribe(subscriber: GetOtherQuerySubscriber) {
        // Removing a subscriber that is not in the list changes nothing, but the release check
        // still runs afterwards.
        coroutineScope.launch {
            actionChannel.send(Action.Unsubscribe(subscriber))
        }
    }

    // Runs inside the actor loop after a subscriber has been removed.
    private fun releaseUnusedTypes() {
        // Types are matched by kClazz. For example, if subscribers A and B both use market,
        // removing A keeps the subscription and removing B releases it.
        val linenruMarket = GetOtherQueryDataType.LINENRU_MARKET
        if (subscribers.none { it.dataType.kClazz == linenruMarket.kClazz }) {
            unsubscribeUseCase.invoke(
                listener = listener,
                typeKClass = linenruMarket.kClazz,
                providerType = ProviderType.I_REALTIME_PROVIDER
            )
        }
        // Lights is checked separately, so after each removal it is released whenever no lights
        // subscriber remains, even if it was never subscribed.
        val linenruLights = GetOtherQueryDataType.LINENRU_LIGHTS
        if (subscribers.none { it.dataType.kClazz == linenruLights.kClazz }) {
            unsubscribeUseCase.invoke(
                listener = listener,
                typeKClass = linenruLights.kClazz,
                providerType = ProviderType.I_REALTIME_PROVIDER
            )
        }
    }

    companion object
}

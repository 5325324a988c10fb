/*
 * Tracks trading-phase events for commodities and passes them on to listeners, each keyed by a
 * KClass and a commodity key. Upstream callbacks, listener registration and removal, and subscribe
 * or unsubscribe requests each launch a coroutine that sends an Action to a single actor, which
 * owns the listener list. The actor matches each phase event to listeners by class and commKey and
 * launches every matching callback in its own coroutine. Adding a listener also fetches the
 * commodity's current phase, so the listener gets an event without waiting for the next upstream
 * change. Live upstream events flow only between subscribeNonFilter and unsubscribeNonFilter.
 */
package com.privovio.android_linenrufuture.repositories

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * 商品交易時間
 */
@StabilityInferred(parameters = 0)
class CommodityValidTimeRepositoryImpl constructor(
    private val subscribeTimeEventNonFilterUseCase: SubscribeTimeEventNonFilterUseCase,
    private val unsubscribeTimeEventNonFilterUseCase: UnsubscribeTimeEventNonFilterUseCase,
    subscribeTimeEventUseCase: SubscribeTimeEventUseCase,
    unsubscribeTimeEventUseCase: UnsubscribeTimeEventUseCase,
    private val getCommodityValidTimeUseCase: GetCommodityValidTimeUseCase,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : CommodityValidTimeRepository {

    /**
     * Set as soon as Init is queued, before the actor subscribes, so repeated calls send Init only
     * once. Cleared when End is queued.
     */
    private var subscribed = false

    /**
     * The SupervisorJob keeps one failing child, such as a listener callback that throws, from
     * cancelling its siblings, including the actor.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)
    /**
     * Each callback logs and then sends from a new coroutine instead of sending directly, so the
     * upstream suspend call returns without waiting for the actor to take the action.
     */
    private val timeEventNonFilterListener = object : TimeEventListener {
        override suspend fun onClose(kc: KClass<*>, time: CommodityValidTime) {
            Logg.debugLog(logTag, "TimeEvent(NonFilter) onClose " + kc + " " + time)
            scope.launch {
                actionChannel.send(Action.OnClose(kc, time))
            }
        }

        override suspend fun onExpire(kc: KClass<*>, time: CommodityValidTime) {
            Logg.debugLog(logTag, "TimeEvent(NonFilter) onExpire  " + kc + " " + time)
            scope.launch {
                actionChannel.send(Action.OnExpire(kc, time))
            }
        }

        override suspend fun onLiquidate(kc: KClass<*>, time: CommodityValidTime) {
            Logg.debugLog(logTag, "TimeEvent(NonFilter) onLiquidate  " + kc + " " + time)
            scope.launch {
                actionChannel.send(Action.OnLiquidated(kc, time))
            }
        }

        override suspend fun onOpen(kc: KClass<*>, time: CommodityValidTime) {
            Logg.debugLog(logTag, "TimeEvent(NonFilter) onOpen " + kc + " " + time)
            scope.launch {
                actionChannel.send(Action.OnOpen(kc, time))
            }
        }
    }

    /**
     * Read and changed only inside the actor, either directly or through the notify functions it
     * calls, so it needs no lock.
     */
    private val listeners = mutableListOf<CommodityValidTimeEventListener>()

    /** Processes all actions one at a time. */
    private val actionChannel: SendChannel<Action> = scope.actor {
        for (action in channel) {
            // OnError actions, including those from a failed or out-of-range fetch, are received
            // and dropped.
            when (action) {
                is Action.Init -> subscribeTimeEventNonFilterUseCase(timeEventNonFilterListener)
                is Action.End -> unsubscribeTimeEventNonFilterUseCase(timeEventNonFilterListener)
                is Action.AddListener -> listeners.add(action.listener)
                is Action.RemoveListener -> listeners.remove(action.listener)
                is Action.OnOpen -> notifyOnOpen(listeners, action.typeKClass, action.data)
                is Action.OnClose -> notifyOnClose(listeners, action.typeKClass, action.data)
                is Action.OnLiquidated -> notifyOnLiquidated(listeners, action.typeKClass, action.data)
                is Action.OnExpire -> notifyOnExpire(listeners, action.typeKClass, action.data)
                is Action.OnError -> Unit
            }
        }
    }

    /**
     * The use case returns a Result, and on success the current epoch-millisecond time picks the
     * phase. For example, with startTime 100, openTime 200, closeTime 500, liquidateTime 600 and
     * expiredTime 700: now 50 or 150 gives OnClose, 300 gives OnOpen, 550 gives OnClose, 650 gives
     * OnLiquidated, and 700 or later gives OnError.
     */
    private suspend fun fetchCommodityValidTime(kc: KClass<*>, commKey: String) {
        getCommodityValidTimeUseCase(kc, commKey).fold(
            onSuccess = { time ->
                val now = Date().time
                // Pick the event matching the current trading phase
                if (now < time.startTime) {
                    scope.launch { actionChannel.send(Action.OnClose(kc, time)) }
                } else if (now < time.openTime) {
                    scope.launch { actionChannel.send(Action.OnClose(kc, time)) }
                } else if (now < time.closeTime) {
                    scope.launch { actionChannel.send(Action.OnOpen(kc, time)) }
                } else if (now < time.liquidateTime) {
                    scope.launch { actionChannel.send(Action.OnClose(kc, time)) }
                } else if (now < time.expiredTime) {
                    scope.launch { actionChannel.send(Action.OnLiquidated(kc, time)) }
                } else {
                    scope.launch { actionChannel.send(Action.OnError(kc, IllegalStateException())) }
                }
            },
            onFailure = { e ->
                scope.launch { actionChannel.send(Action.OnError(kc, e)) }
            }
        )
    }

    /**
     * A listener matches only when both kClazz and commKey are equal. Each callback runs in its
     * own coroutine, so a slow listener never holds up the actor, and callbacks for one event may
     * run in any order or at the same time.
     */
    private fun notifyOnClose(listeners: List<CommodityValidTimeEventListener>, kc: KClass<*>, time: CommodityValidTime) {
        this.listeners.filter { it.kClazz == kc && it.commKey == time.commKey }.forEach { listener ->
            scope.launch { listener.onClose(kc, time) }
        }
    }

    /**
     * Matches listeners the same way as notifyOnClose and calls onExpire.
     */
    private fun notifyOnExpire(listeners: List<CommodityValidTimeEventListener>, kc: KClass<*>, time: CommodityValidTime) {
        this.listeners.filter { it.kClazz == kc && it.commKey == time.commKey }.forEach { listener ->
            scope.launch { listener.onExpire(kc, time) }
        }
    }

    /**
     * Matches listeners the same way as notifyOnClose and calls onLiquidate.
     */
    private fun notifyOnLiquidated(listeners: List<CommodityValidTimeEventListener>, kc: KClass<*>, time: CommodityValidTime) {
        this.listeners.filter { it.kClazz == kc && it.commKey == time.commKey }.forEach { listener ->
            scope.launch { listener.onLiquidate(kc, time) }
        }
    }

    /**
     * Matches listeners the same way as notifyOnClose and calls onOpen.
     */
    private fun notifyOnOpen(listeners: List<CommodityValidTimeEventListener>, kc: KClass<*>, time: CommodityValidTime) {
        this.listeners.filter { it.kClazz == kc && it.commKey == time.commKey }.forEach { listener ->
            scope.launch { listener.onOpen(kc, time) }
        }
    }

    /**
     * The fetch starts only after the send completes, so the actor has already received
     * AddListener. It handles that action before the phase event the fetch produces, so the new
     * listener is in the list when that event arrives. Other listeners with the same class and key
     * also get this event again.
     */
    override fun addListener(listener: CommodityValidTimeEventListener) {
        scope.launch {
            actionChannel.send(Action.AddListener(listener))
        }.invokeOnCompletion {
            scope.launch {
                fetchCommodityValidTime(listener.kClazz, listener.commKey)
            }
        }
    }

    /**
     * Events the actor took before this action, and callbacks already launched, can still reach
     * the listener.
     */
    override fun removeListener(listener: CommodityValidTimeEventListener) {
        scope.launch {
            actionChannel.send(Action.RemoveListener(listener))
        }
    }

    override suspend fun subscribeNonFilter() {
        // Returns early once Init has been queued, so the non-filter listener is subscribed at
        // most once through this method until it is unsubscribed.
        if (subscribed) return
        scope.launch {
            actionChannel.send(Action.Init)
        }
        subscribed = true
    }

    /**
     * The flag is cleared at once, but the unsubscribe use case runs only when the actor reaches
     * End.
     */
    override suspend fun unsubscribeNonFilter() {
        scope.launch {
            actionChannel.send(Action.End)
        }
        subscribed = false
    }

    /**
     * Messages handled by the actor. Phase actions carry the commodity class and the time record
     * whose commKey selects the listeners.
     */
    sealed class Action {
        object Init : Action()
        data class AddListener(val listener: CommodityValidTimeEventListener) : Action()
        data class RemoveListener(val listener: CommodityValidTimeEventListener) : Action()
        object End : Action()

        data class OnOpen(val typeKClass: KClass<*>, val data: CommodityValidTime) : Action()
        data class OnClose(val typeKClass: KClass<*>, val data: CommodityValidTime) : Action()
        data class OnLiquidated(val typeKClass: KClass<*>, val data: CommodityValidTime) : Action()
        data class OnExpire(val typeKClass: KClass<*>, val data: CommodityValidTime) : Action()
        data class OnError(val typeKClass: KClass<*>, val throwable: Throwable) : Action()
    }

    companion object {
        private const val logTag = "CommodityValidTimeRepo"
    }
}

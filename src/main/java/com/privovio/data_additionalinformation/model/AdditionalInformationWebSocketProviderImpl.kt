/*
 * Runs one web-socket subscription as a state machine that moves between Unsubscribe,
 * DoingSubscribe, Subscribed and DoingUnsubscribe, and tells a set of registered listeners what
 * happens. Public calls and socket callbacks do not change state directly. They append an Action
 * to actionQueue under the object lock. A single drain coroutine on delayScope moves queued
 * actions into an actor on computeScope, and the actor applies them one at a time in doWithAction.
 * Requests that arrive during a transition are stored in pendingOrder and replayed when the
 * transition completes. A non-immediate unsubscribe waits unsubscribeDelaySecond before it takes
 * effect, and a later subscribe cancels that wait.
 */
package com.privovio.data_additionalinformation.model

import androidx.annotation.VisibleForTesting
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every state object built here repeats config.columnNames, config.typeName, providerType,
 * keyNamePath and value, so these constructor values identify the subscription in each state. The
 * context argument supplies the dispatcher, the parent Job and an optional exception handler for
 * both scopes.
 */
internal class AdditionalInformationWebSocketProviderImpl(
    /**
     * 狀態變化時會觸發
     */
    private val providerListener: AdditionalInformationWebSocketProviderListener,

    /**
     * 設定檔，此設定會決定如何剖析資料
     */
    private val config: AdditionalInformationConfig,

    /**
     * 訂閱類型
     */
    private val providerType: ProviderType,

    /**
     * 設定內容的key鍵名
     */
    private val keyNamePath: List<String> = emptyList(),

    /**
     * 設定內容的值，包含key鍵對應的值
     */
    private val value: String = "",

    /**
     * 執行緒設定
     */
    context: CoroutineContext = EmptyCoroutineContext,
) : AdditionalInformationWebSocketProvider {
    /**
     * @see [[Action.DoUnsubscribe]]
     */
    /**
     * 取消訂閱完成前的歷程
     */
    @VisibleForTesting
    internal var unsubscribeJob: Job? = null

    /**
     * [Action.DoUnsubscribe]、[Action.DoSubscribe] 優先順位(必須在 [Action.DoSubscribe] / [Action.DoUnsubscribe] 主要的等待期間才有作用)
     */
    private var pendingOrder: Order? = null

    /**
     * 逐一將[actionQueue]中的[Action]送入[actionChannel]的Job
     */
    private var actionDrainJob: Job? = null

    /**
     * Uses the dispatcher from the given context, or Dispatchers.Default if it has none. The
     * SupervisorJob is a child of the context's Job, so cancelling that parent cancels this scope,
     * while one failed listener coroutine does not cancel its siblings.
     */
    @VisibleForTesting
    internal val computeScope =
        CoroutineScope((context[ContinuationInterceptor] ?: Dispatchers.Default) + SupervisorJob(context[Job]))

    /**
     * 主要在 delay [Action] 的時候的短暫存放
     */
    private val delayScope =
        CoroutineScope((context[ContinuationInterceptor] ?: Dispatchers.Default) + SupervisorJob(context[Job]))

    /**
     * 待執行佇列
     */
    private val actionQueue = mutableListOf<Action>()

    /**
     * 進行非預期的exception處理
     */
    private val exceptionHandler = context[CoroutineExceptionHandler] ?: object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Used only when the context supplies no CoroutineExceptionHandler. An uncaught exception
        // from any coroutine launched with this handler is passed to onError of every current
        // subscriber, each call on computeScope.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            computeScope.launch {
                // The subscriber values are copied under the lock and iterated outside it, so
                // listener code cannot run while the monitor is held.
                synchronized(this@AdditionalInformationWebSocketProviderImpl) { subscriberMap.values.toList() }.forEach {
                    it.onError(exception)
                }
            }
        }
    }

    /**
     * [actionChannel] 專用Job
     */
    @VisibleForTesting
    internal val actionJob = SupervisorJob()

    /**
     * 待處理的[Action]
     */
    @ObsoleteCoroutinesApi
    private val actionChannel = computeScope.actor<Action>(actionJob) {
        // The for loop takes one action at a time, so doWithAction never overlaps itself. That is
        // why pendingOrder is read and written here without a lock. send from the drain loop
        // suspends until this loop receives the action.
        for (action in channel) {
            doWithAction(action)
        }
    }

    /**
     * 此事件連結的所有監聽器
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val subscriberMap = mutableMapOf<Int, AdditionalInformationWebSocketListener>()


    /**
     * Every write in this class is wrapped in synchronized(this), and the getter reads under the
     * same monitor, so other threads see a complete state object. The setter is private, so only
     * the actor path, startSubscribing, startUnsubscribing and release change it.
     */
    override var state: AdditionalInformationSubscribeState =
            AdditionalInformationSubscribeState.Unsubscribe(
                columnNames = config.columnNames,
                typeName = config.typeName,
                providerType = providerType,
                keyNamePath = keyNamePath,
                value = value
            )
        get() = synchronized(this) {
            return@synchronized field
        }
        private set

    /**
     * 處理[Action]，依序在[actionChannel]中執行
     */
    private fun doWithAction(action: Action) {
        // Each branch builds the new state first, stores it under the lock, and then notifies
        // listeners. A listener that reads state from its callback therefore sees the new value.
        when (action) {
            is Action.OnInformation -> {
                //通知所有監聽器收到資料
                synchronized(this) { subscriberMap.values.toList() }.forEach { listener ->
                    computeScope.launch(exceptionHandler) {
                        // Each listener gets its own coroutine, so a slow or throwing listener
                        // does not block the actor or the other listeners. Its exception goes to
                        // exceptionHandler. The order of calls across listeners is not fixed.
                        listener.onInformation(action.information)
                    }
                }
            }
            is Action.OnSubscribed -> {
                // The providerId stored here is what startUnsubscribing later passes to
                // providerListener.onUnsubscribe.
                val newState = AdditionalInformationSubscribeState.Subscribed(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value,
                    providerId = action.providerId
                )
                synchronized(this) {
                    state = newState
                }
                synchronized(this) { subscriberMap.values.toList() }.forEach { listener ->
                    computeScope.launch(exceptionHandler) {
                        listener.onSubscribed()
                    }
                }
                //訂閱期間若有立即取消訂閱的要求，則接著取消訂閱
                val order = pendingOrder
                // An immediate DoUnsubscribe that arrives during DoingSubscribe leaves state
                // unchanged, because startUnsubscribing does nothing there; it is replayed now.
                // Example: DoSubscribe leads to DoingSubscribe, then DoUnsubscribe(true) sets
                // pendingOrder, then OnSubscribed sets Subscribed and this call moves to
                // DoingUnsubscribe.
                if (order is Order.Unsubscribe && order.isImmediate) {
                    startUnsubscribing()
                }
                // Cleared after every completion, so an order is replayed at most once.
                pendingOrder = null
            }
            is Action.OnUnsubscribed -> {
                val newState = AdditionalInformationSubscribeState.Unsubscribe(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value
                )
                synchronized(this) {
                    state = newState
                }
                //取消訂閱期間若有訂閱的要求，則接著訂閱
                if (pendingOrder is Order.Subscribe) {
                    startSubscribing()
                }
                pendingOrder = null
            }
            is Action.DoSubscribe -> {
                // A subscribe request supersedes any pending delayed unsubscribe. Cancelling the
                // timer here is what keeps a quick unsubscribe-then-subscribe from tearing down
                // the subscription 60 seconds later.
                pendingOrder = Order.Subscribe
                unsubscribeJob?.let {
                    it.cancel()
                    unsubscribeJob = null
                }
                startSubscribing()
            }
            is Action.DoUnsubscribe -> {
                // An immediate request acts at once. A non-immediate one starts a timer only if
                // none is pending, so repeated delayed requests do not restart the 60_000 ms wait.
                pendingOrder = Order.Unsubscribe(action.isImmediate)
                if (action.isImmediate) {
                    startUnsubscribing()
                } else if (unsubscribeJob == null) {
                    // After the wait, an immediate DoUnsubscribe goes straight into actionChannel
                    // without passing through actionQueue, so it can be handled between queued
                    // actions.
                    unsubscribeJob = delayScope.launch(exceptionHandler) {
                        delay(unsubscribeDelaySecond)
                        // The unsubscribe itself runs on the actor. A DoSubscribe that cancels
                        // this job while the send is suspended keeps it from being delivered.
                        actionChannel.send(Action.DoUnsubscribe(true))
                    }
                }
            }
            is Action.OnFailed -> {
                // A general failure resets state to Unsubscribe from any state. Listeners hear
                // about it through onError only when an exception is present; a null exception
                // changes state silently.
                val newState = AdditionalInformationSubscribeState.Unsubscribe(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value
                )
                synchronized(this) {
                    state = newState
                }
                action.exception?.let { exception ->
                    synchronized(this) { subscriberMap.values.toList() }.forEach { listener ->
                        computeScope.launch(exceptionHandler) {
                            listener.onError(exception)
                        }
                    }
                }
            }
            // A failed subscribe returns to Unsubscribe and calls onSubscribeFailed on each
            // listener, so a later DoSubscribe can try again from a clean state.
            Action.OnSubscriberFailed -> {
                val newState = AdditionalInformationSubscribeState.Unsubscribe(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value
                )
                synchronized(this) {
                    state = newState
                }
                synchronized(this) { subscriberMap.values.toList() }.forEach { listener ->
                    computeScope.launch(exceptionHandler) {
                        listener.onSubscribeFailed()
                    }
                }
            }
            // Only DoingUnsubscribe is reverted, to Subscribed with the same providerId, so a
            // later unsubscribe can be tried with that id. A failure reported in any other state
            // is ignored.
            Action.OnUnsubscribeFailed -> {
                when (val current = state) {
                    is AdditionalInformationSubscribeState.DoingUnsubscribe -> {
                        //取消訂閱失敗，恢復為訂閱狀態
                        val newState = AdditionalInformationSubscribeState.Subscribed(
                            columnNames = config.columnNames,
                            typeName = config.typeName,
                            providerType = providerType,
                            keyNamePath = keyNamePath,
                            value = value,
                            providerId = current.providerId
                        )
                        synchronized(this) {
                            state = newState
                        }
                    }
                    is AdditionalInformationSubscribeState.DoingSubscribe,
                    is AdditionalInformationSubscribeState.Unsubscribe,
                    is AdditionalInformationSubscribeState.Subscribed,
                    -> {
                    }
                }
            }
            // Resubscribes only when at least one subscriber is registered. Unlike
            // startSubscribing, this branch does not check the current state; it sets
            // DoingSubscribe and calls providerListener.onSubscribe from any state.
            Action.OnRecoverState -> {
                val isEmpty = synchronized(this) {
                    subscriberMap.isEmpty()
                }
                if (!isEmpty) {
                    val newState = AdditionalInformationSubscribeState.DoingSubscribe(
                        columnNames = config.columnNames,
                        typeName = config.typeName,
                        providerType = providerType,
                        keyNamePath = keyNamePath,
                        value = value
                    )
                    synchronized(this) {
                        state = newState
                    }
                    providerListener.onSubscribe(
                        typeName = config.typeName, providerType = providerType,
                        keyNamePath = keyNamePath,
                        columnNames = config.columnNames,
                        value = value
                    )
                }
            }
        }
    }

    /**
     * 取出並移除佇列中的第一個[Action]，佇列為空時回傳null
     */
    private fun getFirstAction(): Action? = synchronized(this) {
        // removeAt(0) throws on an empty list. Returning null instead ends the drain loop, and the
        // drain job is cleared under the same lock, so the next enqueue starts a new one.
        try {
            actionQueue.removeAt(0)
        } catch (ex: Exception) {
            actionDrainJob = null
            null
        }
    }

    /**
     * 開始訂閱流程，會更改[state]狀態
     */
    fun startSubscribing() {
        // Subscribed, DoingSubscribe and DoingUnsubscribe are no-ops. From DoingUnsubscribe,
        // OnUnsubscribed subscribes once the unsubscribe has finished.
        when (val current = state) {
            is AdditionalInformationSubscribeState.Subscribed -> {
            }
            is AdditionalInformationSubscribeState.DoingUnsubscribe -> {
                //取消訂閱完成後才接著訂閱
            }
            is AdditionalInformationSubscribeState.Unsubscribe -> {
                // Only Unsubscribe starts a subscribe. State becomes DoingSubscribe before
                // providerListener.onSubscribe is called, so a second request made meanwhile falls
                // into the no-op DoingSubscribe branch.
                val newState = AdditionalInformationSubscribeState.DoingSubscribe(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value
                )
                synchronized(this) {
                    state = newState
                }
                //開始進行訂閱事件通知
                providerListener.onSubscribe(
                    typeName = config.typeName, providerType= providerType,
                    keyNamePath = keyNamePath,
                    columnNames = config.columnNames,
                    value = value
                )
            }
            is AdditionalInformationSubscribeState.DoingSubscribe -> {
                //不可重複訂閱
            }
        }
    }

    /**
     * Listeners are keyed by hashCode, so a listener with the same hash as an existing one
     * replaces it, and adding the same listener twice keeps one entry. Adding listeners does not
     * start a subscribe.
     */
    @Synchronized
    @ObsoleteCoroutinesApi
    override fun addAllSubscribers(listeners: List<AdditionalInformationWebSocketListener>) {
        listeners.forEach {
            subscriberMap[it.hashCode()] = it
        }
    }

    @ObsoleteCoroutinesApi
    @Synchronized
    override fun addSubscriber(listener: AdditionalInformationWebSocketListener) {
        // Same hashCode keying as addAllSubscribers, and likewise does not subscribe.
        subscriberMap[listener.hashCode()] = listener
    }


    /**
     * 開始取消訂閱流程
     * 狀態會改為正在取消，並通知[providerListener]取消訂閱
     * 取消訂閱前提要在訂閱狀態才能取消
     */
    fun startUnsubscribing() {
        // Any pending delayed unsubscribe is cancelled and cleared first. An immediate request
        // thus replaces the timer, and a later non-immediate request can start a fresh one.
        unsubscribeJob?.let {
            it.cancel()
            unsubscribeJob = null
        }

        // A real unsubscribe starts only from Subscribed. During DoingSubscribe nothing happens
        // here; the pendingOrder check in OnSubscribed finishes the request.
        when (val current = state) {
            is AdditionalInformationSubscribeState.DoingSubscribe -> {
                //目前正在訂閱中，執行完訂閱後才可以取消訂閱
            }
            is AdditionalInformationSubscribeState.Subscribed -> {

                // The DoingUnsubscribe state keeps providerId, so OnUnsubscribeFailed can restore
                // Subscribed with the same id.
                val newState = AdditionalInformationSubscribeState.DoingUnsubscribe(
                    columnNames = config.columnNames,
                    typeName = config.typeName,
                    providerType = providerType,
                    keyNamePath = keyNamePath,
                    value = value,
                    providerId = current.providerId
                )
                synchronized(this) {
                    state = newState
                }
                //開始進行取消訂閱事件通知
                providerListener.onUnsubscribe(current.providerId)
            }
            is AdditionalInformationSubscribeState.DoingUnsubscribe -> {
                //已經是在取消訂閱中
            }
            is AdditionalInformationSubscribeState.Unsubscribe -> {
                //不用再次取消訂閱
            }
        }
    }

    @ObsoleteCoroutinesApi
    fun enqueueAction(action: Action) {
        /**
         * enqueue的那一刻才允許任務提交
         */
        synchronized(this) {
            // Re-enters the monitor that the enclosing block already holds. The add and the check
            // of actionDrainJob below happen as one step.
            synchronized(this) {
                actionQueue.add(action)
            }

            /**
             * 找出執行中的Job
             */
            val runningJob: Job? = actionDrainJob

            when {
                // A drain coroutine starts only when none is active. getFirstAction clears
                // actionDrainJob under this same lock when the queue is empty, so every added
                // action is either taken by the running loop or starts a new one. Example: three
                // quick enqueues start one drainer, which sends all three in order and then exits.
                runningJob == null || runningJob.isCompleted || runningJob.isCancelled -> {
                    actionDrainJob = delayScope.launch(exceptionHandler) {
                        while (true) {
                            val actionItem = getFirstAction() ?: break
                            // send suspends until the actor takes the item, so the drainer moves
                            // one action at a time and keeps enqueue order.
                            actionChannel.send(actionItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate while subscribers are added or removed.
     */
    override fun getAllListener(): List<AdditionalInformationWebSocketListener> {
        return synchronized(this) { subscriberMap.values.toList() }
    }

    override val subscriberCount: Int
        get() = synchronized(this) { subscriberMap.size }

    @ObsoleteCoroutinesApi
    override fun onFailed(exception: WebSocketException?) {
        enqueueAction(Action.OnFailed(exception))
    }

    @ObsoleteCoroutinesApi
    override fun onInformation(informationRaw: List<String>): AdditionalInformation {
        // Parsing runs on the caller's thread, and the result is returned at once. Listeners get
        // the same object later, through the actor.
        val additionalInformation = config.parser.parse(informationRaw)
        enqueueAction(Action.OnInformation(additionalInformation))
        return additionalInformation
    }

    @ObsoleteCoroutinesApi
    override fun onRecoverState() {
        // Whether a resubscribe happens is decided on the actor from the subscriber count at that
        // moment.
        enqueueAction(Action.OnRecoverState)
    }

    @ObsoleteCoroutinesApi
    override fun onSubscribeFailed() {
        // Queued, so the state reset to Unsubscribe is ordered after any earlier actions.
        enqueueAction(Action.OnSubscriberFailed)
    }

    @ObsoleteCoroutinesApi
    override fun onSubscribed(providerId: Long) {
        enqueueAction(Action.OnSubscribed(providerId))
    }

    @ObsoleteCoroutinesApi
    override fun onUnsubscribeFailed() {
        enqueueAction(Action.OnUnsubscribeFailed)
    }

    @ObsoleteCoroutinesApi
    override fun onUnsubscribed() {
        enqueueAction(Action.OnUnsubscribed)
    }

    /**
     * The actor was started with actionJob as its Job, so cancelling actionJob stops the action
     * loop. Cancelling computeScope drops pending listener notifications. State is reset to
     * Unsubscribe directly, and providerListener.onUnsubscribe is not called.
     */
    override fun release() {
        unsubscribeJob?.cancel()
        actionJob.cancel()
        computeScope.cancel()
        synchronized(this) {
            subscriberMap.clear()
            state = AdditionalInformationSubscribeState.Unsubscribe(
                columnNames = config.columnNames,
                typeName = config.typeName,
                providerType = providerType,
                keyNamePath = keyNamePath,
                value = value
            )
        }
    }

    /**
     * Removes by hashCode, so any registered listener with an equal hash is removed too.
     */
    @Synchronized
    @ObsoleteCoroutinesApi
    override fun removeAllSubscribers(listeners: List<AdditionalInformationWebSocketListener>) {
        listeners.forEach {
            subscriberMap.remove(it.hashCode())
        }
    }

    @ObsoleteCoroutinesApi
    @Synchronized
    override fun removeSubscriber(listener: AdditionalInformationWebSocketListener) {
        // Removes by hashCode, like removeAllSubscribers.
        subscriberMap.remove(listener.hashCode())
    }

    @ObsoleteCoroutinesApi
    override fun subscribe() {
        // Sent through the queue, so it also cancels a pending delayed unsubscribe when the actor
        // handles it.
        enqueueAction(Action.DoSubscribe)
    }

    @ObsoleteCoroutinesApi
    override fun subscribeAfterAddListener(listener: AdditionalInformationWebSocketListener) {
        // The listener is added and state is checked under one lock. If a subscription is already
        // active, the earlier OnSubscribed broadcast has already passed, so this listener gets its
        // own onSubscribed.
        synchronized(this) {
            subscriberMap[listener.hashCode()] = listener

            /**
             * 若此時以訂閱，則額外執行訂閱完成通知
             */
            if (state is AdditionalInformationSubscribeState.Subscribed) {
                computeScope.launch(exceptionHandler) {
                    listener.onSubscribed()
                }
            }
        }
        // Always queued. In Subscribed state, startSubscribing does nothing, but DoSubscribe still
        // cancels any pending delayed unsubscribe.
        subscribe()
    }

    @ObsoleteCoroutinesApi
    override fun unsubscribe(isImmediate: Boolean) {
        enqueueAction(Action.DoUnsubscribe(isImmediate))
    }

    @ObsoleteCoroutinesApi
    override fun unsubscribeAfterRemoveListener(listener: AdditionalInformationWebSocketListener, isImmediate: Boolean) {
        // The listener is removed before the unsubscribe is queued. The unsubscribe is requested
        // however many subscribers remain.
        synchronized(this) {
            subscriberMap.remove(listener.hashCode())
        }
        // With isImmediate false, the subscription stays up for unsubscribeDelaySecond, and a
        // subscribe in that window keeps it.
        unsubscribe(isImmediate)
    }

    /**
     * 事件
     */
    sealed class Action {
        /**
         * 開始訂閱[onSubscribe]
         */
        object DoSubscribe : Action()

        /**
         * 開始取消訂[onUnsubscribed]
         *
         * @param isImmediate true:立即取消訂閱狀態，false:稍待[unsubscribeJob]時間到再取消訂閱狀態
         */
        class DoUnsubscribe(val isImmediate: Boolean) : Action()

        /**
         * 訂閱結果回傳
         *
         * @param information web socket回傳結果
         */
        class OnInformation(val information: AdditionalInformation) : Action()

        /**
         * 訂閱完成
         *
         * @param providerId 重要的訂閱識別
         */
        class OnSubscribed(val providerId: Long) : Action()

        /**
         * 取消訂閱完成
         */
        object OnUnsubscribed : Action()

        /**
         * 訂閱失敗
         */
        object OnSubscriberFailed : Action()

        /**
         * 取消訂閱失敗
         */
        object OnUnsubscribeFailed : Action()

        /**
         * 其他失敗
         */
        class OnFailed(val exception: WebSocketException?) : Action()

        /**
         * 恢復狀態，若仍有監聽器則重新訂閱
         */
        object OnRecoverState : Action()
    }

    /**
     * 暫存優先順位
     */
    sealed class Order {
        /**
         * 開始訂閱[onSubscribe]
         */
        object Subscribe : Order()

        /**
         * 開始取消訂[onUnsubscribe]
         *
         * @param isImmediate true:立即取消訂閱狀態，false:稍待[unsubscribeJob]時間到再取消訂閱狀態
         */
        class Unsubscribe(val isImmediate: Boolean) : Order()
    }

    internal companion object {
        /**
         * The value is 60 seconds converted to milliseconds, 60_000, which is the unit that delay
         * in DoUnsubscribe expects.
         */
        @JvmField
        val unsubscribeDelaySecond = TimeUnit.SECONDS.toMillis(60)

    }
}

/*
 * Multiplexes many data subscriptions over one lazily created WebSocket connection. A subscribe
 * call turns a type class, provider type, key path and value into a Param key for a cached
 * provider. The provider calls back into onSubscribe or onUnsubscribe, which serialize a request
 * to JSON and send it. Incoming text is classified by the message handler. Subscribe replies map a
 * server providerId to its Param. Unsubscribe replies remove that mapping and schedule a delayed
 * disconnect once no subscribers remain. Data messages are routed by providerId to the provider,
 * and its parsed result is broadcast to receivers registered for that result's class. The provider
 * and id maps are guarded by this object's monitor, while receiver registration and broadcasts
 * pass through a single actor coroutine.
 */
package com.privovio.data_additionalinformation.datasource

import androidx.annotation.VisibleForTesting

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.data.AdditionalInformationSubscribeRequest
import com.privovio.data_additionalinformation.data.AdditionalInformationSubscribeResponse
import com.privovio.data_additionalinformation.data.AdditionalInformationUnsubscribeRequest
import com.privovio.data_additionalinformation.data.AdditionalInformationUnsubscribeResponse
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketMessageHandler
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketMessageHandlerImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.StateFlow

import okhttp3.Request
import okhttp3.WebSocket

/**
 * Serves both as the listener the WebSocket data source reports to and as the listener providers
 * use to send requests; message parsing is delegated to messageHandler.
 */
@OptIn(ObsoleteCoroutinesApi::class)
internal class AdditionalInformationWebSocketDataSourceImpl(
    private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSourceFactory: WebSocketDataSource.Factory,
    private val request: Request,
    private val setting: Setting,
    private val webSocketFactory: WebSocket.Factory,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .serializeSpecialFloatingPointValues()
        .serializeNulls()
        .create()
) : AdditionalInformationWebSocketDataSource,
    AdditionalInformationWebSocketProviderListener,
    AdditionalInformationWebSocketMessageHandler {

    companion object {
        /**
         * 30 seconds, i.e. 30000 ms, between the last successful unsubscribe reply and the
         * disconnect; onSubscribe cancels it if a new request comes first.
         */
        private val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
        /**
         * A soft cap: trimProviderToLimit removes only providers with no subscribers, so the map
         * can stay above 500 when every provider is in use.
         */
        private const val PROVIDER_MAX_COUNT = 500
    }

    private val messageHandler = AdditionalInformationWebSocketMessageHandlerImpl(gson)

    /**
     * Built on first use so the factory receives this object as listener only after construction
     * finishes; every caller goes through getDataSource, so all requests share one connection.
     */
    private val dataSource = lazy {
        webSocketDataSourceFactory.newDataSource(
            request,
            setting,
            webSocketFactory,
            this,
            dispatcherProvider
        )
    }

    /**
     * Keyed by the whole Param, so requests that differ only in value or keyNamePath get separate
     * providers.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val providerMap = mutableMapOf<Param, AdditionalInformationWebSocketProvider>()

    /**
     * Filled only when a successful subscribe reply arrives; unsubscribe replies and data messages
     * carry just a providerId and are resolved back to their provider through this map.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val providerIdToParamMap = mutableMapOf<Long, Param>()

    /**
     * Successful subscribe replies add one and successful unsubscribe replies subtract one; close,
     * failure and reset set it back to 0. Reaching zero or below starts the delayed disconnect.
     */
    private val subscriberCount = AtomicLong()

    /**
     * The SupervisorJob keeps a failing child, such as the delayed disconnect, from cancelling the
     * actor or other launched work.
     */
    private val dataSourceScope = CoroutineScope(SupervisorJob() + dispatcherProvider.compute())

    // All receiver bookkeeping is serialized through this actor
    private val actionChannel: SendChannel<Action> = dataSourceScope.actor<Action>(
        context = SupervisorJob(dataSourceScope.coroutineContext[Job]),
        capacity = Channel.UNLIMITED
    ) {
        // Actions are handled one at a time, so receiverMap is only changed from this loop and
        // needs no lock of its own.
        for (action in channel) {
            broadcastActorHandler.dealAction(action)
        }
    }

    /**
     * Owns receiverMap; dealAction is only invoked from the actor loop above.
     */
    private val broadcastActorHandler = BroadcastActorHandler()

    /**
     * Exposes the handler's live map directly, read without passing through the actor.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val receiverMap: Map<KClass<*>, Set<AdditionalInformationSocketReceiver>>
        get() = broadcastActorHandler.receiverMap

    /**
     * The pending delayed disconnect, if any; onSubscribe cancels it and reset cancels it before
     * disconnecting at once.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal var disconnectJob: Job? = null
        private set

    private fun getDataSource(): WebSocketDataSource = dataSource.value

    @VisibleForTesting
    @ObsoleteCoroutinesApi
    internal fun broadcastInformation(information: AdditionalInformation) {
        // send suspends and this function does not, so the send runs in a launched coroutine and
        // the socket callback returns immediately.
        dataSourceScope.launch {
            actionChannel.send(Action.Broadcast(information))
        }
    }

    @VisibleForTesting
    @Synchronized
    internal fun getProvider(
        config: AdditionalInformationConfig,
        param: Param
    ): AdditionalInformationWebSocketProvider {
        // Synchronized so concurrent subscribes with equal Params receive the same provider; a new
        // provider gets this object as its listener plus the compute dispatcher.
        return providerMap.getOrPut(param) {
            AdditionalInformationWebSocketProviderImpl(
                this,
                config,
                param.providerType,
                param.keyNamePath,
                param.value,
                dispatcherProvider.compute()
            )
        }
    }

    @VisibleForTesting
    @Synchronized
    internal fun getProvider(
        param: Param
    ): AdditionalInformationWebSocketProvider? {
        // Lookup only, never creates; message handling and unsubscribe use it so that stray
        // replies do not add providers.
        return providerMap[param]
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal fun getSubscriberCount() = subscriberCount.get()

    /**
     * Builds the Param exactly as subscribe does so the lookup hits the same provider; with no
     * cached provider it reports Unsubscribe built from the request's own fields.
     */
    override fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        val param = Param(
            typeName = config.typeName,
            providerType = providerType,
            columnNames = config.columnNames,
            keyNamePath = keyNamePath,
            value = value
        )

        return getProvider(param)?.state
            ?: AdditionalInformationSubscribeState.Unsubscribe(
                typeName = param.typeName,
                providerType = param.providerType,
                columnNames = param.columnNames,
                keyNamePath = param.keyNamePath,
                value = param.value
            )
    }

    /**
     * Reading this forces the lazy data source to be created.
     */
    override val webSocketState: StateFlow<WebSocketState>
        get() = getDataSource().stateFlow

    @Synchronized
    override fun onClosed() {
        // After a close, the server's subscriptions no longer apply, so the count restarts and
        // each provider is told it failed with a null cause.
        subscriberCount.set(0L)
        providerMap.forEach { (_, provider) ->
            provider.onFailed(null)
        }
    }

    @Synchronized
    override fun onFailed(exception: WebSocketException) {
        // Same as onClosed, but the exception is passed on so providers receive the actual cause.
        subscriberCount.set(0L)
        providerMap.forEach { (_, provider) ->
            provider.onFailed(exception)
        }
        val isRetryFail = exception is WebSocketRetryFailedException
    }

    override fun onMessage(byteArray: ByteArray) {
        // Binary messages are ignored
    }

    @ObsoleteCoroutinesApi
    override fun onMessage(message: String) {
        //是不是訂閱回覆
        val isSubscription = isSubscription(message) ?: return
        // A null classification ends handling through the early return above; true means a reply
        // to a subscribe or unsubscribe request, false a data message.
        when (isSubscription) {
            //處理對外的訂閱結果
            true -> {
                // true selects a subscribe reply, false an unsubscribe reply; null falls into the
                // empty branch and the message is dropped.
                when (isSubscribe(message)) {
                    true -> {
                        //訂閱
                        parseToSubscribeResponse(message)?.let { response ->
                            val typeName = response.typeName ?: return
                            // Any missing field, or a providerType string that ProviderType.of
                            // does not recognize, returns from onMessage with no provider
                            // notified.
                            val providerType = response.providerType ?: return
                            val providerTypeEnum = ProviderType.of(providerType) ?: return
                            val columnNames = response.columnNames ?: return
                            val keyNamePath = response.keyNamePath ?: return
                            val value = response.value ?: return
                            // A reply without isSuccess is treated as a failure.
                            val isSuccess = response.isSuccess ?: false

                            // The key is rebuilt from fields echoed in the reply, so the reply
                            // must repeat the request's typeName, providerType, columnNames,
                            // keyNamePath and value, or no provider is found and the reply is
                            // ignored.
                            getProvider(
                                param = Param(
                                    typeName = typeName,
                                    providerType = providerTypeEnum,
                                    columnNames = columnNames,
                                    keyNamePath = keyNamePath,
                                    value = value
                                )
                            )?.let { provider ->
                                when (isSuccess) {
                                    true -> {
                                        //訂閱成功
                                        val providerId = response.providerId ?: return
                                        // A success reply without providerId returns before any
                                        // state changes; the map is written under the monitor
                                        // because the other methods touching it are @Synchronized.
                                        synchronized(this) {
                                            providerIdToParamMap[providerId] =
                                                Param(
                                                    typeName = typeName,
                                                    providerType = providerTypeEnum,
                                                    columnNames = columnNames,
                                                    keyNamePath = keyNamePath,
                                                    value = value
                                                )
                                        }
                                        provider.onSubscribed(providerId)
                                        // One increment per successful subscribe reply, balanced
                                        // by one decrement per successful unsubscribe reply below.
                                        subscriberCount.incrementAndGet()
                                    }

                                    else -> {
                                        //訂閱失敗
                                        provider.onSubscribeFailed()
                                    }
                                }
                            }
                        }
                    }

                    false -> {
                        //取消訂閱
                        parseToUnsubscribeResponse(message)?.let { response ->
                            val providerId = response.providerId ?: return
                            val isSuccess = response.isSuccess ?: false
                            // An id that was never mapped, or was already removed, ends handling
                            // here.
                            val param = synchronized(this) {
                                providerIdToParamMap[providerId]
                            } ?: return
                            // The provider can be null if it left providerMap after the id was
                            // mapped; the mapping and the count are still updated, hence the safe
                            // calls below.
                            getProvider(param).let { provider ->
                                when (isSuccess) {
                                    true -> {
                                        //取消訂閱成功
                                        synchronized(this) {
                                            providerIdToParamMap.remove(providerId)
                                        }
                                        provider?.onUnsubscribed()
                                        val currentSubscribeCount =
                                            subscriberCount.decrementAndGet()

                                        // Using <= also covers a negative count: after onClosed
                                        // sets it to 0, a late unsubscribe reply takes it to -1
                                        // and still schedules the disconnect.
                                        if (currentSubscribeCount <= 0L) {
                                            synchronized(this) {
                                                //沒有訂閱者,斷線
                                                if (disconnectJob?.isActive != true) {
                                                    disconnectJob = dataSourceScope.launch {
                                                        // Example: if the last unsubscribe reply arrives at
                                                        // time t, the disconnect runs at t + 30 s unless
                                                        // onSubscribe cancels the job first.
                                                        delay(TIMEOUT_MILLIS)
                                                        getDataSource().disconnect()
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    else -> {
                                        //取消訂閱失敗
                                        provider?.onUnsubscribeFailed()
                                    }
                                }
                            }
                        }
                    }

                    null -> {
                    }
                }
            }

            //代表是對外的資訊
            else -> {
                // A data message yields a providerId and raw strings; an unknown id returns
                // without broadcasting.
                parseToProviderIdWithInformationRaw(message)?.let { (providerId, informationRaw) ->
                    val param = synchronized(this) {
                        providerIdToParamMap[providerId]
                    } ?: return
                    // The provider turns the raw strings into an AdditionalInformation, and that
                    // object's runtime class decides which receivers get the broadcast.
                    getProvider(param)?.let { provider ->
                        broadcastInformation(provider.onInformation(informationRaw))
                    }
                }
            }
        }
    }

    @Synchronized
    override fun onReOpen() {
        // Called after the connection reopens; each cached provider restores its own state, and
        // what that involves is decided by the provider.
        providerMap.forEach { (_, provider) ->
            provider.onRecoverState()
        }
    }

    @Throws(InterruptedException::class)
    override fun onSubscribe(
        typeName: String,
        providerType: ProviderType,
        keyNamePath: List<String>,
        columnNames: List<String>,
        value: String
    ) {
        // The pending disconnect is cancelled before sending so it cannot close the connection
        // this request goes out on.
        synchronized(this) {
            //有任何一個CJ要求訂閱，就把Disconnect的取消
            disconnectJob?.cancel()
            disconnectJob = null
        }

        val request = AdditionalInformationSubscribeRequest(
            typeName = typeName,
            providerType = providerType.value,
            columnNames = columnNames,
            keyNamePath = keyNamePath,
            value = value
        )
        // Because gson was built with serializeNulls, null request fields are written as JSON null
        // rather than left out.
        val requestString = gson.toJson(request)
        getDataSource().send(requestString)
    }

    @Throws(InterruptedException::class)
    override fun onUnsubscribe(providerId: Long) {
        // Only the server id from the earlier successful subscribe reply is needed.
        val request = AdditionalInformationUnsubscribeRequest(providerId = providerId)
        val requestString = gson.toJson(request)
        getDataSource().send(requestString)
    }

    @ObsoleteCoroutinesApi
    override fun register(
        typeKClass: KClass<*>,
        receiver: AdditionalInformationSocketReceiver
    ) {
        // Registration goes through the actor like broadcasts, so receiverMap is changed only
        // inside the actor loop.
        dataSourceScope.launch {
            actionChannel.send(Action.RegisterReceiver(typeKClass, receiver))
        }
    }

    @ObsoleteCoroutinesApi
    @Synchronized
    override fun reset() {
        // Clear is queued to the actor before returning and handled asynchronously, but the
        // provider and id maps below are emptied synchronously while holding this monitor.
        actionChannel.trySend(Action.Clear)
        // Cancels any pending delayed disconnect and then disconnects right away; afterward the
        // count is zeroed, and providers are released before both maps are emptied.
        disconnectJob?.cancel()
        getDataSource().disconnect()
        subscriberCount.set(0L)
        providerMap.forEach { (_, provider) ->
            provider.release()
        }
        providerMap.clear()
        providerIdToParamMap.clear()
    }

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        // Same Param construction as getState and unsubscribe, so all three address the same
        // provider; after the listener is added, the cache is trimmed.
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        val param = Param(
            typeName = config.typeName,
            providerType = providerType,
            columnNames = config.columnNames,
            keyNamePath = keyNamePath,
            value = value
        )

        getProvider(config, param).subscribeAfterAddListener(listener)
        trimProviderToLimit()
    }

    /**
     * 提供者的快取
     * 1. 上限500
     * 2. 如果provider目前上面的subscribe listener有值,代表有人訂閱,不刪除,繼續找可刪除的
     */
    @VisibleForTesting
    @Synchronized
    internal fun trimProviderToLimit() {
        // Nothing is trimmed until the map holds more than 500 providers.
        if (providerMap.size <= PROVIDER_MAX_COUNT) return

        // mutableMapOf keeps insertion order, so idle providers are collected oldest first until
        // enough are found; for example, with 503 entries the walk stops after the third idle one.
        // Removal happens after the loop, so the map is not changed during iteration.
        val iterator = providerMap.iterator()
        val trimKeyList = mutableListOf<Param>()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value

            if (value.subscriberCount == 0) {
                trimKeyList.add(key)
            }

            if (providerMap.size - trimKeyList.size <= PROVIDER_MAX_COUNT) break
        }

        trimKeyList.forEach { key ->
            val provider = providerMap.remove(key)
            provider?.unsubscribe(true)
        }
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        val config = additionalInformationConfigHelper.getConfig(typeKClass)
        val param = Param(
            typeName = config.typeName,
            providerType = providerType,
            columnNames = config.columnNames,
            keyNamePath = keyNamePath,
            value = value
        )

        // With no cached provider there is nothing to do; the provider stays in providerMap after
        // its listener is removed and is only evicted later by trimming or reset.
        getProvider(param)?.unsubscribeAfterRemoveListener(listener, false)
    }

    /**
     * This and the next four overrides only forward to messageHandler, the
     * AdditionalInformationWebSocketMessageHandlerImpl built with the same gson.
     */
    override fun isSubscribe(message: String): Boolean? {
        return messageHandler.isSubscribe(message)
    }

    override fun isSubscription(message: String): Boolean? {
        return messageHandler.isSubscription(message)
    }

    override fun parseToProviderIdWithInformationRaw(message: String): Pair<Long, List<String>>? {
        return messageHandler.parseToProviderIdWithInformationRaw(message)
    }

    override fun parseToSubscribeResponse(message: String): AdditionalInformationSubscribeResponse? {
        return messageHandler.parseToSubscribeResponse(message)
    }

    override fun parseToUnsubscribeResponse(message: String): AdditionalInformationUnsubscribeResponse? {
        return messageHandler.parseToUnsubscribeResponse(message)
    }

    /**
     * Data-class equality over all five fields makes this the key for providerMap and the value in
     * providerIdToParamMap; any field that differs produces a separate provider.
     */
    @VisibleForTesting
    internal data class Param(
        val typeName: String,
        val providerType: ProviderType,
        val columnNames: List<String> = listOf(),
        val keyNamePath: List<String> = listOf(),
        val value: String = ""
    )

    @VisibleForTesting
    class BroadcastActorHandler(context: CoroutineContext = EmptyCoroutineContext) {
        /**
         * A separate scope on Dispatchers.Default runs receiver callbacks away from the actor, and
         * its SupervisorJob keeps one failing receiver from cancelling the others.
         */
        private val scope: CoroutineScope =
            CoroutineScope(Dispatchers.Default + context + SupervisorJob(context[Job]))

        @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
        val receiverMap = mutableMapOf<KClass<*>, MutableSet<AdditionalInformationSocketReceiver>>()

        fun dealAction(action: Action) {
            when (action) {
                is Action.Broadcast -> {
                    // Matches only the exact runtime class, so a receiver registered for a
                    // supertype is not called; each receiver runs in its own coroutine, so a slow
                    // one does not hold up the actor.
                    receiverMap[action.information::class]?.forEach { receiver ->
                        scope.launch {
                            receiver.onInformation(action.information)
                        }
                    }
                }

                is Action.RegisterReceiver -> {
                    // A set, so registering the same receiver twice for one class keeps a single
                    // entry.
                    receiverMap.getOrPut(action.source) { mutableSetOf() }.add(action.receiver)
                }

                Action.Clear -> {
                    // Removes every registration; receivers must register again after reset.
                    receiverMap.clear()
                }
            }
        }
    }

    @VisibleForTesting
    sealed class Action {
        class Broadcast(val information: AdditionalInformation):Action()

        class RegisterReceiver(
            val source: KClass<*>,
            val receiver: AdditionalInformationSocketReceiver
        ) : Action()

        object Clear:Action()
    }
}

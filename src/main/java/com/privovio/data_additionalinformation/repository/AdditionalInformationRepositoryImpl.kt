/*
 * Implements the additional-information repository by forwarding every call, with its arguments in
 * the same order, to one of three injected data sources and returning their result unchanged.
 * Cache-backed queries and their clear operations go to dataSource. Socket subscriptions,
 * subscribe state and the socket connection go to webSocketDataSource. Time-event subscriptions
 * and valid-time lookups go to timeEventDataSource. The class keeps no state beyond these three
 * references, so any caching, ordering or error behaviour belongs to whichever data source
 * receives the call.
 */
package com.privovio.data_additionalinformation.repository

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

/**
 * The three data sources are constructor parameters held in vals, so one repository instance
 * always talks to the same sources; different behaviour means passing different data source
 * instances here.
 */
class AdditionalInformationRepositoryImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dataSource: AdditionalInformationDataSource,
    private val timeEventDataSource: AdditionalInformationTimeEventDataSource
) : AdditionalInformationRepository {

    /**
     * The return type is inferred from dataSource.getSignal, so changing that signature changes
     * this override's type, and it must still match the repository interface.
     */
    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy) =
        dataSource.getSignal(channels, strategy)

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getAll(typeKClass, processingSteps, strategy)

    /**
     * Each Previous method goes to the matching Previous method on dataSource. The parameter lists
     * are identical, so routing to the current method instead would still compile but return the
     * other set of data.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getPreviousAll(typeKClass, processingSteps, strategy)

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy)

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)

    /**
     * requestType, responseType and value are all Strings. Swapping any two of them here would
     * compile and quietly send a different query, so the order must match
     * dataSource.getOtherQuery.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getOtherQuery(
        typeKClass,
        requestType,
        responseType,
        value,
        processingSteps,
        strategy
    )

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getPreviousOtherQuery(
        typeKClass,
        requestType,
        responseType,
        value,
        processingSteps,
        strategy
    )

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = dataSource.getPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)

    /**
     * The clear methods return Unit and catch nothing, so any exception thrown by dataSource
     * reaches the caller unchanged.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        dataSource.onClearSignal(channels, payloads)
    }

    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearAll(typeKClass, payloads)
    }

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearPreviousAll(typeKClass, payloads)
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearTarget(typeKClass, payloads)
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearPreviousTarget(typeKClass, payloads)
    }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearOtherQuery(typeKClass, payloads)
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearPreviousOtherQuery(typeKClass, payloads)
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearMultiple(typeKClass, payloads)
    }

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        dataSource.onClearPreviousMultiple(typeKClass, payloads)
    }

    /**
     * Unlike the other dataSource calls this one is not suspend, so it can run outside a
     * coroutine. It returns null whenever dataSource.findTarget does.
     */
    override fun findTarget(
        typeKClass: KClass<*>,
        information: AdditionalInformation
    ): String? = dataSource.findTarget(typeKClass, information)

    /**
     * This overload takes an AdditionalInformationWebSocketListener and is not suspend. The
     * suspend overloads below take a TimeEventListener, so the listener's type decides at compile
     * time which data source is used.
     */
    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        webSocketDataSource.subscribe(listener, typeKClass, providerType, keyNamePath, value)
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        webSocketDataSource.unsubscribe(listener, typeKClass, providerType, keyNamePath, value)
    }

    /**
     * The Result from timeEventDataSource is returned as is, so a failure reaches the caller as a
     * failed Result rather than being thrown here.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.subscribe(listener, typeKClass, targets)
    }

    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.unsubscribe(listener, typeKClass, targets)
    }

    /**
     * The subscribe state is read from webSocketDataSource using the same typeKClass,
     * providerType, keyNamePath and value shape as the socket subscribe call, not from the cache
     * data source.
     */
    override fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState {
        return webSocketDataSource.getState(typeKClass, providerType, keyNamePath, value)
    }

    /**
     * This listener-only overload passes no type or targets. It calls the single-argument
     * subscribe on timeEventDataSource, which is a different method from the targeted overload
     * above.
     */
    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.subscribe(listener)
    }

    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.unsubscribe(listener)
    }

    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        // The target is passed as a single String here, while the time-event subscribe overloads
        // take a list of targets.
        return timeEventDataSource.getCommodityValidTime(typeKClass, target)
    }

    /**
     * Returns the data source's webSocketState property itself, with no mapping, so collectors see
     * its updates directly.
     */
    override fun getWebSocketState(): StateFlow<WebSocketState> {
        return webSocketDataSource.webSocketState
    }

    /**
     * Delegates to webSocketDataSource.reset(). Any effect on existing subscriptions, or on the
     * flow from getWebSocketState, comes from that data source.
     */
    override fun resetWebSocket() {
        webSocketDataSource.reset()
    }
}

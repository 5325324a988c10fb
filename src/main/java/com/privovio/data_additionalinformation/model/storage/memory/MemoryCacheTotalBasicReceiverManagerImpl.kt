/*
 * Routes each cache operation of a memory cache to one of three objects. Whole-type calls (delete,
 * query, insert, expiry check and clear) go to an internal all-receiver manager, and keyed calls
 * go to an internal target-receiver manager. Every other call goes to the injected totalManager,
 * including the previous, multiple, other-query and signal ones. Both internal managers are built
 * once, at construction, from the same config helper, time provider and dispatcher provider. No
 * state is kept here beyond these three references.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Class delegation to totalManager supplies any MemoryCacheTotalManager member that is not
 * overridden below, and the explicit overrides decide which calls bypass it. configHelper is not
 * stored as a property and is only read while the two internal managers are built. The
 * timeProvider and dispatcherProvider defaults can be replaced, and whichever instances are passed
 * reach both internal managers.
 */
internal class MemoryCacheTotalBasicReceiverManagerImpl(
    configHelper: AdditionalInformationConfigHelper,
    private val totalManager: MemoryCacheTotalManager,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheTotalManager by totalManager {

    //check all cache isExpired, clear all or query all
    private val allReceiverManager = MemoryCacheAllReceiverManagerImpl(
        configHelper = configHelper,
        timeProvider = timeProvider,
        dispatcherProvider = dispatcherProvider
    )

    // check, clear, delete, insert or query target cache
    private val targetReceiverManager = MemoryCacheTargetReceiverManagerImpl(
        configHelper = configHelper,
        timeProvider = timeProvider,
        dispatcherProvider = dispatcherProvider
    )

    /**
     * Goes to allReceiverManager, not totalManager, so totalManager receives none of the all-level
     * delete, query, insert or expiry calls made through this class.
     */
    override suspend fun deleteAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) = allReceiverManager.deleteAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
    )

    /**
     * Returns the list exactly as allReceiverManager gives it, with no filtering or sorting here.
     */
    override suspend fun queryAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> = allReceiverManager.queryAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
    )

    /**
     * insertAll, queryAll, deleteAll and isExpiredAll all reach the same allReceiverManager
     * instance, so an insert followed by a query through this class is answered by one object.
     */
    override suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) = allReceiverManager.insertAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps,
        informationList = informationList
    )

    /**
     * Expiry is judged by allReceiverManager using the time provider passed at construction, which
     * is the same instance handed to targetReceiverManager.
     */
    override suspend fun isExpiredAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) = allReceiverManager.isExpiredAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
    )

    /**
     * Target calls take strategy last, unlike the all-level calls where strategy comes first; the
     * named arguments keep the forwarding correct whatever the order.
     */
    override suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = targetReceiverManager.isExpiredTarget(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    override suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = targetReceiverManager.deleteTarget(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    /**
     * informationList comes last and is forwarded unchanged, together with the key path and value
     * that address the target entry.
     */
    override suspend fun insertTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = targetReceiverManager.insertTarget(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy,
        informationList = informationList
    )

    /**
     * Like queryAll, the result comes straight from the internal target manager.
     */
    override suspend fun queryTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = targetReceiverManager.queryTarget(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    /**
     * clearAll and clearTarget go to the internal managers, while every other clear call below
     * goes to totalManager; the payloads list is passed on as is.
     */
    override suspend fun clearAll(payloads: List<Any>) =
        allReceiverManager.clearAll(payloads)

    /**
     * The previous variant goes to totalManager, not allReceiverManager, so clearing all and
     * clearing previous all act on different objects.
     */
    override suspend fun clearPreviousAll(payloads: List<Any>) =
        totalManager.clearPreviousAll(payloads)

    override suspend fun clearTarget(payloads: List<Any>) =
        targetReceiverManager.clearTarget(payloads)

    override suspend fun clearPreviousTarget(payloads: List<Any>) =
        totalManager.clearPreviousTarget(payloads)

    /**
     * These explicit forwards to totalManager give the same result the class delegation would give
     * without them.
     */
    override suspend fun clearMultiple(payloads: List<Any>) =
        totalManager.clearMultiple(payloads)

    override suspend fun clearPreviousMultiple(payloads: List<Any>) =
        totalManager.clearPreviousMultiple(payloads)

    override suspend fun clearOtherQuery(payloads: List<Any>) =
        totalManager.clearOtherQuery(payloads)

    override suspend fun clearPreviousOtherQuery(payloads: List<Any>) =
        totalManager.clearPreviousOtherQuery(payloads)

    override suspend fun clearSignal(payloads: List<Any>) =
        totalManager.clearSignal(payloads)

    /**
     * Previous-expiry checks are answered by totalManager, so isExpiredAll and
     * isExpiredPreviousAll called with the same arguments are judged by different objects.
     */
    override suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) = totalManager.isExpiredPreviousAll(
        strategy = strategy,
        typeKClass = typeKClass,
        processingSteps = processingSteps
    )

    override suspend fun isExpiredPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = totalManager.isExpiredPreviousTarget(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    /**
     * Unlike its neighbours, totalManager's isExpiredMultiple names its parameters keyValue and
     * cacheStrategy, so value and strategy are mapped to those names here.
     */
    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = totalManager.isExpiredMultiple(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        keyValue = value,
        processingSteps = processingSteps,
        cacheStrategy = strategy
    )

    /**
     * The previous multiple check keeps the names value and strategy, so no renaming is needed.
     */
    override suspend fun isExpiredPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = totalManager.isExpiredPreviousMultiple(
        typeKClass = typeKClass,
        keyNamePath = keyNamePath,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    /**
     * Other-query entries are addressed by requestType and responseType instead of a key path, and
     * both are passed through unchanged.
     */
    override suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = totalManager.isExpiredOtherQuery(
        typeKClass = typeKClass,
        requestType = requestType,
        responseType = responseType,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    override suspend fun isExpiredPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = totalManager.isExpiredPreviousOtherQuery(
        typeKClass = typeKClass,
        requestType = requestType,
        responseType = responseType,
        value = value,
        processingSteps = processingSteps,
        strategy = strategy
    )

    /**
     * Signal expiry needs only a channel and a strategy, with no type or processing steps.
     */
    override suspend fun isExpiredSignal(
        channel: String,
        strategy: CacheStrategy
    ) = totalManager.isExpiredSignal(
        channel = channel,
        strategy = strategy
    )
}

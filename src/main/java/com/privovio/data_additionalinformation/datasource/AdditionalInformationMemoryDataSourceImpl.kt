package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManagerImpl

/**
 * Memory cache source
 */
class AdditionalInformationMemoryDataSourceImpl(
    private val allGetter: AdditionalInformationAllGetter,
    private val previousAllGetter: AdditionalInformationPreviousAllGetter,
    private val targetGetter: AdditionalInformationTargetGetter,
    private val previousTargetGetter: AdditionalInformationPreviousTargetGetter,
    private val multipleGetter: AdditionalInformationMultipleGetter,
    private val previousMultipleGetter: AdditionalInformationPreviousMultipleGetter,
    private val otherQueryGetter: AdditionalInformationOtherQueryGetter,
    private val previousOtherQueryGetter: AdditionalInformationPreviousOtherQueryGetter,
    private val signalGetter: AdditionalInformationSignalGetter,
    private val targetFinder: AdditionalInformationTargetFinder
) : AdditionalInformationDataSource,
    AdditionalInformationAllGetter by allGetter,
    AdditionalInformationPreviousAllGetter by previousAllGetter,
    AdditionalInformationTargetGetter by targetGetter,
    AdditionalInformationPreviousTargetGetter by previousTargetGetter,
    AdditionalInformationMultipleGetter by multipleGetter,
    AdditionalInformationPreviousMultipleGetter by previousMultipleGetter,
    AdditionalInformationOtherQueryGetter by otherQueryGetter,
    AdditionalInformationPreviousOtherQueryGetter by previousOtherQueryGetter,
    AdditionalInformationSignalGetter by signalGetter,
    AdditionalInformationTargetFinder by targetFinder {

    // Builds every getter on the shared memory cache manager and otherSource
    constructor(webSocketDataSource: AdditionalInformationWebSocketDataSource,
                dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
                timeProviderImpl: TimeProvider = TimeProviderImpl(),
                totalManager: MemoryCacheTotalManager = MemoryCacheTotalManagerImpl
                    .getInstance(timeProviderImpl, dispatcherProvider),
                otherSource: AdditionalInformationDataSource) : this(
        allGetter = AdditionalInformationAllGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        previousAllGetter = AdditionalInformationPreviousAllGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        targetGetter = AdditionalInformationTargetGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        previousTargetGetter = AdditionalInformationPreviousTargetGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        multipleGetter = AdditionalInformationMultipleGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        previousMultipleGetter = AdditionalInformationPreviousMultipleGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        otherQueryGetter = AdditionalInformationOtherQueryGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        previousOtherQueryGetter = AdditionalInformationPreviousOtherQueryGetterImpl(
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        signalGetter = AdditionalInformationSignalGetterImpl(
            webSocketDataSource,
            dispatcherProvider,
            totalManager,
            otherSource
        ),
        targetFinder = otherSource
    )

}

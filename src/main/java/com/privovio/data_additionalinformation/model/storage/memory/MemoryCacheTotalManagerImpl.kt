/*
 * Combines every memory cache into one object by Kotlin interface delegation. Each manager
 * interface forwards to its own implementation object, built once together with the single
 * instance. All of those objects are given the same timeProvider and dispatcherProvider, so they
 * share one clock object and one dispatcher source.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl

/**
 * All memory caches in one, shared by the whole process (see [getInstance]).
 */
internal class MemoryCacheTotalManagerImpl private constructor(
    timeProvider: TimeProvider,
    dispatcherProvider: DispatcherProvider
) : MemoryCacheTotalManager,
    MemoryCacheAllManager by MemoryCacheAllManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheTargetManager by MemoryCacheTargetManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheMultipleManager by MemoryCacheMultipleManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheOtherQueryManager by MemoryCacheOtherQueryManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheSignalManager by MemoryCacheSignalManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousAllManager by MemoryCachePreviousAllManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousTargetManager by MemoryCachePreviousTargetManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousMultipleManager by MemoryCachePreviousMultipleManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousOtherQueryManager by MemoryCachePreviousOtherQueryManagerImpl(timeProvider = timeProvider, dispatcherProvider = dispatcherProvider) {

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to other threads on the
         * unlocked first read in getInstance.
         */
        @Volatile
        private var instance: MemoryCacheTotalManagerImpl? = null

        /**
         * The one instance; the arguments count only on the first call.
         */
        fun getInstance(
            timeProvider: TimeProvider = TimeProviderImpl(),
            dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
        ): MemoryCacheTotalManagerImpl = instance ?: synchronized(this) {
            // The instance is checked again inside the lock because two threads can both find null
            // before either enters the lock; only the first thread to enter builds it.
            instance ?: MemoryCacheTotalManagerImpl(timeProvider, dispatcherProvider).also { instance = it }
        }
    }
}

/*
 * Declares the memory cache of signals keyed by channel id, which is the same key
 * SignalTargetFinderImpl returns for a signal.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * Signals cached per channel; realtime signals arrive through [onInformation].
 */
interface MemoryCacheSignalManager : AdditionalInformationSocketReceiver {
    suspend fun insertSignal(strategy: CacheStrategy, signalMap: Map<String, List<Signal>>)

    suspend fun queryCacheSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>>

    suspend fun clearSignal(payloads: List<Any>)

    /**
     * Expiry is checked one channel at a time. Query and delete take a list of channels, and
     * insert takes a map by channel.
     */
    suspend fun isExpiredSignal(channel: String, strategy: CacheStrategy): Boolean

    suspend fun deleteSignal(strategy: CacheStrategy, channels: List<String>)
}

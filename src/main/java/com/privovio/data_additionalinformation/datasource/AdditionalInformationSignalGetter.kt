package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * Gets the signals of channels, by channel. `onClearSignal` clears the stores named by the
 * [com.privovio.domain_additionalinformation.data.ClearType] payloads.
 */
interface AdditionalInformationSignalGetter {
    suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>>

    suspend fun onClearSignal(
        channels: List<String>,
        payloads: List<Any>
    )
}

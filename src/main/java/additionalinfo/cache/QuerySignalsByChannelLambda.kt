/*
 * Loads the cached signals for the given channels at the Signal config's version and returns them
 * as a Result holding a map from each channel to its signals.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.Signal
import kotlinx.coroutines.coroutineScope

internal suspend fun AdditionalInformationPersistentDataSourceImpl.querySignalsByChannel(
    channels: List<String>
) = coroutineScope {
    // Errors from the config lookup or the query become a failed Result.
    runCatching {
        val config = configHelper.getConfig(Signal::class)
        val dao = cacheDatabase.localCacheDao()
        val version = config.version
        // For example, rows (a, s1), (b, s2), (a, s3) give {a=[s1, s3], b=[s2]}, and a requested
        // channel with no rows gets no key.
        val signals = dao.querySignal(version, channels)
        // Group the cached signals by their channel
        signals.groupBy { it.channel }
            .mapValues { (_, value) -> value.map { it.signal } }
    }
}

/*
 * Caches signals grouped by channel id and records an expiry for each channel. Every signal
 * becomes a row tagged with the config version. Each map key gets an expiry record, and all of
 * them share one expiry time computed from the strategy and the current UTC time. The inserts run
 * under NonCancellable, with signal rows first.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredSignal
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheSignal
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class SignalCacheSaver(
    private val impl: AdditionalInformationPersistentDataSourceImpl,
    private val signalMap: Map<String, List<Signal>>,
    private val strategy: CacheStrategy
) {
    suspend fun save() {
        val config = impl.configHelper.getConfig(Signal::class)

        val signals = signalMap.values
            .flatten()
            .map {
                // The row takes channelId from the signal itself, not from the map key it was
                // grouped under.
                LocalCacheSignal(
                    version = config.version,
                    channelId = it.channelId,
                    info = it
                )
            }.toTypedArray()

        // This is computed once, so all channels in this save expire at the same moment.
        val expiredTime =
            impl.cacheTimeCalculator.getExpiredTime(
                currentUtcTime = impl.timeProvider.utcTime(),
                strategy = strategy
            )

        // A key whose list is empty still gets an expiry record, though no signal rows are written
        // for it.
        val signalsExpired = signalMap.keys
            .map {
                CacheExpiredSignal(
                    version = config.version,
                    channelId = it,
                    expiredTime = expiredTime.timeInMillis
                )
            }
            .toTypedArray()

        // NonCancellable lets both inserts finish even if the caller is cancelled between them.
        withContext(NonCancellable) {
            with(impl.cacheDatabase) {
                localCacheDao().insertSignal(*signals)
                cacheExpiredDao().insertSignal(*signalsExpired)
            }
        }
    }
}

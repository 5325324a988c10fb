/*
 * Deletes cached Signal entries for a list of channels, scoped by the version from the Signal
 * configuration.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.Signal

/**
 * Exceptions from the config lookup or the DAO come back as a failed Result instead of being
 * thrown.
 */
internal suspend fun AdditionalInformationPersistentDataSourceImpl.deleteSignals(
    channels: List<String>
): Result<Int> = runCatching {
    val config = configHelper.getConfig(Signal::class)
    val dao = cacheDatabase.localCacheDao()
    dao.deleteSignal(
        version = config.version,
        channels = channels,
    )
}
